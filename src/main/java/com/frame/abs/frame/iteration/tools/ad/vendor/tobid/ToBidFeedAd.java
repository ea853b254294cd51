/*
 * Wraps a WindMill SDK native feed ad as an AdBase. loadAd creates a WMNativeAd for the placement
 * and user. When the ad loads, it keeps the first returned ad data and reports success with the
 * cached eCPM, or reports a failure. showAd attaches interaction and dislike listeners to that
 * data and renders it. The rendered view reaches parentView only in the render-success callback,
 * which also reports the show and the reward. Both SDK objects are shared by loadAd, showAd and
 * destroy.
 */
package com.frame.abs.frame.iteration.tools.ad.vendor.tobid;

import android.view.View;

import com.frame.abs.frame.iteration.tools.DensityUtil;
import com.frame.abs.frame.iteration.tools.ad.base.AdBase;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.frame.abs.ui.iteration.control.UIBaseView;

public class ToBidFeedAd extends AdBase {
    private WMNativeAdData wmNativeAdData;

    private WMNativeAd wmNativeAd;

    public ToBidFeedAd(AdRequestManageBase adRequestManage) {
        super(adRequestManage);
    }

    @Override
    public void loadAd() {
        init();
        sendMediaAdStartRequest();
        Map<String, Object> option = new HashMap<>();
        option.put("ad_key_width", DensityUtil.px2dip(getWidth()));
        option.put("ad_key_height", DensityUtil.px2dip(getHeight()));
        WMNativeAdRequest windNativeAdRequest = new WMNativeAdRequest(placementId, getUserId(), 1, new HashMap<String, Object>());
        wmNativeAd = new WMNativeAd(activity, windNativeAdRequest);

        // Both outcomes arrive through this listener: onError for an SDK failure, and onFeedAdLoad
        // otherwise, which can still end as a failure.
        wmNativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
            @Override
            public void onError(WindMillError windMillError, String placementId) {
                sendMediaAdLoadFailed();
                callLoadFailed(windMillError.getMessage());
            }

            @Override
            public void onFeedAdLoad(String placementId) {
                // The eCPM comes from the first valid cache entry and keeps its previous value if
                // that entry is missing or unparsable.
                List<AdInfo> adInfos = wmNativeAd.checkValidAdCaches();
                if (adInfos!=null && !adInfos.isEmpty()){
                    try{
                        ecpm = Float.parseFloat(adInfos.get(0).geteCPM());
                    }catch (Exception ignored){}
                }

                // Only the first ad data is kept. An empty or null list is reported as a load
                // failure even though the SDK signalled a load.
                List<WMNativeAdData> unifiedADData = wmNativeAd.getNativeADDataList();
                if (unifiedADData!=null && !unifiedADData.isEmpty()){
                    wmNativeAdData = unifiedADData.get(0);
                    sendMediaAdLoadSuccess();
                    // wmNativeAdData is assigned before success is reported, so any code reacting
                    // to the success already finds data to show.
                    callLoadSuccess(ecpm);
                } else {
                    sendMediaAdLoadFailed();
                    callLoadFailed("no ad");
                }
            }
        });
    }

    @Override
    public void showAd() {
        if (wmNativeAdData!=null){
            // Render results arrive through this listener only after render() is called further
            // down.
            wmNativeAdData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
                @Override
                public void onADExposed(AdInfo adInfo) {
                }

                @Override
                public void onADClicked(AdInfo adInfo) {
                    addUpdate();
                    sendMediaAdClick();
                    callAdClick();
                }

                @Override
                public void onADRenderSuccess(AdInfo adInfo, View view, float renderWidth, float renderHeight) {
                    if (parentView!=null){
                        parentView.removeAllViews();
                        // The rendered view replaces any existing children and is sized by the
                        // inherited width and height fields, not by the SDK's renderWidth and
                        // renderHeight.
                        parentView.addView(view,width,height);
                    }

                    try{
                        // The eCPM is read again from the shown ad. If parsing fails, the
                        // load-time value is reported instead.
                        ecpm = Float.parseFloat(adInfo.geteCPM());
                    }catch (Exception ignored){}
                    sendMediaAdShowSuccess(ecpm);
                    setLastShowTime();
                    callAdShowSuccess();
                    callAdReward();
                }

                // A render error closes the container, sends the show-failed statistic and passes
                // the SDK message on as the failure reason.
                @Override
                public void onADError(AdInfo adInfo, WindMillError windMillError) {
                    //渲染失败
                    parentControl.setShowMode(UIBaseView.SH_CLOSE);
                    sendMediaAdShowFailed();
                    callAdShowFailed(windMillError.getMessage());
                }
            });

            wmNativeAdData.setDislikeInteractionCallback(activity, new WMNativeAdData.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    //点击不喜欢，执行移除操作
                    if (enforce){
                        // Only an enforced dislike closes the ad. A selection that is not
                        // enforced, or a cancel, leaves it on screen.
                        addUpdate();
                        parentControl.setShowMode(UIBaseView.SH_CLOSE);
                        callAdClose();
                    }
                }

                @Override
                public void onCancel() {
                }
            });

            // Only express ads are rendered. Others report a show failure without touching the
            // container.
            if (wmNativeAdData.isExpressAd()){
                // The container is switched to show before rendering, so a render error is what
                // closes it again through onADError.
                parentControl.setShowMode(UIBaseView.SH_SHOW);
                wmNativeAdData.render();
            } else {
                callAdShowFailed("no ad");
            }
        }
    }

    @Override
    public void destroy() {
        // The ad data is released before the WMNativeAd that produced it. Both fields are then
        // nulled, so showAd and a second destroy do nothing.
        if (wmNativeAdData!=null){
            wmNativeAdData.destroy();
            wmNativeAdData = null;
        }
        if (wmNativeAd!=null){
            wmNativeAd.destroy();
            wmNativeAd = null;
        }
    }
}
