/*
 * Keeps the UI codes for the rewarded video page and opens or closes that page through the
 * UIManager business object.
 */
package com.frame.abs.business.v1.tuiguang.answer.rewardVedioPage.view;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * @title: RewardVedioPageView
 */
public class RewardVedioPageView  extends BusinessViewBase{

    public static String vedioPageCodeKey = "vedioPageCodeKey";

    public static String vedioCloseButtonCodeKey = "vedioCloseButtonCodeKey";

    /**
     * Also read by RewardVedioPageBzDeal to look up the ad host control and as the ad position
     * code, so changing it affects both the page and the ad request.
     */
    public static String vedioPageCode = "看视频广告01";

    public static String vedioCloseButtonCode = "激励视频1返回按钮";

    public static String vedioPageCode1 = "看视频广告02";

    public void openRewardVedioPage(){

        UIManager uiManager = ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager));

        // Opens the page by the same code that closeRewardVedioPage later closes.
        uiManager.openPageNotRemove(vedioPageCode);
    }

    public void closeRewardVedioPage(){

        UIManager uiManager = ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager));

        uiManager.closePage(vedioPageCode);

    }
}
