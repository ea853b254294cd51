/*
 * Holds one withdrawal record read from a JSON string. jsonToObject copies the fields, turns the
 * numeric state code into a Chinese label, and formats three epoch-second timestamps as
 * "yyyy-MM-dd HH:mm:ss". The constructor sets every String field to "" and orderIndex to 0, so
 * getters of fields that were never filled return "" rather than null. day, totalGold and
 * orderIndex are not read from the JSON. WithdrawalRecordDataManage and WithdrawalRecordDayManage
 * set them, and getDayStr reformats day for display.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.modul;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

// 提现记录
public class WithdrawalRecordData {
	/**
	 * Kept as text, but WithdrawalRecordDayManage sums it with Double.parseDouble, so a value that
	 * is not numeric (including "") throws there.
	 */
	protected String withdrawalMoney;// 提现金额, // 提现的RMB
	protected String spendGold; // 金币
	protected String paymentPlatform;// 到账平台,
	/**
	 * Raw code from the JSON; jsonToObject maps "0" to "7" onto stateStr.
	 */
	protected String state;// 状态值
	protected String stateStr;// 状态值对应的文字
	protected String examineState;// 审核状态,
	protected String examineRemarks;// 审核备注
	protected String serialNumber;// 交易流水号
	protected String orderNumber; // 订单号
	/**
	 * Holds formatted text, not the raw seconds from the JSON; "" when the JSON value was 0 or
	 * absent.
	 */
	protected String withdrawalApplyTime;
	protected String examineTime;// 审核时间,
	protected String paymentTime;// 打款时间,
	/**
	 * Capitalised like its JSON key "TaskCompletionTime"; copied as text with no time formatting.
	 */
	protected String TaskCompletionTime;// 任务完成时间,

	protected String taskName; // 任务名称
	protected String taskIconUrl; // 任务iconUrl
	protected String userId;
	protected String taskId;
	protected String taskKey;// 任务表 任务的Id
	protected String isLargeCashWithdrawal; // 是否大额提现,
	protected String objKey;
	/**
	 * Index of this record within its day's JSON array, set by WithdrawalRecordDayManage.
	 */
	protected int orderIndex;
	/**
	 * Date key of the day this record belongs to, expected as yyyyMMdd by getDayStr; set through
	 * addRecord.
	 */
	protected String day;
	/**
	 * Sum of withdrawalMoney over every record of the same day, written onto each of them after
	 * the day is parsed.
	 */
	protected String totalGold;
	protected String costDesc;
	protected String callbackTaskName;// 回调任务名称
	protected String userCardRecordObjKey;
	
	
	public String getCallbackTaskName() {
		return callbackTaskName;
	}

	public void setCallbackTaskName(String callbackTaskName) {
		this.callbackTaskName = callbackTaskName;
	}

	public String getUserCardRecordObjKey() {
		return userCardRecordObjKey;
	}

	public void setUserCardRecordObjKey(String userCardRecordObjKey) {
		this.userCardRecordObjKey = userCardRecordObjKey;
	}

	public String getCostDesc() {
		return costDesc;
	}

	public void setCostDesc(String costDesc) {
		this.costDesc = costDesc;
	}

	public String getStateStr() {
		return stateStr;
	}

	public void setStateStr(String stateStr) {
		this.stateStr = stateStr;
	}
	
	

	public String getDay() {
		return day;
	}

	/**
	 * Parses day as yyyyMMdd and reprints it as yyyy-MM-dd. If parsing fails, the exception is
	 * logged and the raw day string is returned unchanged, so the caller always gets some text
	 * back.
	 */
	public String getDayStr() {

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		String dateStr = "";

		try {
			Date date = dateFormat.parse(day);
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
			dateStr = sdf1.format(date);
		} catch (ParseException e) {
			SystemTool.LogException(e);
			dateStr = day;
		}
		return dateStr;
	}

	public void setDay(String day) {
		this.day = day;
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

	public String getPaymentPlatform() {
		return paymentPlatform;
	}

	public void setPaymentPlatform(String paymentPlatform) {
		this.paymentPlatform = paymentPlatform;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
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

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getWithdrawalApplyTime() {
		return withdrawalApplyTime;
	}

	public void setWithdrawalApplyTime(String withdrawalApplyTime) {
		this.withdrawalApplyTime = withdrawalApplyTime;
	}

	public String getExamineTime() {
		return examineTime;
	}

	public void setExamineTime(String examineTime) {
		this.examineTime = examineTime;
	}

	public String getPaymentTime() {
		return paymentTime;
	}

	public void setPaymentTime(String paymentTime) {
		this.paymentTime = paymentTime;
	}

	public String getTaskCompletionTime() {
		return TaskCompletionTime;
	}

	public void setTaskCompletionTime(String taskCompletionTime) {
		TaskCompletionTime = taskCompletionTime;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTaskIconUrl() {
		return taskIconUrl;
	}

	public void setTaskIconUrl(String taskIconUrl) {
		this.taskIconUrl = taskIconUrl;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public String getObjKey() {
		return objKey;
	}

	public void setObjKey(String objKey) {
		this.objKey = objKey;
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}

	/**
	 * Every field starts as "" (orderIndex as 0), so code that compares strings with equals on a
	 * fresh object does not hit null.
	 */
	public WithdrawalRecordData() {
		super();
		this.withdrawalMoney = "";
		this.spendGold = "";
		this.paymentPlatform = "";
		this.state = "";
		this.stateStr = "";
		this.examineState = "";
		this.examineRemarks = "";
		this.serialNumber = "";
		this.orderNumber = "";
		this.withdrawalApplyTime = "";
		this.examineTime = "";
		this.paymentTime = "";
		this.TaskCompletionTime = "";
		this.taskName = "";
		this.taskIconUrl = "";
		this.userId = "";
		this.taskId = "";
		this.taskKey = "";
		this.isLargeCashWithdrawal = "";
		this.objKey = "";
		this.orderIndex = 0;
		this.day = "";
		this.totalGold = "";
		this.costDesc="";
		this.callbackTaskName="";
		this.userCardRecordObjKey="";
	}

	/**
	 * The parameter is the record's JSON text, which is what WithdrawalRecordDayManage passes in;
	 * the objKey field is read from inside it. The whole body runs in one try, so on an exception
	 * the fields assigned so far keep their new values and the rest keep their previous ones.
	 */
	public void jsonToObject(String objKey) {

		try {
			SystemTool.LogWarn("提现记录详情 objKey=" + objKey);
			JsonTool jsonUtil = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
			JSONObject json = jsonUtil.jsonToObject(objKey);

			// 提现金额, // 提现的RMB
			withdrawalMoney = json.optString("withdrawalMoney");
			// 金币
			spendGold = json.optString("spendGold");
			// 到账平台,
			paymentPlatform = json.optString("paymentPlatform");

			// 状态值
			state = json.optString("state");
			// optString without a default yields "" for a missing key, so a missing or unknown
			// code matches no branch and leaves stateStr as it was ("" on a fresh object).
			if (state.equals("0")) {
				stateStr = "待申请";
			} else if (state.equals("1")) {
				stateStr = "过期";
			} else if (state.equals("2")) {
				stateStr = "审核中";
			} else if (state.equals("3")) {
				stateStr = "审核失败";
			} else if (state.equals("4")) {
				stateStr = "待打款";
			} else if (state.equals("5")) {
				stateStr = "打款失败";
			} else if (state.equals("6")) {
				stateStr = "打款成功";
			} else if (state.equals("7")) {

				stateStr = "打款处理中";
			}
			// 审核状态
			examineState = json.optString("examineState", "");
			// 审核备注
			examineRemarks = json.optString("examineRemarks", "");
			// 交易流水号
			serialNumber = json.optString("serialNumber", "");
			// 订单号
			orderNumber = json.optString("orderNumber", "");
			//兑换描述
			costDesc = json.optString("costDesc", "");
			callbackTaskName= json.optString("callbackTaskName", "");
			userCardRecordObjKey=json.optString("userCardRecordObjKey", "");

			// 提现申请时间,
			long time = json.optLong("withdrawalApplyTime", 0L);
			// 0 stands for "not set" and gives "". Any other value is seconds and is multiplied by
			// 1000 for Date, which takes milliseconds (60 becomes 60000 ms). It is formatted in
			// the device's default time zone.
			if (time == 0L) {
				withdrawalApplyTime = "";
			} else {
				SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				withdrawalApplyTime = sdf2.format(new java.util.Date(time * 1000L));
			}

			// 审核时间,
			time = json.optLong("examineTime", 0L);
			// Same rule as the apply time: 0 or absent gives "", otherwise seconds times 1000.
			if (time == 0L) {
				examineTime = "";
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				examineTime = sdf.format(new java.util.Date(time * 1000L));
			}

			// 打款时间,
			time = json.optLong("paymentTime", 0L);
			// Same seconds-to-milliseconds rule for the payment time.
			if (time == 0L) {
				paymentTime = "";
			} else {
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				paymentTime = sdf1.format(new java.util.Date(time * 1000L));
			}

			// 任务完成时间,
			TaskCompletionTime = json.optString("TaskCompletionTime", "");
			// 任务名称
			taskName = json.optString("taskName", "");
			// 任务的Icon地址,
			taskIconUrl = json.optString("taskIconUrl", "");
			// 用户ID,
			userId = json.optString("userId", "");
			// 任务的ID,
			taskId = json.optString("taskId", "");
			// 任务表 任务的Id
			taskKey = json.optString("taskKey", "");

			// 是否大额提现,
			isLargeCashWithdrawal = json.optString("isLargeCashWithdrawal", "");

			// 主键ID
			this.objKey = json.optString("objKey", "");

		} catch (Exception e) {
			// Errors are only logged, so a bad string produces a partly filled record instead of
			// an exception for the caller.
			SystemTool.LogException(e);

		}

	}

	/**
	 * Set from outside by WithdrawalRecordDayManage; jsonToObject never touches it.
	 */
	public String getTotalGold() {
		return totalGold;
	}

	public void setTotalGold(String totalGold) {
		this.totalGold = totalGold;
	}

}
