/*
 * Drives the pull-active task popup. It turns the task list from a TaskCanPlayPageMsg into display
 * rows and opens the popup. A clicked row is then taken through download or install, app launch,
 * play-time checks, completion confirmation and the reward-claim upload. Each step sends a
 * message, and the next step runs when the reply reaches receiveMsg with idCard as sender, so the
 * flow is spread across handlers that must fire in that order. The shared state is the row list,
 * the task being worked, the pending order keys and the next row state code, all reset when the
 * popup is reopened. Earned money and the completed count live in TaskCanPlayPopManage, and that
 * count decides whether the close button may dismiss the popup.
 */
package com.frame.abs.business.controller.taskCanPlay.helper.component;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.Toast;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.business.controller.taskCanPlay.helper.bztool.CanPlayTaskShow;
import com.frame.abs.business.controller.taskCanPlay.helper.bztool.CanPlayTaskTool;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.taskCanPlay.TaskCanPlayPopManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.http.Download;
import com.frame.abs.frame.iteration.tools.http.HttpListener;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.frame.abs.ui.iteration.control.util.ItemData;
import com.seltarel.land.business.controller.taskShortcutExecute.helper.bztool.TaskCompleteVerifyTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Each handler returns true when it consumed the message, so receiveMsg stops at the first handler
 * that claims it.
 */
public class TaskCanPlayPageHandle extends ComponentBase {
    /**
     * Rows for the current popup, rebuilt on every open message. Its size is compared with the
     * completed count to decide whether the popup may close.
     */
    protected ArrayList<CanPlayTaskShow> canPlayTaskObjList = new ArrayList<>();
    /**
     * Task the user is working on now. It is set by a click on an installed row and cleared after
     * completion, on error code 10043 and on reopen. The start, verify and complete reply handlers
     * read it without a null check, so they depend on a row click having set it.
     */
    protected CanPlayTaskShow nowCanPlayTaskObj;
    protected TaskCanPlayPopManage taskCanPlayPopManage = (TaskCanPlayPopManage) Factoray.getInstance().getTool("TaskCanPlayPopManage");
    protected PlanetLandTool planetLandTool = (PlanetLandTool) Factoray.getInstance().getTool("PlanetLandTool");
    /**
     * Sent as the sender of outgoing messages and as the sync id, and compared with the sender of
     * incoming replies to pick out the ones meant for this component.
     */
    protected String idCard = "TaskCanPlayPageHandle";

    //保存 订单id List
    protected ArrayList<String> orderKeyList = new ArrayList<>();
    //副标题UI 显示刷新
    protected int canPlayShowState = -3;

