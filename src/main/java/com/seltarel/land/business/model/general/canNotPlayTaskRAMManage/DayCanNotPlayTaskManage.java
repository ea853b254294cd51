/*
 * Keeps, per user and per calendar day, a record of task keys that may not be played today, each
 * with a message, and saves it as JSON in the official directory. The data nests three levels:
 * this list holds one DayUserCanNotPlayInfo per user ID, each user holds one DayNoPlayTaskInfo per
 * "yyMMdd" date, and each date holds a map from task key to message. Call init once at start to
 * load the file; after that, every add rewrites the whole file through writeFile. Queries find the
 * current user through MediaInfoManage and today's date, and create missing user or day entries in
 * memory as they go.
 */
package com.seltarel.land.business.model.general.canNotPlayTaskRAMManage;

import com.google.gson.Gson;
import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.FileTool;
import com.seltarel.land.frame.iteration.tools.LogManagement;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

public class DayCanNotPlayTaskManage extends BusinessModelBase {
    public static final String objKey = "DayCanNotPlayTaskManage";

    /**
     * Gson writes this list under its field name, so renaming the field makes older saved files
     * load as an empty list.
     */
    protected ArrayList<DayUserCanNotPlayInfo> userCanNotPlayInfoObjList = new ArrayList<>();

    /**
     * If the file can't be read or is empty, the list keeps whatever it already holds. Loaded
     * entries are appended rather than replacing the list.
     */
    public void init() {
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/DayCanNotPlayInfoV2.txt");
        if (fileTool.read()) {
            String json = fileTool.getFileContent();
            if (SystemTool.isEmpty(json)) {
                return;
            }

            try {
                Gson gson = new Gson();
                // Parses into a fresh instance of the runtime class and copies only its list
                // across; the other fields of the parsed object are dropped.
                DayCanNotPlayTaskManage obj = gson.fromJson(json, this.getClass());
                userCanNotPlayInfoObjList.addAll(obj.getUserCanNotPlayInfoObjList());
            } catch (Exception e) {
                userCanNotPlayInfoObjList.clear();
                writeFile();
            }
        }
    }

    /**
     * Synchronized on this object so that two writes can't interleave. Only the file write sits
     * inside the try; an exception from toJson reaches the caller.
     */
    public synchronized void writeFile() {
        Gson gson = new Gson();
        String json = gson.toJson(this);

        FileTool fileTool = new FileTool();
        fileTool.setFileContent(json);

        try {
            fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/DayCanNotPlayInfoV2.txt");
            fileTool.write();
        } catch (Exception e) {
            e.printStackTrace();

            // A failed write is logged and also shown to the user as a popup with a feedback
            // button, then the popup info is cleared.
            LogManagement logManagement = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            logManagement.LogPrintln("SoftInfo", "writeFile", getKey(), "3", "新增存储app修改信息类错误");

            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("新增存储app修改信息类错误");
            tipsManage.setSureText("立即反馈");
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
        }
    }

    /**
     * Does nothing for an empty key or when no user ID is set. Otherwise it adds the key to the
     * current user's bucket for today and saves at once.
     */
    public void addNowUserCanNotPlayTask(String taskObjKey, String msg) {
        if (SystemTool.isEmpty(taskObjKey)) {
            return;
        }

        MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
        if (SystemTool.isEmpty(mediaInfoManage.getUserID())) {
            return;
        }

        DayNoPlayTaskInfo dayNoPlayTaskInfo = getNowDayNoPlayTaskInfo(getNowDayUserCanNotPlayInfo(mediaInfoManage.getUserID()));
        dayNoPlayTaskInfo.addTaskObjKey(taskObjKey, msg);
        writeFile();
    }

