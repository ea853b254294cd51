/*
 * Decides from the user's card model whether a task shows a card state, and how much extra money
 * the card adds to that task.
 */
package com.seltarel.land.business.controller.listPage.bztool;

import com.seltarel.land.business.model.cardPack.UserCardInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.cardInfo.CardInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class ListTaskStateDetectionTool extends ToolsObjectBase {
    public static final String objKey = "ListTaskStateDetectionTool";

    /**
     * Supplies the add-money amount read by getAddMoney.
     */
    protected CardInfo cardInfo;

    /**
     * Its use range and use flag strings decide the state; both are read without null checks.
     */
    protected UserCardInfo userCardInfo;

    public ListTaskStateDetectionTool(){
        cardInfo = (CardInfo) Factoray.getInstance().getModel("CardInfo");
        userCardInfo = (UserCardInfo) Factoray.getInstance().getModel(UserCardInfo.objKey);
    }


    /**
     * Returns 0 for normal, 1 for add money plus withdraw, 2 for withdraw, or 3 when only the
     * withdraw flag is set.
     */
    public int getTaskCardState(TaskBase taskBase){
        String taskTypeFlags = taskBase.getTaskTypeFlags();
        // 只有带任务类型标记时才检查卡片的使用范围
        if (!SystemTool.isEmpty(taskTypeFlags)){
            boolean isCardTaskState = false;
            // Only gold-medal and silver-medal flags can pass; any other non-empty flag leaves
            // isCardTaskState false and returns Normal.
            switch (taskTypeFlags){
                case "金牌":
                    if (userCardInfo.getUseRange().indexOf("goldMedalTask")>=0){
                        isCardTaskState = true;
                    }
                    break;
                case "银牌":
                    if (userCardInfo.getUseRange().indexOf("silverMedalTask")>=0){
                        isCardTaskState = true;
                    }
                    break;

            }

            if (!isCardTaskState){
                return Result.Normal;
            }
        }

        // Matches by substring, so a use flag of "12" sets both flags, for example on a gold-medal
        // task whose range includes goldMedalTask.
        boolean isCard = userCardInfo.getUseFlag().indexOf("1") >= 0;
        boolean isWithdraw = userCardInfo.getUseFlag().indexOf("2") >= 0;

        if (isWithdraw && isCard){
            return Result.AddMoenyWithdraw;
        }else if (!isWithdraw && isCard){
            return Result.Withdraw;
        }else if (isWithdraw && !isCard){
            return 3;
        }else {
            return Result.Normal;
        }

    }

    /**
     * Integer codes returned by getTaskCardState.
     */
    public static class Result{

        /**
         * 加钱 提现
         */
        public static final int AddMoenyWithdraw = 1;
        public static final int Normal = 0;
        public static final int Withdraw = 2;
    }


    /**
     * Extra money applies only in the add-money plus withdraw state, for example a use flag of
     * "12" in range, and every other state gives 0.
     */
    public float getAddMoney(TaskBase taskBase){
        int taskState = getTaskCardState(taskBase);

        if (taskState == Result.AddMoenyWithdraw){
            return  cardInfo.getAddMoney();
        }

        return 0;
    }

}
