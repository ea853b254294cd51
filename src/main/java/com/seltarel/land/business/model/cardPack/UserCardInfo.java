/*
 * Holds one card from a user's card pack as string fields filled from a server reply. jsonToObj
 * first calls initData to blank the card fields, then parses the reply, reads its "returnData"
 * entry as a string and parses that again into a second JSON object, and copies fifteen keys from
 * it into the matching fields. The getters and setters then read or replace single fields. Because
 * the reset runs first, a reply without a usable "returnData" leaves the object blank rather than
 * holding values from an earlier call.
 */
package com.seltarel.land.business.model.cardPack;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
* <p>
* 类说明
* 用户卡包信息
* </p>
*/
public class UserCardInfo extends BusinessModelBase{
	
	/**
	 * Class-level key string; it is not final, so any code can reassign it and the change is seen
	 * everywhere it is read.
	 */
	public static String objKey = "userCardInfo"  ;
	protected String newObjKey ;
	
	protected String pushCardDate;//佣金发放时间
	
	protected String cardType;//卡类型标记
	/**
	 * card_type
	 * iron_cash_card = "iron_cash_card";//提现卡
		iron_buff_card = "iron_buff_card";//收益加成卡  
		iron_free_coin_card = "iron_free_coin_card";//免币卡
		iron_changci_card = "iron_changci_card";//免币卡
	 */
	
	protected String cardId;//卡ID
	
	protected String cardTemplateId;//卡ID
	
	protected String cardTemplateName;//卡名字
	
	protected String pushNumber;//当前卡ID的第几次发放
	
	protected String pushTime;//投放时间
	
	protected String canUseTime;//卡可以使用的开始时间
	
	protected String expireTime;//卡片过期时间
	
	protected String areIncreaseRatio;//当前领取用户领取广告之后增加的金额
	
	protected String areIncreaseMaxMoney;//收益加成卡中,收益加成最大金额
	
	/**
	 * Kept as text, so callers compare strings such as "1" rather than numbers.
	 */
	protected String useState;//0:已过期;1:未使用;2:正在使用;3:已经使用过/相当于结束使用
	
	protected String addMoney; //卡片使用的时候,增加的金额,目前对于收益加成卡来说有用
	
	/**
	 * jsonToObj never reads this from the reply; initData resets it to false, and after a parse it
	 * stays false until setMustUse is called.
	 */
	protected boolean isMustUse = false;//是否为必用卡,相对于普通卡片,必用卡会提前使用掉,目前只用于收益加成卡
	
	/**
	 * Not part of the reply either; initData resets it to "" and only the setter gives it a value.
	 */
	protected String useDesc = "";
	
	protected String useRange = "";//使用范围 0:任意软件;包名#包名
	
	protected String useFlag = "";//是否使用卡 0:未使用卡;1:使用卡
	
	/**
	 * The reply is decoded in two steps: the outer object yields "returnData" as a string, and
	 * that string is parsed again, so the card fields must sit inside that nested entry.
	 */
	public void jsonToObj(String data) {
		
		// The reset comes before parsing so that every early return still leaves no stale values
		// from a previous call.
		initData();
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		
		JSONObject jsonObject = jsonTool.jsonToObject(data);
		
		JSONObject returnDataJson = jsonTool.jsonToObject(jsonTool.getString(jsonObject, "returnData"));
		
		// A missing or unparsable "returnData" ends the call with each field still at its initData
		// value.
		if(returnDataJson==null){
			return;
		}
		
		//获得大的json内对应的json对象
		pushCardDate = jsonTool.getString(returnDataJson, "pushCardDate");
		
		cardType = jsonTool.getString(returnDataJson, "cardType");
			
		cardId = jsonTool.getString(returnDataJson, "cardId");
		
		cardTemplateId = jsonTool.getString(returnDataJson, "cardTemplateId");
		
		cardTemplateName = jsonTool.getString(returnDataJson, "cardTemplateName");
		
		pushNumber = jsonTool.getString(returnDataJson, "pushNumber");
		
		pushTime = jsonTool.getString(returnDataJson, "pushTime");
		
		canUseTime = jsonTool.getString(returnDataJson, "canUseTime");
		
		expireTime = jsonTool.getString(returnDataJson, "expireTime");
		
		areIncreaseRatio = jsonTool.getString(returnDataJson, "areIncreaseRatio");
		
		areIncreaseMaxMoney = jsonTool.getString(returnDataJson, "areIncreaseMaxMoney");
		
		useState = jsonTool.getString(returnDataJson, "useState");
		
		addMoney = jsonTool.getString(returnDataJson, "addMoney");
		
		useRange = jsonTool.getString(returnDataJson, "useRange");
		
		useFlag = jsonTool.getString(returnDataJson, "useFlag");
		
	}
	
