/*
 * Keeps per-install app state in a JSON text file, AppModifyFile.txt, in EnvironmentTool's
 * official directory. The constructor first calls init to load the stored values into the fields,
 * then calls installState, which moves the install counter forward and rewrites the file.
 * writeFile serializes the current fields as one JSON object and replaces the whole file, so each
 * helper that saves (installState, modifyPrivacyIsAgree, setLocalIMEid) depends on init having
 * loaded everything else first. The plain setters change memory only, and callers must call
 * writeFile to save. Failures while building or writing the JSON are logged through LogManagement
 * and shown to the user through TipsManage rather than thrown.
 */
package com.frame.abs.business.model.localFileModel;

import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.FileTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.LogManagement;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

// app修改文件
public class AppModifyFile extends ToolsObjectBase {
    public static final String objKey = "AppModifyFile";

    private String Channel = ""; // 渠道
    private String privacyIsAgree = ""; // 隐私是否同意
    private String IMEid = ""; // 本地IMEid
    private String ipAddress = ""; // 本地ip
    private String regional = ""; // 区域
    private String installTime = ""; // 安装时间
    /**
     * Defaults to "0", so a missing or unreadable file counts as a first install in installState.
     */
    protected String installState = "0"; // （unset、set、register）（0、1、2） 安装状态：已安装、注册
    protected String validTime = ""; // 有效时间
    /**
     * Replaced by the stored value whenever the file has content.
     */
    protected String versionType = "ordinary";// 版本类型
    protected String mediaKey = ""; // 媒体 key
    protected String mediaProductId = ""; // 媒体产品 产品id
    protected String sdkAppId = ""; // sdkAppId
    /**
     * sdkVersionId and sdkChannelId are neither read by init nor written by writeFile, so they
     * exist only in memory.
     */
    protected String sdkVersionId = ""; // sdkVersionId
    protected String sdkChannelId = ""; // sdkChannelId
    protected long intervalTime = 0; // 拉取间隔时间
    protected long lastRequestTime = 0; // 最后一次请求的时间

    /**
     * init must run before installState. installState calls writeFile, which writes every field,
     * and without the loaded values it would replace the stored file with defaults.
     */
    public AppModifyFile() {
        super();
        init();
        // 安装问题
        installState();
    }

    // 获取安装状态
    public String getInstallState() {
        return installState;
    }

    // 设置安装状态
    public void setInstallState(String installState) {
        this.installState = installState;
    }

    /**
     * 初始化
     */
    public void init() {
        // If the read fails or the content is empty, all fields keep their defaults, including
        // installState "0".
        FileTool fileUtil = new FileTool();
        String m_tempDir = EnvironmentTool.getInstance().getOfficialDir() + "/AppModifyFile.txt";
        fileUtil.setFilePath(m_tempDir);
        boolean mTrue = fileUtil.read();
        if (mTrue) {
            String txtString = fileUtil.getFileContent();
            if (!SystemTool.isEmpty(txtString)) {
                // Takes the shared JsonTool from Factoray instead of creating a new one.
                JsonTool jsonUtil = (JsonTool) Factoray.getInstance().getTool(
                        FrameKeyDefine.JsonUtil);
                JSONObject obj = jsonUtil.jsonToObject(txtString);
                // Each stored key overwrites its field. A key absent from the file gives whatever
                // JsonTool returns for it, not the field default.
                setChannel(jsonUtil.getString(obj, "channel"));
                setPrivacyIsAgree(jsonUtil.getString(obj, "privacyIsAgree"));
                setIMEid(jsonUtil.getString(obj, "IMEid"));
                setIpAddress(jsonUtil.getString(obj, "ipAddress"));
                setRegional(jsonUtil.getString(obj, "regional"));

                setInstallTime(jsonUtil.getString(obj, "installTime"));
                setInstallState(jsonUtil.getString(obj, "installState"));
                setValidTime(jsonUtil.getString(obj, "validTime")); // 有效时间
                setVersionType(jsonUtil.getString(obj, "versionType"));
                setMediaKey(jsonUtil.getString(obj, "mediaKey"));
                setMediaProductId(jsonUtil.getString(obj, "mediaProductId"));
                setSdkAppId(jsonUtil.getString(obj, "sdkAppId"));
                // The two times are read as longs through getLong and are written back as numbers
                // by writeFile.
                setIntervalTime(jsonUtil.getLong(obj, "intervalTime"));
                setLastRequestTime(jsonUtil.getLong(obj, "lastRequestTime"));
            }
        }
    }

