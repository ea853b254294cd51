/*
 * Drives the download step of an audit task's fall page. It reacts to the download-now and open
 * buttons, to clicks on the install and uninstall popups, and to a start-download-install message.
 * Every path reads the current task and phase key from taskFallPageOpenRecords and acts only on
 * audit tasks. A download deletes any old file, streams the APK into the official directory and
 * pushes progress back to the step view on the main thread; on success it hands the file to
 * installHelper. Each popup carries an objKey, so the click that comes back can be routed to
 * install or uninstall.
 */
package com.seltarel.land.business.controller.audit.fallPage.helper.component;

import android.os.Handler;
import android.os.Looper;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.AppTaskInstallCompleteTool;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AuditCpaStatisticsTool;
import com.seltarel.land.business.controller.audit.fallPage.bztool.DownloadAppProgressRecords;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.DownloadAppShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.StepDataBase;
import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.installRecordManage.InstallRecordManage;
import com.seltarel.land.business.tool.AuditTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.TaskActionUploadTool;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.inspectTool.latter.LatterInspectTool;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.http.Download;
import com.seltarel.land.frame.iteration.tools.http.HttpListener;
import com.seltarel.land.frame.iteration.tools.softInfoTool.UninstallSoftTool;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.io.File;
import java.util.HashMap;
import com.seltarel.land.business.tool.inspectTool.latter.LatterResult;

public class DownloadAppStepClickHandle extends ComponentBase {

    /**
     * Shared tools are looked up from the Factoray singleton by simple class name when the
     * instance is built. taskFallPageOpenRecords supplies the task and phase key that almost every
     * method reads.
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool(TaskFallPageOpenRecords.class.getSimpleName());

    /**
     * Per-step download progress keyed by step objKey. It is set to 0 when a download starts,
     * updated on every progress tick, and cleared on both success and failure.
     */
    protected DownloadAppProgressRecords downloadAppProgressRecords = (DownloadAppProgressRecords) Factoray.getInstance().getTool(DownloadAppProgressRecords.class.getSimpleName());

    protected PhaseGetStateTool phaseGetStateTool = (PhaseGetStateTool) Factoray.getInstance().getTool(PhaseGetStateTool.class.getSimpleName());

    protected AppTaskInstallCompleteTool appTaskInstallCompleteTool = (AppTaskInstallCompleteTool) Factoray.getInstance().getTool(AppTaskInstallCompleteTool.class.getSimpleName());


    /**
     * objKey stamped on the install popup, so that InstallPopClickMsgHandle can tell its click
     * apart and call installApp.
     */
    protected String installGuideIdCard = "DownloadAppStepClickHandleInstallGuideIdCard";

    /**
     * objKey stamped on the uninstall popup. The methods' idCard parameters shadow this field,
     * which is why it is read as this.idCard.
     */
    protected String idCard = "DownloadAppStepClickHandle";

    @Override
    public boolean receiveMsg(String idCard,String action,Object msgObj){

        // Handlers are tried in order, and the first one that returns true consumes the message.
        // Each handler returns false for ids or actions that are not its own, or for non-audit
        // tasks.
        if(!nowDownloadClickMsgHandle(idCard,action,msgObj)){
            if(!openAppClickMsgHandle(idCard,action,msgObj)){
                if(!InstallPopClickMsgHandle(idCard,action,msgObj)){
                    // Only startDownloadInstallHandle's result reaches the caller directly. It
                    // returns true only when the app is already installed, so a message that
                    // starts an install or download is still reported as false.
                    return startDownloadInstallHandle(idCard,action,msgObj);
                }
            }
        }

        return true;

    }

