/*
 * Shows the submit success popup and sets its description. The page opens and closes by a fixed
 * literal code, while the description key goes through getControlCode.
 */
package com.seltarel.land.business.view.popWindow;

import com.seltarel.land.business.view.BusinessViewBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UITextView;

public class SubmitSucPopManage extends BusinessViewBase {

    //描述
    public String desUiCodeKey = "desUiCodeKeyConst";

    //继续赚钱按钮
    public String goOnMakeMoneyButtonUiCodeKey = "goOnMakeMoneyButtonUiCodeKeyConst";

    public void openPop(){
        ((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).openPage("提交成功提示弹窗");
    }

    public void closePop(){
        ((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).closePage("提交成功提示弹窗");
    }

    public void setDes(String des){
        // The resolved description control must be a text view for this cast to succeed.
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(this.getControlCode(desUiCodeKey));
        textView.setText(des);
    }
}
