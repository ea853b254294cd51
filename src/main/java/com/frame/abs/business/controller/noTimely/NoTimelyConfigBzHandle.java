/*
 * Registers the two components that react to the no-timely start message: one resets the shared
 * state machine and the other starts the SDK install. No state machine is registered here.
 */
package com.frame.abs.business.controller.noTimely;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.noTimely.helper.component.NoTimelyResultHandle;
import com.frame.abs.business.controller.noTimely.helper.component.SdkNoTimelyHandle;

public class NoTimelyConfigBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new NoTimelyResultHandle());
        componentObjList.add(new SdkNoTimelyHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}
