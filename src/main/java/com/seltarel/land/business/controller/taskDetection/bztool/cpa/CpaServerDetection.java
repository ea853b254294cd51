/*
 * Runs a task's server checks asynchronously. startDetection resets five done flags and starts
 * five requests, each tagged with an idCard built from the task's object key plus a numbered
 * suffix. receiveMsg routes each reply to a handler by that key and the message type. Every
 * handler records any error, sets its own flag and calls isCompleteHandle. Once all five flags are
 * set, that method reports PASS or NoPASS with the error text to the callback. Handlers that write
 * error directly do so only while it is empty, so the first such text is the one kept.
 */
package com.seltarel.land.business.controller.taskDetection.bztool.cpa;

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

/**
 * 描述：cpa任务，走服务器的检测
 */
public class CpaServerDetection extends ServerDetectionBase {
    /**
     * Set to the task's object key in the constructor and used as the prefix of every request key,
     * so replies belonging to another task do not match.
     */
    protected String idCard =  "";
    /**
     * One flag per request; each is set by that request's success or failure handler, or by the
     * skip path in startServerDetection, and all five are read together in isCompleteHandle.
     */
    protected volatile boolean isHistoryState = false;
    protected volatile boolean isCanPlayState = false;
    protected volatile boolean isUserProgressAudit = false;
    protected volatile boolean isUserProgressAppprogram = false;
    protected volatile boolean isListCanPlayState = false;
    protected TaskCanExecuteTool tool = (TaskCanExecuteTool) Factoray.getInstance().getTool("TaskCanExecuteTool");
    protected MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
    public CpaServerDetection(TaskBase taskBase, TaskDetectionBase.DetectionCallBack detectionCallBack) {
        super(taskBase, detectionCallBack);
        this.idCard = taskBase.getObjKey();
    }

    /**
     * Tries the handlers in turn until one claims the message. Each handler matches a different
     * pair of key suffix and type, so at most one handles a given message; the method returns
     * false when none match.
     */
    @Override
    public boolean receiveMsg(String idCard, String type, Object data) {
        boolean isHandle = serverSucMsgHandle(idCard, type, data);
        if(!isHandle){
            isHandle = serverFailMsgHandle(idCard, type, data);
        }
        if(!isHandle){
            isHandle = serverV2SucMsgHandle(idCard, type, data);
        }
        if(!isHandle){
            isHandle = serverV2FailMsgHandle(idCard, type, data);
        }
        if(!isHandle){
            isHandle = appSucHandle(idCard, type, data);
        }
        if(!isHandle){
            isHandle = appFailHandle(idCard, type, data);
        }
        if(!isHandle){
            isHandle = downloadUserSucMsgHandle(idCard, type, data);
        }
        if(!isHandle){
            isHandle = downloadUserErrorMsgHandle(idCard, type, data);
        }
        if(!isHandle){
            isHandle = downloadAuditUserSucMsgHandle(idCard, type, data);
        }
        if(!isHandle){
            isHandle = downloadAuditUserErrorMsgHandle(idCard, type, data);
        }
        return isHandle;
    }

    /**
     * Reads the model registered under the object key plus "_TaskStateVerifyInfo". Any code other
     * than "1" is a failure: a non-empty error key goes to noPlayHandle, otherwise the message
     * becomes error if none is set yet. The flag is set on both outcomes, so a rejection still
     * lets detection complete.
     */
    protected boolean serverSucMsgHandle(String idCard, String type, Object data) {
        if (idCard.equals(this.idCard + "_ServerDetectionBase_0") &&
                type.equals("DataSynchronizerDowload")) {
            TaskStateVerifyInfo taskInfo = (TaskStateVerifyInfo) Factoray.getInstance().getModel(taskBase.getObjKey() + "_TaskStateVerifyInfo");
            if (!taskInfo.getCode().equals("1")) {
                if (!SystemTool.isEmpty(taskInfo.getErrorKey())) {
                    noPlayHandle(taskInfo.getErrorKey());
                } else {
                    String msg = taskInfo.getMsg();
                    if (SystemTool.isEmpty(error)) {
                        error = msg;
                    }
                }
            }
            isCanPlayState = true;
            isCompleteHandle();
            return true; // 表示已处理此消息
        } else {
            return false;
        }
    }

