/*
 * Relays a card info sync through the SdkCardId channel and returns its completion to the
 * requesting user. CardInfoSyncMsg to SdkCardId supplies idCard from its ControlMsgParam map and
 * is re-sent under the same name to SdkCardId through the bridging tool, with an empty param.
 * SdkCardSyncCompleteMsg to SdkCardId is re-sent under the same name to the stored user id with
 * its param unchanged. Only idCard carries state between the two steps.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.main;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 卡牌信息 数据sdk 同步 handle 组件
 */
public class CardInfoSyncHandle extends ComponentBase {



    protected String idCard="";//平台使用用户标识
    protected MsgBridgingTool msgBridgingTool= (MsgBridgingTool) Factoray.getInstance().getTool("MsgBridgingTool");




    /**
     * The completion check runs first, and the first handler to claim the message ends handling.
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


        if (msgRecipient.equals("SdkCardId")==true &&
                msg.equals("CardInfoSyncMsg")==true){
            result=true;


            // With no try, a param that is not a ControlMsgParam holding a map throws out of
            // receiveMsg.
            HashMap paramh=(HashMap)((ControlMsgParam)param).getParam();
            idCard=(String)paramh.get("idCard");


            msgBridgingTool.sendMainMsg("CardInfoSyncMsg","SdkCardId","");
        }

        return result;
    }


    protected boolean syncCompleteMsg(String msgRecipient,
                                      String msg,
                                      Object param){
        boolean result=false;


        // The same message name, addressed to the stored user id instead of SdkCardId, is what
        // this handler emits.
        if (msgRecipient.equals("SdkCardId")==true &&
                msg.equals("SdkCardSyncCompleteMsg")==true){
            result=true;


            Factoray.getInstance().getMsgObject().sendMessage("SdkCardSyncCompleteMsg",
                    idCard,"",param);
        }



        return result;
    }
}
