/*
 * Wires the withdrawal order detail feature into the control framework by adding its four
 * message-handling components to the inherited componentObjList. These are the detail page
 * handler, the re-apply sync, the withdraw state handler and the account warning popup, and they
 * receive messages through the base class. No state machine is registered.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.control.c;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.control.compont.AccountWarnPopWinBz;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.control.compont.OrderDetailPageBzHandle;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.control.compont.SyncReApplyAuth;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.control.compont.WithdrawStateHandle;

public class OrderDetatilPageControl extends BusinessControlFactoryBase{

	@Override
	protected void register() {
		componentObjList.add(new OrderDetailPageBzHandle());
		componentObjList.add(new SyncReApplyAuth());
		componentObjList.add(new WithdrawStateHandle());
		componentObjList.add(new AccountWarnPopWinBz());
	}

	@Override
	protected void registerStateMachine() {
		
	}

}
