/*
 * Drives the start-task button on the CPA task detail page as a chain of message handlers.
 * receiveMsg offers each incoming message to the handlers in a fixed order until one claims it. A
 * button click first triggers anomaly detection. Its success message leads to startTaskHelper,
 * which checks usage-access permission, timeout, an installed app without an order, and any other
 * task in progress before it sends the start request. The upload result comes back keyed by
 * startTaskIdCard. On success the local in-progress record is rebuilt and the page is refreshed.
 * On a network failure a retry popup opens, and its confirm message resends the request. All steps
 * read the current task and phase from taskFallPageOpenRecords.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.AppCpaStatisticsTool;
import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramCPATaskExecutionValidationTool;
import com.seltarel.land.business.model.appprogram.AppStartTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramRePlayManage;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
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
import com.seltarel.land.business.tool.inspectTool.front.FrontInspectTool;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.AppRunDetectionTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.UninstallSoftTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

/**
 * CPA任务详情页-组件-快开领任务按钮
 */
public class AppprogramCPAStartTaskClickHandle extends ComponentBase {
    /**
     * Id card attached to outgoing messages; detectionSucMsgHandle, startTaskSucHandle and
     * startTaskFailHandle match replies by it, so it must stay the same on both sides of each
     * round trip.
     */
    protected String startTaskIdCard = "appprogramCPAStartTaskClickHandle";
    /**
     * Fetched once from the factory singleton, but its getTaskBase() is read on every call, so
     * each handler sees the task of the page currently open.
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    protected MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
    /**
     * Holds the local in-progress app tasks; startTaskNetWorkSucSyncHandle replaces its content,
     * and sendCancelTaskMsg reads its first entry.
     */
    protected UserProgressAppprogramTaskManage userProgressAppprogramTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");

    @Override
    public boolean receiveMsg(String objKey,String controlTypeKey,Object p){
        // Each handler returns true only when it claims the message, and later handlers are
        // skipped after the first true. Order therefore matters: startTaskCompleteHandle matches
        // on controlTypeKey alone, so it would catch any message of that type that reaches it.
        boolean returnObj;
        returnObj = startTaskClickMsgHandle(objKey,controlTypeKey,p);
        if(returnObj != true){
            returnObj = startTaskSucHandle(objKey,controlTypeKey,p);
        }
        if(returnObj != true){
            returnObj = startTaskCompleteHandle(objKey,controlTypeKey,p);
        }
        if(returnObj != true){
            returnObj = startTaskFailHandle(objKey,controlTypeKey,p);
        }
        if(returnObj != true){
            returnObj = startTaskReTryHandle(objKey,controlTypeKey,p);
        }
        if(returnObj != true){
            returnObj = uninstallClickHandle(objKey,controlTypeKey,p);
        }
        if(returnObj != true){
            returnObj = detectionSucMsgHandle(objKey,controlTypeKey,p);
        }
        return returnObj;
    }

    /**
     * 开启任务点击消息处理
     * @param objKey
     * @param controlTypeKey
     * @param p
     * @return
     */
    protected boolean startTaskClickMsgHandle(String objKey,String controlTypeKey,Object p){
        boolean bo = false;
        // Only the flagged start button click is handled. A non-appprogram task or a missing
        // floating-window permission returns false, which leaves the message for the later
        // handlers.
        if( objKey.equals("51星球SDK详情页-底部按钮-开始任务按钮-有标记") && controlTypeKey.equals("MSG_CLICK")){
            if(isAppprogramType() == false){
                return false;
            }
            if(isFloatingWindowPermission() == false){
                return false;
            }
            // The task is not started here. Anomaly detection is asked to run, and its success
            // message carries startTaskIdCard back to detectionSucMsgHandle, which then calls
            // startTaskHelper.
            Factoray.getInstance().getMsgObject().sendMessage("AnomalyDetectionStartMsg", "", "", startTaskIdCard);
            bo = true;
        }
        return bo;
    }

    /**
     * 开始任务-异常监测成功(信息处理)
     * @param objKey
     * @param controlTypeKey
     * @param p
     * @return
     */
    protected boolean detectionSucMsgHandle(String objKey,String controlTypeKey,Object p){
        boolean bo = false;
        // Matching p against startTaskIdCard limits this to detections started by this component's
        // own click.
        if( controlTypeKey.equals("AnomalyDetectionSucMsg") && p.equals(startTaskIdCard) ){
            bo = true;
            startTaskHelper();
        }
        return bo;
    }

