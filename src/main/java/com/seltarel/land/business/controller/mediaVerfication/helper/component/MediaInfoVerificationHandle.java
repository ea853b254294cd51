/*
 * Runs a one-shot media verification over the message bus. A start message makes the component
 * read the app key, secret, media key and extension info from the MediaInfoManage model. It then
 * sends them as an HTTP download request tagged with its idCard. Replies come back addressed to
 * that idCard: an errCode of "10000" triggers the success message, and any other reply or a
 * network failure sends the init-fail callback with a text. receiveMsg tries the three handlers in
 * order and stops at the first one that claims the message.
 */
package com.seltarel.land.business.controller.mediaVerfication.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

/**
	sdk初始化后，开始触发，通过网络接口验证媒体信息
 */
public class MediaInfoVerificationHandle extends ComponentBase {
	/**
	 * 网络请求的身份标识
	 **/
	protected String idCard = "mediaInfoVerificationHandleIdCard";
	
	@Override
	public boolean receiveMsg(String reciveObjKey, String msgKey, Object obj) {
		// Each handler returns true only when both keys match, so at most one handler acts on a
		// message and the result tells the caller whether this component consumed it.
		boolean isMsgExecute = false;
		//------------流程开始-------------------------------
		isMsgExecute = sdkInitStartMsgHandle(reciveObjKey, msgKey, obj);
		//------------联网成功处理-------------------------------
		if(!isMsgExecute)
			isMsgExecute = mediaInfoNetworkSucHandle(reciveObjKey, msgKey, obj);
		//------------联网失败提示结果-------------------------------
		if(!isMsgExecute) 
			isMsgExecute = mediaInfoNetworkFailHandle(reciveObjKey, msgKey, obj);
		
		return isMsgExecute;
	}
	
	/**
	 * sdk初始化后，开始触发，发起媒体信息验证请求
	 **/
	protected boolean sdkInitStartMsgHandle(String reciveObjKey, String msgKey, Object obj) {
		boolean isMsgExecute = false;
		if(reciveObjKey.equals("MediaInfoVerificationId") 
				&& msgKey.equals("MediaInfoVerificationStart")) {
			sendMediaInfoStartMSg();
			
			isMsgExecute = true;
		}
		
		return isMsgExecute;
	}
	
	/**
	 * 联网成功后，根据返回结果发送成功或失败消息
	 **/
	protected boolean mediaInfoNetworkSucHandle(String reciveObjKey, String msgKey, Object obj) {
		boolean isMsgExecute = false;
		// The receiver key is the same idCard put into the request in sendMediaInfoStartMSg, which
		// is how the HTTP layer's reply finds its way back here.
		if(reciveObjKey.equals(idCard) 
				&& msgKey.equals("DataSynchronizerDowload")) {
			try {
				// If obj is not a map, or errMsg is not a String, the exception is caught and no
				// result message goes out, yet the message still counts as handled below.
				HashMap<String,Object> responseBodyObj = (HashMap<String, Object>) obj;
				// Objects.equals tolerates a missing errCode (null simply fails the match); the
				// code must be the String "10000", so an Integer 10000 would take the failure
				// branch.
				if(Objects.equals(responseBodyObj.get("errCode"), "10000")) {
					sendMediaSucMsg();
				} else {
					// A missing errMsg gives null, which is passed on unchanged as the fail text.
					String errMsg = (String) responseBodyObj.get("errMsg");
					sendInitFailMsg(errMsg);
				}
			} catch (Exception e) {
				
			}
	
			isMsgExecute = true;
		}
		return isMsgExecute;
	}
	
	/**
	 * 联网失败提示
	 **/
	protected boolean mediaInfoNetworkFailHandle(String reciveObjKey, String msgKey, Object obj) {
		boolean isMsgExecute = false;
		if(reciveObjKey.equals(idCard) 
				&& msgKey.equals("DataSynchronizerDowloadFail")) {
			// A transport failure carries no server text, so a fixed failure message is sent
			// through the same callback as a server-side rejection.
			sendInitFailMsg("网络请求失败");
	
			isMsgExecute = true;
		}
		return isMsgExecute;
	}
	

	//----------------------------------------------
	
	/**
	 * 发送验证成功消息
	 **/
	protected void sendMediaSucMsg() {
		// The success notice carries an empty string as its payload; receivers need only the
		// message and receiver keys.
		Factoray.getInstance().getMsgObject().sendMessage("MediaInfoVerificationSucMsg", "MediaInfoVerificationId", "", "");
	}
	
	/**
	 * 发送初始化失败消息
	 * @param msg 相关提示信息
	 **/
	protected void sendInitFailMsg(String msg) {
		ControlMsgParam p = new ControlMsgParam();
		HashMap<String, Object> cmpParam = new HashMap<String, Object>();
		cmpParam.put("msg", msg);
		p.setParam(cmpParam);	
		// The text is wrapped in a map under "msg" inside a ControlMsgParam, the payload shape the
		// callback receiver reads.
		Factoray.getInstance().getMsgObject().sendMessage("CallBackInitFailMsg", "CallBackMsgId", "", p);
	}
	
	/**
	 * 发送开始验证媒体信息的请求消息
	 **/
	protected void sendMediaInfoStartMSg() {
		ControlMsgParam p = new ControlMsgParam();
		HashMap<String, Object> cmpParam = new HashMap<String, Object>();
		// The media credentials come from the shared model held by the factory, so they must be
		// set there before the start message arrives.
		MediaInfoManage mim = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

		// Putting idCard in the request lets the reply be matched in mediaInfoNetworkSucHandle and
		// mediaInfoNetworkFailHandle.
		cmpParam.put("idCard", idCard);
		cmpParam.put("mediaAppId", mim.getAppKey());
		cmpParam.put("appSecret", mim.getSecret());
		cmpParam.put("mediaKey", mim.getMediaKey());
		cmpParam.put("mediaAdditionalInfo", mim.getMediaCustomExtensionInfo());
		
		p.setParam(cmpParam);
		Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiMediaInfoVerificationSync", "", p);
	}
	
}
