/*
 * Completes an activity task on request: a message carrying the task object is checked against the
 * user's current in-progress task, an install-complete action is reported, and a completion data
 * sync is sent over the message bus. Sync replies come back tagged with this component's own
 * source id. On success, the install record and the in-progress list are cleared, the task's stage
 * is put in the replay data and its order entry is filled. On failure, an error result goes back
 * instead. Branches are chosen by the task's object type key: appprogram, game, or audit. The
 * task, completion type and requester are held in fields between the request and the asynchronous
 * reply, so a reply always acts on the most recent request's state.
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
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.AppRunDetectionTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class ActivityTaskShortcutComPleteHandle extends ComponentBase {

    /**
     * Task from the latest completion request; every later step reads it, including the handling
     * of the sync reply that arrives later.
     */
    protected TaskBase taskBase;
    /**
     * Sent as the "idCard" of the sync request; the two sync handlers accept a reply only when its
     * source equals this value, so uploads started elsewhere are ignored.
     */
    protected String completeIdCard = "completeIdCardActivityTaskShortcutComPleteHandle";
    /**
     * Looked up once when the instance is built; sendCompleteTaskMsg and addRePlayList each look
     * the same model up again into local variables.
     */
    protected MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
    /**
     * Completion type taken from the request and forwarded unchanged in the sync parameters.
     */
    protected String taskCompleteType = "";
    /**
     * Source id of the requester; sendExecuteMsg addresses every result message to it.
     */
    protected String idCard = "";

    /**
     * Handlers are tried in order and the first that claims the message wins. The request handler
     * matches on the message name alone, while both sync handlers also require the source to be
     * completeIdCard. Returns false only when none of the three matches.
     */
    @Override
    public boolean receiveMsg(String msgSourceIdCard, String msgName, Object msgObj) {
        if(taskShortcutCompleteMsgHandle(msgSourceIdCard,msgName,msgObj)) {
            return true;
        } else if (completeSyncSucMsgHandle(msgSourceIdCard, msgName, msgObj)) {
            return true;
        }else if(completeSyncFailMsgHandle(msgSourceIdCard,msgName,msgObj)){
            return true;
        }
        return false;
    }





    /**
     * Once source and name match, this always returns true, even when the parameters are
     * malformed.
     */
    protected boolean  completeSyncSucMsgHandle(String msgSourceIdCard, String msgName, Object msgObj) {
        if (msgSourceIdCard.equals(completeIdCard) && msgName.equals("DataSynchronizerUpload")) {
            try {
                // 消息参数处理
                HashMap msgParam = (HashMap) msgObj;
                // Objects.equals tolerates a missing code: null is not "10000", so it falls to the
                // failure branch with null errMsg and errCode.
                Object errorCode = msgParam.get("errCode");
                if (Objects.equals(errorCode, "10000")) {
                    // Only the code "10000" leads to comleteSync, which ends by sending the
                    // success result.
                    comleteSync();
                }else{
                    sendExecuteMsg(false, (String) msgParam.get("errMsg"), "", (String) msgParam.get("errCode"));
                }
            } catch (Exception e) {
                // A non-map payload or a non-string errMsg or errCode lands here; only a tip is
                // shown and the requester gets no result message.
                showErrTips("CPA步骤列表处理类", "CPA步骤列表处理类 - 任务完成数据同步成功消息处理 - 消息参数错误");
            }
            return true;
        }
        return false;
    }

    /**
     * Transport failure of the sync upload; it is reported as "网络异常" with an empty order key and
     * an empty server code.
     */
    protected boolean completeSyncFailMsgHandle(String msgSourceIdCard, String msgName, Object msgObj){
        if(msgSourceIdCard.equals(completeIdCard) && msgName.equals("DataSynchronizerUploadFail")){
            sendExecuteMsg(false,"网络异常","");
            return true;
        }
        return false;
    }

    /**
     * Claims every message with this name, whatever the outcome. The fields are overwritten first,
     * so a later sync reply is applied to this request's task. A wrong payload type, for example
     * msgObj not a HashMap or taskObj not a TaskBase, ends in the catch and is reported as
     * "完成执行任务出错".
     */
    protected boolean taskShortcutCompleteMsgHandle(String msgSourceIdCard, String msgName, Object msgObj){
        if(msgName.equals("ActivityTaskShortcutCompleteMsg")){
            try {
                //参数字典对象
                HashMap msgParam = (HashMap) msgObj;
                // complete 完成类型
                taskCompleteType = (String) msgParam.get("taskCompleteType");
                // Stored before the null check so that even the "任务不存在" reply reaches this
                // requester.
                idCard = msgSourceIdCard;
                taskBase = (TaskBase) msgParam.get("taskObj");
                if (taskBase == null) {
                    sendExecuteMsg(false, "任务不存在","");
                    return true;
                }
                // The sync is only started when the task is the user's first in-progress task of
                // its kind; otherwise "任务未开始" is returned and nothing is uploaded.
                if (isNowTaskPlaying()) {
                    completeTaskMsgHelper();
                } else {
                    sendExecuteMsg(false, "任务未开始","");
                }
            }catch (Exception e){
                sendExecuteMsg(false, "完成执行任务出错","");
            }
        }else{
            return false;
        }
        return true;
    }




    /**
     * Runs after a successful sync. It deletes the install record keyed by the task's objKey,
     * empties the in-progress list, then calls addRePlayList, which sends the success result.
     * addRePlayList reads only taskBase and factory models, not the in-progress list, so clearing
     * that list first does not change what it builds.
     */
    protected void comleteSync(){
        TaskUploadInstallRecord taskUploadInstallRecord = (TaskUploadInstallRecord) Factoray.getInstance().getModel("TaskUploadInstallRecord");
        // 删除完成安装的任务记录
        taskUploadInstallRecord.deleteTask(taskBase.getObjKey());
        // 清除该任务的基础信息
        clearUserPlayingTaskList();
        // 将任务丢入可重新执行任务列表
        addRePlayList();
    }

    /**
     * The whole in-progress list of the matching manager is cleared, not only this task's entry.
     * Any type other than "appprogram" or "game" uses the audit manager.
     */
    protected void clearUserPlayingTaskList(){
        if (taskBase.getObjTypeKey().equals("appprogram")) {
            // 清除该任务的基础信息
            UserProgressAppprogramTaskManage taskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            taskManage.clearList();
        }else if (taskBase.getObjTypeKey().equals("game")) {
            UserProgressGameTaskManage userProgressGameTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");
            userProgressGameTaskManage.clearList();
        }else{
            UserProgressAuditTaskManage userProgressAuditTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
            userProgressAuditTaskManage.clearList();
        }
    }

    /**
     * The stage model key is the task's objKey plus a per-type suffix; for example, objKey "T7" of
     * type "game" gives "T7_GameTaskStageManage". The stage is filled from taskBase and media
     * info, then its order list is filled, which sends the success result. Only after that is the
     * stage added to the replay list, and only if that key is not already listed, so completing
     * the same task twice adds one stage entry.
     */
    protected void addRePlayList(){
        // 将任务丢入可重新执行任务列表
        MediaInfoManage mediaInfo = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        if (taskBase.getObjTypeKey().equals("appprogram")) {
            String stageKey = taskBase.getObjKey() + "_AppprogramTaskStageManage";
            // 添加新的任务信息
            AppprogramTaskStage applyTaskStage = (AppprogramTaskStage) Factoray.getInstance().getModel(stageKey);
            applyTaskStage.setVendorKey(taskBase.getVendorKey());
            applyTaskStage.setObjectTypeKey(taskBase.getObjTypeKey());
            applyTaskStage.setTaskKey(taskBase.getTaskKey());
            applyTaskStage.setMediaKey(mediaInfo.getMediaKey());
            // The appprogram and game branches take the media product id from getMediaAppId; the
            // audit branch below takes it from getAppKey.
            applyTaskStage.setMediaProductId(mediaInfo.getMediaAppId());
            applyTaskStage.setMediaUserId(mediaInfo.getUserID());
            applyTaskStage.setDeviceId(mediaInfo.getDeviceID());
            ArrayList<AppprogramOrderInfo> taskObjList = applyTaskStage.getOrderObjectList();
            appCreatOrderInfoObj(taskObjList);
            // 添加到我的重玩数据列表里
            AppprogramRePlayManage myRePlayData = (AppprogramRePlayManage) Factoray.getInstance().getModel("AppprogramMyReplayData");
            // Deduplicates by stage key, so repeated completions of one task reuse a single replay
            // entry.
            if(!myRePlayData.isInTaskStageList(stageKey)) {
                myRePlayData.addList(applyTaskStage);
            }
        }else if (taskBase.getObjTypeKey().equals("game")) {
            String stageKey = taskBase.getObjKey() + "_GameTaskStageManage";
            // 添加新的任务信息
            GameTaskStage applyTaskStage = (GameTaskStage) Factoray.getInstance().getModel(stageKey);
            applyTaskStage.setVendorKey(taskBase.getVendorKey());
            applyTaskStage.setObjectTypeKey(taskBase.getObjTypeKey());
            applyTaskStage.setTaskKey(taskBase.getTaskKey());
            applyTaskStage.setMediaKey(mediaInfo.getMediaKey());
            applyTaskStage.setMediaProductId(mediaInfo.getMediaAppId());
            applyTaskStage.setMediaUserId(mediaInfo.getUserID());
            applyTaskStage.setDeviceId(mediaInfo.getDeviceID());
            ArrayList<GameOrderInfo> taskObjList = applyTaskStage.getOrderObjectList();
            creatOrderInfoObj(taskObjList);
            // 添加到我的重玩数据列表里
            GameRePlayManage myRePlayData = (GameRePlayManage) Factoray.getInstance().getModel("GameMyReplayData");
            if(!myRePlayData.isInTaskStageList(stageKey)) {
                myRePlayData.addList(applyTaskStage);
            }
        }else{
            String stageKey = taskBase.getObjKey() + "_TaskStageManage";
            // 添加新的任务信息
            AuditTaskStage applyTaskStage = (AuditTaskStage) Factoray.getInstance().getModel(stageKey);
            applyTaskStage.setVendorKey(taskBase.getVendorKey());
            applyTaskStage.setObjectTypeKey(taskBase.getObjTypeKey());
            applyTaskStage.setTaskKey(taskBase.getTaskKey());
            applyTaskStage.setMediaKey(mediaInfo.getMediaKey());
            applyTaskStage.setMediaProductId(mediaInfo.getAppKey());
            applyTaskStage.setMediaUserId(mediaInfo.getUserID());
            applyTaskStage.setDeviceId(mediaInfo.getDeviceID());
            // Only the audit branch writes the stage key back as the stage's objKey.
            applyTaskStage.setObjKey(stageKey);
            ArrayList<AuditOrderInfo> taskObjList = applyTaskStage.getOrderObjectList();
            auditCreatOrderInfoObj(taskObjList);
            // 添加到我的重玩数据列表里
            AuditRePlayManage myRePlayData = (AuditRePlayManage) Factoray.getInstance().getModel("MyReplayData");
            if(!myRePlayData.isInTaskStageList(stageKey)) {
                myRePlayData.addList(applyTaskStage);
            }
        }
    }


    /**
     * Looks for an order entry whose stage key equals the task's cpaCanPlayPhaseObjKey. The loop
     * does not break, so if several match, the last one is used; if none matches, a new entry is
     * appended to the list passed in. All listed fields are then overwritten from the
     * "AuditOrderInfo" model, including stageObjectKey, so afterwards the entry carries the
     * model's stage key rather than necessarily the cpa key.
     */
    protected void auditCreatOrderInfoObj(ArrayList<AuditOrderInfo> orderInfoList) {
        AuditOrderInfo cpaObj = null;
        // 遍历已存在的List，如果有cpa类型就不创建
        for (int i = 0; i < orderInfoList.size(); i++) {
            AuditOrderInfo orderInfo = orderInfoList.get(i);
            if (orderInfo.getStageObjectKey().equals(taskBase.getCpaCanPlayPhaseObjKey())) {
                cpaObj = orderInfo;
            }
        }
        if (cpaObj == null) {
            cpaObj = new AuditOrderInfo();
            orderInfoList.add(cpaObj);
        }
        // The source of every copied field is this model, fetched by a fixed key and not by the
        // task.
        AuditOrderInfo orderInfo = (AuditOrderInfo) Factoray.getInstance().getModel("AuditOrderInfo");
        cpaObj.setVendorKey(orderInfo.getVendorKey());
        cpaObj.setObjectTypeKey(orderInfo.getObjectTypeKey());
        cpaObj.setTaskKey(orderInfo.getTaskKey());
        cpaObj.setStageObjectKey(orderInfo.getStageObjectKey());
        cpaObj.setTaskName(orderInfo.getTaskName());
        cpaObj.setStageName(orderInfo.getStageName());
        cpaObj.setOrderStartTime(orderInfo.getOrderStartTime());
        cpaObj.setOrderEndTime(orderInfo.getOrderEndTime());
        cpaObj.setAuditTime(orderInfo.getAuditTime());
        cpaObj.setOrderStatus(orderInfo.getOrderStatus());
        cpaObj.setMediaKey(orderInfo.getMediaKey());
        cpaObj.setMediaProductID(orderInfo.getMediaProductID());
        cpaObj.setMediaUserID(orderInfo.getMediaUserID());
        cpaObj.setDeviceID(orderInfo.getDeviceID());
        cpaObj.setMediaAdditionalInfo(orderInfo.getMediaAdditionalInfo());
        cpaObj.setStepResultObjList(orderInfo.getStepResultObjList());
        cpaObj.setFailedDesc(orderInfo.getFailedDesc());
        cpaObj.setFailedRetry(orderInfo.getFailedRetry());
        cpaObj.setObjKey(orderInfo.getObjKey());
        // This is the success result of the whole flow, carrying the model's objKey as the order
        // key.
        sendExecuteMsg(true, "", orderInfo.getObjKey());
    }

    /**
     * Same find-or-append and overwrite as the audit version. It copies award, stair type and
     * vendor user fields instead of step results and failure details, and ends with the same
     * success result.
     */
    protected void appCreatOrderInfoObj(ArrayList<AppprogramOrderInfo> orderInfoList) {
        AppprogramOrderInfo cpaObj = null;
        // 遍历已存在的List，如果有cpa类型就不创建
        for (int i = 0; i < orderInfoList.size(); i++) {
            AppprogramOrderInfo orderInfo = orderInfoList.get(i);
            if (orderInfo.getStageObjectKey().equals(taskBase.getCpaCanPlayPhaseObjKey())) {
                cpaObj = orderInfo;
            }
        }
        if (cpaObj == null) {
            cpaObj = new AppprogramOrderInfo();
            orderInfoList.add(cpaObj);
        }
        AppprogramOrderInfo orderInfo = (AppprogramOrderInfo) Factoray.getInstance().getModel("AppprogramOrderInfo");
        cpaObj.setVendorKey(orderInfo.getVendorKey());
        cpaObj.setObjectTypeKey(orderInfo.getObjectTypeKey());
        cpaObj.setTaskKey(orderInfo.getTaskKey());
        cpaObj.setStageObjectKey(orderInfo.getStageObjectKey());
        cpaObj.setTaskName(orderInfo.getTaskName());
        cpaObj.setStageName(orderInfo.getStageName());
        cpaObj.setOrderStartTime(orderInfo.getOrderStartTime());
        cpaObj.setOrderEndTime(orderInfo.getOrderEndTime());
        cpaObj.setAuditTime(orderInfo.getAuditTime());
        cpaObj.setOrderStatus(orderInfo.getOrderStatus());
        cpaObj.setMediaKey(orderInfo.getMediaKey());
        cpaObj.setMediaProductID(orderInfo.getMediaProductID());
        cpaObj.setMediaUserID(orderInfo.getMediaUserID());
        cpaObj.setDeviceID(orderInfo.getDeviceID());
        cpaObj.setMediaAdditionalInfo(orderInfo.getMediaAdditionalInfo());
        cpaObj.setNewAward(orderInfo.isNewAward());
        cpaObj.setStairTypeKey(orderInfo.getStairTypeKey());
        cpaObj.setVendorUserID(orderInfo.getVendorUserID());
        cpaObj.setObjKey(orderInfo.getObjKey());
        sendExecuteMsg(true, "", orderInfo.getObjKey());
    }

    /**
     * Game counterpart of appCreatOrderInfoObj with the same field list, taking values from the
     * "GameOrderInfo" model.
     */
    protected void creatOrderInfoObj(ArrayList<GameOrderInfo> orderInfoList) {
        GameOrderInfo cpaObj = null;
        // 遍历已存在的List，如果有cpa类型就不创建
        for (int i = 0; i < orderInfoList.size(); i++) {
            GameOrderInfo orderInfo = orderInfoList.get(i);
            if (orderInfo.getStageObjectKey().equals(taskBase.getCpaCanPlayPhaseObjKey())) {
                cpaObj = orderInfo;
            }
        }
        if (cpaObj == null) {
            cpaObj = new GameOrderInfo();
            orderInfoList.add(cpaObj);
        }
        GameOrderInfo orderInfo = (GameOrderInfo) Factoray.getInstance().getModel("GameOrderInfo");
        cpaObj.setVendorKey(orderInfo.getVendorKey());
        cpaObj.setObjectTypeKey(orderInfo.getObjectTypeKey());
        cpaObj.setTaskKey(orderInfo.getTaskKey());
        cpaObj.setStageObjectKey(orderInfo.getStageObjectKey());
        cpaObj.setTaskName(orderInfo.getTaskName());
        cpaObj.setStageName(orderInfo.getStageName());
        cpaObj.setOrderStartTime(orderInfo.getOrderStartTime());
        cpaObj.setOrderEndTime(orderInfo.getOrderEndTime());
        cpaObj.setAuditTime(orderInfo.getAuditTime());
        cpaObj.setOrderStatus(orderInfo.getOrderStatus());
        cpaObj.setMediaKey(orderInfo.getMediaKey());
        cpaObj.setMediaProductID(orderInfo.getMediaProductID());
        cpaObj.setMediaUserID(orderInfo.getMediaUserID());
        cpaObj.setDeviceID(orderInfo.getDeviceID());
        cpaObj.setMediaAdditionalInfo(orderInfo.getMediaAdditionalInfo());
        cpaObj.setNewAward(orderInfo.isNewAward());
        cpaObj.setStairTypeKey(orderInfo.getStairTypeKey());
        cpaObj.setVendorUserID(orderInfo.getVendorUserID());
        cpaObj.setObjKey(orderInfo.getObjKey());
        sendExecuteMsg(true, "", orderInfo.getObjKey());
    }



    /**
     * Single indirection before sendCompleteTaskMsg; it is the point reached from the request
     * handler once the task is confirmed as playing.
     */
    protected void completeTaskMsgHelper(){
        // 发送完成任务消息
        sendCompleteTaskMsg();
    }
    /**
     * Reports the INSTALL_COMPLETE action first, then builds the sync parameters and sends
     * "HttpApiStartUpload" with a per-type request name. No result goes to the requester here; it
     * follows from the sync reply handlers.
     */
    protected void sendCompleteTaskMsg() {
        // 任务完成操作上报
        sendActionUpload(TaskActionUploadTool.Type.INSTALL_COMPLETE);
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap param = new HashMap();
        msgParam.setParam(param);
        // The reply's source is expected to be this id, which is what completeSyncSucMsgHandle and
        // completeSyncFailMsgHandle check.
        param.put("idCard", completeIdCard);
        param.put("objectTypeKey", taskBase.getObjTypeKey());
        param.put("mediaKey", mediaInfoManage.getMediaKey());
        param.put("mediaProductID", mediaInfoManage.getAppKey());
        param.put("taskKey", taskBase.getTaskKey());
        param.put("vendorKey", taskBase.getVendorKey());
        param.put("mediaAdditionalInfo", mediaInfoManage.getMediaCustomExtensionInfo());
        param.put("taskObjKey", taskBase.getObjKey());
        // 创建任务完成的每一个步骤的步骤参数列表
        ArrayList stepResultList = new ArrayList();
        param.put("stepResultList", stepResultList);
        param.put("taskCompleteType",taskCompleteType);
        // 创建完成参数字典
        if (taskBase.getObjTypeKey().equals("appprogram")) {
            UserProgressAppprogramTaskManage userProgressTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            // get(0) relies on a non-empty progress list, which isNowTaskPlaying has already
            // checked on this path.
            UserProgressAppprogramTask userProgressTask = userProgressTaskManage.getProgressTaskList().get(0);
            param.put("taskStageObjectKey", userProgressTask.getApplyTaskStageObjectKey());
            AppprogramTaskInfo taskInfo = (AppprogramTaskInfo) taskBase;
            // The stair type key comes from the first award type only; the audit branch sends
            // none.
            AwardType awardType = taskInfo.getAwardTypeObjList().get(0);
            param.put("stairTypeKey", awardType.getStairTypeKey());
            // All three branches set "isNoUpload" to "1".
            param.put("isNoUpload", "1");
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiAppprogramCompleteTaskDataSync", "", msgParam);
        } else if (taskBase.getObjTypeKey().equals("game")) {
            UserProgressGameTaskManage userProgressGameTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");
            UserProgressGameTask userProgressTask = userProgressGameTaskManage.getProgressTaskList().get(0);
            param.put("taskStageObjectKey", userProgressTask.getApplyTaskStageObjectKey());
            param.put("stairTypeKey", ((GameTaskInfo) taskBase).getAwardTypeObjList().get(0).getStairTypeKey());
            param.put("isNoUpload", "1");
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiGameCompleteTaskDataSync", "", msgParam);
        } else {
            UserProgressAuditTaskManage userProgressAuditTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
            UserProgressAuditTask userProgressTask = userProgressAuditTaskManage.getProgressTaskList().get(0);
            param.put("taskStageObjectKey", userProgressTask.getApplyTaskStageObjectKey());
            param.put("isNoUpload", "1");
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiUploadTaskStepResultDataSync", "", msgParam);
        }
    }

    /**
     * Returns how long the task's app has effectively run, in seconds. The start is the apply time
     * minus the trial time, both parsed as longs and treated as seconds. For example, apply 1000
     * and trial 300 give a start of 700, queried from 700000 ms to the current time. A non-numeric
     * value throws NumberFormatException.
     */
    protected long getAppTiYanTime() {
        long applyUserTime = 0;
        long appTiYanTime = 0;
        // 根据任务类型获取任务申请时间
        if (taskBase.getObjTypeKey().equals("appprogram")) {
            UserProgressAppprogramTaskManage userProgressTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            UserProgressAppprogramTask userProgressTask = userProgressTaskManage.getProgressTaskList().get(0);
            applyUserTime = Long.parseLong(userProgressTask.getApplyTaskTime());
            AwardType awardType = ((AppprogramTaskInfo) taskBase).getAwardTypeObjList().get(0);
            // The trial time comes from the phase named by cpaCanPlayPhaseObjKey within the first
            // award type.
            appTiYanTime = Long.parseLong(awardType.getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        } else if(taskBase.getObjTypeKey().equals("game")){
            UserProgressGameTaskManage userProgressTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");
            UserProgressGameTask userProgressTask = userProgressTaskManage.getProgressTaskList().get(0);
            applyUserTime = Long.parseLong(userProgressTask.getApplyTaskTime());
            AwardType awardType = ((GameTaskInfo) taskBase).getAwardTypeObjList().get(0);
            appTiYanTime = Long.parseLong(awardType.getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        } else {
            UserProgressAuditTaskManage userProgressAuditTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
            UserProgressAuditTask userProgressAuditTask = userProgressAuditTaskManage.getProgressTaskList().get(0);
            applyUserTime = Long.parseLong(userProgressAuditTask.getApplyTaskTime());
            // Audit tasks read the phase directly from the task info and not through an award
            // type.
            appTiYanTime = Long.parseLong(((AuditTaskInfo) taskBase).getPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }
        long taskApplyTime = applyUserTime - appTiYanTime;
        // 获取应用运行有效时长
        AppRunDetectionTool appRunDetectionTool = (AppRunDetectionTool) Factoray.getInstance().getTool(FrameKeyDefine.AppRunDetectionTool);
        long effectiveRunTimeMilliseconds = appRunDetectionTool.getAppDurationLong(EnvironmentTool.getInstance().getApplicationContext(), taskBase.getAppPackageName(), taskApplyTime * 1000L, SystemTool.currentTimeMillis());
        // Integer division truncates; for example, 125400 ms gives 125.
        appTiYanTime = effectiveRunTimeMilliseconds / 1000L;
        return appTiYanTime;
    }



    /**
     * Shorthand for results without a server error code, which is sent as an empty string.
     */
    protected void sendExecuteMsg(boolean state, String msg,String activityOrderKey){
        sendExecuteMsg(state, msg, activityOrderKey,"");
    }
    /**
     * Encodes the flag as a string: true is sent as "state" "0" and false as "1". The order key is
     * empty on every failure path.
     */
    protected void sendExecuteMsg(boolean state, String msg,String activityOrderKey,String serverErrCode){
        MsgBridgingTool msgTool = (MsgBridgingTool) (Factoray.getInstance().getTool("MsgBridgingTool"));
        HashMap msgParam = new HashMap();
        msgParam.put("state",state?"0":"1");
        msgParam.put("msg",msg);
        msgParam.put("orderKey",activityOrderKey);
        msgParam.put("serverErrorCode",serverErrCode);
        // Goes to the requester recorded in idCard, not to completeIdCard.
        msgTool.sendMainMsg("ActivityTaskShortcutCompleteResultMsg",idCard,msgParam);
    }

    /**
     * Converts the first in-progress task to a task-base key and compares it with the requested
     * task's objKey. An empty list gives false. Here "audit" is matched by name and every other
     * type besides "appprogram" is checked against the game manager.
     */
    protected boolean isNowTaskPlaying(){
        if(taskBase.getObjTypeKey().equals("audit")){
            UserProgressAuditTaskManage userProgressAuditTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
            if(userProgressAuditTaskManage.getProgressTaskList().isEmpty()){
                return false;
            }
            // Only the first progress entry is considered; a match further down the list still
            // returns false.
            String taskKey = AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAuditTaskManage.getProgressTaskList().get(0));
            if (taskKey.equals(taskBase.getObjKey())) {
                return true;
            }
        }else if(taskBase.getObjTypeKey().equals("appprogram")){
            UserProgressAppprogramTaskManage userProgressAppprogramTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            if(userProgressAppprogramTaskManage.getProgressTaskList().isEmpty()){
                return false;
            }
            String taskKey = AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAppprogramTaskManage.getProgressTaskList().get(0));
            if (taskKey.equals(taskBase.getObjKey())) {
                return true;
            }
        }else{
            UserProgressGameTaskManage userProgressGameTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");
            if(userProgressGameTaskManage.getProgressTaskList().isEmpty()){
                return false;
            }
            String taskKey = GameTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressGameTaskManage.getProgressTaskList().get(0));
            if (taskKey.equals(taskBase.getObjKey())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Uploads the given action for the current taskBase; it is called before the sync request is
     * sent.
     */
    protected void sendActionUpload(TaskActionUploadTool.Type type) {
        TaskActionUploadTool taskActionUploadTool = (TaskActionUploadTool) Factoray.getInstance().getTool("TaskActionUploadTool");
        taskActionUploadTool.uploadAction(taskBase, type);
    }


}