    protected boolean nowDownloadClickMsgHandle(String idCard,String action,Object msgObj){
        if(idCard.equals("51星球SDK详情页-步骤模板-下载按钮类-立即下载按钮")){
            if(action.equals("MSG_CLICK")){

                // A non-audit task returns false, so the message continues down the handler chain
                // instead of being consumed.
                if(isAuditType() == false){
                    return false;
                }


                try {
                    // msgObj must be a UIBaseView whose control param is DownloadAppShowData. Any
                    // other shape, or any exception thrown while starting the download, lands in
                    // the catch block and shows an error tip.
                    DownloadAppShowData downloadAppShowData = (DownloadAppShowData)((UIBaseView)msgObj).getControlMsgObj().getParam();



                    // Statistics, the DOWNLOAD_START upload, starting appTaskInstallCompleteTool
                    // and the download all run only when the phase state allows it. Otherwise the
                    // click is silently consumed.
                    if(isCanHandle()){
                        sendStartDownloadStatisticsMsg();

                        sendActionUpload(TaskActionUploadTool.Type.DOWNLOAD_START);

                        appTaskInstallCompleteTool.start();

                        downloadApk(downloadAppShowData,downloadAppShowData.getDownloadUrl(),EnvironmentTool.getInstance().getOfficialDir() + "/" + downloadAppShowData.getLocalSaveUrl());
                    }
                }catch (Exception e){
                    showErrTips("组件-下载App步骤处理类","组件-下载App步骤处理类-立即下载按钮点击消息处理-控件消息参数错误");
                }

                // Returns true even when isCanHandle refused or an exception was caught, so the
                // click is never passed to the next handler.
                return true;
            }
        }
        return false;
    }

    protected boolean startDownloadInstallHandle(String idCard,String action,Object msgObj){
        if(!action.equals("StartDownloadInstallMsg")){
            return false;
        }

        if(isAuditType()==false){
            return false;
        }

        // Unlike the click handlers, this message carries the step data itself rather than a view.
        DownloadAppShowData downloadAppShowData =(DownloadAppShowData) msgObj;

        if(SystemTool.isInstall(getAppPackage(downloadAppShowData))==true){
            return true;
        }

        // An existing, undamaged APK is reused and goes straight to installHelper instead of being
        // downloaded again. This path never checks isCanHandle.
        if(BzSystemTool.checkFileIsExists(getInstallUrl(downloadAppShowData)) == true && SystemTool.isApkDamage(getInstallUrl(downloadAppShowData)) == false){
            installHelper(getInstallUrl(downloadAppShowData));
        }else {
            sendStartDownloadStatisticsMsg();

            sendActionUpload(TaskActionUploadTool.Type.DOWNLOAD_START);

            appTaskInstallCompleteTool.start();

            downloadApk(downloadAppShowData,downloadAppShowData.getDownloadUrl(),EnvironmentTool.getInstance().getOfficialDir() + "/" + downloadAppShowData.getLocalSaveUrl());
        }
        // Returns false after starting either the install or the download.
        return false;
    }

    protected boolean openAppClickMsgHandle(String idCard,String action,Object msgObj){
        if(idCard.equals("51星球SDK详情页-步骤模板-下载按钮类-打开按钮")){
            if(action.equals("MSG_CLICK")){
                if(isAuditType() == false){
                    return false;
                }

                // Returns true, consuming the click without action, when the phase state does not
                // allow handling. isCanHandle may already have shown a tip.
                if(isCanHandle() == false){
                    return true;
                }


                StepDataBase stepDataBase = (StepDataBase)((UIBaseView)msgObj).getControlMsgObj().getParam();

                // Installed app: open it. File present and intact: install it. File present but
                // damaged: show a toast, set the state to -1 and delete the file. File absent:
                // show the toast and set -1 only.
                if(SystemTool.isInstall(getAppPackage(stepDataBase))==true){
                    openApp(getAppPackage(stepDataBase));
                }else {
                    if(BzSystemTool.checkFileIsExists(getInstallUrl(stepDataBase)) == true){
                        if(SystemTool.isApkDamage(getInstallUrl(stepDataBase))){
                            showToast("下载失败，请重新下载！");
                            setProgress(stepDataBase,-1);
                            File installFile = new File(EnvironmentTool.getInstance().getOfficialDir() + "/" + getInstallUrl(stepDataBase));
                            if(installFile.exists()){
                                installFile.delete();
                            }
                        }else {
                            installHelper(getInstallUrl(stepDataBase));
                        }
                    } else {
                        showToast("下载失败，请重新下载！");
                        setProgress(stepDataBase,-1);
                    }
                }
                return true;
            }
        }
        return false;
    }


