/*
 * Registers the list-page components with the base factory: a page, label and task-info list
 * handler for each of the audit, app-program and game task families, plus one task-top sync
 * handler. It adds no state machine.
 */
package com.seltarel.land.business.controller.listPage;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.listPage.helper.component.AppprogramListLabelHandle;
import com.seltarel.land.business.controller.listPage.helper.component.AppprogramListPageHandle;
import com.seltarel.land.business.controller.listPage.helper.component.AppprogramTaskInfoShowListHandle;
import com.seltarel.land.business.controller.listPage.helper.component.AuditListLabelHandle;
import com.seltarel.land.business.controller.listPage.helper.component.AuditListPageHandle;
import com.seltarel.land.business.controller.listPage.helper.component.AuditTaskInfoShowListHandle;
import com.seltarel.land.business.controller.listPage.helper.component.GameListLabelHandle;
import com.seltarel.land.business.controller.listPage.helper.component.GameListPageHandle;
import com.seltarel.land.business.controller.listPage.helper.component.GameTaskInfoShowListHandle;
import com.seltarel.land.business.controller.listPage.helper.component.TaskTopSyncHandle;

public class ListPageBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {


        // Audit tasks: page, label and task-info list handlers.
        componentObjList.add(new AuditListPageHandle());
        componentObjList.add(new AuditListLabelHandle());
        componentObjList.add(new AuditTaskInfoShowListHandle());

        // App-program tasks, registered in the same page, label and task-info order.
        componentObjList.add(new AppprogramListPageHandle());
        componentObjList.add(new AppprogramListLabelHandle());
        componentObjList.add(new AppprogramTaskInfoShowListHandle());

        // Game tasks, in the same order.
        componentObjList.add(new GameListPageHandle());
        componentObjList.add(new GameListLabelHandle());
        componentObjList.add(new GameTaskInfoShowListHandle());


        // Registered once, after the three families.
        componentObjList.add(new TaskTopSyncHandle());
    }


    @Override
    protected void registerStateMachine() {


    }
}
