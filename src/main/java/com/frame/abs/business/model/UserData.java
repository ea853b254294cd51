/*
 * Parses the user data reply and spreads its contents over several shared models. The constructor
 * sets the same controller and message for both fetch and upload, and takes the URL from the first
 * domain in SoftInfo. jsonToObject unwraps returnData and sets the ad-visibility flag on
 * IsShowAdDataModul from its top-level state. It copies the nested userData object into this
 * model, into AnswerRightCount and into PersonInfoRecord, and passes withdrawalDes to
 * WithdrawalWarnData. Any exception is logged and swallowed, so fields assigned before the failure
 * keep their new values and the rest keep their old ones.
 */
package com.frame.abs.business.model;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.IsShowAdDataModul;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.AnsweRightCount;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.withdrawalWarnDataManage.WithdrawalWarnData;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class UserData extends BusinessModelBase {
	
	public static final String objKey = BzDefine.UserData;
	
	protected String userName = "";
	
	protected String userId = "";
	
	protected String userIcon = "";
	
	protected int correctQuestionQuantity = 0;
	
	protected String currentQuestionBankNum = "";
	
	protected double balance = 0;
	
	protected double totalMakeMoney = 0;
	
	protected String state = "";
	
	/**
	 * jsonToObject never sets this, so it stays "ordinary" unless setVersionType is called.
	 */
	protected String versionType = "ordinary";
	
	protected String adIncome = "";
	
	/**
	 * Defaults to "0", and an empty level from the reply is turned back into "0".
	 */
	protected String adIncomeLevel = "0";
	
	/**
	 * jsonToObject does not touch these three flags; only their setters change them.
	 */
	protected boolean isAdShowOver = false;
	
	protected boolean isVersionGetOver = false;
	
	protected boolean isOneLogin = false;
	
	
	public UserData() {
		this.serverRequestObjKey = "UserDataController";
		
		this.serverRequestMsgKey = "getUserData";
		
		this.uploadServerRequestMsgKey = "getUserData";
		
		this.uploadServerRequestObjKey = "UserDataController";
		
		SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
		this.requestUrl = softInfo.getRequestDoMain();
	}
	
	
	
	
	public boolean isOneLogin() {
		return isOneLogin;
	}




	public void setOneLogin(boolean isOneLogin) {
		this.isOneLogin = isOneLogin;
	}




	public boolean isAdShowOver() {
		return isAdShowOver;
	}

	public void setAdShowOver(boolean isAdShowOver) {
		this.isAdShowOver = isAdShowOver;
	}




	public boolean isVersionGetOver() {
		return isVersionGetOver;
	}




	public void setVersionGetOver(boolean isVersionGetOver) {
		this.isVersionGetOver = isVersionGetOver;
	}




	@Override
	public void jsonToObject(String json) {
		try {
			JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
			JSONObject jsObj = jsonTool.jsonToObject(json);
			String retrunData = jsonTool.getString(jsObj, "returnData");
			JSONObject jsObj_return = jsonTool.jsonToObject(retrunData);
			
			// 解析出是否可以展示广告
			IsShowAdDataModul isShowAdDataModul = (IsShowAdDataModul) Factoray.getInstance().getModel(BzDefine.IsShowAdDataModul);
			// This local shadows the state field. It is the top-level state in returnData, not the
			// one inside userData that is read further down.
			String state = jsonTool.getString(jsObj_return, "state");
			// Ads are shown only when the value is exactly "see"; any other value, including an
			// empty one, hides them. If state is null, equals throws and the catch ends parsing
			// before userData is read.
			isShowAdDataModul.setShow(state.equals("see"));
			
			// All user fields come from this nested object, not from returnData directly.
			JSONObject jsonObject = jsonTool.getObj(jsObj_return, "userData");
			
			this.userId = jsonTool.getString(jsonObject, "userId");
			this.userName = jsonTool.getString(jsonObject, "userName");
			this.userIcon = jsonTool.getString(jsonObject, "userIcon");
			this.correctQuestionQuantity = jsonTool.getInt(jsonObject, "correctQuestionQuantity");
			
			// 当前做题信息
			AnsweRightCount answeRightCount = (AnsweRightCount) Factoray.getInstance().getModel(BzDefine.AnsweRightCount);
			// The shared answer counter is set to the server's correct-answer count. For example,
			// 12 in the reply makes the counter 12, whatever it held before.
			answeRightCount.setCount(this.correctQuestionQuantity);
			
			this.currentQuestionBankNum = jsonTool.getString(jsonObject, "currentQuestionBankNum");
			this.balance = jsonTool.getDouble(jsonObject, "balance");
			this.totalMakeMoney = jsonTool.getDouble(jsonObject, "totalMakeMoney");
			this.state = jsonTool.getString(jsonObject, "state");
			
			this.adIncome = jsonTool.getString(jsonObject, "adIncome");
			this.adIncomeLevel = jsonTool.getString(jsonObject, "adIncomeLevel");
			// An empty level is normalised so consumers never see "". For example, "" becomes "0",
			// while "3" is kept as it is.
			if(this.adIncomeLevel.equals("")) {
				this.adIncomeLevel = "0";
			}
			
			// The profile record gets the same values as this model, so screens that read
			// PersonInfoRecord see the refreshed data.
			PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
			personInfoRecord.setUserId(this.userId);
			personInfoRecord.setNickName(this.userName);
			personInfoRecord.setUserIcon(this.userIcon);
			personInfoRecord.setCorrectQuestionQuantity(this.correctQuestionQuantity);
			personInfoRecord.setCurrentQuestionBankNum(this.currentQuestionBankNum);
			personInfoRecord.setBalance(this.balance);
			personInfoRecord.setTotalMakeMoney(this.totalMakeMoney);
			// state here is the local top-level value, because the local shadows the field. The
			// record therefore gets, for example, "see", not this.state from userData.
			personInfoRecord.setState(state);
			
			personInfoRecord.setAdIncome(this.adIncome);
			personInfoRecord.setAdIncomeLevel(this.adIncomeLevel);
			
			JSONObject jsonObject_withdralDesc = jsonTool.getObj(jsObj_return, "withdrawalDes");
			WithdrawalWarnData withdrawalWarnData = (WithdrawalWarnData) Factoray.getInstance().getModel(BzDefine.WithdrawalWarnData);
			// The nested withdrawalDes object is passed as-is; WithdrawalWarnData does its own
			// parsing.
			withdrawalWarnData.jsonToObj(jsonObject_withdralDesc);
			
			
			
		} catch(Exception e) {
			// Failures are only logged, so a caller cannot tell a partial parse from a full one.
			SystemTool.LogException(e);
		}
	}
	

	public String getUserName() {
		return userName;
	}
	

	public void setUserName(String userName) {
		this.userName = userName;
	}
	

	public String getUserId() {
		return userId;
	}
	

	public void setUserId(String userId) {
		this.userId = userId;
	}
	

	public String getUserIcon() {
		return userIcon;
	}
	

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}
	

	public int getCorrectQuestionQuantity() {
		return correctQuestionQuantity;
	}
	

	public void setCorrectQuestionQuantity(int correctQuestionQuantity) {
		this.correctQuestionQuantity = correctQuestionQuantity;
	}
	

	public String getCurrentQuestionBankNum() {
		return currentQuestionBankNum;
	}
	

	public void setCurrentQuestionBankNum(String currentQuestionBankNum) {
		this.currentQuestionBankNum = currentQuestionBankNum;
	}
	

	public double getBalance() {
		return balance;
	}
	

	public void setBalance(double balance) {
		this.balance = balance;
	}
	

	public double getTotalMakeMoney() {
		return totalMakeMoney;
	}
	

	public void setTotalMakeMoney(double totalMakeMoney) {
		this.totalMakeMoney = totalMakeMoney;
	}
	

	public String getState() {
		return state;
	}
	

	public void setState(String state) {
		this.state = state;
	}
	

	public String getVersionType() {
		return versionType;
	}
	

	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}
	

	public String getAdIncome() {
		return adIncome;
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
	
}
