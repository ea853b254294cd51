/*
 * Methods the ad page calls from JavaScript to report that it showed, closed or granted a reward,
 * each forwarded to the WebRewardAd of the hosting activity.
 */
package com.app.ad.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * JsBridge，供广告Js调用相关方法
 */
public class WebAdJsBridge {

    private WebRewardAd webRewardAd;
    private Activity activity;

    public WebAdJsBridge(WebRewardAd webRewardAd, Activity activity) {
        this.webRewardAd = webRewardAd;
        this.activity = activity;
    }

    /**
     * Bridge methods run on a WebView thread, not the main thread.
     */
    @JavascriptInterface
    public void adShow() {
        // A show report from a page whose activity is already finishing, such as after the timeout
        // closed it, is dropped.
        if (activity.isFinishing()) {
            return;
        }
        webRewardAd.callAdShowSuccess();
    }

    @JavascriptInterface
    public void closeWeb() {
        activity.finish();
        webRewardAd.callAdClosed();
    }

    @JavascriptInterface
    public void adClaimReward() {
        webRewardAd.callAdRewardVerify(true);
    }

}
