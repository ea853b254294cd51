package com.frame.appTest.frame.iteration.tools.http;

import okio.Buffer;

/**
 * Requests are GETs, kept in memory or written to disk as Download's are.
 */
public class DownloadQueue extends HttpManagement
{
    //Buffer方式下载,同步下载
    public Buffer bganSynDowloadBuffer(String httpPath,String key)
    {
        beganSynRequst(httpPath,HttpInfo.Memory_storage,key,HttpInfo.Request_mode_get,null,0,null,null,null);
        return null;
    }
    //异步下载
    public void beganAsynDowload(String httpPath,final String key, HttpListener pHttpListener, Object pParam)
    {
        // Limits concurrency to one before queuing, so downloads run one at a time.
        setSize(1);
        beganAsynRequst(httpPath,HttpInfo.Memory_storage,key,HttpInfo.Request_mode_get,null,0,null,pHttpListener,pParam);
    }

    //同步下载
    public void beganSynDowload(String httpPath,String key, String storageAddress)
    {
        beganSynRequst(httpPath,HttpInfo.Hard_disk_storage,key,HttpInfo.Request_mode_get,null,0,storageAddress,null,null);
    }

    //异步下载
    public void beganAsynRequst(String httpPath, String key, String storageAddress, HttpListener pHttpListener, Object pParam)
    {
        // Same one-at-a-time limit as the other asynchronous method.
        setSize(1);
        beganAsynRequst(httpPath,HttpInfo.Hard_disk_storage,key,HttpInfo.Request_mode_get,null,0,storageAddress,pHttpListener,pParam);
    }
}