	/**
	 * Uses empty strings rather than null, so the getters return "" for card fields that have not
	 * been set. It leaves newObjKey and objKey untouched.
	 */
	protected void initData(){
		pushCardDate = "";
		cardType = "" ;
		cardId = "" ;
		cardTemplateId = "";
		cardTemplateName = "" ;
		pushNumber = "" ;
		pushTime = "" ;
		canUseTime = "" ;
		expireTime = "";
		areIncreaseRatio = "" ;
		areIncreaseMaxMoney = "" ;
		useState = "" ;
		addMoney = "" ;
		isMustUse = false;
		useDesc = "";
		useRange = "";
		useFlag = "";
	}
	
	public String getPushCardDate() {
		return pushCardDate;
	}

	public void setPushCardDate(String pushCardDate) {
		this.pushCardDate = pushCardDate;
	}


	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public String getCardId() {
		return cardId;
	}
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	
	public String getCardTemplateId() {
		return cardTemplateId;
	}
	public void setCardTemplateId(String cardTemplateId) {
		this.cardTemplateId = cardTemplateId;
	}
	public String getCardTemplateName() {
		return cardTemplateName;
	}
	public void setCardTemplateName(String cardTemplateName) {
		this.cardTemplateName = cardTemplateName;
	}
	public String getPushNumber() {
		return pushNumber;
	}
	public void setPushNumber(String pushNumber) {
		this.pushNumber = pushNumber;
	}
	public String getPushTime() {
		return pushTime;
	}
	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}
	public String getCanUseTime() {
		return canUseTime;
	}
	public void setCanUseTime(String canUseTime) {
		this.canUseTime = canUseTime;
	}
	public String getExpireTime() {
		return expireTime;
	}
	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}
	
	public String getAreIncreaseRatio() {
		return areIncreaseRatio;
	}
	public void setAreIncreaseRatio(String areIncreaseRatio) {
		this.areIncreaseRatio = areIncreaseRatio;
	}
	public String getAreIncreaseMaxMoney() {
		return areIncreaseMaxMoney;
	}
	public void setAreIncreaseMaxMoney(String areIncreaseMaxMoney) {
		this.areIncreaseMaxMoney = areIncreaseMaxMoney;
	}
	public String getUseState() {
		return useState;
	}
	public void setUseState(String useState) {
		this.useState = useState;
	}
	public String getAddMoney() {
		return addMoney;
	}
	public void setAddMoney(String addMoney) {
		this.addMoney = addMoney;
	}
	public boolean isMustUse() {
		return isMustUse;
	}
	/**
	 * The parameter name differs from the field, but it is stored as isMustUse.
	 */
	public void setMustUse(boolean useFirst) {
		this.isMustUse = useFirst;
	}
	public String getUseDesc() {
		return useDesc;
	}
	public void setUseDesc(String useDesc) {
		this.useDesc = useDesc;
	}
	/**
	 * @return the useRange
	 */
	public String getUseRange() {
		return useRange;
	}
	/**
	 * @param useRange the useRange to set
	 */
	public void setUseRange(String useRange) {
		this.useRange = useRange;
	}

	/**
	 * @return the useFlag
	 */
	public String getUseFlag() {
		return useFlag;
	}

	/**
	 * @param useFlag the useFlag to set
	 */
	public void setUseFlag(String useFlag) {
		this.useFlag = useFlag;
	}

}
