/*
 * Carries one reward account entry decoded from JSON: jsonToObj copies each field from the key of
 * the same name, keeping strings as given and turning the two count fields into ints. Money values
 * are kept as text and are not parsed here.
 */
package com.frame.abs.business.model.activityRewardDetail;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class RewardAccount {
	
	/**
	 * Empty strings and zero counts are the values held before jsonToObj runs.
	 */
	protected String accountType = "";
	protected String rewardRuleType = "";		//奖励类型
	protected int rewardCount = 0;
	protected String rewardProp = "";
	protected String maxRewardMoney = "";		//最大奖励
	protected String rewardMoney = "";
	protected int viewVedioCount = 0;
	protected String priorityRecommend = ""; 
	
	public RewardAccount()
	{
	}
	
	/**
	 * Every field is overwritten on each call; the six string fields take whatever
	 * jsonTool.getString returns for their key, with no default of their own.
	 */
	public void jsonToObj(JSONObject obj)
	{
		JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		
		this.accountType = jsonTool.getString(obj, "accountType");
		this.rewardRuleType = jsonTool.getString(obj, "rewardRuleType");
		// A rewardCount that cannot be read or parsed as an int, for example "3.5" or plain text,
		// becomes 0 rather than failing the whole decode.
		try
		{
			this.rewardCount = Integer.parseInt(jsonTool.getString(obj, "rewardCount"));
		}
		catch (Exception e)
		{
			this.rewardCount = 0;	
		}
		this.rewardProp = jsonTool.getString(obj, "rewardProp");
		this.maxRewardMoney = jsonTool.getString(obj, "maxRewardMoney");
		this.rewardMoney = jsonTool.getString(obj, "rewardMoney");
		this.priorityRecommend = jsonTool.getString(obj, "priorityRecommend");
		// viewVedioCount follows the same rule and is read last, so a failure here cannot undo the
		// fields already set above.
		try
		{
			this.viewVedioCount = Integer.parseInt(jsonTool.getString(obj, "viewVedioCount"));
		}
		catch (Exception e)
		{
			this.viewVedioCount = 0;	
		}
		
	}

	
	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getRewardRuleType() {
		return rewardRuleType;
	}

	public void setRewardRuleType(String rewardRuleType) {
		this.rewardRuleType = rewardRuleType;
	}

	public int getRewardCount() {
		return rewardCount;
	}

	public void setRewardCount(int rewardCount) {
		this.rewardCount = rewardCount;
	}

	public String getRewardProp() {
		return rewardProp;
	}

	public void setRewardProp(String rewardProp) {
		this.rewardProp = rewardProp;
	}

	public String getMaxRewardMoney() {
		return maxRewardMoney;
	}

	public void setMaxRewardMoney(String maxRewardMoney) {
		this.maxRewardMoney = maxRewardMoney;
	}


	public String getRewardMoney() {
		return rewardMoney;
	}


	public void setRewardMoney(String rewardMoney) {
		this.rewardMoney = rewardMoney;
	}


	public int getViewVedioCount() {
		return viewVedioCount;
	}


	public void setViewVedioCount(int viewVedioCount) {
		this.viewVedioCount = viewVedioCount;
	}


	public String getPriorityRecommend() {
		return priorityRecommend;
	}


	public void setPriorityRecommend(String priorityRecommend) {
		this.priorityRecommend = priorityRecommend;
	}
	
	
}
