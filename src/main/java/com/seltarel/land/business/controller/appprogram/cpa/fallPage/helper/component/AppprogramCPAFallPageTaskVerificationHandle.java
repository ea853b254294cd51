/*
 * Drives the task verification flow for an app-type task's fall page, reacting to bus messages and
 * sending sync requests whose replies come back as further messages. When the detail page opens,
 * it starts task detection, resets install data and tells the fall page to initialise. When
 * detection completes, it syncs gain-task details if needed and then the task execution result.
 * When that succeeds and detection passed, it either shows a time-out or other-task popup or
 * starts installing the task. Three id strings tag the requests so replies and failure popups
 * route back to the right handler, and every step reads the task recorded in
 * TaskFallPageOpenRecords.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component;

import android.widget.Toast;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.dataSync.bztool.resocurce.FileDownload;
import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramCPATaskExecutionValidationTool;
import com.seltarel.land.business.controller.taskDetection.bztool.TaskDetectionBase;
import com.seltarel.land.business.controller.taskDetection.bztool.TaskDetectionFactory;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskManage;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.DataSyncTool;
import com.seltarel.land.business.tool.NeedUpdateTaskListTool;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.TaskPlayInfo;
import com.seltarel.land.business.tool.TaskPlayingVerificationTool;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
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

public class AppprogramCPAFallPageTaskVerificationHandle extends ComponentBase {

    protected String assetApplyIdFlag = "appprogramCPAFallPageTaskVerificationHandleAssetApplyIdFlag";
    /**
     * Holds nothing added in this class; otherPlayingTaskPop empties it after raising the
     * other-task popup.
     */
    protected ArrayList<FileDownload> fileDownloadList = new ArrayList<>();
    /**
     * Tags the detail-data request built by sendDataSyncMsg; replies with this fromKey reach
     * downloadSucMsgHandle and downloadErrorMsgHandle.
     */
    protected String idCard = "appprogramCPAFallPageTaskVerificationHandleIDCard";
    /**
     * Tags the gain-task detail request from sendGainTaskInfoSyncMsg and also forms its failure
     * popup key, so gainDownloadErrorRetryMsgHandle can resend it.
     */
    protected String gainIdCard = "gainAppprogramCPAFallPageTaskVerificationHandleIDCard";
    /**
     * Tags the execution-result sync started through DataSyncTool; both the reply handlers and the
     * retry-popup key for that sync are built from it.
     */
    protected String syncIdCard = "syncIdCardAppprogramCPAFallPageTaskVerificationHandle";
    /**
     * These tools are looked up once when the component is built; taskFallPageOpenRecords is
     * fetched again in the page-open and detection handlers before it is read.
     */
    protected AppprogramCPATaskExecutionValidationTool appprogramCPATaskExecutionValidationTool = (AppprogramCPATaskExecutionValidationTool) Factoray.getInstance().getTool("AppprogramCPATaskExecutionValidationTool");
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    protected TaskDetectionFactory taskDetectionFactory = (TaskDetectionFactory) Factoray.getInstance().getTool("TaskDetectionTool");
    protected NeedUpdateTaskListTool needUpdateTaskListTool = (NeedUpdateTaskListTool) Factoray.getInstance().getTool("NeedUpdateTaskListTool");

    @Override
    public boolean receiveMsg(String fromKey, String msgKey, Object msg) {
        boolean handle = pageOpenMsgHandle(fromKey, msgKey, msg);
        if (!handle) {
            handle = detectionCompleteMsgHandle(fromKey, msgKey, msg);
        }
        if (!handle) {
            handle = resultDownloadSucMsgHandle(fromKey, msgKey, msg);
        }
        if (!handle) {
            handle = resultDownloadErrorMsgHandle(fromKey, msgKey, msg);
        }
        if (!handle) {
            handle = resultDownloadErrorRetryMsgHandle(fromKey, msgKey, msg);
        }
        if (!handle) {
            handle = downloadSucMsgHandle(fromKey, msgKey, msg);
        }
        if (!handle) {
            handle = downloadErrorMsgHandle(fromKey, msgKey, msg);
        }
        if (!handle) {
            handle = downloadErrorRetryMsgHandle(fromKey, msgKey, msg);
        }
        if (!handle) {
            handle = gainDownloadSucMsgHandle(fromKey, msgKey, msg);
        }
        if (!handle) {
            handle = gainDownloadErrorMsgHandle(fromKey, msgKey, msg);
        }
        if (!handle) {
            handle = gainDownloadErrorRetryMsgHandle(fromKey, msgKey, msg);
        }
        if(!handle){
            handle=reTryInitMsgHandle(fromKey,msgKey,msg);
        }

        return handle;
    }

    protected boolean pageOpenMsgHandle(String fromKey, String msgKey, Object msg) {
        boolean handle = false;

        // Each handler uses a while loop as a single-pass block, so every path ends in break and
        // the loop body never runs twice.
        while (fromKey.equals("51星球SDK详情页") && msgKey.equals("PAGE_OPEN")) {
            taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
            TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
            // With no recorded task the message is still claimed, so later handlers never see it.
            if (taskBase == null) {
                handle = true;
                break;
            }
            // A task of another type leaves handle false, so this message is not claimed here.
            if (!isAppprogramType()) {
                break;
            }
            // The finished detection comes back as TaskDetectionCompleteMsg sent from the task's
            // objKey, which detectionCompleteMsgHandle matches.
            taskDetectionFactory.startDetection(taskBase);
            //初始化APP下载数据
            TaskInstallExecuteTool taskInstallExecuteTool = (TaskInstallExecuteTool) Factoray.getInstance().getTool("TaskInstallExecuteTool");
            taskInstallExecuteTool.initData();
            // Closes any loading view and tells the fall page to start initialising before any
            // sync has answered.
            sendInitMsg();
            handle = true;
            break;
        }
        return handle;
    }

    protected boolean detectionCompleteMsgHandle(String fromKey, String msgKey, Object msg) {

        boolean handle = false;
        // Matches the msgKey from any sender; the fromKey check against the task's objKey below
        // filters out completions for other tasks.
        while (msgKey.equals("TaskDetectionCompleteMsg")) {
            taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
            TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
            if (taskBase == null) {
                break;
            }
            // Only billing type "0" continues; other types leave the message unclaimed.
            if (!taskBase.getBillingType().equals("0")) {
                break;
            }

            if (!isAppprogramType()) {
                break;
            }
            // Claims the message only when the sender is the recorded task itself, then chooses
            // which sync to run first.
            if (fromKey.equals(taskBase.getObjKey())) {
                openPageHelper();
                handle = true;
                break;
            }
            break;
        }

        return handle;
    }

    protected boolean resultDownloadSucMsgHandle(String fromKey, String msgKey, Object msg) {
        boolean handle = false;
        // Reply to the sync started by sendTaskExecuteResultInfoManageSyncMsg.
        while (fromKey.equals(syncIdCard) && msgKey.equals("DataSynchronizerDowload")) {
            try {
                // A null msg or one that is not a map makes the code below throw, and the catch
                // shows an error tip.
                HashMap<String, String> resultData = (HashMap<String, String>) msg;
                // Objects.equals tolerates a missing errCode, which falls to the else branch and
                // its errMsg toast.
                if (Objects.equals(resultData.get("errCode"), "10000")) {
                    // The page is re-initialised before the detection check, so it refreshes even
                    // when nothing is started below.
                    sendInitMsg();

                    //查看数据状态
                    TaskDetectionBase taskDetectionBase = taskDetectionFactory.getResult(taskFallPageOpenRecords.getTaskBase());
                    // Acts only when a detection result exists and has finished running; otherwise
                    // this reply changes nothing more.
                    if (taskDetectionBase != null && !taskDetectionBase.isRun()) {
                        if (taskDetectionBase.getResult() == TaskDetectionBase.Result.PASS) {
                            //任务当前执行情况
                            int taskExecutionState = appprogramCPATaskExecutionValidationTool.getTaskExecutionState((AppprogramTaskInfo) taskFallPageOpenRecords.getTaskBase());
                            if (taskExecutionState == AppprogramCPATaskExecutionValidationTool.State.TimeOut) {
                                //超过任务规定时间弹出弹窗
                                taskTimeOutPop();
                            } else if (taskExecutionState == AppprogramCPATaskExecutionValidationTool.State.OtherTask) {
                                otherPlayingTaskPop();
                            } else if (taskExecutionState >= 0) {
                                AppInstallTaskExecuteTool appInstallTaskExecuteTool = (AppInstallTaskExecuteTool) Factoray.getInstance().getTool("AppInstallTaskExecuteTool");
                                appInstallTaskExecuteTool.startExecute(taskFallPageOpenRecords.getTaskBase());
                            }
                        }
                    }
                } else {
                    // On a failed sync the page is left and the server's errMsg is toasted.
                    UIManager uiManager=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                    uiManager.backPage();
                    Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), resultData.get("errMsg"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                showErrTips("我玩过的数据同步处理类", "我玩过的数据同步处理类 - 加载数据网络请求成功消息处理 - 消息参数错误");
            }
            // The message is claimed even when parsing failed, so no later handler retries it.
            handle = true;
            break;
        }
        return handle;
    }

    protected boolean resultDownloadErrorMsgHandle(String fromKey, String msgKey, Object msg) {
        boolean handle = false;
        //状态机请求失败处理
        while (fromKey.equals(syncIdCard) && msgKey.equals("DataSynchronizerDowloadFail")) {
            // The loading view shown for the request is closed before the retry popup opens.
            loaddingClose();
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请重试！");
            tipsManage.setSureText("确定");
            String errorType = "";
            errorType = syncIdCard + "_stateMachine_reuqest_error";
            // The popup's user data becomes the retry key, for example syncIdCard plus
            // "_stateMachine_reuqest_error"; confirming it sends a message keyed with that text
            // plus the confirm suffix.
            tipsManage.setUserData(errorType);
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            handle = true;
            break;
        }
        return handle;
    }

    protected boolean resultDownloadErrorRetryMsgHandle(String fromKey, String msgKey, Object msg) {
        boolean handle = false;
        // Matches the confirm on the popup from resultDownloadErrorMsgHandle: the same key with
        // the "_确定消息" suffix added.
        while (fromKey.equals("PopProcess") && msgKey.equals(syncIdCard + "_stateMachine_reuqest_error" + "_" + "确定消息")) {
            // Resends only the execution-result sync, not the whole page flow.
            sendTaskExecuteResultInfoManageSyncMsg();
            handle = true;
            break;
        }
        return handle;
    }

    private String getTaskTypeDes(TaskBase taskInfo) {
        TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
        return taskToTicketHandleTool.getTaskTypeDes(taskInfo.getBillingType(), taskInfo.isCpd(), taskInfo.getObjTypeKey());
    }

    private boolean judgeTicketIsShow(String taskObjKey) {
        boolean result = true;
        TaskToTicketHandleTool tool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
        result = tool.getTaskChangeTicket(taskObjKey);
        return result;
    }

    protected boolean gainDownloadSucMsgHandle(String fromKey, String msgKey, Object msg) {
        boolean handle = false;
        // Reply to the gain-task detail request from sendGainTaskInfoSyncMsg.
        while (fromKey.equals(gainIdCard) && msgKey.equals("DataSynchronizerDowload")) {
            try {
                HashMap<String, String> resultData = (HashMap<String, String>) msg;
                if (Objects.equals(resultData.get("errCode"), "10000")) {
                    //查看数据状态
                    TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
                    // The recorded task may no longer be an app task when the reply arrives; the
                    // page is left, and break skips the shared handle assignment below.
                    if (!(taskBase instanceof AppprogramTaskInfo)) {
                        UIManager uiManager=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                        uiManager.backPage();
                        Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), "手速太快，请重试！", Toast.LENGTH_SHORT).show();
                        handle=true;
                        break;
                    }

                    AppprogramTaskInfo taskInfo = (AppprogramTaskInfo) taskBase;
                    // If the synced task still has no award types, it cannot go on, so the page is
                    // left with a prompt.
                    if (taskInfo.getAwardTypeObjList().isEmpty()) {
                        UIManager uiManager=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                        uiManager.backPage();
                        Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), "请选择其他任务试试吧！", Toast.LENGTH_SHORT).show();
                        handle=true;
                        break;
                    }
                    // A usable gain task continues into the execution-result sync, whose reply
                    // resultDownloadSucMsgHandle handles.
                    sendTaskExecuteResultInfoManageSyncMsg();
                } else {
                    UIManager uiManager=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                    uiManager.backPage();
                    Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), resultData.get("errMsg"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                showErrTips("我玩过的数据同步处理类", "我玩过的数据同步处理类 - 加载数据网络请求成功消息处理 - 消息参数错误");
            }
            handle = true;
            break;
        }
        return handle;
    }

    protected boolean gainDownloadErrorMsgHandle(String fromKey, String msgKey, Object msg) {
        boolean handle = false;
        //状态机请求失败处理
        while (fromKey.equals(gainIdCard) && msgKey.equals("DataSynchronizerDowloadFail")) {
            // Unlike the detail-data failure path, this closes the loading view opened by
            // sendGainTaskInfoSyncMsg.
            loaddingClose();
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请重试！");
            tipsManage.setSureText("确定");
            String errorType = "";
            errorType = gainIdCard + "_stateMachine_reuqest_error";
            tipsManage.setUserData(errorType);
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            handle = true;
            break;
        }
        return handle;
    }

    protected boolean gainDownloadErrorRetryMsgHandle(String fromKey, String msgKey, Object msg) {
        boolean handle = false;
        while (fromKey.equals("PopProcess") && msgKey.equals(gainIdCard + "_stateMachine_reuqest_error" + "_" + "确定消息")) {
            // Confirming the failure popup resends the gain-task request, which shows the loading
            // view again.
            sendGainTaskInfoSyncMsg();
            handle = true;
            break;
        }
        return handle;
    }

    protected boolean downloadSucMsgHandle(String fromKey, String msgKey, Object msg) {
        boolean handle = false;
        // Reply to the detail-data request from sendDataSyncMsg.
        while (fromKey.equals(idCard) && msgKey.equals("DataSynchronizerDowload")) {
            try {
                HashMap<String, String> resultData = (HashMap<String, String>) msg;
                if (Objects.equals(resultData.get("errCode"), "10000")) {
                    sendInitMsg();
                } else {
                    // Any other errCode and errMsg go to ErrCodeTool instead of this class's own
                    // popup.
                    ErrCodeTool errCodeTool=(ErrCodeTool)Factoray.getInstance().getTool("ErrCodeTool");
                    errCodeTool.startHandle(resultData.get("errCode"), resultData.get("errMsg"));
                }
            } catch (Exception e) {
                showErrTips("我玩过的数据同步处理类", "我玩过的数据同步处理类 - 加载数据网络请求成功消息处理 - 消息参数错误");
            }
            handle = true;
            break;
        }
        return handle;
    }

    protected boolean downloadErrorMsgHandle(String fromKey, String msgKey, Object msg) {
        boolean handle = false;
        //状态机请求失败处理
        while (fromKey.equals(idCard) && msgKey.equals("DataSynchronizerDowloadFail")) {
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请重试！");
            tipsManage.setSureText("确定");
            String errorType = "";
            // The popup key is built from the fixed page id rather than idCard, so
            // downloadErrorRetryMsgHandle must match the same literal.
            errorType = "AppprogramCpaFallPageId" + "_stateMachine_reuqest_error";
            tipsManage.setUserData(errorType);
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            handle = true;
            break;
        }
        return handle;
    }

    protected boolean downloadErrorRetryMsgHandle(String fromKey, String msgKey, Object msg) {
        boolean handle = false;
        while (fromKey.equals("PopProcess") && msgKey.equals("AppprogramCpaFallPageId" + "_stateMachine_reuqest_error" + "_" + "确定消息")) {
            // Confirming the popup sends the detail-data request again.
            sendDataSyncMsg();
            handle = true;
            break;
        }
        return handle;
    }

    //是否为APP类型任务
    protected boolean isAppprogramType() {
        // Dereferences the recorded task directly; the page-open and detection handlers check it
        // for null before calling.
        if (taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("appprogram")) {
            return true;
        }
        return false;
    }

    //其他任务正在游玩
    protected void otherPlayingTaskPop() {
        TaskPlayingVerificationTool tool = (TaskPlayingVerificationTool) Factoray.getInstance().getTool("TaskPlayingVerificationTool");
        // Only when a playing task is reported and its task object resolves is the switch popup
        // raised; either way the download list is cleared.
        TaskPlayInfo playInfo = tool.isOtherTaskPlaying();
        if (playInfo != null) {
            TaskBase taskBase = getTaskBase(playInfo);
            if (taskBase != null) {
                sendOpenOtherTaskPopMsg(taskBase);
            }
        }
        fileDownloadList.clear();
    }

    protected boolean reTryInitMsgHandle(String fromKey, String msgKey, Object msg){
        boolean handle=false;
        // Retry request addressed to this component from the fall page id.
        while (fromKey.equals("AppprogramCpaFallPageId")&&msgKey.equals("AppprogramCpaFallPageRetryMsg")){
            retryInitPageHelper();
            handle=true;
            break;
        }
        return handle;
    }

    /**
     * 加载页面助手
     */
    protected void openPageHelper() {
        // The && stops evaluation first, so the AppprogramTaskInfo cast runs only for gain tasks.
        // A gain task with an empty award list fetches its details first, and
        // gainDownloadSucMsgHandle then chains to the result sync.
        if (taskFallPageOpenRecords.getTaskBase().isGainTask() && ((AppprogramTaskInfo) taskFallPageOpenRecords.getTaskBase()).getAwardTypeObjList().isEmpty()) {
            sendGainTaskInfoSyncMsg();
        } else {
            sendTaskExecuteResultInfoManageSyncMsg();
        }
    }

    protected void retryInitPageHelper() {
        // Resends the detail request and then repeats the detection check from
        // resultDownloadSucMsgHandle. It can raise the time-out or other-task popup but never
        // starts the install.
        sendDataSyncMsg();
        //查看数据状态
        TaskDetectionBase taskDetectionBase = taskDetectionFactory.getResult(taskFallPageOpenRecords.getTaskBase());
        if (taskDetectionBase != null && !taskDetectionBase.isRun()) {
            if (taskDetectionBase.getResult() == TaskDetectionBase.Result.PASS) {
                //任务当前执行情况
                int taskExecutionState = appprogramCPATaskExecutionValidationTool.getTaskExecutionState((AppprogramTaskInfo) taskFallPageOpenRecords.getTaskBase());
                if (taskExecutionState == AppprogramCPATaskExecutionValidationTool.State.TimeOut) {
                    //超过任务规定时间弹出弹窗
                    taskTimeOutPop();
                } else if (taskExecutionState == AppprogramCPATaskExecutionValidationTool.State.OtherTask) {
                    otherPlayingTaskPop();
                }
            }
        }
    }

    protected void taskTimeOutPop() {
        // Opens the time-out popup with empty extra arguments; the popup takes no task data.
        Factoray.getInstance().getMsgObject().sendMessage("PopTimeOutOpenMsg", "PopTimeOutId", "", "");
    }

    // 弹窗加载另一个任务
    protected void sendOpenOtherTaskPopMsg(TaskBase taskInfo){
        // The task is queued in NeedUpdateTaskListTool before the popup is shown.
        needUpdateTaskListTool.addUpdateTask(taskInfo);
        MediaInfoManage tool = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String,String> paramList = new HashMap<>();
        paramList.put("imageUrl", taskInfo.getTaskIconOnlineUrl());
        paramList.put("taskName", taskInfo.getTaskName());
        // Joins the value from moneyToGold with the currency name as plain text, so a result "50"
        // and name "G" give "50G".
        paramList.put("taskMoney", BzSystemTool.moneyToGold(taskInfo.getUserRewardMoney())+tool.getVirtualCurrencyName());
        msgParam.setParam(paramList);
        Factoray.getInstance().getMsgObject().sendMessage("PopSwitchPageOpenMsg", "PopSwitchPageId", "", msgParam);
    }

    //获取taskInfo
    protected TaskBase getTaskBase(TaskPlayInfo playInfo){
        // Rebuilds the model key from the play info. For type "appprogram", vendor "v" and task
        // "t" the key is "appprogram_v_t_AppprogramTaskInfo".
        if(playInfo.getObjectTypeKey().equals("appprogram")){
            String objKey = playInfo.getObjectTypeKey()+"_"+playInfo.getVendorKey()+"_"+playInfo.getTaskKey()+"_AppprogramTaskInfo";
            AppprogramTaskManage model = (AppprogramTaskManage)Factoray.getInstance().getModel("AppprogramTaskManage");
            return model.getTaskObj(objKey);
        }else if(playInfo.getObjectTypeKey().equals("audit")){
            String objKey = playInfo.getObjectTypeKey()+"_"+playInfo.getVendorKey()+"_"+playInfo.getTaskKey()+"_TaskBase";
            AuditTaskManage model = (AuditTaskManage) Factoray.getInstance().getModel("VendorPublishManage");
            return model.getTaskObj(objKey);
        }else {
            String objKey = playInfo.getObjectTypeKey()+"_"+playInfo.getVendorKey()+"_"+playInfo.getTaskKey()+"_GameTaskInfo";
            GameTaskManage model = (GameTaskManage) Factoray.getInstance().getModel("GameTaskConfigManage");
            return model.getTaskObj(objKey);
        }
    }

    protected void sendDataSyncMsg() {
        // A fresh local lookup shadows the field, so this request reads the record as it is at
        // send time.
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, String> paramList = new HashMap<>();
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        paramList.put("idCard", idCard);
        paramList.put("objectTypeKey", "appprogram");
        paramList.put("mediaKey", mediaInfoManage.getMediaKey());
        paramList.put("mediaProductID", mediaInfoManage.getAppKey());

        paramList.put("vendorKey", taskFallPageOpenRecords.getTaskBase().getVendorKey());
        paramList.put("taskKey", taskFallPageOpenRecords.getTaskBase().getTaskKey());
        paramList.put("taskObjKey", taskFallPageOpenRecords.getTaskBase().getObjKey());
        msgParam.setParam(paramList);
        // The request is tagged with idCard, so downloadSucMsgHandle and downloadErrorMsgHandle
        // receive its outcome.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiAppprogramTaskDetailDataSync", "", msgParam);
    }

    protected void sendGainTaskInfoSyncMsg() {
        // The loading view stays until sendInitMsg or gainDownloadErrorMsgHandle closes it.
        loaddingShow("加载中...");
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, String> paramList = new HashMap<>();
        paramList.put("idCard", gainIdCard);
        paramList.put("mediaKey", mediaInfoManage.getMediaKey());
        paramList.put("mediaProductID", mediaInfoManage.getAppKey());
        // This request names the type parameter objTypeKey, where the other two requests use
        // objectTypeKey.
        paramList.put("objTypeKey", taskFallPageOpenRecords.getTaskBase().getObjTypeKey());
        paramList.put("vendorKey", taskFallPageOpenRecords.getTaskBase().getVendorKey());
        paramList.put("taskKey", taskFallPageOpenRecords.getTaskBase().getTaskKey());

        msgParam.setParam(paramList);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiGainTaskDetailSyncMsg", "", msgParam);
    }

    protected void sendTaskExecuteResultInfoManageSyncMsg(){
        TaskBase taskBase=taskFallPageOpenRecords.getTaskBase();
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        DataSyncTool dataSyncTool=(DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
        // Resets the shared DataSyncTool and then sets the id, parameters, model key and sync type
        // before starting. For objKey "K", the model key is "K_TaskExecuteResultInfo", and replies
        // arrive under syncIdCard.
        dataSyncTool.init().setSyncIdCard(syncIdCard).addParameter("objectTypeKey",taskBase.getObjTypeKey()).addParameter("mediaKey",mediaInfoManage.getMediaKey()).addParameter("mediaProductID",mediaInfoManage.getAppKey()).addParameter("taskKey",taskBase.getTaskKey()).addParameter("vendorKey",taskBase.getVendorKey()).setModelKey(taskBase.getObjKey()+"_"+"TaskExecuteResultInfo").setSyncType("download").startSync();
    }

    protected void sendInitMsg() {
        // The loading view is closed before the fall page is told to initialise.
        loaddingClose();
        Factoray.getInstance().getMsgObject().sendMessage("AppprogramCpaFallPageInitStartMsg", "AppprogramCpaFallPageId", "", "");
    }
}
