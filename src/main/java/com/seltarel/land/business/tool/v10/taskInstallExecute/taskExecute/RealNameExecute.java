/*
 * Runs a task straight away when it is the user's current progress task still within its phase
 * timeout, and otherwise asks for a real-name check first. execute makes that choice with
 * isNowTaskPlaying: on success it calls setExecute(true) and then startExecute, and on failure it
 * sends SdkRealNameDetectionMsg through the MsgBridgingTool tool, tagged with idCard. The progress
 * lookup reads a different Factoray model for audit, appprogram and game tasks.
 */
package com.seltarel.land.business.tool.v10.taskInstallExecute.taskExecute;

import com.seltarel.land.MsgBridgingTool;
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
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class RealNameExecute extends TaskExecuteBase {

    /**
     * Passed as the last argument of sendMainMsg with the real-name detection message.
     */
    public static final String idCard = "RealNameExecute";

    protected TaskFallPageOpenRecords taskFallPageOpenRecords;

    public RealNameExecute(){
        taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    }

    @Override
    public void execute(TaskBase taskBase) {
        // A task already in progress and not timed out needs no real-name check.
        if(isNowTaskPlaying(taskBase)){
            setExecute(true);
            startExecute(taskBase);
        }else {
            sendRealNameDetection();
        }
    }

    /**
     * True only when the first progress entry for the task's kind maps, through its
     * ObjKeyTransitionTool, to this task's objKey and the elapsed seconds stay within the phase's
     * completion timeout. "audit" and "appprogram" pick their own models; any other type key is
     * treated as a game task. An empty progress list gives false.
     */
    protected boolean isNowTaskPlaying(TaskBase taskBase){
        if(taskBase.getObjTypeKey().equals("audit")){
            UserProgressAuditTaskManage userProgressTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
            if(userProgressTaskManage.getProgressTaskList().isEmpty()){
                return false;
            }
            UserProgressAuditTask userProgressTask = userProgressTaskManage.getProgressTaskList().get(0);
            String userPlayingTaskObjKey = AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressTask);
            if(userPlayingTaskObjKey.equals(taskBase.getObjKey())){
                AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
                PhaseBase phaseBase = auditTaskInfo.getPhaseObj(auditTaskInfo.getCpaCanPlayPhaseObjKey());
                // Milliseconds are divided by 1000 to match the apply time in seconds; e.g. now
                // 2000000 ms and apply time "1940" give 60.
                long time = SystemTool.currentTimeMillis()/1000 - Long.parseLong(userProgressTask.getApplyTaskTime());
                // Inclusive limit: a timeout of "60" still accepts an elapsed 60 and rejects 61.
                if(time <= Long.parseLong(phaseBase.getCompletionTimeOut())){
                    return true;
                }else {
                    return false;
                }
            }else{
                return false;
            }
        }else if(taskBase.getObjTypeKey().equals("appprogram")){
            UserProgressAppprogramTaskManage userProgressTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            if(userProgressTaskManage.getProgressTaskList().isEmpty()){
                return false;
            }
            UserProgressAppprogramTask userProgressTask = userProgressTaskManage.getProgressTaskList().get(0);
            String userPlayingTaskObjKey = AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressTask);
            if(userPlayingTaskObjKey.equals(taskBase.getObjKey())){
                AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
                // The phase comes from the first award type only.
                AwardType awardType = appprogramTaskInfo.getAwardTypeObjList().get(0);
                TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(appprogramTaskInfo.getCpaCanPlayPhaseObjKey());
                long time = SystemTool.currentTimeMillis()/1000 - Long.parseLong(userProgressTask.getApplyTaskTime());
                if(time <= Long.parseLong(taskPhaseConfig.getCompletionTimeOut())){
                    return true;
                }else {
                    return false;
                }
            }else{
                return false;
            }
        }else {
            // Every type key other than "audit" and "appprogram" lands here, so the cast below
            // expects a GameTaskInfo.
            UserProgressGameTaskManage userProgressTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");
            if(userProgressTaskManage.getProgressTaskList().isEmpty()){
                return false;
            }
            UserProgressGameTask userProgressTask = userProgressTaskManage.getProgressTaskList().get(0);
            String userPlayingTaskObjKey = GameTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressTask);
            if(userPlayingTaskObjKey.equals(taskBase.getObjKey())){
                GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;
                AwardType awardType = gameTaskInfo.getAwardTypeObjList().get(0);
                TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(gameTaskInfo.getCpaCanPlayPhaseObjKey());
                long time = SystemTool.currentTimeMillis()/1000 - Long.parseLong(userProgressTask.getApplyTaskTime());
                if(time <= Long.parseLong(taskPhaseConfig.getCompletionTimeOut())){
                    return true;
                }else {
                    return false;
                }
            }else{
                return false;
            }
        }
    }

    /**
     * Sends through the MsgBridgingTool tool from Factoray, with an empty second argument and
     * idCard as the third.
     */
    protected void sendRealNameDetection(){
        ((MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool")).sendMainMsg("SdkRealNameDetectionMsg", "", idCard);
    }
}
