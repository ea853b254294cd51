package com.seltarel.land.frame.iteration.tools.softInfoTool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.seltarel.land.frame.base.ToolsObjectBase;

public class SoftwareExistTool extends ToolsObjectBase {

    /**
     * False for a null or empty name and for a package not found. GET_UNINSTALLED_PACKAGES also
     * matches packages removed with their data kept.
     */
    public boolean isSoftwareExist(Context activity, String packName) {
        boolean exist = true;
        try {
            if (packName != null && !"".equals(packName)) {
                ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(packName,
                        PackageManager.GET_UNINSTALLED_PACKAGES);
                if (applicationInfo != null && applicationInfo.packageName != null) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            exist = false;
            e.printStackTrace();
        }
        return exist;
    }
}
