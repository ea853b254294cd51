// Stand-in for the WindMill (ToBid) ad SDK (not served here): an empty banner view whose load answers "no fill".
package com.windmill.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class WMBannerView extends FrameLayout {
    private WMBannerAdListener listener;
    private boolean autoAnimation;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WMBannerView(Context context) {
        super(context);
    }

    public void setAutoAnimation(boolean autoAnimation) {
        this.autoAnimation = autoAnimation;
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final WMBannerAdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoadError(WindMillError.noFill(request.getPlacementId()), request.getPlacementId());
                }
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public List<AdInfo> checkValidAdCaches() {
        return new ArrayList<AdInfo>();
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