    /**
     * 安装状态
     **/
    protected void installState() {
        // Moves the state forward at most one step for each construction and writes only when it
        // changes. With no file, "0" becomes "1" and is saved. The next start reads "1" and saves
        // "2". After that, "2" or any other value is left alone and nothing is written.
        if (SystemTool.isEmpty(installState) || installState.equals("0")) {
            // 首次安装
            setInstallState("1");
            this.writeFile();
        } else if (installState.equals("1")) {
            setInstallState("2");
            this.writeFile();
        }
    }

    /**
     * 隐私协议同意后修改
     */
    public void modifyPrivacyIsAgree() {
        // Stores the string "true", not a boolean, so readers of getPrivacyIsAgree compare
        // strings.
        setPrivacyIsAgree("true");
        // 写入文件
        writeFile();
    }

    /**
     * 设置本地IMEid
     */
    public void setLocalIMEid(String imEid) {
        // Tests the stored IMEid, not the argument, so the first value set is kept. For example,
        // if "abc" is stored, a call with "xyz" leaves "abc" and writes nothing.
        if (SystemTool.isEmpty(IMEid)) {
            IMEid = imEid;
            // 写入文件
            writeFile();
        }
    }

    /**
     * 写入文件
     */
    public void writeFile() {
        String jsonStr = "";
        // Builds the object from the current fields each time. The 14 keys match those init reads,
        // so a write followed by init gives back the same values.
        JSONObject obj = new JSONObject();
        try {
            obj.put("privacyIsAgree", privacyIsAgree);
            obj.put("IMEid", IMEid);
            obj.put("ipAddress", ipAddress);
            obj.put("regional", regional);
            obj.put("installTime", installTime);
            obj.put("channel", Channel);
            obj.put("installState", installState);
            obj.put("validTime", validTime);
            obj.put("versionType", versionType);
            obj.put("mediaKey", mediaKey);
            obj.put("mediaProductId", mediaProductId);
            obj.put("sdkAppId", sdkAppId);
            obj.put("intervalTime", intervalTime);
            obj.put("lastRequestTime", lastRequestTime);
        } catch (Exception e) {
            e.printStackTrace();
            LogManagement logManagement = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            logManagement.LogPrintln("SoftInfo", "writeFile", getKey(), "3", "新增存储app修改信息类读取错误");

            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            String content = "新增存储app修改信息类设置参数异常";
            tipsManage.setTipsInfo(content);
            tipsManage.setSureText("立即反馈");
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
        }
        // Serializes through the shared JsonTool. The resulting string replaces the entire file
        // content.
        JsonTool jsTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        jsonStr = jsTool.objectToString(obj);
        FileTool fileUtil = new FileTool();
        fileUtil.setFileContent(jsonStr);
        try {
            // Must be the same path that init reads from, or the saved state would never be loaded
            // back.
            String m_tempDir = EnvironmentTool.getInstance().getOfficialDir() + "/AppModifyFile.txt";
            fileUtil.setFilePath(m_tempDir);
            fileUtil.write();
        } catch (Exception e) {
            e.printStackTrace();
            LogManagement logManagement = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            logManagement.LogPrintln("SoftInfo", "writeFile", getKey(), "3", "新增存储app修改信息类错误");

            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            String content = "新增存储app修改信息类错误";
            tipsManage.setTipsInfo(content);
            tipsManage.setSureText("立即反馈");
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
        }
    }

