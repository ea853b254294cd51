/*
 * Uploads the WeChat login code after login and reports the outcome. A SYNC_WEIXIN_LOGON_DATA
 * message starts a DataSynchronizer upload of the code held in WeixinLoginData, keyed by downKey.
 * Upload replies whose subject equals that key become SYNC_WEIXIN_LOGON_DATA_SUC or
 * SYNC_WEIXIN_LOGON_DATA_FAIL messages, sent with the same key as subject. On success the
 * PersonInfoRecord model is written to file before the success message goes out.
 */
package com.frame.abs.business.v1.tuiguang.weixinLogin.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.v1.tuiguang.weixinLogin.modul.WeixinLoginData;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.Map;

//微信登陆成功后需要同步userinfo
public class SyncWeixinLogonHandle extends ComponentBase {
	 /**
	  * Correlation key for upload replies; each start message with a non-empty subject replaces
	  * it, so the reply handlers only match the latest caller's key.
	  */
	 protected String downKey = "SyncWeixinLogonHandle";

	 DataSynchronizer dataSynchronizer = new DataSynchronizer();

	@Override
	public boolean receiveMsg(String subject, String msgTag, Object param) {
		// Handlers are tried in order, and || stops at the first one that claims the message.
		return syncUserInfoMsgDeal(subject,msgTag,param)
				||syncUserInfoSucMsgDeal(subject,msgTag,param)
				||syncUserInfoFailMsgDeal(subject,msgTag,param)
				;
	}

	public boolean syncUserInfoMsgDeal(String subject, String msgTag, Object param){
		if(msgTag.equals(BzMsgKeyDefine.SYNC_WEIXIN_LOGON_DATA)){
			Map<String, String> upLoadData = new HashMap<String, String>();
			if(subject!=null&&!subject.equals("")){
				downKey = subject;
			}
			WeixinLoginData weixinLoginData = (WeixinLoginData) Factoray.getInstance().getModel(BzDefine.WeixinLoginData);
			SystemTool.LogWarn("开始同步微信登录信息");
			upLoadData.put("weChatCode",weixinLoginData.getWeChatCode());

			dataSynchronizer.startSyn(BzDefine.WeixinLoginData,"upload",downKey,upLoadData);

			return true;
		}
		return false;
	}

	public boolean syncUserInfoSucMsgDeal(String subject, String msgTag, Object param){
		if(msgTag.equals("DataSynchronizerUpload")&&subject.equals(downKey)){
			// Only the string errCode "10000" counts as success; any other code forwards the whole
			// reply map as the failure message's param.
			if(((String)((Map)param).get("errCode")).equals("10000")){
				syncSucDeal();

				SystemTool.LogWarn("微信登录成功=");
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_WEIXIN_LOGON_DATA_SUC,downKey,"","");
			}else{
				SystemTool.LogWarn("微信登录失败1");
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_WEIXIN_LOGON_DATA_FAIL,downKey,"",param);
			}
			return true;
		}
		return false;
	}

	public boolean syncUserInfoFailMsgDeal(String subject, String msgTag, Object param){
		// An upload failure without a server reply sends the failure message with an empty param.
		if(msgTag.equals("DataSynchronizerUploadFail")&&subject.equals(downKey)){
			SystemTool.LogWarn("微信登录失败2");
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_WEIXIN_LOGON_DATA_FAIL,downKey,"","");
			return true;
		}
		return false;
	}
	/**
	 * 同步成功回调函数
	 */
	private void syncSucDeal(){
		PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
		personInfoRecord.writeFile();
	}
}
