/*
 * Runs the no-play config download as one step of the no-timely config flow. The start message
 * triggers NoPlayConfigDataJsonFileDowload, and its success or failure messages, keyed
 * ConfigNoPlayConfigDataSyncId, update this component's flag on the shared NoTimelyStateMachine.
 * The state machine is looked up once, when the object is built, so a NoTimelyStateMachine must
 * already be registered with Factoray by then. Each handler returns true for the message it
 * matches, which stops the chain in receiveMsg.
 */
package com.seltarel.land.business.controller.noTimely.config.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.dataSync.bztool.NoPlayConfigDataJsonFileDowload;
import com.seltarel.land.business.controller.noTimely.config.helper.NoTimelyStateMachine;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class NoPlayConfigDownloadHandle extends ComponentBase {
    protected String idCard = "NoPlayConfigDownloadHandle";

    protected NoTimelyStateMachine noTimelyStateMachine = (NoTimelyStateMachine)Factoray.getInstance().getTool("NoTimelyStateMachine");

    @Override
    public boolean receiveMsg(String msgKey, String msgType, Object msgData) {
        boolean handled = this.startDownloadMsgHandle(msgKey, msgType, msgData);
        if (!handled) {
            handled = this.downloadSucMsgHandle(msgKey, msgType, msgData);
        }

        if (!handled) {
            handled = this.downloadFailMsgHandle(msgKey, msgType, msgData);
        }
        return handled;
    }

    protected boolean startDownloadMsgHandle(String msgKey, String msgType, Object msgData) {
        if (msgKey.equals("NoTimelyId") && msgType.equals("NoTimelyStartMsg")) {
            // Returning true ends the receiveMsg chain for the start message, so the result
            // handlers never see it.
            this.sendConfigDownload();
            return true;
        } else {
            return false;
        }
    }

    protected boolean downloadSucMsgHandle(String msgKey, String msgType, Object msgData) {
        if (msgKey.equals("ConfigNoPlayConfigDataSyncId") && msgType.equals("DataSynchronizerDowload")) {
            // Records completion under the class name. getState() then decides whether the overall
            // complete message goes out.
            this.noTimelyStateMachine.setFalgComplete("NoPlayConfigDownloadHandle");
            if (this.noTimelyStateMachine.getState()) {
                this.noTimelyStateMachine.sendCompleteMsg();
            }

            return true;
        } else {
            return false;
        }
    }

    protected boolean downloadFailMsgHandle(String msgKey, String msgType, Object msgData) {
        if (msgKey.equals("ConfigNoPlayConfigDataSyncId") && msgType.equals("DataSynchronizerDowloadFail")) {
            this.noTimelyStateMachine.setFlagFailed("NoPlayConfigDownloadHandle");
            this.noTimelyStateMachine.sendFailedMsg();
            return true;
        } else {
            return false;
        }
    }

    protected void sendConfigDownload() {
        // The param is sent empty, and no object key is set here.
        ControlMsgParam param = new ControlMsgParam();
        (new NoPlayConfigDataJsonFileDowload()).startDownLoad(param);

    }
}
