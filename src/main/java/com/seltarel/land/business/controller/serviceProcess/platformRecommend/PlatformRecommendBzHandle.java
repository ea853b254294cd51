/*
 * Both registration hooks of the business control factory base are overridden empty, so this class
 * registers no components and no state machine of its own.
 */
package com.seltarel.land.business.controller.serviceProcess.platformRecommend;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;

public class PlatformRecommendBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
    }

    @Override
    protected void registerStateMachine() {

    }
}
