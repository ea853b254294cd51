/*
 * Registers the H5 detail page component as the only component of this business controller, and
 * adds no state machine.
 */
package com.seltarel.land.business.controller.h5DetailPage;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.h5DetailPage.helper.component.H5DetailPageHandle;

public class H5DetailBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {


        componentObjList.add(new H5DetailPageHandle());
    }


    @Override
    protected void registerStateMachine() {


    }
}
