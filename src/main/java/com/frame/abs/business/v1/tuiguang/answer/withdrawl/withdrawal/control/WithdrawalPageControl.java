/*
 * Registers three message handlers, for the withdrawal page, the apply sync and the list sync,
 * into the inherited component list, and registers no state machine.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.control;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;

public class WithdrawalPageControl extends BusinessControlFactoryBase {

	@Override
	protected void register() {
		componentObjList.add(new WithdrawalPageBzHandle()) ;
		componentObjList.add(new SyncWithdrawalApplyBzHandle()) ;
		componentObjList.add(new SyncWithdrawalListDataBzHandle()) ;
	}

	@Override
	protected void registerStateMachine() {
	}
}
