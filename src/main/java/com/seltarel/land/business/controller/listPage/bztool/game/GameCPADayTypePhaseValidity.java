/*
 * Works out the state of one phase of a game task from the orders recorded against it.
 * getPhaseState first checks whether the phase's own order has status "2". It then looks at the
 * order of the task's first phase: with no order, or no audit time on it, the phase is either
 * startable or waiting, depending on its sort. Otherwise the first audit time and the audit time
 * of the newest order in the task's stage model go, with the phase's time interval, to
 * VerifyPhaseTaskLoseEfficacyTool. Orders come from the replay model's current stage and task
 * definitions from the task config model, both fetched through Factoray when the tool is built.
 */
package com.seltarel.land.business.controller.listPage.bztool.game;

import com.seltarel.land.business.controller.listPage.bztool.VerifyPhaseTaskLoseEfficacyTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskManage;
import com.seltarel.land.business.model.game.rePlayManage.GameOrderInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameRePlayManage;
import com.seltarel.land.business.model.game.rePlayManage.GameTaskStage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.GameTaskBaseObjKeyTransitionTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

/***
 * 游戏的一些根据原子发布的规则来辨别每个游戏正在进行的阶段或者上一个阶段发放状态
 */
public class GameCPADayTypePhaseValidity extends ToolsObjectBase {

    /**
     * 对象类型标记
     */
    public static final String objKey = "GameCPADayTypePhaseValidityBase";

    /***
     *  阶段状态 如果为 -1  则代表次任务没有阶段
     *  如果为0 则代表为第一个阶段，但是现在处于等待状态内 ，还不能进入
     *  如果 为1  则代表这个阶段可以进入参与
     *  如果 为2 则代表这个阶段正在进行中
     *  如果 为3  则代表这个阶段进行超时
     *  如果 为4 代表等待管理员审核
     *  如果 为5 代表任务完成
     *  如果 为6 则代表这个阶段已经失效
     */


    public static final class State {
        public static final int noState = -1;
        public static final int waitStart = 0;
        public static final int noStart = 1;
        public static final int playing = 2;
        public static final int timeOut = 3;
        public static final int audit = 4;
        public static final int completed = 5;
        public static final int lostEffectiveness = 6;
        public static final int auditFail = 7;

    }

    /***
     *  判断次天任务与 每个随机工资分配字段下的 天数类型 任务 的某个阶段状态 和判断次程序任务的某个阶段那是第一个开始的阶段
     * @return
     */
    public int getPhaseState(TaskPhaseConfig phaseTaskObj) {

        /***
         *  如果这个阶段任务是完成的状态，那么就直接返回阶段完成状态
         */
        if (isCompletionPhase(phaseTaskObj) == true) {
            // A phase whose own order already has status "2" is reported completed before any
            // timing is checked, whatever state the earlier phases are in.
            return State.completed;
        }

        /***
         *  获取到第一个阶段
         */
        TaskPhaseConfig firstPhaseTaskObj = getFirstPhase(phaseTaskObj);
        if (firstPhaseTaskObj == null) {
            // With no owning task on the phase there is no first phase to time against, so the
            // phase is reported as open to start.
            return State.noStart;
        }
        /***
         *  获取到阶段订单
         */

        GameOrderInfo orderObj = phaseObjToOrderObj(firstPhaseTaskObj);
        if (orderObj == null) {
            // No order for the first phase, or no task or stage found for it, leaves every phase
            // reported as startable, later ones included.
            return State.noStart;
        }



        // An order on the first phase without an audit time gives no starting point for timing;
        // only the phase with sort "1" may then be entered, and every later phase waits.
        if (SystemTool.isEmpty(orderObj.getAuditTime())) {
            /***
             *  如果下单时间为空
             */

            if (phaseTaskObj.getPhaseSort().equals("1")) {
                /***
                 *  通过资源辨别阶段的优先级是否为1  如果是1 则开始
                 */
                return State.noStart;
            } else {
                return State.waitStart;
            }

        }


        /***
         *  获取下单时间
         */
        long firstAuditTime = Long.parseLong( orderObj.getAuditTime());

        // A phase with no interval configured is reported lost rather than passed on to the timing
        // tool.
        if (SystemTool.isEmpty(phaseTaskObj.getTimeInterval())) {
            /***
             *   如果时间间隔为空
             */
            return State.lostEffectiveness;
        }

        // The newest order is read from the per-task stage model, keyed by the task objKey plus
        // "_GameTaskStageManage", not from the replay stage used for the first-phase order.
        GameOrderInfo playOrder = getLastOrder(phaseTaskObj);
        // Example: the first order was audited at 1000 and the newest order has no audit time, so
        // both times passed on are 1000; if the newest was audited at 1500, the pair is 1000 and
        // 1500. A non-numeric audit time throws NumberFormatException.
        long currentTime = playOrder == null || SystemTool.isEmpty(playOrder.getAuditTime()) ? firstAuditTime : Long.parseLong(playOrder.getAuditTime());


        // The state code returned here comes wholly from the timing tool's comparison of the two
        // audit times against the interval.
        return verifyPhaseTaskLoseEfficacyTool.getLoseEfficacyState(firstAuditTime, currentTime, phaseTaskObj.getTimeInterval());
    }


