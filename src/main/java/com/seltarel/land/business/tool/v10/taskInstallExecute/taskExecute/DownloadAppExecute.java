/*
 * Starts an app download for a task whose billing type is "0" and whose playable phase has a
 * "downloadApp" step that is not already downloading. execute finds that step with getDownAppStep,
 * checks its progress in the DownloadAppProgressRecords tool by the step's objKey, and otherwise
 * posts filled show data in a StartDownloadInstallMsg. Whenever no download message is sent, it
 * calls setExecute(true) instead.
 */
package com.seltarel.land.business.tool.v10.taskInstallExecute.taskExecute;

import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.stepData.AppprogramDownloadAppShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.DownloadAppProgressRecords;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.DownloadAppShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.StepDataBase;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class DownloadAppExecute extends TaskExecuteBase {

    /**
     * Fetched once from the Factoray tool registry in the constructor; isDownloading reads
     * progress from it by step objKey.
     */
    private DownloadAppProgressRecords downloadAppProgressRecords;

    public DownloadAppExecute(){
        downloadAppProgressRecords = (DownloadAppProgressRecords) Factoray.getInstance().getTool("DownloadAppProgressRecords");
    }

    @Override
    public void execute(TaskBase taskBase) {
        // Only billing type "0" looks for a download step; any other billing type simply marks
        // execution as done.
        if(taskBase.getBillingType().equals("0")){
            StepBase stepBase = getDownAppStep(taskBase);
            if(stepBase == null){
                setExecute(true);
                return;
            }
            // A step with an empty objKey has no key to track progress by, so it is treated as
            // done.
            if(SystemTool.isEmpty(stepBase.getObjKey())){
                setExecute(true);
                return;
            }
            // An existing progress record means the download is already under way, so no second
            // start message is sent.
            if(isDownloading(taskBase)){
                setExecute(true);
            }else {
                sendDownloadAppMsg(taskBase, stepBase);
            }
        }else{
            setExecute(true);
        }
    }

    /**
     * Looks the step up again through getStepObjKey, so the result is false when there is no step
     * or its key is empty.
     */
    protected boolean isDownloading(TaskBase taskBase){
        String stepBaseObjKey = getStepObjKey(taskBase);
        if(SystemTool.isEmpty(stepBaseObjKey))
            return false;

        long downLoadT = downloadAppProgressRecords.getDownloadProgress(stepBaseObjKey);
        // Any progress of 0 or more counts as downloading: 0 returns true, -1 returns false.
        if(downLoadT >= 0)
            return true;

        return false;
    }

    /**
     * Returns the first "downloadApp" step in the task's CPA-playable phase, or null. Audit tasks
     * read that phase from the task itself; appprogram tasks read it from the first award type,
     * and an empty award list gives null. Any other task class gives null.
     */
    protected StepBase getDownAppStep(TaskBase taskBase){
        if(taskBase instanceof AuditTaskInfo){
            AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
            PhaseBase phaseBase = auditTaskInfo.getPhaseObj(auditTaskInfo.getCpaCanPlayPhaseObjKey());
            for(int i=0;i<phaseBase.getStepObjList().size();i++){
                StepBase stepBase = phaseBase.getStepObjList().get(i);
                if(stepBase.getStepType().equals("downloadApp")){
                    return stepBase;
                }
            }
        }else if(taskBase instanceof AppprogramTaskInfo){
            AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
            if(appprogramTaskInfo.getAwardTypeObjList().size() > 0){
                AwardType awardType = appprogramTaskInfo.getAwardTypeObjList().get(0);
                TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(appprogramTaskInfo.getCpaCanPlayPhaseObjKey());
                for(int i=0;i<taskPhaseConfig.getStepObjList().size();i++){
                    StepBase stepBase = taskPhaseConfig.getStepObjList().get(i);
                    if(stepBase.getStepType().equals("downloadApp")){
                        return stepBase;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns "" rather than null so the result can go straight to SystemTool.isEmpty.
     */
    protected String getStepObjKey(TaskBase taskBase){
        StepBase stepBase = getDownAppStep(taskBase);
        if(stepBase != null){
            return stepBase.getObjKey();
        }
        return "";
    }

    /**
     * Chooses the show-data class for the task kind, fills it from the step with creatData, then
     * posts it with the message.
     */
    protected void sendDownloadAppMsg(TaskBase taskBase, StepBase stepBase){
        StepDataBase stepDataBase = null;
        if(taskBase instanceof AuditTaskInfo) {
            stepDataBase = new DownloadAppShowData();
        } else if(taskBase instanceof AppprogramTaskInfo) {
            stepDataBase = new AppprogramDownloadAppShowData();
        }
        stepDataBase.creatData(stepBase);
        Factoray.getInstance().getMsgObject().sendMessage("StartDownloadInstallMsg", "", "", stepDataBase);
    }

}
