/*
 * Holds the current media, app, user and device identity, and reads the session token and currency
 * settings from the server's verification reply. The constructor sets the request keys and takes
 * the request host from SoftInfo. Other code reads userID from here: DayCanNotPlayTaskManage, for
 * example, does nothing while it is empty. The oaid and imei setters copy each value onto the
 * shared DeviceInfo model as well as storing it here.
 */
package com.seltarel.land.business.model.general.mediaInfo;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class MediaInfoManage extends BusinessModelBase {
    /**
     * Static, unlike the other fields, so setObjKey changes the key for every instance and for any
     * code that reads MediaInfoManage.objKey directly.
     */
    public static String objKey = "MediaInfo";

    //媒体Key
    protected String mediaKey = "";
    //应用Key
    protected String appKey = "";
    //应用Secret
    protected String secret = "";
    //用户ID
    protected String userID = "";
    //设备Id
    protected String deviceID = "";
    //媒体自定义扩展信息
    protected String mediaCustomExtensionInfo = "";
    //token
    protected String token = "";

    /**
     * Set from the server reply by jsonToObj, along with token and packageName. Both are kept as
     * strings, unparsed.
     */
    protected String virtualCurrencyName = "";
    protected String virtualCurrencyRatio = "";
    //包名
    protected String packageName = "";
    //审核状态
    protected String auditState = "1";
    //段子程序状态
    protected String appprogramState = "1";
    //小游戏状态
    protected String gameState = "1";
    /**
     * This field and the other identity fields that follow start as "" and change only through
     * their setters.
     */
    protected String mediaAppId = "";
    protected String mediaVersionId = "";
    protected String mediaChannelId = "";
    protected String sdkUserId = "";
    protected String oaid = "";
    protected String imei = "";
    /**
     * Taken from the factory once, when the object is built. setOaid and setImei write through to
     * it, so the device model sees the same values as this object.
     */
    protected DeviceInfo deviceInfo = (DeviceInfo)Factoray.getInstance().getModel("DeviceInfo");
    /**
     * Starts at 0 until setRegisterTime is called.
     */
    protected long registerTime = 0;
    protected String mainAppId = "";
    protected String mainVersionId = "";
    protected String mainChannelId = "";
    protected String useAppId = "";
    protected String userExtendAttr = "";

    /**
     * The message key and controller key are fixed. Unlike ImageOnlineUrl, the host comes from
     * SoftInfo's request domain with no fallback.
     */
    public MediaInfoManage() {
        serverRequestMsgKey = "mediaVerif";
        serverRequestObjKey = "BasicController";

        SoftInfo soft = (SoftInfo)Factoray.getInstance().getTool("SoftInfoTool");
        requestUrl = soft.getRequestDoMain();
    }

    /**
     * Only token, virtualCurrencyName, virtualCurrencyRatio and packageName are read from the
     * reply; the IDs, keys and state fields keep their values. An empty reply, an unparseable
     * reply or a missing returnData leaves all four fields as they were.
     */
    public void jsonToObj(String data) {
        if (SystemTool.isEmpty(data)) {
            return;
        }

        JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject obj = jsonTool.jsonToObject(data);
        if (obj == null) {
            return;
        }

        // returnData arrives as a string field holding JSON, so it is parsed again before the
        // fields are read.
        JSONObject returnData = jsonTool.jsonToObject(jsonTool.getString(obj, "returnData"));
        if (returnData == null) {
            return;
        }

        token = jsonTool.getString(returnData, "token");
        virtualCurrencyName = jsonTool.getString(returnData, "virtualCurrencyName");
        virtualCurrencyRatio = jsonTool.getString(returnData, "virtualCurrencyRatio");
        packageName = jsonTool.getString(returnData, "packageName");
    }

    public String getVirtualCurrencyName() {
        return virtualCurrencyName;
    }

    public void setVirtualCurrencyName(String virtualCurrencyName) {
        this.virtualCurrencyName = virtualCurrencyName;
    }

    public String getVirtualCurrencyRatio() {
        return virtualCurrencyRatio;
    }

    public void setVirtualCurrencyRatio(String virtualCurrencyRatio) {
        this.virtualCurrencyRatio = virtualCurrencyRatio;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public void setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
    }

    @Override
    public String getObjKey() {
        return objKey;
    }

    @Override
    public void setObjKey(String objKey) {
        // Writes the static field, not a per-instance copy.
        MediaInfoManage.objKey = objKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    /**
     * An empty value here turns off the per-user records of tasks that can't be played.
     */
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMediaCustomExtensionInfo() {
        return mediaCustomExtensionInfo;
    }

    public void setMediaCustomExtensionInfo(String mediaCustomExtensionInfo) {
        this.mediaCustomExtensionInfo = mediaCustomExtensionInfo;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * auditState, appprogramState and gameState all start as "1" and change only through their
     * setters.
     */
    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getAppprogramState() {
        return appprogramState;
    }

    public void setAppprogramState(String appprogramState) {
        this.appprogramState = appprogramState;
    }

    public String getGameState() {
        return gameState;
    }

    public void setGameState(String gameState) {
        this.gameState = gameState;
    }

    public String getMediaAppId() {
        return mediaAppId;
    }

    public void setMediaAppId(String mediaAppId) {
        this.mediaAppId = mediaAppId;
    }

    public String getMediaVersionId() {
        return mediaVersionId;
    }

    public void setMediaVersionId(String mediaVersionId) {
        this.mediaVersionId = mediaVersionId;
    }

    public String getMediaChannelId() {
        return mediaChannelId;
    }

    public void setMediaChannelId(String mediaChannelId) {
        this.mediaChannelId = mediaChannelId;
    }

    public String getSdkUserId() {
        return sdkUserId;
    }

    public void setSdkUserId(String sdkUserId) {
        this.sdkUserId = sdkUserId;
    }

    public String getOaid() {
        return oaid;
    }

    /**
     * Updates DeviceInfo first, then the copy held here.
     */
    public void setOaid(String oaid) {
        deviceInfo.setOaid(oaid);
        this.oaid = oaid;
    }

    public String getImei() {
        return imei;
    }

    /**
     * Updates DeviceInfo first, then the copy held here, as setOaid does.
     */
    public void setImei(String imei) {
        deviceInfo.setImei(imei);
        this.imei = imei;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public String getMainAppId() {
        return mainAppId;
    }

    public void setMainAppId(String mainAppId) {
        this.mainAppId = mainAppId;
    }

    public String getMainVersionId() {
        return mainVersionId;
    }

    public void setMainVersionId(String mainVersionId) {
        this.mainVersionId = mainVersionId;
    }

    public String getMainChannelId() {
        return mainChannelId;
    }

    public void setMainChannelId(String mainChannelId) {
        this.mainChannelId = mainChannelId;
    }

    public String getUseAppId() {
        return useAppId;
    }

    public void setUseAppId(String useAppId) {
        this.useAppId = useAppId;
    }

    public String getUserExtendAttr() {
        return userExtendAttr;
    }

    public void setUserExtendAttr(String userExtendAttr) {
        this.userExtendAttr = userExtendAttr;
    }
}
