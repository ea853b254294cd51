package com.frame.abs.business.model.personInfo;

import com.frame.abs.business.LocalFileInfo;
import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.AesToolByte;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.FileTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 登录用户信息，加密保存在本地个人信息文件中
 */
public class PersonInfoRecord extends BusinessModelBase {
	public static final String objKey = "PersonInfoRecord";

	protected String userId = "";
	protected String loginToken = "";
	protected long loginTime = 0;//登录时间(毫秒)
	protected String nickName = "";
	protected String userIcon = "";
	protected String sex = "";
	protected String sdkUid = "";
	protected String isRealName = "";//"1"已实名
	protected boolean bindWeChat = false;
	protected String userExtendAttr = "";
	protected String state = "";
	protected double balance = 0;
	protected double totalMakeMoney = 0;
	protected String adIncome = "";
	protected String adIncomeLevel = "0";
	protected int correctQuestionQuantity = 0;
	protected String currentQuestionBankNum = "";
	protected boolean openVoice = true;
	protected String defualtAccount = "";//默认提现账户 alipay/wechat
	protected String alipayAccount = "";
	protected String alipayRealName = "";

	public PersonInfoRecord() {
		readFile();
	}

	/**
	 * 读取本地个人信息文件
	 */
	public void readFile() {
		FileTool fileTool = new FileTool();
		fileTool.setFilePath(getFilePath());
		if (!fileTool.read() || fileTool.getBufferLenght() == 0) {
			return;
		}
		AesToolByte aesTool = new AesToolByte();
		aesTool.setSecretKey(LocalFileInfo.M_KEY.getBytes(StandardCharsets.UTF_8));
		aesTool.setVector(LocalFileInfo.M_VECTOR.getBytes(StandardCharsets.UTF_8));
		aesTool.setCipherText(fileTool.getBuffer());
		if (!aesTool.decrypt()) {
			return;
		}
		JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject obj = jsonTool.jsonToObject(new String(aesTool.getPlainText(), StandardCharsets.UTF_8));
		if (obj != null) {
			setRecord(obj);
		}
	}

	/**
	 * 写入本地个人信息文件
	 */
	public void writeFile() {
		AesToolByte aesTool = new AesToolByte();
		aesTool.setSecretKey(LocalFileInfo.M_KEY.getBytes(StandardCharsets.UTF_8));
		aesTool.setVector(LocalFileInfo.M_VECTOR.getBytes(StandardCharsets.UTF_8));
		aesTool.setPlainText(getRecord().toString().getBytes(StandardCharsets.UTF_8));
		if (!aesTool.encryption()) {
			return;
		}
		FileTool fileTool = new FileTool();
		fileTool.setFilePath(getFilePath());
		fileTool.setFileBytes(aesTool.getCipherText(), aesTool.getCipherText().length);
		fileTool.write();
	}

	/**
	 * 清除用户信息（退出登录）
	 */
	public void clear() {
		setRecord(new JSONObject());
		writeFile();
	}

