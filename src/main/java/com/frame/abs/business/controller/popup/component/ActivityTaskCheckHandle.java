/*
 * Closes the slider verification popup when the rewarded-video safety page reports success for a
 * check started by ActivityTaskCheckTool. Both the page id and VERIFICATION_SUC must match, and
 * the parameter's control message object must carry that tool's key; otherwise the message is left
 * unclaimed.
 */
package com.frame.abs.business.controller.popup.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.view.popup.SliderPopupView;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

public class ActivityTaskCheckHandle extends ComponentBase {

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // 滑动成功
        return phoneSafeCheckPassHandle(id, msg, parameter);
    }

    /**
     * 滑动校验成功处理
     */
    private boolean phoneSafeCheckPassHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        
        
        // id 页面id
        String viewId = "激励视频安全验证页";
        // 消息id 校验成功消息
        String msgId = "VERIFICATION_SUC";
        // 判断id是否相等
        if (!id.equals(viewId) || !msg.equals(msgId)) {
            return isHandle;
        }
        
        // A success from the same page but started by another tool returns false here, so another
        // component can take it.
        if (!this.isSource(parameter)) {
            return isHandle;
        }
        
        this.closePopup();
        
        isHandle = true;
        
        return isHandle;
    }
    
    /**
     * 判断是否是ActivityTaskCheckTool发出的消息
     */
    protected boolean isSource(Object o) {
        // The parameter must be a UIBaseView; a null control message object counts as not coming
        // from the tool.
        UIBaseView uiBaseView = (UIBaseView) o;
        ControlMsgParam controlMsgParam = uiBaseView.getControlMsgObj();
        if (controlMsgParam != null) {
            if (controlMsgParam.getObjKey().equals("ActivityTaskCheckTool")) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 关闭界面
     */
    protected void closePopup() {
        // 弹窗关闭
        SliderPopupView.closePop();
    }
}
