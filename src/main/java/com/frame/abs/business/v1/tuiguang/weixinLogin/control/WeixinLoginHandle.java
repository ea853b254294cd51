/*
 * Handles the WeChat login round trip up to the upload step. BIND_WEIXIN_MSG asks WeiXinApi for an
 * authorization code tagged with the state "微信登录". The WEIXIN_LOGON_AUTHO callback carries a JSON
 * string with state, errCode and code. The code is stored in the WeixinLoginData model. Then
 * errCode 0 sends SYNC_WEIXIN_LOGON_DATA, which SyncWeixinLogonHandle uploads, and any other code
 * sends SYNC_WEIXIN_LOGON_DATA_FAIL. Both outgoing messages use downKey as subject.
 */
package com.frame.abs.business.v1.tuiguang.weixinLogin.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.v1.tuiguang.weixinLogin.modul.WeixinLoginData;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.weixin.WeiXinApi;

import org.json.JSONObject;

/**
 * 微信登录控制
 */
public class WeixinLoginHandle extends ComponentBase {

	 /**
	  * Subject for outgoing messages; it is set from the subject of the latest BIND_WEIXIN_MSG
	  * with a non-empty subject, so the result goes back under the caller's key.
	  */
	 protected String downKey = "WeixinLoginHandle";

	@Override
	public boolean receiveMsg(String subject, String msgTag, Object param) {
		return weixinLoginDeal(subject, msgTag, param)
				||weixinLoginBackDeal(subject, msgTag, param);
	}
	protected boolean weixinLoginBackDeal(String subject, String msgTag, Object param) {
		if(msgTag.equals("WEIXIN_LOGON_AUTHO")){
			
			JsonTool jsonUtil = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
			JSONObject jsonObj = jsonUtil.jsonToObject((String) param);
			String state = jsonUtil.getString(jsonObj, "state");
			// A callback with another state is left unclaimed (false), so other components can
			// handle it.
			if(state.equals("微信登录")){
				
				DataSynchronizer datas = (DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");

				Integer errCode = jsonUtil.getInt(jsonObj, "errCode");
				String code = jsonUtil.getString(jsonObj, "code");
				WeixinLoginData weixinLoginData = (WeixinLoginData) Factoray.getInstance().getModel(BzDefine.WeixinLoginData);
				// The code is stored before errCode is checked, so the model holds the callback's
				// code even on failure.
				weixinLoginData.setWeChatCode(code);
				SystemTool.LogWarn("收到微信登录返回消息");
				if(errCode.equals(0)){
					// The subject sent here becomes downKey in SyncWeixinLogonHandle, e.g.
					// "WeixinLoginHandle" by default.
					Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_WEIXIN_LOGON_DATA,downKey,"",code);
				}else{
					Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_WEIXIN_LOGON_DATA_FAIL,downKey,"","");

					// Besides the failure message, -4 and -2 also show a toast; other non-zero
					// codes show none.
					if(errCode.equals(-4)){
                        String loginErrMsg = "用户拒绝授权";
                        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                        tipsManage.setTipsInfo(loginErrMsg);
                        tipsManage.showToastTipsPage();
                        tipsManage.clearPopupInfo();
                    }
					if(errCode.equals(-2)){
                        String loginErrMsg = "用户取消";
                        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                        tipsManage.setTipsInfo(loginErrMsg);
                        tipsManage.showToastTipsPage();
                        tipsManage.clearPopupInfo();
                    }
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * 微信登录消息处理
	 */
	protected boolean weixinLoginDeal(String subject, String msgTag, Object param) {
		if(msgTag.equals(BzMsgKeyDefine.BIND_WEIXIN_MSG)){
			if(subject!=null&&!subject.equals("")){
				downKey = subject;
			}
			SystemTool.LogWarn("开启微信登录");
			WeiXinApi weChatApi = (WeiXinApi)Factoray.getInstance().getTool(FrameKeyDefine.WeiXinApi);
			// The state string passed here is the one weixinLoginBackDeal checks for, so the two
			// must stay equal.
			weChatApi.getWeixinCode(null, "微信登录");
			
			return true;
		}
		return false;
	}
}
