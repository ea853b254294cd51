/*
 * Parses the reply to a token login check. It stores the user's account fields, copies a subset
 * into PersonInfoRecord, and then hands the same raw reply to UserLoginData. The constructor uses
 * AnswerController and answerTokenCheck for both fetch and upload, with the URL taken from the
 * second domain in SoftInfo. Parsing sits between two warning logs; any exception is logged and
 * swallowed, leaving the fields assigned so far in place and skipping the rest, including the
 * UserLoginData step.
 */
package com.frame.abs.business.model;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class UserTokenLoginData extends BusinessModelBase {
	
	public static final String objKey = BzDefine.UserTokenLoginData;
	
	protected String userId;
	
	protected String registerTime;
	
	protected String nickName;
	
	protected String userAvatar;
	
	protected String birthday;
	
	protected String sex;
	
	protected String lastSdkUid;
	
	protected String lastLoginToken;
	
	protected String versionType;
	
	/**
	 * Kept as the raw string from the reply, not converted to a boolean.
	 */
	private String isRealName = "";
	
	/**
	 * Becomes true only when the reply's isBindWeChat is exactly "yes".
	 */
	protected boolean isBindWeChat = false;
	
	/**
	 * Starts empty, and a later reply with an empty value does not clear a value set earlier.
	 */
	protected String userExtendAttr = "";
	
	public UserTokenLoginData() {
		this.serverRequestObjKey = "AnswerController";
		
		this.serverRequestMsgKey = "answerTokenCheck";
		
		this.uploadServerRequestMsgKey = "answerTokenCheck";
		
		this.uploadServerRequestObjKey = "AnswerController";
		
		SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
		this.requestUrl = softInfo.getRequestDoMain2();
	}
	
	@Override
	public void jsonToObject(String json) {
		try {
			SystemTool.LogWarn("用户Token登录信息开始解析");
			JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
			JSONObject jsObj = jsonTool.jsonToObject(json);
			String retrunData = jsonTool.getString(jsObj, "returnData");
			// The data is a JSON string under returnData, so it is parsed a second time.
			JSONObject jsObj_return = jsonTool.jsonToObject(retrunData);
			
			this.userId = jsonTool.getString(jsObj_return, "userId");
			
			this.registerTime = jsonTool.getString(jsObj_return, "registerTime");
			this.nickName = jsonTool.getString(jsObj_return, "nickName");
			this.userAvatar = jsonTool.getString(jsObj_return, "userAvatar");
			this.birthday = jsonTool.getString(jsObj_return, "birthday");
			this.sex = jsonTool.getString(jsObj_return, "sex");
			this.lastSdkUid = jsonTool.getString(jsObj_return, "lastSdkUid");
			this.lastLoginToken = jsonTool.getString(jsObj_return, "lastLoginToken");
			this.versionType = jsonTool.getString(jsObj_return, "versionType");
			this.isRealName = jsonTool.getString(jsObj_return, "isRealName");
			// Only the exact string "yes" counts. For example, "Yes" or "1" gives false. A null
			// value would throw here and end parsing through the catch.
			if(jsonTool.getString(jsObj_return, "isBindWeChat").equals("yes")) {
				this.isBindWeChat = true;
			} else {
				this.isBindWeChat = false;
			}
			
			String userExtendAttr = jsonTool.getString(jsObj_return, "userExtendAttr");
			// An empty userExtendAttr leaves the current value in place, so a value from an
			// earlier parse carries over into PersonInfoRecord below.
			if(!SystemTool.isEmpty(userExtendAttr)) {
				this.userExtendAttr = userExtendAttr;
			}
			
			// registerTime, birthday and versionType are kept only on this model and are not
			// copied to the profile record.
			PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
			personInfoRecord.setUserId(this.userId);
			personInfoRecord.setSdkUid(this.lastSdkUid);
			personInfoRecord.setNickName(this.nickName);
			personInfoRecord.setSex(this.sex);
			personInfoRecord.setUserIcon(this.userAvatar);
			personInfoRecord.setIsRealName(this.isRealName);
			personInfoRecord.setLoginToken(this.lastLoginToken);
			personInfoRecord.setBindWeChat(this.isBindWeChat);
			
			personInfoRecord.setUserExtendAttr(this.userExtendAttr);
			
			UserLoginData userLoginData = (UserLoginData) Factoray.getInstance().getModel(BzDefine.UserLoginData);
			// The whole original reply is passed on, not the unwrapped returnData, so
			// UserLoginData parses the same payload from the top.
			userLoginData.jsonToObject(json);
			
			// Logged only when every step above, including UserLoginData's parse, finishes without
			// throwing.
			SystemTool.LogWarn("用户Token登录信息设置完成");
		} catch(Exception e) {
			SystemTool.LogException(e);
		}
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getLastSdkUid() {
		return lastSdkUid;
	}

	public void setLastSdkUid(String lastSdkUid) {
		this.lastSdkUid = lastSdkUid;
	}

	public String getLastLoginToken() {
		return lastLoginToken;
	}

	public void setLastLoginToken(String lastLoginToken) {
		this.lastLoginToken = lastLoginToken;
	}

	public String getVersionType() {
		return versionType;
	}

	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}

	public String getIsRealName() {
		return isRealName;
	}

	public void setIsRealName(String isRealName) {
		this.isRealName = isRealName;
	}

	public boolean isBindWeChat() {
		return isBindWeChat;
	}

	public void setBindWeChat(boolean isBindWeChat) {
		this.isBindWeChat = isBindWeChat;
	}

	public String getUserExtendAttr() {
		return userExtendAttr;
	}

	public void setUserExtendAttr(String userExtendAttr) {
		this.userExtendAttr = userExtendAttr;
	}
}
