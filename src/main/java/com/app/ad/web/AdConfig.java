/*
 * Holds the ad placements parsed from the configuration JSON in one shared instance, keyed by
 * placement id. jsonToObj fills the map from the first element of the top-level "AdConfig" array,
 * and getAdInfo reads it back, so lookups return null until a parse has added that id. Parsing
 * adds to the map and never clears it.
 */
package com.app.ad.web;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置类
 */
public class AdConfig {

    private static AdConfig instance;

    private HashMap<String, AdInfo> adInfoMap = new HashMap<>();

    public static AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    /**
     * json转对象
     * @param json
     * @throws JSONException
     */
    public void jsonToObj(String json) throws JSONException {
        // A missing or empty array, or a non-object element, ends the parse quietly with the map
        // unchanged; only text that is not a JSON object throws.
        JSONArray jsonArray = new JSONObject(json).optJSONArray("AdConfig");
        if (jsonArray == null || jsonArray.length() < 1) {
            return;
        }
        JSONObject adConfigObj = jsonArray.optJSONObject(0);
        if (adConfigObj == null) {
            return;
        }

        JSONArray adInfoListObj = adConfigObj.optJSONArray("adInfoList");
        if (adInfoListObj == null || adInfoListObj.length() < 1) {
            return;
        }
        for (int i = 0; i < adInfoListObj.length(); i++) {
            JSONObject adInfoObj = adInfoListObj.optJSONObject(i);
            if (adInfoObj == null) {
                continue;
            }
            AdInfo adInfo = new AdInfo();
            adInfo.setPlacementId(adInfoObj.optString("placementId"));
            adInfo.setAdUrl(adInfoObj.optString("adUrl"));
            adInfo.setEcpm(adInfoObj.optInt("ecpm", 0));
            // Absent keys fall back to ecpm 0, timeout 10 and time 30; WebAdActivity reads the
            // timeout as seconds.
            adInfo.setTimeout(adInfoObj.optInt("timeout", 10));
            adInfo.setTime(adInfoObj.optInt("time", 30));
            // Entries with the same placementId overwrite each other, so the last one in the list
            // wins.
            adInfoMap.put(adInfo.getPlacementId(), adInfo);
        }
    }

    /**
     * 获取广告信息
     * @param placementId
     * @return
     */
    public AdInfo getAdInfo(String placementId) {
        return adInfoMap.get(placementId);
    }

    public HashMap<String, AdInfo> getAdInfoMap() {
        return adInfoMap;
    }

    public void setAdInfoMap(HashMap<String, AdInfo> adInfoMap) {
        this.adInfoMap = adInfoMap;
    }
}
