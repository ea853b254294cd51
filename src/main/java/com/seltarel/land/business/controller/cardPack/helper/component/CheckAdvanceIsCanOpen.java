/*
 * Decides whether to offer a pending advance card before the withdrawal markup step. On
 * reStartDetectionOpenPayoutMarkupMessage it stores the sender's reciveObjKey and requests the
 * current card state, tagged with its own idCard. When SdkCardSyncCompleteMsg arrives under that
 * idCard, it does one of three things: opens the reminder pop in claim mode, sends a not-open
 * message back to the stored key, or passes the error code to ErrCodeTool. A claim click on a pop
 * opened here records the current task and opens the card pack's pending tab. OpenLastSdkDetailMsg
 * reopens the detail page of that recorded task.
 */
package com.seltarel.land.business.controller.cardPack.helper.component;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.audit.fallPage.bztool.CardTaskRecord;
import com.seltarel.land.business.controller.listPage.bztool.TaskOpenHelperTool;
import com.seltarel.land.business.model.cardPack.IsWaitGetAdanceCard;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class CheckAdvanceIsCanOpen extends ComponentBase {

    /**
     * Used both as the request tag and as the pop's reciveObjKey, so the sync reply and later
     * claim clicks can be matched to this class.
     */
    public static final String idCard = "CheckAdvanceIsCanOpenIdCard";
    protected MsgBridgingTool msgBridgingTool = (MsgBridgingTool) Factoray.getInstance().getTool("MsgBridgingTool");
    /**
     * Set by reStarMessage and read by sendNoWaitClaimMsg; it stays empty if no start message has
     * arrived.
     */
    protected String reciveObjKey = "";
    @Override
    public boolean receiveMsg(String viewId, String msgType, Object msgData) {
        boolean reStarMessage = reStarMessage(viewId, msgType, msgData);
        if (!reStarMessage) {
            reStarMessage = getNowVideoStateSuccessMsg(viewId, msgType, msgData);
        }

        if (!reStarMessage) {
            reStarMessage = openDetailMsgHandle(viewId, msgType, msgData);
        }
        if (!reStarMessage) {
            reStarMessage = reClickGetCard(viewId, msgType, msgData);
        }
        return reStarMessage;
    }


    /**
     * Returns true even when reading the parameter fails, so the message is always consumed.
     */
    protected boolean reStarMessage(String viewId, String msgType, Object msgData) {
        if (viewId.equals("cardBagReminderPopId") && msgType.equals("reStartDetectionOpenPayoutMarkupMessage")) {
            try {
                ControlMsgParam controlMsgParam = (ControlMsgParam) msgData;
                reciveObjKey = controlMsgParam.getReciveObjKey();
                sendGetNowVideoStateMsg();
            } catch (Exception e) {
                showErrTips("检测打开提现加价弹窗-参数异常错误", "【检测打开提现加价弹窗-接收开始检测打开提现加价消息】，参数获取异常");
            }
            return true;
        }
        return false;
    }

    /**
     * When result is "0" and errCode is "10000", the pop opens if a card is waiting, or the
     * not-open reply is sent if none is. When result is "0" with any other errCode, only
     * ErrCodeTool runs and no reply is sent. Any other result sends the not-open reply. A null
     * result throws.
     */
    protected boolean getNowVideoStateSuccessMsg(String viewId, String msgType, Object msgData) {
        if (viewId.equals(CheckAdvanceIsCanOpen.idCard) && msgType.equals("SdkCardSyncCompleteMsg")) {
            HashMap map = (HashMap) msgData;
            String result = (String) map.get("result");
            if (result.equals("0")) {
                if (Objects.equals(map.get("errCode"), "10000")) {
                    // getNowStatus fetches the model again on each of its two calls.
                    if (getNowStatus() != null) {
                        sendOpenCardPop(getNowStatus());
                    } else {
                        sendNoWaitClaimMsg();
                    }
                } else {
                    ErrCodeTool errCodeTool = (ErrCodeTool)Factoray.getInstance().getTool("ErrCodeTool");
                    errCodeTool.startHandle((String)map.get("errCode"),  (String)map.get("errMsg"));
                }
            } else {
                sendNoWaitClaimMsg();
            }
            // Loading is closed on every path that reaches this line.
            loaddingClose();
            return true;
        }
        return false;
    }

    /**
     * Matches any viewId. The task base read here is the one that sendMsgInCardPack stored.
     */
    protected boolean openDetailMsgHandle(String viewId, String msgType, Object msgData) {
        if (msgType.equals("OpenLastSdkDetailMsg")) {
            CardTaskRecord model = (CardTaskRecord) Factoray.getInstance().getModel("CardTaskRecord");
            if (model.getTaskBase() != null) {
                TaskOpenHelperTool taskOpenHelperTool = (TaskOpenHelperTool) Factoray.getInstance().getTool("TaskOpenHelperTool");
                taskOpenHelperTool.openDetailPage(model.getTaskBase());
            } else {
                MsgBridgingTool msgBridgingTool = (MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
                msgBridgingTool.sendMainMsg("NoOpenLastSdkDetailMsg", "", "");
            }
            return true;
        }
        return false;
    }

    /**
     * Handles only pops whose reciveObjKey is this class's idCard. Other claim clicks return
     * false, so later handlers or components can take them.
     */
    protected boolean reClickGetCard(String viewId, String msgType, Object msgData) {
        if (viewId.equals("cardBagReminderPopId") &&
                msgType.equals("cardBagReminderPopPickNowMsg")) {
            ControlMsgParam controlMsgParam = (ControlMsgParam) msgData;
            String reciveObjKey = controlMsgParam.getReciveObjKey();
            if (!SystemTool.isEmpty(reciveObjKey) && reciveObjKey.equals(CheckAdvanceIsCanOpen.idCard)) {
                sendMsgInCardPack();
                return true;
            }
        }

        return false;
    }

    /**
     * Shows a confirm dialog tagged with fixed user data, then clears the popup info.
     */
    protected void errTips(String tipsInfo) {
        TipsManage bussiness = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        bussiness.setTipsInfo(tipsInfo);
        bussiness.setSureText("确定");
        bussiness.setUserData("cardPackId_v8_error");
        bussiness.showSureTipsPage();
        bussiness.clearPopupInfo();
    }
    /**
     * getNowVideoStateSuccessMsg listens under the same idCard value that is put in this request.
     */
    protected void sendGetNowVideoStateMsg() {
        ControlMsgParam param = new ControlMsgParam();
        HashMap map = new HashMap();
        map.put("idCard", CheckAdvanceIsCanOpen.idCard);
        param.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("bzVideoCanGetMsg",
                "cardPackId", "", param);
    }

    /**
     * No video counts or countdown are put in the map. The reciveObjKey marks this pop so
     * reClickGetCard can recognise its claim click.
     */
    protected void sendOpenCardPop(IsWaitGetAdanceCard model) {
        ControlMsgParam param = new ControlMsgParam();
        HashMap map = new HashMap();
        param.setReciveObjKey(CheckAdvanceIsCanOpen.idCard);
        map.put("contentDes", "您有一张" + model.getCardIssuingName() + "待领取");
        map.put("useDes", "使用后奖励变更为银牌任务秒提现");
        map.put("pickOrUse", "领取");
        map.put("cardType", "advance");
        param.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("cardBagReminderPopOpenMsg",
                "cardBagReminderPopId", "", param);
    }

    /**
     * Replies to whoever sent the start message, using the stored reciveObjKey.
     */
    protected void sendNoWaitClaimMsg() {
        ControlMsgParam param = new ControlMsgParam();
        param.setReciveObjKey(reciveObjKey);
        Factoray.getInstance().getMsgObject().sendMessage(
                "sendPendingWithdrawalMarkupNotOpenMessage",
                "cardBagReminderPopId", "", param);
    }

    // A card waiting to be claimed exists only if the model has a card type
    protected IsWaitGetAdanceCard getNowStatus() {
        IsWaitGetAdanceCard model = (IsWaitGetAdanceCard) Factoray.getInstance().getModel(IsWaitGetAdanceCard.objKey);
        if (SystemTool.isEmpty(model.getCardType())) {
            return null;
        }
        return model;
    }

    /**
     * The task base from TaskFallPageOpenRecords is copied into CardTaskRecord before the card
     * pack opens, so OpenLastSdkDetailMsg can later reopen that task's detail. The page opens on
     * the pending ("待领取") tab.
     */
    private void sendMsgInCardPack() {
        TaskFallPageOpenRecords tool = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        CardTaskRecord model = (CardTaskRecord) Factoray.getInstance().getModel("CardTaskRecord");
        model.setTaskBase(tool.getTaskBase());

        HashMap paramMap = new HashMap();
        paramMap.put("tabCode", "待领取");
        msgBridgingTool.sendMainMsg("openCardPackPageMsgSdk", "cardPackId", paramMap);
    }
}
