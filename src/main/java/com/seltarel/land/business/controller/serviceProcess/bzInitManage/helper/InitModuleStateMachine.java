/*
 * Tracks the startup steps of the init module as flagged records, here a single LoadUIHandle step,
 * and reports the outcome through the message object. Success is reported at most once per round,
 * and failure is reported every time it is asked for. initAllStatus puts every record back to
 * waiting and clears the sent marker, so it has to run before a new round of step results.
 */
package com.seltarel.land.business.controller.serviceProcess.bzInitManage.helper;

import com.seltarel.land.business.controller.StateMachineBase;
import com.seltarel.land.business.controller.StateMachineRecords;
import com.seltarel.land.frame.base.Factoray;

public class InitModuleStateMachine extends StateMachineBase {

    public static class Flags {
        public static final String LoadUIHandle = "LoadUIHandle";
    }


    @Override
    public void initAllStatus() {
        int i;
        // With an empty list the guard skips the loop, and only the sent marker is reset.
        if(stateMachineRecordsObjList.size() > 0){
            for(i = 0; i < stateMachineRecordsObjList.size(); i++){
                stateMachineRecordsObjList.get(i).setStatus(StateMachineRecords.stateStatus.waitting);
            }
        }

        // Clearing this marker lets sendCompleteMsg send again in the next round.
        isSendComplete = false;//true表示完成的消息已经发送
    }



    @Override
    protected void register() {
        StateMachineRecords stateMachineRecords;

        //加载首页数据
        stateMachineRecords = new StateMachineRecords();
        // Components pass this same string to setFalgComplete or setFlagFailed to mark the step,
        // so the two must match exactly.
        stateMachineRecords.setFlag(Flags.LoadUIHandle);
        stateMachineRecordsObjList.add(stateMachineRecords);



    }

    @Override
    public void sendCompleteMsg() {
        // The guard keeps success to one message per round until initAllStatus clears the marker,
        // while sendFailedMsg has no such guard.
        if(isSendComplete==false){
            Factoray.getInstance().getMsgObject().sendMessage("MsgStartLoadSuc", "ControllInitStart", "", "");

            isSendComplete = true;
        }
    }

    @Override
    public void sendFailedMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("MsgStartLoadFail", "ControllInitStart", "", "");
    }
}
