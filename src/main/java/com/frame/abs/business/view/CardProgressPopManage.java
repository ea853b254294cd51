/*
 * Static helpers for the card-progress popup. openPop closes any open instance, opens the saved
 * page, and then sets the icon and text for the given type. Both types show the description text
 * and hide the amount and the "you" label; only the icon differs.
 */
package com.frame.abs.business.view;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

public class CardProgressPopManage {

    public static class PopType {
        public final static int NORMAL = 0;
        public final static int WITHDRAW = 1;
    }

    public final static String desUCode = "卡包进度提示弹窗-标题层-到账描述";

    public final static String moneyUiCode = "卡包进度提示弹窗-标题层-金额";

    public final static String redEnvelopeIconUiCode = "卡包进度提示弹窗-红包图标";

    public final static String wechatIconUiCode = "卡包进度提示弹窗-微信提现图标";

    public static String youUiCode = "卡包进度提示弹窗-标题层-您";

    public static void openPop(int popType, String des){
        // Closing first means a call made while the popup is showing starts again from a closed
        // page.
        CardProgressPopManage.closePop();
        UIManager ui = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        ui.openSavePage("卡包进度提示弹窗");

        // Any popType other than WITHDRAW, including unknown values such as 5, gets the NORMAL
        // layout.
        switch (popType){
            case PopType.WITHDRAW:
                setWithdrawPopType(des);
                break;
            default:
                setMoneyPopType(des);
                break;
        }
    }

    public static void closePop(){
        UIManager ui = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        ui.closeSavePage("卡包进度提示弹窗");
    }

    protected static void setMoneyPopType(String des){
        setTopIcon(PopType.NORMAL);

        setTopMoney(des);
    }

    protected static void setWithdrawPopType(String des){
        setTopIcon(PopType.WITHDRAW);

        setTopMoney(des);
    }

    protected static void setTopIcon(int popType){
        UIBaseView ui = Factoray.getInstance().getUiObject().getControl(redEnvelopeIconUiCode);
        UIBaseView ui2 = Factoray.getInstance().getUiObject().getControl(wechatIconUiCode);

        // Both icons are hidden first so exactly one ends up visible. NORMAL shows the
        // red-envelope icon; any other value shows the WeChat withdraw icon.
        ui.setShowMode(UIBaseView.SH_CLOSE);
        ui2.setShowMode(UIBaseView.SH_CLOSE);

        switch (popType) {
            case PopType.NORMAL:
                ui.setShowMode(UIBaseView.SH_SHOW);
                break;
            default:
                ui2.setShowMode(UIBaseView.SH_SHOW);
                break;
        }
    }

    /**
     * The amount control is hidden here, not filled: des goes into the description control, and
     * the "you" label is hidden as well.
     */
    protected static void setTopMoney(String des){
        UIBaseView ui = Factoray.getInstance().getUiObject().getControl(youUiCode);
        ui.setShowMode(UIBaseView.SH_CLOSE);


        UITextView ui2 = (UITextView) Factoray.getInstance().getUiObject().getControl(moneyUiCode);
        ui2.setShowMode(UIBaseView.SH_CLOSE);

        UITextView ui3 = (UITextView) Factoray.getInstance().getUiObject().getControl(desUCode);
        ui3.setShowMode(UIBaseView.SH_SHOW);
        ui3.setText(des);
    }
}
