/*
 * Opens and closes the compliance page through the UI manager business object and writes its title
 * texts and the enlarged-amount layer. Each method looks up a fixed control by its code and sets
 * it, with no state kept between calls.
 */
package com.frame.abs.business.view.signIn;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

public class V7SignInTaskCompliancePageManage {

    public static final String pageCode = "7.0签到任务达标页";
    public static final String taskCountTextUiCode = "7.0签到任务达标页-标题层-完成任务个数文本";
    public static final String moneyUiCOde = "7.0签到任务达标页-标题层-金额";
    public static final String moneyExtra = "7.0签到任务达标页-标题层-额外得";
    public static final String moneyDes = "7.0签到任务达标页-标题层-现金";

    public static final String moneyBig = "7.0签到任务达标页-标题变大金额";

    public static final String moneyBigCe = "7.0签到任务达标页-标题变大金额层";

    /**
     * 展示任务达标页
     */
    public static void openPage(){

        // The manager is fetched on every call rather than stored, and the same lookup is used by
        // closePage.
        UIManager manage = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);

        manage.openPageNotRemove(pageCode);
    }

    /**
     * 关闭任务达标页
     */
    public static void closePage(){

        UIManager manage = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);

        manage.closePage(pageCode);
    }

    /**
     * 设置第一段描述
     * @param des 描述文本
     */
    public static void setOneDes(String des){

        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(taskCountTextUiCode);

        textView.setText(des);
    }

    /**
     * 设置第二段描述
     * @param des 描述文本
     */
    public static void setTwoDes(String des){

        // The second text goes to the "extra" control and the third, in setThreeDes, to the amount
        // control, so the method order does not follow the order of the fields above.
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(moneyExtra);

        textView.setText(des);
    }

    /**
     * 设置第三段描述
     * @param des 描述文本
     */
    public static void setThreeDes(String des){

        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(moneyUiCOde);

        textView.setText(des);
    }

    /**
     * 设置第四段文本
     * @param des 描述文本
     */
    public static void setFourDes(String des){

        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(moneyDes);

        textView.setText(des);
    }

    /**
     * 设置变大金额
     * @param keepTwoDecimals 变大的金额，为0时隐藏
     */
    public static void setBigMoney(String keepTwoDecimals){

        // The whole enlarged-amount layer is shown or closed, not just its text.
        UIBaseView baseView = Factoray.getInstance().getUiObject().getControl(moneyBigCe);

        // Only the exact strings "0.0" and "0" hide the layer, so "0.00" would still show. For
        // example, "1.5" shows the layer with "已变大1.5元".
        if(keepTwoDecimals.equals("0.0") || keepTwoDecimals.equals("0")){

            baseView.setShowMode(UIBaseView.SH_CLOSE);
        }else{

            baseView.setShowMode(UIBaseView.SH_SHOW);

            UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(moneyBig);

            textView.setText("已变大"+keepTwoDecimals+"元");
        }
    }
}
