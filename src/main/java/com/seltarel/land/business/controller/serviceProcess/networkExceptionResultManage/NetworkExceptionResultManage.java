/*
 * Both registration hooks of the business control factory base are overridden empty, so this
 * controller adds no components and no state machine of its own.
 */
package com.seltarel.land.business.controller.serviceProcess.networkExceptionResultManage;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;

public class NetworkExceptionResultManage extends BusinessControlFactoryBase {
    @Override
    protected void register() {
    }

    @Override
    protected void registerStateMachine() {
    }
}
