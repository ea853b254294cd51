/*
 * Handles the download, install and open steps of an app task on its detail page, reacting to
 * button clicks, install-popup clicks and a start-download message, all routed through receiveMsg.
 * A download click checks the task type and phase state and keeps the save path inside the
 * official directory. It then sends statistics and an action upload and starts an asynchronous
 * download whose callbacks push progress states to the step view. When the file is ready,
 * installHelper either installs directly or first shows an install-guide popup, whose click comes
 * back tagged with installGuideIdCard. Opening an installed app may first run a post-check that
 * shows an uninstall popup tagged with idCard instead. Every step reads the currently open task
 * from the shared TaskFallPageOpenRecords.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component;

import android.os.Handler;
import android.os.Looper;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.AppCpaStatisticsTool;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.AppTaskInstallCompleteTool;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.stepData.AppprogramDownloadAppShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.DownloadAppProgressRecords;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.DownloadAppShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.StepDataBase;
import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramPhaseGetStateTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.installRecordManage.InstallRecordManage;
import com.seltarel.land.business.tool.AppprogramTaskBaseObjKeyTransitionTool;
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
import java.io.IOException;
import java.util.HashMap;
import com.seltarel.land.business.tool.inspectTool.latter.LatterResult;

public class AppprogramCPADownloadAppStepClickHandle extends ComponentBase {

    /**
     * Holds the task currently open on the page; nearly every method reads its task base, so most
     * paths assume it is set.
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords;

    /**
     * Per-task download progress kept apart from the view, keyed by the step data's objKey, so
     * progress survives even when the view is no longer updated.
     */
    protected DownloadAppProgressRecords downloadAppProgressRecords;
    protected AppprogramPhaseGetStateTool phaseGetStateTool;
    /**
     * Object key stamped on the uninstall popup so its click can be told apart in
     * InstallPopClickMsgHandle.
     */
    protected String idCard = "appprogramCPADownloadAppStepClickHandle";
    /**
     * Object key stamped on the install-guide popup; its click leads to installApp with the stored
     * path.
     */
    protected String installGuideIdCard = "AppprogramCPADownloadAppStepClickHandleInstallGuideIdCard";

    /**
     * Started before every download and given the task in installApp, so it can watch for the
     * install to finish.
     */
    protected AppTaskInstallCompleteTool appTaskInstallCompleteTool;

    public AppprogramCPADownloadAppStepClickHandle () {
        // All collaborators are looked up by name from the shared factory and cast, so a wrong
        // registration fails here with a ClassCastException.
        this.taskFallPageOpenRecords = (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        this.downloadAppProgressRecords = (DownloadAppProgressRecords)Factoray.getInstance().getTool("DownloadAppProgressRecords");

        this.phaseGetStateTool = (AppprogramPhaseGetStateTool)Factoray.getInstance().getTool("AppprogramPhaseGetStateTool");

        this.appTaskInstallCompleteTool = (AppTaskInstallCompleteTool)Factoray.getInstance().getTool("AppTaskInstallCompleteTool");
    }

    @Override
    public boolean receiveMsg(String msg, String msgType, Object msgParam) {
        // Handlers run in a fixed order and the first one that returns true ends the chain; a
        // false result tells the caller the message was not consumed.
        boolean res = false;
        res = nowDownloadClickMsgHandle(msg, msgType, msgParam);

        if (!res) {
            res = openAppClickMsgHandle(msg, msgType, msgParam);
        }
        if (!res) {
            res = InstallPopClickMsgHandle(msg, msgType, msgParam);
        }
        if (!res) {
            // startDownloadInstallHandle always returns false, so this message is never reported
            // as consumed even after it starts work.
            res = startDownloadInstallHandle(msg, msgType, msgParam);
        }

        return res;
    }

    protected boolean nowDownloadClickMsgHandle(String msg, String msgType, Object msgParam) {
        if (msg.equals("51星球SDK详情页-步骤模板-下载按钮类-立即下载按钮")) {

            if (msgType.equals("MSG_CLICK")) {
                // A false return here lets other components handle the same click for
                // non-appprogram tasks.
                if (!isAppprogramType()) {
                    // 不是星球SDK类型
                    return false;
                }

                // The try also covers isCanHandle and the path check, so any exception from the
                // casts or the task lookups ends in the error tip and a false return.
                try {
                    UIBaseView uiBaseView = (UIBaseView)msgParam;
                    ControlMsgParam controlMsgParam = uiBaseView.getControlMsgObj();
                    DownloadAppShowData downloadAppShowData = (DownloadAppShowData)controlMsgParam.getParam();

                    if (!isCanHandle()) {
                        // Returning true consumes the click even though nothing is done, so no
                        // later handler sees it.
                        return true;
                    }

                    // A save path that resolves outside the official directory is refused and the
                    // step is set to the failed state -1 instead of downloading.
                    if (!isInsideOfficialDir(downloadAppShowData.getLocalSaveUrl())) {
                        setProgress(downloadAppShowData, -1);
                        return true;
                    }

                    sendStartDownloadStatisticsMsg();
                    sendActionUpload(TaskActionUploadTool.Type.DOWNLOAD_START);

                    // 安装任务激活
                    appTaskInstallCompleteTool.start();
                    // The target file is the official directory joined with the relative save
                    // path; the same relative path is later passed to installHelper as the install
                    // path.
                    downloadApk(downloadAppShowData, downloadAppShowData.getDownloadUrl(), EnvironmentTool.getInstance().getOfficialDir()+"/"+downloadAppShowData.getLocalSaveUrl());
                }catch (Exception e) {
                    showErrTips("组件-下载App步骤处理类", "组件-下载App步骤处理类-立即下载按钮点击消息处理-控件消息参数错误");
                    return false;
                }

                return true;
            }
        }

        return false;
    }

    protected boolean startDownloadInstallHandle (String msg, String msgType, Object msgParam) {
        // Matched on message type alone; the message name is ignored.
        if (msgType.equals("StartDownloadInstallMsg")) {

            if (!isAppprogramType()) {
                // 不是星球SDK类型
                return false;
            }

            AppprogramDownloadAppShowData downloadAppShowData = (AppprogramDownloadAppShowData)msgParam;

            // An app that is already installed ends the handling with no download and no install.
            if (SystemTool.isInstall(getAppPackage(downloadAppShowData))) {
                return true;
            }
            // An existing, undamaged file is installed without downloading again; otherwise the
            // path is checked and a fresh download starts.
            if (BzSystemTool.checkFileIsExists(getInstallUrl(downloadAppShowData)) && (!SystemTool.isApkDamage(getInstallUrl(downloadAppShowData)))) {
                installHelper(getInstallUrl(downloadAppShowData));
            } else if (!isInsideOfficialDir(downloadAppShowData.getLocalSaveUrl())) {
                setProgress(downloadAppShowData, -1);
            } else {
                sendStartDownloadStatisticsMsg();
                sendActionUpload(TaskActionUploadTool.Type.DOWNLOAD_START);

                // 安装任务激活
                appTaskInstallCompleteTool.start();
                downloadApk(downloadAppShowData, downloadAppShowData.getDownloadUrl(), EnvironmentTool.getInstance().getOfficialDir()+"/"+downloadAppShowData.getLocalSaveUrl());
            }

        }

        return false;
    }

    protected boolean openAppClickMsgHandle (String msg, String msgType, Object msgParam) {
        if (msg.equals("51星球SDK详情页-步骤模板-下载按钮类-打开按钮")) {

            if (msgType.equals("MSG_CLICK")) {
                if (!isAppprogramType()) {
                    // 不是星球SDK类型
                    return false;
                }

                // Checked before the parameter casts, so a click in a wrong phase state is
                // consumed without reading the step data.
                if (!isCanHandle()) {
                    return true;
                }

                UIBaseView uiBaseView = (UIBaseView)msgParam;
                ControlMsgParam controlMsgParam = uiBaseView.getControlMsgObj();
                StepDataBase data = (StepDataBase)controlMsgParam.getParam();

                // Installed app: open it. File present and valid: install it. Damaged or missing
                // file: toast, reset the step to -1, and for a damaged file also delete it.
                if (SystemTool.isInstall(getAppPackage(data))) {
                    openApp(getAppPackage(data));
                } else {
                    if (BzSystemTool.checkFileIsExists(getInstallUrl(data))) {
                        if (SystemTool.isApkDamage(getInstallUrl(data))) {
                            showToast("下载失败，请重新下载！");

                            setProgress(data, -1);
                            final File f = new File(EnvironmentTool.getInstance().getOfficialDir()+"/"+getInstallUrl(data));
                            // Deletion only happens when the relative path resolves inside the
                            // official directory.
                            if (isInsideOfficialDir(getInstallUrl(data)) && f.exists()) {
                                f.delete();
                            }
                        } else {
                            installHelper(getInstallUrl(data));
                        }
                    } else {
                        showToast("下载失败，请重新下载！");
                        setProgress(data, -1);
                    }
                }

                return true;
            }

        }

        return false;
    }

    protected boolean InstallPopClickMsgHandle (String msg, String msgType, Object msgParam) {
        // Both popups share the same popup id and click type, so objKey alone decides which action
        // runs; an unknown key falls through to false.
        if (msg.equals("PopInstallTipsId") ) {
            if (msgType.equals("PopInstallTipsClickMsg")) {
                ControlMsgParam controlMsgParam = (ControlMsgParam)msgParam;
                if (controlMsgParam.getObjKey().equals(installGuideIdCard)) {
                    HashMap hashMap = (HashMap)controlMsgParam.getParam();
                    // The install path comes from the "installUrl" entry put in by
                    // sendOpenInstallPop.
                    String apkInstallUrl = (String)hashMap.get("installUrl");
                    installApp(apkInstallUrl);

                    return true;
                } else if (controlMsgParam.getObjKey().equals(idCard)) {
                    TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
                    UninstallSoftTool uninstallSoftTool = (UninstallSoftTool)Factoray.getInstance().getTool(FrameKeyDefine.UninstallSoftTool);
                    // The package removed is the one on the current task base, not one carried in
                    // the popup parameters.
                    uninstallSoftTool.uninstall(EnvironmentTool.getInstance().getActivity(), taskBase.getAppPackageName());
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected void showToast(String str) {
        TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setTipsInfo(str);
        tipsManage.setCountDown(3);
        tipsManage.showToastTipsPage();
    }

    protected boolean isAppprogramType() {
        // Throws a NullPointerException if no task is open or its type key is null; only the exact
        // key "appprogram" passes.
        String type = taskFallPageOpenRecords.getTaskBase().getObjTypeKey();

        if (type.equals("appprogram")) {
            return true;
        }

        return false;
    }

    protected void openApp(String appPackageName) {
        // The task base is cast to AppprogramTaskInfo, and the phase config comes from the first
        // award type using the phase key recorded for the open page.
        AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskFallPageOpenRecords.getTaskBase();
        AwardType awardType = appprogramTaskInfo.getAwardTypeObjList().get(0);
        String appprogramPhaseObjKey = taskFallPageOpenRecords.getAppprogramPhaseObjKey();
        TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(appprogramPhaseObjKey);

        // The post-check runs only when the requested package is the task's own package; other
        // packages open without it.
        if (appPackageName.equals(appprogramTaskInfo.getAppPackageName())) {
            boolean resInspect = latterInspect(appprogramTaskInfo, taskPhaseConfig);
            if (resInspect) {
                // When the check shows the uninstall popup, the app is not opened and no open
                // statistics are sent.
                return;
            }
        }

        // Sends the open-app statistics message, the OPEN_APP action upload and, after the launch,
        // statistic code "7".
        sendOpenAppStatisticsMsg();
        sendActionUpload(TaskActionUploadTool.Type.OPEN_APP);
        SystemTool.openApp(appPackageName);

        AppCpaStatisticsTool appCpaStatisticsTool = (AppCpaStatisticsTool)Factoray.getInstance().getTool("AppCpaStatisticsTool");
        appCpaStatisticsTool.sendStatistics("7");
    }

    protected void sendOpenUnInstallPop() {
        // 组装参数
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap hashMap = new HashMap();
        // The map carries the popup text and button text; the objKey idCard routes the later click
        // to the uninstall branch.
        hashMap.put("des", "请不要使用非本平台安装方式进行安装");
        hashMap.put("buttonDes", "卸载重装");
        controlMsgParam.setParam(hashMap);
        controlMsgParam.setObjKey(idCard);

        Factoray.getInstance().getMsgObject().sendMessage("PopInstallTipsOpenMsg", "PopInstallTipsId",
                "", controlMsgParam);
    }

    protected boolean latterInspect(AppprogramTaskInfo appprogramTaskInfo, TaskPhaseConfig taskPhaseConfig) {
        LatterInspectTool latterInspectTool = (LatterInspectTool)Factoray.getInstance().getTool("LatterInspectTool");

        UserProgressAppprogramTaskManage userProgressAppprogramTaskManage = (UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
        // Only the first entry of the user's progress list is checked; with an empty list the
        // check passes and false is returned.
        if (!userProgressAppprogramTaskManage.getProgressTaskList().isEmpty()) {
            // Both arguments come from the phase's trial time, treated as 0 when empty. For
            // example, applyTaskTime "1000" with trial time "60" gives (1000 - 60) * 1000 = 940000
            // as the first argument, and 60 * 1000 plus the user task's own trial time as the
            // second. A non-numeric string makes Long.parseLong throw.
            UserProgressAppprogramTask userProgressAppprogramTask =
                    userProgressAppprogramTaskManage.getProgressTaskList().get(0);

            // 结果码 2 表示检测未通过
            if (latterInspectTool.getLatterResultObj(appprogramTaskInfo, (Long.parseLong(userProgressAppprogramTask.getApplyTaskTime()) - (SystemTool.isEmpty(taskPhaseConfig.getAppTiYanTime()) ? 0 : Long.parseLong(taskPhaseConfig.getAppTiYanTime())))*1000, SystemTool.isEmpty(taskPhaseConfig.getAppTiYanTime()) ? 0 : (Long.parseLong(taskPhaseConfig.getAppTiYanTime())*1000 + userProgressAppprogramTask.getTiYanTime())).getResultCode() == LatterResult.ResultCode.appInstallSourceNoPass) {
                sendOpenUnInstallPop();

                return true;
            }
        }

        return false;
    }

    protected void installHelper(String apkInstallUrl) {
        // 判断是否需要弹框
        AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskFallPageOpenRecords.getTaskBase();
        AwardType awardType = appprogramTaskInfo.getAwardTypeObjList().get(0);

        String appprogramPhaseObjKey = taskFallPageOpenRecords.getAppprogramPhaseObjKey();

        TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(appprogramPhaseObjKey);

        // An install-tips value of "0" sends the install-guide popup first; any other value
        // installs at once. A null install-tips value throws here.
        boolean isShowPop = !taskPhaseConfig.getInstallTips().equals("0");

        if (!isShowPop) {
            sendOpenInstallPop(apkInstallUrl);
        } else {
            installApp(apkInstallUrl);
        }
    }

    protected void sendOpenInstallPop(String apkInstallUrl) {
        // 组装参数
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap hashMap = new HashMap();
        // The path is stored under "installUrl" so the popup click can pass it back to installApp.
        hashMap.put("installUrl", apkInstallUrl);
        hashMap.put("des", "请不要选择商店安装，避免无法完成任务");
        controlMsgParam.setParam(hashMap);
        // installGuideIdCard tags the popup so InstallPopClickMsgHandle knows to install rather
        // than uninstall.
        controlMsgParam.setObjKey(installGuideIdCard);

        Factoray.getInstance().getMsgObject().sendMessage("PopInstallTipsOpenMsg", "PopInstallTipsId",
                "", controlMsgParam);
    }

    protected boolean isCanHandle() {
        AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskFallPageOpenRecords.getTaskBase();
        AwardType awardType = appprogramTaskInfo.getAwardTypeObjList().get(0);

        String appprogramPhaseObjKey = taskFallPageOpenRecords.getAppprogramPhaseObjKey();

        TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(appprogramPhaseObjKey);

        // Only the playing and auditFailCanReTry states allow handling; noStart also shows a
        // "start the task first" toast, and every other state is refused without a message.
        int state = phaseGetStateTool.getPhaseExeState(taskPhaseConfig);
        if (state != AppprogramPhaseGetStateTool.State.playing
                && state != AppprogramPhaseGetStateTool.State.auditFailCanReTry
        ) {
            if (state == AppprogramPhaseGetStateTool.State.noStart) {
                TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                tipsManage.setTipsInfo("请先开始任务！");
                tipsManage.setCountDown(3);
                tipsManage.showToastTipsPage();
            }

            return false;
        } else {
            return true;
        }
    }

    protected void installApp(String apkInstallUrl) {
        AppCpaStatisticsTool appCpaStatisticsTool = (AppCpaStatisticsTool)Factoray.getInstance().getTool("AppCpaStatisticsTool");
        // Sends statistic code "5", records the package under the task's objKey and registers the
        // task with the install watcher. All of this happens before the system installer starts,
        // so the watcher is already in place when the install ends.
        appCpaStatisticsTool.sendStatistics("5");

        // 加入一次安装记录
        InstallRecordManage installRecordManage = (InstallRecordManage)Factoray.getInstance().getModel("InstallRecordManage");
        installRecordManage.addPackageName(taskFallPageOpenRecords.getTaskBase().getObjKey(), taskFallPageOpenRecords.getTaskBase().getAppPackageName());

        // 加入安装任务监听
        appTaskInstallCompleteTool.addTasak(taskFallPageOpenRecords.getTaskBase());
        sendActionUpload(TaskActionUploadTool.Type.INSTALL_START);
        SystemTool.startInstall(apkInstallUrl);
    }

    protected void downloadApk(final StepDataBase downStepData,
                               String str_url,
                               String str_filePath){
        // Any earlier file at the target path is removed so the download always starts from an
        // empty file.
        final File f = new File(str_filePath);
        if (f.exists()) {
            f.delete();
        }

        StepDataBase tmpStepDataBase = null;
        try {
            // The download works on a clone, so state changes and view updates go to the copy and
            // not to the caller's object; a clone failure is rethrown unchecked.
            tmpStepDataBase = downStepData.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        final StepDataBase finalStepDataBase = tmpStepDataBase;

        AppCpaStatisticsTool appCpaStatisticsTool = (AppCpaStatisticsTool)Factoray.getInstance().getTool("AppCpaStatisticsTool");
        // Statistic code "3" is sent, and the step and its progress record are both set to 0
        // before the download begins.
        appCpaStatisticsTool.sendStatistics("3");

        setProgress(finalStepDataBase, 0);

        // 进度记录
        downloadAppProgressRecords.setDownloadProgress(finalStepDataBase.getObjKey(), 0);

        Download download = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
        // The task key captured at start lets the callbacks tell whether the page still shows the
        // same task before they touch the view.
        final String Key = taskFallPageOpenRecords.getTaskBase().getObjKey();
        // A one-element array lets the anonymous listener keep the last progress sent, since local
        // variables it captures must stay final.
        final int finalProgress[] = {0};
        HttpListener httpListener  = new HttpListener() {

            @Override
            public void onSuccess(String ID, String filePath, Object info) {
                // The progress record is cleared before the null check, so it is cleared even
                // after the page has closed or moved on.
                downloadAppProgressRecords.clearDownloadObjKey(finalStepDataBase.getObjKey());
                if (taskFallPageOpenRecords.getTaskBase() == null) {
                    return;
                }
                if (taskFallPageOpenRecords.getTaskBase().getObjKey().equals(Key)) {
                    // State -3 marks a finished download; statistics and the DOWNLOAD_COMPLETE
                    // upload follow, then the install step using the clone's relative save path.
                    setProgress(finalStepDataBase, -3);

                    // 下载完成统计
                    sendDownloadSucStatisticsMsg();
                    sendActionUpload(TaskActionUploadTool.Type.DOWNLOAD_COMPLETE);

                    installHelper(getInstallUrl(finalStepDataBase));
                }
            }

            @Override
            public void onFailure(String ID, String errMsg, Object info) {
                downloadAppProgressRecords.clearDownloadObjKey(finalStepDataBase.getObjKey());
                // A failed download deletes any partial file whether or not the page still shows
                // this task; only the view reset to -1 needs a matching task.
                final File f = new File(str_filePath);
                if (f.exists()) {
                    f.delete();
                }
                if (taskFallPageOpenRecords.getTaskBase() == null) {
                    return;
                }
                if (taskFallPageOpenRecords.getTaskBase().getObjKey().equals(Key)) {
                    setProgress(finalStepDataBase, -1);
                }
            }

            @Override
            public void onProgress(String ID, long progress, long maxProgress, Object info) {
                // The cast applies to progress before the division, so a progress of 5000 gives
                // 50; maxProgress is not used.
                int per = (int)progress/100;
                // The record is written on every callback, but the view is updated only when the
                // value changes and the same task is still shown, which limits update messages.
                downloadAppProgressRecords.setDownloadProgress(finalStepDataBase.getObjKey(), per);

                if (finalProgress[0] != per) {
                    if (taskFallPageOpenRecords.getTaskBase() != null && taskFallPageOpenRecords.getTaskBase().getObjKey().equals(Key)) {
                        setProgress(finalStepDataBase, per);
                    }
                    finalProgress[0] = per;
                }
            }

            @Override
            public void onSuccess(String ID, byte[] byteData, Object info) {

            }
        };

        // The request id includes the current time in milliseconds so each download gets its own
        // id.
        download.beganAsynDowload(str_url, "DownloadAppStepClickHandle_"+System.currentTimeMillis(), str_filePath, httpListener, "");
    }

    protected void setProgress(final StepDataBase stepDataBase, final int per) {
        // State changes run on the main looper, since progress callbacks may arrive on another
        // thread. The value is -1 for failure, 0 at start, -3 when finished, or a progress value.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Casts to DownloadAppShowData, so any other step data type fails with a
                // ClassCastException inside the posted task.
                DownloadAppShowData downloadAppShowData = (DownloadAppShowData)stepDataBase;
                downloadAppShowData.setDownloadState(per);
                sendUpdataMsg(downloadAppShowData);
            }
        });
    }

    protected void sendUpdataMsg(final StepDataBase downloadAppShowData) {
        // Posts again to the main looper, so an update reaches the page one extra loop turn after
        // setProgress runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Factoray.getInstance().getMsgObject().sendMessage("FallPageAppprogramUpdateStepViewMsg",
                        "AppprogramCpaFallPageId", "", downloadAppShowData);
            }
        });
    }

    /**
     * Both paths are made canonical so that "." and ".." parts are resolved first. For example,
     * with official dir /data/x, "../y.apk" resolves to /data/y.apk and is refused. The trailing
     * separator keeps a sibling like /data/x2 from matching the /data/x prefix. A null path or an
     * IOException also gives false.
     */
    private boolean isInsideOfficialDir(String localSaveUrl) {
        if (localSaveUrl == null) {
            return false;
        }
        try {
            String officialDir = EnvironmentTool.getInstance().getOfficialDir();
            String basePath = new File(officialDir + "/").getCanonicalPath();
            String targetPath = new File(officialDir + "/" + localSaveUrl).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return targetPath.startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    protected String getInstallUrl(StepDataBase stepDataBase) {
        // The returned save path is relative to the official directory, as downloadApk shows when
        // it builds the full path.
        DownloadAppShowData downloadAppShowData = (DownloadAppShowData)stepDataBase;
        return downloadAppShowData.getLocalSaveUrl();
    }

    protected String getAppPackage(StepDataBase stepDataBase) {
        DownloadAppShowData downloadAppShowData = (DownloadAppShowData)stepDataBase;
        return downloadAppShowData.getPackageName();
    }

    protected void sendStartDownloadStatisticsMsg() {
        ControlMsgParam param = new ControlMsgParam();
        HashMap paramHmp = new HashMap();
        // Each statistics message wraps the current task base in a map under "taskBase" and sends
        // it with its own message name and id.
        paramHmp.put("taskBase", taskFallPageOpenRecords.getTaskBase());

        param.setParam(paramHmp);

        Factoray.getInstance().getMsgObject().sendMessage("StartDownloadStatisticsMsg", "StartDownloadStatisticsId", "",
                param);
    }

    protected void sendDownloadSucStatisticsMsg() {
        ControlMsgParam param = new ControlMsgParam();
        HashMap paramHmp = new HashMap();
        paramHmp.put("taskBase", taskFallPageOpenRecords.getTaskBase());

        param.setParam(paramHmp);

        Factoray.getInstance().getMsgObject().sendMessage("DownloadSucStatisticsMsg", "DownloadSucStatisticsId", "",
                param);
    }

    protected void sendOpenAppStatisticsMsg() {
        ControlMsgParam param = new ControlMsgParam();
        HashMap paramHmp = new HashMap();
        paramHmp.put("taskBase", taskFallPageOpenRecords.getTaskBase());
        param.setParam(paramHmp);

        Factoray.getInstance().getMsgObject().sendMessage("OpenAppStatisticsMsg", "OpenAppStatisticsId", "",
                param);
    }

    protected void sendActionUpload(TaskActionUploadTool.Type type) {
        // The upload always describes the task currently open on the page, not the one a download
        // started with.
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();

        TaskActionUploadTool taskActionUploadTool = (TaskActionUploadTool)Factoray.getInstance().getTool("TaskActionUploadTool");
        taskActionUploadTool.uploadAction(taskBase, type);
    }

    /**
     * The parameter is a task-base objKey string; each progress task is converted to that key form
     * and compared, giving false for an empty list or no match.
     */
    protected boolean isTaskProgress(String taskBase) {
        UserProgressAppprogramTaskManage userProgressAppprogramTaskManage =
                (UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");

        for (int i=0; i<userProgressAppprogramTaskManage.getProgressTaskList().size(); i++) {
            UserProgressAppprogramTask userProgressAppprogramTask = userProgressAppprogramTaskManage.getProgressTaskList().get(i);
            String buf = AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAppprogramTask);

            if (buf.equals(taskBase))  {
                return true;
            }
        }

        return false;
    }

}