	/**
	 * 上传返回的用户信息（returnData）
	 */
	public void uploadJsonToObject(String json) {
		try {
			JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
			JSONObject jsObj = jsonTool.jsonToObject(json);
			JSONObject returnObj = jsonTool.jsonToObject(jsonTool.getString(jsObj, "returnData"));
			if (returnObj != null) {
				JSONObject record = getRecord();
				java.util.Iterator<String> keys = returnObj.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					record.put(key, returnObj.get(key));
				}
				setRecord(record);
			}
		} catch (Exception e) {
			SystemTool.LogException(e);
		}
	}

	protected String getFilePath() {
		return EnvironmentTool.getInstance().getOfficialDir() + "/" + LocalFileInfo.PERSON_INFO_FILE_NAME;
	}

	protected JSONObject getRecord() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("userId", userId);
			obj.put("loginToken", loginToken);
			obj.put("loginTime", loginTime);
			obj.put("nickName", nickName);
			obj.put("userIcon", userIcon);
			obj.put("sex", sex);
			obj.put("sdkUid", sdkUid);
			obj.put("isRealName", isRealName);
			obj.put("bindWeChat", bindWeChat);
			obj.put("userExtendAttr", userExtendAttr);
			obj.put("state", state);
			obj.put("balance", balance);
			obj.put("totalMakeMoney", totalMakeMoney);
			obj.put("adIncome", adIncome);
			obj.put("adIncomeLevel", adIncomeLevel);
			obj.put("correctQuestionQuantity", correctQuestionQuantity);
			obj.put("currentQuestionBankNum", currentQuestionBankNum);
			obj.put("openVoice", openVoice);
			obj.put("defualtAccount", defualtAccount);
			obj.put("alipayAccount", alipayAccount);
			obj.put("alipayRealName", alipayRealName);
		} catch (Exception e) {
			SystemTool.LogException(e);
		}
		return obj;
	}

	protected void setRecord(JSONObject obj) {
		userId = obj.optString("userId", "");
		loginToken = obj.optString("loginToken", "");
		loginTime = obj.optLong("loginTime", 0);
		nickName = obj.optString("nickName", "");
		userIcon = obj.optString("userIcon", "");
		sex = obj.optString("sex", "");
		sdkUid = obj.optString("sdkUid", "");
		isRealName = obj.optString("isRealName", "");
		bindWeChat = obj.optBoolean("bindWeChat", false);
		userExtendAttr = obj.optString("userExtendAttr", "");
		state = obj.optString("state", "");
		balance = obj.optDouble("balance", 0);
		totalMakeMoney = obj.optDouble("totalMakeMoney", 0);
		adIncome = obj.optString("adIncome", "");
		adIncomeLevel = obj.optString("adIncomeLevel", "0");
		correctQuestionQuantity = obj.optInt("correctQuestionQuantity", 0);
		currentQuestionBankNum = obj.optString("currentQuestionBankNum", "");
		openVoice = obj.optBoolean("openVoice", true);
		defualtAccount = obj.optString("defualtAccount", "");
		alipayAccount = obj.optString("alipayAccount", "");
		alipayRealName = obj.optString("alipayRealName", "");
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLoginToken() {
		return loginToken;
	}

	/**
	 * 设置token，同时记下登录时间
	 */
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
		this.loginTime = SystemTool.isEmpty(loginToken) ? 0 : SystemTool.currentTimeMillis();
	}

	public long getLoginTime() {
		return loginTime;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	/**
	 * 头像地址
	 */
	public String getPerson() {
		return userIcon;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSdkUid() {
		return sdkUid;
	}

	public void setSdkUid(String sdkUid) {
		this.sdkUid = sdkUid;
	}

	public String getIsRealName() {
		return isRealName;
	}

	public void setIsRealName(String isRealName) {
		this.isRealName = isRealName;
	}

	public boolean isBindWeChat() {
		return bindWeChat;
	}

	public void setBindWeChat(boolean bindWeChat) {
		this.bindWeChat = bindWeChat;
	}

	public void setUserExtendAttr(String userExtendAttr) {
		this.userExtendAttr = userExtendAttr;
	}

	public void setState(String state) {
		this.state = state;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setTotalMakeMoney(double totalMakeMoney) {
		this.totalMakeMoney = totalMakeMoney;
	}

	public void setAdIncome(String adIncome) {
		this.adIncome = adIncome;
	}

	public String getAdIncomeLevel() {
		return adIncomeLevel;
	}

	public void setAdIncomeLevel(String adIncomeLevel) {
		this.adIncomeLevel = adIncomeLevel;
	}

	public void setCorrectQuestionQuantity(int correctQuestionQuantity) {
		this.correctQuestionQuantity = correctQuestionQuantity;
	}

	public void setCurrentQuestionBankNum(String currentQuestionBankNum) {
		this.currentQuestionBankNum = currentQuestionBankNum;
	}

	public boolean isOpenVoice() {
		return openVoice;
	}

	public void setOpenVoice(boolean openVoice) {
		this.openVoice = openVoice;
	}

	public String getDefualtAccount() {
		return defualtAccount;
	}

	public void setDefualtAccount(String defualtAccount) {
		this.defualtAccount = defualtAccount;
	}

	public String getAlipayAccount() {
		return alipayAccount;
	}

	public void setAlipayAccount(String alipayAccount) {
		this.alipayAccount = alipayAccount;
	}

	public String getAlipayRealName() {
		return alipayRealName;
	}

	public void setAlipayRealName(String alipayRealName) {
		this.alipayRealName = alipayRealName;
	}
}
