/*
 * Runs one HTTP request described by an HttpInfo through its own OkHttpUtil, picking the call from
 * the request mode (GET or POST) and the storage mode (memory or disk). The constructor registers
 * a listener on the OkHttpUtil with this object as the listener's parameter. Each OkHttpUtil
 * result is therefore cast back to this HttpRequst and forwarded to the listener and parameter
 * given to setCallBack. Synchronous requests write their outcome into the HttpInfo instead of
 * calling those listeners directly.
 */
package com.seltarel.land.frame.iteration.tools.http;

import com.seltarel.land.frame.base.ObjectBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.Response;

public class HttpRequst extends ObjectBase{

    public  final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private  final static byte[] LOCKER = new byte[0];
    private HttpInfo m_HttpInfo;
    private String m_HttpKey;
    private OkHttpUtil mOkHttpClient;
    private HttpListener  m_ResultCall = null;
    protected Object m_pParam = null;
    public static final int READ_TIMEOUT = 100;
    public static final int WRITE_TIMEOUT = 60;
    public static final int CONNECT_TIMEOUT = 60;
    
    /**
     * After this, callFail and both callSuc methods return false without reporting anything.
     */
    public void release()
    {
    	this.m_HttpInfo = null;
    	this.m_HttpKey = null;
    	this.m_ResultCall = null;
    	this.m_pParam = null;
    }
    
    public void setCallBack(HttpListener  pHttpListener ,Object pParam)
    {
            this.m_ResultCall = pHttpListener;
            this.m_pParam = pParam;
    }

	
	public HttpRequst()
	{
		
		this.mOkHttpClient = new OkHttpUtil();
		
		HttpListener pOkHttpListener = new HttpListener() {

			@Override
			public void onProgress(String key,long current, long total, Object pParam) {

				((HttpRequst)pParam).callProcess(key, current, total);
			}

			@Override
			public void onSuccess(String key,byte[] body, Object pParam) {

				((HttpRequst)pParam).callSuc(key, body);
			}

			@Override
			public void onSuccess(String key,String resp, Object pParam) {

				((HttpRequst)pParam).callSuc(key, resp);
			}

			@Override
			public void onFailure(String key,String error_msg, Object pParam) {
				
				((HttpRequst)pParam).callFail(key, error_msg);
			}

		};
		
		
		// Passing this as the parameter is what lets the listener above reach this instance's
		// callSuc, callFail and callProcess.
		this.mOkHttpClient.setCallBack(pOkHttpListener, this);
	
	}
		
	@Override
	public void onDestroy()
	{
		this.mOkHttpClient = null;
	}
	
	
	public HttpInfo getHttpInfo()
	{
		
		return m_HttpInfo;
	}
	
	/**
	 * Blocks until the call finishes. The request and storage modes must be non-null, since equals
	 * is called on them. A mode pair that matches no branch returns null and leaves the download
	 * status unchanged. For memory storage, the whole body is read into the HttpInfo buffer.
	 */
	public Response beganSynRequst(HttpInfo pHttpInfo) throws IOException
	{
		// OkHttpUtil reports this key through getKey on its callbacks.
		this.mOkHttpClient.setKey(pHttpInfo.getKey());
		String strRequestMode = pHttpInfo.getRequestMode();
		if(strRequestMode.equals(HttpInfo.Request_mode_get))
		{
			String strkStorageMode = pHttpInfo.getStorageMode();
			if(strkStorageMode.equals(HttpInfo.Memory_storage))
			{
				Response response = this.mOkHttpClient.getData(pHttpInfo.getHttpPath());
				if(response == null)
				{
					pHttpInfo.setDownloadStatus(HttpInfo.HttpInfo_Fail);
					return response;
				}
				pHttpInfo.setBUFF(response.body().bytes());
				return response;
			}
			else if(strkStorageMode.equals(HttpInfo.Hard_disk_storage))
			{
				Response response = this.mOkHttpClient.getData(pHttpInfo.getHttpPath());
				// A null response also ends as a failure here. saveFile dereferences it inside its
				// try block, catches the exception and returns false, so the status is set to
				// failed.
				if(!this.saveFile(response, pHttpInfo.getStorageAddress()))
					pHttpInfo.setDownloadStatus(HttpInfo.HttpInfo_Fail);
				return response;
			}
		}
		else if(strRequestMode.equals(HttpInfo.Request_mode_post))
		{
			String strkStorageMode = pHttpInfo.getStorageMode();
			
			if(strkStorageMode.equals(HttpInfo.Memory_storage))
			{			
				Response response = this.mOkHttpClient.postData(pHttpInfo.getHttpPath(), pHttpInfo.getM_Parameter());
				if(response == null)
				{
					pHttpInfo.setDownloadStatus(HttpInfo.HttpInfo_Fail);
					return response;
				}
				pHttpInfo.setBUFF(response.body().bytes());
				return response;
			}
			else if(strkStorageMode.equals(HttpInfo.Hard_disk_storage))
			{
				
			}
		}	
		
		return null;
	}
		
