/*
 * Starts the game replay data sync when the start-module start message arrives, by sending an HTTP
 * download request, and then records the outcome on the shared StartModuleUserDataStateMachine
 * when the matching reply comes back. receiveMsg tries three handlers in a fixed order: start,
 * success, then failure. It stops at the first one that accepts the message. The state machine
 * field is assigned only in the start handler, so the success and failure replies must come after
 * the start message. On success, completion is sent only once getState reports true; on failure,
 * the failed message is sent at once.
 */
package com.seltarel.land.business.controller.startModule.userData.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.startModule.userData.helper.StartModuleUserDataStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class GameReplayDataSyncHandle extends ComponentBase {

    protected StartModuleUserDataStateMachine startModuleUserDataStateMachine;

    /**
     * The success and failure handlers accept only replies whose objID equals this value, and the
     * same value is sent as the idCard request parameter, so both uses must stay in step.
     */
    protected String idCard = "GameReplayDataSyncHandle";

    protected MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

    @Override
    public boolean receiveMsg(String objID, String msgKey, Object msgParam) {
        boolean backBool = false;
        backBool = startDownloadMsgHandle(objID, msgKey, msgParam);
        if (!backBool) {
            backBool = downloadSucMsgHandle(objID, msgKey, msgParam);
        }

        if (!backBool) {
            backBool = downloadErrorMsgHandle(objID, msgKey, msgParam);
        }
        return backBool;
    }

    protected boolean startDownloadMsgHandle(String objID, String msgKey, Object msgParam) {
        boolean backBool = false;
        if (objID.equals("StartModuleUserDataId") && msgKey.equals("StartModuleStartMsg")) {

            // The machine is fetched here rather than at construction, which is why later replies
            // depend on this message having been handled first.
            startModuleUserDataStateMachine = (StartModuleUserDataStateMachine) Factoray.getInstance().getTool("StartModuleUserDataStateMachine");
            sendMsgStartDownload();

            backBool = true;
        }
        return backBool;
    }

    protected boolean downloadSucMsgHandle(String objID, String msgKey, Object msgParam) {
        boolean backBool = false;
        if (objID.equals(idCard) && msgKey.equals("DataSynchronizerDowload")) {
            // The flag is set before getState is read, so this sync's own completion is counted in
            // that check.
            startModuleUserDataStateMachine.setFalgComplete(StartModuleUserDataStateMachine.Flags.GameReplayDataSyncHandle);
            if (startModuleUserDataStateMachine.getState()) {
                startModuleUserDataStateMachine.sendCompleteMsg();
            }
            backBool = true;
        }
        return backBool;
    }

    protected boolean downloadErrorMsgHandle(String objID, String msgKey, Object msgParam) {
        boolean backBool = false;
        if (objID.equals(idCard) && msgKey.equals("DataSynchronizerDowloadFail")) {

            // Unlike success, no getState check is made, so this single failure is enough to
            // trigger the failed message.
            startModuleUserDataStateMachine.setFlagFailed(StartModuleUserDataStateMachine.Flags.GameReplayDataSyncHandle);
            startModuleUserDataStateMachine.sendFailedMsg();
            backBool = true;
        }
        return backBool;
    }

    protected void sendMsgStartDownload() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> paramMap = new HashMap<>();
        // The media key and app key are read when the request is sent, so they reflect the model
        // as it stands when the start message arrives.
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        paramMap.put("idCard", idCard);
        paramMap.put("objectTypeKey", "game");
        paramMap.put("mediaKey", mediaInfoManage.getMediaKey());
        paramMap.put("mediaProductID", mediaInfoManage.getAppKey());
        controlMsgParam.setParam(paramMap);
        // Targets the replay endpoint; the reply is expected back under idCard as
        // DataSynchronizerDowload or DataSynchronizerDowloadFail.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiGameMyReplayDataSync", "", controlMsgParam);
    }
}
