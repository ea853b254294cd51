/*
 * Decides whether one task can be played now and reports the answer as a
 * TaskCanPlayDetectionEndMsg addressed to the caller's detectionFlags. A
 * TaskCanPlayDetectionStartMsg stores the task key and flags, and startMsgHelper then runs a chain
 * of local checks. If all of them pass, up to three server requests follow in sequence: an
 * optional installed-app query, a task state check and a list state check. The handlers in
 * receiveMsg react to replies whose source matches the idCard each request carries, and each reply
 * triggers the next step. The fields detectionFlags, taskObjKey, errorMsg and isDetetion hold the
 * state of the single detection in progress, and sendResultMsg resets them.
 */
package com.seltarel.land.business.controller.taskCanPlayDetectionManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.listPage.bztool.TaskCanExecuteTool;
import com.seltarel.land.business.controller.listPage.bztool.TaskVerifyTool;
import com.seltarel.land.business.controller.taskCanPlayDetectionManage.bztool.NoDetectionVerifyTool;
import com.seltarel.land.business.controller.taskCanPlayDetectionManage.bztool.TaskExecuteTimeVerifyTool;
import com.seltarel.land.business.model.NoPlayTaskRAMRecored;
import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.general.taskStateVerify.TaskListStateVerifyInfo;
import com.seltarel.land.business.model.general.taskStateVerify.TaskStateVerifyInfo;
import com.seltarel.land.business.model.noPlayInfo.NoPlayByDayStorage;
import com.seltarel.land.business.model.noPlayInfo.NoPlayConfig;
import com.seltarel.land.business.model.noPlayInfo.NoPlayInfo;
import com.seltarel.land.business.model.noPlayInfo.NoPlayStorageInfo;
import com.seltarel.land.business.tool.UnlockVerifyTool;
import com.seltarel.land.business.tool.gainTaskTool.GainTaskVerifyRequestTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

/**
 * Subclasses supply isHandle and isHaveBronze. Every tool and model here is fetched from the
 * Factoray singleton when the instance is built, except the two no-play models, which are fetched
 * lazily.
 */
public abstract class TaskCanPlayDetectionHandleBase extends ComponentBase {

    /**
     * card joined with detectionFlags forms the idCard of the installed-app query, which lets
     * appSucHandle and appFailHandle recognise its replies.
     */
    protected String card = "TaskCanPlayDetectionHandleCard"; // 跟平台交互的标识

    protected NoPlayByDayStorage noPlayByDayStorage;
    protected NoPlayConfig noPlayConfig;

    protected TaskVerifyTool taskVerifyTool = (TaskVerifyTool) Factoray.getInstance().getTool("TaskVerifyTool");
    protected TaskCanExecuteTool tool = (TaskCanExecuteTool) Factoray.getInstance().getTool("TaskCanExecuteTool");
    protected UnlockVerifyTool unlockVerifyTool = (UnlockVerifyTool)Factoray.getInstance().getTool("UnlockVerifyTool");
    protected TaskExecuteTimeVerifyTool taskExecuteTimeVerifyTool = (TaskExecuteTimeVerifyTool) Factoray.getInstance().getTool("TaskExecuteTimeVerifyTool");
    protected MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

    /**
     * The tag chosen by the caller addresses the end message and, with a suffix, forms the idCard
     * of the list state request; it is emptied after each result.
     */
    protected String detectionFlags = ""; // 标识
    protected String taskObjKey = ""; // 任务key
    protected String errorMsg = ""; // 错误码错误信息
    /**
     * Set when a detection starts and cleared only in sendResultMsg, so every path of a detection
     * must end in sendResultMsg or later starts are ignored.
     */
    protected boolean isDetetion = false; // 检测标识，当前是否正在检测

    protected NoDetectionVerifyTool noDetectionVerifyTool = (NoDetectionVerifyTool) Factoray.getInstance().getTool("NoDetectionVerifyTool");
    protected GainTaskVerifyRequestTool gainTaskVerifyRequestTool = (GainTaskVerifyRequestTool) Factoray.getInstance().getTool("GainTaskVerifyRequestTool");
    protected NoPlayTaskRAMRecored noPlayTaskRAMRecored = (NoPlayTaskRAMRecored) Factoray.getInstance().getModel("NoPlayTaskRAMRecored");

