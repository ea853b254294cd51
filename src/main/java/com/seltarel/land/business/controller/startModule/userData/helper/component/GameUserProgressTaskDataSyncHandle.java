/*
 * Drives the user progress task data sync for the start module. On the start-module start message
 * it looks up the shared StartModuleUserDataStateMachine and sends an HTTP download request tagged
 * with its own idCard. Replies carrying that idCard then mark its flag complete or failed on the
 * machine. Handlers are tried in the order start, success, failure, and the first match ends
 * dispatch. stateMachineObj is set only by the start handler, so the reply handlers rely on that
 * message having come first.
 */
package com.seltarel.land.business.controller.startModule.userData.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.startModule.userData.helper.StartModuleUserDataStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class GameUserProgressTaskDataSyncHandle extends ComponentBase {

    protected StartModuleUserDataStateMachine stateMachineObj;

    /**
     * Used both as the outgoing idCard parameter and as the objID the reply handlers compare
     * against, so the two uses must match.
     */
    protected String idCard = "GameUserProgressTaskDataSyncHandle";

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

            // This is the only place stateMachineObj is assigned, so it stays null until the start
            // message has been handled.
            stateMachineObj = (StartModuleUserDataStateMachine) Factoray.getInstance().getTool("StartModuleUserDataStateMachine");
            sendMsgStartDownload();

            backBool = true;
        }
        return backBool;
    }

    protected boolean downloadSucMsgHandle(String objID, String msgKey, Object msgParam) {
        boolean backBool = false;
        if (objID.equals(idCard) && msgKey.equals("DataSynchronizerDowload")) {
            // Setting this task's flag before getState lets this completion count toward the state
            // that decides whether sendCompleteMsg runs.
            stateMachineObj.setFalgComplete(StartModuleUserDataStateMachine.Flags.GameUserProgressTaskDataSyncHandle);
            if (stateMachineObj.getState()) {
                stateMachineObj.sendCompleteMsg();
            }
            backBool = true;
        }
        return backBool;
    }

    protected boolean downloadErrorMsgHandle(String objID, String msgKey, Object msgParam) {
        boolean backBool = false;
        if (objID.equals(idCard) && msgKey.equals("DataSynchronizerDowloadFail")) {

            // The failure is reported at once, with no getState check, so this one failed sync
            // triggers sendFailedMsg.
            stateMachineObj.setFlagFailed(StartModuleUserDataStateMachine.Flags.GameUserProgressTaskDataSyncHandle);
            stateMachineObj.sendFailedMsg();
            backBool = true;
        }
        return backBool;
    }

    protected void sendMsgStartDownload() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> paramMap = new HashMap<>();
        // The keys are fetched fresh at send time, so the request carries the model's current
        // media and app keys.
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        paramMap.put("idCard", idCard);
        paramMap.put("objectTypeKey", "game");
        paramMap.put("mediaKey", mediaInfoManage.getMediaKey());
        paramMap.put("mediaProductID", mediaInfoManage.getAppKey());
        controlMsgParam.setParam(paramMap);
        // Only the endpoint name and flag differ from the replay sync; the parameter keys are the
        // same.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiGameUserProgressTaskDataSync", "", controlMsgParam);
    }
}
