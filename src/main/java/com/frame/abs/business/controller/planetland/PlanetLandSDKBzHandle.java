/*
 * Registers four components that handle callbacks, order verification, task completion and
 * card-progress popups for the 51星球 SDK, and registers no state machine.
 */
package com.frame.abs.business.controller.planetland;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.planetland.helper.component.CardProgressPopHandle;
import com.frame.abs.business.controller.planetland.helper.component.PlanetLandCallBackHandle;
import com.frame.abs.business.controller.planetland.helper.component.PlanetLandOrderVerifyHandle;
import com.frame.abs.business.controller.planetland.helper.component.PlanetLandTaskCompleteHandle;

/**
 * 描述: 51星球SDK控制器
 */
public class PlanetLandSDKBzHandle extends BusinessControlFactoryBase {

    /**
     * Components are added to componentObjList in this order.
     */
    @Override
    protected void register() {
        componentObjList.add(new PlanetLandCallBackHandle());
        componentObjList.add(new PlanetLandOrderVerifyHandle());
        componentObjList.add(new PlanetLandTaskCompleteHandle());
        componentObjList.add(new CardProgressPopHandle());
    }

    /**
     * Left empty, so this controller adds no state machine.
     */
    @Override
    protected void registerStateMachine(){}
}
