/*
 * Answers the card reminder popup's request to check whether the user holds a usable card, and
 * runs the use flow that follows. A start message records the requester key and money, then asks
 * the card pack for usable cards under key idCard. A success reply either opens a use popup for an
 * "advance" or "withdrawal" card or tells the requester there is no usable card. Clicking use
 * sends a use request. Its success triggers a card-info sync, whose reply closes the popup and
 * sends the claim message, or opens a retry dialog that resends the sync.
 */
package com.seltarel.land.business.controller.cardPack.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.cardPack.GetCanCardInfo;
import com.seltarel.land.business.model.cardPack.UserCardRecord;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

/**
 * 检测是否有卡可使用
 */
public class DetectsCardAvailableUse extends ComponentBase {
    /**
     * Key of the component that asked for the check, set by reStarMessage and echoed by
     * sendNoCanUseCardMsg so that requester can tell the reply is its own; stays empty until the
     * first start message arrives.
     */
    protected  String reciveObjKey="";
    /**
     * Sent as "idCard" in the check request so its reply arrives under this key, and set as the
     * popup's receive key so use-now clicks route back here; the use request adds the suffix
     * "sendUseMsg" so its reply, which has the same name SdkCardSyncCompleteMsg, reaches a
     * different handler.
     */
    public static final String idCard = "DetectsCardAvailableUseIdCard";
    /**
     * Reply key for card-info sync requests and prefix of the retry dialog's user data, tying
     * cardSyncSucMsgHandle and cardNetWorkFailRetry together.
     */
    public static final String cardSyncIdCard = "DetectsCardAvailableUseIdcardSyncIdCard";
    /**
     * Amount taken from the start message and shown as "oldMoney" in the advance-card popup; null
     * until a start message with "money" is received.
     */
    protected String money;

    @Override
    public boolean receiveMsg(String key, String name, Object param) {
        // Handlers are tried in a fixed order and the first one returning true stops the chain;
        // each one claims the message only when its key and name match.
        boolean isttStar = reStarMessage(key,name,param);
        //接收检测是否有卡可使用的结果消息
        if(!isttStar){
            isttStar=  getCardAvailableUseSuccee(key,name,param);
        }
        if(!isttStar){
            isttStar= reClickGetCard(key,name,param);
        }

        if(!isttStar){
            isttStar= reUseSucceed(key,name,param);
        }
        if(!isttStar){
            isttStar= cardSyncSucMsgHandle(key,name,param);
        }
        if(!isttStar){
            isttStar= cardNetWorkFailRetry(key,name,param);
        }
        if(!isttStar){
            isttStar= cardUseCompleteMsgHandle(key,name,param);
        }
        return isttStar;
    }

