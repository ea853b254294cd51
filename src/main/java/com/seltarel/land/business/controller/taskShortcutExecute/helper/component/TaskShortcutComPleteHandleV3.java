/*
 * Handles the finish step of a shortcut-executed task. A TaskShortcutCompleteMsgV3 request is
 * checked against the user's current progress entry and then run through the latter inspection; if
 * accepted, it is sent out as a completion sync upload whose reply comes back addressed to
 * completeIdCard. On a reply with errCode "10000", the install record and progress list are
 * cleared, and the task stage with an order entry is written into that type's replay data. Results
 * go back to the requester as TaskShortcutCompleteResultMsgV3. taskBase, idCard and
 * taskCompleteType are set by the request and read by the later reply handlers, and every step
 * branches on the task's object type key between the appprogram, game and audit models.
 */
package com.seltarel.land.business.controller.taskShortcutExecute.helper.component;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.TaskUploadInstallRecord;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramOrderInfo;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramRePlayManage;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditOrderInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditRePlayManage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameOrderInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameRePlayManage;
import com.seltarel.land.business.model.game.rePlayManage.GameTaskStage;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTask;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.AppprogramTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.AuditTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.GameTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.TaskActionUploadTool;
import com.seltarel.land.business.tool.inspectTool.latter.LatterInspectTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.AppRunDetectionTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import com.seltarel.land.business.tool.inspectTool.latter.LatterResult;

/**
 * 任务快捷执行的任务完成处理
 */
public class TaskShortcutComPleteHandleV3 extends ComponentBase {

    /**
     * Task being completed, replaced by each TaskShortcutCompleteMsgV3 request. It is read again
     * when the asynchronous sync reply arrives, so a second request before that reply changes
     * which task the reply handler clears and records.
     */
    protected TaskBase taskBase;

    /**
     * Address placed in the sync upload parameters; the success and failure reply handlers only
     * accept messages carrying this id card.
     */
    protected String completeIdCard = "completeIdCardTaskShortcutComPleteHandleV3";

    protected MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

    /**
     * Taken from the request's "taskCompleteType" entry and forwarded unchanged in the upload
     * parameters. It is null if the request map lacks that key.
     */
    protected String taskCompleteType = "";

    /**
     * Id card of the latest request. Every result message is sent to it, and it stays "" until the
     * first request arrives.
     */
    protected String idCard = "";

    /**
     * Offers the message to the request handler, then the sync-success handler, then the
     * sync-failure handler, stopping at the first that claims it. Returns false only when none of
     * the three matches.
     */
    @Override
    public boolean receiveMsg(String idCard, String msgName, Object arg) {
        boolean ret = taskShortcutCompleteMsgHandle(idCard, msgName, arg);

        if (!ret) {
            ret = completeSyncSucMsgHandle(idCard, msgName, arg);
        }

        if (!ret) {
            ret = completeSyncFailMsgHandle(idCard, msgName, arg);
        }

        return ret;
    }

    /**
     * 任务完成数据同步的成功消息处理
     */
    protected boolean completeSyncSucMsgHandle(String idCard, String msgName, Object arg) {
        boolean ret = false;

        // Both conditions must hold: the reply is addressed to completeIdCard (set by
        // sendCompleteTaskMsg) and is an upload result, so other components' upload replies are
        // ignored here.
        if (idCard.equals(this.completeIdCard)
                && msgName.equals("DataSynchronizerUpload")) {
            ret = true;

            try {
                HashMap<String, Object> param = (HashMap<String, Object>) arg;

                // "10000" is the only code that finishes the task locally. Any other code is
                // passed to the requester as a failure carrying the server's errMsg and errCode.
                if (Objects.equals(param.get("errCode"), "10000")) {
                    comleteSync();
                } else {
                    sendExecuteMsg(false, (String) param.get("errMsg"), "", (String) param.get("errCode"));
                }
            } catch (Exception e) {
                // Reached when the argument is not a map or errMsg/errCode are not strings. Only
                // an error tip is shown, and the requester receives no result message in this
                // case.
                showErrTips("CPA步骤列表处理类", "CPA步骤列表处理类 - 任务完成数据同步成功消息处理 - 消息参数错误");
            }
        }

        return ret;
    }