	/**
	 * Returns once the call is handed off, and results arrive later through the listeners. A disk
	 * GET passes m_ResultCall straight to downFile, so download success and failure reach that
	 * listener directly rather than through callSuc and callFail here. A disk GET uses the
	 * directory and file name from HttpInfo, while a disk POST uploads the file at the storage
	 * address.
	 */
	public void beganAsynRequst(HttpInfo pHttpInfo)
	{
		this.mOkHttpClient.setKey(pHttpInfo.getKey());
		
		String strRequestMode = pHttpInfo.getRequestMode();
		if(strRequestMode.equals(HttpInfo.Request_mode_get))
		{
			String strkStorageMode = pHttpInfo.getStorageMode();
			if(strkStorageMode.equals(HttpInfo.Memory_storage))
			{
				this.mOkHttpClient.getDataAsyn(pHttpInfo.getHttpPath());
			}
			else if(strkStorageMode.equals(HttpInfo.Hard_disk_storage))
			{
				this.mOkHttpClient.downFile(pHttpInfo.getHttpPath(), pHttpInfo.getFileDir(), pHttpInfo.getFileName(), this.m_ResultCall);
			}


		}
		else if(strRequestMode.equals(HttpInfo.Request_mode_post))
		{
			String strkStorageMode = pHttpInfo.getStorageMode();
			
			if(strkStorageMode.equals(HttpInfo.Memory_storage))
			{			
						this.mOkHttpClient.postDataAsyn(pHttpInfo.getHttpPath(), pHttpInfo.getM_Parameter());
			}
			else if(strkStorageMode.equals(HttpInfo.Hard_disk_storage))
			{
				this.mOkHttpClient.uploadFile(pHttpInfo.getHttpPath(), pHttpInfo.getStorageAddress());
			}
		}	
		
	}
	/**
	 * Writes the body to addr in 2048-byte chunks. The parent directory is created if it is
	 * missing. A failure while writing returns false.
	 */
	protected boolean saveFile(Response response,String addr)
	{
    	
        File fileTemp = new File(addr);
        String path = fileTemp.getParent();
        
        String fileName = fileTemp.getName();
        
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        // 储存下载文件的目录
        File savedir = new File(path);
        savedir.delete();
        if (!savedir.exists()) {
            savedir.mkdirs();
        }
		try {
            is = response.body().byteStream();
            // A non-2xx status is turned into an exception, so it gets the same false return as a
            // write error.
            if (!response.isSuccessful())
                throw new IOException("HTTP " + response.code());
            response.body().contentLength();
            File file = new File(savedir, fileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            // 下载完成
            
        } catch (Exception e) {
            return false;
        } finally {
            // Close errors are ignored, so a failed close cannot change the result.
            try {
                if (is != null) is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
        
		return true;
		}
	

	/**
	 * Forwards with the parameter given to setCallBack. Returns false when no listener is set, for
	 * example after release.
	 */
	protected boolean callFail(String key,String response)
	{
		if(this.m_ResultCall==null)
			return false;
		this.m_ResultCall.onFailure(key, response, this.m_pParam);
		return true;
	}

	
	protected boolean callSuc(String key,String response)
	{
		if(this.m_ResultCall==null)
			return false;
		this.m_ResultCall.onSuccess(key, response, this.m_pParam);
		return true;
	}
		
	
	protected boolean  callSuc(String key,byte[] bvBUFF)
	{
		if(this.m_ResultCall==null)
			return false;
		this.m_ResultCall.onSuccess(key, bvBUFF, this.m_pParam);
		return true;
	}
		
	protected boolean callProcess(String key,long progress,long contentLength)
	{
		this.m_ResultCall.onProgress(key, progress, contentLength, this.m_pParam);
		return true;
	}	
    
}
