/*
 * Holds the host's single PlanetLandCallBack and passes error-code and text pairs to it.
 * CallBackBase handlers find this tool through Factoray under objKey.
 */
package com.seltarel.land.business.controller.callBack.bztool;

import com.seltarel.land.PlanetLandCallBack;
import com.seltarel.land.frame.base.ToolsObjectBase;

public class CallBackManage extends ToolsObjectBase {
    protected PlanetLandCallBack callBack;

    public static final String objKey = "CallBackManage";

    //设置回调对象
    public void setCallBack(PlanetLandCallBack callBack) {
        // Replaces any earlier listener. Passing null turns delivery off, and sendCallBackMsg then
        // returns false.
        this.callBack = callBack;
    }

    //发送回调消息
    public boolean sendCallBackMsg(int ErrorCode, String data) {
        if (callBack == null) {
            return false;
        }
        this.callBack.callBack(ErrorCode, data);
        return true;
    }
}
