/*
 * Registers RewardGoldPageHandle as the reward popup's only component. It registers no
 * state-machine transitions.
 */
package com.frame.abs.business.v1.tuiguang.popWindow.rewardGold.control.c;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.v1.tuiguang.popWindow.rewardGold.control.component.RewardGoldPageHandle;

/**
 * <p>奖励金提示弹框控制 </p>
 */
public class RewardGoldPageControl extends BusinessControlFactoryBase{

	@Override
	protected void register() {
		componentObjList.add(new RewardGoldPageHandle());
	}

	@Override
	protected void registerStateMachine() {

	}

}
