/*
 * Relays the task complete message to the host listener as ERROR_CODE_TASK_COMPLETE, taking the
 * text from the "msg" entry of the message's parameter map.
 */
package com.seltarel.land.business.controller.callBack.helper.component;

import com.seltarel.land.business.tool.CallBackErrorCodeKey;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class TaskCompleteCallBackHandle extends CallBackBase {
    public TaskCompleteCallBackHandle() {
        super(CallBackErrorCodeKey.ERROR_CODE_TASK_COMPLETE);
    }

    @Override
    public boolean receiveMsg(String acceptObj, String msg, Object data) {
        return taskCompleteCallBackMsgHandle(acceptObj, msg, data);
    }

    protected boolean taskCompleteCallBackMsgHandle(String acceptObj, String msg, Object data) {
        // Only target CallBackMsgId with message CallBackTaskCompleteMsg is handled, and every
        // other pair returns false.
        if (acceptObj.equals("CallBackMsgId") && msg.equals("CallBackTaskCompleteMsg")) {
            try {
                HashMap _map = (HashMap) ((ControlMsgParam) data).getParam();
                // A null or missing "msg" value is forwarded as null. Listener exceptions are
                // caught and reported as false.
                this.sendCallBackMsg((String) _map.get("msg"));
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }
}
