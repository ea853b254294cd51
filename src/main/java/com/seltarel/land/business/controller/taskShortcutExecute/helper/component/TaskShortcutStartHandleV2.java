/*
 * Starts a task on request from a shortcut and reports one result message back to the caller. A
 * "TaskShortcutStartMsgV2" message saves the task, start tag and caller id in fields, checks that
 * the task can be played, and then either reports success at once, sends a cancel request for
 * another task in progress, or sends a start request. Replies to those requests arrive later as
 * separate messages tagged with this class's request ids and are routed by receiveMsg to the
 * matching handler. A successful start either records a local progress entry (billing type "0") or
 * asks for a download URL first. Because the fields are replaced by each new start message,
 * replies are always applied to the task of the latest start.
 */
package com.seltarel.land.business.controller.taskShortcutExecute.helper.component;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.listPage.bztool.TaskCanExecuteTool;
import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.model.appprogram.AppGetDownloadUrl;
import com.seltarel.land.business.model.appprogram.AppStartTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.AuditStartTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.game.GameGetDownloadUrl;
import com.seltarel.land.business.model.game.GameStartTaskInfo;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTask;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.noPlayInfo.NoPlayByDayStorage;
import com.seltarel.land.business.model.noPlayInfo.NoPlayConfig;
import com.seltarel.land.business.model.noPlayInfo.NoPlayInfo;
import com.seltarel.land.business.tool.AppprogramTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.AuditTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.GameTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.GetCanPlayTaskObjTool;
import com.seltarel.land.business.tool.TaskPlayInfo;
import com.seltarel.land.business.tool.TaskPlayingVerificationTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.AppRunDetectionTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

/**
 * A message component: every incoming message passes through receiveMsg, and results leave through
 * sendExecuteMsg to the saved caller id.
 */
public class TaskShortcutStartHandleV2 extends ComponentBase {

    /**
     * Null until the first start message arrives, and left null when a start message carries no
     * task. The reply handlers, the progress helpers and the request builders all read it without
     * their own null check.
     */
    protected TaskBase taskBase;
    /**
     * These ids tag outgoing requests so each reply is routed back to the start, cancel or
     * download handlers.
     */
    protected String cancelTaskIcCard ="cancelTaskIcCardTaskShortcutStartHandleV2";

    protected String startTaskIcCard ="startTaskIcCardTaskShortcutStartHandleV2";

    protected String downloadUrlIdCard ="downloadUrlIdCardTaskShortcutStartHandleV2";

    /**
     * isCanPlay is the only gate a start message passes before any request or local check is made.
     */
    protected GetCanPlayTaskObjTool getCanPlayTaskObjTool = (GetCanPlayTaskObjTool)Factoray.getInstance().getTool("GetCanPlayTaskObjTool");
    protected TaskCanExecuteTool tool = (TaskCanExecuteTool)Factoray.getInstance().getTool("TaskCanExecuteTool");
    /**
     * Supplies the media key, app key, user id and device id put into start requests and progress
     * entries, so these always describe the current media user rather than the task.
     */
    protected MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
    /**
     * Copied unchanged from each start message into the start request and not otherwise read.
     */
    protected String startTag = "";
    /**
     * The handlers take a parameter with the same name, so the saved caller id is reached only as
     * this.idCard or from methods without that parameter, such as sendExecuteMsg.
     */
    protected String idCard = "";

    @Override
    public boolean receiveMsg(String idCard, String msgName, Object msgData) {
        // Handlers are tried in order until one returns true. Each ignores messages whose idCard
        // or msgName is not its own, so at most one acts on a message.
        boolean result = taskShortcutStartMsgHandle(idCard,msgName,msgData);
        if(!result) result = startTaskSucHandle(idCard,msgName,msgData);
        if(!result) result = startTaskFailHandle(idCard,msgName,msgData);
        if(!result) result = cancelTaskSucHandle(idCard,msgName,msgData);
        if(!result) result = cancelTaskFailHandle(idCard,msgName,msgData);
        if(!result) result = downloadGetSucMsgHandle(idCard,msgName,msgData);
        if(!result) result = downloadGetFailMsgHandle(idCard,msgName,msgData);
        // This is the value of the first handler that returned true, or false otherwise. The two
        // success-reply handlers for start and cancel return false even after acting, so for those
        // messages every later handler is still tried and rejects the message by its idCard or
        // msgName.
        return result;
    }