    /***
     *  验证程序阶段任务是否失效的工具
     */
    protected VerifyPhaseTaskLoseEfficacyTool verifyPhaseTaskLoseEfficacyTool = (VerifyPhaseTaskLoseEfficacyTool) Factoray.getInstance().getTool("VerifyPhaseTaskLoseEfficacyTool");

    /**
     * Replay model that supplies the current stage of a task and, through it, the orders.
     */
    protected GameRePlayManage rePlayManage = (GameRePlayManage) Factoray
            .getInstance()
            .getModel("GameMyReplayData");


    /**
     * Task config model used to turn a phase's task key back into its task.
     */
    protected GameTaskManage gameTaskManage = (GameTaskManage) Factoray
            .getInstance()
            .getModel("GameTaskConfigManage");

    /***
     *  获取到订单时间是最后一个的订单
     * @return
     */
    protected GameOrderInfo getLastOrder(TaskPhaseConfig phaseTaskObj) {
        GameTaskInfo taskBase = (GameTaskInfo) phaseTaskObj.getTaskBase();
        GameTaskStage taskStage = (GameTaskStage) Factoray
                .getInstance()
                .getModel(taskBase.getObjKey() + "_GameTaskStageManage");

        // An empty order list yields null, which getPhaseState treats as "use the first audit time
        // for both".
        if (taskStage.getOrderObjectList().isEmpty()) {
            return null;
        }

        // The last list entry is taken as the newest order; the list order is used as it stands.
        return taskStage.getOrderObjectList().get(taskStage.getOrderObjectList().size() - 1);
    }


    /***
     *  判断阶段的订单是否已经完成
     */
    protected boolean isCompletionPhase(TaskPhaseConfig phaseTaskPhaseObj) {
        GameOrderInfo orderObj = phaseObjToOrderObj(phaseTaskPhaseObj);
        if (orderObj == null) {
            return false;
        }

        // Only status "2" counts as finished; any other status, including the "0" that
        // GamePhaseGetStateTool reads as awaiting audit, does not.
        if (orderObj.getOrderStatus().equals("2")) {
            return true;
        } else {
            return false;
        }
    }


    /***
     *  根据阶段信息获取阶段订单
     * @param phaseTaskPhaseObj
     * @return
     */

    protected GameOrderInfo phaseObjToOrderObj(TaskPhaseConfig phaseTaskPhaseObj) {
        // The lookup returns null as soon as the task or its current stage is missing, so callers
        // see "no order" in both cases.
        String taskBaseObjKey = GameTaskBaseObjKeyTransitionTool.phaseObjToTaskBaseObjKey(phaseTaskPhaseObj);
        TaskBase taskBase = gameTaskManage.getTaskObj(taskBaseObjKey);

        if (taskBase == null) {
            return null;
        }

        GameTaskStage taskStageObj = getNowTaskStage(taskBase);
        if (taskStageObj == null) {
            return null;
        }

        // Orders within the stage are looked up by the phase's objKey.
        GameOrderInfo orderInfo = taskStageObj.getOrderObj(phaseTaskPhaseObj.getObjKey());
        return orderInfo;
    }

    protected GameTaskStage getNowTaskStage(TaskBase taskBase) {
        return rePlayManage.getNowTaskStage(taskBase);
    }


    /***
     *  判断上一个任务阶段是否结束了订单
     */
    protected boolean isCompletionLastPhase(TaskPhaseConfig phaseTaskPhaseObj) {
        TaskPhaseConfig lastPhaseTaskObj = getLastPhase(phaseTaskPhaseObj);
        if (lastPhaseTaskObj == null) {
            // A first phase has no predecessor, so its previous phase counts as done.
            return true;
        }

        return isCompletionPhase(lastPhaseTaskObj);
    }


    /***
     *  获取上一个阶段
     */
    protected TaskPhaseConfig getLastPhase(TaskPhaseConfig phaseTaskPhaseObj) {
        /***
         *  如果当前任务阶段的优先级是一
         */
        if (phaseTaskPhaseObj.getPhaseSort().equals("1")) {
            return null;
        }

        GameTaskInfo taskBase = (GameTaskInfo) phaseTaskPhaseObj.getTaskBase();
        if (taskBase == null) {
            return null;
        }

        if (Integer.parseInt(phaseTaskPhaseObj.getPhaseSort()) > 1) {

            // Sort is 1-based while the list is 0-based, so the phase before sort n sits at index
            // n-2; for sort "3" that is index 1, the second phase. Only the first award type's
            // list is read, and a sort larger than the list size plus one throws
            // IndexOutOfBoundsException.
            TaskPhaseConfig phaseTaskObj = taskBase.getAwardTypeObjList().get(0).getTaskPhaseObjList().get((Integer.parseInt(phaseTaskPhaseObj.getPhaseSort()) - 2));
            return phaseTaskObj;

        } else {
            // Sort values of 0 or below have no previous phase.
            return null;
        }
    }

    /***
     *  获取第一个阶段
     * @param phaseTaskPhaseObj
     * @return
     */
    protected TaskPhaseConfig getFirstPhase(TaskPhaseConfig phaseTaskPhaseObj) {
        GameTaskInfo taskBase = (GameTaskInfo) phaseTaskPhaseObj.getTaskBase();
        if (taskBase == null) {
            return null;
        }

        // The first phase is index 0 of the first award type's phase list; an empty list throws
        // instead of returning null.
        TaskPhaseConfig phaseTaskObj = taskBase.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0);
        return phaseTaskObj;

    }
}
