/*
 * Wraps a WindMill interstitial ad as an AdBase. loadAd resets state, reports the request start,
 * builds a WMInterstitialAd for placementId and the user id, and registers a listener that turns
 * SDK events into the base class's sendMedia statistics and call callbacks. showAd shows only once
 * the SDK reports the ad ready. destroy releases the SDK object and drops the reference, so later
 * show calls do nothing.
 */
package com.frame.abs.frame.iteration.tools.ad.vendor.tobid;

import com.frame.abs.frame.iteration.tools.ad.base.AdBase;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;
import java.util.List;

public class ToBidInterstitialAd extends AdBase {
    private WMInterstitialAd interstitialAd;

    public ToBidInterstitialAd(AdRequestManageBase adRequestManage) {
        super(adRequestManage);
    }

    @Override
    public void loadAd() {
        init();
        sendMediaAdStartRequest();
        WMInterstitialAdRequest request = new WMInterstitialAdRequest(placementId, getUserId(), new HashMap<String, Object>());
        interstitialAd = new WMInterstitialAd(activity, request);
        interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                // The eCPM comes from the first valid cache entry. If the list is null or empty,
                // or the value does not parse as a float, ecpm is left unchanged, and
                // callLoadSuccess passes that value on for the managers to use.
                List<AdInfo> adInfos = interstitialAd.checkValidAdCaches();
                if (adInfos!=null && !adInfos.isEmpty()){
                    try{
                        ecpm = Float.parseFloat(adInfos.get(0).geteCPM());
                    }catch (Exception ignored){}
                }
                sendMediaAdLoadSuccess();
                callLoadSuccess(ecpm);
            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo) {
                // The eCPM is read again at play start, so the show report uses the value of the
                // ad that actually played.
                try{
                    ecpm = Float.parseFloat(adInfo.geteCPM());
                }catch (Exception ignored){}
                sendMediaAdShowSuccess(ecpm);
                setLastShowTime();
                callAdShowSuccess();
                // The reward callback fires at play start, because this listener has no separate
                // reward event.
                callAdReward();
            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo adInfo) {
            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {
                addUpdate();
                sendMediaAdClick();
                callAdClick();
            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {
                callAdClose();
            }

            @Override
            public void onInterstitialAdLoadError(WindMillError windMillError, String placementId) {
                sendMediaAdLoadFailed();
                callLoadFailed(windMillError.getMessage());
            }

            @Override
            public void onInterstitialAdPlayError(WindMillError windMillError, String placementId) {
                sendMediaAdShowFailed();
                callAdShowFailed(windMillError.getMessage());
            }
        });

        if (interstitialAd!=null) interstitialAd.loadAd();
    }

    @Override
    public void showAd() {
        // isReady keeps show from running before a load has succeeded.
        if (interstitialAd!=null && interstitialAd.isReady()){
            interstitialAd.show(activity, new HashMap<>());
        }
    }

    @Override
    public void destroy() {
        // Nulling the field after destroy makes a later showAd skip the call.
        if (interstitialAd!=null){
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
