/*
 * Downloads the unlock config when a base config load starts and reports the result to the shared
 * state machine. receiveMsg tries the start, success and failure handlers in turn and stops at the
 * first one that handles the message. The start message must arrive first, because it stores the
 * state machine that the result handlers and setComplete call.
 */
package com.frame.abs.business.controller.baseConfig.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.baseConfig.bztool.UnlockJsonFileDowload;
import com.frame.abs.business.controller.baseConfig.helper.BaseConfigStateMachine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

public class UnlockConfigSyncHandle extends ComponentBase {
    /**
     * Declared without a value, so it stays null until BaseConfigStartMsg reaches this component.
     */
    protected BaseConfigStateMachine baseConfigStateMachine;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = initStartMsgHandle(id,msg,parameter);

        if(isHandle == false){
            isHandle = networkSucMsgHandle(id,msg,parameter);
        }

        if(isHandle == false){
            isHandle = networkFaildMsgHandle(id,msg,parameter);
        }

        return isHandle;
    }

    protected boolean initStartMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if(id.equals("BaseConfigId")){
            if(msg.equals("BaseConfigStartMsg")){
                baseConfigStateMachine = (BaseConfigStateMachine) Factoray.getInstance().getTool("BaseConfigStateMachine");
                startDownload();
                isHandle = true;
            }
        }
        return isHandle;
    }

    protected boolean networkSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Matches the id passed to the UnlockJsonFileDowload constructor.
        if(id.equals("ConfigUnlockInfo")){
            if(msg.equals("DataSynchronizerDowload")){
                setComplete();
                isHandle = true;
            }
        }
        return isHandle;
    }

    protected boolean networkFaildMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if(id.equals("ConfigUnlockInfo")){
            if(msg.equals("DataSynchronizerDowloadFail")){
                // The flag is marked failed first, then the machine decides whether to send the
                // fail message, which depends on its isComplete() check.
                baseConfigStateMachine.setFlagFailed(BaseConfigStateMachine.Flags.UnlockConfigSyncHandle);
                baseConfigStateMachine.sendFailedMsg();
                isHandle = true;
            }
        }
        return isHandle;
    }

    protected void startDownload() {
        // A new param object and download tool are built on each start. The result arrives later
        // as a message on ConfigUnlockInfo, not as a return value.
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        UnlockJsonFileDowload uploadFactoryTool = new UnlockJsonFileDowload();
        uploadFactoryTool.startDownLoad(controlMsgParam);
    }

    protected void setComplete() {
        // The flag is marked before getState() is read, so this download already counts when the
        // check runs.
        baseConfigStateMachine.setFalgComplete(BaseConfigStateMachine.Flags.UnlockConfigSyncHandle);
        if(baseConfigStateMachine.getState() == true){
            baseConfigStateMachine.sendCompleteMsg();
        }
    }
}
