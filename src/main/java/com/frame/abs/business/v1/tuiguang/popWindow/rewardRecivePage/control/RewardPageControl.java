/*
 * Registers the reward page's two message components, RewardPageBzHandle and
 * TaskRewardVedioBzHandle, in that order; it defines no state machine.
 */
package com.frame.abs.business.v1.tuiguang.popWindow.rewardRecivePage.control;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;

public class RewardPageControl extends BusinessControlFactoryBase {

    @Override
    protected void register(){
        componentObjList.add(new RewardPageBzHandle());
        componentObjList.add(new TaskRewardVedioBzHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}
