/*
 * Runs the card checks made before a task starts. A "receiveStartTaskDetectionMessage" from
 * "cardPackId" stores money and forwards the same request through MsgBridgingTool. When the popup
 * side reports that no withdrawal or markup popup will open for this tool's key, it asks
 * DetectsCardAvailableUse whether a card can be used, passing money and its own idCard as receive
 * key. When that check answers with no usable card for this key, it reports that no popup will
 * open.
 */
package com.seltarel.land.business.controller.cardPack.helper.component;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 开始任务前检测工具类
 */
public class StartTaskBeForeCheckTool extends ComponentBase {
    /**
     * Sent as the receive key on outgoing checks; replies are handled only when they carry this
     * key back.
     */
    public static final String idCard="StartTaskBeForeCheckToolIdCard";
    /**
     * Set by the start message and reused later in sendIsCardCanUseMsg, so the start message must
     * arrive before the follow-up check for the amount to be passed on.
     */
    protected String money;
    @Override
    public boolean receiveMsg(String reciveObjKey, String msgName, Object msgObj) {
       // Handles the start-task detection message and the detection-finished replies.
       return reStartTaskCheckMsg(reciveObjKey,msgName,msgObj)
               || reNoCanGetCardMsg(reciveObjKey,msgName,msgObj)
               || reNoCanUseCardMsg(reciveObjKey,msgName,msgObj);
    }

    private boolean reStartTaskCheckMsg(String reciveObjKey, String msgName, Object msgObj){
        boolean isttStar = false;
        if (reciveObjKey.equals("cardPackId")
                && msgName.equals("receiveStartTaskDetectionMessage")) {
            // A param that is not a ControlMsgParam holding a HashMap, or a non-String "money",
            // shows the error tips and skips the forward; the message still counts as handled.
            try{
                ControlMsgParam controlMsgParam = (ControlMsgParam) msgObj;
                HashMap hashMap= (HashMap) controlMsgParam.getParam();
                money = (String) hashMap.get("money");

                sendNewCheck();
            }catch (Exception e){
                showErrTips("开始任务前检测工具类-参数异常错误","【开始任务前检测工具类-接收开始任务检测消息】，参数获取异常");
            }
            isttStar = true;
        }
        return isttStar;
    }

    private void sendNewCheck() {
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap hashMap2 = new HashMap();
        hashMap2.put("money",money);
        // The forwarded request carries only the amount, with no receive key set.
        controlMsgParam.setParam(hashMap2);
        ((MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool"))
                .sendMainMsg("receiveStartTaskDetectionMessage","cardPackId",controlMsgParam);
    }

    /**
     * 接收检测完毕消息
     * */
    private boolean reNoCanGetCardMsg(String key, String name, Object param){
        if ( key.equals("cardBagReminderPopId")
                && name.equals("sendPendingWithdrawalMarkupNotOpenMessage")) {
            ControlMsgParam controlMsgParam = (ControlMsgParam) param;
            String reciveObjKey = controlMsgParam.getReciveObjKey();
            // Replies meant for other requesters of the same popup carry a different receive key
            // and are left for other handlers.
            if(!SystemTool.isEmpty(reciveObjKey)&&reciveObjKey.equals(idCard)){
                //检测无可领取卡片完毕，继续检测是否有卡可使用
                sendIsCardCanUseMsg();
                return true;
            }
        }
        return false;
    }

    /**
     * 接收检测完毕，没有可以使用的卡片信息的消息
     * */
    private boolean reNoCanUseCardMsg(String key, String name, Object param){
        if ( key.equals("cardPackId")
                && name.equals("sendMessageNoCardsToUse")) {
            ControlMsgParam controlMsgParam = (ControlMsgParam) param;
            String reciveObjKey = controlMsgParam.getReciveObjKey();
            // DetectsCardAvailableUse echoes the receive key it was given, so this match holds
            // only for checks this tool started.
            if(!SystemTool.isEmpty(reciveObjKey)&&reciveObjKey.equals(idCard)){
                //检测无可用卡片完毕，通知不打开弹窗
                sendNoOpen();
                return true;
            }
        }
        return false;
    }

    /** 发送是否有可以使用卡片的消息 */
    private void sendIsCardCanUseMsg(){
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        // DetectsCardAvailableUse stores this key and sends it back in "sendMessageNoCardsToUse",
        // which reNoCanUseCardMsg matches.
        controlMsgParam.setReciveObjKey(idCard);
        HashMap hashMap2 = new HashMap();
        // Read by DetectsCardAvailableUse as "money" and shown as the old amount in its
        // advance-card popup.
        hashMap2.put("money",money);
        controlMsgParam.setParam(hashMap2);
        Factoray.getInstance().getMsgObject().sendMessage("receiveMessageDetectsWhetherCardAvailable",
                "cardBagReminderPopId","",controlMsgParam);
    }
    /** 发送开始检测领取卡片的消息 */
    private void sendIsCanGetCardMsg(){
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        controlMsgParam.setReciveObjKey(idCard);
        Factoray.getInstance().getMsgObject().sendMessage("reStartDetectionOpenPayoutMarkupMessage",
                "cardBagReminderPopId","",controlMsgParam);
    }

    private void sendNoOpen(){
        // Carries an empty string as param and no receive key, so it tells the popup side that the
        // whole check ended without a popup.
        Factoray.getInstance().getMsgObject().sendMessage("startTaskDetectionDoesNotOpenPopUpMessage",
                "cardBagReminderPopId","","");
    }
}
