/*
 * Wraps the real-name verification popup so callers can open and close it by its page code, read
 * the name and ID-number fields, and set or read the agreement checkbox. Every method is static
 * and fetches the UI factory from the Factoray singleton on each call, so the class holds no state
 * of its own. Values live only in the controls, so reads are meaningful only while the page's
 * controls exist.
 */
package com.frame.abs.business.view.payModule;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UIEditTextView;

/**
 * 实名认证页面视图层管理
 */
public class RealNamePopViewManage {

    /**
     * 弹窗
     */
    public static final String popUiCode = "实名认证弹窗V2";
    /**
     * 姓名输入框
     */
    public static final String nameEditTextUiCode = "实名认证弹窗V2-内容层-姓名输入框";
    /**
     * 身份证输入框
     */
    public static final String idCardEditTextUiCode = "实名认证弹窗V2-内容层-身份证号码输入框";
    /**
     * 勾选框
     */
    public static final String checkButtonUiCode = "实名认证弹窗V2-内容层-协议层-复选框";
    /**
     * 协议名称
     */
    public static final String agreementTextUiCode = "实名认证弹窗V2-内容层-协议层-协议名称";
    /**
     * 提交认证按钮
     */
    public static final String uploadBindButtonUiCode = "实名认证弹窗V2-内容层-提交认证按钮";
    /**
     * 关闭按钮
     */
    public static final String closeButtonUiCode = "实名认证弹窗V2";

    /**
     * 打开弹窗
     */
    public static void openPop() {
        // 获得ui对象
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        UIManager uiManager = (UIManager) factoryUI.getBussiness(UIKeyDefine.UIManager);
        // Opening and closing both go through the UIManager business object with the same
        // popUiCode, so the two calls always act on one page.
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
     * 获取用户输入姓名
     *
     * @return 用户输入姓名
     */
    public static String getName() {
        UIEditTextView editTextView = (UIEditTextView) Factoray.getInstance().getUiObject().getControl(nameEditTextUiCode);
        // Returns the field's current text as typed, with no trimming or validation, so any checks
        // on the name are left to the caller.
        return editTextView.getText();
    }

    /**
     * 获取用户输入身份证号码
     *
     * @return 用户输入身份证号码
     */
    public static String getIdcard() {
        UIEditTextView editTextView = (UIEditTextView) Factoray.getInstance().getUiObject().getControl(idCardEditTextUiCode);
        return editTextView.getText();
    }

    /**
     * 设置复选框勾选状态
     *
     * @param check 勾选状态 true:勾选状态 false:非勾选状态
     */
    public static void setCheck(boolean check) {
        UIButtonView uiButtonView = (UIButtonView) Factoray.getInstance().getUiObject().getControl(checkButtonUiCode);
        // setCheck and isCheck address the same checkbox code, so the value written here is what
        // isCheck reads back until the user taps the box.
        uiButtonView.setSelect(check);
    }

    /**
     * 获取当前复选框勾选状态
     *
     * @return 勾选状态 true:勾选状态 false:非勾选状态
     */
    public static boolean isCheck() {
        UIButtonView uiButtonView = (UIButtonView) Factoray.getInstance().getUiObject().getControl(checkButtonUiCode);
        return uiButtonView.isSelect();
    }
}
