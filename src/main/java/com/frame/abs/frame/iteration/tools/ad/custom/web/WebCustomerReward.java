/*
 * Reward-video adapter that wraps a WebRewardAd for the WindMill custom-adapter framework. loadAd
 * creates the ad for the placementId in serverInfo, turns its load and show callbacks into the
 * framework's call* methods, and starts loading. showAd and isReady then act on the ad held in
 * webRewardAd until destroyAd drops it.
 */
package com.frame.abs.frame.iteration.tools.ad.custom.web;

import android.app.Activity;

import com.app.ad.web.OnAdListener;
import com.app.ad.web.OnAdLoadListener;
import com.app.ad.web.WebRewardAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomRewardAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频广告回调
 */
public class WebCustomerReward extends WMCustomRewardAdapter {

    //加载广告
    @Override
    public void loadAd(Activity activity, Map<String, Object> info, Map<String, Object> serverInfo) {
        String codeId = (String)serverInfo.get("placementId");

        // The load callback reads this final local rather than the field, so a later loadAd that
        // replaces webRewardAd does not change which ad's ecpm is reported.
        final WebRewardAd ad = new WebRewardAd(activity, codeId, getUserId());
        webRewardAd = ad;
        webRewardAd.setOnAdLoadListener(new OnAdLoadListener() {
            @Override
            public void onAdLoaded() {
                // The ecpm is passed as a string bid price, so 12.5 becomes "12.5". It is reported
                // before load success.
                callLoadBiddingSuccess(new BidPrice("" + ad.getAdInfo().getEcpm()));
                callLoadSuccess();
            }

            @Override
            public void onAdFailed(String code, String msg) {
                // The SDK's error code is dropped and replaced with 1001; only the message is
                // forwarded.
                callLoadFail(new WMAdapterError(1001, msg));
            }
        });
        webRewardAd.setOnAdListener(new OnAdListener() {
            @Override
            public void onAdShowSuccess() {
                callVideoAdShow();
            }

            @Override
            public void onAdShowFailed(String code, String msg) {
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), msg));
            }

            @Override
            public void onAdClicked() {
                callVideoAdClick();
            }

            @Override
            public void onAdClosed() {
                callVideoAdClosed();
            }

            @Override
            public void onAdRewardVerify(boolean verify) {
                callVideoAdReward(verify);
            }
        });
        webRewardAd.loadAd();
    }

    /**
     * 展示广告
     * @param map 传入的Map类型的数据
     */
    @Override
    public void showAd(Activity activity, HashMap<String, String> map, Map<String, Object> stringObjectMap) {
        // Any exception thrown while showing becomes a play-error callback instead of reaching the
        // framework.
        try {
            if (webRewardAd != null
                    && webRewardAd.isReady()) {
                webRewardAd.showAd();
            } else {
                // Reached when nothing was loaded or the ad is not ready yet.
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "成功加载广告后再进行广告展示!"));
            }
        } catch (Exception e) {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));
        }
    }

    /**
     * isReady()说明视频是否预加载完成
     * 预加载完成之后才能进行展示视频
     */
    @Override
    public boolean isReady() {
        return webRewardAd != null && webRewardAd.isReady();
    }

    /**
     * 通知竞价结果
     * @param win 是否胜出
     * @param winEcpm 价格
     * @param loseReason 竞价相关信息
     */
    @Override
    public void notifyBiddingResult(final boolean win, final String winEcpm, final Map<String, Object> loseReason) {

    }

    /**
     * 销毁广告
     */
    @Override
    public void destroyAd() {
        if (webRewardAd != null) {
            // Only the reference is cleared; nothing is called on the ad itself, and isReady
            // returns false afterwards.
            webRewardAd = null;
        }
    }

    private WebRewardAd webRewardAd;
}
