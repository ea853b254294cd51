/*
 * Sends a JSON request built from objKey, msgKey and a parameter map to a URL the caller supplies,
 * then reports the server's reply as a message addressed to idCard. The action-taking startSyn
 * picks download or upload. Each of these gets the Upload tool and the shared RequestAgreement
 * from Factoray on first use, fills and serializes the agreement, and starts an asynchronous
 * upload with an anonymous HttpListener. On success the reply goes to downloadResultProcess or
 * uploadResultProcess, which parse it and send errCode and errMsg through sendMsg. Whatever the
 * outcome, the listener then removes the url's entry from the Upload tool.
 */
package com.seltarel.land.business.model.tool;

import com.seltarel.land.business.controller.agreement.RequestAgreement;
import com.seltarel.land.business.controller.agreement.ReturnAgreement;
import com.seltarel.land.business.model.InfoContent;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.http.Download;
import com.seltarel.land.frame.iteration.tools.http.HttpListener;
import com.seltarel.land.frame.iteration.tools.http.Upload;

import java.util.HashMap;
import java.util.Map;

public class MFreeDataCustomUrlSynchronizer extends DataSynchronizer {
	private Download  downloadTool;
	private Upload  uploadTool; 
	/**
	 * Shared by download and upload. Each call overwrites its InfoContent and keys, so it only
	 * ever describes the request currently being built.
	 */
	private RequestAgreement requestAgreementObj;
	private ReturnAgreement retrunAgreementObj;
	/**
	 * Holds a copy of the most recent response body. Each onSuccess replaces it before passing it
	 * on.
	 */
	private byte[] useResult;
	
	public MFreeDataCustomUrlSynchronizer()
	{ 
		
	}


	/**
	 * Has no body, so calling this four-argument form sends nothing. Requests start only through
	 * the overload that takes action and idCard.
	 */
	@Override
	public void startSyn(String url ,String objKey,String msgKey, Map<String, String> param) 
	{
	}
	
	@Override
	
	public void register(){
	
	} 
	/**
	 * Dispatches on action. "download" and "upload" start a request, any other value does nothing,
	 * and a null action throws NullPointerException from equals.
	 */
	public void startSyn(String url,String objKey, String msgKey,String action,String idCard,Map<String, String> param){
		if(action.equals("download")){
			this.download(url,objKey, msgKey, param,idCard);
		}
		else if(action.equals("upload")){
			this.upload(url,objKey, msgKey, param,idCard);
		}
	}
	
