/*
 * Decides whether a task can start now or needs a card-pack check first. execute asks
 * isNowTaskPlaying; when the task is the user's current progress task and still within its phase's
 * completion timeout, it marks execution done and calls startExecute. Otherwise getUserPhaseMoney
 * finds the reward for the relevant phase, and sendCardDetection posts it together with idCard in
 * a CardPackDetectionMsg. The TaskFallPageOpenRecords tool, fetched in the constructor, supplies
 * the phase keys used for billing types other than "0".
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
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class GiveCardExecute extends TaskExecuteBase {

    /**
     * Sent as the "idCard" entry of the CardPackDetectionMsg parameters.
     */
    public static final String idCard = "GiveCardExecute";

    /**
     * Supplies the recorded appprogram and game phase keys that getUserPhaseMoney looks up for
     * non-"0" billing.
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords;

    public GiveCardExecute(){
        taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    }

    @Override
    public void execute(TaskBase taskBase) {
        // A task already in progress and not timed out skips the card check entirely.
        if(isNowTaskPlaying(taskBase)){
            setExecute(true);
            startExecute(taskBase);
        }else {
            sendCardDetection(getUserPhaseMoney(taskBase));
        }
    }

    /**
     * True only when the first entry in the user's progress list for the task's kind maps, through
     * the matching ObjKeyTransitionTool, to this task's objKey and the seconds since its apply
     * time are within the phase timeout. getObjTypeKey selects the model: "audit", "appprogram",
     * or any other value as a game task. An empty progress list gives false.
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
                // currentTimeMillis is divided by 1000 so both sides are in seconds; e.g. now
                // 1000500 ms and apply time "900" give 100.
                long time = SystemTool.currentTimeMillis()/1000 - Long.parseLong(userProgressTask.getApplyTaskTime());
                // The limit is inclusive: with a timeout of "100", an elapsed 100 still counts as
                // playing and 101 does not.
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
                // Appprogram and game tasks take their phase from the first award type only.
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
     * Returns the user reward for the applicable phase as a string. Billing "0" uses the task's
     * CPA-playable phase, directly for audit tasks and through the first award type for appprogram
     * tasks. Other billing types scan every award type for the phase key recorded in
     * TaskFallPageOpenRecords and take the first award type that has it.
     */
    protected String getUserPhaseMoney(TaskBase taskBase){
        if(taskBase.getBillingType().equals("0")){
            if(taskBase instanceof AuditTaskInfo){
                AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
                PhaseBase phaseBase = auditTaskInfo.getPhaseObj(auditTaskInfo.getCpaCanPlayPhaseObjKey());
                return phaseBase.getUserPhaseMoney();
            }else if(taskBase instanceof AppprogramTaskInfo){
                AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
                if(appprogramTaskInfo.getAwardTypeObjList().size() > 0){
                    AwardType awardType = appprogramTaskInfo.getAwardTypeObjList().get(0);
                    TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(appprogramTaskInfo.getCpaCanPlayPhaseObjKey());
                    return taskPhaseConfig.getUserPhaseMoney();
                }
            }
        }else {
            if(taskBase instanceof AppprogramTaskInfo) {
                AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
                for(int i=0;i<appprogramTaskInfo.getAwardTypeObjList().size();i++){
                    AwardType awardType = appprogramTaskInfo.getAwardTypeObjList().get(i);
                    TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(taskFallPageOpenRecords.getAppprogramPhaseObjKey());
                    if(taskPhaseConfig != null){
                        return taskPhaseConfig.getUserPhaseMoney();
                    }
                }
            } else if(taskBase instanceof GameTaskInfo){
                GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;
                for(int i=0;i<gameTaskInfo.getAwardTypeObjList().size();i++){
                    AwardType awardType = gameTaskInfo.getAwardTypeObjList().get(i);
                    TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(taskFallPageOpenRecords.getGamePhaseObjKey());
                    if(taskPhaseConfig != null){
                        return taskPhaseConfig.getUserPhaseMoney();
                    }
                }
            }
        }
        // Reached for billing "0" with an empty award list, for audit tasks under other billing,
        // when no award type holds the recorded phase, and for any unlisted task class.
        return "0";
    }

    /**
     * Puts the amount and idCard into a raw HashMap, wraps it in a ControlMsgParam and posts it as
     * the message payload.
     */
    protected void sendCardDetection(String money){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap hashMap = new HashMap();
        hashMap.put("money", money);
        hashMap.put("idCard", idCard);
        controlMsgParam.setParam(hashMap);
        Factoray.getInstance().getMsgObject().sendMessage("CardPackDetectionMsg", "", "", controlMsgParam);
    }
}
