/*
 * Holds update settings for a jar package, an image package, a UI description package, a start UI
 * package and an apk, and moves them between server JSON and fields. jsonToObj fills the fields
 * from the first "VersionDescription" entry inside the first "update_manager" entry. It then
 * rebuilds the four package download URLs from a SoftInfo, the AppModifyFile.txt model's channel
 * and each package's fixed path and file name. objToJson writes the fields back out as one flat
 * JSON object, so download URLs are only composed once jsonToObj has succeeded.
 */
package com.frame.appTest.business.tool.resversion;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.base.ToolsObjectBase;
import com.frame.appTest.frame.iteration.tools.JsonTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.mode.softInfo.AppModifyFile;
import com.frame.appTest.mode.softInfo.SoftInfo;

import org.json.JSONObject;

/**
 * 版本更新相关配置，下载地址由域名、固定下载路径、软件信息和AppModifyFile.txt中的渠道拼接而成
 */
public class ServerVersionConfig extends ToolsObjectBase {
    private String jarVersion;// jar包版本
    private String jarDownloadUrl;// jar包下载路径,需要根据下载的产品拼串，程序自己拼
    /**
     * Path segment placed straight after "domain/" in the composed jar URL; no separator is added
     * before the product name, so any slash between them must be part of this value.
     */
    private String jarFixedDownloadurl;
    private String jarDownloadFileName;// jar包下载后的文件名字
    private String jarCompressFileName;// 需要解压的压缩文件名
    private String jarApplicationName;// 执行的jar包的名字
    private String uiImageVersion;// 图片包版本
    private String uiImageDownloadUrl;// 图片包下载
    /**
     * Same role as jarFixedDownloadurl for the image package URL; no slash is inserted after it.
     */
    private String uiImageFixDownloadUrl;
    private String uiImageDownloadFileName;// 图片包下载后的文件名字
    private String uiDescriptionVersion;// 起动ui描述包版本
    private String uiDescriptionDowloadUrl;// 起动ui
    /**
     * Same role for the UI description package URL; no slash is inserted after it.
     */
    private String uiDescriptionFixDowloadUrl;
    private String uiDescriptionDowloadFileName;// 起动ui
    private String uiDescriptionCompressFileName;// 描述包需要解压的压缩文件名
    private String uiDescriptionApplicationName;// 要运行的启动ui，
    private String uiStartUIVersion;// 起动ui包版本
    private String uiStartUIDowloadUrl;// 起动ui
    /**
     * Fixed path for the start UI URL; unlike the other three fixed paths, jsonToObj adds a "/"
     * after this one.
     */
    private String uiStartUIFixDowloadUrl;
    private String uiStartUIDowloadFileName;// 起动ui
    private String uiStartUICompressFileName;// 起动ui包需要解压的压缩文件名
    private String uiStartUIApplicationName;// 要运行的启动ui，
    private String apkVersion;// 版本号
    private String updateContent;// 更新内容
    private String downloadUrl;// apk下载地址
    /**
     * Filled through JsonTool.getBool from the "isMustUpdate" key and written back out under the
     * same key.
     */
    private boolean isMustUpdate;// 是否强制更新
    /**
     * The two md5 values and the website are read through JsonTool.getString and written under
     * snake_case keys ("apk_md5", "jar_md5", "office_website"), unlike the other fields.
     */
    protected String apkMd5;
    protected String jarMd5;
    protected String officeWebsite;

