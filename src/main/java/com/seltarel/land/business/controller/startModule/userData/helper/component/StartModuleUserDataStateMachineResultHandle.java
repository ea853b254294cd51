/*
 * Resets the shared StartModuleUserDataStateMachine through initAllStatus when the start-module
 * start message arrives. receiveMsg always returns false, even when it acted, so the start message
 * is never reported as consumed by this component.
 */
package com.seltarel.land.business.controller.startModule.userData.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.startModule.userData.helper.StartModuleUserDataStateMachine;
import com.seltarel.land.frame.base.Factoray;

public class StartModuleUserDataStateMachineResultHandle extends ComponentBase {

    protected StartModuleUserDataStateMachine startModuleUserDataStateMachine;


    public StartModuleUserDataStateMachineResultHandle() {
        super();
    }



    @Override
    public boolean receiveMsg(String objID, String msgKey, Object msgParam) {
        // The handler's true or false result is discarded here, so the return value below never
        // depends on whether a reset happened.
        startDownloadMsgHandle(objID, msgKey, msgParam);
        return false;
    }

    protected boolean startDownloadMsgHandle(String objID, String msgKey, Object msgParam) {
        boolean backBool = false;
        if (objID.equals("StartModuleUserDataId") && msgKey.equals("StartModuleStartMsg")) {
            startModuleUserDataStateMachine = (StartModuleUserDataStateMachine) Factoray.getInstance().getTool("StartModuleUserDataStateMachine");
            startModuleUserDataStateMachine.initAllStatus();
            backBool = true;
        }
        return backBool;
    }
}
