// Stand-in for the Pangle/GroMore (CSJ) ad SDK (not served here): a loaded full-screen video; none is ever loaded here.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface TTFullScreenVideoAd {
    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    MediationBaseManager getMediationManager();

    void showFullScreenVideoAd(Activity activity);
}
