/*
 * Completes a shortcut-executed task in two rounds of messages and reports each outcome as a JSON
 * result message. A "TaskShortcutCompleteMsg" resolves a TaskBase by key and checks that it
 * matches the first entry of the user's progress list. It then runs a post-completion inspection,
 * which either reports a failure or sends a completion data-sync request tagged with
 * completeIdCard. The sync replies come back through the same receiveMsg chain. On success the
 * install record is deleted, the progress list cleared and a replay stage with order info
 * recorded, which sends the success result. taskBase and taskCompleteType are set by the first
 * message and read by every later step, so a sync reply is only meaningful after a completion
 * message for the same task.
 */
package com.seltarel.land.business.controller.taskShortcutExecute.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.TaskUploadInstallRecord;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramOrderInfo;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramRePlayManage;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditOrderInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditRePlayManage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameOrderInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameRePlayManage;
import com.seltarel.land.business.model.game.rePlayManage.GameTaskStage;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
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
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.AppRunDetectionTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import com.seltarel.land.business.tool.inspectTool.latter.LatterResult;

public class TaskShortcutComPleteHandle extends ComponentBase {

    /**
     * Tag placed as "idCard" in the completion sync request; the sync success and failure handlers
     * ignore any message whose idCard differs from it.
     */
    protected String completeIdCard = "completeIdCardTaskShortcutComPleteHandle";

    /**
     * Set on every completion message from the AllTaskExecuteManage lookup, and left null when the
     * key is unknown. Every later step, including the sync reply handlers, dereferences it without
     * a null check.
     */
    protected TaskBase taskBase;  //当前在执行的任务

    /**
     * Resolved once in the constructor; addRePlayList and sendCompleteTaskMsg fetch their own
     * local MediaInfoManage, which shadows this field.
     */
    protected MediaInfoManage mediaInfoManage;     //媒体信息
    
    /**
     * Copied from the completion message before any validation and forwarded unchanged in the sync
     * request; it becomes null when the message carries no such key.
     */
    protected String taskCompleteType = "";

    public TaskShortcutComPleteHandle() {
        mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
    }




    /**
     * Offers the message to three handlers in turn and stops at the first that claims it. A
     * handler claims a message as soon as its name (and, for the sync handlers, its idCard)
     * matches, even if processing then fails, so the return value means "handled", not
     * "succeeded".
     */
    @Override
    public boolean receiveMsg(String idCard, String msgName, Object msgParam) {
        boolean result = false;

        // Tried first, and it checks only the message name, not idCard.
        result = taskShortcutCompleteMsgHandle(idCard, msgName, msgParam);

        if (!result) {
            result = completeSyncSucMsgHandle(idCard, msgName, msgParam);
        }

        if (!result) {
            result = completeSyncFailMsgHandle(idCard, msgName, msgParam);
        }
        return result;
    }


    /**
     * Handles the sync reply for the completion request; an errCode of "10000" counts as success
     * and any other value, including a missing one, counts as failure.
     */
    protected boolean completeSyncSucMsgHandle(String idCard, String msgName, Object msgParam) {
        boolean result = false;
        // Filters out replies meant for other components that share the same message name.
        if (!idCard.equals(completeIdCard)) {
            return result;
        }
        if (!msgName.equals("DataSynchronizerUpload")) {
            return result;
        }

        result = true;
        try {
            HashMap tempMap = (HashMap) msgParam;

            // Objects.equals keeps a null or absent errCode from throwing; such a reply falls to
            // the failure branch and forwards whatever errMsg holds, possibly null.
            if (Objects.equals(tempMap.get("errCode"), "10000")) {
                comleteSync();
            } else {
                sendExecuteMsg(false, (String) tempMap.get("errMsg"),"");
            }
        } catch (Exception e) {
            // Reached on a non-HashMap parameter and also on any exception thrown inside
            // comleteSync. Only an error tip is shown here and no failure result is sent, yet the
            // method still returns true.
            showErrTips("CPA步骤列表处理类","CPA步骤列表处理类 - 任务完成数据同步成功消息处理 - 消息参数错误");
        }
        return result;
    }

