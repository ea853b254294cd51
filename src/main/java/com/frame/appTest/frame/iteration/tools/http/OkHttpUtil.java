/*
 * Builds OkHttp clients and runs blocking or queued get, form-post, JSON-post, download and upload
 * requests, reporting outcomes to one HttpListener. A static base client with redirects and
 * 3-second timeouts is built by the first instance. Each instance then derives its own client from
 * it with a progress interceptor that feeds callProcess. Blocking calls return the Response, or
 * null on an IOException. Queued calls finish on OkHttp's threads and report through callSuc and
 * callFail, which tag each event with getKey() and send a successful body once as bytes and once
 * as a String. downFile and postJsonAsyn accept a per-call listener that takes precedence over the
 * one set by setCallBack.
 */
package com.frame.appTest.frame.iteration.tools.http;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.base.ObjectBase;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.LogManagement;
import com.frame.appTest.frame.iteration.tools.SystemTool;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

//httpUtil http请求模块
public class OkHttpUtil extends ObjectBase{

    /**
     * Static, so one base client is shared by every instance. The first constructor builds it with
     * the timeouts below; each instance derives its own client from it with its own interceptor.
     */
    private static OkHttpClient mBaseClient = null;
    /**
     * Derived through newBuilder, so it shares the base client's connection pool and dispatcher
     * while adding its own interceptor.
     */
    private OkHttpClient mOkHttpClient = null;
    /**
     * Read by callFail, callSuc and callProcess at the moment an event fires. Replacing it
     * redirects the results of requests already in flight.
     */
    private HttpListener m_pHttpListener = null;
    private Object m_pParam = null;

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final static byte[] LOCKER = new byte[0];
    /**
     * 响应时间
     */
    public static final int READ_TIMEOUT = 3;
    /**
     * 连接时间
     */
    public static final int CONNECT_TIMEOUT = 3;
    /**
     * 发送时间
     */
    public static final int WRITE_TIMEOUT = 3;

    public OkHttpUtil(){
        // Runs only for the first instance; later instances reuse the base client's settings.
        if (mBaseClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            //设置超时
            builder.followRedirects(true);
            // Each limit is 3 seconds. A connect, read or write that stalls longer fails the call
            // with an IOException, which surfaces as a null response or an onFailure.
            builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
            builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
            builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
            mBaseClient = builder.build();
        }
        // 添加拦截器
        mOkHttpClient = mBaseClient.newBuilder().addInterceptor(new ProgressInterceptor(new ProgressResponseBody.ProgressListener() {
            @Override
            public void update(String pKey, long bytesRead, long contentLength, boolean done) {
                // This listener belongs to this instance, so progress goes to its own listener.
                callProcess(pKey,bytesRead,contentLength,done);
            }
        })).build();
    }

