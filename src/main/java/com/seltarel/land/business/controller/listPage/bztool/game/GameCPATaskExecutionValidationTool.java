/*
 * Decides whether the user may start or continue a game task, and whether the task is still worth
 * offering. getTaskExecutionState asks GamePhaseGetStateTool for the task's current phase and its
 * execution state, then compares that with the first entry of the user's progress list. No
 * progress means the task can run, a phase in progress yields its remaining seconds, and other
 * cases give a negative code. isTaskLoseEfficacy separately reports a task as spent when every
 * phase has an order or the task is no longer in state "2". Remaining time is the phase's
 * completion timeout minus the seconds elapsed since the progress entry's apply time.
 */
package com.seltarel.land.business.controller.listPage.bztool.game;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskManage;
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
 * 游戏任务执行验证工具类
 */
public class GameCPATaskExecutionValidationTool extends ToolsObjectBase {


    /**
     * 对象类型标记
     */
    public static final String objKey = "GameCPATaskExecutionValidationTool";

    /**
     * The negative codes stay apart from the positive remaining-seconds counts that
     * getTimeRemaining passes back through getTaskExecutionState.
     */
    public static final class State {

        /***
         *  没有可执行的任务
         */
        public static final int NoCan = -3;

        /***
         *  为另外一个任务的第一个阶段
         */
        public static final int OtherTask = -2;

        /***
         *  任务已经超时
         */
        public static final int TimeOut = -1;

        /***
         *  代表可执行度检查通过
         */
        public static final int Can = 0;

    }

    /**
     * User progress model; this class reads only the first entry of its progress list.
     */
    protected UserProgressGameTaskManage userProgressTaskObj = (UserProgressGameTaskManage) Factoray
            .getInstance()
            .getModel("GameUserProgressTaskManage");

    protected GameRePlayManage rePlayObj = (GameRePlayManage) Factoray
            .getInstance()
            .getModel("GameMyReplayData");


    /**
     * Task config model, used to look up the task behind a progress entry.
     */
    protected GameTaskManage vendorPublishObj = (GameTaskManage) Factoray
            .getInstance()
            .getModel("GameTaskConfigManage");

    protected GamePhaseGetStateTool phaseGetStateTool = (GamePhaseGetStateTool) Factoray
            .getInstance()
            .getTool(GamePhaseGetStateTool.objKey);


    /***
     *   检查任务的执行权限
     *   如果为0  则代表这个任务可执行
     *   如果为 -1  则代表进入这个任务进行的第一个阶段超时
     *   如果 为-2 代表进入这个任务进行的第一个阶段是另外一个任务的nowTask
     *   如果 为 -3  则代表这个任务当前的阶段不可执行
     *   正在进行中时返回剩余时间
     * @param taskObj
     * @return
     */
    public int getTaskExecutionState(GameTaskInfo taskObj) {

        /***
         *   判断当前时间是否可以开始这个阶段的任务
         */
        int otherTask = isOtherTaskStart(taskObj);
        // Any non-zero result, including a positive count of remaining seconds, is returned
        // unchanged.
        if (otherTask != State.Can) {
            return otherTask;
        }

        return State.Can;
    }

    /***
     *  验证任务是否已经失效 如果
     *  如果这个任务已经完成
     *  或者 已经售完
     */
    public boolean isTaskLoseEfficacy(GameTaskInfo taskBase) {
        // Either condition alone is enough; isAllFinish is evaluated first and isSoldOut only when
        // it is false.
        return isAllFinish(taskBase) || isSoldOut(taskBase);

    }

    /***
     *  判断一个任务的订单数量是否已经达到了阶段数量
     */
    public boolean isAllFinish(GameTaskInfo taskObj) {

        GameTaskStage taskStage = getTaskPhaseOrderObj(taskObj);
        if (taskStage == null) {
            return false;
        }

        if (taskStage.getOrderObjectList() == null) {
            return false;
        }

        // Compares the number of orders in the current stage with the number of phases in the
        // first award type: 3 orders against 3 phases is finished, 2 against 3 is not.
        if (taskStage.getOrderObjectList().size() == taskObj.getAwardTypeObjList().get(0).getTaskPhaseObjList().size()) {
            return true;
        } else {
            return false;
        }

    }


    /***
     *  判断是否为售完
     * @param taskBase
     * @return
     */
    public boolean isSoldOut(TaskBase taskBase) {
        // Any task state other than "2" counts as sold out, so only "2" keeps the task available.
        if (!(taskBase.getTaskState().equals("2"))) {
            return true;
        } else {
            return false;
        }
    }