    /** 接收检测是否有卡可使用消息 */
    protected  boolean reStarMessage(String key,String name,Object param){
        boolean isttStar = false;
        if (key.equals("cardBagReminderPopId")
                && name.equals("receiveMessageDetectsWhetherCardAvailable")) {
            // A param that is not a ControlMsgParam holding a HashMap, or a non-String "money",
            // throws and shows the error tips instead of sending the check; a missing "money" just
            // leaves money null.
            try{
                ControlMsgParam controlMsgParam = (ControlMsgParam) param;
                reciveObjKey = controlMsgParam.getReciveObjKey();
                HashMap hashMap= (HashMap) controlMsgParam.getParam();
                money = (String) hashMap.get("money");
                //开始服务器检测用户是否有卡可以使用，如果有卡可以使用，则通知显示弹窗
                sendCheckCanUseMsg();
            }catch (Exception e){
                showErrTips("检测是否有卡可使用类-参数异常错误","【检测是否有卡可使用类-接收检测是否有卡可使用消息】，参数获取异常");
            }
            // The message is marked handled even when parameter reading failed, so no later
            // handler sees it.
            isttStar = true;
        }
        return isttStar;
    }
    /** 接收检测是否有卡可使用的结果 */
    protected  boolean getCardAvailableUseSuccee(String key,String name,Object param){
        boolean isttStar = false;
        if (key.equals(idCard)
                && name.equals("SdkCardSyncCompleteMsg")) {
            HashMap hashMap =(HashMap) param;
            String result = (String) hashMap.get("result");
            // Only result "0" together with errCode "10000" takes the card path; result "0" with
            // any other code passes the code and errMsg to ErrCodeTool, and any other result shows
            // an error dialog.
            if (result.equals("0")) {
                String errCode = (String) hashMap.get("errCode");
                if(Objects.equals(hashMap.get("errCode"),"10000")){
                    //是否有可使用的卡 cardType，如果有值，则直接打开对应卡的弹窗
                    if(!SystemTool.isEmpty(getNowCard().getCardType())){
                        sendImmediateUsePop(getNowCard());
                    }else{
                        //没有可用的卡，那么直接通知上层代码啥都不需要处理
                        sendNoCanUseCardMsg();
                    }
                }else{
                    ErrCodeTool tool = ((ErrCodeTool)Factoray.getInstance().getTool("ErrCodeTool"));
                    tool.startHandle(errCode,(String) hashMap.get("errMsg"));
                }
            } else {
                errTips("DetectsCardAvailableUse获取看视频可领取的状态失败");
            }
            // The loading indicator is closed on every branch of this reply.
            loaddingClose();
            isttStar = true;
        }
        return isttStar;
    }
    /** 接收当前使用卡片属性消息 */
    protected  boolean getNowCarParm(String key,String name,Object param){
        boolean isttStar = false;
        if (key.equals("cardBagReminderPopId")
                && name.equals("sendsCurrentlyUseCardAttributeMessage")) {
            ControlMsgParam controlMsgParam = (ControlMsgParam) param;
            String reciveObjKey = controlMsgParam.getReciveObjKey();
            if(!SystemTool.isEmpty(reciveObjKey)&&reciveObjKey.equals(idCard)){
                HashMap hashMap = (HashMap)controlMsgParam.getParam();
                String cardType = (String) hashMap.get("cardType");
                if(SystemTool.isEmpty(cardType)){
                    //判断是否有可使用卡消息
                    sendCheckCanUseMsg();
                } else {
                    sendNoCanUseCardMsg();
                    loaddingClose();
                }
                isttStar = true;
            }
        }
        return isttStar;
    }
    /** 接收点击立即使用事件消息 */
    protected  boolean reClickGetCard(String key,String name,Object param){
        boolean isttStar = false;
        if (key.equals("cardBagReminderPopId")
                && name.equals("cardBagReminderPopUseNowMsg")) {
            ControlMsgParam controlMsgParam = (ControlMsgParam) param;
            String reciveObjKey = controlMsgParam.getReciveObjKey();
            // Only clicks on a popup opened with receive key idCard, which both use-popup senders
            // set, trigger the use request.
            if(!SystemTool.isEmpty(reciveObjKey)&&reciveObjKey.equals(idCard)){

                sendUseMsg();
                isttStar = true;
            }
        }
        return isttStar;
    }
    /** 接收使用卡片成功的消息 */
    protected  boolean reUseSucceed(String key,String name,Object param){
        boolean isttStar = false;
        if (key.equals(idCard+"sendUseMsg")
                && name.equals("SdkCardSyncCompleteMsg")) {
            HashMap hashMap =(HashMap) param;
            String result = (String) hashMap.get("result");
            if (result.equals("0")) {
                String errCode = (String) hashMap.get("errCode");
                if(Objects.equals(hashMap.get("errCode"),"10000")){
                    // A successful use is followed by a card-info sync rather than an immediate
                    // popup close; closing happens only when the sync reply succeeds.
                    sendCardInfoSyncMsg();
                }else{
                    ErrCodeTool tool = ((ErrCodeTool)Factoray.getInstance().getTool("ErrCodeTool"));
                    tool.startHandle(errCode,(String) hashMap.get("errMsg"));
                }
            } else {
                errTips("立即使用卡片失败消息");
            }
            loaddingClose();
            isttStar = true;
        }
        return isttStar;
    }

    protected boolean cardUseCompleteMsgHandle(String key,String name,Object param) {
        boolean isHandle = false;
        // Matches on the message name alone, so a "UseCardCompleteMsg" from any sender key starts
        // a card-info sync.
        if (name.equals("UseCardCompleteMsg")) {
            sendCardInfoSyncMsg();
            isHandle = true;
        }
        return isHandle;
    }



