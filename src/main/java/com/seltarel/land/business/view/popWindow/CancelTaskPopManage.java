/*
 * Opens and closes the cancel task popup by a resolved page code and binds a click message to its
 * keep-earning button. Each key goes through getControlCode before lookup.
 */
package com.seltarel.land.business.view.popWindow;

import com.seltarel.land.business.view.BusinessViewBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class CancelTaskPopManage extends BusinessViewBase {

    //继续赚钱
    public String goOnMakeMoneyButtonUiCodeKey = "goOnMakeMoneyButtonUiCodeKeyConst";

    //残忍放弃
    public String cancelButtonUiCodeKey = "cancelButtonUiCodeKeyConst";

    //弹窗
    public String popCodeUiCodeKey = "popCodeUiCodeKeyConst";

    public void openPop(){
        ((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).openPage(this.getControlCode(popCodeUiCodeKey));
    }

    public void closePop(){
        ((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).closePage(this.getControlCode(popCodeUiCodeKey));
    }

    /**
     * Only the keep-earning button is bound here; this method leaves the give-up button key
     * unbound.
     */
    public void setContorlObj(ControlMsgParam controlMsgParam){
        //继续赚钱按钮
        Factoray.getInstance().getUiObject().getControl(this.getControlCode(goOnMakeMoneyButtonUiCodeKey)).setControlMsgObj(controlMsgParam);

    }

}
