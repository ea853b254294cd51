/*
 * Relays a video-availability query to the cardPackId channel and sends its completion back to the
 * requesting user. bzVideoCanGetMsg to cardPackId stores idCard from its ControlMsgParam map and
 * forwards sdkVideoCanGetMsg with an empty param. sdkVideoCanGetCompleteMsg to cardPackId is
 * answered with SdkCardSyncCompleteMsg to the stored id, passing the incoming param on unchanged.
 * idCard is the only state kept between the two.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.main;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 播放视频 数据同步 handle 单元 组件
 */
public class WatchVideoStateDataSyncHandle extends ComponentBase {



    protected String idCard="";//平台使用用户标识
    protected MsgBridgingTool msgBridgingTool= (MsgBridgingTool) Factoray.getInstance().getTool("MsgBridgingTool");




    /**
     * Completion is tried first, and the first handler that claims the message ends handling.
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
                msg.equals("bzVideoCanGetMsg")==true){
            result=true;




            // Without a try, a param that is not a ControlMsgParam holding a map throws out of
            // receiveMsg.
            HashMap paramh=(HashMap)((ControlMsgParam)param).getParam();
            idCard=(String)paramh.get("idCard");


            msgBridgingTool.sendMainMsg("sdkVideoCanGetMsg","cardPackId","");
        }

        return result;
    }


    protected boolean syncCompleteMsg(String msgRecipient,
                                      String msg,
                                      Object param){
        boolean result=false;


        if (msgRecipient.equals("cardPackId")==true &&
                msg.equals("sdkVideoCanGetCompleteMsg")==true){
            result=true;


            // Uses the same completion message name as the card handlers, addressed to the id from
            // the last query.
            Factoray.getInstance().getMsgObject().sendMessage("SdkCardSyncCompleteMsg",
                    idCard,
                    "",param);
        }



        return result;
    }
}
