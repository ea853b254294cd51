/*
 * Starts a download of execute info for an audit task and reacts to how it ends. receiveMsg passes
 * each message through five handlers in a fixed order and stops at the first one that returns
 * true. A "SyncAuditTaskExecuteInfoMsg" message supplies parameters that startDownloadHandle packs
 * into a map, registers with GainInfoManage and passes to the return-only data synchronizer.
 * Results are told apart by sender. Those from idCard either call setInitShow on AuditCpaInfoTool
 * or show the network anomaly template. Those from idCard1 set the ExecuteInfo flag on the shared
 * audit state machine and may send its complete or failed message.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.gainInitBzHandle.bztool.GainInfoManage;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.tool.SuspendedWindowAuditStateMachine;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.business.tool.suspendedWindowFactory.infoPage.audit.AuditCpaInfoTool;
import com.seltarel.land.business.view.suspendedWindowFactory.page.SuspendedWindowContentPageView;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class SyncAuditTaskExecuteInfoComponent extends ComponentBase {

    /**
     * Sender id matched by downloadSucMsgHandle and downloadFailMsgHandle; results from it drive
     * the content page.
     */
    public static String idCard = "SyncAuditTaskExecuteInfoComponent";

    /**
     * Sender id matched by the handlers ending in 1; results from it update the audit state
     * machine instead of the page.
     */
    public static String idCard1 = "SyncAuditTaskExecuteInfoComponent1";

    /**
     * Order matters: startDownloadHandle checks only the type, so it sees every message first.
     * Sender and type must be non-null, because equals is called on them.
     */
    @Override
    public boolean receiveMsg(String sender, String type, Object msg) {
        boolean isHandle = startDownloadHandle(sender, type, msg);

        if (!isHandle)
            isHandle = isHandle || downloadSucMsgHandle(sender, type, msg);

        if (!isHandle)
            isHandle = isHandle || downloadFailMsgHandle(sender, type, msg);

        if (!isHandle)
            isHandle = isHandle || downloadSucMsgHandle1(sender, type, msg);

        if (!isHandle)
            isHandle = isHandle || downloadFailMsgHandle1(sender, type, msg);

        return isHandle;
    }

    protected boolean startDownloadHandle(String sender, String type, Object msg) {
        boolean isHandle = false;
        // Any sender may start the download, since only the type is compared.
        if (type.equals("SyncAuditTaskExecuteInfoMsg")) {
            try {
                // A msg that is not a ControlMsgParam, or a param that is null or not a HashMap,
                // throws here and lands in the catch below.
                ControlMsgParam msgObj = (ControlMsgParam) msg;
                HashMap broadcastMsgHash = (HashMap) msgObj.getParam();


                // Keys absent from the broadcast map yield null, and those nulls are stored in
                // gainInfoMap unchanged.
                String userIdCard = (String) broadcastMsgHash.get("idCard");
                String objectType = (String) broadcastMsgHash.get("objectTypeKey");
                String mediaKey = (String) broadcastMsgHash.get("mediaKey");
                String productMark = (String) broadcastMsgHash.get(("mediaProductID"));
                String vendorKey = (String) broadcastMsgHash.get("vendorKey");
                String taskKey = (String) broadcastMsgHash.get("taskKey");
                String taskRootKey = (String) broadcastMsgHash.get("taskObjKey");

                // The user id and taskObjKey are read above but kept out of this map; they are
                // used only in the startSyn call.
                HashMap<String, String> gainInfoMap = new HashMap<>();
                gainInfoMap.put("objectTypeKey", objectType);
                gainInfoMap.put("mediaKey", mediaKey);
                gainInfoMap.put("mediaProductID", productMark);
                gainInfoMap.put("vendorKey", vendorKey);
                gainInfoMap.put("taskKey", taskKey);

                GainInfoManage gainInfoManage = (GainInfoManage) Factoray.getInstance().getModel("GainInfoManage");
                gainInfoManage.addSyncHash(gainInfoMap);

                // For example, a taskObjKey of "T1" gives "T1_TaskStageManage", and a missing key
                // gives "null_TaskStageManage" through string concatenation.
                String taskStageMangeName = taskRootKey + "_TaskStageManage";
                DataSynchronizer dataSynchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                DataSynchronizerReturnOnly dataSynchronizerReturnOnly = (DataSynchronizerReturnOnly) dataSynchronizer.getDataSyncObj("DataSynchronizerReturnOnly");
                dataSynchronizerReturnOnly.startSyn(taskStageMangeName, "download", userIdCard, gainInfoMap);

            } catch (Exception e) {
                // Any exception from the casts, lookups or sync call ends here and shows the
                // network anomaly template instead of propagating.
                SuspendedWindowContentPageView suspendedWindowContentPageView = (SuspendedWindowContentPageView) Factoray.getInstance().getTool("SuspendedWindowContentPageView");
                suspendedWindowContentPageView.addNetworkAnomalyTemplate();
            }


            // Set whether or not the catch ran, so a start that fails still keeps receiveMsg from
            // trying the other handlers.
            isHandle = true;
        }
        return isHandle;
    }


    protected boolean downloadSucMsgHandle(String sender, String type, Object msg) {
        boolean isHandle = false;
        if (sender.equals(idCard) && type.equals("DataSynchronizerDowload")) {
            HashMap resultInfo = (HashMap) msg;
            // Objects.equals compares against the String "10000", so only that exact String takes
            // this branch. An Integer of the same value, a missing errCode or any other code shows
            // the anomaly template.
            if (Objects.equals(resultInfo.get("errCode"), "10000")) {
                AuditCpaInfoTool auditCpaInfoTool = (AuditCpaInfoTool) Factoray.getInstance().getTool("AuditCpaInfoTool");
                auditCpaInfoTool.setInitShow();

            } else {
                SuspendedWindowContentPageView suspendedWindowContentPageView = (SuspendedWindowContentPageView) Factoray.getInstance().getTool("SuspendedWindowContentPageView");
                suspendedWindowContentPageView.addNetworkAnomalyTemplate();
            }

            isHandle = true;
        }
        return isHandle;
    }

    protected boolean downloadFailMsgHandle(String sender, String type, Object msg) {
        boolean isHandle = false;
        // A failure report from idCard always shows the anomaly template; msg is not read.
        if (sender.equals(idCard) && type.equals("DataSynchronizerDowloadFail")) {

            SuspendedWindowContentPageView suspendedWindowContentPageView = (SuspendedWindowContentPageView) Factoray.getInstance().getTool("SuspendedWindowContentPageView");
            suspendedWindowContentPageView.addNetworkAnomalyTemplate();
            isHandle = true;
        }
        return isHandle;
    }


    protected boolean downloadSucMsgHandle1(String sender, String type, Object msg) {
        boolean isHandle = false;
        if (sender.equals(idCard1) && type.equals("DataSynchronizerDowload")) {
            SuspendedWindowAuditStateMachine suspendedWindowAuditStateMachine = (SuspendedWindowAuditStateMachine) Factoray.getInstance().getTool("SuspendedWindowAuditStateMachine");

            HashMap resultInfo = (HashMap) msg;
            if (Objects.equals(resultInfo.get("errCode"), "10000")) {
                suspendedWindowAuditStateMachine.setFalgComplete("ExecuteInfo");

            } else {
                suspendedWindowAuditStateMachine.setFlagFailed("ExecuteInfo");
            }

            // Checked after either branch, so sendCompleteMsg depends only on getState() returning
            // true, whichever flag was just set.
            if (suspendedWindowAuditStateMachine.getState())
                suspendedWindowAuditStateMachine.sendCompleteMsg();

            isHandle = true;

        }
        return isHandle;
    }

    protected boolean downloadFailMsgHandle1(String sender, String type, Object msg) {
        boolean isHandle = false;
        if (sender.equals(idCard1) && type.equals("DataSynchronizerDowloadFail")) {


            SuspendedWindowAuditStateMachine suspendedWindowAuditStateMachine = (SuspendedWindowAuditStateMachine) Factoray.getInstance().getTool("SuspendedWindowAuditStateMachine");
            suspendedWindowAuditStateMachine.setFlagFailed("ExecuteInfo");

            // This path sends the failed message when getState() returns true, after ExecuteInfo
            // has been marked failed.
            if (suspendedWindowAuditStateMachine.getState())
                suspendedWindowAuditStateMachine.sendFailedMsg();

            isHandle = true;
        }
        return isHandle;
    }


}
