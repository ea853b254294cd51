/*
 * Starts the task held by TaskFallPageOpenRecords and handles the replies. On StartTaskMsg, a
 * billing type of "0" first asks TaskPlayingVerificationTool for another running task. If one
 * exists, a cancel request tagged with cancelIdCard is sent; only its successful reply clears
 * local playing data, sends cancel statistics and then starts the audit or appprogram task. If
 * none exists, the task starts at once, and other billing types start an appprogram or game CPL
 * task. Start replies tagged with idCard broadcast completion, show a no-play tip, or go to
 * ErrCodeTool, and an upload failure shows a retry popup whose confirmation runs startTask again.
 */
package com.seltarel.land.business.controller.v10.taskInstallExecute.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.appprogram.AppStartTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.AuditStartTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.game.GameStartTaskInfo;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.noPlayInfo.NoPlayByDayStorage;
import com.seltarel.land.business.model.noPlayInfo.NoPlayConfig;
import com.seltarel.land.business.model.noPlayInfo.NoPlayInfo;
import com.seltarel.land.business.tool.AppprogramTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.AuditTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.NeedUpdateTaskListTool;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.TaskPlayInfo;
import com.seltarel.land.business.tool.TaskPlayingVerificationTool;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class StartTaskExecuteHandle extends ComponentBase {
    /**
     * Source of the task being started; each handler reads getTaskBase() from it at the moment it
     * runs instead of keeping its own copy.
     */
    private TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    private MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
    /**
     * Tag put into audit and appprogram start requests; startTaskSucHandle and startTaskFailHandle
     * accept only messages whose sender equals it, and the retry message name is built from it.
     */
    private String idCard = "StartTaskExecuteHandleIdCard";
    /**
     * Tag passed to the cancel requests sent by startTask; cancelTaskSucHandle reacts only to
     * upload results whose sender equals it.
     */
    private String cancelIdCard = "CancelStartTaskExecuteHandleIdCard";


    /**
     * Read by sendCancelTaskMsg, which takes the first in-progress appprogram task from it to mark
     * for a list update.
     */
    protected UserProgressAppprogramTaskManage userProgressAppprogramTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
    protected TaskPlayingVerificationTool taskPlayingVerificationTool = (TaskPlayingVerificationTool) Factoray.getInstance().getTool("TaskPlayingVerificationTool");


    /**
     * Tries the handlers in a fixed order and returns as soon as one reports the message handled,
     * so later handlers never see a message an earlier one claimed.
     */
    @Override
    public boolean receiveMsg(String source, String msgName, Object paramValue) {
        boolean startTaskHandle = false;

        startTaskHandle = startTaskHandle(source, msgName, paramValue);
        if (!startTaskHandle) {
            startTaskHandle = startTaskSucHandle(source, msgName, paramValue);
        }
        if (!startTaskHandle) {
            startTaskHandle = startTaskFailHandle(source, msgName, paramValue);
        }
        if (!startTaskHandle) {
            startTaskHandle = startTaskReTryHandle(source, msgName, paramValue);
        }

        if (!startTaskHandle) {
            startTaskHandle = cancelTaskSucHandle(source, msgName, paramValue);
        }


        return startTaskHandle;
    }


    /**
     * @Description 取消任务成功消息进行处理
     */
    protected boolean cancelTaskSucHandle(String sender, String msgName, Object paramValue) {
        boolean isOk = false;
        // Only upload results sent under cancelIdCard reach this branch, so start results tagged
        // with idCard are never treated as cancel results.
        if (msgName.equals("DataSynchronizerUpload") && sender.equals(cancelIdCard)) {
            try {
                HashMap<String, String> map = (HashMap<String, String>) paramValue;
                // On errCode 10000 the local verification data is cleared and statistics are sent
                // before the pending task is started, so the new start always follows that
                // cleanup.
                if (Objects.equals(map.get("errCode"), "10000")) {
                    cancelNetWordSucSyncHandle();
                    // Both start calls are made; each returns at once unless the task is of its
                    // own type, so an AuditTaskInfo only produces the audit request and an
                    // AppprogramTaskInfo only the appprogram request.
                    auditTaskStart(taskFallPageOpenRecords.getTaskBase());
                    appprogramTaskStart(taskFallPageOpenRecords.getTaskBase());
                } else {
                    // Any other code, including a missing one, is passed with its errMsg to
                    // ErrCodeTool.
                    ErrCodeTool errCodeTool = (ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool");
                    errCodeTool.startHandle(map.get("errCode"), map.get("errMsg"));
                }
            } catch (Exception ex) {
            }
        }

        return isOk;
    }

    /**
     * @Description 启动任务成功消息进行处理
     */
    protected boolean startTaskSucHandle(String sender, String msgName, Object paramValue) {
        if (sender.equals(idCard) && msgName.equals("DataSynchronizerUpload")) {
            // The loading indicator is closed before the reply is parsed, so it closes even when
            // the parameter cannot be read as a map.
            loaddingClose();
            try {
                HashMap<String, String> map = (HashMap<String, String>) paramValue;
                if (Objects.equals(map.get("errCode"), "10000")) {
                    // Success sends StartTaskCompleteHandleMsg and then, through
                    // startCompleteHandle, StartTaskCompleteMsg, in that order.
                    Factoray.getInstance().getMsgObject().sendMessage("StartTaskCompleteHandleMsg", "", "", "");

                    startCompleteHandle();
                } else if (Objects.equals(map.get("errCode"), "10011")) {
                    // For code 10011 the server's errMsg is the default tip, which a configured
                    // no-play entry below may replace.
                    String tips = map.get("errMsg");
                    TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
                    String errCode = "";
                    // The error key comes from the start-info model matching the task type; a task
                    // that is neither appprogram nor game, including null, falls to
                    // AuditStartTaskInfo.
                    if (taskBase instanceof AppprogramTaskInfo) {
                        AppStartTaskInfo appStartTaskInfo = (AppStartTaskInfo) Factoray.getInstance().getModel("AppStartTaskInfo");
                        errCode = appStartTaskInfo.getErrorKey();
                    } else if (taskBase instanceof GameTaskInfo) {
                        GameStartTaskInfo gameStartTaskInfo = (GameStartTaskInfo) Factoray.getInstance().getModel("GameStartTaskInfo");
                        errCode = gameStartTaskInfo.getErrorKey();
                    } else {
                        AuditStartTaskInfo auditStartTaskInfo = (AuditStartTaskInfo) Factoray.getInstance().getModel("AuditStartTaskInfo");
                        errCode = auditStartTaskInfo.getErrorKey();
                    }

                    // With a non-empty key that NoPlayConfig knows, that entry's description
                    // replaces the tip, and if the entry is marked for file writing the task's
                    // objKey and the error key are stored. For example, key K with writeFile true
                    // records (objKey, K) and toasts K's description. An empty key or an unknown
                    // entry keeps errMsg.
                    if (!SystemTool.isEmpty(errCode)) {
                        NoPlayConfig noPlayConfig = (NoPlayConfig) Factoray.getInstance().getModel("NoPlayConfig");
                        NoPlayInfo noPlayInfo = noPlayConfig.getNoPlayInfo(errCode);
                        if (null != noPlayInfo) {
                            tips = noPlayInfo.getTipsDesc();
                            if (noPlayInfo.isWriteFile()) {
                                NoPlayByDayStorage noPlayByDayStorage = (NoPlayByDayStorage) Factoray.getInstance().getModel("NoPlayByDayStorage");
                                noPlayByDayStorage.addNoPlay(taskBase.getObjKey(), errCode);
                            }
                        }
                    }
                    toastTips(tips);
                } else {
                    ErrCodeTool errCodeTool = (ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool");
                    errCodeTool.startHandle(map.get("errCode"), map.get("errMsg"));
                }
            } catch (Exception ex) {
            }

        }

        return false;
    }

    /**
     * @Description 网络请求失败消息进行处理
     */
    protected boolean startTaskFailHandle(String sender, String msgName, Object paramValue) {
        if (sender.equals(idCard) && msgName.equals("DataSynchronizerUploadFail")) {
            // startTaskReTryHandle matches a message from PopProcess whose name is this user data
            // followed by "_确定消息".
            String reTryMsg = idCard + "_startTaskFailHandle_error";
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请点击重试！");
            tipsManage.setSureText("重试");
            tipsManage.setUserData(reTryMsg);
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            return true;
        }
        return false;
    }

    /**
     * @Description 重试
     */
    protected boolean startTaskReTryHandle(String sender, String msgName, Object paramValue) {
        // Confirming the retry popup repeats the whole start decision, including the running-task
        // check, with whatever task the records hold now.
        if (sender.equals("PopProcess") && msgName.equals(idCard + "_startTaskFailHandle_error_" +
                "确定消息")) {
            startTask();
            return true;
        }
        return false;
    }

    private void startCompleteHandle() {
        Factoray.getInstance().getMsgObject().sendMessage("StartTaskCompleteMsg", "", "", "");
        return;
    }

    /**
     * @Description 清除任务进行验证的本地数据
     */
    protected void clearPlayingData() {
        // Cancels every task the verification tool tracks, not only the one being replaced.
        this.taskPlayingVerificationTool.cancelAllTask();
    }

    /**
     * @Description 启动任务消息进行处理
     */
    protected boolean startTaskHandle(String sender, String msgName, Object paramValue) {
        if (msgName.equals("StartTaskMsg")) {
            startTask();
            return true;
        }

        return false;
    }

    /**
     * Reads the task from the records at call time; a null task or null billing type throws here.
     */
    private void startTask() {
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();

        // Billing type "0" goes through the running-task check; every other value goes straight to
        // the CPL start requests, which never cancel another task.
        if (taskBase.getBillingType().equals("0")) {
            TaskPlayInfo taskPlayInfo = isOtherTaskPlaying();
            //查看是否又其他任务进行中
            if (null != taskPlayInfo) {
                //取消当前任务
                if (taskPlayInfo.getObjectTypeKey().equals("appprogram")) {
                    // A running task of type appprogram or audit gets the matching cancel request;
                    // any other type sends nothing, so this call neither cancels nor starts
                    // anything.
                    sendCancelTaskMsg(taskPlayInfo, cancelIdCard);
                } else if (taskPlayInfo.getObjectTypeKey().equals("audit")) {
                    sendCancelAuditTaskMsg(taskPlayInfo, cancelIdCard);
                }
            } else {
                // With no other task running the start is sent at once; as after a cancel, only
                // the call matching the task's type sends a request.
                auditTaskStart(taskBase);
                appprogramTaskStart(taskBase);
            }
        } else {
            // At most one of these sends: appprogram tasks go to the appprogram channel, game
            // tasks to the game channel, and other types send nothing.
            appprogramCplTaskStart(taskBase);
            gameCplTaskStart(taskBase);
        }
    }

    /**
     * @Description 取消网络请求成功消息进行处理
     */
    protected void cancelNetWordSucSyncHandle() {
        // Clears local data before sending statistics; the statistics message reads the task from
        // the records, which at that point hold the task about to start.
        clearPlayingData();
        sendCancelTaskStatisticsMsg();
    }

    protected void sendCancelTaskStatisticsMsg() {
        ControlMsgParam paramValue = new ControlMsgParam();
        Map map = new HashMap();
        map.put("taskBase", taskFallPageOpenRecords.getTaskBase());
        paramValue.setParam(map);

        Factoray.getInstance().getMsgObject().sendMessage("CancelTaskStatisticsMsg",
                "CancelTaskStatisticsId", "", paramValue);
    }

    private void auditTaskStart(TaskBase taskBase) {
        if (!(taskBase instanceof AuditTaskInfo)) {
            return;
        }

        // The request carries idCard, the same tag the start result and failure handlers match as
        // sender, plus the media keys, the task's keys and the audit phase key from the records.
        ControlMsgParam value = new ControlMsgParam();
        Map map = new HashMap();
        map.put("idCard", idCard);
        map.put("objectTypeKey", taskBase.getObjTypeKey());
        map.put("mediaKey", mediaInfoManage.getMediaKey());
        map.put("mediaProductID", mediaInfoManage.getAppKey());
        map.put("taskKey", taskBase.getTaskKey());
        map.put("vendorKey", taskBase.getVendorKey());
        map.put("taskStageObjectKey", taskFallPageOpenRecords.getAuditPhaseObjKey());
        map.put("startTag", "taskDetail");
        value.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload",
                "HttpApiStartTaskDataSync", "", value);


    }


    private void appprogramTaskStart(TaskBase taskBase) {
        if (!(taskBase instanceof AppprogramTaskInfo)) {
            return;
        }
        // Same request shape as auditTaskStart, but it uses the appprogram phase key, adds a
        // stairTypeKey and goes to the appprogram start channel.
        AppprogramTaskInfo taskInfo = (AppprogramTaskInfo) taskBase;
        ControlMsgParam value = new ControlMsgParam();
        Map map = new HashMap();
        map.put("idCard", idCard);
        map.put("objectTypeKey", taskBase.getObjTypeKey());
        map.put("mediaKey", mediaInfoManage.getMediaKey());
        map.put("mediaProductID", mediaInfoManage.getAppKey());
        map.put("taskKey", taskBase.getTaskKey());
        map.put("vendorKey", taskBase.getVendorKey());
        map.put("taskStageObjectKey", taskFallPageOpenRecords.getAppprogramPhaseObjKey());
        // Takes the stair key of the first award type; an empty award list throws
        // IndexOutOfBoundsException here and nothing is sent.
        map.put("stairTypeKey", taskInfo.getAwardTypeObjList().get(0).getStairTypeKey());
        map.put("startTag", "taskDetail");
        value.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiAppprogramStartTaskDataSync", "", value);
    }


    private void appprogramCplTaskStart(TaskBase taskBase) {
        if (!(taskBase instanceof AppprogramTaskInfo)) {
            return;
        }
        ControlMsgParam value = new ControlMsgParam();
        Map map = new HashMap();
        // Uses its own tag instead of idCard, so replies to this request match no sender check in
        // this class.
        map.put("idCard", "AppprogramCPLTaskStartHandleIDCard");
        map.put("objectTypeKey", taskBase.getObjTypeKey());
        map.put("mediaKey", mediaInfoManage.getMediaKey());
        map.put("mediaProductID", mediaInfoManage.getAppKey());
        map.put("taskKey", taskBase.getTaskKey());
        map.put("vendorKey", taskBase.getVendorKey());
        // The stage and stair fields hold fixed strings instead of the records' phase key or award
        // data.
        map.put("taskStageObjectKey", "taskStageObjectKey");
        map.put("stairTypeKey", "stairTypeKey");
        map.put("startTag", "taskDetail");
        value.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiAppprogramStartTaskDataSync", "", value);
    }

    private void gameCplTaskStart(TaskBase taskBase) {
        if (!(taskBase instanceof GameTaskInfo)) {
            return;
        }
        ControlMsgParam value = new ControlMsgParam();
        Map map = new HashMap();
        // Also tagged with a name other than idCard, and sent to the game start channel.
        map.put("idCard", "GameCPLFallPageBottomButtonHandle");
        map.put("objectTypeKey", taskBase.getObjTypeKey());
        map.put("mediaKey", mediaInfoManage.getMediaKey());
        map.put("mediaProductID", mediaInfoManage.getAppKey());
        map.put("taskKey", taskBase.getTaskKey());
        map.put("vendorKey", taskBase.getVendorKey());
        map.put("taskStageObjectKey", "taskStageObjectKey");
        map.put("stairTypeKey", "stairTypeKey");
        map.put("startTag", "taskDetail");
        value.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiGameStartTaskDataSync", "", value);
    }


    /**
     * @Description 判断是否有其他任务进行中
     */
    protected TaskPlayInfo isOtherTaskPlaying() {
        TaskPlayingVerificationTool taskPlayingVerificationTool = (TaskPlayingVerificationTool)
                Factoray.getInstance().getTool("TaskPlayingVerificationTool");

        // startTask treats a null result as no other task running.
        return taskPlayingVerificationTool.isOtherTaskPlaying();
    }


    /**
     * @Description:发送任务取消消息
     */
    protected void sendCancelTaskMsg(TaskPlayInfo taskPlayInfo, String idCardKey) {
        // Marking for refresh is best effort: if the progress list is empty or a lookup fails, the
        // exception is caught and the cancel request is still sent.
        try {
            UserProgressAppprogramTask userProgressAppprogramTask = 
                    userProgressAppprogramTaskManage.getProgressTaskList().get(0);
            NeedUpdateTaskListTool needUpdateTaskListTool = (NeedUpdateTaskListTool)
                    Factoray.getInstance().getTool("NeedUpdateTaskListTool");

            // Converts the first in-progress task into a task-base key and queues it in
            // NeedUpdateTaskListTool.
            String taskBase =
                    AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAppprogramTask);
            needUpdateTaskListTool.addUpdateTask(taskBase);
        } catch (Exception ex) {
        }

        ControlMsgParam value = new ControlMsgParam();
        Map map = new HashMap();
        // The request is built from the running task's TaskPlayInfo, not from the task about to
        // start, and is tagged with the caller's id key.
        map.put("idCard", idCardKey);
        map.put("vendorKey", taskPlayInfo.getVendorKey());
        map.put("objectTypeKey", taskPlayInfo.getObjectTypeKey());
        map.put("taskKey", taskPlayInfo.getTaskKey());
        map.put("mediaKey", taskPlayInfo.getMediaKey());
        map.put("mediaProductID", taskPlayInfo.getMediaProductId());
        map.put("taskStageObjectKey", taskPlayInfo.getApplyTaskStageObjectKey());
        value.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiAppprogramCancelTaskDataSync", "", value);
    }

    /**
     * @Description:发送任务取消消息
     */
    protected void sendCancelAuditTaskMsg(TaskPlayInfo taskPlayInfo, String idCardKey) {
        // Audit counterpart of sendCancelTaskMsg: same best-effort marking through the
        // UserProgressTaskManage model, and the same fields sent to the audit cancel channel.
        try {
            UserProgressAuditTaskManage userProgressAuditTaskManage = (UserProgressAuditTaskManage)
                    Factoray.getInstance().getModel("UserProgressTaskManage");
            UserProgressAuditTask userProgressAuditTask = 
                    userProgressAuditTaskManage.getProgressTaskList().get(0);
            NeedUpdateTaskListTool needUpdateTaskListTool = (NeedUpdateTaskListTool)
                    Factoray.getInstance().getTool("NeedUpdateTaskListTool");

            String taskBase =
                    AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAuditTask);
            needUpdateTaskListTool.addUpdateTask(taskBase);
        } catch (Exception ex) {
        }

        ControlMsgParam value = new ControlMsgParam();
        Map map = new HashMap();
        map.put("idCard", idCardKey);
        map.put("vendorKey", taskPlayInfo.getVendorKey());
        map.put("objectTypeKey", taskPlayInfo.getObjectTypeKey());
        map.put("taskKey", taskPlayInfo.getTaskKey());
        map.put("mediaKey", taskPlayInfo.getMediaKey());
        map.put("mediaProductID", taskPlayInfo.getMediaProductId());
        map.put("taskStageObjectKey", taskPlayInfo.getApplyTaskStageObjectKey());
        value.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiCancelTaskDataSync", "", value);
    }
}
