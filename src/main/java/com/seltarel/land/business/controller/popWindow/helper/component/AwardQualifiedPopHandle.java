/*
 * Handles the reward-qualified popup, whose view is fetched from the Factoray tool registry
 * instead of being created here, so this class does no code registration and never calls init().
 * Opening stores the message's ControlMsgParam. A later confirm click closes the popup and
 * forwards that stored parameter.
 */
package com.seltarel.land.business.controller.popWindow.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.AwardPopV2;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class AwardQualifiedPopHandle extends ComponentBase {
    protected AwardPopV2 pageManage;
    protected ControlMsgParam controlMsgParam;
    public AwardQualifiedPopHandle(){
        pageManage = (AwardPopV2)Factoray.getInstance().getTool(AwardPopV2.class.getSimpleName());
    }
    @Override
    public boolean receiveMsg(String messageId, String msg, Object param) {
        boolean res = openPopMsgHandle(messageId,msg,param);
        if(!res){
            res = clickMsgHandle(messageId,msg,param);
        }
        return res;
    }

    /**
     * res turns true only after every step succeeds, so a param that is not a ControlMsgParam is
     * reported with an error tip and the message stays unclaimed for later handlers.
     */
    protected boolean openPopMsgHandle(String messageId, String msg, Object param){
        boolean res = false;
        if(messageId.equals("PopAwardQualifiedPopId") && msg.equals("PopAwardQualifiedPopOpenMsg")){
            try {
                ControlMsgParam controlMsgParam = (ControlMsgParam)param;
                pageManage.openPop();
                this.controlMsgParam = controlMsgParam;
                pageManage.isNeedCalendar(false);
                res = true;
            }catch (Exception eex){
                showErrTips("奖励达标弹窗处理类","奖励达标弹窗处理类-打开奖励达标弹窗消息处理-控件消息参数错误");
            }
        }
        return res;
    }

    protected boolean clickMsgHandle(String messageId, String msg, Object param){
        boolean res = false;
        // The id is matched against a literal label, and clicks are ignored and left unclaimed
        // while the view reports isCalendar(). Exceptions are swallowed silently. The forwarded
        // parameter is whatever the last open stored, or null if no open happened.
        if(messageId.equals("奖励获取弹窗-我知道了按钮") && msg.equals("MSG_CLICK")){
            if(pageManage.isCalendar()){
                return res;
            }
            try {
                pageManage.closePop();
                sendClickMsg(this.controlMsgParam);
                res = true;
            }catch (Exception ex){

            }
        }
        return res;
    }

    protected void sendClickMsg(ControlMsgParam controlMsgParam){
        Factoray.getInstance().getMsgObject().sendMessage("PopAwardQualifiedPopClickMsg",
                "PopAwardQualifiedPopId","",controlMsgParam);
    }
}
