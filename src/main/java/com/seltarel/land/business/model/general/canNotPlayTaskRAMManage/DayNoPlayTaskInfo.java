package com.seltarel.land.business.model.general.canNotPlayTaskRAMManage;

import java.util.HashMap;

/**
 * One day's blocked tasks: task key to its message. Gson reads and writes these fields by name.
 */
public class DayNoPlayTaskInfo {
    protected String date = "";
    protected HashMap<String, String> taskObjKeyList = new HashMap<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public HashMap<String, String> getTaskObjKeyList() {
        return taskObjKeyList;
    }

    public void setTaskObjKeyList(HashMap<String, String> taskObjKeyList) {
        this.taskObjKeyList = taskObjKeyList;
    }

    public void addTaskObjKey(String taskObjKey, String msg) {
        taskObjKeyList.put(taskObjKey, msg);
    }

    @Override
    protected void finalize() throws Throwable {
        if (taskObjKeyList != null) {
            taskObjKeyList = null;
        }

        super.finalize();
    }
}
