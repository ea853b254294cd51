/*
 * Holds version, download-URL and file-name settings for jar, UI image, UI description and
 * start-UI packages plus an apk, kept as one JSON object in the file updateconfig under the
 * official directory. The constructor reads that file into the fields through jsonToObj. Callers
 * change fields with the setters and then call update, which builds a new JSON object from the
 * getters and passes its text to write at the same path. Save and load use the same key names. The
 * exception is that update writes three optional download URLs as null, so a reload sets them to
 * "".
 */
package com.seltarel.land.business.tool.resversion;

import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.FileTool;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class LocalVersionConfig extends ToolsObjectBase {

    /**
     * Each field mirrors the JSON key of the same name in updateconfig, except the two checksums.
     */
    private String jarVersion;
    /**
     * Optional key: absence in the file means "". update never saves it, because org.json drops a
     * key put with null.
     */
    private String jarDownloadUrl;
    private String jarFixedDownloadurl;
    private String jarDownloadFileName;
    private String uiImageVersion; // 处理ui图片资源版本
    private String uiImageDownloadUrl;  //下载地址
    private String uiImageFixDownloadUrl;  //下载地址
    private String uiImageDownloadFileName;
    private String uiDescriptionVersion;  //处理ui显示描述的资源版本
    private String uiDescriptionDowloadUrl;  //下载地址
    private String uiDescriptionFixDowloadUrl;  //下载地址
    private String uiDescriptionDowloadFileName;  //下载文件名
    private String jarCompressFileName;
    private String jarApplicationName;
    private String uiDescriptionCompressFileName;
    private String uiDescriptionApplicationName;
    private String uiStartUIVersion;  //启动UI版本
    private String uiStartUIDowloadUrl;  //下载地址
    private String uiStartUIFixDowloadUrl;  //下载地址
    private String uiStartUIDowloadFileName;  //下载文件名
    private String uiStartUICompressFileName;
    private String uiStartUIApplicationName;
    private String apkVersion;  //版本号
    private String updateContent;  //更新内容
    private String downloadUrl;  //下载地址
    /**
     * Primitive, so it reads false until a load sets it.
     */
    private boolean isMustUpdate;  //是否强制更新
    /**
     * Protected, unlike the other fields, so subclasses may set the checksums directly.
     */
    protected String apkMd5;  //apk的md5值
    protected String jarMd5;  //jar的md5值


    /**
     * init is overridable and runs inside this constructor, so an override runs before a
     * subclass's own field initializers.
     */
    public LocalVersionConfig() {
        init();
    }

    protected void init(){
        FileTool fileTool = new FileTool();
        // Must stay identical to the path in write, or update would save where the constructor
        // never reads.
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/updateconfig");
        fileTool.read();
        // The bytes are decoded with the platform default charset. An empty body makes jsonToObj
        // return false and leaves every field null.
        jsonToObj(new String(fileTool.getBuffer()));
    }

    /**
     * Copies keys into fields in a fixed order. Returns false only for null or empty content, and
     * true otherwise, even when parsing stopped partway, so true does not mean every field was
     * filled.
     */
    public boolean jsonToObj(String content){
        if (content == null || content.isEmpty()){
            return false;
        }
        // One try covers every read. The first exception, such as a required key that is missing,
        // is caught and printed, and fields later in the order keep their earlier values (null on
        // the first load).
        try {
            JsonTool jsonTool = new JsonTool();
            JSONObject jsonObject = jsonTool.jsonToObject(content);
            // Example: a file lacking uiImageVersion fills jarVersion, jarFixedDownloadurl and
            // jarDownloadFileName, then throws at uiImageVersion. Every later field, including
            // jarDownloadUrl, is left as it was.
            setJarVersion(jsonObject.getString("jarVersion"));
            setJarFixedDownloadurl(jsonObject.getString("jarFixedDownloadurl"));
            setJarDownloadFileName(jsonObject.getString("jarDownloadFileName"));

            setUiImageVersion(jsonObject.getString("uiImageVersion"));
            setUiImageFixDownloadUrl(jsonObject.getString("uiImageFixDownloadUrl"));
            setUiImageDownloadFileName(jsonObject.getString("uiImageDownloadFileName"));

            setUiDescriptionVersion(jsonObject.getString("uiDescriptionVersion"));
            setUiDescriptionFixDowloadUrl(jsonObject.getString("uiDescriptionFixDowloadUrl"));
            setUiDescriptionDowloadFileName(jsonObject.getString("uiDescriptionDowloadFileName"));

            setJarCompressFileName(jsonObject.getString("jarCompressFileName"));
            setJarApplicationName(jsonObject.getString("jarApplicationName"));
            setUiDescriptionCompressFileName(jsonObject.getString("uiDescriptionCompressFileName"));
            setUiDescriptionApplicationName(jsonObject.getString("uiDescriptionApplicationName"));

            setUiStartUIVersion(jsonObject.getString("uiStartUIVersion"));
            // Own try, so a missing start-UI download URL becomes "" without stopping the reads
            // that follow.
            try {
                setUiStartUIDowloadUrl(jsonObject.getString("uiStartUIDowloadUrl"));
            }catch (Exception e){
                setUiStartUIDowloadUrl("");
            }
            setUiStartUIFixDowloadUrl(jsonObject.getString("uiStartUIFixDowloadUrl"));
            setUiStartUIDowloadFileName(jsonObject.getString("uiStartUIDowloadFileName"));
            setUiStartUICompressFileName(jsonObject.getString("uiStartUICompressFileName"));
            setUiStartUIApplicationName(jsonObject.getString("uiStartUIApplicationName"));

            // has() checks let these three URLs be absent, which is how update leaves them,
            // without aborting the load.
            if (jsonObject.has("jarDownloadUrl")){
                setJarDownloadUrl(jsonObject.getString("jarDownloadUrl"));
            }else {
                setJarDownloadUrl("");
            }

            if (jsonObject.has("uiImageDownloadUrl")){
                setUiImageDownloadUrl(jsonObject.getString("uiImageDownloadUrl"));
            }else {
                setUiImageDownloadUrl("");
            }

            if (jsonObject.has("uiDescriptionDowloadUrl")){
                setUiDescriptionDowloadUrl(jsonObject.getString("uiDescriptionDowloadUrl"));
            }else {
                setUiDescriptionDowloadUrl("");
            }
            // These reads come after all required keys, so any missing required key skips them
            // too.
            setApkVersion(jsonTool.getString(jsonObject, "apkVersion"));
            setUpdateContent(jsonTool.getString(jsonObject, "updateContent"));
            setDownloadUrl(jsonTool.getString(jsonObject, "downloadUrl"));
            setMustUpdate(jsonTool.getBool(jsonObject, "isMustUpdate"));
            // File keys apk_md5 and jar_md5 differ from the field names and must match the keys
            // update writes.
            setApkMd5(jsonTool.getString(jsonObject, "apk_md5"));
            setJarMd5(jsonTool.getString(jsonObject, "jar_md5"));

        }catch ( Exception e ){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Rebuilds the file from scratch, so any key not put here disappears from it. Returns true
     * once write has been called, and false if an exception was thrown.
     */
    public boolean update(){
        JSONObject jsonObject = new JSONObject();
        JsonTool jsonTool = new JsonTool();
        try {
            jsonObject.put("jarVersion", getJarVersion());
            // org.json removes a key put with null, so the saved file has no jarDownloadUrl and
            // the next jsonToObj sets it to "". The same holds for any getter below that returns
            // null. If that field is a required one, its missing key makes getString throw on the
            // next load.
            jsonObject.put("jarDownloadUrl", null);
            jsonObject.put("jarFixedDownloadurl", getJarFixedDownloadurl());
            jsonObject.put("jarDownloadFileName", getJarDownloadFileName());

            jsonObject.put("uiImageVersion", getUiImageVersion());
            jsonObject.put("uiImageDownloadUrl", null);
            jsonObject.put("uiImageFixDownloadUrl", getUiImageFixDownloadUrl());
            jsonObject.put("uiImageDownloadFileName", getUiImageDownloadFileName());

            jsonObject.put("uiDescriptionVersion", getUiDescriptionVersion());
            jsonObject.put("uiDescriptionDowloadUrl", null);
            jsonObject.put("uiDescriptionFixDowloadUrl", getUiDescriptionFixDowloadUrl());
            jsonObject.put("uiDescriptionDowloadFileName", getUiDescriptionDowloadFileName());

            jsonObject.put("jarCompressFileName", getJarCompressFileName());
            jsonObject.put("jarApplicationName", getJarApplicationName());
            jsonObject.put("uiDescriptionCompressFileName", getUiDescriptionCompressFileName());
            jsonObject.put("uiDescriptionApplicationName", getUiDescriptionApplicationName());
            jsonObject.put("uiStartUIVersion", getUiStartUIVersion());

            // Written from the getter, unlike the three URLs nulled above, so this one is kept
            // across a save.
            jsonObject.put("uiStartUIDowloadUrl", getUiStartUIDowloadUrl());
            jsonObject.put("uiStartUIFixDowloadUrl", getUiStartUIFixDowloadUrl());
            jsonObject.put("uiStartUIDowloadFileName", getUiStartUIDowloadFileName());
            jsonObject.put("uiStartUICompressFileName", getUiStartUICompressFileName());
            jsonObject.put("uiStartUIApplicationName", getUiStartUIApplicationName());

            jsonObject.put("apkVersion", getApkVersion());  //版本号
            jsonObject.put("updateContent", getUpdateContent());  //更新内容
            jsonObject.put("downloadUrl", getDownloadUrl());  //下载地址
            // Saved as a JSON boolean under isMustUpdate; jsonToObj reads it back through getBool.
            jsonObject.put("isMustUpdate", isMustUpdate());  //是否强制更新
            jsonObject.put("jar_md5", getJarMd5());
            jsonObject.put("apk_md5", getApkMd5());

            String objString = jsonTool.objectToString(jsonObject);
            // write's result is ignored, so an empty string from objectToString still lets update
            // return true.
            write(objString);
            return true;
        }catch ( Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Refuses null or empty content, so this method never writes an empty updateconfig; its return
     * value reports only that check.
     */
    protected boolean write(String content){
        if (content == null || content.isEmpty()){
            return false;
        }
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/updateconfig");
        fileTool.setFileContent(content);
        fileTool.write();
        return true;
    }

    public void setApkMd5(String apkMd5){
        this.apkMd5 = apkMd5;
    }

    public void setJarMd5(String jarMd5){
        this.jarMd5 = jarMd5;
    }

    public String getApkMd5(){
        return apkMd5;
    }

    public String getJarMd5(){
        return jarMd5;
    }

    public void setJarVersion(String jarVersion) {
        this.jarVersion = jarVersion;
    }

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

    public void setUiDescriptionDowloadFileName(String uiDescriptionDowloadFileName) {
        this.uiDescriptionDowloadFileName = uiDescriptionDowloadFileName;
    }

    public void setJarCompressFileName(String jarCompressFileName) {
        this.jarCompressFileName = jarCompressFileName;
    }

    public void setJarApplicationName(String jarApplicationName) {
        this.jarApplicationName = jarApplicationName;
    }

    public void setUiDescriptionCompressFileName(String uiDescriptionCompressFileName) {
        this.uiDescriptionCompressFileName = uiDescriptionCompressFileName;
    }

    public void setUiDescriptionApplicationName(String uiDescriptionApplicationName) {
        this.uiDescriptionApplicationName = uiDescriptionApplicationName;
    }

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

    public void setMustUpdate(boolean isMustUpdate) {
        this.isMustUpdate = isMustUpdate;
    }

    public String getJarVersion() {
        return jarVersion;
    }

    /**
     * Returns "" when the key was absent and parsing reached it. Returns null when parsing stopped
     * earlier or the file was empty.
     */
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

    /**
     * Returns "" if the key was missing, since its read has its own try. Returns null if an
     * earlier required key was missing.
     */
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

    /**
     * False both before any load and if parsing stops before the isMustUpdate read.
     */
    public boolean isMustUpdate() {
        return isMustUpdate;
    }
}
