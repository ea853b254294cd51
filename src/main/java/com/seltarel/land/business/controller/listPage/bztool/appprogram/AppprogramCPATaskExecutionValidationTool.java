/*
 * Decides whether the user may start a given CPA task, and whether a task has lapsed.
 * getTaskExecutionState asks AppprogramPhaseGetStateTool for the phase to run. It refuses unless
 * that phase is noStart, playing or timeOut. If TaskPlayingVerificationTool then reports another
 * task in progress, it returns the remaining seconds, TimeOut or OtherTask. Remaining time is
 * measured on the first entry of the user's progress list against the phase's completion timeout
 * in seconds. isTaskLoseEfficacy combines an all-orders-present check with a task-state check.
 */
package com.seltarel.land.business.controller.listPage.bztool.appprogram;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskManage;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramRePlayManage;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.AppprogramTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.TaskPlayingVerificationTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class AppprogramCPATaskExecutionValidationTool extends ToolsObjectBase {
    public static final String objKey = "AppprogramCPATaskExecutionValidationTool";

    protected UserProgressAppprogramTaskManage userProgressTaskObj = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel(
        "AppprogramUserProgressTaskManage");

    protected AppprogramRePlayManage rePlayObj = (AppprogramRePlayManage) Factoray.getInstance().getModel("AppprogramMyReplayData");

    protected AppprogramTaskManage vendorPublishObj = (AppprogramTaskManage) Factoray.getInstance().getModel("AppprogramTaskManage");

    protected AppprogramPhaseGetStateTool phaseGetStateTool = (AppprogramPhaseGetStateTool) Factoray.getInstance().getTool(
        AppprogramPhaseGetStateTool.objKey);

    protected TaskPlayingVerificationTool taskPlayingVerificationTool = (TaskPlayingVerificationTool) Factoray.getInstance().getTool(
        "TaskPlayingVerificationTool");

    /**
     * The result is either a State code (zero or negative) or, for the playing phase of the
     * current task, the seconds left.
     */
    public int getTaskExecutionState(final AppprogramTaskInfo taskObj) {
        return isOtherTaskStart(taskObj);
    }

    /**
     * A task lapses when every phase has an order, or when its task state is anything other than
     * "2".
     */
    public boolean isTaskLoseEfficacy(final AppprogramTaskInfo taskObj) {
        // 检查所有阶段都执行成功
        if (isAllFinish(taskObj)) return true;
        // 检查任务是否已下架
        if (isSoldOut(taskObj)) return true;
        return false;
      }

    /**
     * Compares the number of orders in the task's replay stage record with the number of phases in
     * the first award type, and equal counts mean all finished. A missing record or a null order
     * list means not finished.
     */
    public boolean isAllFinish(final AppprogramTaskInfo taskObj) {
        // 检查所有阶段都执行成功
        AppprogramTaskStage taskPhaseOrderObj = getTaskPhaseOrderObj(taskObj);
        if (taskPhaseOrderObj == null) return false;
        if (taskPhaseOrderObj.getOrderObjectList() == null) return false;
        if (taskPhaseOrderObj.getOrderObjectList().size() == taskObj.getAwardTypeObjList().get(0).getTaskPhaseObjList().size()) return true;
        return false;
      }

    public boolean isSoldOut(final TaskBase taskObj) {
        return !taskObj.getTaskState().equals("2");
      }

    /**
     * When nothing else is playing, meaning isOtherTaskPlaying returns null, all three allowed
     * states give Can. Otherwise playing goes to getTimeRemaining, timeOut gives TimeOut, and
     * noStart gives OtherTask.
     */
    protected int isOtherTaskStart(final AppprogramTaskInfo taskObj) {
        TaskPhaseConfig nowExecutePhaseObj = phaseGetStateTool.getNowExecutePhase(taskObj);
        int state = phaseGetStateTool.getPhaseExeState(nowExecutePhaseObj);
        if (state != AppprogramPhaseGetStateTool.State.noStart && state != AppprogramPhaseGetStateTool.State.playing
            && state != AppprogramPhaseGetStateTool.State.timeOut) return AppprogramCPATaskExecutionValidationTool.State.NoCan;
        if (taskPlayingVerificationTool.isOtherTaskPlaying() == null) return AppprogramCPATaskExecutionValidationTool.State.Can;
        if (state == AppprogramPhaseGetStateTool.State.playing) return getTimeRemaining(taskObj);
        if (state == AppprogramPhaseGetStateTool.State.timeOut) return AppprogramCPATaskExecutionValidationTool.State.TimeOut;
        return AppprogramCPATaskExecutionValidationTool.State.OtherTask;
      }

    /**
     * Only index 0 of the progress list is checked. It must map back to this task's key.
     */
    protected boolean isNowTask(final TaskBase taskObj) {
        if (userProgressTaskObj.getProgressTaskList() == null) return false;
        if (userProgressTaskObj.getProgressTaskList().isEmpty()) return false;
        if (AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressTaskObj.getProgressTaskList().get(0))
        .equals(taskObj.getObjKey())) return true;
        return false;
      }

    /**
     * For the current task with state "1", returns the seconds left while that value is zero or
     * more. Once the value goes negative, the entry is marked "2" and TimeOut is returned. Every
     * other path also returns TimeOut.
     */
    protected int getTimeRemaining(final TaskBase taskObj) {
        if (isNowTask(taskObj)) {
            UserProgressAppprogramTask nowTask = userProgressTaskObj.getProgressTaskList().get(0);
            if (nowTask.getState().equals("1") && !SystemTool.isEmpty(nowTask.getState()) && nowTask
            .getState().equals("1")) {
                    if (isTaskTimeOut(nowTask) >= 0) return (int) isTaskTimeOut(nowTask);
                    // Writes to the shared progress model. AppprogramPhaseGetStateTool.isTimeOut
                    // then sees state "2" and reports timeOut without recomputing the time.
                    nowTask.setState("2");
                  }
          }
        return AppprogramCPATaskExecutionValidationTool.State.TimeOut;
      }

    /**
     * Seconds left = completion timeout − (now in seconds − apply time). For example, a timeout of
     * 600 with an apply time of 1000 and now at 1450 gives 150. Returns -1 when the phase, the
     * timeout or the apply time is missing, so getTimeRemaining treats those cases as expired.
     */
    protected long isTaskTimeOut(final UserProgressAppprogramTask userProgressTask) {
        String taskObjkey = AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressTask);
        AppprogramTaskInfo taskObj = (AppprogramTaskInfo) vendorPublishObj.getTaskObj(taskObjkey);
        TaskPhaseConfig taskPhasebj = taskObj.getAwardTypeObjList().get(0).getTaskPhaseObj(userProgressTask.getApplyTaskStageObjectKey());
        if (taskPhasebj == null) return -1;
        if (SystemTool.isEmpty(taskPhasebj.getCompletionTimeOut())) return -1;
        if (SystemTool.isEmpty(userProgressTask.getApplyTaskTime())) return -1;
        return Long.parseLong(taskPhasebj.getCompletionTimeOut()) - (SystemTool.currentTimeMillis() / 1000 - Long.parseLong(userProgressTask
            .getApplyTaskTime()));
      }

    /**
     * Matches replay records by mapping each one back to a task key with the transition tool,
     * rather than by the key-suffix match used in the other two tools.
     */
    protected AppprogramTaskStage getTaskPhaseOrderObj(final TaskBase taskObj) {
        for (int i = 0; i < rePlayObj.getPlayedRecordsList().size(); i++) {
            if (AppprogramTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(rePlayObj.getPlayedRecordsList().get(i))
            .equals(taskObj.getObjKey())) return rePlayObj
            .getPlayedRecordsList().get(i);
          }
        return null;
      }

    /**
     * All codes are zero or negative. Positive results from getTaskExecutionState are therefore
     * remaining seconds, not codes.
     */
    public static final class State {
        public static final int Can = 0;
        public static final int OtherTask = -2;
        public static final int TimeOut = -1;
        public static final int NoCan = -3;
      }
}
