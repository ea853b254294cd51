/*
 * Queues HTTP requests, limits how many asynchronous ones run at once, and routes each result to
 * the listener registered under the request's key. Both began methods build an HttpInfo, store an
 * HttpCallBack under the key, push the info onto the queue and call startRequst. startRequst pops
 * the front entry, wraps it in an HttpRequst whose listener leads back into callProcess, callSuc
 * and callFail, and counts it in m_number while it runs asynchronously. The result handlers notify
 * the caller's listener, post a message through MessageManager, release the slot and call
 * startRequst again so the next queued request can start.
 */
package com.seltarel.land.frame.iteration.tools.http;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;
import com.seltarel.land.ui.iteration.bussiness.MessageManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.logging.Handler;

public class HttpManagement extends ToolsObjectBase{


	
	/**
	 * startRequst starts nothing while m_number is at or above this limit. With the default of 3,
	 * a fourth asynchronous request waits in the queue until one of the first three succeeds or
	 * fails.
	 */
	private int m_size = 3;
	/**
	 * startRequst raises this for each request it starts and lowers it again at once for
	 * synchronous ones. runNext and downFail lower it when a result arrives. Because the field is
	 * public and has a setter, a write from outside changes how many slots count as free.
	 */
	public volatile int m_number = 0;
	/**
	 * Holds the caller's listener and parameter for each request key. A second request with the
	 * same key replaces the first entry.
	 */
	private volatile HashMap<String,HttpCallBack> m_HttpCallBackStacks = new HashMap<String,HttpCallBack>();
	/**
	 * Both began methods push onto the front and startRequst pops from the front, so the newest
	 * request is tried first.
	 */
	private volatile LinkedList<HttpInfo> m_HttpRequstStacks = new LinkedList<HttpInfo>();
	private volatile HashMap<String,HttpRequst> m_mapHttpRequst = new HashMap<String,HttpRequst>();
	private HttpListener  m_ResultCall;
	private MessageManager m_pMessageManager = Factoray.getInstance().getMsgObject();

	private Handler m_Handler;
	
	public int getM_number() {
		return m_number;
	}

	public void setM_number(int m_number) {
		this.m_number = m_number;
	}

	public void setSize(int size){
		m_size = size;
	}
	
	
	public void setM_Handler(Handler m_Handler) {
		this.m_Handler = m_Handler;
	}


	public void del_mapHttpRequst(String key){
		m_mapHttpRequst.remove(key);
	}
	
	private void  sendHandler(Handler Handler){
		this.m_Handler = Handler;
	}
	
	/**
	 * Pairs the caller's listener with the parameter that is handed back on each of its callbacks.
	 */
	public class HttpCallBack
	{
		public HttpListener pHttpListener;
		public Object pParam;
	}
	
	/**
	 * Queues a request and tries to start it at once. If every slot is taken, the request is taken
	 * back off the queue and the returned HttpInfo is handed back without having run, marked
	 * failed. A memory-storage GET or POST that does run leaves its body in the HttpInfo buffer.
	 */
	public synchronized HttpInfo  beganSynRequst(String strHttpPath ,String  strStorageMode ,String strHttpkey ,String strRequestMode , Map<String, String> strParameter ,int iParameterlen , String file ,HttpListener  pResultCall ,Object pParam)
	{
		HttpInfo pHttpInfo = new HttpInfo();
		pHttpInfo.setHttpPath(strHttpPath);
		pHttpInfo.setStorageMode(strStorageMode);
		pHttpInfo.setKey(strHttpkey);
		pHttpInfo.setRequestMode(strRequestMode);
		pHttpInfo.setParameter(strParameter);
		pHttpInfo.setIsSynRequest(true);		
		pHttpInfo.setParameterLen(iParameterlen);
		pHttpInfo.setStorageAddress(file);
		
		HttpCallBack pHttpCallBack = new HttpCallBack();
		pHttpCallBack.pHttpListener = pResultCall;
		pHttpCallBack.pParam = pParam;
		this.m_HttpCallBackStacks.put(strHttpkey, pHttpCallBack);
		this.m_HttpRequstStacks.push(pHttpInfo);

	try{
		// push put the new entry at the front, so startRequst pops this one. It then runs the
		// request to completion on this thread while this object's monitor is held, so
		// beganAsynRequst and any handler that reaches startRequst waits until it returns.
		this.startRequst();
	}
	catch(Exception e)
	{
		LogManagement pLogUtil = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
		pLogUtil.LogPrintln("HttpManagerment", "beganSynRequst", this.getKey(), "1", e.toString());
	}
		// A request that could not start now is taken back off the queue and marked failed.
		if (this.m_HttpRequstStacks.remove(pHttpInfo))
			pHttpInfo.setDownloadStatus(HttpInfo.HttpInfo_Fail);
		
		return pHttpInfo;
	}

