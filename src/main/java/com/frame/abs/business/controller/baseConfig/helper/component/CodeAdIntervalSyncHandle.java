/*
 * Downloads the code ad interval config when a base config load starts and reports the result to
 * the shared state machine. receiveMsg tries the start, success and failure handlers in turn and
 * stops at the first one that handles the message. The start message must arrive first, because it
 * stores the state machine that both result handlers call.
 */
package com.frame.abs.business.controller.baseConfig.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.baseConfig.bztool.CodeAdIntervalJsonFileDowload;
import com.frame.abs.business.controller.baseConfig.helper.BaseConfigStateMachine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

public class CodeAdIntervalSyncHandle extends ComponentBase {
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
        // Matches the id passed to the CodeAdIntervalJsonFileDowload constructor.
        if(id.equals("ConfigCodeAdInterval")){
            if(msg.equals("DataSynchronizerDowload")){
                // The flag is marked before getState() is read, so this download already counts
                // when the check runs.
                baseConfigStateMachine.setFalgComplete(BaseConfigStateMachine.Flags.CodeAdIntervalSyncHandle);
                if(baseConfigStateMachine.getState() == true){
                    baseConfigStateMachine.sendCompleteMsg();
                }
                isHandle = true;
            }
        }
        return isHandle;
    }

    protected boolean networkFaildMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if(id.equals("ConfigCodeAdInterval")){
            if(msg.equals("DataSynchronizerDowloadFail")){
                // The flag is marked failed first, then the machine decides whether to send the
                // fail message, which depends on its isComplete() check.
                baseConfigStateMachine.setFlagFailed(BaseConfigStateMachine.Flags.CodeAdIntervalSyncHandle);
                baseConfigStateMachine.sendFailedMsg();
                isHandle = true;
            }
        }
        return isHandle;
    }

    protected void startDownload() {
        // A new param object and download tool are built on each start. The result does not come
        // back as a return value; it arrives later as a DataSynchronizerDowload or
        // DataSynchronizerDowloadFail message on ConfigCodeAdInterval.
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        CodeAdIntervalJsonFileDowload uploadFactoryTool = new CodeAdIntervalJsonFileDowload();
        uploadFactoryTool.startDownLoad(controlMsgParam);
    }
}
