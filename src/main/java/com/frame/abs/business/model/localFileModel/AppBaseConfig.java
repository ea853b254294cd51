/*
 * Loads fixed app settings from the bundled asset appbaseconfig.json, once, while the object is
 * being built. readAsset opens the asset, readDataFromInputStream turns its bytes into one UTF-8
 * string, and initData parses that string and copies the first object of the array stored under
 * objKey into the fields through the setters. If the text comes back empty or any level of the
 * JSON path is missing, the fields keep their defaults: empty strings, and true for the three
 * flags. The setters change values in memory only, because nothing here writes back to the asset.
 */
package com.frame.abs.business.model.localFileModel;

import android.content.res.AssetManager;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

/*
  APP本地可配置基本信息 文件：assets/appbaseconfig.json
 */
public class AppBaseConfig extends BusinessModelBase {
    /**
     * Also the name of the JSON array that initData looks up in the asset, so renaming it changes
     * which entry is read.
     */
    public static final String objKey = "AppBaseConfig";

    protected String useAppId = "";// 使用的应用id
    protected String filingAddress = "";// 备案地址
    protected String filingCode = ""; // 备案编号

    protected String wxCustomerService = ""; // 微信客服
    protected String wxCustomerServiceStore = ""; // 商店微信客服

    protected String wxEnterpriseAccount = ""; // 微信企业账户

    protected String sdkMediaKey = ""; // 第三方媒体SDK秘钥
    protected String sdkProductId = ""; // 第三方广告产品标志

    protected String sdkAppSecret = "";//SDK启动须知参数

    protected String mediaAppId = ""; // 媒体应用编号
    protected String mediaVersionId = ""; // 媒体版本编号
    protected String mediaChannelId = ""; // 媒体渠道id

    protected String userAgreement = ""; // 用户协议Url
    protected String userAgreementStore = ""; // 商店用户协议Url
    protected String privacyAgreement = ""; // 隐私协议Url
    protected String privacyAgreementStore = ""; // 商店隐私协议Url

    /**
     * These three flags start as true and stay true only when no config object is found; otherwise
     * initData sets them from getBool.
     */
    protected boolean isOpenDebugServer = true; //是否开启Debug服务
    protected boolean isOpenAntiCheating = true; //是否开启防做弊
    protected boolean isStorePackage = true; // 是否商店包

    /**
     * Loading runs inside the constructor, so the getters return asset values right after
     * construction. EnvironmentTool must already hold an application context by then.
     */
    public AppBaseConfig() {
        super();
        // 初始化数据
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // readAsset returns the empty string when the asset can't be read, which stops the parse
        // chain below at its first check.
        String configStr = readAsset();
        if (!SystemTool.isEmpty(configStr)) {
            JsonTool jsonTool = new JsonTool();
            JSONObject rootJson = jsonTool.jsonToObject(configStr);
            if (null != rootJson) {
                // Only element 0 of the array is used and any later elements are ignored. For
                // example, [{"useAppId":"a"},{"useAppId":"b"}] gives useAppId "a".
                JSONArray _array = jsonTool.getArray(rootJson, objKey);
                if (null != _array) {
                    JSONObject objJson = jsonTool.getObj(_array, 0);
                    if (null != objJson) {
                        // Once the object is found, all nineteen fields are overwritten. A key
                        // missing from the file therefore takes whatever JsonTool returns for it
                        // instead of keeping the field default. Each JSON key has the same
                        // spelling as its field.
                        this.setUseAppId(jsonTool.getString(objJson, "useAppId"));
                        this.setWxCustomerServiceStore(jsonTool.getString(objJson, "wxCustomerServiceStore"));
                        this.setUserAgreement(jsonTool.getString(objJson, "userAgreement"));
                        this.setUserAgreementStore(jsonTool.getString(objJson, "userAgreementStore"));
                        this.setPrivacyAgreement(jsonTool.getString(objJson, "privacyAgreement"));
                        this.setPrivacyAgreementStore(jsonTool.getString(objJson, "privacyAgreementStore"));
                        this.setFilingAddress(jsonTool.getString(objJson, "filingAddress"));
                        this.setWxCustomerService(jsonTool.getString(objJson, "wxCustomerService"));
                        this.setWxEnterpriseAccount(jsonTool.getString(objJson, "wxEnterpriseAccount"));
                        this.setFilingCode(jsonTool.getString(objJson, "filingCode"));

                        this.setSdkMediaKey(jsonTool.getString(objJson, "sdkMediaKey"));
                        this.setSdkProductId(jsonTool.getString(objJson, "sdkProductId"));
                        this.setSdkAppSecret(jsonTool.getString(objJson, "sdkAppSecret"));

                        this.setMediaAppId(jsonTool.getString(objJson, "mediaAppId"));
                        this.setMediaVersionId(jsonTool.getString(objJson, "mediaVersionId"));
                        this.setMediaChannelId(jsonTool.getString(objJson, "mediaChannelId"));
                        // The three flags are read as booleans through getBool, not as strings, so
                        // their JSON keys keep the "is" prefix.
                        this.setOpenDebugServer(jsonTool.getBool(objJson, "isOpenDebugServer"));
                        this.setOpenAntiCheating(jsonTool.getBool(objJson, "isOpenAntiCheating"));
                        this.setStorePackage(jsonTool.getBool(objJson, "isStorePackage"));
                    }
                }
            }
        }
    }

