/*
 * Registers the idiom page's two message components, the page handler and the list sync handler,
 * and no state machine.
 */
package com.frame.abs.business.v1.sd.icdiom.icdiomPage.control;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;

public class IcdiomPageControl extends BusinessControlFactoryBase {
	
	public IcdiomPageControl()
	{
		super();
	}

	@Override
	protected void register() {
		componentObjList.add(new IcdiomPageBzHandle());
		componentObjList.add(new SyncIcdiomListData());
	}

	@Override
	protected void registerStateMachine() {
		
	}

}
