/*
 * Registers the component that monitors task award results as this controller's component, and
 * registers no state machine.
 */
package com.seltarel.land.business.controller.monitorApplication;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.monitorApplication.helper.component.MonitorAwardResultHandle;

public class ApplicationMonitorHandle extends BusinessControlFactoryBase {

	@Override
	protected void register() {
		//--监听任务奖励结果
		componentObjList.add(new MonitorAwardResultHandle());
	}

	@Override
	protected void registerStateMachine() {
	
	}

}