    /**
     * 任务完成数据同步的失败消息处理
     */
    protected boolean completeSyncFailMsgHandle(String idCard, String msgName, Object arg) {
        boolean ret = false;

        if (idCard.equals(this.completeIdCard)
                && msgName.equals("DataSynchronizerUploadFail")) {
            ret = true;
            // A failed upload is reported with the fixed text "网络异常" and an empty server error
            // code.
            sendExecuteMsg(false, "网络异常", "");
        }

        return ret;
    }

    /**
     * Returns true for every TaskShortcutCompleteMsgV3, whatever its outcome and even on
     * exception, so that message never reaches the sync handlers; any other name returns false.
     */
    protected boolean taskShortcutCompleteMsgHandle(String idCard, String msgName, Object arg) {
        boolean ret = true;

        if (msgName.equals("TaskShortcutCompleteMsgV3")) {
            try {
                HashMap<String, Object> param = (HashMap<String, Object>) arg;

                this.taskCompleteType = (String) param.get("taskCompleteType");
                // The requester's id card is stored before any result is sent, because
                // sendExecuteMsg addresses its reply through this field.
                this.idCard = idCard;
                TaskBase taskBase = (TaskBase) param.get("taskObj");
                this.taskBase = taskBase;

                // A missing taskObj is answered with "任务不存在" at once; no inspection or upload
                // happens.
                if (taskBase == null) {
                    sendExecuteMsg(false, "任务不存在", "");
                    ret = true;
                } else {
                    // Completion is only attempted when the task is the user's current progress
                    // entry; otherwise the reply is "任务未开始".
                    if (isNowTaskPlaying()) {
                        completeTaskMsgHelper();
                    } else {
                        sendExecuteMsg(false, "任务未开始", "");
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the request, inspecting or building the upload ends
                // here with a generic failure. Examples are a failed cast or a time string that
                // Long.parseLong rejects.
                sendExecuteMsg(false, "完成执行任务出错", "");
            }
        } else {
            ret = false;
        }

        return ret;
    }

    /**
     * Runs only after a successful sync reply. It removes the install record keyed by the task
     * objKey, empties the progress list and then records the replay entry. After the clear,
     * isNowTaskPlaying returns false, so a repeated request for the same task is answered "任务未开始".
     */
    protected void comleteSync() {
        TaskUploadInstallRecord taskUploadInstallRecord = (TaskUploadInstallRecord) Factoray.getInstance().getModel("TaskUploadInstallRecord");
        taskUploadInstallRecord.deleteTask(taskBase.getObjKey());

        clearUserPlayingTaskList();
        addRePlayList();
    }

    protected void clearUserPlayingTaskList() {
        // Any type key other than "appprogram" or "game" clears the audit progress list.
        if (this.taskBase.getObjTypeKey().equals("appprogram")) {
            UserProgressAppprogramTaskManage userProgressAppprogramTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            userProgressAppprogramTaskManage.clearList();
        } else if (this.taskBase.getObjTypeKey().equals("game")) {
            UserProgressGameTaskManage userProgressGameTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");
            userProgressGameTaskManage.clearList();
        } else {
            UserProgressAuditTaskManage progressTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
            progressTaskManage.clearList();
        }


    }

    /**
     * Loads the stage model stored under the task objKey plus a type suffix (objKey "T1" of type
     * game gives "T1_GameTaskStageManage"). It stamps the stage with the task keys and current
     * media info and fills its order entry, which also sends the success result. It then adds the
     * stage to that type's replay list.
     */
    protected void addRePlayList() {
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

        if (this.taskBase.getObjTypeKey().equals("appprogram")) {
            String objKey = this.taskBase.getObjKey() + "_AppprogramTaskStageManage";
            AppprogramTaskStage taskStage = (AppprogramTaskStage) Factoray.getInstance().getModel(objKey);

            taskStage.setVendorKey(this.taskBase.getVendorKey());
            taskStage.setObjectTypeKey(this.taskBase.getObjTypeKey());
            taskStage.setTaskKey(this.taskBase.getTaskKey());

            // Appprogram and game stages take the product id from getMediaAppId, while the audit
            // branch below uses getAppKey.
            taskStage.setMediaKey(mediaInfoManage.getMediaKey());
            taskStage.setMediaProductId(mediaInfoManage.getMediaAppId());
            taskStage.setMediaUserId(mediaInfoManage.getUserID());
            taskStage.setDeviceId(mediaInfoManage.getDeviceID());

            appCreatOrderInfoObj(taskStage.getOrderObjectList());

            AppprogramRePlayManage playManage = (AppprogramRePlayManage) Factoray.getInstance().getModel("AppprogramMyReplayData");

            // The stage is updated before this check in any case; the check only stops the same
            // objKey from being added to the replay list twice when a task is completed again.
            if (!playManage.isInTaskStageList(objKey)) {
                playManage.addList(taskStage);
            }
        } else if (this.taskBase.getObjTypeKey().equals("game")) {
            String objKey = this.taskBase.getObjKey() + "_GameTaskStageManage";
            GameTaskStage taskStage = (GameTaskStage) Factoray.getInstance().getModel(objKey);

            taskStage.setVendorKey(this.taskBase.getVendorKey());
            taskStage.setObjectTypeKey(this.taskBase.getObjTypeKey());
            taskStage.setTaskKey(this.taskBase.getTaskKey());

            taskStage.setMediaKey(mediaInfoManage.getMediaKey());
            taskStage.setMediaProductId(mediaInfoManage.getMediaAppId());
            taskStage.setMediaUserId(mediaInfoManage.getUserID());
            taskStage.setDeviceId(mediaInfoManage.getDeviceID());

            creatOrderInfoObj(taskStage.getOrderObjectList());

            GameRePlayManage userRePlayManage = (GameRePlayManage) Factoray.getInstance().getModel("GameMyReplayData");

            if (!userRePlayManage.isInTaskStageList(objKey)) {
                userRePlayManage.addList(taskStage);
            }

        } else {
            // Every type key other than "appprogram" and "game" is stored as an audit stage.
            String objKey = this.taskBase.getObjKey() + "_TaskStageManage";
            AuditTaskStage taskStage = (AuditTaskStage) Factoray.getInstance().getModel(objKey);

            taskStage.setVendorKey(this.taskBase.getVendorKey());
            taskStage.setObjectTypeKey(this.taskBase.getObjTypeKey());
            taskStage.setTaskKey(this.taskBase.getTaskKey());

            taskStage.setMediaKey(mediaInfoManage.getMediaKey());
            taskStage.setMediaProductId(mediaInfoManage.getAppKey());
            taskStage.setMediaUserId(mediaInfoManage.getUserID());
            taskStage.setDeviceId(mediaInfoManage.getDeviceID());

            // Only the audit branch sets the stage's objKey explicitly, to the same suffixed key
            // used for the lookup and the duplicate check.
            taskStage.setObjKey(objKey);

            auditCreatOrderInfoObj(taskStage.getOrderObjectList());

            AuditRePlayManage userRePlayManage = (AuditRePlayManage) Factoray.getInstance().getModel("MyReplayData");

            if (!userRePlayManage.isInTaskStageList(objKey)) {
                userRePlayManage.addList(taskStage);
            }
        }
    }

    /**
     * Reuses the order entry whose stage key equals the task's CPA can-play phase key, or appends
     * a new one. It then overwrites it from the "AuditOrderInfo" model and reports success with
     * that model's objKey as the order key.
     */
    protected void auditCreatOrderInfoObj(ArrayList<AuditOrderInfo> orderObjectList) {
        AuditOrderInfo orderInfo = null;

        // The loop does not break, so when several entries share the phase key the last one is
        // reused. An empty list falls through to a new entry.
        for (int i = 0; i < orderObjectList.size(); i++) {
            AuditOrderInfo item = orderObjectList.get(i);

            if (item.getStageObjectKey().equals(taskBase.getCpaCanPlayPhaseObjKey())) {
                orderInfo = item;
            }
        }

        if (orderInfo == null) {
            orderInfo = new AuditOrderInfo();
            orderObjectList.add(orderInfo);
        }

        // The stage key is also overwritten from this model, so a reused entry's key can change
        // after the copy.
        AuditOrderInfo orderInfoTemp = (AuditOrderInfo) Factoray.getInstance().getModel("AuditOrderInfo");

        orderInfo.setVendorKey(orderInfoTemp.getVendorKey());
        orderInfo.setObjectTypeKey(orderInfoTemp.getObjectTypeKey());
        orderInfo.setTaskKey(orderInfoTemp.getTaskKey());
        orderInfo.setStageObjectKey(orderInfoTemp.getStageObjectKey());
        orderInfo.setTaskName(orderInfoTemp.getTaskName());
        orderInfo.setStageName(orderInfoTemp.getStageName());
        orderInfo.setOrderStartTime(orderInfoTemp.getOrderStartTime());
        orderInfo.setOrderEndTime(orderInfoTemp.getOrderEndTime());
        orderInfo.setAuditTime(orderInfoTemp.getAuditTime());
        orderInfo.setOrderStatus(orderInfoTemp.getOrderStatus());

        orderInfo.setMediaKey(orderInfoTemp.getMediaKey());
        orderInfo.setMediaProductID(orderInfoTemp.getMediaProductID());
        orderInfo.setMediaUserID(orderInfoTemp.getMediaUserID());
        orderInfo.setDeviceID(orderInfoTemp.getDeviceID());
        orderInfo.setMediaAdditionalInfo(orderInfoTemp.getMediaAdditionalInfo());

        // Audit orders copy step results, failure description and retry data, where the appprogram
        // and game versions copy award and vendor user fields instead.
        orderInfo.setStepResultObjList(orderInfoTemp.getStepResultObjList());
        orderInfo.setFailedDesc(orderInfoTemp.getFailedDesc());
        orderInfo.setFailedRetry(orderInfoTemp.getFailedRetry());

        orderInfo.setObjKey(orderInfoTemp.getObjKey());

        // Success is only ever reported from the three order-entry methods. addRePlayList calls
        // exactly one of them, so each completion sends one success result, before its stage is
        // added to the replay list.
        sendExecuteMsg(true, "", orderInfoTemp.getObjKey());
    }

    /**
     * Same matching and copy as the audit version, using the "AppprogramOrderInfo" model. Matching
     * is by the CPA can-play phase key, the last match wins, and a new entry is appended when none
     * matches.
     */
    protected void appCreatOrderInfoObj(ArrayList<AppprogramOrderInfo> orderObjectList) {
        AppprogramOrderInfo orderInfo = null;

        for (int i = 0; i < orderObjectList.size(); i++) {
            AppprogramOrderInfo item = orderObjectList.get(i);

            if (item.getStageObjectKey().equals(taskBase.getCpaCanPlayPhaseObjKey())) {
                orderInfo = item;
            }
        }

        if (orderInfo == null) {
            orderInfo = new AppprogramOrderInfo();
            orderObjectList.add(orderInfo);
        }

        AppprogramOrderInfo orderInfoTemp = (AppprogramOrderInfo) Factoray.getInstance().getModel("AppprogramOrderInfo");

        orderInfo.setVendorKey(orderInfoTemp.getVendorKey());
        orderInfo.setObjectTypeKey(orderInfoTemp.getObjectTypeKey());
        orderInfo.setTaskKey(orderInfoTemp.getTaskKey());
        orderInfo.setStageObjectKey(orderInfoTemp.getStageObjectKey());
        orderInfo.setTaskName(orderInfoTemp.getTaskName());
        orderInfo.setStageName(orderInfoTemp.getStageName());
        orderInfo.setOrderStartTime(orderInfoTemp.getOrderStartTime());
        orderInfo.setOrderEndTime(orderInfoTemp.getOrderEndTime());
        orderInfo.setAuditTime(orderInfoTemp.getAuditTime());
        orderInfo.setOrderStatus(orderInfoTemp.getOrderStatus());

        orderInfo.setMediaKey(orderInfoTemp.getMediaKey());
        orderInfo.setMediaProductID(orderInfoTemp.getMediaProductID());
        orderInfo.setMediaUserID(orderInfoTemp.getMediaUserID());
        orderInfo.setDeviceID(orderInfoTemp.getDeviceID());
        orderInfo.setMediaAdditionalInfo(orderInfoTemp.getMediaAdditionalInfo());

        // Award fields (newAward, stairTypeKey) and the vendor user id are copied for appprogram
        // orders, unlike audit orders.
        orderInfo.setNewAward(orderInfoTemp.isNewAward());
        orderInfo.setStairTypeKey(orderInfoTemp.getStairTypeKey());

        orderInfo.setVendorUserID(orderInfoTemp.getVendorUserID());
        orderInfo.setObjKey(orderInfoTemp.getObjKey());

        sendExecuteMsg(true, "", orderInfoTemp.getObjKey());
    }

    /**
     * Same matching and copy as the other order-entry methods, using the "GameOrderInfo" model and
     * the same award and vendor user fields as the appprogram version.
     */
    protected void creatOrderInfoObj(ArrayList<GameOrderInfo> orderObjectList) {
        GameOrderInfo orderInfo = null;

        for (int i = 0; i < orderObjectList.size(); i++) {
            GameOrderInfo item = orderObjectList.get(i);

            if (item.getStageObjectKey().equals(taskBase.getCpaCanPlayPhaseObjKey())) {
                orderInfo = item;
            }
        }

        if (orderInfo == null) {
            orderInfo = new GameOrderInfo();
            orderObjectList.add(orderInfo);
        }

        GameOrderInfo orderInfoTemp = (GameOrderInfo) Factoray.getInstance().getModel("GameOrderInfo");

        orderInfo.setVendorKey(orderInfoTemp.getVendorKey());
        orderInfo.setObjectTypeKey(orderInfoTemp.getObjectTypeKey());
        orderInfo.setTaskKey(orderInfoTemp.getTaskKey());
        orderInfo.setStageObjectKey(orderInfoTemp.getStageObjectKey());
        orderInfo.setTaskName(orderInfoTemp.getTaskName());
        orderInfo.setStageName(orderInfoTemp.getStageName());
        orderInfo.setOrderStartTime(orderInfoTemp.getOrderStartTime());
        orderInfo.setOrderEndTime(orderInfoTemp.getOrderEndTime());
        orderInfo.setAuditTime(orderInfoTemp.getAuditTime());
        orderInfo.setOrderStatus(orderInfoTemp.getOrderStatus());

        orderInfo.setMediaKey(orderInfoTemp.getMediaKey());
        orderInfo.setMediaProductID(orderInfoTemp.getMediaProductID());
        orderInfo.setMediaUserID(orderInfoTemp.getMediaUserID());
        orderInfo.setDeviceID(orderInfoTemp.getDeviceID());
        orderInfo.setMediaAdditionalInfo(orderInfoTemp.getMediaAdditionalInfo());

        orderInfo.setNewAward(orderInfoTemp.isNewAward());
        orderInfo.setStairTypeKey(orderInfoTemp.getStairTypeKey());

        orderInfo.setVendorUserID(orderInfoTemp.getVendorUserID());
        orderInfo.setObjKey(orderInfoTemp.getObjKey());

        sendExecuteMsg(true, "", orderInfoTemp.getObjKey());
    }

    protected void completeTaskMsgHelper() {
        // The result code comes from getLatterInspectResult, which reads the first progress entry;
        // isNowTaskPlaying has already confirmed that entry exists.
        int latterTest = getLatterInspectResult();

        // NoResult, Pass and appInstallSourceNoPass all proceed to the upload. A code outside the
        // four checked here sends nothing, leaving the requester without a result.
        if (latterTest == LatterResult.ResultCode.NoResult || latterTest == LatterResult.ResultCode.Pass) {
            sendCompleteTaskMsg();
        } else if (latterTest == LatterResult.ResultCode.appDetectionNoPass) {
            sendExecuteMsg(false, "App未安装", "");
        } else if (latterTest == LatterResult.ResultCode.appInstallSourceNoPass) {
            sendCompleteTaskMsg();
        } else if (latterTest == LatterResult.ResultCode.timeNoPass) {
            long tiYanTime = getAppTiYanTime();
            // Remaining seconds are the required time minus the measured time: a need of 90 and a
            // measured 45 give "还剩45秒".
            sendExecuteMsg(false, "体验时长未达到！还剩" + (getAppNeedTiYanTime() - tiYanTime) + "秒！", "");
        }
    }

    /**
     * The INSTALL_COMPLETE action is uploaded first, before the sync request and regardless of its
     * outcome. The sync request then carries the task, media and progress keys and waits for an
     * asynchronous reply.
     */
    protected void sendCompleteTaskMsg() {
        sendActionUpload(TaskActionUploadTool.Type.INSTALL_COMPLETE);

        MediaInfoManage mediaInfo = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

        ControlMsgParam controlMsgParam = new ControlMsgParam();

        HashMap<String, Object> param2Other = new HashMap<>();
        controlMsgParam.setParam(param2Other);

        // Setting the reply address to completeIdCard is what routes the upload's reply back to
        // completeSyncSucMsgHandle or completeSyncFailMsgHandle.
        param2Other.put("idCard", this.completeIdCard);

        param2Other.put("objectTypeKey", this.taskBase.getObjTypeKey());

        param2Other.put("mediaKey", mediaInfo.getMediaKey());
        // Unlike addRePlayList, the product id here comes from getAppKey for every task type.
        param2Other.put("mediaProductID", mediaInfo.getAppKey());

        param2Other.put("taskKey", this.taskBase.getTaskKey());
        param2Other.put("vendorKey", this.taskBase.getVendorKey());

        param2Other.put("mediaAdditionalInfo", mediaInfo.getMediaCustomExtensionInfo());

        param2Other.put("taskObjKey", this.taskBase.getObjKey());
        // The step result list is always empty here, and isNoUpload is "1" in every branch.
        param2Other.put("stepResultList", new ArrayList<String>());
        param2Other.put("taskCompleteType", this.taskCompleteType);

        // Appprogram and game each get their own endpoint and the stairTypeKey of the first award
        // type, from their own progress list. Any other type reads the audit progress list and
        // uses the step-result sync endpoint.
        if (this.taskBase.getObjTypeKey().equals("appprogram")) {
            UserProgressAppprogramTaskManage userProgressAppprogramTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");

            // The stage key comes from the first progress entry, the same entry isNowTaskPlaying
            // matched. The cast below requires the task object to be an AppprogramTaskInfo with at
            // least one award type.
            param2Other.put("taskStageObjectKey", userProgressAppprogramTaskManage.getProgressTaskList().get(0).getApplyTaskStageObjectKey());
            param2Other.put("stairTypeKey", ((AppprogramTaskInfo) taskBase).getAwardTypeObjList().get(0).getStairTypeKey());
            param2Other.put("isNoUpload", "1");

            // Each type goes to a different upload action under "HttpApiStartUpload"; the reply
            // names checked in the sync handlers are the same for all three.
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiAppprogramCompleteTaskDataSync", "", controlMsgParam);
        } else if (this.taskBase.getObjTypeKey().equals("game")) {
            UserProgressGameTaskManage userProgressGameTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");

            param2Other.put("taskStageObjectKey", userProgressGameTaskManage.getProgressTaskList().get(0).getApplyTaskStageObjectKey());
            param2Other.put("stairTypeKey", ((GameTaskInfo) taskBase).getAwardTypeObjList().get(0).getStairTypeKey());
            param2Other.put("isNoUpload", "1");

            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiGameCompleteTaskDataSync", "", controlMsgParam);
        } else {
            UserProgressAuditTaskManage progressTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");

            param2Other.put("taskStageObjectKey", progressTaskManage.getProgressTaskList().get(0).getApplyTaskStageObjectKey());
            param2Other.put("isNoUpload", "1");

            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiUploadTaskStepResultDataSync", "", controlMsgParam);
        }
    }

    /**
     * Measures how long the task's app package has run, in whole seconds. The window runs from the
     * apply time minus the phase's required time, scaled to milliseconds, up to
     * SystemTool.currentTimeMillis().
     */
    protected long getAppTiYanTime() {
        long enterTime = 0;
        long tiYanTime = 0;

        if (this.taskBase.getObjTypeKey().equals("appprogram")) {
            UserProgressAppprogramTaskManage progressTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            enterTime = Long.parseLong(progressTaskManage.getProgressTaskList().get(0).getApplyTaskTime());

            // Appprogram and game read the required time from the first award type's phase at the
            // CPA can-play key; audit tasks look the phase up directly on the task info.
            tiYanTime = Long.parseLong(((AppprogramTaskInfo) this.taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        } else if (this.taskBase.getObjTypeKey().equals("game")) {
            UserProgressGameTaskManage progressTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");
            enterTime = Long.parseLong(progressTaskManage.getProgressTaskList().get(0).getApplyTaskTime());

            tiYanTime = Long.parseLong(((GameTaskInfo) this.taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        } else {
            UserProgressAuditTaskManage progressTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
            enterTime = Long.parseLong(progressTaskManage.getProgressTaskList().get(0).getApplyTaskTime());

            tiYanTime = Long.parseLong(((AuditTaskInfo) taskBase).getPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }

        // Example: apply time 1000 and required time 60 give a window start of 940 × 1000 =
        // 940000, the same value getLatterInspectResult passes as applyTime.
        long tiyanStart = enterTime - tiYanTime;
        tiyanStart = tiyanStart * 1000;

        AppRunDetectionTool appRunDetectionTool = (AppRunDetectionTool) Factoray.getInstance().getTool(FrameKeyDefine.AppRunDetectionTool);

        long appTiYanTime = appRunDetectionTool.getAppDurationLong(EnvironmentTool.getInstance().getApplicationContext(), this.taskBase.getAppPackageName(), tiyanStart, SystemTool.currentTimeMillis());
        // Integer division truncates, so 45999 ms of run time counts as 45 seconds.
        appTiYanTime = appTiYanTime / 1000;

        return appTiYanTime;
    }

    /**
     * Required run time in seconds: the phase's required time plus the progress entry's extra time
     * divided by 1000. For example, 60 + 30000 / 1000 = 90.
     */
    protected long getAppNeedTiYanTime() {
        long needTiyanTime = 0;
        long dayLong = 0;
        long tiyanTime = 0;

        if (this.taskBase.getObjTypeKey().equals("appprogram")) {
            UserProgressAppprogramTaskManage taskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            tiyanTime = taskManage.getProgressTaskList().get(0).getTiYanTime();
            dayLong = Long.parseLong(((AppprogramTaskInfo) this.taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        } else if (this.taskBase.getObjTypeKey().equals("game")) {
            UserProgressGameTaskManage taskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");
            tiyanTime = taskManage.getProgressTaskList().get(0).getTiYanTime();
            dayLong = Long.parseLong(((GameTaskInfo) this.taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        } else {
            UserProgressAuditTaskManage taskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
            tiyanTime = taskManage.getProgressTaskList().get(0).getTiYanTime();
            dayLong = Long.parseLong(((AuditTaskInfo) taskBase).getPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }

        // The extra progress time is truncated by the division, so 30999 adds 30, not 31.
        needTiyanTime = dayLong + (tiyanTime / 1000);
        return needTiyanTime;
    }

    /**
     * Collects the same inputs as the two time methods and asks the latter inspection tool for a
     * result code. For apply time 1000, phase time 60 and progress time 30000, it passes applyTime
     * 940000 and delayCheckTime 90000.
     */
    protected int getLatterInspectResult() {
        long enterTime = 0;
        long delayCheckTime = 0;
        long tiYanTime = 0;

        LatterInspectTool latterInspectTool = (LatterInspectTool) Factoray.getInstance().getTool("LatterInspectTool");
        TaskBase taskBase = this.taskBase;

        if (taskBase.getObjTypeKey().equals("appprogram")) {
            UserProgressAppprogramTaskManage progressTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            enterTime = Long.parseLong(progressTaskManage.getProgressTaskList().get(0).getApplyTaskTime());
            delayCheckTime = progressTaskManage.getProgressTaskList().get(0).getTiYanTime();

            tiYanTime = Long.parseLong(((AppprogramTaskInfo) taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(this.taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        } else if (taskBase.getObjTypeKey().equals("game")) {
            UserProgressGameTaskManage progressTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");
            enterTime = Long.parseLong(progressTaskManage.getProgressTaskList().get(0).getApplyTaskTime());
            delayCheckTime = progressTaskManage.getProgressTaskList().get(0).getTiYanTime();

            tiYanTime = Long.parseLong(((GameTaskInfo) taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(this.taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        } else {
            UserProgressAuditTaskManage progressTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
            enterTime = Long.parseLong(progressTaskManage.getProgressTaskList().get(0).getApplyTaskTime());
            delayCheckTime = progressTaskManage.getProgressTaskList().get(0).getTiYanTime();

            tiYanTime = Long.parseLong(((AuditTaskInfo) taskBase).getPhaseObj(this.taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }

        // The phase time is scaled to milliseconds before the progress time is added, because the
        // progress time is used unscaled. The total of 90000 matches the 90 seconds
        // getAppNeedTiYanTime reports.
        long applyTime = (enterTime - tiYanTime) * 1000;
        tiYanTime = tiYanTime * 1000;
        delayCheckTime = tiYanTime + delayCheckTime;

        // The code returned here is compared against the LatterResult.ResultCode constants in
        // completeTaskMsgHelper.
        return latterInspectTool.getLatterResultObj(taskBase, applyTime, delayCheckTime).getResultCode();
    }

    /**
     * Shorthand for results that carry no server error code.
     */
    protected void sendExecuteMsg(boolean ret, String msg, String orderObjKey) {
        sendExecuteMsg(ret, msg, orderObjKey, "");
    }

    /**
     * Sends state "0" for success or "1" for failure, with the message text, order key and server
     * code, to the id card stored from the latest request.
     */
    protected void sendExecuteMsg(boolean ret, String msg, String orderObjKey, String serverErrCode) {
        MsgBridgingTool msgBridgingTool = (MsgBridgingTool) Factoray.getInstance().getTool("MsgBridgingTool");
        HashMap<String, String> param = new HashMap<>();
        param.put("state", ret ? "0" : "1");
        param.put("msg", msg);
        param.put("orderKey", orderObjKey);
        param.put("serverErrorCode", serverErrCode);
        msgBridgingTool.sendMainMsg("TaskShortcutCompleteResultMsgV3", this.idCard, param);
    }

    /**
     * 判断当前任务是否正在执行
     */
    protected boolean isNowTaskPlaying() {
        // Only the first progress entry is compared. It is turned into a task-base objKey by the
        // type's transition tool and matched against taskBase, and an empty list or a different
        // key gives false.
        if (taskBase.getObjTypeKey().equals("audit")) {
            UserProgressAuditTaskManage taskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");

            if (taskManage.getProgressTaskList().isEmpty()) {
                return false;
            }

            UserProgressAuditTask userProgressAuditTask = taskManage.getProgressTaskList().get(0);

            String userTaskBaseObjKey = AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAuditTask);

            if (userTaskBaseObjKey.equals(taskBase.getObjKey())) {
                return true;
            }
        } else if (taskBase.getObjTypeKey().equals("appprogram")) {
            UserProgressAppprogramTaskManage appprogramTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");

            if (appprogramTaskManage.getProgressTaskList().isEmpty()) {
                return false;
            }

            UserProgressAppprogramTask task = appprogramTaskManage.getProgressTaskList().get(0);
            String userTaskBaseObjKey = AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(task);

            if (userTaskBaseObjKey.equals(taskBase.getObjKey())) {
                return true;
            }
        } else {
            // In this method the fallback branch is game rather than audit, so any type key other
            // than "audit" and "appprogram" is looked up in the game progress list.
            UserProgressGameTaskManage gameTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");

            if (gameTaskManage.getProgressTaskList().isEmpty()) {
                return false;
            }

            UserProgressGameTask task = gameTaskManage.getProgressTaskList().get(0);
            String taskBaseObjKey = GameTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(task);

            if (taskBaseObjKey.equals(taskBase.getObjKey())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reports the given action type for the current taskBase through the shared
     * TaskActionUploadTool.
     */
    protected void sendActionUpload(TaskActionUploadTool.Type type) {
        TaskActionUploadTool tool = (TaskActionUploadTool) Factoray.getInstance().getTool("TaskActionUploadTool");
        tool.uploadAction(taskBase, type);
    }
}
