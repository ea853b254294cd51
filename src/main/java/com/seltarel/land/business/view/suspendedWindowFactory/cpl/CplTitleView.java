/*
 * Sets the header and result area of a CPL detail floating window: whether the strategy button is
 * visible, which of the logged-out and logged-in pages shows, the user info and balance texts, and
 * whether a reward line or a no-reward line appears. Each method looks up controls in the Factoray
 * UI registry by a base code joined with "_" to the window key, and skips any control that is not
 * found without raising an error. The methods share no state beyond the fixed UI codes, so they
 * can be called in any order.
 */
package com.seltarel.land.business.view.suspendedWindowFactory.cpl;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;

/**
 * 分类详情浮窗自定义界面
 */
public class CplTitleView extends ToolsObjectBase {
    /**
     * 对象key ，唯一
     */
    public String objKey = "CplTitleView";

    /**
     * 界面code
     */
    /**
     * 攻略按钮
     */
    protected String strategyUiCode="CPL类详情浮窗-展开层-攻略及刷新层-攻略按钮";

    /**用户信息**/
    /**
     * 未登录状态
     */
    protected String notLogPageUiCode="CPL类详情浮窗-展开层-结果反馈未登录状态层";
    /**
     * 已经登录
     */
    protected String userInfoPageUiCode="CPL类详情浮窗-展开层-结果反馈已登录状态层";
    /**
     * 用户信息文本
     */
    protected String userInfoTextUiCode="CPL类详情浮窗-展开层-结果反馈已登录状态层-左边层-第1行-数据";

    /**已完成阶段提示**/
    /**
     * 无奖励
     */
    protected String noAwardUiCode="CPL类详情浮窗-展开层-结果反馈已登录状态层-左边层-第6行";
    /**
     * 奖励金额
     */
    protected String moneyUiCode="CPL类详情浮窗-展开层-结果反馈已登录状态层-左边层-第5行-奖励金额";
    /**
     * 有奖励
     */
    protected String awardUiCode="CPL类详情浮窗-展开层-结果反馈已登录状态层-左边层-第5行";
    /**
     * 余额
     */
    protected String moneyTextUiCode="CPL类详情浮窗-展开层-结果反馈已登录状态层-右边层-第2行";

    /**
     * 设置攻略按钮是否显示
     *
     * @param windowsKey 浮窗唯一标识
     * @param enabled       true为显示，false不显示
     */
    public void setStrategyButton(String windowsKey, boolean enabled) {
        // Unlike the typed lookups, this call passes no control type. Only the show mode is
        // needed, so the result stays a UIBaseView.
        UIBaseView strategyButtonView = Factoray.getInstance().getUiObject().getControl(this.strategyUiCode+"_"+windowsKey);   //攻略按钮UI
        if (strategyButtonView == null) {
            return;
        }

        if (enabled) {
            strategyButtonView.setShowMode(UIBaseView.SH_SHOW); //true为显示
        } else {
            strategyButtonView.setShowMode(UIBaseView.SH_CLOSE); //false为隐藏
        }
    }

    /**
     * 设置用户登录状态
     *
     * @param windowsKey 浮窗唯一标识
     * @param logState true为已登录
     */
    public void setLoginState(String windowsKey, boolean logState) {
        String notLogPageKey=this.notLogPageUiCode+"_"+windowsKey;
        UIPageBaseView notLogInUser = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(notLogPageKey,UIKeyDefine.Page);   //未登录状态
        String userInfoPageKey=this.userInfoPageUiCode+"_"+windowsKey;
        UIPageBaseView logInUser = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(userInfoPageKey,UIKeyDefine.Page);   //已登录状态

        // The two pages are driven in opposite directions, so at most one is shown. A missing page
        // does not stop the other page from being set.
        if (logState) {
            if (notLogInUser != null) {
                notLogInUser.setShowMode(UIBaseView.SH_CLOSE);
            }

            if (logInUser != null) {
                logInUser.setShowMode(UIBaseView.SH_SHOW);
            }
        } else {
            if (notLogInUser != null) {
                notLogInUser.setShowMode(UIBaseView.SH_SHOW);
            }

            if (logInUser != null) {
                logInUser.setShowMode(UIBaseView.SH_CLOSE);
            }
        }
    }

    /**
     * 用户信息
     *
     * @param windowsKey 浮窗唯一标识
     * @param userInfo      用户信息文本
     */
    public void setUserInfo(String windowsKey, String userInfo) {
        String userInfoTextKey=this.userInfoTextUiCode+"_"+windowsKey;
        UITextView userInfoTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(userInfoTextKey,UIKeyDefine.TextView);    //用户信息
        if (userInfoTextView == null) {
            return;
        }

        userInfoTextView.setText(userInfo);
    }

    /**
     * 设置用户余额文本
     *
     * @param windowsKey 浮窗唯一标识
     * @param money         余额
     */
    public void setMoney(String windowsKey, String money) {
        String moneyTextKey=this.moneyTextUiCode+"_"+windowsKey;
        // This lookup passes no control type, but the result is cast to UITextView, so the key
        // must name a text control or the cast throws ClassCastException.
        UITextView moneyTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(moneyTextKey);  //用户余额文本
        if (moneyTextView == null) {
            return;
        }

        moneyTextView.setText(money);
    }

    /**
     * 设置奖励页面
     *
     * @param windowsKey 浮窗唯一标识
     * @param maxReward     最大奖励
     */
    public void setAwardPage(String windowsKey, float maxReward) {
        UIBaseView noAward = Factoray.getInstance().getUiObject().getControl(this.noAwardUiCode+"_"+windowsKey);                      //无奖励提示
        UIBaseView award = Factoray.getInstance().getUiObject().getControl(this.awardUiCode+"_"+windowsKey);                         //有奖励提示
        UITextView maxRewardTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(this.moneyUiCode+"_"+windowsKey);  //奖励金额文本

        // Both prompts are closed first, so a prompt from an earlier call never stays visible next
        // to the new one.
        if (noAward != null) {
             noAward.setShowMode(UIBaseView.SH_CLOSE);
        }

        if (award != null) {
            award.setShowMode(UIBaseView.SH_CLOSE);
        }

        // A zero or negative reward shows only the no-award prompt and leaves the amount text as
        // it was. A positive reward shows the award prompt with its amount: 3.5f gives the text
        // "3.5", and 3f gives "3.0", because that is how String.valueOf formats a float.
        if (maxReward <= 0) {
            if (noAward != null) {
                noAward.setShowMode(UIBaseView.SH_SHOW);
            }

        } else {
            if (award != null) {
                award.setShowMode(UIBaseView.SH_SHOW);
            }

            if (maxRewardTextView != null) {
                maxRewardTextView.setText(String.valueOf(maxReward));
            }
        }
    }
}
