/*
 * Exposes POST upload entry points by delegating to HttpManagement's request methods with the
 * request mode fixed to POST. Each method chooses the storage mode: memory storage with no storage
 * address, or hard-disk storage with the caller's address. Synchronous variants return the
 * HttpInfo produced by the base class, and asynchronous ones deliver results only through the
 * given listener and param.
 */
package com.frame.abs.frame.iteration.tools.http;

import java.util.Map;

import okio.Buffer;

public class Upload extends HttpManagement {

    /**
     * 设置可以同时开启有多少条线程
     * @param m_number
     */
    public void setNumber(int m_number) {
        setM_number(m_number);
    }

    /**
     * START （同步）上传   同步请求  把结果暂存到缓存中
     */
    public HttpInfo beganSynUpload(String path,String key, Map<String, String> parameter, int paramterLen) {
        // Listener and param are null because the synchronous result comes back in the returned
        // HttpInfo.
        HttpInfo pInfo = beganSynRequst(path,HttpInfo.Memory_storage,key,HttpInfo.Request_mode_post,parameter,paramterLen,null,null,null);
        return pInfo;
    }

    /**
     * START （异步）上传   先把结果暂存到缓存中
     * @param pHttpListener          回调接口
     */
    public Buffer beganAsynUpload(String path, String key ,Map<String, String> parameter, int paramterLen, HttpListener pHttpListener, Object pParam)  {
        beganAsynRequst(path,HttpInfo.Memory_storage,key,HttpInfo.Request_mode_post,parameter,paramterLen,null,pHttpListener,pParam);
        // Always returns null; the response reaches pHttpListener instead.
        return null;
    }

    /**
     * START （同步）上传   同步请求  直接存到SD卡上
     */
    public HttpInfo beganSyncUpload(String path,String key, Map<String, String> parameter, int paramterLen,String storageAddress){
        HttpInfo pInfo = beganSynRequst(path,HttpInfo.Hard_disk_storage,key,HttpInfo.Request_mode_post,parameter,paramterLen,storageAddress,null,null);
        return pInfo;
    }

    /**
     * START （异步）上传 直接存储到SD卡上
     */
    public void beganAsynUpload(String path, String key,Map<String, String> parameter, int paramterLen,String storageAddress, HttpListener pHttpListener, Object pParam)  {
        beganAsynRequst(path,HttpInfo.Hard_disk_storage,key,HttpInfo.Request_mode_post,parameter,paramterLen,storageAddress,pHttpListener,pParam);
    }
}
