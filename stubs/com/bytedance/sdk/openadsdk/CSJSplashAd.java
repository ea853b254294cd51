// Stand-in for the Pangle/GroMore (CSJ) ad SDK (not served here): a loaded splash ad; none is ever loaded here.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface CSJSplashAd {
    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    void setSplashAdListener(SplashAdListener listener);

    MediationBaseManager getMediationManager();

    void showSplashView(ViewGroup container);
}
