/*
 * Models the package distribution data fetched by the getWrapData request to PackageDataController
 * on SoftInfo's second request domain. jsonToObject copies the version type, channel, media and
 * SDK ids, and an interval from the reply's returnData. When the server value is empty, the
 * channel getter falls back to AppModifyFile and the media and SDK getters fall back to
 * AppBaseConfig. Both of these objects are obtained from Factoray in the constructor.
 */
package com.frame.abs.business.model;

import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 包分发数据
 */
public class PackageInfo extends BusinessModelBase {

    public static final String  objKey = "PackageInfo";


    /*************临时变量信息*******************/
    protected String versionType =PackageInfo.VersionType.ORDINARY;//版本类型
    protected String channel ="";//渠道
    //appid信息
    protected String mediaKey = "";
    protected String mediaProductId = "";
    // 其他媒体平台参数
    protected String sdkAppId = "";
    // sdk媒体版本id
    protected String sdkVersionId = "";
    // sdk媒体渠道id
    protected String sdkChannelId = "";

    /**
     * Holds the interval read from the reply; it stays 0 until jsonToObject parses a returnData
     * object.
     */
    protected long intervalTime = 0;

    protected AppBaseConfig appBaseConfig; //应用基础配置
    protected AppModifyFile appModifyFile;  // 修改的配置文件


    /**
     * The config objects are captured once here, and the fallback getters read them later.
     */
    public PackageInfo(){
        appBaseConfig = (AppBaseConfig)Factoray.getInstance().getModel("AppBaseConfig");
        appModifyFile = (AppModifyFile)Factoray.getInstance().getTool("AppModifyFile");
        serverRequestObjKey = "PackageDataController";
        serverRequestMsgKey = "getWrapData";
        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain2();
    }

    @Override
    public void jsonToObject(String json) {
        JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(JsonTool.objKey);
        JSONObject jsonObject = jsonTool.jsonToObject(json);
        String json1 = jsonTool.getString(jsonObject, "returnData");
        JSONObject jsonObject1 = jsonTool.jsonToObject(json1);
        // Without a returnData object every field keeps its previous value, including the ORDINARY
        // default for versionType.
        if(jsonObject1!=null){
            versionType = jsonTool.getString(jsonObject1,"versionType");
            channel = jsonTool.getString(jsonObject1,"channelId");
            mediaKey = jsonTool.getString(jsonObject1,"mediaKey");
            mediaProductId = jsonTool.getString(jsonObject1,"mediaProductId");
            sdkAppId = jsonTool.getString(jsonObject1,"sdkAppId");
            sdkVersionId = jsonTool.getString(jsonObject1,"sdkVersionId");
            sdkChannelId = jsonTool.getString(jsonObject1,"sdkChannelId");
            intervalTime = jsonTool.getLong(jsonObject1,"intervalTime");
            // A business version ignores the server's intervalTime and gets 2592000. For example,
            // versionType "business" with intervalTime 600 ends with 2592000, while "ordinary"
            // keeps 600.
            if(versionType.equals(VersionType.BUSINESS)){
                intervalTime = 2592000;//30天（30*24*60*60）
            }
        }


    }
    /******************  get set  **********************/
    public String getVersionType() {
        return versionType;
    }
    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    public String getChannel() {
        // A channel that is empty, whether from the server or because no reply was parsed, gives
        // AppModifyFile's channel; otherwise the parsed value is returned.
        return SystemTool.isEmpty(channel)?appModifyFile.getChannel():channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getMediaKey() {
        // Uses the same fallback rule as the channel, here falling back to AppBaseConfig's SDK
        // media key.
        return SystemTool.isEmpty(mediaKey)?appBaseConfig.getSdkMediaKey():mediaKey;
    }

    public void setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
    }

    public String getMediaProductId() {
        return SystemTool.isEmpty(mediaProductId)?appBaseConfig.getSdkProductId():mediaProductId;
    }

    public void setMediaProductId(String mediaProductId) {
        this.mediaProductId = mediaProductId;
    }

    public String getSdkAppId() {
        return SystemTool.isEmpty(sdkAppId)?appBaseConfig.getMediaAppId():sdkAppId;
    }

    public void setSdkAppId(String sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public String getSdkVersionId() {
        return SystemTool.isEmpty(sdkVersionId)?appBaseConfig.getMediaVersionId():sdkVersionId;
    }

    public void setSdkVersionId(String sdkVersionId) {
        this.sdkVersionId = sdkVersionId;
    }

    public String getSdkChannelId() {
        return SystemTool.isEmpty(sdkChannelId)?appBaseConfig.getMediaChannelId():sdkChannelId;
    }

    public void setSdkChannelId(String sdkChannelId) {
        this.sdkChannelId = sdkChannelId;
    }

    /**
     * Returns the parsed or forced interval with no fallback, so the result is 0 before any
     * successful parse.
     */
    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    /**
     * Holds the string constants compared against the versionType value from the reply; only
     * BUSINESS changes behavior in jsonToObject.
     */
    public static class VersionType {
        /** 普通版本*/
        public static final String ORDINARY = "ordinary";
        /** 商务版本**/
        public static final String BUSINESS = "business";
    }
}
