/*
 * Starts the floating-window service when ControllServiceManage sends MsgStartService, and records
 * the outcome in ServerProcessStateInfo. startService passes the service's class name and a
 * callback to StartServerTool. The callback turns success or failure into MsgStartServiceSuc or
 * MsgStartServiceFail on the same channel. Those messages come back through receiveMsg to the
 * success and failure handlers, which set startState. The outcome therefore reaches the model as
 * separate messages rather than as a return value of startService.
 */
package com.seltarel.land.business.controller.serviceMsgManage.helper.component;

import android.util.Log;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.serviceMsgManage.helper.model.ServerProcessStateInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.serverProcessTool.serverStart.StartServerInterface;
import com.seltarel.land.frame.iteration.tools.serverProcessTool.serverStart.StartServerTool;

public class ServiceProcessStartHandle extends ComponentBase {
    protected boolean serverStartStatus;
    /**
     * Fully qualified class name that StartServerTool uses to identify the service to start; it
     * must name the service class exactly, package included.
     */
    protected String  serviceName ="com.seltarel.land.frame.iteration.tools.serverProcessTool.FloatingWindowService";

    public ServiceProcessStartHandle() {
        super();
    }

    @Override
    public boolean receiveMsg(String controllName, String msgName, Object param) {
        Boolean row =null;
        row = startServiceMsgHandle(controllName,msgName,param);
        if (!row)
            row = startServiceMsgSucHandle(controllName,msgName,param);
        if (!row)
            row = startServiceMsgFailHandle(controllName,msgName,param);

        return  row;
    }

    protected boolean startServiceMsgHandle(String controllName,String msgName,Object param){
        Boolean result =false;
        if (controllName.equals("ControllServiceManage")&&msgName.equals("MsgStartService")){
            // result is set before the start attempt, so the message counts as handled even when
            // startService throws; such an exception is only printed and is not turned into a
            // MsgStartServiceFail message.
            result =true;
            try {
                startService();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return result;
    }

    protected Boolean startServiceMsgSucHandle(String controllName,String msgName,Object param){
        Boolean result =false;

        if (controllName.equals("ControllServiceManage")&&msgName.equals("MsgStartServiceSuc")){
            ServerProcessStateInfo serverProcessStateInfo =(ServerProcessStateInfo)Factoray.getInstance().getModel("ServerProcessStateInfo");
            serverProcessStateInfo.setStartState(true);
            Log.e("ServiceStartHandle", "startServiceMsgSucHandle");
        }
        return result;
    }
    protected Boolean startServiceMsgFailHandle(String controllName,String msgName,Object param){
        Boolean result =false;
        if (controllName.equals("ControllServiceManage")&&msgName.equals("MsgStartServiceFail")){
            ServerProcessStateInfo serverProcessStateInfo =(ServerProcessStateInfo)Factoray.getInstance().getModel("ServerProcessStateInfo");
            serverProcessStateInfo.setStartState(false);

            Log.e("serviceStartHandle", "startServiceMsgFailHandle");
            result =true;
        }
        return result;
    }
    protected  void  startService(){
        StartServerTool startServerTool =(StartServerTool)Factoray.getInstance().getTool(FrameKeyDefine.StartServerTool);
        // The application context comes from EnvironmentTool. The result string given to either
        // callback is ignored, and both outgoing messages carry empty params.
        startServerTool.startService(EnvironmentTool.getInstance().getApplicationContext(), serviceName, new StartServerInterface() {
            @Override
            public void startServerSucHandle(String result) {
                Factoray.getInstance().getMsgObject().sendMessage("MsgStartServiceSuc"
                        ,"ControllServiceManage","","");
            }
            @Override
            public void startServerFailHandle(String result) {
                Factoray.getInstance().getMsgObject().sendMessage("MsgStartServiceFail"
                        ,"ControllServiceManage","","");

            }
        });
    }
}
