/*
 * Downloads an app task's execution info and reports the reply either to the page or to the app
 * state machine. A "SyncAppTaskExecuteInfoMsg" marks the "ExecuteInfo" step as waiting, registers
 * the request fields with GainInfoManage and starts a return-only download. The reply comes back
 * as "DataSynchronizerDowload" or "DataSynchronizerDowloadFail", addressed to the ID the caller
 * supplied. Replies to idCard refresh AppCpaInfoTool or show the network-anomaly template. Replies
 * to idCard1 update the state machine's flag and may send its complete or failed message.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.gainInitBzHandle.bztool.GainInfoManage;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.tool.SuspendedWindowAppStateMachine;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.business.tool.suspendedWindowFactory.infoPage.app.AppCpaInfoTool;
import com.seltarel.land.business.view.suspendedWindowFactory.page.SuspendedWindowContentPageView;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class SyncAppTaskExecuteInfoComponent extends ComponentBase {
    /**
     * Target ID for replies that drive the page directly; idCard1 below is the target for replies
     * that feed the state machine.
     */
    public static String idCard = "SyncAppTaskExecuteInfoComponent";
    public static String idCard1 = "SyncAppTaskExecuteInfoComponent1";

    public SyncAppTaskExecuteInfoComponent() {
    }

    /**
     * Handlers are tried in a fixed order, and the first one to return true ends the chain. A
     * message that none of them matches returns false.
     */
    public boolean receiveMsg(String targetID, String msgName, Object data) {
        boolean ret = false;
        ret = this.startDownloadHandle(targetID, msgName, data);
        if (!ret) {
            ret = this.downloadSucMsgHandle(targetID, msgName, data);
        }

        if (!ret) {
            ret = this.downloadFailMsgHandle(targetID, msgName, data);
        }

        if (!ret) {
            ret = this.downloadSucMsgHandle1(targetID, msgName, data);
        }

        if (!ret) {
            ret = this.downloadFailMsgHandle1(targetID, msgName, data);
        }

        return ret;
    }

    protected boolean startDownloadHandle(String targetID, String msgName, Object data) {
        boolean ret = false;
        if (msgName.equals("SyncAppTaskExecuteInfoMsg")) {
            try {
                SuspendedWindowAppStateMachine tool = (SuspendedWindowAppStateMachine)Factoray.getInstance().getTool("SuspendedWindowAppStateMachine");
                // The state machine is updated before parsing, so the "ExecuteInfo" step stays
                // marked as waiting even if the code below throws.
                tool.setFlagWaitting("ExecuteInfo");
                tool.setSendComplete(false);

                ControlMsgParam param = (ControlMsgParam)data;
                HashMap<String, String> paramVal = (HashMap)param.getParam();
                // This local idCard, taken from the message parameters, shadows the static field
                // and becomes the reply target. A caller passing
                // "SyncAppTaskExecuteInfoComponent1" therefore gets its reply routed to the
                // idCard1 handlers.
                String idCard = paramVal.get("idCard");
                String objectTypeKey = paramVal.get("objectTypeKey");
                String mediaKey = paramVal.get("mediaKey");
                String mediaProductID = paramVal.get("mediaProductID");
                String vendorKey = paramVal.get("vendorKey");
                String taskKey = paramVal.get("taskKey");
                String taskObjKey = paramVal.get("taskObjKey");
                // The request map carries five fields. idCard and taskObjKey are left out of it
                // and serve only for routing and for the sync key.
                HashMap<String, String> param1 = new HashMap();
                param1.put("objectTypeKey", objectTypeKey);
                param1.put("mediaKey", mediaKey);
                param1.put("mediaProductID", mediaProductID);
                param1.put("vendorKey", vendorKey);
                param1.put("taskKey", taskKey);
                GainInfoManage tool1 = (GainInfoManage)Factoray.getInstance().getModel("GainInfoManage");
                tool1.addSyncHash(param1);
                // For taskObjKey "T7" the sync key is "T7_AppprogramTaskStageManage"; a missing
                // taskObjKey yields "null_AppprogramTaskStageManage".
                String key = taskObjKey + "_AppprogramTaskStageManage";
                DataSynchronizerReturnOnly dataSyncObj = (DataSynchronizerReturnOnly)((DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer")).getDataSyncObj("DataSynchronizerReturnOnly");
                dataSyncObj.startSyn(key, "download", idCard, param1);
            } catch (Exception e) {
                SuspendedWindowContentPageView view = (SuspendedWindowContentPageView)Factoray.getInstance().getTool("SuspendedWindowContentPageView");
                view.addNetworkAnomalyTemplate();
            }

            ret = true;
        }

        return ret;
    }

    protected boolean downloadSucMsgHandle(String targetID, String msgName, Object data) {
        boolean ret = false;
        if (targetID.equals(idCard) && msgName.equals("DataSynchronizerDowload")) {
            HashMap<String, String> tmpHash = (HashMap)data;
            Object errCode = tmpHash.get("errCode");
            // The success code is compared as the string "10000". Any other value, including a
            // missing errCode, shows the network-anomaly template.
            if (Objects.equals(errCode, "10000")) {
                AppCpaInfoTool tool = (AppCpaInfoTool)Factoray.getInstance().getTool("AppCpaInfoTool");
                tool.setInitShow();
            } else {
                SuspendedWindowContentPageView view = (SuspendedWindowContentPageView)Factoray.getInstance().getTool("SuspendedWindowContentPageView");
                view.addNetworkAnomalyTemplate();
            }

            ret = true;
        }

        return ret;
    }

    protected boolean downloadFailMsgHandle(String targetID, String msgName, Object data) {
        boolean ret = false;
        if (targetID.equals(idCard) && msgName.equals("DataSynchronizerDowloadFail")) {
            SuspendedWindowContentPageView view = (SuspendedWindowContentPageView)Factoray.getInstance().getTool("SuspendedWindowContentPageView");
            view.addNetworkAnomalyTemplate();
            ret = true;
        }

        return ret;
    }

    protected boolean downloadSucMsgHandle1(String targetID, String msgName, Object data) {
        boolean ret = false;
        if (targetID.equals(idCard1) && msgName.equals("DataSynchronizerDowload")) {
            SuspendedWindowAppStateMachine tool = (SuspendedWindowAppStateMachine)Factoray.getInstance().getTool("SuspendedWindowAppStateMachine");
            HashMap<String, String> tmpHash = (HashMap)data;
            Object errCode = tmpHash.get("errCode");
            // Either outcome updates the "ExecuteInfo" flag. sendCompleteMsg then runs whenever
            // getState returns true, whichever flag was set here.
            if (Objects.equals(errCode, "10000")) {
                tool.setFalgComplete("ExecuteInfo");
            } else {
                tool.setFlagFailed("ExecuteInfo");
            }

            boolean state = tool.getState();
            if (state) {
                tool.sendCompleteMsg();
            }

            ret = true;
        }

        return ret;
    }

    protected boolean downloadFailMsgHandle1(String targetID, String msgName, Object data) {
        boolean ret = false;
        if (targetID.equals(idCard1) && msgName.equals("DataSynchronizerDowloadFail")) {
            SuspendedWindowAppStateMachine tool = (SuspendedWindowAppStateMachine)Factoray.getInstance().getTool("SuspendedWindowAppStateMachine");
            // A transport failure always marks the step failed, and sendFailedMsg runs only if
            // getState then returns true.
            tool.setFlagFailed("ExecuteInfo");
            boolean state = tool.getState();
            if (state) {
                tool.sendFailedMsg();
            }

            ret = true;
        }

        return ret;
    }
}
