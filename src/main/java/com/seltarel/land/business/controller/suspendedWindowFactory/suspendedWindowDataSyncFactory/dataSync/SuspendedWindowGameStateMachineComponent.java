/*
 * Handles the game state machine's outcome messages. On "SyncSucGameStateMachineMsg" the
 * GameCpaInfoTool reloads its initial display, and on "SyncFailGameStateMachineMsg" the content
 * page view shows the network-anomaly template. Only the message name is compared.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.tool.suspendedWindowFactory.infoPage.game.GameCpaInfoTool;
import com.seltarel.land.business.view.suspendedWindowFactory.page.SuspendedWindowContentPageView;
import com.seltarel.land.frame.base.Factoray;

public class SuspendedWindowGameStateMachineComponent extends ComponentBase {
    public String idCard = "SuspendedWindowGameStateMachineComponent";

    public SuspendedWindowGameStateMachineComponent() {
    }

    /**
     * Success is checked before failure. Because the two names differ, at most one branch acts,
     * and the result is true only if one of them matched.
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
        if (msgName.equals("SyncSucGameStateMachineMsg")) {
            GameCpaInfoTool tool = (GameCpaInfoTool)Factoray.getInstance().getTool("GameCpaInfoTool");
            tool.setInitShow();
            ret = true;
        }

        return ret;
    }

    protected boolean stateMachineFailMsg(String targetID, String msgName, Object data) {
        boolean ret = false;
        if (msgName.equals("SyncFailGameStateMachineMsg")) {
            // The view is fetched from the factory on each failure rather than held in a field.
            SuspendedWindowContentPageView view = (SuspendedWindowContentPageView)Factoray.getInstance().getTool("SuspendedWindowContentPageView");
            view.addNetworkAnomalyTemplate();
            ret = true;
        }

        return ret;
    }
}
