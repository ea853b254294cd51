// Stand-in for the WindMill (ToBid) ad SDK (not served here): base of a custom rewarded-video adapter; what the adapter
// reports reaches the listener of the WMRewardAd that loads through it, on the main looper.
package com.windmill.sdk.custom;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.models.BidPrice;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class WMCustomRewardAdapter {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String userId = "";
    private String placementId;
    private WMRewardAdListener listener;
    private AdInfo adInfo = new AdInfo(null);

    public abstract void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract void showAd(Activity activity, HashMap<String, String> localExtra, Map<String, Object> serverExtra);

    public abstract boolean isReady();

    public abstract void notifyBiddingResult(boolean isWin, String winnerPrice, Map<String, Object> extra);

    public abstract void destroyAd();

    /** The SDK's side: the placement and user of the load, and the listener the adapter's reports go to (null: none). */
    public final void bind(String placementId, String userId, WMRewardAdListener listener) {
        this.placementId = placementId;
        this.userId = userId;
        this.listener = listener;
    }

    /** The loaded ad (its eCPM is the adapter's bid price). */
    public final AdInfo getAdInfo() {
        return adInfo;
    }

    public String getUserId() {
        return userId;
    }

    public final void callLoadBiddingSuccess(BidPrice bidPrice) {
        adInfo = new AdInfo(bidPrice.getPrice());
    }

    public final void callLoadSuccess() {
        report(l -> l.onVideoAdLoadSuccess(placementId));
    }

    public final void callLoadFail(WMAdapterError error) {
        report(l -> l.onVideoAdLoadError(WindMillError.ERROR_AD_ADAPTER_LOAD, placementId));
    }

    public final void callVideoAdShow() {
        report(l -> l.onVideoAdPlayStart(adInfo));
    }

    public final void callVideoAdPlayError(WMAdapterError error) {
        report(l -> l.onVideoAdPlayError(WindMillError.ERROR_AD_ADAPTER_PLAY, placementId));
    }

    public final void callVideoAdClick() {
        report(l -> l.onVideoAdClicked(adInfo));
    }

    public final void callVideoAdClosed() {
        report(l -> l.onVideoAdClosed(adInfo));
    }

    public final void callVideoAdReward(boolean isReward) {
        report(l -> l.onVideoRewarded(adInfo, new WMRewardInfo(isReward)));
    }

    private interface Report {
        void to(WMRewardAdListener listener);
    }

    private void report(Report report) {
        handler.post(() -> {
            if (listener != null) {
                report.to(listener);
            }
        });
    }
}
