/*
 * Holds one user's records of tasks that can't be played, as a list with one DayNoPlayTaskInfo per
 * day. DayCanNotPlayTaskManage finds entries by userID and saves them inside its JSON file.
 */
package com.seltarel.land.business.model.general.canNotPlayTaskRAMManage;

import java.util.ArrayList;

public class DayUserCanNotPlayInfo {
    protected String objKey = "";
    protected String userID = "";
    /**
     * Starts empty and gains a new entry for each date on which a task is marked for this user.
     * The lookup picks the first entry with a matching date.
     */
    protected ArrayList<DayNoPlayTaskInfo> dayNoPlayTaskInfoList = new ArrayList<>();

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public ArrayList<DayNoPlayTaskInfo> getDayNoPlayTaskInfoList() {
        return dayNoPlayTaskInfoList;
    }

    public void setDayNoPlayTaskInfoList(ArrayList<DayNoPlayTaskInfo> dayNoPlayTaskInfoList) {
        this.dayNoPlayTaskInfoList = dayNoPlayTaskInfoList;
    }

    @Override
    protected void finalize() throws Throwable {
        if (dayNoPlayTaskInfoList != null) {
            dayNoPlayTaskInfoList = null;
        }

        super.finalize();
    }
}
