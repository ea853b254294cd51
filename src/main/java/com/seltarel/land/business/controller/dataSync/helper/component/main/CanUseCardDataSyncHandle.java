/*
 * Relays a request for the user's usable cards to the cardPackId channel and routes the answer
 * back to the requesting user. The request arrives as bzGetCanUseCardMsg to cardPackId. Its
 * ControlMsgParam map supplies idCard, and sdkGetCanUseCardMsg is forwarded with an empty param.
 * When sdkCardInfoSyncCompleteMsg reaches cardPackId, SdkCardSyncCompleteMsg goes to the stored id
 * with the incoming param passed through unchanged. The stored id is the only state kept between
 * request and answer.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.main;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 可用卡牌 数据同步 handle 单元
 */
public class CanUseCardDataSyncHandle extends ComponentBase {


    protected String idCard="";//平台使用用户标识
    protected MsgBridgingTool msgBridgingTool= (MsgBridgingTool) Factoray.getInstance().getTool("MsgBridgingTool");




    /**
     * Completion is checked before the request, and whichever claims the message ends handling.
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
                msg.equals("bzGetCanUseCardMsg")==true){
            result=true;




            // There is no try here, so a param that is not a ControlMsgParam holding a map throws
            // out of receiveMsg.
            HashMap paramh=(HashMap)((ControlMsgParam)param).getParam();
            idCard=(String)paramh.get("idCard");


            msgBridgingTool.sendMainMsg("sdkGetCanUseCardMsg","cardPackId","");
        }

        return result;
    }


    protected boolean syncCompleteMsg(String msgRecipient,
                                      String msg,
                                      Object param){
        boolean result=false;


        if (msgRecipient.equals("cardPackId")==true &&
                msg.equals("sdkCardInfoSyncCompleteMsg")==true){
            result=true;


            // Sent through the frame's message object rather than the bridging tool, addressed to
            // the user id taken from the last request.
            Factoray.getInstance().getMsgObject().sendMessage("SdkCardSyncCompleteMsg",
                    idCard,
                    "",param);
        }



        return result;
    }
}
