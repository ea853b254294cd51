/*
 * Builds a business controller whose only job is to register two award-collection components, the
 * game handler and then the app-program handler, in the inherited component list; its
 * state-machine registration is left empty.
 */
package com.seltarel.land.business.controller.taskAwardGet;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.taskAwardGet.helper.component.AppTaskAwardGetHandle;
import com.seltarel.land.business.controller.taskAwardGet.helper.component.GameTaskAwardGetHandle;

public class TaskAwardGetBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void registerStateMachine() {

    }

    @Override
    protected void register() {
        componentObjList.add(new GameTaskAwardGetHandle());
        componentObjList.add(new AppTaskAwardGetHandle());
    }

}
