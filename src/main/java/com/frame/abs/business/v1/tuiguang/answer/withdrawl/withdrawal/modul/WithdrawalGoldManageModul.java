/*
 * Fetches and holds the list of withdrawal amount options. The constructor sets the inherited
 * request fields for the getWithdrawalList message, and jsonToObject parses the reply's returnData
 * into the two counts, the rule text and a list of WithdrawalGold items. curWithGold is not filled
 * by parsing: it is set from outside when the user picks an option and stays until set again, even
 * across a new parse.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithdrawalGoldManageModul extends BusinessModelBase {
	/**
	 * Same constant that callers pass to Factoray.getModel to fetch this model.
	 */
	public static final String objKey = BzDefine.WithdrawalGoldManageModul;
	protected String ruleDesc;
	protected List<WithdrawalGold> withdrawalList;
	protected int canWithdrawalNum = 0;
	protected int alreadyWithdrawalNum = 0;
	protected WithdrawalGold curWithGold = null;

	public WithdrawalGoldManageModul() {
		uploadServerRequestObjKey = "WithdrawalController";
		uploadServerRequestMsgKey = "getWithdrawalList";
		SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool(
				"SoftInfo");
		requestUrl = softInfo.getRequestDoMain();
	}

	public WithdrawalGold getCurWithGold() {
		return curWithGold;
	}

	public void setCurWithGold(WithdrawalGold curWithGold) {
		this.curWithGold = curWithGold;
	}

	@Override
	public void jsonToObject(String json) {
		// The list is replaced by a new empty one before parsing, so a failed parse leaves it
		// empty or holding only the items read before the error, never the previous reply's items.
		withdrawalList = null;
		withdrawalList = new ArrayList<WithdrawalGold>();
		try {
			JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(
					FrameKeyDefine.JsonUtil);
			JSONObject jsonObject = jsonTool.jsonToObject(json);
			String content = jsonTool.getString(jsonObject, "returnData");
			JSONObject contentObject = jsonTool.jsonToObject(content);
			canWithdrawalNum = jsonTool.getInt(contentObject, "canWithdrawalNum");
			alreadyWithdrawalNum = jsonTool.getInt(contentObject, "alreadyWithdrawalNum");
			ruleDesc = jsonTool.getString(contentObject, "ruleDesc");
			JSONArray jsonArray = jsonTool.getArray(contentObject,"withdrawalList");
			int iLen = jsonArray.length();
			for (int i = 0; i < iLen; i++) {
				// Each array element is read as text and parsed again by WithdrawalGold, so an
				// element that fails to parse is still added, with default fields.
				String itemJson = jsonArray.optString(i);
				WithdrawalGold withdrawalGold = new WithdrawalGold();
				withdrawalGold.jsonToObject(itemJson);
				withdrawalList.add(withdrawalGold);
			}
		} catch (Exception e) {
			SystemTool.LogException(e);
		}
	}

	public String getRuleDesc() {
		return ruleDesc;
	}

	public void setRuleDesc(String ruleDesc) {
		this.ruleDesc = ruleDesc;
	}

	public List<WithdrawalGold> getWithdrawalList() {
		return withdrawalList;
	}

	/**
	 * Returns 0 before the first parse, while the list is still null, so loops bounded by it run
	 * zero times.
	 */
	public int getWithdrawalListSize() {
		return withdrawalList == null ? 0 : withdrawalList.size();
	}

	public void setWithdrawalList(List<WithdrawalGold> withdrawalList) {
		this.withdrawalList = withdrawalList;
	}

	public int getCanWithdrawalNum() {
		return canWithdrawalNum;
	}

	public void setCanWithdrawalNum(int canWithdrawalNum) {
		this.canWithdrawalNum = canWithdrawalNum;
	}

	public int getAlreadyWithdrawalNum() {
		return alreadyWithdrawalNum;
	}

	public void setAlreadyWithdrawalNum(int alreadyWithdrawalNum) {
		this.alreadyWithdrawalNum = alreadyWithdrawalNum;
	}
}
