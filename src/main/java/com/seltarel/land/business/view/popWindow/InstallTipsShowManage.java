/*
 * Shows the install guide popup and can replace its description and button label. It also binds
 * the click message of its confirm button. Pages open and close by the literal popup code through
 * UIManager, and each control is looked up fresh on every call.
 */
package com.seltarel.land.business.view.popWindow;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIButtonView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

/**
 * 安装指南显示控制者
 */
public class InstallTipsShowManage extends ToolsObjectBase {

    //对象唯一标识
    public static final String objKey = "InstallTipsShowManage";

    //弹窗
    public String popCode = "安装指南弹窗";


    //弹窗控制
    public String clickUiCode = "安装指南弹窗-我知道了按钮";

    //弹窗描述
    public String popDesUiCOde = "安装指南弹窗-描述";

    //安装指南弹窗-我知道了按钮
    public String popButtonDesUiCOde = "安装指南弹窗-我知道了按钮";

    public void openPage(){
        ((UIManager)(Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager))).openPage(popCode);
    }

    public void closePage(){
        ((UIManager)(Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager))).closePage(popCode);
    }

    public void setDes(String des){
        // Text that SystemTool.isEmpty reports as empty is skipped, so the popup keeps its
        // existing description rather than being blanked.
        if (!SystemTool.isEmpty(des)) {
            UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(popDesUiCOde);
            textView.setText(des);
        }
    }

    public void setButtonDes(String des) {
        // Same empty check as setDes: the button keeps its current label when no text is given.
        if (!SystemTool.isEmpty(des)){
            UIButtonView buttonView = (UIButtonView) Factoray.getInstance().getUiObject().getControl(popButtonDesUiCOde);
            buttonView.setText(des);
        }
    }

    public void setConParm(ControlMsgParam controlMsgParam){
        // clickUiCode and popButtonDesUiCOde hold the same code, so the label from setButtonDes
        // and this click message land on the same button.
        Factoray.getInstance().getUiObject().getControl(clickUiCode).setControlMsgObj(controlMsgParam);
    }
}
