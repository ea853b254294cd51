package com.seltarel.land.business.model.installRecordManage;

import com.google.gson.Gson;
import com.seltarel.land.business.LocalFileInfo;
import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.FileTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 任务安装记录：任务key+包名到安装时间(秒)，保存在正式目录的InstallRecordV2.txt中
 */
public class InstallRecordManage extends BusinessModelBase {
    public static final String objKey = "InstallRecordManage";

    protected HashMap<String, Long> installRecordList = new HashMap<>();

    /**
     * Reads the saved file; a missing or unparsable file gives an empty record.
     */
    public static InstallRecordManage creatObj() {
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(getFilePath());
        if (fileTool.read()) {
            String text = fileTool.getFileContent();
            if (!SystemTool.isEmpty(text)) {
                try {
                    InstallRecordManage obj = new Gson().fromJson(text, InstallRecordManage.class);
                    if (obj != null && obj.installRecordList != null) {
                        return obj;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return new InstallRecordManage();
    }

    protected static String getFilePath() {
        return EnvironmentTool.getInstance().getOfficialDir() + "/" + LocalFileInfo.INSTALL_RECORD;
    }

    protected String getRecordKey(String taskObjKey, String packageName) {
        return taskObjKey + "_" + packageName;
    }

    /**
     * Records now as the install time of packageName for the task; a new install replaces the old
     * time.
     */
    public synchronized void addPackageName(String taskObjKey, String packageName) {
        if (SystemTool.isEmpty(packageName)) {
            return;
        }
        installRecordList.put(getRecordKey(taskObjKey, packageName), SystemTool.currentTimeMillis() / 1000);
        writeFile();
    }

    /**
     * True when there is no record for the package and task, or it was made day or more calendar
     * days ago (day 1: any day before today).
     */
    public synchronized boolean isExpire(int day, String packageName, String taskObjKey) {
        Long time = installRecordList.get(getRecordKey(taskObjKey, packageName));
        if (time == null) {
            return true;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(SystemTool.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1 - day);
        return time * 1000 < calendar.getTimeInMillis();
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
