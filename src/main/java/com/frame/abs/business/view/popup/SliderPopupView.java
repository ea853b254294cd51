/*
 * Opens and closes the incentive-video verification popup through UIManager, and both calls use
 * the page code held in popupCode.
 */
package com.frame.abs.business.view.popup;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * 滑块弹窗视图管理
 */
public class SliderPopupView {
    /**
     * 弹窗名
     */
    public static String popupCode = "激励视频安全验证弹窗";

    /**
     * 打开弹窗
     */
    public static void openPop() {
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        UIManager uiManager = (UIManager) factoryUI.getBussiness(UIKeyDefine.UIManager);
        // popupCode is a non-final static field, so openPop and closePop use whatever value it
        // holds at call time; reassigning it between the two calls would close a different page.
        uiManager.openPage(popupCode);
    }

    /**
     * 关闭弹窗
     */
    public static void closePop() {
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        UIManager uiManager = (UIManager) factoryUI.getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(popupCode);
    }
}
