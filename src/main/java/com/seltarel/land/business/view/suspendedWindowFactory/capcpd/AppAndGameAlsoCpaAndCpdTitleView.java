/*
 * Drives the expanded layer of a floating detail window: it hides the guide and refresh row, sets
 * the show mode of the result feedback layer and of its completion-state layer, and writes
 * duration and reward text. Each method builds a control key from a fixed template name plus "_"
 * plus flag, so one instance serves every window copy whose controls were registered under that
 * flag. It fetches the control through the shared UI object and does nothing when no control is
 * found. No state is kept between calls, so the methods can be called in any order.
 */
package com.seltarel.land.business.view.suspendedWindowFactory.capcpd;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;

/**
 * 天类allcpa
 */
public class AppAndGameAlsoCpaAndCpdTitleView extends ToolsObjectBase {

    public String objKey = "AppAndGameAlsoCpaAndCpdTitleView";


    //按钮----------------------------------
    //UIPageBaseView
    protected String IntroductionBtn = "天类详情浮窗-展开层-攻略及刷新层-攻略按钮";
    protected String RefreshBtn = "天类详情浮窗-展开层-攻略及刷新层-刷新按钮";
    //UIPageBaseView
    protected String RefreshStorey = "天类详情浮窗-展开层-攻略及刷新层";

    //UIPageBaseView
    protected String ResultFeedback = "天类详情浮窗-展开层-结果反馈模态层";

    //UITextView
    protected String FeedbackLeftTxt1 = "天类详情浮窗-展开层-结果反馈模态层-左边层第1行";
    protected String FeedbackLeftTxt2 = "天类详情浮窗-展开层-结果反馈模态层-左边层第2行";
    //UITextView
    protected String FeedbackRightTxt1 = "天类详情浮窗-展开层-结果反馈模态层-右边层第1行";

    //UITextView
    protected String StateRightTxt1 = "天类详情浮窗-展开层-结果反馈完成状态层-右边层第1行";
    //UITextView
    protected String FeedbackRightTxt2 = "天类详情浮窗-展开层-结果反馈完成状态层-右边层第2行";
    //end----------------------------------

    protected String ForceReturn = "天类详情浮窗-展开层-结果反馈完成状态层";

    public AppAndGameAlsoCpaAndCpdTitleView() {

    }


    /**
     * 攻略-----------------------------------------------------------------------------------------
     */
    /**
     * 设置攻略按钮的显示（交由刷新层处理）
     */
    public void setIntroductionBtn(boolean isShow, String flag) {
        // The guide button sits in the refresh layer, so hiding that layer hides the button with
        // the refresh row in one call.
        setRefreshBtnIsShow(isShow, flag);
    }

    /**
     * 刷新----------------------------------------------------------------------
     */

    /**
     * 隐藏攻略及刷新层（不论isShow取值）
     */
    public void setRefreshBtnIsShow(boolean isShow, String flag) {
        // Key example: flag "2" gives the template name followed by "_2". Every method here uses
        // the same suffix rule, so flag must match the one the window's controls were built with.
        String refreshStoreykey = RefreshStorey + "_" + flag;
        UIBaseView view = Factoray.getInstance().getUiObject().getControl(refreshStoreykey);
        if (view != null)
            view.setShowMode(UIBaseView.SH_CLOSE);
    }


    /**
     * 设置结果反馈层的显示方式
     */
    public void setResultFeedbackShowType(int showType, String flag) {
        // showType is passed straight to setShowMode, so it should be one of the UIBaseView show
        // constants such as SH_SHOW or SH_CLOSE.
        String resultFeedbackkey = ResultFeedback + "_" + flag;
        UIBaseView view = Factoray.getInstance().getUiObject().getControl(resultFeedbackkey);
        if (view != null)
            view.setShowMode(showType);
    }

    /**
     * Sets the show mode of the completion-state layer, which holds the right-side rows that
     * setRightTxt1 also fills. It uses the same key rule as the other setters and skips silently
     * when no control is found.
     */
    public void setForceReturn(int showType, String flag) {
        String forceReturnKey = ForceReturn + "_" + flag;
        UIBaseView view = Factoray.getInstance().getUiObject().getControl(forceReturnKey);
        if (view != null)
            view.setShowMode(showType);
    }

    /**
     * 设置体验时长
     */
    public void setFeedbackLeftTxt1(String value, String flag) {
        // value is placed between a fixed prefix and the unit s, so "30" shows as 体验要求时长：30s. The
        // view is fetched with the TextView type before the cast.
        String feedbackleftkey1 = FeedbackLeftTxt1 + "_" + flag;
        UITextView textView1 = (UITextView) Factoray.getInstance().getUiObject().getControl(feedbackleftkey1, UIKeyDefine.TextView);
        if (textView1 != null)
            textView1.setText("体验要求时长：" + value + "s");
    }

    /**
     * 隐藏左边第2行
     */
    public void setFeedbackLeftTxt2(String value, String flag) {
        String feedbackleftkey2 = FeedbackLeftTxt2 + "_" + flag;
        UITextView textView2 = (UITextView) Factoray.getInstance().getUiObject().getControl(feedbackleftkey2, UIKeyDefine.TextView);
        if (textView2 != null){
            textView2.setShowMode(UIBaseView.SH_CLOSE);
        }

    }

    /**
     * 设置右边第1行金额及待领取状态
     */
    public void setRightTxt1(String value, String flag) {
        // One amount fills two rows: the feedback layer's first right row and the completion
        // layer's first right row both read +value元, so value "1.5" gives +1.5元. The completion
        // layer's second row gets the fixed pending-claim text. Each lookup is checked on its own,
        // so a missing control does not stop the other two writes.
        String feedbackrightkey1 = FeedbackRightTxt1 + "_" + flag;
        UITextView textView1 = (UITextView) Factoray.getInstance().getUiObject().getControl(feedbackrightkey1, UIKeyDefine.TextView);
        if (textView1 != null)
            textView1.setText("+" + value + "元");

        String stateRightTxt1 = StateRightTxt1 + "_" + flag;
        UITextView stateRightView1 = (UITextView) Factoray.getInstance().getUiObject().getControl(stateRightTxt1, UIKeyDefine.TextView);
        if (stateRightView1 != null)
            stateRightView1.setText("+" + value + "元");

        String rightTxt2 = FeedbackRightTxt2 + "_" + flag;
        UITextView rightView2 = (UITextView) Factoray.getInstance().getUiObject().getControl(rightTxt2, UIKeyDefine.TextView);
        if (rightView2 != null)
            rightView2.setText("待领取");
    }


}