    /***
     *  检查这个任务是否不是后面的任务
     * @param taskObj
     * @return
     */
    protected int isOtherTaskStart(GameTaskInfo taskObj) {


        TaskPhaseConfig phaseTaskObj = phaseGetStateTool.getNowExecutePhase(taskObj);

        int phState = phaseGetStateTool.getPhaseExeState(phaseTaskObj);

        // Only a phase that is startable, in progress or timed out can go further; the waiting,
        // audit, completed, lost and audit-failed states give NoCan.
        if (phState == GamePhaseGetStateTool.State.noStart || phState == GamePhaseGetStateTool.State.playing || phState == GamePhaseGetStateTool.State.timeOut) {

        } else {

            return State.NoCan;
        }


        // With nothing in progress, the user is free to begin this task.
        if (userProgressTaskObj.getProgressTaskList() == null || userProgressTaskObj.getProgressTaskList().isEmpty()) {
            return State.Can;
        }

        if (phState == GamePhaseGetStateTool.State.playing) {
            return getTimeRemaining(taskObj);
        } else if (phState == GamePhaseGetStateTool.State.timeOut) {
            return State.TimeOut;
        } else {
            // Here the phase is only startable while the user already has a task in progress, so
            // it is reported as another task's turn.
            return State.OtherTask;
        }

    }


    /***
     *  检测这个任务是否为nowTask
     * @param taskBase
     * @return
     */
    protected boolean isNowTask(TaskBase taskBase) {
        if (userProgressTaskObj.getProgressTaskList() == null || userProgressTaskObj.getProgressTaskList().isEmpty()) {
            return false;
        }

        // The task key is derived from the first progress entry and compared with this task's own
        // objKey.
        String taskBaseObjKey = GameTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressTaskObj.getProgressTaskList().get(0));

        if (taskBaseObjKey.equals(taskBase.getObjKey())) {
            return true;
        } else {
            return false;
        }
    }

    /***
     *  当前这个基础任务的剩余时间
     */
    protected int getTimeRemaining(TaskBase taskbase) {

        if (isNowTask(taskbase) == true) {

            UserProgressGameTask planetAppProgramTask = userProgressTaskObj.getProgressTaskList().get(0);

            // Only a progress entry in state "1" is counted as running; every other state falls
            // through to TimeOut.
            if (planetAppProgramTask.getState().equals("1") && !SystemTool.isEmpty(planetAppProgramTask.getState())) {
                if (planetAppProgramTask.getState().equals("1")) {
                    /***
                     *   如果这个任务状态是进行中
                     */
                    long timeRemaining = isTaskTimeOut(planetAppProgramTask);
                    // Zero or more seconds left takes this branch, and the count is narrowed to
                    // int for the return.
                    if (timeRemaining >= 0) {
                        return (int) isTaskTimeOut(planetAppProgramTask);
                    } else {
                        /***
                         *  如果超时
                         */
                        planetAppProgramTask.setState("2");
                        return State.TimeOut;
                    }
                }
            }
        }
        // Also reached when this task is not the one in progress.
        return State.TimeOut;
    }

    /***
     *  检查此任务时间上是否超时
     */
    protected long isTaskTimeOut(UserProgressGameTask planetAppProgramTask) {
        String taskBaseKey = GameTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(planetAppProgramTask);
        /***
         *  获取到这个任务
         */
        GameTaskInfo taskObj = (GameTaskInfo) vendorPublishObj.getTaskObj(taskBaseKey);

        /***
         *  获取到这个任务进度下的阶段
         */
        TaskPhaseConfig phaseTaskObject = taskObj.getAwardTypeObjList().get(0).getTaskPhaseObj(planetAppProgramTask.getApplyTaskStageObjectKey());
        // A missing phase, timeout or apply time gives -1, which getTimeRemaining reads as timed
        // out.
        if (phaseTaskObject == null || SystemTool.isEmpty(phaseTaskObject.getCompletionTimeOut()) || SystemTool.isEmpty(planetAppProgramTask.getApplyTaskTime())) {
            return -1;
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
        return Long.parseLong(phaseTaskObject.getCompletionTimeOut()) - time2;
    }

    /***
     *  获取这个任务当前的任务阶段Obj
     */
    protected GameTaskStage getTaskPhaseOrderObj(TaskBase taskObj) {
        // The current stage comes from the replay model; isAllFinish counts its orders.
        return rePlayObj.getNowTaskStage(taskObj);
    }


}