    /** 接收同步卡片情况的消息 */
    protected  boolean cardSyncSucMsgHandle(String key,String name,Object param){
        boolean isttStar = false;
        if (key.equals(cardSyncIdCard)
                && name.equals("SdkCardSyncCompleteMsg")) {
            // Loading is closed before branching, so it is gone whether the sync succeeded or the
            // retry dialog is shown.
            loaddingClose();
            HashMap hashMap =(HashMap) param;
            String result = (String) hashMap.get("result");

            if(result.equals("0")){
                // On success the toast is shown first, then the reminder popup is closed, then the
                // claim message is sent.
                blackBubbles("使用成功！");
                sendMsgCloseCardPop();
                sendDoClaimMsg();
            }else{
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                tipsManage.setTipsInfo("网络异常，请点击重试！");
                tipsManage.setSureText("重试");
                // cardNetWorkFailRetry matches key "PopProcess" with this user data followed by
                // "_确定消息", so both strings must change together.
                tipsManage.setUserData(cardSyncIdCard+"_"+"completeSyncFailMsgHandle_error");
                tipsManage.showSureTipsPage();
                tipsManage.clearPopupInfo();
            }
            isttStar = true;
        }
        return isttStar;
    }

        /** 数据获取失败，点击确定后的重试消息 */
    protected boolean cardNetWorkFailRetry(String key,String name,Object param){
        boolean isttStar = false;
        if (key.equals("PopProcess")
                && name.equals(cardSyncIdCard +
                        "_"+"completeSyncFailMsgHandle_error"
                        +"_"+"确定消息")
        ) {
            // Each retry resends the same sync; a further failure reopens the retry dialog, so the
            // loop lasts until a sync succeeds or the user leaves the dialog.
            sendCardInfoSyncMsg();
            isttStar = true;

        }
        return isttStar;
    }

    /** 发送同步卡片信息的消息 */
    protected void sendCardInfoSyncMsg(){
        ControlMsgParam controlMsgParam1=new ControlMsgParam();
        HashMap hashMap2 = new HashMap();
        // Using cardSyncIdCard as the reply key routes the sync result to cardSyncSucMsgHandle.
        hashMap2.put("idCard",cardSyncIdCard);
        controlMsgParam1.setParam(hashMap2);
        Factoray.getInstance().getMsgObject().sendMessage("CardInfoSyncMsg","SdkCardId","",controlMsgParam1);
    }

    private void sendMsgCloseCardPop(){
        Factoray.getInstance().getMsgObject().sendMessage("cardBagReminderPopClosedMessage","cardBagReminderPopId","","");
    }
    /** 发送立即使用卡片的消息 */
    private void sendUseMsg(){
        // The use request carries a new UserCardRecord built from four fields of the current card
        // model: card id, template id, push date and push number.
        GetCanCardInfo userCardRecord1 = getNowCard();
        UserCardRecord userCardRecord = new UserCardRecord();
        userCardRecord.setCardId(userCardRecord1.getCardId());
        userCardRecord.setCardTemplateId(userCardRecord1.getCardTemplateId());
        userCardRecord.setPushCardDate(userCardRecord1.getPushCardDate());
        userCardRecord.setPushNumber(userCardRecord1.getPushNumber());


        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap hashMap2 = new HashMap();
        // The "sendUseMsg" suffix makes the reply key "DetectsCardAvailableUseIdCardsendUseMsg",
        // which only reUseSucceed matches.
        hashMap2.put("idCard",idCard+"sendUseMsg");
        hashMap2.put("userCardRecord",userCardRecord);
        controlMsgParam.setParam(hashMap2);
        Factoray.getInstance().getMsgObject().sendMessage("useCardPackDataMsg","cardPackId","",controlMsgParam);
    }
    /** 发送获取当前卡片情况的消息 */
    protected void sendGetDataMsg(){
        ControlMsgParam controlMsgParam1=new ControlMsgParam();
        HashMap hashMap2 = new HashMap();
        controlMsgParam1.setReciveObjKey(idCard);
        controlMsgParam1.setParam(hashMap2);
        Factoray.getInstance().getMsgObject().sendMessage("receivingStartsGetCurrentCardPropertiesMessage",
                "cardBagReminderPopId","",controlMsgParam1);
    }
    /** 获取当前使用的卡片信息 */
    protected GetCanCardInfo getNowCard(){
       // Returns the shared model instance looked up by GetCanCardInfo.objKey, so callers see
       // whatever card data was last stored there.
       GetCanCardInfo userCardRecord= (GetCanCardInfo)Factoray.getInstance().getModel(GetCanCardInfo.objKey);
       return userCardRecord;
    }
    /** 发送判断是否有可使用卡的消息 */
    protected void sendCheckCanUseMsg(){
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap hashMap2 = new HashMap();
        // The reply to this request comes back under key idCard and is handled by
        // getCardAvailableUseSuccee.
        hashMap2.put("idCard",idCard);
        controlMsgParam.setParam(hashMap2);
        Factoray.getInstance().getMsgObject().sendMessage("bzGetCanUseCardMsg","cardPackId","",controlMsgParam);
    }