    /**
     * Handles the transport-level failure of the completion sync; the payload is not read.
     */
    protected boolean completeSyncFailMsgHandle(String idCard, String msgName, Object msgParam) {
        boolean result = false;
        if (!idCard.equals(completeIdCard)) {
            return result;
        }
        if (!msgName.equals("DataSynchronizerUploadFail")) {
            return result;
        }

        result = true;

        // Reports a fixed network-error failure with an empty order key.
        sendExecuteMsg(false, "网络异常","");

        return result;
    }

    /**
     * Entry point for completing a task. It resolves the task, checks that it is the one in
     * progress, and hands off to the post-inspection step, sending a failure result at each point
     * where it stops.
     */
    protected boolean taskShortcutCompleteMsgHandle(String idCard, String msgName, Object msgParam) {
        boolean result = false;

        if (!msgName.equals("TaskShortcutCompleteMsg")) {
            return result;
        }

        result = true;

        try {

            HashMap tempMap = (HashMap) msgParam;
            String taskObjKey = (String) tempMap.get("taskObjKey");
            // Stored before the key check, so even a rejected message overwrites the previous
            // value.
            taskCompleteType = (String) tempMap.get("taskCompleteType");
            if (SystemTool.isEmpty(taskObjKey)) {
                sendExecuteMsg(false, "任务不存在","");
                return result;
            }
            AllTaskExecuteManage allTaskExecuteManage = (AllTaskExecuteManage) Factoray.getInstance().getModel("AllTaskExecuteManage");
            // Overwrites the shared task even when the lookup fails, so a later sync reply would
            // then see null.
            taskBase = allTaskExecuteManage.getTaskObj(taskObjKey);

            if (taskBase == null) {
                sendExecuteMsg(false, "任务不存在","");
                return result;
            }

            // Completion is only allowed for the task at the head of the matching progress list;
            // any other task gets the not-started failure.
            if (isNowTaskPlaying()) {
                completeTaskMsgHelper();
            } else {
                sendExecuteMsg(false, "任务未开始","");
            }


        } catch (Exception e) {
            // Catches cast errors on the parameter as well as anything thrown further down, such
            // as an empty progress or award list on get(0) or a non-numeric time in
            // Long.parseLong, and turns them all into one generic failure result.
            sendExecuteMsg(false, "完成执行任务出错","");
        }


        return result;
    }

    /**
     * Runs after a successful sync. The progress list is cleared before the replay step, which is
     * safe only because addRePlayList reads taskBase and MediaInfoManage and never the progress
     * lists.
     */
    protected void comleteSync(){
        TaskUploadInstallRecord taskUploadInstallRecord = (TaskUploadInstallRecord) Factoray.getInstance().getModel("TaskUploadInstallRecord");
        taskUploadInstallRecord.deleteTask(taskBase.getObjKey());
        clearUserPlayingTaskList();
        addRePlayList();
    }

    //清空用户正在做的任务
    protected void clearUserPlayingTaskList() {
        // Clears the appprogram or game progress list by type and falls back to the audit list for
        // every other type, so an unknown type clears the audit list.
        if (taskBase.getObjTypeKey().equals ("appprogram")) {
            UserProgressAppprogramTaskManage progressAppprogramTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            progressAppprogramTaskManage.clearList();
        } else if (taskBase.getObjTypeKey().equals ("game")) {
            UserProgressGameTaskManage progressGameTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");
            progressGameTaskManage.clearList();
        } else {
            UserProgressAuditTaskManage userProgressTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
            userProgressTaskManage.clearList();
        }
    }