    protected boolean taskShortcutStartMsgHandle(String idCard, String msgName, Object msgData){
        // Matched by name alone, so a start message from any sender is accepted and that sender's
        // id becomes the target of the result.
        if(!msgName.equals("TaskShortcutStartMsgV2")) return false;
        try {
            // Kept in fields because the network replies arrive later as separate messages and
            // need the task, tag and caller id. A new start message replaces them.
            HashMap<String, Object> hashMap = (HashMap<String, Object>)msgData;
            startTag = (String)hashMap.get("startTag");
            taskBase = (TaskBase)hashMap.get("taskObj");
            this.idCard = idCard;
            // With no task nothing is requested. The saved caller id has already been updated, so
            // the failure goes to this sender.
            if(taskBase == null){
                sendExecuteMsg(false,"任务不存在");
                return true;
            }
            // When the task is not playable, a fixed failure message is sent and nothing is
            // requested.
            if(getCanPlayTaskObjTool.isCanPlay(taskBase)){
                taskShortcutStartHelper();
            }else{
                sendExecuteMsg(false,"任务开始失败");
            }

        } catch (Exception e) {
            // This also catches a ClassCastException when msgData is not a map or "startTag" is
            // not a String. By then the fields may already hold the new values.
            sendExecuteMsg(false,"开始执行任务出错");
        }
        // True in every case, including failures, so no other handler sees a start message.
        return true;
    }

    /**
     * Handles the server reply to the start request. Code 10000 continues the start. Code 10011
     * may swap the server text for a configured tip and record the task in the per-day store. Any
     * other code is passed through with its text and code.
     */
    protected boolean startTaskSucHandle(String idCard, String msgName, Object msgData){
        if(!idCard.equals(startTaskIcCard)) return false;
        if(!msgName.equals("DataSynchronizerUpload")) return false;
        try{
            HashMap<String, String> hashMap = (HashMap<String, String>)msgData;
            // "10000" is the success code checked by every reply handler here.
            if(Objects.equals(hashMap.get("errCode"), "10000")){
                startTaskNetWorkSucSyncHandle();
            }else if(Objects.equals(hashMap.get("errCode"), "10011")){
                // The server text is the default message and is kept when no configured tip
                // applies.
                String errMsg = hashMap.get("errMsg");
                String errorKey = "";
                // The error key is read from the start-info model of the task's class: app tasks,
                // game tasks, and any other class use the audit model.
                if(taskBase instanceof AppprogramTaskInfo){
                    errorKey = ((AppStartTaskInfo)Factoray.getInstance().getModel("AppStartTaskInfo")).getErrorKey();

                }else if(taskBase instanceof GameTaskInfo){
                    errorKey = ((GameStartTaskInfo)Factoray.getInstance().getModel("GameStartTaskInfo")).getErrorKey();
                }else{
                    errorKey = ((AuditStartTaskInfo)Factoray.getInstance().getModel("AuditStartTaskInfo")).getErrorKey();
                }
                // An empty error key skips the lookup, so the server text and code are passed on
                // unchanged.
                if(!SystemTool.isEmpty(errorKey)){
                    NoPlayConfig noPlayConfig = (NoPlayConfig)Factoray.getInstance().getModel("NoPlayConfig");
                    NoPlayInfo noPlayInfo = noPlayConfig.getNoPlayInfo(errorKey);
                    // A key with no configured entry also keeps the server text.
                    if(noPlayInfo != null){
                        errMsg = noPlayInfo.getTipsDesc();
                        // Only entries flagged for writing add the task's object key and the error
                        // key to NoPlayByDayStorage. The tip text replaces the message either way.
                        if(noPlayInfo.isWriteFile()){
                            NoPlayByDayStorage noPlayByDayStorage = (NoPlayByDayStorage)Factoray.getInstance().getModel("NoPlayByDayStorage");
                            noPlayByDayStorage.addNoPlay(taskBase.getObjKey(),errorKey);
                        }
                    }
                }
                // The original server code, 10011, still goes out as serverErrorCode even when the
                // tip text replaced the message.
                sendExecuteMsg(false,errMsg, hashMap.get("errCode"));
            }else{
                sendExecuteMsg(false,hashMap.get("errMsg"), hashMap.get("errCode"));
            }
        }catch (Exception e){
            // Reached for a malformed reply and also for exceptions thrown further along the
            // success path. For example, a non-numeric experience time in getAppNowTiYanTime ends
            // here with this fixed message, after the progress lists were already cleared.
            sendExecuteMsg(false,"开始任务出错！");
        }
        // False even after the reply was handled; see receiveMsg.
        return false;
    }

