/*
 * Handles user actions on the floating task window by routing UI messages to a chain of handlers
 * that match on exact uiKey and msgKey strings. The actions are: closing the window and bringing
 * the host app forward, toggling or collapsing the detail page, switching the reward-type tab, and
 * refreshing progress. Every view, tool and model is fetched by name from the Factoray singleton.
 * The current task comes from TaskFallPageOpenRecords, and its object type ("game" or
 * "appprogram") decides which tool or sync message is used.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowPage.component;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync.SyncAppTaskRewardProgressInfoComponent;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync.SyncGameTaskRewardProgressInfoComponent;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.suspendedWindowFactory.mainProcess.SuspendedWindowServerProcessStateInfo;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.suspendedWindowFactory.infoPage.game.GameCpaInfoTool;
import com.seltarel.land.business.view.suspendedWindowFactory.page.SuspendedWindowContentPageView;
import com.seltarel.land.business.view.suspendedWindowFactory.page.SuspendedWindowPageView;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;
import com.seltarel.land.ui.iteration.control.util.ItemData;

import java.util.HashMap;
import java.util.List;

public class SuspendedWindowBtnComponent extends ComponentBase {

    public String idCard = "SuspendedWindowBtnComponent";

    @Override
    public boolean receiveMsg(String uiKey, String msgKey, Object obj) {
        boolean isFind = false;
        isFind = btnBackClickMsgHandle(uiKey, msgKey, obj);

        if (!isFind) {
            isFind = lockDetailClickMsgHandle(uiKey, msgKey, obj);
        }
        if (!isFind) {
            isFind = retractClickMsgHandle(uiKey, msgKey, obj);
        }
        if (!isFind) {
            isFind = btnBackClickMsgHandle1(uiKey, msgKey, obj);
        }
        if (!isFind) {
            isFind = CPLDetailRefrechClickMsgHandle(uiKey, msgKey, obj);
        }
        if (!isFind) {
            isFind = networkExceptionResultClickMsgHandle(uiKey, msgKey, obj);
        }
        if (!isFind) {
            isFind = floatWindowPageOpenSucMsgHandle(uiKey, msgKey, obj);
        }
        if (!isFind) {
            isFind = CPLTaskRewardTypeClickMsgHandle(uiKey, msgKey, obj);
        }
        return isFind;
    }

    /**
     * The list's uiKey carries the suffix SuspendedWindowContentPageView.cplPage, so only that CPL
     * title list matches. obj is cast to ItemData, so a list click must carry one, and the clicked
     * item's index becomes the reward-type index.
     */
    protected boolean CPLTaskRewardTypeClickMsgHandle(String uiKey, String msgKey, Object obj) {
        boolean result = false;
        if (uiKey.equals("CPL类详情浮窗-展开层-标题列表_" + SuspendedWindowContentPageView.cplPage)) {
            if (msgKey.equals("LIST_CLICK_ITEM")) {
                ItemData itemData = (ItemData) obj;
                int index = getTaskRewardTypeIndex(itemData);
                updateTaskRewardTypeIndex(index);
                result = true;
            }
        }
        return result;
    }

    /**
     * Both updates run, but each returns early unless the task type matches its own. Since the
     * type key is compared against two different strings, at most one of them acts.
     */
    protected void updateTaskRewardTypeIndex(int rewardTypeIndex) {
        updateGameTaskRewardTypeIndex(rewardTypeIndex);
        updateAppprogramTaskRewardTypeIndex(rewardTypeIndex);
    }

    protected void updateGameTaskRewardTypeIndex(int rewardTypeIndex) {
        TaskBase taskBase = getTaskObj();
        if (!taskBase.getObjTypeKey().equals("game")) {
            return;
        }
        // Maps the tab index to a key, loads that key's step list, and then rebuilds the reward
        // list for the same index.
        GameCpaInfoTool cpaInfoTool = (GameCpaInfoTool) Factoray.getInstance().getTool("GameCpaInfoTool");
        String key = cpaInfoTool.getObjKey(rewardTypeIndex);
        cpaInfoTool.setStepList(key);
        cpaInfoTool.updateSetRewardList(rewardTypeIndex);
    }

    protected void updateAppprogramTaskRewardTypeIndex(int rewardTypeIndex) {
        TaskBase taskBase = getTaskObj();
        if (!taskBase.getObjTypeKey().equals("appprogram")) {
            return;
        }
        // The tool is fetched under the name "AppCpaInfoTool" but cast to GameCpaInfoTool, so the
        // registered object must be a GameCpaInfoTool or a subclass of it, or the cast throws.
        GameCpaInfoTool cpaInfoTool = (GameCpaInfoTool) Factoray.getInstance().getTool("AppCpaInfoTool");
        String key = cpaInfoTool.getObjKey(rewardTypeIndex);
        cpaInfoTool.setStepList(key);
        cpaInfoTool.updateSetRewardList(rewardTypeIndex);
    }

    private int getTaskRewardTypeIndex(ItemData itemData) {
        return itemData.getIndex();
    }

    //悬浮窗页面打开后绑定拖动监听
    protected boolean floatWindowPageOpenSucMsgHandle(String uiKey, String msgKey, Object obj) {
        boolean result = false;
        if (uiKey.equals("天类详情浮窗")) {
            if (msgKey.equals("PAGE_OPEN")) {
                SuspendedWindowPageView suspendedWindowPageView = (SuspendedWindowPageView) Factoray.getInstance().getTool("SuspendedWindowPageView");
                suspendedWindowPageView.bindDragLIstener();
                result = true;
            }
        }
        return result;
    }

    /**
     * The back layer closes the window first, then brings the host app's task forward or
     * relaunches the app.
     */
    protected boolean btnBackClickMsgHandle(String uiKey, String msgKey, Object obj) {
        boolean result = false;
        if (uiKey.equals("天类详情浮窗-返回层-图标文本层")) {
            if (msgKey.equals("MSG_CLICK")) {
                closeSuspendedWindowShow();
                backApp();
                result = true;
            }
        }
        return result;
    }

    /**
     * The reload button of the network-error template is handled the same way as the back buttons:
     * the window closes and the host app comes forward.
     */
    protected boolean networkExceptionResultClickMsgHandle(String uiKey, String msgKey, Object obj) {
        boolean result = false;
        if (uiKey.equals("网络异常结果模板-重新加载按钮")) {
            if (msgKey.equals("MSG_CLICK")) {
                closeSuspendedWindowShow();
                backApp();
                result = true;
            }
        }
        return result;
    }

    /**
     * Scans up to 100 tasks from getRunningTasks and moves the first task whose base activity
     * belongs to this package to the front, then stops. On newer Android versions that call lists
     * only the caller's own tasks. If no task matches, the app is relaunched through its launcher
     * intent. If the package has no launcher intent, nothing happens.
     */
    protected void backApp() {
        Intent intent = new Intent();
        Context context = EnvironmentTool.getInstance().getApplicationContext();
        String packageName = context.getPackageName();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo runningTaskInfo : rti) {
            if (runningTaskInfo.baseActivity.getPackageName().equals(packageName)) {
                am.moveTaskToFront(runningTaskInfo.id, 0);
                return;
            }
        }
        Intent resumeIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (resumeIntent != null) {
            // FLAG_ACTIVITY_NEW_TASK is required here because startActivity is called on the
            // application context, not on an Activity.
            resumeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(resumeIntent);
        }
    }

    //查看任务详情层点击
    protected boolean lockDetailClickMsgHandle(String uiKey, String msgKey, Object obj) {
        boolean result = false;
        if (uiKey.equals("天类详情浮窗-查看任务详情层")) {
            // The click is claimed even when isCanUseBtn is false, so later handlers never see it.
            // The toggle itself runs only while the server-process state allows button use.
            if (msgKey.equals("MSG_CLICK")) {
                SuspendedWindowServerProcessStateInfo serverProcessStateInfo = (SuspendedWindowServerProcessStateInfo) Factoray.getInstance().getModel("SuspendedWindowServerProcessStateInfo");
                boolean isCanUseBtn = serverProcessStateInfo.isCanUseBtn();
                if (isCanUseBtn) {
                    openCloseHelper();
                }
                result = true;
            }
        }
        return result;
    }

    protected boolean retractClickMsgHandle(String uiKey, String msgKey, Object obj) {
        boolean result = false;
        // The collapse button is also gated by isCanUseBtn and also claims the click either way.
        // Unlike the toggle, it only closes the info page and calls neither hook.
        if (uiKey.equals("天类详情浮窗-展开层-标题层-收起")) {
            if (msgKey.equals("MSG_CLICK")) {
                SuspendedWindowServerProcessStateInfo serverProcessStateInfo = (SuspendedWindowServerProcessStateInfo) Factoray.getInstance().getModel("SuspendedWindowServerProcessStateInfo");
                boolean isCanUseBtn = serverProcessStateInfo.isCanUseBtn();
                if (isCanUseBtn) {
                    SuspendedWindowPageView suspendedWindowPageView = (SuspendedWindowPageView) Factoray.getInstance().getTool("SuspendedWindowPageView");
                    suspendedWindowPageView.infoPageClose();
                }
                result = true;
            }
        }
        return result;
    }

    /**
     * Toggles the content page according to its current visibility. Closing it is followed by
     * openTime(), and showing it is followed by timerTool(). Both hooks are empty in this class.
     */
    protected void openCloseHelper() {
        SuspendedWindowPageView suspendedWindowPageView = (SuspendedWindowPageView) Factoray.getInstance().getTool("SuspendedWindowPageView");
        if (suspendedWindowPageView.getContentPageIsShow()) {
            suspendedWindowPageView.infoPageClose();
            openTime();
        } else {
            suspendedWindowPageView.infoPageShow();
            timerTool();
        }
    }

    /**
     * Empty hook that also runs at the start of closeSuspendedWindowShow(), so an override affects
     * both showing the info page and closing the window.
     */
    protected void timerTool() {
    }

    protected void openTime() {
    }

    /**
     * Back button of the forced-return layer: it closes the window and brings the host app
     * forward, the same as the other back paths.
     */
    protected boolean btnBackClickMsgHandle1(String uiKey, String msgKey, Object obj) {
        boolean result = false;
        if (uiKey.equals("天类详情浮窗模板-强制返回层-返回按钮")) {
            if (msgKey.equals("MSG_CLICK")) {
                closeSuspendedWindowShow();
                backApp();
                result = true;
            }
        }
        return result;
    }

    /**
     * Refresh reacts to "MSG_UN_SELECT", not "MSG_CLICK". The loading template is added before the
     * sync requests go out. If the task is neither app nor game, or its billing type is not "1",
     * no request is sent.
     */
    protected boolean CPLDetailRefrechClickMsgHandle(String uiKey, String msgKey, Object obj) {
        boolean result = false;
        if (uiKey.equals("CPL类详情浮窗-展开层-攻略及刷新层-刷新按钮")) {
            if (msgKey.equals("MSG_UN_SELECT")) {
                SuspendedWindowContentPageView suspendedWindowPageView = (SuspendedWindowContentPageView) Factoray.getInstance().getTool("SuspendedWindowContentPageView");
                suspendedWindowPageView.addLoadingTemplate();

                sendPageRefreshMsg();

                result = true;
            }
        }
        return result;
    }

    /**
     * At most one of the two calls sends a message, because each checks for a different task type.
     */
    protected void sendPageRefreshMsg() {
        syncAppUserData();
        syncGameUserData();
    }

    /**
     * Every type check and every sync parameter reads the current task from this tool, so one task
     * decides all of them.
     */
    protected TaskBase getTaskObj() {
        TaskFallPageOpenRecords tool = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        return tool.getTaskBase();
    }

    protected boolean judgeIsApp() {
        TaskBase taskBase = getTaskObj();
        if (taskBase.getObjTypeKey().equals("appprogram")) {
            return true;
        }
        return false;
    }

    /**
     * Sends a progress-sync request only for "appprogram" tasks whose billing type is "1". The
     * parameter map combines media identifiers from MediaInfoManage with the vendor, task and
     * object keys of the current task.
     */
    protected void syncAppUserData() {
        if (!judgeIsApp()) {
            return;
        }
        if (!getTaskObj().getBillingType().equals("1")) {
            return;
        }
        TaskFallPageOpenRecords tool = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> param = new HashMap<String, Object>();
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

        {//拼接字段
            param.put("idCard", SyncAppTaskRewardProgressInfoComponent.idCard1);
            param.put("objectTypeKey", "appprogram");
            param.put("mediaKey", mediaInfoManage.getMediaKey());
            param.put("mediaProductID", mediaInfoManage.getAppKey());
            param.put("vendorKey", tool.getTaskBase().getVendorKey());
            param.put("taskKey", tool.getTaskBase().getTaskKey());
            param.put("taskObjKey", tool.getTaskBase().getObjKey());
            // Concatenating with "" turns whatever SystemVersion() returns into a String.
            param.put("androidosv", "" + SystemTool.SystemVersion());//Android版本号
            param.put("mediaAdditionalInfo", mediaInfoManage.getMediaCustomExtensionInfo());
        }
        controlMsgParam.setParam(param);

        //发送同步用户数据消息
        Factoray.getInstance().getMsgObject().sendMessage("SyncAppTaskRewardProgressInfoMsg", "", "", controlMsgParam);
    }

    protected boolean judgeIsGame() {
        TaskBase taskBase = getTaskObj();
        if (taskBase.getObjTypeKey().equals("game")) {
            return true;
        }
        return false;
    }

    /**
     * Counterpart of syncAppUserData() for "game" tasks. It differs only in the idCard value, the
     * objectTypeKey and the message name "SyncGameTaskRewardProgressInfoMsg".
     */
    protected void syncGameUserData() {
        if (!judgeIsGame()) {
            return;
        }
        if (!getTaskObj().getBillingType().equals("1")) {
            return;
        }
        TaskFallPageOpenRecords tool = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> param = new HashMap<String, Object>();
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        {//拼接字段
            param.put("idCard", SyncGameTaskRewardProgressInfoComponent.idCard1);
            param.put("objectTypeKey", "game");
            param.put("mediaKey", mediaInfoManage.getMediaKey());
            param.put("mediaProductID", mediaInfoManage.getAppKey());
            param.put("vendorKey", tool.getTaskBase().getVendorKey());
            param.put("taskKey", tool.getTaskBase().getTaskKey());
            param.put("taskObjKey", tool.getTaskBase().getObjKey());
            param.put("androidosv", "" + SystemTool.SystemVersion());//Android版本号
            param.put("mediaAdditionalInfo", mediaInfoManage.getMediaCustomExtensionInfo());
        }
        controlMsgParam.setParam(param);

        Factoray.getInstance().getMsgObject().sendMessage("SyncGameTaskRewardProgressInfoMsg", "", "", controlMsgParam);
    }

    /**
     * Runs the timerTool() hook before closing the window. Every caller calls backApp() right
     * after this, so the window is already gone when the app returns.
     */
    protected void closeSuspendedWindowShow() {
        timerTool();
        SuspendedWindowPageView suspendedWindowPageView = (SuspendedWindowPageView) Factoray.getInstance().getTool("SuspendedWindowPageView");
        suspendedWindowPageView.suspendedWindowClose();
    }
}
