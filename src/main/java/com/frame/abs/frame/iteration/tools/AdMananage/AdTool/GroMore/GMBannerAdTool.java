/*
 * Loads one express banner ad through the SDK and places its view in the tool's parent container.
 * showAd and preloadAd both check the inherited showAd result, then call loadBannerAd. That method
 * records the request with mediaFactory, asks the SDK for a banner sized from the view, and
 * reports the load result through messages and counters. The first loaded ad is kept in bannerAd
 * and shown at once, unless its position is preloading and the preload has not finished; in that
 * case showAdView shows it later. showBannerView attaches click, show, render-failure and dislike
 * callbacks before adding the view, and releaseAd destroys the ad.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.frame.abs.business.controller.base.AdBussiness.modul.AdStateManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.List;
import com.frame.abs.ui.iteration.control.UIBaseView;

public class GMBannerAdTool extends GMAdBase {

    //活动对象
    protected Activity activity;

    /**
     * Holds the most recently loaded banner. Each successful load replaces it, releaseAd sets it
     * to null, and showBannerView does nothing while it is null.
     */
    private TTNativeExpressAd bannerAd;

    public GMBannerAdTool(){
        super();
    }

    @Override
    public boolean showAd(){
        try{
        // A false base result stops here, before any SDK request is made.
        boolean ret=super.showAd();
        if(!ret){
            return  false;
        }

        this.loadBannerAd();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Returns true even when loading throws, because the exception is only printed.
        return  true;
    }

    @Override
    public boolean preloadAd(){
        try{
        // Preloading uses the same base check as showAd; the load callback then decides from the
        // preload state whether to display the ad.
        boolean ret=super.showAd();
        if(ret){
            this.loadBannerAd();
        }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Always returns false, even when a load was started.
        return  false;
    }

    @Override
    public boolean showAdView(){
        activity= EnvironmentTool.getInstance().getActivity();
        // Shows the banner that is already loaded in parentView, and returns false in every case.
        this.showBannerView(activity,parentView);
        return  false;
    }

    /**
     * 加载Banner广告
     */
    private void loadBannerAd() {
        // The request is registered with mediaFactory under this tool's key, and mediaRequestNum
        // is counted, before the SDK call. This puts them ahead of the requestFail or requestSucc
        // calls made later in the callbacks.
        this.mediaFactory.requestAd(this.getAdObjKey());
        sendAdUpdate(false,"mediaRequestNum");

        activity = EnvironmentTool.getInstance().getActivity();
        //step1:创建TTAdNative对象，用于调用广告请求接口
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);
        // tool holds this so the anonymous listener can pass the tool itself as the message
        // object.
        GMBannerAdTool tool=this;
        adNativeLoader.loadBannerExpressAd(this.buildBannerAdslot(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // On error the UI is hidden, mediaLoadFailNum is counted only when requestFail
                // returns true, and AD_LOAD_FAIL is sent in every case.
                hideUi();
                if(mediaFactory.requestFail(getAdObjKey())){
                    sendAdUpdate(false,"mediaLoadFailNum");
                }
                sendMsg("AD_LOAD_FAIL",GMBannerAdTool.this.getAdId(),"",tool);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Success counters and AD_LOAD_SUC go out before the list is checked, so an empty
                // result still reports a successful load but shows nothing.
                sendAdUpdate(true,"codeSucNum");
                if(mediaFactory.requestSucc(getAdObjKey())){
                    sendAdUpdate(false,"mediaLoadSucNum");
                }
                sendMsg("AD_LOAD_SUC",GMBannerAdTool.this.getAdId(),"",tool);

                if (list == null || list.size() <= 0) {
                    return;
                }

                // Only the first ad in the list is used.
                bannerAd = list.get(0);
                AdStateManage adStateManage=(AdStateManage) Factoray.getInstance().getModel("adStateManageModul");
                // Example: a position not marked as preload shows at once. A preload position
                // shows here only after getIsPreloadOver is true; until then the ad waits for
                // showAdView.
                if(!adStateManage.getIsPreload(GMBannerAdTool.this.getAdPositinName())
                    ||adStateManage.getIsPreloadOver(GMBannerAdTool.this.getAdPositinName())){
                    showBannerView(activity,parentView);
                }
            }
        });
    }

    /**
     * 渲染展示 Banner 广告
     */
    private void showBannerView(final Activity act, final ViewGroup container) {
        // Without a loaded ad or a container, no callbacks are bound and nothing is shown.
        if (bannerAd == null) {
            return;
        }

        if (container == null) {
            return;
        }

        //设置广告互动监听回调
        GMBannerAdTool tool=this;
        // Listeners are attached before the express view is taken and added below.
        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                sendAdUpdate(false,"clickNum");
                sendMsg("AD_Click",GMBannerAdTool.this.getAdId(),"",tool);
            }

            @Override
            public void onAdShow(View view, int type) {
                // Show accounting runs only when both the manager and its show eCPM are present;
                // otherwise this banner sends no AD_SHOW_SUC.
                MediationBaseManager manager = bannerAd.getMediationManager();
                if (manager != null) {
                    MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                    if (showEcpm != null) {
                        String ecpm=showEcpm.getEcpm();
                        // An empty eCPM is replaced by "0", so the parses below receive a number.
                        if(SystemTool.isEmpty(ecpm)){
                            ecpm="0";
                        }
                        GMBannerAdTool.this.ecpm=ecpm;
                        GMBannerAdTool.this.winMoney=Double.parseDouble(ecpm);
                        try{
                        // adDesirecpm is the eCPM divided by 1000, as text: "1500" gives "1.5". If
                        // this parse fails, the error is ignored and the previous value stays.
                        GMBannerAdTool.this.adDesirecpm=String.valueOf(Float.parseFloat(ecpm)/1000);
                        }catch (Exception e){

                        }
                        sendMsg("AD_SHOW_SUC",GMBannerAdTool.this.getAdId(),"",tool);
                        sendAdUpdate(false,"mediaSucNum");
                        // winMoney holds the eCPM only while the show message and counter are
                        // sent, and is then reset to 0.
                        GMBannerAdTool.this.winMoney=0;
                    }
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure sends AD_SHOW_FAIL and hides the UI; no failure counter is
                // updated on this path.
                sendMsg("AD_SHOW_FAIL",GMBannerAdTool.this.getAdId(),"",tool);
                //模板渲染失败，不展示广告
                hideUi();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }
        });

        //dislike设置
        bannerAd.setDislikeCallback(act, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike reason closes the parent control and sends AD_CLOSE; the
                // banner object itself stays until releaseAd.
                parentControl.setShowMode(UIBaseView.SH_CLOSE);
                GMBannerAdTool.this.sendMsg("AD_CLOSE",GMBannerAdTool.this.getAdId(),"",tool);

            }

            @Override
            public void onCancel() {

            }
        });

        View bannerView = bannerAd.getExpressAdView();
        // The view is passed on even if the SDK returns null; addView ignores a null view.
        this.addView(bannerView);
    }

    /*
    构建Ad属性*/
    private AdSlot buildBannerAdslot(){
        // The view's width and height serve as both the express size and the image size.
        int iW = this.getViewSizeW();
        int iH=this.getViewSizeH();

        return  new AdSlot.Builder()
                .setCodeId(this.codeId)
                .setExpressViewAcceptedSize(iW, iH)
                .setImageAcceptedSize(iW, iH)
                .build();
    }

    /*
     视图展示*/
    protected void addView(View view){
        // showParent runs before parentView is checked. Existing children are removed so that only
        // this banner fills the container.
        if(view!=null){
        try{
        this.showParent();
        if(parentView!=null){
            parentView.removeAllViews();
            parentView.addView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }
        }catch (Exception e){
            e.printStackTrace();
        }
        }
    }

    /*
     释放资源*/
    public void releaseAd() {
        // Base cleanup runs first; then the banner is destroyed and cleared, so a later
        // showBannerView returns early.
        super.releaseAd();
        //释放资源
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }

    }
}
