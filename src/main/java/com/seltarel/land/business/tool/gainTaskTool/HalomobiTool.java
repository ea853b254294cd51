/*
 * Fetches the offer list for vendor key "jhbjhlkj", records an appprogram task key for each item
 * and stores the item's tracking URLs. startDownload sends a blocking GET built by getP through
 * hostUrl and reads the "data" array. It adds one key per non-empty apk_md5 to taskObjKeyList. For
 * items with a "tracker" object, it saves the first impression, download-start, download-end and
 * install URL in HalomobiGainUploadRecord under this vendor key. It then sends the "appprogram"
 * completion message; an I/O failure or unsuccessful status sends none.
 */
package com.seltarel.land.business.tool.gainTaskTool;

import com.seltarel.land.business.model.gainUploadAction.GainUploadRecordInfo;
import com.seltarel.land.business.model.gainUploadAction.HalomobiGainUploadRecord;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.MacUtil;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class HalomobiTool extends GainTaskToolBase {
    public static final String vendorKey = "jhbjhlkj";
    public static final String key = "YOUR_API_KEY";
    public static final String code = "YOUR_API_CODE";
    private HalomobiGainUploadRecord halomobiGainUploadRecord = (HalomobiGainUploadRecord) Factoray.getInstance().getModel("HalomobiGainUploadRecord");
    @Override
    public void startDownload() {
        String p = getP();
        // 创建OkHttpClient
        OkHttpClient client = new OkHttpClient();

        // 构建Request对象
        Request request = new Request.Builder()
                .url(hostUrl("http://e.halomobi.com/api/bid/commend?" + p))
                .get()
                .build();

        // 发送请求并获取响应
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {
                String responseString = response.body().string();
                JSONObject jsonObject = jsonTool.jsonToObject(responseString);
                JSONArray list = jsonTool.getArray(jsonObject, "data");
                int index = 0;
                while (true) {
                    JSONObject itemObj = jsonTool.getObj(list, index);
                    if (itemObj == null) break;
                    String itemId = jsonTool.getString(itemObj, "apk_md5");
                    // Built before the emptiness check, so the tracker record below uses it even
                    // when apk_md5 is empty; only the task key list checks for emptiness.
                    String taskPartKey = vendorKey + '|' + itemId;
                    if(!SystemTool.isEmpty(itemId)){
                        // Example: apk_md5 "abc" gives
                        // "appprogram_jhbjhlkj_jhbjhlkj|abc_AppprogramTaskInfo", the form
                        // isCanShow compares with TaskBase.getObjKey.
                        String taskObjKey = "appprogram_" + vendorKey + "_" + taskPartKey + "_AppprogramTaskInfo";
                        taskObjKeyList.add(taskObjKey);
                    }

                    // 记录各阶段的上报地址
                    JSONObject trackerObj = jsonTool.getObj(itemObj, "tracker");
                    if(trackerObj != null){
                        JSONArray imps = jsonTool.getArray(trackerObj,"imp");
                        JSONArray downloadStairs = jsonTool.getArray(trackerObj,"download_start");
                        JSONArray downloads = jsonTool.getArray(trackerObj,"download_end");
                        JSONArray Installs = jsonTool.getArray(trackerObj,"install");
                        GainUploadRecordInfo gainUploadRecordInfo = new GainUploadRecordInfo();
                        // The record is keyed by taskPartKey (vendor key, '|', apk_md5), not by
                        // the full object key, so lookups of these URLs must use that form.
                        gainUploadRecordInfo.setTaskKey(taskPartKey);
                        // Each tracker array may be missing. Only its first URL is kept, and a
                        // missing array leaves that URL unset.
                        if(imps != null){
                            gainUploadRecordInfo.setExposureUrl(jsonTool.getString(imps,0));
                        }
                        if(downloadStairs != null){
                            gainUploadRecordInfo.setStartDownloadUrl(jsonTool.getString(downloadStairs,0));
                        }
                        if(downloads != null){
                            gainUploadRecordInfo.setDownloadFinishUrl(jsonTool.getString(downloads,0));
                        }
                        if(Installs != null){
                            gainUploadRecordInfo.setStartInstallUrl(jsonTool.getString(Installs,0));
                        }
                        halomobiGainUploadRecord.addGainUploadRecord(vendorKey,gainUploadRecordInfo);
                    }

                    index++;
                }

                sendGainInitCompleteMsg("appprogram");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String getP(){
        // Milliseconds (13 digits), used both as the timeStamp parameter and inside the token, so
        // the two always agree.
        long cTime = SystemTool.currentTimeMillis(); // 13位
        Map<String,String> map = new HashMap<String,String>();

        // Identifiers that come back empty are dropped from the query by getParametersFromHashMap
        // rather than sent blank.
        map.put("imei",deviceInfo.getImei());
        map.put("oaid",deviceInfo.getOaid());
        map.put("ip",deviceInfo.getIp());
        map.put("mac", MacUtil.getMac(EnvironmentTool.getInstance().getApplicationContext()));
        map.put("osid",SystemTool.getAndoridID());
        map.put("apiLevel",SystemTool.SystemVersion()+"");
        map.put("ua",SystemTool.getUserAgent());
        map.put("brand",SystemTool.getDeviceBrand());
        map.put("model",SystemTool.getSystemModel());
        map.put("code",code);
        map.put("timeStamp",cTime+"");

        // The token is the MD5 of code, key and the same timestamp joined in that order; key
        // itself never appears as a query parameter.
        String token = code + key + cTime;
        token = calculateMD5(token);
        map.put("apiToken",token);

        return getParametersFromHashMap(map);
    }
}
