/*
 * Registers one AccountVerifyHandle as this controller's only component in the inherited
 * componentObjList, and registers no state machine.
 */
package com.seltarel.land.business.controller.accountVerify;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.accountVerify.component.AccountVerifyHandle;

public class AccountVerifyBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new AccountVerifyHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}
