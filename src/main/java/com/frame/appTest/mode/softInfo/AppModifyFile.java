/*
 * Keeps device and install facts plus per-user withdrawal counts as one JSON object in the file
 * named by objKey under the official directory. The constructor loads whatever the file holds.
 * modifyPrivacyIsAgree, setLocalIMEid and setUserIdTimes change memory and then rewrite the whole
 * file, while the plain setters change memory only until writeFile is called. Fields start as
 * empty strings and an empty map, so a missing or empty file leaves those defaults.
 */
package com.frame.appTest.mode.softInfo;

import com.frame.appTest.frame.base.DataModeObjectBase;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.FileTool;
import com.frame.appTest.frame.iteration.tools.JsonTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改信息
 */
public class AppModifyFile extends DataModeObjectBase {
    /**
     * 隐私政策是否同意
     */
    private String privacyIsAgree = "";
    /**
     * 手机IMEI码
     */
    private String IMEid = "";
    /**
     * 手机IP地址
     */
    private String ipAddress = "";
    /**
     * 地区
     */
    private String regional = "";
    /**
     * 安装时间
     */
    private String installTime = "";

    /**
     * 渠道
     */
    private String Channel = "";

    /**
     * 用户的提现次数
     */
    private Map<String, Integer> userWithdrawalTimeRecord = new HashMap<String, Integer>();

    /**
     * 记录操作文件
     */
    public static final String objKey = "AppModifyFile.txt";

    public AppModifyFile() {
        init();
    }

    public void init() {
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + objKey);
        // Only a successful, non-empty read replaces the defaults; the JSON key for the channel is
        // lowercase "channel" even though the field is Channel.
        if (fileTool.read()) {
            String jsonData = fileTool.getFileContent();
            if (!SystemTool.isEmpty(jsonData)) {
                JsonTool jsonTool = new JsonTool();
                JSONObject jsonObject = jsonTool.jsonToObject(jsonData);
                Channel = jsonTool.getString(jsonObject, "channel");
                privacyIsAgree = jsonTool.getString(jsonObject, "privacyIsAgree");
                IMEid = jsonTool.getString(jsonObject, "IMEid");
                ipAddress = jsonTool.getString(jsonObject, "ipAddress");
                regional = jsonTool.getString(jsonObject, "regional");
                installTime = jsonTool.getString(jsonObject, "installTime");
                JSONObject userJson = jsonTool.getObj(jsonObject, "userWithdrawalTimeRecord");
                if (userJson != null) {
                    // Each stored count is read as a string and parsed with Integer.valueOf, so it
                    // must hold a decimal integer.
                    for (String user : jsonTool.getAttrsKey(userJson)) {
                        userWithdrawalTimeRecord.put(user, Integer.valueOf(jsonTool.getString(userJson, user)));
                    }
                }
            }
        }
    }

    /**
     * 同意了隐私协议
     */
    public void modifyPrivacyIsAgree() {
        // Stores the literal string "true", not a boolean, and saves at once.
        setPrivacyIsAgree("true");
        writeFile();
    }

    public void setLocalIMEid(String queryIMEI) {
        // Only a call made while the stored id is still empty takes effect and is saved; once a
        // non-empty id is stored, later calls neither change it nor touch the file.
        if (SystemTool.isEmpty(IMEid)) {
            IMEid = queryIMEI;
            writeFile();
        }
    }

    /**
     * 将当前数据写入文件
     */
    public void writeFile() {
        // Builds a full snapshot from memory and overwrites the file, so a successful write
        // replaces every earlier value; a JSON error is logged and whatever was put before it is
        // still written.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("privacyIsAgree", privacyIsAgree);
            jsonObject.put("IMEid", IMEid);
            jsonObject.put("ipAddress", ipAddress);
            jsonObject.put("regional", regional);
            jsonObject.put("installTime", installTime);
            jsonObject.put("channel", Channel);
            JSONObject userObj = new JSONObject();
            for (String key : userWithdrawalTimeRecord.keySet()) {
                userObj.put(key, userWithdrawalTimeRecord.get(key));
            }
            jsonObject.put("userWithdrawalTimeRecord", userObj);
        } catch (Exception e) {
            SystemTool.LogException(e);
        }
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        String jsonData = jsonTool.objectToString(jsonObject);

        FileTool fileTool = new FileTool();
        fileTool.setFileContent(jsonData);
        // Write failures are logged, not thrown, so callers cannot tell whether the change reached
        // disk.
        try {
            fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + objKey);
            fileTool.write();
        } catch (Exception e) {
            SystemTool.LogException(e);
        }
    }

    /**
     * 检查用户提现次数
     */
    public Integer getUserIdTimes(String userId) {
        // Unknown users count as zero, so a check for a new id returns 0 rather than null.
        if (userWithdrawalTimeRecord.containsKey(userId)) {
            return userWithdrawalTimeRecord.get(userId);
        } else {
            return 0;
        }
    }

    /**
     * 设置用户id次数
     */
    public void setUserIdTimes(String userId) {
        // Read, increment and persist: an id recorded twice goes from 2 to 3, a new id is stored
        // as 1, and the file is rewritten each time.
        int times = getUserIdTimes(userId);
        times++;
        userWithdrawalTimeRecord.put(userId, times);
        writeFile();
    }

    public String getPrivacyIsAgree() {
        return privacyIsAgree;
    }

    public void setPrivacyIsAgree(String privacyIsAgree) {
        this.privacyIsAgree = privacyIsAgree;
    }

    public String getIMEid() {
        return IMEid;
    }

    public void setIMEid(String IMEid) {
        this.IMEid = IMEid;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getRegional() {
        return regional;
    }

    public void setRegional(String regional) {
        this.regional = regional;
    }

    public String getInstallTime() {
        return installTime;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    /**
     * Returns the live map, so changes made through it alter this object but reach the file only
     * on the next writeFile.
     */
    public Map<String, Integer> getUserWithdrawalTimeRecord() {
        return userWithdrawalTimeRecord;
    }

    /**
     * Replaces the map used by the counters and by writeFile; nothing is saved until writeFile
     * runs.
     */
    public void setUserWithdrawalTimeRecord(Map<String, Integer> userWithdrawalTimeRecord) {
        this.userWithdrawalTimeRecord = userWithdrawalTimeRecord;
    }
}
