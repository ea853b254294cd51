/*
 * Registers a single IcdiomDetailPageBzHandle as this controller's component and adds no state
 * machine.
 */
package com.frame.abs.business.v1.sd.icdiom.icdiomPageDetail.control;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;

public class IcdiomDetailPageControl extends BusinessControlFactoryBase
{
	@Override
	protected void register()
	{
		componentObjList.add(new IcdiomDetailPageBzHandle());
	}
	@Override
	protected void registerStateMachine() 
	{
	}

}