    protected boolean InstallPopClickMsgHandle(String idCard,String action,Object msgObj){


        // Both the popup id and the click action must match; the objKey then selects which popup
        // was clicked.
        if(idCard.equals("PopInstallTipsId") && action.equals("PopInstallTipsClickMsg")){
            ControlMsgParam controlMsgParam = (ControlMsgParam) msgObj;
            if(controlMsgParam.getObjKey().equals(this.installGuideIdCard)){
                HashMap<String, String> param = (HashMap<String, String>) controlMsgParam.getParam();
                // installUrl is the value that sendOpenInstallPop put into the popup's map.
                installApp(param.get("installUrl"));
                return true;
            }else if(controlMsgParam.getObjKey().equals(this.idCard)){

                TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();

                UninstallSoftTool uninstallSoftTool = (UninstallSoftTool) Factoray.getInstance().getTool(FrameKeyDefine.UninstallSoftTool);

                // Uninstalls the current task's package using the activity held by
                // EnvironmentTool. This is the button on the popup opened by sendOpenUnInstallPop.
                uninstallSoftTool.uninstall(EnvironmentTool.getInstance().getActivity(),taskBase.getAppPackageName());
                return true;
            }
        }
        return false;
    }


    @Override
    protected void showToast(String toastMsg){
        // Overrides the base toast so it goes through TipsManage with a 3-unit countdown.
        TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness(TipsManage.class.getSimpleName());

        tipsManage.setTipsInfo(toastMsg);
        tipsManage.setCountDown(3);

        tipsManage.showToastTipsPage();
    }

    protected boolean isAuditType(){

        // Audit handling requires the task's objTypeKey to be exactly "audit"; any other value
        // gives false.
        if(taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("audit")){
            return true;
        }

        return false;
    }


    protected void openApp(String packageName){

        // Assumes the current task is an AuditTaskInfo; the phase is looked up with the phase key
        // recorded for the open page.
        AuditTaskInfo info = (AuditTaskInfo)taskFallPageOpenRecords.getTaskBase();

        PhaseBase phaseBase = info.getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey());


        // The later inspection runs only when opening the task's own package. If it fails, the
        // uninstall popup is shown and nothing is opened, sent or uploaded.
        if(packageName.equals(info.getAppPackageName()) == true){
            if(latterInspect(info,phaseBase)){
                return;
            }
        }

        AuditCpaStatisticsTool auditCpaStatisticsTool = (AuditCpaStatisticsTool) Factoray.getInstance().getTool(AuditCpaStatisticsTool.class.getSimpleName());

        // Statistics, the open-app message and the OPEN_APP upload are all sent before the app is
        // launched.
        auditCpaStatisticsTool.sendStatistics("7");
        sendOpenAppStatisticsMsg();

        sendActionUpload(TaskActionUploadTool.Type.OPEN_APP);

