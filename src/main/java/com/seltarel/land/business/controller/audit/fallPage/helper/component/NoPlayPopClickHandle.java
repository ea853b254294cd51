/*
 * Handles clicks on the fall page's timeout, task-switch and retry popups, and the server replies
 * that follow them. A click on a popup sends a cancel-task upload tagged with one of two id cards.
 * When the reply comes back as a message whose id is that card, the handler clears local play
 * state, refreshes the fall page and sends statistics. It then either restarts the task (or shows
 * an uninstall prompt) or opens the start guide. Upload failures show a retry tip, and its confirm
 * message starts the same cancel request again. Collaborators are fetched from the Factoray
 * registry, some once as fields and some on each call.
 */
package com.seltarel.land.business.controller.audit.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.listPage.bztool.TaskOpenHelperTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskManage;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskManage;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.TaskPlayInfo;
import com.seltarel.land.business.tool.TaskPlayingVerificationTool;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
import com.seltarel.land.business.tool.inspectTool.front.FrontInspectTool;
import com.seltarel.land.business.tool.v10.taskInstallExecute.AppInstallTaskExecuteTool;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class NoPlayPopClickHandle extends ComponentBase{

    /**
     * Registry lookups run when the object is constructed, so these tools and models must already
     * be registered before this component is created.
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords =
            (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    protected MediaInfoManage mediaInfoManage =
            (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

    /**
     * Looked up under the key "UserProgressTaskManage" but cast to the audit progress manager, so
     * that key must hold an audit manager instance.
     */
    protected UserProgressAuditTaskManage userProgressTaskManage =
            (UserProgressAuditTaskManage) Factoray.getInstance()
                    .getModel("UserProgressTaskManage");

    protected TaskPlayingVerificationTool taskPlayingVerificationTool =
            (TaskPlayingVerificationTool) Factoray.getInstance()
                    .getTool("TaskPlayingVerificationTool");

    /**
     * Id card sent with a cancel request whose success should restart the current task; the reply
     * comes back with this value as its id.
     */
    protected String resultTaskIdCard = "resultTaskIdCard";

    /**
     * Id card sent with a cancel request whose success should only open the start guide, without
     * starting a task request.
     */
    protected String resultNoTaskIdCard = "resultNoTaskIdCard";

    /**
     * Tags the start-task request and the uninstall popup so their replies can be routed back to
     * the start flow.
     */
    protected String startTaskIdCard = "FallPageButtonHandleStartTaskIdCard";

    /** <p>receiveMsg:功能说明：接收注册的 message.</p> */
	@Override
	public boolean receiveMsg(String id, String msgName, Object data) {
		// Each handler checks its own id and message name, and the chain stops at the first one
		// that returns true; for example, a PopTimeOutId click is tried only by the timeout
		// handlers and falls through every other branch.
		boolean resFlag = false;
		resFlag = timeOutRightClickMsgHandle(id, msgName,data);
        if(!resFlag){
            resFlag = cancelTaskSucHandle(id, msgName,data);
        }
        if(!resFlag){
            resFlag = cancelTaskFailHandle(id, msgName,data);
        }
        if(!resFlag){
            resFlag = cancelTaskReTryHandle(id, msgName,data);
        }
        if(!resFlag){
            resFlag = switchPopRightClickMsgHandle(id, msgName,data);
        }
        if(!resFlag){
            resFlag = switchPopBackFinishClickMsgHandle(id, msgName,data);
        }
        if(!resFlag){
            resFlag = timeOutLeftClickMsgHandle(id, msgName,data);
        }
        if(!resFlag){
            resFlag = cancelNoTaskFailHandle(id, msgName,data);
        }
        if(!resFlag){
            resFlag = cancelNoTaskReTryHandle(id, msgName,data);
        }

		return resFlag;
	}

    /**
     * <p>timeOutRightClickMsgHandle:处理超时弹出框右侧按钮</p>
     * @param id
     * @param msgName
     * @param data
     * @return
     */
    protected boolean timeOutRightClickMsgHandle(String id, String msgName, Object data) {
        boolean resFlag = false;

        // Only the right button of the timeout popup is matched here; the left button goes to
        // timeOutLeftClickMsgHandle, which uses the other id card.
        if(id.equals("PopTimeOutId")){
            if(msgName.equals("PopTimeOutRightClickMsg")){
                //判断当前类型
                if(!isAuditType()){
                    return resFlag;
                }
                // The cancel is tagged resultTaskIdCard, so a successful reply later triggers the
                // restart path in cancelTaskSucHandle.
                sendCancelTaskMsg(resultTaskIdCard);
                resFlag = true;
            }
        }

        return resFlag;
    }

    /**
     * <p>timeOutLeftClickMsgHandle:处理超时弹出框左侧按钮</p>
     * @param id
     * @param msgName
     * @param data
     * @return
     */
    protected boolean timeOutLeftClickMsgHandle(String id, String msgName, Object data) {
        boolean resFlag = false;

        if(id.equals("PopTimeOutId")){
            if(msgName.equals("PopTimeOutLeftClickMsg")){
                //判断当前类型
                if(!isAuditType()){
                    return resFlag;
                }
                // Tagged resultNoTaskIdCard, so a successful reply opens the start guide instead
                // of restarting the task.
                sendCancelTaskMsg(resultNoTaskIdCard);
                resFlag = true;
            }
        }

        return resFlag;
    }

    /**
     * <p>switchPopRightClickMsgHandle:处理 任务执行切换弹窗取消按钮</p>
     * @param id
     * @param msgName
     * @param data
     * @return
     */
    protected boolean switchPopRightClickMsgHandle(String id, String msgName, Object data) {
        boolean resFlag = false;

        if(id.equals("PopSwitchPageId")){
            if(msgName.equals("PopSwitchPageClickRightMsg")){
                //取消
                //判断当前类型
                if(!isAuditType()){
                    return resFlag;
                }

                //任务取消
                TaskPlayInfo taskPlayInfo = taskPlayingVerificationTool.isOtherTaskPlaying();
                // With nothing playing, the click is still consumed and no request is sent.
                if(taskPlayInfo == null){
                    return true;
                }
                // An "appprogram" task is cancelled through the appprogram endpoint and an "audit"
                // task through the audit one; any other type sends nothing but still returns true.
                if(taskPlayInfo.getObjectTypeKey().equals("appprogram")){
                    sendAppprogramCancelTaskMsg(resultTaskIdCard);
                }
                else if(taskPlayInfo.getObjectTypeKey().equals("audit")){
                    sendCancelTaskMsg(resultTaskIdCard);
                }

                resFlag = true;
            }
        }

        return resFlag;
    }

    /**
     * <p>switchPopBackFinishClickMsgHandle:处理 任务执行切换弹窗返回按钮</p>
     * @param id
     * @param msgName
     * @param data
     * @return
     */
    protected boolean switchPopBackFinishClickMsgHandle(String id, String msgName, Object data) {
        boolean resFlag = false;

        if(id.equals("PopSwitchPageId")){
            if(msgName.equals("PopSwitchPageClickLeftMsg")){
                //判断当前类型
                if(!isAuditType()){
                    return resFlag;
                }

                // The left button of the switch popup sends no cancel; it opens the detail page of
                // whichever task is currently playing.
                backFinishTaskHelper();
                resFlag = true;
            }
        }

        return resFlag;
    }

    /**
     * <p>cancelTaskSucHandle:功能说明：处理上传成功</p>
     * @param id
     * @param msgName
     * @param data
     * @return
     */
    protected boolean cancelTaskSucHandle(String id, String msgName, Object data) {

        boolean resFlag = false;
        // The reply is matched by the id card that was sent with the cancel request, which tells
        // the two follow-up paths apart.
        if (msgName.equals("DataSynchronizerUpload")) {
            if (id.equals(resultTaskIdCard) || id.equals(resultNoTaskIdCard)) {
                // The loading indicator opened in sendCancelTaskMsg or sendAppprogramCancelTaskMsg
                // is closed before the result is examined.
                loaddingClose();
                try {
                    HashMap<String, Object> tmpData = (HashMap<String, Object>) data;
                    // Only an errCode of exactly the string "10000" counts as success;
                    // Objects.equals also treats a missing errCode as failure instead of throwing.
                    if (Objects.equals(tmpData.get("errCode"), "10000")) {
                        // Local state is cleared and the page refreshed before any restart, so the
                        // restart begins from a cancelled state.
                        cancelNetWordSucSyncHandle();

                        if(id.equals(resultTaskIdCard)){
                            //重新调起安装流程

                            TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();

                            FrontInspectTool frontInspectTool = (FrontInspectTool) Factoray.getInstance()
                                    .getTool("FrontInspectTool");
                            // If the front inspection reports that the app must be unloaded, the
                            // uninstall prompt is shown in place of the start-task request.
                            if (frontInspectTool.getFrontResultObj(taskBase).isUnload()) {
                                sendOpenUnInstallPopMsg(taskBase);
                            }
                            else{
                                sendStartTaskMsg();
                            }

                        }
                        else if(id.equals(resultNoTaskIdCard)){
                            //打开启动指引
                            openStartGuidePop();
                        }
                    } else {
                        ErrCodeTool errCodeTool =
                                (ErrCodeTool) Factoray.getInstance()
                                        .getTool("ErrCodeTool");

                        // Any other code, including a missing one, is passed with its message to
                        // ErrCodeTool for central handling.
                        errCodeTool.startHandle((String) tmpData.get("errCode"),
                                (String) tmpData.get("errMsg"));
                    }
                } catch (Exception e) {
                }
            }

        }

        return resFlag;
    }

    /**
     * <p>sendCancelTaskStatisticsMsg:功能说明：发送任务取消数据</p>
     */
    protected void sendCancelTaskStatisticsMsg(){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> paramHashMap = new HashMap<>();
        // The payload carries the task open on the fall page, not the entry read from the progress
        // list.
        paramHashMap.put("taskBase", taskFallPageOpenRecords.getTaskBase());
        controlMsgParam.setParam(paramHashMap);
        Factoray.getInstance().getMsgObject().sendMessage("CancelTaskStatisticsMsg",
                "CancelTaskStatisticsId", "",
                controlMsgParam);
    }

    /**
     * <p>sendOpenUnInstallPopMsg:功能说明：弹出卸载提示</p>
     */
    protected void sendOpenUnInstallPopMsg(TaskBase taskBase){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("des", "请先卸载您手机上的对应应用/n再开始任务");
        paramHashMap.put("packageName", taskBase.getAppPackageName());
        // The popup is tagged with startTaskIdCard so that its later messages can be linked back
        // to the start flow.
        controlMsgParam.setObjKey(startTaskIdCard);
        controlMsgParam.setParam(paramHashMap);
        Factoray.getInstance().getMsgObject()
                .sendMessage("PopUninstallPopOpenMsg", "PopUninstallPopId", "",
                        controlMsgParam);
    }

    /**
     * <p>判断当前任务是否为审核类型</p>
     * @return
     */
    protected boolean isAuditType(){

        // True only when the fall page's current task has object type "audit"; the timeout and
        // switch popup handlers use this as their gate.
        if(taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("audit")){
            return true;
        }

        return  false;
    }



    /**
     * <p>cancelTaskFailHandle:功能说明：处理上传失败</p>
     * @param id
     * @param msgName
     * @param data
     * @return
     */
    protected boolean cancelTaskFailHandle(String id, String msgName, Object data) {
        boolean resFlag = false;

        // Only failures of resultTaskIdCard uploads are handled here; resultNoTaskIdCard failures
        // go to cancelNoTaskFailHandle, which uses a different user data tag.
        if(id.equals(resultTaskIdCard)){
            if(msgName.equals("DataSynchronizerUploadFail")){
                loaddingClose();

                // 开启异常弹窗
                TipsManage tipsManage =
                        (TipsManage) Factoray.getInstance()
                                .getBussiness("TipsManage");
                tipsManage.setTipsInfo("网络异常，请点击重试！");
                tipsManage.setSureText("重试");

                // This user data string, followed by a fixed suffix, is the message name that
                // cancelTaskReTryHandle waits for when the user confirms the retry.
                tipsManage.setUserData("FallPageId_recancelTaskFailHandle_error");
                tipsManage.showSureTipsPage();
                // Popup settings are cleared right after showing, so the next tip configured on
                // the shared TipsManage does not inherit this text or user data.
                tipsManage.clearPopupInfo();

                resFlag = true;
            }
        }


        return resFlag;
    }

    /**
     * <p>cancelTaskReTryHandle:功能说明：处理上传重试逻辑</p>
     * @param id
     * @param msgName
     * @param data
     * @return
     */
    protected boolean cancelTaskReTryHandle(String id, String msgName, Object data) {
        boolean resFlag = false;


        // Unlike the popup handlers, the retry has no isAuditType gate; it again picks the cancel
        // endpoint from the playing task's type.
        if(id.equals("PopProcess")){
            if (msgName.equals("FallPageId_recancelTaskFailHandle_error_确定消息")) {
                //任务取消
                TaskPlayInfo taskPlayInfo = taskPlayingVerificationTool.isOtherTaskPlaying();
                if(taskPlayInfo == null){
                    // With nothing playing, the retry is consumed and no request is sent.
                    return true;
                }
                if(taskPlayInfo.getObjectTypeKey().equals("appprogram")){
                    sendAppprogramCancelTaskMsg(resultTaskIdCard);
                }
                else if(taskPlayInfo.getObjectTypeKey().equals("audit")){
                    sendCancelTaskMsg(resultTaskIdCard);
                }

                resFlag = true;
            }
        }



        return resFlag;
    }

    /**
     * <p>cancelNoTaskFailHandle:功能说明：处理上传失败</p>
     * @param id
     * @param msgName
     * @param data
     * @return
     */
    protected boolean cancelNoTaskFailHandle(String id, String msgName, Object data) {
        boolean resFlag = false;

        if(id.equals(resultNoTaskIdCard)){
            if(msgName.equals("DataSynchronizerUploadFail")){
                loaddingClose();

                // 开启异常弹窗
                TipsManage tipsManage =
                        (TipsManage) Factoray.getInstance()
                                .getBussiness("TipsManage");
                tipsManage.setTipsInfo("网络异常，请点击重试！");
                tipsManage.setSureText("重试");

                // The tag differs from the one in cancelTaskFailHandle, so each retry confirmation
                // reaches its own retry handler.
                tipsManage.setUserData("FallPageId_recancelNoTaskFailHandle_error");
                tipsManage.showSureTipsPage();
                tipsManage.clearPopupInfo();

                resFlag = true;
            }
        }


        return resFlag;
    }

    /**
     * <p>cancelNoTaskReTryHandle:功能说明：处理上传重试逻辑</p>
     * @param id
     * @param msgName
     * @param data
     * @return
     */
    protected boolean cancelNoTaskReTryHandle(String id, String msgName, Object data) {
        boolean resFlag = false;


        if(id.equals("PopProcess")){
            if (msgName.equals("FallPageId_recancelNoTaskFailHandle_error_确定消息")) {
                //重试上传逻辑
                sendCancelTaskMsg(resultNoTaskIdCard);
                resFlag = true;
            }
        }



        return resFlag;
    }




    /**
     * <p>backFinishTaskHelper:处理返回箭头</p>
     */
    protected void backFinishTaskHelper(){
        //判断当前是否有其他任务在执行
        TaskPlayInfo taskPlayInfo = taskPlayingVerificationTool.isOtherTaskPlaying();
        // With no playing task, a short toast is shown and no page opens.
        if(taskPlayInfo == null){
            TipsManage tipsManage =
                    (TipsManage) Factoray.getInstance()
                            .getBussiness("TipsManage");
            tipsManage.setTipsInfo("没有正在进行中的任务");
            tipsManage.setCountDown(3);
            tipsManage.showToastTipsPage();
            return;
        }

        //有的话，在做对应判断打开对应地方
        TaskBase taskBase = getTaskBase(taskPlayInfo);
        // When the model has no entry for the built key, the method returns quietly without any
        // tip.
        if(taskBase == null){
            return;
        }

        TaskOpenHelperTool taskOpenHelperTool =
                (TaskOpenHelperTool) Factoray.getInstance()
                        .getTool("TaskOpenHelperTool");
        // The detail page opened is the one for the playing task, which may differ from the task
        // shown on the fall page.
        taskOpenHelperTool.openDetailPage(taskBase);
    }

    /**
     * <p>getTaskBase:功能说明：获取任务对象</p>
     * @return
     */
    protected TaskBase getTaskBase(TaskPlayInfo taskPlayInfo){
        // The lookup key is type, vendor key and task key joined by underscores, plus a suffix for
        // each manager; for example type "audit", vendor "v1", task "t9" gives
        // "audit_v1_t9_TaskBase".
        if(taskPlayInfo.getObjectTypeKey().equals("appprogram")){
            String key = taskPlayInfo.getObjectTypeKey() + "_" + taskPlayInfo.getVendorKey()
                    + "_" + taskPlayInfo.getTaskKey() + "_" + "AppprogramTaskInfo";
            AppprogramTaskManage appprogramTaskManage =
                    (AppprogramTaskManage) Factoray.getInstance().getModel("AppprogramTaskManage");
            return appprogramTaskManage.getTaskObj(key);
        }
        else if(taskPlayInfo.getObjectTypeKey().equals("audit")){
            String key = taskPlayInfo.getObjectTypeKey() + "_" + taskPlayInfo.getVendorKey()
                    + "_" + taskPlayInfo.getTaskKey() + "_" + "TaskBase";
            AuditTaskManage auditTaskManage =
                    (AuditTaskManage) Factoray.getInstance().getModel("VendorPublishManage");
            return auditTaskManage.getTaskObj(key);
        }
        else{
            // Any type other than "appprogram" or "audit" falls through to the game task manager
            // with the GameTaskInfo suffix.
            String key = taskPlayInfo.getObjectTypeKey() + "_" + taskPlayInfo.getVendorKey()
                    + "_" + taskPlayInfo.getTaskKey() + "_" + "GameTaskInfo";
            GameTaskManage gameTaskManage =
                    (GameTaskManage) Factoray.getInstance().getModel("GameTaskConfigManage");
            return gameTaskManage.getTaskObj(key);
        }

    }


    /**
     * <p>cancelNetWordSucSyncHandle:功能说明：网络请求成功同步取消事件</p>
     */
    protected void cancelNetWordSucSyncHandle(){
        // Play data is cleared first, then the page refresh is requested, then the statistics
        // message is sent.
        clearPlayingData();
        sendFallPageInitMsg();
        sendCancelTaskStatisticsMsg();
    }

    /**
     * <p>sendFallPageInitMsg:功能说明：开始取消刷新页面</p>
     */
    protected void sendFallPageInitMsg(){
        Factoray.getInstance().getMsgObject().sendMessage(
                "FallPageInitStartMsg",
                "FallPageId", "", "");
    }

    /**
     * <p>clearPlayingData:功能说明：清除数据</p>
     */
    protected void clearPlayingData(){
        // All tracked tasks are cancelled, not only the one on this page.
        taskPlayingVerificationTool.cancelAllTask();
    }

    /**
     * <p>sendCancelTaskMsg:功能说明：开始取消上传</p>
     */
    protected void sendCancelTaskMsg(String idCard){
        // The loading indicator stays up until a DataSynchronizerUpload or
        // DataSynchronizerUploadFail reply for this id card closes it.
        loaddingShow("处理中...");

        // Expects at least one audit task in progress; only the first entry's vendor, type, task
        // and stage keys are sent.
        UserProgressAuditTask userProgressAuditTask =
                userProgressTaskManage.getProgressTaskList()
                        .get(0);

        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("idCard", idCard);
        paramHashMap.put("vendorKey", userProgressAuditTask.getVendorKey());
        paramHashMap.put("objectTypeKey", userProgressAuditTask.getObjectTypeKey());
        paramHashMap.put("taskKey", userProgressAuditTask.getTaskKey());
        paramHashMap.put("mediaKey", mediaInfoManage.getMediaKey());
        // Besides the task fields, the request carries the media key and the app key, sent under
        // the name mediaProductID.
        paramHashMap.put("mediaProductID", mediaInfoManage.getAppKey());
        paramHashMap.put("taskStageObjectKey",
                userProgressAuditTask.getApplyTaskStageObjectKey());
        controlMsgParam.setParam(paramHashMap);


        Factoray.getInstance().getMsgObject()
                .sendMessage("HttpApiStartUpload", "HttpApiCancelTaskDataSync",
                        "",
                        controlMsgParam);
    }

    /**
     * <p>sendAppprogramCancelTaskMsg:功能说明：开始取消上传</p>
     */
    protected void sendAppprogramCancelTaskMsg(String idCard){
        loaddingShow("处理中...");

        UserProgressAppprogramTaskManage taskManage =
                (UserProgressAppprogramTaskManage) Factoray.getInstance()
                        .getModel("AppprogramUserProgressTaskManage");
        // Reads the first in-progress entry from the appprogram progress manager, which is looked
        // up on each call rather than kept as a field.
        UserProgressAppprogramTask appprogramTask =
                taskManage.getProgressTaskList()
                        .get(0);

        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("idCard", idCard);
        paramHashMap.put("vendorKey", appprogramTask.getVendorKey());
        paramHashMap.put("objectTypeKey", appprogramTask.getObjectTypeKey());
        paramHashMap.put("taskKey", appprogramTask.getTaskKey());
        paramHashMap.put("mediaKey", mediaInfoManage.getMediaKey());
        paramHashMap.put("mediaProductID", mediaInfoManage.getAppKey());
        paramHashMap.put("taskStageObjectKey",
                appprogramTask.getApplyTaskStageObjectKey());
        controlMsgParam.setParam(paramHashMap);


        // Only the endpoint name differs from sendCancelTaskMsg, so replies come back through the
        // same id-card handlers.
        Factoray.getInstance().getMsgObject()
                .sendMessage("HttpApiStartUpload", "HttpApiAppprogramCancelTaskDataSync",
                        "",
                        controlMsgParam);
    }

    /**
     * <p>sendStartTaskMsg:功能说明：发送开始任务</p>
     */
    protected void sendStartTaskMsg(){
        // Without an audit phase key the start request cannot be built, so a failure toast is
        // shown and nothing is sent.
        if(SystemTool.isEmpty(getNowPhaseKey())){
            TipsManage tipsManage =
                    (TipsManage) Factoray.getInstance()
                            .getBussiness("TipsManage");

            tipsManage.setTipsInfo("开始任务失败！");
            tipsManage.setCountDown(3);
            tipsManage.showToastTipsPage();
            return;
        }

        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();

        //请求开始任务
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("idCard", startTaskIdCard);
        paramHashMap.put("objectTypeKey", taskBase.getObjTypeKey());
        paramHashMap.put("mediaKey", mediaInfoManage.getMediaKey());
        paramHashMap.put("mediaProductID", mediaInfoManage.getAppKey());
        paramHashMap.put("taskKey", taskBase.getTaskKey());
        paramHashMap.put("vendorKey", taskBase.getVendorKey());
        // The stage key comes from the fall page records, not from the progress list used by the
        // cancel requests.
        paramHashMap.put("taskStageObjectKey", getNowPhaseKey());
        // The startTag value "taskDetail" is fixed for every start request sent from this
        // component.
        paramHashMap.put("startTag", "taskDetail");

        controlMsgParam.setParam(paramHashMap);

        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload",
                "HttpApiStartTaskDataSync", "",
                controlMsgParam);

        // The start guide opens right after the request is sent, without waiting for its reply.
        openStartGuidePop();
    }


    /**
     * <p>openStartGuidePop:功能说明：打开启动指引页面</p>
     */
    protected void openStartGuidePop(){
        //进行执行判断
        AppInstallTaskExecuteTool appInstallTaskExecuteTool =
                (AppInstallTaskExecuteTool) Factoray.getInstance()
                        .getTool("AppInstallTaskExecuteTool");
        // Execution always uses the task recorded for the fall page, on both the restart path and
        // the start-guide-only path.
        appInstallTaskExecuteTool.startExecute(taskFallPageOpenRecords.getTaskBase());

    }

    /**
     * <p>getNowPhaseKey:功能说明：获取当前审核阶段key</p>
     * @return
     */
    protected String getNowPhaseKey(){
        // sendStartTaskMsg reads this value twice, once for the emptiness check and once for the
        // payload.
        return taskFallPageOpenRecords.getAuditPhaseObjKey();
    }

}
