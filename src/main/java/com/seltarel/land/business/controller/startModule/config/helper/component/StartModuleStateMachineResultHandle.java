/*
 * Turns the state machine's outcome into start-up results. On the start message it fetches the
 * shared StartModuleStateMachine and resets it. On the finish message it checks for the UI config
 * file, and either starts the SDK verification request and the UI JSON load or reports a UI load
 * failure. On the fail message it reports a network failure once no record is still waiting.
 * Failures go out as CallBackInitFailMsg to CallBackMsgId, with the text stored under the key
 * "msg".
 */
package com.seltarel.land.business.controller.startModule.config.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.startModule.config.helper.StartModuleStateMachine;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.tool.gainTaskTool.GainTaskVerifyRequestTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.io.File;
import java.util.HashMap;

public class StartModuleStateMachineResultHandle extends ComponentBase {

    protected StartModuleStateMachine startModuleStateMachine;

    @Override
    public boolean receiveMsg(String receiver, String flag, Object msgObject) {

        // All three handlers run for every message, since each checks its own receiver and flag.
        // Returning false leaves the message unclaimed by this component.
        startDownloadMsgHandle(receiver,flag,msgObject);
        stateMachineFailMsgHandle(receiver,flag,msgObject);
        stateMachineFinishMsgHandle(receiver,flag,msgObject);

        return false;
    }

    /**
     *  开始消息处理
     * @param receiver
     * @param flag
     * @param msgObject
     * @return
     */
    protected boolean startDownloadMsgHandle(String receiver, String flag, Object msgObject){

        if ((receiver.equals("StartModuleId"))&&(flag.equals("StartModuleStartMsg"))){

            startModuleStateMachine = (StartModuleStateMachine) Factoray.getInstance().getTool(StartModuleStateMachine.objKey);

            // Reset on each start, so records and the one-shot success guard from an earlier run
            // do not carry over.
            startModuleStateMachine.initAllStatus();

            return true;
        }

        return false;
    }

    /**
     *  状态机 下载失败 消息
     * @param receiver
     * @param flag
     * @param msgObject
     * @return
     */
    protected boolean stateMachineFailMsgHandle(String receiver, String flag, Object msgObject){

        // Uses the state machine cached by the start message. The network-failure text is sent
        // only when isComplete() finds no record waiting.
        if ((receiver.equals("StartModuleId"))&&(flag.equals("StartModuleStateMachineFail"))){

            //   下载失败 消息发送

            if (startModuleStateMachine.isComplete()){
                sendInitFailMsg("网络请求失败");
            }


            return true;
        }

        return false;
    }

    /**
     *  状态机完成时 消息处理
     * @param receiver
     * @param flag
     * @param msgObject
     * @return
     */
    protected boolean stateMachineFinishMsgHandle(String receiver, String flag, Object msgObject){

        if ((receiver.equals("StartModuleId"))&&(flag.equals("StartModuleStateMachineFinishMsg"))){

            // Both success steps need the UI config file to exist. The SDK verification request is
            // started before the UI JSON load message is sent.
            if (isHaveUIConfig()){
                //   sdk 初始化 消息发送
                sendSdkInitMsg();
                //   UIJson加载 消息发送
                sendInitUIConfigMsg();
            }else {
                //   加载失败 消息发送
                sendInitFailMsg("ui加载失败");
            }

            return true;
        }

        return false;
    }

    /**
     *  初始化失败 消息发送
     */
    protected void sendInitFailMsg(String msg){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        // Receivers read the failure text from the "msg" entry of this map.
        HashMap<String,String> param = new HashMap<>();
        param.put("msg",msg);
        controlMsgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage("CallBackInitFailMsg","CallBackMsgId","",controlMsgParam);
    }

    /**
     *   UIJson加载 消息发送
     */
    protected void sendInitUIConfigMsg(){
        // Published to StartModuleId with flag StartModultUiJsonInitStartMsg.
        Factoray.getInstance().getMsgObject().sendMessage("StartModultUiJsonInitStartMsg","StartModuleId","","");
    }

    /**
     *  SDK 初始化 消息发送
     */
    protected void sendSdkInitMsg(){
        // Looked up by the fixed key GainTaskVerifyRequestTool; startDownload() begins its
        // request.
        GainTaskVerifyRequestTool gainSdkInitTool = (GainTaskVerifyRequestTool) Factoray.getInstance().getTool("GainTaskVerifyRequestTool");
        gainSdkInitTool.startDownload();
    }

    /**
     *  判断是否存在 UI配置文件
     * @return
     */
    protected boolean isHaveUIConfig(){

        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");

        // The path is the official directory joined with the uName from the SoftInfoTool instance,
        // giving <officialDir>/<uName>.
        String uiConfigPath = EnvironmentTool.getInstance().getOfficialDir() + "/" + softInfo.getuName();
        File uiConfig = new File(uiConfigPath);

        // File.exists() is true for either a file or a directory at that path.
        if (uiConfig.exists()){
            return true;
        }else {
            return false;
        }
    }
}