	public synchronized void beganAsynRequst(String strHttpPath ,String  strStorageMode ,String strHttpkey ,String strRequestMode , Map<String,String> strParameter ,int iParameterlen , String file ,HttpListener  pResultCall ,Object pParam)
	{
		HttpInfo pHttpInfo = new HttpInfo();
		pHttpInfo.setHttpPath(strHttpPath);
		pHttpInfo.setStorageMode(strStorageMode);
		pHttpInfo.setKey(strHttpkey);
		pHttpInfo.setRequestMode(strRequestMode);
		pHttpInfo.setParameter(strParameter);
		pHttpInfo.setParameterLen(iParameterlen);
		pHttpInfo.setIsSynRequest(false);
		pHttpInfo.setStorageAddress(file);
		// Unlike a synchronous request, one that finds no free slot stays queued. It starts when
		// runNext or downFail frees a slot and calls startRequst.
		this.m_HttpRequstStacks.push(pHttpInfo);
		HttpCallBack pHttpCallBack = new HttpCallBack();
		pHttpCallBack.pHttpListener = pResultCall;
		pHttpCallBack.pParam = pParam;
		this.m_HttpCallBackStacks.put(strHttpkey, pHttpCallBack);
			
	try{

		this.startRequst();
		}
		catch(Exception e)
		{
			LogManagement pLogUtil = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
			pLogUtil.LogPrintln("HttpManagerment", "beganAsynRequst", this.getKey(), "1", e.toString());
		}
		
	}
	
	
	private synchronized void startRequst()
	{
		
		// The slot check comes before the pop, so a request that cannot start stays in the queue.
		if(this.m_number>=this.m_size)
		   return;
		
		if(this.m_HttpRequstStacks.isEmpty())
			return;
		
		HttpInfo pHttpInfo=null;
		pHttpInfo = this.m_HttpRequstStacks.pop();

		if(pHttpInfo == null)
			return;
		
		this.m_number ++;
		
		HttpRequst pHttpRequst = new HttpRequst();
				
		// HttpRequst reports back through this listener with the request key. Each result goes to
		// this object's handlers, and the pParam argument is not used.
		pHttpRequst.setCallBack(new HttpListener() {
			@Override
			public void onProgress(String key, long progress, long contentLength, Object pParam) {

				HttpManagement.this.callProcess(key,progress,contentLength);
			}

			@Override
			public void onSuccess(String key, byte[] response, Object pParam) {

				HttpManagement.this.callSuc(key,response);
			}

			@Override
			public void onSuccess(String key, String response, Object pParam) {
				HttpManagement.this.callSuc(key,response);
			}

			@Override
			public void onFailure(String key, String error_msg, Object pParam) {
				HttpManagement.this.callFail(key,error_msg);
			}

		}, this);
					
		this.m_mapHttpRequst.put(pHttpInfo.getKey(), pHttpRequst);
		
		boolean isSynRequest = pHttpInfo.getIsSynRequest();
		try{
		if(isSynRequest)
		{
			// synchronous requests do not keep a concurrency slot
			m_number--;
			// Runs on the calling thread and writes its status and body into pHttpInfo. The
			// returned Response is not kept.
			pHttpRequst.beganSynRequst(pHttpInfo);
		}
		else
		{
			pHttpRequst.beganAsynRequst(pHttpInfo);
		}
			
		}
		catch(Exception e){
			e.printStackTrace();	
			LogManagement pLogUtil = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
			pLogUtil.LogPrintln("HttpManagerment", "startRequst", this.getKey(), "1", e.toString());
		}
		
	}
	
	
	
