/*
 * Fetches the offer list for vendor key "Playxwgame" and records a game task key for each item.
 * startDownload builds a signed query with getP and sends a blocking GET through hostUrl. It walks
 * the "items" array, appends one key per non-empty adid to the inherited taskObjKeyList, then
 * sends the "game" completion message. A failed request or an unsuccessful status leaves the list
 * unchanged and sends no message.
 */
package com.seltarel.land.business.tool.gainTaskTool;

import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class EasyPlayTaskTool extends GainTaskToolBase {
    public static final String vendorKey = "Playxwgame";
    @Override
    public void startDownload() {
        String p = getP();
        // 创建OkHttpClient
        OkHttpClient client = new OkHttpClient();

        // 构建Request对象
        Request request = new Request.Builder()
                .url(hostUrl("https://h5.17xianwan.com/try/API/try_api_list?" + p))
                .get()
                .build();

        // 发送请求并获取响应
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {
                String responseString = response.body().string();
                JSONObject jsonObject = jsonTool.jsonToObject(responseString);
                JSONArray list = jsonTool.getArray(jsonObject, "items");
                // Items are read by index until getObj returns null.
                int index = 0;
                while (true) {
                    JSONObject itemObj = jsonTool.getObj(list, index);
                    if (itemObj == null) break;
                    String itemId = jsonTool.getString(itemObj, "adid");
                    String taskPartKey = vendorKey + '|' + itemId;
                    if(!SystemTool.isEmpty(itemId)){
                        // Example: adid "123" gives "game_Playxwgame_Playxwgame|123_GameTaskInfo";
                        // the vendor key appears twice because taskPartKey already holds it.
                        // isCanShow compares this string with TaskBase.getObjKey.
                        String taskObjKey = "game_" + vendorKey + "_" + taskPartKey + "_GameTaskInfo";
                        taskObjKeyList.add(taskObjKey);
                    }

                    index++;
                }

                sendGainInitCompleteMsg("game");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the query from device and user data. keycode is an MD5 over the same values in a
     * fixed order and is computed before the map is encoded. Empty values are dropped from the
     * query by getParametersFromHashMap but still enter the keycode.
     */
    protected String getP(){
        Map<String,String> map = new HashMap<String,String>();
        int sdkVersion = SystemTool.SystemVersion();
        String oAid = deviceInfo.getOaid();
        String uniqueId = SystemTool.getDeviceId();
        String appSign = mediaInfoManage.getSdkUserId();
        String appKey = "YOUR_APP_KEY";
        String appId = "YOUR_APP_ID";
        String pType = "2";
        String xwVersion = "2";
        String keycode = assembleBySign(appId,uniqueId,oAid,sdkVersion,pType,appSign,appKey);
        map.put("ptype",pType);
        map.put("androidosv",sdkVersion+"");
        map.put("msaoaid",oAid);
        map.put("appid",appId);
        map.put("deviceid",uniqueId);
        map.put("appsign",appSign);
        map.put("keycode",keycode);
        map.put("xwversion",xwVersion);
        return getParametersFromHashMap(map);
    }

    protected String assembleBySign(String appId,String uniqueId, String oAid, int sdkVersion, String pType, String appSign, String appKey){
        // Concatenates the values without separators in the order appId, device id, oaid, OS
        // version, ptype, appsign, appKey; changing the order changes the hash.
        String code =appId+uniqueId+oAid+sdkVersion+pType+ appSign +appKey;
        return calculateMD5(code);
    }


}
