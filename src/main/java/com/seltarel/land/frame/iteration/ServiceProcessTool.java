/*
 * Builds and sends the two messages that start and initialise a service, both addressed to
 * "ControllServiceManage" through the Factoray message object. The start message carries no data.
 * The init message carries a StartupBasicInfo assembled from the media info model, the
 * SoftInfoTool tool and the DeviceInfo model, wrapped in a ControlMsgParam.
 */
package com.seltarel.land.frame.iteration;

import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.StartupBasicInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class ServiceProcessTool extends ToolsObjectBase {

    public static final String objKey = "ServiceProcessTool";

    //开启服务 (ServiceProcessStartHandle)
    public void sendOpenServiceMsg() {
        // Both trailing arguments are empty strings, so no startup data goes with this message.
        Factoray.getInstance().getMsgObject().sendMessage("MsgStartService","ControllServiceManage","","");
    }

    //初始化服务 (ServiceProcessInitHandle passes the startup info on to the service process)
    public void sendInitServiceMsg() {
        // The payload is rebuilt on every call, so it holds the model values as they are at send
        // time.
        Factoray.getInstance().getMsgObject().sendMessage("MsgServiceInit","ControllServiceManage","",getStartupInfoParam());
    }

    //服务进程的启动信息，包在 ControlMsgParam 里
    public ControlMsgParam getStartupInfoParam() {
        // SoftInfo comes from getTool, not getModel.
        SoftInfo softInfo=(SoftInfo)Factoray.getInstance().getTool("SoftInfoTool");
        // Neither lookup result is checked. A null here or below makes the getter calls throw
        // NullPointerException, and a wrong type fails the cast.
        MediaInfoManage mediaInfoManage=(MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        StartupBasicInfo startupBasicInfo=new StartupBasicInfo();
        // Values are copied across under different names, e.g. getMediaAppId feeds SoftwareId and
        // getAppKey feeds MediaProductId.
        startupBasicInfo.setSoftwareId(mediaInfoManage.getMediaAppId());
        startupBasicInfo.setVersionId(mediaInfoManage.getMediaVersionId());
        startupBasicInfo.setChannelId(mediaInfoManage.getMediaChannelId());
        startupBasicInfo.setHostPackageName(mediaInfoManage.getPackageName());
        startupBasicInfo.setDeviceID(mediaInfoManage.getDeviceID());
        startupBasicInfo.setMediaKey(mediaInfoManage.getMediaKey());
        startupBasicInfo.setMediaProductId(mediaInfoManage.getAppKey());
        startupBasicInfo.setToken(mediaInfoManage.getToken());
        startupBasicInfo.setAppprogramState(mediaInfoManage.getAppprogramState());
        startupBasicInfo.setAuditState(mediaInfoManage.getAuditState());
        startupBasicInfo.setGameState(mediaInfoManage.getGameState());
        startupBasicInfo.setMediaCustomExtensionInfo(mediaInfoManage.getMediaCustomExtensionInfo());
        // The debug flag is the only value taken from SoftInfo.
        startupBasicInfo.setDebugVersion(softInfo.isDebugVersion());
        // Looked up by the literal "DeviceInfo" rather than an objKey constant, and supplies only
        // the IP.
        DeviceInfo deviceInfo=(DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");
        startupBasicInfo.setIp(deviceInfo.getIp());
        // StartupBasicInfo travels wrapped in a ControlMsgParam.
        controlMsgParam.setParam(startupBasicInfo);
        return controlMsgParam;
    }
}
