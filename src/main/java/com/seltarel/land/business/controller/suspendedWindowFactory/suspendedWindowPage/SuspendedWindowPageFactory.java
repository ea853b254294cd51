/*
 * Builds the floating-window page controller from two components. It adds them to the inherited
 * componentObjList in this order: the page component first, then the button component that handles
 * the page's clicks. It registers no state machine.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowPage;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowPage.component.SuspendedWindowBtnComponent;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowPage.component.SuspendedWindowPageComponent;

public class SuspendedWindowPageFactory extends BusinessControlFactoryBase {

    @Override
    protected void register() {

        componentObjList.add(new SuspendedWindowPageComponent());
        componentObjList.add(new SuspendedWindowBtnComponent());
    }

    @Override
    protected void registerStateMachine() {
    }
}
