/*
 * Defines the fetch-init-data business controller. It registers no state machine and one
 * GainInitHandle component.
 */
package com.seltarel.land.business.controller.gainInitBzHandle;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.gainInitBzHandle.helper.component.GainInitHandle;

//获取初始化数据
public class GainInitBzHandle extends BusinessControlFactoryBase {
	@Override
	protected void registerStateMachine() {
		
	}

	@Override
	protected void register() {
		componentObjList.add(new GainInitHandle());
	}
	
}
