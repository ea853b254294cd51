/*
 * Callbacks for showing, failing, rewarding, closing and clicking one ad.
 */
package com.app.ad.web;

/**
 * 广告事件监听器
 */
public interface OnAdListener {

    void onAdShowSuccess();
    void onAdShowFailed(String errCode, String erroMsg);
    void onAdRewardVerify(boolean rewardVerify);
    void onAdClosed();
    void onAdClicked();

}
