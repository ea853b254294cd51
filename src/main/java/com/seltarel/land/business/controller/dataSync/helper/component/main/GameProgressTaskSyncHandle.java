/*
 * Runs one game-task progress download for one user id over the message bus. A start message
 * passes the id as its bare String param. The id is stored in idCard, and an HTTP download request
 * goes out tagged "game" with the media and app keys from MediaInfoManage. Success or failure
 * download messages addressed to that id are answered with GameTaskProgressSyncCompleteMsg, status
 * 0 or 1. idCard is shared between start and completion, so the most recent start decides which
 * user's completion is recognised.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.main;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 游戏任务进度数据同步handle 单元
 *
 */
public class GameProgressTaskSyncHandle extends ComponentBase {

    protected MsgBridgingTool msgBridgingTool = (MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
    protected String idCard="";

    /**
     * The first handler to claim the message ends the chain, and true tells the caller it was
     * consumed.
     */
    @Override
    public boolean receiveMsg(String msgRecipient, String msg, Object param) {
        boolean result=downloadGetSucMsgHandle(msgRecipient,msg,param);

        if (result==false) {
            result=downloadGetFailMsgHandle(msgRecipient,msg,param);
        }

        if (result==false) {
            result=startSyncHandle(msgRecipient, msg, param);
        }

        return result;
    }

    /**
     * Matches the message name regardless of recipient. Because result is set before the try, a
     * param that is not a String, or a failing send, still counts as handled.
     */
    protected boolean startSyncHandle(String msgRecipient, String msg, Object param) {
        boolean result=false;


        if (msg.equals("GameTaskProgressSyncMsg")) {
            result=true;


            try {
                idCard = (String)param;
                sendAppprogramCpaUserProgressDataSyncMsg();
            }catch (Exception ex){

            }
        }

        return result;
    }

    protected boolean downloadGetSucMsgHandle(String msgRecipient, String msg, Object param) {

        boolean result=false;
        // The recipient must be the id stored by the last start.
        if (msgRecipient.equals(idCard)==true && msg.equals("DataSynchronizerDowload")){
            result=true;

            msgBridgingTool.sendMainMsg("GameTaskProgressSyncCompleteMsg", idCard,0);
        }
        return result;
    }

    protected boolean downloadGetFailMsgHandle(String msgRecipient, String msg, Object param) {

        boolean result=false;
        if (msgRecipient.equals(idCard)==true && msg.equals("DataSynchronizerDowloadFail")){
            result=true;

            msgBridgingTool.sendMainMsg("GameTaskProgressSyncCompleteMsg", idCard,1);
        }
        return result;
    }



    /**
     * 发送获取游戏 任务进度 数据同步消息
     */
    public void sendAppprogramCpaUserProgressDataSyncMsg(){
        // Despite the method name, the request is tagged "game" and addressed to
        // HttpApiGameUserProgressTaskDataSync.
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap paramh=new HashMap();


        MediaInfoManage mediaInfoManage=(MediaInfoManage)Factoray.getInstance().getModel(
                MediaInfoManage.objKey);



        paramh.put("idCard",idCard);
        paramh.put("objectTypeKey","game");
        paramh.put("mediaKey",mediaInfoManage.getMediaKey());
        paramh.put("mediaProductID",mediaInfoManage.getAppKey());

        controlMsgParam.setParam(paramh);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload",
                "HttpApiGameUserProgressTaskDataSync",
                "",controlMsgParam);
    }

}
