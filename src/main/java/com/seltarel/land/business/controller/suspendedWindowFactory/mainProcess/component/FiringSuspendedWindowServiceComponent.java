/*
 * Starts the floating-window service on request and keeps its start state in the shared
 * SuspendedWindowServerProcessStateInfo model. A "FiringSuspendedWindowServiceMsg" starts the
 * service through StartServerTool only when the model says it has not started. The tool's
 * callbacks then post a success or failure message, which this same component receives to set the
 * start flag, and on failure also to clear the init flag. receiveMsg tries the three handlers in
 * order and stops at the first that returns true.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.mainProcess.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.suspendedWindowFactory.mainProcess.SuspendedWindowServerProcessStateInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.serverProcessTool.serverStart.StartServerInterface;
import com.seltarel.land.frame.iteration.tools.serverProcessTool.serverStart.StartServerTool;

/**
 * 点火悬浮窗服务组件
 *
 */
public class FiringSuspendedWindowServiceComponent extends ComponentBase {
    public String idCard = "FiringSuspendedWindowServiceComponent";
    /**
     * Fully qualified class name handed to StartServerTool as the service to start.
     */
    protected String serviceName = "com.seltarel.land.frame.iteration.tools.serverProcessTool.FloatingWindowService";

    @Override
    public boolean receiveMsg(String source, String msgName, Object param) {
        // Each handler checks only msgName and ignores source.
        boolean isOK = firingSuspendedWindowServiceMsg(source,msgName,param);
        if(!isOK){
            isOK = firingSuspendedWindowServiceSucMsg(source,msgName,param);
        }
        if(!isOK){
            isOK = firingSuspendedWindowServiceFailMsg(source,msgName,param);
        }
        return isOK;
    }
    /**
     * 点火悬浮窗服务
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected boolean firingSuspendedWindowServiceMsg(String source,String msgName,Object param){
        boolean isOK = false;
        if(msgName.equals("FiringSuspendedWindowServiceMsg")){
            SuspendedWindowServerProcessStateInfo serverProcessStateInfo = (SuspendedWindowServerProcessStateInfo) Factoray.getInstance().getModel("SuspendedWindowServerProcessStateInfo");
            // Once a success message has set the start flag, further fire messages start nothing
            // but are still reported as handled.
            if(!serverProcessStateInfo.isStartState()){
                //服务没有启动
                try {
                    startService();
                } catch (Exception e) {
                    // An exception from startService is only printed, and the fire message is
                    // still reported as handled.
                    e.printStackTrace();
                }
            }
            isOK = true;
        }
        return isOK;
    }
    /**
     * 悬浮窗服务启动成功
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected Boolean firingSuspendedWindowServiceSucMsg(String source,String msgName,Object param){
        Boolean isOK = false;
        if(msgName.equals("FiringSuspendedWindowServiceSucMsg")){
            SuspendedWindowServerProcessStateInfo serverProcessStateInfo = (SuspendedWindowServerProcessStateInfo) Factoray.getInstance().getModel("SuspendedWindowServerProcessStateInfo");
            // Sets the start flag but returns false, so receiveMsg goes on to the failure handler,
            // which ignores this name, and the message ends up reported as unhandled.
            serverProcessStateInfo.setStartState(true);
        }
        return isOK;
    }
    /**
     * 悬浮窗服务启动失败 服务未开启和未初始化
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected Boolean firingSuspendedWindowServiceFailMsg(String source,String msgName,Object param){
        Boolean isOK = false;
        if(msgName.equals("FiringSuspendedWindowServiceFailMsg")){
            SuspendedWindowServerProcessStateInfo serverProcessStateInfo = (SuspendedWindowServerProcessStateInfo) Factoray.getInstance().getModel("SuspendedWindowServerProcessStateInfo");
            // Failure clears both the start and the init flags, so the next fire message tries to
            // start the service again.
            serverProcessStateInfo.setStartState(false);
            serverProcessStateInfo.setInitState(false);
            isOK = true;
        }
        return isOK;
    }
    /**
     *  点火悬浮窗服务
     */
    protected void startService(){
        String toolKey = FrameKeyDefine.StartServerTool;
        StartServerTool startServerTool = (StartServerTool)Factoray.getInstance().getTool(toolKey);
        // The callbacks do not touch the model themselves; they post messages through the message
        // object, so the flag changes happen in the handlers above.
        startServerTool.startService(EnvironmentTool.getInstance().getApplicationContext(),
                serviceName, new StartServerInterface() {
                    @Override
                    public void startServerSucHandle(String returnMessageBody) {
                        // Empty strings fill the remaining sendMessage arguments, because the
                        // handlers here read only the message name.
                        Factoray.getInstance().getMsgObject().sendMessage("FiringSuspendedWindowServiceSucMsg","","","");
                    }

                    @Override
                    public void startServerFailHandle(String returnMessageBody) {
                        Factoray.getInstance().getMsgObject().sendMessage("FiringSuspendedWindowServiceFailMsg","","","");
                    }

                });
    }



}
