/*
 * Formats error and debug entries through Log, prints each with SystemTool.LogWarn under a
 * severity label, and appends it to uierror.log in EnvironmentTool's official directory.
 * LogPrintln rebuilds the path on every call and keeps the latest entry for getLastError. It opens
 * one append stream on first use and keeps it for later writes. The static switches turn console
 * or file output off for all instances.
 */
package com.frame.abs.ui.iteration.bussiness;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.FileTool;
import com.frame.abs.frame.iteration.tools.Log;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

public class UILogManagement extends BussinessBase {

    private static String filePath = "uierror.log";
    private static boolean isOpenFileLog = true;
    private static boolean isOpenLog = true;

    //1:严重错误
    //2:业务逻辑错误
    //其他:调试信息
    public void LogPrintln(String className, String methodName, String objId, String lev, String msg){
        // Any path set through setM_LogFilePath is overwritten here. Once the stream is open,
        // later path changes no longer affect where entries are written.
        m_LogFilePath = EnvironmentTool.getInstance().getOfficialDir() + "/" + filePath;
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str_time = format.format(time);
        Log log = new Log();
        String logStr = log.LogPrintln(lev, className, methodName, objId, str_time, msg);
        // Only the latest entry is kept; getLastError returns it, or "" when there is none.
        logArray = logStr;
        if(isOpenLog) {
            // lev must not be null, or equals throws. Any value other than "1" or "2", such as
            // MessageManager's "3", is labelled debug information.
            if (lev.equals("1")) {
                SystemTool.LogWarn("严重错误：" + logStr);
            } else if (lev.equals("2")) {
                SystemTool.LogWarn("业务逻辑错误：" + logStr);
            } else {
                SystemTool.LogWarn("调试信息：" + logStr);
            }
        }
        if(isOpenFileLog){
            writeLog(logStr);
        }
    }

    public String getLastError(){
        m_LogFilePath = EnvironmentTool.getInstance().getOfficialDir() + "/" + filePath;
        return logArray != null && !logArray.isEmpty() ? logArray : "";
    }
    private FileOutputStream fileOs;
    private String m_LogFilePath;

    protected String logArray;

    private boolean writeLog(String logStr){
        return write(m_LogFilePath, logStr);
    }

    private boolean write(String filePath, String logStr) {
        // The first write opens the file in append mode and keeps the stream. Exceptions are
        // swallowed, so a failed open leaves fileOs null, and the next call tries to open it
        // again.
        if(fileOs == null) {
            File resFile = new File(filePath);
            try {
                if (!resFile.exists() || resFile.isDirectory()) {//文件不存在时创建
                    resFile.createNewFile();
                }
                fileOs = new FileOutputStream(resFile, true);
                fileOs.write(logStr.getBytes());
            } catch (Exception e) {

            }
        }else{
            try {
                fileOs.write(logStr.getBytes());
            } catch (Exception e) {

            }
        }
        return false;
    }

    private String readLastLog(){
        String fileContent = "";
        if (m_LogFilePath == null || m_LogFilePath.isEmpty()) {
            System.out.println("路径为空");
        } else {
            FileTool fileTool = new FileTool();
            fileTool.setFilePath(m_LogFilePath);
            fileTool.read();
            fileContent = fileTool.getFileContent();
        }
        return fileContent;
    }

    public String getM_LogFilePath() {
        return m_LogFilePath;
    }

    public void setM_LogFilePath(String m_LogFilePath) {
        this.m_LogFilePath = m_LogFilePath;
    }
}