    /**
     * 开始任务-同步上传成功 消息处理
     * @param objKey
     * @param controlTypeKey
     * @param p
     * @return
     */
    protected boolean startTaskSucHandle(String objKey,String controlTypeKey,Object p){
        boolean bo = false;
        if( objKey.equals(startTaskIdCard) && controlTypeKey.equals("DataSynchronizerUpload")){
            // Closes the loading indicator that sendStartTaskMsg opened, whatever the result turns
            // out to be.
            loaddingClose();
            try {
                // The result must be a string map with errCode and errMsg; a failed cast or any
                // other exception in this block is caught, and no tip is shown.
                HashMap<String,String> paramMp = (HashMap) p;
                // Objects.equals tolerates a missing errCode key. That case falls to the
                // ErrCodeTool branch instead of throwing.
                if(Objects.equals(paramMp.get("errCode"), "10000") == true){
                    startTaskNetWorkSucSyncHandle();
                }
                else if(Objects.equals(paramMp.get("errCode"), "10011") == true){
                    String errMsg = paramMp.get("errMsg");
                    AppStartTaskInfo appStartTaskInfo = (AppStartTaskInfo)Factoray.getInstance().getModel("AppStartTaskInfo");
                    if(SystemTool.isEmpty(appStartTaskInfo.getErrorKey()) == false){
                        NoPlayInfo noPlayInfo =  ((NoPlayConfig)Factoray.getInstance().getModel("NoPlayConfig")).getNoPlayInfo(appStartTaskInfo.getErrorKey());
                        if(noPlayInfo != null) {
                            errMsg = noPlayInfo.getTipsDesc();
                            if(noPlayInfo.isWriteFile()) {
                                ((NoPlayByDayStorage) Factoray.getInstance()
                                        .getModel("NoPlayByDayStorage"))
                                        .addNoPlay(taskFallPageOpenRecords.getTaskBase().getObjKey(),appStartTaskInfo.getErrorKey());
                            }
                        }
                    }
                    toastTips(errMsg);
                }
                else{
                    // Every other error code is passed with its message to ErrCodeTool.
                    ErrCodeTool errCodeTool = (ErrCodeTool)Factoray.getInstance().getTool("ErrCodeTool");
                    errCodeTool.startHandle(paramMp.get("errCode"),paramMp.get("errMsg"));
                }
            }
            catch (Exception e){
            }
        }
        return bo;
    }

    /**
     * 开始任务-网路请求完成(同步方法处理完成)消息处理
     * @param objKey
     * @param controlTypeKey
     * @param p
     * @return
     */
    protected boolean startTaskCompleteHandle(String objKey,String controlTypeKey,Object p){
        boolean bo = false;
        // Unlike the upload handlers, this one ignores objKey. The only guard is that the open
        // page's task must be of appprogram type, and then it runs the same success handling as
        // code 10000.
        if( controlTypeKey.equals("StartTaskCompleteHandleMsg")){
            if(isAppprogramType() == false){
                return false;
            }
            bo = true;
            startTaskNetWorkSucSyncHandle();
        }
        return bo;
    }

    /**
     * 开始任务-同步上传失败 消息处理
     * @param objKey
     * @param controlTypeKey
     * @param p
     * @return
     */
    protected boolean startTaskFailHandle(String objKey,String controlTypeKey,Object p){
        boolean bo = false;
        // Network failure of this component's start upload opens a confirm popup with a retry
        // button. Its user data string, with the confirm suffix added, is the controlTypeKey that
        // startTaskReTryHandle waits for from PopProcess.
        if( objKey.equals(startTaskIdCard) && controlTypeKey.equals("DataSynchronizerUploadFail") ){
            bo = true;
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请点击重试！");
            tipsManage.setSureText("重试");
            tipsManage.setUserData("AppprogramCpaFallPageId_startTaskFailHandle_error");
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
        }
        return bo;
    }