    /** 发送预支/提现卡待使用弹窗的开启消息 */
    protected void sendImmediateUsePop(GetCanCardInfo dataObj){
        String cardType = dataObj.getCardType();
        // Only "advance" and "withdrawal" open a popup; any other non-empty card type sends
        // nothing, so neither a popup nor a no-card reply reaches the requester.
        if(cardType.equals("advance")){
            //预支
            sendUseMarkupCardPop(dataObj);
        }else if(cardType.equals("withdrawal")){
            //提现
            sendUseWithdrawDepositPop(dataObj);
        }
    }
    /** 发送待使用预支卡弹窗的消息 */
    protected void sendUseMarkupCardPop(GetCanCardInfo dataObj){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap hashMap = new HashMap();
        // Setting idCard as the receive key makes the popup's use-now click come back to
        // reClickGetCard.
        controlMsgParam.setReciveObjKey(idCard);
        hashMap.put("contentDes", "您有一张"+dataObj.getCardTemplateName()+"待使用");
        hashMap.put("useDes", "使用后奖励变更为银牌任务秒提现");
        hashMap.put("pickOrUse", "使用");
        hashMap.put("cardType", dataObj.getCardType());
        hashMap.put("bigMoneyDes", dataObj.getAddMoney());
        // money comes from the start message, so this popup shows the amount only if reStarMessage
        // ran first.
        hashMap.put("oldMoney", money);
        hashMap.put("countdown", dataObj.getExpireTime());
        controlMsgParam.setParam(hashMap);
        Factoray.getInstance().getMsgObject()
                .sendMessage("cardBagReminderPopOpenMsg", "cardBagReminderPopId", "",controlMsgParam);
    }
    /** 发送待使用提现卡弹窗的消息 */
    protected void sendUseWithdrawDepositPop(GetCanCardInfo dataObj){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap hashMap = new HashMap();
        controlMsgParam.setReciveObjKey(idCard);
        hashMap.put("contentDes", "您有一张"+dataObj.getCardTemplateName()+"待使用");
        hashMap.put("useDes", "使用后任务奖励提现可微信秒到账");
        hashMap.put("pickOrUse", "使用");
        hashMap.put("cardType", dataObj.getCardType());
        // Unlike the advance popup, this one sends no "bigMoneyDes" or "oldMoney", so the stored
        // money is not used here.
        hashMap.put("countdown", dataObj.getExpireTime());
        controlMsgParam.setParam(hashMap);
        Factoray.getInstance().getMsgObject()
                .sendMessage("cardBagReminderPopOpenMsg", "cardBagReminderPopId", "",controlMsgParam);
    }

    /**
     *  根据开始时间计算，卡片已经领取的时间
     */
    protected String computeCardTime(String startDate){
        long start= Long.parseLong(startDate);
        long nowTime = System.currentTimeMillis() / 1000;

        return String.valueOf(nowTime-start);
    }
    /** 服务器返回的数据表示没有可以使用的卡片消息 */
    private void sendNoCanUseCardMsg(){
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        // Echoing the stored requester key lets that requester, for example
        // StartTaskBeForeCheckTool, recognise the no-card reply by its own key.
        controlMsgParam.setReciveObjKey(reciveObjKey);
        Factoray.getInstance().getMsgObject().sendMessage("sendMessageNoCardsToUse","cardPackId","",controlMsgParam);
    }
    /** 错误提示弹窗 */
    protected void errTips(String msg){
        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setTipsInfo(msg);
        tipsManage.setSureText("确定");
        // Error dialogs from this class share the user data "cardPackId_v8_error", which is what
        // comes back when the dialog is confirmed.
        tipsManage.setUserData("cardPackId_v8_error");
        tipsManage.showSureTipsPage();
        tipsManage.clearPopupInfo();
    }
    private void blackBubbles(String msg){
        TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setTipsInfo(msg);
        tipsManage.showToastTipsPage();
        tipsManage.clearPopupInfo();
    }
    /** 发送卡包执行领取的消息 */
    private void sendDoClaimMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("cardPackageDoesReceiveMessages","cardBagReminderPopId","","");
    }
}
