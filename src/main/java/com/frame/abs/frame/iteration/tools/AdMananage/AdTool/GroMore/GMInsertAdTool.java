/*
 * Loads an interstitial full-screen video through the SDK's TTAdNative loader and shows it on the
 * activity taken from EnvironmentTool. Both showAd and preloadAd set preloadOnly and then call
 * loadInterstitialFullAd. The load callback stores the ad and reads a copy of the flag to decide
 * whether to show it at once. When the flag said not to show, a later showAdView shows the stored
 * ad. Request, load and show outcomes are reported as counters through sendAdUpdate and as named
 * messages through sendMsg.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

/**
 * Interstitial full-screen video through the mediation SDK. The ad is kept after loading; unless
 * it was preloaded, it is shown straight from the cached callback.
 */
public class GMInsertAdTool extends GMAdBase {
    /**
     * Read again from EnvironmentTool before each load and each showAdView; if it is null,
     * showInterstitialFullAd returns without showing anything.
     */
    protected Activity activity;
    /**
     * Null until the first cached callback fires; each later load replaces it.
     */
    TTFullScreenVideoAd ttFullScreenVideoAd;
    private boolean preloadOnly;
    public boolean showAd() {
        try {
            boolean ret = super.showAd();
            if (!ret) {
                return false;
            }
            // Must be set before the load, because loadInterstitialFullAd copies the flag into the
            // callback when the load starts.
            preloadOnly = false;
            loadInterstitialFullAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
    /**
     * Always returns false, whether or not the load was started; exceptions are only printed.
     */
    public boolean preloadAd() {
        try {
            boolean ret = super.showAd();
            if (ret) {
                preloadOnly = true;
                loadInterstitialFullAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Shows whatever ad the last load stored; if none has been cached yet, showInterstitialFullAd
     * returns and nothing happens.
     */
    public boolean showAdView() {
        activity = EnvironmentTool.getInstance().getActivity();
        showInterstitialFullAd(ttFullScreenVideoAd);
        return false;
    }
    // 步骤3：创建插屏全屏广告请求参数AdSlot
    private AdSlot buildInterstitialFullAdSlot() {
        return new AdSlot.Builder()
                .setCodeId(codeId) //广告代码位id
                .setOrientation(1) // 视频播放方向
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(false).build())
                .build();
    }

    // 步骤4：创建TTAdNative对象
    // 步骤5：调用loadFullScreenVideoAd加载广告，结果在FullScreenVideoAdListener通知
    private void loadInterstitialFullAd() {
        // The request is registered under getAdObjKey before loading, so the callbacks'
        // requestFail and requestSucc can decide whether the media-level counters are sent.
        mediaFactory.requestAd(getAdObjKey());
        sendAdUpdate(false,"mediaRequestNum");
        activity = EnvironmentTool.getInstance().getActivity();
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);
        GMInsertAdTool tool = this;
        // Copy of the flag taken at load time, so a showAd or preloadAd call made while this load
        // is pending cannot change what this callback does.
        final boolean preloadOnlyAtLoad = preloadOnly;
        adNativeLoader.loadFullScreenVideoAd(buildInterstitialFullAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // AD_LOAD_FAIL is always sent, but mediaLoadFailNum is counted only when
                // requestFail returns true.
                if(mediaFactory.requestFail(getAdObjKey())){
                    sendAdUpdate(false,"mediaLoadFailNum");
                }
                sendMsg("AD_LOAD_FAIL",getAdId(),"",tool);
            }
            //视频资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached() {

            }

            // Left empty, so success is reported and the ad stored only once the cached callback
            // below delivers it.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {


            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {
                sendMsg("AD_LOAD_SUC",getAdId(),"",tool);
                sendAdUpdate(true,"codeSucNum");
                if(mediaFactory.requestSucc(getAdObjKey())){
                    sendAdUpdate(false,"mediaLoadSucNum");
                }
                // Stored even in preload mode so that showAdView can show it later.
                GMInsertAdTool.this.ttFullScreenVideoAd = fullScreenVideoAd;
                if (!preloadOnlyAtLoad) {
                    showInterstitialFullAd(fullScreenVideoAd);
                }
            }
        });
    }

    private void showInterstitialFullAd(TTFullScreenVideoAd ttFullScreenVideoAd) {
        if (activity == null) {
            return;
        }
        if (ttFullScreenVideoAd == null) {
            return;
        }
        GMInsertAdTool tool = this;
        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                // AD_SHOW_SUC is sent only when the mediation manager reports a show eCPM. An
                // empty eCPM becomes "0". For "1500", winMoney is 1500.0 and adDesirecpm is "1.5".
                // winMoney is set back to 0 right after the message, so it holds the value only
                // while that message is sent.
                MediationBaseManager mediationManager = ttFullScreenVideoAd.getMediationManager();
                if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    String ecpm = showEcpm.getEcpm();
                    if (SystemTool.isEmpty(ecpm)) {
                        ecpm = "0";
                    }
                    GMInsertAdTool.this.ecpm = ecpm;
                    winMoney = Double.parseDouble(ecpm);
                    try {
                        adDesirecpm = String.valueOf(Float.parseFloat(ecpm) / 1000);
                    } catch (Exception e) {

                    }
                     sendMsg("AD_SHOW_SUC",getAdId(),"",tool);
                    winMoney= 0;
                }
            }

            @Override
            public void onAdVideoBarClick() {
                sendMsg("AD_Click",getAdId(),"",tool);
            }

            @Override
            public void onAdClose() {
                sendMsg("AD_CLOSE",getAdId(),"",tool);
                // Undoes the setCurActivity made just before the ad is shown.
                tool.resetCurActivity();
            }

            @Override
            public void onVideoComplete() {
                sendMsg("AD_VEDIO_PLAY_COMPLETE",getAdId(),"",tool);
            }

            @Override
            public void onSkippedVideo() {
                sendMsg("AD_SKIP",getAdId(),"",tool);
            }
        });
        // Called only after the listener is attached, so the close callback always has a
        // resetCurActivity to pair with this call.
        setCurActivity();
        ttFullScreenVideoAd.showFullScreenVideoAd(activity);
    }
}
