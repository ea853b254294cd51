/*
 * Tracks an update error count and the time of the last update, saves both as Gson JSON in a file
 * named after objKey, and turns them into a cooldown. init and writeFile follow the same read,
 * reset-on-parse-failure and report-on-write-failure pattern as the other stored records.
 * getCoolTime grows the wait by baseTime seconds per error, up to maxTime, and subtracts the time
 * since lastUpdate.
 */
package com.seltarel.land.business.model;

import com.google.gson.Gson;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.FileTool;
import com.seltarel.land.frame.iteration.tools.LogManagement;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class UpdateErrRecord extends BusinessModelBase {

    public static final String objKey = "UpdateErrRecord";
    /**
     * Seconds of cooldown added per recorded error.
     */
    public static final int baseTime = 2;
    /**
     * Upper limit, in seconds, on the cooldown before elapsed time is subtracted.
     */
    public static final int maxTime = 30;

    protected int errorCount = 0;
    /**
     * Compared with currentTimeMillis()/1000 in getCoolTime, so it is held in seconds.
     */
    protected long lastUpdate = 0;

    public void init() {
        //从文件中读取
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + UpdateErrRecord.objKey);
        if (fileTool.read()) {
            String text = fileTool.getFileContent();
            if (SystemTool.isEmpty(text)) {
                return;
            }
            try {
                Gson gson = new Gson();
                UpdateErrRecord thisBusiness = gson.fromJson(text, this.getClass());
                errorCount = thisBusiness.getErrorCount();
                lastUpdate = thisBusiness.getLastUpdate();
            } catch (Exception e) {
                // Zero for both values makes getCoolTime non-positive, so no cooldown applies
                // after a corrupt file.
                lastUpdate = 0;
                errorCount = 0;
                writeFile();
            }
        }
    }

    public synchronized void writeFile() {
        Gson gson = new Gson();
        String data = gson.toJson(this);
        //写文件
        FileTool fileTool = new FileTool();
        fileTool.setFileContent(data);

        try {
            fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + UpdateErrRecord.objKey);
            fileTool.write();
        } catch (Exception e) {
            e.printStackTrace();
            String soyRecord = "新增存储app修改信息类错误";
            String sourcePlace = "UpdateErrRecord";
            String functionName = "writeFile";
            LogManagement logUtil = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            logUtil.LogPrintln(sourcePlace, functionName, this.getKey(), "3", soyRecord);

            //UI上应该给予提示
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo(soyRecord);
            tipsManage.setSureText("立即反馈");
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
        }
    }

    /**
     * Returns the seconds still to wait; zero or negative means the cooldown is over. Example:
     * errorCount 5 gives 5*2=10 seconds; if lastUpdate was 4 seconds ago, the result is 10-4=6.
     * errorCount 20 gives 40, which is capped to 30. With errorCount 0 the result is never
     * positive.
     */
    public long getCoolTime() {
        //现在
        long now = SystemTool.currentTimeMillis() / 1000;
        //out,秒
        int out = errorCount * baseTime;
        if (out > maxTime) {
            out = maxTime;
        }
        //已消耗
        long consume = now - lastUpdate;
        //还要的时间，
        long need = out - consume;
        return need;
    }


    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
