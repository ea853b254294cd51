/*
 * Base for the callback handlers. It stores a fixed error code and sends that code with a given
 * text through the CallBackManage tool.
 */
package com.seltarel.land.business.controller.callBack.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.callBack.bztool.CallBackManage;
import com.seltarel.land.frame.base.Factoray;

public abstract class CallBackBase extends ComponentBase {
    public CallBackBase(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Fetched from Factoray once, when the handler is constructed, under CallBackManage.objKey.
     */
    protected CallBackManage callBackManageObj = (CallBackManage) Factoray.getInstance().getTool(CallBackManage.objKey);
    protected int errorCode;

    protected void sendCallBackMsg(String msg) {
        callBackManageObj.sendCallBackMsg(errorCode, msg);
    }
}
