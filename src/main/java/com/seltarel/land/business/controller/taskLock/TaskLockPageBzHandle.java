/*
 * Business controller for the task lock page whose only registered component is
 * TaskObjectKeyComponent; it sets up no state machine.
 */
package com.seltarel.land.business.controller.taskLock;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.taskLock.helper.component.TaskObjectKeyComponent;

public class TaskLockPageBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new TaskObjectKeyComponent());
    }

    @Override
    protected void registerStateMachine() {

    }
}
