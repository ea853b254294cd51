/*
 * Reports where the user stands in one phase of a game task by combining three sources: the
 * phase's order in the replay model's current stage, the first entry of the user's progress list,
 * and, failing both, the rules in GameCPADayTypePhaseValidity. getNowExecutePhase walks a task's
 * phases in order to find the one to act on. getCoolTime turns a waiting phase into a remaining
 * cool-down, using the first phase's audit time and the newest order's audit time. The
 * collaborators held in fields are fetched from Factoray when the tool is built, and
 * GameCPATaskExecutionValidationTool builds on getNowExecutePhase and getPhaseExeState.
 */
package com.seltarel.land.business.controller.listPage.bztool.game;

import com.seltarel.land.business.controller.listPage.bztool.TaskCanStartTimeTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskManage;
import com.seltarel.land.business.model.game.rePlayManage.GameOrderInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameRePlayManage;
import com.seltarel.land.business.model.game.rePlayManage.GameTaskStage;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTask;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.GameTaskBaseObjKeyTransitionTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

/***
 * 获取游戏的阶段状态
 */
public class GamePhaseGetStateTool extends ToolsObjectBase {


    /**
     * Key under which Factoray hands out this tool.
     */
    public static final String objKey = "GamePhaseGetStateTool";

    /***
     * 阶段状态
     * 如果为0 则代表为第一个阶段，但是现在处于等待状态内 ，还不能进入
     * 如果 为1  则代表这个阶段可以进入参与
     * 如果 为2 则代表这个阶段正在进行中
     * 如果 为3  则代表这个阶段进行超时
     * 如果 为4 代表已经完成 提交申请，等待管理员审核
     * 如果 为5 代表已经通过审核 完成阶段任务
     * 如果 为6 则代表这个阶段已经失效
     * 如果 为7 则代表这个阶段任务审核失败，并且可以申请重做
     * 如果 为8 则代表这个阶段任务审核失败，不可以申请重做
     */

    public static final class State {
        /**
         * Values 0 to 6 match GameCPADayTypePhaseValidity.State numerically, which
         * getPhaseExeState relies on when it returns that class's result unchanged.
         */
        public static final int waitStart = 0;
        public static final int noStart = 1;
        public static final int playing = 2;
        public static final int timeOut = 3;

        public static final int audit = 4;

        public static final int completed = 5;

        public static final int lostEffectiveness = 6;

        public static final int auditFailCanReTry = 7;

        public static final int auditFailNoCanReTry = 8;



    }

    /**
     * Rule tool that decides the state of phases that neither await audit nor are in progress.
     */
    protected GameCPADayTypePhaseValidity gameCPADayTypePhaseValidity = (GameCPADayTypePhaseValidity) Factoray.getInstance().getTool(GameCPADayTypePhaseValidity.objKey);
    protected GameRePlayManage rePlayManage = (GameRePlayManage) Factoray.getInstance().getModel("GameMyReplayData");

    protected GameTaskManage gameTaskManage = (GameTaskManage) Factoray.getInstance().getModel("GameTaskConfigManage");

    /**
     * User progress model; only the first entry of its list is compared with the phase.
     */
    protected UserProgressGameTaskManage userProgressGameTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");


    /***
     * 获取阶段执行的状态
     * @return
     */
    public int getPhaseExeState(TaskPhaseConfig phaseTaskPhaseObj) {

        /***
         *  拿到订单
         */
        GameOrderInfo orderObj = phaseObjToOrderObj(phaseTaskPhaseObj);
        // An order with status "0" takes precedence, so a phase awaiting audit is never reported
        // as playing even if the progress entry still points at it.
        if (orderObj != null) {
            if (orderObj.getOrderStatus().equals("0")) {
                /***
                 *  如果订单状态为候审状态
                 */
                return State.audit;
            }
        }

        // The progress list is read here without a null check, so it is assumed to be non-null.
        if (!userProgressGameTaskManage.getProgressTaskList().isEmpty()) {
            UserProgressGameTask planetAppProgramTask = userProgressGameTaskManage.getProgressTaskList().get(0);
            // The progress entry matches this phase when its applied stage key equals the phase's
            // objKey.
            if (planetAppProgramTask.getApplyTaskStageObjectKey().equals(phaseTaskPhaseObj.getObjKey())) {
                if (isTimeOut(planetAppProgramTask)) {
                    return State.timeOut;
                } else {
                    return State.playing;
                }
            }
        }


        // With neither an order under audit nor a matching progress entry, the state comes from
        // the order timing rules alone.
        return gameCPADayTypePhaseValidity.getPhaseState(phaseTaskPhaseObj);
    }


