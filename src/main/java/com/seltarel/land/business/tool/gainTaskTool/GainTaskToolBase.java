/*
 * Shared base for offer-list fetchers. Each subclass's startDownload fills taskObjKeyList, and
 * GainTaskVerifyRequestTool reads that list to decide which tasks may show. The base supplies the
 * host rewrite for request URLs, the completion message, MD5 and SHA-256 hex digests, and
 * URL-encoded query building. The JSON tool, device info and media info are fetched from Factoray
 * as each instance is built.
 */
package com.seltarel.land.business.tool.gainTaskTool;

import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class GainTaskToolBase {
    /**
     * The subclasses shown only append to this list and never clear it, so a second startDownload
     * adds to the keys already stored.
     */
    protected ArrayList<String> taskObjKeyList = new ArrayList<>();
    protected JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
    protected DeviceInfo deviceInfo = (DeviceInfo)Factoray.getInstance().getModel("DeviceInfo");
    protected MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

    /**
     * The offer-wall address named here, moved to the server the app's softInfo.txt names when it names one
     */
    protected String hostUrl(String url) {
        String doMain = ((SoftInfo) Factoray.getInstance().getTool("SoftInfoTool")).getGainTaskDoMain();
        return SystemTool.isEmpty(doMain) ? url : url.replaceFirst("^https?://[^/]+", doMain);
    }

    public ArrayList<String> getTaskObjKeyList(){
        return taskObjKeyList;
    }

    /**
     * Replaces the list reference, so later downloads append to the caller's list.
     */
    public  void  setTaskObjKeyList(ArrayList<String> taskKeyList){
        taskObjKeyList = taskKeyList;
    }

    /**
     * Sends "CallBackGainTaskGetCompleteMsg" with the task type under "msg" to signal that one
     * vendor's list has loaded; the subclasses pass "game" or "appprogram".
     */
    public void sendGainInitCompleteMsg(String type){
        ControlMsgParam param = new ControlMsgParam();
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("msg", type);
        param.setParam(paramMap);
        Factoray.getInstance().getMsgObject().sendMessage("CallBackGainTaskGetCompleteMsg", "CallBackMsgId", "", param);
    }

    /**
     * 获取MD5
     * */
    protected static String calculateMD5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // 0xFF & b maps a negative byte to 0–255, and a single hex digit gets a leading zero,
            // so the result is always 32 lowercase hex characters. Example: byte -1 gives "ff" and
            // byte 10 gives "0a".
            for (byte b : bytes) {
                String s = Integer.toHexString(0xFF & b);
                if (s.length() == 1) {
                    sb.append('0');
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this path is not expected;
            // if reached, it is rethrown unchecked.
            throw new UnsupportedOperationException(e);
        }
    }

    /**
     * Joins key=value pairs with '&', skips empty values, URL-encodes both sides and trims the
     * trailing '&'. Parameter order follows HashMap iteration, so it is not fixed. An empty map
     * yields an empty string.
     */
    protected String getParametersFromHashMap(Map<String, String> params) {
        StringBuilder encodedParams = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if(SystemTool.isEmpty(value)){
                continue;
            }

            String encodedKey = urlEncode(key);
            String encodedValue = urlEncode(value);

            encodedParams.append(encodedKey).append("=").append(encodedValue).append("&");
        }

        if (encodedParams.length() > 0) {
            encodedParams.setLength(encodedParams.length() - 1);
        }

        return encodedParams.toString();
    }

    // SHA-256 摘要
    protected String encryptSha256(String text) {
        // Uses the same hex encoding as calculateMD5, giving 64 characters. Unlike calculateMD5,
        // it returns this initial value instead of throwing when the algorithm is missing.
        String encryptedText = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));

            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }

            encryptedText = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return encryptedText;
    }

    protected static String urlEncode(String value) {
        try {
            // Uses form encoding, so a space becomes '+'.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException(e);
        }
    }
    public abstract void startDownload();
}
