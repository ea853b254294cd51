/*
 * Runs the upload-task confirmation pop. PopUploadTaskPopOpenMsg on PopUploadTaskPopId opens it
 * through UploadTaskPopManage and stores the caller's ControlMsgParam. The confirm button forwards
 * PopUploadTaskPopUploadClickMsg and closes the pop, while the cancel button only closes it.
 * receiveMsg tries the open, confirm and cancel handlers in that order and stops at the first one
 * that returns true. UploadTaskPopManage also serves as bzViewManage, through which the pop and
 * both button codes are registered under modeKey.
 */
package com.seltarel.land.business.controller.popWindow.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.popWindow.UploadTaskPopManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class UploadTaskTipsPopHandle extends ComponentBase {
    protected String modeKey = "UploadTaskTipsPopHandle";
    protected UploadTaskPopManage uploadTaskPopManage;
    public UploadTaskTipsPopHandle() {
        uploadTaskPopManage = new UploadTaskPopManage();
        // Assigned before init() because initControlCode registers codes through bzViewManage.
        bzViewManage = uploadTaskPopManage;
        init();
    }
    @Override
    public boolean receiveMsg(String target, String msg, Object bodyMsg) {
        boolean currState;
        currState = openPopMsgHandle(target, msg, bodyMsg);

        if (!currState) {
            currState = clickMsgHandle(target, msg, bodyMsg);
        }

        if (!currState) {
            currState = cancelClickMsgHandle(target, msg, bodyMsg);
        }
        return currState;
    }
    /**
     * A message that matches the target and name returns true even when opening or the cast
     * throws. A failed open shows the error tip but is never passed on to the two click handlers.
     */
    protected boolean openPopMsgHandle(String target, String msg, Object bodyMsg) {
        boolean currState = false;
        if (target.equals("PopUploadTaskPopId") && msg.equals("PopUploadTaskPopOpenMsg")) {

            // The mode key is set outside the try, so it applies before the pop opens, whatever
            // the body holds.
            uploadTaskPopManage.setUseModeKey(modeKey);
            try {

                openPop();
                uploadTaskPopManage.setContorlObj((ControlMsgParam) bodyMsg);
            } catch (Exception ex) {
                showErrTips("提交任务提示弹窗处理", "提交任务提示弹窗处理-提交任务弹窗打开消息处理-" + "控件消息参数错误");
            }
            currState = true;
        }
        return currState;
    }
    protected boolean clickMsgHandle(String target, String msg, Object bodyMsg) {
        boolean currState = false;

        if (isInCodeKey(target, uploadTaskPopManage.goOnMakeMoneyButtonUiCodeKey) && msg.equals("MSG_CLICK")) {
            try {
                // The click is forwarded before the pop closes. If the body is not a UIBaseView
                // the cast throws, the pop stays open and the error tip is shown.
                sendUploadButtonClickMsg(((UIBaseView) bodyMsg).getControlMsgObj());
                closePop();

                currState = true;
            } catch (Exception ex) {
                showErrTips("提交任务提示弹窗处理", "提交任务提示弹窗处理-确认提交按钮点击消息-" + "控件消息参数错误");
            }
        }
        return currState;
    }
    protected boolean cancelClickMsgHandle(String target, String msg, Object bodyMsg) {
        boolean currState = false;

        if (isInCodeKey(target, uploadTaskPopManage.cancelButtonUiCodeKey) && msg.equals("MSG_CLICK")) {
            try {

                closePop();

                currState = true;
            } catch (Exception ex) {
                showErrTips("提交任务提示弹窗处理", "提交任务提示弹窗处理-我在想想按钮按钮点击消息-" + "控件消息参数错误");
            }
        }

        return currState;
    }

    @Override
    protected boolean initControlCode() {
        bzViewManage.registerCode(this.modeKey, uploadTaskPopManage.popCodeUiCodeKey, "提交任务提示弹窗");
        bzViewManage.registerCode(this.modeKey, uploadTaskPopManage.goOnMakeMoneyButtonUiCodeKey, "提交任务提示弹窗-确认提交按钮");
        bzViewManage.registerCode(this.modeKey, uploadTaskPopManage.cancelButtonUiCodeKey, "提交任务提示弹窗-我在想想按钮");
        return true;
    }
    protected void openPop() {
        uploadTaskPopManage.openPop();
    }
    protected void closePop() {
        uploadTaskPopManage.closePop();
    }
    protected void sendUploadButtonClickMsg(ControlMsgParam param) {
        Factoray.getInstance().getMsgObject().sendMessage("PopUploadTaskPopUploadClickMsg", "PopUploadTaskPopId", "", param);
    }
}
