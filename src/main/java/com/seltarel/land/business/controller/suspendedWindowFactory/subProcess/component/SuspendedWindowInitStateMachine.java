/*
 * Tracks the floating-window init steps as named flags, with LoadUIHandle as its single registered
 * flag. initAllStatus puts every flag back to waiting and rearms the success message.
 * sendCompleteMsg then posts at most once per round, while sendFailedMsg posts on every call.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.subProcess.component;

import com.seltarel.land.business.controller.StateMachineBaseV2;
import com.seltarel.land.frame.base.Factoray;

import java.util.Map;

/**
 * 悬浮窗初始化状态机
 *
 */
public class SuspendedWindowInitStateMachine extends StateMachineBaseV2 {
    /**
     * 关键状态flag
     */
    public static class Flags{
        /**处理业务状态flag*/
        public final static String LoadUIHandle = "LoadUIHandle";
    }
    /**
     * 初始化所有Flag
     */
    public void initAllStatus() {
        if(stateMachineRecordsObjList.size()>0){
            // Walks the registered flag records by key, so each registered flag returns to
            // waiting; with no flags registered, the loop does nothing.
            for (Map.Entry<String,String> m : stateMachineRecordsObjList.entrySet()) {
                setFlagWaitting(m.getKey());
            }
        }
        // Clearing isSendComplete lets a new init round post the success message again.
        isSendComplete = false;
    }

    @Override
    protected void register() {
        registerFlag(Flags.LoadUIHandle);
    }

    @Override
    public void sendCompleteMsg(){
        if(!isSendComplete){
            Factoray.getInstance().getMsgObject().sendMessage("SuspendedWindowInitStateMachineSucMsg","","","");
            isSendComplete = true;
        }
    }

    @Override
    public void sendFailedMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("SuspendedWindowInitStateMachineFailMsg","","","");
    }
}
