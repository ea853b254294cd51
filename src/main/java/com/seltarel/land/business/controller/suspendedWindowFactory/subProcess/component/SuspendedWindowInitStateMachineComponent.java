/*
 * Coordinates floating-window init on the sub-process side and reports the outcome back to the
 * main process. On "StartSuspendedWindowInitMsg", if the shared model says init has not run, it
 * resets the SuspendedWindowInitStateMachine flags and copies the startup data carried in param
 * into several shared models. When the state machine later posts success or failure, the matching
 * handler sends "SuspendedWindowInitSucMsg" or "SuspendedWindowInitFailMsg" to the main process
 * through ServiceMessageTool. receiveMsg tries the three handlers in order and stops at the first
 * that returns true.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.subProcess.component;

import com.google.gson.Gson;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.StartupBasicInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.suspendedWindowFactory.mainProcess.SuspendedWindowServerProcessStateInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.serverProcessTool.ServiceMessageTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

/**
 * 悬浮窗服务初始化状态机组件
 *
 */
public class SuspendedWindowInitStateMachineComponent extends ComponentBase {
    public String idCard = "SuspendedWindowInitStateMachineComponent";

    @Override
    public boolean receiveMsg(String source, String msgName, Object param) {
        boolean isOK = startSuspendedWindowInitStateMachineMsg(source,msgName,param);
        if(!isOK){
            isOK = suspendedWindowInitStateMachineSucMsg(source,msgName,param);
        }
        if(!isOK){
            isOK = suspendedWindowInitStateMachineFailMsg(source,msgName,param);
        }
        return isOK;
    }

    /**
     * 启动悬浮窗服务状态机启动消息
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected boolean startSuspendedWindowInitStateMachineMsg(String source,String msgName,Object param){
        boolean isOK = false;
        if(msgName.equals("StartSuspendedWindowInitMsg")){
            SuspendedWindowServerProcessStateInfo serverProcessStateInfo = (SuspendedWindowServerProcessStateInfo) Factoray.getInstance().getModel("SuspendedWindowServerProcessStateInfo");
            // When init is already marked done, neither the flag reset nor the data copy runs, but
            // the handler still returns true.
            if(!serverProcessStateInfo.isInitState()){
                //没有初始化项目 初始化项目
                SuspendedWindowInitStateMachine mSuspendedWindowInitStateMachine = (SuspendedWindowInitStateMachine) Factoray.getInstance().getTool("SuspendedWindowInitStateMachine");
                //重置flag
                mSuspendedWindowInitStateMachine.initAllStatus();
                //获取启动数据
                setOpenFloatWindowBasisInfo(param);
            }
            isOK = true;
        }
        return isOK;
    }
    /**
     * 悬浮窗初始化状态机初始化成功
     */
    protected boolean suspendedWindowInitStateMachineSucMsg(String source,String msgName,Object param){
        boolean isOK = false;
        // Reached when the state machine posts its success message, which sendCompleteMsg sends at
        // most once per init round.
        if(msgName.equals("SuspendedWindowInitStateMachineSucMsg")){
            //悬浮窗初始化成功
            sendInitModuleSucMsg();
            isOK = true;
        }
        return isOK;
    }
    /**
     * 悬浮窗初始化状态机初始化失败
     */
    protected boolean suspendedWindowInitStateMachineFailMsg(String source,String msgName,Object param){
        boolean isOK = false;
        // The state machine's failure message has no such once-only guard, so every failure
        // message received here is forwarded to the main process.
        if(msgName.equals("SuspendedWindowInitStateMachineFailMsg")){
            //悬浮窗初始化失败
            sendInitModuleFailMsg();
            isOK = true;
        }
        return isOK;
    }
    /**
     * 发送悬浮窗初始化成功Successful
     */
    protected void sendInitModuleSucMsg(){
        String toolKey = FrameKeyDefine.ServiceMessageTool;
        // Empty strings fill the other arguments; in the main process,
        // MainProcessSuspendedWindowInitComponent handles this name and sets the init flag to
        // true.
        ServiceMessageTool tool = (ServiceMessageTool) Factoray.getInstance().getTool(toolKey);
        /**接收方是主进程的接口 */
        tool.sendServerMessage("",
                "SuspendedWindowInitSucMsg",
                "","","");
    }
    /**
     * 发送悬浮窗初始化失败Failed
     */
    protected void sendInitModuleFailMsg(){
        String toolKey = FrameKeyDefine.ServiceMessageTool;
        // MainProcessSuspendedWindowInitComponent handles this name by setting the init flag to
        // false and reports it as handled.
        ServiceMessageTool tool = (ServiceMessageTool) Factoray.getInstance().getTool(toolKey);
        /**接收方是主进程的接口*/
        tool.sendServerMessage("",
                "SuspendedWindowInitFailMsg",
                "","","");
    }

