/*
 * Fetches the CPL task's detail data through the HTTP download API and reports the outcome to the
 * shared state machine. The page's sync message, or a confirmed retry tip, builds the request from
 * media info and the recorded task. The synchronizer replies with idCard as the page id. A success
 * reply marks this handler's flag complete, sends the complete message when the machine reports a
 * finished state, and passes any error code other than "10000" to ErrCodeTool. A failure reply
 * marks the flag failed and sends the failed message.
 */
package com.seltarel.land.business.controller.game.cpl.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.game.cpl.fallPage.helper.GameCPLStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class GameCPLTaskDetailDataSyncHandle extends ComponentBase {
    /**
     * Sent as the "idCard" request parameter and matched as the pageId of the replies, so it must
     * stay unique among download users.
     */
    protected String idCard = "GameCPLTaskDetailDataSyncHandle";
    protected GameCPLStateMachine gameCPLStateMachine = (GameCPLStateMachine) Factoray.getInstance().getTool("TSMGameCplStateMachine");

    @Override
    public boolean receiveMsg(String pageId, String msgName, Object msgData) {
        boolean isOk = startDownloadMsgHandle(pageId, msgName, msgData);
        if (!isOk) {
            isOk = downloadSucMsgHandle(pageId, msgName, msgData);
        }
        if (!isOk) {
            isOk = downloadErrorMsgHandle(pageId, msgName, msgData);
        }
        if (!isOk) {
            isOk = downloadErrorRetryMsgHandle(pageId, msgName, msgData);
        }
        return isOk;
    }

    protected boolean startDownloadMsgHandle(String pageId, String msgName, Object msgData) {
        if (pageId.equals("GameCplPageId") && msgName.equals("GameCplTaskDetailDataSyncMsg")) {
            sendMsgStartDownload();
            return true;

        }
        return false;
    }

    protected boolean downloadSucMsgHandle(String pageId, String msgName, Object msgData) {
        if (pageId.equals(idCard) && msgName.equals("DataSynchronizerDowload")) {
            // The reply must be a String-to-String map. Its "errCode" and "errMsg" entries are
            // read below.
            HashMap<String, String> result = (HashMap<String, String>) msgData;
            // The flag is marked complete before the error code is checked, so a reply carrying an
            // error code still counts toward completion.
            gameCPLStateMachine.setFalgComplete(GameCPLStateMachine.Flags.GameCPLTaskDetailDataSyncHandle);

            if (gameCPLStateMachine.getState()) {
                gameCPLStateMachine.sendCompleteMsg();
            }
            // Objects.equals tolerates a missing errCode: null does not equal "10000", so it is
            // handed to ErrCodeTool as well.
            if (!Objects.equals(result.get("errCode"), "10000")) {
                ErrCodeTool errCodeTool = (ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool");
                errCodeTool.startHandle(result.get("errCode"), result.get("errMsg"));
            }
            return true;
        }
        return false;
    }

    protected boolean downloadErrorMsgHandle(String pageId, String msgName, Object msgData) {
        if (pageId.equals(idCard) && msgName.equals("DataSynchronizerDowloadFail")) {

            gameCPLStateMachine.setFlagFailed(GameCPLStateMachine.Flags.GameCPLTaskDetailDataSyncHandle);
            gameCPLStateMachine.sendFailedMsg();
            return true;
        }
        return false;
    }

    protected boolean downloadErrorRetryMsgHandle(String pageId, String msgName, Object msgData) {
        // Retry comes from confirming the tip raised by GameCPLStateMachineResultHandle. Only this
        // detail request is sent again.
        if (pageId.equals("PopProcess") && msgName.equals("GameCplPageId" + "_stateMachineFailMsgHandle_error" + "_" + "确定消息")) {
            sendMsgStartDownload();
            return true;
        }
        return false;
    }

    protected void sendMsgStartDownload() {
        // getTaskBase() is called three times below with no null check, so a task must already be
        // recorded before a download starts.
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        //发送消息
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, String> params = new HashMap<>();
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        params.put("idCard", idCard);
        params.put("objectTypeKey", "game");
        params.put("mediaKey", mediaInfoManage.getMediaKey());
        params.put("mediaProductID", mediaInfoManage.getAppKey());
        params.put("vendorKey", taskFallPageOpenRecords.getTaskBase().getVendorKey());//厂商key
        params.put("taskKey", taskFallPageOpenRecords.getTaskBase().getTaskKey());//任务key
        params.put("taskObjKey", taskFallPageOpenRecords.getTaskBase().getObjKey());//任务对象Key
        controlMsgParam.setParam(params);
        // Sent to the task-detail sync API endpoint. The reply comes back as
        // "DataSynchronizerDowload" or "DataSynchronizerDowloadFail" under idCard.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiGameTaskDetailDataSync", "", controlMsgParam);
    }

}
