/*
 * Runs an ad request for a UI control. It looks up the control's configured request manager and
 * checks that the manager has ads and that the ad may show. It sends exposure and condition
 * statistics and asks the code statistics factory to request the code's configuration. Then the
 * manager loads and shows the ad with an OnAdListener. The overloads work out the view and the UI
 * code from each other, and one of them builds a listener that turns every callback into a
 * framework message keyed by the UI code.
 */
package com.frame.abs.frame.iteration.tools.ad;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.ad.base.AdBase;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;
import com.frame.abs.ui.iteration.control.UIBaseView;

/**
 * 用来请求广告数据
 */
public class AdRequestTool {

    // 广告请求成功
    public static final String AD_LOAD_SUCCESS = "RequestToolAdLoadSuccess";
    // 广告请求失败（广告超时、不满足广告展示条件）
    public static final String AD_LOAD_FAILED = "RequestToolAdLoadFailed";
    // 广告展示成功
    public static final String AD_SHOW_SUCCESS = "RequestToolAdShowSuccess";
    // 广告展示失败（没有广告或广告区域大小为0）
    public static final String AD_SHOW_FAILED = "RequestToolAdShowFailed";
    // 广告关闭
    public static final String AD_CLOSE = "RequestToolAdClose";
    // 广告点击
    public static final String AD_CLICK = "RequestToolAdClick";
    // 广告奖励
    public static final String AD_REWARD = "RequestToolAdReward";

    /**
     * 开始请求广告数据
     */
    public static void requestAd(UIBaseView viewControl,String uiCode, OnAdListener adListener){
        // Every path calls adListener without a null check, so callers must pass a listener.
        if (viewControl == null) {
            // A null view reports failure with no ad and sends no statistics.
            adListener.adLoadFailed(null, "广告获取失败！");
            return;
        }

        AdRequestManageBase adRequestManageBase = AdRequestTool.getAdRequestManage(uiCode);
        // An empty ad list is rejected here because the statistics calls below read the type of
        // the first ad.
        if (adRequestManageBase == null || adRequestManageBase.getAdList().isEmpty()) {
            // Both failure paths below set show mode 3 on the view before calling adLoadFailed.
            viewControl.setShowMode(UIBaseView.SH_CLOSE);
            adListener.adLoadFailed(null, "广告获取失败！");
            return;
        }

        // 广告曝光量上报
        AdStatisticsTool.sendAdExposure(adRequestManageBase);

        // Exposure is reported before this check, so it counts every request whose manager has
        // ads, whether or not the ad may show.
        if (!AdStatisticsTool.adIsCanShow(adRequestManageBase)) {
            // 广告今天不满足展示条件上报
            AdStatisticsTool.sendAdCanNotShow(adRequestManageBase);
            viewControl.setShowMode(UIBaseView.SH_CLOSE);
            // Unlike the earlier failures, this one passes the first configured ad to the listener
            // instead of null.
            adListener.adLoadFailed(adRequestManageBase.getAdList().get(0), "广告获取失败！");
            return;
        }
        // 广告满足展示条件上报
        AdStatisticsTool.sendAdCanShow(adRequestManageBase);

        // 向服务器请求代码配置
        AdStatisticsTool.getCodeFactory().requestAd(uiCode);

        // Only this path hands the view and the listener on to the manager, and every earlier
        // return has already called adLoadFailed.
        adRequestManageBase.loadAndShowAd(viewControl, adListener);
    }

    public static void requestAd(UIBaseView viewControl, OnAdListener adListener){
        // The view's key is used as the UI code, so viewControl must not be null here.
        AdRequestTool.requestAd(viewControl,viewControl.getKey(), adListener);
    }

    public static void requestAd(String uiCode, OnAdListener adListener){
        // A UI code with no control gives a null view, which ends in adLoadFailed.
        UIBaseView baseView = Factoray.getInstance().getUiObject().getControl(uiCode);
        requestAd(baseView, uiCode, adListener);
    }

    /**
     * 开始请求广告数据
     */
    public static void requestAd(final UIBaseView viewControl, final String uiCode){

        // 监听广告动作并以消息形式转发
        OnAdListener adListener = new OnAdListener() {
            // Each callback sends a message whose type is the matching constant above, with the UI
            // code as the second argument and the ad as the payload. The ad may be null here, and
            // the error text of the failure callbacks is dropped.
            @Override
            public void adLoadSuccess(AdBase ad) {
                Factoray.getInstance().getMsgObject().sendMessage(AD_LOAD_SUCCESS, uiCode, "", ad);
            }

            @Override
            public void adLoadFailed(AdBase ad, String error) {
                Factoray.getInstance().getMsgObject().sendMessage(AD_LOAD_FAILED, uiCode, "", ad);
            }

            @Override
            public void adShowSuccess(AdBase ad) {
                Factoray.getInstance().getMsgObject().sendMessage(AD_SHOW_SUCCESS, uiCode, "", ad);
            }

            @Override
            public void adShowFailed(AdBase ad, String error) {
                Factoray.getInstance().getMsgObject().sendMessage(AD_SHOW_FAILED, uiCode, "", ad);
            }

            @Override
            public void adClose(AdBase ad) {
                Factoray.getInstance().getMsgObject().sendMessage(AD_CLOSE, uiCode, "", ad);
            }

            @Override
            public void adClick(AdBase ad) {
                Factoray.getInstance().getMsgObject().sendMessage(AD_CLICK, uiCode, "", ad);
            }

            @Override
            public void reward(AdBase ad) {
                Factoray.getInstance().getMsgObject().sendMessage(AD_REWARD, uiCode, "", ad);
            }
        };

        AdRequestTool.requestAd(viewControl, uiCode, adListener);
    }

    /**
     * 允许外部获取AdRequestManageBase对象
     */
    static public AdRequestManageBase getAdRequestManage(String uiCode){
        // Returns null when no manager is configured for the code.
        AdManage adManage = (AdManage) Factoray.getInstance().getModel(AdManage.objKey);
        // The lookup goes to the AdManage model registered under AdManage.objKey, whose map is
        // filled by its jsonToObject.
        return adManage.getAdRequestManage(uiCode);
    }
}
