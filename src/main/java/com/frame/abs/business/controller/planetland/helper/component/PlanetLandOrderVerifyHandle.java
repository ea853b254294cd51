/*
 * Answers the planet-land order-verify message by passing its parameter list to PlanetLandTool,
 * which sends the verify-complete message. The tool is looked up from the factory when the
 * component is built, so it must already be registered under "PlanetLandTool" at that point.
 */
package com.frame.abs.business.controller.planetland.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.frame.base.Factoray;

import java.util.ArrayList;

/**
 * 星球乐园订单校验组件
 */
public class PlanetLandOrderVerifyHandle extends ComponentBase {

    protected String idCard = "PlanetLandOrderVerifyHandle";
    
    protected PlanetLandTool planetLandTool = (PlanetLandTool) Factoray.getInstance().getTool(
            "PlanetLandTool");

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (!isHandle) { isHandle = this.orderVerifyMsgHandle(id, msg, parameter); }

        return isHandle;
    }

    /**
     * 星球乐园订单校验处理
     * 
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean orderVerifyMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // 消息id
        String msgText = "PlanetLandOrderVerifyMsg";

        // 判断消息是否相等
        if (!msg.equals(msgText)) {
            return isHandle;
        }
        

        // Only msg is compared, so any sender id is accepted; the parameter must be an ArrayList
        // or the cast throws ClassCastException.
        this.planetLandTool.sendOrderVerifyCompleteMsg((ArrayList) parameter);

        isHandle = true;

        return isHandle;
    }
}
