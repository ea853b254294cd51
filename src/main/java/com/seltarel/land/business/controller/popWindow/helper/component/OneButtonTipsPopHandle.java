/*
 * Handles a generic one-button tips popup, creating its manager and sharing it with the base class
 * as bzViewManage before init(). Opening sets the mode key and the control parameter, shows the
 * popup, then fills in the description and button text from the message's HashMap. Clicking the
 * button closes the popup and forwards the button's ControlMsgParam in a follow-up message.
 */
package com.seltarel.land.business.controller.popWindow.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.popWindow.OneButtonTipsPopManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class OneButtonTipsPopHandle extends ComponentBase {
    protected String ModeKey = "OneButtonTipsPopHandle";
    protected OneButtonTipsPopManage pageManage;
    public OneButtonTipsPopHandle(){
        pageManage = new OneButtonTipsPopManage();
        bzViewManage = pageManage;
        init();
    }

    @Override
    public boolean receiveMsg(String messageId, String msg, Object param) {
        boolean res = popOpenMsgHandle(messageId,msg,param);
        if(!res){
            res = clickMsgHandle(messageId,msg,param);
        }
        return res;
    }

    //页面打开消息处理
    protected boolean popOpenMsgHandle(String messageId, String msg, Object param){
        // The cast for setControlMsgParam runs before openPop, so a param of the wrong type fails
        // before anything is shown. A ControlMsgParam whose getParam is not a HashMap fails after
        // the popup is open, leaving it open without new text. Any failure shows an error tip and
        // returns false.
        boolean res = false;
        if(messageId.equals("PopOneButtonId") &&
                msg.equals("PopOneButtonOpenMsg")){
            try {
                pageManage.setUseModeKey(ModeKey);
                pageManage.setControlMsgParam((ControlMsgParam)param);
                openPop();
                ControlMsgParam controlMsgParam = (ControlMsgParam)param;
                HashMap<String,String> messageHashMap =
                        (HashMap<String,String>)controlMsgParam.getParam();
                pageManage.setDes(messageHashMap.get("des"));
                pageManage.setButtonDes(messageHashMap.get("buttonDes"));
                res = true;
            }catch (Exception ex){
                showErrTips("单按钮-通用提示弹窗处理",
                        "单按钮-通用提示弹窗处理-打开通用提示弹窗消息处理-控件消息参数错误");
            }
        }
        return res;
    }

    //按钮点击消息
    protected boolean clickMsgHandle(String messageId, String msg, Object param){
        // closePop runs before the cast, so a param that is not a UIBaseView still closes the
        // popup but sends no follow-up message and leaves the message unclaimed.
        boolean res = false;
        if(isInCodeKey(messageId,pageManage.clickButtonUiCodeKey) &&
                msg.equals("MSG_CLICK")){
            try {
                closePop();
                UIBaseView button = (UIBaseView)param;
                sendClickMsg(button.getControlMsgObj());
                res = true;
            }catch (Exception ex){
                showErrTips("单按钮-通用提示弹窗处理",
                        "单按钮-通用提示弹窗处理-按钮点击消息处理-控件消息参数错误");
            }

        }
        return res;
    }

    protected void openPop(){
        pageManage.openPop();
    }

    protected void closePop(){
        pageManage.closePop();
    }
    /**
     * Registers the button, popup and description codes under ModeKey, each with its display
     * label.
     */
    @Override
    protected boolean initControlCode() {
        bzViewManage.registerCode(ModeKey,pageManage.clickButtonUiCodeKey,"单按钮-通用提示弹窗-我知道了按钮");
        bzViewManage.registerCode(ModeKey,pageManage.popCodeUiCodeKey,"单按钮-通用提示弹窗");
        bzViewManage.registerCode(ModeKey,pageManage.desTipsPopUiCodeKey,"单按钮-通用提示弹窗-描述");
        return true;
    }

    protected void sendClickMsg(ControlMsgParam controlMsgParam){
        Factoray.getInstance().getMsgObject().sendMessage("PopOneButtonClickMsg",
                "PopOneButtonId","",controlMsgParam);
    }
}
