/*
 * Builds the component list for the no-timely user data flow, NoTimelyUserDataResultHandle and
 * then GainTaskSyncHandle, and registers no state machine of its own.
 */
package com.seltarel.land.business.controller.noTimely.userData;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.noTimely.userData.helper.component.GainTaskSyncHandle;
import com.seltarel.land.business.controller.noTimely.userData.helper.component.NoTimelyUserDataResultHandle;

public class NoTimelyUserDataBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        // Added first, so if the list is served in order, the state machine is reset before
        // GainTaskSyncHandle starts its download.
        this.componentObjList.add(new NoTimelyUserDataResultHandle());
        this.componentObjList.add(new GainTaskSyncHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}
