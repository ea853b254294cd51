/*
 * Carries one request's settings and outcome: path, parameters, key, GET or POST mode, memory or
 * disk storage and its address, the downloaded bytes, size, progress and status. Modes and status
 * are compared as the public String constants below. The class only stores values; getFileName and
 * getFileDir derive from the storage address.
 */
package com.seltarel.land.frame.iteration.tools.http;

import java.io.File;
import java.util.Map;

/**
 * Http 信息数据类
 * **/
public class HttpInfo {
    /**
     * 等待下载
     * */
    static public String HttpInfo_Waiting = "HTTPINFO_WAITING";
    /**
     * 下载中
     *
     * */
    static public String HttpInfo_Downloading  = "HTTPINFO_DOWNLOADING";
    /**
     * 下载完成
     * */
    static public String HttpInfo_Finish = "HTTPINFO_FINISH";
    /**
     * 下载错误
     * */
    static public String HttpInfo_Fail = "HTTPINFO_FAIL";
    /**
     * 内存存储
     * */
    static public String Memory_storage = "MEMORY_STORAGE";
    /**
     * 硬盘存储
     * */
    static public String Hard_disk_storage = "HARD_DISK_STORAGE";

    /**
     * Values for m_RequestMode, set through setRequestMode.
     */
    static public String Request_mode_get = "GET";

    static public String Request_mode_post = "POST";
    /**
     * 请求模式，同步或者异步
     * true 同步 false异步
     * **/
    private boolean m_bIsSynRequest = false;
    /**
     * 请求路径
     * **/
    private String m_HttpPath = null;

    /**
     * Request parameters; m_ParameterLen is set separately through setParameterLen and is not
     * derived from this map's size.
     */
    private Map<String,String> m_Parameter = null;
     /**
     * 请求参数数组长度
     * **/
    private int m_ParameterLen = 0;
    /**
     * 资源键值
     * **/
    private String m_Key = null;
    /**
     * 请求模式
     * **/
    private String m_RequestMode = null;
    /**
     * 存储模式
     * **/
    private String m_StorageMode = null;
    /**
     * 硬件存储位置
     * **/
    private String m_StorageAddress = null;
    /**
     *存储二进制流
     * **/
    private byte[] BUFF = null;
    /**
     * 文件大小
     * **/
    private int m_FileSize = 0;
    /**
     * 进度
     * **/
    private int Progress = 0;
    /**
     * 下载情况
     * **/
    private String m_DownloadStatus = null;
    /**
     * true marks a synchronous request; false, the default, marks an asynchronous one.
     */
    public void setIsSynRequest(boolean flag){this.m_bIsSynRequest = flag;}
    public boolean getIsSynRequest(){return  this.m_bIsSynRequest;}
    public String getHttpPath(){return this.m_HttpPath;}
    public void setHttpPath(String path){this.m_HttpPath = path;}
    public Map<String,String> getM_Parameter() {return m_Parameter; }
    public void setParameter(Map<String,String> parameter){this.m_Parameter = parameter;}
    public int getParameterLen(){return m_ParameterLen;}
    public void setParameterLen(int len){m_ParameterLen = len;}
    public String getKey(){return this.m_Key;}
    public void setKey(String key){this.m_Key = key;}
    public String getRequestMode(){return this.m_RequestMode;}
    public void setRequestMode(String mode){this.m_RequestMode = mode;}
    public String getStorageMode(){return this.m_StorageMode;}
    public void setStorageMode(String mode){this.m_StorageMode = mode;}
    public String getStorageAddress(){return this.m_StorageAddress;}

    /**
     * 获取文件名
     * @return
     */
    public String getFileName(){
        // Needs a storage address, since new File throws NullPointerException on null; for
        // /sdcard/down/a.zip it returns a.zip.
        File file = new File(this.m_StorageAddress);
        return file.getName();
    }

    /**
     * 获取文件目录
     * @return
     */
    public String getFileDir(){
        File file = new File(this.m_StorageAddress);
        // For /sdcard/down/a.zip this gives /sdcard/down; an address with no separator gives null
        // from getParent.
        return file.getParent();
    }

    public void setStorageAddress(String address){this.m_StorageAddress = address;}
    public byte[] getBUFF(){return BUFF;}
    /**
     * Stores the array reference as given, and getBUFF returns that same array, so changes made
     * through either side are shared.
     */
    public void setBUFF(byte[] buff){this.BUFF = buff;}
    public int getFileSize(){return this.m_FileSize;}
    /**
     * Size and progress are plain ints set by the caller; no setter checks ranges.
     */
    public void setFileSize(int fileSize){this.m_FileSize = fileSize;}
    public int getProgress(){return this.Progress;}
    public void setProgress(int progress){this.Progress = progress;}
    public String getDownloadStatus(){ return this.m_DownloadStatus;}
    public void setDownloadStatus(String status){this.m_DownloadStatus = status;}

}