    //添加到回放列表
    protected void addRePlayList() {
        // Builds or refreshes the replay stage for the finished task. The stage model is looked up
        // under the task's objKey plus a per-type suffix, for example an objKey "t1" of type game
        // gives "t1_GameTaskStageManage".
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

        if (taskBase.getObjTypeKey().equals ("appprogram")) {
            String rePlayManageKey = taskBase.getObjKey() + "_AppprogramTaskStageManage";
            AppprogramTaskStage appprogramTaskStage = (AppprogramTaskStage) Factoray.getInstance().getModel(rePlayManageKey);

            appprogramTaskStage.setVendorKey(taskBase.getVendorKey());
            appprogramTaskStage.setObjectTypeKey(taskBase.getObjTypeKey());
            appprogramTaskStage.setTaskKey(taskBase.getTaskKey());
            appprogramTaskStage.setMediaKey(mediaInfoManage.getMediaKey());
            appprogramTaskStage.setMediaProductId(mediaInfoManage.getMediaAppId());
            appprogramTaskStage.setMediaUserId(mediaInfoManage.getUserID());
            appprogramTaskStage.setDeviceId(mediaInfoManage.getDeviceID());

            // Also sends the success result, because each order-info writer ends with
            // sendExecuteMsg(true, ...).
            appCreatOrderInfoObj(appprogramTaskStage.getOrderObjectList());

            AppprogramRePlayManage replayDataManage = (AppprogramRePlayManage) Factoray.getInstance().getModel("AppprogramMyReplayData");

            // Guards against a duplicate replay entry when the same task completes twice. The
            // stage fields and its order info above are still rewritten each time.
            if (!replayDataManage.isInTaskStageList(rePlayManageKey)) {
                replayDataManage.addList(appprogramTaskStage);
            }
        } else if (taskBase.getObjTypeKey().equals ("game")) {
            String rePlayManageKey = taskBase.getObjKey() + "_GameTaskStageManage";

            GameTaskStage gameTaskStage = (GameTaskStage) Factoray.getInstance().getModel(rePlayManageKey);

            gameTaskStage.setVendorKey(taskBase.getVendorKey());
            gameTaskStage.setObjectTypeKey(taskBase.getObjTypeKey());
            gameTaskStage.setTaskKey(taskBase.getTaskKey());
            gameTaskStage.setMediaKey(mediaInfoManage.getMediaKey());
            gameTaskStage.setMediaProductId(mediaInfoManage.getMediaAppId());
            gameTaskStage.setMediaUserId(mediaInfoManage.getUserID());
            gameTaskStage.setDeviceId(mediaInfoManage.getDeviceID());

            creatOrderInfoObj(gameTaskStage.getOrderObjectList());

            GameRePlayManage replayDataManage = (GameRePlayManage) Factoray.getInstance().getModel("GameMyReplayData");

            if (!replayDataManage.isInTaskStageList(rePlayManageKey)) {
                replayDataManage.addList(gameTaskStage);
            }
        } else {
            // Every type other than appprogram and game is treated as audit here, with its own key
            // suffix and replay manager.
            String rePlayManageKey = taskBase.getObjKey() + "_TaskStageManage";
            AuditTaskStage auditTaskStage = (AuditTaskStage) Factoray.getInstance().getModel(rePlayManageKey);

            auditTaskStage.setVendorKey(taskBase.getVendorKey());
            auditTaskStage.setObjectTypeKey(taskBase.getObjTypeKey());
            auditTaskStage.setTaskKey(taskBase.getTaskKey());
            auditTaskStage.setMediaKey(mediaInfoManage.getMediaKey());
            // Unlike the appprogram and game branches, which use getMediaAppId, this branch fills
            // the product id from getAppKey.
            auditTaskStage.setMediaProductId(mediaInfoManage.getAppKey());
            auditTaskStage.setMediaUserId(mediaInfoManage.getUserID());
            auditTaskStage.setDeviceId(mediaInfoManage.getDeviceID());
            // Only the audit stage gets its objKey set, to the same key it was looked up under.
            auditTaskStage.setObjKey(rePlayManageKey);

            auditCreatOrderInfoObj(auditTaskStage.getOrderObjectList());

            AuditRePlayManage replayDataManage = (AuditRePlayManage) Factoray.getInstance().getModel("MyReplayData");

            if (!replayDataManage.isInTaskStageList(rePlayManageKey)) {
                replayDataManage.addList(auditTaskStage);
            }
        }


    }

