package com.seltarel.land.business.model.appInfo;

/**
 * One package whose install time is to be uploaded.
 */
public class UploadInstallTimeInfo {
    //包名
    protected String packageName = "";

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