    /**
     * Copies startup settings out of param into shared models. Selected fields go onto the
     * existing shared StartupBasicInfo rather than replacing it, so fields that are not copied
     * keep their earlier values. The updated values are then pushed on to MediaInfoManage,
     * DeviceInfo and the SoftInfo tool.
     */
    void setOpenFloatWindowBasisInfo(Object param){
        StartupBasicInfo startupBasicInfo = (StartupBasicInfo) Factoray.getInstance().getModel("StartupBasicInfo");
        Gson mGson = new Gson();
        // Round-tripping through Gson turns an untyped param, such as a map parsed from JSON, into
        // a ControlMsgParam; any object whose JSON has the same shape works, and the inner
        // getParam value is converted the same way on the next line.
        ControlMsgParam mControlMsgParam = mGson.fromJson(mGson.toJson(param),ControlMsgParam.class);
        StartupBasicInfo mStartupBasicInfo = mGson.fromJson(mGson.toJson( mControlMsgParam.getParam()),StartupBasicInfo.class);

        // Fourteen fields are copied here; token and host package name are not among them, so
        // MediaInfoManage below gets whatever the shared model already held for those two.
        startupBasicInfo.setSoftwareId(mStartupBasicInfo.getSoftwareId());
        startupBasicInfo.setChannelId(mStartupBasicInfo.getChannelId());
        startupBasicInfo.setVersionId(mStartupBasicInfo.getVersionId());
        startupBasicInfo.setHostAppIconPath(mStartupBasicInfo.getHostAppIconPath());
        startupBasicInfo.setHostAppName(mStartupBasicInfo.getHostAppName());
        startupBasicInfo.setMediaKey(mStartupBasicInfo.getMediaKey());
        startupBasicInfo.setDeviceID(mStartupBasicInfo.getDeviceID());
        startupBasicInfo.setMediaProductId(mStartupBasicInfo.getMediaProductId());
        startupBasicInfo.setGameState(mStartupBasicInfo.getGameState());
        startupBasicInfo.setAuditState(mStartupBasicInfo.getAuditState());
        startupBasicInfo.setAppprogramState(mStartupBasicInfo.getAppprogramState());
        startupBasicInfo.setMediaCustomExtensionInfo(mStartupBasicInfo.getMediaCustomExtensionInfo());
        startupBasicInfo.setDebugVersion(mStartupBasicInfo.isDebugVersion());
        startupBasicInfo.setIp(mStartupBasicInfo.getIp());

        // This block reads the shared model after the copy above, so it picks up the new values;
        // media product id becomes the app key and software id becomes the media app id.
        MediaInfoManage mediaInfoManage =  (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        mediaInfoManage.setMediaKey(startupBasicInfo.getMediaKey());
        mediaInfoManage.setAppKey(startupBasicInfo.getMediaProductId());
        mediaInfoManage.setDeviceID(startupBasicInfo.getDeviceID());
        mediaInfoManage.setToken(startupBasicInfo.getToken());
        mediaInfoManage.setPackageName(startupBasicInfo.getHostPackageName());
        mediaInfoManage.setMediaAppId(startupBasicInfo.getSoftwareId());
        mediaInfoManage.setMediaVersionId(startupBasicInfo.getVersionId());
        mediaInfoManage.setMediaChannelId(startupBasicInfo.getChannelId());
        mediaInfoManage.setAppprogramState(startupBasicInfo.getAppprogramState());
        mediaInfoManage.setGameState(startupBasicInfo.getGameState());
        mediaInfoManage.setAuditState(startupBasicInfo.getAuditState());
        mediaInfoManage.setMediaCustomExtensionInfo(startupBasicInfo.getMediaCustomExtensionInfo());

        DeviceInfo mDeviceInfo = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");
        // Only the IP is updated on DeviceInfo.
        mDeviceInfo.setIp(startupBasicInfo.getIp());

        // 对softInfo 的debug版本修改
        SoftInfo mSoftInfo =(SoftInfo)Factoray.getInstance().getTool("SoftInfoTool");
        mSoftInfo.setDebugVersion(startupBasicInfo.isDebugVersion());// 设置是否debug版本
        mSoftInfo.init();

    }

}