        SystemTool.openApp(packageName);
    }

    protected void sendOpenUnInstallPop(){
        ControlMsgParam controlMsgParam = new ControlMsgParam();

        HashMap<String,String> hashMap = new HashMap<String,String>();

        // The popup text asks the user not to use an install method outside this platform; the
        // button reads uninstall and reinstall.
        hashMap.put("des","请不要使用非本平台安装方式进行安装");
        hashMap.put("buttonDes","卸载重装");
        controlMsgParam.setParam(hashMap);

        controlMsgParam.setObjKey(this.idCard);

        // The popup is opened through the message bus. Its click returns as PopInstallTipsClickMsg
        // carrying this.idCard as objKey.
        Factoray.getInstance().getMsgObject().sendMessage("PopInstallTipsOpenMsg","PopInstallTipsId","",controlMsgParam);
    }


    protected boolean latterInspect(AuditTaskInfo auditTaskInfo,PhaseBase appTaskMapItem){
        LatterInspectTool latterInspectTool = (LatterInspectTool) Factoray.getInstance().getTool(LatterInspectTool.class.getSimpleName());

        UserProgressAuditTaskManage userProgressAuditTaskManage = (UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage");

        // With no in-progress tasks the inspection is skipped and false lets the app open
        // normally.
        if(userProgressAuditTaskManage.getProgressTaskList().isEmpty() == true){
            return false;
        }

        // Only the first in-progress task is used. The second argument is (applyTaskTime −
        // appTiYanTime) × 1000; the third is appTiYanTime × 1000 plus the task's getTiYanTime(),
        // with an empty appTiYanTime counted as 0. For example, "1000" and "60" give 940000 and
        // 60000 + getTiYanTime(). A non-numeric string makes Long.parseLong throw.
        UserProgressAuditTask userProgressAuditTask = userProgressAuditTaskManage.getProgressTaskList().get(0);
        // result code 2 means the inspection failed and the app has to be reinstalled
        if(latterInspectTool.getLatterResultObj(
                auditTaskInfo,
                (Long.parseLong(userProgressAuditTask.getApplyTaskTime()) - (SystemTool.isEmpty(appTaskMapItem.getAppTiYanTime()) == true? 0:Long.parseLong(appTaskMapItem.getAppTiYanTime())))*1000,
                SystemTool.isEmpty(appTaskMapItem.getAppTiYanTime()) == true? 0:Long.parseLong(appTaskMapItem.getAppTiYanTime())*1000+userProgressAuditTask.getTiYanTime()).getResultCode() == LatterResult.ResultCode.appInstallSourceNoPass){
            sendOpenUnInstallPop();
            return true;
        }
        return false;
    }

    protected void installHelper(String installUrl){

        AuditTaskInfo info = (AuditTaskInfo)taskFallPageOpenRecords.getTaskBase();

        PhaseBase phaseBase = info.getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey());

        // When installTips is "0", a warning popup is shown first and the install starts only
        // after its click comes back. Any other value installs at once.
        if(phaseBase.getInstallTips().equals("0")){
            sendOpenInstallPop(installUrl);
        }else {
            installApp(installUrl);
        }
    }

    protected void sendOpenInstallPop(String installUrl){
        ControlMsgParam controlMsgParam = new ControlMsgParam();

        HashMap<String,String> hashMap = new HashMap<String,String>();

        hashMap.put("installUrl", installUrl);
        // The popup text warns against installing through an app store, since the task could then
        // not be completed.
        hashMap.put("des","请不要选择商店安装，避免无法完成任务");
        controlMsgParam.setParam(hashMap);

        controlMsgParam.setObjKey(this.installGuideIdCard);

        Factoray.getInstance().getMsgObject().sendMessage("PopInstallTipsOpenMsg","PopInstallTipsId","",controlMsgParam);

    }

    protected boolean isCanHandle(){

        AuditTaskInfo info = (AuditTaskInfo)taskFallPageOpenRecords.getTaskBase();

        PhaseBase phaseBase = info.getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey());

        // The phase's execution state decides whether the step buttons may act.
        int exeState = phaseGetStateTool.getPhaseExeState(phaseBase);

        // only phase states 2 and 7 allow the step to be handled
        if(exeState == PhaseGetStateTool.State.playing || exeState == PhaseGetStateTool.State.auditFailCanReTry){
            return true;
        }

        // state 1: the task has not been started yet
        if(exeState == PhaseGetStateTool.State.noStart){

            TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness(TipsManage.class.getSimpleName());
            tipsManage.setTipsInfo("请先开始任务！");
            tipsManage.setCountDown(3);
            tipsManage.showToastTipsPage();
        }

        // Every state besides those accepted above returns false, and only noStart shows a tip.
        return false;
    }

    protected void installApp(String installUrl){
        AuditCpaStatisticsTool auditCpaStatisticsTool = (AuditCpaStatisticsTool) Factoray.getInstance().getTool(AuditCpaStatisticsTool.class.getSimpleName());
        auditCpaStatisticsTool.sendStatistics("5");

        InstallRecordManage installRecordManage = (InstallRecordManage)Factoray.getInstance().getModel(InstallRecordManage.class.getSimpleName());

        // The package is recorded under the task's objKey and the task is handed to
        // appTaskInstallCompleteTool before the system installer is launched.
        installRecordManage.addPackageName(taskFallPageOpenRecords.getTaskBase().getObjKey(),taskFallPageOpenRecords.getTaskBase().getAppPackageName());

        appTaskInstallCompleteTool.addTasak(taskFallPageOpenRecords.getTaskBase());

        sendActionUpload(TaskActionUploadTool.Type.INSTALL_START);

        SystemTool.startInstall(installUrl);
    }

    protected void downloadApk(StepDataBase stepDataBase, String downloadUrl, String localUrl) {
        File file = new File(localUrl);

        // A stale file at the target path is removed so the download starts from an empty file.
        if(file.exists()){
            file.delete();
        }

        AuditCpaStatisticsTool auditCpaStatisticsTool = (AuditCpaStatisticsTool) Factoray.getInstance().getTool(AuditCpaStatisticsTool.class.getSimpleName());
        auditCpaStatisticsTool.sendStatistics("3");

        StepDataBase finalStepDataBase;
        try {
            // The callbacks work on a clone, so they write to a copy rather than the caller's
            // object. A clone failure is rethrown unchecked.
            finalStepDataBase = stepDataBase.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }

        // The view is reset to 0 and the progress record seeded before the asynchronous download
        // begins.
        setProgress(finalStepDataBase,0);

        downloadAppProgressRecords.setDownloadProgress(finalStepDataBase.getObjKey(),0);
        Download download = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
        // The task key is captured now so that callbacks can ignore results once the page shows a
        // different task.
        String downloadTaskKey = taskFallPageOpenRecords.getTaskBase().getObjKey();
        // A one-element array lets the anonymous listener change the last reported value, since a
        // captured local must be effectively final.
        int[] progressRef = new int[]{0};
        // The download key gets the current milliseconds appended, so each call uses a different
        // key.
        download.beganAsynDowload(downloadUrl, "DownloadAppStepClickHandle_" + System.currentTimeMillis(), localUrl, new HttpListener() {
            @Override
            public void onSuccess(String type, String downloadUrl, Object obj) {
                // The record is cleared before the task check, so it never lingers even if the
                // page has moved to another task.
                downloadAppProgressRecords.clearDownloadObjKey(finalStepDataBase.getObjKey());
                TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
                if (null == taskBase) return;

                if (taskBase.getObjKey().equals(downloadTaskKey) == true) {
                    sendDownloadSucStatisticsMsg();
                    // -3 is written on success; then statistics, the completion upload and
                    // installHelper follow for the same task.
                    setProgress(finalStepDataBase, -3);

                    sendActionUpload(TaskActionUploadTool.Type.DOWNLOAD_COMPLETE);
                    auditCpaStatisticsTool.sendStatistics(taskBase,"4");
                    installHelper(getInstallUrl(finalStepDataBase));
                }
            }

            @Override
            public void onSuccess(String type, byte[] imgData, Object obj) {

            }

            @Override
            public void onFailure(String type, String downloadUrl, Object obj) {
                downloadAppProgressRecords.clearDownloadObjKey(finalStepDataBase.getObjKey());
                // The partial file is deleted on any failure, whichever task is currently shown.
                File file = new File(localUrl);

                if (file.exists()) {
                    file.delete();
                }

                TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();

                if (taskBase == null) return;

                if (taskBase.getObjKey().equals(downloadTaskKey) == false) return;

                // Failure writes -1, the same state the open button sets for a missing or damaged
                // file.
                setProgress(finalStepDataBase, -1);
            }

            @Override
            public void onProgress(String type, long progress, long max, Object netImageListItem) {
                // progress is cast to int before the integer division, so 4250 becomes 42.
                int nowProgress = (int) progress / 100;
                // The progress record is written on every tick, but the view is only updated when
                // the value changes and the same task is still shown.
                downloadAppProgressRecords.setDownloadProgress(finalStepDataBase.getObjKey(),nowProgress);
                if (progressRef[0] != nowProgress){


                    TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
                    if (null!=taskBase && taskFallPageOpenRecords.getTaskBase().getObjKey().equals(downloadTaskKey) == true){
                        setProgress(finalStepDataBase, nowProgress);
                    }

                    progressRef[0] = nowProgress;
                }
            }
        }, "");
    }

    protected void setProgress(StepDataBase stepDataBase, int downloadState) {
        // Posted to the main looper so that callbacks from the download can safely change step
        // data. sendUpdataMsg posts again, so the update message goes out on a later main-loop
        // turn, after the state has been set.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((DownloadAppShowData)stepDataBase).setDownloadState(downloadState);
                sendUpdataMsg(stepDataBase);
            }
        });

    }

    protected void sendUpdataMsg(StepDataBase stepDataBase){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // FallPageId receives the changed step data so it can redraw that step.
                Factoray.getInstance().getMsgObject().sendMessage("FallPageUpdateStepViewMsg","FallPageId","",stepDataBase);
            }
        });
    }

    protected String getInstallUrl(StepDataBase stepDataBase){
        // Both getters assume DownloadAppShowData; any other StepDataBase subclass throws
        // ClassCastException.
        return ((DownloadAppShowData)stepDataBase).getLocalSaveUrl();
    }

    protected String getAppPackage(StepDataBase stepDataBase){
        return ((DownloadAppShowData)stepDataBase).getPackageName();
    }

    /**
     * The three statistics senders differ only in message and target id; each wraps the current
     * task under the key "taskBase".
     */
    protected void sendStartDownloadStatisticsMsg(){
        ControlMsgParam controlMsgParam = new ControlMsgParam();

        HashMap<String, TaskBase> param = new HashMap<String, TaskBase>();

        param.put("taskBase",this.taskFallPageOpenRecords.getTaskBase());

        controlMsgParam.setParam(param);

        Factoray.getInstance().getMsgObject().sendMessage("StartDownloadStatisticsMsg","StartDownloadStatisticsId","",controlMsgParam);
    }

    protected void sendDownloadSucStatisticsMsg(){
        ControlMsgParam controlMsgParam = new ControlMsgParam();

        HashMap<String, TaskBase> param = new HashMap<String, TaskBase>();

        param.put("taskBase",this.taskFallPageOpenRecords.getTaskBase());

        controlMsgParam.setParam(param);

        Factoray.getInstance().getMsgObject().sendMessage("DownloadSucStatisticsMsg","DownloadSucStatisticsId","",controlMsgParam);
    }

    protected void sendOpenAppStatisticsMsg(){
        ControlMsgParam controlMsgParam = new ControlMsgParam();

        HashMap<String, TaskBase> param = new HashMap<String, TaskBase>();

        param.put("taskBase",this.taskFallPageOpenRecords.getTaskBase());

        controlMsgParam.setParam(param);

        Factoray.getInstance().getMsgObject().sendMessage("OpenAppStatisticsMsg","OpenAppStatisticsId","",controlMsgParam);
    }

    protected void sendActionUpload(TaskActionUploadTool.Type type) {
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
        // Uploads the action for whatever task the page holds at the time of the call, not the
        // task captured at download start.
        TaskActionUploadTool taskActionUploadManage = (TaskActionUploadTool) Factoray.getInstance().getTool(TaskActionUploadTool.class.getSimpleName());
        taskActionUploadManage.uploadAction(taskBase,type);
    }

    /**
     * Returns true when any in-progress task, after conversion to a TaskBase objKey, matches the
     * current task, stopping at the first match; an empty list gives false.
     */
    protected boolean isTaskProgress(){
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();

        UserProgressAuditTaskManage userProgressAuditTaskManage = (UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage");

        for(int i=0;i<userProgressAuditTaskManage.getProgressTaskList().size();i++){

            if(AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAuditTaskManage.getProgressTaskList().get(i)).equals(taskBase.getObjKey())){
                return true;
            }
        }

        return false;
    }
}