    /**
     * Builds a flat object holding all 29 fields; the output is not wrapped in the update_manager
     * / VersionDescription arrays that jsonToObj reads. Any exception prints the stack trace and
     * yields an empty string, not null.
     */
    public String objToJson() {
        // org.json drops a key when it is put with a null value, so fields never set are left out
        // of the output rather than written as null.
        JSONObject obj = new JSONObject();
        JsonTool json = new JsonTool();
        try {
            obj.put("jarVersion", getJarVersion());
            obj.put("jarDownloadUrl", getJarDownloadUrl());
            obj.put("jarFixedDownloadurl", getJarFixedDownloadurl());
            obj.put("jarDownloadFileName", getJarDownloadFileName());
            obj.put("uiImageVersion", getUiImageVersion());
            obj.put("uiImageDownloadUrl", getUiImageDownloadUrl());
            obj.put("uiImageFixDownloadUrl", getUiImageFixDownloadUrl());
            obj.put("uiImageDownloadFileName", getUiImageDownloadFileName());
            obj.put("uiDescriptionVersion", getUiDescriptionVersion());
            obj.put("uiDescriptionDowloadUrl", getUiDescriptionDowloadUrl());
            obj.put("uiDescriptionFixDowloadUrl",
                    getUiDescriptionFixDowloadUrl());
            obj.put("uiDescriptionDowloadFileName",
                    getUiDescriptionDowloadFileName());
            obj.put("jarCompressFileName", getJarCompressFileName());
            obj.put("jarApplicationName", getJarApplicationName());
            obj.put("uiDescriptionCompressFileName",
                    getUiDescriptionCompressFileName());
            obj.put("uiDescriptionApplicationName",
                    getUiDescriptionApplicationName());
            obj.put("uiStartUIVersion", getUiStartUIVersion());
            obj.put("uiStartUIDowloadUrl", getUiStartUIDowloadUrl());
            obj.put("uiStartUIFixDowloadUrl", getUiStartUIFixDowloadUrl());
            obj.put("uiStartUIDowloadFileName", getUiStartUIDowloadFileName());
            obj.put("uiStartUICompressFileName",
                    getUiStartUICompressFileName());
            obj.put("uiStartUIApplicationName", getUiStartUIApplicationName());
            obj.put("apkVersion", getApkVersion());
            obj.put("updateContent", getUpdateContent());
            obj.put("downloadUrl", getDownloadUrl());
            obj.put("isMustUpdate", isMustUpdate());
            obj.put("jar_md5", getJarMd5());
            obj.put("apk_md5", getApkMd5());
            obj.put("office_website", getOfficeWebsite());
            return json.objectToString(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns false for null or empty input or for any exception. Fields assigned before the
     * exception keep their new values, so a false result can leave the object partly updated.
     * Returns true only after all four download URLs have been composed.
     */
    public boolean jsonToObj(String jsonString) {
        if (jsonString == null || jsonString.isEmpty()) {
            return false;
        }
        try {
            JsonTool jsonTool = new JsonTool();
            // 获取更新信息
            JSONObject object = jsonTool.getObj(jsonTool.getArray(
                    jsonTool.jsonToObject(jsonString), "update_manager"), 0);
            // 获取版本说明
            object = jsonTool.getObj(jsonTool.getArray(object,
                    "VersionDescription"), 0);
            // JSONObject.getString throws when a key is missing, so each key read this way is
            // required; a missing one jumps to the outer catch and makes the method return false.
            setJarVersion(object.getString("jarVersion"));
            setJarFixedDownloadurl(object.getString("jarFixedDownloadurl"));
            setJarDownloadFileName(object.getString("jarDownloadFileName"));
            setUiImageVersion(object.getString("uiImageVersion"));
            setUiImageFixDownloadUrl(object.getString("uiImageFixDownloadUrl"));
            setUiImageDownloadFileName(object
                    .getString("uiImageDownloadFileName"));
            setUiDescriptionVersion(object.getString("uiDescriptionVersion"));
            setUiDescriptionFixDowloadUrl(object
                    .getString("uiDescriptionFixDowloadUrl"));
            setUiDescriptionDowloadFileName(object
                    .getString("uiDescriptionDowloadFileName"));
            setJarCompressFileName(object.getString("jarCompressFileName"));
            setJarApplicationName(object.getString("jarApplicationName"));
            setUiDescriptionCompressFileName(object
                    .getString("uiDescriptionCompressFileName"));
            setUiDescriptionApplicationName(object
                    .getString("uiDescriptionApplicationName"));
            setUiStartUIVersion(object.getString("uiStartUIVersion"));
            // "uiStartUIDowloadUrl" is optional: its own catch turns a missing key into an empty
            // string, and the method carries on.
            try {
                setUiStartUIDowloadUrl(object.getString("uiStartUIDowloadUrl"));
                // Logs the URL just read at warn level, each time a start UI URL is present.
                SystemTool.LogWarn("jjkkkkkkkkkkkk   uiStartUIDowloadUrl = "
                        + uiStartUIDowloadUrl);
            } catch (Exception e) {
                setUiStartUIDowloadUrl("");
            }
            setUiStartUIFixDowloadUrl(object.getString("uiStartUIFixDowloadUrl"));
            setUiStartUIDowloadFileName(object
                    .getString("uiStartUIDowloadFileName"));
            setUiStartUICompressFileName(object
                    .getString("uiStartUICompressFileName"));
            setUiStartUIApplicationName(object
                    .getString("uiStartUIApplicationName"));
            // These keys go through JsonTool.getString instead of JSONObject.getString, so how a
            // missing key is handled is up to JsonTool.
            setApkMd5(jsonTool.getString(object, "apk_md5"));
            setJarMd5(jsonTool.getString(object, "jar_md5"));
            setOfficeWebsite(jsonTool.getString(object, "office_website"));
            // The three direct URLs are optional and default to empty. If the method reaches its
            // end, they are replaced by the composed URLs below, so the values read here only last
            // when a later step throws.
            if (object.has("jarDownloadUrl")) {
                setJarDownloadUrl(object.getString("jarDownloadUrl"));
            } else {
                setJarDownloadUrl("");
            }
            if (object.has("uiImageDownloadUrl")) {
                setUiImageDownloadUrl(object.getString("uiImageDownloadUrl"));
            } else {
                setUiImageDownloadUrl("");
            }
            if (object.has("uiDescriptionDowloadUrl")) {
                setUiDescriptionDowloadUrl(object
                        .getString("uiDescriptionDowloadUrl"));
            } else {
                setUiDescriptionDowloadUrl("");
            }
            setApkVersion(jsonTool.getString(object, "apkVersion"));
            setUpdateContent(jsonTool.getString(object, "updateContent"));
            setDownloadUrl(jsonTool.getString(object, "downloadUrl"));
            // Reading the must-update flag finishes the plain field copies; the steps below
            // overwrite URL fields that were already set above.
            setMustUpdate(jsonTool.getBool(object, "isMustUpdate"));

            // 根据软件信息和渠道拼接下载地址
            SoftInfo softInfo = new SoftInfo();
            // The model is looked up by the name "AppModifyFile.txt" and cast. A null result or a
            // different type throws, and the outer catch returns false.
            AppModifyFile appModFile = (AppModifyFile) Factoray
                    .getInstance().getModel("AppModifyFile.txt");
            // Product id, version id and domain all come from a fresh SoftInfo, while the channel
            // comes from the AppModifyFile model.
            String productName = softInfo.getSoftId();
            String version = softInfo.getVersionId();
            String channel = appModFile.getChannel();
            String domainName = softInfo.getDoMain();
            // Shape is domain + "/" + fixed path + product + "/" + version + "/" + channel + "/" +
            // file name. Example: domain "D", fixed "res/", product "P", version "2", channel "C",
            // file "a.jar" gives "D/res/P/2/C/a.jar".
            setJarDownloadUrl(domainName + "/" + jarFixedDownloadurl
                    + productName + "/" + version + "/" + channel + "/" +
                    jarDownloadFileName);
            // Same shape as the jar URL, built from the image fixed path and image file name.
            setUiImageDownloadUrl(domainName + "/" + uiImageFixDownloadUrl
                    + productName + "/" + version + "/" + channel + "/" +
                    uiImageDownloadFileName);
            // Same shape again, built from the description fixed path and description file name.
            setUiDescriptionDowloadUrl(domainName + "/" +
                    uiDescriptionFixDowloadUrl + productName + "/" + version +
                    "/" + channel + "/" + uiDescriptionDowloadFileName);
            // Unlike the three URLs above, a "/" follows the fixed path. With fixed "ui", product
            // "P", version "2", channel "C" and file "s.zip" this gives "D/ui/P/2/C/s.zip", while
            // a fixed path "ui/" would give "D/ui//P/…".
            setUiStartUIDowloadUrl(domainName + "/" +
                    uiStartUIFixDowloadUrl + "/" + productName + "/" + version
                    + "/" + channel + "/" + uiStartUIDowloadFileName);
        } catch (Exception e) {
            // Any failure in parsing, a missing required key or the model lookup ends here, and
            // the method returns false.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public String getOfficeWebsite() {
        return officeWebsite;
    }

    public void setOfficeWebsite(String officeWebsite) {
        this.officeWebsite = officeWebsite;
    }

    public void setJarMd5(String jarMd5) {
        // Logs the jar md5 at warn level on every call, including the call made from jsonToObj.
        SystemTool.LogWarn("sssseppp  jar =" + jarMd5);
        this.jarMd5 = jarMd5;
    }

    public void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }

    public String getJarMd5() {
        return jarMd5;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public String getJarVersion() {
        return jarVersion;
    }

    public String getJarDownloadUrl() {
        return jarDownloadUrl;
    }

    public String getJarFixedDownloadurl() {
        return jarFixedDownloadurl;
    }

    public String getJarDownloadFileName() {
        return jarDownloadFileName;
    }

    public String getUiImageVersion() {
        return uiImageVersion;
    }

    public String getUiImageDownloadUrl() {
        return uiImageDownloadUrl;
    }

    public String getUiImageFixDownloadUrl() {
        return uiImageFixDownloadUrl;
    }

    public String getUiImageDownloadFileName() {
        return uiImageDownloadFileName;
    }

    public String getUiDescriptionVersion() {
        return uiDescriptionVersion;
    }

    public String getUiDescriptionDowloadUrl() {
        return uiDescriptionDowloadUrl;
    }

    public String getUiDescriptionFixDowloadUrl() {
        return uiDescriptionFixDowloadUrl;
    }

    public String getUiDescriptionDowloadFileName() {
        return uiDescriptionDowloadFileName;
    }

    public String getJarCompressFileName() {
        return jarCompressFileName;
    }

    public String getJarApplicationName() {
        return jarApplicationName;
    }

    public String getUiDescriptionCompressFileName() {
        return uiDescriptionCompressFileName;
    }

    public String getUiDescriptionApplicationName() {
        return uiDescriptionApplicationName;
    }

    public String getUiStartUIDowloadUrl() {
        return uiStartUIDowloadUrl;
    }

    public String getUiStartUIFixDowloadUrl() {
        return uiStartUIFixDowloadUrl;
    }

    public String getUiStartUIDowloadFileName() {
        return uiStartUIDowloadFileName;
    }

    public String getUiStartUICompressFileName() {
        return uiStartUICompressFileName;
    }

    public String getUiStartUIApplicationName() {
        return uiStartUIApplicationName;
    }

    public String getUiStartUIVersion() {
        return uiStartUIVersion;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isMustUpdate() {
        return isMustUpdate;
    }

    public void setJarVersion(String jarVersion) {
        this.jarVersion = jarVersion;
    }

    /**
     * jsonToObj sets this twice: first from the optional key or an empty string, then from the
     * composed URL.
     */
    public void setJarDownloadUrl(String jarDownloadUrl) {
        this.jarDownloadUrl = jarDownloadUrl;
    }

    public void setJarFixedDownloadurl(String jarFixedDownloadurl) {
        this.jarFixedDownloadurl = jarFixedDownloadurl;
    }

    public void setJarDownloadFileName(String jarDownloadFileName) {
        this.jarDownloadFileName = jarDownloadFileName;
    }

    public void setUiImageVersion(String uiImageVersion) {
        this.uiImageVersion = uiImageVersion;
    }

    public void setUiImageDownloadUrl(String uiImageDownloadUrl) {
        this.uiImageDownloadUrl = uiImageDownloadUrl;
    }

    public void setUiImageFixDownloadUrl(String uiImageFixDownloadUrl) {
        this.uiImageFixDownloadUrl = uiImageFixDownloadUrl;
    }

    public void setUiImageDownloadFileName(String uiImageDownloadFileName) {
        this.uiImageDownloadFileName = uiImageDownloadFileName;
    }

    public void setUiDescriptionVersion(String uiDescriptionVersion) {
        this.uiDescriptionVersion = uiDescriptionVersion;
    }

    public void setUiDescriptionDowloadUrl(String uiDescriptionDowloadUrl) {
        this.uiDescriptionDowloadUrl = uiDescriptionDowloadUrl;
    }

    public void setUiDescriptionFixDowloadUrl(String uiDescriptionFixDowloadUrl) {
        this.uiDescriptionFixDowloadUrl = uiDescriptionFixDowloadUrl;
    }

    public void setUiDescriptionDowloadFileName(
            String uiDescriptionDowloadFileName) {
        this.uiDescriptionDowloadFileName = uiDescriptionDowloadFileName;
    }

    public void setJarCompressFileName(String jarCompressFileName) {
        this.jarCompressFileName = jarCompressFileName;
    }

    public void setJarApplicationName(String jarApplicationName) {
        this.jarApplicationName = jarApplicationName;
    }

    public void setUiDescriptionCompressFileName(
            String uiDescriptionCompressFileName) {
        this.uiDescriptionCompressFileName = uiDescriptionCompressFileName;
    }

    public void setUiDescriptionApplicationName(
            String uiDescriptionApplicationName) {
        this.uiDescriptionApplicationName = uiDescriptionApplicationName;
    }

    /**
     * jsonToObj can set this three times: from the key, as an empty string when the key is
     * missing, and finally from the composed URL.
     */
    public void setUiStartUIDowloadUrl(String uiStartUIDowloadUrl) {
        this.uiStartUIDowloadUrl = uiStartUIDowloadUrl;
    }

    public void setUiStartUIFixDowloadUrl(String uiStartUIFixDowloadUrl) {
        this.uiStartUIFixDowloadUrl = uiStartUIFixDowloadUrl;
    }

    public void setUiStartUIDowloadFileName(String uiStartUIDowloadFileName) {
        this.uiStartUIDowloadFileName = uiStartUIDowloadFileName;
    }

    public void setUiStartUICompressFileName(String uiStartUICompressFileName) {
        this.uiStartUICompressFileName = uiStartUICompressFileName;
    }

    public void setUiStartUIApplicationName(String uiStartUIApplicationName) {
        this.uiStartUIApplicationName = uiStartUIApplicationName;
    }

    public void setUiStartUIVersion(String uiStartUIVersion) {
        this.uiStartUIVersion = uiStartUIVersion;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * The setter name drops the "is" prefix of the field; objToJson reads the flag through
     * isMustUpdate().
     */
    public void setMustUpdate(boolean isMustUpdate) {
        this.isMustUpdate = isMustUpdate;
    }
}
