package com.seltarel.land.business.controller.agreement;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.model.OwnEquipmentNo;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.NetworkUtils;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.AesTool;
import com.seltarel.land.frame.iteration.tools.Base64ToolByte;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.MacUtil;
import com.seltarel.land.frame.iteration.tools.Md5ToolByte;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class RequestAgreement extends AgreementBase {
    protected final MediaInfoManage mediaInfoManage;
    private final SoftInfo softInfo;
    private String serverMsgKey;
    private String serverObjKey;
    private String loginTime;
    private String agreementJson;

    public RequestAgreement() {
        softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");
        mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
    }

    public void objToJson() {
        JSONObject newObj = new JSONObject();
        try {
            DeviceInfo deviceInfo = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");
            newObj.put("msgkey", getServerMsgKey());
            newObj.put("objkey", getServerObjKey());
            newObj.put("content", infoContentObj.getJsonObj());
            newObj.put("reqVersion", mediaInfoManage.getMediaVersionId());
            newObj.put("loginTime", SystemTool.currentTimeMillis() / 1000);

            newObj.put("appId", mediaInfoManage.getMediaAppId());
            newObj.put("channelId", mediaInfoManage.getMediaChannelId());
            newObj.put("token", mediaInfoManage.getToken());
            newObj.put("uid", mediaInfoManage.getUserID());

            if (SystemTool.isEmpty(deviceInfo.getImei())) {
                newObj.put("imei", deviceInfo.getOaid());
            } else {
                newObj.put("imei", deviceInfo.getImei());
            }

            OwnEquipmentNo ownEquipmentNo = (OwnEquipmentNo) Factoray.getInstance().getModel("OwnEquipmentNo");
            newObj.put("softSeries", ownEquipmentNo.getOwnEquipmentNo());

            newObj.put("imeiOne", SystemTool.getIMEI(EnvironmentTool.getInstance().getApplicationContext(), 0));
            newObj.put("imeiTwo", SystemTool.getIMEI(EnvironmentTool.getInstance().getApplicationContext(), 1));

            newObj.put("deviceId", SystemTool.getDeviceId());
            newObj.put("sysVer", SystemTool.getSystemVersion());
            newObj.put("sysVersion", SystemTool.SystemVersion());

            newObj.put("ip", deviceInfo.getIp());
            newObj.put("sysInfo", "2");

            newObj.put("androidId", SystemTool.getAndoridID());
            newObj.put("mac", MacUtil.getMac(EnvironmentTool.getInstance().getApplicationContext()));

            newObj.put("jarVersion", "v25");
            newObj.put("oaid", deviceInfo.getOaid());

            newObj.put("useAppId", softInfo.getUseAppId());
            newObj.put("networkType", NetworkUtils.getConnectedNetworkType(EnvironmentTool.getInstance().getApplicationContext()));
            newObj.put("scrWidth", EnvironmentTool.getInstance().getScreenWidth());
            newObj.put("scrHeight", EnvironmentTool.getInstance().getScreenHeight());
            newObj.put("degreeOfLong", deviceInfo.getLongitude());
            newObj.put("dimension", deviceInfo.getLatitude());

            newObj.put("userExtendAttr", mediaInfoManage.getUserExtendAttr());
            newObj.put("model", SystemTool.getSystemModel());
            newObj.put("vendor", SystemTool.getDeviceBrand());

            WifiManager wifiManager = (WifiManager) EnvironmentTool.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String ssid = wifiInfo.getSSID();
            ssid = ssid.replace("\"", "").replace("<", "").replace(">", "");
            newObj.put("wifiName", ssid);

        } catch (Exception e) {
            e.printStackTrace();
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("RequestAgreement.objToJson异常");
            tipsManage.setSureText("立即反馈");
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
        }

        byte[] aesCodeByte = aesEncode(new JsonTool().objectToString(newObj));
        String md5Code = md5Encode(aesCodeByte);
        byte[] base64Code = base64Encode(aesCodeByte, md5Code);

        agreementJson = new String(base64Code);
    }

    private byte[] aesEncode(String content) {
        AesTool aesUtil = (AesTool) Factoray.getInstance().getTool(FrameKeyDefine.AesUtil);
        aesUtil.setVector("8298174980284712");
        aesUtil.setSecretKey("AES_SECRET_KEY16");
        aesUtil.setPlainText(content);
        aesUtil.encryption();

        return aesUtil.getCipherText();
    }

    private String md5Encode(byte[] content) {
        Md5ToolByte md5Util = (Md5ToolByte) Factoray.getInstance().getTool(FrameKeyDefine.Md5UtilByte);
        byte[] tempByte = "MD5_SALT_PLACEHOLDER".getBytes();
        byte[] byte_3 = new byte[("MD5_SALT_PLACEHOLDER".getBytes().length + content.length)];
        System.arraycopy(content, 0, byte_3, 0, content.length);
        System.arraycopy(tempByte, 0, byte_3, content.length, "MD5_SALT_PLACEHOLDER".getBytes().length);

        md5Util.setPlainText(byte_3);
        md5Util.encryption();

        return md5Util.getCipherText();
    }

    private byte[] base64Encode(byte[] content, String key) {
        Base64ToolByte base64Util = (Base64ToolByte) Factoray.getInstance().getTool(FrameKeyDefine.Base64UtilByte);
        byte[] byte_1 = new byte[(key.getBytes().length + content.length)];
        System.arraycopy(content, 0, byte_1, 0, content.length);
        System.arraycopy(key.getBytes(), 0, byte_1, content.length, key.getBytes().length);

        base64Util.setPlainText(byte_1);
        base64Util.encryption();

        return base64Util.getCipherText();
    }

    public void setServerMsgKey(String serverMsgKey) {
        this.serverMsgKey = serverMsgKey;
    }

    public void setServerObjKey(String serverObjKey) {
        this.serverObjKey = serverObjKey;
    }

    public String getServerMsgKey() {
        return serverMsgKey;
    }

    public String getServerObjKey() {
        return serverObjKey;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getAgreementJson() {
        return agreementJson;
    }
}
