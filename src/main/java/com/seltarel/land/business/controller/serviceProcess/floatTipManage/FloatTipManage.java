/*
 * Business control factory for floating tips whose state machine and component registration hooks
 * are both left empty.
 */
package com.seltarel.land.business.controller.serviceProcess.floatTipManage;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;

/***
 * 浮动通知的管理器<br/>
 *
 */
public class FloatTipManage extends BusinessControlFactoryBase {
    @Override
    protected void registerStateMachine(){

    }

    @Override
    protected void register() {

    }
}
