/*
 * Shows a popup for the case where the award is not reached, with a description text and a
 * continue button whose click message the caller binds. Each field holds a key that is passed
 * through getControlCode before any lookup, and the popup opens and closes by that resolved code.
 */
package com.seltarel.land.business.view.popWindow;

import com.seltarel.land.business.view.BusinessViewBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class AwardNotQualifiedPopManage extends BusinessViewBase {

    //弹窗
    public String popUiCode = "popUiCodeConst";

    //描述语
    public String desUiCode = "desUiCodeConst";

    //取消按钮
    public String cancelClickUiCode = "cancelClickUiCodeConst";

    //继续按钮
    public String goOnUiCode = "goOnUiCodeConst";

    public void openPop(){
        ((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).openPage(this.getControlCode(popUiCode));
    }

    public void closePop(){
        ((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).closePage(this.getControlCode(popUiCode));
    }

    public void setDes(String showTxt){
        // The control is requested with the TextView type key and must resolve to a text view for
        // the cast.
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(this.getControlCode(desUiCode), UIKeyDefine.TextView);
        textView.setText(showTxt);
    }

    public void setConParm(ControlMsgParam controlMsgParam){
        // Binds the message to the continue button only.
        Factoray.getInstance().getUiObject().getControl(this.getControlCode(goOnUiCode)).setControlMsgObj(controlMsgParam);
    }

}
