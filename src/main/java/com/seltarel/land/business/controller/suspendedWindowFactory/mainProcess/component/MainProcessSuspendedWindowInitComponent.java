/*
 * Main-process half of floating-window initialisation. "StartSuspendedWindowInitModuleMsg" is
 * forwarded through ServiceMessageTool to the client as "StartSuspendedWindowInitMsg", carrying
 * the original param. The success or failure reply then sets the init flag in the shared
 * SuspendedWindowServerProcessStateInfo model. Handlers are tried in order, stopping at the first
 * that returns true.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.mainProcess.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.suspendedWindowFactory.mainProcess.SuspendedWindowServerProcessStateInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.serverProcessTool.ServiceMessageTool;

/**
 * 悬浮窗服务初始化组件
 *
 */
public class MainProcessSuspendedWindowInitComponent extends ComponentBase {
    public String idCard = "MainProcessSuspendedWindowInitComponent";

    @Override
    public boolean receiveMsg(String source, String msgName, Object param) {
        boolean isOK = startSuspendedWindowInitModuleMsg(source,msgName,param);
        if(!isOK){
            isOK = suspendedWindowInitSucMsg(source,msgName,param);
        }
        if(!isOK){
            isOK = suspendedWindowInitFailMsg(source,msgName,param);
        }
        return isOK;
    }

    /**
     * 开始初始化项目
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected Boolean startSuspendedWindowInitModuleMsg(String source, String msgName, Object param){
        Boolean result = false;
        if(msgName.equals("StartSuspendedWindowInitModuleMsg")){
            // The request is forwarded every time, whatever the init flag says; the check on that
            // flag is left to the handlers of StartSuspendedWindowInitMsg.
            String toolKey = FrameKeyDefine.ServiceMessageTool;
            ServiceMessageTool tool = (ServiceMessageTool) Factoray.getInstance().getTool(toolKey);
            /**接收方是客户端的接口*/
            tool.sendClientMessage("",
                    "StartSuspendedWindowInitMsg",
                    "","",param);
            result =true;
        }
        return result;
    }
    /**
     *子线程 初始化完成
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected Boolean suspendedWindowInitSucMsg(String source, String msgName, Object param){
        Boolean result = false;
        if(msgName.equals("SuspendedWindowInitSucMsg")){

            SuspendedWindowServerProcessStateInfo serverProcessStateInfo = (SuspendedWindowServerProcessStateInfo) Factoray.getInstance().getModel("SuspendedWindowServerProcessStateInfo");
            serverProcessStateInfo.setInitState(true);

        }
        // Returns false even after setting the flag, so receiveMsg also runs the failure handler,
        // which ignores this name, and the message is reported as unhandled.
        return result;
    }
    /**
     * 悬浮窗初始化失败
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected Boolean suspendedWindowInitFailMsg(String source,String msgName,Object param){
        Boolean isOK = false;
        if(msgName.equals("SuspendedWindowInitFailMsg")){
            SuspendedWindowServerProcessStateInfo serverProcessStateInfo = (SuspendedWindowServerProcessStateInfo) Factoray.getInstance().getModel("SuspendedWindowServerProcessStateInfo");
            // Only the init flag is cleared here and the start flag is left as it was, unlike a
            // service-start failure, which clears both.
            serverProcessStateInfo.setInitState(false);
            isOK = true;
        }
        return isOK;
    }

}