    /**
     * Linear scan that returns the first entry whose ID matches. When there is none, a new entry
     * is created and appended, and it stays in memory only until the next writeFile.
     */
    protected DayUserCanNotPlayInfo getNowDayUserCanNotPlayInfo(String userID) {
        DayUserCanNotPlayInfo dayUserCanNotPlayInfo = null;
        for (int index = 0; index < userCanNotPlayInfoObjList.size(); index ++) {
            DayUserCanNotPlayInfo obj = userCanNotPlayInfoObjList.get(index);
            if (obj.getUserID().equals(userID)) {
                dayUserCanNotPlayInfo = obj;
                break;
            }
        }

        if (dayUserCanNotPlayInfo == null) {
            dayUserCanNotPlayInfo = new DayUserCanNotPlayInfo();
            dayUserCanNotPlayInfo.setUserID(userID);
            userCanNotPlayInfoObjList.add(dayUserCanNotPlayInfo);
        }

        return dayUserCanNotPlayInfo;
    }

    protected DayNoPlayTaskInfo getNowDayNoPlayTaskInfo(DayUserCanNotPlayInfo dayUserCanNotPlayInfo) {
        // The current time in seconds is formatted as six digits, two each for year, month and
        // day, so all calls on one calendar day share one bucket. Buckets from earlier days stay
        // in the list; no code here removes them.
        String day = SystemTool.timeSecendToString(SystemTool.currentTimeMillis() / 1000, "yyMMdd");

        DayNoPlayTaskInfo dayNoPlayTaskInfo = null;
        for (int index = 0; index < dayUserCanNotPlayInfo.getDayNoPlayTaskInfoList().size(); index ++) {
            DayNoPlayTaskInfo obj = dayUserCanNotPlayInfo.getDayNoPlayTaskInfoList().get(index);
            if (obj.getDate().equals(day)) {
                dayNoPlayTaskInfo = obj;
                break;
            }
        }

        if (dayNoPlayTaskInfo == null) {
            dayNoPlayTaskInfo = new DayNoPlayTaskInfo();
            dayNoPlayTaskInfo.setDate(day);
            dayUserCanNotPlayInfo.getDayNoPlayTaskInfoList().add(dayNoPlayTaskInfo);
        }

        return dayNoPlayTaskInfo;
    }

    /**
     * True only if today's bucket for the current user holds the key. A key recorded on an earlier
     * day doesn't count, so the block lifts when the date changes.
     */
    public boolean isNoCanPlayTask(String taskObjKey) {
        if (SystemTool.isEmpty(taskObjKey)) {
            return false;
        }

        MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
        if (SystemTool.isEmpty(mediaInfoManage.getUserID())) {
            return false;
        }

        DayNoPlayTaskInfo dayNoPlayTaskInfo = getNowDayNoPlayTaskInfo(getNowDayUserCanNotPlayInfo(mediaInfoManage.getUserID()));
        if (dayNoPlayTaskInfo.getTaskObjKeyList().containsKey(taskObjKey)) {
            return true;
        }

        return false;
    }

    /**
     * Returns the message stored with the key in today's bucket for the current user, or "" when
     * the key, the user or the entry is missing.
     */
    public String getNoPlayMsg(String taskObjKey) {
        if (SystemTool.isEmpty(taskObjKey)) {
            return "";
        }

        MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
        if (SystemTool.isEmpty(mediaInfoManage.getUserID())) {
            return "";
        }

        DayNoPlayTaskInfo dayNoPlayTaskInfo = getNowDayNoPlayTaskInfo(getNowDayUserCanNotPlayInfo(mediaInfoManage.getUserID()));
        if (dayNoPlayTaskInfo.getTaskObjKeyList().containsKey(taskObjKey)) {
            return dayNoPlayTaskInfo.getTaskObjKeyList().get(taskObjKey);
        }

        return "";
    }

    /**
     * init reads the parsed object's list through this getter. The list returned is the live one,
     * not a copy.
     */
    public ArrayList<DayUserCanNotPlayInfo> getUserCanNotPlayInfoObjList() {
        return userCanNotPlayInfoObjList;
    }

    public void setUserCanNotPlayInfoObjList(ArrayList<DayUserCanNotPlayInfo> userCanNotPlayInfoObjList) {
        this.userCanNotPlayInfoObjList = userCanNotPlayInfoObjList;
    }

    /**
     * Drops the list reference before the superclass finalizer runs.
     */
    @Override
    protected void finalize() throws Throwable {
        if (userCanNotPlayInfoObjList != null) {
            userCanNotPlayInfoObjList = null;
        }

        super.finalize();
    }
}
