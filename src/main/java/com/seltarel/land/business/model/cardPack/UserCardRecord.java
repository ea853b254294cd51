/*
 * One entry of the user's card pack list, built from a single JSON object rather than from a
 * wrapped reply. jsonToObj copies seventeen string keys and then builds newObjKey from the current
 * user ID, card ID, template ID, push time and push number. For that reason it must run before the
 * key is used, and it relies on Factoray returning a MediaInfoManage model. compareTo orders
 * records by pushTime, newest first, for sorting the pack list. localRecordCount is a separate
 * counter that this class changes only through its setter.
 */
package com.seltarel.land.business.model.cardPack;

import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
* <p>
* 类说明
* 用户领取卡自己可以领取的卡明细
* </p>
*/
public class UserCardRecord implements Comparable<UserCardRecord> {
	
	/**
	 * Stays null until jsonToObj runs with a non-null object, because only that method and the
	 * setter assign it.
	 */
	protected String newObjKey ;
	/**
	 * 只有得到来本地更新的时候才会被赋值,主要是给用户卡包列表排序用
	 */
	protected int localRecordCount = 0;
	
	/**
	 * 本地记录的次数
	 * @return
	 */
	public int getLocalRecordCount() {
		return localRecordCount;
	}
	
	/**
	 * 当本地更新操作之后,该值是在表此数据在服务器上一共被发来几次,本地记录的次数就是多少
	 * @param localRecordCount
	 */
	public void setLocalRecordCount(int localRecordCount) {
		this.localRecordCount = localRecordCount;
	}
	
	protected String pushCardDate;//佣金发放时间
	
	protected String cardType;//卡类型标记
	/**
	 * card_type
	 * iron_cash_card = "iron_cash_card";//提现卡
		iron_buff_card = "iron_buff_card";//收益加成卡  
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
	
	protected String useState;//0:已过期;1:未使用/可用;2:正在使用;3:已经使用过/相当于结束使用
	
	protected String cardCode;//由于其他原因卡被禁用,服务器给出原因的字段
	
	/**
	 * 用户ID、卡ID、模板ID、投放时间和发放次数组成的唯一键,在jsonToObj中生成
	 */
	public String getNewObjKey() {
		return newObjKey;
	}
	
	public void setNewObjKey(String newObjKey) {
		this.newObjKey = newObjKey;
	}
	
	/**
	 * @return the addMoney
	 */
	public String getAddMoney() {
		return addMoney;
	}

	/**
	 * @param addMoney the addMoney to set
	 */
	public void setAddMoney(String addMoney) {
		this.addMoney = addMoney;
	}

	protected String addMoney; //当前加成卡要增加哪一笔金额的参数
	
	protected String usedTime;//当前已经使用几次,针对于时效卡
	
	protected String cashCardAmount;//当前为哪笔现金卡,针对于只能使用一次的卡片
	
	protected String compteteConditionCount;//还差几个条件完成,针对于条件卡
	
	/**
	 * The comparison is descending because the arguments are swapped. Example: this pushTime "200"
	 * and another "100" give Long.compare(100, 200) = -1, so this record sorts first.
	 */
	@Override
	public int compareTo(UserCardRecord another) {
	    // 从大到小排序
		if(SystemTool.isEmpty(pushTime)||SystemTool.isEmpty(another.getPushTime())){
			return 0;
		}
		
	    // Both times must parse as long values; non-numeric text makes Long.parseLong throw
	    // NumberFormatException.
	    return Long.compare(Long.parseLong(another.getPushTime()), Long.parseLong(pushTime));
	}
	
	public String getCashCardAmount() {
		return cashCardAmount;
	}
	
	public void setCashCardAmount(String cashCurdAmount) {
		this.cashCardAmount = cashCurdAmount;
	}
	
	public void jsonToObj(JSONObject jsonObject) {
		
		// A null object leaves every field unchanged, including newObjKey.
		if(jsonObject==null){
			return;
		}
		
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		
		//获得大的json内对应的json对象
		pushCardDate = jsonTool.getString(jsonObject, "pushCardDate");
		
		cardType = jsonTool.getString(jsonObject, "cardType");
			
		cardId = jsonTool.getString(jsonObject, "cardId");
		
		cardTemplateId = jsonTool.getString(jsonObject, "cardTemplateId");
		
		cardTemplateName = jsonTool.getString(jsonObject, "cardTemplateName");
		
		pushNumber = jsonTool.getString(jsonObject, "pushNumber");
		
		pushTime = jsonTool.getString(jsonObject, "pushTime");
		
		canUseTime = jsonTool.getString(jsonObject, "canUseTime");
		
		expireTime = jsonTool.getString(jsonObject, "expireTime");
		
		areIncreaseRatio = jsonTool.getString(jsonObject, "areIncreaseRatio");
		
		areIncreaseMaxMoney = jsonTool.getString(jsonObject, "areIncreaseMaxMoney");
		
		useState = jsonTool.getString(jsonObject, "useState");
		cardCode = jsonTool.getString(jsonObject, "cardCode");
		usedTime = jsonTool.getString(jsonObject, "usedTime");
		cashCardAmount = jsonTool.getString(jsonObject, "cashCardAmount");
		compteteConditionCount = jsonTool.getString(jsonObject, "compteteConditionCount");
		addMoney = jsonTool.getString(jsonObject, "addMoney");
		
		// Example: user "u1", card "c9", template "t2", pushTime "1700" and pushNumber "3" give
		// "u1_c9_t2_1700_3_UserCardRecord".
		newObjKey = getUserID() + "_" + cardId + "_" + cardTemplateId + "_" + pushTime + "_" + pushNumber + "_UserCardRecord" ;
	}
	
	public String getCompteteConditionCount() {
		return compteteConditionCount;
	}
	
	public void setCompteteConditionCount(String compteteConditionCount) {
		this.compteteConditionCount = compteteConditionCount;
	}
	
	/**
	 * Looks up the MediaInfoManage model through Factoray on every call. If getModel returns null,
	 * the getUserID call throws NullPointerException.
	 */
	protected String getUserID(){
		
		MediaInfoManage mediaInfoManageObj = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);

		return mediaInfoManageObj.getUserID();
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
	
	public String getCardCode() {
		return cardCode;
	}
	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public String getUsedTime() {
		return usedTime;
	}

	public void setUsedTime(String usedTime) {
		this.usedTime = usedTime;
	}

}