    //写入auditOrderInfo
    protected void auditCreatOrderInfoObj(ArrayList<AuditOrderInfo> orderObjectList) {
        // Finds the order entry for the phase that can be played now. The loop does not break, so
        // if several entries share that stage key the last one wins.
        AuditOrderInfo userPlayingOrderObj = null;
        for (int i = 0; i < orderObjectList.size(); i++) {
            AuditOrderInfo tempOrderObj = orderObjectList.get(i);
            if (tempOrderObj.getStageObjectKey().equals(taskBase.getCpaCanPlayPhaseObjKey())) {
                userPlayingOrderObj = tempOrderObj;
            }
        }
        // With no matching entry, a new order object is appended, so the list grows by one per
        // completion of an unmatched phase.
        if (userPlayingOrderObj == null) {
            userPlayingOrderObj = new AuditOrderInfo();
            orderObjectList.add(userPlayingOrderObj);
        }
        //填充auditOrderInfo
        AuditOrderInfo tempOrderObj = (AuditOrderInfo) Factoray.getInstance().getModel("AuditOrderInfo");
        // Every field is copied from the shared model registered as "AuditOrderInfo", so the
        // matched entry ends up holding that model's stage key and objKey rather than the value it
        // was matched on.
        userPlayingOrderObj.setVendorKey(tempOrderObj.getVendorKey());
        userPlayingOrderObj.setObjectTypeKey(tempOrderObj.getObjectTypeKey());
        userPlayingOrderObj.setTaskKey(tempOrderObj.getTaskKey());
        userPlayingOrderObj.setStageObjectKey(tempOrderObj.getStageObjectKey());
        userPlayingOrderObj.setTaskName(tempOrderObj.getTaskName());
        userPlayingOrderObj.setStageName(tempOrderObj.getStageName());
        userPlayingOrderObj.setOrderStartTime(tempOrderObj.getOrderStartTime());
        userPlayingOrderObj.setOrderEndTime(tempOrderObj.getOrderEndTime());
        userPlayingOrderObj.setAuditTime(tempOrderObj.getAuditTime());
        userPlayingOrderObj.setOrderStatus(tempOrderObj.getOrderStatus());
        userPlayingOrderObj.setMediaKey(tempOrderObj.getMediaKey());
        userPlayingOrderObj.setMediaProductID(tempOrderObj.getMediaProductID());
        userPlayingOrderObj.setMediaUserID(tempOrderObj.getMediaUserID());
        userPlayingOrderObj.setDeviceID(tempOrderObj.getDeviceID());
        userPlayingOrderObj.setMediaAdditionalInfo(tempOrderObj.getMediaAdditionalInfo());
        userPlayingOrderObj.setStepResultObjList(tempOrderObj.getStepResultObjList());
        userPlayingOrderObj.setFailedDesc(tempOrderObj.getFailedDesc());
        userPlayingOrderObj.setFailedRetry(tempOrderObj.getFailedRetry());
        userPlayingOrderObj.setObjKey(tempOrderObj.getObjKey());
        // Sends the success result, carrying the order key taken from the shared model, not from
        // the list entry.
        sendExecuteMsg(true, "",tempOrderObj.getObjKey());
    }

    //写入appOrderInfo
    protected void appCreatOrderInfoObj(ArrayList<AppprogramOrderInfo> orderObjectList) {
        // Same matching rule as the audit writer: the last entry whose stage key equals the task's
        // playable phase key is reused, otherwise a new one is appended.
        AppprogramOrderInfo userPlayingOrderObj = null;
        for (int i = 0; i < orderObjectList.size(); i++) {
            AppprogramOrderInfo tempOrderObj = orderObjectList.get(i);
            if (tempOrderObj.getStageObjectKey().equals(taskBase.getCpaCanPlayPhaseObjKey())) {
                userPlayingOrderObj = tempOrderObj;
            }
        }
        if (userPlayingOrderObj == null) {
            userPlayingOrderObj = new AppprogramOrderInfo();
            orderObjectList.add(userPlayingOrderObj);
        }
        //填充appOrderInfo
        AppprogramOrderInfo tempOrderObj = (AppprogramOrderInfo) Factoray.getInstance().getModel("AppprogramOrderInfo");
        // Copies from the shared "AppprogramOrderInfo" model; next to the audit writer it adds the
        // award, stair-type and vendor-user fields and omits the step results and failure fields.
        userPlayingOrderObj.setVendorKey(tempOrderObj.getVendorKey());
        userPlayingOrderObj.setObjectTypeKey(tempOrderObj.getObjectTypeKey());
        userPlayingOrderObj.setTaskKey(tempOrderObj.getTaskKey());
        userPlayingOrderObj.setStageObjectKey(tempOrderObj.getStageObjectKey());
        userPlayingOrderObj.setTaskName(tempOrderObj.getTaskName());
        userPlayingOrderObj.setStageName(tempOrderObj.getStageName());
        userPlayingOrderObj.setOrderStartTime(tempOrderObj.getOrderStartTime());
        userPlayingOrderObj.setOrderEndTime(tempOrderObj.getOrderEndTime());
        userPlayingOrderObj.setAuditTime(tempOrderObj.getAuditTime());
        userPlayingOrderObj.setOrderStatus(tempOrderObj.getOrderStatus());
        userPlayingOrderObj.setMediaKey(tempOrderObj.getMediaKey());
        userPlayingOrderObj.setMediaProductID(tempOrderObj.getMediaProductID());
        userPlayingOrderObj.setMediaUserID(tempOrderObj.getMediaUserID());
        userPlayingOrderObj.setDeviceID(tempOrderObj.getDeviceID());
        userPlayingOrderObj.setMediaAdditionalInfo(tempOrderObj.getMediaAdditionalInfo());
        userPlayingOrderObj.setNewAward(tempOrderObj.isNewAward());
        userPlayingOrderObj.setStairTypeKey(tempOrderObj.getStairTypeKey());
        userPlayingOrderObj.setVendorUserID(tempOrderObj.getVendorUserID());
        userPlayingOrderObj.setObjKey(tempOrderObj.getObjKey());
        // Sends the success result with the shared model's objKey as the order key.
        sendExecuteMsg(true, "",tempOrderObj.getObjKey());
    }

