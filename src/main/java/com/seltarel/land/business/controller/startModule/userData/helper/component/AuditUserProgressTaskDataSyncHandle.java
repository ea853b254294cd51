/*
 * Runs the audit user-progress-task sync for the user-data start module. The start message from
 * "StartModuleUserDataId" fetches the shared state machine into stateMachineObj and sends a
 * download request with idCard, the type "audit" and the media keys. Replies whose startObjectID
 * equals idCard set the AuditUserProgressTaskDataSyncHandle flag to complete or failed and then
 * trigger reporting. Replies depend on stateMachineObj being set by the earlier start message.
 */
package com.seltarel.land.business.controller.startModule.userData.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.startModule.userData.helper.StartModuleUserDataStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class AuditUserProgressTaskDataSyncHandle extends ComponentBase {
    /**
     * Null until the start message is handled; both reply handlers dereference it.
     */
    protected StartModuleUserDataStateMachine stateMachineObj;
    /**
     * Sent as idCard in the request and matched against reply startObjectIDs.
     */
    protected String idCard = "AuditUserProgressTaskDataSyncHandle";

    protected MediaInfoManage mediaInfoManage;


    public  AuditUserProgressTaskDataSyncHandle( ) {
        super();
        // Cached at construction; sendMsgStartDownload fetches the model again itself.
        mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
    }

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

            stateMachineObj = (StartModuleUserDataStateMachine) Factoray.getInstance().getTool("StartModuleUserDataStateMachine");

            sendMsgStartDownload();

        }

        return isRet;
    }

    protected boolean downloadSucMsgHandle(String startObjectID, String msgID, Object data){
        boolean isRet = false;

        if ((startObjectID.equals(idCard)) && (msgID.equals("DataSynchronizerDowload"))) {
            isRet = true;

            // The flag is marked before getState, so this task already counts toward completion.
            stateMachineObj.setFalgComplete(StartModuleUserDataStateMachine.Flags.AuditUserProgressTaskDataSyncHandle);

            if(stateMachineObj.getState()){
                stateMachineObj.sendCompleteMsg();
            }


        }

        return isRet;
    }

    protected boolean downloadErrorMsgHandle(String startObjectID, String msgID, Object data){
        boolean isRet = false;

        if ((startObjectID.equals(idCard)) && (msgID.equals("DataSynchronizerDowloadFail"))) {
            isRet = true;

            // Mark failed, then report; fail is sent only when no record remains waiting.
            stateMachineObj.setFlagFailed(StartModuleUserDataStateMachine.Flags.AuditUserProgressTaskDataSyncHandle);

            stateMachineObj.sendFailedMsg();
        }

        return isRet;
    }

    protected void sendMsgStartDownload() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap paramHash = new HashMap();

        MediaInfoManage mediaInfoModel = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        paramHash.put("idCard", idCard);
        paramHash.put("objectTypeKey", "audit");
        paramHash.put("mediaKey", mediaInfoModel.getMediaKey());
        paramHash.put("mediaProductID", mediaInfoModel.getAppKey());
        controlMsgParam.setParam(paramHash);
        // Addressed to "HttpApiUserProgressTaskDataSync" with "audit" as the object type.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiUserProgressTaskDataSync", "", controlMsgParam);
    }
}
