/*
 * Static helpers that open, close and fill in the sign-in guide popup by its UI codes. Every
 * method fetches the UI object from the Factoray singleton on each call instead of caching it, so
 * no instance or call order is needed. The popup page is opened and closed through the UIManager,
 * while text and visibility go straight to controls looked up by code.
 */
package com.seltarel.land.business.view.v10.signInGuidePop;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;

public class SignInGuidePopViewManage {

    /**
     * Codes identifying the popup page and each of its controls in the UI layer.
     */
    public static final String popUiCode = "7.0签到引导弹窗";
    public static final String titleUiCode = "签到引导弹窗内容层-文本层-标题";
    public static final String moneyUiCode = "签到引导弹窗内容层-金额层-金额";
    public static final String tipsUiCode = "签到引导弹窗-内容层-文本层-描述";
    public static final String buttonUiCode = "签到引导弹窗内容层-视频数";
    public static final String closeUiCode = "签到引导弹窗内容层-关闭按钮";

    /**
     * 打开弹窗
     */
    public static void openPop() {
        FactoryUI uiObject = Factoray.getInstance().getUiObject();
        UIManager   uiManager = (UIManager) uiObject.getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(popUiCode);
    }

    /**
     * 关闭弹窗
     */
    public static void closePop() {
        FactoryUI uiObject = Factoray.getInstance().getUiObject();
        UIManager   uiManager = (UIManager) uiObject.getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(popUiCode);
    }

    /***
     * 修改标题内容
     * @param str 文字内容
     */
    public static void setPopTitle(String str) {
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        // The control registered under this code is expected to be a UITextView; if none is
        // registered, the call does nothing.
        UITextView control = (UITextView) factoryUI.getControl(titleUiCode);
        if (null != control) {
            control.setText(str);
        }
    }

    /***
     * 修改引导金额
     * @param str 文字内容
     */
    public static void setPopMoney(String str) {
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        UITextView control = (UITextView) factoryUI.getControl(moneyUiCode);
        if (null != control) {
            control.setText(str);
        }
    }

    /***
     * 描述文本
     * @param str 文字内容
     */
    public static void setPopTips(String str) {
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        UITextView control = (UITextView) factoryUI.getControl(tipsUiCode);
        if (null != control) {
            control.setText(str);
        }
    }

    /***
     * 按钮描述
     * @param str 文字内容
     */
    public static void setButtonDes(String str) {
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        // Cast to UITextView like the other setters, so the control under buttonUiCode must be a
        // text view for its label to be set.
        UITextView control = (UITextView) factoryUI.getControl(buttonUiCode);
        if (null != control) {
            control.setText(str);
        }
    }

    /***
     * 是否显示关闭按钮
     * @param show true 展示 false 不展示
     */
    public static void setCloseShow(boolean show) {
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        // Only the show mode is touched, so any control type works here; true maps to SH_SHOW,
        // false to SH_CLOSE, and a missing control is skipped.
        UIBaseView control = factoryUI.getControl(closeUiCode);
        if (null != control){
            if (show){
                control.setShowMode(UIBaseView.SH_SHOW);
            }else {
                control.setShowMode(UIBaseView.SH_CLOSE);
            }
        }
    }
}
