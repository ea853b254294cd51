/*
 * Describes one HTTP request and the state of its result: the URL, the method, the parameter map,
 * where the response goes (memory or a file path), and the key callers use to match results.
 * HttpManagement fills one instance per request and sets the synchronous flag, which startRequst
 * reads to pick a path. The buffer, size, progress and status fields are plain holders with no
 * logic of their own.
 */
package com.frame.appTest.frame.iteration.tools.http;

import java.io.File;
import java.util.Map;

public class HttpInfo
{
    /**
     * These are the storage-mode values Download passes: memory keeps the data in memory, while
     * disk mode uses the storage address.
     */
    public static String Memory_storage = "MEMORY_STORAGE";
    public static String Hard_disk_storage = "HARD_DISK_STORAGE";
    /**
     * These are the request-mode values. The download wrappers in Download always pass GET.
     */
    public static String Request_mode_get ="GET";
    public static String Request_mode_post ="POST";

    /**
     * These are status values for m_DownloadStatus. That field starts as an empty string, so it
     * matches none of them until it is set.
     */
    public static String HttpInfo_Downloading = "HTTPINFO_DOWNLOADING";//正在下载
    public static String HttpInfo_Finish = "HTTPINFO_FINISH";//下载成功
    public static String  HttpInfo_Fail= "HTTPINFO_FAIL";//下载失败
    public static String  HttpInfo_Waiting= "HTTPINFO_WAITING";
    //网络请求路径
    private String m_HttpPath;

    //请求参数表,键值对
    private Map<String,String> m_Parameter;

    //请求参数的长度
    private int m_ParameterLen;

    //网络请求方式，GET/POST
    private String m_RequestMode;

    //返回数据存储方式，分为内存模式和硬盘模式两种
    private String m_StorageMode;

    //存储路径
    private String m_StorageAddress;

    //用于存储结果，标识用户自定义对象
    private String m_Key;

    //字节缓存
    private byte[] BUFF;

    //数据总大小
    private int m_FileSize;
    //进度
    private int Progress;
    //当前的下载状态
    private String m_DownloadStatus = "";
    //是否为同步请求
    private boolean m_bIsSynRequest;
    public HttpInfo()
    {

    }
    /**
     * HttpManagement sets this to true in beganSynRequst and to false in beganAsynRequst, and
     * startRequst branches on it.
     */
    public void setIsSynRequest(boolean bFlag)
    {
        m_bIsSynRequest = bFlag;
    }
    public boolean getIsSynRequest()
    {
        return m_bIsSynRequest;
    }

    public String getHttpPath() {
        return m_HttpPath;
    }

    public void setHttpPath(String httpPath) {
        this.m_HttpPath = httpPath;
    }

    /**
     * Returns the caller's map itself, so changes made through it are visible to every holder.
     */
    public Map<String, String> getM_Parameter() {
        return m_Parameter;
    }

    public void setParameter(Map<String, String> parameter) {
        this.m_Parameter = parameter;
    }

    public int getParameterLen() {
        return m_ParameterLen;
    }

    public void setParameterLen(int parameterLen) {
        this.m_ParameterLen = parameterLen;
    }

    public String getKey() {
        return m_Key;
    }

    public void setKey(String key) {
        this.m_Key = key;
    }

    public String getRequestMode() {
        return m_RequestMode;
    }

    public void setRequestMode(String requestMode) {
        this.m_RequestMode = requestMode;
    }
    public String getStorageMode() {
        return m_StorageMode;
    }

    public void setStorageMode(String storageMode) {
        this.m_StorageMode = storageMode;
    }

    public String getStorageAddress() {
        return m_StorageAddress;
    }

    /**
     * Returns the last element of the storage address, for example "a.bin" for "/data/x/a.bin".
     * new File(null) throws, so memory-mode requests, whose address is null, must not call this.
     */
    public String getFileName()
    {
        return new File(m_StorageAddress).getName();
    }

    /**
     * Returns the parent path, for example "/data/x" for "/data/x/a.bin", or null when the address
     * has no directory part such as a bare "a.bin".
     */
    public String getFileDir()
    {
        return (new File(m_StorageAddress).getParent());
    }

    public void setStorageAddress(String storageAddress) {
        this.m_StorageAddress = storageAddress;
    }

    public byte[] getBUFF() {
        return BUFF;
    }

    /**
     * Keeps the array reference as given, so later writes to that array show through getBUFF.
     */
    public void setBUFF(byte[] buff) {
        BUFF = buff;
    }

    public int getFileSize() {
        return m_FileSize;
    }

    public void setFileSize(int fileSize) {
        this.m_FileSize = fileSize;
    }

    public int getProgress() {
        return Progress;
    }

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