    /**
     * 我知道了点击消息处理 卸载弹框使用
     * @param objKey
     * @param controlTypeKey
     * @param p
     * @return
     */
    protected boolean uninstallClickHandle(String objKey,String controlTypeKey,Object p){
        boolean bo = false;
        // Handles the uninstall popup's button. p must be a ControlMsgParam whose map has
        // packageName, as built in sendOpenUnInstallPopMsg. A bad shape shows an error tip and
        // returns false.
        if( objKey.equals("PopUninstallPopId") && controlTypeKey.equals("PopUninstallPopClickMsg") ){
            if(isAppprogramType() == false){
                return false;
            }
            try {
                ControlMsgParam controlMsgParam = (ControlMsgParam) p;
                HashMap<String,String> paramMp = (HashMap) controlMsgParam.getParam();
                String packageName = paramMp.get("packageName");
                unstallPopClickHelper(packageName);
                bo = true;
            }
            catch (Exception e){
                showErrTips("开始任务按钮点击处理类","开始任务按钮点击处理类-我知道了点击消息处理-控件消息参数错误");
            }
        }
        return bo;
    }

    /**
     * 点击重试按钮 方法处理
     * @param objKey
     * @param controlTypeKey
     * @param p
     * @return
     */
    protected boolean startTaskReTryHandle(String objKey,String controlTypeKey,Object p){
        boolean bo = false;
        // Retry calls sendStartTaskMsg directly, so the permission, timeout, uninstall and
        // in-progress checks in startTaskHelper are not repeated.
        if( objKey.equals("PopProcess") && controlTypeKey.equals("AppprogramCpaFallPageId_startTaskFailHandle_error_确定消息") )
        {
            bo = true;
            sendStartTaskMsg();
        }
        return bo;
    }

    /**
     * 我知道了协助处理方法
     * @param packageName
     */
    protected void unstallPopClickHelper(String packageName){
        // Starts the uninstall of the given package from the current activity through the
        // framework's uninstall tool.
        UninstallSoftTool uninstallSoftTool = (UninstallSoftTool) Factoray.getInstance().getTool(FrameKeyDefine.UninstallSoftTool);
        uninstallSoftTool.uninstall(EnvironmentTool.getInstance().getActivity(),packageName);
    }

    /**
     * Runs the pre-start checks in order, and at most one outcome happens per call: the timeout
     * popup, the uninstall popup, a cancel of another task, or the start request.
     */
    protected void startTaskHelper(){
        AppprogramTaskInfo appTaskBase = (AppprogramTaskInfo)taskFallPageOpenRecords.getTaskBase();
        // Without usage-access permission the settings screen is opened and nothing else happens;
        // the user has to click the button again after granting it.
        if(isGivePermission() == false) {
            return;
        }
        if(isTimeOut(appTaskBase)) {
            taskTimeOutPop();
        }
        else if(((FrontInspectTool)Factoray.getInstance().getTool("FrontInspectTool"))
                .getFrontResultObj(appTaskBase).isUnload() && isTaskHaveOrder(appTaskBase) == false){
            sendOpenUnInstallPopMsg(appTaskBase);
        }
        else{
            // When another task is in progress, it is cancelled and this task is not started in
            // the same call. Both cancels use the id card "appprogramCPAResultTaskIdCard", not
            // startTaskIdCard. A playing task of any other type gets no action.
            TaskPlayInfo taskPlayInfo = isOtherTaskPlaying();
            if(taskPlayInfo != null){
                if(taskPlayInfo.getObjectTypeKey().equals("appprogram") == true) {
                    sendCancelTaskMsg(taskPlayInfo,"appprogramCPAResultTaskIdCard");
                }
                else if(taskPlayInfo.getObjectTypeKey().equals("audit") == true) {
                    sendCancelAuditTaskMsg(taskPlayInfo, "appprogramCPAResultTaskIdCard");
                }
            }
            else{
                sendStartTaskMsg();
            }
        }
    }

