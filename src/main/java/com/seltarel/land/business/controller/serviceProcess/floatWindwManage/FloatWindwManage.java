/*
 * Business control factory whose register and state-machine hooks are both empty, so it registers
 * nothing.
 */
package com.seltarel.land.business.controller.serviceProcess.floatWindwManage;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;

public class FloatWindwManage extends BusinessControlFactoryBase{
	 public FloatWindwManage() {
		}
	protected void register(){
	}
	protected void registerStateMachine(){
	}

}
