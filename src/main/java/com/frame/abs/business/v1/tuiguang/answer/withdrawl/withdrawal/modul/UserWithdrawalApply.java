/*
 * Builds the user's withdrawal request and reads its reply. The constructor fills the inherited
 * request fields with the controller and message keys and the domain taken from SoftInfo.
 * jsonToObject parses the reply's returnData, keeps the new balance and ad income level, and
 * copies both into the shared PersonInfoRecord so other screens read the updated values. txObjKey
 * is set from outside to the chosen amount option's key.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class UserWithdrawalApply extends BusinessModelBase{
	protected String txObjKey="";
	protected String payMehtod="微信";	
	protected String errorWarn="";


	protected  String balance="";
	protected  String adIncomeLevel="";

	public UserWithdrawalApply(){
		uploadServerRequestObjKey = "WithdrawalController";
		uploadServerRequestMsgKey = "userWithdrawal";	
		SoftInfo softInfo=(SoftInfo) Factoray.getInstance().getTool("SoftInfo");		
		requestUrl = softInfo.getRequestDoMain();
	}
	
	@Override
	public void jsonToObject(String json) {
		try{	
			JsonTool jsonTool=(JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
			JSONObject jsonObject=jsonTool.jsonToObject(json);
			String contentStr=jsonTool.getString(jsonObject, "returnData");			
			JSONObject content=jsonTool.jsonToObject(contentStr);
			// Both values default to empty when absent; an empty balance makes parseDouble throw,
			// and the catch then leaves PersonInfoRecord untouched, so neither balance nor level
			// is copied.
			this.balance=content.optString("balance", "");
			this.adIncomeLevel=content.optString("adIncomeLevel", "");
			PersonInfoRecord personInfoRecord=(PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
			personInfoRecord.setBalance(Double.parseDouble(this.balance));
			personInfoRecord.setAdIncomeLevel(this.adIncomeLevel);
		}catch(Exception e){
			
		}
	}


	public String getErrorWarn() {
		return errorWarn;
	}

	public void setErrorWarn(String errorWarn) {
		this.errorWarn = errorWarn;
	}

	public String getPayMehtod() {
		return payMehtod;
	}

	public void setPayMehtod(String payMehtod) {
		this.payMehtod = payMehtod;
	}	
	
	public String getTxObjKey() {
		return txObjKey;
	}

	public void setTxObjKey(String txObjKey) {
		this.txObjKey = txObjKey;
	}
}
