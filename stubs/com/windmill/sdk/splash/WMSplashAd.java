// Stand-in for the WindMill (ToBid) ad SDK (not served here): a load answers "no fill" on the main looper.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class WMSplashAd {
    private final WMSplashAdRequest request;
    private WMSplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        failToLoad();
    }

    public void showAd(ViewGroup container) {
        failToLoad();
    }

    private void failToLoad() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSplashAdFailToLoad(WindMillError.noFill(request.getPlacementId()), request.getPlacementId());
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
