/*
 * Drives a security-verification popup through messages. An open message stores its parameter as
 * the caller's id and shows the popup. A click on the popup's close button hides it, and a success
 * message from the verification page hides it and reports completion with the stored id.
 * receiveMsg offers each message to the three handlers in that order and stops at the first that
 * claims it. Completion reports the id from the latest open message, or an empty string if no open
 * message has arrived.
 */
package com.seltarel.land.business.controller.v10.sliderPopup.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.SliderPopupView;
import com.seltarel.land.frame.base.Factoray;

public class SliderPopupHandle extends ComponentBase {
    private String idCard = "";
    private SliderPopupView sliderPopupView = (SliderPopupView) Factoray.getInstance().getTool("SliderPopupView");

    @Override
    public boolean receiveMsg(String s, String msgName, Object o) {
        boolean openSliderHandle = openPopMsgHandle(s, msgName, o);
        if (!openSliderHandle) {
            openSliderHandle = closeClickMsg(s, msgName, o);
        }
        if (!openSliderHandle) {
            openSliderHandle = phoneSafeCheckPassHandle(s, msgName, o);
        }

        return openSliderHandle;
    }

    /**
     * @Description 接收滑块弹窗打开消息
     */
    protected boolean openPopMsgHandle(String s, String msgName, Object o) {
        if (msgName.equals("SliderPopupMsg")) {
            // The parameter must be a String; any other type throws ClassCastException before the
            // popup opens.
            idCard = (String) o;
            sliderPopupView.openPop();
            return true;
        }
        return false;
    }

    /**
     * @Description 关闭按钮点击事件
     */
    protected boolean closeClickMsg(String s, String msgName, Object o) {
        if (s.equals("安全验证弹窗-关闭按钮") && msgName.equals("MSG_CLICK")) {
            sliderPopupView.closePop();
            return true;
        }
        return false;
    }

    /**
     * @param sender     发送者id
     * @param msgName    消息内容
     * @param paramValue 消息参数
     * @return boolean 是否拦截
     * @Description 接收安全验证通过消息进行处理
     */
    private boolean phoneSafeCheckPassHandle(String sender, String msgName, Object paramValue) {
        if (sender.equals("安全验证页") && msgName.equals("VERIFICATION_SUC")) {
            sliderPopupView.closePop();
            Factoray.getInstance().getMsgObject().sendMessage("SliderPopupCompleteMsg", idCard, "", "");
            return true;
        }

        return false;
    }
}
