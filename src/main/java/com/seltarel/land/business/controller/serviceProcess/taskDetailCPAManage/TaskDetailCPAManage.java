/*
 * Factory subclass for the CPA task detail page, whose register and registerStateMachine hooks are
 * both left empty.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPAManage;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;

/**
* 详情页-cpa
*/
public class TaskDetailCPAManage extends BusinessControlFactoryBase {
    @Override
    protected void register() {
    }

    @Override
    protected void registerStateMachine() {
    }
}
