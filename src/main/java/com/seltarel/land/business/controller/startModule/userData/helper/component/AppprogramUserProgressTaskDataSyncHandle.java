/*
 * Runs the appprogram user-progress-task sync for the user-data start module. When
 * "StartModuleUserDataId" sends "StartModuleStartMsg", it fetches the shared state machine and
 * sends a download request tagged with its idCard, the type "appprogram" and the media keys.
 * Replies whose startObjectID equals idCard mark the AppprogramUserProgressTaskDataSyncHandle flag
 * complete or failed and trigger the state machine's reporting. The reply handlers need the state
 * machine field set by the start message.
 */
package com.seltarel.land.business.controller.startModule.userData.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.startModule.userData.helper.StartModuleUserDataStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class AppprogramUserProgressTaskDataSyncHandle extends ComponentBase {
    /**
     * Null until the start message is handled.
     */
    protected StartModuleUserDataStateMachine startModuleUserDataStateMachine;

    /**
     * Used both as the request's idCard and as the startObjectID that replies are matched against.
     */
    protected String idCard = "AppprogramUserProgressTaskDataSyncHandle";

    protected MediaInfoManage mediaInfoManage;

    public  AppprogramUserProgressTaskDataSyncHandle() {
        super();
        // Cached at construction; the request builder fetches the model again itself.
        mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
    }

    @Override
    public boolean receiveMsg(String startObjectID, String msgID, Object data) {

        boolean isRet = false;

        isRet = startDownloadMsgHandle(startObjectID, msgID, data);

        // The handlers are tried in order (start, success, failure), and the first one that claims
        // the message ends the chain.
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

            // The flag is marked before getState is checked, so this task is already counted.
            startModuleUserDataStateMachine.setFalgComplete(StartModuleUserDataStateMachine.Flags.AppprogramUserProgressTaskDataSyncHandle);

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

            // Only reaches the SDK's fail callback once no record is waiting.
            startModuleUserDataStateMachine.setFlagFailed(StartModuleUserDataStateMachine.Flags.AppprogramUserProgressTaskDataSyncHandle);

            startModuleUserDataStateMachine.sendFailedMsg();
        }

        return isRet;
    }

    protected void sendMsgStartDownload() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap paramHash = new HashMap();

        MediaInfoManage mediaInfoModel = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        paramHash.put("idCard", idCard);
        paramHash.put("objectTypeKey", "appprogram");
        paramHash.put("mediaKey", mediaInfoModel.getMediaKey());
        paramHash.put("mediaProductID", mediaInfoModel.getAppKey());
        controlMsgParam.setParam(paramHash);
        // Same parameters as the replay request, but addressed to
        // "HttpApiApprogramUserProgressTaskDataSync".
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiApprogramUserProgressTaskDataSync", "", controlMsgParam);
    }
}
