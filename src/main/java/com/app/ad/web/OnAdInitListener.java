/*
 * Receives the result of WebAdSdk.init on the main thread.
 */
package com.app.ad.web;

/**
 * SDK 初始化监听器
 */
public interface OnAdInitListener {

    void onAdInitSuccess();
    void onAdInitFailed(String errCode, String errMsg);

}
