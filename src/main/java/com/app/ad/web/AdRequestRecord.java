/*
 * Hands out integer request codes for WebRewardAd objects, so an Intent can carry a code and
 * WebAdActivity can look the ad up again.
 */
package com.app.ad.web;

import java.util.HashMap;

/**
 * 广告请求记录类
 * 通过requestCode可获取到对应的WebRewardAd对象
 */
public class AdRequestRecord {

    private static AdRequestRecord instance;
    private int requestCount = 0;
    private HashMap<Integer, WebRewardAd> webRewardAdHashMap = new HashMap<>();

    public static AdRequestRecord getInstance() {
        if (instance == null) {
            instance = new AdRequestRecord();
        }
        return instance;
    }

    /**
     * 添加广告
     * @param webRewardAd
     * @return requestCode
     */
    public int addWebRewardAd(WebRewardAd webRewardAd) {
        // containsValue scans every entry, so adding the same ad again returns the code it reports
        // through getRequestCode instead of registering it twice.
        if (webRewardAdHashMap.containsValue(webRewardAd)) {
            return webRewardAd.getRequestCode();
        }
        // Codes start at 0 and grow by one per new ad: the first ad gets 0, the second 1. Entries
        // are never removed.
        final int reqCode = this.requestCount;
        webRewardAdHashMap.put(reqCode, webRewardAd);
        this.requestCount++;
        return reqCode;
    }

    /**
     * 根据requestCode获取广告对象
     * @param requestCode
     * @return WebRewardAd对象
     */
    public WebRewardAd getWebRewardAd(int requestCode) {
        return webRewardAdHashMap.get(requestCode);
    }


}
