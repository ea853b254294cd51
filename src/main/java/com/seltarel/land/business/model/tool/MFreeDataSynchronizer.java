/*
 * Sends a JSON request built from objKey, msgKey and a parameter map to the domain reported by the
 * SoftInfoTool, then reports the server's reply as a message addressed to idCard. startSyn,
 * download and upload hold the instance lock, so concurrent callers do not interleave writes to
 * the shared RequestAgreement. Each request serializes the agreement and starts an asynchronous
 * upload whose anonymous HttpListener passes a successful reply to downloadResultProcess or
 * uploadResultProcess. Those methods parse the reply and send errCode and errMsg through sendMsg.
 * On failure a fail message goes to idCard, and in both outcomes the url's entry is then removed
 * from the Upload tool.
 */
package com.seltarel.land.business.model.tool;

import com.seltarel.land.business.controller.agreement.RequestAgreement;
import com.seltarel.land.business.controller.agreement.ReturnAgreement;
import com.seltarel.land.business.model.InfoContent;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.http.Download;
import com.seltarel.land.frame.iteration.tools.http.HttpListener;
import com.seltarel.land.frame.iteration.tools.http.Upload;

import java.util.HashMap;
import java.util.Map;

public class MFreeDataSynchronizer extends DataSynchronizer {
	private Download  downloadTool;
	private Upload  uploadTool; 
	private RequestAgreement requestAgreementObj;
	private ReturnAgreement retrunAgreementObj;
	/**
	 * Holds a copy of the most recent response body. Callbacks run outside the instance lock and
	 * overwrite it.
	 */
	private byte[] useResult;
	
	public MFreeDataSynchronizer() 
	{ 
		
	}


	/**
	 * Has no body, so this four-argument form sends nothing. Only the overload taking action and
	 * idCard starts a request.
	 */
	@Override
	public void startSyn(String url ,String objKey,String msgKey, Map<String, String> param) 
	{
	}
	
	@Override
	
	public void register(){
	
	} 
	/**
	 * "download" and "upload" start a request, any other action does nothing, and a null action
	 * throws NullPointerException.
	 */
	public synchronized void startSyn(String objKey, String msgKey,String action,String idCard,Map<String, String> param){
		if(action.equals("download")){
			this.download(objKey, msgKey, param,idCard);
		}
		else if(action.equals("upload")){
			this.upload(objKey, msgKey, param,idCard);
		}
	}
	
	
	protected synchronized void download(String objKey, String msgKey, Map<String, String> param,String idCard) {
		
		// Uploads in both directions go through the same Upload tool, fetched from Factoray on
		// first use and reused afterwards.
		if(this.uploadTool == null)
		{
			this.uploadTool = (Upload)Factoray.getInstance().getTool(FrameKeyDefine.Upload);
		}
		
		
		if(this.requestAgreementObj == null){
			this.requestAgreementObj = (RequestAgreement)Factoray.getInstance().getTool("RequestAgreement");
		}
		
		//从参数池中取出参数并准备传输数据
		InfoContent infoCo = new InfoContent();
		// Installs a new InfoContent before writing keys and entries. objToJson must follow the
		// loop so the JSON includes every param entry.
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
				 // Clones the body into useResult, casts userContext back to the map built below,
				 // processes the reply, and then drops this url's request entry.
				 MFreeDataSynchronizer.this.useResult = null;
				 MFreeDataSynchronizer.this.useResult = responseBody.clone();
				 
				 Map<String,String> map = (Map<String,String>)userContext;  
				
				 MFreeDataSynchronizer.this.downloadResultProcess(url, MFreeDataSynchronizer.this.useResult, map);
				
				 MFreeDataSynchronizer.this.uploadTool.del_mapHttpRequst(url);
			}


			@Override
			public void onFailure(String url, String errorMessage,
					Object userContext) {
				
				// The fail message takes idCard from the enclosing call, not from userContext.
				Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerDowloadFail", idCard, "", "");
				
				MFreeDataSynchronizer.this.uploadTool.del_mapHttpRequst(url);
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
		
		// The result handlers address their message with this idCard.
		callbackContext.put("idCard", idCard);
		
		// The target is looked up on every call rather than taken from the caller, so a change to
		// the SoftInfoTool's domain applies to the next request.
		String  doMain = ((SoftInfo)Factoray.getInstance().getTool("SoftInfoTool")).getRequestDoMain();
	
		// The second argument joins "downLoad", objKey, msgKey and idCard, e.g. "user", "get",
		// "42" gives "downLoaduserget42".
		this.uploadTool.beganAsynUpload(doMain, "downLoad"+ objKey + msgKey + idCard, requestParam,requestParam.get("data").length(), listener, callbackContext);
		
	}
	
	
	protected synchronized void upload(String objKey, String msgKey, Map<String, String> param,String idCard){
		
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
				 MFreeDataSynchronizer.this.useResult = null;
				 MFreeDataSynchronizer.this.useResult = responseBody.clone();
				 
				 Map<String,String> map = (Map<String,String>)userContext;  
				
				 MFreeDataSynchronizer.this.uploadResultProcess(url, MFreeDataSynchronizer.this.useResult, map);
				
				 MFreeDataSynchronizer.this.uploadTool.del_mapHttpRequst(url);
			}


			@Override
			public void onFailure(String url, String errorMessage,
					Object userContext) {
				
				Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerUploadFail", idCard, "", "");
				
				MFreeDataSynchronizer.this.uploadTool.del_mapHttpRequst(url);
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
		
		String  doMain = ((SoftInfo)Factoray.getInstance().getTool("SoftInfoTool")).getRequestDoMain();
	
		// Same key layout with an "upload" prefix: "uploaduserget42" for the same inputs.
		this.uploadTool.beganAsynUpload(doMain, "upload"+ objKey + msgKey + idCard, requestParam,requestParam.get("data").length(), listener, callbackContext);
		
		
	}
	
	
	@Override
	protected void sendMsg(String target, String messageName, Map<String, String> dataMap) {
		// Posts messageName to target, with an empty third argument and dataMap as the payload.
		Factoray.getInstance().getMsgObject().sendMessage(messageName, target, "", dataMap);
	}

	@Override
	protected void downloadResultProcess(String url, byte[] responseBody, Map<String, String> callbackContext) {

		// The ReturnAgreement is obtained once and reused, so every reply overwrites the previous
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
		// errCode and errMsg are forwarded as parsed, success code "10000" or not, as
		// DataSynchronizerDowload to the idCard from the callback context.
		dataMap.put("errCode", this.retrunAgreementObj.getErrorCode());
		dataMap.put("errMsg", this.retrunAgreementObj.getErrorMsg());
		this.sendMsg(callbackContext.get("idCard"),"DataSynchronizerDowload",dataMap);
	}

	@Override
	protected void uploadResultProcess(String url, byte[] responseBody, Map<String, String> callbackContext) {
		
		// Same parse and report as downloadResultProcess, sent as DataSynchronizerUpload.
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
