/*
 * Registers one component, the general reward-video verify component, with the business control
 * base; registerStateMachine is left empty because this module has no state machine.
 */
package com.frame.abs.business.controller.general;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.general.component.GeneralRewardVideoVerifyComponent;

public class GeneralBzFactory extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new GeneralRewardVideoVerifyComponent());
    }

    @Override
    protected void registerStateMachine() {

    }
}
