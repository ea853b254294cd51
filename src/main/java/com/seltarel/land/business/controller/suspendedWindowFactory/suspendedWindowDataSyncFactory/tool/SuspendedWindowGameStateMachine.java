/*
 * Tracks two sync flags for the game-type floating window and broadcasts a success or failure
 * message through the shared message object. register() names the flags, and initAllStatus() sets
 * every recorded flag back to waiting and clears isSendComplete. Because of that reset,
 * sendCompleteMsg() sends its success message at most once between calls to initAllStatus().
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.tool;

import com.seltarel.land.business.controller.StateMachineBaseV2;
import com.seltarel.land.frame.base.Factoray;

import java.util.Map;

public class SuspendedWindowGameStateMachine extends StateMachineBaseV2 {

    public static class Flags {
        public static final String ExecuteInfo = "ExecuteInfo";//执行信息
        public static final String RewardProgress = "RewardProgress";//领取奖励进度
    }

    public void initAllStatus() {
        if (stateMachineRecordsObjList.size() > 0) {
            for (Map.Entry<String, String> entry : stateMachineRecordsObjList.entrySet()) {
                setFlagWaitting(entry.getKey());
            }
        }
        isSendComplete = false;
    }

    @Override
    protected void register() {
        registerFlag(Flags.ExecuteInfo);
        registerFlag(Flags.RewardProgress);
    }

    @Override
    public void sendCompleteMsg() {
        if (isSendComplete) {
            return;
        }
        Factoray.getInstance().getMsgObject().sendMessage("SyncSucGameStateMachineMsg", "", "", "");

        isSendComplete = true;
    }

    @Override
    public void sendFailedMsg() {
        // Failure has no latch, so every call sends the failure message again.
        Factoray.getInstance().getMsgObject().sendMessage("SyncFailGameStateMachineMsg", "", "", "");
    }
}