    /***
     *   检查是否任务时间倒计时结束
     * @param planetAppProgramTask
     * @return
     */
    protected boolean isTimeOut(UserProgressGameTask planetAppProgramTask) {

        // State "2" is the mark GameCPATaskExecutionValidationTool sets on an expired entry, so it
        // counts as timed out without recomputing.
        if (planetAppProgramTask.getState().equals("2")) {
            return true;
        }

        String taskBaseKey = GameTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(planetAppProgramTask);


        /***
         *  获取到这个任务
         */
        GameTaskInfo taskObj = (GameTaskInfo) gameTaskManage.getTaskObj(taskBaseKey);
        // An unknown task, or a missing phase, timeout or apply time, counts as not timed out, so
        // the phase stays playing.
        if (taskObj == null) {
            return false;
        }

        /***
         *  获取到这个任务进度下的阶段
         */
        TaskPhaseConfig phaseTaskObject = taskObj.getAwardTypeObjList().get(0).getTaskPhaseObj(planetAppProgramTask.getApplyTaskStageObjectKey());

        if (phaseTaskObject == null || SystemTool.isEmpty(phaseTaskObject.getCompletionTimeOut()) || SystemTool.isEmpty(planetAppProgramTask.getApplyTaskTime())) {
            return false;
        }

        /***
         *  当前系统的时间戳
         */
        long time = SystemTool.currentTimeMillis() / 1000;

        /***
         *  时间已经过去
         */
        long time2 = time - Long.parseLong(planetAppProgramTask.getApplyTaskTime());

        /***
         *  阶段超时时间减去 过去时间 等于剩余时间
         */
        long timeRemaining = Long.parseLong(phaseTaskObject.getCompletionTimeOut()) - time2;

        // Example: a timeout of 600 with the entry applied at 1000 and now at 1600 leaves exactly
        // 0, which already counts as timed out; at 1599 one second remains and the phase is still
        // playing.
        if (timeRemaining <= 0) {
            return true;
        } else {
            return false;
        }
    }


    /***
     *  获取这个游戏下正在进行中的阶段Obj
     */
    public TaskPhaseConfig getNowExecutePhase(GameTaskInfo taskObj) {

        if (taskObj == null) {
            return null;
        }

        if (taskObj.getAwardTypeObjList() == null || taskObj.getAwardTypeObjList().isEmpty()) {
            return null;
        }

        if (taskObj.getAwardTypeObjList().get(0).getTaskPhaseObjList() == null || taskObj.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()) {
            return null;
        }

        // Phases are visited in list order, and the first whose state is neither lost nor
        // completed is the current one.
        for (int i = 0; i < taskObj.getAwardTypeObjList().get(0).getTaskPhaseObjList().size(); i++) {

            TaskPhaseConfig phaseObj = taskObj.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(i);
            // The last phase is returned without checking its state, so once every earlier phase
            // is completed or lost the task points at its final phase; with three phases, the
            // first completed and the second lost, the third is returned.
            if ((i + 1) == taskObj.getAwardTypeObjList().get(0).getTaskPhaseObjList().size()) {
                return phaseObj;
            }

            // Uses GameCPADayTypePhaseValidity.getPhaseState rather than getPhaseExeState, so
            // audit orders and progress entries play no part in choosing the phase.
            int phaseState = gameCPADayTypePhaseValidity.getPhaseState(phaseObj);
            if (phaseState == GameCPADayTypePhaseValidity.State.lostEffectiveness || phaseState == GameCPADayTypePhaseValidity.State.completed) {

            } else {
                return phaseObj;
            }

        }

        return null;
    }


    /***
     *  根据阶段信息获取阶段订单
     * @param phaseTaskPhaseObj
     * @return
     */

