/*
 * Drives one task's detection through a sequence of messages. startDetection sends a
 * detail-download request tagged with idCard_objKey_1, and receiveMsg routes the reply. A download
 * success runs startDetectionHandle, which may skip detection, run the local stage, and on local
 * success hand off to the server stage; a download failure ends with a network error. The endings
 * shown here call the subclass's detectionCompleteHandle, and sendCompleteMsg updates the no-play
 * RAM record and broadcasts result and error.
 */
package com.seltarel.land.business.controller.taskDetection.bztool;

import com.seltarel.land.business.controller.taskCanPlayDetectionManage.bztool.NoDetectionVerifyTool;
import com.seltarel.land.business.model.NoPlayTaskRAMRecored;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public abstract class TaskDetectionBase {

    /**
     * Prefix of the reply target; joined with the task key, it lets each detector recognise only
     * its own download replies.
     */
    public static final String idCard = "TaskDetectionBase";

    /**
     * 任务检测结果字段
     */
    public static class Result {
        // 通过
        public static final int PASS = 0;
        // 未通过
        public static final int NoPASS = 1;
    }

    // 任务基础对象
    protected TaskBase taskBase;

    protected LocalDetectionBase localDetectionObj;

    protected ServerDetectionBase serverDetectionObj;

    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    // 任务基础对象key
    protected String taskObjKey = "";

    // 任务最终结果
    protected int result = Result.PASS;

    // 任务最终异常(无异常为空).
    protected String error = "";

    /**
     * True from startDetection until a skipped-detection pass or sendCompleteMsg clears it.
     */
    protected boolean isRun = false;

    protected NoDetectionVerifyTool noDetectionVerifyTool = (NoDetectionVerifyTool) Factoray.getInstance().getTool("NoDetectionVerifyTool");

    protected NoPlayTaskRAMRecored noPlayTaskRAMRecored = (NoPlayTaskRAMRecored) Factoray.getInstance().getModel("NoPlayTaskRAMRecored");

    /**
     * 构造函数
     */
    public TaskDetectionBase(TaskBase taskBase) {
        this.taskBase = taskBase;
        // Cached so that message matching and the RAM record use the same key.
        taskObjKey = taskBase.getObjKey();

        // Runs the subclass's register before the subclass's own field initialisers have run;
        // register must create localDetectionObj and serverDetectionObj, which are later used
        // without null checks.
        register();
    }

    /**
     * 接收网络消息
     */
    public boolean receiveMsg(String target, String event, Object data) {
        // Handlers are tried in order: download success, download failure, then the server stage.
        // The first one that claims the message stops the chain, and a true return tells the
        // factory to stop offering the message to other detectors.
        boolean isDo = downloadSucMsgHandle(target, event, data);

        if(!isDo) {
            isDo = downloadErrorMsgHandle(target, event, data);
        }

        if(!isDo) {
            isDo = serverDetectionObj.receiveMsg(target, event, data);
        }

        return isDo;
    }

    /**
     * 下载数据成功时返回消息处理逻辑.
     */
    protected boolean downloadSucMsgHandle(String target, String event, Object data) {
        boolean isDo = false;
        // Example: for task key "k7" the target must be "TaskDetectionBase_k7_1", the same idCard
        // that sendDetailMsg put in the request.
        if(target.equals(idCard+"_"+taskObjKey+"_1") && event.equals("DataSynchronizerDowload")) {

            isDo = true;

            // 判断成功结果
            try {
                HashMap resultMap = (HashMap) data;
                if(Objects.equals(resultMap.get("errCode"), "10000")) {

                }
            }catch (Exception e) {

            }

            // Once target and event match, the reply moves on to the detection stage.
            startDetectionHandle();

        }
        return isDo;
    }

    /**
     * 下载数据失败时返回消息处理逻辑.
     */
    protected boolean downloadErrorMsgHandle(String target, String event, Object data) {
        boolean isDo = false;
        if(target.equals(idCard+"_"+taskObjKey+"_1") && event.equals("DataSynchronizerDowloadFail")) {

            isDo = true;

            // This exact text is checked in sendCompleteMsg, so network failures are not added to
            // the no-play RAM record.
            error = "网络异常";
            result = Result.NoPASS;
            detectionCompleteHandle();
        }
        return isDo;
    }

    /**
     * 打开检测
     */
    public void startDetection() {

        isRun = true;

        // Detection proper waits for the download reply handled in receiveMsg.
        sendDetailMsg(taskBase);
    }

    /**
     * 开始检测逻辑处理
     */
    protected void startDetectionHandle() {
        // When the verify tool reports that this task needs no detection, the task passes at once
        // without local or server checks.
        if(!noDetectionVerifyTool.isDetection(taskBase)) {
            result = Result.PASS;
            isRun = false;

            detectionCompleteHandle();
            return;
        }

        // 本地检测
        boolean isStartServerDetection = localDetectionObj.startDetection();

        // 本地检测通过
        if(isStartServerDetection) {
            startServerDetection();
        } else {
            // 本地检测不通过
            error = localDetectionObj.getError();
            result = Result.NoPASS;
            detectionCompleteHandle();
        }
    }

    /**
     * 启动服务端检测
     */
    protected void startServerDetection() {
        serverDetectionObj.startDetection();
    }

    /**
     * 检测完成方法(无论任何情况都会执行)
     */
    public abstract void detectionCompleteHandle();

    /**
     * 发送检测完成消息.
     */
    protected void sendCompleteMsg() {

        isRun = false;

        // A failure with no message gets a fixed default text, so a NoPASS result never goes out
        // with an empty error.
        if(result == Result.NoPASS && SystemTool.isEmpty(error)) {
            error = "任务今日已领完，请明日早点来.";
        }

        // A pass removes the task from the no-play RAM record; a failure adds it, except for the
        // network-error case, which is left out.
        if(result == Result.PASS) {
            noPlayTaskRAMRecored.delTask(taskObjKey);
        } else if(result == Result.NoPASS && !error.equals("网络异常")) {
            noPlayTaskRAMRecored.addTask(taskObjKey);
        }

        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap param= new HashMap();
        msgParam.setParam(param);

        // The result is sent as a string, for example "1" for NoPASS.
        param.put("result", "" + result);
        param.put("error", error);

        // Broadcast with the task's object key as the target.
        Factoray.getInstance().getMsgObject().sendMessage("TaskDetectionCompleteMsg", taskBase.getObjKey(), "", msgParam);
    }

    /**
     * 发送任务详细消息
     */
    protected void sendDetailMsg(TaskBase taskBase) {

        // The same target string that the download handlers match, so the reply comes back to this
        // detector.
        String sendIdCard = idCard+"_"+taskObjKey+"_1";

        // Only the sync service name and objectTypeKey differ by task type: audit, game, and every
        // other type, which is sent as appprogram.
        if(taskBase.getObjTypeKey().equals("audit")) {
            ControlMsgParam detailMsgParam = new ControlMsgParam();
            HashMap detailParam= new HashMap();

            MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

            detailParam.put("idCard", sendIdCard);
            detailParam.put("objectTypeKey", "audit");
            detailParam.put("mediaKey", mediaInfoManage.getMediaKey());
            detailParam.put("mediaProductID", mediaInfoManage.getAppKey());

            detailParam.put("vendorKey", taskBase.getVendorKey());
            detailParam.put("taskKey", taskBase.getTaskKey());
            detailParam.put("taskObjKey", taskBase.getObjKey());
            detailMsgParam.setParam(detailParam);

            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiTaskDetailDataSync", "", detailMsgParam);
        } else if(taskBase.getObjTypeKey().equals("game")) {
            ControlMsgParam detailMsgParam = new ControlMsgParam();
            HashMap detailParam= new HashMap();

            MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

            detailParam.put("idCard", sendIdCard);
            detailParam.put("objectTypeKey", "game");
            detailParam.put("mediaKey", mediaInfoManage.getMediaKey());
            detailParam.put("mediaProductID", mediaInfoManage.getAppKey());

            detailParam.put("vendorKey", taskBase.getVendorKey());
            detailParam.put("taskKey", taskBase.getTaskKey());
            detailParam.put("taskObjKey", taskBase.getObjKey());
            detailMsgParam.setParam(detailParam);

            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiGameTaskDetailDataSync", "", detailMsgParam);
        } else {
            ControlMsgParam detailMsgParam = new ControlMsgParam();
            HashMap detailParam= new HashMap();

            MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

            detailParam.put("idCard", sendIdCard);
            detailParam.put("objectTypeKey", "appprogram");
            detailParam.put("mediaKey", mediaInfoManage.getMediaKey());
            detailParam.put("mediaProductID", mediaInfoManage.getAppKey());

            detailParam.put("vendorKey", taskBase.getVendorKey());
            detailParam.put("taskKey", taskBase.getTaskKey());
            detailParam.put("taskObjKey", taskBase.getObjKey());
            detailMsgParam.setParam(detailParam);

            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiAppprogramTaskDetailDataSync", "", detailMsgParam);
        }
    }

    /**
     * Subclasses build localDetectionObj and serverDetectionObj here; it runs inside the base
     * constructor.
     */
    protected abstract void register() ;

    public String getTaskObjKey() {
        return taskObjKey;
    }

    public int getResult() {
        return result;
    }

    public String getError() {
        return error;
    }

    public boolean isRun() {
        return isRun;
    }

    /**
     * Carries a stage's final result code (Result.PASS or NoPASS) and its error text.
     */
    public interface DetectionCallBack {
        void complete(int result, String error);
    }

}
