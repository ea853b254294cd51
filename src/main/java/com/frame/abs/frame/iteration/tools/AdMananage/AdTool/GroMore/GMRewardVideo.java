/*
 * Loads and shows a reward video ad whose load state is shared through the AdStateManage model,
 * keyed by ad position name. showAd closes the position's page, refuses to start while
 * m_bIsShowing is set, then starts a timeout and loads. preloadAd starts a longer timeout and
 * loads. When the load succeeds, the position is marked as preloaded. The ad is shown at once
 * unless the position is in preload mode. Otherwise showAdView shows it later. During a show, the
 * eCPM captured in onAdShow is what onRewardArrived reports, and isSendRewardTJ keeps the reward
 * statistic to one per show.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.frame.abs.business.controller.base.AdBussiness.modul.AdStateManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.TimeOutVerifyTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

public class GMRewardVideo extends GMAdBase {
    protected Activity activity;
    TTRewardVideoAd ttRewardVideoAd;
    /**
     * Cleared at the start of each load and set once showRewardAd passes its load check, so the
     * load callback does not start a second show.
     */
    protected boolean isShowed = false;
    /**
     * Holds the time the most recent load started.
     */
    long timetime = 0;
    /**
     * Reset on each show and set on the first valid reward, so sendAdUpdate(false, null) runs at
     * most once per show even if several rewards arrive.
     */
    boolean isSendRewardTJ = false;
    public boolean showAd() {
        boolean result = false;
        UIManager uiManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        // The page is closed before any check, so it closes even when showAd then returns false.
        uiManager.closePage(getAdPositinName());

        try {
            boolean ret = super.showAd();
            if (!ret) {
                return result;
            }
            // Blocks a second load while one is pending; the flag is cleared in onError and
            // onRewardVideoAdLoad. An exception after this point still makes the method return
            // true.
            if (m_bIsShowing) {
                return result;
            }
            m_bIsShowing = true;

            // One timeout tool per code id. The timer here runs 10 s and the preload timer 20 s;
            // AD_LOAD_FAIL is sent when it fires. onError and onAdShow stop it, and so does a
            // successful load in preload mode.
            timeOutVerifyTool = (TimeOutVerifyTool) Factoray.getInstance().getTool(FrameKeyDefine.TimeOutVerifyTool + "_" + getCodeId());
            timeOutVerifyTool.setVerifyTime(10000).setCallback(new TimeOutVerifyTool.VerifyCallback() {
                @Override
                public void verifyFinish(String key) {
                    sendMsg("AD_LOAD_FAIL", getAdId(), "", GMRewardVideo.this);
                }
            }).start();
            loadRewardAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private AdSlot buildRewardAdlost() {
        return new AdSlot.Builder()
                .setCodeId(codeId) //广告代码位id
                .setOrientation(1) // 视频播放方向
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(false).build())
                .build();
    }

    /**
     * Uses the base preloadAd check rather than showAd's, and skips the page close and the
     * m_bIsShowing guard; it always returns false.
     */
    public boolean preloadAd() {

        try {
            boolean ret = super.preloadAd();
            if (ret) {
                timeOutVerifyTool = (TimeOutVerifyTool) Factoray.getInstance().getTool(FrameKeyDefine.TimeOutVerifyTool + "_" + getCodeId());
                timeOutVerifyTool.setVerifyTime(20000).setCallback(new TimeOutVerifyTool.VerifyCallback() {
                    @Override
                    public void verifyFinish(String key) {
                        sendMsg("AD_LOAD_FAIL", getAdId(), "", GMRewardVideo.this);
                    }
                }).start();
                loadRewardAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Shows the ad from the last successful load, subject to the same load-state and null checks
     * as an immediate show.
     */
    public boolean showAdView() {
        activity = EnvironmentTool.getInstance().getActivity();
        showRewardAd(ttRewardVideoAd);
        return false;
    }

    private void loadRewardAd() {
        // Resetting before the request lets the coming load callback show the new ad.
        isShowed = false;
        mediaFactory.requestAd(getAdObjKey());
        timetime = SystemTool.currentTimeMillis();
        sendAdUpdate(false, "mediaRequestNum");
        activity = EnvironmentTool.getInstance().getActivity();
        AdStateManage adStateManage = (AdStateManage) Factoray.getInstance().getModel("adStateManageModul");
        // The position is marked as not preloaded until this load succeeds.
        adStateManage.setIsPreloadSuc(getAdPositinName(), false);
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);
        GMRewardVideo video = this;
        adNativeLoader.loadRewardVideoAd(buildRewardAdlost(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                //视频广告加载失败回调
                video.m_bIsShowing = false;
                // Everything here, including the failure message, happens only when a timeout tool
                // was set up. The tool is stopped first so its own AD_LOAD_FAIL cannot follow.
                // m_pMsgManager is cleared only after the message has been sent.
                if (timeOutVerifyTool != null) {
                    //停止验证，说明加载失败了
                    timeOutVerifyTool.stop();
                    if (mediaFactory.requestFail(getAdObjKey())) {
                        sendAdUpdate(false, "mediaLoadFailNum");
                    }
                    sendMsg("AD_LOAD_FAIL", getAdId(), "", video);
                    m_pMsgManager = null;
                }
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Stores the ad and marks the position as preloaded. In preload mode it also stops
                // the timer, because no show will follow to stop it. It shows the ad at once only
                // when the position is not in preload mode and isShowed is still false.
                video.m_bIsShowing = false;
                sendMsg("AD_LOAD_SUC", getAdId(), "", video);
                ttRewardVideoAd = ad;
                sendAdUpdate(true, "codeSucNum");
                if (mediaFactory.requestSucc(getAdObjKey())) {
                    sendAdUpdate(false, "mediaLoadSucNum");
                }
                AdStateManage adStateManage = (AdStateManage) Factoray.getInstance().getModel("adStateManageModul");
                adStateManage.setIsPreloadSuc(getAdPositinName(), true);
                if (adStateManage.getIsPreload(getAdPositinName()) && timeOutVerifyTool != null) {
                    timeOutVerifyTool.stop();
                }
                if (!adStateManage.getIsPreload(getAdPositinName()) && !isShowed) {
                    showRewardAd(ad);
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                //视频广告缓存成功回调
            }
        });
    }

    /**
     * Returns early unless AdStateManage says the position has loaded. isShowed is set before the
     * activity and ad null checks, so a show that then bails out still counts as shown for the
     * load callback.
     */
    private void showRewardAd(TTRewardVideoAd ttRewardVideoAd) {
        AdStateManage adStateManage = (AdStateManage) Factoray.getInstance().getModel("adStateManageModul");
        if(!adStateManage.getIsLoadSuc(getAdPositinName())){
            return;
        }
        isShowed = true;
        if (activity == null) {
            return;
        }
        if (ttRewardVideoAd == null) {
            return;
        }
        GMRewardVideo video = this;
        //设置广告互动监听回调
        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                // The timer stop, mediaSucNum and AD_SHOW_SUC all depend on a show eCPM being
                // reported. Only the eCPM string is kept here; onRewardArrived turns it into
                // winMoney later.
                MediationBaseManager mediationManager = ttRewardVideoAd.getMediationManager();
                if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                    isSendRewardTJ = false;
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    String ecpm = showEcpm.getEcpm();
                    if (SystemTool.isEmpty(ecpm)) {
                        ecpm = "0";
                    }
                    GMRewardVideo.this.ecpm= ecpm;
                    if (timeOutVerifyTool != null) {
                        //广告已展示，停止超时验证
                        timeOutVerifyTool.stop();
                    }
                    sendAdUpdate(false, "mediaSucNum");
                    sendMsg("AD_SHOW_SUC", getAdId(), "", video);
                    winMoney= 0;
                }
            }

            @Override
            public void onAdVideoBarClick() {
                //广告的下载bar点击回调
                sendMsg("AD_Click", getAdId(), "", video);
            }

            @Override
            public void onAdClose() {
                sendMsg("AD_CLOSE", getAdId(), "", video);
                video.resetCurActivity();
                // After the close is reported, a HttpApiStartUpload message is sent for
                // DaRenIncomeCountSyncMsg.
                Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "DaRenIncomeCountSyncMsg", "", "");
            }

            @Override
            public void onVideoComplete() {
                sendMsg("AD_VEDIO_PLAY_COMPLETE", getAdId(), "", video);
            }

            @Override
            public void onVideoError() {
                sendAdUpdate(false, "mediaFailNum");
                sendMsg("AD_SHOW_FAIL", getAdId(), "", video);
             }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                //视频广告的验证结果回调接口
            }

            // Acts only on valid rewards. With ecpm "2000" from onAdShow, winMoney is 2000.0 and
            // adDesirecpm is "2.0". winMoney is cleared before AD_REWARD is sent, and AD_REWARD
            // goes out for every valid reward.
            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                if (isRewardValid) {
                    winMoney = Double.parseDouble(ecpm);
                    try {
                        adDesirecpm = String.valueOf(Float.parseFloat(ecpm) / 1000);
                    } catch (Exception e) {

                    }
                    if (!isSendRewardTJ) {
                        isSendRewardTJ = true;
                        sendAdUpdate(false, null);
                    }
                    winMoney= 0;
                    sendMsg("AD_REWARD", getAdId(), "", video);
                }

            }

            @Override
            public void onSkippedVideo() {
                //视频广告的播放被跳过时的回调
                sendMsg("AD_SKIP", getAdId(), "", video);
            }
        });

        ttRewardVideoAd.showRewardVideoAd(activity);

    }

}
