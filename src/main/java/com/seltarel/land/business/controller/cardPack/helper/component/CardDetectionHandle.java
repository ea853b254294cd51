/*
 * Links a card-pack detection request to its completion. On CardPackDetectionMsg it remembers the
 * caller's idCard and forwards the money value to cardPackId as receiveStartTaskDetectionMessage.
 * Later, when the reminder pop reports a claim, or reports that start-task detection opened no
 * pop, it sends CardPackDetectionCompleteMsg addressed with the remembered idCard. idCard is the
 * only state carried between the two steps, so a second detection request before completion
 * overwrites it.
 */
package com.seltarel.land.business.controller.cardPack.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.general.cardInfo.CardInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class CardDetectionHandle extends ComponentBase{
    /**
     * Empty until the first detection message arrives; the completion message is addressed with
     * whatever value is held.
     */
    protected String idCard = "";
    protected CardInfo cardInfo = (CardInfo) Factoray.getInstance().getModel("CardInfo");

    @Override
    public boolean receiveMsg(String viewId, String msgType, Object msgData) {
        boolean detectionMsgHandle = detectionMsgHandle(viewId, msgType, msgData);
        if (!detectionMsgHandle) {
            detectionMsgHandle = cardNoDetectionMsgHandle(viewId, msgType, msgData);
        }
        return detectionMsgHandle;
    }

    protected boolean detectionMsgHandle(String viewId, String msgType, Object msgData) {
        // Matches on msgType alone, for any viewId. Cast failures are not caught here and reach
        // the caller.
        if (msgType.equals("CardPackDetectionMsg")) {
            ControlMsgParam controlParam = (ControlMsgParam) msgData;
            HashMap param = (HashMap) controlParam.getParam();

            this.idCard = (String) param.get("idCard");
            String money = (String) param.get("money");
            sendCardDetection(money);
            return true;
        }

        return false;
    }

    protected boolean cardNoDetectionMsgHandle(String viewId, String msgType, Object msgData) {
        // Either reply ends detection in the same way, whether a card was claimed or no pop was
        // opened.
        if (viewId.equals("cardBagReminderPopId") &&
                (msgType.equals("cardPackageDoesReceiveMessages") ||
                        msgType.equals("startTaskDetectionDoesNotOpenPopUpMessage"))
        ) {
            Factoray.getInstance().getMsgObject().sendMessage("CardPackDetectionCompleteMsg", idCard, "", "");
            return true;
        }
        return false;
    }

    protected void sendCardDetection(String money) {
        ControlMsgParam param = new ControlMsgParam();
        // Only money is sent on; idCard stays in this handler for the reply.
        HashMap map = new HashMap();
        map.put("money", money);
        param.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("receiveStartTaskDetectionMessage", "cardPackId", "", param);
    }
}
