package com.frame.appTest.frame.iteration.tools.http;

import okio.Buffer;

/**
 * Requests are queued with null storage mode and null request mode.
 */
public class DownloadQueue extends HttpManagement
{
    //Buffer方式下载,同步下载
    public Buffer bganSynDowloadBuffer(String httpPath,String key)
    {
        beganSynRequst(httpPath,null,key,null,null,0,null,null,null);
        return null;
    }
    //异步下载
    public void beganAsynDowload(String httpPath,final String key, HttpListener pHttpListener, Object pParam)
    {
        // Resets the running count to 1 before queuing, so the limit check always sees exactly one
        // slot in use.
        setM_number(1);
        beganAsynRequst(httpPath,null,key,null,null,0,null,pHttpListener,pParam);
    }

    //同步下载
    public void beganSynDowload(String httpPath,String key, String storageAddress)
    {
        beganSynRequst(httpPath,null,key,null,null,0,storageAddress,null,null);
    }

    //异步下载
    public void beganAsynRequst(String httpPath, String key, String storageAddress, HttpListener pHttpListener, Object pParam)
    {
        // Same reset as the other asynchronous method, so the limit check starts from one running
        // request.
        setM_number(1);
        beganAsynRequst(httpPath,null,key,null,null,0,storageAddress,pHttpListener,pParam);
    }
}
