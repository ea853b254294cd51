/*
 * Checks that the task passed in is the one the user is doing now and has not run past its
 * completion timeout. This is the second step of the install-execute chain. execute calls
 * isNowTaskPlaying. On success it marks this step done and hands control back to
 * TaskInstallExecuteTool through startExecute, so the next pending step runs. Otherwise it sends
 * "StartTaskMsg" and leaves the step pending. isNowTaskPlaying picks the progress model and key
 * tool by the task's type key: "audit", "appprogram", or any other value for the game branch.
 */
package com.seltarel.land.business.tool.v10.taskInstallExecute.taskExecute;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTask;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.AppprogramTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.AuditTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.GameTaskBaseObjKeyTransitionTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class StartTaskExecute extends TaskExecuteBase {

    @Override
    public void execute(TaskBase taskBaseObj) {
        if(isNowTaskPlaying(taskBaseObj)){
            // The flag must be set before startExecute, because the tool runs the first step whose
            // flag is false; without it this step would run again instead of the next one.
            setExecute(true);
            startExecute(taskBaseObj);
        }else{
            // The step stays unfinished here, so the next startExecute call on the tool comes back
            // to this check.
            Factoray.getInstance().getMsgObject().sendMessage("StartTaskMsg","","","");
        }

    }

    /**
     * Returns true only when the first progress entry converts to the same key as the task and the
     * time since it was applied is within the phase timeout; each failed check returns false at
     * once.
     */
    protected boolean isNowTaskPlaying(TaskBase taskBaseObj){
        boolean result = false;
        if(taskBaseObj.getObjTypeKey().equals("audit")){
            UserProgressAuditTaskManage taskManage = (UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage");
            if(taskManage.getProgressTaskList().size() == 0){//没有进行中的任务
                return result;
            }
            // Only the first progress entry is compared, so a matching task later in the list does
            // not count.
            UserProgressAuditTask userProgressTaskObj = taskManage.getProgressTaskList().get(0);
            String taskBaseObjKey = AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressTaskObj);
            if(!taskBaseObjKey.equals(taskBaseObj.getObjKey())){//进行中的任务不同，
                return result;
            }
            AuditTaskInfo taskInfo = (AuditTaskInfo)taskBaseObj;
            // The phase is found by the task's CPA-can-play phase key, and its completion timeout
            // is the limit checked below.
            PhaseBase phaseBase = taskInfo.getPhaseObj(taskBaseObj.getCpaCanPlayPhaseObjKey());
            // Milliseconds are divided by 1000 so the clock is compared in seconds; both strings
            // must hold plain integers or Long.parseLong throws NumberFormatException.
            long currentTime = SystemTool.currentTimeMillis()/1000;
            long applyTaskTime = Long.parseLong(userProgressTaskObj.getApplyTaskTime());
            long completionTimeOut = Long.parseLong(phaseBase.getCompletionTimeOut());
            // The limit is inclusive: applied at 1000 with a timeout of 600, the task still counts
            // at 1600 (difference 600) and has timed out at 1601.
            if(currentTime - applyTaskTime > completionTimeOut){//任务已经超时
                return result;
            }
        }else if(taskBaseObj.getObjTypeKey().equals("appprogram")){
            UserProgressAppprogramTaskManage taskManage = (UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            if(taskManage.getProgressTaskList().size() == 0){//没有进行中的任务
                return result;
            }
            UserProgressAppprogramTask userProgressTaskObj = taskManage.getProgressTaskList().get(0);
            String taskBaseObjKey = AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressTaskObj);
            if(!taskBaseObjKey.equals(taskBaseObj.getObjKey())){//进行中的任务不同，
                return result;
            }
            AppprogramTaskInfo taskInfo = (AppprogramTaskInfo)taskBaseObj;
            // App-program and game tasks take the phase config from the first award type, so the
            // award list needs at least one entry or get(0) throws.
            AwardType awardType = taskInfo.getAwardTypeObjList().get(0);
            TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(taskBaseObj.getCpaCanPlayPhaseObjKey());
            long currentTime = SystemTool.currentTimeMillis()/1000;
            long applyTaskTime = Long.parseLong(userProgressTaskObj.getApplyTaskTime());
            long completionTimeOut = Long.parseLong(taskPhaseConfig.getCompletionTimeOut());
            if(currentTime - applyTaskTime > completionTimeOut){//任务已经超时
                return result;
            }
        }else{
            // Any type key other than "audit" or "appprogram" lands here, so the cast below fails
            // for a task that is not a GameTaskInfo.
            UserProgressGameTaskManage taskManage = (UserProgressGameTaskManage)Factoray.getInstance().getModel("GameUserProgressTaskManage");
            if(taskManage.getProgressTaskList().size() == 0){//没有进行中的任务
                return result;
            }
            UserProgressGameTask userProgressTaskObj = taskManage.getProgressTaskList().get(0);
            String taskBaseObjKey = GameTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressTaskObj);
            if(!taskBaseObjKey.equals(taskBaseObj.getObjKey())){//进行中的任务不同，
                return result;
            }
            GameTaskInfo taskInfo = (GameTaskInfo) taskBaseObj;
            AwardType awardType = taskInfo.getAwardTypeObjList().get(0);
            TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(taskBaseObj.getCpaCanPlayPhaseObjKey());
            long currentTime = SystemTool.currentTimeMillis()/1000;
            long applyTaskTime = Long.parseLong(userProgressTaskObj.getApplyTaskTime());
            long completionTimeOut = Long.parseLong(taskPhaseConfig.getCompletionTimeOut());
            if(currentTime - applyTaskTime > completionTimeOut){//任务已经超时
                return result;
            }
        }
        result = true;
        return result;
    }

}