    protected void sendCancelTaskMsg(TaskPlayInfo taskPlayInfo,String idCard){
        loaddingShow("处理中...");
        try {
            // The first progress entry is taken as the task being cancelled, and its key is queued
            // in NeedUpdateTaskListTool. If the list is empty, the exception is caught and the
            // cancel request is still sent.
            UserProgressAppprogramTask nowPlayingProgressAppprogramTask = userProgressAppprogramTaskManage.getProgressTaskList().get(0);
            NeedUpdateTaskListTool needUpdateTaskListTool = (NeedUpdateTaskListTool) Factoray.getInstance().getTool("NeedUpdateTaskListTool");
            needUpdateTaskListTool.addUpdateTask(AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(nowPlayingProgressAppprogramTask));
        }
        catch (Exception e){
        }
        ControlMsgParam controlMsg = new ControlMsgParam();
        HashMap<String , String> requestParamMap = new HashMap<String , String >();
        requestParamMap.put("idCard",idCard);
        requestParamMap.put("vendorKey",taskPlayInfo.getVendorKey());
        requestParamMap.put("objectTypeKey",taskPlayInfo.getObjectTypeKey());
        requestParamMap.put("taskKey",taskPlayInfo.getTaskKey());
        requestParamMap.put("mediaKey",taskPlayInfo.getMediaKey());
        requestParamMap.put("mediaProductID",taskPlayInfo.getMediaProductId());
        requestParamMap.put("taskStageObjectKey",taskPlayInfo.getApplyTaskStageObjectKey());
        controlMsg.setParam(requestParamMap);
        // App tasks cancel through HttpApiAppprogramCancelTaskDataSync, and audit tasks through
        // HttpApiCancelTaskDataSync; both get the same parameter map.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiAppprogramCancelTaskDataSync", "", controlMsg);
    }

