/*
 * Sets up the start module that syncs user data by registering its components with the factory
 * base. register adds a result handle and then six data-sync handles: a replay handle and a
 * user-progress-task handle each for appprogram, audit and game. registerStateMachine adds nothing
 * here.
 */
package com.seltarel.land.business.controller.startModule.userData;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.startModule.userData.helper.component.AppprogramReplayDataSyncHandle;
import com.seltarel.land.business.controller.startModule.userData.helper.component.AppprogramUserProgressTaskDataSyncHandle;
import com.seltarel.land.business.controller.startModule.userData.helper.component.AuditReplayDataSyncHandle;
import com.seltarel.land.business.controller.startModule.userData.helper.component.AuditUserProgressTaskDataSyncHandle;
import com.seltarel.land.business.controller.startModule.userData.helper.component.GameReplayDataSyncHandle;
import com.seltarel.land.business.controller.startModule.userData.helper.component.GameUserProgressTaskDataSyncHandle;
import com.seltarel.land.business.controller.startModule.userData.helper.component.StartModuleUserDataStateMachineResultHandle;

public class StartModuleUserDataBzHandle extends BusinessControlFactoryBase {


    @Override
    protected void registerStateMachine() {

    }

    @Override
    protected void register() {

        // The result handle goes into the list ahead of the sync handles.
        componentObjList.add(new StartModuleUserDataStateMachineResultHandle());

        // The appprogram and audit handles each send their download request when the user-data
        // start message arrives. Each then reports success or failure to
        // StartModuleUserDataStateMachine under its own flag.
        componentObjList.add(new AppprogramReplayDataSyncHandle());
        componentObjList.add(new AppprogramUserProgressTaskDataSyncHandle());

        componentObjList.add(new AuditReplayDataSyncHandle());
        componentObjList.add(new AuditUserProgressTaskDataSyncHandle());

        componentObjList.add(new GameReplayDataSyncHandle());
        componentObjList.add(new GameUserProgressTaskDataSyncHandle());



    }
}
