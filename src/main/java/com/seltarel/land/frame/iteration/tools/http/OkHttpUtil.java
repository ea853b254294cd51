/*
 * Wraps OkHttp for GET, form POST, JSON POST, file download and file upload, and reports results
 * to the HttpListener set by setCallBack under the key returned by getKey. A static base client
 * holds the timeouts and the redirect setting. Each instance derives its own client from it with a
 * progress interceptor that feeds callProcess. Asynchronous GET and form POST end in callSuc,
 * which delivers the body as bytes and then as a string, or in callFail with a fixed message.
 * Synchronous getData and postData return the Response, or null after logging an I/O error, while
 * downFile and postJsonAsyn can report to a listener passed in the call.
 */
package com.seltarel.land.frame.iteration.tools.http;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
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

/**
 * Http客户端请求类
 */
@SuppressWarnings("unused")
public class OkHttpUtil extends ObjectBase
{

	
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private  final static byte[] LOCKER = new byte[0];
    /**
     * Timeouts in seconds, applied to the shared base client and inherited by every derived
     * client. uploadFile's own client does not use them.
     */
    public static final int READ_TIMEOUT = 5;
    public static final int WRITE_TIMEOUT = 3;
    public static final int CONNECT_TIMEOUT = 3;
    /**
     * Static: one base client is shared by every instance, and the first instance constructed
     * builds it. Each instance derives its own client from it with its own progress interceptor.
     */
    private static OkHttpClient mBaseClient = null;
    /**
     * Built with newBuilder, so it shares the base client's connection pool, dispatcher and
     * timeouts, and differs only by the added interceptor.
     */
    private OkHttpClient mOkHttpClient = null;
    
