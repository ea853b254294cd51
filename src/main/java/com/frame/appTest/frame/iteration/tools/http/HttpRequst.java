/*
 * Runs one HTTP request at a time through its own OkHttpUtil, either blocking or asynchronous, and
 * relays the outcome to a single caller-supplied HttpListener. The constructor registers an
 * anonymous listener on the client with this object as its parameter, so each client event is cast
 * back here and forwarded through callProcess, callSuc or callFail. Those forwarders pass along
 * m_pParam. The request mode (get or post) and storage mode (memory or disk) in an HttpInfo choose
 * the client call. Blocking requests write their result into the HttpInfo. Asynchronous results
 * arrive only through the listener, so setCallBack has to come before beganAsynRequst.
 */
package com.frame.appTest.frame.iteration.tools.http;

import com.frame.appTest.frame.base.ObjectBase;
import com.frame.appTest.frame.iteration.tools.SystemTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.Response;

//http接口供调用调用
public class HttpRequst extends ObjectBase{
    /**
     * The one client this object drives. It is dropped by onDestroy, after which the began methods
     * have no client to call.
     */
    private OkHttpUtil mOkHttpClient;
    private HttpInfo m_HttpInfo;// 当前文件下载信息
    private String m_HttpKey;

    /**
     * Target of every relayed event. While it is null, each forwarder returns false and the event
     * is dropped.
     */
    private HttpListener m_ResultCall = null;// 回调接口
    /**
     * Handed back unchanged as the last argument of every relayed callback.
     */
    protected Object m_pParam = null;// 回调接口指针

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final static byte[] LOCKER = new byte[0];
    /**
     * 响应时间
     */
    public static final int READ_TIMEOUT = 100;
    /**
     * 连接时间
     */
    public static final int CONNECT_TIMEOUT = 60;
    /**
     * 发送时间
     */
    public static final int WRITE_TIMEOUT = 60;

    public HttpRequst(){

        mOkHttpClient = new OkHttpUtil();
        // Each method casts pParam to HttpRequst. That cast holds only because the registration
        // below passes this as the parameter.
        HttpListener httpListener = new HttpListener() {
            @Override
            public void onProgress(String key, long currentLength, long totalLength,Object pParam) {
                ((HttpRequst) pParam).callProcess(key, currentLength, totalLength);
            }
            @Override
            public void onSuccess(String key, byte[] pBUFFPhoto,Object pParam) {
                ((HttpRequst) pParam).callSuc(key, pBUFFPhoto);
            }
            @Override
            public void onSuccess(String key, String pPath,Object pParam) {
                ((HttpRequst) pParam).callSuc(key, pPath);
            }

            @Override
            public void onFailure(String key, String error,Object pParam) {
                ((HttpRequst) pParam).callFail(key, error);
            }
        };
        // Pairs the listener with this object, so that client events come back to this instance's
        // forwarders.
        mOkHttpClient.setCallBack(httpListener,this);

    }

    /**
     * Clears the caller's listener so that late asynchronous events are dropped. The client itself
     * is kept and still usable.
     */
    public void release(){
        m_HttpInfo = null;;
        m_HttpKey = null;
        m_ResultCall = null;
        m_pParam = null;
    }

    /**
     * 设置回调
     * @param pResultCall
     * @param pParam
     */
    public void setCallBack(HttpListener pResultCall,Object pParam){
        m_ResultCall = pResultCall;
        m_pParam = pParam;
    }

    @Override
    public void onDestroy() {
        mOkHttpClient = null;
    }

