/*
 * Handles the SDK vendor config sync step of the no-timely config flow. Instead of calling a
 * download class directly, the start handler sends a ConfigTaskDataSyncStartMsg message with key
 * ConfigSdkVendorConfigSyncId through Factoray's message object. Success and failure messages on
 * that same key then mark this component complete or failed on the NoTimelyStateMachine. The state
 * machine is stored by the start handler, so the result handlers depend on a start message having
 * come first.
 */
package com.seltarel.land.business.controller.noTimely.config.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.noTimely.config.helper.NoTimelyStateMachine;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class SdkVendorConfigDataSyncHandle extends ComponentBase {
    protected NoTimelyStateMachine noTimelyStateMachine;

    @Override
    public boolean receiveMsg(String msgKey, String msgType, Object msgData) {
        boolean handled = this.startDownloadMsgHandle(msgKey, msgType, msgData);
        if (!handled) {
            handled = this.downloadSucMsgHandle(msgKey, msgType, msgData);
        }

        if (!handled) {
            handled = this.downloadErrorMsgHandle(msgKey, msgType, msgData);
        }

        return handled;
    }

    protected boolean startDownloadMsgHandle(String msgKey, String msgType, Object msgData) {
        if (msgKey.equals("NoTimelyId") && msgType.equals("NoTimelyStartMsg")) {
            this.noTimelyStateMachine = (NoTimelyStateMachine)Factoray.getInstance().getTool("NoTimelyStateMachine");
            this.sendMsgStartDownload();
            return true;
        } else {
            return false;
        }
    }

    protected boolean downloadSucMsgHandle(String msgKey, String msgType, Object msgData) {
        if (msgKey.equals("ConfigSdkVendorConfigSyncId") && msgType.equals("DataSynchronizerDowload")) {
            // Marks this step done. When getState() then returns true, this component is the one
            // that sends the overall complete message.
            this.noTimelyStateMachine.setFalgComplete("SdkVendorConfigDataSyncHandle");
            if (this.noTimelyStateMachine.getState()) {
                this.noTimelyStateMachine.sendCompleteMsg();
            }

            return true;
        } else {
            return false;
        }
    }

    protected boolean downloadErrorMsgHandle(String msgKey, String msgType, Object msgData) {
        if (msgKey.equals("ConfigSdkVendorConfigSyncId") && msgType.equals("DataSynchronizerDowloadFail")) {
            // sendFailedMsg is called straight after the flag is set, without first checking
            // getState().
            this.noTimelyStateMachine.setFlagFailed("SdkVendorConfigDataSyncHandle");
            this.noTimelyStateMachine.sendFailedMsg();
            return true;
        } else {
            return false;
        }
    }

    protected void sendMsgStartDownload() {
        ControlMsgParam param = new ControlMsgParam();
        // The first argument is the message type and the second is the key, the same order used
        // for NoTimelyStartMsg in the user data flow. The sync component therefore receives key
        // ConfigSdkVendorConfigSyncId.
        Factoray.getInstance().getMsgObject().sendMessage("ConfigTaskDataSyncStartMsg", "ConfigSdkVendorConfigSyncId", "", param);
    }
}
