/*
 * Formats log entries and optionally sends them to Android logcat and to an append-only file.
 * LogPrintln timestamps each entry, formats it through the Log tool and keeps it as the latest
 * entry for getLastError. When isOpenLog is set, the entry goes to logcat by level; when
 * isOpenFileLog is set, it is appended to uierror.log in the official directory. Both static
 * switches start false and no method here sets them, so by default entries are only kept in
 * memory.
 */
package com.seltarel.land.ui.iteration.bussiness;

import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.FileTool;
import com.seltarel.land.frame.iteration.tools.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

/**
 * 日志管理器
 */
public class UILogManagement extends BussinessBase {
    //日志文件路径
    private static String filePath="uierror.log";
    //是否输出log
    private static boolean isOpenLog=false;
    //是否输出文件
    private static boolean isOpenFileLog=false;

    //文件输出流
    private FileOutputStream fileOs;
    //日志路径
    private String m_LogFilePath;
    public UILogManagement() { }

    /**
     * Holds only the most recent formatted entry; each LogPrintln call overwrites it.
     */
    protected String logArray;

    /**
     * 输出日志
     * 1、严重错误 e
     * 2、业务逻辑错误 e
     * 其他、调试信息 w
     */
    public void LogPrintln(String szClassName,String method,String szKey,String level,String logMsg){
        // Rebuilt on every call, so a path set through setM_LogFilePath is replaced by the next
        // log.
        m_LogFilePath = EnvironmentTool.getInstance().getOfficialDir() + "/" + filePath;
        long ts = System.currentTimeMillis();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date_str = sdf.format(ts);

        //终端输出
        String msg = "";
        String strTemp="";
        Log tool = new Log();
        strTemp = tool.LogPrintln(level,szClassName,method, szKey, date_str ,logMsg);
        logArray =strTemp;
        if(isOpenLog){
            // Levels "1" and "2" go to error output with the label as tag; any other level string
            // goes to warning output.
            if(level.equals("1")){
                msg = "严重错误：";
                android.util.Log.e(msg,strTemp);
            }else if(level.equals("2")){
                msg = "业务逻辑错误：";
                android.util.Log.e(msg,strTemp);
            }else{
                msg = "调试信息：";
                android.util.Log.w(msg,strTemp);
            }
        }

        //文件输出
        if(isOpenFileLog)
            writeLog(strTemp);
    }

    /**
     * 获取最后一条日志
     * @return String 最后一条日志，没有时为空串
     */
    public String getLastError()
    {
        m_LogFilePath = EnvironmentTool.getInstance().getOfficialDir() + "/" + filePath;

        if(logArray == null || logArray.isEmpty())
            return "";

        return logArray;
    }

    /**
     * 写日志文件
     * @param log_str String 输出内容
     * @return  boolean  write的结果
     */
    private boolean writeLog(String log_str){
        //写文件操作
        boolean ret = write(m_LogFilePath,log_str);

        return ret;
    }

    /**
     * 以追加方式写文件内容
     * @param path
     * @param str
     * @return boolean  总是false
     */
    private boolean write(String path,String str){

        // The stream is opened lazily on the first write in append mode, then kept open and
        // reused, even if m_LogFilePath later changes.
        if (fileOs == null) {
            File file = new File(path);
            try {
                // Creates the file if it is missing, so the append stream opens on an existing
                // file.
                if (!file.exists() || file.isDirectory()) {
                    file.createNewFile();
                }
                fileOs = new FileOutputStream(file, true);
                // No line separator is added here, and the bytes use the platform default charset.
                fileOs.write(str.getBytes());
                return false;
            } catch (Exception e) {
            }
        } else {
            try {
                fileOs.write(str.getBytes());
            } catch (Exception e) {
            }
        }
        return false;
    }

    /***
     * 读取日志文件内容
     * @return String 文件内容
     */
    private String readLastLog(){
        // Only reads back the file; without a path it prints a notice and returns an empty string.
        if(m_LogFilePath == null || m_LogFilePath.isEmpty())
        {
            System.out.println("路径为空");
            return "";
        }
        FileTool file = new FileTool();
        file.setFilePath(m_LogFilePath);
        file.read();
        return file.getFileContent();

    }


    public String getM_LogFilePath() {
        return m_LogFilePath;
    }

    public void setM_LogFilePath(String m_LogFilePath) {
        this.m_LogFilePath = m_LogFilePath;
    }
}
