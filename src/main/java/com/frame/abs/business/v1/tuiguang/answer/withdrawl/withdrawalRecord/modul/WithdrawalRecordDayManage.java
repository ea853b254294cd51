/*
 * Holds one day's withdrawal records, parsed from a JSON array, together with that day's summed
 * withdrawalMoney as a string. jsonToObject makes a WithdrawalRecordData for each element and
 * numbers it with its index. It adds up the money, and it also queues each record on the
 * WithdrawalRecordDataManage model taken from the factory. After the loop it writes the total onto
 * every record. copy fills a new list with the source's record objects, so both lists share the
 * same records.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.modul;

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

public class WithdrawalRecordDayManage extends BusinessModelBase {
	protected String day;
	protected String totalGold;
	protected List<WithdrawalRecordData> withdrawalRecordList;

	public WithdrawalRecordDayManage() {
		super();

		uploadServerRequestObjKey = "WithdrawalManager";
		uploadServerRequestMsgKey = "getUserAllApplyDetails";
		SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
		this.requestUrl = softInfo.getRequestDoMain2();

	}

	/**
	 * Has no try/catch, so a NumberFormatException from a non-numeric amount goes up to the
	 * caller. Records parsed and queued before it stay in place.
	 */
	public void jsonToObject(String str, String day) {

		SystemTool.LogWarn("提现记录详情" + str);

		this.withdrawalRecordList = new ArrayList<WithdrawalRecordData>();

		JsonTool jsonUtil = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

		JSONArray array = jsonUtil.jsonToArrayObj(str);
		WithdrawalRecordDataManage withdrawalRecordDataManage = (WithdrawalRecordDataManage) Factoray.getInstance()
				.getModel(BzDefine.WithdrawalRecordDataManage);
		// Example: amounts "1.5" and "2" give 3.5, stored as "3.5"; a single "1" gives "1.0",
		// since the double is turned into a string.
		double golds = 0; // 一天内累计提现金额
		for (int i = 0; i < array.length(); i++) { // 记录
			WithdrawalRecordData withdrawalRecordData = new WithdrawalRecordData();
			String string = array.optString(i);
			withdrawalRecordData.jsonToObject(string);
			withdrawalRecordData.setOrderIndex(i);
			this.withdrawalRecordList.add(withdrawalRecordData);

			// 计算一天内共提现多少金额
			golds = golds + Double.parseDouble(withdrawalRecordData.getWithdrawalMoney());

			SystemTool.LogWarn("" + withdrawalRecordData.getObjKey());
			withdrawalRecordDataManage.addRecord(day, withdrawalRecordData);

		}

		// Set only after the loop, because the total is known only once every record has been
		// summed.
		this.totalGold = "" + golds;

		// 把totalGold赋值给每个withdrawalRecordData
		for (int i = 0; i < array.length(); i++) {
			WithdrawalRecordData withdrawalRecordData = withdrawalRecordList.get(i);
			
			withdrawalRecordData.setTotalGold(this.totalGold);
		}

	}

	/**
	 * Copies only the list of record references; day and totalGold are not taken from src.
	 */
	public void copy(WithdrawalRecordDayManage src) {

		this.withdrawalRecordList = new ArrayList<WithdrawalRecordData>();

		List<WithdrawalRecordData> list = src.getWithdrawalRecordList();
		for (int i = 0; i < list.size(); i++) {
			WithdrawalRecordData obj = list.get(i);
			this.withdrawalRecordList.add(obj);

		}

	}

	public WithdrawalRecordData getRecord(int iIndex) {
		return this.withdrawalRecordList.get(iIndex);
	}

	public int getSize() {
		return this.withdrawalRecordList.size();
	}

	public List<WithdrawalRecordData> getWithdrawalRecordList() {
		return withdrawalRecordList;
	}

	public void setWithdrawalRecordList(List<WithdrawalRecordData> withdrawalRecordList) {
		this.withdrawalRecordList = withdrawalRecordList;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getTotalGold() {
		return totalGold;
	}

	public void setTotalGold(String totalGold) {
		this.totalGold = totalGold;
	}

}