    /**
     * Matched by the start request id and the transport-failure message name.
     */
    protected boolean startTaskFailHandle(String idCard, String msgName, Object msgData){
        if(!idCard.equals(startTaskIcCard)) return false;
        if(!msgName.equals("DataSynchronizerUploadFail")) return false;
        // The start request failed in transport, so no server code is reported.
        sendExecuteMsg(false,"网络异常");
        return true;
    }

    /**
     * Handles the server reply to the cancel request that taskShortcutStartHelper sends when
     * another task is in progress. Only code 10000 goes on to start this task. Any other code ends
     * the attempt with the server text and code, and no start is sent.
     */
    protected boolean cancelTaskSucHandle(String idCard, String msgName, Object msgData){
        if(!idCard.equals(cancelTaskIcCard)) return false;
        if(!msgName.equals("DataSynchronizerUpload")) return false;
        try{
            HashMap<String, String> hashMap = (HashMap<String, String>)msgData;
            if(Objects.equals(hashMap.get("errCode"), "10000")){
                // Clearing all three lists drops the local record of the cancelled task before the
                // new start, so isNowTaskPlaying cannot match a stale entry afterwards.
                clearUserPlayingTaskList();
                // The start reply then arrives under startTaskIcCard and follows the same path as
                // a start sent directly.
                sendStartTaskMsg();
            }else{
                sendExecuteMsg(false,hashMap.get("errMsg"), hashMap.get("errCode"));
            }
        }catch (Exception e){
            // The same fixed text as a failed start, with no server code.
            sendExecuteMsg(false,"开始任务出错！");
        }
        // False after acting, like startTaskSucHandle.
        return false;
    }

    /**
     * A transport failure of the cancel request ends the attempt. The other task stays recorded
     * locally and this task is not started.
     */
    protected boolean cancelTaskFailHandle(String idCard, String msgName, Object msgData){
        if(!idCard.equals(cancelTaskIcCard)) return false;
        if(!msgName.equals("DataSynchronizerUploadFail")) return false;
        sendExecuteMsg(false,"网络异常");
        return true;
    }

    /**
     * Handles the download URL reply that finishes the start for billing types other than "0", and
     * returns true once the idCard and name match.
     */
    protected boolean downloadGetSucMsgHandle(String idCard, String msgName, Object msgData){
        if(!idCard.equals(downloadUrlIdCard)) return false;
        if(!msgName.equals("DataSynchronizerDowload")) return false;
        boolean result = true;
        HashMap<String, String> hashMap = (HashMap<String, String>)msgData;
        // On 10000 the URL is copied onto the saved task object before success is reported, so the
        // caller can read it from the same task object it sent.
        if(Objects.equals(hashMap.get("errCode"), "10000")){
            if(taskBase instanceof AppprogramTaskInfo){
                // The model key is the task object key plus a suffix, matching the taskObjKey sent
                // by sendGetDownloadUrlMsg. Tasks of other types reach success with no URL set.
                AppGetDownloadUrl appGetDownloadUrl = (AppGetDownloadUrl)Factoray.getInstance().getModel(taskBase.getObjKey()+"_AppGetDownloadUrl");
                ((AppprogramTaskInfo)taskBase).setDownloadUrl(appGetDownloadUrl.getDownloadUrl());
            }else if(taskBase instanceof GameTaskInfo){
                // Game tasks use a different suffix from app tasks, matching how the download
                // layer keys its game results.
                GameGetDownloadUrl gameGetDownloadUrl = (GameGetDownloadUrl)Factoray.getInstance().getModel(taskBase.getObjKey()+"_GetDownloadUrl");
                ((GameTaskInfo)taskBase).setDownloadUrl(gameGetDownloadUrl.getDownloadUrl());
            }
            sendExecuteMsg(true,"");
        }else{
            // The server text and code are forwarded unchanged, and the task keeps whatever URL it
            // had.
            sendExecuteMsg(false,hashMap.get("errMsg"), hashMap.get("errCode"));
        }
        return result;
    }

