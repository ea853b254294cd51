package com.seltarel.land.business.controller.serviceProcess.platformRecommend.bztool;

import com.seltarel.land.business.model.BusinessModelBase;

/**
 * 平台推荐任务奖励状态记录：监听是否开始、是否完成及完成的订单key
 */
public class PlatformRecommendAwardStateRecord extends BusinessModelBase {

	public static final String objKey = "PlatformRecommendAwardStateRecord";

	protected boolean isStart = false;
	protected boolean isComplete = false;
	protected String orderObjKey = "";

	public void initData() {
		isStart = false;
		isComplete = false;
		orderObjKey = "";
	}

	public boolean isStart() {
		return isStart;
	}

	public void setStart(boolean start) {
		isStart = start;
	}

	public boolean isComplete() {
		return isComplete;
	}

	public void setComplete(boolean complete) {
		isComplete = complete;
	}

	public String getOrderObjKey() {
		return orderObjKey;
	}

	public void setOrderObjKey(String orderObjKey) {
		this.orderObjKey = orderObjKey;
	}
}
