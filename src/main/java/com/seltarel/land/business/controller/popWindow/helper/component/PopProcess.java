/*
 * Handles a click on the shared tip pop's confirm button. The clicked view's user data names the
 * caller, a confirm message is broadcast under that name, and the shared warning pop template is
 * then closed.
 */
package com.seltarel.land.business.controller.popWindow.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.PopWarnView;
import com.seltarel.land.ui.iteration.control.UIBaseView;

/**
 * 弹窗处理
 */
public class PopProcess extends ComponentBase {
    @Override
    public boolean receiveMsg(String src, String type,Object obj) {
        return this.popConfirmClickHandle(src,type,obj);
    }

    protected boolean popConfirmClickHandle(String src,String type,Object obj){
        if(src.equals("51星球SDK-通用提示-确定按钮") && type.equals("MSG_CLICK")){
            UIBaseView uiView = (UIBaseView)obj;
            String msg = (String)uiView.getUserData();
            // The message type is the user data plus a suffix; for example, user data "Login"
            // gives "Login_确定消息". The whole clicked view goes out as the payload.
            Factoray.getInstance().getMsgObject().sendMessage(msg+"_确定消息","PopProcess","",obj);
            PopWarnView pop = (PopWarnView)Factoray.getInstance().getUiObject().getControl("51星球SDK-通用提示弹窗模板", UIKeyDefine.PopWarnView);
            pop.closeWindow();
            return true;
        }
        return false;
    }
}
