/*
 * Handles the reward-not-qualified popup: it opens the popup on request, shows a description taken
 * from the message, and reacts to the popup's two buttons. receiveMsg tries the open handler, then
 * the dismiss handler, then the continue handler, and stops at the first one that claims the
 * message. The dismiss button only closes the popup. The continue button closes it and sends a
 * follow-up message carrying the button's ControlMsgParam. The view manager is created here and
 * shared with the base class as bzViewManage.
 */
package com.seltarel.land.business.controller.popWindow.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.popWindow.AwardNotQualifiedPopManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class AwardNotQualifiedPopHandle extends ComponentBase {
    protected String modeKey = "AwardNotQualifiedPopHandle";
    protected AwardNotQualifiedPopManage awardNotQualifiedPopManage;

    /**
     * bzViewManage is assigned before init() runs because initControlCode below registers this
     * popup's codes through bzViewManage.
     */
    public AwardNotQualifiedPopHandle(){
        awardNotQualifiedPopManage = new AwardNotQualifiedPopManage();
        bzViewManage = awardNotQualifiedPopManage;
        init();
    }
    @Override
    public boolean receiveMsg(String messageId, String msg, Object param) {
        boolean res = openPopMsgHandle(messageId,msg,param);
        if(!res){
            res = clickMsgHandle(messageId,msg,param);
        }
        if(!res){
            res = goOnClickMsgHandle(messageId,msg,param);
        }
        return res;
    }
    /**
     * Once the id and text match, res is true even if the parameter is bad, so the message is
     * consumed and only an error tip appears. The popup is opened before the parameter is cast. A
     * param that is not a ControlMsgParam wrapping a HashMap therefore leaves the popup open with
     * no description, and a missing "des" key passes null to setDes.
     */
    protected boolean openPopMsgHandle(String messageId, String msg, Object param){
        boolean res = false;
        if(messageId.equals("PopAwardNotQualifiedPopId") &&
                msg.equals("PopAwardNotQualifiedPopOpenMsg")){
            res = true;
            try {
                awardNotQualifiedPopManage.setUseModeKey(modeKey);
                openPop();
                ControlMsgParam controlMsgParam = (ControlMsgParam)param;
                HashMap<String,String> desHashMap = (HashMap<String,String>)controlMsgParam.getParam();
                awardNotQualifiedPopManage.setDes(desHashMap.get("des"));
                awardNotQualifiedPopManage.setConParm((ControlMsgParam)param);
            }catch (Exception ex){
                showErrTips("奖励未达标奖励弹窗处理","奖励未达标奖励弹窗处理-打开弹窗消息处理-控件消息参数错误");
            }

        }
        return res;
    }

    protected boolean clickMsgHandle(String messageId, String msg, Object param){
        boolean res = false;
        if(isInCodeKey(messageId,awardNotQualifiedPopManage.cancelClickUiCode)
                && msg.equals("MSG_CLICK")){
            res = true;
            closePop();
        }
        return res;
    }

    /**
     * The cast comes before closePop, so a param that is not a UIBaseView leaves the popup open,
     * sends nothing and only shows an error tip.
     */
    protected boolean goOnClickMsgHandle(String messageId, String msg, Object param){
        boolean res = false;
        if(isInCodeKey(messageId,awardNotQualifiedPopManage.goOnUiCode)
                && msg.equals("MSG_CLICK")){
            res = true;
            try {
                UIBaseView button = (UIBaseView)param;
                closePop();
                sendGoOnClickMsg(button.getControlMsgObj());
            }catch (Exception ex){
                showErrTips("奖励未达标奖励弹窗处理","奖励未达标奖励弹窗处理-继续试玩点击消息处理-转换错误");
            }
        }
        return res;
    }

    protected void sendGoOnClickMsg(ControlMsgParam controlMsgParam){
        Factoray.getInstance().getMsgObject().sendMessage("PopAwardNotQualifiedPopGoOnClickMsg",
                "PopAwardNotQualifiedPopId","",controlMsgParam);
    }

    protected void openPop(){
        awardNotQualifiedPopManage.openPop();
    }

    protected void closePop(){
        awardNotQualifiedPopManage.closePop();
    }


    /**
     * Registers the popup code, the description code and both button codes under modeKey, each
     * with its display label.
     */
    @Override
    protected boolean initControlCode() {
        bzViewManage.registerCode(modeKey,awardNotQualifiedPopManage.popUiCode,"奖励未达标奖励弹窗");
        bzViewManage.registerCode(modeKey,awardNotQualifiedPopManage.desUiCode,"奖励未达标奖励弹窗-描述");
        bzViewManage.registerCode(modeKey,awardNotQualifiedPopManage.cancelClickUiCode,"奖励未达标奖励弹窗-我知道了按钮");
        bzViewManage.registerCode(modeKey,awardNotQualifiedPopManage.goOnUiCode,"奖励未达标奖励弹窗-继续试玩按钮");
        return true;
    }
}
