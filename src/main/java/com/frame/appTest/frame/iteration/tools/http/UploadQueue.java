package com.frame.appTest.frame.iteration.tools.http;

import java.io.IOException;
import java.util.Map;

import okio.Buffer;

/**
 * Same calls as Upload, except that both asynchronous methods set the concurrency limit to 1
 * before starting.
 */
public class UploadQueue extends HttpManagement {

    /**
     * 同步上传
     * @param url 请求的URL
     * @param filePath 文件的存储路径
     * @param params 文件的参数
     * @param number 下载的线程个数 0：自行分配  1：单线程  1以上：下载的线程
     * @return 同步上传信息HttpInfo
     */

    public HttpInfo startSynchronizationUpload(String url, String filePath, Map<String, String> params, int number) throws IOException {

        // No storage path and no listener; the outcome is in the returned HttpInfo.
        return beganSynRequst(url, HttpInfo.Memory_storage,filePath,HttpInfo.Request_mode_post,params,number,null,null,null);
    }

    /**
     * 异步上传文件至网络
     * @param url 上传文件的URL
     * @param filePath 需要上传的文件path
     * @param params 上传的请求体
     * @param number 下载的线程个数 0：自行分配  1：单线程  1以上：下载的线程
     * @return Buffer
     */
    public Buffer startAsynchronousUpload(String url, String filePath, Map<String, String> params, int number,
                                          HttpListener m_ResultCall,Object pParam) throws IOException {
        // Sets the limit to 1 before the request starts. The number argument is still forwarded
        // unchanged below.
        setSize(1);
        beganAsynRequst(url, HttpInfo.Memory_storage,filePath,HttpInfo.Request_mode_post,params,number,
                null,m_ResultCall,pParam);
        // Always returns null; results come only through m_ResultCall.
        return null;
    }


    /**
     * 同步上传文件至网络
     * @param url 上传文件的URL
     * @param filePath 需要上传的文件path
     * @param params 上传的请求体
     * @param number 下载的线程个数 0：自行分配  1：单线程  1以上：下载的线程
     * @param pPath 文件的存储路径
     * @return 同步上传信息HttpInfo
     */
    public HttpInfo begabSyncUpload(String url, String filePath, Map<String, String> params, int number,String pPath) throws IOException {

        // Hard_disk_storage with pPath as the storage path; no listener, so the returned HttpInfo
        // carries the outcome.
        return beganSynRequst(url,HttpInfo.Hard_disk_storage,filePath,HttpInfo.Request_mode_post,
                params,number,pPath,null,null);
    }

    /**
     * 异步上传文件至网络
     * @param url 上传文件的URL
     * @param filePath 需要上传的文件path
     * @param params 上传的请求体
     * @param number 下载的线程个数 0：自行分配  1：单线程  1以上：下载的线程
     * @param pPath：文件的存储路径
     * @param m_ResultCall 回调接口
     * @param pParam
     * @throws IOException
     */
    public void startAsynchronousUpload(String url, String filePath, Map<String, String> params, int number, String pPath,
                                        HttpListener m_ResultCall,Object pParam) throws IOException {
        // Sets the limit to 1 before the request starts, just as the memory-storage variant does;
        // number is forwarded unchanged.
        setSize(1);
        beganAsynRequst(url,HttpInfo.Hard_disk_storage,filePath,HttpInfo.Request_mode_post,
                params,number,pPath,m_ResultCall,pParam);
    }

}
