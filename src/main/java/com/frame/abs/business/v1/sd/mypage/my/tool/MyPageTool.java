/*
 * Runs the actions behind the "my" page: it opens the user or privacy agreement by sending an
 * OPEN_AGREE_PAGE message with a title and url map, asks before leaving the account and then
 * leaves it, opens customer-service QQ chat, requests the WeChat login page for unbound users, and
 * fills MyPageView with the profile. The class keeps no fields, and each method fetches its models
 * from the Factoray singleton on every call.
 */
package com.frame.abs.business.v1.sd.mypage.my.tool;

import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.v1.sd.define.SDBzMsgKeyDefine;
import com.frame.abs.business.v1.sd.define.SdBzDefine;
import com.frame.abs.business.v1.sd.mypage.my.view.MyPageView;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Map;

public class MyPageTool extends ToolsObjectBase {
	/**
	 * The "title" and "url" keys must match the ones AgreePageBzHandle reads from the message's
	 * user data, or the agreement page opens with blank values.
	 */
	public void openUserAgree(){
		Map<String,String> paramMap=new HashMap<String, String>();
		AppBaseConfig model=(AppBaseConfig)Factoray.getInstance().getModel("AppBaseConfig");
		paramMap.put("title", "用户协议");
		paramMap.put("url", model.getUserAgreementStore());
		Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_AGREE_PAGE, "", "", paramMap);
	}
	
	/**
	 * This is the same flow as openUserAgree, but the url comes from the privacy agreement store.
	 */
	public void openYsAgree(){
		ControlMsgParam msg=new ControlMsgParam();
		Map<String,String> paramMap=new HashMap<String, String>();
		AppBaseConfig model=(AppBaseConfig)Factoray.getInstance().getModel("AppBaseConfig");
		paramMap.put("title", "隐私协议");
		paramMap.put("url", model.getPrivacyAgreementStore());
		Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_AGREE_PAGE, "", "", paramMap);
	}
	/**
	 * Shows a confirm/cancel popup and tags it with the user-data string "商店退出账号". The popup is
	 * configured through the shared TipsManage, so every setter has to run before
	 * showCancelTipsPage, and clearPopupInfo then resets that shared state.
	 */
	public void exit(){
		//弹出提示框
		PersonInfoRecord personRec=(PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
		String content="确定要退出账号吗？";
		String rightMsg="商店退出账号";
		TipsManage tipMng=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
		tipMng.setUserData(rightMsg);
		tipMng.setTitle("温馨提示");
		tipMng.setTipsInfo(content);
		tipMng.setSureText("确定");
		tipMng.setCancelText("取消");
		tipMng.showCancelTipsPage();
		tipMng.clearPopupInfo();
	}
	
	/**
	 * This is the single-button variant of the popup in exit, with the caller choosing the text
	 * and the user-data tag.
	 */
	protected void openWarn(String content,String rightMsg){
		TipsManage tipMng=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
		tipMng.setUserData(rightMsg);
		tipMng.setTitle("温馨提示");
		tipMng.setTipsInfo(content);
		tipMng.setSureText("确定");
		tipMng.showSureTipsPage();
		tipMng.clearPopupInfo();
	}
	/**
	 * The person record is cleared before the app exits, so the next launch starts without the
	 * stored account.
	 */
	public void sureExit(){
		PersonInfoRecord personRec=(PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
		personRec.clear();
		SystemTool.exit();
	}
	public void clearUser(){
	}
	public void openKf(){
		//客服
		UnlockConfig model=(UnlockConfig)Factoray.getInstance().getModel("UnlockConfig");
		SystemTool.toQQ(model.getCustomerQQ());
	}
	
	/**
	 * Bound users get no action here; only an unbound account triggers the login page message.
	 */
	public void login(){
		PersonInfoRecord model=(PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
		if(!model.isBindWeChat()){
			Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_WEIXIN_LOGON_PAGE, "", "", "");
		}
	}
	
	/**
	 * An unbound user is shown a guest name, and the head image is left as it is. For example,
	 * user id 123 gives the name "游客123" and the label "ID:123".
	 */
	public void setUserInfo(){
		MyPageView view=(MyPageView)Factoray.getInstance().getViewObj(SdBzDefine.MyPageView);
		PersonInfoRecord model=(PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
		if(model.isBindWeChat()){
			view.setUserName(model.getNickName());
			view.setUserId(model.getUserId());
			view.setUsetHead(model.getUserIcon());
		}else{
			view.setUserName("游客"+model.getUserId());
			view.setUserId(model.getUserId());
		}
		view.setVersion("版本号"+SystemTool.getVersionName());
	}
}
