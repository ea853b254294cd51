/*
 * Shows, hides and fills the user-result area of the CPL detail float window: the logged-out and
 * logged-in layers, the user info and money texts, the strategy button and the two reward rows.
 * Each method takes an objKey and finds its controls by joining a UI code, "_" and that key, so
 * callers must pass the key the window's controls were created under. Each method sets only its
 * own controls.
 */
package com.seltarel.land.business.view.serviceProcess.cplTaskDetailPageManage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;

/**
 * cpl 任务 用户信息区域
 *
 */
public class CPLUserInfoManage extends ToolsObjectBase {

    public CPLUserInfoManage(){}

    protected String notLogPageUiCode = "CPL类详情浮窗-展开层-结果反馈未登录状态层";
    protected String userInfoPageUiCode = "CPL类详情浮窗-展开层-结果反馈已登录状态层";

    protected String userInfoTextUiCode = "CPL类详情浮窗-展开层-结果反馈已登录状态层-左边层-第1行-数据";
    protected String moneyTextUiCode = "CPL类详情浮窗-展开层-结果反馈已登录状态层-右边层-第2行";

    protected String strategyUiCode = "CPL类详情浮窗-展开层-攻略及刷新层-攻略按钮";
    protected String noAwardUiCode = "CPL类详情浮窗-展开层-结果反馈已登录状态层-左边层-第6行";
    protected String awardUiCode = "CPL类详情浮窗-展开层-结果反馈已登录状态层-左边层-第5行";
    protected String moneyUiCode = "CPL类详情浮窗-展开层-结果反馈已登录状态层-左边层-第5行-奖励金额";

    /**
     * Exactly one of the two layers is shown after the call, and the other is closed.
     */
    public void setLoginState(String objKey, boolean isLogin){
        UIPageBaseView notLogPage = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(this.notLogPageUiCode+"_"+objKey, UIKeyDefine.Page);
        UIPageBaseView userInfoPage = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(this.userInfoPageUiCode+"_"+objKey, UIKeyDefine.Page);
        if(isLogin){
            notLogPage.setShowMode(UIBaseView.SH_CLOSE);
            userInfoPage.setShowMode(UIBaseView.SH_SHOW);
        }else{
            notLogPage.setShowMode(UIBaseView.SH_SHOW);
            userInfoPage.setShowMode(UIBaseView.SH_CLOSE);
        }
    }

    public void setUserInfo(String objKey, String userInfo){
        UITextView userInfoTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(this.userInfoTextUiCode+"_"+objKey, UIKeyDefine.TextView);
        userInfoTextView.setText(userInfo);
    }

    /**
     * The money string is written as given, with no formatting or check.
     */
    public void setMoney(String objKey, String money){
        UITextView moneyTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(this.moneyTextUiCode+"_"+objKey);
        moneyTextView.setText(money);
    }

    /**
     * true shows the strategy button and false closes it. Only visibility changes.
     */
    public void setStrategyButton(String objKey, boolean isVisible){
        UIBaseView view = Factoray.getInstance().getUiObject().getControl(strategyUiCode+"_"+objKey);
        if(isVisible)  view.setShowMode(UIBaseView.SH_SHOW);
        else  view.setShowMode(UIBaseView.SH_CLOSE);
    }

    /**
     * Both reward rows are closed first and then exactly one is reopened. A reward of 0 or less
     * shows the no-award row and leaves the money text unchanged. A reward of 2 shows the award
     * row with the text "2.0", because String.valueOf of a float always prints a decimal part.
     */
    public void setAwardPage(String objKey, float reward){
        UIBaseView noAwardUi = Factoray.getInstance().getUiObject().getControl(this.noAwardUiCode+"_"+objKey);
        UIBaseView awardUi = Factoray.getInstance().getUiObject().getControl(this.awardUiCode+"_"+objKey);
        UITextView moneyText = (UITextView) Factoray.getInstance().getUiObject().getControl(this.moneyUiCode+"_"+objKey);
        noAwardUi.setShowMode(UIBaseView.SH_CLOSE);
        awardUi.setShowMode(UIBaseView.SH_CLOSE);
        if(reward <= 0){
            noAwardUi.setShowMode(UIBaseView.SH_SHOW);
        }else{
            awardUi.setShowMode(UIBaseView.SH_SHOW);
            moneyText.setText(String.valueOf(reward));
        }

    }
}
