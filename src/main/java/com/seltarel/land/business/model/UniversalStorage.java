/*
 * Keeps one boolean flag and saves it as Gson JSON in a ".txt" file named after objKey in the
 * official directory. init loads the flag. When the stored text cannot be parsed, init falls back
 * to false and rewrites the file. setGiveCalendar changes only the in-memory value, so callers
 * must call writeFile to keep it. A failed write is logged at level "3" and shown to the user as a
 * confirmation tip.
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

public class UniversalStorage extends BusinessModelBase {

    public static final String objKey = "UniversalStorage";

    /**
     * Stays false until init reads a stored true.
     */
    protected boolean isGiveCalendar = false;

    public void init() {
        //从文件中读取
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + UniversalStorage.objKey + ".txt");
        if (fileTool.read()) {
            String text = fileTool.getFileContent();
            // An unreadable or empty file leaves the current value untouched and writes nothing.
            if (SystemTool.isEmpty(text)) {
                return;
            }
            try {
                Gson gson = new Gson();
                UniversalStorage thisBusiness = gson.fromJson(text,this.getClass());
                isGiveCalendar = thisBusiness.isGiveCalendar();
            } catch (Exception e) {
                // Resetting before writeFile makes the rewritten file hold false.
                isGiveCalendar = false;
                writeFile();
            }
        }
    }

    /**
     * synchronized, so two callers cannot interleave building and writing the file.
     */
    public synchronized void writeFile() {
        Gson gson = new Gson();
        String data = gson.toJson(this);
        //写文件
        FileTool fileTool = new FileTool();
        fileTool.setFileContent(data);

        try {
            fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + UniversalStorage.objKey + ".txt");
            fileTool.write();
        } catch (Exception e) {
            e.printStackTrace();
            String soyRecord = "新增存储app修改信息类错误";
            String sourcePlace = "SoftInfo";
            String functionName = "writeFile";
            // The failure is logged first with level "3", then the user is told through the tips
            // page.
            LogManagement logUtil = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            logUtil.LogPrintln(sourcePlace,functionName,this.getKey(),"3",soyRecord);

            //UI上应该给予提示
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            // Text and button label must be set before showSureTipsPage, which displays them;
            // clearPopupInfo runs only after the page is shown.
            tipsManage.setTipsInfo(soyRecord);
            tipsManage.setSureText("立即反馈");
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
        }
    }

    public boolean isGiveCalendar() {
        return isGiveCalendar;
    }

    public void setGiveCalendar(boolean giveCalendar) {
        isGiveCalendar = giveCalendar;
    }
}
