package com.app.ad.web;

import android.app.Activity;

/**
 * 激励广告对象，按placementId从广告配置加载，通过WebAdActivity展示
 */
public class WebRewardAd {

    private Activity activity;
    private String placementId;
    private String userId;
    private AdInfo adInfo;
    private int requestCode = -1;
    private boolean isReady = false;
    private boolean isShowAd = false;
    private OnAdLoadListener onAdLoadListener;
    private OnAdListener onAdListener;

    public WebRewardAd(Activity activity, String placementId, String userId) {
        this.activity = activity;
        this.placementId = placementId;
        this.userId = userId;
    }

    public void setOnAdLoadListener(OnAdLoadListener onAdLoadListener) {
        this.onAdLoadListener = onAdLoadListener;
    }

    public void setOnAdListener(OnAdListener onAdListener) {
        this.onAdListener = onAdListener;
    }

    /**
     * 加载广告，从广告配置中取placementId对应的广告信息
     */
    public void loadAd() {
        adInfo = AdConfig.getInstance().getAdInfo(placementId);
        if (adInfo == null) {
            if (onAdLoadListener != null) {
                onAdLoadListener.onAdFailed("1003", "广告配置不存在");
            }
            return;
        }
        isReady = true;
        requestCode = AdRequestRecord.getInstance().addWebRewardAd(this);
        if (onAdLoadListener != null) {
            onAdLoadListener.onAdLoaded();
        }
    }

    /**
     * 展示广告
     */
    public void showAd() {
        WebAdActivity.openAd(activity, requestCode);
    }

    public boolean isReady() {
        return isReady;
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public String getUserId() {
        return userId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void callAdShowSuccess() {
        isShowAd = true;
        if (onAdListener != null) {
            onAdListener.onAdShowSuccess();
        }
    }

    public void callAdShowFailed(String errCode, String errMsg) {
        isReady = false;
        if (onAdListener != null) {
            onAdListener.onAdShowFailed(errCode, errMsg);
        }
    }

    public void callAdRewardVerify(boolean rewardVerify) {
        if (onAdListener != null) {
            onAdListener.onAdRewardVerify(rewardVerify);
        }
    }

    public void callAdClosed() {
        isReady = false;
        if (onAdListener != null) {
            onAdListener.onAdClosed();
        }
    }

    public void callAdClicked() {
        if (onAdListener != null) {
            onAdListener.onAdClicked();
        }
    }
}
