/*
 * Loads one draw-style feed ad through the SDK, renders it, and places the rendered view in the
 * tool's parent container. showAd and preloadAd check the inherited showAd result, then call
 * loadNativeAd. That method records the request with mediaFactory and asks for a single ad sized
 * from the configured width. The first ad is stored in mTTFeedAd and shown at once, unless its
 * position is preloading and the preload is not over; then showAdView shows it later.
 * showDrawFeedAd attaches the render listener and starts rendering, the view is added only when
 * rendering succeeds, and releaseAd destroys the ad.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore;

import android.app.Activity;
import android.view.View;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.frame.abs.business.controller.base.AdBussiness.modul.AdStateManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.DensityUtil;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.qq.e.ads.cfg.VideoOption;

import java.util.List;

public class GMDrawAdTool extends GMAdBase {

    //活动对象
    protected Activity activity;

    /**
     * The last loaded feed ad. Each successful load replaces it and releaseAd clears it; both the
     * show step and the render listener read it.
     */
    protected TTFeedAd mTTFeedAd;

    public GMDrawAdTool(){
        super();
    }

    @Override
    public boolean showAd(){
        try{
            // A false base result stops before loading; exceptions are printed and true is still
            // returned.
            boolean ret=super.showAd();
            if(!ret){
                return  false;
            }

            this.loadNativeAd();
        }catch (Exception e){
            e.printStackTrace();
        }
        return  true;
    }

    @Override
    public boolean preloadAd(){
        try{
            // Preload runs the same base check as showAd; onFeedAdLoad then decides from the
            // preload state whether the ad is displayed.
            boolean ret=super.showAd();
            if(ret){
                this.loadNativeAd();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Always returns false, whether or not loading started.
        return  false;
    }

    @Override
    public  boolean showAdView(){
        activity= EnvironmentTool.getInstance().getActivity();
        // Renders the ad that is already loaded, and returns false in every case.
        this.showDrawFeedAd();
        return  false;
    }

    /*
    构建Ad属性*/
    private AdSlot buildNativeAdslot(){
        // A configured width of 0 falls back to 955, and the height is fixed at 300, so with no
        // width configured the slot asks for 955 by 300.
        int iW=this.getAdConfigWidth();
        if(iW==0)
            iW = 955;
        int iH=300;

        // Requests exactly one ad. The extra objects, passed as given, set unmuted autoplay with
        // policy 1 for the GDT video option and confirm policy 2 for the Baidu request parameters.
        return new AdSlot.Builder()
                .setCodeId(this.codeId)

                .setImageAcceptedSize(iW,iH)
                .setExpressViewAcceptedSize(iW,iH)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("key_gdt_video_option",
                                new VideoOption.Builder().setAutoPlayMuted(false)
                                        .setAutoPlayPolicy(1)
                                        .build())
                        .setExtraObject("key_baidu_request_parameters", new RequestParameters.Builder()
                                .downloadAppConfirmPolicy(2).build())
                        .build())
                .build();
    }

    /**
     * 加载 Draw信息流广告
     */
    private void loadNativeAd() {
        // The request is registered with mediaFactory, and mediaRequestNum is counted, before the
        // SDK call, ahead of the requestFail or requestSucc made in the callbacks.
        this.mediaFactory.requestAd(this.getAdObjKey());
        sendAdUpdate(false,"mediaRequestNum");

        activity= EnvironmentTool.getInstance().getActivity();
        // A new loader is created for each load from the current activity.
        final TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);

        GMDrawAdTool tool=this;
        adNativeLoader.loadFeedAd(buildNativeAdslot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String message) {
                // On error the UI is hidden, mediaLoadFailNum is counted only when requestFail
                // returns true, and AD_LOAD_FAIL is sent in every case.
                hideUi();
                if(mediaFactory.requestFail(getAdObjKey())){
                    sendAdUpdate(false,"mediaLoadFailNum");
                }
                sendMsg("AD_LOAD_FAIL",GMDrawAdTool.this.getAdId(),"",tool);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // Load success is reported before the list is checked, so an empty list still
                // counts as a successful load but shows nothing.
                sendAdUpdate(true,"codeSucNum");
                if(mediaFactory.requestSucc(getAdObjKey())){
                    sendAdUpdate(false,"mediaLoadSucNum");
                }
                sendMsg("AD_LOAD_SUC",GMDrawAdTool.this.getAdId(),"",tool);

                if (ads == null || ads.size() <= 0) {
                    return;
                }

                mTTFeedAd = ads.get(0);
                AdStateManage adStateManage=(AdStateManage) Factoray.getInstance().getModel("adStateManageModul");
                // Example: a position not marked as preload shows immediately. A preload position
                // shows here only once getIsPreloadOver is true; otherwise it waits for
                // showAdView.
                if(!adStateManage.getIsPreload(GMDrawAdTool.this.getAdPositinName())
                        ||adStateManage.getIsPreloadOver(GMDrawAdTool.this.getAdPositinName())){
                    showDrawFeedAd();
                }

            }
        });
    }

    /**
     * 展示广告
     */
    private void showDrawFeedAd() {
        // Showing needs both a loaded ad and its mediation manager. The render listener is
        // attached before render is called, so the render result reaches onRenderSuccess or
        // onRenderFail.
        if (mTTFeedAd == null) {
            return;
        }

        MediationNativeManager manager = mTTFeedAd.getMediationManager();
        if (manager == null) {
            return;
        }

        //设置广告互动监听回调
        mTTFeedAd.setExpressRenderListener(getExpressAdInteractionListener());
        //调用render开始渲染广告
        mTTFeedAd.render();

        //设置dislike回调
        GMDrawAdTool tool=this;
        // The dislike callback is set after render has started, and uses the activity saved by the
        // last load or showAdView.
        mTTFeedAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //移除广告视图
                hideUi();
                // A dislike choice hides the UI and sends AD_CLOSE; the ad object remains until
                // releaseAd.
                GMDrawAdTool.this.sendMsg("AD_CLOSE",GMDrawAdTool.this.getAdId(),"",tool);

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * mediation sdk模板广告交互监听类
     */
    private MediationExpressRenderListener getExpressAdInteractionListener() {
        GMDrawAdTool tool=this;

        // Reports clicks, records the shown eCPM and the winning SDK, adds the rendered view when
        // rendering succeeds, and hides the UI when it fails.
        return new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                sendAdUpdate(false,"clickNum");
                sendMsg("AD_Click",GMDrawAdTool.this.getAdId(),"",tool);
            }

            @Override
            public void onAdShow() {
                // Unlike the banner, this sends AD_SHOW_SUC and counts mediaSucNum even when no
                // manager or show eCPM is available; the eCPM fields then keep their previous
                // values.
                MediationBaseManager manager = mTTFeedAd.getMediationManager();
                if (manager != null) {
                    MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                    if (showEcpm != null) {
                        String ecpm=showEcpm.getEcpm();
                        // An empty eCPM becomes "0". adDesirecpm is the eCPM divided by 1000, so
                        // "2000" gives "2.0"; if the float parse fails, the field is left
                        // unchanged.
                        if(SystemTool.isEmpty(ecpm)){
                            ecpm="0";
                        }
                        GMDrawAdTool.this.ecpm=ecpm;
                        GMDrawAdTool.this.winMoney=Double.parseDouble(ecpm);
                        try{
                            GMDrawAdTool.this.adDesirecpm=String.valueOf(Float.parseFloat(ecpm)/1000);
                        }catch (Exception e){

                        }
                        // gainAdVendor records the SDK name reported for the shown ad.
                        GMDrawAdTool.this.gainAdVendor=showEcpm.getSdkName();
                    }
                }
                sendMsg("AD_SHOW_SUC",GMDrawAdTool.this.getAdId(),"",tool);
                sendAdUpdate(false,"mediaSucNum");
                // winMoney carries the eCPM only while the messages above are sent, and is then
                // reset to 0.
                GMDrawAdTool.this.winMoney=0;
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean success) {
                // The view comes from mTTFeedAd rather than from the callback argument; the
                // rendered height is passed on for sizing.
                if (mTTFeedAd != null) {
                    View expressFeedView = mTTFeedAd.getAdView();
                    addView(expressFeedView,(int)width,(int)height);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                hideUi();
                // A render failure also counts mediaFailNum, which the banner path does not.
                sendAdUpdate(false,"mediaFailNum");
                sendMsg("AD_SHOW_FAIL",GMDrawAdTool.this.getAdId(),"",tool);
            }
        };
    }

    /*
     视图展示*/
    protected void addView(View view,int width,int height){
        try{
            // A null view hides the UI instead of showing an empty container.
            if(view==null){
                hideUi();
            }
            else{
                this.showParent();
                if(parentView!=null){
                    // Width is the configured width, or 955 times scaleScreen when that width is
                    // 0; for example, scaleScreen 1.5 gives 1432 after the int cast. Height is the
                    // rendered height passed through dip2px.
                    int with=this.getAdConfigWidth();
                    if(with==0)
                        with = (int)(955*scaleScreen);

                    this.setWidth(with);
                    this.setHeight(DensityUtil.dip2px(height));
                    parentView.removeAllViews();
                    parentView.addView(view);

                    // The width check is posted so it runs after layout; a view still 0 pixels
                    // wide is treated as not shown, and the UI is hidden.
                    view.post(new Runnable(){
                        @Override
                        public void run() {
                            int iW=view.getWidth();//获取当前的宽度
                            if (iW==0){// 表明视图无效果//隐藏界面
                                hideUi();
                            }
                        }
                    });
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /*
     释放资源*/
    public void releaseAd() {
        // Base cleanup runs first; then the feed ad is destroyed and cleared, so later show calls
        // return early.
        super.releaseAd();
        if (mTTFeedAd != null) {
            mTTFeedAd.destroy();
            mTTFeedAd = null;
        }
    }
}
