// Stand-in for the WindMill (ToBid) ad SDK (not served here): the SDK entry that the app starts with its app id; it only keeps the id.
package com.windmill.sdk;

import android.content.Context;

public class WindMillAd {
    private static final WindMillAd sharedAds = new WindMillAd();
    private String appId;

    public static WindMillAd sharedAds() {
        return sharedAds;
    }

    public void startWithAppId(Context context, String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
