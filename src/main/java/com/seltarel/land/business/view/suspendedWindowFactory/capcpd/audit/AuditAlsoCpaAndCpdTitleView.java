/*
 * Sets the title-area state of the audit floating window's expanded layer: it hides the guide and
 * refresh row and writes a reward amount. Both methods key controls by template name plus "_" plus
 * flag, and both skip silently when the control is not found.
 */
package com.seltarel.land.business.view.suspendedWindowFactory.capcpd.audit;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;

/**
 * 审核浮窗
 */
public class AuditAlsoCpaAndCpdTitleView extends ToolsObjectBase {

    public String objKey = "AuditAlsoCpaAndCpdTitleView";


    //按钮----------------------------------
    //UIPageBaseView
    protected String IntroductionBtn = "审核浮窗模板-展开层-攻略及刷新层-攻略按钮";
    protected String RefreshBtn = "审核浮窗模板-展开层-攻略及刷新层-刷新按钮";
    //UIPageBaseView
    protected String RefreshStorey = "审核浮窗模板-展开层-攻略及刷新层";
    //end----------------------------------

    //UITextView
    protected String FeedbackLeftTxt1 = "审核浮窗模板-展开层-结果反馈模态层-左边层第1行";

    //UITextView
    protected String FeedbackRightTxt2 = "审核浮窗模板-展开层-结果反馈模态层-金额";


    public AuditAlsoCpaAndCpdTitleView() {

    }


    /**
     * 攻略-----------------------------------------------------------------------------------------
     */
    /**
     * 设置攻略按钮的显示（交由刷新层处理）
     */
    public void setIntroductionBtn(boolean isShow, String flag) {
        // The guide button lives inside the refresh layer, so it is hidden together with the
        // refresh row.
        setRefreshBtnIsShow(isShow, flag);
    }

    /**
     * 刷新----------------------------------------------------------------------
     */

    /**
     * 隐藏攻略及刷新层（不论isShow取值）
     */
    public void setRefreshBtnIsShow(boolean isShow, String flag) {
        // With flag "A", the key is the refresh layer's template name followed by "_A".
        String refreshStoreykey = RefreshStorey + "_" + flag;
        UIBaseView view = Factoray.getInstance().getUiObject().getControl(refreshStoreykey);
        if (view != null)
            view.setShowMode(UIBaseView.SH_CLOSE);
    }

    /**
     * 设置金额
     */
    public void setRightTxt1(String value, String flag) {
        // The amount goes to the feedback layer's amount text, not to a first-row control; value
        // "2" shows as +2元.
        String stateRightTxt1 = FeedbackRightTxt2 + "_" + flag;
        UITextView stateRightView1 = (UITextView) Factoray.getInstance().getUiObject().getControl(stateRightTxt1, UIKeyDefine.TextView);
        if (stateRightView1 != null)
            stateRightView1.setText("+" + value + "元");
    }


}