    /**
     * Game counterpart of the order-info writers, with the same last-match-wins lookup and
     * append-if-missing rule.
     */
    protected void creatOrderInfoObj(ArrayList<GameOrderInfo> orderObjectList) {
        GameOrderInfo userPlayingOrderObj = null;
        for (int i = 0; i < orderObjectList.size(); i++) {
            GameOrderInfo tempOrderObj = orderObjectList.get(i);
            if (tempOrderObj.getStageObjectKey().equals(taskBase.getCpaCanPlayPhaseObjKey())) {
                userPlayingOrderObj = tempOrderObj;
            }
        }

        if (userPlayingOrderObj == null) {
            userPlayingOrderObj = new GameOrderInfo();
            orderObjectList.add(userPlayingOrderObj);
        }
        //填充gameOrderInfo
        GameOrderInfo tempOrderObj = (GameOrderInfo) Factoray.getInstance().getModel("GameOrderInfo");
        // Copies the same field set as the appprogram writer, from the shared "GameOrderInfo"
        // model.
        userPlayingOrderObj.setVendorKey(tempOrderObj.getVendorKey());
        userPlayingOrderObj.setObjectTypeKey(tempOrderObj.getObjectTypeKey());
        userPlayingOrderObj.setTaskKey(tempOrderObj.getTaskKey());
        userPlayingOrderObj.setStageObjectKey(tempOrderObj.getStageObjectKey());
        userPlayingOrderObj.setTaskName(tempOrderObj.getTaskName());
        userPlayingOrderObj.setStageName(tempOrderObj.getStageName());
        userPlayingOrderObj.setOrderStartTime(tempOrderObj.getOrderStartTime());
        userPlayingOrderObj.setOrderEndTime(tempOrderObj.getOrderEndTime());
        userPlayingOrderObj.setAuditTime(tempOrderObj.getAuditTime());
        userPlayingOrderObj.setOrderStatus(tempOrderObj.getOrderStatus());
        userPlayingOrderObj.setMediaKey(tempOrderObj.getMediaKey());
        userPlayingOrderObj.setMediaProductID(tempOrderObj.getMediaProductID());
        userPlayingOrderObj.setMediaUserID(tempOrderObj.getMediaUserID());
        userPlayingOrderObj.setDeviceID(tempOrderObj.getDeviceID());
        userPlayingOrderObj.setMediaAdditionalInfo(tempOrderObj.getMediaAdditionalInfo());
        userPlayingOrderObj.setNewAward(tempOrderObj.isNewAward());
        userPlayingOrderObj.setStairTypeKey(tempOrderObj.getStairTypeKey());
        userPlayingOrderObj.setVendorUserID(tempOrderObj.getVendorUserID());
        userPlayingOrderObj.setObjKey(tempOrderObj.getObjKey());
        // Sends the success result for the game branch.
        sendExecuteMsg(true, "",tempOrderObj.getObjKey());
    }

