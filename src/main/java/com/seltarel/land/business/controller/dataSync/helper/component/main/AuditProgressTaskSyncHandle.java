/*
 * Runs one audit-task progress download for one user id over the message bus. A start message
 * passes the id as its bare String param. The id is stored in idCard, and an HTTP download request
 * goes out tagged "audit" with the media and app keys from MediaInfoManage. Download success or
 * failure messages addressed to that stored id are answered with AuditTaskProgressSyncCompleteMsg,
 * status 0 for success and 1 for failure. idCard links the two paths, so a second start before
 * completion redirects matching to the newer id.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.main;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 审核 任务进度 任务数据同步handle 单元
 *
 */
public class AuditProgressTaskSyncHandle  extends ComponentBase {

    protected MsgBridgingTool msgBridgingTool = (MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
    protected String idCard="";

    /**
     * The first handler that claims the message ends the chain. Completion checks come before the
     * start check, and true means the message was consumed here.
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
     * Keys on the message name only. param must be the user id String itself, not a
     * ControlMsgParam. result is already true before the try, so a failed cast or send still
     * reports the message as handled.
     */
    protected boolean startSyncHandle(String msgRecipient, String msg, Object param) {
        boolean result=false;


        if (msg.equals("AuditTaskProgressSyncMsg")==true) {
            result=true;


            try {
                idCard = (String)param;

                sendAuditCpaUserProgressDataSyncMsg();
            }catch (Exception ex){

            }
        }

        return result;
    }

    protected boolean downloadGetSucMsgHandle(String msgRecipient, String msg, Object param) {

        boolean result=false;
        // Only a download message addressed to the currently stored id is claimed here.
        if (msgRecipient.equals(idCard)==true && msg.equals("DataSynchronizerDowload")==true){
            result=true;

            msgBridgingTool.sendMainMsg("AuditTaskProgressSyncCompleteMsg", idCard,0);
        }
        return result;
    }

    protected boolean downloadGetFailMsgHandle(String msgRecipient, String msg, Object param) {

        boolean result=false;
        if (msgRecipient.equals(idCard)==true && msg.equals("DataSynchronizerDowloadFail")==true){
            result=true;

            msgBridgingTool.sendMainMsg("AuditTaskProgressSyncCompleteMsg", idCard,1);
        }
        return result;
    }



    /**
     * 发送获取审核任务 任务进度 数据同步消息
     */
    public void sendAuditCpaUserProgressDataSyncMsg(){
        // Request fields are the user id, object type "audit", and the media and app keys. They
        // are sent as HttpApiStartDownload to HttpApiUserProgressTaskDataSync.
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap paramh=new HashMap();


        MediaInfoManage mediaInfoManage=(MediaInfoManage)Factoray.getInstance().getModel(
                MediaInfoManage.objKey);


        paramh.put("idCard",idCard);
        paramh.put("objectTypeKey","audit");
        paramh.put("mediaKey",mediaInfoManage.getMediaKey());
        paramh.put("mediaProductID",mediaInfoManage.getAppKey());

        controlMsgParam.setParam(paramh);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload",
                "HttpApiUserProgressTaskDataSync",
                "",controlMsgParam);
    }
}
