/*
 * Forwards the init success message to the host listener with ERROR_CODE_INIT_SUC and the text
 * under "msg" in the ControlMsgParam map.
 */
package com.seltarel.land.business.controller.callBack.helper.component;

import com.seltarel.land.business.tool.CallBackErrorCodeKey;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * SDK初始化成功
 */
public class InitSucCallBackHandle extends CallBackBase {
    public InitSucCallBackHandle() {
        super(CallBackErrorCodeKey.ERROR_CODE_INIT_SUC);
    }

    @Override
    public boolean receiveMsg(String acceptObj, String msg, Object data) {
        return initSucCallBackMsgHandle(acceptObj, msg, data);
    }

    protected boolean initSucCallBackMsgHandle(String acceptObj, String msg, Object data) {
        // A non-matching target or message name returns false at once, without reading data.
        if (acceptObj.equals("CallBackMsgId") && msg.equals("CallBackInitSucMsg")) {
            try {
                // Casting failures are swallowed by the empty catch and reported as false.
                HashMap _map = (HashMap) ((ControlMsgParam) data).getParam();
                this.sendCallBackMsg((String) _map.get("msg"));
                // Returned even if CallBackManage has no listener set.
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }
}