    /**
     * A failed request records a generic network error only when no error is set, then still marks
     * its flag so completion is not blocked.
     */
    protected boolean serverFailMsgHandle(String idCard, String type, Object data) {
        if (idCard.equals(this.idCard + "_ServerDetectionBase_0") &&
                type.equals("DataSynchronizerDowloadFail")) {
            if (SystemTool.isEmpty(error)) {
                this.error = "网络异常";
            }
            isCanPlayState = true;
            isCompleteHandle(); // 设置标志并检查完成状态
            return true; // 表示已处理此消息
        } else {
            return false; // 表示未处理此消息
        }
    }

    /**
     * Same handling as the _0 reply, but for the list-state request and its
     * "_TaskListStateVerifyInfo" model.
     */
    protected boolean serverV2SucMsgHandle(String idCard, String type, Object data) {
        if (idCard.equals(this.idCard + "_ServerDetectionBase_8") &&
                type.equals("DataSynchronizerDowload")) {
            TaskListStateVerifyInfo taskInfo = (TaskListStateVerifyInfo) Factoray.getInstance().getModel(taskBase.getObjKey() + "_TaskListStateVerifyInfo");
            if (!taskInfo.getCode().equals("1")) {
                if (!SystemTool.isEmpty(taskInfo.getErrorKey())) {
                    noPlayHandle(taskInfo.getErrorKey());
                } else {
                    String msg = taskInfo.getMsg();
                    if (SystemTool.isEmpty(error)) {
                        error = msg;
                    }
                }
            }
            isListCanPlayState = true;
            isCompleteHandle();
            return true; // 表示已处理此消息
        } else {
            return false;
        }
    }

    protected boolean serverV2FailMsgHandle(String idCard, String type, Object data) {
        if (idCard.equals(this.idCard + "_ServerDetectionBase_8") &&
                type.equals("DataSynchronizerDowloadFail")) {
            if (SystemTool.isEmpty(error)) {
                this.error = "网络异常";
            }
            isListCanPlayState = true;
            isCompleteHandle(); // 设置标志并检查完成状态
            return true; // 表示已处理此消息
        } else {
            return false; // 表示未处理此消息
        }
    }

    /**
     * Flags and error are reset before anything is sent because startServerDetection may mark the
     * history flag at once; resetting afterwards would erase that and leave completion waiting
     * forever.
     */
    @Override
    public void startDetection() {
        error = "";
        isHistoryState = false;
        isCanPlayState = false;
        isUserProgressAudit = false;
        isUserProgressAppprogram = false;
        isListCanPlayState = false;

        sendServerMsg(taskBase);
        sendServerV2Msg(taskBase);
        startServerDetection(taskBase);
        sendUserAppProgress();
        sendUserAuditProgress();
    }

    /**
     * A success reply for the appprogram progress request only marks its flag and leaves error
     * unchanged; a body that is not a Map throws ClassCastException, which is caught, and the flag
     * is still set.
     */
    protected boolean downloadUserSucMsgHandle(String key, String type, Object body){
        if (key.equals(this.idCard + "_ServerDetectionBase_6") &&
                type.equals("DataSynchronizerDowload")) {
            try {
                Map param = (Map) body;
                Object errCodeObj = param.get("errCode");
                if (!Objects.equals(errCodeObj, "10000")) {

                }
            } catch (Exception ignored) {}
            isUserProgressAppprogram = true;
            isCompleteHandle();
            return true; // 表示已处理此消息
        } else {
            return false;
        }
    }

    /**
     * Network failure of the appprogram progress request; as with the other failures, it sets
     * error only if empty and still completes its flag.
     */
    protected boolean downloadUserErrorMsgHandle(String key, String type, Object data){
        if (key.equals(this.idCard + "_ServerDetectionBase_6") &&
                type.equals("DataSynchronizerDowloadFail")) {
            if (SystemTool.isEmpty(error)) {
                error = "网络异常";
            }
            isUserProgressAppprogram = true;
            isCompleteHandle(); // 设置标志并检查完成状态
            return true; // 表示已处理此消息
        } else {
            return false; // 表示未处理此消息
        }
    }

