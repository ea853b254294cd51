/*
 * Holds a price range, startMoney to endMoney, read from a JSON object; each bound falls back to
 * its default when reading or parsing it fails.
 */
package com.frame.abs.business.model.activityRewardDetail;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 过滤价格区间
 *  */

public class FiltPriceInfo {
	protected float startMoney = 0;	
	protected float endMoney = 9999;	
	
	public FiltPriceInfo()
	{
		
	}
	
	/**
	 * The two bounds are parsed independently, so a startMoney of "abc" resets only startMoney to
	 * 0, while a valid endMoney of "50" still gives 50.
	 */
	public void jsonToObj(JSONObject obj)
	{
		JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		
		try
		{
			this.startMoney = Float.parseFloat(jsonTool.getString(obj, "startMoney"));
		}
		catch (Exception e)
		{
			this.startMoney = 0;	;
		}
		
		try
		{
			this.endMoney =  Float.parseFloat(jsonTool.getString(obj, "endMoney"));
		}
		catch (Exception e)
		{
			this.endMoney =9999 ;	
		}
		
		
	}

	
	public float getStartMoney() {
		return startMoney;
	}

	public void setStartMoney(float startMoney) {
		this.startMoney = startMoney;
	}

	public float getEndMoney() {
		return endMoney;
	}

	public void setEndMoney(float endMoney) {
		this.endMoney = endMoney;
	}

	
	

}
