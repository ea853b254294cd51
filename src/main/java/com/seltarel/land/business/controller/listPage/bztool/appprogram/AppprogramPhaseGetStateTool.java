/*
 * Gives a phase's execution state by layering review and play status over the day-type state from
 * AppprogramCPADayTypePhaseValidity. A pending order (status "0") gives audit. If the first
 * progress entry targets this phase, the state is playing or timeOut. Otherwise the day-type state
 * is returned unchanged. getNowExecutePhase walks the phases in order to pick the one to run.
 * getCoolTime uses the same audit times to ask TaskCanStartTimeTool how long a waiting phase must
 * wait. All models are taken from the Factoray singleton when the fields are initialised.
 */
package com.seltarel.land.business.controller.listPage.bztool.appprogram;

import com.seltarel.land.business.controller.listPage.bztool.TaskCanStartTimeTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskManage;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramOrderInfo;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramRePlayManage;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.AppprogramTaskBaseObjKeyTransitionTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class AppprogramPhaseGetStateTool extends ToolsObjectBase {
    public static final String objKey = "AppprogramPhaseGetStateTool";

    protected AppprogramCPADayTypePhaseValidity appprogramCPADayTypePhaseValidity = (AppprogramCPADayTypePhaseValidity) Factoray.getInstance()
    .getTool(AppprogramCPADayTypePhaseValidity.objKey);

    protected AppprogramRePlayManage rePlayManage = (AppprogramRePlayManage) Factoray.getInstance().getModel("AppprogramMyReplayData");

    protected AppprogramTaskManage appprogramTaskManage = (AppprogramTaskManage) Factoray.getInstance().getModel(
        "AppprogramTaskManage");

    protected UserProgressAppprogramTaskManage userProgressAppprogramTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance()
    .getModel("AppprogramUserProgressTaskManage");

    /**
     * The checks run by priority: audit beats playing or timeOut, which beats the day-type state.
     * The progress list is read without a null check.
     */
    public int getPhaseExeState(final TaskPhaseConfig phaseObj) {
        // 判断是否在提审中
        AppprogramOrderInfo orderObj = phaseObjToOrderObj(phaseObj);
        if (orderObj != null) {
            if (orderObj.getOrderStatus().equals("0")) return AppprogramPhaseGetStateTool.State.audit;
          }
        // 判断是否在游玩中
        if (!userProgressAppprogramTaskManage.getProgressTaskList().isEmpty()) {
            UserProgressAppprogramTask userProgressTask = userProgressAppprogramTaskManage.getProgressTaskList().get(0);
            if (userProgressTask.getApplyTaskStageObjectKey().equals(phaseObj.getObjKey())) {
                    // The phase is timed out when the entry already has state "2" or its time
                    // budget has run out.
                    if (isTimeOut(userProgressTask)) return AppprogramPhaseGetStateTool.State.timeOut;
                    return AppprogramPhaseGetStateTool.State.playing;
                  }
          }
        return appprogramCPADayTypePhaseValidity.getPhaseState(phaseObj);
      }

    /**
     * Uses the same arithmetic as the validation tool's remaining-time check, but reports expired
     * at zero or below. For example, a timeout of 600 applied at 1000, with now at 1600, gives 0,
     * which is timed out. A missing task, phase, timeout or apply time means not timed out.
     */
    protected boolean isTimeOut(final UserProgressAppprogramTask userProgressTask) {
        if (userProgressTask.getState().equals("2")) return true;
        String taskObjkey = AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressTask);
        AppprogramTaskInfo taskObj = (AppprogramTaskInfo) appprogramTaskManage.getTaskObj(taskObjkey);
        if (taskObj == null) return false;
        TaskPhaseConfig taskPhasebj = taskObj.getAwardTypeObjList().get(0).getTaskPhaseObj(userProgressTask.getApplyTaskStageObjectKey());
        if (taskPhasebj == null) return false;
        if (SystemTool.isEmpty(taskPhasebj.getCompletionTimeOut())) return false;
        if (SystemTool.isEmpty(userProgressTask.getApplyTaskTime())) return false;
        return Long.parseLong(taskPhasebj.getCompletionTimeOut()) - (SystemTool.currentTimeMillis() / 1000 - Long.parseLong(userProgressTask
            .getApplyTaskTime())) <= 0;
      }

    /**
     * Returns the first phase whose day-type state is neither lostEffectiveness nor completed.
     * With three phases where the first is completed and the second lost, the third is returned.
     * Null comes back only for a missing task, a missing award list or a missing phase list.
     */
    public TaskPhaseConfig getNowExecutePhase(final AppprogramTaskInfo taskObj) {
        if (taskObj == null) return null;
        if (taskObj.getAwardTypeObjList() == null) return null;
        if (taskObj.getAwardTypeObjList().isEmpty()) return null;
        if (taskObj.getAwardTypeObjList().get(0).getTaskPhaseObjList() == null) return null;
        if (taskObj.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()) return null;
        for (int i = 0; i < taskObj.getAwardTypeObjList().get(0).getTaskPhaseObjList().size(); i++) {
            TaskPhaseConfig phaseObj = taskObj.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(i);
            // The final phase is returned before its state is computed, so a non-empty list always
            // yields a phase.
            if (i + 1 == taskObj.getAwardTypeObjList().get(0).getTaskPhaseObjList().size()) return phaseObj;
            int phaseState = appprogramCPADayTypePhaseValidity.getPhaseState(phaseObj);
            if (phaseState == AppprogramCPADayTypePhaseValidity.State.lostEffectiveness) continue;
            if (phaseState == AppprogramCPADayTypePhaseValidity.State.completed) continue;
            return phaseObj;
          }
        return null;
      }

    /**
     * Follows the same three-hop lookup as AppprogramCPADayTypePhaseValidity: task key, replay
     * stage record, then the order for this phase. It is public here so callers can read the order
     * directly.
     */
    public AppprogramOrderInfo phaseObjToOrderObj(final TaskPhaseConfig phaseObj) {
        TaskBase taskObj = appprogramTaskManage.getTaskObj(AppprogramTaskBaseObjKeyTransitionTool.phaseObjToTaskBaseObjKey(phaseObj));
        if (taskObj == null) return null;
        AppprogramTaskStage appprogramTaskStage = getNowTaskStage(taskObj);
        if (appprogramTaskStage == null) return null;
        return appprogramTaskStage.getOrderObj(phaseObj.getObjKey());
      }

    protected AppprogramTaskStage getNowTaskStage(final TaskBase taskObj) {
        for (int i = 0; i < rePlayManage.getPlayedRecordsList().size(); i++) {
            if (rePlayManage.getPlayedRecordsList().get(i).getObjKey().equals(taskObj.getObjKey() + "_AppprogramTaskStageManage")) return rePlayManage
                .getPlayedRecordsList().get(i);
          }
        return null;
      }

    /**
     * Cooldown applies only while the phase's execution state is waitStart; otherwise the result
     * is 0. Missing audit times default to the current time in seconds, so with no audited orders
     * both anchors equal now. The interval rule itself lives in TaskCanStartTimeTool.
     */
    public long getCoolTime(final TaskPhaseConfig taskPhaseObj) {
        long time = 0;
        if (getPhaseExeState(taskPhaseObj) == AppprogramPhaseGetStateTool.State.waitStart) {
            TaskPhaseConfig firstPhaseObj = getFirstPhase(taskPhaseObj);
            if (taskPhaseObj == null) return 1;
            AppprogramOrderInfo firOrderInfo = phaseObjToOrderObj(firstPhaseObj);
            long nowTime = SystemTool.currentTimeMillis() / 1000;
            long firTime = nowTime;
            if (firOrderInfo != null && !SystemTool.isEmpty(firOrderInfo.getAuditTime())) firTime = Long.parseLong(firOrderInfo.getAuditTime());
            AppprogramOrderInfo lastOrderObj = getLastOrder(taskPhaseObj);
            long lastTime = nowTime;
            if (lastOrderObj != null && !SystemTool.isEmpty(lastOrderObj.getAuditTime())) lastTime = Long.parseLong(lastOrderObj.getAuditTime());
            // TaskCanStartTimeTool is looked up through the factory on each call rather than held
            // in a field.
            TaskCanStartTimeTool taskCanStartTimeTool = (TaskCanStartTimeTool) Factoray.getInstance().getTool("TaskCanStartTimeTool");
            time = taskCanStartTimeTool.getCoolTime(firTime, lastTime, taskPhaseObj.getTimeInterval());
          }
        return time;
      }

    /**
     * Returns the entry at the end of the factory-held stage model's order list, or null when that
     * list is empty.
     */
    protected AppprogramOrderInfo getLastOrder(final TaskPhaseConfig phaseObj) {
        AppprogramTaskInfo taskObj = (AppprogramTaskInfo) phaseObj.getTaskBase();
        // 获取一级提审状态
        AppprogramTaskStage taskPhaseOderObj = (AppprogramTaskStage) Factoray.getInstance().getModel(
            taskObj.getObjKey() + "_AppprogramTaskStageManage");
        // 检查是否有工单
        if (taskPhaseOderObj.getOrderObjectList().isEmpty()) return null;
        return taskPhaseOderObj.getOrderObjectList().get(taskPhaseOderObj.getOrderObjectList().size() - 1);
      }

    /**
     * Always returns index 0 of the first award type's phase list, or null when the phase has no
     * task.
     */
    protected TaskPhaseConfig getFirstPhase(final TaskPhaseConfig phaseObj) {
        AppprogramTaskInfo taskObj = (AppprogramTaskInfo) phaseObj.getTaskBase();
        if (taskObj == null) return null;
        return taskObj.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0);
      }

    /**
     * Codes returned by getPhaseExeState. Values 0–6 must stay equal to
     * AppprogramCPADayTypePhaseValidity.State, because getPhaseExeState passes that tool's result
     * straight through.
     */
    public static final class State {
        public static final int waitStart = 0;
        public static final int noStart = 1;
        public static final int playing = 2;
        public static final int timeOut = 3;
        public static final int audit = 4;
        public static final int completed = 5;
        public static final int lostEffectiveness = 6;
        public static final int auditFailCanReTry = 7; // 审核失败可以重试
        public static final int auditFailNoCanReTry = 8; // 审核失败不可以重试
      }
}