    /**
     * Same as the _6 success handler, but for the audit progress request and its flag.
     */
    protected boolean downloadAuditUserSucMsgHandle(String key, String type, Object body){
        if (key.equals(this.idCard + "_ServerDetectionBase_7") &&
                type.equals("DataSynchronizerDowload")) {
            try {
                Map param = (Map) body;
                Object errCodeObj = param.get("errCode");
                if (!Objects.equals(errCodeObj, "10000")) {

                }
            } catch (Exception ignored) {}
            isUserProgressAudit = true;
            isCompleteHandle();
            return true; // 表示已处理此消息
        } else {
            return false;
        }
    }

    /**
     * Network failure of the audit progress request; it sets error only if empty and marks the
     * audit flag.
     */
    protected boolean downloadAuditUserErrorMsgHandle(String key, String type, Object data){
        if (key.equals(this.idCard + "_ServerDetectionBase_7") &&
                type.equals("DataSynchronizerDowloadFail")) {
            if (SystemTool.isEmpty(error)) {
                error = "网络异常";
            }
            isUserProgressAudit = true;
            isCompleteHandle(); // 设置标志并检查完成状态
            return true; // 表示已处理此消息
        } else {
            return false; // 表示未处理此消息
        }
    }

    /**
     * Any errCode other than the string "10000", including a missing one (Objects.equals treats
     * null as unequal), passes "HistoryInstallApp" to noPlayHandle. A null or non-Map body throws
     * inside the try, so noPlayHandle is skipped but the flag is still set.
     */
    protected boolean appSucHandle(String idCard, String type, Object data) {
        if (idCard.equals(this.idCard + "_ServerDetectionBase_1") &&
                type.equals("DataSynchronizerUpload")) {
            try {
                Map param = (Map) data;
                Object errCodeObj = param.get("errCode");
                if (!Objects.equals(errCodeObj, "10000")) {
                    noPlayHandle("HistoryInstallApp");
                }
            } catch (Exception ignored) {}
            isHistoryState = true;
            isCompleteHandle();
            return true; // 表示已处理此消息
        } else {
            return false;
        }
    }

    /**
     * Failure of the install-history upload records a generic network error if none is set and
     * marks the history flag.
     */
    protected boolean appFailHandle(String idCard, String type, Object data) {
        if (idCard.equals(this.idCard + "_ServerDetectionBase_1") &&
                type.equals("DataSynchronizerUploadFail")) {
            if (SystemTool.isEmpty(error)) {
                this.error = "网络异常";
            }
            isHistoryState = true;
            isCompleteHandle(); // 设置标志并检查完成状态
            return true; // 表示已处理此消息
        } else {
            return false; // 表示未处理此消息
        }
    }

    /**
     * Builds the task state verify request; phaseObjKey is sent as "" when the task has no phase
     * key. The reply comes back under the _0 key.
     */
    protected void sendServerMsg(TaskBase taskBase) {
        tool.isTaskNowCanPlay(taskBase);
        ControlMsgParam senRecode = new ControlMsgParam();
        Map sendMap = new HashMap();
        senRecode.setParam(sendMap);
        sendMap.put("idCard", this.idCard + "_ServerDetectionBase_0");
        sendMap.put("objectTypeKey", taskBase.getObjTypeKey());
        sendMap.put("mediaKey",mediaInfoManage.getMediaKey());
        sendMap.put("mediaProductID",mediaInfoManage.getAppKey());
        sendMap.put("vendorKey",taskBase.getVendorKey());
        sendMap.put("taskKey",taskBase.getTaskKey());
        sendMap.put("taskObjKey",taskBase.getObjKey());
        sendMap.put("phaseObjKey",!SystemTool.isEmpty(taskBase.getCpaCanPlayPhaseObjKey())?taskBase.getCpaCanPlayPhaseObjKey():"");
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiTaskStateVerifyDataSync", "", senRecode);
    }

