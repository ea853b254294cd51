/*
 * Parses card information from a JSON object into the fields inherited from UserCardInfo plus this
 * class's own display and usage fields. jsonToObj resets everything through initData before
 * reading, so keys missing from the JSON leave empty strings or the boolean defaults. Two string
 * flags are turned into booleans along the way.
 */
package com.seltarel.land.business.model.cardPack;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class GetCanCardInfo extends UserCardInfo 
{
	public static String objKey = "getCanCardInfo";

	protected String useCardViewVideoDesc = "";
	
	/**
	 * Defaults to true. jsonToObj sets it to false only when the JSON value is exactly "1".
	 */
	protected boolean startTaskPushClose = false;
	
	protected String useRange = "";
	
	protected String popupGuideDesc = "";//弹窗使用提示
	
	protected String useFlag = "";//使用标识
	
	public GetCanCardInfo() 
	{
		super();
	}
	
	public void jsonToObj(JSONObject jsonObj)
	{
		// The reset runs first so that a reused instance holds no values from an earlier parse,
		// and a null jsonObj yields a fully defaulted card.
		initData();
		if(jsonObj == null)
		{
			return;
		}
		
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		this.pushCardDate = jsonTool.getString(jsonObj, "pushCardDate");
		this.cardType = jsonTool.getString(jsonObj, "cardType");
		this.cardId = jsonTool.getString(jsonObj, "cardId");
		this.cardTemplateId = jsonTool.getString(jsonObj, "cardTemplateId");
		this.cardTemplateName = jsonTool.getString(jsonObj, "cardTemplateName");
		this.pushNumber = jsonTool.getString(jsonObj, "pushNumber");
		this.pushTime = jsonTool.getString(jsonObj, "pushTime");
		this.canUseTime = jsonTool.getString(jsonObj, "canUseTime");
		this.expireTime = jsonTool.getString(jsonObj, "expireTime");
		this.areIncreaseRatio = jsonTool.getString(jsonObj, "areIncreaseRatio");
		this.areIncreaseMaxMoney = jsonTool.getString(jsonObj, "areIncreaseMaxMoney");
		this.useState = jsonTool.getString(jsonObj, "useState");
		this.useFlag = jsonTool.getString(jsonObj, "useFlag");
		this.addMoney = jsonTool.getString(jsonObj, "addMoney");
		this.useDesc = jsonTool.getString(jsonObj, "useDesc");
		this.popupGuideDesc = jsonTool.getString(jsonObj, "popupGuideDesc");
		
		// Only the exact string "1" marks the card as must-use; "0", "true" or a missing key all
		// give false.
		String tempString = jsonTool.getString(jsonObj, "isMustUse");
		if(!SystemTool.isEmpty(tempString) && tempString.equals("1"))
		{
			this.isMustUse = true;
		}
		else
		{
			this.isMustUse = false;
		}
		
		useCardViewVideoDesc = jsonTool.getString(jsonObj, "useCardViewVideoDesc");
		
		// The flag is inverted against the JSON value: "1" gives false, while a missing key or any
		// other value, such as "0", gives true.
		tempString = jsonTool.getString(jsonObj, "startTaskPushClose");
		if(SystemTool.isEmpty(tempString))
		{
			this.startTaskPushClose = true;
		}
		else if(tempString.equals("1"))
		{
			this.startTaskPushClose = false;
		}
		else
		{
			this.startTaskPushClose = true;
		}
		
		this.useRange = jsonTool.getString(jsonObj, "useRange");
	}

	/**
	 * Resets every field that jsonToObj writes. startTaskPushClose defaults to true, which matches
	 * the missing-key case in jsonToObj.
	 */
	@Override
	protected void initData() 
	{
		this.pushCardDate = "";
		this.cardType = "";
		this.cardId = "";
		this.cardTemplateId = "";
		this.cardTemplateName = "";
		this.pushNumber = "";
		this.pushTime = "";
		this.canUseTime = "";
		this.expireTime = "";
		this.areIncreaseRatio = "";
		this.areIncreaseMaxMoney = "";
		this.useState = "";
		this.addMoney = "";
		this.isMustUse = false;
		this.useDesc = "";
		this.useCardViewVideoDesc = "";
		this.startTaskPushClose = true;
		this.useRange = "";
		this.useFlag = "";
		this.popupGuideDesc = "";
	}

	public String getUseCardViewVideoDesc() {
		return useCardViewVideoDesc;
	}

	
	public void setUseCardViewVideoDesc(String useCardViewVideoDesc) {
		this.useCardViewVideoDesc = useCardViewVideoDesc;
	}

	
	public boolean isStartTaskPushClose() {
		return startTaskPushClose;
	}

	
	public void setStartTaskPushClose(boolean startTaskPushClose) {
		this.startTaskPushClose = startTaskPushClose;
	}
	
	/**
	 * Overrides the parent's accessor to use this class's useRange field, which jsonToObj fills
	 * from "useRange".
	 */
	@Override
	public String getUseRange() {
		return useRange;
	}
	
	@Override
	public void setUseRange(String useRange) {
		this.useRange = useRange;
	}

	public String getPopupGuideDesc() {
		return popupGuideDesc;
	}

	public void setPopupGuideDesc(String popupGuideDesc) {
		this.popupGuideDesc = popupGuideDesc;
	}
	
	/**
	 * Overrides the parent's accessor to return this class's useFlag field.
	 */
	@Override
	public String getUseFlag() {
		return useFlag;
	}

	@Override
	public void setUseFlag(String useFlag) {
		this.useFlag = useFlag;
	}
}
