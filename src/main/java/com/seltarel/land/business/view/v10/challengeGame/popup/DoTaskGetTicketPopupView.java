/*
 * Drives the ticket-arrival popup through the UI layer: openCurrentPage and closeCurrentPage pass
 * the fixed page code to the UIManager, and setDesTxt writes text into the popup's description
 * control. The FactoryUI and UIManager are fetched from the Factoray singleton on first use and
 * then cached in fields, so no setup call is needed before any method. The public static codes
 * name the popup's controls for other code.
 */
package com.seltarel.land.business.view.v10.challengeGame.popup;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIButtonView;
import com.seltarel.land.ui.iteration.control.UIEditTextView;
import com.seltarel.land.ui.iteration.control.UITextView;

/**
 * 奖券到账任务完成弹窗
 */
public class DoTaskGetTicketPopupView extends ToolsObjectBase {
    private FactoryUI factoryUI;
    protected UIManager uiManager;
    public static String idCard ="DoTaskGetTicketPopupView";
    protected String pageCode ="奖券到账弹窗";
    protected String desTxt ="奖券到账弹窗-内容层-描述";
    public static String closeBtn ="奖券到账弹窗-关闭按钮";
    public static String goNowBtn ="奖券到账弹窗-内容层-现在就去按钮";
    public void openCurrentPage(){
        openPage(pageCode);
    }
    public void closeCurrentPage(){
        closePage(pageCode);
    }
    public  void setDesTxt(String text) {
        setText(desTxt, text);
    }
    protected void openPage(String pageCode){
        getUIManager().openPage(pageCode);
    }
    protected void closePage(String pageCode){
        getUIManager().closePage(pageCode);
    }
    /**
     * Looks up the control by code and calls setText on whichever of the three control types it
     * is; a missing control or any other type leaves the UI unchanged.
     */
    protected void setText(String uiCode, String txt) {
        UIBaseView uiBaseView = getFactoryUI().getControl(uiCode);
        if (uiBaseView == null) {
            return;
        }
        if (uiBaseView instanceof UIButtonView) {
            UIButtonView bt = (UIButtonView) uiBaseView;
            bt.setText(txt);
        }else if (uiBaseView instanceof UITextView) {
            UITextView textView = (UITextView) uiBaseView;
            textView.setText(txt);
        } else if (uiBaseView instanceof UIEditTextView) {
            UIEditTextView editTextView = (UIEditTextView) uiBaseView;
            editTextView.setText(txt);
        }
    }
    protected FactoryUI getFactoryUI() {
        if (factoryUI == null) {
            factoryUI = Factoray.getInstance().getUiObject();
        }
        return factoryUI;
    }
    protected UIManager getUIManager() {
        if (uiManager == null) {
            // Obtained from the factory's UI object by key and cast, so the object registered
            // under UIKeyDefine.UIManager must be a UIManager.
            Object uiObject = Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
            uiManager = (UIManager) uiObject;
        }
        return uiManager;
    }
}
