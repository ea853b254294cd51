/*
 * Writes UI error and debug entries to logcat and to an append-only file. LogPrintln stamps the
 * current time, has Log format the entry, and picks the logcat level from the severity. It then
 * appends the text through write, which opens the file stream once and reuses it. The most recent
 * formatted entry is kept in memory for getLastError.
 */
package com.frame.appTest.ui.iteration.bussiness;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.FileTool;
import com.frame.appTest.frame.iteration.tools.Log;
import com.frame.appTest.frame.iteration.tools.SystemTool;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

public class UILogManagement extends BussinessBase {
    private String m_LogFilePath;
    protected String logArray;
    /**
     * Opened lazily on the first write and reused afterwards, so later path changes do not
     * redirect output.
     */
    private FileOutputStream fileOs;

    // 文件日志开关
    private static boolean isOpenFileLog = true;
    private static String filePath="uierror.log";
    // 总开关
    private static boolean isOpenLog = true;

    //打印日志
    public void LogPrintln(String className,String method,String key,String severity,String cause){
        // The path is rebuilt on every call, which overrides any value given to setM_LogFilePath.
        m_LogFilePath = EnvironmentTool.getInstance().getOfficialDir() + "/" +filePath;
        //获取系统时间
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = format.format(time);
        //生成日志文本
        Log log = new Log();
        logArray = log.LogPrintln(severity, className, method, key, date, cause);
        if(isOpenLog){
            // Severity "1" and "2" are logged as errors under different tags; any other value,
            // such as "3" from MessageManager, is logged as a warning.
            if (severity.equals("1")){
                android.util.Log.e("严重错误：", logArray);
            }else if (severity.equals("2")){
                android.util.Log.e("业务逻辑错误：", logArray);
            }else{
                android.util.Log.w("调试信息：", logArray);
            }
        }
        if(isOpenFileLog){
            writeLog(logArray);
        }
    }

    //获取最后一条日志
    public String getLastError(){
        m_LogFilePath = EnvironmentTool.getInstance().getOfficialDir() + "/" +filePath;
        if (logArray != null&&!logArray.isEmpty()){
            return logArray;
        }else {
            return "";
        }

    }

    /**
     * 写入日志
     * @param StringArray
     * @return
     */
    private boolean writeLog(String StringArray){
        return write(m_LogFilePath,StringArray);
    }

    /**
     * 写入文件
     *
     * @param path       文件路径
     * @param StringArray  写入字节
     * @return
     */
    private boolean write(String path, String StringArray) {
        // On the first call the file is created if absent and then opened in append mode, so
        // entries from earlier runs are kept.
        if (fileOs == null) {
            File mFile = new File(path);
            try {
                if(!mFile.exists()||mFile.isDirectory()){
                    mFile.createNewFile();
                }
            } catch (Exception e) {
                SystemTool.LogException(e);
                return false;
            }
            //追加写入日志
            try {
                fileOs = new FileOutputStream(mFile, true);
                fileOs.write(StringArray.getBytes());
            } catch (Exception e) {
                SystemTool.LogException(e);
                return false;
            }
        } else {
            try {
                fileOs.write(StringArray.getBytes());
            } catch (Exception e) {
                SystemTool.LogException(e);
                return false;
            }
        }
        return false;
    }

    /**
     * 读日志
     * @return String
     */
    private String readLastLog(){
        if (null!=m_LogFilePath && !m_LogFilePath.isEmpty())
        {
            FileTool tool=new FileTool();
            tool.setFilePath(m_LogFilePath);
            tool.read();
            return tool.getFileContent();
        }

        System.out.println("路径为空");
        return "";
    }

    public String getM_LogFilePath() {
        return m_LogFilePath;
    }

    public void setM_LogFilePath(String m_LogFilePath) {
        this.m_LogFilePath = m_LogFilePath;
    }

}
