/*
 * Handles clicks and control messages for the floating task detail window. receiveMsg offers each
 * message to six handlers in a fixed order and stops at the first one that returns true. The two
 * back buttons bring this application's task to the front, the detail layer click toggles the task
 * detail page, and the show and hide messages under ControllFloWinTip call the FloatTipManage view
 * fetched in the constructor. When the float window page reports PAGE_OPEN, dragging is bound and
 * a show task detail message is sent.
 */
package com.seltarel.land.business.controller.serviceProcess.floatTipManage.helper.component;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.serviceProcess.cpaTaskDetailPageManage.CPARewardHintManage;
import com.seltarel.land.business.view.serviceProcess.floatTipManage.FloatTipManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.ImageTool;

import java.util.List;

public class FloatTipHandle extends ComponentBase {

    /**
     * This is the view-side FloatTipManage, fetched once under the key FloatTipManage when the
     * component is built, so that tool must already be registered at that point.
     */
    protected FloatTipManage floatTipManage;

    public FloatTipHandle() {
        floatTipManage = (FloatTipManage) Factoray.getInstance().getTool("FloatTipManage");
    }

    @Override
    public boolean receiveMsg(String componentFlag, String msgFlag, Object data) {
        boolean result;

        // The six component and message pairs checked below are all distinct, so at most one
        // handler acts on any message.
        result = btnBAckClickMsgHandle(componentFlag, msgFlag, data);
        if (!result) {
            result = lockDetailClickMsgHandle(componentFlag, msgFlag, data);
        }

        if (!result) {
            result = hideTaskDetailMsgHandle(componentFlag, msgFlag, data);
        }

        if (!result) {
            result = showTaskDetailMsgHandle(componentFlag, msgFlag, data);
        }

        if (!result) {
            result = btnBackClickMsgHandle(componentFlag, msgFlag, data);
        }

        if (!result){
            result = floatWindowPageOpenSucMsgHandle(componentFlag, msgFlag, data);
        }

        return result;
    }

