/*
 * Starts a fresh base config run: on BaseConfigStartMsg it fetches the shared state machine and
 * calls initAllStatus so the flag records begin again. It handles no download results; those go to
 * the three sync handlers.
 */
package com.frame.abs.business.controller.baseConfig.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.baseConfig.helper.BaseConfigStateMachine;
import com.frame.abs.frame.base.Factoray;

public class BaseConfigResultHandle extends ComponentBase {
    protected BaseConfigStateMachine baseConfigStateMachine;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(isHandle == false){
            isHandle = startDownloadMsgHandle(id,msg,parameter);
        }
        return isHandle;
    }

    protected boolean startDownloadMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Returns false for any other id or message, including the download result messages.
        if(id.equals("BaseConfigId")){
            if(msg.equals("BaseConfigStartMsg")){
                baseConfigStateMachine = (BaseConfigStateMachine) Factoray.getInstance().getTool("BaseConfigStateMachine");
                baseConfigStateMachine.initAllStatus();
                isHandle = true;
            }
        }

        return isHandle;
    }
}