    /**
     * Matched by the download request id and the download transport-failure name.
     */
    protected boolean downloadGetFailMsgHandle(String idCard, String msgName, Object msgData){
        if(!idCard.equals(downloadUrlIdCard)) return false;
        if(!msgName.equals("DataSynchronizerDowloadFail")) return false;
        sendExecuteMsg(false,"网络异常");
        return true;
    }

    /**
     * Billing type "0" records progress locally and finishes here. Other types still need a
     * download URL, and success is reported only after that reply.
     */
    protected void startTaskNetWorkSucSyncHandle( ){
        if(taskBase.getBillingType().equals("0")){
            // The three lists are cleared first, so after the next call only this task's type
            // holds an entry. The success message is sent only after the entry is written.
            clearUserPlayingTaskList();
            creatNowTaskPlayingObj();
            sendExecuteMsg(true,"");
        }else{
            // The result is reported later by one of the two download reply handlers.
            sendGetDownloadUrlMsg();
        }
    }

    /**
     * Records this task as in progress for its type. The type key picks the branch: "audit",
     * "appprogram", and anything else is treated as a game. All three branches fill the same
     * fields from the task, the media info and the current time, and differ only in the manager
     * model key and the entry class.
     */
    protected void creatNowTaskPlayingObj(){
        if(taskBase.getObjTypeKey().equals("audit")){
            UserProgressAuditTaskManage userProgressAuditTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
            // Clearing first keeps a single entry per type, which isNowTaskPlaying reads at index
            // 0.
            userProgressAuditTaskManage.clearList();
            UserProgressAuditTask userProgressAuditTask = new UserProgressAuditTask();
            userProgressAuditTask.setVendorKey(taskBase.getVendorKey());
            userProgressAuditTask.setObjectTypeKey(taskBase.getObjTypeKey());
            userProgressAuditTask.setTaskKey(taskBase.getTaskKey());
            userProgressAuditTask.setMediaKey(mediaInfoManage.getMediaKey());
            userProgressAuditTask.setMediaProductId(mediaInfoManage.getAppKey());
            userProgressAuditTask.setMediaUserId(mediaInfoManage.getUserID());
            userProgressAuditTask.setDeviceId(mediaInfoManage.getDeviceID());
            // Stored in whole seconds so isNowTaskPlaying can subtract it from now/1000. For
            // example, 1,700,000,000,123 ms becomes "1700000000".
            userProgressAuditTask.setApplyTaskTime(String.valueOf((int)(SystemTool.currentTimeMillis()/1000)));
            userProgressAuditTask.setState("1");
            // The current playable phase key is stored with the entry. isNowTaskPlaying reads the
            // timeout from the task's phase at check time, not from this stored key.
            userProgressAuditTask.setApplyTaskStageObjectKey(taskBase.getCpaCanPlayPhaseObjKey());
            // Computed before addObj, so if it throws, the list is left empty because it was
            // already cleared.
            userProgressAuditTask.setTiYanTime(getAppNowTiYanTime());
            userProgressAuditTaskManage.addObj(userProgressAuditTask);
        }else if(taskBase.getObjTypeKey().equals("appprogram")){
            UserProgressAppprogramTaskManage userProgressAppprogramTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            userProgressAppprogramTaskManage.clearList();
            UserProgressAppprogramTask userProgressAppprogramTask = new UserProgressAppprogramTask();
            userProgressAppprogramTask.setVendorKey(taskBase.getVendorKey());
            userProgressAppprogramTask.setObjectTypeKey(taskBase.getObjTypeKey());
            userProgressAppprogramTask.setTaskKey(taskBase.getTaskKey());
            userProgressAppprogramTask.setMediaKey(mediaInfoManage.getMediaKey());
            userProgressAppprogramTask.setMediaProductId(mediaInfoManage.getAppKey());
            userProgressAppprogramTask.setMediaUserId(mediaInfoManage.getUserID());
            userProgressAppprogramTask.setDeviceId(mediaInfoManage.getDeviceID());
            userProgressAppprogramTask.setApplyTaskTime(String.valueOf((int)(SystemTool.currentTimeMillis()/1000)));
            userProgressAppprogramTask.setState("1");
            userProgressAppprogramTask.setApplyTaskStageObjectKey(taskBase.getCpaCanPlayPhaseObjKey());
            userProgressAppprogramTask.setTiYanTime(getAppNowTiYanTime());
            userProgressAppprogramTaskManage.addObj(userProgressAppprogramTask);
        }else{
            // Any type key other than "audit" and "appprogram" lands here, so the cast in
            // getAppNowTiYanTime and isNowTaskPlaying also treats such tasks as GameTaskInfo.
            UserProgressGameTaskManage userProgressGameTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");
            userProgressGameTaskManage.clearList();
            UserProgressGameTask userProgressGameTask = new UserProgressGameTask();
            userProgressGameTask.setVendorKey(taskBase.getVendorKey());
            userProgressGameTask.setObjectTypeKey(taskBase.getObjTypeKey());
            userProgressGameTask.setTaskKey(taskBase.getTaskKey());
            userProgressGameTask.setMediaKey(mediaInfoManage.getMediaKey());
            userProgressGameTask.setMediaProductId(mediaInfoManage.getAppKey());
            userProgressGameTask.setMediaUserId(mediaInfoManage.getUserID());
            userProgressGameTask.setDeviceId(mediaInfoManage.getDeviceID());
            userProgressGameTask.setApplyTaskTime(String.valueOf((int)(SystemTool.currentTimeMillis()/1000)));
            userProgressGameTask.setState("1");
            userProgressGameTask.setApplyTaskStageObjectKey(taskBase.getCpaCanPlayPhaseObjKey());
            userProgressGameTask.setTiYanTime(getAppNowTiYanTime());
            userProgressGameTaskManage.addObj(userProgressGameTask);
        }
    }

