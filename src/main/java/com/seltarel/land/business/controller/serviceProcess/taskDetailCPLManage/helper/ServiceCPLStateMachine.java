/*
 * Tracks four load flags for the CPL detail page, two for app tasks and two for game tasks, and
 * reports to "ControllCPLPage" when all of them are done or when one fails. initAllStatus puts
 * every record back to waitting and re-arms the one-shot complete message, so it has to run before
 * each new load. isComplete is true only when no record is waitting, and sendFailedMsg has no
 * guard.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage.helper;

import com.seltarel.land.business.controller.StateMachineBase;
import com.seltarel.land.business.controller.StateMachineRecords;
import com.seltarel.land.frame.base.Factoray;

/**
 * 详细页面数据加载状态状态机
 */
public class ServiceCPLStateMachine extends StateMachineBase {

    /**
     * Record flag names; register adds one record per name, and these are the strings the state
     * records are keyed by.
     */
    public static class Flags {
        public static String ServiceAppprogramCPLAwardProgressDataSyncHandle = "ServiceAppprogramCPLAwardProgressDataSyncHandle";
        public static String ServiceAppprogramCPLTaskDetailDataSyncHandle = "ServiceAppprogramCPLTaskDetailDataSyncHandle";

        public static String ServiceGameCPLAwardProgressDataSyncHandle = "ServiceGameCPLAwardProgressDataSyncHandle";
        public static String ServiceGameCPLTaskDetailDataSyncHandle = "ServiceGameCPLTaskDetailDataSyncHandle";
    }


    /**
     * Same key that TaskDetailCPLManage passes to getTool to fetch its state machine.
     */
    public static final String objKey = "TSMServiceAppprogramCplStateMachine";

    @Override
    public void initAllStatus() {

        // Resets every registered record, not just the ones for the current task type.
        if (stateMachineRecordsObjList.size() > 0) {
            for (int i = 0; i < stateMachineRecordsObjList.size(); i++) {
                stateMachineRecordsObjList.get(i).setStatus(StateMachineRecords.stateStatus.waitting);
            }
        }
        // Clearing this lets sendCompleteMsg fire again on the next load.
        isSendComplete = false;
    }

    /**
     * 注册状态记录
     */
    @Override
    protected void register() {
        //注册应用推广任务状态
        StateMachineRecords stateMachineRecords = new StateMachineRecords();
        stateMachineRecords.setFlag(Flags.ServiceAppprogramCPLTaskDetailDataSyncHandle);
        stateMachineRecordsObjList.add(stateMachineRecords);

        stateMachineRecords = new StateMachineRecords();
        stateMachineRecords.setFlag(Flags.ServiceAppprogramCPLAwardProgressDataSyncHandle);
        stateMachineRecordsObjList.add(stateMachineRecords);

        //注册游戏推广任务状态
        stateMachineRecords = new StateMachineRecords();
        stateMachineRecords.setFlag(Flags.ServiceGameCPLAwardProgressDataSyncHandle);
        stateMachineRecordsObjList.add(stateMachineRecords);

        stateMachineRecords = new StateMachineRecords();
        stateMachineRecords.setFlag(Flags.ServiceGameCPLTaskDetailDataSyncHandle);
        stateMachineRecordsObjList.add(stateMachineRecords);
    }

    /**
     * 判断状态机是否完成了
     *
     * @return
     */
    @Override
    public boolean isComplete() {
        // All four flags are registered whatever the task type, so any record still waitting in
        // either group keeps this false; an empty list returns true.
        boolean isComplete = true;
        for (StateMachineRecords stateMachineRecords : stateMachineRecordsObjList) {
            if (stateMachineRecords.getStatus().equals(StateMachineRecords.stateStatus.waitting)) {
                isComplete = false;
                break;
            }
        }
        return isComplete;
    }

    /**
     * 发送完成消息
     */
    @Override
    public void sendCompleteMsg() {
        // Sent at most once between resets; later calls do nothing until initAllStatus clears
        // isSendComplete.
        if (!isSendComplete) {
            //发送机器完成消息
            Factoray.getInstance().getMsgObject().sendMessage("AppprogramCplStateMachineCompleteMsg", "ControllCPLPage", "", "");
            isSendComplete = true;
        }
    }

    /**
     * 发送机器组件流程有失败的消息
     */
    @Override
    public void sendFailedMsg(){
        // Not guarded, so every failure report sends another message.
        Factoray.getInstance().getMsgObject().sendMessage("ServiceCPLStateMachineResultHandle","ControllCPLPage","","");
    }

}
