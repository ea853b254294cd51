/*
 * Launches another installed app by its package name from the current activity, and reports
 * whether the launch went through.
 */
package com.frame.appTest.frame.iteration.tools.qq;

import android.content.Intent;

import com.frame.appTest.frame.base.ToolsObjectBase;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;

/**
 * <h1>QQ相关</h1>
 */
public class QQApi extends ToolsObjectBase {

    /**
     * 打开QQ应用
     */
    public boolean openQQ() {
        // Any exception while looking up the launch intent or starting it is logged and reported
        // as false rather than thrown.
        try {
            Intent launchIntent = EnvironmentTool.getInstance().getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
            EnvironmentTool.getInstance().getActivity().startActivity(launchIntent);
            return true;
        } catch (Exception e) {
            SystemTool.LogException(e);
        }
        return false;
    }
}
