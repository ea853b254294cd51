/*
 * Handles the reward progress part of audit task sync by claiming messages and updating the shared
 * audit state machine. receiveMsg tries five handlers in order and stops at the first one that
 * returns true. The start message and results from idCard are claimed with no other action, which
 * keeps later handlers from seeing them. Results from idCard1 set the RewardProgress flag to
 * complete or failed. When getState() returns true, they then send the machine's complete or
 * failed message.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.tool.SuspendedWindowAuditStateMachine;
import com.seltarel.land.frame.base.Factoray;

import java.util.HashMap;
import java.util.Objects;

public class SyncAuditTaskRewardProgressInfoComponent extends ComponentBase {

    /**
     * Sender id whose download results are claimed and otherwise left alone.
     */
    public static String idCard = "SyncAuditTaskRewardProgressInfoComponent";

    /**
     * Sender id whose results set the RewardProgress flag on the audit state machine.
     */
    public static String idCard1 = "SyncAuditTaskRewardProgressInfoComponent1";

    /**
     * Sender and type must be non-null, as equals is called on them; the first handler to return
     * true ends the chain.
     */
    @Override
    public boolean receiveMsg(String sender, String type, Object msg) {
        boolean isHandle = startDownloadHandle(sender, type, msg);

        if (!isHandle)
            isHandle = isHandle || downloadSucMsgHandle(sender, type, msg);

        if (!isHandle)
            isHandle = isHandle || downloadFailMsgHandle(sender, type, msg);

        if (!isHandle)
            isHandle = isHandle || downloadSucMsgHandle1(sender, type, msg);

        if (!isHandle)
            isHandle = isHandle || downloadFailMsgHandle1(sender, type, msg);

        return isHandle;
    }

    protected boolean startDownloadHandle(String sender, String type, Object msg) {
        boolean isHandle = false;
        // Only the type is compared, and no download starts; the message is just marked handled.
        if (type.equals("SyncAuditTaskRewardProgressInfoMsg")) {
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean downloadSucMsgHandle(String sender, String type, Object msg) {
        boolean isHandle = false;
        if (sender.equals(idCard) && type.equals("DataSynchronizerDowload")) {
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean downloadFailMsgHandle(String sender, String type, Object msg) {
        boolean isHandle = false;
        if (sender.equals(idCard) && type.equals("DataSynchronizerDowloadFail")) {
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean downloadSucMsgHandle1(String sender, String type, Object msg) {
        boolean isHandle = false;
        if (sender.equals(idCard1) && type.equals("DataSynchronizerDowload")) {

            SuspendedWindowAuditStateMachine suspendedWindowAuditStateMachine = (SuspendedWindowAuditStateMachine) Factoray.getInstance().getTool("SuspendedWindowAuditStateMachine");

            HashMap resultInfo = (HashMap) msg;
            // Only the exact String "10000" marks RewardProgress complete; any other value or a
            // missing errCode marks it failed.
            if (Objects.equals(resultInfo.get("errCode"), "10000")) {
                suspendedWindowAuditStateMachine.setFalgComplete("RewardProgress");

            } else {
                suspendedWindowAuditStateMachine.setFlagFailed("RewardProgress");
            }

            // Runs after either branch, so whether the complete message goes out rests on
            // getState() alone, not on errCode.
            if (suspendedWindowAuditStateMachine.getState())
                suspendedWindowAuditStateMachine.sendCompleteMsg();

            isHandle = true;
        }
        return isHandle;
    }

    protected boolean downloadFailMsgHandle1(String sender, String type, Object msg) {
        boolean isHandle = false;
        if (sender.equals(idCard1) && type.equals("DataSynchronizerDowloadFail")) {


            SuspendedWindowAuditStateMachine suspendedWindowAuditStateMachine = (SuspendedWindowAuditStateMachine) Factoray.getInstance().getTool("SuspendedWindowAuditStateMachine");
            // A failure report always marks RewardProgress failed, with msg unread. getState()
            // then decides whether the failed message is sent.
            suspendedWindowAuditStateMachine.setFlagFailed("RewardProgress");

            if (suspendedWindowAuditStateMachine.getState())
                suspendedWindowAuditStateMachine.sendFailedMsg();

            isHandle = true;
        }
        return isHandle;
    }


}
