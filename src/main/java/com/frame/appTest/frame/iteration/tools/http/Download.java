/*
 * Thin GET wrappers over HttpManagement that send no parameters and choose memory or disk storage
 * and the synchronous or queued asynchronous path. The synchronous calls return null when no slot
 * is free. The asynchronous calls deliver results to the given listener along with pParam.
 */
package com.frame.appTest.frame.iteration.tools.http;

public class Download extends HttpManagement
{
    //设置当前正在下载的个数
    public void setNumber(int number)
    {
        // Overwrites the running-request count that startRequst compares with the slot limit.
        setM_number(number);
    }

    //内存方式下载,同步下载
    public HttpInfo beganSynDowload(String httpPath,String key)
    {
        return beganSynRequst(httpPath , HttpInfo.Memory_storage,key,HttpInfo.Request_mode_get,null,0,null,null,null);
    }

    //内存方式下载,异步下载
    public void beganAsynDowload(String httpPath,String key, HttpListener pHttpListener, Object pParam)
    {
        beganAsynRequst(httpPath, HttpInfo.Memory_storage,key,HttpInfo.Request_mode_get,null,0,null,pHttpListener,pParam);
    }

    //文件方式下载,同步下载
    public HttpInfo beganSyncDowload(String httpPath,String key,String storageAddress)
    {
        return beganSynRequst(httpPath,HttpInfo.Hard_disk_storage,key,HttpInfo.Request_mode_get,null,0,storageAddress,null,null);
    }

    //文件方式下载,异步下载
    public void beganAsynDowload(String httpPath, String key, String storageAddress, HttpListener pHttpListener, Object pParam)
    {
        beganAsynRequst(httpPath,HttpInfo.Hard_disk_storage,key,HttpInfo.Request_mode_get,null,0,storageAddress,pHttpListener,pParam);
    }
}
