/*
 * Tracks the six user-data sync tasks, with one record per flag; each record starts out as
 * waitting. Sync handlers mark their record complete or failed and then call sendCompleteMsg or
 * sendFailedMsg. sendCompleteMsg sends the SDK's user-data success callback at most once per run
 * and starts the gain-task verify download. sendFailedMsg reports fail only when no record is
 * still waiting. initAllStatus puts every record back to waitting and clears isSendComplete, so a
 * new run can report again.
 */
package com.seltarel.land.business.controller.startModule.userData.helper;

import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.StateMachineBase;
import com.seltarel.land.business.controller.StateMachineRecords;
import com.seltarel.land.business.tool.gainTaskTool.GainTaskVerifyRequestTool;
import com.seltarel.land.frame.base.Factoray;

public class StartModuleUserDataStateMachine extends StateMachineBase {
    @Override
    public void initAllStatus() {


        if (stateMachineRecordsObjList.size() > 0) {

            for (int i = 0; i < stateMachineRecordsObjList.size(); i++) {

                StateMachineRecords record = stateMachineRecordsObjList.get(i);

                record.setStatus(StateMachineRecords.stateStatus.waitting);

            }

        }

        // Clearing this lets sendCompleteMsg fire again on the next run.
        isSendComplete = false;
    }

    @Override
    protected void register() {
         // The flag strings set here must match those the handlers pass to setFalgComplete and
         // setFlagFailed, or a task's record is never settled.
         StateMachineRecords record = new StateMachineRecords();
        record.setFlag(Flags.AuditUserProgressTaskDataSyncHandle);
        stateMachineRecordsObjList.add(record);

        record = new StateMachineRecords();
        record.setFlag(Flags.AuditReplayDataSyncHandle);
        stateMachineRecordsObjList.add(record);


        record = new StateMachineRecords();
        record.setFlag(Flags.AppprogramReplayDataSyncHandle);
        stateMachineRecordsObjList.add(record);

        record = new StateMachineRecords();
        record.setFlag(Flags.AppprogramUserProgressTaskDataSyncHandle);
        stateMachineRecordsObjList.add(record);

        record = new StateMachineRecords();
        record.setFlag(Flags.GameReplayDataSyncHandle);
        stateMachineRecordsObjList.add(record);

        record = new StateMachineRecords();
        record.setFlag(Flags.GameUserProgressTaskDataSyncHandle);
        stateMachineRecordsObjList.add(record);

    }

    @Override
    public boolean isComplete() {
        // Only waitting blocks completion, so a failed record counts as settled. For example, five
        // complete records and one failed record return true.
        for (StateMachineRecords element : stateMachineRecordsObjList) {
            if (element.getStatus().equals(StateMachineRecords.stateStatus.waitting)) {
                return false;
            }

        }

        return true;
    }

    @Override
    public void sendCompleteMsg() {


        // isSendComplete is set even when no callback is registered, so a later call in the same
        // run does not retry.
        if (!isSendComplete) {

            if (PlanetLandSDK.getInstance().getUserDataInitCallBack() != null) {
                PlanetLandSDK.getInstance().getUserDataInitCallBack().suc();

                // The gain-task verify download starts only when a user-data callback exists.
                sendSdkInitMsg();
            }


            isSendComplete = true;
        }


    }

    protected  void sendSdkInitMsg(){

        ((GainTaskVerifyRequestTool)Factoray.getInstance().getTool("GainTaskVerifyRequestTool")).startDownload();

    }

    @Override
    public void sendFailedMsg() {

        // A failure while any record is still waiting reports nothing. With the handlers here,
        // fail is reported only when a failing task is the last one to settle.
        boolean isComplete = isComplete();

        if ((isComplete) && (PlanetLandSDK.getInstance().getUserDataInitCallBack() != null)) {
            PlanetLandSDK.getInstance().getUserDataInitCallBack().fail();
        }

    }

    /**
     * Keys of the records registered in register.
     */
    public static class Flags {

        public static String AuditUserProgressTaskDataSyncHandle =  "AuditUserProgressTaskDataSyncHandle";

        public static String AuditReplayDataSyncHandle =  "AuditReplayDataSyncHandle";

        public static String AppprogramReplayDataSyncHandle =  "AppprogramReplayDataSyncHandle";

        public static String AppprogramUserProgressTaskDataSyncHandle =  "AppprogramUserProgressTaskDataSyncHandle";

        public static String GameReplayDataSyncHandle =  "GameReplayDataSyncHandle";

        public static String GameUserProgressTaskDataSyncHandle =  "GameUserProgressTaskDataSyncHandle";

    }

    /**
     * Equals the literal the sync handlers pass to getTool when they fetch this state machine.
     */
    public static final String objKey = "StartModuleUserDataStateMachine";
}
