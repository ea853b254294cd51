/*
 * Describes a card offer parsed from JSON through two entry points, and both start with initData.
 * One reads a JSON object directly and fills every field, converting the isMustUse and
 * startTaskPushClose flags. The other unwraps a full response text and reads only part of the
 * fields. The nested classes list string values for advanceType and cardType.
 */
package com.seltarel.land.business.model.cardPack;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class IsWaitGetAdanceCard extends BusinessModelBase
{
	/**
	 * These hold the same strings as the AdvanceType constants, but they are not final and can be
	 * reassigned at runtime.
	 */
	public static String FIRST_GAIN = "firstGain";
	public static String LIMIT_TIME = "limitTime";
	public static String TASK_GAIN = "taskGain";
	public static String objKey = "isWaitGetAdanceCard";

	/**
	 * These string fields have no initializer. initData, which runs at the start of each
	 * jsonToObj, sets them to "", so before any parse or setter call they can be null.
	 */
	protected String cardIssuingName;
	protected String cardIssuingId;
	protected String pushCardType;
	protected String intervalTime;//发放的时间间隔
	protected String canPushNumber;
	protected String alreadyPushNumber;
	protected String standardCondition;			//领取预支卡的标准条件
	protected String completeTask;					//达到标准完成的任务
	protected String recommendSort;				//推荐排序
	protected String cardType;							//卡类型，见CardType
	protected String desc;
	protected String addMoney;					//加成金额
	protected String isCanUse;
	protected String taskAdvanceCardCount;
	protected String cashCardAmount;//当前发放卡片对应的金额
	protected String advanceType;//预支卡推送类型，见AdvanceType
	
	/**
	 * isMustUse and startTaskPushClose are filled only by the JSONObject overload; after the
	 * String overload they keep initData's false and true.
	 */
	protected boolean isMustUse = false;
	protected String useDesc = "";
	protected String useFlag = "";//使用标识
	protected String getCardInfoDesc = "";
	
	protected boolean startTaskPushClose = true;
	
	protected String popupGuideDesc = "";//弹窗引导提示
	
	/**
	 * String values for the advanceType field; they equal the outer FIRST_GAIN, LIMIT_TIME and
	 * TASK_GAIN.
	 */
	public static class AdvanceType
	{
		public static final String FIRST_GAIN = "firstGain";
		public static final String LIMIT_TIME = "limitTime";//限时
		public static final String TASK_GAIN = "taskGain";//任务达成
	}
	
	/**
	 * String values for the cardType field.
	 */
	public static class CardType
	{
		//预支卡
		public static final String ADVANCE = "advance";
		//现金卡
		public static final String CASH_CARD = "cashCard";
		//提现卡
		public static final String WITHDRAWAL = "withdrawal";
		//高级提现卡
		public static final String PREMIUM_CARD = "premiumCard";
		//余额提现卡
		public static final String BALANCE_WITHDRAWAL_CARD = "balanceWithdrawalCard";
	}
	
	public IsWaitGetAdanceCard() 
	{
		super();
	}
	
	/**
	 * Reads every field straight from jsonOBJ after resetting them; a null argument leaves the
	 * reset defaults in place.
	 */
	public void jsonToObj(JSONObject jsonOBJ)
	{
		initData();
		
		if(jsonOBJ == null)
		{
			return;
		}
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

		this.cardIssuingName = jsonTool.getString(jsonOBJ, "cardIssuingName");
		this.cardIssuingId = jsonTool.getString(jsonOBJ, "cardIssuingId");
		this.pushCardType = jsonTool.getString(jsonOBJ, "pushCardType");
		this.intervalTime = jsonTool.getString(jsonOBJ, "intervalTime");
		
		this.canPushNumber = jsonTool.getString(jsonOBJ, "canPushNumber");
		this.alreadyPushNumber = jsonTool.getString(jsonOBJ, "alreadyPushNumber");
		this.standardCondition = jsonTool.getString(jsonOBJ, "standardCondition");
		this.completeTask = jsonTool.getString(jsonOBJ, "completeTask");
		this.recommendSort = jsonTool.getString(jsonOBJ, "recommendSort");
		this.cardType = jsonTool.getString(jsonOBJ, "cardType");
		this.desc = jsonTool.getString(jsonOBJ, "desc");
		this.addMoney = jsonTool.getString(jsonOBJ, "addMoney");
		this.isCanUse = jsonTool.getString(jsonOBJ, "isCanUse");
		this.taskAdvanceCardCount = jsonTool.getString(jsonOBJ, "taskAdvanceCardCount");
		this.cashCardAmount = jsonTool.getString(jsonOBJ, "cashCardAmount");
		this.useFlag = jsonTool.getString(jsonOBJ, "useFlag");
		this.popupGuideDesc = jsonTool.getString(jsonOBJ, "popupGuideDesc");
		this.advanceType = jsonTool.getString(jsonOBJ, "advanceType");

		this.useDesc = jsonTool.getString(jsonOBJ, "useDesc");
		// Only the exact string "1" sets isMustUse; any other value or a missing key gives false.
		String temp = jsonTool.getString(jsonOBJ, "isMustUse");
		if(!SystemTool.isEmpty(temp) && temp.equals("1"))
		{
			this.isMustUse = true;
		}
		else
		{
			this.isMustUse = false;
		}
		
		// getCardInfoDesc is read only here, not in the String overload.
		this.getCardInfoDesc = jsonTool.getString(jsonOBJ, "getCardInfoDesc");
		
		// The mapping is inverted: "1" gives false, and an empty or missing value or anything
		// else, such as "0", gives true.
		temp = jsonTool.getString(jsonOBJ, "startTaskPushClose");
		if(SystemTool.isEmpty(temp))
		{
			this.startTaskPushClose = true;
		}
		else if(temp.equals("1"))
		{
			this.startTaskPushClose = false;
		}
		else
		{
			this.startTaskPushClose = true;
		}
	}	
	/**
	 * Unwraps a response text in three steps. It parses the text, reads its "returnData" member as
	 * a string and parses that as JSON again, then takes that object's "cardHairResult" object.
	 * For example, when returnData holds the string form of {"cardHairResult":{...}}, the fields
	 * come from the inner {...}.
	 */
	public void jsonToObj(String data)
	{
		initData();
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject tempOBJ = jsonTool.jsonToObject(data);
		tempOBJ = jsonTool.jsonToObject(jsonTool.getString(tempOBJ, "returnData"));
		tempOBJ = jsonTool.getObj(tempOBJ, "cardHairResult");
		
		// Only the final lookup is checked; when it yields null, every field keeps the empty value
		// that initData set.
		if(tempOBJ == null)
		{
			return;
		}
		// Fills only part of the object overload's fields. useDesc, popupGuideDesc,
		// getCardInfoDesc and the two boolean flags are not read here.
		this.cardIssuingName = jsonTool.getString(tempOBJ, "cardIssuingName");
		this.cardIssuingId = jsonTool.getString(tempOBJ, "cardIssuingId");
		this.pushCardType = jsonTool.getString(tempOBJ, "pushCardType");
		this.intervalTime = jsonTool.getString(tempOBJ, "intervalTime");
		
		this.canPushNumber = jsonTool.getString(tempOBJ, "canPushNumber");
		this.alreadyPushNumber = jsonTool.getString(tempOBJ, "alreadyPushNumber");
		this.standardCondition = jsonTool.getString(tempOBJ, "standardCondition");
		this.completeTask = jsonTool.getString(tempOBJ, "completeTask");
		this.recommendSort = jsonTool.getString(tempOBJ, "recommendSort");
		this.cardType = jsonTool.getString(tempOBJ, "cardType");
		this.desc = jsonTool.getString(tempOBJ, "desc");
		this.addMoney = jsonTool.getString(tempOBJ, "addMoney");
		this.isCanUse = jsonTool.getString(tempOBJ, "isCanUse");
		this.taskAdvanceCardCount = jsonTool.getString(tempOBJ, "taskAdvanceCardCount");
		this.cashCardAmount = jsonTool.getString(tempOBJ, "cashCardAmount");
		this.advanceType = jsonTool.getString(tempOBJ, "advanceType");
		this.useFlag = jsonTool.getString(tempOBJ, "useFlag");
	}
	
	/**
	 * Clears every field so a reused instance carries nothing from an earlier parse. Strings
	 * become "", isMustUse becomes false and startTaskPushClose becomes true, matching the
	 * missing-key results of the object overload.
	 */
	private void initData()
	{
		this.cardIssuingName = "";
		this.cardIssuingId = "";
		this.pushCardType = "";
		this.intervalTime = "";
		
		this.canPushNumber = "";
		this.alreadyPushNumber = "";
		this.standardCondition = "";
		this.completeTask = "";
		this.recommendSort = "";
		this.cardType = "";
		this.desc = "";
		this.addMoney = "";
		this.isCanUse = "";
		this.taskAdvanceCardCount = "";
		this.cashCardAmount = "";
		this.advanceType = "";
		
		this.isMustUse = false;
		this.useDesc = "";
		this.useFlag = "";
		this.getCardInfoDesc = "";
		
		this.popupGuideDesc = "";
		
		this.startTaskPushClose = true;
	}
	
	public String getAdvanceType() {
		return advanceType;
	}

	
	public void setAdvanceType(String advanceType) {
		this.advanceType = advanceType;
	}

	public String getCardIssuingName() {
		return cardIssuingName;
	}

	
	public void setCardIssuingName(String cardIssuingName) {
		this.cardIssuingName = cardIssuingName;
	}

	
	public String getCardIssuingId() {
		return cardIssuingId;
	}

	
	public void setCardIssuingId(String cardIssuingId) {
		this.cardIssuingId = cardIssuingId;
	}

	
	public String getPushCardType() {
		return pushCardType;
	}

	
	public void setPushCardType(String pushCardType) {
		this.pushCardType = pushCardType;
	}

	
	public String getIntervalTime() {
		return intervalTime;
	}

	
	public void setIntervalTime(String intervalTime) {
		this.intervalTime = intervalTime;
	}

	
	public String getCanPushNumber() {
		return canPushNumber;
	}

	
	public void setCanPushNumber(String canPushNumber) {
		this.canPushNumber = canPushNumber;
	}

	
	public String getAlreadyPushNumber() {
		return alreadyPushNumber;
	}

	
	public void setAlreadyPushNumber(String alreadyPushNumber) {
		this.alreadyPushNumber = alreadyPushNumber;
	}

	
	public String getStandardCondition() {
		return standardCondition;
	}

	
	public void setStandardCondition(String standardCondition) {
		this.standardCondition = standardCondition;
	}

	
	public String getCompleteTask() {
		return completeTask;
	}

	
	public void setCompleteTask(String completeTask) {
		this.completeTask = completeTask;
	}

	
	public String getRecommendSort() {
		return recommendSort;
	}

	
	public void setRecommendSort(String recommendSort) {
		this.recommendSort = recommendSort;
	}

	
	public String getCardType() {
		return cardType;
	}

	
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	
	public String getDesc() {
		return desc;
	}

	
	public void setDesc(String desc) {
		this.desc = desc;
	}

	
	public String getAddMoney() {
		return addMoney;
	}
	
	
	public void setAddMoney(String addMoney) {
		this.addMoney = addMoney;
	}
	
	
	public String getIsCanUse() {
		return isCanUse;
	}
	
	
	public void setIsCanUse(String isCanUse) {
		this.isCanUse = isCanUse;
	}
	
	
	/**
	 * No numeric conversion happens here; the value is the raw JSON string.
	 */
	public String getTaskAdvanceCardCount() {
		return taskAdvanceCardCount;
	}
	
	public void setTaskAdvanceCardCount(String taskAdvanceCardCount) {
		this.taskAdvanceCardCount = taskAdvanceCardCount;
	}
	
	/**
	 * Returns the raw string as received; this class does no amount formatting or parsing.
	 */
	public String getCashCardAmount() {
		return cashCardAmount;
	}
	
	public void setCashCardAmount(String cashCardAmount) {
		this.cashCardAmount = cashCardAmount;
	}
	
	/**
	 * True only when the last object parse saw isMustUse equal to "1", or after setMustUse(true).
	 */
	public boolean isMustUse() 
	{
		return isMustUse;
	}
	
	public void setMustUse(boolean isMustUse) 
	{
		this.isMustUse = isMustUse;
	}
	
	public String getUseDesc() 
	{
		return useDesc;
	}
	
	public void setUseDesc(String useDesc) 
	{
		this.useDesc = useDesc;
	}
	
	/**
	 * Empty after a String-overload parse, because only the object overload reads this key.
	 */
	public String getGetCardInfoDesc() {
		return getCardInfoDesc;
	}
	
	public void setGetCardInfoDesc(String getCardInfoDesc) {
		this.getCardInfoDesc = getCardInfoDesc;
	}

	/**
	 * Returns the inverted flag: false only when the object parse saw "1" or the setter stored
	 * false.
	 */
	public boolean isStartTaskPushClose() {
		return startTaskPushClose;
	}
	
	public void setStartTaskPushClose(boolean startTaskPushClose) {
		this.startTaskPushClose = startTaskPushClose;
	}
	
	/**
	 * Filled only by the JSONObject overload.
	 */
	public String getPopupGuideDesc() {
		return popupGuideDesc;
	}

	public void setPopupGuideDesc(String popupGuideDesc) {
		this.popupGuideDesc = popupGuideDesc;
	}

	public String getUseFlag() {
		return useFlag;
	}

	public void setUseFlag(String useFlag) {
		this.useFlag = useFlag;
	}
}