    public HttpInfo getHttpInfo(){
        return m_HttpInfo;
    }
    /**
     * 同步请求接口
     * @param pHttpInfo 请求信息
     * @return 数据段
     * @throws IOException
     */
    public Response beganSynRequst(HttpInfo pHttpInfo) throws IOException {

        Response response = null;
        // The key goes on the client before the call because the client's callbacks report
        // getKey(), which lets the listener tell requests apart.
        mOkHttpClient.setKey(pHttpInfo.getKey());
        // The modes are compared with equals on the returned value, so HttpInfo must carry
        // non-null request and storage modes.
        if(pHttpInfo.getRequestMode().equals(HttpInfo.Request_mode_get)){
            if(pHttpInfo.getStorageMode().equals(HttpInfo.Memory_storage)){
                response = mOkHttpClient.getData(pHttpInfo.getHttpPath());
                // getData returns null only when execution threw an IOException. An HTTP error
                // status still yields a response, and its body is stored like any other.
                if(response == null){
                    pHttpInfo.setDownloadStatus(HttpInfo.HttpInfo_Fail);
                    return response;
                }
                // bytes() reads the whole body into memory and closes it, so the returned Response
                // has no readable body left.
                pHttpInfo.setBUFF(response.body().bytes());
                return response;

            }else if(pHttpInfo.getStorageMode().equals(HttpInfo.Hard_disk_storage)){
                response = mOkHttpClient.getData(pHttpInfo.getHttpPath());
                if(response == null){
                    pHttpInfo.setDownloadStatus(HttpInfo.HttpInfo_Fail);
                    return response;
                }
                // saveFile consumes the body. A false result marks the request failed.
                if(!saveFile(response,pHttpInfo.getStorageAddress())){
                    pHttpInfo.setDownloadStatus(HttpInfo.HttpInfo_Fail);
                }
                return response;
            }

        }else if (pHttpInfo.getRequestMode().equals(HttpInfo.Request_mode_post)){
            if(pHttpInfo.getStorageMode().equals(HttpInfo.Memory_storage)){
                response = mOkHttpClient.postData(pHttpInfo.getHttpPath(),pHttpInfo.getM_Parameter());
                if(response == null){
                    pHttpInfo.setDownloadStatus(HttpInfo.HttpInfo_Fail);
                    return response;
                }
                // As in the get branch, the body is read into pHttpInfo, which closes it.
                pHttpInfo.setBUFF(response.body().bytes());
                return response;

            }else if(pHttpInfo.getStorageMode().equals(HttpInfo.Hard_disk_storage)){
            }
        }

        // Reached for post with disk storage and for any mode pair that matches no branch. Both
        // return null without setting a status.
        return null;
    }
    /**
     * 异步请求接口
     * @param pHttpInfo 请求信息
     */
    public void beganAsynRequst(HttpInfo pHttpInfo){

        mOkHttpClient.setKey(pHttpInfo.getKey());
        if(pHttpInfo.getRequestMode().equals(HttpInfo.Request_mode_get)){
            if(pHttpInfo.getStorageMode().equals(HttpInfo.Memory_storage)){
                // Nothing is returned here. The result comes back through the constructor's
                // listener and then reaches m_ResultCall through callSuc or callFail.
                mOkHttpClient.getDataAsyn(pHttpInfo.getHttpPath());
            }else if(pHttpInfo.getStorageMode().equals(HttpInfo.Hard_disk_storage)){
                // 开始下载
                mOkHttpClient.downFile(pHttpInfo.getHttpPath(),pHttpInfo.getFileDir(),pHttpInfo.getFileName(),m_ResultCall);
            }

        }else if (pHttpInfo.getRequestMode().equals(HttpInfo.Request_mode_post)){
            if(pHttpInfo.getStorageMode().equals(HttpInfo.Memory_storage)){
                mOkHttpClient.postDataAsyn(pHttpInfo.getHttpPath(),pHttpInfo.getM_Parameter());
            }else if(pHttpInfo.getStorageMode().equals(HttpInfo.Hard_disk_storage)){
                // Sends the file named by the storage address as a multipart upload.
                mOkHttpClient.uploadFile(pHttpInfo.getHttpPath(),pHttpInfo.getStorageAddress());
            }
        }
        return ;
    }
    /**
     * 保存文件
     * @param response
     * @param pPath 文件路径filepath + filename
     * @return 成功返回true，异常时记录日志并返回false
     */
    protected boolean saveFile(Response response, String pPath) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        String file_path = new File(pPath).getParent();
        String file_name = new File(pPath).getName();

        File dir = new File(file_path);
        // File.delete removes the directory only when it is empty. mkdirs then makes sure the
        // whole parent chain exists before the file is opened.
        dir.delete();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File file = new File(dir, file_name);
        try {
            is = response.body().byteStream();
            if (!response.isSuccessful())
                throw new IOException("HTTP " + response.code());
            response.body().contentLength();

            fos = new FileOutputStream(file);
            // Copies in 2048-byte chunks. For example, a 5000-byte body arrives as reads of 2048,
            // 2048 and 904 bytes, then -1 ends the loop.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();

            // The finally block still runs after this return and closes both streams.
            return true;
        } catch (Exception e) {
            SystemTool.LogException(e);
            return false;
        } finally {
            // A failure while closing is only logged and does not change the value already
            // returned.
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                SystemTool.LogException(e);
            }
        }
    }

    /**
     * 回调-下载失败
     */
    protected boolean callFail(String pKey,String pError){
        // The return value tells the caller whether any listener received the event.
        if(m_ResultCall == null){
            return false;
        }
        m_ResultCall.onFailure(pKey,pError,m_pParam);
        return true;
    }

    /**
     * 回调-下载成功
     */
    protected boolean callSuc(String pKey,String pPath){
        // String form of success. The client calls it after the byte form for the same response
        // body, so a listener sees two successes per response.
        if(m_ResultCall == null){
            return false;
        }
        m_ResultCall.onSuccess(pKey,pPath,m_pParam);
        return true;
    }

    /**
     * 回调-下载成功
     */
    protected boolean callSuc(String pKey,byte[] handle){
        if(m_ResultCall == null){
            return false;
        }
        m_ResultCall.onSuccess(pKey,handle,m_pParam);
        return true;
    }
    /**
     * 回调-进度
     */
    protected boolean callProcess(String pKey, long pCurrentLength, long pTotalLength){
        // Progress is passed on as the client computed it, already scaled to ten-thousandths.
        if(m_ResultCall == null){
            return false;
        }

        m_ResultCall.onProgress(pKey,pCurrentLength,pTotalLength,m_pParam);

        return true;
    }

}
