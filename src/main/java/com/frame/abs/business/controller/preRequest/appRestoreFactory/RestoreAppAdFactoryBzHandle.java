package com.frame.abs.business.controller.preRequest.appRestoreFactory;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;

/**
 * Registers one RestoreAppAdFactory component and no state machine, so restore handling depends
 * only on that component's receiveMsg.
 */
public class RestoreAppAdFactoryBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void registerStateMachine() {

    }

    @Override
    protected void register() {
        componentObjList.add(new RestoreAppAdFactory());
    }
}
