/*
 * Runs one step of the CPL page's data load, fetching award progress for app-program tasks and
 * recording the result in a state machine shared with the other CPL sync handlers. On the page's
 * sync request it either marks its step complete at once, when the task's object type is not
 * "appprogram", or sends an HTTP download request that carries this handler's idCard. Download
 * results come back from that idCard and set this step's flag to complete or failed. Completion is
 * broadcast only when getState() returns true, while failure is broadcast at once. A confirm
 * message from the failure popup re-sends the request only if the step is still failed.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.StateMachineRecords;
import com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage.helper.ServiceCPLStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class ServiceAppprogramCPLAwardProgressDataSyncHandle extends ComponentBase {

    /**
     * Null until the first start message arrives; the success, failure and retry handlers return
     * true without acting while it is null.
     */
    protected ServiceCPLStateMachine appprogramCPLStateMachine;

    /**
     * Sent as "idCard" in the request and matched as the source of download results, which lets
     * this handler recognise replies meant for it.
     */
    protected String idCard = "ServiceAppprogramCPLAwardProgressDataSyncHandle";

    /**
     * Looked up once at construction; the start handler reads the current task's object type from
     * it.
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

            // This is the same tool key the other sync handlers use, and
            // ServiceCPLStateMachineResultHandle calls initAllStatus on it for this same start
            // message.
            appprogramCPLStateMachine = (ServiceCPLStateMachine) Factoray.getInstance().getTool("TSMServiceAppprogramCplStateMachine");

            // 只执行APP应用任务的数据同步，其他任务直接标记完成
            String objTypeKey = taskFallPageOpenRecords.getTaskBase().getObjTypeKey();
            // A non-app task gets no request. Marking the flag complete here stops the machine
            // from waiting on a download that never happens; a "game" task, for example, completes
            // this step here and is downloaded by the game handler instead.
            if (objTypeKey.equals("appprogram")==false){
                appprogramCPLStateMachine.setFalgComplete(ServiceCPLStateMachine.Flags.ServiceAppprogramCPLAwardProgressDataSyncHandle);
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

                if (appprogramCPLStateMachine==null){
                    return true;
                }

                // The payload is not read, so any matching success message marks the step
                // complete.
                appprogramCPLStateMachine.setFalgComplete(ServiceCPLStateMachine.Flags.ServiceAppprogramCPLAwardProgressDataSyncHandle);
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

            // Failure is broadcast without checking the other flags, so one failed step is enough
            // to report the whole load as failed.
            appprogramCPLStateMachine.setFlagFailed(ServiceCPLStateMachine.Flags.ServiceAppprogramCPLAwardProgressDataSyncHandle);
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

            // Only a step whose flag is still failed is reset to waiting and requested again, so a
            // confirm that arrives after this step has succeeded sends nothing.
            if (appprogramCPLStateMachine.getFlagState(ServiceCPLStateMachine.Flags.ServiceAppprogramCPLAwardProgressDataSyncHandle)
                    .equals(StateMachineRecords.stateStatus.failed)){
                appprogramCPLStateMachine.setFlagWaitting(ServiceCPLStateMachine.Flags.ServiceAppprogramCPLAwardProgressDataSyncHandle);
                sendMsgStartDownload();
            }

            return true;
        }


        return false;
    }

    protected void sendMsgStartDownload() {

        // Fetches the tool from the factory again rather than using the field; both come from the
        // same key.
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

        ControlMsgParam sendMsgParam = new ControlMsgParam();
        HashMap param = new HashMap();

        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

        param.put("idCard",idCard);
        param.put("objectTypeKey","appprogram");
        // Media identity and extension info come from the MediaInfoManage model, and task
        // identifiers come from the current task record.
        param.put("mediaKey",mediaInfoManage.getMediaKey());
        param.put("mediaProductID",mediaInfoManage.getAppKey());
        param.put("vendorKey", taskFallPageOpenRecords.getTaskBase().getVendorKey());
        param.put("taskKey",taskFallPageOpenRecords.getTaskBase().getTaskKey());
        param.put("taskObjKey", taskFallPageOpenRecords.getTaskBase().getObjKey());
        param.put("androidosv",""+ SystemTool.SystemVersion());//安卓系统版本号
        param.put("mediaAdditionalInfo",mediaInfoManage.getMediaCustomExtensionInfo());

        sendMsgParam.setParam(param);

        // The request carries idCard, which is the source that downloadSucMsgHandle and
        // downloadErrorMsgHandle match.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload",
                "HttpApiAppprogramTaskAwardProgressSync", "", sendMsgParam);

    }


}
