/*
 * Builds this factory's component list from the app and audit step-image components; its
 * state-machine hook adds nothing.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowStepFactory;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowStepFactory.component.AppCpaStepComponent;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowStepFactory.component.AuditCpaStepComponent;

public class SuspendedWindowStepFactory extends BusinessControlFactoryBase {
	@Override
	protected void registerStateMachine() {

	}

	@Override
	protected void register() {
		// Each component filters by its own trigger message name and the DOWNLOAD_FLAG it stamps
		// on requests, so both can share one download handler.
		componentObjList.add(new AppCpaStepComponent());
		componentObjList.add(new AuditCpaStepComponent());
	}
}
