/*
 * Runs the eligibility check for a CPA task and reports a pass or no-pass result with an error
 * text. A task the user is replaying passes at once. A task installed today or already in progress
 * is checked by sending a progress-verify download request. Any other task runs CpaLocalDetection
 * first and then the server check, whose CpaServerDetection reports back through complete. Replies
 * come through receiveMsg and are matched by the idCard suffix sent with each request:
 * "_TaskDetectionBase" for the progress verify and "_1_TaskDetectionBase" for the cancel upload.
 * For a progress task that does not pass, another playing task's progress may be cancelled before
 * the completion message is sent.
 */
package com.seltarel.land.business.controller.taskDetection.bztool.cpa;

import com.seltarel.land.business.controller.listPage.bztool.TaskCanExecuteTool;
import com.seltarel.land.business.controller.listPage.bztool.TaskVerifyTool;
import com.seltarel.land.business.controller.taskDetection.bztool.TaskDetectionBase;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.general.taskStateVerify.TaskProgressVerifyInfo;
import com.seltarel.land.business.model.noPlayInfo.NoPlayByDayStorage;
import com.seltarel.land.business.model.noPlayInfo.NoPlayConfig;
import com.seltarel.land.business.model.noPlayInfo.NoPlayInfo;
import com.seltarel.land.business.tool.NeedUpdateTaskListTool;
import com.seltarel.land.business.tool.TaskPlayInfo;
import com.seltarel.land.business.tool.TaskPlayingVerificationTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Map;

/*
* CPA任务检测
* */
public class CpaTaskDetection extends TaskDetectionBase implements TaskDetectionBase.DetectionCallBack{

    /**
     * Tools and models are looked up by key from the Factoray registry once, in the constructor,
     * and reused by every check and request below.
     */
    private TaskVerifyTool taskVerifyTool;
    protected TaskCanExecuteTool tool;
    protected MediaInfoManage mediaInfoManage;
    protected NoPlayConfig noPlayConfig;
    protected NoPlayByDayStorage noPlayByDayStorage;

