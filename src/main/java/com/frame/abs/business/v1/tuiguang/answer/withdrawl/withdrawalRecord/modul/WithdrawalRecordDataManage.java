/*
 * Turns the server's withdrawal-record response into a list of per-day objects and keeps a queue
 * of single records waiting to be shown. jsonToObject unwraps "returnData" and walks
 * "withdrawalList", whose elements are objects keyed by date. It builds a
 * WithdrawalRecordDayManage for every day that has records. While parsing, each day object calls
 * addRecord on the WithdrawalRecordDataManage model taken from the factory, so the queue fills as
 * a side effect. getRecord then hands records out from the front. jsonToObject does not clear
 * recordKeyList, so records stay queued until they are drained.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithdrawalRecordDataManage extends BusinessModelBase {
	/**
	 * Null until jsonToObject runs, so getSize and getDayObj need a parse first.
	 */
	public List<WithdrawalRecordDayManage> withdrawalRecordDayList;
	protected int curDayIndex = 0;
	protected String curDay = "";
	protected WithdrawalRecordData curRecord;

	// 将所有要显示的记录事先压入List，未来要从里面逐一取出来显示
	public List<WithdrawalRecordData> recordKeyList;

	public WithdrawalRecordDataManage() {
		super();
		// Request keys and URL used by the inherited server request code to fetch the record list.
		uploadServerRequestObjKey = "WithdrawalManager";
		uploadServerRequestMsgKey = "withdrawalRecordGet";
		SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
		this.requestUrl = softInfo.getRequestDoMain2();

		this.recordKeyList = new ArrayList<WithdrawalRecordData>();
	}

	public String getCurDay() {
		return curDay;
	}

	public void setCurDay(String curDay) {
		this.curDay = curDay;
	}

	public WithdrawalRecordData getCurRecord() {
		return curRecord;
	}

	public void setCurRecord(WithdrawalRecordData curRecord) {
		this.curRecord = curRecord;
	}

	public int getCurDayIndex() {
		return curDayIndex;
	}

	public void setCurDayIndex(int curDayIndex) {
		this.curDayIndex = curDayIndex;
	}

	public int getSize() {
		return this.withdrawalRecordDayList.size();
	}

	public WithdrawalRecordDayManage getDayObj(int index) {
		return this.withdrawalRecordDayList.get(index);
	}

	// 将某天的记录按照顺序放入一个列表
	public void addRecord(String date, WithdrawalRecordData withdrawalRecordData) {
		withdrawalRecordData.setDay(date);
		this.recordKeyList.add(withdrawalRecordData);
	}

	// 从队列中取出一个记录，如果为0个，则返回空，未来调用者要判断一下；如果不为0个，则提取出第一个，再将其从数组中移出
	public WithdrawalRecordData getRecord() {
		WithdrawalRecordData withdrawalRecordData = null;
		if (this.recordKeyList.size() == 0) {
			withdrawalRecordData = null;
		} else {
			withdrawalRecordData = this.recordKeyList.get(0);
			this.recordKeyList.remove(0);
			SystemTool.LogWarn("记录数量：" + this.recordKeyList.size());
		}

		return withdrawalRecordData;
	}

	// 返回未显示的记录条数
	public int getNotShowSize() {
		if (this.recordKeyList.size() == 0) {
			return 0;
		} else {
			return this.recordKeyList.size();
		}

	}

	@Override
	public void jsonToObject(String str) {

		try {
			SystemTool.LogWarn("提现记录" + str);

			// Rebuilt on every parse, so days from an earlier response are dropped, unlike
			// recordKeyList.
			this.withdrawalRecordDayList = new ArrayList<WithdrawalRecordDayManage>();

			JsonTool jsonUtil = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

			JSONObject json = jsonUtil.jsonToObject(str);
			String retStr = jsonUtil.getString(json, "returnData");
			json = jsonUtil.jsonToObject(retStr);

			JSONArray array = jsonUtil.getArray(json, "withdrawalList");

			// Each array element maps date keys to that day's record array. A day whose value is
			// "" or "[]" is skipped, so only days with records become day objects.
			for (int i = 0; i < array.length(); i++) { // 日期
				json = array.optJSONObject(i);

				// 有些天没有记录,逐个日期检查
				Iterator<String> iterator = json.keys();
				while (iterator.hasNext()) {
					String key = iterator.next(); // key是日期

					SystemTool.LogWarn("提现记录天数：" + key);
					String value = json.optString(key); // value是这一天的记录列表

					if (value.equals("") || value.equals("[]")) {
						continue; // 如果这一天没有记录
					}

					WithdrawalRecordDayManage withdrawalRecordDayManage = new WithdrawalRecordDayManage();
					withdrawalRecordDayManage.setDay(key);
					withdrawalRecordDayManage.jsonToObject(value, key);

					this.withdrawalRecordDayList.add(withdrawalRecordDayManage);

				}

			}

		} catch (Exception e) {
			// An exception stops the walk; day objects added before it stay in the list.
			SystemTool.LogException(e);
		}

	}

	public List<WithdrawalRecordDayManage> getWithdrawalRecordDayList() {
		return withdrawalRecordDayList;
	}

	public void setWithdrawalRecordDayList(List<WithdrawalRecordDayManage> withdrawalRecordDayList) {
		this.withdrawalRecordDayList = withdrawalRecordDayList;
	}

	public List<WithdrawalRecordData> getRecordKeyList() {
		return recordKeyList;
	}

	public void setRecordKeyList(List<WithdrawalRecordData> recordKeyList) {
		this.recordKeyList = recordKeyList;
	}

}
