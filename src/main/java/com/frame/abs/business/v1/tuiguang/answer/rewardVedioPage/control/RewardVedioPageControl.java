/*
 * Registers RewardVedioPageBzDeal as this controller's only component and sets up no state
 * machine.
 */
package com.frame.abs.business.v1.tuiguang.answer.rewardVedioPage.control;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;

/**
 * @title: RewardVedioPageControl
 */
public class RewardVedioPageControl extends BusinessControlFactoryBase{
    @Override
    protected void registerStateMachine() {

    }

    @Override
    protected void register() {

        componentObjList.add(new RewardVedioPageBzDeal());

    }
}
