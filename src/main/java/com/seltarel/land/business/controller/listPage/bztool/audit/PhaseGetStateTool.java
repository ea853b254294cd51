/*
 * Works out the execution state of an audit task phase and the timings that depend on it.
 * getPhaseExeState checks three sources in order. First, the phase's order in the user's replay
 * record: status "1" means failed (with or without retry) and "0" means under audit. Next, whether
 * the first in-progress task applies to this phase, giving playing or timed out. Finally, it falls
 * back to PhaseValidityTool. An order is found by mapping the phase to its task key, taking the
 * replay stage whose key is that task key plus "_TaskStageManage", and looking up the order by the
 * phase key. getCoolTime combines these to give a cooldown for day tasks that are waiting to
 * start.
 */
package com.seltarel.land.business.controller.listPage.bztool.audit;

import com.seltarel.land.business.controller.listPage.bztool.TaskCanStartTimeTool;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.rePlayManage.AuditOrderInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditRePlayManage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.AuditTaskBaseObjKeyTransitionTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class PhaseGetStateTool extends ToolsObjectBase {
    public static final String objkey = "PhaseGetStateTool";
    /**
     * Phase state codes. Values from PhaseValidityTool.isValidity are returned directly by
     * getPhaseExeState and compared against these codes, so both use this numbering.
     */
    public static final class State{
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
    protected PhaseValidityTool phaseValidityTool = (PhaseValidityTool)Factoray.getInstance().getTool("PhaseValidityTool");
    protected AuditTaskManage vendorPublishManage = (AuditTaskManage)Factoray.getInstance().getModel("VendorPublishManage");
    protected UserProgressAuditTaskManage userProgressTaskManage = (UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage");
    protected AuditRePlayManage rePlayManage = (AuditRePlayManage)Factoray.getInstance().getModel("MyReplayData");

    public int getPhaseExeState(PhaseBase phase){
        // A null order means no replay record exists for this phase, and the checks fall through
        // to the in-progress and validity checks.
        AuditOrderInfo orderInfo = phaseObjToOrderObj(phase);
        if(orderInfo != null){
            if(orderInfo.getOrderStatus().equals("1")){
                if(isCanReUploadAudit(phase)) {
                    return PhaseGetStateTool.State.auditFailCanReTry;
                }else{
                    return PhaseGetStateTool.State.auditFailNoCanReTry;
                }
            }else if(orderInfo.getOrderStatus().equals("0")){
                return PhaseGetStateTool.State.audit;
            }
        }
        // Only the first in-progress task is examined; it decides the state only if its applied
        // stage key equals this phase's key.
        if(!userProgressTaskManage.getProgressTaskList().isEmpty()){
            UserProgressAuditTask task = userProgressTaskManage.getProgressTaskList().get(0);
            if(task.getApplyTaskStageObjectKey().equals(phase.getObjKey())){
                if(isTimeOut(task)){
                    return PhaseGetStateTool.State.timeOut;
                }else{
                    return PhaseGetStateTool.State.playing;
                }
            }
        }
        return phaseValidityTool.isValidity(phase);
    }

    protected boolean isCanReUploadAudit(PhaseBase phase){
        // Called only after getPhaseExeState has found a non-null order. A retry is allowed when
        // all of these hold: an audit time exists, the retry count and timeout are not "0", fewer
        // retries have been used than allowed, and the failure is still inside the timeout window.
        // Example: 3 allowed, 1 used, timeout 3600, audited 1000 s ago gives true.
        AuditOrderInfo orderInfo = phaseObjToOrderObj(phase);
        if(SystemTool.isEmpty(orderInfo.getAuditTime())){
            return false;
        }
        if(phase.getAuditFailedNum().equals("0")){
            return false;
        }
        if(phase.getAuditFailedTimeOut().equals("0")){
            return false;
        }
        if(orderInfo.getFailedRetry() >= Integer.parseInt(phase.getAuditFailedNum())){
            return false;
        }
        long now = SystemTool.currentTimeMillis() / 1000;
        long auditTime = Long.parseLong(orderInfo.getAuditTime());
        long time = now - auditTime;
        if(time < Long.parseLong(phase.getAuditFailedTimeOut())){
            return true;
        }
        return false;
    }

    public PhaseBase getNowExecutePhase(AuditTaskInfo auditTaskInfo){
        // Returns the first phase that is neither completed nor lost effectiveness. The last phase
        // is returned without a check. Example: three phases with the first two completed gives
        // the third. Null or empty input gives null.
        if(auditTaskInfo == null){
            return null;
        }
        if(auditTaskInfo.getPhaseObjList() == null || auditTaskInfo.getPhaseObjList().isEmpty()){
            return null;
        }
        for(int i=0;i<auditTaskInfo.getPhaseObjList().size();i++){
            PhaseBase phaseBase = auditTaskInfo.getPhaseObjList().get(i);
            if(i+1 == auditTaskInfo.getPhaseObjList().size()){
                return phaseBase;
            }
            int type = phaseValidityTool.isValidity(phaseBase);
            if(type != State.completed && type != State.lostEffectiveness){
                return phaseBase;
            }
        }
        return null;
    }

    protected boolean isTimeOut(UserProgressAuditTask playingData){
        // State "2" counts as timed out without any time check. Missing task, phase, timeout or
        // apply time counts as not timed out. Otherwise the phase has timed out once now −
        // applyTime reaches the completion timeout.
        if(playingData.getState().equals("2")){
            return true;
        }
        String key = AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(playingData);
        AuditTaskInfo taskInfo = (AuditTaskInfo)vendorPublishManage.getTaskObj(key);
        if(taskInfo == null){
            return false;
        }
        PhaseBase phaseBase = taskInfo.getPhaseObj(playingData.getApplyTaskStageObjectKey());
        if(phaseBase == null || SystemTool.isEmpty(phaseBase.getCompletionTimeOut())
                || SystemTool.isEmpty(playingData.getApplyTaskTime())){
            return false;
        }
        long time = Long.parseLong(phaseBase.getCompletionTimeOut());
        long timeRemaining = (SystemTool.currentTimeMillis() / 1000) - Long.parseLong(playingData.getApplyTaskTime());
        timeRemaining = time - timeRemaining;
        return timeRemaining <= 0;
    }

    public AuditOrderInfo phaseObjToOrderObj(PhaseBase phaseBase){
        // Returns null when the task is unknown or the user has no replay stage for it; otherwise
        // the stage's order for this phase key.
        String taskBaseObjKey = AuditTaskBaseObjKeyTransitionTool.phaseObjToTaskBaseObjKey(phaseBase);

        TaskBase taskBase = vendorPublishManage.getTaskObj(taskBaseObjKey);
        if(taskBase == null){
            return null;
        }
        AuditTaskStage auditTaskStage = getNowTaskStage(taskBase);
        if(auditTaskStage == null){
            return null;
        }
        return auditTaskStage.getOrderObj(phaseBase.getObjKey());
    }

    protected AuditTaskStage getNowTaskStage(TaskBase taskBase){
        // The replay stage is identified by the task's key with "_TaskStageManage" appended.
        for(int i=0;i<rePlayManage.getPlayedRecordsList().size();i++){
            if(rePlayManage.getPlayedRecordsList().get(i).getObjKey().equals(taskBase.getObjKey()+"_TaskStageManage")){
                return rePlayManage.getPlayedRecordsList().get(i);
            }
        }
        return null;
    }

    /**
     * 获取任务冷却时间
     */
    public long getCoolTime(PhaseBase phaseBase){
        // A cooldown applies only when the phase is waiting to start and the task type is
        // "dayTask"; otherwise it is 0. A missing first phase returns 1.
        if(getPhaseExeState(phaseBase) == State.waitStart && phaseBase.getAuditTaskInfo().getTaskType().equals("dayTask")){
            PhaseBase firstPhase = getFirstPhase(phaseBase);
            if(firstPhase == null){
                return 1;
            }
            AuditOrderInfo orderInfo = phaseObjToOrderObj(firstPhase);
            long now = SystemTool.currentTimeMillis() / 1000;
            // The span runs from the first phase's audit time (now when missing or empty) to the last
            // order's audit time (now when there is no order or no audit time).
            long startTime = orderInfo == null || SystemTool.isEmpty(orderInfo.getAuditTime()) ? now : Long.parseLong(orderInfo.getAuditTime());
            orderInfo = getLastOrder(phaseBase);
            long endTime = orderInfo != null && !SystemTool.isEmpty(orderInfo.getAuditTime()) ? Long.parseLong(orderInfo.getAuditTime()) : now;
            // The computation itself is delegated to TaskCanStartTimeTool, which receives the
            // start and end seconds and the phase's time interval.
            TaskCanStartTimeTool taskCanStartTimeTool = (TaskCanStartTimeTool)Factoray.getInstance().getTool("TaskCanStartTimeTool");
            return taskCanStartTimeTool.getCoolTime(startTime,endTime,phaseBase.getTimeInterval());
        }
        return 0;
    }

    protected AuditOrderInfo getLastOrder(PhaseBase phaseBase){
        // Reads the stage model from Factoray by the task key plus "_TaskStageManage" instead of
        // scanning the replay list, and returns its last order, or null when it has none.
        AuditTaskInfo auditTaskInfo = phaseBase.getAuditTaskInfo();
        AuditTaskStage taskStageManage = (AuditTaskStage)Factoray.getInstance().getModel(auditTaskInfo.getObjKey() + "_TaskStageManage");
        if(taskStageManage.getOrderObjectList().isEmpty()){
            return null;
        }
        return taskStageManage.getOrderObjectList().get(taskStageManage.getOrderObjectList().size() - 1);
    }

    public String getAuditFailDes(PhaseBase phaseBase){
        // Returns "" unless the phase has an order whose status is "1", the failed-audit status.
        AuditOrderInfo orderInfo = phaseObjToOrderObj(phaseBase);
        if(orderInfo == null){
            return "";
        }
        if(!orderInfo.getOrderStatus().equals("1")){
            return "";
        }
        return orderInfo.getFailedDesc();
    }

    protected AuditTaskStage getTaskStage(PhaseBase phaseBase){
        // Same lookup as getNowTaskStage, but it starts from a phase and resolves its task through
        // the task manager first.
        AuditTaskInfo taskStageInfo = (AuditTaskInfo)vendorPublishManage.getTaskObj(AuditTaskBaseObjKeyTransitionTool.phaseObjToTaskBaseObjKey(phaseBase));
        for(int i=0;i<rePlayManage.getPlayedRecordsList().size();i++){
            AuditTaskStage stage = rePlayManage.getPlayedRecordsList().get(i);
            if(stage.getObjKey().equals(taskStageInfo.getObjKey()+"_TaskStageManage")){
                return stage;
            }
        }
        return null;
    }

    protected PhaseBase getFirstPhase(PhaseBase phaseBase){
        AuditTaskInfo auditTaskInfo = phaseBase.getAuditTaskInfo();
        if(auditTaskInfo == null){
            return null;
        }
        // The first phase's key is built from this phase's type, vendor and task keys with
        // sequence 1. Example: type T, vendor V, task K gives "T_V_K_1_PhaseBase".
        String firstPhaseObjKey = phaseBase.getObjTypeKey() + "_" + phaseBase.getVendorKey()
                + "_" + phaseBase.getTaskKey() + "_" + 1 + "_PhaseBase";
        return auditTaskInfo.getPhaseObj(firstPhaseObjKey);
    }
}