	/**
	 * Failure path: notifies the caller's listener and posts DownFail. It then frees the slot and
	 * starts the next queued request before dropping this key's callback. If MessageManager
	 * throws, the error is logged and the slot is still freed.
	 */
	protected boolean downFail(String key,String response)
	{
		
		HttpCallBack pHttpCallBack = this.m_HttpCallBackStacks.get(key);
		if(pHttpCallBack!=null)
		{
			if(pHttpCallBack.pHttpListener!=null)
				pHttpCallBack.pHttpListener.onFailure(key, response, pHttpCallBack.pParam);
		}
		
		try{
		this.m_pMessageManager.sendMessage("DownFail", key, null, response);
		}
		catch(Exception e)
		{
			LogManagement pLogUtil = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
			pLogUtil.LogPrintln("HttpManagerment", "downFail", this.getKey(), "1", e.toString());
		}
		this.m_number --;
 		this.startRequst();
 		this.m_HttpCallBackStacks.remove(key);
 		
		return true;
		
	}

	protected boolean callFail(String key,String response)
	{
		this.downFail(key,response);
		return true;
	}
	
	/**
	 * Success path for string results. The callback entry is removed right after the string
	 * callback, so the byte callback in callSuc(byte[]) must run first, and OkHttpUtil.callSuc
	 * sends bytes before the string. The request entry is removed only if sending DownSuc does not
	 * throw.
	 */
	protected boolean runNext(String key,String response)
	{
		HttpCallBack pHttpCallBack = this.m_HttpCallBackStacks.get(key);
		if(pHttpCallBack!=null)
		{
			if(pHttpCallBack.pHttpListener!=null)
				pHttpCallBack.pHttpListener.onSuccess(key, response, pHttpCallBack.pParam);
			
			this.m_HttpCallBackStacks.remove(key);
		}
		
		try{
		this.m_pMessageManager.sendMessage("DownSuc", key, null, response);
		this.m_mapHttpRequst.remove(key);
		}
		catch(Exception e)
		{
			LogManagement pLogUtil = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
			pLogUtil.LogPrintln("HttpManagerment", "runNext", this.getKey(), "1", e.toString());
		}
		this.m_number --;
 		this.startRequst();
 		
		return true;
		
	}
		
	
	protected boolean callSuc(String key,String response)
	{
		this.runNext(key,response);
		return true;
	}
	
	/**
	 * Reports a byte result and posts DWON_SUC_BYTE, but keeps both the callback and the slot. In
	 * OkHttpUtil.callSuc a string result for the same key follows, and runNext releases both.
	 */
	protected boolean  callSuc(String key,byte[] bvBUFF)
	{
		
		HttpCallBack pHttpCallBack = this.m_HttpCallBackStacks.get(key);
		if(pHttpCallBack!=null)
		{
			if(pHttpCallBack.pHttpListener!=null)
				pHttpCallBack.pHttpListener.onSuccess(key, bvBUFF, pHttpCallBack.pParam);
		}
		
		try{
		this.m_pMessageManager.sendMessage("DWON_SUC_BYTE", key, null, bvBUFF);
		}
		catch(Exception e)
		{
			LogManagement pLogUtil = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
			pLogUtil.LogPrintln("HttpManagerment", "callSuc", this.getKey(), "1", e.toString());
		}		
		return true;
	}
		
	/**
	 * Forwards progress only and changes no counter or map. A key with no callback entry is
	 * ignored.
	 */
	protected boolean callProcess(String key,long progress,long contentLength)
	{
		HttpCallBack pHttpCallBack = this.m_HttpCallBackStacks.get(key);
		if(pHttpCallBack!=null)
		{
			if(pHttpCallBack.pHttpListener!=null)
				pHttpCallBack.pHttpListener.onProgress(key, progress, contentLength, pHttpCallBack.pParam);
		}
		return true;
	}	
	
}
