/*
 * Drives the start-task button on a task detail page for tasks whose type key is "audit", taking a
 * click through to a recorded in-progress task. receiveMsg offers each incoming message to a chain
 * of handlers until one returns true. A click starts an anomaly check tagged with startTaskIdCard.
 * Its success runs startTaskHelper, which checks usage-access permission, expiry, an uninstall
 * requirement and any other playing task before sendStartTaskMsg sends the start request. The
 * reply, tagged with the same idCard, either records the task in userProgressTaskManage and
 * triggers page re-init and statistics, or shows a tip, a retry prompt or an error-code route.
 */
package com.seltarel.land.business.controller.audit.fallPage.helper.component;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AuditCpaStatisticsTool;
import com.seltarel.land.business.controller.listPage.bztool.audit.TaskExecutionValidationTool;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.AuditStartTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditRePlayManage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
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

/***
 * <p>开始任务按钮点击处理</p>
 */

public class StartTaskClickHandle extends ComponentBase {

    /***
     * 申请任务的身份证
     */
    protected String startTaskIdCard = "FallPageButtonHandleStartTaskIdCard";
    /**
     * Shared lookups resolved once in the constructor; taskFallPageOpenRecords supplies the
     * current task and phase key that every step below reads.
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords;
    protected MediaInfoManage mediaInfoManage;

    /**
     * Holds the user's in-progress audit tasks; startTaskNetWorkSucSyncHandle empties it before
     * adding the new task, and sendCancelTaskMsg reads its first entry.
     */
    protected UserProgressAuditTaskManage userProgressTaskManage;
    protected boolean sendTimeEnd=false;

