/*
 * Looks up the reward popup's controls by their name constants through the UI object, and opens or
 * closes the page through UIManager. getRewardPage returns the TOP_GOLD control and
 * getRedRewardPage returns the MID_GOLD_PAGE layer; RewardGoldPageTool animates both.
 */
package com.frame.abs.business.v1.tuiguang.popWindow.rewardGold.view;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

public class RewardGoldPageView  extends BusinessViewBase {

    public static String REWARD_PAGE="奖励金额弹窗";

    public static String TOP_GOLD="奖励金额弹窗-增加金额";
    public static String TOP_GOLD_PAGE="";

    public static String MID_GOLD="奖励金额弹窗-奖励金额";
    public static String MID_GOLD_PAGE="奖励金额弹窗-内容层";


    /**
     * Adds a leading plus sign and a currency suffix, so "1.5" displays as "+1.5元"; the cast
     * requires TOP_GOLD to name a UITextView.
     */
    public void setReward(String gold){
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(TOP_GOLD);
        uiTextView.setText("+"+gold+"元");
    }

    public UIBaseView getRewardPage(){
        UIBaseView view = Factoray.getInstance().getUiObject().getControl(TOP_GOLD);
        return view;
    }

    public UIBaseView getRedRewardPage(){
        UIBaseView view = Factoray.getInstance().getUiObject().getControl(MID_GOLD_PAGE);
        return view;
    }

    public void setRedReward(String gold){
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(MID_GOLD);
        uiTextView.setText("+"+gold+"元");
    }

    public void closePage(){
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(REWARD_PAGE);
    }



    /**
     * Opens the page under the same REWARD_PAGE name that closePage uses.
     */
    public void openPage(){
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPageNotRemove(REWARD_PAGE);
    }


}
