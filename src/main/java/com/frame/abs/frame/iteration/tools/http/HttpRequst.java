/*
 * Runs HTTP requests through an OkHttpUtil client, either synchronously or asynchronously. A
 * synchronous request leaves the body in the HttpInfo buffer or writes it to a file. An
 * asynchronous request relays its results to a caller's listener. The constructor hands the client
 * a relay listener with this object as its param, and the relay casts the param back and calls
 * callSuc, callFail or callProcess. Those forward to the listener and param stored by setCallBack,
 * so setCallBack has to run before asynchronous results arrive, otherwise callSuc and callFail
 * return false and the result is dropped. After onDestroy the client is null, so no request method
 * may be called.
 */
package com.frame.abs.frame.iteration.tools.http;

import com.frame.abs.frame.base.ObjectBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.Response;

public class HttpRequst extends ObjectBase {

    public static final int CONNECT_TIMEOUT = 60;
    public static final int READ_TIMEOUT = 100;
    public static final int WRITE_TIMEOUT = 60;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final byte[] LOCKER = new byte[0];
    private HttpInfo m_HttpInfo;
    private String m_HttpKey;

    /**
     * Created once in the constructor and wired to the relay listener there; every request method
     * dereferences it.
     */
    private OkHttpUtil mOkHttpClient ;
    /**
     * External listener; while it is null, success and failure results are discarded.
     */
    private HttpListener m_ResultCall = null;

    /**
     * Opaque value passed back unchanged as the last argument of every forwarded callback.
     */
    protected Object m_pParam = null;

    /**
     * 构造方法
     */
    public HttpRequst()
    {
        mOkHttpClient = new OkHttpUtil();
        // The param each handler receives is expected to be this instance, as passed to
        // setCallBack below; each handler casts it back and delegates to the matching call method.
        HttpListener pResultCall = new HttpListener() {
            @Override
            public void onProgress(String key,long progress, long total, Object param) {
                HttpRequst pHttpRequst = (HttpRequst)param;
                pHttpRequst.callProcess(key,progress, total);
            }
            @Override
            public void onSuccess(String key,byte[] result, Object param) {
                HttpRequst pHttpRequst = (HttpRequst)param;
                pHttpRequst.callSuc(key,result);
            }
            @Override
            public void onSuccess(String key,String result, Object param) {
                HttpRequst pHttpRequst = (HttpRequst)param;
                pHttpRequst.callSuc(key,result);
            }
            @Override
            public void onFailure(String key,String msg, Object param) {
                HttpRequst pHttpRequst = (HttpRequst)param;
                pHttpRequst.callFail(key,msg);
            }
        };
        mOkHttpClient.setCallBack(pResultCall,this);

    }

    /**
     * 释放
     */
    public void release(){
        // Clears the request state and the external listener, so later success and failure results
        // are not delivered; the client itself is kept.
        m_HttpInfo =null;
        m_HttpKey = null;
        m_ResultCall = null;
        m_pParam =null;
    }

    /**
     * Stores the listener and param that the call methods forward to; a later call replaces both.
     */
    public void setCallBack(HttpListener pHttpListener,Object pParam){
        m_ResultCall = pHttpListener;
        m_pParam = pParam;
    }

    /**
     * 注销方法
     */
    @Override
    public void onDestroy() {
        mOkHttpClient = null;
    }

    public HttpInfo getHttpInfo(){
        return m_HttpInfo;
    }

    /**
     * 同步请求
     * @throws IOException
     */
    public Response beganSynRequst(HttpInfo httpInfo) throws IOException {
        // Dispatches on request mode, then storage mode. GET or POST into memory reads the whole
        // body into the HttpInfo buffer, and GET to disk streams it to the storage address through
        // saveFile; a failure marks the HttpInfo as failed. POST to disk and unrecognised modes
        // return null with the status untouched.
        Response response = null;

        mOkHttpClient.setKey(httpInfo.getKey());
        if (httpInfo.getRequestMode().equals(HttpInfo.Request_mode_get)){
            if (httpInfo.getStorageMode().equals(HttpInfo.Memory_storage)){
                response = mOkHttpClient.getData(httpInfo.getHttpPath());
                if (response == null) {
                    httpInfo.setDownloadStatus(HttpInfo.HttpInfo_Fail);
                    // A null response ends here: null is returned and no buffer is set.
                    return response;
                }
                // bytes() consumes the body, so the caller can no longer read the returned
                // Response's body.
                byte[] bytes = response.body().bytes();
                httpInfo.setBUFF(bytes);

            }else if(httpInfo.getStorageMode().equals(HttpInfo.Hard_disk_storage)){
                response = mOkHttpClient.getData(httpInfo.getHttpPath());
                // saveFile also returns false for a null response, because the resulting exception
                // is caught there; the response is returned either way.
                if (!saveFile(response,httpInfo.getStorageAddress())) {
                    httpInfo.setDownloadStatus(HttpInfo.HttpInfo_Fail);
                }
            }
        }else if (httpInfo.getRequestMode().equals(HttpInfo.Request_mode_post)) {
            if (httpInfo.getStorageMode().equals(HttpInfo.Memory_storage)) {
                response = mOkHttpClient.postData(httpInfo.getHttpPath(), httpInfo.getM_Parameter());
                if (response == null) {
                    httpInfo.setDownloadStatus(HttpInfo.HttpInfo_Fail);
                    return response;
                }
                httpInfo.setBUFF(response.body().bytes());
            }else if (httpInfo.getStorageMode().equals(HttpInfo.Hard_disk_storage)){
            }
        }
        return response;
    }

