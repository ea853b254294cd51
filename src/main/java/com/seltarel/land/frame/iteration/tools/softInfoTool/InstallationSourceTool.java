package com.seltarel.land.frame.iteration.tools.softInfoTool;

import android.content.Context;

import com.seltarel.land.frame.base.ToolsObjectBase;

public class InstallationSourceTool extends ToolsObjectBase {

    /**
     * Returns the installer package name, which can be null when none is recorded. Returns "" only
     * when the lookup throws.
     */
    public String getInstallationPackageName(Context context,String myPkgName){
        try{
            String installationPkgName=context.getPackageManager().getInstallerPackageName(myPkgName);
            return installationPkgName;
        }catch (Exception e){
        }
        return "";
    }
}
