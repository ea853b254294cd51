/*
 * Business controller for task shortcut execution that registers seven components: two start
 * handlers, four completion handlers (plain, custom, activity and V3) and one that gets the task
 * register state. It sets up no state machine.
 */
package com.seltarel.land.business.controller.taskShortcutExecute;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.taskShortcutExecute.helper.component.ActivityTaskShortcutComPleteHandle;
import com.seltarel.land.business.controller.taskShortcutExecute.helper.component.CustomTaskShortcutComPleteHandle;
import com.seltarel.land.business.controller.taskShortcutExecute.helper.component.GetTaskRegisterStateHandle;
import com.seltarel.land.business.controller.taskShortcutExecute.helper.component.TaskShortcutComPleteHandle;
import com.seltarel.land.business.controller.taskShortcutExecute.helper.component.TaskShortcutComPleteHandleV3;
import com.seltarel.land.business.controller.taskShortcutExecute.helper.component.TaskShortcutStartHandle;
import com.seltarel.land.business.controller.taskShortcutExecute.helper.component.TaskShortcutStartHandleV2;

public class TaskShortcutExecuteBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new TaskShortcutStartHandle());
        componentObjList.add(new TaskShortcutComPleteHandle());
        componentObjList.add(new CustomTaskShortcutComPleteHandle());
        componentObjList.add(new GetTaskRegisterStateHandle());
        componentObjList.add(new ActivityTaskShortcutComPleteHandle());
        // The V2 start handler is added next to the first start handler rather than in its place,
        // so both stay in componentObjList.
        componentObjList.add(new TaskShortcutStartHandleV2());
        componentObjList.add(new TaskShortcutComPleteHandleV3());
    }

    @Override
    protected void registerStateMachine() {

    }
}
