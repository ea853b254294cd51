/*
 * Opens and closes the newcomer result popup and writes an amount into its title, appending the
 * unit 元 to whatever string the caller passes.
 */
package com.frame.abs.business.view.popup;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 弹窗顶部仅金额展示管理
 */
public class NewPeopleResultManage {

    /**
     * 弹窗code
     */
    public static final String popUiCode = "新人引导结果弹窗";

    /**
     * 金额
     */
    public static final String newTitleMoney = "新人引导结果弹窗-内容层-标题层-金额";

    /**
     * 打开弹窗
     */
    public static void openPop() {
        // 获得ui对象
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        UIManager uiManager = (UIManager) factoryUI.getBussiness(UIKeyDefine.UIManager);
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
     * 设置金额显示
     */
    public static void setShowMoneyText(String money) {
        UITextView moneyUiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(newTitleMoney);
        // The amount is shown as given, with no formatting or rounding: "0.3" becomes "0.3元", and
        // a null argument becomes "null元" through string concatenation.
        moneyUiTextView.setText(money + "元");
    }
}
