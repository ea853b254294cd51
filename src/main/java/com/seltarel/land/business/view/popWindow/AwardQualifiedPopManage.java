/*
 * Fills and opens the popup for a reached award: the amount text, the click message of the claim
 * button, and page open and close through UIManager. The field values are used directly as control
 * codes, with no lookup through a base class.
 */
package com.seltarel.land.business.view.popWindow;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class AwardQualifiedPopManage extends ToolsObjectBase {

    public static final String objKey = "AwardQualifiedPopManage";


    //弹窗
    protected String popCode = "奖励达标弹窗";

    //奖励金额层
    protected String awardMoneyUiCodeKey = "奖励达标弹窗-待领取金额";

    //领取
    protected String clickUiCode = "奖励达标弹窗-立即领取按钮";

    //金额
    public void setMoney(String showMoney){
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(awardMoneyUiCodeKey);

        // The amount is passed through BzSystemTool.keepTwoDecimals, then framed by "+" in front
        // and "元" after.
        uiTextView.setText("+"+ BzSystemTool.keepTwoDecimals(showMoney)+"元");
    }

    //领取绑定
    public void setControlParam(ControlMsgParam controlMsgParam){
        Factoray.getInstance().getUiObject().getControl(clickUiCode).setControlMsgObj(controlMsgParam);
    }

    public void openPop(){
        ((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).openPage(popCode);
    }

    /**
     * Closes by going back one page instead of closing by code, so the popup must be the top page
     * when this runs, or another page is popped.
     */
    public void closePop(){
        ((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).backPage();
    }
}
