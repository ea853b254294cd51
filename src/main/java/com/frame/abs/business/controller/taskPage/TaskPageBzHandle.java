/*
 * Builds the task page business controller by registering its four message components, in the
 * order they are added to componentObjList. It defines no state machine.
 */
package com.frame.abs.business.controller.taskPage;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.taskPage.helper.component.GuideTaskTopSyncHandle;
import com.frame.abs.business.controller.taskPage.helper.component.TaskPageHandle;
import com.frame.abs.business.controller.taskPage.helper.component.TaskPageSyncResultHandle;
import com.frame.abs.business.controller.taskPage.helper.component.TaskPageTopTabHandle;

public class TaskPageBzHandle extends BusinessControlFactoryBase {


    @Override
    protected void register() {
        componentObjList.add(new TaskPageSyncResultHandle());
        componentObjList.add(new TaskPageHandle());
        componentObjList.add(new TaskPageTopTabHandle());
        componentObjList.add(new GuideTaskTopSyncHandle());
    }

    /**
     * This controller registers no state machine.
     */
    @Override
    protected void registerStateMachine() {

    }
}
