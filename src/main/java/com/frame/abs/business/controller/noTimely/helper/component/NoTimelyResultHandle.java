/*
 * On the no-timely start message, fetches the shared state machine from the factory and resets all
 * its records to waiting, so each run begins from a clean state.
 */
package com.frame.abs.business.controller.noTimely.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.noTimely.helper.NoTimelyStateMachine;
import com.frame.abs.frame.base.Factoray;

public class NoTimelyResultHandle extends ComponentBase  {
    protected NoTimelyStateMachine noTimelyStateMachine;
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle=false;
        if (!isHandle) isHandle=startDownloadMsgHandle(id,msg,parameter);
        return isHandle;
    }
    protected boolean startDownloadMsgHandle(String id,String msg,Object parameter){
        boolean isHandle=false;
        // Both the id and the message name must match; SdkNoTimelyHandle listens for the same
        // pair.
        if (id.equals("NoTimelyConfigId")&&msg.equals("NoTimelyConfigStartMsg")){
            this.noTimelyStateMachine = (NoTimelyStateMachine) Factoray.getInstance().getTool(NoTimelyStateMachine.objKey);
            this.noTimelyStateMachine.initAllStatus();
            isHandle=true;
        }
        return isHandle;
    }
}
