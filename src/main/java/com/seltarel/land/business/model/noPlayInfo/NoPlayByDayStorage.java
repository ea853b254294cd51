package com.seltarel.land.business.model.noPlayInfo;

import com.google.gson.Gson;
import com.seltarel.land.business.LocalFileInfo;
import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.FileTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

/**
 * 按天记录的不可玩任务：当天当前用户记录过的任务，保存在正式目录的NoPlayByDayStorage文件中
 */
public class NoPlayByDayStorage extends BusinessModelBase {
    public static final String objKey = "NoPlayByDayStorage";

    protected String date = "";
    protected String userID = "";
    protected ArrayList<NoPlayStorageInfo> noPlayStorageInfoObjList = new ArrayList<>();

    /**
     * Reads the saved file; a missing or unparsable file gives an empty storage.
     */
    public static NoPlayByDayStorage createNoPlayByDayStorage() {
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(getFilePath());
        if (fileTool.read()) {
            String text = fileTool.getFileContent();
            if (!SystemTool.isEmpty(text)) {
                try {
                    NoPlayByDayStorage obj = new Gson().fromJson(text, NoPlayByDayStorage.class);
                    if (obj != null && obj.noPlayStorageInfoObjList != null) {
                        return obj;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return new NoPlayByDayStorage();
    }

    protected static String getFilePath() {
        return EnvironmentTool.getInstance().getOfficialDir() + "/" + LocalFileInfo.NO_PLAY_BY_DAY_STORAGE;
    }

    /**
     * Records taskObjKey as not playable today with errorKey; a key already recorded keeps its
     * first record.
     */
    public synchronized void addNoPlay(String taskObjKey, String errorKey) {
        if (SystemTool.isEmpty(taskObjKey)) {
            return;
        }
        checkDay();
        if (getNoPlayInfo(taskObjKey) != null) {
            return;
        }
        NoPlayStorageInfo info = new NoPlayStorageInfo();
        info.setTaskObjKey(taskObjKey);
        info.setErrorKey(errorKey);
        info.setRecordTime(SystemTool.currentTimeMillis() / 1000);
        noPlayStorageInfoObjList.add(info);
        writeFile();
    }

    /**
     * Returns today's record for the current user, or null.
     */
    public synchronized NoPlayStorageInfo getNoPlayInfo(String taskObjKey) {
        checkDay();
        for (NoPlayStorageInfo info : noPlayStorageInfoObjList) {
            if (info.getTaskObjKey().equals(taskObjKey)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Records of another day or another user are dropped.
     */
    protected void checkDay() {
        String day = SystemTool.timeSecendToString(SystemTool.currentTimeMillis() / 1000, "yyMMdd");
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        String nowUserID = mediaInfoManage.getUserID();
        if (!day.equals(date) || !nowUserID.equals(userID)) {
            date = day;
            userID = nowUserID;
            if (!noPlayStorageInfoObjList.isEmpty()) {
                noPlayStorageInfoObjList.clear();
                writeFile();
            }
        }
    }

    public synchronized void writeFile() {
        Gson gson = new Gson();
        String data = gson.toJson(this);
        FileTool fileTool = new FileTool();
        fileTool.setFileContent(data);

        try {
            fileTool.setFilePath(getFilePath());
            fileTool.write();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
