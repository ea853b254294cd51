/*
 * Opens the network-error page and handles its reload button. receiveMsg first tries the error
 * handler, which asks the page manager to show the network anomaly view when the controller key
 * and the network-error type arrive together. It then tries the click handler, which brings this
 * app's task back to the front when the reload button is clicked. Both handlers return false even
 * after acting, so receiveMsg always ends by returning false and never reports the message as
 * consumed. The page manager is looked up from the factory once, when the component is built.
 */
package com.seltarel.land.business.controller.serviceProcess.networkExceptionResultManage.helper.component;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.serviceProcess.networkExceptionResultManage.NetworkExceptionResultPageManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;

import java.util.List;

public class NetworkExceptionResultPageHandle extends ComponentBase {

    /**
     * The cast assumes the tool registered under this key is a NetworkExceptionResultPageManage,
     * and a different type throws ClassCastException at construction.
     */
    protected NetworkExceptionResultPageManage networkExceptionResultPageManage =
            (NetworkExceptionResultPageManage) Factoray.getInstance().getTool("NetworkExceptionResultPageManage");

    @Override
    public boolean receiveMsg(String sendInfo, String msgType, Object param) {

        if (networkExceptionResultMsgHandle(sendInfo, msgType, param))  return true;

        networkExceptionResultClickMsgHandle(sendInfo, msgType, param);

        return false;
    }

    protected boolean networkExceptionResultMsgHandle(String sendInfo, String msgType, Object param) {

        // equals is called on the argument, so a null sendInfo or msgType throws
        // NullPointerException instead of returning false.
        if (!sendInfo.equals("ControllNetExcPage")) return false;

        if (!msgType.equals("MsgNetworkError")) return false;

        openErrorPage();

        // Returning false lets receiveMsg go on to the click handler, which then fails its own
        // sender check because the sender key here differs.
        return false;
    }

    protected boolean networkExceptionResultClickMsgHandle(String sendInfo, String msgType, Object param) {
        // Matches the reload button by its control name exactly as written here, so renaming the
        // control in the UI breaks this match.
        if (!sendInfo.equals("网络异常结果模板-重新加载按钮")) return false;

        if (!msgType.equals("MSG_CLICK")) return false;

        backApp();

        return false;
    }

    protected void openErrorPage() {
        networkExceptionResultPageManage.showNetworkAnomaly();
    }

    /**
     * Sends the two keys shown, with empty strings for the last two arguments, so receivers get no
     * payload.
     */
    protected void sendRefreshMsg() {
        Factoray.getInstance().getMsgObject().sendMessage(
                "MsgShowTaskDetailMsg",
                "ControllTaskDetailMsg",
                "",
                "");
    }

    // Brings this app's task back to the foreground
    protected void backApp() {
        Intent intent = new Intent();
        // The package name is compared with the package of each running task's top activity to
        // find this app's own task.
        String topName = EnvironmentTool.getInstance().getM_application().getPackageName();
        ActivityManager activityManager = (ActivityManager) EnvironmentTool.getInstance().getM_application().getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 running tasks are inspected.
        List<ActivityManager.RunningTaskInfo> recentTasks = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo runningTaskInfo : recentTasks) {
            if (runningTaskInfo.topActivity.getPackageName().equals(topName)) {
                // Only the first matching task is moved, with no flags. If no task matches, the
                // method does nothing.
                activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                break;
            }
        }
    }
}
