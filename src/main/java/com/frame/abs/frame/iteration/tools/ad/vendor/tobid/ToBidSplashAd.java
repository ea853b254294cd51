/*
 * Loads a splash ad through the WindMill SDK and passes its lifecycle on to the AdBase callbacks.
 * loadAd must run first, because it creates the WMSplashAd and only loads it. showAd then puts the
 * loaded ad into parentView, and destroy releases it. Listener events report load, show, click and
 * close to the base class and to the media reporting calls, using the eCPM read from the SDK's
 * AdInfo.
 */
package com.frame.abs.frame.iteration.tools.ad.vendor.tobid;

import com.frame.abs.frame.iteration.tools.DensityUtil;
import com.frame.abs.frame.iteration.tools.ad.base.AdBase;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.frame.abs.ui.iteration.control.UIBaseView;

/**
 * 开屏
 */
public class ToBidSplashAd extends AdBase {

    private WMSplashAd wmSplashAd;

    public ToBidSplashAd(AdRequestManageBase adRequestManage) {
        super(adRequestManage);
    }

    @Override
    public void loadAd() {
        init();
        sendMediaAdStartRequest();
        Map<String, Object> options = new HashMap<String, Object>();
        options.put("ad_key_width", DensityUtil.getScreenWidth());
        options.put("ad_key_height", (DensityUtil.getScreenHeight()-360));
        WMSplashAdRequest wmSplashAdRequest = new WMSplashAdRequest(placementId,getUserId(),options);
        wmSplashAdRequest.setDisableAutoHideAd(false);
        wmSplashAd = new WMSplashAd(activity,wmSplashAdRequest,new WMSplashAdListener() {
            @Override
            public void onSplashAdSuccessPresent(AdInfo adInfo) {
                try {
                    // If the eCPM is missing or is not a number, the exception is swallowed and
                    // ecpm keeps its previous value, such as the one read when the ad loaded.
                    ecpm = Float.parseFloat(adInfo.geteCPM());
                }catch (Exception e){}
                setLastShowTime();
                sendMediaAdShowSuccess(ecpm);
                callAdShowSuccess();
                callAdReward();
            }

            @Override
            public void onSplashAdSuccessLoad(String placementId) {
                // The eCPM of the first cached valid ad becomes the load price; if there are no
                // cache entries, ecpm is left unchanged.
                List<AdInfo> adInfos = wmSplashAd.checkValidAdCaches();
                if(adInfos != null && !adInfos.isEmpty()) {
                    try {
                        ecpm = Float.parseFloat(adInfos.get(0).geteCPM());
                    }catch (Exception e){}
                }
                sendMediaAdLoadSuccess();
                callLoadSuccess(ecpm);
            }

            @Override
            public void onSplashAdFailToLoad(WindMillError windMillError, String placementId) {
                sendMediaAdLoadFailed();
                callLoadFailed(windMillError.getMessage());
            }

            @Override
            public void onSplashAdClicked(AdInfo adInfo) {
                addUpdate();
                sendMediaAdClick();
                callAdClick();
            }

            @Override
            public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
                // Puts the host view back into closed mode, undoing the SH_SHOW that showAd set.
                parentControl.setShowMode(UIBaseView.SH_CLOSE);
                callAdClose();
            }
        });
        // Loads without showing; the result arrives in onSplashAdSuccessLoad or
        // onSplashAdFailToLoad.
        wmSplashAd.loadAdOnly();
    }

    @Override
    public void showAd() {
        // Needs a prior loadAd, because wmSplashAd is created there and set back to null by
        // destroy.
        parentControl.setShowMode(UIBaseView.SH_SHOW);
        wmSplashAd.showAd(parentView);
    }

    @Override
    public void destroy(){
        if(wmSplashAd != null){
            wmSplashAd.destroy();
            wmSplashAd = null;
        }
    }
}
