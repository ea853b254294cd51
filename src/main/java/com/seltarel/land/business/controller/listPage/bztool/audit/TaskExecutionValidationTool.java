/*
 * Decides whether an audit task can be run now and whether it has lapsed. getTaskExecutionState
 * takes the current phase state from PhaseGetStateTool and checks whether another task is running.
 * For a phase in progress it reads the first entry of the user's progress list and turns it into
 * the seconds left. A task has lapsed when its played-records stage holds as many orders as it has
 * phases, or when its state is not "2". The collaborators are fetched from Factoray once, in the
 * constructor, and every method shares them.
 */
package com.seltarel.land.business.controller.listPage.bztool.audit;

import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.rePlayManage.AuditRePlayManage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.AuditTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.TaskPlayingVerificationTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

/**
 * 任务执行验证工具
 */
public class TaskExecutionValidationTool extends ToolsObjectBase {
    public final static String objKey = "TaskExecutionValidationTool";

    protected UserProgressAuditTaskManage userProgressTaskObj;

    protected PhaseGetStateTool phaseGetStateTool;

    protected AuditRePlayManage rePlayObj;

    protected AuditTaskManage vendorPublishObj;

    protected TaskPlayingVerificationTool taskPlayingVerificationTool;

    /**
     * Each later method relies on these lookups by string key; if a key is registered under
     * another type, the cast throws ClassCastException.
     */
    public TaskExecutionValidationTool(){
        userProgressTaskObj = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
        rePlayObj = (AuditRePlayManage) Factoray.getInstance().getModel("MyReplayData");
        vendorPublishObj = (AuditTaskManage) Factoray.getInstance().getModel("VendorPublishManage");
        phaseGetStateTool = (PhaseGetStateTool) Factoray.getInstance().getTool("PhaseGetStateTool");
        taskPlayingVerificationTool = (TaskPlayingVerificationTool) Factoray.getInstance().getTool("TaskPlayingVerificationTool");
    }

    /**
     * 判断是否可执行状态
     * @param taskObj 任务
     * @return [int] 执行状态
     */
    public int getTaskExecutionState(AuditTaskInfo taskObj){
        // The result is either a negative State code, State.Can, or the non-negative number of
        // seconds left for the phase in progress.
        return isOtherTaskStart(taskObj);
    }

    /**
     * 是否任务过期
     * @param taskObj 任务
     * @return [boolean] 是否任务过期
     */
    public boolean isTaskLoseEfficacy(AuditTaskInfo taskObj){
        // A task lapses once its stage holds an order for every phase, or once it is no longer in
        // state "2".
        return isAllFinish(taskObj) || isSoldOut(taskObj);
    }

    /**
     *  是否已全部完成
     * @param taskObj 任务
     * @return [boolean] 是否已全部完成
     */
    public boolean isAllFinish(AuditTaskInfo taskObj){
        AuditTaskStage orderObj = getTaskPhaseOrderObj(taskObj);
        // If there is no played-records stage for the task, or no order list in it, the task is
        // treated as not finished.
        if(orderObj == null){
            return false;
        }
        if(orderObj.getOrderObjectList() == null){
            return false;
        }
        // Only counts are compared: 3 orders for a task with 3 phases means finished, whatever
        // status those orders have.
        return orderObj.getOrderObjectList().size() == taskObj.getPhaseObjList().size();
    }

    /**
     *  是否已下架
     * @param taskBaseObj 任务基础对象
     * @return [boolean] 是否已下架
     */
    public boolean isSoldOut(TaskBase taskBaseObj){
        // Any state other than "2" counts as sold out; a null state throws NullPointerException.
        return !taskBaseObj.getTaskState().equals("2");
    }


    /**
     *  获取所有任务执行状态类型
     */
    public static final class State {
        /**
         * Every code is negative except Can, so a positive value from getTaskExecutionState can
         * carry the seconds left.
         */
        public final static int Can = 0;             //可以执行
        public final static int NoCan = -3;     //不可执行
        public final static int OtherTask = -2; //其它任务进行中
        public final static int TimeOut = -1;  //超时
    }

    /**
     * 判断是否有其它工作任务在进行中
     * @param taskObj 任务对象
     * @return [int] 是否有其它任务在进行中
     */
    protected int isOtherTaskStart(AuditTaskInfo taskObj){
        // The phase currently due for this task, and its execution state, come from
        // PhaseGetStateTool.
        PhaseBase phaseObj = phaseGetStateTool.getNowExecutePhase(taskObj);
        int nowPhaseState = phaseGetStateTool.getPhaseExeState(phaseObj);
        // 只有状态 1、2、3 的工作阶段可继续判断
        if(nowPhaseState != PhaseGetStateTool.State.noStart &&
                nowPhaseState != PhaseGetStateTool.State.playing &&
                nowPhaseState != PhaseGetStateTool.State.timeOut){
            return State.NoCan;
        }

        //判断是否存在正在执行的工作
        if(taskPlayingVerificationTool.isOtherTaskPlaying() == null){
            // A null result from isOtherTaskPlaying is read as no task running, so a phase in any
            // of the three allowed states may start.
            return State.Can;
        }
        // 执行中的工作阶段返回剩余时间
        if(nowPhaseState == PhaseGetStateTool.State.playing){
            // While some task is running, a phase in progress gets its remaining seconds if the
            // running task is this one, and TimeOut otherwise.
            return getTimeRemaining(taskObj);
        }
        if(nowPhaseState == PhaseGetStateTool.State.timeOut){
            return State.TimeOut;
        }
        // Reached when a task is running and this phase is in the noStart state, so this task is
        // blocked.
        return State.OtherTask;
    }