    /**
     * Each dependency is fetched from the Factoray registry by key and cast, so a key registered
     * under another type fails here with a ClassCastException.
     */
    public StartTaskClickHandle() {
        taskFallPageOpenRecords= (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        mediaInfoManage= (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        userProgressTaskManage= (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
    }
    /**
     * Handlers run in a fixed order and the first to return true stops the chain. A handler that
     * returns false, even after acting, lets the message pass to the next one, and the result is
     * false when none claims it.
     */
    @Override
    public boolean receiveMsg(String objKey, String msgKey, Object msgObj) {

        boolean resultFlag=startTaskClickMsgHandle(objKey,msgKey,msgObj);


        if(!resultFlag){
            resultFlag=detectionSucMsgHandle(objKey,msgKey,msgObj);
        }

        if(!resultFlag){
            resultFlag=startTaskSucHandle(objKey,msgKey,msgObj);
        }

        if(!resultFlag){
            resultFlag=startTaskCompleteHandle(objKey,msgKey,msgObj);
        }

        if(!resultFlag){
            resultFlag=startTaskFailHandle(objKey,msgKey,msgObj);
        }

        if(!resultFlag){
            resultFlag=startTaskReTryHandle(objKey,msgKey,msgObj);
        }

        if(!resultFlag){
            resultFlag=uninstallClickHandle(objKey,msgKey,msgObj);
        }

        return resultFlag;
    }

    /***
     * 开始任务点击消息处理
     * @param objKey
     * @param msgKey
     * @param msgObj
     * @return
     */
    protected boolean startTaskClickMsgHandle(String objKey, String msgKey, Object msgObj){
        // Both objKey and msgKey must match. A click on a non-audit task, or one made without
        // floating window permission, returns false so the message continues down the chain.
        if(objKey.equals("51星球SDK详情页-底部按钮-开始任务按钮-有标记") && msgKey.equals("MSG_CLICK")){
            //是审核类型则继续 否则结束方法
            if(!isAuditType()){
                return false;
            }
            if(!isFloatingWindowPermission()){
                return false;
            }

            //启动任务 发送异常检查消息
            sendTimeEnd=false;
            // The idCard travels as the payload so detectionSucMsgHandle can tell this check's
            // success from a check started elsewhere.
            Factoray.getInstance().getMsgObject().sendMessage("AnomalyDetectionStartMsg","","",startTaskIdCard);

            return true;
        }
        return false;
    }

    /**
     * Runs the start flow only when the anomaly check succeeds with a payload equal to
     * startTaskIdCard; the payload is compared only after msgKey matches.
     */
    protected boolean detectionSucMsgHandle(String objKey, String msgKey, Object msgObj){
        //在异常检查通过后开始任务处理
        if(msgKey.equals("AnomalyDetectionSucMsg") && msgObj.equals(startTaskIdCard)){
            startTaskHelper();
            return true;
        }
        return false;
    }

    /***
     * 开始任务网络请求返回的处理
     * @param objKey
     * @param msgKey
     * @param msgObj
     * @return
     */
    protected boolean startTaskSucHandle(String objKey, String msgKey, Object msgObj){
        //发送消息监听
        if(objKey.equals(startTaskIdCard) && msgKey.equals("DataSynchronizerUpload")){
            // The loading shown by sendStartTaskMsg is closed before the reply is examined, so it
            // closes for every outcome, including the catch below.
            loaddingClose();
            try{
                HashMap hashMap= (HashMap) msgObj;
                // errCode is compared as a string. Code "10000" records the task as started,
                // "10011" shows a tip, and any other code, null included, goes to ErrCodeTool.
                if(Objects.equals(hashMap.get("errCode"),"10000")){

                    startTaskNetWorkSucSyncHandle();

                }else if(Objects.equals(hashMap.get("errCode"),"10011")){

                    // The server message is the default tip. It is replaced only when
                    // AuditStartTaskInfo has a non-empty error key and NoPlayConfig holds an entry
                    // for that key.
                    String err= (String) hashMap.get("errMsg");
                    AuditStartTaskInfo startTaskInfo= (AuditStartTaskInfo) Factoray.getInstance().getModel("AuditStartTaskInfo");
                    if(!SystemTool.isEmpty(startTaskInfo.getErrorKey())){

                        NoPlayConfig noPlayConfig = (NoPlayConfig) Factoray.getInstance().getModel("NoPlayConfig");

                        NoPlayInfo noPlayInfo = noPlayConfig.getNoPlayInfo(startTaskInfo.getErrorKey());
                        if (noPlayInfo!=null){
                            //描述
                            err = noPlayInfo.getTipsDesc();

                            // When the entry asks for it, the pair of the current task's objKey
                            // and the error key is stored in NoPlayByDayStorage.
                            if (noPlayInfo.isWriteFile()){
                                NoPlayByDayStorage noPlayByDayStorage = (NoPlayByDayStorage) Factoray.getInstance().getModel("NoPlayByDayStorage");
                                noPlayByDayStorage.addNoPlay(taskFallPageOpenRecords.getTaskBase().getObjKey(),startTaskInfo.getErrorKey());
                            }
                        }
                    }
                    toastTips(err);
                }else{
                    //通过不同的错误发送不同的消息
                    ErrCodeTool errCodeTool= (ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool");
                    // Unlisted codes are passed with their message to ErrCodeTool, which decides
                    // what follows.
                    errCodeTool.startHandle((String) hashMap.get("errCode"),(String) hashMap.get("errMsg"));
                }
            }catch (Exception e){
                e.printStackTrace();
                // A payload that is not a HashMap, or a failure while recording the started task,
                // lands here after the loading has already closed.
                showErrTips("开始任务按钮点击处理类","开始任务按钮点击处理类-开始任务返回处理异常");
            }
        }
        // Returns false even after handling, so receiveMsg still offers the message to the
        // remaining handlers, which match other keys.
        return false;
    }

    /***
     * 开始任务完成消息处理
     * @param objKey
     * @param msgKey
     * @param msgObj
     * @return
     */
    protected boolean startTaskCompleteHandle(String objKey, String msgKey, Object msgObj){
        // Matches on msgKey alone, whatever the objKey, and records the current audit task as
        // started without examining any network reply here.
        if(msgKey.equals("StartTaskCompleteHandleMsg")){
            //是审核类型则继续 否则结束方法
            if(!isAuditType()){
                return false;
            }

            startTaskNetWorkSucSyncHandle();
            return true;
        }
        return false;
    }

    /**
     * Fires when the start request sent under startTaskIdCard fails to upload; the confirm message
     * of this tips page is what startTaskReTryHandle listens for.
     */
    protected boolean startTaskFailHandle(String objKey, String msgKey, Object msgObj){
        if(objKey.equals(startTaskIdCard) && msgKey.equals("DataSynchronizerUploadFail")){
            //网络异常
            TipsManage tipsManage= (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请点击重试！");
            tipsManage.setSureText("重试");
            // The msgKey that startTaskReTryHandle waits for begins with this user data string.
            tipsManage.setUserData("FallPageId_startTaskFailHandle_error");
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            return true;
        }
        return false;
    }

    /**
     * Handles a click in the uninstall popup opened by sendOpenUnInstallPopMsg; the payload must
     * be a ControlMsgParam whose param map holds packageName.
     */
    protected boolean uninstallClickHandle(String objKey, String msgKey, Object msgObj){
        if(objKey.equals("PopUninstallPopId") && msgKey.equals("PopUninstallPopClickMsg")){
            //是审核类型则继续 否则结束方法
            if(!isAuditType()){
                return false;
            }


            try{
                ControlMsgParam controlMsgParam= (ControlMsgParam) msgObj;

                HashMap hashMap= (HashMap) controlMsgParam.getParam();
                // A payload of another type, or a missing map, throws inside the try, shows an
                // error and returns false.
                unstallPopClickHelper((String) hashMap.get("packageName"));
            }catch (Exception e){
                showErrTips("开始任务按钮点击处理类","开始任务按钮点击处理类-我知道了点击消息处理-控件消息参数错误");
                return false;
            }

            return true;
        }
        return false;
    }


    /**
     * Resends the start request directly, skipping the anomaly check and the permission, expiry
     * and other-task checks that startTaskHelper runs.
     */
    protected boolean startTaskReTryHandle(String objKey, String msgKey, Object msgObj){
        if(objKey.equals("PopProcess") && msgKey.equals("FallPageId_startTaskFailHandle_error_确定消息")){
            sendStartTaskMsg();

            return true;
        }
        return false;
    }

    /***
     * 我知道了按钮处理
     * @param packageName
     */
    protected void unstallPopClickHelper(String packageName){

        // Starts uninstalling the package named in the popup from the current activity; this
        // method does not check whether the uninstall completes.
        UninstallSoftTool uninstallSoftTool= (UninstallSoftTool) Factoray.getInstance().getTool(FrameKeyDefine.UninstallSoftTool);

        //开始卸载
        uninstallSoftTool.uninstall(EnvironmentTool.getInstance().getActivity(),packageName);
    }

    /***
     * 通过数据变更启动任务或发送消息
     */
    protected void startTaskHelper() {
        // The cast assumes the open task is an AuditTaskInfo; this is reached only after
        // isAuditType passed at click time.
        AuditTaskInfo taskInfo= (AuditTaskInfo) taskFallPageOpenRecords.getTaskBase();

        // Without usage-access permission the flow stops here, and after granting it in settings
        // the user has to click the button again.
        boolean promise=isGivePermission(taskInfo);

        if(!promise){
            return;
        }

        // Checks run in order: expiry first, then the uninstall requirement, then other playing
        // tasks. The start request is sent only when all of them pass.
        boolean timeOutFlag=isTimeOut(taskInfo);
        if(timeOutFlag){
            //任务时效结束
            taskTimeOutPop();
        }else{
            //应用已安装且没有需要执行的订单时发送卸载弹层消息，否则走开始任务

            boolean unloadFlag =((FrontInspectTool)Factoray.getInstance().getTool("FrontInspectTool")).getFrontResultObj(taskInfo).isUnload();
            // The uninstall popup shows only when FrontInspectTool asks for an uninstall and the
            // task has no orders in the replay data. With orders, the flow continues towards
            // starting the task.
            if(unloadFlag && !isTaskHaveOrder(taskInfo)){
                //发送卸载弹层消息
                sendOpenUnInstallPopMsg(taskInfo);

            }else{
                //判断其他是否正在执行任务 没有发送开始
                TaskPlayInfo otherPlayInfo=isOtherTaskPlaying();

                // A null TaskPlayInfo means no other task is running, so the start request is sent
                // at once.
                if(otherPlayInfo ==null){
                    //发送消息开始任务
                    sendStartTaskMsg();

                }else {
                    //执行其他任务的取消
                    String errHead="resultTaskIdCard";
                    // Only the "appprogram" and "audit" type keys trigger a cancel; for any other
                    // key nothing is sent. In either case this click does not go on to start the
                    // current task.
                    if (otherPlayInfo.getObjectTypeKey().equals("appprogram")){
                        sendAppprogramCancelTaskMsg(otherPlayInfo,errHead);
                    }
                    if (otherPlayInfo.getObjectTypeKey().equals("audit")){
                        sendCancelTaskMsg(otherPlayInfo,errHead);
                    }


                }
            }
        }
    }

    /***
     * 审核取消任务
     * @param otherPlayInfo
     * @param errHead
     */
    protected void sendCancelTaskMsg(TaskPlayInfo otherPlayInfo,String errHead){
        //发消息开始取消
        loaddingShow("处理中...");


        // The first entry of the in-progress list is queued for refresh. An empty list or a
        // missing tool throws and the exception is swallowed, but the cancel request is still
        // sent.
        try{
            //将之前任务放进待更新列表中
            UserProgressAuditTask userProgressAuditTask= userProgressTaskManage.getProgressTaskList().get(0);
            NeedUpdateTaskListTool needUpdateTaskListTool = (NeedUpdateTaskListTool) Factoray.getInstance().getTool("NeedUpdateTaskListTool");
            needUpdateTaskListTool.addUpdateTask(AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAuditTask));
        }catch (Exception e){

        }

        // The reply comes back under idCard errHead, not startTaskIdCard, so the success and
        // failure handlers of this class do not pick it up.
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap hashMap=new HashMap();
        hashMap.put("idCard",errHead);
        hashMap.put("vendorKey",otherPlayInfo.getVendorKey());
        hashMap.put("objectTypeKey",otherPlayInfo.getObjectTypeKey());
        hashMap.put("taskKey",otherPlayInfo.getTaskKey());
        hashMap.put("mediaKey",otherPlayInfo.getMediaKey());
        hashMap.put("mediaProductID",otherPlayInfo.getMediaProductId());
        hashMap.put("taskStageObjectKey",otherPlayInfo.getApplyTaskStageObjectKey());
        controlMsgParam.setParam(hashMap);

        // Every field is taken from the other task's TaskPlayInfo, not from the task shown on this
        // page.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload","HttpApiCancelTaskDataSync","",controlMsgParam);
    }

    /***
     * 应用程序取消任务
     * @param otherPlayInfo
     * @param errHead
     */
    protected void sendAppprogramCancelTaskMsg(TaskPlayInfo otherPlayInfo, String errHead){
        //发消息开始取消
        loaddingShow("处理中...");


        // Works like sendCancelTaskMsg but reads the appprogram progress list and sends the
        // appprogram cancel request; failures while queuing the refresh are likewise swallowed.
        try{
            //将之前任务放进待更新列表中
            UserProgressAppprogramTaskManage userProgressAppprogramTaskManage= (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            UserProgressAppprogramTask userProgressAppprogramTask= userProgressAppprogramTaskManage.getProgressTaskList().get(0);
            NeedUpdateTaskListTool needUpdateTaskListTool = (NeedUpdateTaskListTool) Factoray.getInstance().getTool("NeedUpdateTaskListTool");
            needUpdateTaskListTool.addUpdateTask(AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAppprogramTask));
        }catch (Exception e){

        }

        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap hashMap=new HashMap();
        hashMap.put("idCard",errHead);
        hashMap.put("vendorKey",otherPlayInfo.getVendorKey());
        hashMap.put("objectTypeKey",otherPlayInfo.getObjectTypeKey());
        hashMap.put("taskKey",otherPlayInfo.getTaskKey());
        hashMap.put("mediaKey",otherPlayInfo.getMediaKey());
        hashMap.put("mediaProductID",otherPlayInfo.getMediaProductId());
        hashMap.put("taskStageObjectKey",otherPlayInfo.getApplyTaskStageObjectKey());
        controlMsgParam.setParam(hashMap);

        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload","HttpApiAppprogramCancelTaskDataSync","",controlMsgParam);
    }


    /**
     * Returns the running task from TaskPlayingVerificationTool, or null when none is running;
     * startTaskHelper branches on its objectTypeKey.
     */
    protected TaskPlayInfo isOtherTaskPlaying(){
        TaskPlayingVerificationTool taskPlayingVerificationTool= (TaskPlayingVerificationTool) Factoray.getInstance().getTool("TaskPlayingVerificationTool");
        TaskPlayInfo otherPlayingTaskInfo=taskPlayingVerificationTool.isOtherTaskPlaying();
        return otherPlayingTaskInfo;
    }
    
    
    
    /**
     * Scans the played records in order and decides on the first stage whose derived objKey equals
     * the task's: true when that stage has any order, false when its order list is empty.
     */
    protected boolean isTaskHaveOrder(TaskBase taskBase){
        AuditRePlayManage model= (AuditRePlayManage) Factoray.getInstance().getModel("MyReplayData");

        for(int i=0;i<model.getPlayedRecordsList().size();i++){
            AuditTaskStage auditTaskStage = model.getPlayedRecordsList().get(i);

            String objKey = AuditTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(auditTaskStage);
            if(taskBase.getObjKey().equals(objKey)){
                return !auditTaskStage.getOrderObjectList().isEmpty();
            }

        }
        // A task with no matching stage counts as having no order, which lets startTaskHelper show
        // the uninstall popup.
        return false;
    }

    /**
     * The argument is not read; the check concerns this app's own permission. On a miss it opens
     * the usage-access settings screen, or shows a long toast if that fails, and returns false
     * either way.
     */
    protected boolean isGivePermission(AuditTaskInfo resultObj) {
        if (!hasUsageAccessPermission(EnvironmentTool.getInstance().getApplicationContext())) {
            //打开允许查看使用情况的设置界面
            try {
                EnvironmentTool.getInstance().getActivity().startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            } catch (Exception e) {
                Toast.makeText(EnvironmentTool.getInstance().getActivity(), "无法开启允许查看使用情况的应用界面", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }
    /**
     * Reads the usage-stats app-op for this process uid and package without throwing.
     */
    private boolean hasUsageAccessPermission(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
        // Only MODE_ALLOWED passes; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all count as not
        // granted.
        return mode == AppOpsManager.MODE_ALLOWED;
    }
    
    /**
     * Asks the uninstall popup to open for the task's package; uninstallClickHandle receives the
     * popup's click and passes packageName on.
     */
    protected void sendOpenUnInstallPopMsg(TaskBase taskBase){
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap hashMap=new HashMap();
        hashMap.put("des","请先卸载您手机上的对应应用/n再开始任务");
        hashMap.put("packageName",taskBase.getAppPackageName());
        // Tags the popup request with startTaskIdCard.
        controlMsgParam.setObjKey(startTaskIdCard);
        controlMsgParam.setParam(hashMap);

        Factoray.getInstance().getMsgObject().sendMessage("PopUninstallPopOpenMsg","PopUninstallPopId","",controlMsgParam);
    }

    /**
     * Opens the popup for a task whose time limit has run out; no further step follows from here.
     */
    protected void taskTimeOutPop(){
        Factoray.getInstance().getMsgObject().sendMessage("PopTimeOutOpenMsg","PopTimeOutId","","");
    }

    /**
     * True only when the task has not lost efficacy and its execution state is TimeOut. A task
     * that has lost efficacy returns false, and startTaskHelper then goes on to the uninstall and
     * other-task checks.
     */
    protected boolean isTimeOut(TaskBase taskBase){
        //判断任务是否已过期
        TaskExecutionValidationTool taskExecutionValidationTool= (TaskExecutionValidationTool) Factoray.getInstance().getTool("TaskExecutionValidationTool");

        boolean expirationFlag=taskExecutionValidationTool.isTaskLoseEfficacy((AuditTaskInfo) taskBase);

        //没有失效，并且任务执行状态为-1时
        return !expirationFlag && taskExecutionValidationTool.getTaskExecutionState((AuditTaskInfo) taskFallPageOpenRecords.getTaskBase()) == TaskExecutionValidationTool.State.TimeOut;
    }

    /**
     * Compares the open task's type key with "audit"; the click, completion and uninstall handlers
     * use it to ignore tasks of other types.
     */
    protected boolean isAuditType(){
        //是审核类型则继续 否则结束方法
        if(taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("audit")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 发送启动任务消息
     */
    protected void sendStartTaskMsg(){
        // The phase key comes from taskFallPageOpenRecords. A null or empty key fails before any
        // loading is shown, so nothing needs closing.
        String startPhase=getNowPhaseKey();

        //判断startPhase是否为空，如果存在异常需要提醒开始任务失败
        if(SystemTool.isEmpty(startPhase)){
            // Shows a tips page with a count-down of 3, then returns without sending.
            TipsManage tipsManage= (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("开始任务失败！");
            tipsManage.setCountDown(3);
            tipsManage.showToastTipsPage();
            return;
        }

        // This loading is closed by startTaskSucHandle when the reply arrives.
        loaddingShow("申请中...");

        TaskBase taskBase=taskFallPageOpenRecords.getTaskBase();

        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap hashMap=new HashMap();
        // The idCard is startTaskIdCard so that startTaskSucHandle and startTaskFailHandle
        // recognise the reply by its objKey.
        hashMap.put("idCard",startTaskIdCard);
        hashMap.put("objectTypeKey",taskBase.getObjTypeKey());
        hashMap.put("mediaKey",mediaInfoManage.getMediaKey());
        hashMap.put("mediaProductID",mediaInfoManage.getAppKey());
        hashMap.put("taskKey",taskBase.getTaskKey());
        hashMap.put("vendorKey",taskBase.getVendorKey());
        hashMap.put("taskStageObjectKey",startPhase);
        hashMap.put("startTag","taskDetail");
        controlMsgParam.setParam(hashMap);

        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload","HttpApiStartTaskDataSync","",controlMsgParam);
    }

    /**
     * The record is built before the list is cleared, so an exception while building it, such as a
     * non-numeric experience time, leaves the old list untouched.
     */
    protected void startTaskNetWorkSucSyncHandle(){
        //将任务记录进 用户正在执行的任务信息中
        UserProgressAuditTask userProgressAuditTask= creatNowTaskPlayingObj();
        //清空可能存在任务正在执行的列表
        clearUserPlayingTaskList();

        // After clearList the list holds only this task, which sendCancelTaskMsg later reads as
        // entry 0.
        userProgressTaskManage.addObj(userProgressAuditTask);

        //原界面初始化
        sendFallPageInitMsg();

        //开始任务统计+阶段指标统计
        sendStartTaskStatisticsMsg();
    }


    /***
     * 创建当前任务执行信息
     * @return
     */
    protected UserProgressAuditTask creatNowTaskPlayingObj(){

        // Combines task fields from the open task with media, user and device fields from
        // MediaInfoManage.
        TaskBase taskBase=taskFallPageOpenRecords.getTaskBase();

        UserProgressAuditTask userProgressAuditTask=new UserProgressAuditTask();

        userProgressAuditTask.setVendorKey(taskBase.getVendorKey());
        userProgressAuditTask.setObjectTypeKey(taskBase.getObjTypeKey());
        userProgressAuditTask.setTaskKey(taskBase.getTaskKey());
        userProgressAuditTask.setMediaKey(mediaInfoManage.getMediaKey());
        userProgressAuditTask.setMediaProductId(mediaInfoManage.getAppKey());
        userProgressAuditTask.setMediaUserId(mediaInfoManage.getUserID());
        userProgressAuditTask.setDeviceId(mediaInfoManage.getDeviceID());
        // Milliseconds are divided by 1000 and cast to int: 1,700,000,000,123 ms gives 1700000000
        // seconds, which fits while the value stays at or below 2,147,483,647.
        userProgressAuditTask.setApplyTaskTime(String.valueOf((int) (SystemTool.currentTimeMillis()/1000)));
        userProgressAuditTask.setState("1");
        userProgressAuditTask.setApplyTaskStageObjectKey(getNowPhaseKey());

        //执行时应用体验时长
        userProgressAuditTask.setTiYanTime(getAppNowTiYanTime((AuditTaskInfo) taskBase));

        return userProgressAuditTask;
    }

    /***
     * 获取任务的应用体验时长
     * @param auditTaskInfo
     * @return
     */
    protected long getAppNowTiYanTime(AuditTaskInfo auditTaskInfo){
        AppRunDetectionTool appRunDetectionTool= (AppRunDetectionTool) Factoray.getInstance().getTool(FrameKeyDefine.AppRunDetectionTool);

        // The window ends now and starts appTiYanTime seconds earlier: "600" gives a start of now
        // minus 600,000 ms. A null phase object or a non-numeric time throws out of this method.
        long  duration =appRunDetectionTool.getAppDurationLong(EnvironmentTool.getInstance().getActivity(),auditTaskInfo.getAppPackageName(),
                SystemTool.currentTimeMillis()-Long.parseLong(auditTaskInfo.getPhaseObj(getNowPhaseKey()).getAppTiYanTime())*1000,
                SystemTool.currentTimeMillis());
        return duration;
    }

    protected void clearUserPlayingTaskList(){
        //清空可能存在任务正在执行列表
        userProgressTaskManage.clearList();
    }

    /***
     * 获取目前需要启动的阶段key
     * @return
     */
    protected String getNowPhaseKey(){
        // Supplies the phase key used by the start request, the progress record, the experience
        // window and the CPA statistics.
        return taskFallPageOpenRecords.getAuditPhaseObjKey();
    }



    /***
     * 发送原界面初始化消息
     */
    protected void sendFallPageInitMsg(){
        //发送原界面初始化消息
        Factoray.getInstance().getMsgObject().sendMessage("FallPageInitStartMsg","FallPageId","","");
    }

    /***
     * 发送任务开始统计打点消息
     */
    protected void sendStartTaskStatisticsMsg(){
        // Sends the start statistics with the task object itself as the payload.
        AuditTaskInfo taskInfo= (AuditTaskInfo) taskFallPageOpenRecords.getTaskBase();
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap stringHashMap=new HashMap();
        stringHashMap.put("taskBase",taskInfo);
        controlMsgParam.setParam(stringHashMap);
        Factoray.getInstance().getMsgObject().sendMessage("StartTaskStatisticsMsg","StartTaskStatisticsId","",controlMsgParam);

        //发送cpa统计
        if(taskInfo.getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey())==null){
        }else{
            // CPA statistics go out only when the task has a phase object for the current phase
            // key.
            AuditCpaStatisticsTool auditCpaStatisticsTool= (AuditCpaStatisticsTool) Factoray.getInstance().getTool("AuditCpaStatisticsTool");
            auditCpaStatisticsTool.sendStatistics("2");
        }
    }


    /***
     * 是否开启浮窗权限
     * @return
     */
    protected boolean isFloatingWindowPermission(){
        // Delegates to SystemTool; a false result makes the click handler drop the click without
        // any tip from this class.
        return SystemTool.isFloatingWindowPermission();
    }
}
