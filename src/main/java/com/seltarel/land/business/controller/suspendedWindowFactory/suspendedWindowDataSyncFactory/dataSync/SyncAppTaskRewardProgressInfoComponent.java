/*
 * Downloads an app task's reward progress and reports the reply to the page or to the app state
 * machine, mirroring the execute-info component under the "RewardProgress" flag. A
 * "SyncAppTaskRewardProgressInfoMsg" sets that flag to waiting, registers seven request fields
 * with GainInfoManage and starts a return-only download keyed with "_TaskAwardProgressManage".
 * Replies addressed to idCard only raise the network-anomaly template on failure. Replies
 * addressed to idCard1 update the state machine and may emit its complete or failed message.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.gainInitBzHandle.bztool.GainInfoManage;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.tool.SuspendedWindowAppStateMachine;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.business.view.suspendedWindowFactory.page.SuspendedWindowContentPageView;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class SyncAppTaskRewardProgressInfoComponent extends ComponentBase {
    /**
     * Reply target whose success needs no page refresh; idCard1 routes replies into the state
     * machine instead.
     */
    public static String idCard = "SyncAppTaskRewardProgressInfoComponent";
    public static String idCard1 = "SyncAppTaskRewardProgressInfoComponent1";

    public SyncAppTaskRewardProgressInfoComponent() {
    }

    /**
     * The five handlers are tried in turn until one returns true. The start handler matches on
     * message name alone, while the reply handlers also need a matching target ID.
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
        if (msgName.equals("SyncAppTaskRewardProgressInfoMsg")) {
            try {
                SuspendedWindowAppStateMachine tool = (SuspendedWindowAppStateMachine)Factoray.getInstance().getTool("SuspendedWindowAppStateMachine");
                // Uses the same state-machine tool name as the execute-info component but the
                // "RewardProgress" flag, so the two downloads keep separate flags on it.
                tool.setFlagWaitting("RewardProgress");
                tool.setSendComplete(false);

                ControlMsgParam param = (ControlMsgParam)data;
                HashMap<String, String> paramVal = (HashMap)param.getParam();
                // Shadows the static idCard, so the caller's value decides which reply handlers
                // receive the download result.
                String idCard = paramVal.get("idCard");
                String objectTypeKey = paramVal.get("objectTypeKey");
                String mediaKey = paramVal.get("mediaKey");
                String mediaProductID = paramVal.get("mediaProductID");
                String taskKey = paramVal.get("taskKey");
                String vendorKey = paramVal.get("vendorKey");
                String taskObjKey = paramVal.get("taskObjKey");
                String androidosv = paramVal.get("androidosv");
                String mediaAdditionalInfo = paramVal.get("mediaAdditionalInfo");
                // Unlike the execute-info request, this map also carries androidosv and
                // mediaAdditionalInfo. Absent parameters are stored as null values.
                HashMap<String, String> param1 = new HashMap();
                param1.put("objectTypeKey", objectTypeKey);
                param1.put("mediaKey", mediaKey);
                param1.put("mediaProductID", mediaProductID);
                param1.put("taskKey", taskKey);
                param1.put("vendorKey", vendorKey);
                param1.put("androidosv", androidosv);
                param1.put("mediaAdditionalInfo", mediaAdditionalInfo);
                GainInfoManage tool1 = (GainInfoManage)Factoray.getInstance().getModel("GainInfoManage");
                tool1.addSyncHash(param1);
                // For taskObjKey "T7" the key becomes "T7_TaskAwardProgressManage".
                String key = taskObjKey + "_TaskAwardProgressManage";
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
            // Reads errCode only when the data is a HashMap, so any other payload counts as a
            // failure rather than throwing. A successful reply with "10000" changes nothing on the
            // page.
            Object errCode = data instanceof HashMap ? ((HashMap)data).get("errCode") : null;
            if (!Objects.equals(errCode, "10000")) {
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
            // Here the data is cast without a type check, so a non-HashMap payload throws from
            // this handler.
            HashMap<String, String> tmpHash = (HashMap)data;
            Object errCode = tmpHash.get("errCode");
            if (Objects.equals(errCode, "10000")) {
                tool.setFalgComplete("RewardProgress");
            } else {
                tool.setFlagFailed("RewardProgress");
            }

            // sendCompleteMsg is sent whenever getState returns true, even after this reply set
            // the flag to failed.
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
            // A "DataSynchronizerDowloadFail" reply always marks "RewardProgress" failed;
            // sendFailedMsg follows only when getState returns true.
            tool.setFlagFailed("RewardProgress");
            boolean state = tool.getState();
            if (state) {
                tool.sendFailedMsg();
            }

            ret = true;
        }

        return ret;
    }
}