    protected UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);

    @Override
    public boolean receiveMsg(String sender, String msgType, Object params) {
        boolean isOK = false;
        // The open message is handled whatever page is showing, because it is what opens the
        // popup. Every handler below runs only while the popup page is in.
        if (!isOK) {
            isOK = popOpenMsg(sender, msgType, params);
        }
        if (uiManager.isPageIn("任务拉活弹窗")) {
            if (!isOK) {
                isOK = closeClickMsgHandle(sender, msgType, params);
            }
            if (!isOK) {
                isOK = popListClickMsgHandle(sender, msgType, params);
            }
            if (!isOK) {
                isOK = shortStartMsgHandle(sender, msgType, params);
            }
            if (!isOK) {
                isOK = installSourceSucMsg(sender, msgType, params);
            }
            if (!isOK) {
                isOK = shortCompleteMsgHandle(sender, msgType, params);
            }
            if (!isOK) {
                //活跃方式 App恢复消息
                isOK = appResumeMsgHandle(sender, msgType, params);
            }
            if (!isOK) {
                //数据上传 成功
                isOK = syncSucMsgHandle(sender, msgType, params);
            }
            if (!isOK) {
                //数据上传 失败
                isOK = syncFailMsgHandle(sender, msgType, params);
            }
            if (!isOK) {
                //数据上传 失败 点击确定
                isOK = syncFailResultMsgHandle(sender, msgType, params);
            }
            if (!isOK) {
                //注册提示窗 已完成试用
                isOK = registerTipsCompleteClickMsgHandle(sender, msgType, params);
            }
            if (!isOK) {
                //注册提示窗 未完成试用
                isOK = registerTipsUnCompleteClickMsgHandle(sender, msgType, params);
            }
        }
        // appResumeMsgHandle never sets this to true, so an app-restore message can still reach
        // the handlers after it.
        return isOK;
    }

    //弹窗打开消息
    protected boolean popOpenMsg(String sender, String msgType, Object params) {
        boolean isOK = false;
        // No sender check here: any sender of this type rebuilds the popup, including
        // sendCanPlayPopOpenMsg below.
        if (msgType.equals("TaskCanPlayPageMsg")) {
            try {
                // Params that are not a ControlMsgParam holding a map with a taskList ArrayList
                // fail these casts. The catch then shows an error tip, and the message still
                // counts as handled.
                ControlMsgParam controlMsgParam = (ControlMsgParam) params;
                HashMap<String, Object> paramMap = (HashMap<String, Object>) controlMsgParam.getParam();

                //清理数据
                canPlayTaskObjList.clear();
                orderKeyList.clear();

                //生成数据
                canPlayTaskObjList.addAll(CanPlayTaskTool.creatCanPlayTaskObjList((ArrayList<TaskBase>) paramMap.get("taskList")));

                //拉活列表弹窗打开
                taskCanPlayPopManage.openPop();
                // Must run after the list is filled, because initData pushes the list size and the
                // summed money to the popup manager.
                initData();
            } catch (Exception e) {
                showErrTips("任务拉活页面处理类", "任务拉活页面处理类-弹窗打开消息-控件参数错误");
            }
            isOK = true;
        }
        return isOK;
    }

    //拉活弹窗列表点击消息
    protected boolean popListClickMsgHandle(String sender, String msgType, Object params) {
        boolean isOK = false;
        // 任务列表点击消息 ，触发拉活流程
        if (sender.equals("任务拉活弹窗任务列表")) {
            if (msgType.equals("LIST_CLICK_ITEM")) {
                try {
                    // Without usage-access permission the click is consumed and the settings
                    // screen opens. The user must click the row again after granting it.
                    if (!isGivePermission()) {
                        return true;
                    }
                    ItemData itemData = (ItemData) params;
                    CanPlayTaskShow canPlayTaskShow = (CanPlayTaskShow) itemData.getData();
                    // Rows already marked complete ignore clicks.
                    if (canPlayTaskShow.isComplete()) {
                        return true;
                    }
                    TaskBase taskBase = canPlayTaskShow.getTaskObj();

                    // For an app that is not installed, an existing local APK is checked first. A
                    // damaged file is downloaded again, an intact one goes straight to install,
                    // and a missing file is downloaded. Every branch ends the click here, so
                    // launching waits for another click once the app is installed.
                    if (!SystemTool.isInstall(canPlayTaskShow.getAppPackageName())) {
                        // getDownloadLocal throws IllegalArgumentException for a path outside the
                        // download directory. The surrounding catch turns that into an error tip.
                        if (new File(getDownloadLocal(taskBase)).exists()) {
                            if (BzSystemTool.isApkDamage(getDownloadLocal(taskBase))) {
                                downloadApp(taskBase, canPlayTaskShow);
                                return true;
                            }
                            BzSystemTool.startInstall(getDownloadLocal(taskBase));
                            return true;
                        }
                        downloadApp(taskBase, canPlayTaskShow);
                        return true;
                    } else {
                        //显示加载提示
                        loaddingShow("申请中...");

                        // Stored before the start message is sent, so the start reply and every
                        // later reply act on this row.
                        nowCanPlayTaskObj = canPlayTaskShow;
                        sendTaskStartMsg(canPlayTaskShow);
                    }
                } catch (Exception e) {
                    showErrTips("任务拉活页面处理类", "任务拉活页面处理类-拉活弹窗列表点击消息-控件参数错误");
                }
                isOK = true;
            }
        }
        return isOK;
    }

    //拉活消息
    protected boolean shortStartMsgHandle(String sender, String msgType, Object params) {
        boolean isOK = false;
        if (sender.equals(idCard)) {
            if (msgType.equals("TaskShortcutStartResultMsgV2")) {
                loaddingClose();
                HashMap<String, String> map = (HashMap<String, String>) params;
                String state = map.get("state");
                String msg = map.get("msg");
                String serverErrorCode = map.get("serverErrorCode");
                // "0" means the task may start and its app is opened. Any other state shows msg as
                // a toast and passes serverErrorCode on, where only 10043 has an extra effect.
                if (state.equals("0")) {
                    //任务可拉活，执行启动app
                    com.frame.abs.frame.iteration.tools.SystemTool.openApp(nowCanPlayTaskObj.getAppPackageName());
                } else {
                    //展示异常提示
                    TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                    tipsManage.setTipsInfo(msg);
                    tipsManage.showToastTipsPage();
                    tipsManage.clearPopupInfo();

                    //其他 错误处理
                    taskErrorHandle(serverErrorCode);
                }

                isOK = true;
            }
        }
        return isOK;
    }

    //安装来源验证成功消息
    protected boolean installSourceSucMsg(String sender, String msgType, Object params) {
        boolean isOK = false;
        if (sender.equals(idCard)) {
            if (msgType.equals("InstallSourceVerifySucMsg")) {
                // Asks the verify tool whether enough play time has passed. The callback either
                // writes zero seconds left and opens the confirmation popup, or writes the
                // reported remainder into the row; for example, "45" becomes "体验剩余45秒".
                TaskCompleteVerifyTool.taskCompleteVerify(new TaskCompleteVerifyTool.OnTaskCompleteVerifyListener() {
                    @Override
                    public void onTaskCompleteVerify(boolean isCompleteTag, String taskCompleteVerifyTime) {
                        if (isCompleteTag) {
                            String taskDes = "体验剩余0秒";
                            nowCanPlayTaskObj.setTaskDes(taskDes);
                            taskCanPlayPopManage.updateTaskDes(nowCanPlayTaskObj, taskDes);
                            // Opening this popup is the only route in this class toward
                            // sendTaskCompleteMsg, through its "completed" click.
                            sendOpenUploadTipsPopMsg();
                        } else {
                            String taskDes = "体验剩余" + taskCompleteVerifyTime + "秒";
                            nowCanPlayTaskObj.setTaskDes(taskDes);
                            taskCanPlayPopManage.updateTaskDes(nowCanPlayTaskObj, taskDes);
                        }
                    }
                }, nowCanPlayTaskObj.getTaskObj());

                isOK = true;
            }
        }
        return isOK;
    }

    //注册提示窗 已完成试用
    protected boolean registerTipsCompleteClickMsgHandle(String sender, String msgType, Object params) {
        boolean isOK = false;
        if (sender.equals(idCard)) {
            if (msgType.equals("RegisterTipsPopCompleteClickMsg")) {
                // The loading tip stays until TaskShortcutCompleteResultMsgV3 arrives;
                // shortCompleteMsgHandle closes it.
                loaddingShow("验证中...");

                sendTaskCompleteMsg(nowCanPlayTaskObj);
                isOK = true;
            }
        }
        return isOK;
    }

    //注册提示窗 未完成试用
    protected boolean registerTipsUnCompleteClickMsgHandle(String sender, String msgType, Object params) {
        boolean isOK = false;
        if (sender.equals(idCard)) {
            if (msgType.equals("RegisterTipsPopUncompleteClickMsg")) {
                // The user says the trial is unfinished, so the app is relaunched. The next
                // app-restore message runs the verification again.
                com.frame.abs.frame.iteration.tools.SystemTool.openApp(nowCanPlayTaskObj.getAppPackageName());
                isOK = true;
            }
        }
        return isOK;
    }

    //活跃方式 App恢复消息
    protected boolean appResumeMsgHandle(String sender, String msgType, Object params) {
        boolean isOK = false;
        // No sender check: every app restore while the popup is showing reaches this handler. It
        // does nothing until a row click has set the current task, and it also needs the app to be
        // installed.
        if (msgType.equals("APP_RESTORE_MSG")) {
            if (nowCanPlayTaskObj != null) {
                if (SystemTool.isInstall(nowCanPlayTaskObj.getAppPackageName())) {

                    // installSourceSucMsg handles InstallSourceVerifySucMsg when its sender is
                    // idCard, and that continues the flow.
                    Factoray.getInstance().getMsgObject().sendMessage("InstallSourceVerifyMsg"
                            , idCard, "", nowCanPlayTaskObj.getAppPackageName());
                }
            }
        }
        return isOK;
    }

    //数据上传 成功
    protected boolean syncSucMsgHandle(String sender, String msgType, Object params) {
        boolean isOK = false;
        if (sender.equals(idCard)) {
            if (msgType.equals("DataSynchronizerUpload")) {
                // Closes the loading tip opened by sendAwardCompleteMsg.
                loaddingClose();
                try {
                    HashMap<String, String> paramsMap = (HashMap<String, String>) params;
                    // 10000 is success: the row is marked complete, pending keys are dropped and
                    // monitoring starts. setTaskComplete must run while nowCanPlayTaskObj is still
                    // set, because it reads and then clears it.
                    if (Objects.equals(paramsMap.get("errCode"), "10000")) {
                        //初始化 数据
                        setTaskComplete();
                        orderKeyList.clear();

                        //任务完成，拉活后检测消息
                        sendStartMonitorMsg();
                    } else if (Objects.equals(paramsMap.get("errCode"), "10018")) {
                        //提交过快提示
                        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                        tipsManage.setTipsInfo("任务提交过快！请尝试重新提交");
                        tipsManage.showToastTipsPage();
                        tipsManage.clearPopupInfo();
                    } else {
                        toastTips(paramsMap.get("errMsg"));
                    }
                } catch (Exception e) {

                }
                isOK = true;
            }
        }
        return isOK;
    }

    //数据上传 失败
    protected boolean syncFailMsgHandle(String sender, String msgType, Object params) {
        boolean isOK = false;
        if (sender.equals(idCard)) {
            if (msgType.equals("DataSynchronizerUploadFail")) {
                loaddingClose();
                // syncFailResultMsgHandle waits for this same key followed by _确定消息, sent with
                // PopProcess as sender.
                netWorkErrTips(idCard + "_syncFailMsgHandle_error");
                isOK = true;
            }
        }
        return isOK;
    }

    //数据上传 失败 点击确定
    protected boolean syncFailResultMsgHandle(String sender, String msgType, Object params) {
        boolean isOK = false;
        if (sender.equals("PopProcess")) {
            if (msgType.equals(idCard + "_syncFailMsgHandle_error_确定消息")) {
                // Retries the upload with orderKeyList unchanged, since only a success clears it.
                sendAwardCompleteMsg();
                isOK = true;
            }
        }
        return isOK;
    }

    //拉活 完成消息
    protected boolean shortCompleteMsgHandle(String sender, String msgType, Object params) {
        boolean isOK = false;
        if (sender.equals(idCard)) {
            if (msgType.equals("TaskShortcutCompleteResultMsgV3")) {
                // Closes the "验证中..." tip shown by the completion click.
                loaddingClose();
                HashMap<String, String> map = (HashMap<String, String>) params;
                String state = map.get("state");
                String msg = map.get("msg");
                String orderKey = map.get("orderKey");
                String serverErrorCode = map.get("serverErrorCode");

                //是否 秒提状态
                boolean isMiaoTi = false;

                // State "0" means the backend accepted the phase. The loop then finds the phase
                // whose key equals getCpaCanPlayPhaseObjKey, adds its user money to the popup
                // total, and reads whether it is instant ("personal") and whether it is the last
                // phase.
                if (state.equals("0")) {
                    //后端验证，任务完成

                    //重置数据
                    canPlayShowState = -3;

                    boolean isLastPhase = false;
                    TaskBase taskBase = nowCanPlayTaskObj.getTaskObj();

                    // App and game tasks keep their phases in the first award type. Any other type
                    // key is cast to AuditTaskInfo.
                    if (taskBase.getObjTypeKey().equals("appprogram")) {
                        //app程序任务 累计收益
                        AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
                        // Example: with three phases, a match at index 2 gives 2 == 3 - 1, so it
                        // is the last phase; a match at index 0 is not. If no phase matches, no
                        // money is added and isLastPhase stays false.
                        for (int i = 0; i < appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size(); i++) {
                            TaskPhaseConfig taskPhaseConfig = appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(i);
                            if (taskPhaseConfig.getObjKey().equals(taskBase.getCpaCanPlayPhaseObjKey())) {
                                isMiaoTi = taskPhaseConfig.getPhaseEntryType().equals("personal");

                                //累计收益
                                taskCanPlayPopManage.setMoney(taskCanPlayPopManage.getMoney() + Float.parseFloat(taskPhaseConfig.getUserPhaseMoney()));

                                if (i == appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size() - 1) {
                                    isLastPhase = true;
                                }
                                break;
                            }
                        }
                    } else if (taskBase.getObjTypeKey().equals("game")) {
                        // Same search as the app branch, over the game task's first award type.
                        GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;
                        for (int i = 0; i < gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size(); i++) {
                            TaskPhaseConfig taskPhaseConfig = gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(i);
                            if (taskPhaseConfig.getObjKey().equals(taskBase.getCpaCanPlayPhaseObjKey())) {
                                isMiaoTi = taskPhaseConfig.getPhaseEntryType().equals("personal");

                                //累计收益
                                taskCanPlayPopManage.setMoney(taskCanPlayPopManage.getMoney() + Float.parseFloat(taskPhaseConfig.getUserPhaseMoney()));

                                if (i == gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size() - 1) {
                                    isLastPhase = true;
                                }
                                break;
                            }
                        }
                    } else {
                        //代审任务 累计收益
                        AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
                        // Audit tasks keep their phases directly on the task, without award types.
                        for (int i = 0; i < auditTaskInfo.getPhaseObjList().size(); i++) {
                            PhaseBase phaseBase = auditTaskInfo.getPhaseObjList().get(i);
                            if (phaseBase.getObjKey().equals(taskBase.getCpaCanPlayPhaseObjKey())) {
                                isMiaoTi = phaseBase.getPhaseEntryType().equals("personal");

                                //累计收益
                                taskCanPlayPopManage.setMoney(taskCanPlayPopManage.getMoney() + Float.parseFloat(phaseBase.getUserPhaseMoney()));

                                if (i == auditTaskInfo.getPhaseObjList().size() - 1) {
                                    isLastPhase = true;
                                }
                                break;
                            }
                        }
                    }

                    if (!isLastPhase) {
                        //不是最后一阶段，设置 下一阶段状态
                        canPlayShowState = -2;
                    }

                    // An instant phase is marked complete at once, with no upload. Otherwise the
                    // order key is queued and the reward upload starts. An empty orderKey leaves
                    // the row incomplete and sends nothing.
                    if (isMiaoTi) {
                        //秒提任务 直接设置完成
                        setTaskComplete();
                    } else {
                        if (!com.frame.abs.frame.iteration.tools.SystemTool.isEmpty(orderKey)) {
                            //保存订单key
                            orderKeyList.add(orderKey);

                            //发送 收益领取 消息
                            sendAwardCompleteMsg();
                        }
                    }
                } else {
                    // The matched text is 10 characters long, so substring(10) starts just after
                    // it. Example: "体验时长未达到！还剩30秒！" has "秒！" at index 12, so substring(10, 12) is
                    // "30" and the row shows "体验剩余30秒".
                    if (msg.contains("体验时长未达到！还剩")) {
                        int firstIndex = msg.indexOf("秒！");
                        String secend = msg.substring(10, firstIndex);
                        String taskDes = "体验剩余" + secend + "秒";
                        nowCanPlayTaskObj.setTaskDes(taskDes);
                        taskCanPlayPopManage.updateTaskDes(nowCanPlayTaskObj, taskDes);
                    } else {
                        toastTips(msg);
                    }

                    //其他 错误处理
                    taskErrorHandle(serverErrorCode);
                }

                isOK = true;
            }
        }
        return isOK;
    }

    //弹窗关闭按钮点击消息处理
    protected boolean closeClickMsgHandle(String sender, String msgType, Object params) {
        boolean isOK = false;
        if (sender.equals("任务拉活弹窗-关闭按钮")) {
            if (msgType.equals("MSG_CLICK")) {
                // num counts completions made through setTaskComplete. Example: with 4 rows and
                // num 3 the tip shows and the popup stays open; with num 4 it closes and the rows
                // are dropped.
                if (canPlayTaskObjList.size() > taskCanPlayPopManage.getNum()) {
                    TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                    tipsManage.setTipsInfo("简单奖励领取后，才可开始其他任务哦！");
                    tipsManage.showToastTipsPage();
                    tipsManage.clearPopupInfo();
                } else {
                    taskCanPlayPopManage.closePop();
                    canPlayTaskObjList.clear();
                }

                isOK = true;
            }
        }
        return isOK;
    }

    /**
     * Resets the popup totals and counters for a fresh opening. It also clears the current task,
     * so the app-restore handler stays idle until a new row click.
     */
    protected void initData() {
        taskCanPlayPopManage.setAllMoney(getAllMoney());
        taskCanPlayPopManage.setAllNum(canPlayTaskObjList.size());
        taskCanPlayPopManage.setMoney(0);
        taskCanPlayPopManage.setNum(0);
        taskCanPlayPopManage.clearList();
        taskCanPlayPopManage.setList(canPlayTaskObjList);

        canPlayShowState = -3;

        nowCanPlayTaskObj = null;
    }

    //通过canPlayTaskObjList 遍历 金额相加
    protected String getAllMoney() {
        //任务收益 累计值
        float money = 0;
        for (int i = 0; i < canPlayTaskObjList.size(); i++) {
            CanPlayTaskShow canPlayTaskShow = canPlayTaskObjList.get(i);
            // Sums every row's money, and the float result is turned into text. Example: "1.5" and
            // "2" give 3.5, returned as "3.5"; whole sums keep a ".0", such as "3.0".
            money = com.seltarel.land.business.controller.BzSystemTool.numAdd(money, Float.parseFloat(canPlayTaskShow.getTaskMoney()));
        }

        return money + "";
    }

    //权限判断
    protected boolean isGivePermission() {
        boolean isYes = true;
        // Permission is checked with the application context, but the settings screen is started
        // from the current activity.
        if (!hasUsageAccessPermission(EnvironmentTool.getInstance().getApplicationContext())) {
            try {
                EnvironmentTool.getInstance().getActivity().startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            } catch (Exception e) {
                //无法跳转至权限设置界面时，提示用户
                Toast.makeText(EnvironmentTool.getInstance().getActivity(), "无法开启允许查看使用情况的应用界面", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

            isYes = false;
        }
        return isYes;
    }

    private boolean hasUsageAccessPermission(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts as granted, so MODE_DEFAULT and MODE_IGNORED both send the user
        // to settings.
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS
                , Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    //收益领取 数据上传
    protected void sendAwardCompleteMsg() {
        // The loading tip is closed by the upload success or failure handler.
        loaddingShow("领取中...");
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> params = new HashMap<>();
        controlMsgParam.setParam(params);

        StringBuilder orderObjKeyList = new StringBuilder();
        // Joins the keys with commas: ["k1","k2"] gives "k1,k2", and an empty list gives "".
        for (int i = 0; i < orderKeyList.size(); i++) {
            if (i == 0) {
                orderObjKeyList.append(orderKeyList.get(i));
            } else {
                orderObjKeyList.append(",").append(orderKeyList.get(i));
            }
        }

        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");

        // The sync id is idCard, the same value the upload result handlers compare the sender
        // with. The request goes to the custom URL from SoftInfo's second domain.
        dataSyncTool.init().setSyncIdCard(idCard)
                .addParameter("orderObjKeyList", orderObjKeyList.toString())
                .setSyncInfo("TaskCompleteDataManage", "taskGainSuc")
                .setSyncType("upload")
                //设置为自定义请求
                .setCustomSyncUrl(softInfo.getRequestDoMain2()).startSync();
    }

    //任务完成后，发送监控启动消息
    protected void sendStartMonitorMsg() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        // Addresses the monitor-start message to the monitorTaskCompleteHandle receiver.
        controlMsgParam.setReciveObjKey("monitorTaskCompleteHandle");
        Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationStart"
                , "MonitorApplicationId", "", controlMsgParam);
    }

    //下载app
    protected void downloadApp(TaskBase taskBase, CanPlayTaskShow canPlayTaskShow) {
        // Both paths are resolved before anything starts, so an invalid local path throws before
        // the row state changes.
        String onlineUrl = getDownloadUrl(taskBase);
        String localUrl = getDownloadLocal(taskBase);

        Download downloadObj = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
        // The row is set to state 0 when the download starts. Success and failure both set it to
        // -1.
        taskCanPlayPopManage.updateTaskState(canPlayTaskShow, 0);
        HttpListener httpListener = new HttpListener() {
            @Override
            public void onProgress(String key, long count, long current, Object userParams) {
                int ipro = (int) count / 100;
                // Only values above the stored progress are pushed. Each update is posted to the
                // main looper, so popup changes run on the UI thread whatever thread calls the
                // listener.
                if (ipro > taskCanPlayPopManage.getProgress(canPlayTaskShow)) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            taskCanPlayPopManage.updateTaskState(canPlayTaskShow, ipro);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(String key, byte[] bytes, Object userParams) {

            }

            @Override
            public void onSuccess(String key, String result, Object userParams) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        taskCanPlayPopManage.updateTaskState(canPlayTaskShow, -1);
                        // Installs from the same local path the download was written to.
                        BzSystemTool.startInstall(localUrl);
                    }
                });
            }

            @Override
            public void onFailure(String key, String msg, Object userParams) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        taskCanPlayPopManage.updateTaskState(canPlayTaskShow, -1);
                    }
                });
            }
        };

        // The key gets the current time in milliseconds, so calls made in different milliseconds
        // get distinct keys.
        downloadObj.beganAsynDowload(onlineUrl, "DownloadAppStepClickHandle_" + System.currentTimeMillis()
                , localUrl, httpListener, "");
    }

    //获取下载 url
    protected String getDownloadUrl(TaskBase taskBase) {
        // Picks the phase named by getCpaCanPlayPhaseObjKey and takes the URL from its first step.
        // The branching matches getDownloadLocal.
        String downloadUrl;
        if (taskBase.getObjTypeKey().equals("appprogram")) {
            //app程序任务
            AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
            TaskPhaseConfig taskPhaseConfig = appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObj(appprogramTaskInfo.getCpaCanPlayPhaseObjKey());
            downloadUrl = taskPhaseConfig.getStepObjList().get(0).getDownloadUrl();
        } else if (taskBase.getObjTypeKey().equals("game")) {
            //游戏任务
            GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;
            TaskPhaseConfig taskPhaseConfig = gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObj(gameTaskInfo.getCpaCanPlayPhaseObjKey());
            downloadUrl = taskPhaseConfig.getStepObjList().get(0).getDownloadUrl();
        } else {
            //代审接单任务
            AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
            PhaseBase phaseBase = auditTaskInfo.getPhaseObj(auditTaskInfo.getCpaCanPlayPhaseObjKey());
            downloadUrl = phaseBase.getStepObjList().get(0).getDownloadUrl();
        }

        return downloadUrl;
    }

    //获取本地下载 Url
    protected String getDownloadLocal(TaskBase taskBase) {
        // Same phase choice as getDownloadUrl. The first step's local name is joined to the
        // official directory and checked by resolveLocalPath.
        String localPath;
        if (taskBase.getObjTypeKey().equals("appprogram")) {
            //app程序任务
            AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
            TaskPhaseConfig taskPhaseConfig = appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObj(appprogramTaskInfo.getCpaCanPlayPhaseObjKey());
            localPath = resolveLocalPath(taskPhaseConfig.getStepObjList().get(0).getDownloadLocalUrl());
        } else if (taskBase.getObjTypeKey().equals("game")) {
            //游戏任务
            GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;
            TaskPhaseConfig taskPhaseConfig = gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObj(gameTaskInfo.getCpaCanPlayPhaseObjKey());
            localPath = resolveLocalPath(taskPhaseConfig.getStepObjList().get(0).getDownloadLocalUrl());
        } else {
            //代审接单任务
            AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
            PhaseBase phaseBase = auditTaskInfo.getPhaseObj(auditTaskInfo.getCpaCanPlayPhaseObjKey());
            localPath = resolveLocalPath(phaseBase.getStepObjList().get(0).getDownloadLocalUrl());
        }

        return localPath;
    }

    //拼接本地路径，并确认其位于下载目录内
    private String resolveLocalPath(String fileName) {
        // Canonical paths are compared so that segments such as ".." cannot leave the base
        // directory. For example, "../a.apk" resolves outside it and throws. The trailing
        // separator stops a sibling such as "/d/offX/a.apk" from matching base "/d/off". An
        // IOException is also rethrown as IllegalArgumentException, and the joined path is
        // returned without canonicalizing.
        String baseDir = com.seltarel.land.frame.iteration.tools.EnvironmentTool.getInstance().getOfficialDir();
        String localPath = baseDir + "/" + fileName;
        try {
            String basePath = new File(baseDir + "/").getCanonicalPath();
            String targetPath = new File(localPath).getCanonicalPath();
            String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            if (!targetPath.equals(basePath) && !targetPath.startsWith(basePrefix)) {
                throw new IllegalArgumentException("invalid download local path: " + fileName);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("invalid download local path: " + fileName, e);
        }
        return localPath;
    }

    //任务完成
    protected void setTaskComplete() {
        //设置任务完成
        taskCanPlayPopManage.setNum(taskCanPlayPopManage.getNum() + 1);

        // Uses canPlayShowState before it is reset below, so a non-last phase shows state -2.
        taskCanPlayPopManage.updateTaskState(nowCanPlayTaskObj, canPlayShowState);

        String taskDes = "体验剩余0秒";
        nowCanPlayTaskObj.setTaskDes(taskDes);
        taskCanPlayPopManage.updateTaskDes(nowCanPlayTaskObj, taskDes);

        // Cleared so appResumeMsgHandle stops verifying this task.
        nowCanPlayTaskObj = null;

        canPlayShowState = -3;
    }

    //拉活开始消息
    protected void sendTaskStartMsg(CanPlayTaskShow canPlayTaskShow) {
        HashMap<String, Object> sendDate = new HashMap<>();
        sendDate.put("startTag", "pullActive");
        sendDate.put("taskObj", canPlayTaskShow.getTaskObj());
        // The reply TaskShortcutStartResultMsgV2 is handled by shortStartMsgHandle when its sender
        // is idCard.
        planetLandTool.sendSDKMsg(idCard, "TaskShortcutStartMsgV2", sendDate);
    }

    //任务完成 确认消息
    protected void sendTaskCompleteMsg(CanPlayTaskShow canPlayTaskShow) {
        HashMap<String, Object> sendDate = new HashMap<>();
        sendDate.put("taskCompleteType", "");
        sendDate.put("taskObj", canPlayTaskShow.getTaskObj());
        // The reply TaskShortcutCompleteResultMsgV3 is handled by shortCompleteMsgHandle when its
        // sender is idCard.
        planetLandTool.sendSDKMsg(idCard, "TaskShortcutCompleteMsgV3", sendDate);
    }

    //任务错误处理
    protected void taskErrorHandle(String errorCode) {
        // Only server code 10043 triggers anything; other codes and null are ignored.
        if ("10043".equals(errorCode)) {
            //关闭拉活弹窗
            taskCanPlayPopManage.closePop();

            //请求任务列表，并删除 当前任务
            deleteTask(nowCanPlayTaskObj.getTaskObj());
            nowCanPlayTaskObj = null;
            sendCanPlayPopOpenMsg(getCanPlayTaskInfo());
        }
    }

    //删除调当前任务
    protected void deleteTask(TaskBase taskBase) {
        TaskExecuteManageBase taskExecuteManageBase;
        // The manager is chosen by runtime class. Anything that is neither an audit nor an app
        // task is treated as a game task.
        if (taskBase instanceof AuditTaskInfo) {
            //代审
            taskExecuteManageBase = (TaskExecuteManageBase)
                    com.seltarel.land.frame.base.Factoray.getInstance().getModel("VendorPublishManage");
        } else if (taskBase instanceof AppprogramTaskInfo) {
            //app任务
            taskExecuteManageBase = (TaskExecuteManageBase)
                    com.seltarel.land.frame.base.Factoray.getInstance().getModel("AppprogramTaskManage");
        } else {
            //游戏任务
            taskExecuteManageBase = (TaskExecuteManageBase)
                    com.seltarel.land.frame.base.Factoray.getInstance().getModel("GameTaskConfigManage");
        }

        //删除调当前任务
        taskExecuteManageBase.deleteTask(taskBase);
    }

    //发送 可拉活任务 列表
    protected void sendCanPlayPopOpenMsg(ArrayList<TaskBase> canPlayTaskObjList) {
        // An empty list sends nothing. Otherwise popOpenMsg receives this on any page and rebuilds
        // the popup.
        if (!canPlayTaskObjList.isEmpty()) {
            ControlMsgParam controlMsgParam = new ControlMsgParam();
            HashMap<String, Object> params = new HashMap<>();
            controlMsgParam.setParam(params);
            params.put("taskList", canPlayTaskObjList);
            Factoray.getInstance().getMsgObject().sendMessage("TaskCanPlayPageMsg", "", "", controlMsgParam);
        }
    }

    //获取当前可拉活任务
    protected ArrayList<TaskBase> getCanPlayTaskInfo() {
        ArrayList<TaskBase> taskList = planetLandTool.getCanPLayTaskInfoList();
        return taskList;
    }

    //打开上传提示框
    protected void sendOpenUploadTipsPopMsg() {
        HashMap<String, String> map = new HashMap<>();
        map.put("title", "您是否完成APP体验?");
        map.put("tips", "稍后系统会核查您是否完成体验\n未完成则会影响账户提现");
        // The icon comes from the current task, so this must run while nowCanPlayTaskObj is set,
        // as it is in the verify callback.
        map.put("iconUrl", nowCanPlayTaskObj.getTaskObj().getTaskIconOnlineUrl());
        map.put("completeText", "我已完成体验");
        map.put("unCompleteText", "还没完成体验，返回APP去体验");
        Factoray.getInstance().getMsgObject().sendMessage("RegisterTipsPopOpenMsg"
                , idCard, "", map);
    }

}
