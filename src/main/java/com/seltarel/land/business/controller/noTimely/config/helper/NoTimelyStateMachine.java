/*
 * Tracks the no-timely configuration tasks as a list of flag records and reports the overall
 * outcome through the SDK's no-timely init callback. Each component marks its own flag complete or
 * failed, then asks for a success or failure report. Success is sent at most once per run, and
 * failure is only reported while no record is still waiting. initAllStatus puts the records back
 * to their starting state between runs.
 */
package com.seltarel.land.business.controller.noTimely.config.helper;

import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.StateMachineBase;
import com.seltarel.land.business.controller.StateMachineRecords;

public class NoTimelyStateMachine extends StateMachineBase{

    /**
     * Key that components pass to Factoray.getTool to reach the shared instance.
     */
    public static final String objKey="NoTimelyStateMachine";


    @Override
    public void initAllStatus() {
        if(stateMachineRecordsObjList.size()>0){
            for (int i = 0; i < stateMachineRecordsObjList.size(); i++) {
                stateMachineRecordsObjList.get(i).setStatus(StateMachineRecords.stateStatus.waitting);;
            }
        }
        isSendComplete=false;
    }

    @Override
    protected void register() {

        StateMachineRecords stateMachineRecords=new StateMachineRecords();
        stateMachineRecords.setFlag(Flags.AppGainConfigDownloadHandle);
        stateMachineRecordsObjList.add(stateMachineRecords);

         stateMachineRecords=new StateMachineRecords();
        stateMachineRecords.setFlag(Flags.GameGainConfigDownloadHandle);
        stateMachineRecordsObjList.add(stateMachineRecords);

         stateMachineRecords=new StateMachineRecords();
        stateMachineRecords.setFlag(Flags.AllTypeGainConfigDownloadHandle);
        stateMachineRecordsObjList.add(stateMachineRecords);

        stateMachineRecords=new StateMachineRecords();
        stateMachineRecords.setFlag(Flags.AppprogramTaskLabelConfigDataSyncHandle);
        stateMachineRecordsObjList.add(stateMachineRecords);

         stateMachineRecords=new StateMachineRecords();
        stateMachineRecords.setFlag(Flags.AuditTaskLabelConfigDataSyncHandle);
        stateMachineRecordsObjList.add(stateMachineRecords);


        stateMachineRecords=new StateMachineRecords();
        stateMachineRecords.setFlag(Flags.GameTaskLabelConfigDataSyncHandle);
        stateMachineRecordsObjList.add(stateMachineRecords);


        stateMachineRecords=new StateMachineRecords();
        stateMachineRecords.setFlag(Flags.LockSataStoreConfigDataSyncHandle);
        stateMachineRecordsObjList.add(stateMachineRecords);


        stateMachineRecords=new StateMachineRecords();
        stateMachineRecords.setFlag(Flags.NoPlayConfigDownloadHandle);
        stateMachineRecordsObjList.add(stateMachineRecords);

    }

    @Override
    public boolean isComplete() {
        for (StateMachineRecords items:stateMachineRecordsObjList) {
            if(items.getStatus().equals(StateMachineRecords.stateStatus.waitting)){
                return false;
            }
        }
        return true;
    }

    @Override
    public void sendCompleteMsg() {
        if(!isSendComplete) {
            if(PlanetLandSDK.getInstance().getNoTimelyInitCallBack()!=null){
                PlanetLandSDK.getInstance().getNoTimelyInitCallBack().suc();
            }
            isSendComplete=true;
        }
    }

    @Override
    public void sendFailedMsg() {
        if(isComplete()){
            if(PlanetLandSDK.getInstance().getNoTimelyInitCallBack()!=null){
                PlanetLandSDK.getInstance().getNoTimelyInitCallBack().fail();
            }
        }
    }
    /**
     * String keys for the tracked tasks, each equal to the idCard value of the component that sets
     * it.
     */
    public static class Flags{

        public static final String AppGainConfigDownloadHandle="AppGainConfigDownloadHandle";
        public static final String GameGainConfigDownloadHandle="GameGainConfigDownloadHandle";
        public static final String AllTypeGainConfigDownloadHandle="AllTypeGainConfigDownloadHandle";
        public static final String AppprogramTaskLabelConfigDataSyncHandle="AppprogramTaskLabelConfigDataSyncHandle";
        public static final String AuditTaskLabelConfigDataSyncHandle="AuditTaskLabelConfigDataSyncHandle";
        public static final String GameTaskLabelConfigDataSyncHandle="GameTaskLabelConfigDataSyncHandle";
        public static final String LockSataStoreConfigDataSyncHandle="LockSataStoreConfigDataSyncHandle";
        public static final String NoPlayConfigDownloadHandle="NoPlayConfigDownloadHandle";
        public static final String SdkVendorConfigDataSyncHandle="SdkVendorConfigDataSyncHandle";

    }
}
