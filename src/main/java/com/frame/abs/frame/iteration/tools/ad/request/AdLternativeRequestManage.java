/*
 * Loads every ad in adList in parallel and, once every load has reported back, shows all the ads
 * that loaded in ascending getAdSort order. Successes collect in waitShowAdList and failures in
 * adFailCount. Each callback calls showAd, which waits on isCanShow and then acts once per round,
 * guarded by isShow. If nothing loaded, it closes the parent view and reports a show failure. init
 * destroys the held ads and clears the counters for a new round.
 */
package com.frame.abs.frame.iteration.tools.ad.request;

import com.frame.abs.frame.iteration.tools.ThreadUtils;
import com.frame.abs.frame.iteration.tools.ad.AdStatisticsTool;
import com.frame.abs.frame.iteration.tools.ad.OnAdLoadListener;
import com.frame.abs.frame.iteration.tools.ad.base.AdBase;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import com.frame.abs.ui.iteration.control.UIBaseView;

/**
 * 备选类型的广告
 */
public class AdLternativeRequestManage extends AdRequestManageBase {

    protected int adFailCount = 0;//记录请求广告失败个数
    protected ArrayList<AdBase> waitShowAdList = new ArrayList<>();//记录已请求成功待展示的广告列表
    protected boolean isShow = false;

    public AdLternativeRequestManage(){
        super(REQUEST_MODE_ALTERNATIVE);
    }

    @Override
    protected void loadAd() {
        OnAdLoadListener onAdLoadListener = new OnAdLoadListener() {
            @Override
            public void onAdLoadedSuccess(AdBase adobj, float ecpm) {
                // Each successful ad is reported to onAdListener at once, before the whole round
                // finishes.
                onAdListener.adLoadSuccess(adobj);
                waitShowAdList.add(adobj);
                showAd();
            }

            @Override
            public void onAdLoadFailed(AdBase adobj,String errorCode) {
                // A failure is counted here and then tries showAd, like a success.
                onAdListener.adLoadFailed(adobj, errorCode);
                adFailCount++;
                showAd();
            }
        };

        for (final AdBase adObj : adList) {
            ThreadUtils.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    adObj.setOnAdLoadListener(onAdLoadListener);
                    adObj.loadAd();
                }
            });
        }
    }

    /**
     * 通知子类展示广告
     */
    @Override
    protected void showAd() {
        if (isShow || !isCanShow())
            return;

        if (waitShowAdList.isEmpty()){
            parentView.setShowMode(UIBaseView.SH_CLOSE);
            AdStatisticsTool.sendAdShowFailed(this);
        } else {
            AdStatisticsTool.sendAdShowSuccess(this);
            //按认为的顺序进行显示
            Collections.sort(waitShowAdList, new Comparator<AdBase>() {
                @Override
                public int compare(AdBase o1, AdBase o2) {
                    // Ascending order: an ad with getAdSort 1 is shown before one with 3.
                    return o1.getAdSort() - o2.getAdSort();
                }
            });

            // showAd(adObj) runs for every loaded ad, not just the first one.
            for (int i=0;i<waitShowAdList.size();i++){
                AdBase adObj = waitShowAdList.get(i);
                showAd(adObj);
            }
        }

        // Set in both branches, so callbacks arriving later in the same round return early.
        isShow = true;
    }

    /**
     * Needs successes plus failures reaching adList.size(). With 3 ads,
     * 1 success and 2 failures gives true, and 0 successes and 3 failures also gives true.
     */
    protected boolean isCanShow(){
        int loadSucCount = waitShowAdList.size();
        return (adFailCount+loadSucCount) >=adList.size();
    }

    @Override
    protected void init() {
        isShow = false;
        adFailCount = 0;
        // Held ads are destroyed before the list is cleared so the next round starts empty.
        for (AdBase adObj:waitShowAdList){
            adObj.destroy();
        }
        waitShowAdList.clear();
    }
}
