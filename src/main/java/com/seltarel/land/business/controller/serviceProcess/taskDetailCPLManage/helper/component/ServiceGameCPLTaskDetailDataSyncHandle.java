/*
 * Runs the data-sync step of a game CPL task detail page by handling messages. receiveMsg offers
 * each message to four handlers in turn and stops at the first one that claims it. A start message
 * either marks this component's flag complete on the shared CPL state machine at once (non-game
 * tasks) or sends an HTTP request tagged with idCard. A reply whose source is idCard marks the
 * flag complete or failed, and a confirm from the failure popup sends the request again.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage.helper.ServiceCPLStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

/**
 * 游戏CPL任务详情页数据同步初始化
 */
public class ServiceGameCPLTaskDetailDataSyncHandle extends ComponentBase {
    /**
     * Sent as "idCard" in the request parameters and compared with the source in
     * downloadSucMsgHandle and downloadErrorMsgHandle, so all three must keep the same value.
     */
    protected String idCard = "ServiceGameCPLTaskDetailDataSyncHandle";
    /**
     * This component reports under its own Flags entry, and in this class the complete message is
     * sent only when getState returns true.
     */
    protected ServiceCPLStateMachine gameCPLStateMachine= (ServiceCPLStateMachine)Factoray.getInstance().getTool("TSMServiceAppprogramCplStateMachine");
    protected TaskFallPageOpenRecords taskFallPageOpenRecords=(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    @Override
    public boolean receiveMsg(String source,String MsgName,Object param){
        boolean startDownloadMsgHandle = this.startDownloadMsgHandle(source, MsgName, param);
        //下载成功处理
        if (!startDownloadMsgHandle) startDownloadMsgHandle = this.downloadSucMsgHandle(source, MsgName, param);
        //下载失败处理
        if (!startDownloadMsgHandle) startDownloadMsgHandle = this.downloadErrorMsgHandle(source, MsgName, param);
        //重新下载处理
        if (!startDownloadMsgHandle) startDownloadMsgHandle = this.downloadErrorRetryMsgHandle(source, MsgName, param);
        return startDownloadMsgHandle;
    }

    /**
     * 处理详情开始下载信息
     * @param source
     * @param msgName
     * @param param
     */
    protected boolean startDownloadMsgHandle(String source,String msgName,Object param){
        boolean result=true;
        if (source.equals("ControllCPLPage")&&msgName.equals("AppprogramCplDownloadSyncDataMsg")){
            // Non-game tasks skip the request: the flag is marked complete with no network call,
            // and the message still counts as handled.
            if (!taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("game")){
                gameCPLStateMachine.setFalgComplete(ServiceCPLStateMachine.Flags.ServiceGameCPLTaskDetailDataSyncHandle);
                if (gameCPLStateMachine.getState()) gameCPLStateMachine.sendCompleteMsg();
                result=true;
                return result;
            }
            //游戏CPL任务详情页网络请求申请
            this.sendMsgStartDownload();
        }else{
            // Any other source or name returns false, so receiveMsg tries the next handler.
            result=false;
        }
        return result;
    }

    /**
     * 下载成功处理
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected boolean downloadSucMsgHandle(String source,String msgName,Object param){
        boolean result=false;
        if (source.equals(idCard)&&msgName.equals("DataSynchronizerDowload")){
            try {
                // If param is not a map, the cast throws before the flag is set; the catch shows
                // an error tip and the message is still treated as handled.
                HashMap<String,String> map=(HashMap<String, String>)param;
                // The flag is marked complete before the error code is checked, so a reply whose
                // errCode is not "10000" still counts as done and is only passed to ErrCodeTool.
                gameCPLStateMachine.setFalgComplete(ServiceCPLStateMachine.Flags.ServiceGameCPLTaskDetailDataSyncHandle);
                if (gameCPLStateMachine.getState()) gameCPLStateMachine.sendCompleteMsg();
                if (!Objects.equals(map.get("errCode"), "10000")){
                    //错误处理
                    ErrCodeTool tool=(ErrCodeTool)Factoray.getInstance().getTool("ErrCodeTool");
                    tool.startHandle(map.get("errCode"),map.get("errMsg"));
                }
            }catch (Exception e){
                showErrTips("游戏CPL任务详情数据同步处理类","游戏CPL任务详情数据同步处理类-加载数据网络请求成功消息处理-类型转换错误");
            }
            result=true;
        }
        return result;
    }

    /**
     * 下载失败处理
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected boolean downloadErrorMsgHandle(String source,String msgName,Object param){
        boolean result=false;
        if (source.equals(idCard)&&msgName.equals("DataSynchronizerDowloadFail")){
            // Unlike the success path, the failed message is sent without checking getState.
            gameCPLStateMachine.setFlagFailed(ServiceCPLStateMachine.Flags.ServiceGameCPLTaskDetailDataSyncHandle);
            gameCPLStateMachine.sendFailedMsg();
            result=true;
        }
        return result;
    }

    /**
     * 重新下载处理
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected boolean downloadErrorRetryMsgHandle(String source,String msgName,Object param){
        boolean result=false;
        // The request is rebuilt from the current open-task record rather than replayed from
        // earlier values.
        if (source.equals("PopProcess")&&msgName.equals("GameCplPageId_stateMachineFailMsgHandle_error_确定消息")){
            this.sendMsgStartDownload();
            result=true;
        }
        return result;
    }

    /**
     * 发送网络请求开始下载
     */
    protected void sendMsgStartDownload(){
        TaskFallPageOpenRecords taskFallPageOpenRecords=(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        ControlMsgParam param=new ControlMsgParam();
        HashMap<String,Object> paramMap=new HashMap<>();
        MediaInfoManage mediaInfoManage=(MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
        paramMap.put("idCard",idCard);
        // Always "game", since startDownloadMsgHandle sends the request only for game tasks.
        paramMap.put("objectTypeKey","game");
        paramMap.put("mediaKey",mediaInfoManage.getMediaKey());
        paramMap.put("mediaProductID",mediaInfoManage.getAppKey());//媒体产品ID
        paramMap.put("vendorKey",taskFallPageOpenRecords.getTaskBase().getVendorKey());//供应商ID
        paramMap.put("taskKey",taskFallPageOpenRecords.getTaskBase().getTaskKey());//任务ID
        paramMap.put("taskObjKey",taskFallPageOpenRecords.getTaskBase().getObjKey());//任务ObjKey
        param.setParam(paramMap);
        // By the pairing the handlers here use, receivers see "HttpApiGameTaskDetailDataSync" as
        // the source and "HttpApiStartDownload" as the message name.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiGameTaskDetailDataSync","",param);
    }
}
