/*
 * Starts a task from a shortcut request and reports one result back. A "TaskShortcutStartMsg"
 * stores the task and start tag in fields, checks that the task can be played, then sends cancel,
 * start or download-URL requests through the message object. Each request carries one of three
 * receipt ids, and replies come back through receiveMsg, which routes them by receipt id and
 * message name. Every path, success or failure, ends in sendExecuteMsg, which posts a JSON state
 * and text to the shortcut callback channel. The three user-progress lists are the shared state:
 * records are written there after a start and cleared before a new one.
 */
package com.seltarel.land.business.controller.taskShortcutExecute.helper.component;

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
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.AppRunDetectionTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskShortcutStartHandle extends ComponentBase {


    /**
     * Task currently being started. It is set by taskShortcutStartMsgHandle and read by every
     * reply handler, so a later start message replaces it and any pending replies are then handled
     * against the newer task.
     */
    protected TaskBase taskBase;


    /**
     * Receipt ids sent as "idCard" in outgoing requests. Replies return them as ideCard, which is
     * the only way the handlers tell cancel, start and download replies apart.
     */
    protected String cancelTaskIcCard = "cancelTaskIcCardTaskShortcutStartHandle";
    protected String startTaskIcCard = "startTaskIcCardTaskShortcutStartHandle";
    protected String downloadUrlIdCard = "downloadUrlIdCardTaskShortcutStartHandle";


    /**
     * Decides whether a requested task may be played at all. It is checked before any request is
     * sent.
     */
    protected GetCanPlayTaskObjTool getCanPlayTaskObjTool = (GetCanPlayTaskObjTool) Factoray.getInstance().getTool("GetCanPlayTaskObjTool");
    protected TaskCanExecuteTool tool = (TaskCanExecuteTool) Factoray.getInstance().getTool("TaskCanExecuteTool");
    /**
     * Supplies the media key, app key, user id and device id used in requests and progress
     * records.
     */
    protected MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

    /**
     * Copied from the incoming start message and forwarded unchanged in the start request.
     */
    protected String startTag="";

    /**
     * Tries each handler in turn until one returns true. Each handler checks its own receipt id
     * and message name, so only the matching one acts on a given message.
     */
    @Override
    public boolean receiveMsg(String ideCard, String msg, Object param) {
        boolean result = false;
        result = taskShortcutStartMsgHandle(ideCard, msg, param);
        if (!result) {
            result = startTaskSucHandle(ideCard, msg, param);
        }
        if (!result) {
            result = startTaskFailHandle(ideCard, msg, param);
        }
        if (!result) {
            result = cancelTaskSucHandle(ideCard, msg, param);
        }
        if (!result) {
            result = cancelTaskFailHandle(ideCard, msg, param);
        }
        if(!result){
            result = downloadGetSucMsgHandle(ideCard, msg, param);
        }
        if(!result){
            result = downloadGetFailMsgHandle(ideCard, msg, param);
        }
        return result;
    }

    /**
     * 快捷开始任务消息处理
     *
     * @param ideCard
     * @param msg
     * @param param
     * @return
     */
    protected boolean taskShortcutStartMsgHandle(String ideCard, String msg, Object param) {
        boolean result = true;
        // Entry point of the whole flow. Every other handler only reacts to replies to requests
        // that start here.
        if (msg.equals("TaskShortcutStartMsg")) {
            try {
                // A null or wrongly typed param throws here, and the catch below turns that into a
                // failure result instead of letting it escape.
                HashMap<String, Object> hashMap = (HashMap<String, Object>) param;
                startTag = (String) hashMap.get("startTag");
                TaskBase taskBase = (TaskBase) hashMap.get("taskObj");
                // Stored before the null check, so a missing task also clears the previously
                // stored one.
                this.taskBase = taskBase;
                if (taskBase == null) {
                    sendExecuteMsg(false, "任务不存在");
                    return true;
                }
                // Tasks rejected by GetCanPlayTaskObjTool get a failure result and no request is
                // sent.
                if (getCanPlayTaskObjTool.isCanPlay(taskBase)) {
                    taskShortcutStartHelper();
                } else {
                    sendExecuteMsg(false, "任务开始失败");
                }
            } catch (Exception e) {
                // Also catches exceptions thrown further down in taskShortcutStartHelper and the
                // send methods it calls.
                sendExecuteMsg(false, "开始执行任务出错");
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 同步上传任务开始结果成功/失败
     *
     * @param ideCard 用户生成的回执单
     * @param msg     回执单内容
     * @param param   参数
     * @return 处理是否处理消息
     */
    protected boolean startTaskSucHandle(String ideCard, String msg, Object param) {
        // Reply to the start request sent by sendStartTaskMsg, matched by startTaskIcCard.
        if (ideCard.equals(startTaskIcCard) && msg.equals("DataSynchronizerUpload")) {
            HashMap<String, Object> hashMap = null;
            try {
                hashMap = (HashMap<String, Object>) param;
                // "10000" continues the flow in startTaskNetWorkSucSyncHandle. Any other code ends
                // it with a failure result.
                if (Objects.equals(hashMap.get("errCode"), "10000")) {
                    startTaskNetWorkSucSyncHandle();
                } else if (Objects.equals(hashMap.get("errCode"), "10011")) {
                    String errMsg = (String) hashMap.get("errMsg");

                    String errorKey = "";
                    if (taskBase instanceof AppprogramTaskInfo) {
                        //返回提示消息
                        AppStartTaskInfo appStartTaskInfo = (AppStartTaskInfo) Factoray.getInstance().getModel("AppStartTaskInfo");
                        errorKey = appStartTaskInfo.getErrorKey();
                    } else if(taskBase instanceof GameTaskInfo) {
                        GameStartTaskInfo gameTaskInfo = (GameStartTaskInfo) Factoray.getInstance().getModel("GameStartTaskInfo");
                        errorKey = gameTaskInfo.getErrorKey();
                    }else{
                        AuditStartTaskInfo auditStartTaskInfo = (AuditStartTaskInfo) Factoray.getInstance().getModel("AuditStartTaskInfo");
                        errorKey = auditStartTaskInfo.getErrorKey();

                    }
                    //先看 errorKey 在不在禁止配置中
                    if(!SystemTool.isEmpty(errorKey )){
                        NoPlayConfig noPlayConfig = (NoPlayConfig) Factoray.getInstance().getModel("NoPlayConfig");
                        NoPlayInfo noPlayInfo = noPlayConfig.getNoPlayInfo(errorKey);
                        if(noPlayInfo!=null){
                            errMsg = noPlayInfo.getTipsDesc();
                            if(noPlayInfo.isWriteFile()){
                                NoPlayByDayStorage noPlayByDayStorage = (NoPlayByDayStorage) Factoray.getInstance().getModel("NoPlayByDayStorage");
                                //添加数据
                                noPlayByDayStorage.addNoPlay(taskBase.getObjKey(), errorKey);
                            }
                        }
                    }
                    // Sends either the server's errMsg or the configured tip, whichever the steps
                    // above left in errMsg.
                    sendExecuteMsg(false, errMsg);
                } else {
                    sendExecuteMsg(false, (String) hashMap.get("errMsg"));
                }
            } catch (Exception e) {
                // Covers cast failures and any exception from the success path, including number
                // parsing in getAppNowTiYanTime.
                sendExecuteMsg(false, "开始任务出错！");
            }
        }
        return false;
    }

    /**
     * 同步上传任务开始结果失败
     *
     * @param ideCard 用户生成的回执单
     * @param msg     回执单内容
     * @param param   参数
     * @return 处理是否处理消息
     */
    protected boolean startTaskFailHandle(String ideCard, String msg, Object param) {
        boolean result = false;
        // Transport failure of the start upload, as distinct from a reply carrying an error code.
        // The user sees "网络异常".
        if (ideCard.equals(startTaskIcCard) && msg.equals("DataSynchronizerUploadFail")) {
            result = true;
            sendExecuteMsg(false, "网络异常");
        }
        return result;
    }


    /**
     * 同步上传任务取消结果成功/失败
     *
     * @param ideCard 用户生成的回执单
     * @param msg     回执单内容
     * @param param   参数
     * @return 处理是否处理消息
     */
    protected boolean cancelTaskSucHandle(String ideCard, String msg, Object param) {
        HashMap<String, Object> hashMap = null;
        // Reply to the cancel request sent by sendCancelTaskMsg, matched by cancelTaskIcCard.
        if (ideCard.equals(cancelTaskIcCard) && msg.equals("DataSynchronizerUpload")) {
            try {
                hashMap = (HashMap<String, Object>) param;
                if (Objects.equals(hashMap.get("errCode"), "10000")) {
                    // All progress lists are emptied so the cancelled task no longer counts as
                    // playing. The new start request then follows, and its reply comes back under
                    // startTaskIcCard.
                    clearUserPlayingTaskList();
                    //取消成功
                    sendStartTaskMsg();
                } else {
                    //取消任务错误
                    sendExecuteMsg(false, (String) hashMap.get("errMsg"));
                }
            } catch (Exception e) {
                sendExecuteMsg(false, "开始任务出错！");
            }
        }
        return false;
    }

    /**
     * 同步上传任务取消结果失败
     *
     * @param ideCard 用户生成的回执单
     * @param msg     回执单内容
     * @param param   参数
     * @return 处理是否处理消息
     */
    protected boolean cancelTaskFailHandle(String ideCard, String msg, Object param) {
        boolean result = false;
        // Transport failure of the cancel upload. The start request is never sent in this case.
        if (ideCard.equals(cancelTaskIcCard) && msg.equals("DataSynchronizerUploadFail")) {
            result = true;
            sendExecuteMsg(false, "网络异常");
        }
        return result;
    }


    /**
     * 代码获取下载链接成功
     *
     * @param ideCard 用户生成的回执单
     * @param msg     回执单内容
     * @param param   参数
     * @return 处理是否处理消息
     */
    protected boolean downloadGetSucMsgHandle(String ideCard, String msg, Object param) {
        boolean result = true;

        // Reply to sendGetDownloadUrlMsg, matched by downloadUrlIdCard. The message name is
        // spelled "DataSynchronizerDowload" as the sender uses it.
        if (ideCard.equals(downloadUrlIdCard) && msg.equals("DataSynchronizerDowload")) {
            HashMap<String, Object> hashMap = (HashMap<String, Object>) param;
            if (Objects.equals(hashMap.get("errCode"), "10000")) {
                // The URL is read from a model registered under the task objKey plus a
                // type-specific suffix and written into the task object. A task that is neither an
                // app program nor a game gets no URL but still reports success.
                if(taskBase instanceof AppprogramTaskInfo){

                    AppGetDownloadUrl getDownloadUrl =(AppGetDownloadUrl) Factoray.getInstance().getModel(taskBase.getObjKey()+"_AppGetDownloadUrl");
                    String downloadUrl= getDownloadUrl.getDownloadUrl();
                    ((AppprogramTaskInfo)taskBase).setDownloadUrl(downloadUrl);
                }else if(taskBase instanceof GameTaskInfo) {
                    GameGetDownloadUrl getDownloadUrl =(GameGetDownloadUrl) Factoray.getInstance().getModel(taskBase.getObjKey()+"_GetDownloadUrl");
                    String downloadUrl= getDownloadUrl.getDownloadUrl();
                    ((GameTaskInfo)taskBase).setDownloadUrl(downloadUrl);
                }
                sendExecuteMsg(true, "");
            } else {
                sendExecuteMsg(false, (String) hashMap.get("errMsg"));
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 代码获取下载链接失败
     *
     * @param ideCard
     * @param msg
     * @param param
     * @return
     */
    protected boolean downloadGetFailMsgHandle(String ideCard, String msg, Object param) {
        boolean result = false;
        // Transport failure of the download-URL request.
        if (ideCard.equals(downloadUrlIdCard) && msg.equals("DataSynchronizerDowloadFail")) {
            result = true;
            sendExecuteMsg(false, "网络异常");
        }
        return result;
    }


    /**
     * 网络请求成功处理
     */
    protected void startTaskNetWorkSucSyncHandle() {
        // Billing type "0" records the task as in progress locally and finishes at once. Other
        // billing types need a download URL first, so success is reported only after the download
        // reply arrives.
        if (taskBase.getBillingType().equals("0")) {
            clearUserPlayingTaskList();
            creatNowTaskPlayingObj();
            sendExecuteMsg(true, "");
        } else {
            sendGetDownloadUrlMsg();
        }
    }

    /**
     * 创建用户正在执行的任务
     */
    protected void creatNowTaskPlayingObj() {
        // Each branch empties its list and adds exactly one record. isNowTaskPlaying relies on
        // this when it reads only entry 0.
        if (taskBase.getObjTypeKey().equals("audit")) {
            UserProgressAuditTaskManage userProgressAuditTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
            userProgressAuditTaskManage.clearList();
            UserProgressAuditTask userProgressAuditTask = new UserProgressAuditTask();
            userProgressAuditTask.setVendorKey(taskBase.getVendorKey());
            userProgressAuditTask.setObjectTypeKey(taskBase.getObjTypeKey());
            userProgressAuditTask.setTaskKey(taskBase.getTaskKey());
            userProgressAuditTask.setMediaKey(mediaInfoManage.getMediaKey());
            userProgressAuditTask.setMediaProductId(mediaInfoManage.getAppKey());
            userProgressAuditTask.setMediaUserId(mediaInfoManage.getUserID());
            userProgressAuditTask.setDeviceId(mediaInfoManage.getDeviceID());
            // Apply time is stored as whole seconds since the epoch, in string form.
            // isNowTaskPlaying later subtracts it from the current seconds.
            userProgressAuditTask.setApplyTaskTime(String.valueOf((int) (SystemTool.currentTimeMillis() / 1000)));
            userProgressAuditTask.setState("1");
            // The phase key stored here is the one isNowTaskPlaying uses to find the completion
            // timeout.
            userProgressAuditTask.setApplyTaskStageObjectKey(taskBase.getCpaCanPlayPhaseObjKey());
            userProgressAuditTask.setTiYanTime(getAppNowTiYanTime());
            userProgressAuditTaskManage.addObj(userProgressAuditTask);
        } else if (taskBase.getObjTypeKey().equals("appprogram")) {
            UserProgressAppprogramTaskManage userProgressTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            userProgressTaskManage.clearList();
            UserProgressAppprogramTask userProgressTask = new UserProgressAppprogramTask();
            userProgressTask.setVendorKey(taskBase.getVendorKey());
            userProgressTask.setObjectTypeKey(taskBase.getObjTypeKey());
            userProgressTask.setTaskKey(taskBase.getTaskKey());
            userProgressTask.setMediaKey(mediaInfoManage.getMediaKey());
            userProgressTask.setMediaProductId(mediaInfoManage.getAppKey());
            userProgressTask.setMediaUserId(mediaInfoManage.getUserID());
            userProgressTask.setDeviceId(mediaInfoManage.getDeviceID());
            userProgressTask.setApplyTaskTime(String.valueOf((int) (SystemTool.currentTimeMillis() / 1000)));
            userProgressTask.setState("1");
            userProgressTask.setApplyTaskStageObjectKey(taskBase.getCpaCanPlayPhaseObjKey());
            userProgressTask.setTiYanTime(getAppNowTiYanTime());
            userProgressTaskManage.addObj(userProgressTask);
        } else {
            UserProgressGameTaskManage userProgressTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");
            userProgressTaskManage.clearList();
            UserProgressGameTask userProgressTask = new UserProgressGameTask();
            userProgressTask.setVendorKey(taskBase.getVendorKey());
            userProgressTask.setObjectTypeKey(taskBase.getObjTypeKey());
            userProgressTask.setTaskKey(taskBase.getTaskKey());
            userProgressTask.setMediaKey(mediaInfoManage.getMediaKey());
            userProgressTask.setMediaProductId(mediaInfoManage.getAppKey());
            userProgressTask.setMediaUserId(mediaInfoManage.getUserID());
            userProgressTask.setDeviceId(mediaInfoManage.getDeviceID());
            userProgressTask.setApplyTaskTime(String.valueOf((int) (SystemTool.currentTimeMillis() / 1000)));
            userProgressTask.setState("1");
            userProgressTask.setApplyTaskStageObjectKey(taskBase.getCpaCanPlayPhaseObjKey());
            userProgressTask.setTiYanTime(getAppNowTiYanTime());
            userProgressTaskManage.addObj(userProgressTask);
        }
    }

    /**
     * 获取 app 在体验时间内的运行时长
     *
     * @return
     */
    protected long getAppNowTiYanTime() {
        long appNowTiYanTime = 0;
        // The phase's experience time is parsed as seconds. A non-numeric value throws
        // NumberFormatException to the caller.
        if (taskBase.getObjTypeKey().equals("audit")) {
            appNowTiYanTime = Long.parseLong(((AuditTaskInfo) taskBase).getPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        } else if (taskBase.getObjTypeKey().equals("appprogram")) {
            // App program and game tasks take the phase from the first award type only.
            appNowTiYanTime = Long.parseLong(((AppprogramTaskInfo) taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        } else {
            appNowTiYanTime = Long.parseLong(((GameTaskInfo) taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }
        AppRunDetectionTool tool = (AppRunDetectionTool) Factoray.getInstance().getTool(FrameKeyDefine.AppRunDetectionTool);
        // Measures how long the task's package ran in the last appNowTiYanTime seconds. For
        // example, with "300" and a current time of T ms, the window runs from T-300000 to T.
        long appDurationLong = tool.getAppDurationLong(EnvironmentTool.getInstance().getApplicationContext(), taskBase.getAppPackageName(), SystemTool.currentTimeMillis() - (appNowTiYanTime * 1000L), SystemTool.currentTimeMillis());
        return appDurationLong;
    }

    /**
     * 清除正在执行的任务列表
     */
    protected void clearUserPlayingTaskList() {
        // All three lists are cleared whatever the new task's type, because the task being
        // replaced may be of a different type.
        UserProgressAuditTaskManage userProgressTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
        userProgressTaskManage.clearList();
        UserProgressAppprogramTaskManage appprogramUserProgressTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
        appprogramUserProgressTaskManage.clearList();
        UserProgressGameTaskManage gameUserProgressTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");
        gameUserProgressTaskManage.clearList();
    }

    /**
     * 快捷 开始任务处理
     */
    protected void taskShortcutStartHelper() {

        // Billing type "0" goes through the cancel-then-start logic. Other billing types depend
        // only on whether the package is installed.
        if (taskBase.getBillingType().equals("0")) {
            // If the same task is still within its completion timeout, success is reported without
            // any network request.
            if (isNowTaskPlaying()) {
                sendExecuteMsg(true, "");
                return;
            }
            // When another task is active, only the cancel is sent here. The start request follows
            // in cancelTaskSucHandle once the cancel succeeds.
            if (isOtherTaskPlaying()) {
                //取消任务
                sendCancelTaskMsg(cancelTaskIcCard);
            } else {
                //开始任务
                sendStartTaskMsg();
            }
        } else {
            // An installed package counts as already started. Otherwise a start request is sent,
            // and its reply leads on to the download-URL request.
            if (SystemTool.isInstall(taskBase.getAppPackageName())) {
                sendExecuteMsg(true, "");
            } else {
                //开始任务
                sendStartTaskMsg();
            }
        }
    }

    /**
     * 发送取消任务消息
     *
     * @param ideCard 发送消息的回执单，用户标识消息
     */
    protected void sendCancelTaskMsg(String ideCard) {
        // Asks the tool again for the other active task and takes the media keys and task keys
        // from it, not from taskBase. It is called only after isOtherTaskPlaying found such a
        // task.
        TaskPlayingVerificationTool tool = (TaskPlayingVerificationTool) Factoray.getInstance().getTool("TaskPlayingVerificationTool");
        TaskPlayInfo taskPlayInfo = tool.isOtherTaskPlaying();
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> param = new HashMap<>();
        param.put("idCard", ideCard);
        param.put("mediaKey", taskPlayInfo.getMediaKey());
        param.put("mediaProductID", taskPlayInfo.getMediaProductId());
        controlMsgParam.setParam(param);

        // Audit tasks use the audit cancel endpoint. Every other type, games included, uses the
        // app program cancel endpoint.
        if (taskPlayInfo.getObjectTypeKey().equals("audit")) {
            param.put("vendorKey", taskPlayInfo.getVendorKey());
            param.put("objectTypeKey", taskPlayInfo.getObjectTypeKey());
            param.put("taskKey", taskPlayInfo.getTaskKey());
            param.put("taskStageObjectKey", taskPlayInfo.getApplyTaskStageObjectKey());
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiCancelTaskDataSync", "", controlMsgParam);
        } else {
            param.put("vendorKey", taskPlayInfo.getVendorKey());
            param.put("objectTypeKey", taskPlayInfo.getObjectTypeKey());
            param.put("taskKey", taskPlayInfo.getTaskKey());
            param.put("taskStageObjectKey", taskPlayInfo.getApplyTaskStageObjectKey());
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiAppprogramCancelTaskDataSync", "", controlMsgParam);
        }
    }

    /**
     * 发送开始任务消息
     */
    protected void sendStartTaskMsg() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> param = new HashMap<>();
        param.put("idCard", startTaskIcCard);
        param.put("objectTypeKey", taskBase.getObjTypeKey());
        param.put("mediaKey", mediaInfoManage.getMediaKey());
        param.put("mediaProductID", mediaInfoManage.getAppKey());
        param.put("taskKey", taskBase.getTaskKey());
        param.put("vendorKey", taskBase.getVendorKey());
        param.put("startTag", startTag);

        controlMsgParam.setParam(param);

        // The endpoint is chosen by object type. Billing type "0" sends the real phase key and,
        // for app and game tasks, the first award type's stairTypeKey. Other billing types send
        // the literal field names as those values.
        if (taskBase.getObjTypeKey().equals("audit")) {
            if (taskBase.getBillingType().equals("0")) {
                param.put("taskStageObjectKey", taskBase.getCpaCanPlayPhaseObjKey());
            } else {
                param.put("taskStageObjectKey", "taskStageObjectKey");
            }
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiStartTaskDataSync", "", controlMsgParam);
        } else if (taskBase.getObjTypeKey().equals("appprogram")) {
            if (taskBase.getBillingType().equals("0")) {
                param.put("taskStageObjectKey", taskBase.getCpaCanPlayPhaseObjKey());
                param.put("stairTypeKey", ((AppprogramTaskInfo) taskBase).getAwardTypeObjList().get(0).getStairTypeKey());
            } else {
                param.put("taskStageObjectKey", "taskStageObjectKey");
                param.put("stairTypeKey", "stairTypeKey");
            }
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiAppprogramStartTaskDataSync", "", controlMsgParam);
        } else {
            if (taskBase.getBillingType().equals("0")) {
                param.put("taskStageObjectKey", taskBase.getCpaCanPlayPhaseObjKey());
                param.put("stairTypeKey", ((GameTaskInfo) taskBase).getAwardTypeObjList().get(0).getStairTypeKey());
            } else {
                param.put("taskStageObjectKey", "taskStageObjectKey");
                param.put("stairTypeKey", "stairTypeKey");
            }
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiGameStartTaskDataSync", "", controlMsgParam);
        }
    }

    /**
     * 发送执行结果消息
     *
     * @param isSuc 任务开始执行结果
     * @param msg   结果描述
     */
    protected void sendExecuteMsg(boolean isSuc, String msg) {
        // State "0" means success and "1" means failure. It is wrapped in a JSON string under
        // "msg" and posted to the shortcut callback channel, which is the only way results leave
        // this class.
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = new JSONObject();
        try {
            if (isSuc) {
                jsonObject.put("state", "0");
            } else {
                jsonObject.put("state", "1");
            }
            jsonObject.put("msg", msg);
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so it reaches the catch block of whichever
            // handler called this method.
            throw new RuntimeException(e);
        }
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> param = new HashMap<>();
        controlMsgParam.setParam(param);
        param.put("msg", jsonTool.objectToString(jsonObject));

        Factoray.getInstance().getMsgObject().sendMessage("CallBackTaskShortcutExecuteStartCallBackMsg", "CallBackMsgId", "", controlMsgParam);
    }

    /**
     * 判断有没有 除 正在显示或者执行的其他任务执行
     *
     * @return 其他任务在执行：true  没有：false
     */
    protected boolean isOtherTaskPlaying() {
        TaskPlayingVerificationTool tool = (TaskPlayingVerificationTool) Factoray.getInstance().getTool("TaskPlayingVerificationTool");
        // A non-null TaskPlayInfo from the tool means some other task is active.
        return tool.isOtherTaskPlaying() != null;
    }

    /**
     * 判断用户正在执行或者计时的任务是否就是要开始的这个任务
     *
     * @return 是：true  否：false
     */
    protected boolean isNowTaskPlaying() {
        // Looks only at the first progress record of the list that matches the task's type. An
        // empty list means the task is not playing.
        if (taskBase.getObjTypeKey().equals("audit")) {
            UserProgressAuditTaskManage userProgressTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
            if (userProgressTaskManage.getProgressTaskList().isEmpty()) {
                return false;
            }
            UserProgressAuditTask userProgressTask = userProgressTaskManage.getProgressTaskList().get(0);

            // Only a record whose converted objKey equals this task's objKey counts. Records of
            // other tasks fall through to false.
            if (AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressTask).equals(taskBase.getObjKey())) {
                PhaseBase phaseObj = ((AuditTaskInfo) taskBase).getPhaseObj(taskBase.getCpaCanPlayPhaseObjKey());
                // Elapsed seconds since the task was applied. For example, an apply time of 1000,
                // a current time of 1300 and a timeout of "600" give 300 <= 600, so the task
                // counts as still playing.
                long l = SystemTool.currentTimeMillis() / 1000 - Long.parseLong(userProgressTask.getApplyTaskTime());
                // Reaching the timeout exactly still counts as playing. Once the timeout has
                // passed, false is returned and taskShortcutStartHelper goes on to check for other
                // tasks.
                return l <= Long.parseLong(phaseObj.getCompletionTimeOut());
            }
            return false;
        } else if (taskBase.getObjTypeKey().equals("appprogram")) {
            UserProgressAppprogramTaskManage userProgressTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            if (userProgressTaskManage.getProgressTaskList().isEmpty()) {
                return false;
            }
            UserProgressAppprogramTask userProgressTask = userProgressTaskManage.getProgressTaskList().get(0);
            if (AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressTask).equals(taskBase.getObjKey())) {
                TaskPhaseConfig taskPhaseObj = ((AppprogramTaskInfo) taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey());
                long l = SystemTool.currentTimeMillis() / 1000 - Long.parseLong(userProgressTask.getApplyTaskTime());
                return l <= Long.parseLong(taskPhaseObj.getCompletionTimeOut());
            }
            return false;
        } else {
            UserProgressGameTaskManage userProgressTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");
            if (userProgressTaskManage.getProgressTaskList().isEmpty()) {
                return false;
            }
            UserProgressGameTask userProgressTask = userProgressTaskManage.getProgressTaskList().get(0);
            if (GameTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressTask).equals(taskBase.getObjKey())) {
                TaskPhaseConfig taskPhaseObj = ((GameTaskInfo) taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey());
                long l = SystemTool.currentTimeMillis() / 1000 - Long.parseLong(userProgressTask.getApplyTaskTime());
                return l <= Long.parseLong(taskPhaseObj.getCompletionTimeOut());
            }
            return false;
        }
    }


    /**
     * 发送获取下载链接
     */
    protected void sendGetDownloadUrlMsg(){

        // This local lookup hides the mediaInfoManage field of the same name for the rest of the
        // method.
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        DeviceInfo deviceInfo = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");
        // App program tasks use the app program download endpoint. Every other type uses the game
        // download endpoint.
        if(taskBase instanceof AppprogramTaskInfo){
            ControlMsgParam controlMsgParam = new ControlMsgParam();
            HashMap<String, Object> param = new HashMap<>();
            param.put("objectTypeKey", taskBase.getObjTypeKey());
            param.put("vendorKey", taskBase.getVendorKey());
            param.put("taskKey", taskBase.getTaskKey());
            param.put("mediaKey", mediaInfoManage.getMediaKey());
            param.put("mediaProductId", mediaInfoManage.getAppKey());
            // The Android version code from DeviceInfo goes with the request as "androidosv".
            param.put("androidosv", deviceInfo.getAndroidCode());
            param.put("idCard", downloadUrlIdCard);
            param.put("taskObjKey", taskBase.getObjKey());
            controlMsgParam.setParam(param);
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiAppprogramTaskDownloadGetDataSync", "", controlMsgParam);


        }else {
            ControlMsgParam controlMsgParam = new ControlMsgParam();
            HashMap<String, Object> param = new HashMap<>();
            param.put("objectTypeKey", taskBase.getObjTypeKey());
            param.put("vendorKey", taskBase.getVendorKey());
            param.put("taskKey", taskBase.getTaskKey());
            param.put("mediaKey", mediaInfoManage.getMediaKey());
            param.put("mediaProductId", mediaInfoManage.getAppKey());
            param.put("androidosv", deviceInfo.getAndroidCode());
            // downloadUrlIdCard routes the reply to downloadGetSucMsgHandle or
            // downloadGetFailMsgHandle. "taskObjKey" carries the objKey that the success handler
            // uses to find the stored URL model.
            param.put("idCard", downloadUrlIdCard);
            param.put("taskObjKey", taskBase.getObjKey());

            controlMsgParam.setParam(param);
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiGameTaskDownloadGetDataSync", "", controlMsgParam);


        }
    }
}
