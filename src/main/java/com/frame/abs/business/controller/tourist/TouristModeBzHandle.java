/*
 * Registers the tourist page component as this factory's only component, and registers no state
 * machine, so tourist handling keeps no tracked completion state.
 */
package com.frame.abs.business.controller.tourist;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.tourist.helper.component.TouristPageHandle;

/**
 * <h1>描述: </h1><br>
 *      游客模式工厂
 */
public class TouristModeBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new TouristPageHandle());
    }

    /**
     * Left empty on purpose: opening the tourist page is a single step with nothing to wait for.
     */
    @Override
    protected void registerStateMachine() {
    }
}
