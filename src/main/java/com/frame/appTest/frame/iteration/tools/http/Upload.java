package com.frame.appTest.frame.iteration.tools.http;

import java.util.Map;

import okio.Buffer;

/**
 * Every method here sends a post request and chooses a storage mode. All other arguments go to
 * HttpManagement unchanged.
 */
public class Upload extends HttpManagement {

    /**
     * 设置上传文件的个数
     * @param number 上传文件的个数
     */
    public void setNumber(int number){
        setM_number(number);
    }
    /**
     * 同步上传
     * @param url 请求的URL
     * @param filePath 文件的存储路径
     * @param params 文件的参数
     * @param number 下载的线程个数 0：自行分配  1：单线程  1以上：下载的线程
     * @return 同步下载信息Response
     */
    public HttpInfo beganSynUpload(String url, String filePath, Map<String, String> params, int number) {

        // Passes no storage path and no listener, so the outcome is read from the returned
        // HttpInfo.
        return beganSynRequst(url,HttpInfo.Memory_storage,filePath,HttpInfo.Request_mode_post,params,number,null,null,null);
    }

    /**
     * 异步上传文件至网络
     * @param url 上传文件的URL
     * @param filePath 需要上传的文件path
     * @param params 上传的请求体
     * @param number 下载的线程个数 0：自行分配  1：单线程  1以上：下载的线程
     * @param pHttpListener 回调
     * @param pParam
     * @return Buffer
     */
    public Buffer beganAsynUpload(String url, String filePath, Map<String, String> params, int number,
                                  HttpListener pHttpListener, Object pParam){
        // Results arrive only through pHttpListener with pParam.
        beganAsynRequst(url,HttpInfo.Memory_storage,filePath,HttpInfo.Request_mode_post,
                        params,number,null,pHttpListener,pParam);
        // Always returns null; nothing is buffered here.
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
    public HttpInfo beganSyncUpload(String url, String filePath, Map<String, String> params, int number,String pPath){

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
     * @param pListener 回调
     * @param pParam
     */
    public void beganAsynUpload(String url, String filePath, Map<String, String> params, int number, String pPath,
                                HttpListener pListener,Object pParam){
        // Hard_disk_storage with pPath. The outcome reaches pListener together with pParam.
        beganAsynRequst(url,HttpInfo.Hard_disk_storage,filePath,HttpInfo.Request_mode_post,
                params,number,pPath,pListener,pParam);
    }

}
