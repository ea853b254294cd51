/*
 * Drives cancellation of the user's in-progress audit task from the task detail page through a
 * chain of message handlers. A click on the cancel button opens a confirmation popup. Confirming
 * it sends a cancel request built from the first entry of the progress task list. The reply comes
 * back with cancelTaskIdCard as its sender and goes to the success or failure handler. Success
 * reports statistics, clears the progress list, reinitialises the page, counts the cancellation
 * and may leave the page; failure offers a retry that resends the same request, and a loading
 * indicator stays up while a request is in flight.
 */
package com.seltarel.land.business.controller.audit.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.listPage.bztool.audit.TaskCancelRecordTool;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class CancelTaskClickHandle extends ComponentBase {
    //region 属性

    protected String cancelTaskIdCard = "FallPageButtonHandleCancelTaskIdCard";

    /**
     * Holds the task base of the open page; its type key gates the click handlers and its object
     * key keys the cancellation count and statistics.
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = 
    (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    /**
     * Supplies the in-progress task whose keys form the cancel request; the list is cleared after
     * a successful cancel.
     */
    protected UserProgressAuditTaskManage userProgressTaskManage = 
    (UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage");
    protected MediaInfoManage mediaInfoManage = 
    (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
    
    //endregion

    //region Override

    @Override
    public boolean receiveMsg(String msgSender, String msgName, Object data) {
        boolean isHandle = false;
        // Handlers are tried in turn and the first that returns true stops the chain; each checks
        // its own sender and message name, so at most one of them acts on a given message.
        isHandle = cancelTaskSucHandle(msgSender, msgName, data);

        if (!isHandle) {
            isHandle = cancelTaskFailHandle(msgSender, msgName, data);
        }

        if (!isHandle) {
            isHandle = cancelTaskReTryHandle(msgSender, msgName, data);
        }

        if (!isHandle) {
            isHandle = cancelTaskClickMsgHandle(msgSender, msgName, data);
        }

        if (!isHandle) {
            isHandle = cancelClickMsgHandle(msgSender, msgName, data);
        }

        return isHandle;
    }

    protected boolean cancelTaskClickMsgHandle(String msgSender, String msgName, Object data) {
        boolean isHandle = false;
        if(!msgSender.equals("51星球SDK详情页-取消任务") || !msgName.equals("MSG_CLICK")){
            return isHandle;
        }

        // Clicks on a task whose type is not audit return false, leaving the message unhandled.
        if (!isAuditType()) {
            return false;
        }

        sendOpenCancelPopMsg();
        isHandle = true;
        return isHandle;
    }

    protected boolean cancelClickMsgHandle(String msgSender, String msgName, Object data) {
        boolean isHandle = false;
        if(!msgSender.equals("PopCancelTaskTipsPopId") || !msgName.equals("PopCancelTaskTipsPopUploadClickMsg")){
            return isHandle;
        }

        if (!isAuditType()) {
            return false;
        }

        // Reached after the user confirms the popup; cancelHelper checks that there is a task to
        // cancel before sending the request.
        cancelHelper();
        isHandle = true;
        return isHandle;
    }

    protected boolean cancelTaskSucHandle(String msgSender, String msgName, Object data) {
        boolean isHandle = false;
        if(!msgSender.equals(cancelTaskIdCard) || !msgName.equals("DataSynchronizerUpload")){
            return isHandle;
        }

        // The loading shown by sendCancelTaskMsg is closed before the reply is inspected, whatever
        // its result.
        loaddingClose();
        // Cast failures, such as data not being a HashMap or errCode not being a String, are
        // caught and ignored, so no tip is shown for them.
        try{
            HashMap mapData = (HashMap)data;
            // An errCode of "10000" marks success; Objects.equals also lets a missing errCode fall
            // into the error branch instead of throwing.
            if(Objects.equals(mapData.get("errCode"), "10000")){
                cancelNetWordSucSyncHandle();
            }
            else{
                // Any other code, with its message, is passed to ErrCodeTool.
                ErrCodeTool errCodeTool = (ErrCodeTool)Factoray.getInstance().getTool("ErrCodeTool");
                errCodeTool.startHandle((String)mapData.get("errCode") ,(String)mapData.get("errMsg"));
            }
        }
        catch(Exception e){

        }

        // Returns false even after handling the reply, so receiveMsg goes on to the later
        // handlers, none of which accepts this sender with this message name.
        return false;
    }

    protected boolean cancelTaskFailHandle(String msgSender, String msgName, Object data) {
        boolean isHandle = false;
        if(!msgSender.equals(cancelTaskIdCard) || !msgName.equals("DataSynchronizerUploadFail")){
            return isHandle;
        }

        loaddingClose();
        TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setTipsInfo("网络异常，请点击重试！");
        tipsManage.setSureText("重试");
        // This user data names the popup; its confirm button comes back as the
        // "FallPageId_cancelTaskFailHandle_error_确定消息" message that cancelTaskReTryHandle matches.
        tipsManage.setUserData("FallPageId_cancelTaskFailHandle_error");
        tipsManage.showSureTipsPage();
        tipsManage.clearPopupInfo();
        isHandle = true;
        return isHandle;
    }

    protected boolean cancelTaskReTryHandle(String msgSender, String msgName, Object data) {
        boolean isHandle = false;
        if(!msgSender.equals("PopProcess") || !msgName.equals("FallPageId_cancelTaskFailHandle_error_确定消息")){
            return isHandle;
        }

        // Resends the request directly, without passing through cancelHelper's list check or the
        // audit-type check.
        sendCancelTaskMsg();
        isHandle = true;
        return isHandle;
    }

    //endregion

    //region 函数

    protected void sendOpenCancelPopMsg() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        Factoray.getInstance().getMsgObject()
        .sendMessage("PopCancelTaskTipsPopOpenMsg", "PopCancelTaskTipsPopId", "", controlMsgParam);
    }

    protected void cancelHelper() {
        // With no progress task there is nothing to cancel, so a failure toast with a countdown of
        // 3 is shown and no request is sent.
        if(userProgressTaskManage.getProgressTaskList() == null 
        || userProgressTaskManage.getProgressTaskList().isEmpty()){
            TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("取消任务失败！");
            tipsManage.setCountDown(3);
            tipsManage.showToastTipsPage();
            return;
        }

        sendCancelTaskMsg();
    }

    protected boolean isCanPlay(String taskBaseKey) {
        // Asks TaskCancelRecordTool whether the task under this key may still be executed.
        return ((TaskCancelRecordTool)Factoray.getInstance().getTool("TaskCancelRecordTool")).isCanExecute(taskBaseKey);
    }

    protected void closeTaskDetailPage(){
        ((UIManager)FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager)).backPage();
    }

    protected void sendCancelTaskMsg(){
        loaddingShow("取消中...");

        // Only the first entry of the progress list is cancelled; on the confirm path cancelHelper
        // has already checked that the list is non-empty.
        UserProgressAuditTask userProgressTask = userProgressTaskManage.getProgressTaskList().get(0);

        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> mapParam = new HashMap<>();
        mapParam.put("idCard", cancelTaskIdCard);
        mapParam.put("vendorKey", userProgressTask.getVendorKey());
        mapParam.put("objectTypeKey", userProgressTask.getObjectTypeKey());
        mapParam.put("taskKey", userProgressTask.getTaskKey());
        mapParam.put("mediaKey", mediaInfoManage.getMediaKey());
        // mediaProductID is taken from the media app key.
        mapParam.put("mediaProductID", mediaInfoManage.getAppKey());
        mapParam.put("taskStageObjectKey", userProgressTask.getApplyTaskStageObjectKey());
        controlMsgParam.setParam(mapParam);
        Factoray.getInstance().getMsgObject()
        .sendMessage("HttpApiStartUpload", "HttpApiCancelTaskDataSync", "", controlMsgParam);
    }

    protected void cancelNetWordSucSyncHandle(){
        // Statistics for the current task base go out first, then the progress list is cleared,
        // then the page init message is sent, so the page reinitialises with an empty list.
        sendCancelTaskStatisticsMsg();
        clearPlayingData();
        sendFallPageInitMsg();

        TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("已取消任务！");
            tipsManage.setCountDown(3);
            tipsManage.showToastTipsPage();
        ((TaskCancelRecordTool)Factoray.getInstance()
        .getTool("TaskCancelRecordTool"))
        .addCancelNum(taskFallPageOpenRecords.getTaskBase().getObjKey());
        // addCancelNum runs before this check, so the cancellation just made is counted; if the
        // tool then refuses further execution of the task, the detail page is closed by going back
        // one page.
        if(!isCanPlay(taskFallPageOpenRecords.getTaskBase().getObjKey())){
            closeTaskDetailPage();
        }
    }

    protected void sendFallPageInitMsg(){
        Factoray.getInstance().getMsgObject()
        .sendMessage("FallPageInitStartMsg", "FallPageId", "", "");
    }

    protected boolean isAuditType(){
        // True only when the open task's type key equals "audit".
        if(!taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("audit")){
            return false;
        }

        return true;
    }

    protected void clearPlayingData(){
        userProgressTaskManage.clearList();
    }

    protected void sendCancelTaskStatisticsMsg() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String,Object> mapParam = new HashMap<>();
        // The whole task base object is the statistics payload, under the key taskBase.
        mapParam.put("taskBase", taskFallPageOpenRecords.getTaskBase());
        controlMsgParam.setParam(mapParam);
        Factoray.getInstance().getMsgObject()
        .sendMessage("CancelTaskStatisticsMsg", "CancelTaskStatisticsId", "", controlMsgParam);
    }

    //endregion
}
