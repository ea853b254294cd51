// Stand-in for the WindMill (ToBid) ad SDK (not served here): a load answers "no fill" on the main looper.
package com.windmill.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WMRewardAd {
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoAdLoadError(WindMillError.ERROR_AD_NO_FILL, request.getPlacementId());
                }
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoAdPlayError(WindMillError.ERROR_AD_NO_FILL, request.getPlacementId());
                }
            }
        });
    }

    public List<AdInfo> checkValidAdCaches() {
        return new ArrayList<AdInfo>();
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
