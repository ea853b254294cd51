// Stand-in for the WindMill (ToBid) ad SDK (not served here): base of a custom rewarded-video adapter; nothing here drives it, so the results it reports are only kept.
package com.windmill.sdk.custom;

import android.app.Activity;

import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public abstract class WMCustomRewardAdapter {
    private String userId = "";
    private BidPrice bidPrice;
    private boolean loaded;
    private WMAdapterError lastError;
    private boolean shown;
    private int clickCount;
    private boolean closed;
    private boolean rewarded;

    public abstract void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract void showAd(Activity activity, HashMap<String, String> localExtra, Map<String, Object> serverExtra);

    public abstract boolean isReady();

    public abstract void notifyBiddingResult(boolean isWin, String winnerPrice, Map<String, Object> extra);

    public abstract void destroyAd();

    public String getUserId() {
        return userId;
    }

    public final void callLoadBiddingSuccess(BidPrice bidPrice) {
        this.bidPrice = bidPrice;
    }

    public final void callLoadSuccess() {
        loaded = true;
    }

    public final void callLoadFail(WMAdapterError error) {
        loaded = false;
        lastError = error;
    }

    public final void callVideoAdShow() {
        shown = true;
    }

    public final void callVideoAdPlayError(WMAdapterError error) {
        lastError = error;
    }

    public final void callVideoAdClick() {
        clickCount++;
    }

    public final void callVideoAdClosed() {
        closed = true;
    }

    public final void callVideoAdReward(boolean isReward) {
        rewarded = isReward;
    }
}
