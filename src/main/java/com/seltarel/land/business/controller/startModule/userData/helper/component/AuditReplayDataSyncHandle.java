/*
 * Runs the audit replay-data sync for the user-data start module. When "StartModuleUserDataId"
 * sends "StartModuleStartMsg", it fetches the shared state machine and sends a download request
 * with its idCard, the type "audit" and the media keys. Replies whose startObjectID equals idCard
 * mark the AuditReplayDataSyncHandle flag complete or failed. Because the state machine field is
 * set only by the start message, replies must arrive after it.
 */
package com.seltarel.land.business.controller.startModule.userData.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.startModule.userData.helper.StartModuleUserDataStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class AuditReplayDataSyncHandle extends ComponentBase {
    /**
     * Null until the start message is handled.
     */
    protected StartModuleUserDataStateMachine startModuleUserDataStateMachine;

    /**
     * Used both in the request and to match reply startObjectIDs, so the two stay in step.
     */
    protected String idCard = "AuditReplayDataSyncHandle";


    @Override
    public boolean receiveMsg(String startObjectID, String msgID, Object data) {

        boolean isRet = false;

        isRet = startDownloadMsgHandle(startObjectID, msgID, data);

        // Start, success and failure handlers are tried in turn; the first match ends the chain.
        if(!isRet){
            isRet = downloadSucMsgHandle(startObjectID, msgID, data);
        }

        if(!isRet){
            isRet = downloadErrorMsgHandle(startObjectID, msgID, data);
        }


        return isRet;
    }


    protected boolean startDownloadMsgHandle(String startObjectID, String msgID, Object data){
        boolean isRet = false;

        // A null startObjectID throws NullPointerException here.
        if ((startObjectID.equals("StartModuleUserDataId")) && (msgID.equals("StartModuleStartMsg"))) {
            isRet = true;

             startModuleUserDataStateMachine = (StartModuleUserDataStateMachine) Factoray.getInstance().getTool("StartModuleUserDataStateMachine");

            sendMsgStartDownload();

        }

        return isRet;
    }

    protected boolean downloadSucMsgHandle(String startObjectID, String msgID, Object data){
        boolean isRet = false;

        if ((startObjectID.equals(idCard)) && (msgID.equals("DataSynchronizerDowload"))) {
            isRet = true;

            // The flag is set first, so getState sees this task as done.
            startModuleUserDataStateMachine.setFalgComplete(StartModuleUserDataStateMachine.Flags.AuditReplayDataSyncHandle);

            if(startModuleUserDataStateMachine.getState()){
                startModuleUserDataStateMachine.sendCompleteMsg();
            }


        }

        return isRet;
    }

    protected boolean downloadErrorMsgHandle(String startObjectID, String msgID, Object data){
        boolean isRet = false;

        if ((startObjectID.equals(idCard)) && (msgID.equals("DataSynchronizerDowloadFail"))) {
            isRet = true;

            // Mark failed, then report; the fail callback fires only if no task is still waiting.
            startModuleUserDataStateMachine.setFlagFailed(StartModuleUserDataStateMachine.Flags.AuditReplayDataSyncHandle);

         startModuleUserDataStateMachine.sendFailedMsg();
        }

        return isRet;
    }

    protected void sendMsgStartDownload() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap paramHash = new HashMap();

        // The media model is looked up at send time; this class keeps no cached copy.
        MediaInfoManage mediaInfoModel = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

        paramHash.put("idCard", idCard);
        paramHash.put("objectTypeKey", "audit");
        paramHash.put("mediaKey", mediaInfoModel.getMediaKey());
        paramHash.put("mediaProductID", mediaInfoModel.getAppKey());
        controlMsgParam.setParam(paramHash);
        // Addressed to "HttpApiMyReplayDataSync" with "audit" as the object type.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiMyReplayDataSync", "", controlMsgParam);
    }
}
