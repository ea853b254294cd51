/*
 * Registers four named loading steps for the game CPL page, resets them for a new load and sends
 * page messages on completion or failure. register builds one StateMachineRecords per flag in a
 * fixed order: award progress sync, task order verification, game detection, then task detail
 * sync. initAllStatus puts every registered record back to waiting.
 */
package com.seltarel.land.business.controller.game.cpl.fallPage.helper;

import com.seltarel.land.business.controller.StateMachineBase;
import com.seltarel.land.business.controller.StateMachineRecords;
import com.seltarel.land.frame.base.Factoray;

/**
 * Tracks the loading steps of the game CPL page. Completion and failure go out as page messages.
 */
public class GameCPLStateMachine extends StateMachineBase {
    /**
     * Each flag value equals its field name, and register uses these values as the record flags.
     */
    public static class Flags{
        /** 游戏CPL奖励进度数据同步 处理对象 */
        public static String GameCPLAwardProgressDataSyncHandle = "GameCPLAwardProgressDataSyncHandle";
        /** 游戏检测 处理对象*/
        public static String GameCPLDetectionHandle = "GameCPLDetectionHandle";
        /** 游戏CPL任务明细数据同步处理 */
        public static String GameCPLTaskDetailDataSyncHandle = "GameCPLTaskDetailDataSyncHandle";
        /** 任务订单校验显示处理 */
        public static String TaskOrderVerifySyncHandle = "TaskOrderVerifySyncHandle";
    }

    public static final String objKey = "TSMGameCplStateMachine";

    @Override
    public void initAllStatus(){
        if(!stateMachineRecordsObjList.isEmpty()){
            for(int i = 0;i < stateMachineRecordsObjList.size(); i++){
                stateMachineRecordsObjList.get(i).setStatus(StateMachineRecords.stateStatus.waitting);
            }
        }

        // Cleared together with the record reset so that the completion state from a previous load
        // does not carry over into the next one.
        this.isSendComplete = false;
    }

    @Override
    protected void register(){
        // A fresh record is created for each flag, because reusing one object would leave several
        // list entries pointing at the last flag set.
        StateMachineRecords register = new StateMachineRecords();
        register.setFlag(Flags.GameCPLAwardProgressDataSyncHandle);//游戏CPL奖励进度数据同步
        stateMachineRecordsObjList.add(register);

        register = new StateMachineRecords();
        register.setFlag(Flags.TaskOrderVerifySyncHandle);//任务订单校验显示处理
        stateMachineRecordsObjList.add(register);

        register = new StateMachineRecords();
        register.setFlag(Flags.GameCPLDetectionHandle);//游戏检测
        stateMachineRecordsObjList.add(register);

        register = new StateMachineRecords();
        register.setFlag(Flags.GameCPLTaskDetailDataSyncHandle);//游戏CPL任务明细数据同步处理
        stateMachineRecordsObjList.add(register);
    }

    @Override
    public void sendCompleteMsg(){
        // Both messages use sender "GameCplPageId" with empty state and data, so listeners tell
        // them apart only by message name.
        String sender = "GameCplPageId";
        String msgName = "GameCplStateMachineCompleteMsg";
        String state = "";

        Factoray.getInstance().getMsgObject().sendMessage(msgName, sender, state, "");
    }

    @Override
    public void sendFailedMsg(){
        String sender = "GameCplPageId";
        String msgName = "GameCplStateMachineFailMsg";
        String state = "";

        Factoray.getInstance().getMsgObject().sendMessage(msgName, sender, state, "");
    }
}
