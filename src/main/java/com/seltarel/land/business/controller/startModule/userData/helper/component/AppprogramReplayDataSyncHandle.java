/*
 * Runs the appprogram replay-data sync for the user-data start module. When
 * "StartModuleUserDataId" sends "StartModuleStartMsg", it fetches the shared state machine and
 * sends a download request carrying its idCard, the type "appprogram" and the media keys. Replies
 * whose startObjectID equals idCard mark the AppprogramReplayDataSyncHandle flag complete or
 * failed. The start message must come before any reply, because both reply handlers use the state
 * machine field set there.
 */
package com.seltarel.land.business.controller.startModule.userData.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.startModule.userData.helper.StartModuleUserDataStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class AppprogramReplayDataSyncHandle extends ComponentBase {
    /**
     * Null until the start message is handled.
     */
    protected StartModuleUserDataStateMachine startModuleUserDataStateMachine;

    /**
     * Sent as idCard in the request and compared with startObjectID on replies; the two uses must
     * agree.
     */
    protected String idCard = "AppprogramReplayDataSyncHandle";

    protected MediaInfoManage mediaInfoManage;

    public  AppprogramReplayDataSyncHandle() {
        super();
        // Loaded at construction; sendMsgStartDownload looks the model up again for itself.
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

            // The flag is marked first, so getState already counts this task when deciding whether
            // to report completion.
            startModuleUserDataStateMachine.setFalgComplete(StartModuleUserDataStateMachine.Flags.AppprogramReplayDataSyncHandle);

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

            // Mark failed before reporting; sendFailedMsg reports only if no task is still
            // waiting.
            startModuleUserDataStateMachine.setFlagFailed(StartModuleUserDataStateMachine.Flags.AppprogramReplayDataSyncHandle);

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
        // The request is sent under "HttpApiStartDownload", addressed to
        // "HttpApiAppprogramMyReplayDataSync", with an empty third argument.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiAppprogramMyReplayDataSync", "", controlMsgParam);
    }
}
