/*
 * Drives the error popup: it opens and closes the popup, fills the error text and user ID, and
 * shows at most one of four button layers, chosen by a type string. setPopupType first passes 3 to
 * every layer and then passes 1 to the layer matching the type, so a layer selected by an earlier
 * call never stays selected. initShow clears both texts and passes type "0", which matches no case
 * and so leaves all four layers at 3. Control lookups go through the Factoray singleton each time,
 * and the setters skip a control that is not found instead of failing.
 */
package com.frame.abs.business.view.popup;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 异常弹窗
 *
 */
public class AbnormalPopupView extends ToolsObjectBase {
    /**
     * 弹窗
     */
    public static  final String popupCode = "异常弹窗";

    /**
     * 异常提示文案
     */
    public static final String abnormalTxtCode = "异常弹窗-内容层-异常描述";

    /**
     * 用户id编号
     */
    public static final String userIdCode = "异常弹窗-内容层-用户层-用户ID";

    /**
     * 关闭按钮
     */
    public static final String closeBtnCode = "异常弹窗-关闭按钮";

    /**
     * 网络异常按钮层
     */
    public static final String haveRetryNotHaveModifyBtnStoreyCode = "异常弹窗-网络异常按钮层";

    /**
     * 反作弊按钮层
     */
    public static final String notHaveRetryNotHaveModifyBtnStoreyCode = "异常弹窗-反作弊按钮层";

    /**
     * 失败按钮层
     */
    public static final String haveRetryHaveModifyBtnStoreyCode = "异常弹窗-失败按钮层";

    /**
     * 卸载按钮层
     */
    public static final String unInstallBtnStoreyCode = "异常弹窗-卸载按钮层";

    /**
     * 改变关闭按钮可见度
     *
     * @param showType 显示模式
     */
    public static void setCloseBtn(int showType) {
        // showType is passed through unchanged; when the close button is not found, the call does
        // nothing.
        UIBaseView control = Factoray.getInstance().getUiObject().getControl(closeBtnCode);
        if (control != null) {
            control.setShowMode(showType);
        }
    }

    /**
     * 打开弹窗
     */
    public static void openPop() {
        //获得ui对象
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        UIManager uiManager = (UIManager) factoryUI.getBussiness(UIKeyDefine.UIManager);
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

    /**
     * 初始化显示
     */
    public static void initShow() {
        // setPopupType("0") runs last, so the popup starts with empty texts and no layer given 1
        // until a caller fills it in.
        setUserId("");
        setAbnormalPopupTxt("");
        setPopupType("0");
    }


    /**
     * 设置用户id
     */
    public static void setUserId(String txt) {
        UITextView userId = (UITextView) Factoray.getInstance().getUiObject().getControl(userIdCode);
        // The ID text is passed SH_SHOW every time it is set, so even the empty string from
        // initShow leaves the view in show mode.
        setShowMode(userId, UIBaseView.SH_SHOW);
        setText(userId, txt);
    }

    /**
     * 设置异常弹窗文案
     */
    public static void setAbnormalPopupTxt(String txt) {
        UITextView abnormalMessage = (UITextView) Factoray.getInstance().getUiObject().getControl(abnormalTxtCode);
        setShowMode(abnormalMessage, UIBaseView.SH_SHOW);
        setText(abnormalMessage, txt);
    }

    /**
     * 设置弹窗类型
     *
     * @param type 类型
     */
    public static void setPopupType(String type) {
        // All four layers are reset before the switch; without this, calling with "1" after "3"
        // would leave two layers at 1.
        setHaveRetryNotHaveModifyBtnStorey(3);
        setNotHaveRetryNotHaveModifyBtnStoreyC(3);
        setHaveRetryHaveModifyBtnStorey(3);
        setUnInstallBtnStoreyCodeStorey(3);
        // A switch on a String needs a non-null type, because Java throws NullPointerException for
        // a null switch value; any unmatched value, such as "0", keeps only the reset.
        switch (type) {
            //网络异常
            case "1":
                setHaveRetryNotHaveModifyBtnStorey(1);
                break;
            case "2":
                setNotHaveRetryNotHaveModifyBtnStoreyC(1);
                break;
            case "3":
                setHaveRetryHaveModifyBtnStorey(1);
                break;
            case "4":
                setUnInstallBtnStoreyCodeStorey(1);
                break;
        }
    }

    /**
     * 设置网络异常按钮层展示
     */
    protected static void setHaveRetryNotHaveModifyBtnStorey(int showType) {
        UIBaseView abnormalPopupButton = Factoray.getInstance().getUiObject().getControl(haveRetryNotHaveModifyBtnStoreyCode);
        if (abnormalPopupButton != null) {
            abnormalPopupButton.setShowMode(showType);
        }
    }

    /**
     * 设置反作弊按钮层展示
     */
    protected static void setNotHaveRetryNotHaveModifyBtnStoreyC(int showType) {
        UIBaseView abnormalPopupButton = Factoray.getInstance().getUiObject().getControl(notHaveRetryNotHaveModifyBtnStoreyCode);
        if (abnormalPopupButton != null) {
            abnormalPopupButton.setShowMode(showType);
        }
    }

    /**
     * 设置失败按钮层展示
     */
    protected static void setHaveRetryHaveModifyBtnStorey(int showType) {
        UIBaseView abnormalPopupButton = Factoray.getInstance().getUiObject().getControl(haveRetryHaveModifyBtnStoreyCode);
        if (abnormalPopupButton != null) {
            abnormalPopupButton.setShowMode(showType);
        }
    }

    /**
     * 设置卸载按钮层展示
     */
    protected static void setUnInstallBtnStoreyCodeStorey(int showType) {
        UIBaseView abnormalPopupButton = Factoray.getInstance().getUiObject().getControl(unInstallBtnStoreyCode);
        if (abnormalPopupButton != null) {
            abnormalPopupButton.setShowMode(showType);
        }
    }

    /**
     * 设置Text文本控件可见度
     */
    public static void setShowMode(UITextView uiTextView, int showMode) {
        // setUserId and setAbnormalPopupTxt both cast a lookup result that may be null; this check
        // is what keeps those calls from throwing.
        if (uiTextView != null) {
            uiTextView.setShowMode(showMode);
        }
    }

    /**
     * 设置Text文本控件文本
     */
    public static void setText(UITextView uiTextView, String content) {
        if (uiTextView != null) {
            uiTextView.setText(content);
        }
    }

}