	protected void download(String url,String objKey, String msgKey, Map<String, String> param,String idCard) {
		
		// Both directions send through the Upload tool. It is fetched from Factoray once and then
		// reused, both by later calls and by the listener's cleanup.
		if(this.uploadTool == null)
		{
			this.uploadTool = (Upload)Factoray.getInstance().getTool(FrameKeyDefine.Upload);
		}
		
		
		if(this.requestAgreementObj == null){
			this.requestAgreementObj = (RequestAgreement)Factoray.getInstance().getTool("RequestAgreement");
		}
		
		//从参数池中取出参数并准备传输数据
		InfoContent infoCo = new InfoContent();
		// Installs a new InfoContent before this call's keys and param entries are written.
		// objToJson must run after the loop so that getAgreementJson returns JSON containing every
		// entry.
		this.requestAgreementObj.setInfoContentObj(infoCo);
		
		this.requestAgreementObj.setServerMsgKey(msgKey);
		this.requestAgreementObj.setServerObjKey(objKey);
		
		for (Map.Entry<String, String> entrys : param.entrySet()) {
			this.requestAgreementObj.setInfoContent(entrys.getKey(), entrys.getValue());
		}
		this.requestAgreementObj.objToJson();
		
		String  InfoObj = this.requestAgreementObj.getAgreementJson();
		
		// The agreement JSON reaches the server as one field named data. Its character length is
		// passed as the size argument.
		Map<String,String> requestParam = new HashMap<String,String>();//要发送的参数
		
		//将发送JSON包处理参数
		requestParam.put("data", InfoObj);
		//构造异步回调类
		HttpListener listener = new HttpListener(){

			@Override
			public void onSuccess(String url, byte[] responseBody,
					Object userContext) {
				 // Copies the body into useResult and recovers the callbackContext map given at
				 // start. The reply is processed before this url's request entry is removed.
				 MFreeDataCustomUrlSynchronizer.this.useResult = null;
				 MFreeDataCustomUrlSynchronizer.this.useResult = responseBody.clone();
				 
				 Map<String,String> map = (Map<String,String>)userContext;  
				
				 MFreeDataCustomUrlSynchronizer.this.downloadResultProcess(url, MFreeDataCustomUrlSynchronizer.this.useResult, map);
				
				 MFreeDataCustomUrlSynchronizer.this.uploadTool.del_mapHttpRequst(url);
			}


			@Override
			public void onFailure(String url, String errorMessage,
					Object userContext) {
				
				// Uses the captured idCard argument rather than the callback context, and sends
				// empty strings as the remaining arguments.
				Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerDowloadFail", idCard, "", "");
				
				MFreeDataCustomUrlSynchronizer.this.uploadTool.del_mapHttpRequst(url);
			}

			@Override
			public void onProgress(String url, long currentBytes,
					long totalBytes, Object userContext) {
				
			}

			@Override
			public void onSuccess(String url, String content, Object userContext) {
				
			}
			 
		};
		
		//构造回调参数
		Map<String,String> callbackContext = new HashMap<String,String>();
		
		// The result handlers read idCard back from this map to address their message.
		callbackContext.put("idCard", idCard);
	
		// The second argument joins a prefix, objKey, msgKey and idCard with no separator. For
		// example, "user", "get" and "42" give "downLoaduserget42".
		this.uploadTool.beganAsynUpload(url, "downLoad"+ objKey + msgKey + idCard, requestParam,requestParam.get("data").length(), listener, callbackContext);
	}
	
	
	protected void upload(String url,String objKey, String msgKey, Map<String, String> param,String idCard){
		
		if(this.uploadTool == null)
		{
			this.uploadTool = (Upload)Factoray.getInstance().getTool(FrameKeyDefine.Upload);
		}
		
		
		if(this.requestAgreementObj == null){
			this.requestAgreementObj = (RequestAgreement)Factoray.getInstance().getTool("RequestAgreement");
		}
		
		//从参数池中取出参数并准备传输数据
		InfoContent infoCo = new InfoContent();
		this.requestAgreementObj.setInfoContentObj(infoCo);
		
		this.requestAgreementObj.setServerMsgKey(msgKey);
		this.requestAgreementObj.setServerObjKey(objKey);
		
		for (Map.Entry<String, String> entrys : param.entrySet()) {
			this.requestAgreementObj.setInfoContent(entrys.getKey(), entrys.getValue());
		}
		this.requestAgreementObj.objToJson();
		
		String  InfoObj = this.requestAgreementObj.getAgreementJson();
		
		
		Map<String,String> requestParam = new HashMap<String,String>();//要发送的参数
		
		//将发送JSON包处理参数
		requestParam.put("data", InfoObj);
		//构造异步回调类
		HttpListener listener = new HttpListener(){

			@Override
			public void onSuccess(String url, byte[] responseBody,
					Object userContext) {
				 MFreeDataCustomUrlSynchronizer.this.useResult = null;
				 MFreeDataCustomUrlSynchronizer.this.useResult = responseBody.clone();
				 
				 Map<String,String> map = (Map<String,String>)userContext;  
				
				 MFreeDataCustomUrlSynchronizer.this.uploadResultProcess(url, MFreeDataCustomUrlSynchronizer.this.useResult, map);
				
				 MFreeDataCustomUrlSynchronizer.this.uploadTool.del_mapHttpRequst(url);
			}


			@Override
			public void onFailure(String url, String errorMessage,
					Object userContext) {
				
				Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerUploadFail", idCard, "", "");
				
				MFreeDataCustomUrlSynchronizer.this.uploadTool.del_mapHttpRequst(url);
			}

			@Override
			public void onProgress(String url, long currentBytes,
					long totalBytes, Object userContext) {
				
			}

			@Override
			public void onSuccess(String url, String content, Object userContext) {
				
			}
			 
		};
		
		//构造回调参数
		Map<String,String> callbackContext = new HashMap<String,String>();
		
		callbackContext.put("idCard", idCard);
	
		// Same layout with an "upload" prefix, so the same inputs give "uploaduserget42".
		this.uploadTool.beganAsynUpload(url, "upload"+ objKey + msgKey + idCard, requestParam,requestParam.get("data").length(), listener, callbackContext);
		
		
	}
	
	
	@Override
	protected void sendMsg(String target, String messageName, Map<String, String> dataMap) {
		// Posts messageName to target, with an empty third argument and dataMap as the payload.
		Factoray.getInstance().getMsgObject().sendMessage(messageName, target, "", dataMap);
	}

	@Override
	protected void downloadResultProcess(String url, byte[] responseBody, Map<String, String> callbackContext) {

		// The ReturnAgreement is fetched once and reused, so each reply overwrites the previous
		// parse.
		if(this.retrunAgreementObj == null){
			this.retrunAgreementObj = (ReturnAgreement)Factoray.getInstance().getTool("ReturnAgreement");
		}
		
		this.retrunAgreementObj.jsonToObj(responseBody);
		
		
		if(this.retrunAgreementObj.getErrorCode().equals("10000"))//成功
	    {
	    
	    }else{
	    	
	    }
		
		Map<String,String> dataMap = new HashMap<String,String>();
		// errCode and errMsg are forwarded as parsed, whether or not the code is "10000", under
		// the name DataSynchronizerDowload.
		dataMap.put("errCode", this.retrunAgreementObj.getErrorCode());
		dataMap.put("errMsg", this.retrunAgreementObj.getErrorMsg());
		this.sendMsg(callbackContext.get("idCard"),"DataSynchronizerDowload",dataMap);
	}

	@Override
	protected void uploadResultProcess(String url, byte[] responseBody, Map<String, String> callbackContext) {
		// Same parse and report as downloadResultProcess, but the message name is
		// DataSynchronizerUpload.
		if(this.retrunAgreementObj == null){
			this.retrunAgreementObj = (ReturnAgreement)Factoray.getInstance().getTool("ReturnAgreement");
		}
		
		this.retrunAgreementObj.jsonToObj(responseBody);
		
		
		if(this.retrunAgreementObj.getErrorCode().equals("10000"))//成功
	    {
	    
	    }else{
	    	
	    }
		
		Map<String,String> dataMap = new HashMap<String,String>();
		dataMap.put("errCode", this.retrunAgreementObj.getErrorCode());
		dataMap.put("errMsg", this.retrunAgreementObj.getErrorMsg());
		this.sendMsg(callbackContext.get("idCard"),"DataSynchronizerUpload",dataMap);
	}
	
	
	
}
