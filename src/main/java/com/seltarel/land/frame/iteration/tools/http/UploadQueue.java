package com.seltarel.land.frame.iteration.tools.http;

import java.io.IOException;
import java.util.Map;

import okio.Buffer;

/**
 * Same uploads as Upload, except that the asynchronous ones force a single concurrent request, so
 * they run one after another.
 */
public class UploadQueue extends HttpManagement{

    /**
     * START （同步）上传   同步请求  把结果暂存到缓存中
     */
    public HttpInfo startSynchronizationUpload(String path, String key , Map<String, String> parameter, int paramterLen) throws IOException {
        HttpInfo pInfo = beganSynRequst(path,HttpInfo.Memory_storage,key,HttpInfo.Request_mode_post,parameter,paramterLen,null,null,null);
        return pInfo;
    }

    /**
     * START （异步）上传   先把结果暂存到缓存中
     * @param pHttpListener          回调接口
     */
    public Buffer startAsynchronousUpload(String path, String key , Map<String, String> parameter, int paramterLen, HttpListener pHttpListener,Object pParam) throws IOException {
        // Limits concurrency to one before queuing, so queued uploads run strictly in order.
        setSize(1);
        beganAsynRequst(path,HttpInfo.Memory_storage,key,HttpInfo.Request_mode_post,parameter,paramterLen,null,pHttpListener,pParam);
        return null;
    }

    /**
     * START （同步）上传   同步请求  直接存到SD卡上
     */
    public HttpInfo begabSyncUpload(String path,String key, Map<String, String> parameter, int paramterLen,String storageAddress) throws IOException {
        HttpInfo pInfo = beganSynRequst(path,HttpInfo.Hard_disk_storage,key,HttpInfo.Request_mode_post,parameter,paramterLen,storageAddress,null,null);
        return pInfo;
    }

    /**
     * START （异步）上传 直接存储到SD卡上
     */
    public void startAsynchronousUpload(String path, String key , Map<String, String> parameter, int paramterLen,String storageAddress, HttpListener pHttpListener,Object pParam) throws IOException {
        // Same single-at-a-time limit as the memory variant.
        setSize(1);
        beganAsynRequst(path,HttpInfo.Hard_disk_storage,key,HttpInfo.Request_mode_post,parameter,paramterLen,storageAddress,pHttpListener,pParam);
    }




}