    protected void sendCancelAuditTaskMsg(TaskPlayInfo taskPlayInfo,String idCard){
        loaddingShow("处理中...");
        try {
            // Audit progress is read from the "UserProgressTaskManage" model, which is separate
            // from the app progress model held in the field.
            UserProgressAuditTaskManage userProgressTaskManage = (UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage");
            UserProgressAuditTask nowPlayingProgressAuditTask = userProgressTaskManage.getProgressTaskList().get(0);
            NeedUpdateTaskListTool needUpdateTaskListTool = (NeedUpdateTaskListTool) Factoray.getInstance().getTool("NeedUpdateTaskListTool");
            needUpdateTaskListTool.addUpdateTask(AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(nowPlayingProgressAuditTask));
        }
        catch (Exception e){
        }
        ControlMsgParam controlMsg = new ControlMsgParam();
        HashMap<String , String> requestParamMap = new HashMap<String , String >();
        requestParamMap.put("idCard",idCard);
        requestParamMap.put("vendorKey",taskPlayInfo.getVendorKey());
        requestParamMap.put("objectTypeKey",taskPlayInfo.getObjectTypeKey());
        requestParamMap.put("taskKey",taskPlayInfo.getTaskKey());
        requestParamMap.put("mediaKey",taskPlayInfo.getMediaKey());
        requestParamMap.put("mediaProductID",taskPlayInfo.getMediaProductId());
        requestParamMap.put("taskStageObjectKey",taskPlayInfo.getApplyTaskStageObjectKey());
        controlMsg.setParam(requestParamMap);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiCancelTaskDataSync", "", controlMsg);
    }

    protected TaskPlayInfo isOtherTaskPlaying(){
        TaskPlayingVerificationTool tool = (TaskPlayingVerificationTool)Factoray.getInstance().getTool("TaskPlayingVerificationTool");
        return tool.isOtherTaskPlaying();
    }

    /**
     * Scans the played records and turns each stage into a task-base key for comparison. The first
     * match decides: true if that stage has any order objects. No match returns false.
     */
    protected boolean isTaskHaveOrder(TaskBase taskBase){
        AppprogramRePlayManage playManage = (AppprogramRePlayManage)Factoray.getInstance().getModel("AppprogramMyReplayData");
        for(int i = 0;i < playManage.getPlayedRecordsList().size();i++)
        {
            AppprogramTaskStage appprogramTaskStage = playManage.getPlayedRecordsList().get(i);
            if(taskBase.getObjKey().equals(AppprogramTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(appprogramTaskStage))) {
                return !appprogramTaskStage.getOrderObjectList().isEmpty();
            }
        }
        return false;
    }

    protected boolean isGivePermission() {
        if (!hasUsageAccessPermission(EnvironmentTool.getInstance().getApplicationContext())) {
            try {
                EnvironmentTool.getInstance().getActivity().startActivity(new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS));
            } catch (Exception e) {
                Toast.makeText(EnvironmentTool.getInstance().getActivity(), "无法开启允许查看使用情况的应用界面", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    /**
     * checkOpNoThrow reports the usage-stats op for this app's uid and package. Only MODE_ALLOWED
     * counts as granted, so MODE_DEFAULT or MODE_IGNORED yield false.
     */
    private boolean hasUsageAccessPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    /**
     * The popup gets the description text and the task's package name. The same map comes back in
     * uninstallClickHandle, which uses packageName to uninstall.
     */
    protected void sendOpenUnInstallPopMsg(TaskBase taskBase){
        ControlMsgParam controlMsg = new ControlMsgParam();
        HashMap<String , String> requestParamMap = new HashMap<String , String >();
        requestParamMap.put("des","请先卸载您手机上的对应应用/n再开始任务");
        requestParamMap.put("packageName",taskBase.getAppPackageName());
        controlMsg.setObjKey(startTaskIdCard);
        controlMsg.setParam(requestParamMap);
        Factoray.getInstance().getMsgObject().sendMessage("PopUninstallPopOpenMsg", "PopUninstallPopId", "", controlMsg);
    }

    protected void taskTimeOutPop(){
        Factoray.getInstance().getMsgObject().sendMessage("PopTimeOutOpenMsg", "PopTimeOutId", "", "");
    }

    /**
     * A task that has lost efficacy is reported as not timed out, so startTaskHelper moves on to
     * the later checks. Otherwise the result is true only for the TimeOut execution state.
     */
    protected boolean isTimeOut(AppprogramTaskInfo taskBase){
        AppprogramCPATaskExecutionValidationTool appprogramCPATaskExecutionValidationTool = (AppprogramCPATaskExecutionValidationTool) Factoray.getInstance().getTool("AppprogramCPATaskExecutionValidationTool");
        if(appprogramCPATaskExecutionValidationTool.isTaskLoseEfficacy(taskBase)){
            return false;
        }
        if(appprogramCPATaskExecutionValidationTool.getTaskExecutionState(taskBase) == AppprogramCPATaskExecutionValidationTool.State.TimeOut){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * 是否是cpa类型
     * @return
     */
    protected boolean isAppprogramType(){
        String objectTypeKey = taskFallPageOpenRecords.getTaskBase().getObjTypeKey();
        if(objectTypeKey.equals("appprogram") == true) {
            return true;
        }
        else {
            return false;
        }
    }


    /**
     * 开始任务--发送请求
     */
    protected void sendStartTaskMsg(){
        // With no current phase key, a 3-second toast is shown and no request or loading indicator
        // is started; the phase key is also needed for taskStageObjectKey below.
        if(SystemTool.isEmpty(getNowPhaseKey())){
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("开始任务失败！");
            tipsManage.setCountDown(3);
            tipsManage.showToastTipsPage();
            return;
        }
        loaddingShow("申请中...");
        AppprogramTaskInfo taskBase = (AppprogramTaskInfo)taskFallPageOpenRecords.getTaskBase();
        ControlMsgParam controlMsg = new ControlMsgParam();
        HashMap<String , String> requestParamMap = new HashMap<String , String >();
        requestParamMap.put("idCard",startTaskIdCard);
        requestParamMap.put("objectTypeKey",taskBase.getObjTypeKey());
        requestParamMap.put("mediaKey",mediaInfoManage.getMediaKey());
        requestParamMap.put("mediaProductID",mediaInfoManage.getAppKey());
        requestParamMap.put("taskKey",taskBase.getTaskKey());
        requestParamMap.put("vendorKey",taskBase.getVendorKey());
        requestParamMap.put("taskStageObjectKey",getNowPhaseKey());
        // stairTypeKey comes from the first award type, so the task must have at least one award
        // type object.
        requestParamMap.put("stairTypeKey",taskBase.getAwardTypeObjList().get(0).getStairTypeKey());
        requestParamMap.put("startTag","taskDetail");
        controlMsg.setParam(requestParamMap);
        // The reply arrives as DataSynchronizerUpload or DataSynchronizerUploadFail with objKey
        // equal to startTaskIdCard, and is handled by startTaskSucHandle or startTaskFailHandle.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiAppprogramStartTaskDataSync", "", controlMsg);
    }

    /**
     * 开始任务-网络请求成功处理
     */
    protected void startTaskNetWorkSucSyncHandle(){
        // The list is cleared before the new record is added, so the new record replaces any
        // earlier one and the get(0) in sendCancelTaskMsg finds the task just started.
        clearUserPlayingTaskList();
        UserProgressAppprogramTask nowTaskPlayingObj = creatNowTaskPlayingObj();
        userProgressAppprogramTaskManage.addObj(nowTaskPlayingObj);
        sendFallPageInitMsg();
        sendStartTaskStatisticsMsg();
    }

    /**
     * 获得当前任务播放对象
     * @return
     */
    protected UserProgressAppprogramTask creatNowTaskPlayingObj(){
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
        UserProgressAppprogramTask userProgressAppprogramTask = new UserProgressAppprogramTask();
        userProgressAppprogramTask.setVendorKey(taskBase.getVendorKey());
        userProgressAppprogramTask.setObjectTypeKey(taskBase.getObjTypeKey());
        userProgressAppprogramTask.setTaskKey(taskBase.getTaskKey());
        userProgressAppprogramTask.setMediaKey(mediaInfoManage.getMediaKey());
        userProgressAppprogramTask.setMediaProductId(mediaInfoManage.getAppKey());
        userProgressAppprogramTask.setMediaUserId(mediaInfoManage.getUserID());
        userProgressAppprogramTask.setDeviceId(mediaInfoManage.getDeviceID());
        // Apply time is whole seconds as a string; for example, 1700000000123 ms becomes
        // "1700000000". The int cast keeps this correct only while seconds fit in an int.
        userProgressAppprogramTask.setApplyTaskTime(String.valueOf((int)(SystemTool.currentTimeMillis() / 1000)));
        // A new record always starts in state "1".
        userProgressAppprogramTask.setState("1");
        userProgressAppprogramTask.setApplyTaskStageObjectKey(getNowPhaseKey());
        userProgressAppprogramTask.setTiYanTime(getAppNowTiYanTime((AppprogramTaskInfo)taskBase));
        return userProgressAppprogramTask;
    }

    protected long getAppNowTiYanTime(AppprogramTaskInfo appTaskBase){
        AppRunDetectionTool appRunDetectionTool = (AppRunDetectionTool) Factoray.getInstance().getTool(FrameKeyDefine.AppRunDetectionTool);
        // The look-back window length is the current phase's experience time in seconds times
        // 1000. For example, "60" gives a window from 60000 ms ago to now, and a non-numeric value
        // makes parseLong throw.
        long beginTime = SystemTool.currentTimeMillis() - (Long.parseLong(appTaskBase.getAwardTypeObjList().get(0).getTaskPhaseObj(getNowPhaseKey()).getAppTiYanTime()) * 1000);
        long endTime = SystemTool.currentTimeMillis();
        // Returns how long the task's app package has run inside that window, as measured by
        // AppRunDetectionTool.
        return appRunDetectionTool.getAppDurationLong(EnvironmentTool.getInstance().getActivity(),appTaskBase.getAppPackageName(),beginTime,endTime);
    }

    /**
     * 清空当前任务wrapper对象
     */
    protected void clearUserPlayingTaskList(){
        userProgressAppprogramTaskManage.clearList();
    }

    protected String getNowPhaseKey(){
        // The phase chosen for the opened page. sendStartTaskMsg, creatNowTaskPlayingObj and
        // getAppNowTiYanTime all read it, so each of them sees the same stage.
        return taskFallPageOpenRecords.getAppprogramPhaseObjKey();
    }

    protected void sendFallPageInitMsg(){
        // Asks the detail page to reinitialize, so that it reflects the new in-progress record
        // added just before.
        Factoray.getInstance().getMsgObject().sendMessage("AppprogramCpaFallPageInitStartMsg", "AppprogramCpaFallPageId", "", "");
    }

    protected void sendStartTaskStatisticsMsg(){
        AppprogramTaskInfo appprogramTaskBase = (AppprogramTaskInfo)taskFallPageOpenRecords.getTaskBase();
        ControlMsgParam controlMsg = new ControlMsgParam();
        HashMap<String , Object> requestParamMap = new HashMap<String , Object>();
        requestParamMap.put("taskBase",appprogramTaskBase);
        controlMsg.setParam(requestParamMap);
        // Sends the statistics message with the task base, then reports code "2" through
        // AppCpaStatisticsTool.
        Factoray.getInstance().getMsgObject().sendMessage("StartTaskStatisticsMsg","StartTaskStatisticsId","",controlMsg);
        AppCpaStatisticsTool appCpaStatisticsTool = (AppCpaStatisticsTool)Factoray.getInstance().getTool("AppCpaStatisticsTool");
        appCpaStatisticsTool.sendStatistics("2");
    }

    protected boolean isFloatingWindowPermission(){
        return SystemTool.isFloatingWindowPermission();
    }

}