    /**
     * 获取有效时间
     */
    public String getValidTime() {
        return validTime;
    }

    /**
     * 设置有效时间
     */
    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    /**
     * 获取是否同意隐私
     *
     * @return privacyIsAgree privacyIsAgree
     */
    public String getPrivacyIsAgree() {
        return privacyIsAgree;
    }

    /**
     * 设置是否同意隐私
     *
     * @param privacyIsAgree privacyIsAgree
     */
    public void setPrivacyIsAgree(String privacyIsAgree) {
        this.privacyIsAgree = privacyIsAgree;
    }

    /**
     * 获取手机串号
     *
     * @return IMEid IMEid
     */
    public String getIMEid() {
        return IMEid;
    }

    /**
     * 设置手机串号
     *
     * @param IMEid IMEid
     */
    public void setIMEid(String IMEid) {
        this.IMEid = IMEid;
    }

    /**
     * 获取IPAddress
     *
     * @return ipAddress ipAddress
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * 设置IPAddress
     *
     * @param ipAddress ipAddress
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * 获取区域
     *
     * @return regional regional
     */
    public String getRegional() {
        return regional;
    }

    /**
     * 设置区域
     *
     * @param regional regional
     */
    public void setRegional(String regional) {
        this.regional = regional;
    }

    /**
     * 获取安装时间
     *
     * @return installTime installTime
     */
    public String getInstallTime() {
        return installTime;
    }

    /**
     * 设置安装时间
     *
     * @param installTime installTime
     */
    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    /**
     * 获取渠道
     *
     * @return Channel Channel
     */
    public String getChannel() {
        return Channel;
    }

    /**
     * 设置渠道
     *
     * @param Channel Channel
     */
    public void setChannel(String Channel) {
        this.Channel = Channel;
    }

    /**
     * 获取版本类型
     */
    public String getVersionType() {
        return versionType;
    }

    /**
     * 设置版本类型
     */
    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    /**
     * 获取媒体Key
     */
    public String getMediaKey() {
        return mediaKey;
    }

    /**
     * 设置媒体key
     */
    public void setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
    }

    /**
     * 获取媒体产品id 唯一标识
     */
    public String getMediaProductId() {
        return mediaProductId;
    }

    /**
     * 设置媒体产品id 唯一标识
     */
    public void setMediaProductId(String mediaProductId) {
        this.mediaProductId = mediaProductId;
    }

    /**
     * 获取sdkAppId
     */
    public String getSdkAppId() {
        return sdkAppId;
    }

    /**
     * 设置sdkAppId
     */
    public void setSdkAppId(String sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    /**
     * 获取sdkVersionId
     */
    public String getSdkVersionId() {
        return sdkVersionId;
    }

    /**
     * 设置sdkVersionId
     */
    public void setSdkVersionId(String sdkVersionId) {
        this.sdkVersionId = sdkVersionId;
    }

    /**
     * 获取sdkChannelId
     */
    public String getSdkChannelId() {
        return sdkChannelId;
    }

    /**
     * 设置sdkChannelId
     */
    public void setSdkChannelId(String sdkChannelId) {
        this.sdkChannelId = sdkChannelId;
    }

    /**
     * 获取拉取间隔时间
     */
    public long getIntervalTime() {
        return intervalTime;
    }

    /**
     * 设置拉取间隔时间
     */
    public void setIntervalTime(long intervalTime) {
        // The setters for the two times change memory only until writeFile is called.
        this.intervalTime = intervalTime;
    }

    /**
     * 获取最后一次请求的时间
     */
    public long getLastRequestTime() {
        return lastRequestTime;
    }

    /**
     * 设置最后一次请求的时间
     */
    public void setLastRequestTime(long lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }
}
