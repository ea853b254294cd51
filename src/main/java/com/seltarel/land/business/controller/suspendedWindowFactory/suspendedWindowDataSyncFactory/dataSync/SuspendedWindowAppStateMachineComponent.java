/*
 * Reacts to the outcome of the app state machine. A success message re-initialises the app info
 * page through AppCplInfoTool, and a failure message adds the network-anomaly template to the
 * suspended window content page. Matching is on the message name only; targetID and data are
 * ignored.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.tool.suspendedWindowFactory.infoPage.app.AppCplInfoTool;
import com.seltarel.land.business.view.suspendedWindowFactory.page.SuspendedWindowContentPageView;
import com.seltarel.land.frame.base.Factoray;

public class SuspendedWindowAppStateMachineComponent extends ComponentBase {
    public String idCard = "SuspendedWindowAppStateMachineComponent";

    public SuspendedWindowAppStateMachineComponent() {
    }

    /**
     * Tries the success handler first and the failure handler only if the first declined. It
     * returns true once either claims the message, so the caller can tell the message was
     * consumed.
     */
    public boolean receiveMsg(String targetID, String msgName, Object data) {
        boolean ret = false;
        ret = this.stateMachineSucMsg(targetID, msgName, data);
        if (!ret) {
            ret = this.stateMachineFailMsg(targetID, msgName, data);
        }

        return ret;
    }

    protected boolean stateMachineSucMsg(String targetID, String msgName, Object data) {
        boolean ret = false;
        if (msgName.equals("SyncSucAppStateMachineMsg")) {
            AppCplInfoTool tool = (AppCplInfoTool)Factoray.getInstance().getTool("AppCplInfoTool");
            tool.setInitShow();
            ret = true;
        }

        return ret;
    }

    protected boolean stateMachineFailMsg(String targetID, String msgName, Object data) {
        boolean ret = false;
        if (msgName.equals("SyncFailAppStateMachineMsg")) {
            SuspendedWindowContentPageView view = (SuspendedWindowContentPageView)Factoray.getInstance().getTool("SuspendedWindowContentPageView");
            view.addNetworkAnomalyTemplate();
            ret = true;
        }

        return ret;
    }
}
