/*
 * Mutable record for one HTTP request and its result. When a request is queued, HttpManagement
 * fills in the path, request mode, parameters, key, storage mode, storage address and sync flag.
 * It marks a synchronous request that could not start with HttpInfo_Fail. Request mode and storage
 * mode hold the string constants declared here, and the download status holds one of the HttpInfo_
 * constants, or null until one is set.
 */
package com.frame.abs.frame.iteration.tools.http;

import java.io.File;
import java.util.Map;

public class HttpInfo {
	/**
	 * 交互的路径
	 */
	private String  	m_HttpPath;
	
	/**
	 * 请求方式 : 参考 Request_mode_get
	 */
	private String 		m_RequestMode;
	
	/**
	 * Download and DownloadQueue pass this mode for every request they make; neither of them uses
	 * the POST constant.
	 */
	public static String Request_mode_get = "GET";
	
	public static String Request_mode_post = "POST";
	
	/**
	 * 参数
	 */
	private Map<String,String> 	m_Parameter;
	
	/**
	 * Copied from the callers' paramterLen argument; the download helpers pass 0.
	 */
	private int m_ParameterLen;
	
	/**
	 * 唯一标识
	 */
	private String 		m_Key;
	
	/**
	 * 下载数据后，存储的格式 定义在 Memory_storage
	 */
	private String 		m_StorageMode;
	
	/**
	 * 数据存储在内存中
	 */
	public static String Memory_storage = "MEMORY_STORAGE";
	
	/**
	 * 数据存储在硬盘中
	 */
	public static String Hard_disk_storage = "HARD_DISK_STORAGE";

	/**
	 * Status values for m_DownloadStatus; HttpManagement sets HttpInfo_Fail on a synchronous
	 * request that was not started.
	 */
	public static String HttpInfo_Finish = "HTTPINFO_FINISH";
	
	public static String HttpInfo_Fail = "HTTPINFO_FAIL";
	
	public static String HttpInfo_Downloading = "HTTPINFO_DOWNLOADING";
	
	public static String HttpInfo_Waiting = "HTTPINFO_WAITING";
	/**
	 * 下载文件存储的路径
	 */
	private String 		m_StorageAddress;
	
	/**
	 * 数据缓冲区
	 */
	private byte[]		BUFF;
	
	private int m_FileSize;
	
	private int Progress;
	
	private String m_DownloadStatus;
	
	/**
	 * 是否同步请求
	 */
	private boolean     m_bIsSynRequest;
	
	
	/**
	 * A new object has null strings, a null map and buffer, zero size and progress, and the sync
	 * flag false.
	 */
	public HttpInfo() {
		
	}
	
	/**
	 * startRequst reads this flag to choose between the blocking and the queued HttpRequst call.
	 */
	public void setIsSynRequest(boolean bIsSynRequest) {
		m_bIsSynRequest = bIsSynRequest;
	}
	
	public boolean getIsSynRequest() {
		return m_bIsSynRequest;
	}
	
	/*
	 * @return 返回交互的路径
	 */
	public String getHttpPath() {
		return m_HttpPath;
	}
	
	/**
	 * 设置交互的路径
	 * @param m_HttpPath
	 */
	public void setHttpPath(String m_HttpPath) {
		this.m_HttpPath = m_HttpPath;
	}
	
	/**
	 * @return 返回参数
	 */
	public Map<String,String> getM_Parameter() {
		return m_Parameter;
	}
	
	/**
	 * 设置参数
	 * @param m_Parameter
	 */
	public void setParameter(Map<String,String> m_Parameter) {
		this.m_Parameter = m_Parameter;
	}
	
	public int getParameterLen() {
		return m_ParameterLen;
	}
	
	public void setParameterLen(int m_ParameterLen) {
		this.m_ParameterLen = m_ParameterLen;
	}
	
	/**
	 * 请求的唯一标识
	 * @return
	 */
	public String getKey() {
		return m_Key;
	}
	
	/**
	 * 设置请求的唯一标识
	 * @param m_Key
	 */
	public void setKey(String m_Key) {
		this.m_Key = m_Key;
	}
	
	/**
	 * @return 请求的方式
	 */
	public String getRequestMode() {
		return m_RequestMode;
	}
	
	/**
	 * 设置请求的方式
	 * @param m_RequestMode
	 */
	public void setRequestMode(String m_RequestMode) {
		this.m_RequestMode = m_RequestMode;
	}
	
	/**
	 * @return 存储的格式
	 */
	public String getStorageMode() {
		return m_StorageMode;
	}
	
	/**
	 * 存储的格式
	 * @param m_StorageMode
	 */
	public void setStorageMode(String m_StorageMode) {
		this.m_StorageMode = m_StorageMode;
	}
	
	/**
	 * @return 储存的地址
	 */
	public String getStorageAddress() {
		return m_StorageAddress;
	}
	
	/**
	 * Name part of the storage address: "/sdcard/app/a.apk" gives "a.apk". A null address, as in
	 * memory-storage requests, makes new File throw NullPointerException.
	 */
	public String getFileName() {
		File file = new File(m_StorageAddress);
		return file.getName();
	}
	
	/**
	 * Parent part of the same path, "/sdcard/app" in the example above, or null when the address
	 * has no directory part, as in "a.apk".
	 */
	public String getFileDir() {
		File file = new File(m_StorageAddress);
		return file.getParent();
	}
	/**
	 * 设置储存的地址
	 * @param m_StorageAddress
	 */
	public void setStorageAddress(String m_StorageAddress) {
		this.m_StorageAddress = m_StorageAddress;
	}
	
	/**
	 * 获取数据缓冲区
	 * @return
	 */
	public byte[] getBUFF() {
		return BUFF;
	}
	
	/**
	 * 设置数据缓冲区
	 * @param bUFF
	 */
	public void setBUFF(byte[] bUFF) {
		BUFF = bUFF;
	}
	
	/**
	 * 获取文件的大小
	 * @return
	 */
	public int getFileSize() {
		return m_FileSize;
	}
	
	/**
	 * 设置文件的大小
	 * @param fileSize
	 */
	public void setFileSize(int fileSize) {
		this.m_FileSize = fileSize;
	}
	
	/**
	 * 获取下载进度
	 * @return
	 */
	public int getProgress() {
		return Progress;
	}
	
	/**
	 * 设置当前下载进度
	 * @param progress
	 */
	public void setProgress(int progress) {
		Progress = progress;
	}
	
	public String getDownloadStatus() {
		return m_DownloadStatus;
	}
	
	public void setDownloadStatus(String downloadStatus) {
		this.m_DownloadStatus = downloadStatus;
	}
	
}
