/*
 * Business controller for real-name flows that registers a single RealNameClickHandle as its
 * component and adds nothing to the state machine.
 */
package com.seltarel.land.business.controller.realName;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.realName.helper.component.RealNameClickHandle;

public class RealNameBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new RealNameClickHandle());
    }
    @Override
    protected void registerStateMachine() {
    }
}
