/*
 * Asks the HttpApi layer to sync award progress for the task recorded on the fall page, and
 * reports the result to the shared GameCPL state machine through its flags. A page sync message or
 * a confirm on the error pop starts the download. A success reply marks this handler's flag
 * complete. It also either starts order verification for errCode "10000" or marks the order-verify
 * flag complete itself. A failure marks this handler's flag failed and sends the machine's failed
 * message. After each completed flag the complete message is sent only when getState returns true.
 */
package com.seltarel.land.business.controller.game.cpl.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.game.cpl.fallPage.helper.GameCPLStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class GameCPLAwardProgressDataSyncHandle extends ComponentBase {
    /**
     * Sent with the request and matched against the reply's sender, so only replies to this
     * handler's download are processed.
     */
    protected String idCard = "GameCPLAwardProgressDataSyncHandleIdCard";
    /**
     * Fetched once when the component is built. It can be null, and both result handlers check for
     * that.
     */
    protected GameCPLStateMachine gameCPLStateMachine = (GameCPLStateMachine) Factoray.getInstance().getTool("TSMGameCplStateMachine");

    @Override
    public boolean receiveMsg(String sender, String msgName, Object data) {
        boolean b = startDownloadMsgHandle(sender,msgName,data);
        if(!b){
            b = downloadSucMsgHandle(sender,msgName,data);
        }

        if(!b){
            b = downloadErrorMsgHandle(sender,msgName,data);
        }

        if(!b){
            b = downloadErrorRetryMsgHandle(sender,msgName,data);
        }

        return b;
    }

    protected boolean startDownloadMsgHandle(String sender, String msgName, Object data) {
        // GameCplAwardProgressDataSyncMsg
        boolean b = false;
        if (sender.equals("GameCplPageId") && msgName.equals("GameCplAwardProgressDataSyncMsg")) {
            sendMsgStartDownload();

            b = true;
        }

        return b;
    }

    protected boolean downloadSucMsgHandle(String sender, String msgName, Object data) {
        boolean b = false;

        if (sender.equals(idCard) && msgName.equals("DataSynchronizerDowload")) {
            // 加载成功消息处理
            b = true;

            // With no state machine the reply is still claimed, but nothing further happens.
            if(gameCPLStateMachine == null)
                return true;

            gameCPLStateMachine.setFalgComplete(GameCPLStateMachine.Flags.GameCPLAwardProgressDataSyncHandle);
            if(gameCPLStateMachine.getState())
                gameCPLStateMachine.sendCompleteMsg();

            try {
                // The unchecked cast throws ClassCastException for data that is not a HashMap, and
                // map.get throws on null data. Both land in the catch below.
                HashMap<String,Object> map = (HashMap<String,Object>) data;
                // Objects.equals makes a missing errCode fall to the else branch instead of
                // throwing. On "10000" the order-verify flag is left open for the verify handler
                // to complete.
                if (Objects.equals(map.get("errCode"), "10000")) {
                    //订单校验显示
                    Factoray.getInstance().getMsgObject().sendMessage("GameCplTaskOrderVerifySyncMsg","GameCplPageId","","");
                }else{
                    // Order verification is skipped by marking its flag complete here, so the
                    // machine is not left waiting on it.
                    gameCPLStateMachine.setFalgComplete(GameCPLStateMachine.Flags.TaskOrderVerifySyncHandle);
                    if(gameCPLStateMachine.getState())
                        gameCPLStateMachine.sendCompleteMsg();
                }
            } catch (Exception e) {//参数错误
                // Bad reply data is handled like a non-"10000" code, and an error tip is also
                // shown.
                gameCPLStateMachine.setFalgComplete(GameCPLStateMachine.Flags.TaskOrderVerifySyncHandle);
                if(gameCPLStateMachine.getState())
                    gameCPLStateMachine.sendCompleteMsg();

                showErrTips("游戏CPL奖励进度数据同步处理类", "游戏CPL奖励进度数据同步处理类 - 加载数据网络请求成功消息处理 - 消息参数错误");
            }
        }

        return b;
    }

    protected boolean downloadErrorMsgHandle(String sender, String msgName, Object data) {
        boolean b = false;

        if (sender.equals(idCard) && msgName.equals("DataSynchronizerDowloadFail")) {
            // 加载失败消息处理
            b = true;

            if(gameCPLStateMachine == null)
                return true;

            // A failed download marks only this handler's flag, and the failed message goes out at
            // once without checking getState.
            gameCPLStateMachine.setFlagFailed(GameCPLStateMachine.Flags.GameCPLAwardProgressDataSyncHandle);
            gameCPLStateMachine.sendFailedMsg();
        }

        return b;
    }

    protected boolean downloadErrorRetryMsgHandle(String sender, String msgName, Object data){
        boolean b = false;

        // 弹窗确定回调，重新下载
        if (sender.equals("PopProcess") && msgName.equals("GameCplPageId" + "_stateMachineFailMsgHandle_error_确定消息")) {
            b = true;

            sendMsgStartDownload();
        }

        return b;
    }

    /**
     * Builds the request from the media info model and the recorded task. The task must be
     * recorded before this runs, or getTaskBase calls on null. The idCard parameter is what later
     * lets the result handlers match the reply.
     */
    protected void sendMsgStartDownload(){
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, String> parameters = new HashMap<>();
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        parameters.put("idCard", idCard);
        parameters.put("objectTypeKey", "game");
        parameters.put("mediaKey", mediaInfoManage.getMediaKey());
        parameters.put("mediaProductID", mediaInfoManage.getAppKey());
        parameters.put("vendorKey", taskFallPageOpenRecords.getTaskBase().getVendorKey());
        parameters.put("taskKey", taskFallPageOpenRecords.getTaskBase().getTaskKey());
        parameters.put("taskObjKey", taskFallPageOpenRecords.getTaskBase().getObjKey());
        parameters.put("androidosv", SystemTool.SystemVersion() + "");
        parameters.put("mediaAdditionalInfo",mediaInfoManage.getMediaCustomExtensionInfo());
        controlMsgParam.setParam(parameters);

        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiGameTaskAwardProgressSync", "", controlMsgParam);
    }
}