    @Override
    public boolean receiveMsg(String fromObjKey, String msgId, Object param) {
        // Offers the message to each handler in this fixed order and stops at the first one that
        // returns true; a handler that returns false lets the next one see the same message.
        boolean isHandle = false;
        isHandle = serverSucMsgHandle(fromObjKey,msgId,param);
        if(!isHandle) {
            isHandle = serverFailMsgHandle(fromObjKey, msgId, param);
        }
        if(!isHandle) {
            isHandle = startMsg(fromObjKey, msgId, param);
        }
        if(!isHandle) {
            isHandle = appSucHandle(fromObjKey,msgId,param);
        }
        if(!isHandle) {
            isHandle = appFailHandle(fromObjKey,msgId,param);
        }
        if(!isHandle) {
            isHandle = serverV2SucMsgHandle(fromObjKey,msgId,param);
        }
        if(!isHandle) {
            isHandle = serverV2FailMsgHandle(fromObjKey,msgId,param);
        }
        return isHandle;
    }

    protected boolean appSucHandle(String fromObjKey, String msgId, Object param) {
        // Matches replies to the installed-app query sent by startServerDetection.
        if (fromObjKey.equals(card + "_" + detectionFlags) && msgId.equals("DataSynchronizerUpload")) {
            try {
                AllTaskExecuteManage allTaskExecuteManage = (AllTaskExecuteManage) Factoray.getInstance().getModel("AllTaskExecuteManage");
                TaskBase taskBase = allTaskExecuteManage.getTaskObj(taskObjKey);
                HashMap<String, Object> callParam = (HashMap<String, Object>) param;
                // Only an errCode equal to the string "10000" moves on to the task state request;
                // any other value fails the task as HistoryInstallApp.
                if(Objects.equals(callParam.get("errCode"),"10000")){
                    sendServerMsg(taskBase);
                }else {
                    noPlayHandle("HistoryInstallApp");
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    protected boolean appFailHandle(String fromObjKey, String msgId, Object param) {
        boolean isHandle = false;
        if (fromObjKey.equals(card + "_" + detectionFlags) && msgId.equals("DataSynchronizerUploadFail")) {
            isHandle = true;
            // A network failure of the installed-app query ends with result 2, which leaves the
            // no-play RAM record untouched.
            errorMsg = "网络异常";
            sendResultMsg(2);
        }
        return isHandle;
    }

    protected boolean serverSucMsgHandle(String fromObjKey, String msgId, Object param) {
        boolean isHandle = false;
        // Replies to sendServerMsg carry the subclass's simple class name as idCard, so each
        // subclass reacts only to its own request.
        if(fromObjKey.equals(this.getClass().getSimpleName()) && msgId.equals("DataSynchronizerUpload")) {
            isHandle = true;
            AllTaskExecuteManage allTaskExecuteManage = (AllTaskExecuteManage) Factoray.getInstance().getModel("AllTaskExecuteManage");
            TaskBase taskBase = allTaskExecuteManage.getTaskObj(taskObjKey);

            String modelKey = this.getClass().getSimpleName() + "_TaskStateVerifyInfo";
            // The parsed answer is read from a model named after the class; code "1" moves on to
            // the list state request.
            TaskStateVerifyInfo stateInfo = (TaskStateVerifyInfo) Factoray.getInstance().getModel(modelKey);
            if(stateInfo.getCode().equals("1")) { // 请求返回成功
                sendServerV2Msg(taskBase);
            }else {
                // A non-empty errorKey is mapped to tip text through noPlayHandle; otherwise the
                // server's own message becomes the error text and the result is 1.
                if(!SystemTool.isEmpty(stateInfo.getErrorKey())) {
                    noPlayHandle(stateInfo.getErrorKey());
                }else {
                    errorMsg = stateInfo.getMsg();
                    sendResultMsg(1);
                }
            }
        }
        return isHandle;
    }

    // 失败
    protected boolean serverFailMsgHandle(String fromObjKey, String msgId, Object param) {
        boolean isHandle = false;
        if(fromObjKey.equals(this.getClass().getSimpleName()) && msgId.equals("DataSynchronizerUploadFail")) {
            isHandle = true;
            errorMsg = "网络异常";
            sendResultMsg(2);
        }
        return isHandle;
    }

    protected boolean serverV2SucMsgHandle(String fromObjKey, String msgId, Object param) {
        boolean isHandle = false;
        // Matches replies to sendServerV2Msg, whose idCard is detectionFlags plus
        // "_TaskListStateVerifyInfo"; this is the last step, so code "1" ends the detection with
        // success.
        if(fromObjKey.equals(detectionFlags + "_TaskListStateVerifyInfo") && msgId.equals("DataSynchronizerDowload")) {
            isHandle = true;

            String modelKey = taskObjKey + "_TaskListStateVerifyInfo";
            TaskListStateVerifyInfo stateInfo = (TaskListStateVerifyInfo) Factoray.getInstance().getModel(modelKey);
            if(stateInfo.getCode().equals("1")) { // 请求返回成功
                sendResultMsg(0);
            }else {
                if(!SystemTool.isEmpty(stateInfo.getErrorKey())) {
                    noPlayHandle(stateInfo.getErrorKey());
                }else {
                    errorMsg = stateInfo.getMsg();
                    sendResultMsg(1);
                }
            }
        }
        return isHandle;
    }

    // 失败
    protected boolean serverV2FailMsgHandle(String fromObjKey, String msgId, Object param) {
        boolean isHandle = false;
        if(fromObjKey.equals(detectionFlags + "_TaskListStateVerifyInfo") && msgId.equals("DataSynchronizerDowloadFail")) {
            isHandle = true;
            errorMsg = "网络异常";
            sendResultMsg(2);
        }
        return isHandle;
    }

    protected boolean startMsg(String fromObjKey, String msgId, Object param) {
        boolean isHandle = false;
        if(msgId.equals("TaskCanPlayDetectionStartMsg")) {
            ControlMsgParam controlMsgParam = (ControlMsgParam)param;
            // The start parameter map holds detectionFlags and taskObjKey, plus an optional key
            // that selects which subclass answers and defaults to "list" when missing or empty.
            HashMap<String, Object> startParamHashMap = (HashMap<String, Object>) controlMsgParam.getParam();
            String key = (String)startParamHashMap.get("key");
            if(SystemTool.isEmpty(key)) {
                key = "list";
            }
            // A key this subclass does not serve, or a start that arrives while another detection
            // is running, is consumed without any reply.
            if(!isHandle(key)) {
                return true;
            }
            if(isDetetion) {
                return true;
            }
            // Clears the previous run's message before the new flags and key are read.
            errorMsg = "";
            detectionFlags = "";
            detectionFlags = (String) startParamHashMap.get("detectionFlags");
            taskObjKey = (String) startParamHashMap.get("taskObjKey");
            // A missing task key or flags fails at once with result 1 and the default error text.
            if(SystemTool.isEmpty(taskObjKey)) {
                sendResultMsg(1);
                return true;
            }
            if(SystemTool.isEmpty(detectionFlags)) {
                sendResultMsg(1);
                return true;
            }
            if(isDetetion) {
                return true;
            }else {
                // Marks the instance busy before the checks run, because any sendResultMsg inside
                // them clears the mark again.
                isDetetion = true;
                startMsgHelper();
            }
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * Runs local checks in a fixed order; the first one that fails ends the detection through
     * noPlayHandle or sendResultMsg, and only a task that passes all of them reaches the server.
     */
    protected void startMsgHelper() {
        AllTaskExecuteManage allTaskExecuteManage = (AllTaskExecuteManage) Factoray.getInstance().getModel("AllTaskExecuteManage");
        TaskBase taskBase = allTaskExecuteManage.getTaskObj(taskObjKey);
        if(taskBase == null) {
            noPlayHandle("NoFindTask");
            return;
        }
        tool.isTaskNowCanPlay(taskBase);
        if(!gainTaskVerifyRequestTool.isCanShow(taskBase)){
            noPlayHandle("GainTaskNoCanPlay");
            return;
        }
        // Tasks that noDetectionVerifyTool says need no detection succeed at once, skipping the
        // lock, time, day record and server checks.
        if(!isNeedDetetion(taskBase)) {
            sendResultMsg(0);
            return;
        }
        if(!unlockVerifyTool.isBronzeUnlock() && isHaveBronze(taskBase)) {
            noPlayHandle("BronzeLock");
            return;
        }
        if(!taskExecuteTimeVerifyTool.isExecuteTime(taskBase)) {
            noPlayHandle("NoExecuteTime");
            return;
        }
        // 当日已记录为不能玩的任务直接返回
        NoPlayStorageInfo noPlayStorageInfo = canNotPlayTaskRAMDetection();
        // A task already stored in today's no-play storage fails with that entry's tip text and is
        // not written again.
        if(noPlayStorageInfo != null) {
            NoPlayInfo modelNoPlayInfo = getNoPlayConfig().getNoPlayInfo(noPlayStorageInfo.getErrorKey());
            if (modelNoPlayInfo != null) {
                errorMsg = modelNoPlayInfo.getTipsDesc();
            }
            sendResultMsg(1);
            return;
        }
        // Any task state other than "2" is reported as TaskRemoval.
        if(!taskBase.getTaskState().equals("2")) {
            noPlayHandle("TaskRemoval");
            return;
        }
        if(taskBase.isStopNewAdd()) {
            noPlayHandle("TaskStopNewAdd");
            return;
        }
        if(!taskVerifyTool.isFiltration(taskBase)) {
            noPlayHandle("TaskFrontInspectFiltration");
            return;
        }
        // While promotion is locked, only billing type "1" may continue.
        if(!unlockVerifyTool.isPromotionUnlock() && !taskBase.getBillingType().equals("1")) {
            noPlayHandle("PromotionLock");
            return;
        }
        startServerDetection(taskBase);
    }

    /**
     * Looks up the per-day storage that noPlayHandle fills for keys whose config entry asks for a
     * write; null means no record for today.
     */
    protected NoPlayStorageInfo canNotPlayTaskRAMDetection() {
        NoPlayStorageInfo noPlayStorageInfo = getNoPlayByDayStorage().getNoPlayInfo(taskObjKey);
        return noPlayStorageInfo;
    }

    protected void startServerDetection(TaskBase taskBase) {
        if(taskBase.getBillingType().equals("0") && !taskBase.isGainTask()) {
            if(tool.isFinish(taskBase.getObjTypeKey(), taskBase.getObjKey())){
                // 整个任务的二级CPA完成就显示领完
                noPlayHandle("CpaTaskAllComplete");
                return;
            }
        }
        // Billing type "0" tasks that have a package name and a history-install flag of "2" first
        // ask whether the app is on the device. The reply reaches appSucHandle, which calls
        // sendServerMsg itself, so the return here keeps the request from being sent twice.
        if(!SystemTool.isEmpty(taskBase.getAppPackageName())) {
            if(taskBase.getBillingType().equals("0") && taskBase.getIshistoryInstallCanDo().equals("2")){
                ControlMsgParam setDataBaseParam = new ControlMsgParam();
                HashMap<String, Object> setDataBaseParamHashMap = new HashMap<String, Object>();
                setDataBaseParamHashMap.put("idCard", card + "_" + detectionFlags);
                setDataBaseParamHashMap.put("packageName", taskBase.getAppPackageName());
                setDataBaseParam.setParam(setDataBaseParamHashMap);
                Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiQueryDeviceIsSoftwareSync", "", setDataBaseParam);
                return;
            }
        }
        sendServerMsg(taskBase);
    }

    /**
     * Result 0 means playable, 1 not playable and 2 a network failure. A result of 0 removes the
     * task from the no-play RAM record, 1 adds it, and 2 changes neither; any non-zero result
     * without error text gets the default message.
     */
    protected void sendResultMsg(int result) {
        if(result == 0) {
            noPlayTaskRAMRecored.delTask(taskObjKey);
        }else if(result == 1){
            noPlayTaskRAMRecored.addTask(taskObjKey);
        }
        if(result != 0) { // 失败
            if(SystemTool.isEmpty(errorMsg)) {
                errorMsg = "任务今日已领完，请明日早点来.";
            }
        }
        isDetetion = false;
        ControlMsgParam param = new ControlMsgParam();
        HashMap<String, Object> paramHashMap = new HashMap<String, Object>();
        paramHashMap.put("taskObjKey", taskObjKey);
        paramHashMap.put("result", result);
        paramHashMap.put("errorMsg", errorMsg);
        param.setParam(paramHashMap);
        // The end message carries taskObjKey, result and errorMsg and is addressed to
        // detectionFlags, which is cleared only after it has been sent.
        Factoray.getInstance().getMsgObject().sendMessage("TaskCanPlayDetectionEndMsg", detectionFlags, "", param);
        detectionFlags = "";
    }

    /**
     * The first server request asks for the task's state together with its current CPA phase,
     * sending an empty phase key as "". Its idCard is the class name, so serverSucMsgHandle and
     * serverFailMsgHandle pick up the reply.
     */
    protected void sendServerMsg(TaskBase taskBase) {
        ControlMsgParam setDataBaseParam = new ControlMsgParam();
        HashMap<String, Object> setDataBaseParamHashMap = new HashMap<String, Object>();
        setDataBaseParam.setParam(setDataBaseParamHashMap);
        setDataBaseParamHashMap.put("idCard", this.getClass().getSimpleName());
        setDataBaseParamHashMap.put("objectTypeKey", taskBase.getObjTypeKey());
        setDataBaseParamHashMap.put("mediaKey", mediaInfoManage.getMediaKey());
        setDataBaseParamHashMap.put("mediaProductID", mediaInfoManage.getAppKey());
        setDataBaseParamHashMap.put("vendorKey", taskBase.getVendorKey());
        setDataBaseParamHashMap.put("taskKey", taskBase.getTaskKey());
        String cpaCanPlayPhaseObjKey = "";
        if(!SystemTool.isEmpty(taskBase.getCpaCanPlayPhaseObjKey())) {
            cpaCanPlayPhaseObjKey = taskBase.getCpaCanPlayPhaseObjKey();
        }
        setDataBaseParamHashMap.put("phaseObjKey", cpaCanPlayPhaseObjKey);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiTaskStateVerifyDataSync", "", setDataBaseParam);
    }

    /**
     * The second request is a download rather than an upload and also sends taskObjKey; its idCard
     * is what serverV2SucMsgHandle and serverV2FailMsgHandle match.
     */
    protected void sendServerV2Msg(TaskBase taskBase) {
        ControlMsgParam setDataBaseParam = new ControlMsgParam();
        HashMap<String, Object> setDataBaseParamHashMap = new HashMap<String, Object>();
        setDataBaseParam.setParam(setDataBaseParamHashMap);
        setDataBaseParamHashMap.put("idCard", detectionFlags + "_TaskListStateVerifyInfo");
        setDataBaseParamHashMap.put("objectTypeKey", taskBase.getObjTypeKey());
        setDataBaseParamHashMap.put("mediaKey", mediaInfoManage.getMediaKey());
        setDataBaseParamHashMap.put("mediaProductID", mediaInfoManage.getAppKey());
        setDataBaseParamHashMap.put("vendorKey", taskBase.getVendorKey());
        setDataBaseParamHashMap.put("taskKey", taskBase.getTaskKey());
        setDataBaseParamHashMap.put("taskObjKey", taskObjKey);
        String cpaCanPlayPhaseObjKey = "";
        if(!SystemTool.isEmpty(taskBase.getCpaCanPlayPhaseObjKey())) {
            cpaCanPlayPhaseObjKey = taskBase.getCpaCanPlayPhaseObjKey();
        }
        setDataBaseParamHashMap.put("phaseObjKey", cpaCanPlayPhaseObjKey);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiListTaskStateVerifyDataSync", "", setDataBaseParam);
    }

    /**
     * Returning false skips every remaining check and reports success.
     */
    protected boolean isNeedDetetion(TaskBase taskBase) {
        return noDetectionVerifyTool.isDetection(taskBase);
    }

    /**
     * Subclass rule for whether a task counts as bronze; because of the short-circuit in
     * startMsgHelper, it is consulted only while bronze is locked.
     */
    public abstract boolean isHaveBronze(TaskBase taskBase);

    /**
     * Decides from the start message's key whether this subclass handles it; false makes startMsg
     * consume the message silently.
     */
    protected abstract boolean isHandle(String key);

    /**
     * Fetched on first use and cached in the field.
     */
    protected NoPlayByDayStorage getNoPlayByDayStorage() {
        if(noPlayByDayStorage == null) {
            noPlayByDayStorage = (NoPlayByDayStorage) Factoray.getInstance().getModel("NoPlayByDayStorage");
        }
        return noPlayByDayStorage;
    }

    protected NoPlayConfig getNoPlayConfig() {
        if(noPlayConfig == null) {
            noPlayConfig = (NoPlayConfig)Factoray.getInstance().getModel("NoPlayConfig");
        }
        return noPlayConfig;
    }

    /**
     * Maps a no-play key to its configured tip text, and when the entry asks for it, stores the
     * task for the day so that later starts stop at the day record check. An unknown key leaves
     * errorMsg as it was, and the result is 1 in every case.
     */
    protected void noPlayHandle(String key){
        NoPlayInfo modelNoPlayInfo = getNoPlayConfig().getNoPlayInfo(key);
        if (modelNoPlayInfo != null) {
            errorMsg = modelNoPlayInfo.getTipsDesc();
            if (modelNoPlayInfo.isWriteFile()) {
                getNoPlayByDayStorage().addNoPlay(taskObjKey, key);
            }
        }
        sendResultMsg(1);
    }
}
