/*
 * Reward-video adapter that connects a web ad SDK's WebRewardAd to WindMill's custom reward
 * interface. loadAd creates the ad, registers load and display listeners that forward each SDK
 * event to the matching WindMill callback, and starts loading. showAd, isReady and destroyAd all
 * act on the ad stored in the field. showAd plays the ad only once the SDK reports it ready.
 */
package com.frame.appTest.frame.iteration.tools.custom.web;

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

public class WebCustomerReward extends WMCustomRewardAdapter {

    private WebRewardAd webRewardAd;

    @Override
    public void loadAd(final Activity activity, Map<String, Object> map, Map<String, Object> map1) {
        // The placement id is read from the second map under "placementId"; if the key is missing,
        // null is passed to the ad.
        String placementId = (String) map1.get("placementId");

        // The load listener reads a local reference, so it sees the instance it was set on. On
        // load, the eCPM is reported as a string price before callLoadSuccess.
        final WebRewardAd ad = new WebRewardAd(activity, placementId, getUserId());
        // The field always points at the most recent load, so a second loadAd replaces the ad that
        // showAd would display.
        webRewardAd = ad;
        //设置广告加载的监听器
        webRewardAd.setOnAdLoadListener(new OnAdLoadListener() {
            //成功接收到广告的回调
            @Override
            public void onAdLoaded() {
                //回传竞价价格
                callLoadBiddingSuccess(new BidPrice("" + ad.getAdInfo().getEcpm()));
                //调用此方法用于执行自己广告加载成功的回调
                callLoadSuccess();
            }

            //接收到广告失败的回调
            @Override
            public void onAdFailed(String code, String msg) {
                //调用此方法用于执行自己广告加载失败的回调
                callLoadFail(new WMAdapterError(1001, msg));
            }
        });

        //设置广告监听器
        webRewardAd.setOnAdListener(new OnAdListener() {
            /**
             * 此方法由广告sdk调用，渲染层不用管
             */
            @Override
            public void onAdShowSuccess() {
                callVideoAdShow();
            }

            /**
             * 此方法由广告sdk调用，渲染层不用管
             */
            @Override
            public void onAdShowFailed(String code, String msg) {
                // Display failures use WindMill's play-error code, and only the SDK's message is
                // kept.
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), msg));
            }

            /**
             * 此方法由广告sdk调用，渲染层不用管
             */
            @Override
            public void onAdClicked() {
                callVideoAdClick();
            }

            /**
             * 此方法由广告sdk调用，渲染层不用管
             */
            @Override
            public void onAdClosed() {
                callVideoAdClosed();
            }

            /**
             * 奖励验证的处理
             * isReward 当前激励是否有效
             * 此方法由广告sdk调用，渲染层不用管
             */
            @Override
            public void onAdRewardVerify(boolean isReward) {
                // The flag is forwarded as is, so WindMill also hears about rewards the SDK judged
                // invalid.
                callVideoAdReward(isReward);
            }

        });

        //加载广告
        webRewardAd.loadAd();


    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> map, Map<String, Object> map1) {
        try {
            // Showing before the ad is loaded, or after destroyAd, reports a play error instead of
            // calling the SDK.
            if (webRewardAd != null && webRewardAd.isReady()) {
                //显示广告
                webRewardAd.showAd();
            } else {
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "成功加载广告后再进行广告展示!"));
            }
        } catch (Exception exception) {
            // An exception thrown while showing is reported through the same play-error path, with
            // its message.
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), exception.getMessage()));
        }
    }

    /**
     * Left empty, so bidding outcomes are not passed to the SDK.
     */
    @Override
    public void notifyBiddingResult(boolean isWin, String winnerName, Map<String, Object> extendsData) {
    }

    @Override
    public boolean isReady() {
        return webRewardAd != null && webRewardAd.isReady();
    }

    @Override
    public void destroyAd() {
        if (webRewardAd != null) {
            // Only the reference is dropped; after this, isReady returns false and showAd reports
            // a play error until loadAd runs again.
            webRewardAd = null;
        }
    }

}
