/*
 * Registers the two task components, install execution and then task start, with the business
 * factory base in that order; no state-machine entries are registered.
 */
package com.seltarel.land.business.controller.v10.taskInstallExecute;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.v10.taskInstallExecute.component.StartTaskExecuteHandle;
import com.seltarel.land.business.controller.v10.taskInstallExecute.component.TaskInstallExecuteHandle;

public class TaskInstallExecuteFactory extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new TaskInstallExecuteHandle());
        componentObjList.add(new StartTaskExecuteHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}
