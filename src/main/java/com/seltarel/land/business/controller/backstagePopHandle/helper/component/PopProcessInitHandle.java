/*
 * Drives the startup of the background popup service by turning incoming messages into calls on
 * the shared ServiceProcessTool. A "PopStartMsgHandle" message asks the tool to open the service.
 * A later "FiringSuspendedWindowServiceSucMsg", which reports that the service started, asks it to
 * initialize the business. The two sends therefore happen in the order their messages arrive, and
 * receiveMsg tries the handlers in turn, stopping at the first that returns true.
 */
package com.seltarel.land.business.controller.backstagePopHandle.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.ServiceProcessTool;

public class PopProcessInitHandle extends ComponentBase {
    protected ServiceProcessTool serviceProcessTool;

    public PopProcessInitHandle(){
        // Fetched once at construction and reused by every handler.
        serviceProcessTool = (ServiceProcessTool)Factoray.getInstance().getTool("ServiceProcessTool");
    }

    @Override
    public boolean receiveMsg(String objkey, String msgname, Object data) {
        boolean b = popStartMsgHandle(objkey,msgname,data);

        if(!b)
            b = serviceInitSucHandle(objkey,msgname,data);

        if(!b)
            b = startOpenSucMsgHandle(objkey,msgname,data);

        return b;
    }

    /**
     * popStartMsg 处理器
     * 监听到popstart消息，通知流程服务，处理后续业务
     */
    protected boolean popStartMsgHandle(String objkey, String msgname, Object data) {
        boolean b = false;

        if(msgname.equals("PopStartMsgHandle")){
            b = true;
            serviceProcessTool.sendOpenServiceMsg();
        }

        return b;
    }

    /**
     * 业务init完成消息，目前不做处理，始终返回 false
     */
    protected boolean serviceInitSucHandle(String objkey, String msgname, Object data) {
        Boolean b = false;

        msgname.equals("SuspendedWindowInitSucMsg");

        return b;
    }

    /**
     * 监听到服务启动成功消息，通知流程服务初始化业务
     */
    protected boolean startOpenSucMsgHandle(String objkey, String msgname, Object data) {

        if(msgname.equals("FiringSuspendedWindowServiceSucMsg")){
            serviceProcessTool.sendInitServiceMsg();
        }

        // Returns false even after sending, so receiveMsg reports this message as not consumed.
        return false;
    }
}
