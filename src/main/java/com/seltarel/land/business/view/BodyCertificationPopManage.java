/*
 * Wraps the real-name verification popup. openPop and closePop go through the UIManager. getName
 * and getIdcard read the two input fields, and isCheck and setCheck read and set the agreement
 * checkbox. Each getter reads its control at call time.
 */
package com.seltarel.land.business.view;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIButtonView;
import com.seltarel.land.ui.iteration.control.UIEditTextView;

public class BodyCertificationPopManage extends ToolsObjectBase {
    public static final String objKey = "BodyCertificationPopManage";

    protected String popUiCode = "实名认证弹窗";
    protected String checkButtonUiCode = "实名认证弹窗-内容层-协议层-复选框";
    protected String clickUiCode = "实名认证弹窗-内容层-提交认证按钮";
    protected String nameEditTextUiCode = "实名认证弹窗-内容层-姓名输入框";
    protected String idCardEditTextUiCode = "实名认证弹窗-内容层-身份证号码输入框";

    protected boolean isCheck = false;

    public void openPop(){
        UIManager manage = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manage.openPage(popUiCode);
    }

    public void closePop(){
        UIManager manage = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manage.closePage(popUiCode);
    }

    /**
     * Returns whatever text the field holds, with no trimming or format check.
     */
    public String getName(){
        UIEditTextView editTextView = (UIEditTextView) Factoray.getInstance().getUiObject().getControl(nameEditTextUiCode);
        return editTextView.getText();
    }

    /**
     * No format or length check is done on the ID number here.
     */
    public String getIdcard(){
        UIEditTextView editTextView = (UIEditTextView) Factoray.getInstance().getUiObject().getControl(idCardEditTextUiCode);
        return editTextView.getText();
    }

    public boolean isCheck(){
        // Reads the checkbox's selected state directly, so the result follows the control rather
        // than any field.
        UIButtonView buttonView = (UIButtonView) Factoray.getInstance().getUiObject().getControl("实名认证弹窗-内容层-协议层-复选框");
        return buttonView.isSelect();
    }

    public void setCheck(boolean isCheck){
        UIButtonView buttonView = (UIButtonView) Factoray.getInstance().getUiObject().getControl("实名认证弹窗-内容层-协议层-复选框");
        buttonView.setSelect(isCheck);
    }

}
