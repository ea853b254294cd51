/*
 * Drives the detail page of an audit task through a chain of message handlers that share the
 * current task held by the TaskFallPageOpenRecords tool. Opening the page starts task detection
 * and re-initialises the install tooling. A detection-complete message then triggers either a
 * gain-task detail request, for a gain task with no phases, or a download of the task's execution
 * result. A successful result download re-initialises the page and, if detection passed, shows a
 * timeout, other-task or audit-failure popup or starts the install execution. Each failed download
 * shows a confirm tip whose confirm message re-sends the same request.
 */
package com.seltarel.land.business.controller.audit.fallPage.helper.component;

import android.widget.Toast;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.dataSync.bztool.resocurce.FileDownload;
import com.seltarel.land.business.controller.dataSync.helper.component.general.ResourceFileDownloadHandle;
import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.seltarel.land.business.controller.listPage.bztool.audit.TaskExecutionValidationTool;
import com.seltarel.land.business.controller.taskDetection.bztool.TaskDetectionBase;
import com.seltarel.land.business.controller.taskDetection.bztool.TaskDetectionFactory;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.DataSyncTool;
import com.seltarel.land.business.tool.ImageUploadSaveUrlManage;
import com.seltarel.land.business.tool.NeedUpdateTaskListTool;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.TaskPlayInfo;
import com.seltarel.land.business.tool.TaskPlayingVerificationTool;
import com.seltarel.land.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.seltarel.land.business.tool.v10.taskInstallExecute.AppInstallTaskExecuteTool;
import com.seltarel.land.business.tool.v10.taskInstallExecute.taskExecute.TaskInstallExecuteTool;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class FallPageTaskVerificationHandle extends ComponentBase {
    protected String assetApplyIdFlag = "FallPageTaskVerificationHandleAssset";
    protected ArrayList<FileDownload> fileDownloadList = new ArrayList<>();
    /**
     * Id card sent with the task detail sync in sendDataSyncMsg.
     */
    protected String idCard = "fallPageTaskVerificationHandle";
    /**
     * Tags the gain-task detail request, so its success, failure and retry messages are matched by
     * the gain handlers below.
     */
    protected String gainIdCard = "gainFallPageTaskVerificationHandle";
    /**
     * Tags the execution-result sync started by DataSyncTool; the result handlers only react to
     * messages whose flag equals this value.
     */
    protected String syncIdCard = "syncIdCardFallPageTaskVerificationHandle";
    protected TaskExecutionValidationTool taskExecutionValidationToolObj;
    protected PhaseGetStateTool phaseGetStateTool;
    protected TaskFallPageOpenRecords taskFallPageOpenRecords;
    protected TaskDetectionFactory taskDetectionFactory;
    protected NeedUpdateTaskListTool needUpdateTaskListTool;

    /**
     * Tools are fetched from the shared Factoray registry by string key, so this component works
     * on the same instances as the rest of the app; the detection factory is registered under
     * "TaskDetectionTool".
     */
    public FallPageTaskVerificationHandle(){
        this.taskExecutionValidationToolObj = (TaskExecutionValidationTool) Factoray.getInstance().getTool("TaskExecutionValidationTool");
        this.phaseGetStateTool = (PhaseGetStateTool) Factoray.getInstance().getTool("PhaseGetStateTool");
        this.taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        this.taskDetectionFactory = (TaskDetectionFactory) Factoray.getInstance().getTool("TaskDetectionTool");
        this.needUpdateTaskListTool = (NeedUpdateTaskListTool)  Factoray.getInstance().getTool("NeedUpdateTaskListTool");
    }

    /**
     * Offers the message to each handler in turn and stops at the first one that returns true.
     * Every handler returns false when its flag or key does not match, so the order only decides
     * which handler is tried first. The result is true when some handler claimed the message.
     */
    @Override
    public boolean receiveMsg(String flagName, String key, Object msg) {
        boolean isProcess = detectionCompleteMsgHandle(flagName,key,msg);
        if(!isProcess){
            isProcess = resultDownloadSucMsgHandle(flagName,key,msg);
        }
        if(!isProcess){
            isProcess = resultDownloadErrorMsgHandle(flagName,key,msg);
        }
        if(!isProcess){
            isProcess = resultDownloadErrorRetryMsgHandle(flagName,key,msg);
        }
        if(!isProcess){
            isProcess = pageOpenMsgHandle(flagName,key,msg);
        }

        if(!isProcess){
            isProcess = gainDownloadSucMsgHandle(flagName,key,msg);
        }
        if(!isProcess){
            isProcess = gainDownloadErrorMsgHandle(flagName,key,msg);
        }
        if(!isProcess){
            isProcess = gainDownloadErrorRetryMsgHandle(flagName,key,msg);
        }
        if(!isProcess){
            isProcess = reTryInitMsgHandle(flagName,key,msg);
        }
        return isProcess;
    }

    /**
     * Reacts only to the page-open message from the SDK detail page. A null current task still
     * claims the message but does nothing; a task whose type is not "audit" leaves it unclaimed.
     */
    protected boolean pageOpenMsgHandle(String flagName, String key, Object msg){
        boolean isProcess = false;
        if(!flagName.equals("51星球SDK详情页") || !key.equals("PAGE_OPEN")){
            return false;
        }
        isProcess = true;
        // Re-reads the record tool from the registry before using it, so the field tracks the
        // registry's current instance.
        this.taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        TaskBase taskBase = this.taskFallPageOpenRecords.getTaskBase();
        if(taskBase == null){
            return isProcess;
        }
        String taskType = taskBase.getObjTypeKey();
        if(!taskType.equals("audit")){
            return false;
        }

        // Detection runs asynchronously; its completion comes back as TaskDetectionCompleteMsg,
        // which detectionCompleteMsgHandle turns into the data requests.
        this.taskDetectionFactory.startDetection(taskBase);
        TaskInstallExecuteTool taskInstallExecuteTool = (TaskInstallExecuteTool) Factoray.getInstance().getTool("TaskInstallExecuteTool");
        taskInstallExecuteTool.initData();

        // Closes the loading view and asks the page to initialise before any data has arrived.
        sendInitMsg();
        return isProcess;
    }

    /**
     * Builds the task type label from billing type, cpd flag and object type through
     * TaskToTicketHandleTool.
     */
    private String getTaskTypeDes(TaskBase taskBase){
        TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
        String taskTypeDes = taskToTicketHandleTool.getTaskTypeDes(taskBase.getBillingType(),taskBase.isCpd(),taskBase.getObjTypeKey());
        return taskTypeDes;
    }

    /**
     * Asks TaskToTicketHandleTool whether the given theme uses the ticket display.
     */
    private boolean judgeTicketIsShow(String theme){
        TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
        return taskToTicketHandleTool.getTaskChangeTicket(theme);
    }

    /**
     * Matches on the key alone and then requires the flag to equal the current task's objKey, so
     * completions for other tasks pass on unclaimed. Only audit tasks with billing type "0" are
     * handled here.
     */
    protected boolean detectionCompleteMsgHandle(String flagName, String key, Object msg){
        boolean isProcess = false;
        if(!key.equals("TaskDetectionCompleteMsg")){
            return isProcess;
        }
        this.taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        TaskBase taskBase = this.taskFallPageOpenRecords.getTaskBase();
        if(taskBase == null){
            return isProcess;
        }
        if(!taskBase.getBillingType().equals("0")){
            return isProcess;
        }
        if(!taskBase.getObjTypeKey().equals("audit")){
            return false;
        }
        if(flagName.equals(taskBase.getObjKey())){
            isProcess = true;
            // Detection is done, so the page can now request its task data.
            openPageHelper();
        }
        return isProcess;
    }

    /**
     * Handles a successful sync reply for the execution result. The message must be a HashMap of
     * strings; any exception from the cast or the steps after it ends in an error tip instead of
     * escaping.
     */
    protected boolean resultDownloadSucMsgHandle(String flagName, String key, Object msg){
        boolean isProcess = false;
        if(!flagName.equals(this.syncIdCard) || !key.equals("DataSynchronizerDowload")){
            return false;
        }
        isProcess = true;
        try {
            HashMap<String,String> dataInfo = (HashMap<String, String>) msg;
            // Only errCode "10000" counts as success; any other code sends the user back with the
            // server's errMsg.
            if(Objects.equals(dataInfo.get("errCode"), "10000")) {

                // The page is re-initialised before the detection checks, so it refreshes even
                // when execution is not started below.
                sendInitMsg();
                TaskDetectionBase taskDetectionBase = this.taskDetectionFactory.getResult(this.taskFallPageOpenRecords.getTaskBase());
                // No result or a detection still running stops here; a later retry re-checks
                // through retryInitPageHelper.
                if(taskDetectionBase == null || taskDetectionBase.isRun()){
                    return isProcess;
                }
                if(taskDetectionBase.getResult() != TaskDetectionBase.Result.PASS){
                    return isProcess;
                }
                // Execution state decides the branch: TimeOut and OtherTask each show their own
                // popup.
                int code = this.taskExecutionValidationToolObj.getTaskExecutionState((AuditTaskInfo) this.taskFallPageOpenRecords.getTaskBase());
                if(code == TaskExecutionValidationTool.State.TimeOut){
                    taskTimeOutPop();
                }else if(code == TaskExecutionValidationTool.State.OtherTask){
                    otherPlayingTaskPop();
                }else{
                    // The audit-failure check runs for every remaining code, negative ones
                    // included, and may show its own popup. Install execution starts only when the
                    // code is zero or above and no failure popup was shown.
                    boolean isAuditFail = auditFailHandle();
                    if(code >= 0 && !isAuditFail ){
                        AppInstallTaskExecuteTool appInstallTaskExecuteTool = (AppInstallTaskExecuteTool) Factoray.getInstance().getTool("AppInstallTaskExecuteTool");
                        appInstallTaskExecuteTool.startExecute(this.taskFallPageOpenRecords.getTaskBase());
                    }
                }
            }else {
                UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                uiManager.backPage();
                Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), dataInfo.get("errMsg"), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception err){
            showErrTips("我玩过的数据同步处理类","我玩过的数据同步处理类 - 加载数据网络请求成功消息处理 - 消息参数错误");
        }
        return isProcess;
    }

    protected boolean resultDownloadErrorMsgHandle(String flagName, String key, Object msg){

        if(!flagName.equals(this.syncIdCard) || !key.equals("DataSynchronizerDowloadFail")){
            return false;
        }
        // Closes the loading view first so the error tip is not hidden behind it.
        loaddingClose();
        // Passed as user data on the tip; the retry handler below listens for "PopProcess" with
        // this string plus "_确定消息" as its key.
        String userData =this.syncIdCard + "_stateMachine_reuqest_error";
        TipsManage bussiness = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        bussiness.setTipsInfo("网络异常，请重试！");
        bussiness.setSureText("确定");
        bussiness.setUserData(userData);
        bussiness.showSureTipsPage();
        bussiness.clearPopupInfo();
        return true;
    }

    protected boolean resultDownloadErrorRetryMsgHandle(String flagName, String key, Object msg){
        // Confirming the network-error tip of the result sync repeats that sync.
        if(!flagName.equals("PopProcess") || !key.equals(this.syncIdCard + "_stateMachine_reuqest_error_确定消息")){
            return false;
        }
        sendTaskExecuteResultInfoManageSyncMsg();
        return true;
    }


    /**
     * Handles a successful gain-task detail reply. As with the result handler, a wrong message
     * type is caught and shown as an error tip.
     */
    protected boolean gainDownloadSucMsgHandle(String flagName, String key, Object msg){
        boolean isProcess = false;
        if(!flagName.equals(this.gainIdCard) || !key.equals("DataSynchronizerDowload")){
            return false;
        }
        isProcess = true;
        try {
            HashMap<String,String> dataInfo = (HashMap<String, String>) msg;
            if(Objects.equals(dataInfo.get("errCode"), "10000")) {
                TaskBase taskBase = this.taskFallPageOpenRecords.getTaskBase();
                // The same task object is read again after the reply. An audit task that still has
                // no phases, or a task that is not an AuditTaskInfo at all, sends the user back
                // with a toast.
                if(taskBase instanceof AuditTaskInfo){
                    AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
                    if(auditTaskInfo.getPhaseObjList().isEmpty()){
                        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                        uiManager.backPage();
                        Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), "请选择其他任务试试吧！", Toast.LENGTH_SHORT).show();
                        return isProcess;
                    }

                }else {
                    UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                    uiManager.backPage();
                    Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), "手速太快，请重试！", Toast.LENGTH_SHORT).show();
                    return isProcess;
                }
                // The task now has phases, so the flow continues with the same execution-result
                // sync that openPageHelper uses for tasks that need no gain step.
                sendTaskExecuteResultInfoManageSyncMsg();
            }else {
                UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                uiManager.backPage();
                Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), dataInfo.get("errMsg"), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception err){
            showErrTips("我玩过的数据同步处理类","我玩过的数据同步处理类 - 加载数据网络请求成功消息处理 - 消息参数错误");
        }
        return isProcess;
    }

    /**
     * Network failure of the gain request: shows a confirm tip tagged with the gain id card, so
     * that only gainDownloadErrorRetryMsgHandle reacts to its confirm.
     */
    protected boolean gainDownloadErrorMsgHandle(String flagName, String key, Object msg){

        if(!flagName.equals(this.gainIdCard) || !key.equals("DataSynchronizerDowloadFail")){
            return false;
        }
        loaddingClose();
        String userData = this.gainIdCard + "_stateMachine_reuqest_error";
        TipsManage bussiness = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        bussiness.setTipsInfo("网络异常，请重试！");
        bussiness.setSureText("确定");
        bussiness.setUserData(userData);
        bussiness.showSureTipsPage();
        bussiness.clearPopupInfo();
        return true;
    }

    protected boolean gainDownloadErrorRetryMsgHandle(String flagName, String key, Object msg){
        // Confirming the gain network-error tip re-sends the gain request.
        if(!flagName.equals("PopProcess") || !key.equals(this.gainIdCard + "_stateMachine_reuqest_error_确定消息")){
            return false;
        }
        sendGainTaskInfoSyncMsg();
        return true;
    }

    /**
     * Shows the switch popup only when TaskPlayingVerificationTool reports a playing task and that
     * task can be found in its model; the download list is cleared in every case.
     */
    protected void otherPlayingTaskPop(){
        TaskPlayingVerificationTool taskPlayingVerificationTool = (TaskPlayingVerificationTool) Factoray.getInstance().getTool("TaskPlayingVerificationTool");
        TaskPlayInfo taskPlayInfo = taskPlayingVerificationTool.isOtherTaskPlaying();
        if(taskPlayInfo != null){
            TaskBase taskBase = getTaskBase(taskPlayInfo);
            if(taskBase != null) {
                sendOpenOtherTaskPopMsg(taskBase);
            }
        }
        this.fileDownloadList.clear();
    }

    /**
     * Retry message sent by the page with flag "FallPageId".
     */
    protected boolean reTryInitMsgHandle(String flagName, String key, Object msg){
        if(!flagName.equals("FallPageId") || !key.equals("FallPageRetryMsg")){
            return false;
        }
        retryInitPageHelper();
        return true;
    }

    /**
     * A gain task with an empty phase list must first fetch its details; all other tasks go
     * straight to the result sync. The AuditTaskInfo cast is only evaluated when isGainTask() is
     * true, because of the short-circuit and.
     */
    protected void openPageHelper(){
        if(this.taskFallPageOpenRecords.getTaskBase().isGainTask() && ((AuditTaskInfo)this.taskFallPageOpenRecords.getTaskBase()).getPhaseObjList().isEmpty()){
            sendGainTaskInfoSyncMsg();
        }else{
            sendTaskExecuteResultInfoManageSyncMsg();
        }
    }

    /**
     * Re-sends the task detail sync, then re-checks the detection result as it stands now. This
     * path shows the timeout or other-task popup and still runs the audit-failure check after it,
     * but never starts the install.
     */
    protected void retryInitPageHelper(){
        sendDataSyncMsg();
        TaskDetectionBase taskDetectionBase = this.taskDetectionFactory.getResult(this.taskFallPageOpenRecords.getTaskBase());
        if(taskDetectionBase == null || taskDetectionBase.isRun()){
            return;
        }
        if(taskDetectionBase.getResult() != TaskDetectionBase.Result.PASS){
            return;
        }
        int code = this.taskExecutionValidationToolObj.getTaskExecutionState((AuditTaskInfo) this.taskFallPageOpenRecords.getTaskBase());
        if(code == TaskExecutionValidationTool.State.TimeOut){
            taskTimeOutPop();
        }else if(code == TaskExecutionValidationTool.State.OtherTask){
            otherPlayingTaskPop();
        }
        auditFailHandle();
    }


    /**
     * Returns true when a failure popup was shown. Only the retryable and non-retryable
     * audit-failure states of the current phase lead to a popup; every other state returns false.
     */
    protected boolean auditFailHandle(){
        PhaseBase phaseBase = this.phaseGetStateTool.getNowExecutePhase((AuditTaskInfo) this.taskFallPageOpenRecords.getTaskBase());
        int phaseExeState = this.phaseGetStateTool.getPhaseExeState(phaseBase);
        if(phaseExeState == PhaseGetStateTool.State.auditFailCanReTry){
            // For a retryable failure the saved image upload list is emptied before the server's
            // failure description is shown.
            ImageUploadSaveUrlManage tool = (ImageUploadSaveUrlManage) Factoray.getInstance().getTool("ImageUploadSaveUrlManage");
            tool.getList().clear();
            sendOpenAuditFailPop(this.phaseGetStateTool.getAuditFailDes(phaseBase));
            return true;
        }else if(phaseExeState == PhaseGetStateTool.State.auditFailNoCanReTry){
            sendOpenAuditFailPop("审核失败，请更换其他任务！");
            return true;
        }
        return false;
    }

    /**
     * Opens the one-button popup with the given text and a fixed button label.
     */
    protected void sendOpenAuditFailPop(String des){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String,String> param = new HashMap<String,String>();
        param.put("des",des);
        param.put("buttonDes","我知道了");
        controlMsgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage("PopOneButtonOpenMsg","PopOneButtonId","",controlMsgParam);
    }

    protected void taskTimeOutPop(){
        Factoray.getInstance().getMsgObject().sendMessage("PopTimeOutOpenMsg","PopTimeOutId","","");
    }

    /**
     * Registers the other task with NeedUpdateTaskListTool, then fills the switch popup with its
     * icon, name and reward. The reward is converted to gold by BzSystemTool and followed by the
     * media's virtual currency name.
     */
    protected void sendOpenOtherTaskPopMsg(TaskBase tasBase){
        this.needUpdateTaskListTool.addUpdateTask(tasBase);
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String,String> param = new HashMap<String,String>();
        param.put("imageUrl",tasBase.getTaskIconOnlineUrl());
        param.put("taskName",tasBase.getTaskName());
        param.put("taskMoney", BzSystemTool.moneyToGold(tasBase.getUserRewardMoney()) + mediaInfoManage.getVirtualCurrencyName());
        controlMsgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage("PopSwitchPageOpenMsg","PopSwitchPageId","",controlMsgParam);
    }

    /**
     * Builds the model key as type_vendor_task_suffix and looks it up in the manager for that
     * type. For example "audit", "v1", "t9" gives "audit_v1_t9_TaskBase" in "VendorPublishManage".
     * Any type other than "appprogram" or "audit" is treated as a game task.
     */
    protected TaskBase getTaskBase(TaskPlayInfo taskPlayInfo){
        if(taskPlayInfo.getObjectTypeKey().equals("appprogram")){
            String modelKey = taskPlayInfo.getObjectTypeKey() + "_" + taskPlayInfo.getVendorKey() + "_" + taskPlayInfo.getTaskKey() +"_AppprogramTaskInfo";
            AppprogramTaskManage manage = (AppprogramTaskManage)Factoray.getInstance().getModel("AppprogramTaskManage");
            return manage.getTaskObj(modelKey);
        }else if(taskPlayInfo.getObjectTypeKey().equals("audit")){
            String modelKey = taskPlayInfo.getObjectTypeKey() + "_" + taskPlayInfo.getVendorKey() + "_" + taskPlayInfo.getTaskKey() +"_TaskBase";
            AuditTaskManage manage = (AuditTaskManage)Factoray.getInstance().getModel("VendorPublishManage");
            return manage.getTaskObj(modelKey);
        }else {
            String modelKey = taskPlayInfo.getObjectTypeKey() + "_" + taskPlayInfo.getVendorKey() + "_" + taskPlayInfo.getTaskKey() +"_GameTaskInfo";
            GameTaskManage manage = (GameTaskManage)Factoray.getInstance().getModel("GameTaskConfigManage");
            return manage.getTaskObj(modelKey);
        }
    }

    /**
     * Sends the download flag to ResourceFileDownloadHandle through the
     * "ResourceFileDwonloadSucClearStart" message.
     */
    protected void sendDownloadFinishHandle(String downloadFlag){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String,String> param = new HashMap<String,String>();
        param.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG,downloadFlag);
        controlMsgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage("ResourceFileDwonloadSucClearStart","ResourceFileDownloadHandle","",controlMsgParam);
    }

    /**
     * Shows the loading view and asks the HTTP layer for the task detail sync, tagged with idCard.
     * The object type is fixed to "audit", and vendor, task and object keys come from the current
     * task record.
     */
    protected void sendDataSyncMsg(){

        loaddingShow("加载中...");
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String,String> param = new HashMap<String,String>();
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        param.put("idCard", idCard);
        param.put("objectTypeKey","audit");
        param.put("mediaKey",mediaInfoManage.getMediaKey());
        param.put("mediaProductID",mediaInfoManage.getAppKey());
        param.put("vendorKey",taskFallPageOpenRecords.getTaskBase().getVendorKey());
        param.put("taskKey",taskFallPageOpenRecords.getTaskBase().getTaskKey());
        param.put("taskObjKey",taskFallPageOpenRecords.getTaskBase().getObjKey());
        controlMsgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiTaskDetailDataSync","",controlMsgParam);
    }

    /**
     * Sends the gain-task detail request tagged with gainIdCard; its reply reaches
     * gainDownloadSucMsgHandle or gainDownloadErrorMsgHandle.
     */
    protected void sendGainTaskInfoSyncMsg(){
        loaddingShow("加载中...");
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String,String> param = new HashMap<String,String>();
        param.put("idCard",this.gainIdCard);
        param.put("mediaKey",mediaInfoManage.getMediaKey());
        param.put("mediaProductID",mediaInfoManage.getAppKey());
        param.put("objTypeKey",taskFallPageOpenRecords.getTaskBase().getObjTypeKey());
        param.put("vendorKey",taskFallPageOpenRecords.getTaskBase().getVendorKey());
        param.put("taskKey",taskFallPageOpenRecords.getTaskBase().getTaskKey());
        controlMsgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiGainTaskDetailSyncMsg","",controlMsgParam);
    }

    /**
     * Downloads the task's execution result through DataSyncTool into the model keyed objKey +
     * "_TaskExecuteResultInfo". The reply carries syncIdCard and is picked up by the result
     * handlers. init() is called first so the builder starts from fresh state before the
     * parameters are set.
     */
    protected void sendTaskExecuteResultInfoManageSyncMsg(){
        TaskBase taskBase = this.taskFallPageOpenRecords.getTaskBase();
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        dataSyncTool.init()
                .setSyncIdCard(this.syncIdCard)
                .addParameter("objectTypeKey",taskBase.getObjTypeKey())
                .addParameter("mediaKey",mediaInfoManage.getMediaKey())
                .addParameter("mediaProductID",mediaInfoManage.getAppKey())
                .addParameter("taskKey",taskBase.getTaskKey())
                .addParameter("vendorKey",taskBase.getVendorKey())
                .setModelKey(taskBase.getObjKey() + "_TaskExecuteResultInfo")
                .setSyncType("download")
                .startSync();
    }

    /**
     * Closes any loading view before the page starts initialising.
     */
    protected void sendInitMsg() {
        loaddingClose();
        Factoray.getInstance().getMsgObject().sendMessage("FallPageInitStartMsg","FallPageId","","");
    }

}