    /**
     * 从assets读取数据
     */
    private String readAsset() {
        // Needs the application context from EnvironmentTool, because assets can only be reached
        // through a Context's AssetManager.
        AssetManager am = EnvironmentTool.getInstance()
                .getApplicationContext().getAssets();
        InputStream is = null;
        // When opening fails, the exception is only printed and is stays null. The null stream is
        // still passed to readDataFromInputStream.
        try {
            is = am.open("appbaseconfig.json");
        } catch (IOException e) {
            e.printStackTrace();
        }
        String str = readDataFromInputStream(is);
        // Closes the raw asset stream only if it was opened.
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * @return String
     * @description 从流里读取数据
     **/
    private String readDataFromInputStream(InputStream is) {
        // Wraps whatever stream it was given, which may be null when the asset failed to open.
        BufferedInputStream bis = new BufferedInputStream(is);
        String result = "";
        int readCount = 0;
        // Reads 64 bytes at a time and decodes the gathered bytes once at the end, so a character
        // split between two reads stays whole. A 200-byte file takes four reads: 64, 64, 64 and 8.
        byte[] bs = new byte[64];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The loop ends only when read reports end of stream (-1) or throws, and the catch below
        // turns a throw into -1.
        while (true) {
            try {
                readCount = bis.read(bs);
            } catch (IOException e) {
                e.printStackTrace();
                // 读取失败时结束读取
                readCount = -1;
            }
            if (readCount == -1) {
                break;
            }
            // Copies only the readCount bytes just read. Otherwise the tail of bs left over from
            // the previous read would be appended, for example 56 stale bytes after a final 8-byte
            // read.
            bytes.write(bs, 0, readCount);
        }
        try {
            // If decoding throws, result keeps its initial empty string, which initData then
            // treats as having no config.
            result = new String(bytes.toByteArray(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // Closing the buffered wrapper also closes the stream beneath it.
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * The getters and setters below read and write the in-memory fields only. Each value is filled
     * once, by initData.
     */
    public String getUseAppId() {
        return useAppId;
    }

    public void setUseAppId(String useAppId) {
        this.useAppId = useAppId;
    }

    public String getFilingAddress() {
        return filingAddress;
    }

    public void setFilingAddress(String filingAddress) {
        this.filingAddress = filingAddress;
    }

    public String getFilingCode() {
        return filingCode;
    }

    public void setFilingCode(String filingCode) {
        this.filingCode = filingCode;
    }

    public String getWxCustomerService() {
        return wxCustomerService;
    }

    public void setWxCustomerService(String wxCustomerService) {
        this.wxCustomerService = wxCustomerService;
    }

    public String getWxCustomerServiceStore() {
        return wxCustomerServiceStore;
    }

    public void setWxCustomerServiceStore(String wxCustomerServiceStore) {
        this.wxCustomerServiceStore = wxCustomerServiceStore;
    }

    public String getWxEnterpriseAccount() {
        return wxEnterpriseAccount;
    }

    public void setWxEnterpriseAccount(String wxEnterpriseAccount) {
        this.wxEnterpriseAccount = wxEnterpriseAccount;
    }

    public String getSdkMediaKey() {
        return sdkMediaKey;
    }

    public void setSdkMediaKey(String sdkMediaKey) {
        this.sdkMediaKey = sdkMediaKey;
    }

    public String getSdkProductId() {
        return sdkProductId;
    }

    public void setSdkProductId(String sdkProductId) {
        this.sdkProductId = sdkProductId;
    }

    public String getSdkAppSecret() {
        return sdkAppSecret;
    }

    public void setSdkAppSecret(String sdkAppSecret) {
        this.sdkAppSecret = sdkAppSecret;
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

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public String getUserAgreementStore() {
        return userAgreementStore;
    }

    public void setUserAgreementStore(String userAgreementStore) {
        this.userAgreementStore = userAgreementStore;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public String getPrivacyAgreementStore() {
        return privacyAgreementStore;
    }

    public void setPrivacyAgreementStore(String privacyAgreementStore) {
        this.privacyAgreementStore = privacyAgreementStore;
    }

    /**
     * Returns true when no config object was found, because of the field default.
     */
    public boolean isOpenDebugServer() {
        return isOpenDebugServer;
    }

    public void setOpenDebugServer(boolean openDebugServer) {
        isOpenDebugServer = openDebugServer;
    }

    public boolean isOpenAntiCheating() {
        return isOpenAntiCheating;
    }

    public void setOpenAntiCheating(boolean openAntiCheating) {
        isOpenAntiCheating = openAntiCheating;
    }

    public boolean isStorePackage() {
        return isStorePackage;
    }

    /**
     * Changes only the in-memory value, and a new AppBaseConfig reloads the flag from the asset.
     */
    public void setStorePackage(boolean storePackage) {
        isStorePackage = storePackage;
    }

}
