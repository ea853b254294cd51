/*
 * Tracks the start-up configuration run as five named records, one per Flags entry, each leaving
 * the waiting status when its handler reports. isComplete() is true once no record is waiting,
 * whether it ended as a success or a failure. sendCompleteMsg() fires the SDK success callback and
 * publishes the finish message at most once per run. sendFailedMsg() fires the failure callback
 * only after every record has resolved, and initAllStatus() clears both the records and the
 * once-only guard for a new run.
 */
package com.seltarel.land.business.controller.startModule.config.helper;

import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.StateMachineBase;
import com.seltarel.land.business.controller.StateMachineRecords;
import com.seltarel.land.frame.base.Factoray;

public class StartModuleStateMachine extends StateMachineBase {

    public static final String objKey = "TSMStartModuleStateMachine";

    public static class Flags{
        public static String AllTypeTaskConfigDataSyncHandle = "AllTypeTaskConfigDataSyncHandle";
        public static String AuditTaskConfigDataSyncHandle = "AuditTaskConfigDataSyncHandle";
        public static String AppprogramTaskConfigDataSyncHandle = "AppprogramTaskConfigDataSyncHandle";
        public static String GameTaskConfigDataSyncHandle = "GameTaskConfigDataSyncHandle";
        public static String AssetsCopyHandle = "AssetsCopyHandle";
    }

    @Override
    public void initAllStatus() {

        // Puts every record back to waiting and clears isSendComplete, so a repeated start can
        // report success again.
        if (stateMachineRecordsObjList.size()>0){
            for (int i = 0; i < stateMachineRecordsObjList.size(); i++) {
                stateMachineRecordsObjList.get(i).setStatus(StateMachineRecords.stateStatus.waitting);
            }
        }

        isSendComplete = false;
    }

    @Override
    protected void register() {

        // One record per flag; isComplete() checks each of them, so a new sync step needs a
        // matching record here.
        StateMachineRecords s1 = new StateMachineRecords();
        s1.setFlag(Flags.AuditTaskConfigDataSyncHandle);
        stateMachineRecordsObjList.add(s1);

        StateMachineRecords s2 = new StateMachineRecords();
        s2.setFlag(Flags.AppprogramTaskConfigDataSyncHandle);
        stateMachineRecordsObjList.add(s2);

        StateMachineRecords s3 = new StateMachineRecords();
        s3.setFlag(Flags.GameTaskConfigDataSyncHandle);
        stateMachineRecordsObjList.add(s3);

        StateMachineRecords s4 = new StateMachineRecords();
        s4.setFlag(Flags.AllTypeTaskConfigDataSyncHandle);
        stateMachineRecordsObjList.add(s4);

        StateMachineRecords s5 = new StateMachineRecords();
        s5.setFlag(Flags.AssetsCopyHandle);
        stateMachineRecordsObjList.add(s5);


    }

    @Override
    public boolean isComplete() {

        // Returns false at the first record still waiting; with an empty record list it returns
        // true.
        for(StateMachineRecords s:stateMachineRecordsObjList){
            if (s.getStatus().equals(StateMachineRecords.stateStatus.waitting)){
                return false;
            }
        }

        return true;

    }

    @Override
    public void sendCompleteMsg() {

        // isSendComplete turns this into a one-shot, so a second call in the same run does nothing
        // until initAllStatus() clears it.
        if (!isSendComplete){

            if (PlanetLandSDK.getInstance().getConfigInitCallBack()!=null){
                PlanetLandSDK.getInstance().getConfigInitCallBack().suc();
            }

            isSendComplete = true;
            // Sent to receiver StartModuleId with flag StartModuleStateMachineFinishMsg, which is
            // the pair that StartModuleStateMachineResultHandle checks before its UI-config step.
            Factoray.getInstance().getMsgObject().sendMessage("StartModuleStateMachineFinishMsg", "StartModuleId", "", "");
        }
    }

    @Override
    public void sendFailedMsg() {



        // Waits until no record is waiting; if the Audit record fails while the other four still
        // wait, nothing is reported yet.
        if (isComplete()){
            if (PlanetLandSDK.getInstance().getConfigInitCallBack()!=null){
                PlanetLandSDK.getInstance().getConfigInitCallBack().fail();
            }
        }

    }
}
