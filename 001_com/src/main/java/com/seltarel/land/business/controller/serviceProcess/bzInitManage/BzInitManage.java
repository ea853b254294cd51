package com.seltarel.land.business.controller.serviceProcess.bzInitManage;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;

/***
 * 软件初始化管理器<br/>
 *
 */
public class BzInitManage extends BusinessControlFactoryBase {

    /**
     * Registers no state machines and no components; both hooks stay empty.
     */
    @Override
    protected void registerStateMachine(){

    }

    @Override
    protected void register() {


    }
}
