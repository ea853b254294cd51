/*
 * Callbacks reporting whether an ad load succeeded or failed, with a code.
 */
package com.app.ad.web;

/**
 * 广告加载监听器
 */
public interface OnAdLoadListener {

    void onAdLoaded();
    void onAdFailed(String errCode, String errMsg);

}
