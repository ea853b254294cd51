/*
 * Wraps a WindMill SDK banner as an AdBase. loadAd creates a fresh WMBannerView, registers a
 * listener that turns SDK events into statistics calls and AdBase callbacks, and requests an ad
 * sized from the inherited width and height. After a successful load, showAd puts the ready view
 * into parentView, and later SDK events report the show, clicks and the close. The view is the
 * only state kept here and is shared by loadAd, showAd and destroy; destroy releases it, so showAd
 * has nothing to show until the next load.
 */
package com.frame.abs.frame.iteration.tools.ad.vendor.tobid;

import android.view.ViewGroup;

import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.DensityUtil;
import com.frame.abs.frame.iteration.tools.ad.base.AdBase;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.frame.abs.ui.iteration.control.UIBaseView;

public class ToBidBannerAd extends AdBase {
    private WMBannerView bannerView;

    public ToBidBannerAd(AdRequestManageBase adRequestManage) {
        super(adRequestManage);
    }

    @Override
    public void loadAd() {
        init();
        sendMediaAdStartRequest();
        // A new view is created for each load request.
        bannerView = new WMBannerView(activity);
        bannerView.setAutoAnimation(true);
        bannerView.setAdListener(new WMBannerAdListener() {
            @Override
            public void onAdLoadSuccess(String placementId) {
                sendMediaAdLoadSuccess();
                // The eCPM comes from the first valid cache entry. A null or non-numeric value
                // throws inside the try, so ecpm keeps its previous value.
                List<AdInfo> adInfos = bannerView.checkValidAdCaches();
                if (adInfos!=null && !adInfos.isEmpty()){
                    try{
                        ecpm = Float.parseFloat(adInfos.get(0).geteCPM());
                    }catch (Exception ignored){}
                }
                callLoadSuccess(ecpm);
            }

            @Override
            public void onAdLoadError(WindMillError windMillError, String placementId) {
                sendMediaAdLoadFailed();
                // The failure reason passed on is the SDK error's message text.
                callLoadFailed(windMillError.getMessage());
            }

            // The eCPM is read again from the ad actually shown. Showing a banner also counts as a
            // reward.
            @Override
            public void onAdShown(AdInfo adInfo) {
                try{
                    ecpm = Float.parseFloat(adInfo.geteCPM());
                }catch (Exception ignored){}
                sendMediaAdShowSuccess(ecpm);
                setLastShowTime();
                callAdShowSuccess();
                callAdReward();
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                addUpdate();
                sendMediaAdClick();
                callAdClick();
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                // The container is cleared and the show mode set before the close is reported.
                parentView.removeAllViews();
                parentControl.setShowMode(UIBaseView.SH_CLOSE);
                addUpdate();
                callAdClose();
            }

            // Auto-refresh results are not reported.
            @Override
            public void onAdAutoRefreshed(AdInfo adInfo) {
            }

            @Override
            public void onAdAutoRefreshFail(WindMillError windMillError, String placementId) {
            }
        });

        Map<String, Object> options = new HashMap<>();
        // Sizes are measured in px and passed to the SDK converted by px2dip.
        options.put("ad_key_width", DensityUtil.px2dip(getWidth()));
        options.put("ad_key_height", DensityUtil.px2dip(getHeight()));
        // The user id comes from the PersonInfoRecord model held by the Factoray instance, and the
        // cast expects that name to map to a PersonInfoRecord.
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        WMBannerAdRequest request = new WMBannerAdRequest(placementId, personInfoRecord.getUserId(), options);
        if (bannerView != null) {
            bannerView.loadAd(request);
        }
    }

    @Override
    public void showAd() {
        try {
            // Nothing happens unless a load has produced a view and the SDK reports it ready, so
            // calling showAd before onAdLoadSuccess or after destroy does nothing.
            if (bannerView != null && bannerView.isReady()) {
                parentControl.setShowMode(UIBaseView.SH_SHOW);

                if (parentView != null) {
                    // Existing children are removed first, so the container holds only this
                    // banner, which fills the width and is getHeight() px tall.
                    parentView.removeAllViews();
                    parentView.addView(bannerView,
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHeight()));
                }
            }
        }catch (Exception e){
            // Any exception while attaching is printed and swallowed, so this path reports no show
            // failure to the caller.
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        // Nulling the field makes a second destroy harmless and stops showAd from using a
        // destroyed view.
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }
}
