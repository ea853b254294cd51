/*
 * Registers AgreePageBzHandle as the only component of the agreement page, with no state machine.
 */
package com.frame.abs.business.v1.sd.mypage.userAgree.control;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;

public class AgreePageControl  extends BusinessControlFactoryBase{
	
	@Override
	protected void register() {
		componentObjList.add(new AgreePageBzHandle());
	}

	@Override
	protected void registerStateMachine() {
	}
}
