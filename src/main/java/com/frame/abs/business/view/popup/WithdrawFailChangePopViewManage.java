/*
 * Drives the popup shown after a failed withdrawal. Static methods open or close the page through
 * the UIManager obtained from the factory's UI object, and fill the title, the submit button text
 * and the pair of WeChat/Alipay radio indicators. Every method looks up its control by a UI code
 * constant on each call and keeps no state, so the popup's controls must exist under those codes
 * when a setter runs. None of the setters opens the page, so the caller chooses the order of
 * calls.
 */
package com.frame.abs.business.view.popup;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 *  提现失败的修改弹窗
 */
public class WithdrawFailChangePopViewManage {

    /**
     * 提现失败的修改弹窗   弹窗
     */
    public static final String popUiCode = "提现失败修改弹窗";
    /**
     * 提现失败的修改弹窗  关闭按钮
     */
    public static final String closeButtonUiCode = "提现失败修改弹窗";
    /**
     *提现失败的修改弹窗-标题
     */
    public static final String titleUiCode = "提现失败修改弹窗-标题";
    /**
     *提现失败的修改弹窗-支付宝单选未选中
     */
    public static final String alipayUnSelectUiCode = "提现失败修改弹窗-支付宝单选未选中";
    /**
     *提现失败的修改弹窗-支付宝单选选中
     */
    public static final String alipaySelectUiCode = "提现失败修改弹窗-支付宝单选选中";
    /**
     *提现失败的修改弹窗-支付宝-去修改
     */
    public static final String alipayToChangeUiCode = "提现失败修改弹窗-支付宝-去修改";
    /**
     *提现失败的修改弹窗-微信单选未选中
     */
    public static final String wechatUnSelectUiCode = "提现失败修改弹窗-微信单选未选中";
    /**
     *提现失败的修改弹窗-微信单选选中
     */
    public static final String wechatSelectUiCode = "提现失败修改弹窗-微信单选选中";
    /**
     *提现失败的修改弹窗-微信-去修改
     */
    public static final String wechatToChangeUiCode = "提现失败修改弹窗-微信-去修改";
    /**
     *提现失败的修改弹窗-实名认证-去修改
     */
    public static final String realNameToChangeUiCode = "提现失败修改弹窗-实名认证-去修改";
    /**
     * 提现失败的修改弹窗-提交按钮
     */
    public static final String changeButtonUiCode = "提现失败修改弹窗-提交按钮";



    /**
     * 打开弹窗请调用这个方法
     */
    public static void openPop(){
        // The UIManager is fetched again on every call rather than held in a field, and the page
        // is addressed only by its UI code.
        UIManager uiManager=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(popUiCode);
    }

    /**
     * 关闭弹窗请调用这个方法
     */
    public static void closePop(){
        UIManager uiManager=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(popUiCode);
    }

    /**
     *设置标题
     */
    public static void setTitle(String title){
        UITextView uiTextView=(UITextView) Factoray.getInstance().getUiObject().getControl(titleUiCode);
        uiTextView.setText(title);
    }

    /**
     *设置按钮文字
     */
    public static void setButtonText(String text){
        UIButtonView uiButtonView=(UIButtonView) Factoray.getInstance().getUiObject().getControl(changeButtonUiCode);
        uiButtonView.setText(text);
    }

    /**
     *设置哪个是被选中的单选框  0-都未选中  1-微信  2-支付宝
     */
    public static void setSelectMode(int selectMode){
        // Each radio is drawn as two separate controls, a selected image and an unselected image,
        // and the mode decides which one of each pair is visible.
        UIBaseView wechatSelect=Factoray.getInstance().getUiObject().getControl(wechatSelectUiCode);
        UIBaseView wechatUnSelect=Factoray.getInstance().getUiObject().getControl(wechatUnSelectUiCode);
        UIBaseView alipaySelect=Factoray.getInstance().getUiObject().getControl(alipaySelectUiCode);
        UIBaseView alipayUnSelect=Factoray.getInstance().getUiObject().getControl(alipayUnSelectUiCode);

        // Hiding all four first lets each case show just the two it needs. Without this step,
        // controls from a previous mode would stay visible. Any value outside 0–2 falls to default
        // and leaves all four hidden.
        wechatSelect.setShowMode(UIBaseView.SH_CLOSE);
        wechatUnSelect.setShowMode(UIBaseView.SH_CLOSE);
        alipaySelect.setShowMode(UIBaseView.SH_CLOSE);
        alipayUnSelect.setShowMode(UIBaseView.SH_CLOSE);

        switch (selectMode) {
            //未选中
            case 0:

                wechatUnSelect.setShowMode(UIBaseView.SH_SHOW);
                alipayUnSelect.setShowMode(UIBaseView.SH_SHOW);

                break;
            case 1:

                // Mode 1 shows WeChat's selected image and Alipay's unselected one, e.g. after the
                // user picks WeChat.
                wechatSelect.setShowMode(UIBaseView.SH_SHOW);
                alipayUnSelect.setShowMode(UIBaseView.SH_SHOW);

                break;
            case 2:

                // Mode 2 is the mirror of mode 1: Alipay is shown selected and WeChat unselected.
                wechatUnSelect.setShowMode(UIBaseView.SH_SHOW);
                alipaySelect.setShowMode(UIBaseView.SH_SHOW);

                break;
            default:
                break;
        }
    }

}
