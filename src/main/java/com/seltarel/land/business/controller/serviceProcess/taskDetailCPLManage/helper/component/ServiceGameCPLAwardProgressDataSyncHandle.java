/*
 * Fetches award progress for game CPL tasks as one step of the CPL page load, keyed on object type
 * "game". Its state machine is looked up at construction with the same key as the app-program
 * handlers, so it shares their flags and is never reassigned. On the page's sync request a
 * non-game task marks this step complete at once, while a game task sends an HTTP request whose
 * reply marks the step complete or failed. A successful reply is also checked for an errCode other
 * than "10000", which is handed with errMsg to the ErrCodeTool.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage.helper.ServiceCPLStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class ServiceGameCPLAwardProgressDataSyncHandle extends ComponentBase {

    protected String idCard = "ServiceGameCPLAwardProgressDataSyncHandle";

    /**
     * Set at construction rather than on the start message, so the null checks below only guard
     * against the lookup returning null.
     */
    protected ServiceCPLStateMachine gameCPLStateMachine = (ServiceCPLStateMachine) Factoray.getInstance().getTool("TSMServiceAppprogramCplStateMachine");

    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    @Override
    public boolean receiveMsg(String sourceIDCard, String msgName, Object msgParam) {

        // The handlers run in order and stop at the first that returns true.
        boolean isLoop;

        isLoop = startDownloadMsgHandle(sourceIDCard, msgName, msgParam);

        if (isLoop==false){
            isLoop = downloadSucMsgHandle(sourceIDCard, msgName, msgParam);
        }

        if (isLoop==false){
            isLoop = downloadErrorMsgHandle(sourceIDCard, msgName, msgParam);
        }

        if (isLoop==false){
            isLoop = downloadErrorRetryMsgHandle(sourceIDCard, msgName, msgParam);
        }

        return isLoop;
    }

    protected boolean startDownloadMsgHandle(String sourceIDCard, String msgName, Object msgParam){

        if (sourceIDCard.equals("ControllCPLPage") && msgName.equals("AppprogramCplDownloadSyncDataMsg")) {

            // 游戏单独处理
            String objTypeKey = taskFallPageOpenRecords.getTaskBase().getObjTypeKey();
            // Any type other than "game" completes this step without a request; e.g. an
            // "appprogram" task is handled by the app-program handlers instead.
            if (objTypeKey.equals("game")==false){
                gameCPLStateMachine.setFalgComplete(ServiceCPLStateMachine.Flags.ServiceGameCPLAwardProgressDataSyncHandle);
                if (gameCPLStateMachine.getState()){
                    gameCPLStateMachine.sendCompleteMsg();
                }
                return true;
            }

            sendMsgStartDownload();

            return true;
        }

        return false;
    }

    protected boolean downloadSucMsgHandle(String sourceIDCard, String msgName, Object msgParam){

        if (sourceIDCard.equals(idCard) && msgName.equals("DataSynchronizerDowload")) {

            try {

                // A payload that is not a HashMap throws before any flag is set and lands in the
                // catch, which only shows an error tip.
                HashMap msgData = (HashMap) msgParam;

                if (gameCPLStateMachine==null){
                    return true;
                }

                // The step is marked complete before errCode is checked, so a reply carrying an
                // error code still counts as a finished step.
                gameCPLStateMachine.setFalgComplete(ServiceCPLStateMachine.Flags.ServiceGameCPLAwardProgressDataSyncHandle);
                if (gameCPLStateMachine.getState()){
                    gameCPLStateMachine.sendCompleteMsg();
                }

                // 请求失败弹出错误提示
                if (Objects.equals(msgData.get("errCode"), "10000")==false){
                    // Runs for any errCode other than the string "10000", including a null or
                    // missing one. The code and errMsg are cast to String and passed to the
                    // ErrCodeTool.
                    ErrCodeTool errCodeTool = (ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool");
                    errCodeTool.startHandle((String) msgData.get("errCode"), (String) msgData.get("errMsg"));
                }

            } catch (Exception e){
                this.showErrTips("游戏CPL奖励进度数据同步处理类",
                        "游戏CPL奖励进度数据同步处理类 - 加载数据网络请求成功消息处理 - 消息参数错误");
            }

            return true;
        }

        return false;
    }

    protected boolean downloadErrorMsgHandle(String sourceIDCard, String msgName, Object msgParam){

        if (sourceIDCard.equals(idCard) && msgName.equals("DataSynchronizerDowloadFail")) {

            if (gameCPLStateMachine==null){
                return true;
            }

            // Setting the flag to failed and broadcasting right away means one failed step reports
            // the whole load as failed.
            gameCPLStateMachine.setFlagFailed(ServiceCPLStateMachine.Flags.ServiceGameCPLAwardProgressDataSyncHandle);
            gameCPLStateMachine.sendFailedMsg();
            return true;
        }
        return false;
    }

    protected boolean downloadErrorRetryMsgHandle(String sourceIDCard, String msgName, Object msgParam) {

        // The retry message has a game-specific name and re-sends the request at once, without
        // checking or resetting this step's flag.
        if (sourceIDCard.equals("PopProcess") && msgName.equals("GameCplPageId_stateMachineFailMsgHandle_error_确定消息")) {
            sendMsgStartDownload();
            return true;
        }

        return false;
    }

    protected void sendMsgStartDownload() {

        // Re-fetched from the factory by the same key as the field.
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

        ControlMsgParam sendMsgParam = new ControlMsgParam();
        HashMap param = new HashMap();

        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

        param.put("idCard",idCard);
        // Fixed to "game", which matches the only task type for which this handler downloads.
        param.put("objectTypeKey","game");
        param.put("mediaKey",mediaInfoManage.getMediaKey());
        param.put("mediaProductID",mediaInfoManage.getAppKey());
        param.put("vendorKey", taskFallPageOpenRecords.getTaskBase().getVendorKey());
        param.put("taskKey",taskFallPageOpenRecords.getTaskBase().getTaskKey());
        param.put("taskObjKey", taskFallPageOpenRecords.getTaskBase().getObjKey());
        param.put("androidosv",""+ SystemTool.SystemVersion());//安卓系统版本号
        param.put("mediaAdditionalInfo",mediaInfoManage.getMediaCustomExtensionInfo());

        sendMsgParam.setParam(param);

        // The reply comes back with idCard as its source and is matched by downloadSucMsgHandle
        // and downloadErrorMsgHandle.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload",
                "HttpApiGameTaskAwardProgressSync", "", sendMsgParam);

    }

}
