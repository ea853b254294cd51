/*
 * Boots the framework from an AppParam. start first copies the context, activity, class and OAID
 * into the shared EnvironmentTool, SoftInfo, UIManager, SystemTool and DeviceInfo objects. init
 * then reads them back to report an anonymous open, start the SDK through PlanetLandTool and fill
 * the media info model. Every collaborator is fetched by key from the Factoray singleton, so its
 * state is shared with the rest of the app. The last step posts StartModuleExecuteMsg, which hands
 * control to whatever module answers that message.
 */
package com.frame.abs;

import android.app.Application;
import android.widget.Toast;

import com.frame.abs.business.BussinessObjKey;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.business.model.DeviceInfo;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;

import org.json.JSONObject;

public class MainEnter {
    //初始化参数
    public void start(AppParam appParam) {
        // initParam must run first: getApplication dereferences the activity that initParam stores
        // in EnvironmentTool, and getOaid reads the OAID it writes into DeviceInfo.
        initParam(appParam);
        init();
    }

    //发送消息
    public void sendMsg(String msgKey, String msgTag, String objKey, Object msgContent) {
        // Passes the message straight to the shared message object, so callers outside the
        // framework can post the same four fields it uses internally.
        Factoray.getInstance().getMsgObject().sendMessage(msgKey, msgTag, objKey, msgContent);
    }

    //初始化
    private void init() {
        //统计无用户登录的业务行为
        sendActionStatisticsMsg();

        // The Toast appears only when the flag set through AppParam.setOpenLog is on, and it uses
        // the context stored by initParam.
        if (SystemTool.isIsOpenLog()) {
            Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), "开始加载Jar包", Toast.LENGTH_SHORT).show();
        }
        //初始化主包里面的东西,包括（核心中心sdk,工具，模型）
        startInit(getApplication(),getOaid(), getImei(), getMediaAdditionalInfo());

        //根据系统消息发送模块寻址消息
        Factoray.getInstance().getMsgObject().sendMessage("StartModuleExecuteMsg", "", "", "");
    }

    //外部使用，初始化主包中 在其他应用中具体初始化核心api sdk 由用户自行使用实现
    protected void startInit(Application application, String oaid, String imei, String mediaCustomExtensionInfo) {
        // The app id and the anti-cheating switch come from AppBaseConfig, so the SDK starts with
        // the same app id that initParam copied into SoftInfo.
        AppBaseConfig appBaseConfig = ((AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig"));//读取此应用的配置
        PlanetLandTool planetLandTool = (PlanetLandTool) Factoray.getInstance().getTool("PlanetLandTool");
        planetLandTool.initSDK(application, oaid, imei, mediaCustomExtensionInfo,appBaseConfig.isOpenAntiCheating(),appBaseConfig.getUseAppId());

        AppModifyFile appModifyFile = (AppModifyFile) Factoray.getInstance().getTool(BussinessObjKey.APP_MODIFY_FILE);//此包所属的媒体信息来源（渠道）
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool(BussinessObjKey.SOFT_INFO);
        // This model comes from the com.seltarel.land Factoray, not the com.frame.abs one used
        // everywhere else here.
        MediaInfoManage mediaInfo = (MediaInfoManage) com.seltarel.land.frame.base.Factoray.getInstance().getModel(MediaInfoManage.objKey);
        // The main app, version and channel ids written here are the same three values that
        // getMediaAdditionalInfo serialized for initSDK, now stored in the other factory's model.
        mediaInfo.setMainAppId(softInfo.getSoftId());
        mediaInfo.setMainVersionId(softInfo.getVersionId());
        mediaInfo.setMainChannelId(appModifyFile.getChannel());
        mediaInfo.setUseAppId(appBaseConfig.getUseAppId());
    }

    //内部使用，初始化初始参数(MainActivity进来)
    private boolean initParam(AppParam appParam) {
        //环境变量初始化
        EnvironmentTool environment = (EnvironmentTool) Factoray.getInstance().getTool(FrameKeyDefine.EnvironmentUtil);
        environment.setApplicationContext(appParam.getContent());
        environment.setActivity(appParam.getActivity());
        //设置appID
        AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool(BussinessObjKey.SOFT_INFO);
        // Copies the configured app id into SoftInfo so that SoftInfo and AppBaseConfig hold the
        // same id.
        softInfo.setUseAppId(appBaseConfig.getUseAppId());

        //界面UI初始化
        UIManager uiManager = ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager));
        uiManager.setMainActivity(appParam.getActivity());
        environment.setClassName(appParam.getClassName());

        // The OAID is stored twice, in SystemTool and in DeviceInfo; getOaid later reads the
        // DeviceInfo copy.
        SystemTool.setOaid(appParam.getOaid());
        DeviceInfo deviceInfo = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");
        deviceInfo.setOaid(appParam.getOaid());
        return true;
    }

    //获取app
    protected Application getApplication() {
        // Takes the Application from the activity stored by initParam, so this needs start to have
        // stored an activity first.
        return EnvironmentTool.getInstance().getActivity().getApplication();
    }

    //获取IMEI
    protected String getImei() {
        DeviceInfo deviceInfo = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");
        return deviceInfo.getImei();
    }

    //获取oaid
    protected String getOaid() {
        DeviceInfo deviceInfo = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");
        return deviceInfo.getOaid();
    }

    //获取自定义参数 appid,verid,channelid
    protected String getMediaAdditionalInfo() {
        SoftInfo softInfo = ((SoftInfo) Factoray.getInstance().getTool(BussinessObjKey.SOFT_INFO));
        AppModifyFile appModifyFile = ((AppModifyFile) Factoray.getInstance().getTool(BussinessObjKey.APP_MODIFY_FILE));
        JsonTool jsonUtil = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        // Builds a flat object such as {"appId":…, "versionId":…, "channelId":…}. If put throws,
        // the exception is dropped and any keys already added are still returned as a string.
        JSONObject json = new JSONObject();
        try {
            json.put("appId", softInfo.getSoftId());
            json.put("versionId", softInfo.getVersionId());
            json.put("channelId", appModifyFile.getChannel());
        } catch (Exception e) {

        }
        return jsonUtil.objectToString(json);
    }

    protected void sendActionStatisticsMsg() {//无用户登录数据统计
        PersonInfoRecord person = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        // The open is reported only when no login token is stored; a start with a token sends
        // nothing.
        if (SystemTool.isEmpty(person.getLoginToken())) {
            SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool(BussinessObjKey.SOFT_INFO);
            DataSyncTool sync = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
            // Chains one upload through DataSyncTool. It is tagged sendActionStatisticsMsg,
            // carries behaviorType=noUserOpen, goes to
            // PlatformPushController.sendPlatformPushBehavior at SoftInfo's second request domain,
            // and is started only by the final startSync.
            sync.init()
                    .setSyncIdCard("sendActionStatisticsMsg")
                    .addParameter("behaviorType", "noUserOpen") //用户打开方式
                    .setCustomSyncUrl(softInfo.getRequestDoMain2())
                    .setSyncInfo("PlatformPushController", "sendPlatformPushBehavior")
                    .setSyncType("upload")
                    .startSync();
        }
    }
}
