/*
 * Parses the reply to the AnswerController "answerLogon" request into the user's login fields,
 * then copies the identity and token values into the shared PersonInfoRecord. The constructor
 * fixes the request and upload keys and the request URL. jsonToObject unwraps the returnData
 * string, reads each flat field and turns the WeChat flag into a boolean. It then pushes the
 * values to PersonInfoRecord. UserTokenLoginData runs this same parse on its own token-check
 * response after filling its own fields.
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

/**
 * Login response model. Besides its own fields, it copies identity and token values into the
 * shared PersonInfoRecord.
 */
public class UserLoginData extends BusinessModelBase {
	
	public static final String objKey = BzDefine.UserLoginData;
	
	/**
	 * Fields without an initializer stay null until the first successful parse or setter call,
	 * while isRealName and userExtendAttr start as empty strings.
	 */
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
	 * Unlike the other fields this one is private, so subclasses can reach it only through
	 * getIsRealName and setIsRealName.
	 */
	private String isRealName = "";
	
	protected boolean isBindWeChat = false;
	
	/**
	 * jsonToObject never sets this; only setAgree changes it.
	 */
	protected boolean isAgree = false;
	
	protected String userExtendAttr = "";
	
	/**
	 * Request and upload both point at the same controller and message, so this model reads and
	 * sends through one endpoint.
	 */
	public UserLoginData() {
		this.serverRequestObjKey = "AnswerController";
		
		this.serverRequestMsgKey = "answerLogon";
		
		this.uploadServerRequestMsgKey = "answerLogon";
		
		this.uploadServerRequestObjKey = "AnswerController";
		
		// The URL is read once here from SoftInfo's second domain (UserData uses
		// getRequestDoMain), so a domain changed in SoftInfo later does not reach an instance that
		// already exists.
		SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
		this.requestUrl = softInfo.getRequestDoMain2();
	}
	
	/**
	 * returnData is read as a string and parsed again. Exceptions are logged and swallowed. A
	 * failure partway leaves the earlier fields updated and PersonInfoRecord untouched.
	 */
	@Override
	public void jsonToObject(String json) {
		try {
			// The completion log at the end is written only when no step threw, so a start message
			// with no completion message marks a failed parse.
			SystemTool.LogWarn("用户登录信息开始解析");
			JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
			JSONObject jsObj = jsonTool.jsonToObject(json);
			String retrunData = jsonTool.getString(jsObj, "returnData");
			// returnData arrives as a JSON string inside the outer object, so it is parsed a
			// second time before any field is read.
			JSONObject jsObj_return = jsonTool.jsonToObject(retrunData);
			
			// Each field takes whatever getString yields, with no check for an empty value, so a
			// reply without a key still overwrites the old value. userExtendAttr is the exception.
			this.userId = jsonTool.getString(jsObj_return, "userId");
			
			this.registerTime = jsonTool.getString(jsObj_return, "registerTime");
			this.nickName = jsonTool.getString(jsObj_return, "nickName");
			this.userAvatar = jsonTool.getString(jsObj_return, "userAvatar");
			this.birthday = jsonTool.getString(jsObj_return, "birthday");
			this.sex = jsonTool.getString(jsObj_return, "sex");
			this.lastSdkUid = jsonTool.getString(jsObj_return, "lastSdkUid");
			this.lastLoginToken = jsonTool.getString(jsObj_return, "lastLoginToken");
			// versionType, registerTime and birthday are kept only on this model and are not
			// copied to PersonInfoRecord below.
			this.versionType = jsonTool.getString(jsObj_return, "versionType");
			this.isRealName = jsonTool.getString(jsObj_return, "isRealName");
			// Only the exact string "yes" counts as bound. Any other value, including an empty
			// one, means not bound.
			if(jsonTool.getString(jsObj_return, "isBindWeChat").equals("yes")) {
				this.isBindWeChat = true;
			} else {
				this.isBindWeChat = false;
			}
			
			String userExtendAttr = jsonTool.getString(jsObj_return, "userExtendAttr");
			// An empty value keeps the previous attribute instead of clearing it. A response
			// without userExtendAttr therefore preserves what was already stored.
			if(!SystemTool.isEmpty(userExtendAttr)) {
				this.userExtendAttr = userExtendAttr;
			}
			
			// Some names differ between the two models: lastSdkUid goes to sdkUid, userAvatar to
			// userIcon and lastLoginToken to loginToken.
			PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
			personInfoRecord.setUserId(this.userId);
			personInfoRecord.setSdkUid(this.lastSdkUid);
			personInfoRecord.setNickName(this.nickName);
			personInfoRecord.setSex(this.sex);
			personInfoRecord.setUserIcon(this.userAvatar);
			personInfoRecord.setIsRealName(this.isRealName);
			personInfoRecord.setLoginToken(this.lastLoginToken);
			personInfoRecord.setBindWeChat(this.isBindWeChat);
			
			// This passes the kept value, so PersonInfoRecord also retains the old attribute when
			// the response has none.
			personInfoRecord.setUserExtendAttr(this.userExtendAttr);
			
			SystemTool.LogWarn("用户登录信息设置完成");
		} catch(Exception e) {
			SystemTool.LogException(e);
		}
	}
	
	public boolean isAgree() {
		return isAgree;
	}

	public void setAgree(boolean isAgree) {
		this.isAgree = isAgree;
	}

	public boolean isBindWeChat() {
		return isBindWeChat;
	}

	public void setBindWeChat(boolean isBindWeChat) {
		this.isBindWeChat = isBindWeChat;
	}

	public String getIsRealName() {
		return isRealName;
	}

	public void setIsRealName(String isRealName) {
		this.isRealName = isRealName;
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

	public String getUserExtendAttr() {
		return userExtendAttr;
	}

	/**
	 * This replaces the value unconditionally, even with an empty string, whereas jsonToObject
	 * keeps the old value when the reply's value is empty.
	 */
	public void setUserExtendAttr(String userExtendAttr) {
		this.userExtendAttr = userExtendAttr;
	}
	
}
