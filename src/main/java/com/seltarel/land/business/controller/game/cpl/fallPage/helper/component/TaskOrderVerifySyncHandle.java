/*
 * Decides whether award orders with new results need checking by the host app, and records the
 * app's answer on the award progress model. On the page's verify-sync message it gathers the
 * objKeys of orders flagged as new. If the app registered a verify callback and at least one key
 * was found, the keys go to the callback as JSON and the handler waits for
 * "TaskOrderVerifyComtleteMsg". Otherwise its state-machine flag is marked complete at once. The
 * completion message rewrites every order's new-award flag from the returned keys and then marks
 * the flag complete.
 */
package com.seltarel.land.business.controller.game.cpl.fallPage.helper.component;

import com.google.gson.Gson;
import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.game.cpl.fallPage.helper.GameCPLStateMachine;
import com.seltarel.land.business.model.game.rePlayManage.GameOrderInfo;
import com.seltarel.land.business.model.game.taskAwardProgressManage.GameAwardResultInfo;
import com.seltarel.land.business.model.game.taskAwardProgressManage.TaskAwardProgressGameManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskOrderVerifySyncHandle extends ComponentBase {
    protected GameCPLStateMachine gameCPLStateMachine = (GameCPLStateMachine) Factoray.getInstance().getTool("TSMGameCplStateMachine");
    /**
     * Filled only by isNeedVerify as a side effect and read when building the callback payload.
     */
    protected ArrayList<String> orderObjKeyList = new ArrayList<>();


    @Override
    public boolean receiveMsg(String pageId, String msgName, Object msgData) {
        boolean isOk = startDownloadMsgHandle(pageId, msgName, msgData);
        if (!isOk) {
            isOk = verifyCompleteMsgHandle(pageId, msgName, msgData);
        }
        return isOk;
    }


    protected boolean startDownloadMsgHandle(String pageId, String msgName, Object msgData) {
        if (pageId.equals("GameCplPageId") && msgName.equals("GameCplTaskOrderVerifySyncMsg")) {
            // Cleared first because isNeedVerify only appends. Without this, keys from earlier
            // rounds would be sent again.
            orderObjKeyList.clear();
            if (isNeedVerify()) {

                //回调app方校验
                PlanetLandSDK.getInstance().getTaskOrderVerifyCallBack().callBack(new Gson().toJson(orderObjKeyList));
            } else {
                // No callback or no new orders: the step finishes without waiting for the app.
                gameCPLStateMachine.setFalgComplete(GameCPLStateMachine.Flags.TaskOrderVerifySyncHandle);
                if (gameCPLStateMachine.getState()) {
                    gameCPLStateMachine.sendCompleteMsg();
                }
            }
            return true;
        }
        return false;
    }


    protected boolean verifyCompleteMsgHandle(String pageId, String msgName, Object msgData) {
        // Matched on the message name alone, so a reply with any page id is accepted.
        if (msgName.equals("TaskOrderVerifyComtleteMsg")) {

            //处理是否有新的奖励通知 界面提示用
            HashMap<String, Object> params = (HashMap<String, Object>) ((ControlMsgParam) msgData).getParam();
            ArrayList<String> objKyes = (ArrayList<String>) params.get("orderKeyList");


            //来更换显示标识
            TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
            TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
            // Model key is the task's objKey plus "_TaskAwardProgressGameManage", the same lookup
            // isNeedVerify uses.
            TaskAwardProgressGameManage taskAwardProgressGameManage = (TaskAwardProgressGameManage) Factoray.getInstance().getModel(taskBase.getObjKey() + "_TaskAwardProgressGameManage");


            // Every order's new flag is cleared first, so only the keys the app returns stay
            // marked.
            for (int i = 0; i < taskAwardProgressGameManage.getResultList().size(); i++) {
                GameAwardResultInfo awardResultInfo = taskAwardProgressGameManage.getResultList().get(i);
                for (int j = 0; j < awardResultInfo.getTaskStairAwardResultList().size(); j++) {
                    GameOrderInfo orderInfo = awardResultInfo.getTaskStairAwardResultList().get(j);
                    orderInfo.setNewAward(false);
                }
            }
            //开始更新显示..
            for (int i = 0; i < objKyes.size(); i++) {
                String objKey = objKyes.get(i);
                for (int j = 0; j < taskAwardProgressGameManage.getResultList().size(); j++) {
                    GameAwardResultInfo awardResultInfo = taskAwardProgressGameManage.getResultList().get(j);
                    for (int k = 0; k < awardResultInfo.getTaskStairAwardResultList().size(); k++) {
                        GameOrderInfo orderInfo = awardResultInfo.getTaskStairAwardResultList().get(k);
                        if (objKey.equals(orderInfo.getObjKey())) {
                            orderInfo.setNewAward(true);
                        }
                    }
                }
            }


            //处理完成
            gameCPLStateMachine.setFalgComplete(GameCPLStateMachine.Flags.TaskOrderVerifySyncHandle);
            if (gameCPLStateMachine.getState()) {
                gameCPLStateMachine.sendCompleteMsg();
            }
            return true;
        } else {
            return false;
        }

    }


    /**
     * Besides answering, this appends the objKeys of all orders flagged new to orderObjKeyList.
     * The caller clears the list beforehand.
     */
    protected boolean isNeedVerify() {
        //app 没有设置回调 不需要校验
        if (PlanetLandSDK.getInstance().getTaskOrderVerifyCallBack() == null) {
            return false;
        }

        //订单结果有更新需要验证 isNewAward 代表 有新的阶段奖励结果
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();

        TaskAwardProgressGameManage taskAwardProgressGameManage = (TaskAwardProgressGameManage) Factoray.getInstance().getModel(taskBase.getObjKey() + "_TaskAwardProgressGameManage");

        for (int i = 0; i < taskAwardProgressGameManage.getResultList().size(); i++) {
            GameAwardResultInfo awardResultInfo = taskAwardProgressGameManage.getResultList().get(i);
            for (int j = 0; j < awardResultInfo.getTaskStairAwardResultList().size(); j++) {
                GameOrderInfo orderInfo = awardResultInfo.getTaskStairAwardResultList().get(j);
                if (orderInfo.isNewAward()) {
                    orderObjKeyList.add(orderInfo.getObjKey());
                }


            }
        }
        // True only when at least one order across all result groups was flagged new.
        return !orderObjKeyList.isEmpty();

    }


}
