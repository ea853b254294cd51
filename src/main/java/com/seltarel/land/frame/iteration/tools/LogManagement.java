package com.seltarel.land.frame.iteration.tools;

import com.seltarel.land.frame.base.ToolsObjectBase;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

/**
 * Formats a line through Log, sends it to logcat and appends it to error.log under the official
 * directory.
 */
public class LogManagement extends ToolsObjectBase {
    private static String filePath = "error.log";
    private String m_LogFilePath;

    private static boolean isOpenLog = true;
    private static boolean isOpenFileLog = true;
    private FileOutputStream fileOs;
    protected String logArray;

    public LogManagement() {
        super();
    }

    public void LogPrintln(String logFunc, String logType, String logLineNum, String logBelonging, String content){
        // The path is recomputed on every call. Only the first write opens the file, though, and
        // later calls reuse fileOs, so a changed path does not take effect.
        m_LogFilePath = EnvironmentTool.getInstance().getOfficialDir() + "/" + filePath;

        long timeStamp = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(timeStamp);
        Log tmp = new Log();

        String array = tmp.LogPrintln(logBelonging, logFunc, logType, logLineNum, date, content);
        // This is kept for getLastError, which returns only the most recent formatted line, not
        // the file's content.
        logArray = array;
        if(isOpenLog == true){
            // "1" and "2" are logged at error level with different tags. Any other value is logged
            // at warn level.
            if(logBelonging.equals("1")) {
                android.util.Log.e("严重错误：", array);
            }else if(logBelonging.equals("2")){
                android.util.Log.e("业务逻辑错误：", array);
            }else{
                android.util.Log.w("调试信息：", array);
            }
        }

        if(isOpenFileLog == true) {
            writeLog(array);
        }
    }

    /**
     * Returns "" until something has been logged on this instance.
     */
    public String getLastError(){
        m_LogFilePath = EnvironmentTool.getInstance().getOfficialDir() + "/" + filePath;

        if(logArray == null){
            return "";
        } else if (logArray.isEmpty()) {
            return  "";
        }
        return logArray;
    }
    private boolean writeLog(String content){
        return write(m_LogFilePath, content);
    }

    private boolean write(String filePath, String content){

        // The stream is opened lazily in append mode and then stays open for this instance.
        // Content is written in the platform default charset, with no separator added here.
        if(fileOs == null) {
            File file = new File(filePath);

            try {
                if(!file.exists() || file.isDirectory()) {
                    file.createNewFile();
                }
            }catch (Exception e){
            }
            try {
                fileOs = new FileOutputStream(file, true);
                fileOs.write(content.getBytes());
            }catch (Exception e){
                return false;
            }
        }else {
            try {
                fileOs.write(content.getBytes());
            }catch (Exception e){
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }


    private String readLastLog(){
        if(m_LogFilePath == null || m_LogFilePath.isEmpty()) {
            System.out.println("路径为空");
            return "";
        }

        FileTool fileTool = new FileTool();
        fileTool.setFilePath(m_LogFilePath);
        fileTool.read();

        String txt = fileTool.getFileContent();

        return txt;
    }
    public String getM_LogFilePath() {
        return m_LogFilePath;
    }

    public void setM_LogFilePath(String m_LogFilePath) {
        this.m_LogFilePath = m_LogFilePath;
    }
}