    private HttpListener m_pHttpListener = null;
    private Object m_pParam = null;
    /**
     * This listener and parameter are used for every callback of this instance. While the listener
     * is null, callFail, callSuc and callProcess report nothing and return false.
     */
    public void setCallBack(HttpListener  pHttpListener ,Object pParam)
    {
            this.m_pHttpListener = pHttpListener;
            this.m_pParam = pParam;
    }
	public OkHttpUtil()
	{	
	        if (mBaseClient == null) {
	            OkHttpClient.Builder builder = new OkHttpClient.Builder();
	            builder.followRedirects(true);
	            builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);//设置读取超时时间
                builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);//设置连接超时时间
                builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS); //设置写入超时时间
	            mBaseClient = builder.build();
	        }
	        // The interceptor's updates reach callProcess, which ignores their key argument and
	        // reports getKey instead.
	        mOkHttpClient = mBaseClient.newBuilder().addInterceptor(new ProgressInterceptor(new ProgressResponseBody.ProgressListener() {
					@Override
					public void update(String key,long bytesRead, long contentLength, boolean done) {
						callProcess(key,bytesRead, contentLength, done);
					}								
				})).build();
	    }    	
		/**
	     * get
	     *
	     * @param url
	     */
	    public Response getData(String url) {
	        Request request = new Request.Builder()
	                .get()
	                .url(url)
	                .build();
	        Response response=null;
			Call call = mOkHttpClient.newCall(request);
			try {
				response = call.execute();
			} catch (IOException e) {
				e.printStackTrace();
				LogManagement pLogManagement = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
				pLogManagement.LogPrintln("OkHttpUtil", "getData", this.getKey(), "1", e.toString());
			}
			return response;
	    }
	    
	    
	    /**
	     * post
	     *
	     * @param url
	     * @param map
	     */
	    public Response postData(String url,Map<String, String> map) {
	    	RequestBody body = this.setRequestBody(map);
	        Request request = new Request.Builder()
	                .post(body)
	                .url(url)
	                .build();
			Call call = mOkHttpClient.newCall(request);
			Response response=null;
			try {
				response = call.execute();
			} catch (IOException e) {
				e.printStackTrace();
				LogManagement pLogUtil = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);	
				pLogUtil.LogPrintln("OkhttpUtil", "postData", "1", "1", e.toString());
			}
			
			return response;
	    }
	    
	    
	    
	    /**
	     * get
	     *
	     * @param url
	     */
	    public void getDataAsyn(String url) {
	        Request request = new Request.Builder()
	        		.get()
	                .url(url)
	                .build();
			Call call = mOkHttpClient.newCall(request);
			// OkHttp runs these callbacks on its own threads, so the listener is called off the
			// caller's thread. Any response that arrives goes to callSuc whatever its status, and
			// only I/O errors go to callFail with a fixed message.
			call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                				String error_msg="下载失败";
								callFail(error_msg);
                }

                @Override
                public void onResponse(Call call, Response response)
                        throws IOException {
                					callSuc(response);
                }
            });
	    }
	    
	    /**
	     * post
	     *
	     * @param url
	     * @param map
	     */
	    public void postDataAsyn(String url,Map<String, String> map) {
 		RequestBody body = this.setRequestBody(map);
	        Request request = new Request.Builder()
	                .post(body)
	                .url(url)
	                .build();
			Call call = mOkHttpClient.newCall(request);
            // As in getDataAsyn, any HTTP status counts as success, and only I/O errors fail.
            call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String error_msg="下载失败";
				callFail(error_msg);
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
            	    callSuc(response);
            }
        });
	    
	    }
	    
	    
	    /**
	     * Each map entry becomes one form field, in the map's iteration order. A null map gives an
	     * empty form body.
	     */
	    private RequestBody setRequestBody(Map<String, String> map)
	    {
		  FormBody.Builder builder = new FormBody.Builder();
		  if(map==null) 
	         return builder.build();
          Iterator<String> it = map.keySet().iterator(); 
          while(it.hasNext()){ 
          String key=it.next().toString(); 
          String value=map.get(key); 
          builder.add(key, value);
          }		  
		  RequestBody body = builder.build();
		  return body;
	    }
	    
	    /**
	     * Listener passed to the most recent downFile call. It stays set afterwards and takes
	     * precedence over m_pHttpListener in this instance's download callbacks.
	     */
	    HttpListener m_ResultCall = null;
		/**
		 * Download success is reported with a fixed message through pResultCall when given, else
		 * through the listener set by setCallBack, under this instance's key.
		 */
		public void downFile(String url, String strdir, String fileName, HttpListener pResultCall) 
		{

				m_ResultCall = pResultCall;
				
				final OkHttpUtil that = this;

				DownloadUtil.get().download(url, strdir, fileName, new DownloadUtil.OnDownloadListener() {
					
					@Override
					public void onDownloadSuccess(File file) {
						
						String response = "下载成功";
						String key = that.getKey();
						HttpListener pListener = that.m_ResultCall != null ? that.m_ResultCall : that.m_pHttpListener;
						if(pListener != null)
							pListener.onSuccess(key, response, that.m_pParam);
					}
	
					@Override
					public void onDownloading(int progress,int total) {
						
						// The url is passed as the key, but callProcess reports getKey, so
						// listeners see the request key.
						callProcess(url,progress, total, false);
					}
					

					@Override
					public void onDownloadFailed(Exception e) {
						e.printStackTrace();

						String error_msg = "下载失败";
						// Without a passed listener, failure falls back to callFail, which reports
						// nothing when setCallBack set no listener.
						if(that.m_ResultCall != null)
							that.m_ResultCall.onFailure(that.getKey(), error_msg, that.m_pParam);
						else
							that.callFail(error_msg);
					}
					
				}, this.mOkHttpClient);
			}

		/**
		 * Uses a new default OkHttpClient, so this instance's client's timeouts and progress
		 * interceptor do not apply. The file goes in form field "file1". A non-2xx response is
		 * reported as a failure.
		 */
		public void uploadFile(String url,String addr)
		{
			OkHttpClient client = new OkHttpClient();
			File file = new File(addr);
			  RequestBody requestBody = new MultipartBody.Builder()
			            .addFormDataPart("file1", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
			            .build();
	        Request request = new Request.Builder()
	                .url(url)
	                .post(requestBody)
	                .build();

	        client.newCall(request).enqueue(new Callback() {
	            @Override
	            public void onFailure(Call call, IOException e) {
	            	String error_msg = e.getMessage();
	            	// Only the exact message "No route to host" is replaced by a fixed message.
	            	// Any other exception message, including null, is passed on as it is.
	            	if("No route to host".equals(error_msg))
	            		error_msg = "网络中断";
					callFail(error_msg);
	            }

	            @Override
	            public void onResponse(Call call, Response response) throws IOException {
	                if (response.isSuccessful()) {
	                	callSuc(response);
	                } else {
	                	callFail("上传失败");
	                }
	            }
	        });
			
		}
		
		abstract class TrustAllCerts implements X509TrustManager 
		{
	        @Override
	        public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
	        }

	        @Override
	        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
	            return new java.security.cert.X509Certificate[0];
	        }
	    }
		
		private SSLSocketFactory createSSLSocketFactory()
		{
	        SSLSocketFactory ssfFactory = null;
	        try 
	         {
	            SSLContext sc = SSLContext.getInstance("TLS");
	            sc.init(null, new TrustManager[]{new TrustAllCerts(){
					@Override
					public void checkServerTrusted(
							X509Certificate[] chain, String authType)
							throws CertificateException {
					}}
	            	}, new SecureRandom());
				ssfFactory = sc.getSocketFactory();
			} catch (Exception e)
	         {
			}
	        return ssfFactory;
	    }	 
	    
	    
	    //=================================json格式的post请求============================================
	    
	    public String postJson(String url,String json) throws IOException {
	        RequestBody body = RequestBody.create(JSON, json);
	        Request request = new Request.Builder()
	                .url(url)
	                .post(body)
	                .build();
	        Response response = mOkHttpClient.newCall(request).execute();
	        if (response.isSuccessful()) {
	        	return response.body().string();
	        } else {
	            throw new IOException("Unexpected code " + response);
	        }
	    }
	    
	    /**
	     * With a callback, the body is read once and delivered to it as bytes, then as a string
	     * decoded with the platform default charset. With a null callback, results go to callSuc
	     * and callFail as in getDataAsyn. In both cases any HTTP status counts as success.
	     */
	    public void postJsonAsyn(String url,String json ,final HttpListener callback) throws IOException 
	    {
	    	RequestBody body = RequestBody.create(JSON, json);
	        final Request request = new Request.Builder().post(body).url(url).build();
			Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String error_msg="下载失败";
				if(callback != null)
					callback.onFailure(getKey(), error_msg, m_pParam);
				else
					callFail(error_msg);
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
            					if(callback == null)
            					{
            						callSuc(response);
            						return;
            					}
            					byte[] bvBUFF = response.body().bytes();
            					callback.onSuccess(getKey(), bvBUFF, m_pParam);
            					callback.onSuccess(getKey(), new String(bvBUFF), m_pParam);
            }
        });
	    
	    }
	    
	    /**
	     * Reports under getKey with the instance parameter. Returns false and reports nothing when
	     * no listener is set.
	     */
	    protected boolean callFail(String response)
		{
			if(this.m_pHttpListener==null)
				return false;
			String key = getKey();
			this.m_pHttpListener.onFailure(key, response, this.m_pParam);
			return true;
		}
		
		/**
		 * Reads the whole body, then calls onSuccess twice for the same key: bytes first, then a
		 * string decoded with the platform default charset. A response with no body is reported as
		 * a one-byte zero array and an empty string, and the method returns false. An exception
		 * while reading or reporting is logged and also gives false.
		 */
		protected boolean callSuc(Response response) throws IOException
		{
			if(this.m_pHttpListener==null)
				return false;
			
			if(response==null)
				return false;
			
			try{
				byte[] bvBUFF = new byte[1];
				
				if(response.body()==null)
				{
					String key = getKey();
					this.m_pHttpListener.onSuccess(key, bvBUFF, this.m_pParam);
					this.m_pHttpListener.onSuccess(key, "", this.m_pParam);
					return false;
				}		
				
			
			 bvBUFF = response.body().bytes();
				String key = getKey();
			this.m_pHttpListener.onSuccess(key, bvBUFF, this.m_pParam);
			
			String responseStr = new String(bvBUFF);
			this.m_pHttpListener.onSuccess(key, responseStr, this.m_pParam);
			return true;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				LogManagement pLogUtil = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);	
				pLogUtil.LogPrintln("OkhttpUtil", "callSuc", "1", "1", e.toString());
			}
			return false;
		}
		
		/**
		 * Forwards progress scaled to 0..10000 along with the unchanged contentLength. For
		 * example, 512 of 2048 bytes gives 1.0f × 512 / 2048 × 10000 = 2500.
		 */
		protected boolean callProcess(String key,long bytesRead, long contentLength,boolean done)
		{
			if(this.m_pHttpListener==null)
				return false;
			
			// progress in hundredths of a percent (0..10000)
			long process = 0;
			// A bytesRead of zero or less skips the division and sends 0.
			if(bytesRead>0)
			{
			 process = (int) (1.0f * bytesRead / contentLength * 10000);
			}
			this.m_pHttpListener.onProgress(this.getKey(), process, contentLength, this.m_pParam);

			return true;
		}
		
}