    /**
     * Sends the same fields as sendServerMsg, but to the list-state endpoint under the _8 key.
     */
    protected void sendServerV2Msg(TaskBase taskBase) {
        tool.isTaskNowCanPlay(taskBase);
        ControlMsgParam senRecode = new ControlMsgParam();
        Map sendMap = new HashMap();
        senRecode.setParam(sendMap);
        sendMap.put("idCard", this.idCard + "_ServerDetectionBase_8");
        sendMap.put("objectTypeKey", taskBase.getObjTypeKey());
        sendMap.put("mediaKey",mediaInfoManage.getMediaKey());
        sendMap.put("mediaProductID",mediaInfoManage.getAppKey());
        sendMap.put("vendorKey",taskBase.getVendorKey());
        sendMap.put("taskKey",taskBase.getTaskKey());
        sendMap.put("taskObjKey",taskBase.getObjKey());
        sendMap.put("phaseObjKey",!SystemTool.isEmpty(taskBase.getCpaCanPlayPhaseObjKey())?taskBase.getCpaCanPlayPhaseObjKey():"");
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiListTaskStateVerifyDataSync", "", senRecode);
    }

    /**
     * The install-history query is sent only when the package name is non-empty, billing type is
     * "0" and IshistoryInstallCanDo is "2". For example, billing type "1" skips the query and
     * marks the history flag immediately.
     */
    protected void startServerDetection(TaskBase taskBase) {
        if (SystemTool.isEmpty(taskBase.getAppPackageName()) ||
                !taskBase.getBillingType().equals("0") ||
                !taskBase.getIshistoryInstallCanDo().equals("2")) {
            isHistoryState = true;
            isCompleteHandle();
            return;
        }
        ControlMsgParam senRecode = new ControlMsgParam();
        Map sendMap = new HashMap();
        sendMap.put("idCard", this.idCard + "_ServerDetectionBase_1");
        sendMap.put("packageName", taskBase.getAppPackageName());
        senRecode.setParam(sendMap);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiQueryDeviceIsSoftwareSync", "", senRecode);
    }

    /**
     * Synchronized so the flags are read together under the instance lock. The result is PASS only
     * when error is empty, and the error text is passed to the callback either way.
     */
    protected synchronized void isCompleteHandle() {
        if (isHistoryState && isCanPlayState && isUserProgressAudit && isUserProgressAppprogram && isListCanPlayState) {
            detectionCallBack.complete(SystemTool.isEmpty(error) ? TaskDetectionBase.Result.PASS : TaskDetectionBase.Result.NoPASS, error);
        }
    }

    /**
     * Requests user progress for the "appprogram" type using only the media fields; the reply is
     * matched by the _6 key.
     */
    private void sendUserAppProgress() {
        ControlMsgParam paramInfo = new ControlMsgParam();
        Map paramInfoMap = new HashMap();
        paramInfoMap.put("idCard", this.idCard + "_ServerDetectionBase_6");
        paramInfoMap.put("objectTypeKey", "appprogram");
        paramInfoMap.put("mediaKey",mediaInfoManage.getMediaKey());
        paramInfoMap.put("mediaProductID",mediaInfoManage.getAppKey());
        paramInfo.setParam(paramInfoMap);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiApprogramUserProgressTaskDataSync", "", paramInfo);
    }

    /**
     * Requests user progress for the "audit" type; the reply is matched by the _7 key.
     */
    private void sendUserAuditProgress() {
        ControlMsgParam paramInfo = new ControlMsgParam();
        Map paramInfoMap = new HashMap();
        paramInfoMap.put("idCard", this.idCard + "_ServerDetectionBase_7");
        paramInfoMap.put("objectTypeKey", "audit");
        paramInfoMap.put("mediaKey",mediaInfoManage.getMediaKey());
        paramInfoMap.put("mediaProductID",mediaInfoManage.getAppKey());
        paramInfo.setParam(paramInfoMap);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiUserProgressTaskDataSync", "", paramInfo);
    }
}