    /***
     * 浮动提示窗口页面打开成功<br/>
     * @param componentFlag
     * @param msgFlag
     * @param data
     * @return
     */
    protected boolean floatWindowPageOpenSucMsgHandle(String componentFlag, String msgFlag, Object data){
        boolean result;

        if (componentFlag.equals("\u5929\u7c7b\u8be6\u60c5\u6d6e\u7a97") && msgFlag.equals("PAGE_OPEN")) {
            //拖动监听
            setDragListener();

            sendOpenTaskDetailMsg();

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /***
     * 返回按钮点击消息处理<br/>
     *
     * @param componentFlag
     * @param msgFlag
     * @param data
     * @return
     */
    protected boolean btnBAckClickMsgHandle(String componentFlag, String msgFlag, Object data){
        boolean result;
        if(componentFlag.equals("\u5929\u7c7b\u8be6\u60c5\u6d6e\u7a97-\u8fd4\u56de\u5c42-\u56fe\u6807\u6587\u672c\u5c42") && msgFlag.equals("MSG_CLICK")){
            backApp();

            result = true;
        }
        else{
            result = false;
        }

        return result;
    }

    /***
     * 返回按钮点击消息处理<br/>
     *
     * @param componentFlag
     * @param msgFlag
     * @param data
     * @return
     */
    protected boolean btnBackClickMsgHandle(String componentFlag, String msgFlag, Object data){
        boolean result;
        // This is the same backApp action as btnBAckClickMsgHandle, only for a different component
        // flag.
        if(componentFlag.equals("\u5929\u7c7b\u8be6\u60c5\u6d6e\u7a97\u6a21\u677f-\u5f3a\u5236\u8fd4\u56de\u5c42-\u8fd4\u56de\u6309\u94ae") && msgFlag.equals("MSG_CLICK")){
            backApp();

            result = true;
        }
        else{
            result = false;
        }

        return result;
    }

    /***
     * 重新打开游戏任务信息层的消息<br/>
     *
     * @param componentFlag
     * @param msgFlag
     * @param data
     * @return
     */
    protected boolean lockDetailClickMsgHandle(String componentFlag, String msgFlag, Object data) {
        boolean result;

        if (componentFlag.equals("\u5929\u7c7b\u8be6\u60c5\u6d6e\u7a97-\u67e5\u770b\u4efb\u52a1\u8be6\u60c5\u5c42") && msgFlag.equals("MSG_CLICK")) {
            // One click toggles the page: it is hidden if shown, and otherwise showing is
            // requested by message rather than done directly.
            openCloseHelper();

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /***
     * 显示任务页面的消息<br/>
     *
     * @param componentFlag
     * @param msgFlag
     * @param data
     * @return
     */
    protected boolean showTaskDetailMsgHandle(String componentFlag, String msgFlag, Object data) {
        boolean result;

        if (componentFlag.equals("ControllFloWinTip") && msgFlag.equals("MsgShowTaskDetailMsg")) {
            showTaskDetailPage();

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /***
     * 隐藏任务页面的消息<br/>
     *
     * @param componentFlag
     * @param msgFlag
     * @param data
     * @return
     */
    protected boolean hideTaskDetailMsgHandle(String componentFlag, String msgFlag, Object data) {
        boolean result;

        if (componentFlag.equals("ControllFloWinTip") && msgFlag.equals("MsgHideTaskDetailMsg")) {
            hideTaskDetailPage();

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /***
     * 悬浮窗的显示与隐藏<br/>
     *
     */
    protected void openCloseHelper() {
        // Visibility is read from FloatTipManage's own state, so the toggle follows the view even
        // when the page was shown or hidden elsewhere.
        if (isShowDetailPage()) {
            hideTaskDetailPage();
        } else{
            sendOpenTaskDetailMsg();
        }
    }

    /***
     * 重新打开天类详情浮窗<br/>
     */
    protected void showTaskDetailPage() {
        Context context = EnvironmentTool.getInstance().getApplicationContext();
        // This fixed label is kept when reading the application label throws; the exception is
        // swallowed so the page still opens.
        String appName = "星球乐园";
        try {
            appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
        }

        // The icon argument may be an empty string when the icon could not be saved.
        floatTipManage.showTaskDetailPage(appName, getAppIconPath());
    }

    /**
     * 获取APP图标的地址
     *
     * @return
     */
    protected String getAppIconPath() {
        // Only a file name is returned, never the full path: the name when the icon already exists
        // or was just saved, and an empty string when saving fails.
        String result = "";

        String path = EnvironmentTool.getInstance().getOfficialDir();
        String fileName = "appIcon.png";
        if (BzSystemTool.checkFileIsExists(fileName)) {//本地存在app的图标

            result = fileName;
        } else {//本地不存在，需要保存到本地
            try {
                Context context = EnvironmentTool.getInstance().getApplicationContext();

                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // The cast assumes a BitmapDrawable. Any other drawable type throws
                // ClassCastException, which is caught below and gives an empty result.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) packageManager.getApplicationIcon(applicationInfo);
                Bitmap bitmap = bitmapDrawable.getBitmap();

                ImageTool imageTool = (ImageTool) Factoray.getInstance().getTool(FrameKeyDefine.ImageTool);
                imageTool.saveBitmap(path, fileName, bitmap);

                result = fileName;
            } catch (Exception e) {
                result = "";
            }
        }

        return result;
    }

    /***
     * 隐藏天类详情浮窗<br/>
     */
    protected void hideTaskDetailPage() {
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        CPARewardHintManage cpaRewardHintManage = (CPARewardHintManage) Factoray.getInstance().getTool("CPARewardHintManage");

        // Both tools are looked up on every hide, including hides from the toggle click, so the
        // toggle cannot close the page in this case either.
        if(taskFallPageOpenRecords.getTaskBase().getBillingType().equals("0") && cpaRewardHintManage.isFinish()){//计费类型为0且奖励提示已完成时不隐藏
            return;
        }

        floatTipManage.hideTaskDetailPage();
    }

    /***
     * 返回到宿主软件<br/>
     *
     */
    protected void backApp(){
        Intent intent = new Intent();

        // The target is this application's own package. The loop brings forward the first running
        // task whose top activity belongs to it, and if none matches, nothing happens.
        String packageIntentName = EnvironmentTool.getInstance().getM_application().getPackageName();

        ActivityManager taskManager = (ActivityManager) EnvironmentTool.getInstance().getM_application().getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 running tasks are examined.
        List<ActivityManager.RunningTaskInfo> taskInfos = taskManager.getRunningTasks(100);
        for (int i = 0; i < taskInfos.size(); i++) {

            ActivityManager.RunningTaskInfo runningTaskInfo = taskInfos.get(i);
            String pkgName = runningTaskInfo.topActivity.getPackageName();

            if(pkgName.equals(packageIntentName)) {
                taskManager.moveTaskToFront(runningTaskInfo.id, 0);
                break;
            }
        }
    }

    /***
     * 发送显示游戏详情的的消息<br/>
     */
    protected void sendOpenTaskDetailMsg() {
        // This sends MsgShowTaskDetailMsg under ControllTaskDetailMsg, while
        // showTaskDetailMsgHandle here matches that message only under ControllFloWinTip.
        Factoray.getInstance().getMsgObject().sendMessage("MsgShowTaskDetailMsg", "ControllTaskDetailMsg", "", "");
    }

    private void setDragListener() {
        floatTipManage.bindDragLIstener();
    }

    protected boolean isShowDetailPage() {
        return floatTipManage.isTaskDetailShowState();
    }
}
