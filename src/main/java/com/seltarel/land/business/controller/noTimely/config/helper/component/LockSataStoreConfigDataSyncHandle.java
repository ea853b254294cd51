/*
 * Drives the task lock config download within the no-timely config flow. On the start message it
 * takes the shared NoTimelyStateMachine from Factoray and starts TaskLockConfigFileJsonFileDowload
 * under object key taskLockId. Download success and failure messages on that key then mark this
 * component complete or failed on the state machine, which sends the overall complete or failed
 * message. The start handler must run first, because the result handlers use the state machine
 * reference it stores.
 */
package com.seltarel.land.business.controller.noTimely.config.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.noTimely.config.helper.NoTimelyStateMachine;
import com.seltarel.land.business.controller.taskLock.bztool.TaskLockConfigFileJsonFileDowload;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class LockSataStoreConfigDataSyncHandle extends ComponentBase {
    protected NoTimelyStateMachine noTimelyStateMachine;

    public static final String idCard = "LockSataStoreConfigDataSyncHandleIdCard";

    @Override
    public boolean receiveMsg(String msgKey, String msgType, Object msgData) {
        // Handlers are tried in order until one returns true. reInitMsgHandle and reCompleteMsg
        // always return false, so every message also reaches downloadErrorMsgHandle.
        boolean handled = this.reInitMsgHandle(msgKey, msgType, msgData);
        if (!handled) {
            handled = this.reCompleteMsg(msgKey, msgType, msgData);
        }

        if (!handled) {
            handled = this.downloadErrorMsgHandle(msgKey, msgType, msgData);
        }
        return handled;
    }

    // Starts the task lock config download; returns false so the start message stays unconsumed
    protected boolean reInitMsgHandle(String msgKey, String msgType, Object msgData) {
        if (msgKey.equals("NoTimelyId") && msgType.equals("NoTimelyStartMsg")) {
            try {
                this.noTimelyStateMachine = ((NoTimelyStateMachine)Factoray.getInstance().getTool("NoTimelyStateMachine"));
                ControlMsgParam param = new ControlMsgParam();
                // The download is tagged with taskLockId, the same key that both result handlers
                // below match on.
                param.setObjKey("taskLockId");
                (new TaskLockConfigFileJsonFileDowload()).startDownLoad(param);
            } catch (Exception e) {
            }
        }

        return false;
    }

    private boolean reCompleteMsg(String msgKey, String msgType, Object msgData) {
        if (msgKey.equals("taskLockId") && msgType.equals("DataSynchronizerDowload")) {
            // Marks this step done. sendCompleteMsg runs only when getState() returns true after
            // that update.
            this.noTimelyStateMachine.setFalgComplete("LockSataStoreConfigDataSyncHandle");
            if (this.noTimelyStateMachine.getState()) {
                this.noTimelyStateMachine.sendCompleteMsg();
            }
        }

        return false;
    }

    protected boolean downloadErrorMsgHandle(String msgKey, String msgType, Object msgData) {
        if (msgKey.equals("taskLockId") && msgType.equals("DataSynchronizerDowloadFail")) {
            // A failure marks the flag and sends the failed message at once, without checking
            // getState() first.
            this.noTimelyStateMachine.setFlagFailed("LockSataStoreConfigDataSyncHandle");
            this.noTimelyStateMachine.sendFailedMsg();
            return true;
        } else {
            return false;
        }
    }
}
