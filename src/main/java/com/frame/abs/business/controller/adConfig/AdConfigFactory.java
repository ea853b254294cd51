/*
 * Factory that adds two components, in this order, to the inherited component list: the ad-config
 * initialiser and the startup-module verifier. It registers no state machine.
 */
package com.frame.abs.business.controller.adConfig;

import com.frame.abs.business.controller.adConfig.helper.component.AdConfigInitHandle;
import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.startModule.helper.component.StartModuleVerifyHandle;

public class AdConfigFactory extends BusinessControlFactoryBase {
	
	@Override
	protected void register() {
		this.componentObjList.add(new AdConfigInitHandle());
		this.componentObjList.add(new StartModuleVerifyHandle());
	}
	
	@Override
	protected void registerStateMachine() {
	}
	
}