    /**
     * Reads the experience time of the current playable phase in whole seconds, and a non-numeric
     * value throws NumberFormatException. App and game tasks use only the first award type.
     */
    protected long getAppNowTiYanTime(){
        // Each branch below overwrites the zero, so it never reaches the window calculation.
        long tiyantime = 0;
        if(taskBase.getObjTypeKey().equals("audit")){
            // Audit tasks look up the phase directly on the task by the current playable phase
            // key, with no award type level.
            tiyantime = Long.parseLong(((AuditTaskInfo)taskBase).getPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }else if(taskBase.getObjTypeKey().equals("appprogram")){
            tiyantime = Long.parseLong(((AppprogramTaskInfo)taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }else{
            tiyantime = Long.parseLong(((GameTaskInfo)taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }

        AppRunDetectionTool appRunDetectionTool = (AppRunDetectionTool) Factoray.getInstance().getTool(FrameKeyDefine.AppRunDetectionTool);
        // Looks back tiyantime seconds from now. For example, a configured 300 gives a window
        // starting 300,000 ms before the current time.
        long appInstallTime = appRunDetectionTool.getAppDurationLong(EnvironmentTool.getInstance().getApplicationContext(),taskBase.getAppPackageName(),SystemTool.currentTimeMillis()-tiyantime*1000,SystemTool.currentTimeMillis());

        // The returned value is what the detection tool reports as the app's duration over that
        // window, not the configured time itself. It is stored as the progress entry's TiYanTime.
        return appInstallTime;
    }

    /**
     * The audit, appprogram and game lists are all cleared here.
     */
    protected void clearUserPlayingTaskList(){
        // The same three model keys are used by creatNowTaskPlayingObj and isNowTaskPlaying, so
        // after this call isNowTaskPlaying is false for every task until a new entry is recorded.
        UserProgressAuditTaskManage userProgressAuditTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
        userProgressAuditTaskManage.clearList();

        UserProgressAppprogramTaskManage userProgressAppprogramTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
        userProgressAppprogramTaskManage.clearList();

        UserProgressGameTaskManage userProgressGameTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");
        userProgressGameTaskManage.clearList();
    }

    /**
     * For billing type "0", success is reported if this task is already in progress. If another
     * task is in progress it is cancelled first; otherwise the start request is sent. For other
     * billing types, success is reported at once when the app is installed; otherwise the start
     * request is sent.
     */
    protected void taskShortcutStartHelper(){
        if(taskBase.getBillingType().equals("0")){
            // Checked before the other-task test, so starting the same task again within its
            // timeout sends no request and reports success straight away.
            if(isNowTaskPlaying()){
                sendExecuteMsg(true,"");
                return;
            }
            if(isOtherTaskPlaying()){
                // The cancel reply arrives under cancelTaskIcCard. On success, cancelTaskSucHandle
                // clears the lists and then sends the start request.
                sendCancelTaskMsg(cancelTaskIcCard);
            }else{
                sendStartTaskMsg();
            }
        }else{
            // An installed app reports success without a start request, so the download URL path
            // runs only for apps that are not installed.
            if(SystemTool.isInstall(taskBase.getAppPackageName())){
                sendExecuteMsg(true,"");
                return;
            }else{
                sendStartTaskMsg();
            }
        }

    }


    /**
     * Called only after isOtherTaskPlaying found a task. The other task is fetched again from the
     * tool to build the cancel request.
     */
    protected void sendCancelTaskMsg(String idCard){
        // The tool is queried a second time here. The returned info describes the other task in
        // progress, and all identifiers in the request come from it, not from taskBase.
        TaskPlayingVerificationTool tool = (TaskPlayingVerificationTool) Factoray.getInstance().getTool("TaskPlayingVerificationTool");
        TaskPlayInfo taskPlayInfo =  tool.isOtherTaskPlaying();
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("idCard",idCard);
        hashMap.put("mediaKey",taskPlayInfo.getMediaKey());
        hashMap.put("mediaProductID",taskPlayInfo.getMediaProductId());
        controlMsgParam.setParam(hashMap);
        // Only "audit" uses the audit cancel endpoint. Every other type, including games, goes to
        // the appprogram cancel endpoint.
        if(taskPlayInfo.getObjectTypeKey().equals("audit")){
            hashMap.put("vendorKey",taskPlayInfo.getVendorKey());
            hashMap.put("objectTypeKey",taskPlayInfo.getObjectTypeKey());
            hashMap.put("taskKey",taskPlayInfo.getTaskKey());
            hashMap.put("taskStageObjectKey",taskPlayInfo.getApplyTaskStageObjectKey());
            // The reply comes back under the idCard put into the map; taskShortcutStartHelper
            // passes cancelTaskIcCard.
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload","HttpApiCancelTaskDataSync","",controlMsgParam);
        }else{
            hashMap.put("vendorKey",taskPlayInfo.getVendorKey());
            hashMap.put("objectTypeKey",taskPlayInfo.getObjectTypeKey());
            hashMap.put("taskKey",taskPlayInfo.getTaskKey());
            hashMap.put("taskStageObjectKey",taskPlayInfo.getApplyTaskStageObjectKey());
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload","HttpApiAppprogramCancelTaskDataSync","",controlMsgParam);
        }
    }

    /**
     * Called directly by taskShortcutStartHelper or, after a successful cancel, by
     * cancelTaskSucHandle; both paths produce the same request for the saved task.
     */
    protected void sendStartTaskMsg(){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("idCard",startTaskIcCard);
        hashMap.put("objectTypeKey",taskBase.getObjTypeKey());
        hashMap.put("mediaKey",mediaInfoManage.getMediaKey());
        hashMap.put("mediaProductID",mediaInfoManage.getAppKey());

        hashMap.put("taskKey",taskBase.getTaskKey());
        hashMap.put("vendorKey",taskBase.getVendorKey());
        // Forwarded as received, so a start message without "startTag" sends null here.
        hashMap.put("startTag",startTag);
        controlMsgParam.setParam(hashMap);

        // Only billing type "0" sends the current playable phase, plus the first award type's
        // stair key for app and game tasks. Other billing types send fixed literal values. The
        // reply comes back under startTaskIcCard to startTaskSucHandle or startTaskFailHandle.
        if(taskBase.getObjTypeKey().equals("audit")){
            if(taskBase.getBillingType().equals("0")){
                hashMap.put("taskStageObjectKey",taskBase.getCpaCanPlayPhaseObjKey());
            }else{
                hashMap.put("taskStageObjectKey","taskStageObjectKey");
            }
            // Audit tasks use the audit start endpoint and send no stair key.
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload","HttpApiStartTaskDataSync","",controlMsgParam);
        }else if(taskBase.getObjTypeKey().equals("appprogram")){
            if(taskBase.getBillingType().equals("0")){
                hashMap.put("taskStageObjectKey",taskBase.getCpaCanPlayPhaseObjKey());
                hashMap.put("stairTypeKey",((AppprogramTaskInfo)taskBase).getAwardTypeObjList().get(0).getStairTypeKey());
            }else{
                hashMap.put("taskStageObjectKey","taskStageObjectKey");
                hashMap.put("stairTypeKey","stairTypeKey");
            }
            // App tasks use the appprogram start endpoint.
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload","HttpApiAppprogramStartTaskDataSync","",controlMsgParam);
        }else{
            if(taskBase.getBillingType().equals("0")){
                hashMap.put("taskStageObjectKey",taskBase.getCpaCanPlayPhaseObjKey());
                hashMap.put("stairTypeKey",((GameTaskInfo)taskBase).getAwardTypeObjList().get(0).getStairTypeKey());
            }else{
                hashMap.put("taskStageObjectKey","taskStageObjectKey");
                hashMap.put("stairTypeKey","stairTypeKey");
            }
            // Every type key other than "audit" and "appprogram" uses the game start endpoint.
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload","HttpApiGameStartTaskDataSync","",controlMsgParam);
        }

    }

    /**
     * Used for local failures and for success, where there is no server code to report, so
     * serverErrorCode is sent as an empty string.
     */
    protected void sendExecuteMsg(boolean sucState,String msg){
        sendExecuteMsg(sucState,msg,"");
    }

    /**
     * Every path that ends a start attempt ends here, with exactly the three keys state, msg and
     * serverErrorCode.
     */
    protected void sendExecuteMsg(boolean sucState,String msg,String serverErrCode){
        MsgBridgingTool msgBridgingTool =  (MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
        HashMap<String, Object> msgParam = new  HashMap<String, Object>();
        // State is "0" for success and "1" for failure. serverErrorCode stays empty unless a
        // server reply supplied one.
        msgParam.put("state",sucState ? "0" : "1");
        msgParam.put("msg",msg);
        msgParam.put("serverErrorCode",serverErrCode);
        // Sent to the caller id saved from the latest start message.
        msgBridgingTool.sendMainMsg("TaskShortcutStartResultMsgV2",idCard,msgParam);
    }

    /**
     * Used only as a yes or no test. sendCancelTaskMsg calls the tool again to get the details.
     */
    protected boolean isOtherTaskPlaying(){
        TaskPlayingVerificationTool tool = (TaskPlayingVerificationTool) Factoray.getInstance().getTool("TaskPlayingVerificationTool");
        TaskPlayInfo taskPlayInfo = tool.isOtherTaskPlaying();
        // A null result from the tool means no other task is in progress.
        if(taskPlayInfo == null){
            return false;
        }else{
            return true;
        }
    }

    /**
     * True only when the latest recorded progress entry of this task's type is this same task and
     * its completion timeout has not run out.
     */
    protected boolean isNowTaskPlaying(){

        // Dispatches on the type key with the same three branches and manager keys as
        // creatNowTaskPlayingObj, so each type is checked only against its own list.
        if(taskBase.getObjTypeKey().equals("audit")){
            UserProgressAuditTaskManage userProgressAuditTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
            // An empty list means nothing is recorded for this type, so taskShortcutStartHelper
            // goes on to the other-task check.
            if(userProgressAuditTaskManage.getProgressTaskList().isEmpty()) return false;
            // Only the first entry is checked. creatNowTaskPlayingObj clears the list before
            // adding, so it holds at most the latest recorded task of this type.
            UserProgressAuditTask userProgressAuditTask = userProgressAuditTaskManage.getProgressTaskList().get(0);
            // The transition tool turns the stored entry into a task object key, so the match is
            // by key, not by object identity.
            if(AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAuditTask).equals(taskBase.getObjKey())){
                // The timeout comes from the phase that is currently playable on the task, which
                // may differ from the phase stored in the entry.
                PhaseBase phaseBase = ((AuditTaskInfo)taskBase).getPhaseObj(taskBase.getCpaCanPlayPhaseObjKey());
                long nowTime = SystemTool.currentTimeMillis() / 1000;
                // Parsed from the whole-second string written by creatNowTaskPlayingObj. A
                // non-numeric stored value throws and ends the attempt through the caller's catch.
                long taskTime = Long.parseLong(userProgressAuditTask.getApplyTaskTime());
                // Times are in seconds. A task applied at 1000 with a timeout of 600 still counts
                // as playing at 1600 and stops counting at 1601.
                if(nowTime - taskTime <= Long.parseLong(phaseBase.getCompletionTimeOut())){
                    return true;
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }else if(taskBase.getObjTypeKey().equals("appprogram")){
            UserProgressAppprogramTaskManage userProgressAppprogramTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            if(userProgressAppprogramTaskManage.getProgressTaskList().isEmpty()) return false;
            UserProgressAppprogramTask userProgressAppprogramTask = userProgressAppprogramTaskManage.getProgressTaskList().get(0);
            if(AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAppprogramTask).equals(taskBase.getObjKey())){
                // App tasks read the timeout from the first award type's phase, the same phase
                // used for the experience time.
                TaskPhaseConfig taskPhaseBase = ((AppprogramTaskInfo)taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey());
                long nowTime = SystemTool.currentTimeMillis() / 1000;
                long taskTime = Long.parseLong(userProgressAppprogramTask.getApplyTaskTime());
                if(nowTime - taskTime <= Long.parseLong(taskPhaseBase.getCompletionTimeOut())){
                    return true;
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }else{
            // Game branch; reached for every type key other than "audit" and "appprogram".
            UserProgressGameTaskManage userProgressGameTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");
            if(userProgressGameTaskManage.getProgressTaskList().isEmpty()) return false;
            UserProgressGameTask userProgressGameTask = userProgressGameTaskManage.getProgressTaskList().get(0);
            if(GameTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressGameTask).equals(taskBase.getObjKey())){
                TaskPhaseConfig taskPhaseBase = ((GameTaskInfo)taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey());
                long nowTime = SystemTool.currentTimeMillis() / 1000;
                long taskTime = Long.parseLong(userProgressGameTask.getApplyTaskTime());
                if(nowTime - taskTime <= Long.parseLong(taskPhaseBase.getCompletionTimeOut())){
                    return true;
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }

    }

    /**
     * Reached only for billing types other than "0". Every type that is not an app task uses the
     * game endpoint.
     */
    protected void sendGetDownloadUrlMsg(){
        // Fetched again from the factory under the same key as the field, and shadows it within
        // this method.
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        // Supplies the device OS code sent as "androidosv".
        DeviceInfo deviceInfo = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");
        if(taskBase instanceof AppprogramTaskInfo){
            ControlMsgParam controlMsgParam = new ControlMsgParam();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("objectTypeKey",taskBase.getObjTypeKey());
            hashMap.put("vendorKey",taskBase.getVendorKey());
            hashMap.put("taskKey",taskBase.getTaskKey());
            hashMap.put("mediaKey",mediaInfoManage.getMediaKey());
            // Download requests use the key "mediaProductId", while start and cancel requests use
            // "mediaProductID".
            hashMap.put("mediaProductId",mediaInfoManage.getAppKey());
            hashMap.put("androidosv",deviceInfo.getAndroidCode());
            hashMap.put("idCard",downloadUrlIdCard);
            // downloadGetSucMsgHandle reads the result from a model keyed by this object key plus
            // a suffix.
            hashMap.put("taskObjKey",taskBase.getObjKey());
            controlMsgParam.setParam(hashMap);
            // The reply comes back under downloadUrlIdCard to downloadGetSucMsgHandle or
            // downloadGetFailMsgHandle. For app tasks the URL is then read from the object key
            // plus "_AppGetDownloadUrl".
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiAppprogramTaskDownloadGetDataSync","",controlMsgParam);
        }else{
            ControlMsgParam controlMsgParam = new ControlMsgParam();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("objectTypeKey",taskBase.getObjTypeKey());
            hashMap.put("vendorKey",taskBase.getVendorKey());
            hashMap.put("taskKey",taskBase.getTaskKey());
            hashMap.put("mediaKey",mediaInfoManage.getMediaKey());
            hashMap.put("mediaProductId",mediaInfoManage.getAppKey());
            hashMap.put("androidosv",deviceInfo.getAndroidCode());
            hashMap.put("idCard",downloadUrlIdCard);
            hashMap.put("taskObjKey",taskBase.getObjKey());
            controlMsgParam.setParam(hashMap);
            // For game tasks the success handler reads the URL from the object key plus
            // "_GetDownloadUrl". For audit tasks it reports success without setting any URL.
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiGameTaskDownloadGetDataSync","",controlMsgParam);
        }
    }
}
