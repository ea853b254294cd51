/*
 * Runs one step of the CPL page's data load, fetching task-detail data for app-program tasks. On
 * the page's sync request it either marks its state-machine flag complete straight away, when the
 * task's object type is not "appprogram", or sends an HTTP request that carries this handler's
 * idCard. Replies from that idCard set the flag to complete or failed. The state machine is shared
 * with the other sync handlers: completion is broadcast only when getState() returns true, and
 * failure is broadcast at once. The machine field is set only by the start message, so every later
 * message does nothing until that message has arrived.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.StateMachineRecords;
import com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage.helper.ServiceCPLStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class ServiceAppprogramCPLTaskDetailDataSyncHandle extends ComponentBase {

    /**
     * Stays null until the start message, and the handlers below check for that before touching
     * it.
     */
    protected ServiceCPLStateMachine appprogramCPLStateMachine;

    /**
     * Sent in the request and compared with the source of result messages; it must differ from the
     * other handlers' ids so that replies are not confused.
     */
    protected String idCard = "ServiceAppprogramCPLTaskDetailDataSyncHandle";

    /**
     * Supplies the object type that decides whether this step downloads anything.
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    @Override
    public boolean receiveMsg(String sourceIDCard, String msgName, Object msgParam) {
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

            // This key is shared with the award-progress handlers and the result handler, so all
            // of them update one set of flags.
            appprogramCPLStateMachine = (ServiceCPLStateMachine) Factoray.getInstance().getTool("TSMServiceAppprogramCplStateMachine");

            // 只执行APP应用任务的数据同步，其他任务直接标记完成
            String objTypeKey = taskFallPageOpenRecords.getTaskBase().getObjTypeKey();
            // When the type is anything but "appprogram" the step counts as done without a
            // request, e.g. a "game" task completes here at once.
            if (objTypeKey.equals("appprogram")==false){
                appprogramCPLStateMachine.setFalgComplete(ServiceCPLStateMachine.Flags.ServiceAppprogramCPLTaskDetailDataSyncHandle);
                if (appprogramCPLStateMachine.getState()){
                    appprogramCPLStateMachine.sendCompleteMsg();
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

                HashMap msgData = (HashMap) msgParam;

                if (appprogramCPLStateMachine==null){
                    return true;
                }

                // If this was the last outstanding flag, getState() is true and completion is
                // broadcast; otherwise the machine keeps waiting for the other steps.
                appprogramCPLStateMachine.setFalgComplete(ServiceCPLStateMachine.Flags.ServiceAppprogramCPLTaskDetailDataSyncHandle);
                if (appprogramCPLStateMachine.getState()){
                    appprogramCPLStateMachine.sendCompleteMsg();
                }

            } catch (Exception e){
                this.showErrTips("我玩过的数据同步处理类",
                        "我玩过的数据同步处理类 - 加载数据网络请求成功消息处理 - 消息参数错误");
            }

            return true;
        }

        return false;
    }

    protected boolean downloadErrorMsgHandle(String sourceIDCard, String msgName, Object msgParam){

        if (sourceIDCard.equals(idCard) && msgName.equals("DataSynchronizerDowloadFail")) {

            if (appprogramCPLStateMachine==null){
                return true;
            }

            // The flag is set to failed before the broadcast, which lets the retry handler find it
            // failed later.
            appprogramCPLStateMachine.setFlagFailed(ServiceCPLStateMachine.Flags.ServiceAppprogramCPLTaskDetailDataSyncHandle);
            appprogramCPLStateMachine.sendFailedMsg();

            return true;
        }

        return false;
    }

    protected boolean downloadErrorRetryMsgHandle(String sourceIDCard, String msgName, Object msgParam) {

        if (sourceIDCard.equals("PopProcess") && msgName.equals("AppprogramCplPageId_stateMachineFailMsgHandle_error_确定消息")) {

            if (appprogramCPLStateMachine==null){
                return true;
            }

            // The retry is skipped unless this step's own flag is failed, so a popup confirm does
            // not re-request steps that already succeeded.
            if (appprogramCPLStateMachine.getFlagState(ServiceCPLStateMachine.Flags.ServiceAppprogramCPLTaskDetailDataSyncHandle)
                    .equals(StateMachineRecords.stateStatus.failed)){
                // The flag goes back to waiting before the new request, so a fresh result can set
                // it again.
                appprogramCPLStateMachine.setFlagWaitting(ServiceCPLStateMachine.Flags.ServiceAppprogramCPLTaskDetailDataSyncHandle);
                sendMsgStartDownload();
            }

            return true;
        }


        return false;
    }

    protected void sendMsgStartDownload() {

        // A fresh lookup by the same key as the field.
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

        ControlMsgParam sendMsgParam = new ControlMsgParam();
        HashMap param = new HashMap();

        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

        param.put("idCard",idCard);
        param.put("objectTypeKey","appprogram");
        param.put("mediaKey",mediaInfoManage.getMediaKey());
        param.put("mediaProductID",mediaInfoManage.getAppKey());
        param.put("vendorKey", taskFallPageOpenRecords.getTaskBase().getVendorKey());
        param.put("taskKey",taskFallPageOpenRecords.getTaskBase().getTaskKey());
        param.put("taskObjKey", taskFallPageOpenRecords.getTaskBase().getObjKey());

        sendMsgParam.setParam(param);

        // The request is sent to "HttpApiStartDownload" under the task-detail name, with no
        // Android version or media extension info, unlike the award-progress requests.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload",
                "HttpApiAppprogramTaskDetailDataSync", "", sendMsgParam);

    }


}
