/*
 * Loads a screen-sized splash ad and shows it inside parentView. preloadAd and showAd both start a
 * 15-second timer whose expiry hides the UI and sends AD_SKIP, and then both load. A successful
 * render stores the ad and shows it at once, unless the position is still preloading. In that case
 * showAdView shows it later. Load or render failure sends AD_LOAD_FAIL and releases the ad, and
 * closing the ad stops the timer.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.frame.abs.business.controller.base.AdBussiness.modul.AdStateManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.TimeOutVerifyTool;
import com.frame.abs.ui.iteration.control.UIBaseView;

public class GMSplashAdTool extends GMAdBase {
    /**
     * Set only on render success and cleared by releaseAd; showSplashAd does nothing while it is
     * null.
     */
    protected CSJSplashAd csjSplashAd;

    /**
     * Always returns false; exceptions are only printed.
     */
    public boolean preloadAd() {
        try {
            boolean ret = super.preloadAd();
            if(ret){
                timeOutVerifyTool = (TimeOutVerifyTool) Factoray.getInstance().getTool(FrameKeyDefine.TimeOutVerifyTool + "_" + getCodeId());
                GMSplashAdTool tool = this;
                // 十五秒钟没有加载回调，就说明已经失败
                timeOutVerifyTool.setVerifyTime(15000).setCallback(new TimeOutVerifyTool.VerifyCallback() {
                    @Override
                    public void verifyFinish(String key) {
                        //超时后清空ui，表示不显示了
                        hideUi();
                        sendMsg("AD_SKIP",tool.getAdId(),"",tool);
                    }
                }).start();
                loadSplashAd();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    protected Activity activity;
    @Override
    public boolean showAdView() {
        activity = EnvironmentTool.getInstance().getActivity();
        showSplashAd();
        return false;
    }
    /**
     * Returns false only when the base check fails; an exception after that still yields true.
     */
    public boolean showAd() {
        try {
            boolean ret = super.showAd();
            if (!ret) {
                return false;
            }
            timeOutVerifyTool = (TimeOutVerifyTool) Factoray.getInstance().getTool(FrameKeyDefine.TimeOutVerifyTool + "_" + getCodeId());
            GMSplashAdTool tool = this;
            // 十五秒钟没有加载回调，就说明已经失败
            timeOutVerifyTool.setVerifyTime(15000).setCallback(new TimeOutVerifyTool.VerifyCallback() {
                @Override
                public void verifyFinish(String key) {
                    //超时后清空ui，表示不显示了
                    hideUi();
                    sendMsg("AD_SKIP",tool.getAdId(),"",tool);
                }
            }).start();
            loadSplashAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
    private AdSlot buildSplashAdslot() {
        // The screen size is truncated to int and sent as the accepted image size, so the ad fills
        // the screen.
        int widget = (int) EnvironmentTool.getInstance().getScreenWidth();
        int height = (int) EnvironmentTool.getInstance().getScreenHeight();
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(widget, height)
                .build();
    }
    /**
     * Registers the request and counts it, then loads with a 5000 ms SDK timeout, separate from
     * the 15-second timer set by the callers.
     */
    private void loadSplashAd() {
        mediaFactory.requestAd(getAdObjKey());
        sendAdUpdate(false,"mediaRequestNum");
        activity = EnvironmentTool.getInstance().getActivity();
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);
        GMSplashAdTool tool = this;
        //step5:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        adNativeLoader.loadSplashAd(buildSplashAdslot(), new TTAdNative.CSJSplashAdListener() {

            // Empty, because a loaded splash is not usable until it renders; the ad is stored in
            // onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            // mediaLoadFailNum is counted only when requestFail returns true. releaseAd then drops
            // any stored ad so a later showSplashAd does nothing.
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                sendMsg("AD_LOAD_FAIL",getAdId(),"",tool);
                if(mediaFactory.requestFail(getAdObjKey())){
                    sendAdUpdate(false,"mediaLoadFailNum");
                }
                m_pMsgManager = null;
                tool.releaseAd();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                csjSplashAd = ad;
                sendAdUpdate(true,"codeSucNum");
                if(mediaFactory.requestSucc(getAdObjKey())){
                    sendAdUpdate(false,"mediaLoadSucNum");
                }
                sendMsg("AD_LOAD_SUC",getAdId(),"",tool);
                AdStateManage adStateManage = (AdStateManage) Factoray.getInstance().getModel("adStateManageModul");

                // The ad is shown now if the position is not preloading, or if preloading is
                // already over. While a preload is still in progress, the ad waits for showAdView.
                if(!adStateManage.getIsPreload(getAdPositinName()) || adStateManage.getIsPreloadOver(getAdPositinName())){
                    showSplashAd();
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                sendMsg("AD_LOAD_FAIL",getAdId(),"",tool);
                m_pMsgManager = null;
                tool.releaseAd();
            }
        }, 5000);
    }

    /**
     * The listener is attached before the view is shown. parentControl is made visible before the
     * ad is drawn into parentView.
     */
    public void showSplashAd() {
        if (csjSplashAd != null) {
            GMSplashAdTool tool = this;
            //step6:设置开屏广告监听器
            csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                @Override
                public void onSplashAdShow(CSJSplashAd ad) {

                    // Here mediaSucNum and AD_SHOW_SUC are sent even without a reported eCPM; in
                    // that case ecpm and winMoney keep their earlier values until winMoney is
                    // zeroed below. An eCPM of "800" gives adDesirecpm "0.8".
                    MediationBaseManager mediationManager = ad.getMediationManager();
                    if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        String ecpm = showEcpm.getEcpm();
                        if(SystemTool.isEmpty(ecpm)){
                            ecpm = "0";
                        }
                        GMSplashAdTool.this.ecpm = ecpm;
                        winMoney = Double.parseDouble(ecpm);
                        try {
                            adDesirecpm = String.valueOf(Float.parseFloat(ecpm) / 1000);
                        } catch (Exception e) {

                        }
                    }
                    sendAdUpdate(false,"mediaSucNum");
                    sendMsg("AD_SHOW_SUC",getAdId(),"",tool);
                    winMoney= 0;
                }

                @Override
                public void onSplashAdClick(CSJSplashAd ad) {
                    sendMsg("AD_Click",getAdId(),"",tool);
                }

                @Override
                public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                    // Stopping the timer keeps its own hide-and-AD_SKIP from running again after
                    // this close.
                    if (timeOutVerifyTool != null) {
                        //广告关闭，停止超时验证
                        timeOutVerifyTool.stop();
                    }
                    hideUi();
                    sendMsg("AD_SKIP",getAdId(),"",tool);
                }
            });
            parentControl.setShowMode(UIBaseView.SH_SHOW);
            csjSplashAd.showSplashView(parentView);
        }
    }

    /**
     * Base release runs first; clearing the ad afterwards makes later showSplashAd calls do
     * nothing.
     */
    public void releaseAd(){
        super.releaseAd();
        if (csjSplashAd != null) {
            csjSplashAd = null;
        }
    }
}
