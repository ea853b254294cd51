/*
 * Handles two steps of the reward popup. An open-request message records its key and opens the
 * view. When the UI later reports PAGE_OPEN for the reward page, it starts the animation with that
 * recorded key and fills both reward fields from RewardGoldData. The open message must come before
 * the page-open event, or the animation gets the default key.
 */
package com.frame.abs.business.v1.tuiguang.popWindow.rewardGold.control.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.v1.tuiguang.popWindow.rewardGold.modul.RewardGoldData;
import com.frame.abs.business.v1.tuiguang.popWindow.rewardGold.tool.RewardGoldPageTool;
import com.frame.abs.business.v1.tuiguang.popWindow.rewardGold.view.RewardGoldPageView;
import com.frame.abs.frame.base.Factoray;

/**
 * <p>奖励金提示弹框 </p>
 */
public class RewardGoldPageHandle extends ComponentBase{
	
	/**
	 * This default is used if the page-open event arrives without a prior open message. Each open
	 * message overwrites it.
	 */
	String downKey = "RewardGoldPageHandle";
	
	@Override
	public boolean receiveMsg(String key, String type, Object msgData) {
		// Both handlers return false in every case. So every message runs through both checks, and
		// receiveMsg always reports it as not consumed.
		if(this.openPageDeal(key, type, msgData))
			return true;
		
		if(this.pageInitDeal(key, type, msgData))
			return true;
		
		return false;
	}

	/**
	 * <p>打开弹框消息</p>
	 */
	public boolean openPageDeal(String key, String type, Object msgData) {
		// Matches on the message type only, and any key is accepted and remembered.
		if(type.equals(BzMsgKeyDefine.OPEN_REWARDGOLD_PAGE_MSG)) {
			downKey = key;
			
			RewardGoldPageView rewardGoldPageView = (RewardGoldPageView)Factoray.getInstance().getViewObj(BzDefine.RewardGoldPageView);
			rewardGoldPageView.openPage();
		}
		return false;
	}
	
	/**
	 * <p>弹框打开完成</p>
	 */
	public boolean pageInitDeal(String key, String type, Object msgData) {
		// Requires both the PAGE_OPEN type and the reward page code as key, so page-open events
		// for other pages are ignored.
		if(type.equals("PAGE_OPEN") && key.equals(RewardGoldPageView.REWARD_PAGE)) {
			RewardGoldPageTool rewardGoldPageTool = (RewardGoldPageTool)Factoray.getInstance().getTool(BzDefine.RewardGoldPageTool);
			rewardGoldPageTool.openAnimation(downKey);
			
			RewardGoldPageView rewardGoldPageView = (RewardGoldPageView)Factoray.getInstance().getViewObj(BzDefine.RewardGoldPageView);
			RewardGoldData rewardGoldData = (RewardGoldData)Factoray.getInstance().getModel(BzDefine.RewardGoldData);
			// The same reward value from the model is written into both display fields.
			rewardGoldPageView.setReward(rewardGoldData.getReward());
			rewardGoldPageView.setRedReward(rewardGoldData.getReward());
		}
		return false;
	}
}
