/*
 * Tracks the two CPA data-sync steps, user progress and task data, as StateMachineRecords and
 * reports the combined outcome to ControllAuditCpaLoadMachine. register adds one record per flag.
 * initAllStatus resets every record to waitting and re-arms the completion message.
 * sendCompleteMsg sends CpaLoadAllSucMachine at most once until the next reset, while
 * sendFailedMsg sends CpaLoadFailMachine on every call.
 */
package com.seltarel.land.business.controller.serviceProcess.auditTaskCPA.helper;

import com.seltarel.land.business.controller.StateMachineBase;
import com.seltarel.land.business.controller.StateMachineRecords;
import com.seltarel.land.frame.base.Factoray;

/**
 * 审核CPA任务详情状态机 ;;
 * */
public class AuditCPATaskDetailStateMachine extends StateMachineBase {

    /**
     * Each record is keyed by one of these flag strings, so anything that refers to a step must
     * use these exact values.
     */
    public static class Flags{
        public final static String CPATaskDataSyncHandle   ="CPATaskDataSyncHandle";
        public final static String CPATaskUserProgressDataSyncHandle ="CPATaskUserProgressDataSyncHandle";
    }

    @Override
    public void initAllStatus() {
        for (int index=0;index<stateMachineRecordsObjList.size();index++){
            stateMachineRecordsObjList.get(index).setStatus(StateMachineRecords.stateStatus.waitting);
        }
        isSendComplete =false;
    }

    @Override
    protected void register() {
        StateMachineRecords stateMachineRecords =new StateMachineRecords();
        stateMachineRecords.setFlag(Flags.CPATaskUserProgressDataSyncHandle);
        stateMachineRecordsObjList.add(stateMachineRecords);

        stateMachineRecords =new StateMachineRecords();
        stateMachineRecords.setFlag(Flags.CPATaskDataSyncHandle);
        stateMachineRecordsObjList.add(stateMachineRecords);
    }

    @Override
    public void sendCompleteMsg() {

        if (!isSendComplete){
            Factoray.getInstance().getMsgObject().sendMessage(
                    "CpaLoadAllSucMachine","ControllAuditCpaLoadMachine","","");
            isSendComplete =true;
        }

    }

    @Override
    public void sendFailedMsg() {
        Factoray.getInstance().getMsgObject().sendMessage(
                "CpaLoadFailMachine","ControllAuditCpaLoadMachine","","");
    }



}
