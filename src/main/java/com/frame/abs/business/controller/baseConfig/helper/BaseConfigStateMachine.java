/*
 * Tracks the three config downloads as named flags and reports the combined outcome as messages
 * under the id BaseConfigId. Each sync handler marks its own flag complete or failed. After
 * marking complete, the handler calls sendCompleteMsg when getState() returns true; after a
 * failure, it calls sendFailedMsg. All handlers fetch one shared instance from the factory under
 * the key BaseConfigStateMachine, and BaseConfigResultHandle resets it with initAllStatus when a
 * load starts.
 */
package com.frame.abs.business.controller.baseConfig.helper;

import com.frame.abs.business.controller.base.frame.StateMachineBase;
import com.frame.abs.business.controller.base.frame.StateMachineRecords;
import com.frame.abs.frame.base.Factoray;

public class BaseConfigStateMachine extends StateMachineBase {
    /**
     * Same text as the literal the components pass to getTool to fetch this machine.
     */
    public static final String objKey = "BaseConfigStateMachine";


    @Override
    protected void register() {
        // One record per download; each flag string must match the one its handler passes to
        // setFalgComplete or setFlagFailed.
        StateMachineRecords CodeAdIntervalSyncHandle = new StateMachineRecords();
        CodeAdIntervalSyncHandle.setFlag(Flags.CodeAdIntervalSyncHandle);
        stateMachineRecordsObjList.add(CodeAdIntervalSyncHandle);

        StateMachineRecords PopFactoryConfigSyncHandle = new StateMachineRecords();
        PopFactoryConfigSyncHandle.setFlag(Flags.PopFactoryConfigSyncHandle);
        stateMachineRecordsObjList.add(PopFactoryConfigSyncHandle);

        StateMachineRecords UnlockConfigSyncHandle = new StateMachineRecords();
        UnlockConfigSyncHandle.setFlag(Flags.UnlockConfigSyncHandle);
        stateMachineRecordsObjList.add(UnlockConfigSyncHandle);
    }

    @Override
    public void sendCompleteMsg() {
        // isSendComplete keeps the complete message to a single send while it stays true, even if
        // more than one handler finds getState() true.
        if(isSendComplete == false){
            Factoray.getInstance().getMsgObject().sendMessage("BaseConfigCompleteMsg","BaseConfigId","","");
            isSendComplete = true;
        }
    }

    @Override
    public void sendFailedMsg() {
        // The fail message is sent only if isComplete() returns true at the moment a handler
        // reports a failure.
        if(isComplete()) {
            Factoray.getInstance().getMsgObject().sendMessage("BaseConfigFailMsg","BaseConfigId","","");
        }
    }

    public static class Flags{
        public static final String CodeAdIntervalSyncHandle = "CodeAdIntervalSyncHandle";
        public static final String PopFactoryConfigSyncHandle = "PopFactoryConfigSyncHandle";
        public static final String UnlockConfigSyncHandle = "UnlockConfigSyncHandle";
    }
}
