/*
 * Starts task detection for the task recorded on the fall page and reports the result to the
 * GameCPL state machine. A "GameCplTaskDetectionMsg" from the page fetches the state machine and
 * starts detection. A later "TaskDetectionCompleteMsg" from the task's own objKey, for a game task
 * with billing type "1", marks the detection flag complete and sends the complete message when
 * getState returns true. The state machine field is set only in the start handler, so the start
 * message must come before a matching completion.
 */
package com.seltarel.land.business.controller.game.cpl.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.game.cpl.fallPage.helper.GameCPLStateMachine;
import com.seltarel.land.business.controller.taskDetection.bztool.TaskDetectionFactory;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;

public class GameCPLDetectionHandle extends ComponentBase {
    protected GameCPLStateMachine gameCPLStateMachine;
    protected TaskDetectionFactory taskDetectionFactory = (TaskDetectionFactory) Factoray.getInstance().getTool("TaskDetectionTool");
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    @Override
    public boolean receiveMsg(String sender, String msgName, Object data) {
        // The completion check runs first, and the start handler is tried only if the completion
        // check does not claim the message.
        boolean b = detectionCompleteMsgHandle(sender,msgName,data);
        if(!b)
            b = startDownloadMsgHandle(sender,msgName,data);

        return b;
    }

    protected boolean startDownloadMsgHandle(String sender, String msgName, Object data) {
        boolean b = false;

        if (sender.equals("GameCplPageId") && msgName.equals("GameCplTaskDetectionMsg")) {
            gameCPLStateMachine = (GameCPLStateMachine) Factoray.getInstance().getTool("TSMGameCplStateMachine");

            this.taskDetectionFactory.startDetection(this.taskFallPageOpenRecords.getTaskBase());

            b = true;
        }

        return b;
    }

    protected boolean detectionCompleteMsgHandle(String sender, String msgName, Object data) {
        boolean b = false;

        // Any sender passes this first check. The task checks below decide whether the message
        // belongs to this component.
        if (!msgName.equals("TaskDetectionCompleteMsg")) {
            return b;
        }

        // The record tool is fetched again, and the task it holds now is what the completion is
        // matched against.
        this.taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        TaskBase taskBase = this.taskFallPageOpenRecords.getTaskBase();

        // A null task or another billing type returns false, leaving the message for other
        // receivers.
        if (taskBase != null && taskBase.getBillingType().equals("1")) {
            if (!taskBase.getObjTypeKey().equals("game")) {
                return b;
            }

            // Completions from other tasks return false, so only detection of the recorded task's
            // objKey completes this flag.
            if (!sender.equals(taskBase.getObjKey())) {
                return b;
            }

            b = true;

            this.gameCPLStateMachine.setFalgComplete(GameCPLStateMachine.Flags.GameCPLDetectionHandle);
            if (this.gameCPLStateMachine.getState()) {
                this.gameCPLStateMachine.sendCompleteMsg();
            }
        }

        return b;
    }
}
