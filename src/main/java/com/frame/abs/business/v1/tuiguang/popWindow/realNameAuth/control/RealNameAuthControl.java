/*
 * Registers the two message-handling components of the real-name authentication popup with the
 * control factory base, and adds no state-machine entries.
 */
package com.frame.abs.business.v1.tuiguang.popWindow.realNameAuth.control;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;

public class RealNameAuthControl extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new RealNameAuthHandle());
        componentObjList.add(new SyncRealNameBzHandle());
    }

    @Override
    protected void registerStateMachine() {

    }

}
