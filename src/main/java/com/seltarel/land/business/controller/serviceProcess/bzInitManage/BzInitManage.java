/*
 * Initialization manager built on BusinessControlFactoryBase: it registers no state machine, and
 * registers two components into the inherited component list.
 */
package com.seltarel.land.business.controller.serviceProcess.bzInitManage;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.serviceProcess.bzInitManage.helper.component.InitModuleStateResultHandle;
import com.seltarel.land.business.controller.serviceProcess.bzInitManage.helper.component.LoadUIHandle;

/***
 * 软件初始化管理器<br/>
 *
 */
public class BzInitManage extends BusinessControlFactoryBase {

    /**
     * Left empty, so this manager sets up no state machine of its own.
     */
    @Override
    protected void registerStateMachine(){

    }

    @Override
    protected void register() {
        // Added before LoadUIHandle, so it sits ahead of it in componentObjList.
        componentObjList.add(new InitModuleStateResultHandle());
        componentObjList.add(new LoadUIHandle());
    }
}
