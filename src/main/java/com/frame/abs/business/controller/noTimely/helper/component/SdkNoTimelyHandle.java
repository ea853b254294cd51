/*
 * Starts the SDK's no-timely install when the start message arrives and feeds the result into the
 * shared state machine. The callback is set before installNoTimely is called, so it is in place
 * for whatever result the install reports. Success marks this component's flag complete and sends
 * the completion message once getState returns true. Failure marks the flag failed and asks the
 * machine to send its failure message.
 */
package com.frame.abs.business.controller.noTimely.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.noTimely.helper.NoTimelyStateMachine;
import com.frame.abs.frame.base.Factoray;
import com.seltarel.land.ExecuteCallBack;
import com.seltarel.land.PlanetLandSDK;

public class SdkNoTimelyHandle extends ComponentBase {
    protected NoTimelyStateMachine noTimelyStateMachine;

    public SdkNoTimelyHandle() {
        // Looked up once at construction, using the same key as NoTimelyStateMachine.objKey, so
        // the factory must already hold the machine when this component is built.
        this.noTimelyStateMachine = (NoTimelyStateMachine) Factoray.getInstance().getTool("NoTimelyStateMachine");
    }
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle=false;
        if (!isHandle) isHandle=startDownloadMsgHandle(id,msg,parameter);
        return isHandle;
    }
    protected boolean startDownloadMsgHandle(String id,String msg,Object parameter){
        boolean isHandle=false;
        if (id.equals("NoTimelyConfigId")&&msg.equals("NoTimelyConfigStartMsg")){
            PlanetLandSDK.getInstance().setNoTimelyInitCallBack(new ExecuteCallBack() {
                @Override
                public void suc() {
                    noTimelyStateMachine.setFalgComplete(NoTimelyStateMachine.Flags.SdkNoTimelyHandle);
                    if (noTimelyStateMachine.getState()){
                        noTimelyStateMachine.sendCompleteMsg();
                    }
                }

                @Override
                public void fail() {
                    noTimelyStateMachine.setFlagFailed(NoTimelyStateMachine.Flags.SdkNoTimelyHandle);
                    noTimelyStateMachine.sendFailedMsg();
                }
            });
            PlanetLandSDK.getInstance().installNoTimely();
            isHandle=true;
        }
        return isHandle;
    }
}
