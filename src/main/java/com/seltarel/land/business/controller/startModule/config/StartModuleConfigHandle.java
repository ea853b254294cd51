/*
 * Builds the start-module controller. register() fills componentObjList with six message-handling
 * components. registerStateMachine() looks up the shared StartModuleStateMachine by its objKey, so
 * the controller and every component that fetches it by that key work on one tracker. The four
 * data-sync handles each mark one record in that tracker, and StartModuleStateMachineResultHandle
 * acts on the final outcome.
 */
package com.seltarel.land.business.controller.startModule.config;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.StateMachineBase;
import com.seltarel.land.business.controller.startModule.config.helper.StartModuleStateMachine;
import com.seltarel.land.business.controller.startModule.config.helper.component.AllTypeTaskConfigDataSyncHandle;
import com.seltarel.land.business.controller.startModule.config.helper.component.AppprogramTaskConfigDataSyncHandle;
import com.seltarel.land.business.controller.startModule.config.helper.component.AuditTaskConfigDataSyncHandle;
import com.seltarel.land.business.controller.startModule.config.helper.component.GameTaskConfigDataSyncHandle;
import com.seltarel.land.business.controller.startModule.config.helper.component.StartModuleStateMachineResultHandle;
import com.seltarel.land.business.controller.startModule.config.helper.component.uiConfig.AssetsCopyHandle;
import com.seltarel.land.frame.base.Factoray;

public class StartModuleConfigHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new AssetsCopyHandle());
        // Placed ahead of the four sync handles in the list; on the start message it resets every
        // record in the state machine to waiting.
        componentObjList.add(new StartModuleStateMachineResultHandle());


        componentObjList.add(new AllTypeTaskConfigDataSyncHandle());
        componentObjList.add(new AppprogramTaskConfigDataSyncHandle());
        componentObjList.add(new AuditTaskConfigDataSyncHandle());
        componentObjList.add(new GameTaskConfigDataSyncHandle());



    }

    @Override
    protected void registerStateMachine() {

        // The same objKey lookup is repeated by each component on the start message, so all of
        // them share this instance.
        stateMachineObj = (StateMachineBase) Factoray.getInstance().getTool(StartModuleStateMachine.objKey);

    }

}
