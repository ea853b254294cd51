/*
 * Page-level CPL detail controller that takes its state machine from the factory under the same
 * key ServiceCPLStateMachine declares as objKey, and registers no components of its own.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.StateMachineBase;
import com.seltarel.land.frame.base.Factoray;

/**
 * cplx详细信息页面管理类
 */
public class TaskDetailCPLManage extends BusinessControlFactoryBase {

    @Override
    protected void registerStateMachine() {
        this.stateMachineObj = (StateMachineBase) Factoray.getInstance().getTool("TSMServiceAppprogramCplStateMachine");
    }

    @Override
    protected void register() {

    }

}
