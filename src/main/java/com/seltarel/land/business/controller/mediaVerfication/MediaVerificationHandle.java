/*
 * Registers one media-info verification component in the inherited component list and registers no
 * state machine, so the verification behaviour lives in that component.
 */
package com.seltarel.land.business.controller.mediaVerfication;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.mediaVerfication.helper.component.MediaInfoVerificationHandle;

public class MediaVerificationHandle extends BusinessControlFactoryBase {

	@Override
	protected void register() {
		componentObjList.add(new MediaInfoVerificationHandle());

	}

	@Override
	protected void registerStateMachine() {
	}

}
