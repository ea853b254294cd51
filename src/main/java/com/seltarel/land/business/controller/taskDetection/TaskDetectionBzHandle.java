/*
 * Business controller that registers one TaskDetectionHandle component in the inherited
 * componentObjList.
 */
package com.seltarel.land.business.controller.taskDetection;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.taskDetection.helper.component.TaskDetectionHandle;

public class TaskDetectionBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new TaskDetectionHandle());
    }

    /**
     * Left empty, so this controller defines no state-machine transitions.
     */
    @Override
    protected void registerStateMachine() {

    }

}
