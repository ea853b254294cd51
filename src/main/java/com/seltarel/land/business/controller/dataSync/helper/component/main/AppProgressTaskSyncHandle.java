/*
 * Runs one app-task progress download for one user id over the message bus. A start message passes
 * that id as its bare String param. The id is stored in idCard, and an HTTP download request goes
 * out tagged "appprogram" with the media and app keys from MediaInfoManage. Later download success
 * or failure messages addressed to that id are answered with AppTaskProgressSyncCompleteMsg,
 * carrying status 0 or 1. idCard is the only state the start and completion paths share, so a new
 * start replaces the id that later completions are matched against.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.main;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * app任务进度任务数据同步handle 单元
 *
 */
public class AppProgressTaskSyncHandle extends ComponentBase {

    protected MsgBridgingTool msgBridgingTool = (MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
    protected String idCard="";

    /**
     * Tries the success, failure and start handlers in that order and stops at the first that
     * claims the message, so at most one acts on each message. The return value tells the caller
     * whether this component consumed the message.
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
     * Matches on the message name alone, whatever the recipient. result is set before the try, so
     * the message counts as handled even when the cast or the send throws.
     */
    protected boolean startSyncHandle(String msgRecipient, String msg, Object param) {
        boolean result=false;


        if (msg.equals("AppTaskProgressSyncMsg")) {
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
        // The recipient must equal the id stored by the last start, so completions for any other
        // user pass through unclaimed.
        if (msgRecipient.equals(idCard)==true && msg.equals("DataSynchronizerDowload")){
            result=true;

            msgBridgingTool.sendMainMsg("AppTaskProgressSyncCompleteMsg", idCard,0);
        }
        return result;
    }

    protected boolean downloadGetFailMsgHandle(String msgRecipient, String msg, Object param) {

        boolean result=false;
        if (msgRecipient.equals(idCard)==true && msg.equals("DataSynchronizerDowloadFail")){
            result=true;

            msgBridgingTool.sendMainMsg("AppTaskProgressSyncCompleteMsg", idCard,1);
        }
        return result;
    }



    /**
     * 发送获取app 任务进度 数据同步消息
     */
    public void sendAppprogramCpaUserProgressDataSyncMsg(){
        // The keys go into a map wrapped in ControlMsgParam. The map is sent as
        // HttpApiStartDownload to the app progress sync endpoint name, with an empty third
        // argument.
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap paramh=new HashMap();


        MediaInfoManage mediaInfoManage=(MediaInfoManage)Factoray.getInstance().getModel(
                MediaInfoManage.objKey);



        paramh.put("idCard",idCard);
        paramh.put("objectTypeKey","appprogram");
        paramh.put("mediaKey",mediaInfoManage.getMediaKey());
        paramh.put("mediaProductID",mediaInfoManage.getAppKey());

        controlMsgParam.setParam(paramh);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload",
                "HttpApiApprogramUserProgressTaskDataSync",
                "",controlMsgParam);
    }

}
