/*
 * Runs the server-side checks for a CPL task: a task-state verify, a task-list-state verify and,
 * for some tasks, a query for an installed app, all sent together. Each request carries idCard,
 * which is the task's object key plus a suffix (_3, _5 or _4), and receiveMsg routes each reply to
 * its handlers by that suffix. Every reply, success or failure, sets its own flag and calls
 * isCompleteHandle, which reports to the callback once all three flags are set. The first error
 * text recorded wins, and the result is a pass only when no error was recorded.
 */
package com.seltarel.land.business.controller.taskDetection.bztool.cpl;

import com.seltarel.land.business.controller.listPage.bztool.TaskCanExecuteTool;
import com.seltarel.land.business.controller.taskDetection.bztool.ServerDetectionBase;
import com.seltarel.land.business.controller.taskDetection.bztool.TaskDetectionBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.general.taskStateVerify.TaskListStateVerifyInfo;
import com.seltarel.land.business.model.general.taskStateVerify.TaskStateVerifyInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class CplServerDetection extends ServerDetectionBase {

    /**
     * Holds the task's object key. With a suffix it forms the idCard of each request and the
     * toCode of that request's reply.
     */
    protected String idCard="";
    /**
     * There is one flag per request, set when its reply arrives or when the request is skipped.
     * The flags are volatile so that a flag set while handling one reply is seen by the check run
     * for another.
     */
    protected volatile boolean isHistoryState=false;
    protected volatile boolean isCanPlayState=false;
    protected volatile boolean isListCanPlayState=false;

    protected TaskCanExecuteTool tool;
    protected MediaInfoManage mediaInfoManage;

    public CplServerDetection(TaskBase taskBase, TaskDetectionBase.DetectionCallBack detectionCallBack) {
        super(taskBase, detectionCallBack);
        idCard=taskBase.getObjKey();
        tool=(TaskCanExecuteTool) Factoray.getInstance().getTool("TaskCanExecuteTool");
        mediaInfoManage=(MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
    }

    @Override
    public boolean receiveMsg(String toCode, String msgCode, Object param) {
        boolean isExecute=serverSucMsgHandle(toCode,msgCode,param);
        if(!isExecute){
            isExecute=serverFailMsgHandle(toCode,msgCode,param);
        }
        if(!isExecute){
            isExecute=appSucHandle(toCode,msgCode,param);
        }
        if(!isExecute){
            isExecute=appFailHandle(toCode,msgCode,param);
        }
        if(!isExecute){
            isExecute=serverV2SucMsgHandle(toCode,msgCode,param);
        }
        if(!isExecute){
            isExecute=serverV2FailMsgHandle(toCode,msgCode,param);
        }
        return isExecute;
    }

    protected boolean serverSucMsgHandle(String toCode, String msgCode, Object param){
        // A code other than "1" records an error unless an earlier one is kept. The error comes
        // from the no-play key when one is present, otherwise from the reply's message. The flag
        // is set in every case so completion is not held up.
        if(toCode.equals(idCard+"_ServerDetectionBase_3") && msgCode.equals("DataSynchronizerDowload")){
            String taskStateVerifyInfoKey=taskBase.getObjKey()+"_TaskStateVerifyInfo";
            TaskStateVerifyInfo taskStateVerifyInfo=(TaskStateVerifyInfo)Factoray.getInstance().getModel(taskStateVerifyInfoKey);
            if(!taskStateVerifyInfo.getCode().equals("1")){
                if(!SystemTool.isEmpty(taskStateVerifyInfo.getErrorKey())){
                    noPlayHandle(taskStateVerifyInfo.getErrorKey());
                }else{
                    String msg=taskStateVerifyInfo.getMsg();
                    if(SystemTool.isEmpty(error)){
                        error=msg;
                    }
                }
            }
            isCanPlayState=true;
            isCompleteHandle();
            return true;
        }
        return false;
    }

    protected boolean serverFailMsgHandle(String toCode, String msgCode, Object param){
        // A failed download sets the network-error text only when no error is set yet, and still
        // marks this request as answered.
        if(toCode.equals(idCard+"_ServerDetectionBase_3") && msgCode.equals("DataSynchronizerDowloadFail")){
            if(SystemTool.isEmpty(error)){
                error="网络异常";
            }
            isCanPlayState=true;
            isCompleteHandle();
            return true;
        }
        return false;
    }

    protected boolean serverV2SucMsgHandle(String toCode, String msgCode, Object param){
        // Handles the task-list verify in the same way as serverSucMsgHandle, with the info read
        // under the object key plus "_TaskListStateVerifyInfo".
        if(toCode.equals(idCard+"_ServerDetectionBase_5") && msgCode.equals("DataSynchronizerDowload")){
            String taskStateVerifyInfoKey=taskBase.getObjKey()+"_TaskListStateVerifyInfo";
            TaskListStateVerifyInfo taskStateVerifyInfo=(TaskListStateVerifyInfo)Factoray.getInstance().getModel(taskStateVerifyInfoKey);
            if(!taskStateVerifyInfo.getCode().equals("1")){
                if(!SystemTool.isEmpty(taskStateVerifyInfo.getErrorKey())){
                    noPlayHandle(taskStateVerifyInfo.getErrorKey());
                }else{
                    String msg=taskStateVerifyInfo.getMsg();
                    if(SystemTool.isEmpty(error)){
                        error=msg;
                    }
                }
            }
            isListCanPlayState=true;
            isCompleteHandle();
            return true;
        }
        return false;
    }

    protected boolean serverV2FailMsgHandle(String toCode, String msgCode, Object param){
        if(toCode.equals(idCard+"_ServerDetectionBase_5") && msgCode.equals("DataSynchronizerDowloadFail")){
            if(SystemTool.isEmpty(error)){
                error="网络异常";
            }
            isListCanPlayState=true;
            isCompleteHandle();
            return true;
        }
        return false;
    }

    @Override
    public void startDetection() {
        // The error and flags are reset before any request is sent, so a rerun neither carries
        // over an earlier error nor completes early on flags left from a previous run.
        this.error="";
        isHistoryState=false;
        isCanPlayState=false;
        isListCanPlayState=false;
        //任务状态查询
        sendServerMsg(taskBase);
        //任务列表查询
        sendServerV2Msg(this.taskBase);
        //应用安装查询
        startServerDetection(this.taskBase);
    }

    protected boolean appSucHandle(String toCode, String msgCode, Object param){
        // The reply param is read as a HashMap. An errCode other than "10000" records the
        // "HistoryInstallApp" error; this includes a missing errCode, because Objects.equals
        // treats null as unequal. Any exception from the cast or the lookup is swallowed, and the
        // flag is still set.
        if(toCode.equals(idCard+"_ServerDetectionBase_4") && msgCode.equals("DataSynchronizerUpload")){
            try{
                HashMap<String, Object> mp=(HashMap<String, Object>)param;
                if(!Objects.equals(mp.get("errCode"),"10000")){
                    noPlayHandle("HistoryInstallApp");
                }
            }catch (Exception e){

            }
            isHistoryState=true;
            isCompleteHandle();
            return true;
        }
        return false;
    }

    protected boolean appFailHandle(String toCode, String msgCode, Object param){
        // A failed installed-app query sets the network-error text only if no error exists yet,
        // then marks the query as answered.
        if(toCode.equals(idCard+"_ServerDetectionBase_4") && msgCode.equals("DataSynchronizerUploadFail")){
            if(SystemTool.isEmpty(error)){
                error="网络异常";
            }
            isHistoryState=true;
            isCompleteHandle();
            return true;
        }
        return false;
    }

    protected void sendServerMsg(TaskBase taskBase){
        // Sends the task-state verify with the _3 suffix. Its payload matches the progress request
        // in CpaTaskDetection except for idCard and the API name.
        tool.isTaskNowCanPlay(taskBase);
        ControlMsgParam param=new ControlMsgParam();
        Map<String,Object> contorlParam=new HashMap<>();
        param.setParam(contorlParam);
        contorlParam.put("idCard",this.idCard+"_ServerDetectionBase_3");
        contorlParam.put("objectTypeKey",taskBase.getObjTypeKey());
        contorlParam.put("mediaKey",this.mediaInfoManage.getMediaKey());
        contorlParam.put("mediaProductID",this.mediaInfoManage.getAppKey());
        contorlParam.put("vendorKey",taskBase.getVendorKey());
        contorlParam.put("taskKey",taskBase.getTaskKey());
        contorlParam.put("taskObjKey",taskBase.getObjKey());
        contorlParam.put("phaseObjKey",!SystemTool.isEmpty(taskBase.getCpaCanPlayPhaseObjKey())?taskBase.getCpaCanPlayPhaseObjKey():"");
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiTaskStateVerifyDataSync","",param);
    }

    protected void sendServerV2Msg(TaskBase taskBase){
        // Sends the same payload as sendServerMsg, but with the _5 suffix and the list-state
        // verify API.
        tool.isTaskNowCanPlay(taskBase);
        ControlMsgParam param=new ControlMsgParam();
        Map<String,Object> contorlParam=new HashMap<>();
        param.setParam(contorlParam);
        contorlParam.put("idCard",this.idCard+"_ServerDetectionBase_5");
        contorlParam.put("objectTypeKey",taskBase.getObjTypeKey());
        contorlParam.put("mediaKey",this.mediaInfoManage.getMediaKey());
        contorlParam.put("mediaProductID",this.mediaInfoManage.getAppKey());
        contorlParam.put("vendorKey",taskBase.getVendorKey());
        contorlParam.put("taskKey",taskBase.getTaskKey());
        contorlParam.put("taskObjKey",taskBase.getObjKey());
        contorlParam.put("phaseObjKey",!SystemTool.isEmpty(taskBase.getCpaCanPlayPhaseObjKey())?taskBase.getCpaCanPlayPhaseObjKey():"");
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiListTaskStateVerifyDataSync","",param);
    }

    protected void startServerDetection(TaskBase taskBase){
        // The installed-app query runs only when the task has a package name, billing type "0" and
        // ishistoryInstallCanDo "2". Otherwise its flag is set at once and isCompleteHandle is
        // called, which completes only if the other two replies have already arrived.
        if(!SystemTool.isEmpty(taskBase.getAppPackageName())&&taskBase.getBillingType().equals("0")&&taskBase.getIshistoryInstallCanDo().equals("2")){
            ControlMsgParam param=new ControlMsgParam();
            Map<String,Object> contorlParam=new HashMap<>();
            contorlParam.put("idCard",this.idCard+"_ServerDetectionBase_4");
            contorlParam.put("packageName",taskBase.getAppPackageName());
            param.setParam(contorlParam);
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload","HttpApiQueryDeviceIsSoftwareSync","",param);
        }else{
            isHistoryState=true;
            isCompleteHandle();
        }
    }

    /**
     * Synchronized so that replies arriving together check the three flags one after another.
     * Example: with the _3 and _4 flags set and no error, the _5 reply sets the last flag and the
     * callback gets PASS with an empty error. Any error text makes the result NoPASS instead.
     */
    protected synchronized void isCompleteHandle(){
        if(isHistoryState&&isCanPlayState&&isListCanPlayState){
            this.detectionCallBack.complete(SystemTool.isEmpty(error)?TaskDetectionBase.Result.PASS:TaskDetectionBase.Result.NoPASS,error);
        }
    }

}
