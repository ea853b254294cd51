/*
 * Loads every ad in adList in parallel on the thread pool and keeps only the one with the highest
 * eCPM, destroying each lower bid as it arrives. One shared listener counts every success or
 * failure in adLoadCompleteCount. When that count reaches the size of adList,
 * requestAdCompleteHandle either reports success for the winner and shows it, or closes the parent
 * view and reports failure. init clears the winner and the counter for a new round.
 */
package com.frame.abs.frame.iteration.tools.ad.request;

import com.frame.abs.frame.iteration.tools.ThreadUtils;
import com.frame.abs.frame.iteration.tools.ad.AdStatisticsTool;
import com.frame.abs.frame.iteration.tools.ad.OnAdLoadListener;
import com.frame.abs.frame.iteration.tools.ad.base.AdBase;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;
import com.frame.abs.ui.iteration.control.UIBaseView;

/**
 * 竞价类型的广告
 */
public class AdBiddingRequestManage extends AdRequestManageBase {

    protected  int adLoadCompleteCount = 0;//记录请求广告成功与失败的个数

    protected float showEcpm = 0;
    protected AdBase showAdobj;
    protected boolean isShow = false;

    public AdBiddingRequestManage(){
        super(REQUEST_MODE_BIDDING);
    }

    @Override
    protected void loadAd() {
        OnAdLoadListener onAdLoadListener = new OnAdLoadListener() {
            @Override
            public void onAdLoadedSuccess(AdBase adobj, float ecpm) {
                // The first success becomes the winner outright. Later ones replace it only with a
                // strictly higher eCPM, so on a tie the earlier ad is kept. Example: with a winner
                // at 5.0, a new 7.5 destroys the 5.0 ad, while a new 5.0 is itself destroyed.
                if (showAdobj==null){
                    showEcpm = ecpm;
                    showAdobj = adobj;
                } else {
                    if (ecpm>showEcpm){
                        showAdobj.destroy();
                        showEcpm = ecpm;
                        showAdobj = adobj;
                    } else {
                        adobj.destroy();
                    }
                }

                // Counted after the winner update, so when this is the last result,
                // requestAdCompleteHandle already sees the final winner.
                adLoadCompleteCount++;
                requestAdCompleteHandle();
            }

            @Override
            public void onAdLoadFailed(AdBase adobj,String errorCode) {
                adLoadCompleteCount++;
                requestAdCompleteHandle();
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
        if (showAdobj!=null)
        showAd(showAdobj);
    }

    private void requestAdCompleteHandle() {
        if (isShow)
            return;

        if (isLoadComplete()) {
            if (showAdobj != null) {
                AdStatisticsTool.sendAdShowSuccess(this);
                onAdListener.adLoadSuccess(showAdobj);
                showAd();
            } else {
                parentView.setShowMode(UIBaseView.SH_CLOSE);
                AdStatisticsTool.sendAdShowFailed(this);
                onAdListener.adLoadFailed(null,"");
            }
        }
    }

    private boolean isLoadComplete() {
        // With three ads this passes only on the third callback, whether that one succeeded or
        // failed.
        return adLoadCompleteCount >= this.adList.size();
    }

    @Override
    protected void init() {
        isShow = false;
        // showEcpm is not reset here because the null winner makes the next first success
        // overwrite it.
        if (showAdobj!=null){
            showAdobj.destroy();
            showAdobj = null;
        }
        adLoadCompleteCount = 0;
    }
}