    //完成任务消息处理器
    protected void completeTaskMsgHelper() {
        //根据后置检测结果做不同处理
       int resultCode=getLatterInspectResult();

        // A missing inspection result is treated as a pass and goes straight to the completion
        // sync.
        if(resultCode == LatterResult.ResultCode.NoResult || resultCode==LatterResult.ResultCode.Pass){
            sendCompleteTaskMsg();
        }else if(resultCode==LatterResult.ResultCode.appDetectionNoPass){
            // The app-detection failure is the only code that stops with a fixed message; nothing
            // is synced.
            sendExecuteMsg(false, "App未安装","");
            return;
        }else if(resultCode==LatterResult.ResultCode.appInstallSourceNoPass){
            // An install-source failure does not block completion and syncs exactly as a pass
            // does.
            sendCompleteTaskMsg();
        }else if(resultCode==LatterResult.ResultCode.timeNoPass){
            // Both values are whole seconds. For example, a requirement of 180 s with 120 s
            // measured yields a message saying 60 seconds remain. Any result code not listed here
            // sends nothing at all.
            long userPlayGamedTime=getAppTiYanTime();
            long needPlayGamedTime=getAppNeedTiYanTime();
            long offTiyanTime=needPlayGamedTime - userPlayGamedTime;
            sendExecuteMsg(false, "体验时长未达到！还剩"+ offTiyanTime + "秒！","");
            return;
        }

    }

    //发起完成任务消息
    protected void sendCompleteTaskMsg() {

        // The INSTALL_COMPLETE action is uploaded before the sync request, even though the sync
        // may still fail.
        sendActionUpload(TaskActionUploadTool.Type.INSTALL_COMPLETE);


        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> data = new HashMap<>();
        controlMsgParam.setParam(data);
        // The sync handlers match their replies on this tag.
        data.put("idCard", completeIdCard);
        data.put("objectTypeKey", taskBase.getObjTypeKey());
        data.put("mediaKey", mediaInfoManage.getMediaKey());
        data.put("mediaProductID", mediaInfoManage.getAppKey());
        data.put("taskKey", taskBase.getTaskKey());
        data.put("vendorKey", taskBase.getVendorKey());
        data.put("mediaAdditionalInfo", mediaInfoManage.getMediaCustomExtensionInfo());
        data.put("taskObjKey", taskBase.getObjKey());

        // Always sent empty.
        ArrayList<Object> stepResultList = new ArrayList<Object>();

        data.put("stepResultList", stepResultList);
        data.put("taskCompleteType", taskCompleteType);
        
        if (taskBase.getObjTypeKey().equals ("appprogram")) {
            UserProgressAppprogramTaskManage progressTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            // Reads the first progress entry and the first award type without size checks; an
            // empty list throws, and the caller's catch reports the generic failure.
            data.put("taskStageObjectKey", progressTaskManage.getProgressTaskList().get(0).getApplyTaskStageObjectKey());

            data.put("stairTypeKey", ((AppprogramTaskInfo) taskBase).getAwardTypeObjList().get(0).getStairTypeKey());
            // Set to "1" on all three branches.
            data.put("isNoUpload", "1");

            // The appprogram and game branches differ only in the progress manager, the task cast
            // and the sync message name.
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiAppprogramCompleteTaskDataSync", "", controlMsgParam);

        } else if (taskBase.getObjTypeKey().equals ("game")) {
            UserProgressGameTaskManage progressGameTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");
            data.put("taskStageObjectKey", progressGameTaskManage.getProgressTaskList().get(0).getApplyTaskStageObjectKey());
            data.put("stairTypeKey", ((GameTaskInfo) taskBase).getAwardTypeObjList().get(0).getStairTypeKey());
            data.put("isNoUpload", "1");
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiGameCompleteTaskDataSync", "", controlMsgParam);
        } else {
            // Every type other than appprogram and game takes its stage key from the audit
            // progress list and uses the step-result sync.
            UserProgressAuditTaskManage userProgressTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
            // The audit branch sends no stairTypeKey.
            data.put("taskStageObjectKey", userProgressTaskManage.getProgressTaskList().get(0).getApplyTaskStageObjectKey());
            data.put("isNoUpload", "1");
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiUploadTaskStepResultDataSync", "", controlMsgParam);
        }
    }

