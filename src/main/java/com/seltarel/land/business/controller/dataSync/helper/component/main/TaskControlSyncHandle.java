/*
 * Starts the "TaskControlManage" download sync for one user id and reports when it ends. The start
 * message carries a ControlMsgParam map whose idCard is stored. The DataSynchronizer tool is then
 * called directly with that id, direction "download" and an empty parameter map. Download success
 * or failure messages addressed to the stored id are answered with TaskControlSyncCompleteMsg,
 * status 0 or 1. The stored id is the only link between start and completion.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.main;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 任务管控 同步数据单元
 */
public class TaskControlSyncHandle extends ComponentBase {

    protected MsgBridgingTool msgBridgingTool = (MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
    protected String idCard="";

    /**
     * Success, failure and start are tried in order, and the first to claim the message ends
     * handling.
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
     * Matches the message name only. result is set first, so a param that is not a ControlMsgParam
     * with a map, or a throwing startSyn, still counts as handled.
     */
    protected boolean startSyncHandle(String msgRecipient, String msg, Object param) {
        boolean result=false;


        if (msg.equals("TaskControlSyncMsg")) {
            result=true;


            try {
                HashMap paramh=(HashMap)((ControlMsgParam) param).getParam();
                idCard =(String)paramh.get("idCard");



                // The user id doubles as the sync's user key. The extra parameters are an empty
                // map because this sync needs nothing beyond the id.
                String usedUserId=idCard;
                String dataSyncTypeKey="download";


                DataSynchronizer dataSynchronizer=(DataSynchronizer)Factoray.getInstance().getTool(
                        "DataSynchronizer");

                dataSynchronizer.startSyn("TaskControlManage",
                        dataSyncTypeKey,
                        usedUserId,new HashMap<>());
            }catch (Exception ex){

            }
        }

        return result;
    }

    protected boolean downloadGetSucMsgHandle(String msgRecipient, String msg, Object param) {

        boolean result=false;
        // Claims only downloads addressed to the id stored by the last start.
        if (msgRecipient.equals(idCard)==true &&
                msg.equals("DataSynchronizerDowload")){
            result=true;

            msgBridgingTool.sendMainMsg("TaskControlSyncCompleteMsg", idCard,0);
        }
        return result;
    }

    protected boolean downloadGetFailMsgHandle(String msgRecipient, String msg, Object param) {

        boolean result=false;
        if (msgRecipient.equals(idCard)==true &&
                msg.equals("DataSynchronizerDowloadFail")){
            result=true;

            msgBridgingTool.sendMainMsg("TaskControlSyncCompleteMsg", idCard,1);
        }
        return result;
    }

}