    /**
     * 异步请求方法
     */
    public void beganAsynRequst(HttpInfo httpInfo){
        // Only starts the request; results come back through the relay listener. The exception is
        // GET to disk, which passes m_ResultCall straight to downFile, so that listener must
        // already be set. POST to disk uploads the file found at the storage address.
        mOkHttpClient.setKey(httpInfo.getKey());
        if (httpInfo.getRequestMode().equals(HttpInfo.Request_mode_get)){
            if (httpInfo.getStorageMode().equals(HttpInfo.Memory_storage)){
                mOkHttpClient.getDataAsyn(httpInfo.getHttpPath());
            }else if(httpInfo.getStorageMode().equals(HttpInfo.Hard_disk_storage)){
                mOkHttpClient.downFile(httpInfo.getHttpPath(),httpInfo.getFileDir(),httpInfo.getFileName(),m_ResultCall);
            }
        }else if (httpInfo.getRequestMode().equals(HttpInfo.Request_mode_post)) {
            if (httpInfo.getStorageMode().equals(HttpInfo.Memory_storage)) {
                mOkHttpClient.postDataAsyn(httpInfo.getHttpPath(),httpInfo.getM_Parameter());
            }else if (httpInfo.getStorageMode().equals(HttpInfo.Hard_disk_storage)){
                mOkHttpClient.uploadFile(httpInfo.getHttpPath(),httpInfo.getStorageAddress());
            }
        }
    }
	
	/**
     * 保存文件
     */
    protected boolean saveFile(Response response,String filePath) {
        // Splits the target path, e.g. "/data/x/a.bin" gives directory "/data/x" and name "a.bin";
        // the directory is created when missing.
        File file1 = new File(filePath);
        String destFileDir = file1.getParent();
        String destFileName = file1.getName();
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        // 储存文件
        File dir = new File(destFileDir);
        // File.delete removes a directory only when it is empty, so an existing directory holding
        // files stays in place and mkdirs is skipped.
        dir.delete();
        if (!dir.exists()) {
            dir.mkdirs();          /// 创建文件夹
        }
        File file = new File(dir, destFileName);

        try {
            is = response.body().byteStream();
            if (!response.isSuccessful())
                throw new IOException("HTTP " + response.code());
            long total = response.body().contentLength();
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                int progress = (int) (sum * 1.0f / total * 100);
            }
            fos.flush();

        } catch (Exception e) {
            // Any exception, including the NullPointerException from a null response or the
            // non-2xx IOException, makes the result false.
            return false;
        } finally {
            // Close errors are ignored and do not change the returned value.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {

            }
        }
        return true;
    }

    /**
     * 返回错误
     */
    protected boolean callFail(String key, String e){
        // Returning false tells the caller no listener was set and the failure went nowhere.
        if (m_ResultCall == null){
            return false;
        }
        m_ResultCall.onFailure(key,e,m_pParam);
        return true;
    }

    /**
     * 返回字符串结果
     */
    protected boolean callSuc(String key,String result) {
        // Same contract as callFail, for a string body.
        if (m_ResultCall == null){
            return false;
        }
        m_ResultCall.onSuccess(key,result,m_pParam);
        return true;
    }

    /**
     * 返回BYTE数组结果
     */
    protected boolean callSuc(String key,byte[] pByte) {
        // Same contract, for a raw byte body.
        if (m_ResultCall == null){
            return false;
        }
        m_ResultCall.onSuccess(key,pByte,m_pParam);
        return true;
    }

    /**
     * 返回进度
     */
    protected boolean callProcess(String key,long iProgress,long contentLength){
        m_ResultCall.onProgress(key,iProgress,contentLength,m_pParam);
        return true;
    }
}