    /**
     * Measures in seconds how long the task's app has run. The window starts at the apply time
     * minus the phase's experience time, both in seconds, and ends now.
     */
    protected long getAppTiYanTime() {
        long startUseAppTime = 0;
        long stepInTime = 0;
        if (taskBase.getObjTypeKey().equals ("appprogram")) {
            UserProgressAppprogramTaskManage progressTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            startUseAppTime = Long.parseLong(progressTaskManage.getProgressTaskList().get(0).getApplyTaskTime());
            // The phase is picked from the first award type by the task's playable-phase key; the
            // audit branch below reads it straight from the task instead.
            stepInTime = Long.parseLong(((AppprogramTaskInfo) taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());

        } else if(taskBase.getObjTypeKey().equals ("game")){
            UserProgressGameTaskManage progressGameTaskManage = (UserProgressGameTaskManage)Factoray.getInstance().getModel("GameUserProgressTaskManage");
            startUseAppTime = Long.parseLong(progressGameTaskManage.getProgressTaskList().get(0).getApplyTaskTime());
            stepInTime = Long.parseLong(((GameTaskInfo) taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        } else {
            UserProgressAuditTaskManage userProgressTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
            startUseAppTime = Long.parseLong(userProgressTaskManage.getProgressTaskList().get(0).getApplyTaskTime());
            stepInTime = Long.parseLong(((AuditTaskInfo) taskBase).getPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());

        }

        // Converts seconds to milliseconds for the detection tool, for example (5000 - 60) * 1000
        // = 4940000.
        long startTime = (startUseAppTime - stepInTime) * 1000;

        AppRunDetectionTool appRunDetectionTool = (AppRunDetectionTool) Factoray.getInstance().getTool(FrameKeyDefine.AppRunDetectionTool);
        // The measured duration comes back in milliseconds and ends at the current time from
        // SystemTool.
        long temp = appRunDetectionTool.getAppDurationLong(EnvironmentTool.getInstance().getApplicationContext(),
                taskBase.getAppPackageName(), startTime, SystemTool.currentTimeMillis());
        // Integer division truncates, so 119999 ms counts as 119 s.
        return temp / 1000;
    }

    /**
     * Required experience in whole seconds: the progress entry's tiYanTime, divided by 1000 as
     * milliseconds, plus the phase's experience time in seconds.
     */
    protected long getAppNeedTiYanTime() {
        long tiYanTime = 0;
        long stepInTime = 0;
        if (taskBase.getObjTypeKey().equals ("appprogram")) {
            UserProgressAppprogramTaskManage progressTaskManage = (UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            tiYanTime = progressTaskManage.getProgressTaskList().get(0).getTiYanTime();
            stepInTime = Long.parseLong(((AppprogramTaskInfo)taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        } else if (taskBase.getObjTypeKey().equals ("game")){
            UserProgressGameTaskManage progressGameTaskManage = (UserProgressGameTaskManage)Factoray.getInstance().getModel("GameUserProgressTaskManage");
            tiYanTime = progressGameTaskManage.getProgressTaskList().get(0).getTiYanTime();
            stepInTime = Long.parseLong(((GameTaskInfo)taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        } else {
            UserProgressAuditTaskManage userProgressTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
            tiYanTime = userProgressTaskManage.getProgressTaskList().get(0).getTiYanTime();
            stepInTime = Long.parseLong(((AuditTaskInfo) taskBase).getPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }


        // Truncating division, for example 120500 becomes 120.
        tiYanTime = tiYanTime / 1000;

        // For example, 60 s of phase time plus 120 s gives 180 s.
        return stepInTime + tiYanTime;
    }

    /**
     * Builds the same window as getAppTiYanTime and asks LatterInspectTool for a verdict code on
     * the task.
     */
    protected int getLatterInspectResult(){
        LatterInspectTool latterInspectTool = (LatterInspectTool) Factoray.getInstance().getTool("LatterInspectTool");

        long nowTime=0;
        long TiYanTime=0;

        long startUseAppTime=0;
        long stepInTime1=0;
        long tiYanTime = 0;
        if (taskBase.getObjTypeKey().equals ("appprogram")) {
            UserProgressAppprogramTaskManage progressAppprogramTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");

            startUseAppTime = Long.parseLong(progressAppprogramTaskManage.getProgressTaskList().get(0).getApplyTaskTime());
            tiYanTime = progressAppprogramTaskManage.getProgressTaskList().get(0).getTiYanTime();
            stepInTime1 = Long.parseLong(((AppprogramTaskInfo) taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());

        } else if (taskBase.getObjTypeKey().equals ("game")){
            UserProgressGameTaskManage progressGameTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");

            startUseAppTime = Long.parseLong(progressGameTaskManage.getProgressTaskList().get(0).getApplyTaskTime());
            tiYanTime = progressGameTaskManage.getProgressTaskList().get(0).getTiYanTime();
            stepInTime1 = Long.parseLong(((GameTaskInfo) taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }else{
            UserProgressAuditTaskManage userProgressAuditTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");

            startUseAppTime = Long.parseLong(userProgressAuditTaskManage.getProgressTaskList().get(0).getApplyTaskTime());
            tiYanTime = userProgressAuditTaskManage.getProgressTaskList().get(0).getTiYanTime();
            stepInTime1 = Long.parseLong(((AuditTaskInfo) taskBase).getPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());

        }



        // Despite its name, nowTime holds the window start in milliseconds, the same value
        // getAppTiYanTime computes as startTime.
        nowTime=(startUseAppTime - stepInTime1)*1000;
        // Required duration in milliseconds, for example 120000 + 60 * 1000 = 180000; it is the
        // millisecond form of getAppNeedTiYanTime, without the truncation.
        TiYanTime=tiYanTime + stepInTime1*1000;

       // Only the result code is kept; the rest of the result object is dropped.
       return latterInspectTool.getLatterResultObj(taskBase,nowTime ,TiYanTime ).getResultCode();

    }

    /**
     * Sends the outcome to the caller as a JSON string under "msg", with state "0" for success and
     * "1" for failure, plus the message text and order key.
     */
    protected void sendExecuteMsg(boolean bool, String msg,String orderKey) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject info = new JSONObject();

        try {
            if (bool) {
                info.put("state", "0");
            } else {
                info.put("state", "1");
            }

            info.put("msg", msg);
            info.put("orderKey",orderKey);

        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so it escapes to whichever handler called
            // this.
            throw new RuntimeException(e);
        }

        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> data = new HashMap<>();
        controlMsgParam.setParam(data);
        // Serialized through the framework's JsonTool rather than by calling toString on the
        // JSONObject.
        data.put("msg", jsonTool.objectToString(info));

        // All outcomes, success or failure, go through this one callback message.
        Factoray.getInstance().getMsgObject().sendMessage("CallBackTaskShortcutExecuteCompleteCallBackMsg", "CallBackMsgId", "", controlMsgParam);
    }

    //判断目前是否已经开始执行了
    protected boolean isNowTaskPlaying() {
        //判断正在执行的任务是否是当前这个任务对象
        if (taskBase.getObjTypeKey().equals ("audit")) {
            // Only "audit" selects the audit list here, while the other type switches treat every
            // non-appprogram, non-game type as audit.
            UserProgressAuditTaskManage userProgressAuditTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
            if (userProgressAuditTaskManage.getProgressTaskList().isEmpty()) {
                return false;
            }

            // Converts the first progress entry into a TaskBase key so it can be compared with the
            // resolved task's objKey; only the head of the list counts.
            String userPlayingTaskBaseObjKey = AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAuditTaskManage.getProgressTaskList().get(0));
            if (userPlayingTaskBaseObjKey.equals(taskBase.getObjKey())) {
                return true;
            }
        } else if (taskBase.getObjTypeKey().equals ("appprogram")) {
            UserProgressAppprogramTaskManage userProgressAppprogramTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            if (userProgressAppprogramTaskManage.getProgressTaskList().isEmpty()) {
                return false;
            }

            String userPlayingTaskBaseObjKey = AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAppprogramTaskManage.getProgressTaskList().get(0));
            if (userPlayingTaskBaseObjKey.equals(taskBase.getObjKey())) {
                return true;
            }
        } else {
            // Every type other than audit and appprogram, including unknown ones, is checked
            // against the game progress list.
            UserProgressGameTaskManage userProgressGameTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");
            if (userProgressGameTaskManage.getProgressTaskList().isEmpty()) {
                return false;
            }
            String userPlayingTaskBaseObjKey = GameTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressGameTaskManage.getProgressTaskList().get(0));
            if (userPlayingTaskBaseObjKey.equals(taskBase.getObjKey())) {
                return true;
            }
        }
        // Reached both when the head entry belongs to a different task and when no branch matched.
        return false;
    }

    /**
     * Delegates to TaskActionUploadTool with the current task; it relies on taskBase having been
     * set by a completion message.
     */
    protected void sendActionUpload(TaskActionUploadTool.Type type) {
        TaskActionUploadTool taskActionUploadTool = (TaskActionUploadTool) Factoray.getInstance().getTool("TaskActionUploadTool");
        taskActionUploadTool.uploadAction(taskBase, type);
    }
}
