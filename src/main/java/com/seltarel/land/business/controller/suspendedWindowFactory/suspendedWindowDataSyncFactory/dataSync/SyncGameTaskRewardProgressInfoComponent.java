/*
 * Starts a download of reward progress info for a game task and records how it ends on the shared
 * game state machine. receiveMsg consults startDownloadHandle and then the two idCard1 result
 * handlers, stopping at the first one that returns true. Starting marks RewardProgress waiting and
 * clears the send-complete setting. It then builds a map of the message parameters, registers it
 * with GainInfoManage and passes it to the return-only data synchronizer. Results from idCard1
 * mark RewardProgress complete or failed and, when getState() returns true, send the machine's
 * complete or failed message.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.gainInitBzHandle.bztool.GainInfoManage;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.tool.SuspendedWindowGameStateMachine;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.business.view.suspendedWindowFactory.page.SuspendedWindowContentPageView;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class SyncGameTaskRewardProgressInfoComponent extends ComponentBase {

    /**
     * Sender id matched by downloadSucMsgHandle and downloadFailMsgHandle.
     */
    public static String idCard = "SyncGameTaskRewardProgressInfoComponent";

    /**
     * Sender id whose results set the RewardProgress flag on the game state machine.
     */
    public static String idCard1 = "SyncGameTaskRewardProgressInfoComponent1";

    /**
     * startDownloadHandle runs first and checks only the type. Sender and type must be non-null,
     * because equals is called on them.
     */
    @Override
    public boolean receiveMsg(String sender, String type, Object msg) {
        boolean isHandle = startDownloadHandle(sender, type, msg);

        if (!isHandle)
            isHandle = isHandle || downloadSucMsgHandle1(sender, type, msg);

        if (!isHandle)
            isHandle = isHandle || downloadFailMsgHandle1(sender, type, msg);

        return isHandle;
    }

    protected boolean startDownloadHandle(String sender, String type, Object msg) {
        boolean isHandle = false;
        if (type.equals("SyncGameTaskRewardProgressInfoMsg")) {

            try {
                // Updated before any parsing, so RewardProgress stays waiting and send-complete
                // stays false even if a later step throws into the catch.
                SuspendedWindowGameStateMachine suspendedWindowGameStateMachine = (SuspendedWindowGameStateMachine) Factoray.getInstance().getTool("SuspendedWindowGameStateMachine");
                suspendedWindowGameStateMachine.setFlagWaitting("RewardProgress");
                suspendedWindowGameStateMachine.setSendComplete(false);


                // A msg that is not a ControlMsgParam, or a param that is null or not a HashMap,
                // throws here and is caught below.
                ControlMsgParam msgObj = (ControlMsgParam) msg;
                HashMap broadcastMsgHash = (HashMap) msgObj.getParam();


                String userIdCard = (String) broadcastMsgHash.get("idCard");
                String objectType = (String) broadcastMsgHash.get("objectTypeKey");
                String mediaKey = (String) broadcastMsgHash.get("mediaKey");
                String productMark = (String) broadcastMsgHash.get(("mediaProductID"));
                String taskKey = (String) broadcastMsgHash.get("taskKey");
                String vendorKey = (String) broadcastMsgHash.get("vendorKey");
                String taskRootKey = (String) broadcastMsgHash.get("taskObjKey");
                // androidosv and mediaAdditionalInfo appear only in this component's map, on top
                // of the keys the other sync components send.
                String osv = (String) broadcastMsgHash.get("androidosv");
                String addInfo = (String) broadcastMsgHash.get("mediaAdditionalInfo");

                // Absent keys give null values, which are stored as they are; idCard and
                // taskObjKey stay out of the map.
                HashMap<String, String> gainInfoMap = new HashMap<>();
                gainInfoMap.put("objectTypeKey", objectType);
                gainInfoMap.put("mediaKey", mediaKey);
                gainInfoMap.put("mediaProductID", productMark);
                gainInfoMap.put("taskKey", taskKey);
                gainInfoMap.put("vendorKey", vendorKey);
                gainInfoMap.put("androidosv", osv);
                gainInfoMap.put("mediaAdditionalInfo", addInfo);


                GainInfoManage gainInfoManage = (GainInfoManage) Factoray.getInstance().getModel("GainInfoManage");
                gainInfoManage.addSyncHash(gainInfoMap);

                // For example, taskObjKey "T1" gives "T1_TaskAwardProgressGameManage", and a
                // missing key gives "null_TaskAwardProgressGameManage".
                String taskStageMangeName = taskRootKey + "_TaskAwardProgressGameManage";

                DataSynchronizer dataSynchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                DataSynchronizerReturnOnly dataSynchronizerReturnOnly = (DataSynchronizerReturnOnly) dataSynchronizer.getDataSyncObj("DataSynchronizerReturnOnly");
                dataSynchronizerReturnOnly.startSyn(taskStageMangeName, "download", userIdCard, gainInfoMap);

            } catch (Exception e) {
                // Any exception above shows the network anomaly template instead of propagating;
                // the waiting flag set earlier is not reset.
                SuspendedWindowContentPageView suspendedWindowContentPageView = (SuspendedWindowContentPageView) Factoray.getInstance().getTool("SuspendedWindowContentPageView");
                suspendedWindowContentPageView.addNetworkAnomalyTemplate();
            }


            // Set even when the catch ran, so no later handler in receiveMsg sees the start
            // message.
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean downloadSucMsgHandle(String sender, String type, Object msg) {
        boolean isHandle = false;
        if (sender.equals(idCard) && type.equals("DataSynchronizerDowload")) {
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean downloadFailMsgHandle(String sender, String type, Object msg) {
        boolean isHandle = false;
        if (sender.equals(idCard) && type.equals("DataSynchronizerDowloadFail")) {
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean downloadSucMsgHandle1(String sender, String type, Object msg) {
        boolean isHandle = false;
        if (sender.equals(idCard1) && type.equals("DataSynchronizerDowload")) {

            SuspendedWindowGameStateMachine suspendedWindowGameStateMachine = (SuspendedWindowGameStateMachine) Factoray.getInstance().getTool("SuspendedWindowGameStateMachine");

            HashMap resultInfo = (HashMap) msg;
            // Only the exact String "10000" marks RewardProgress complete; a missing errCode, an
            // Integer or any other value marks it failed.
            if (Objects.equals(resultInfo.get("errCode"), "10000")) {
                suspendedWindowGameStateMachine.setFalgComplete("RewardProgress");

            } else {
                suspendedWindowGameStateMachine.setFlagFailed("RewardProgress");
            }

            // Runs after either branch, so sendCompleteMsg depends only on getState() returning
            // true, not on errCode.
            if (suspendedWindowGameStateMachine.getState())
                suspendedWindowGameStateMachine.sendCompleteMsg();

            isHandle = true;
        }
        return isHandle;
    }

    protected boolean downloadFailMsgHandle1(String sender, String type, Object msg) {
        boolean isHandle = false;
        if (sender.equals(idCard1) && type.equals("DataSynchronizerDowloadFail")) {


            SuspendedWindowGameStateMachine suspendedWindowGameStateMachine = (SuspendedWindowGameStateMachine) Factoray.getInstance().getTool("SuspendedWindowGameStateMachine");
            // A failure report always marks RewardProgress failed, with msg unread. getState()
            // then decides whether the failed message is sent.
            suspendedWindowGameStateMachine.setFlagFailed("RewardProgress");

            if (suspendedWindowGameStateMachine.getState())
                suspendedWindowGameStateMachine.sendFailedMsg();

            isHandle = true;
        }
        return isHandle;
    }


}
