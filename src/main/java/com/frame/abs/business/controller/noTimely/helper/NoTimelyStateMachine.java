/*
 * Tracks a single step, the SDK no-timely handle, and turns its outcome into a completion or
 * failure message under the NoTimelyConfigId id. register adds the one record. initAllStatus puts
 * every record back to waiting and clears the sent flag. sendCompleteMsg sends at most once until
 * the next reset.
 */
package com.frame.abs.business.controller.noTimely.helper;

import com.frame.abs.business.controller.base.frame.StateMachineBase;
import com.frame.abs.business.controller.base.frame.StateMachineRecords;
import com.frame.abs.frame.base.Factoray;

public class NoTimelyStateMachine extends StateMachineBase {
    /**
     * Key under which the factory hands out this machine as a tool.
     */
    public final static String objKey="NoTimelyStateMachine";
    public static class Flags{
        public final static String SdkNoTimelyHandle="SdkNoTimelyHandle";
    }

    @Override
    public void initAllStatus() {
        if (stateMachineRecordsObjList.size()>0){
            for (int i=0;i<stateMachineRecordsObjList.size();i++){
                stateMachineRecordsObjList.get(i).setStatus(StateMachineRecords.stateStatus.waitting);
            }
        }
        isSendComplete=false;
    }

    @Override
    protected void register() {
        StateMachineRecords SdkNoTimelyHandle=new StateMachineRecords();
        SdkNoTimelyHandle.setFlag(Flags.SdkNoTimelyHandle);
        stateMachineRecordsObjList.add(SdkNoTimelyHandle);
    }

    @Override
    public boolean isComplete() {
        boolean isComplete=true;
        for (StateMachineRecords stateMachineRecords:stateMachineRecordsObjList){
            // A record still in the waiting status makes the machine incomplete; records in any
            // other status count as done.
            if (stateMachineRecords.getStatus().equals(StateMachineRecords.stateStatus.waitting)){
                isComplete=false;
                break;
            }
        }
        return isComplete;
    }

    @Override
    public void sendCompleteMsg() {
        if (!isSendComplete){
            Factoray.getInstance().getMsgObject().sendMessage("NoTimelyConfigCompleteMsg", "NoTimelyConfigId", "", "");
            isSendComplete=true;
        }
    }

    @Override
    public void sendFailedMsg() {
        // Sent only when no record is left waiting; unlike sendCompleteMsg, there is no once-only
        // guard here.
        if (isComplete()){
            Factoray.getInstance().getMsgObject().sendMessage("NoTimelyConfigFailMsg", "NoTimelyConfigId", "", "");
        }
    }
}
