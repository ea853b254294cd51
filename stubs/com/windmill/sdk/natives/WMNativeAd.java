// Stand-in for the WindMill (ToBid) ad SDK (not served here): a load answers "no fill" on the main looper.
package com.windmill.sdk.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAd {
    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    private final WMNativeAdRequest request;
    private NativeAdLoadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (WMNativeAd.this.listener != null) {
                    WMNativeAd.this.listener.onError(WindMillError.noFill(request.getPlacementId()), request.getPlacementId());
                }
            }
        });
    }

    public List<AdInfo> checkValidAdCaches() {
        return new ArrayList<AdInfo>();
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return new ArrayList<WMNativeAdData>();
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
