/*
 * Tracks completion of the no-timely user data flow, which has a single step, GainTaskSyncHandle,
 * registered as one record. initAllStatus sets every record back to waitting and clears
 * isSendComplete. sendCompleteMsg then invokes the SDK's user data init callback suc at most once
 * per run. sendFailedMsg invokes fail only when no record is still waitting. Both callbacks are
 * skipped when the SDK has none set.
 */
package com.seltarel.land.business.controller.noTimely.userData.helper;

import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.StateMachineBase;
import com.seltarel.land.business.controller.StateMachineRecords;

public class NoTimelyUserDataStateMachine extends StateMachineBase {
    public static final String objKey = "NoTimelyUserDataStateMachine";

    public static class Flags {
        public static final String GainTaskSyncHandle = "GainTaskSyncHandle";
    }

    @Override
    public void initAllStatus() {
        if (stateMachineRecordsObjList.size() > 0) {
            for (int i = 0; i < stateMachineRecordsObjList.size(); ++i) {
                stateMachineRecordsObjList.get(i).setStatus(StateMachineRecords.stateStatus.waitting);
            }
        }
        isSendComplete = false;
    }

    @Override
    protected void register() {
        StateMachineRecords records = new StateMachineRecords();
        records.setFlag(Flags.GainTaskSyncHandle);
        stateMachineRecordsObjList.add(records);
    }

    @Override
    public boolean isComplete() {
        // Any record still in waitting makes this false. An empty list returns true.
        for (StateMachineRecords aStateMachineRecordsObjList : stateMachineRecordsObjList) {
            if (aStateMachineRecordsObjList.getStatus().equals(StateMachineRecords.stateStatus.waitting)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void sendCompleteMsg() {
        // After the first success, further calls do nothing until initAllStatus clears the flag.
        if (!this.isSendComplete) {
            if (PlanetLandSDK.getInstance().getNoTimelyUserDataInitCallBack() != null) {
                PlanetLandSDK.getInstance().getNoTimelyUserDataInitCallBack().suc();
            }
            this.isSendComplete = true;
        }
    }

    @Override
    public void sendFailedMsg() {
        // GainTaskSyncHandle calls setFlagFailed before this, so fail fires only if that call
        // moved its record out of waitting.
        if (isComplete()) {
            if (PlanetLandSDK.getInstance().getNoTimelyUserDataInitCallBack() != null) {
                PlanetLandSDK.getInstance().getNoTimelyUserDataInitCallBack().fail();
            }
        }
    }
}
