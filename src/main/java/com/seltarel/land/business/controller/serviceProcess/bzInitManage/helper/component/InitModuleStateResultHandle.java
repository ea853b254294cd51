/*
 * Reacts to the init module's start message and its load result messages, all under the
 * ControllInitStart component flag. On start success it resets the init state machine and copies
 * the startup parameters carried in the payload into the shared StartupBasicInfo, MediaInfoManage,
 * DeviceInfo and SoftInfo objects. The load success and failure pairs are the ones
 * InitModuleStateMachine sends, and they are passed on as server messages to
 * ControllServiceManage. receiveMsg tries the three handlers in turn and stops at the first one
 * that claims the message.
 */
package com.seltarel.land.business.controller.serviceProcess.bzInitManage.helper.component;

import com.google.gson.Gson;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.serviceProcess.bzInitManage.helper.InitModuleStateMachine;
import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.StartupBasicInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.serverProcessTool.ServiceMessageTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class InitModuleStateResultHandle extends ComponentBase {

    @Override
    public boolean receiveMsg(String componentFlag, String msgFlag, Object data) {
        // Each handler returns true only for its own component and message pair, and the three
        // pairs differ, so at most one handler acts on a message, and false means none matched.
        Boolean result;

        result = initModuleStartMsgHandle(componentFlag, msgFlag, data);

        if (!result) {
            result = initStateLoadFailMsgHandle(componentFlag, msgFlag, data);
        }

        if (!result) {
            result = initStateLoadSucMsgHandle(componentFlag, msgFlag, data);
        }

        return result;
    }

    /***
     * 初始化模块启动消息的处理<br/>
     * @param flag
     * @param msg
     * @param data
     * @return
     */
    protected boolean initModuleStartMsgHandle(String flag, String msg, Object data) {
        Boolean result;

        // equals is called on flag and then on msg, so a null argument throws NullPointerException
        // instead of returning false.
        if (flag.equals("ControllInitStart") && msg.equals("MsgStartInitSuc")) {

            InitModuleStateMachine initModuleStateMachine = (InitModuleStateMachine) Factoray.getInstance().getTool(FrameKeyDefine.InitModuleStateMachine);
            // The reset runs before the info is copied, which leaves every record waiting and lets
            // the completion message be sent again in this round.
            initModuleStateMachine.initAllStatus();

            setOpenFloatWindowBasisInfo(data);

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /***
     * 处理资源下载错误的消息<br>
     * @param flag
     * @param msg
     * @param data
     * @return
     */
    protected boolean initStateLoadFailMsgHandle(String flag, String msg, Object data) {
        Boolean result;

        // This is the pair InitModuleStateMachine.sendFailedMsg sends, so every failure it reports
        // is relayed to ControllServiceManage.
        if (flag.equals("ControllInitStart") && msg.equals("MsgStartLoadFail")) {
            sendInitModuleFailMsg();
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /***
     * 处理资源下载完成的消息<br/>
     *
     * @param flag
     * @param msg
     * @param data
     * @return
     */
    protected boolean initStateLoadSucMsgHandle(String flag, String msg, Object data) {
        Boolean result;

        // This is the pair InitModuleStateMachine.sendCompleteMsg sends, so success is relayed at
        // most once per round.
        if (flag.equals("ControllInitStart") && msg.equals("MsgStartLoadSuc")) {
            sendInitModuleSucMsg();
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /***
     * 发送启动游戏中心管理模块初始化成功的消息<br/>
     */
    protected void sendInitModuleStartMsg() {
        ((ServiceMessageTool) Factoray.getInstance().getTool(FrameKeyDefine.ServiceMessageTool)).sendServerMessage("", "MsgStartInitSuc", "ControllServiceManage", "", "");
    }

    /***
     * 发送启动游戏中心管理模块初始化失败的消息<br/>
     */
    protected void sendInitModuleFailMsg() {
        ((ServiceMessageTool) Factoray.getInstance().getTool(FrameKeyDefine.ServiceMessageTool)).sendServerMessage("", "MsgStartLoadFail", "ControllServiceManage", "", "");
    }

    /***
     * 发送启动游戏中心管理模块初始化完成的消息<br/>
     */
    protected void sendInitModuleSucMsg() {
        ((ServiceMessageTool) Factoray.getInstance().getTool(FrameKeyDefine.ServiceMessageTool)).sendServerMessage("", "MsgStartLoadSuc", "ControllServiceManage", "", "");
    }

    /***
     * 设置浮动页面中需要的基本信息
     *
     * @param data
     */
    void setOpenFloatWindowBasisInfo(Object data) {
        // The shared model is updated in place, so other holders of it see the new values.
        StartupBasicInfo startupBasicInfo = (StartupBasicInfo) Factoray.getInstance().getModel("StartupBasicInfo");

        Gson gson = new Gson();
        // The untyped payload goes through JSON twice: first it is read as ControlMsgParam to get
        // its param field, then that param, whatever map or object Gson built, is read as a
        // StartupBasicInfo. For example, a param holding softwareId and channelId becomes a typed
        // copy whose getters the lines below read. A null payload serializes to "null", Gson
        // returns null for it, and the getParam call then throws.
        String json = gson.toJson(data);
        Object param = gson.fromJson(json, ControlMsgParam.class).getParam();
        StartupBasicInfo startupProgramParam = gson.fromJson(gson.toJson(param), StartupBasicInfo.class);

        // Only the listed fields are copied, and every other field of the shared model keeps its
        // earlier value.
        startupBasicInfo.setSoftwareId(startupProgramParam.getSoftwareId());
        startupBasicInfo.setChannelId(startupProgramParam.getChannelId());
        startupBasicInfo.setVersionId(startupProgramParam.getVersionId());
        startupBasicInfo.setHostAppIconPath(startupProgramParam.getHostAppIconPath());
        startupBasicInfo.setHostAppName(startupProgramParam.getHostAppName());
        startupBasicInfo.setMediaKey(startupProgramParam.getMediaKey());
        startupBasicInfo.setDeviceID(startupProgramParam.getDeviceID());
        startupBasicInfo.setMediaProductId(startupProgramParam.getMediaProductId());
        startupBasicInfo.setGameState(startupProgramParam.getGameState());
        startupBasicInfo.setAuditState(startupProgramParam.getAuditState());
        startupBasicInfo.setAppprogramState(startupProgramParam.getAppprogramState());
        startupBasicInfo.setMediaCustomExtensionInfo(startupProgramParam.getMediaCustomExtensionInfo());
        startupBasicInfo.setDebugVersion(startupProgramParam.isDebugVersion());
        startupBasicInfo.setIp(startupProgramParam.getIp());
        //媒介信息的实体对象的管理中心
        //保存媒介的有关信息
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        // These values are read back from the shared model after the copy above. Token and host
        // package name are not among the copied fields, so they carry whatever the model held
        // before.
        mediaInfoManage.setMediaKey(startupBasicInfo.getMediaKey());
        // The media product id is stored as the app key.
        mediaInfoManage.setAppKey(startupBasicInfo.getMediaProductId());
        mediaInfoManage.setDeviceID(startupBasicInfo.getDeviceID());
        mediaInfoManage.setToken(startupBasicInfo.getToken());
        mediaInfoManage.setPackageName(startupBasicInfo.getHostPackageName());
        mediaInfoManage.setMediaAppId(startupBasicInfo.getSoftwareId());
        mediaInfoManage.setMediaVersionId(startupBasicInfo.getVersionId());
        mediaInfoManage.setMediaChannelId(startupBasicInfo.getChannelId());

        //获取应用小程序的状态
        mediaInfoManage.setAppprogramState(startupBasicInfo.getAppprogramState());
        mediaInfoManage.setGameState(startupBasicInfo.getGameState());
        mediaInfoManage.setAuditState(startupBasicInfo.getAuditState());
        mediaInfoManage.setMediaCustomExtensionInfo(startupBasicInfo.getMediaCustomExtensionInfo());

        //保存设备信息
        DeviceInfo deviceInfo = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");
        deviceInfo.setIp(startupBasicInfo.getIp());

        //设置是否为开发版本
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");
        // The debug flag is set before init is called, so init runs with the new value.
        softInfo.setDebugVersion(startupBasicInfo.isDebugVersion());
        softInfo.init();

    }


}
