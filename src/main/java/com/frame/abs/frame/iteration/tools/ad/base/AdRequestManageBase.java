/*
 * Holds the ads configured for one uiCode. jsonObjToObj builds one AdBase per JSON entry through
 * createAd and sorts them by adSort. loadAndShowAd binds every ad to the target UI control and
 * then calls the subclass's init and loadAd. showAd(AdBase) attaches the caller's show listener to
 * an ad right before showing it.
 */
package com.frame.abs.frame.iteration.tools.ad.base;

import android.view.ViewGroup;

import com.frame.abs.frame.iteration.tools.ad.OnAdListener;
import com.frame.abs.frame.iteration.tools.ad.vendor.tobid.ToBidBannerAd;
import com.frame.abs.frame.iteration.tools.ad.vendor.tobid.ToBidFeedAd;
import com.frame.abs.frame.iteration.tools.ad.vendor.tobid.ToBidInterstitialAd;
import com.frame.abs.frame.iteration.tools.ad.vendor.tobid.ToBidRewardAd;
import com.frame.abs.frame.iteration.tools.ad.vendor.tobid.ToBidSplashAd;
import com.frame.abs.ui.iteration.control.UIBaseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdRequestManageBase {
    public static final int REQUEST_MODE_BIDDING = 0;
    public static final int REQUEST_MODE_ALTERNATIVE = 1;

    //广告列表
    protected ArrayList<AdBase> adList = new ArrayList<>();

    public ArrayList<AdBase> getAdList() {
        return adList;
    }

    //构造函数 pRequestMode:请求模式 0为竞价模式,1为轮询模式
    public AdRequestManageBase(int pRequestMode){
        requestMode = pRequestMode;
    }

    //竞价方式
    protected int requestMode = 0;

    public int getRequestMode() {
        return requestMode;
    }

    //广告代码
    protected String uiCode = "";

    public String getUiCode() {
        return uiCode;
    }

    //数据解析
    public void jsonObjToObj(JSONObject json){
        // Entries are appended to adList, which is never cleared here, so parsing twice lists each
        // ad twice.
        uiCode = json.optString("uiCode","");
        JSONArray child = json.optJSONArray("adBase");
        AdBase ad;
        if(child != null){
            for (int i = 0; i < child.length(); i++) {
                JSONObject item = child.optJSONObject(i);
                if(item != null){
                    // A missing adVendor or adType falls back to 0 or -1. Type -1, or any unmapped
                    // vendor or type, makes createAd return null, and that entry is skipped.
                    ad = createAd(item.optInt("adVendor" , 0) , item.optInt("adType" , -1));
                    if( ad != null ){
                        ad.jsonObjToObj(item);
                        // Set after the ad's own parsing, because AdBase.jsonObjToObj does not
                        // read uiCode and getAdObjKey needs it.
                        ad.setUiCode(uiCode);
                        adList.add(ad);
                    }
                }
            }
        }

        //根据adsort排序
        Collections.sort(adList, new Comparator<AdBase>() {
            @Override
            public int compare(AdBase s, AdBase p) {
                // Sorts in ascending order. Collections.sort is stable, so sorts 2, 0, 2 become 0,
                // 2, 2, and the two 2s keep their JSON order.
                return s.adSort - p.adSort;
            }
        });
    }

    protected AdBase createAd(int pVendor , int pType){
        switch(pVendor){
            //中标竞价
            case AdBase.VENDOR_KEY_TOBID:
                switch (pType){
                    case AdBase.TYPE_BANNER:
                        return new ToBidBannerAd(this);
                    case AdBase.TYPE_REWARD:
                        return new ToBidRewardAd(this);
                    case AdBase.TYPE_INTERSTITIAL:
                        return new ToBidInterstitialAd(this);
                    case AdBase.TYPE_SPLASH:
                        return new ToBidSplashAd(this);
                    case AdBase.TYPE_FEED:
                        return new ToBidFeedAd(this);
                }
                break;
        }
        return null;
    }

    //广告请求方法(子类实现)
    protected abstract void loadAd();

    //广告显示方法(子类实现)
    protected abstract void showAd();

    //初始化方法(子类实现)
    protected abstract void init();

    //主要流程:
    //1. 请求广告(加载广告后监听OnAdLoadListener回调分析相关参数)
    //2. 显示广告,可能会有广告显示上的UI调整(监听OnAdListener回调根据失败与否处理相应机制)
    //parentView 广告显示的控件UI对象
    protected UIBaseView parentView;

    public void loadAndShowAd(UIBaseView pParentView , OnAdListener pOnAdListener ){
        //广告显示位置
        parentView = pParentView;
        //广告回调
        onAdListener = pOnAdListener;
        //广告位置及回调赋值
        for (AdBase ad : adList) {
            // Every ad gets its parent control and view before init and loadAd run, so
            // callAdShowFailed on any ad finds parentControl set.
            setAdBaseInfo(ad);
        }
        //调用子类初始化方法
        init();
        //加载广告
        loadAd();
    }

    /**
     * The listener is attached here, so an ad's show callbacks reach the caller only after the ad
     * passes through this method.
     */
    protected void showAd(AdBase pAdvBase){
        pAdvBase.setOnAdListener(onAdListener);
        pAdvBase.showAd();
    }

    //设置广告位置及回调相关内容
    protected void setAdBaseInfo(AdBase pAdvBase){
        pAdvBase.setParentControl(parentView);
        // getView() must return a ViewGroup, or the cast throws ClassCastException.
        pAdvBase.setParentView((ViewGroup) parentView.getView());
    }

    //广告显示结果回调
    protected OnAdListener onAdListener;
}
