/*
 * Builds a timestamped log line through Log, keeps it as the latest entry, and, while
 * SystemTool.isOpenLog is set, prints it with a severity label and appends it to error.log in the
 * official directory. LogPrintln rebuilds m_LogFilePath on each call before writeLog reads it. The
 * output stream is opened on the first write and reused for every later write.
 */
package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

public class LogManagement extends ToolsObjectBase {
	/**
	 * Holds only the most recent formatted entry; each LogPrintln call replaces it, and
	 * getLastError returns it.
	 */
	protected String logArray;
	private String m_LogFilePath;
	private static String filePath = "error.log";
	private FileOutputStream fileOs;

	public void LogPrintln(String className, String methodName, String objId, String lev, String ex) {
		m_LogFilePath = EnvironmentTool.getInstance().getOfficialDir() + "/" + filePath;
		// 记录日志同时记录时间
		long time = System.currentTimeMillis();
		// Times are formatted to the second, so 24-hour output looks like 2000-01-31 13:05:09 in
		// pattern terms.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String str_time = format.format(Long.valueOf(time));
		// 返回日志内容和打印
		Log log = new Log();
		String logStr = log.LogPrintln(lev, className, methodName, objId, str_time, ex);

		logArray = logStr;
		if (SystemTool.isOpenLog) {
			// Level "1" gets the severe-error label, "2" the business-logic label, and any other
			// value the debug label; lev must not be null because equals is called on it.
			if (lev.equals("1")) {
				SystemTool.LogWarn("严重错误：" + logStr);
			} else if (lev.equals("2")) {
				SystemTool.LogWarn("业务逻辑错误：" + logStr);
			} else {
				SystemTool.LogWarn("调试信息：" + logStr);
			}
		}
		// 写入文件
		if (SystemTool.isOpenLog) {
			writeLog(logStr);
		}
	}

	/**
	 * 获取最后一条日志
	 */
	public String getLastError() {
		m_LogFilePath = EnvironmentTool.getInstance().getOfficialDir() + "/" + filePath;
		if (logArray != null && !logArray.isEmpty()) {
			return logArray;
		} else {
			return "";
		}
	}

	/**
	 * 写日志
	 * 
	 * @param logStr
	 */
	private boolean writeLog(String logStr) {
		return write(m_LogFilePath, logStr);
	}

	/**
	 * On the first call it creates the file if absent and opens it in append mode; fileOs then
	 * stays open, so later calls keep writing to that first file even if a different path is
	 * passed. Exceptions are swallowed and false is returned whatever happens.
	 */
	private boolean write(String filePath, String logStr) {
		if (fileOs == null) {
			File resFile = new File(filePath);
			try {
				if (!resFile.exists() || resFile.isDirectory()) {
					resFile.createNewFile();
				}
			} catch (Exception e) {
			}
			try {
				fileOs = new FileOutputStream(resFile, true);
				fileOs.write(logStr.getBytes());

			} catch (Exception e) {
			}
		} else {
			try {
				fileOs.write(logStr.getBytes());

			} catch (Exception e) {
			}
		}
		return false;
	}

	/**
	 * 读取上次的日志
	 */
	private String readLastLog() {
		// Reads the whole file at m_LogFilePath through FileTool; with no path set it prints a
		// notice and returns an empty string.
		String fileContent = null;
		if (m_LogFilePath != null && !m_LogFilePath.isEmpty()) {
			FileTool fileTool = new FileTool();
			fileTool.setFilePath(m_LogFilePath);
			fileTool.read();
			fileContent = fileTool.getFileContent();
		} else {
			System.out.println("路径为空");
			fileContent = "";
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