    /**
     * 设置回调
     * @param pHttpListener
     * @param pParam
     */
    public void setCallBack(HttpListener pHttpListener,Object pParam){
        m_pHttpListener = pHttpListener;
        m_pParam = pParam;
    }
    /**
     * get同步请求的方法
     * @param url  url
     * @return Response 信息，失败时为null
     */
    public Response getData(String url){
        // Blocks the calling thread until the response headers arrive.
        final Request request = new Request.Builder()
                .get()
                .url(url)
                .build();
        Call call = mOkHttpClient.newCall(request);
        Response response = null;

        try {
            response = call.execute();
        } catch (IOException e) {
            // The exception is logged and swallowed, so null is the caller's only sign of failure.
            SystemTool.LogException(e);
        }
        return response;
    }
    /**
     * post同步请求的方法
     * @param url  url
     * @return Response 信息，失败时为null
     */
    public Response postData(String url,Map<String, String> params){

        // Sent as a form-encoded body.
        RequestBody body = setRequestBody(params);
        final Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();
        Call call = mOkHttpClient.newCall(request);
        Response response = null;

        try {
            response = call.execute();
        } catch (IOException e) {
            SystemTool.LogException(e);
        }
        return response;
    }
    /**
     * 异步的get请求
     *
     * @param url
     */
    public void getDataAsyn(String url) {
        final Request request = new Request.Builder()
                .get()
                .url(url)
                .build();

        // enqueue returns at once. The callbacks below run on OkHttp dispatcher threads, not on
        // the caller's thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException detail is dropped, and the listener gets a fixed message.
                callFail("下载失败");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // No status check is made here, so a response with any HTTP code, including error
                // codes, is passed to callSuc as a success.
                callSuc(response);
            }
        });
    }
    /**
     * 异步的post请求
     *
     * @param url
     */
    public void postDataAsyn(String url, Map<String, String> params) {

        RequestBody body = setRequestBody(params);
        final Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callFail("下载失败");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                callSuc(response);
            }
        });
    }

    /**
     * Builds a form body from the map. A null map produces an empty form.
     */
    private RequestBody setRequestBody(Map<String, String> params){
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            // Each key is converted with toString, and its value is looked up again by that
            // string.
            for (Object key : params.keySet()) {
                String keyString = key.toString();
                String valueString = params.get(keyString);
                builder.add(keyString, valueString);
            }
        }
        RequestBody body = builder.build();
        return body;
    }

    /**
     * 下载文件
     * @param FILE_URL：下载路径
     * @param m_FILE_DIR：下载后文件存放的目录
     * @param m_FILE_NAME：下载后存放的文件名字
     */
    public void downFile(String FILE_URL,String m_FILE_DIR,String m_FILE_NAME,HttpListener m_ResultCall) {
        // Kept in m_ResultCall; success and failure go to it when given, else to m_pHttpListener.
        this.m_ResultCall = m_ResultCall;
        DownloadUtil.OnDownloadListener listener = new DownloadUtil.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(File file) {
                // The per-call listener wins when present. The String it receives is a fixed
                // message, not the saved file's path.
                HttpListener pListener = m_ResultCall != null ? m_ResultCall : m_pHttpListener;
                if(pListener != null){
                    pListener.onSuccess(getKey(),"下载成功",m_pParam);
                }
            }

            @Override
            public void onDownloading(int progress, int current) {
                // progress and current go in as bytesRead and contentLength, then get scaled. For
                // example, 50 and 200 give 2500. The event is tagged with getKey(), not with
                // FILE_URL.
                callProcess(FILE_URL, progress,  current, false);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // Falls back to callFail, and so to m_pHttpListener, only when no per-call
                // listener was given.
                if(m_ResultCall != null){
                    m_ResultCall.onFailure(getKey(),"下载失败",m_pParam);
                }else{
                    callFail("下载失败");
                }
            }
        };
        // Uses this instance's client, so the download also passes through its progress interceptor.
        DownloadUtil.get().download(FILE_URL, m_FILE_DIR, m_FILE_NAME,listener,mOkHttpClient);
    }

    /**
     * 上传文件
     * @param url
     * @param imagePath
     */
    public void uploadFile(String url,String imagePath){

        // A fresh client with library defaults, so the 3-second timeouts and the progress
        // interceptor do not apply to uploads.
        OkHttpClient okhttp = new OkHttpClient();

        // RequestBody需要多形成的内容，本地路径啊，参数啊
        File file = new File(imagePath);

        // One multipart part named file1, carrying the file's bytes under its own name.
        RequestBody requestBody = new MultipartBody.Builder()
                .addFormDataPart("file1",file.getName(),RequestBody.create(MediaType.parse("multipart/form-data"),file))
                .build();

        // 生成请求
        Request request = new Request.Builder().url(url).post(requestBody).build();

        // 添加到调度
        okhttp.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String str = e.getMessage();
                // Only this one message is replaced with a readable text. Any other message goes
                // to the listener unchanged.
                if("No route to host".equals(str)){
                    str = "网络中断";
                }
                callFail(str);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unlike the queued get and post, only a 2xx status counts as success here. Other
                // codes are reported as a failure.
                if(response.isSuccessful()){
                    callSuc(response);
                }else{
                    callFail("上传失败");
                }
            }
        });

    }

    private SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        return ssfFactory;
    }
    abstract class TrustAllCerts implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
    public String postJson(String url, String json) throws IOException {
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // Blocking call. string() reads the body and closes it, and any non-2xx code becomes an
        // IOException that carries the response's description.
        Response response = mOkHttpClient.newCall(request).execute();
        if (response.isSuccessful()) {
            return response.body().string();
        } else {
            throw new IOException("Unexpected code " + response);
        }
    }

    /**
     * The m_ResultCall parameter shadows the field. The callbacks capture the parameter, so this
     * listener applies only to this request.
     */
    public void postJsonAsyn(String url, String json, HttpListener m_ResultCall) throws IOException {
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(m_ResultCall != null){
                    m_ResultCall.onFailure(getKey(),"下载失败",m_pParam);
                }else{
                    callFail("下载失败");
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // With no per-call listener, the request behaves like postDataAsyn and reports
                // through m_pHttpListener.
                if(m_ResultCall == null){
                    callSuc(response);
                    return;
                }
                // The body is read once and then reported twice, as bytes and as a String, in the
                // same order callSuc uses.
                byte[] res = response.body().bytes();
                m_ResultCall.onSuccess(getKey(),res,m_pParam);
                m_ResultCall.onSuccess(getKey(),new String(res),m_pParam);
            }
        });
    }
    /**
     * Assigned by downFile. The download callbacks read downFile's parameter of the same name.
     */
    HttpListener m_ResultCall = null;

    /**
     * 回调-下载失败
     */
    protected boolean callFail(String pError){
        // Returns false and drops the event when no listener is set.
        if(m_pHttpListener == null){
            return false;
        }
        m_pHttpListener.onFailure(getKey(),pError,m_pParam);
        return true;
    }

    /**
     * 回调-下载成功
     */
    protected boolean callSuc(Response response) throws IOException {
        // Returns false without reading the body when no listener is set.
        if(m_pHttpListener == null){
            return false;
        }
        try {
            // Reading the body consumes it. An exception from the read or from either listener
            // call is logged through the LogManagement tool, and false is returned.
            byte[] res = response.body().bytes();
            m_pHttpListener.onSuccess(getKey(),res,m_pParam);
            // Decoded with the platform default charset.
            String string = new String(res);
            m_pHttpListener.onSuccess(getKey(),string,m_pParam);
        }catch (Exception e){
            LogManagement pLogUtil = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            pLogUtil.LogPrintln("OkhttpUtil", "callSuc", "1", "1", e.toString());
            return false;
        }
        return true;
    }
    /**
     * pKey and done are not used. The event is tagged with getKey(), and the progress is scaled to
     * ten-thousandths of contentLength.
     */
    protected boolean callProcess(String pKey, long bytesRead, long contentLength,boolean done){

        if(m_pHttpListener == null){
            return false;
        }
        long progress;
        if (bytesRead > 0) {
            // For example, 256 of 1024 bytes gives 0.25 × 10000 = 2500, and a complete read gives
            // 10000.
            progress = (int)(bytesRead * 1.0f / contentLength * 10000.0f);
        }else{
            // No bytes read yet, or a negative count, reports 0.
            progress = 0;
        }
        // The total passed on is the raw contentLength, not 10000.
        m_pHttpListener.onProgress(getKey(), progress, contentLength,m_pParam);

        return true;
    }

}
