/*
 * Sends the task can-play detection end message to the host listener with
 * ERROR_CODE_TASK_CAN_PLAY_DETECTION_END and the "msg" text from the parameter map.
 */
package com.seltarel.land.business.controller.callBack.helper.component;

import com.seltarel.land.business.tool.CallBackErrorCodeKey;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class TaskDetectionCompleteCallBackHandle extends CallBackBase {
    public TaskDetectionCompleteCallBackHandle() {
        super(CallBackErrorCodeKey.ERROR_CODE_TASK_CAN_PLAY_DETECTION_END);
    }

    @Override
    public boolean receiveMsg(String acceptObj, String msg, Object data) {
        return taskCanPlayDetectionEndMsgHandle(acceptObj, msg, data);
    }

    protected boolean taskCanPlayDetectionEndMsgHandle(String acceptObj, String msg, Object data) {
        // The matched message name here is CallBackTaskCanPlayDetectionEndMsg. Both acceptObj and
        // msg must be non-null.
        if (acceptObj.equals("CallBackMsgId") && msg.equals("CallBackTaskCanPlayDetectionEndMsg")) {
            try {
                // A payload that is not a ControlMsgParam wrapping a HashMap ends in the catch and
                // a false return.
                HashMap _map = (HashMap) ((ControlMsgParam) data).getParam();
                this.sendCallBackMsg((String) _map.get("msg"));
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }
}
