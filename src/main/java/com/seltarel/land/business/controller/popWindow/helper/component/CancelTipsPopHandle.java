/*
 * Handles the cancel-task confirmation popup, which this class creates and hands to the base class
 * as bzViewManage before init(). receiveMsg tries the open handler, then the keep-going button,
 * then the cancel button, and stops at the first that returns true. The keep-going button only
 * closes the popup. The cancel button forwards the button's ControlMsgParam in a follow-up message
 * and then closes the popup.
 */
package com.seltarel.land.business.controller.popWindow.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.popWindow.CancelTaskPopManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class CancelTipsPopHandle extends ComponentBase {
    /**
     * This string is the key passed to setUseModeKey and to every registerCode call below.
     */
    protected String modeKey = "UploadTaskTipsPopHandle";
    protected CancelTaskPopManage cancelTaskPopManage;

    public CancelTipsPopHandle(){
        cancelTaskPopManage = new CancelTaskPopManage();
        bzViewManage = cancelTaskPopManage;
        init();
    }

    @Override
    public boolean receiveMsg(String messageId, String msg, Object param) {
        boolean res = openPopMsgHandle(messageId,msg,param);
        if(!res){
            res = clickMsgHandle(messageId,msg,param);
        }
        if(!res){
            res = cancelClickMsgHandle(messageId,msg,param);
        }
        return res;
    }
    //打开弹窗消息处理
    protected boolean openPopMsgHandle(String messageId, String msg, Object param){
        // res is set before the try, so a param that is not a ControlMsgParam still consumes the
        // message. The popup is already open by the time the cast fails, and only an error tip is
        // shown.
        boolean res = false;
        if(messageId.equals("PopCancelTaskTipsPopId") &&
                msg.equals("PopCancelTaskTipsPopOpenMsg")){

            res = true;
            cancelTaskPopManage.setUseModeKey(modeKey);

            try {
                openPop();
                cancelTaskPopManage.setContorlObj((ControlMsgParam)param);
            }catch (Exception ex){
                showErrTips("取消任务提示弹窗处理","取消任务提示弹窗处理-提交任务弹窗打开消息处理-控件消息参数错误");
            }

        }
        return res;
    }

    //重新开始按钮点击消息处理
    protected boolean clickMsgHandle(String messageId, String msg, Object param){
        boolean res = false;
        if(isInCodeKey(messageId,cancelTaskPopManage.goOnMakeMoneyButtonUiCodeKey)
                && msg.equals("MSG_CLICK")){
            try {
                closePop();
                res = true;
            }catch (Exception ex){
                showErrTips("取消任务提示弹窗处理","取消任务提示弹窗处理-我在想想按钮按钮点击消息-控件消息参数错误");
            }
        }
        return res;
    }

    //不了按钮点击消息处理
    protected boolean cancelClickMsgHandle(String messageId, String msg, Object param){
        // The follow-up message is sent before closePop. If param is not a UIBaseView, the cast
        // fails first, so nothing is sent, the popup stays open and res stays false, which lets
        // later handlers see the message.
        boolean res = false;
        if(isInCodeKey(messageId,cancelTaskPopManage.cancelButtonUiCodeKey)
                && msg.equals("MSG_CLICK")){
            try {
                UIBaseView uiBaseView = (UIBaseView)param;
                ControlMsgParam controlMsgParam = uiBaseView.getControlMsgObj();
                sendUploadButtonClickMsg(controlMsgParam);
                closePop();
                res = true;
            }catch (Exception ex){
                showErrTips("取消任务提示弹窗处理","取消任务提示弹窗处理-确认提交按钮点击消息-控件消息参数错误");
            }
        }
        return res;
    }



    /**
     * Registers the popup code and its two button codes, each with its display label.
     */
    @Override
    protected boolean initControlCode() {
        bzViewManage.registerCode(modeKey,cancelTaskPopManage.popCodeUiCodeKey,"取消任务提示弹窗");
        bzViewManage.registerCode(modeKey,cancelTaskPopManage.goOnMakeMoneyButtonUiCodeKey,"取消任务提示弹窗-重新开始按钮");
        bzViewManage.registerCode(modeKey,cancelTaskPopManage.cancelButtonUiCodeKey,"取消任务提示弹窗-不了按钮");
        return true;
    }

    protected void openPop(){
        cancelTaskPopManage.openPop();
    }

    protected void closePop(){
        cancelTaskPopManage.closePop();
    }

    protected void sendUploadButtonClickMsg(ControlMsgParam controlMsgParam){
        Factoray.getInstance().getMsgObject().
                sendMessage("PopCancelTaskTipsPopUploadClickMsg",
                        "PopCancelTaskTipsPopId","",controlMsgParam);
    }
}
