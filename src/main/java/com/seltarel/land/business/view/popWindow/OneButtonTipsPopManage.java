/*
 * Drives a popup with one button: its description text, the button label and the click message of
 * the button. Each key is resolved through getControlCode. The popup opens by its resolved code
 * but closes with backPage.
 */
package com.seltarel.land.business.view.popWindow;

import com.seltarel.land.business.view.BusinessViewBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIButtonView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class OneButtonTipsPopManage extends BusinessViewBase {

    //按钮
    public String clickButtonUiCodeKey = "clickButtonUiCodeKeyConst";

    //弹窗
    public String popCodeUiCodeKey = "popCodeUiCodeKeyConst";

    //描述
    public String desTipsPopUiCodeKey = "desTipsPopUiCodeKeyConst";

    public void openPop(){
        ((UIManager)(Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager))).openPage(this.getControlCode(popCodeUiCodeKey));
    }

    /**
     * backPage pops the top page, so the tip popup must be on top when this is called.
     */
    public void closePop(){
        ((UIManager)(Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager))).backPage();
    }

    public void setDes(String desc){
        ((UITextView)Factoray.getInstance().getUiObject().getControl(this.getControlCode(desTipsPopUiCodeKey))).setText(desc);
    }

    public void setButtonDes(String des){
        ((UIButtonView)Factoray.getInstance().getUiObject().getControl(this.getControlCode(clickButtonUiCodeKey))).setText(des);
    }

    public void setControlMsgParam(ControlMsgParam controlMsgParam){
        // The same button key serves both the label in setButtonDes and the click binding here.
        Factoray.getInstance().getUiObject().getControl(this.getControlCode(clickButtonUiCodeKey)).setControlMsgObj(controlMsgParam);
    }
}
