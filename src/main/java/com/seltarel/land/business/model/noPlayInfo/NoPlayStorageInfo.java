package com.seltarel.land.business.model.noPlayInfo;

/**
 * One task recorded as not playable today. Gson reads and writes these fields by name.
 */
public class NoPlayStorageInfo {
    protected String taskObjKey = "";
    protected String errorKey = "";
    //记录时间(秒)
    protected long recordTime = 0;

    public String getTaskObjKey() {
        return taskObjKey;
    }

    public void setTaskObjKey(String taskObjKey) {
        this.taskObjKey = taskObjKey;
    }

    public String getErrorKey() {
        return errorKey;
    }

    public void setErrorKey(String errorKey) {
        this.errorKey = errorKey;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }
}
