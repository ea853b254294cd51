/*
 * Holds one task's key plus seven URL strings, one per stage of an app task: exposure, download
 * start, download finish, install start, install finish, app open and task finish. Each field
 * starts as an empty string rather than null, so a stage that was never set reads as blank text.
 * There is no parsing or logic here, only getters and setters.
 */
package com.seltarel.land.business.model.gainUploadAction;

public class GainUploadRecordInfo {
    private String taskKey = "";
    private String exposureUrl = "";
    private  String startDownloadUrl = "";
    private String downloadFinishUrl = "";
    private String startInstallUrl = "";
    private String installFinishUrl = "";
    private  String openAppUrl = "";
    private String finishTaskUrl = "";

    /**
     * The task key is read once, when GainUploadRecordBase stores the record, and becomes its map
     * key. Set it before adding the record: changing it afterward leaves the entry filed under the
     * old key.
     */
    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public String getExposureUrl() {
        return exposureUrl;
    }

    public void setExposureUrl(String exposureUrl) {
        this.exposureUrl = exposureUrl;
    }

    public String getStartDownloadUrl() {
        return startDownloadUrl;
    }

    public void setStartDownloadUrl(String startDownloadUrl) {
        this.startDownloadUrl = startDownloadUrl;
    }

    public String getDownloadFinishUrl() {
        return downloadFinishUrl;
    }

    public void setDownloadFinishUrl(String downloadFinishUrl) {
        this.downloadFinishUrl = downloadFinishUrl;
    }

    public String getStartInstallUrl() {
        return startInstallUrl;
    }

    public void setStartInstallUrl(String startInstallUrl) {
        this.startInstallUrl = startInstallUrl;
    }

    public String getInstallFinishUrl() {
        return installFinishUrl;
    }

    public void setInstallFinishUrl(String installFinishUrl) {
        this.installFinishUrl = installFinishUrl;
    }

    public String getOpenAppUrl() {
        return openAppUrl;
    }

    public void setOpenAppUrl(String openAppUrl) {
        this.openAppUrl = openAppUrl;
    }

    public String getFinishTaskUrl() {
        return finishTaskUrl;
    }

    public void setFinishTaskUrl(String finishTaskUrl) {
        this.finishTaskUrl = finishTaskUrl;
    }
}