    public CpaTaskDetection(TaskBase taskBase) {
        super(taskBase);
        taskVerifyTool=(TaskVerifyTool) Factoray.getInstance().getTool("TaskVerifyTool");
        tool=(TaskCanExecuteTool) Factoray.getInstance().getTool("TaskCanExecuteTool");
        mediaInfoManage=(MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
        noPlayConfig=(NoPlayConfig)Factoray.getInstance().getModel("NoPlayConfig");
        noPlayByDayStorage=(NoPlayByDayStorage)Factoray.getInstance().getModel("NoPlayByDayStorage");
    }

    @Override
    public boolean receiveMsg(String toCode, String msgCode, Object param) {
        boolean isExecute=super.receiveMsg(toCode,msgCode,param);
        if(!isExecute){
            isExecute=syncSucMsgHandle(toCode,msgCode,param);
        }
        if(!isExecute){
            isExecute=syncErrorMsgHandle(toCode,msgCode,param);
        }
        if(!isExecute){
            isExecute=cancelSyncSucMsgHandle(toCode,msgCode,param);
        }
        if(!isExecute){
            isExecute=cancelSyncErrorMsgHandle(toCode,msgCode,param);
        }
        return isExecute;
    }

    /**
     * Handles a successful cancel upload, whose toCode carries the "_1_" suffix that the cancel
     * senders pass as idCard. Both progress-task lists are cleared, then completion is reported
     * with the result and error already set by syncSucMsgHandle.
     */
    protected boolean cancelSyncSucMsgHandle(String toCode, String msgCode, Object param){
        if(toCode.equals(taskObjKey+"_1_TaskDetectionBase")&&msgCode.equals("DataSynchronizerUpload")){
            UserProgressAppprogramTaskManage userProgressAppprogramTaskManage=(UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            userProgressAppprogramTaskManage.clearList();

            UserProgressAuditTaskManage userProgressAuditTaskManage=(UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage");
            userProgressAuditTaskManage.clearList();
            detectionCompleteHandle();
            return true;
        }
        return false;
    }

    /**
     * A failed cancel upload overwrites any earlier error with the fixed network-error text and
     * reports no-pass.
     */
    protected boolean cancelSyncErrorMsgHandle(String toCode, String msgCode, Object param){
        if(toCode.equals(taskObjKey+"_1_TaskDetectionBase")&&msgCode.equals("DataSynchronizerUploadFail")){
            error="网络异常";
            result=Result.NoPASS;
            detectionCompleteHandle();
            return true;
        }
        return false;
    };

    /**
     * Handles the progress-verify reply requested by sendTaskProgressMsg. The verify info is read
     * from the registry under the task's object key plus "_TaskProgressVerifyInfo", and code "1"
     * passes. Any other code fails. The error then comes from the no-play config when an error key
     * is present, otherwise from the reply's message, and an error set earlier is kept.
     */
    protected boolean syncSucMsgHandle(String toCode, String msgCode, Object param){
        if(toCode.equals(taskObjKey+"_TaskDetectionBase")&&msgCode.equals("DataSynchronizerDowload")){
            String taskProgressVerifyInfoKey=this.taskBase.getObjKey()+"_TaskProgressVerifyInfo";
            TaskProgressVerifyInfo taskProgressVerifyInfo=(TaskProgressVerifyInfo) Factoray.getInstance().getModel(taskProgressVerifyInfoKey);
            if(taskProgressVerifyInfo.getCode().equals("1")){
                result=Result.PASS;
            }else{
                if(!SystemTool.isEmpty(taskProgressVerifyInfo.getErrorKey())){
                    noPlayHandle(taskProgressVerifyInfo.getErrorKey());
                }else{
                    String msg=taskProgressVerifyInfo.getMsg();
                    if(SystemTool.isEmpty(error)){
                        error=msg;
                    }
                }
                result=Result.NoPASS;
            }
            // Completion goes through syncCompleteHandle, which may first cancel another task's
            // progress instead of reporting at once.
            syncCompleteHandle();
            return true;
        }
        return false;
    }

    protected boolean syncErrorMsgHandle(String toCode, String msgCode, Object param){
        // A failed progress-verify download reports no-pass with the network-error text straight
        // away and skips syncCompleteHandle.
        if(toCode.equals(taskObjKey+"_TaskDetectionBase")&&msgCode.equals("DataSynchronizerDowloadFail")){
            error="网络异常";
            result=Result.NoPASS;
            detectionCompleteHandle();
            return true;
        }
        return false;
    }

    @Override
    protected void register() {
        // Builds the two detectors that the base class drives. The server detector gets this
        // object as its callback, so its result arrives through complete.
        localDetectionObj=new CpaLocalDetection(this.taskBase);
        serverDetectionObj=new CpaServerDetection(this.taskBase,this);
    }

    @Override
    protected void startDetectionHandle(){
        // A replay by the user passes without any local or server check, and isRun is cleared
        // before completion is reported.
        if(taskVerifyTool.isUserRePlay(this.taskBase)){
            result=Result.PASS;
            isRun=false;
            detectionCompleteHandle();
            return;
        }
        // Tasks installed today or already in progress skip the local and normal server checks and
        // are verified only through the progress request. Its reply arrives in syncSucMsgHandle or
        // syncErrorMsgHandle.
        if(noDetectionVerifyTool.isTodayInstall(this.taskBase)||noDetectionVerifyTool.isProgressTask(this.taskBase)){
            sendTaskProgressMsg(this.taskBase);
        }else{
            // The local checks gate the server check. On a local failure, the local detector's
            // error is copied and no-pass is reported without sending any request.
            if(localDetectionObj.startDetection()){
                startServerDetection();
            }else{
                error=localDetectionObj.getError();
                result=Result.NoPASS;
                detectionCompleteHandle();
            }
        }
    }

    protected void syncCompleteHandle(){
        // A result of 0 is reported directly. Any other result is also reported directly unless
        // the task is a progress task, in which case cancelProgressHandle runs first.
        if(result==0){
            detectionCompleteHandle();
        }else{
            if(noDetectionVerifyTool.isProgressTask(taskBase)){
                cancelProgressHandle();
            }else{
                detectionCompleteHandle();
            }
        }

    }

    /**
     * Asks TaskPlayingVerificationTool for another task that is playing and sends the cancel
     * upload that matches its type, "appprogram" or "audit". Completion then waits for the cancel
     * reply. When no other task is playing, completion is reported at once.
     */
    protected void cancelProgressHandle(){
        TaskPlayingVerificationTool taskPlayingVerificationTool=(TaskPlayingVerificationTool)Factoray.getInstance().getTool("TaskPlayingVerificationTool");
        TaskPlayInfo taskPlayInfo= taskPlayingVerificationTool.isOtherTaskPlaying();
        if(taskPlayInfo!=null){
            if(taskPlayInfo.getObjectTypeKey().equals("appprogram")){
                sendAppprogramCancelTaskMsg(taskObjKey+"_1_TaskDetectionBase");
            }else if(taskPlayInfo.getObjectTypeKey().equals("audit")){
                sendCancelTaskMsg(taskObjKey+"_1_TaskDetectionBase");
            }
        }else{
            detectionCompleteHandle();
        }
    }

    /**
     * Builds the appprogram cancel request from the first entry of the appprogram progress list,
     * so that list must hold at least one task. This task's key is queued in
     * NeedUpdateTaskListTool before the upload is sent, and the given idCard routes the reply back
     * to the cancel handlers.
     */
    protected void sendAppprogramCancelTaskMsg(String idCard){
        UserProgressAppprogramTaskManage userProgressAppprogramTaskManage=(UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
        UserProgressAppprogramTask userProgressAppprogramTask=userProgressAppprogramTaskManage.getProgressTaskList().get(0);

        NeedUpdateTaskListTool needUpdateTaskListTool=(NeedUpdateTaskListTool)Factoray.getInstance().getTool("NeedUpdateTaskListTool");
        needUpdateTaskListTool.addUpdateTask(this.taskObjKey);

        ControlMsgParam param=new ControlMsgParam();
        Map<String,Object> contorlParam=new HashMap<>();
        contorlParam.put("idCard",idCard);
        contorlParam.put("vendorKey",userProgressAppprogramTask.getVendorKey());
        contorlParam.put("objectTypeKey", userProgressAppprogramTask.getObjectTypeKey());
        contorlParam.put("taskKey",userProgressAppprogramTask.getTaskKey());
        contorlParam.put("mediaKey",userProgressAppprogramTask.getMediaKey());
        contorlParam.put("mediaProductID",userProgressAppprogramTask.getMediaProductId());
        contorlParam.put("taskStageObjectKey",userProgressAppprogramTask.getApplyTaskStageObjectKey());
        param.setParam(contorlParam);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload","HttpApiAppprogramCancelTaskDataSync","",param);
    }

    /**
     * Builds the same request as sendAppprogramCancelTaskMsg, taken from the first audit progress
     * task and sent as an audit cancel.
     */
    protected void sendCancelTaskMsg(String idCard){
        UserProgressAuditTaskManage userProgressAuditTaskManage=(UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage");
        UserProgressAuditTask userProgressAuditTask=userProgressAuditTaskManage.getProgressTaskList().get(0);

        NeedUpdateTaskListTool needUpdateTaskListTool=(NeedUpdateTaskListTool)Factoray.getInstance().getTool("NeedUpdateTaskListTool");
        needUpdateTaskListTool.addUpdateTask(this.taskObjKey);

        ControlMsgParam param=new ControlMsgParam();
        Map<String,Object> contorlParam=new HashMap<>();
        contorlParam.put("idCard",idCard);
        contorlParam.put("vendorKey",userProgressAuditTask.getVendorKey());
        contorlParam.put("objectTypeKey", userProgressAuditTask.getObjectTypeKey());
        contorlParam.put("taskKey",userProgressAuditTask.getTaskKey());
        contorlParam.put("mediaKey",userProgressAuditTask.getMediaKey());
        contorlParam.put("mediaProductID",userProgressAuditTask.getMediaProductId());
        contorlParam.put("taskStageObjectKey",userProgressAuditTask.getApplyTaskStageObjectKey());
        param.setParam(contorlParam);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload","HttpApiCancelTaskDataSync","",param);
    }

    @Override
    public void detectionCompleteHandle() {
        sendCompleteMsg();
    }

    @Override
    public void complete(int result, String error) {
        this.result=result;
        this.error=error;
        detectionCompleteHandle();
    }

    /**
     * Sends the progress-verify download for the given task. The "_TaskDetectionBase" suffix in
     * idCard is what syncSucMsgHandle and syncErrorMsgHandle match on. Media keys come from
     * MediaInfoManage, and phaseObjKey falls back to an empty string when SystemTool.isEmpty
     * reports the task's CPA playable phase key as empty.
     */
    protected void sendTaskProgressMsg(TaskBase taskBase){
        tool.isTaskNowCanPlay(taskBase);
        ControlMsgParam param=new ControlMsgParam();
        Map<String,Object> contorlParam=new HashMap<>();
        param.setParam(contorlParam);
        contorlParam.put("idCard",this.taskObjKey+"_TaskDetectionBase");
        contorlParam.put("objectTypeKey",taskBase.getObjTypeKey());
        contorlParam.put("mediaKey",this.mediaInfoManage.getMediaKey());
        contorlParam.put("mediaProductID",this.mediaInfoManage.getAppKey());
        contorlParam.put("vendorKey",taskBase.getVendorKey());
        contorlParam.put("taskKey",taskBase.getTaskKey());
        contorlParam.put("taskObjKey",taskBase.getObjKey());
        contorlParam.put("phaseObjKey",!SystemTool.isEmpty(taskBase.getCpaCanPlayPhaseObjKey())?taskBase.getCpaCanPlayPhaseObjKey():"");
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiTaskProgressStateVerifyDataSync","",param);
    }

    /**
     * Turns an error key into an error text. The no-play config's tips text is used only when no
     * error is set yet, so the first error wins. When the config entry is marked for writing, the
     * key is stored per day against this task's object key. With no config entry and no earlier
     * error, a fixed default message is used.
     */
    protected void noPlayHandle(String errorKey){
        NoPlayInfo noPlayInfo=this.noPlayConfig.getNoPlayInfo(errorKey);
        if(noPlayInfo!=null){
            String msg=noPlayInfo.getTipsDesc();
            if(SystemTool.isEmpty(error)){
                error=msg;
            }
            if(noPlayInfo.isWriteFile()){
                this.noPlayByDayStorage.addNoPlay(taskBase.getObjKey(),errorKey);
            }
        }
        if(SystemTool.isEmpty(error)){
            error="今日任务已抢光，请明日早点试试吧";
        }
    }

}
