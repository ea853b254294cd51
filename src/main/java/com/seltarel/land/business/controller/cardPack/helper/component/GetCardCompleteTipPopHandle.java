/*
 * Drives the reward popup shown after a card is obtained. An "OpenGetCardCompletePopMsg" opens it
 * with the title and description from its param. A click on its close button closes it and sends
 * the same claim message that DetectsCardAvailableUse sends after a successful sync. A click on
 * its view-now button closes it, copies the current task base into the CardTaskRecord model, then
 * asks the SDK side to open the card pack page on the "我的卡包" tab.
 */
package com.seltarel.land.business.controller.cardPack.helper.component;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.audit.fallPage.bztool.CardTaskRecord;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.GetCardCompleteTipPopManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 获取卡片完成后，获得奖励提示弹窗的控制
 */
public class GetCardCompleteTipPopHandle extends ComponentBase {
    /**
     * Fetched once in the constructor, so every handler works on the same popup manager instance.
     */
    private GetCardCompleteTipPopManage pageManage;

    public GetCardCompleteTipPopHandle() {
        pageManage = (GetCardCompleteTipPopManage) Factoray.getInstance().getTool("GetCardCompleteTipPopManage");
    }

    @Override
    public boolean receiveMsg(String reciveObjKey, String msgName, Object msgObj) {
        // Handlers are tried in order and the first one returning true stops the chain.
        boolean isHandle = openPopMsgHandle(reciveObjKey, msgName, msgObj);
        if (!isHandle) {
            isHandle = closeButtonMsgHandle(reciveObjKey, msgName, msgObj);
        }
        if (!isHandle) {
            isHandle = toWatchClickMsgHandle(reciveObjKey, msgName, msgObj);
        }
        return isHandle;
    }

    protected boolean openPopMsgHandle(String reciveObjKey, String msgName, Object msgObj) {
        boolean isHandle = false;
        // Matches on the message name only, so an open request from any sender key shows the
        // popup.
        if (msgName.equals("OpenGetCardCompletePopMsg")) {
            ControlMsgParam controlMsgParam = (ControlMsgParam) msgObj;
            HashMap hashMap = (HashMap) controlMsgParam.getParam();
            String title = (String) hashMap.get("title");
            String des = (String) hashMap.get("des");

            // The popup is opened before its description and title are set.
            pageManage.openPop();
            pageManage.setDes(des);
            pageManage.setTitle(title);
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean closeButtonMsgHandle(String reciveObjKey, String msgName, Object msgObj) {
        boolean isHandle = false;
        // Button clicks are recognised by the control's name as the receive key together with
        // "MSG_CLICK", so renaming the control breaks this match.
        if (reciveObjKey.equals("领卡成功弹窗2-关闭按钮")
                && msgName.equals("MSG_CLICK")) {
            pageManage.closePop();
            sendDoClaimMsg();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean toWatchClickMsgHandle(String reciveObjKey, String msgName, Object msgObj) {
        boolean isHandle = false;
        if (reciveObjKey.equals("领卡成功弹窗2-内容层-按钮层-立即查看按钮")
                && msgName.equals("MSG_CLICK")) {
            pageManage.closePop();
            MsgBridgingTool toSdk = (MsgBridgingTool) Factoray.getInstance().getTool("MsgBridgingTool");

            TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
            CardTaskRecord cardTaskRecord = (CardTaskRecord) Factoray.getInstance().getModel("CardTaskRecord");
            // The task base is copied into CardTaskRecord before the card pack page is requested,
            // so the opened page can read it.
            cardTaskRecord.setTaskBase(taskFallPageOpenRecords.getTaskBase());

            HashMap hashMap6 = new HashMap();
            hashMap6.put("tabCode", "我的卡包");
            // Goes through MsgBridgingTool to the SDK side instead of the local message object.
            toSdk.sendMainMsg("openCardPackPageMsgSdk", "cardPackId", hashMap6);
            isHandle = true;
        }
        return isHandle;
    }

    private void sendDoClaimMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("cardPackageDoesReceiveMessages", "cardBagReminderPopId", "", "");
    }
}
