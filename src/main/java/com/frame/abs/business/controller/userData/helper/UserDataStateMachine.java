/*
 * Tracks three user data sync steps, one record per flag, and broadcasts UserDataCompleteMsg or
 * UserDataFailMsg under the id UserDataId. Each sync handler marks its own flag as complete or
 * failed and then asks this machine to send the result. Components reach the shared instance
 * through the factory under objKey.
 */
package com.frame.abs.business.controller.userData.helper;

import com.frame.abs.business.controller.base.frame.StateMachineBase;
import com.frame.abs.business.controller.base.frame.StateMachineRecords;
import com.frame.abs.frame.base.Factoray;

/**
 * <h1>描述: </h1><br>
 *      用户数据处理状态机
 */
public class UserDataStateMachine extends StateMachineBase {

    /**
     * 类缓存索引key
     */
    public static final String objKey = "UserDataStateMachine";

    @Override
    protected void register() {
        // Each record's flag must equal a Flags constant, because the sync handlers mark their
        // progress by those same names.
        StateMachineRecords UserInfoSyncHandle = new StateMachineRecords();
        UserInfoSyncHandle.setFlag(Flags.UserInfoSyncHandle);
        stateMachineRecordsObjList.add(UserInfoSyncHandle);

        StateMachineRecords TaskShowConfigSyncHandle = new StateMachineRecords();
        TaskShowConfigSyncHandle.setFlag(Flags.TaskShowConfigSyncHandle);
        stateMachineRecordsObjList.add(TaskShowConfigSyncHandle);

        StateMachineRecords TopicListSyncHandle = new StateMachineRecords();
        TopicListSyncHandle.setFlag(Flags.TopicListSyncHandle);
        stateMachineRecordsObjList.add(TopicListSyncHandle);
    }




    @Override
    public void sendCompleteMsg() {
        // The guard means that even if the completion request arrives more than once, only one
        // UserDataCompleteMsg goes out while isSendComplete stays true.
        if (!isSendComplete) {
            Factoray.getInstance().getMsgObject().sendMessage("UserDataCompleteMsg", "UserDataId", "", "");
            isSendComplete = true;
        }
    }

    @Override
    public void sendFailedMsg() {
        // The failure message is sent only when the base class's isComplete() returns true.
        // Otherwise the failed flag is recorded without any broadcast.
        if(isComplete()){
            Factoray.getInstance().getMsgObject().sendMessage("UserDataFailMsg", "UserDataId", "", "");
        }
    }


    /**
     * <h1>描述: </h1><br>
     *      标志类
     */
    public static class Flags {
        /**
         * Each value equals its constant's name, and the handlers pass these values to
         * setFalgComplete and setFlagFailed.
         */
        public static final String UserInfoSyncHandle = "UserInfoSyncHandle";
        public static final String TaskShowConfigSyncHandle = "TaskShowConfigSyncHandle";
        public static final String TopicListSyncHandle = "TopicListSyncHandle";
    }
}
