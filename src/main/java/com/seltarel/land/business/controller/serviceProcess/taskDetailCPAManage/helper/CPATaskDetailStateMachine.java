/*
 * Tracks two CPA data-sync steps as records in the inherited state-machine list and reports the
 * result to the ControllCpaLoadMachine target. register adds the user-progress record first and
 * the task-data record second. initAllStatus sets every record back to waitting and clears the
 * completion latch. After each reset, sendCompleteMsg sends success once, while sendFailedMsg
 * sends on every call.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPAManage.helper;

import com.seltarel.land.business.controller.StateMachineBase;
import com.seltarel.land.business.controller.StateMachineRecords;
import com.seltarel.land.frame.base.Factoray;

/**
 * 详情页-cpa-状态机
 */
public class CPATaskDetailStateMachine extends StateMachineBase {

    /**
     * 还原最初状态
     */
    @Override
    public void initAllStatus() {
        // Only statuses are reset, so the records added by register stay in the list and are not
        // registered again.
        if(stateMachineRecordsObjList.size()>0){
            for (int i = 0; i < stateMachineRecordsObjList.size(); i++) {
                stateMachineRecordsObjList.get(i).setStatus(StateMachineRecords.stateStatus.waitting);
            }
        }
        isSendComplete = false;
    }

    @Override
    protected void register() {
        StateMachineRecords spriteLoadObj = new StateMachineRecords();
        spriteLoadObj.setFlag(Flags.CPATaskUserProgressDataSyncHandle);
        stateMachineRecordsObjList.add(spriteLoadObj);

        spriteLoadObj = new StateMachineRecords();
        spriteLoadObj.setFlag(Flags.CPATaskDataSyncHandle);
        stateMachineRecordsObjList.add(spriteLoadObj);
    }

    /**
     * 发送资源加载完成消息
     */
    @Override
    public void sendCompleteMsg() {
        // The latch keeps repeated completion checks from sending the success message twice until
        // initAllStatus clears it.
        if(!isSendComplete){
            //资源加载完成
            //发送
            Factoray.getInstance().getMsgObject().sendMessage(
                    "CpaLoadAllSucMachine",
                    "ControllCpaLoadMachine",
                    "",
                    "");
            isSendComplete = true;
        }
    }

    /**
     * 发送资源加载失败消息
     */
    @Override
    public void sendFailedMsg() {
        //失败
        //发送
        Factoray.getInstance().getMsgObject().sendMessage(
                "CpaLoadFailMachine",
                "ControllCpaLoadMachine",
                "",
                "");
    }

    /**
     * Only the first two flags are registered here; the Gage and Game prefixed flags are not used
     * by this class.
     */
    public static class Flags{
        //cpa任务数据同步
        public final static String CPATaskDataSyncHandle = "CPATaskDataSyncHandle";
        public final static String CPATaskUserProgressDataSyncHandle = "CPATaskUserProgressDataSyncHandle";
        public final static String GageCPATaskDataSyncHandle = "GageCPATaskDataSyncHandle";
        public final static String GameCPATaskUserProgressDataSyncHandle = "GameCPATaskUserProgressDataSyncHandle";
    }
}
