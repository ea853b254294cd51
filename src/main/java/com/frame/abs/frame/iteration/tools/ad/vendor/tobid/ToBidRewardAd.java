/*
 * Wraps a WindMill rewarded video ad as an AdBase, with the same load, show and destroy flow as
 * the interstitial wrapper. loadAd resets state, reports the request start and builds a WMRewardAd
 * for placementId and the user id. Its listener maps SDK events onto the base class's statistics
 * and callbacks. This type differs from the interstitial in two ways: the last show time is
 * recorded when the video closes, and the reward is reported only when the SDK confirms it was
 * granted.
 */
package com.frame.abs.frame.iteration.tools.ad.vendor.tobid;

import com.frame.abs.frame.iteration.tools.ad.base.AdBase;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.HashMap;
import java.util.List;

public class ToBidRewardAd extends AdBase {

    protected WMRewardAd wmRewardAd;

    public ToBidRewardAd(AdRequestManageBase adRequestManage) {
        super(adRequestManage);
    }


    @Override
    public void loadAd() {
        init();
        sendMediaAdStartRequest();

        wmRewardAd = new WMRewardAd(activity, new WMRewardAdRequest(placementId, getUserId(), new HashMap<String, Object>()));
        wmRewardAd.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                // The eCPM is taken from the first valid cache entry. If the list is empty or the
                // value fails to parse, ecpm keeps its current value before being passed to
                // callLoadSuccess.
                List<AdInfo> adInfos = wmRewardAd.checkValidAdCaches();
                if (adInfos!=null && !adInfos.isEmpty()){
                    try{
                        ecpm = Float.parseFloat(adInfos.get(0).geteCPM());
                    }catch (Exception ignored){}
                }
                sendMediaAdLoadSuccess();
                callLoadSuccess(ecpm);
            }

            @Override
            public void onVideoAdLoadError(WindMillError windMillError, String placementId) {
                sendMediaAdLoadFailed();
                callLoadFailed(windMillError.getMessage());
            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
                // A parse failure leaves the previous ecpm in place.
                try{
                    ecpm = Float.parseFloat(adInfo.geteCPM());
                }catch (Exception ignored){}
                sendMediaAdShowSuccess(0);
                callAdShowSuccess();
            }

            @Override
            public void onVideoAdPlayError(WindMillError windMillError, String placementId) {
                sendMediaAdShowFailed();
                callAdShowFailed(windMillError.getMessage());
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
            }

            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
                addUpdate();
                sendMediaAdClick();
                callAdClick();
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                // The show time is recorded at close rather than at play start, so it marks the
                // end of viewing.
                setLastShowTime();
                callAdClose();
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {
                // A rewarded callback with isReward false sends nothing. The eCPM is refreshed
                // before the reward is reported.
                if (wmRewardInfo.isReward()){
                    try{
                        ecpm = Float.parseFloat(adInfo.geteCPM());
                    }catch (Exception ignored){}
                    sendMediaAdReward();
                    callAdReward();
                }
            }
        });

        // The listener is registered before loading starts, so load callbacks reach it.
        wmRewardAd.loadAd();
    }

    @Override
    public void showAd() {
        // isReady keeps show from running before a successful load, and the null check covers
        // calls made after destroy.
        if (wmRewardAd!=null && wmRewardAd.isReady()){
            wmRewardAd.show(activity, new HashMap<>());
        }
    }

    @Override
    public void destroy() {
        if (wmRewardAd!=null){
            wmRewardAd.destroy();
            wmRewardAd = null;
        }
    }
}
