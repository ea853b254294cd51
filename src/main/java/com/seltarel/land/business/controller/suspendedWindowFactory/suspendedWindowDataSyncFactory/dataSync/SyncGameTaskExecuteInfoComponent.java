/*
 * Starts a download of execute info for a game task and records how it ends on the shared game
 * state machine. receiveMsg consults startDownloadHandle and then the two idCard1 result handlers,
 * stopping at the first one that returns true. Starting marks the ExecuteInfo flag waiting and
 * clears the send-complete setting. It then packs the message parameters into a map, registers the
 * map with GainInfoManage and passes it to the return-only data synchronizer under a
 * "_GameTaskStageManage" name. Results from idCard1 mark ExecuteInfo complete or failed and, when
 * getState() returns true, send the machine's complete or failed message.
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

public class SyncGameTaskExecuteInfoComponent extends ComponentBase {

    /**
     * Sender id matched by downloadSucMsgHandle and downloadFailMsgHandle.
     */
    public static String idCard = "SyncGameTaskExecuteInfoComponent";

    /**
     * Sender id whose results set the ExecuteInfo flag on the game state machine.
     */
    public static String idCard1 = "SyncGameTaskExecuteInfoComponent1";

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
        if (type.equals("SyncGameTaskExecuteInfoMsg")) {
            try {
                // The state machine is updated before the message is parsed. The waiting flag and
                // the cleared send-complete setting therefore stay in place even if a later step
                // throws.
                SuspendedWindowGameStateMachine suspendedWindowGameStateMachine = (SuspendedWindowGameStateMachine) Factoray.getInstance().getTool("SuspendedWindowGameStateMachine");
                suspendedWindowGameStateMachine.setFlagWaitting("ExecuteInfo");
                suspendedWindowGameStateMachine.setSendComplete(false);


                // A msg that is not a ControlMsgParam, or a param that is null or not a HashMap,
                // throws here and is caught below.
                ControlMsgParam msgObj = (ControlMsgParam) msg;
                HashMap broadcastMsgHash = (HashMap) msgObj.getParam();


                String userIdCard = (String) broadcastMsgHash.get("idCard");
                String objectType = (String) broadcastMsgHash.get("objectTypeKey");
                String mediaKey = (String) broadcastMsgHash.get("mediaKey");
                String productMark = (String) broadcastMsgHash.get(("mediaProductID"));
                String vendorKey = (String) broadcastMsgHash.get("vendorKey");
                String taskKey = (String) broadcastMsgHash.get("taskKey");
                String taskRootKey = (String) broadcastMsgHash.get("taskObjKey");

                // Missing keys give null values in this map. idCard and taskObjKey are kept out of
                // it and used only for the startSyn call.
                HashMap<String, String> gainInfoMap = new HashMap<>();
                gainInfoMap.put("objectTypeKey", objectType);
                gainInfoMap.put("mediaKey", mediaKey);
                gainInfoMap.put("mediaProductID", productMark);
                gainInfoMap.put("taskKey", taskKey);
                gainInfoMap.put("vendorKey", vendorKey);

                GainInfoManage gainInfoManage = (GainInfoManage) Factoray.getInstance().getModel("GainInfoManage");
                gainInfoManage.addSyncHash(gainInfoMap);

                // For example, taskObjKey "T1" gives "T1_GameTaskStageManage", and a missing key
                // gives "null_GameTaskStageManage".
                String taskStageMangeName = taskRootKey + "_GameTaskStageManage";

                DataSynchronizer dataSynchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                DataSynchronizerReturnOnly dataSynchronizerReturnOnly = (DataSynchronizerReturnOnly) dataSynchronizer.getDataSyncObj("DataSynchronizerReturnOnly");
                dataSynchronizerReturnOnly.startSyn(taskStageMangeName, "download", userIdCard, gainInfoMap);

            } catch (Exception e) {
                // Any exception above shows the network anomaly template rather than propagating;
                // the flag set earlier is left as it was.
                SuspendedWindowContentPageView suspendedWindowContentPageView = (SuspendedWindowContentPageView) Factoray.getInstance().getTool("SuspendedWindowContentPageView");
                suspendedWindowContentPageView.addNetworkAnomalyTemplate();
            }

            // Set even after a caught exception, so receiveMsg stops at this handler.
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean downloadSucMsgHandle(String sender, String type, Object msg) {
        boolean isHandle = false;
        if (sender.equals(idCard) && type.equals("DataSynchronizerDowload")) {
            HashMap resultInfo = (HashMap) msg;
            Objects.equals(resultInfo.get("errCode"), "10000");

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
            // Only the exact String "10000" marks ExecuteInfo complete; an Integer, a missing
            // errCode or any other value marks it failed.
            if (Objects.equals(resultInfo.get("errCode"), "10000")) {
                suspendedWindowGameStateMachine.setFalgComplete("ExecuteInfo");

            } else {
                suspendedWindowGameStateMachine.setFlagFailed("ExecuteInfo");
            }

            // Checked after either branch, so whether the complete message goes out rests on
            // getState() alone.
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
            // Marks ExecuteInfo failed with msg unread, then sends the failed message only when
            // getState() returns true.
            suspendedWindowGameStateMachine.setFlagFailed("ExecuteInfo");

            if (suspendedWindowGameStateMachine.getState())
                suspendedWindowGameStateMachine.sendFailedMsg();

            isHandle = true;
        }
        return isHandle;
    }


}
