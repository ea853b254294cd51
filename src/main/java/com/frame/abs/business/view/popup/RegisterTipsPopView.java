/*
 * Opens and closes the registration-tips popup and fills its five content controls in one call.
 * setPopContent looks up each control through the Factoray singleton. It then writes the title
 * text, the tips text, an online icon path, and the labels of the complete and incomplete buttons,
 * in that order.
 */
package com.frame.abs.business.view.popup;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 注册提示弹窗
 */
public class RegisterTipsPopView {

    /**
     * 弹窗
     */
    public static final String popUiCode = "注册提示弹窗";

    /**
     * 关闭按钮
     */
    public static final String closeUiCode = "注册提示弹窗-关闭按钮";

    /**
     * 标题文本
     */
    public static final String titleUiCode = "注册提示弹窗-居中层-标题层-标题文本";

    /**
     * 提示文本
     */
    public static final String tipsUiCode = "注册提示弹窗-居中层-提示文本";

    /**
     * 应用图标
     */
    public static final String iconUiCode = "注册提示弹窗-居中层-应用图标";

    /**
     * 完成按钮
     */
    public static final String completeUiCode = "注册提示弹窗-居中层-完成按钮";

    /**
     * 未完成按钮
     */
    public static final String unCompleteUiCode = "注册提示弹窗-居中层-未完成按钮";

    /**
     * 打开弹窗
     */
    public static void openPop() {
        // 获得ui对象
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        UIManager uiManager = (UIManager) factoryUI.getBussiness(UIKeyDefine.UIManager);
        // Open and close use the same popUiCode, so the content set by setPopContent belongs to
        // this one page.
        uiManager.openPage(popUiCode);
    }

    /**
     * 关闭弹窗
     */
    public static void closePop() {
        // 获得ui对象
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        UIManager uiManager = (UIManager) factoryUI.getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(popUiCode);
    }

    /**
     * 设置弹窗内容
     */
    public static void setPopContent(String titleMsg, String tipsMsg, String iconPath, String completeMsg, String unCompleteMsg) {
        // 设置标题文本
        UITextView titleUiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(titleUiCode);
        titleUiTextView.setText(titleMsg);

        // 设置提示文本
        UITextView tipsUiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(tipsUiCode);
        tipsUiTextView.setText(tipsMsg);

        // 设置应用图标
        UIImageView iconUiImageView = (UIImageView) Factoray.getInstance().getUiObject().getControl(iconUiCode);
        // The icon is set through setOnlinePath, so iconPath is given as an online path, unlike
        // the file name passed to setImagePath in the install guide popup.
        iconUiImageView.setOnlinePath(iconPath);

        // 设置完成按钮文本
        UIButtonView completeUiButtonView = (UIButtonView) Factoray.getInstance().getUiObject().getControl(completeUiCode);
        completeUiButtonView.setText(completeMsg);

        // 设置未完成按钮文本
        UIButtonView unCompleteUiButtonView = (UIButtonView) Factoray.getInstance().getUiObject().getControl(unCompleteUiCode);
        unCompleteUiButtonView.setText(unCompleteMsg);
    }

}