    /**
     * 是否为当前任务
     * @param taskBase 任务对象
     * @return 是否为当前任务
     */
    protected boolean isNowTask(TaskBase taskBase){
        // Only the first entry of the progress list counts as the current task. Its key is
        // converted to the task-base key form before it is compared with the task's objKey.
        return userProgressTaskObj.getProgressTaskList() != null &&
                !userProgressTaskObj.getProgressTaskList().isEmpty() &&
                AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressTaskObj.getProgressTaskList().get(0)).equals(taskBase.getObjKey());
    }

    /**
     * 获取剩余时间
     * @param taskObj 任务对象
     * @return [int] 剩余时间
     */
    protected int getTimeRemaining(TaskBase taskObj){
        // 判断该任务是否与正在进行中的任务一致
        if(isNowTask(taskObj)){
            UserProgressAuditTask userPlayTaskInfo = userProgressTaskObj.getProgressTaskList().get(0);
            // A progress state of "2" means the task is already marked as timed out, and it falls
            // through to the final TimeOut; any state other than "1" returns TimeOut straight
            // away.
            if(!userPlayTaskInfo.getState().equals("2")){
                if(!userPlayTaskInfo.getState().equals("1") || SystemTool.isEmpty(userPlayTaskInfo.getState())){
                    return State.TimeOut;
                }
                // Example: a 600-second limit on a task applied 100 seconds ago gives 500, and
                // that is returned. A negative result, including the -1 for missing data, falls
                // through to the marking below.
                if(isTaskTimeOut(userPlayTaskInfo) >= 0){
                    return (int) isTaskTimeOut(userPlayTaskInfo);
                }
                // 标记该任务已超时
                userPlayTaskInfo.setState("2");
            }
        }

        // Reached for a different current task, for a state already marked "2", or for a timeout
        // just marked.
        return State.TimeOut;
    }

    protected long isTaskTimeOut(UserProgressAuditTask userPlayTaskInfo) {
        // Seconds left = the phase's completion timeout minus the seconds elapsed since the apply
        // time, where now is currentTimeMillis/1000. Both strings are parsed as long seconds, and
        // a non-numeric value throws NumberFormatException.
        TaskBase taskInfo = vendorPublishObj.getTaskObj(AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userPlayTaskInfo));
        PhaseBase phaseObj = ((AuditTaskInfo) taskInfo).getPhaseObj(userPlayTaskInfo.getApplyTaskStageObjectKey());
        if(phaseObj != null){
            if(!SystemTool.isEmpty(phaseObj.getCompletionTimeOut()) && !SystemTool.isEmpty(userPlayTaskInfo.getApplyTaskTime())){
                long nowTime = (SystemTool.currentTimeMillis() / 1000);
                long playTaskTime = Long.parseLong(userPlayTaskInfo.getApplyTaskTime());
                long taskPlayLeaveTime = nowTime - playTaskTime;
                long timeOutNum = Long.parseLong(phaseObj.getCompletionTimeOut());
                return  (timeOutNum - taskPlayLeaveTime);
            }
        }
        // Returns -1 when the phase or either time is missing, and getTimeRemaining treats that
        // the same as expired.
        return -1;
    }

    /**
     * Gives the same calculation as a boolean. It is true when the entry is already marked "2" or
     * when zero or fewer seconds are left, so exactly 0 left counts as timed out here while
     * getTimeRemaining returns 0. It is false when the task, the phase or a time is missing.
     */
    protected boolean isTimeOut(UserProgressAuditTask userPlayTaskInfo) {
        // 判断任务是否已标记超时
        if(userPlayTaskInfo.getState().equals("2")){
            return true;
        }

        TaskBase taskInfo = vendorPublishObj.getTaskObj(AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userPlayTaskInfo));
        if(taskInfo == null){
            return false;
        }
        PhaseBase phaseObj = ((AuditTaskInfo) taskInfo).getPhaseObj(userPlayTaskInfo.getApplyTaskStageObjectKey());
        if(phaseObj != null){
            if(!SystemTool.isEmpty(phaseObj.getCompletionTimeOut()) && !SystemTool.isEmpty(userPlayTaskInfo.getApplyTaskTime())){
                long nowTime = (SystemTool.currentTimeMillis() / 1000);
                long playTaskTime = Long.parseLong(userPlayTaskInfo.getApplyTaskTime());
                long taskPlayLeaveTime = nowTime - playTaskTime;
                long timeOutNum = Long.parseLong(phaseObj.getCompletionTimeOut());
                return  (timeOutNum - taskPlayLeaveTime) <= 0;
            }
        }
        return false;
    }

    protected AuditTaskStage getTaskPhaseOrderObj(TaskBase taskObj){
        String taskKey;
        // Searches the played records one by one for the stage whose converted key equals the
        // task's objKey, and returns null if none matches.
        for(int nx = 0;nx < rePlayObj.getPlayedRecordsList().size();nx++){
            AuditTaskStage rePlayTaskObj = rePlayObj.getPlayedRecordsList().get(nx);
            taskKey = AuditTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(rePlayTaskObj);
            if(taskKey.equals(taskObj.getObjKey())){
                return rePlayTaskObj;
            }
        }
        return null;
    }


}
