/*
 * Parses the server reply to the gainPhaseReward request into a reward amount string. The
 * constructor sets the reply message routing and the request domain. jsonToObj resets the amount
 * to "0.0" first, so an empty or unparsable reply leaves "0.0".
 */
package com.seltarel.land.business.model;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 获取阶段奖励金额数据对象
 */
public class GainPhaseReward extends BusinessModelBase {
	public static final String objKey = "GainPhaseReward";
	/**
	 * Stays "" until jsonToObj runs for the first time.
	 */
	protected String rewardMoney = "";

	public GainPhaseReward() {
		serverRequestMsgKey = "gainPhaseReward";
		serverRequestObjKey = "AppTaskController";
		requestUrl = ((SoftInfo)Factoray.getInstance().getTool("SoftInfoTool")).getRequestDoMain();
	}
	
	/**
	 * 把requestReturnData代表的json字符串转换为java对象
	 * @param requestReturnData 服务器返回的json字符串
	 */
	public void jsonToObj(String requestReturnData) {
		// Set before any checks, so each early return below leaves "0.0", never a previous amount.
		rewardMoney = "0.0";
		if(SystemTool.isEmpty(requestReturnData)) return;
		
		JsonTool jsonTool =(JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject root = jsonTool.jsonToObject(requestReturnData);
		
		if(root == null) return;
		
		// returnData holds JSON as a string, so it is parsed again before rewardMoney is read.
		root = jsonTool.jsonToObject(jsonTool.getString(root, "returnData"));
		if(root == null) return;
		
		// When returnData parses but has no rewardMoney, "0.0" is replaced by whatever getString
		// returns for a missing key.
		rewardMoney = jsonTool.getString(root, "rewardMoney");
	}

	/**
	 * 获取待获得奖励金额 
	 * @return 金额字符串
	 */
	public String getRewardMoney() {
		return rewardMoney;
	}

	/**
	 * 设置待获得奖励金额
	 * @param rewardMoney 金额字符串
	 */
	public void setRewardMoney(String rewardMoney) {
		this.rewardMoney = rewardMoney;
	}
}
