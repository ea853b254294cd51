/*
 * Control-layer factory for the CPA audit task detail; both registration hooks are empty, so it
 * registers no components and no state machine.
 */
package com.seltarel.land.business.controller.serviceProcess.auditTaskCPA;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;

//cpa 控制层;;
public class AuditTaskDetailCPAManage extends BusinessControlFactoryBase {

    public AuditTaskDetailCPAManage() {
    }

    @Override
    protected void register() {

    }

    @Override
    protected void registerStateMachine() {

    }



}
