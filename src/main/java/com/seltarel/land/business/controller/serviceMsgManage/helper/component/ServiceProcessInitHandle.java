/*
 * Handles service initialisation messages on the ControllServiceManage channel. An init request is
 * forwarded to the client as MsgStartInitSuc, and load success or failure reports are written to
 * the ServerProcessStateInfo model, which is fetched by name from Factoray. receiveMsg tries the
 * init, success and failure handlers in that order and calls each next handler only while the
 * previous one returned false.
 */
package com.seltarel.land.business.controller.serviceMsgManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.serviceMsgManage.helper.model.ServerProcessStateInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.serverProcessTool.ServiceMessageTool;

public class ServiceProcessInitHandle extends ComponentBase {
    public ServiceProcessInitHandle() {
        super();
    }

    @Override
    public boolean receiveMsg(String controllName, String msgName, Object param) {
        Boolean result =serviceInitHandle( controllName,  msgName,  param);
        if (!result)
            result =serviceInitSucHandle( controllName,  msgName,  param);
        if (!result)
            result =serviceInitFailHandle( controllName,  msgName,  param);

        return result;
    }

    protected boolean serviceInitHandle(String controllName, String msgName, Object param){
        Boolean result =false;
        // The param is forwarded to the client message unchanged; nothing in it is read here.
        if (controllName.equals("ControllServiceManage")&&msgName.equals("MsgServiceInit")){
            ServiceMessageTool serviceMessageTool =(ServiceMessageTool)Factoray.getInstance().getTool(FrameKeyDefine.ServiceMessageTool);
            serviceMessageTool.sendClientMessage("","MsgStartInitSuc","ControllInitStart","",param);
            result =true;
        }

        return result;
    }
    protected boolean serviceInitSucHandle(String controllName, String msgName, Object param){
        Boolean result =false;
        if (controllName.equals("ControllServiceManage")&&msgName.equals("MsgStartLoadSuc")){
            ServerProcessStateInfo serverProcessStateInfo =(ServerProcessStateInfo)Factoray.getInstance().getModel("ServerProcessStateInfo");
            serverProcessStateInfo.setInitState(true);
        }
        return result;
    }
    protected boolean serviceInitFailHandle(String controllName, String msgName, Object param){
        Boolean result =false;
        // A load failure sets initState to false and overwrites any earlier success, so the flag
        // holds only the latest reported outcome.
        if (controllName.equals("ControllServiceManage")&&msgName.equals("MsgStartLoadFail")){
            ServerProcessStateInfo serverProcessStateInfo =(ServerProcessStateInfo)Factoray.getInstance().getModel("ServerProcessStateInfo");
            serverProcessStateInfo.setInitState(false);
            result =true;
        }
        return result;
    }
}
