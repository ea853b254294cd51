/*
 * Launches the installed app with the hard-coded package name from the current activity, returning
 * false when any step throws.
 */
package com.frame.abs.frame.iteration.tools.qq;

import android.content.Intent;

import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;

public class QQApi extends ToolsObjectBase {

    public boolean openQQ() {

        try {
            // getLaunchIntentForPackage returns null for a package that is not installed.
            Intent intent = EnvironmentTool.getInstance().getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
            EnvironmentTool.getInstance().getActivity().startActivity(intent);
        }catch (Exception e){
            return false;
        }

        return true;
    }
}
