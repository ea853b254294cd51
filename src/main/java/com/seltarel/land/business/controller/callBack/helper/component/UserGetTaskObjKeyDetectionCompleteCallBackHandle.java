/*
 * Forwards the GetTaskCompleteCallBackMsg message to the host listener with
 * RETRIEVE_TASK_OBJECT_KEY_CALLBACK_PROCESSING_CLASS. Unlike the other handlers, it treats data as
 * the text itself rather than a ControlMsgParam map.
 */
package com.seltarel.land.business.controller.callBack.helper.component;

import com.seltarel.land.business.tool.CallBackErrorCodeKey;

public class UserGetTaskObjKeyDetectionCompleteCallBackHandle extends CallBackBase {
    public UserGetTaskObjKeyDetectionCompleteCallBackHandle() {
        super(CallBackErrorCodeKey.RETRIEVE_TASK_OBJECT_KEY_CALLBACK_PROCESSING_CLASS);
    }

    @Override
    public boolean receiveMsg(String acceptObj, String msg, Object data) {
        return taskCanPlayDetectionEndMsgHandle(acceptObj, msg, data);
    }

    protected boolean taskCanPlayDetectionEndMsgHandle(String acceptObj, String msg, Object data) {
        if (acceptObj.equals("CallBackMsgId") && msg.equals("GetTaskCompleteCallBackMsg")) {
            try {
                // Non-String data fails the cast and returns false. Null data passes the cast and
                // is forwarded as null.
                this.sendCallBackMsg((String)data);
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }
}
