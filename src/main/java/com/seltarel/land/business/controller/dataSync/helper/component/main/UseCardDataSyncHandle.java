/*
 * Forwards a single card-use record to the cardPackId channel and routes the completion back to
 * the user. useCardPackDataMsg to cardPackId carries a ControlMsgParam map with idCard and a
 * UserCardRecord. The id is stored, and four record fields are re-packed into a new map sent as
 * sdkUseCardPackDataMsg. When sdkUseCardPackCompleteMsg reaches cardPackId, SdkCardSyncCompleteMsg
 * goes to the stored id with the incoming param unchanged.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.main;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.cardPack.UserCardRecord;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 使用卡牌 数据同步组件 handle 组件
 */
public class UseCardDataSyncHandle extends ComponentBase {

    protected String idCard="";//平台使用用户标识
    protected MsgBridgingTool msgBridgingTool= (MsgBridgingTool) Factoray.getInstance().getTool("MsgBridgingTool");



    /**
     * The completion check precedes the request check, and handling stops at the first match.
     */
    @Override
    public boolean receiveMsg(String msgRecipient, String msg, Object param) {

        boolean result=syncCompleteMsg(msgRecipient,msg,param);

        if (result==false){
            result=syncMsgHandle(msgRecipient,msg,param);
        }

        return result;
    }

    protected boolean syncMsgHandle(String msgRecipient,
                                    String msg,
                                    Object param){
        boolean result=false;


        if (msgRecipient.equals("cardPackId")==true &&
                msg.equals("useCardPackDataMsg")==true){
            result=true;




            // No try surrounds this, so a wrong param type or a missing userCardRecord throws out
            // of receiveMsg.
            HashMap paramh=(HashMap)((ControlMsgParam)param).getParam();
            idCard=(String)paramh.get("idCard");


            UserCardRecord userCardRecord=(UserCardRecord)paramh.get("userCardRecord");

            // paramh is rebound to a fresh map. The caller's map is left as it was, and only
            // cardId, cardTemplateId, pushCardDate and pushNumber are sent on.
            paramh=new HashMap();
            paramh.put("cardId",userCardRecord.getCardId());
            paramh.put("cardTemplateId",userCardRecord.getCardTemplateId());
            paramh.put("pushCardDate",userCardRecord.getPushCardDate());
            paramh.put("pushNumber",userCardRecord.getPushNumber());
            msgBridgingTool.sendMainMsg("sdkUseCardPackDataMsg","cardPackId",paramh);
        }

        return result;
    }


    protected boolean syncCompleteMsg(String msgRecipient,
                                      String msg,
                                      Object param){
        boolean result=false;


        if (msgRecipient.equals("cardPackId")==true &&
                msg.equals("sdkUseCardPackCompleteMsg")==true){
            result=true;


            // Goes to the user id stored by the last request, through the frame's message object.
            Factoray.getInstance().getMsgObject().sendMessage("SdkCardSyncCompleteMsg",
                    idCard,
                    "",param);
        }



        return result;
    }
}
