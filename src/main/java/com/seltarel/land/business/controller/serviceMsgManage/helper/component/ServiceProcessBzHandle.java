/*
 * Relays float-window start and close requests that arrive on the ControllServiceManage channel to
 * the client side through ServiceMessageTool. receiveMsg tries the start handler first and tries
 * the close handler only when the start handler returned false. Each handler fetches the tool from
 * the Factoray singleton when it matches, passes the incoming param through unchanged, and returns
 * true so the caller knows the message was consumed.
 */
package com.seltarel.land.business.controller.serviceMsgManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.serverProcessTool.ServiceMessageTool;

public class ServiceProcessBzHandle extends ComponentBase{

    @Override
    public boolean receiveMsg(String controllName, String msgName, Object param) {

         // The two handlers test different message names, so at most one of them can match, and
         // the close check runs only for messages the start check rejected.
         Boolean row = floatStartWindowMsgHandle( controllName,  msgName,  param);
        if (!row)
            row = floatCloseWindowMsgHandle( controllName,  msgName,  param);
        return row;
    }

    protected boolean floatStartWindowMsgHandle(String controllName, String msgName, Object param){

        Boolean result =false;
        if (controllName.equals("ControllServiceManage")&&msgName.equals("MsgStartFloatWindow")){
            ServiceMessageTool serviceMessageTool =(ServiceMessageTool)Factoray.getInstance().getTool(FrameKeyDefine.ServiceMessageTool);
            // 向 浮窗发送消息;;
            serviceMessageTool.sendClientMessage("","MgsFloWinStart","ControllFloWinStart","",param);
            result =true;
        }
        return result;
    }
    protected boolean floatCloseWindowMsgHandle(String controllName, String msgName, Object param){

        Boolean result =false;
        if (controllName.equals("ControllServiceManage")&&msgName.equals("MsgCloseFloatWindow")){
            ServiceMessageTool serviceMessageTool =(ServiceMessageTool)Factoray.getInstance().getTool(FrameKeyDefine.ServiceMessageTool);
            // 向 浮窗发送消息;;
            serviceMessageTool.sendClientMessage("","MgsFloWinClose","ControllFloWinStart","",param);
            result =true;
        }
        return result;
    }

}
