/*
 * Model for the server reply to resubmitting a failed withdrawal order. The constructor sets empty
 * defaults, except for a preset payment platform label. It also sets the upload routing keys and
 * takes the request URL from SoftInfo. jsonToObject then fills the fields from the reply's
 * returnData array.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReApplyAuthData extends BusinessModelBase{
	protected String withdrawalKey;
	protected String paymentPlatform;
	protected String taskId;
	protected String taskKey;
	protected String isLargeCashWithdrawal;
	protected String withdrawalApplyTime;
	protected String withdrawalMoney;
	protected String spendGold;
	protected String examineTime;
	protected String examineState;
	protected String examineRemarks;
	protected String paymentTime;
	protected String serialNumber;
	
	/**
	 * Overrides the base object key and is filled from the reply, not from withdrawalKey.
	 */
	protected String objKey;
	
	public ReApplyAuthData() 
	{
		withdrawalKey = "";
		// This default survives only until a reply is parsed, because the parse overwrites it with
		// optString, which yields "" when the key is absent.
		paymentPlatform = "微信";
		taskId = "";
		taskKey = "";
		isLargeCashWithdrawal = "";
		withdrawalApplyTime = "";
		withdrawalMoney = "";
		spendGold = "";
		examineTime = "";
		examineState = "";
		examineRemarks = "";
		paymentTime = "";
		serialNumber = "";
		objKey = "";
		
		// Upload requests for this model are routed by this object key and message key pair.
		this.uploadServerRequestObjKey = "WithdrawalManager";
		this.uploadServerRequestMsgKey = "WithdrawalFailOrder";
		
		
		SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
		// The URL is read once here, so the model keeps whatever SoftInfo returned at
		// construction.
		this.requestUrl = softInfo.getRequestDoMain2();
	}
	
	@Override
	public void jsonToObject(String jsonString) {
		try
		{
			SystemTool.LogWarn("重新提交："+jsonString);
			JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
			JSONObject jsonObject = jsonTool.jsonToObject(jsonString);
			// A reply that does not parse, or that has no returnData array, leaves every field as
			// it was.
			if(jsonObject!=null)
			{
				JSONArray array = jsonTool.getArray(jsonObject, "returnData");
				if(array!=null)
				{
					JSONObject jsonObj = null;
					// Each element overwrites all parsed fields, so only the last one counts.
					// Example: with two elements the second's values remain, and an empty array
					// changes nothing.
					for(int i=0; i<array.length(); i++)
					{
						jsonObj = array.getJSONObject(i);
						// A key missing from an element resets its field to "" rather than keeping
						// the earlier value; withdrawalKey is never parsed.
						objKey = jsonObj.optString("objKey");
						taskId =jsonObj.optString("taskId");
						taskKey = jsonObj.optString("taskKey");
						isLargeCashWithdrawal = jsonObj.optString("isLargeCashWithdrawal");
						withdrawalApplyTime = jsonObj.optString("withdrawalApplyTime");
						withdrawalMoney = jsonObj.optString("withdrawalMoney");
						spendGold = jsonObj.optString("spendGold");
						paymentPlatform = jsonObj.optString("paymentPlatform");
						examineTime = jsonObj.optString("examineTime");
						examineState = jsonObj.optString("examineState");
						examineRemarks = jsonObj.optString("examineRemarks");
						paymentTime = jsonObj.optString("paymentTime");
						serialNumber = jsonObj.optString("serialNumber");
					}
				}
			}
		}
		catch(Exception e)
		{
			 // Errors are logged and swallowed, so a failure part-way through an element leaves a
			 // mix of old and new values.
			 SystemTool.LogException(e);
		}
	}

	@Override
	public String getObjKey() {
		return objKey;
	}

	@Override
	public void setObjKey(String objKey) {
		this.objKey = objKey;
	}
	
	public String getPaymentPlatform() {
		return paymentPlatform;
	}

	public void setPaymentPlatform(String paymentPlatform) {
		this.paymentPlatform = paymentPlatform;
	}

	public String getWithdrawalKey() {
		return withdrawalKey;
	}

	public void setWithdrawalKey(String withdrawalKey) {
		this.withdrawalKey = withdrawalKey;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskKey() {
		return taskKey;
	}

	public void setTaskKey(String taskKey) {
		this.taskKey = taskKey;
	}

	public String getIsLargeCashWithdrawal() {
		return isLargeCashWithdrawal;
	}

	public void setIsLargeCashWithdrawal(String isLargeCashWithdrawal) {
		this.isLargeCashWithdrawal = isLargeCashWithdrawal;
	}

	public String getWithdrawalApplyTime() {
		return withdrawalApplyTime;
	}

	public void setWithdrawalApplyTime(String withdrawalApplyTime) {
		this.withdrawalApplyTime = withdrawalApplyTime;
	}

	public String getWithdrawalMoney() {
		return withdrawalMoney;
	}

	public void setWithdrawalMoney(String withdrawalMoney) {
		this.withdrawalMoney = withdrawalMoney;
	}

	public String getSpendGold() {
		return spendGold;
	}

	public void setSpendGold(String spendGold) {
		this.spendGold = spendGold;
	}

	public String getExamineTime() {
		return examineTime;
	}

	public void setExamineTime(String examineTime) {
		this.examineTime = examineTime;
	}

	public String getExamineState() {
		return examineState;
	}

	public void setExamineState(String examineState) {
		this.examineState = examineState;
	}

	public String getExamineRemarks() {
		return examineRemarks;
	}

	public void setExamineRemarks(String examineRemarks) {
		this.examineRemarks = examineRemarks;
	}

	public String getPaymentTime() {
		return paymentTime;
	}

	public void setPaymentTime(String paymentTime) {
		this.paymentTime = paymentTime;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
}