    public GameOrderInfo phaseObjToOrderObj(TaskPhaseConfig phaseTaskPhaseObj) {
        // Same lookup as in GameCPADayTypePhaseValidity: the task from the phase's task key, the
        // current stage from the replay model, then the order keyed by the phase's objKey, with
        // null at the first missing step.
        String taskBaseObjKey = GameTaskBaseObjKeyTransitionTool.phaseObjToTaskBaseObjKey(phaseTaskPhaseObj);
        TaskBase taskBase = gameTaskManage.getTaskObj(taskBaseObjKey);

        if (taskBase == null) {
            return null;
        }

        GameTaskStage taskStageObj = getNowTaskStage(taskBase);
        if (taskStageObj == null) {
            return null;
        }

        GameOrderInfo orderInfo = taskStageObj.getOrderObj(phaseTaskPhaseObj.getObjKey());
        return orderInfo;
    }

    protected GameTaskStage getNowTaskStage(TaskBase taskBase) {
        return rePlayManage.getNowTaskStage(taskBase);
    }

    /***
     * 根据提交订单时间拿到冷却时间
     * @param phaseTaskPhaseObj
     * @return
     */
    public long getCoolTime(TaskPhaseConfig phaseTaskPhaseObj) {

        // Only a waiting phase has a cool-down; every other state gives 0.
        if (getPhaseExeState(phaseTaskPhaseObj) != State.waitStart) {
            return 0L;
        }


        /***
         * 获取到第一个阶段
         */
        TaskPhaseConfig firstPhaseTaskObj = getFirstPhase(phaseTaskPhaseObj);
        if (phaseTaskPhaseObj == null) {
            return 1;
        }
        /***
         *  获取到阶段订单
         */

        GameOrderInfo firstPhaseTaskObjTodoOrderObj = phaseObjToOrderObj(firstPhaseTaskObj);

        // Current time in epoch seconds, used as the fallback for both times.
        long nowTime = SystemTool.currentTimeMillis() / 1000;

        long firstTime = nowTime;
        // Without an audited first order, the cool-down is measured from now.
        if (firstPhaseTaskObjTodoOrderObj != null && !SystemTool.isEmpty(firstPhaseTaskObjTodoOrderObj.getAuditTime())) {
            /***
             *  如果审核时间不为空
             */
            firstTime = Long.parseLong(firstPhaseTaskObjTodoOrderObj.getAuditTime());
        }


        // The newest order comes from the per-task stage model keyed by the task objKey plus
        // "_GameTaskStageManage", as in GameCPADayTypePhaseValidity.getLastOrder.
        GameOrderInfo playOrder = getLastOrder(phaseTaskPhaseObj);
        long currentTime = nowTime;
        if (playOrder != null && !SystemTool.isEmpty(playOrder.getAuditTime())) {
            currentTime = Long.parseLong(playOrder.getAuditTime());
        }

        // The cool-down tool is fetched from Factoray on each call rather than held in a field.
        TaskCanStartTimeTool taskCanStartTimeTool = (TaskCanStartTimeTool) Factoray.getInstance().getTool("TaskCanStartTimeTool");

        // Example: with the first phase audited at 1000 and the newest order at 1500, the values
        // 1000, 1500 and the phase interval go to TaskCanStartTimeTool, whose result is returned
        // as the cool-down.
        return taskCanStartTimeTool.getCoolTime(firstTime, currentTime, phaseTaskPhaseObj.getTimeInterval());
    }


    /***
     *  获取到订单时间是最后一个的订单
     * @return
     */
    protected GameOrderInfo getLastOrder(TaskPhaseConfig phaseTaskObj) {
        GameTaskInfo taskBase = (GameTaskInfo) phaseTaskObj.getTaskBase();
        GameTaskStage taskStage = (GameTaskStage) Factoray
                .getInstance()
                .getModel(taskBase.getObjKey() + "_GameTaskStageManage");

        // An empty order list gives null, so getCoolTime falls back to now.
        if (taskStage.getOrderObjectList().isEmpty()) {
            return null;
        }

        return taskStage.getOrderObjectList().get(taskStage.getOrderObjectList().size() - 1);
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
        // IndexOutOfBoundsException.
        TaskPhaseConfig phaseTaskObj = taskBase.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0);
        return phaseTaskObj;

    }
}
