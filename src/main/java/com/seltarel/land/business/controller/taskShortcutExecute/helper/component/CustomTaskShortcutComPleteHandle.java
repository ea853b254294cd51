/*
 * Completes a task of type appprogram, game or audit through a chain of messages, which receiveMsg
 * hands to four handlers until one claims it. A TaskShortcutCompleteMsgV2 message looks the task
 * up, stores it in taskBase, confirms it is first in the user's progress list and runs the
 * LatterInspectTool check. A missing app or too little use time sends a
 * TaskShortcutExecuteCompleteMsgV2 failure, some results end silently, and the rest emit
 * TaskShortcutCompleteCustomHandleMsgV2. A later TaskShortcutCompleteSyncMsgV2 starts an upload
 * tagged with completeIdCard. A DataSynchronizerUpload reply with that tag and errCode 10000
 * deletes the install record, clears the progress list and adds a replay entry, and adding that
 * entry sends the success message.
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
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.AppRunDetectionTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import com.seltarel.land.business.tool.inspectTool.latter.LatterResult;

/**
 *
 * 自定义任务快捷完成处理和通用处理脚本
 *
 */
public class CustomTaskShortcutComPleteHandle extends ComponentBase
{
    /**
     * Put into the upload parameters as idCard. completeSyncSucMsgHandle and
     * completeSyncFailMsgHandle act only on messages whose idCard equals this value.
     */
    protected String completeIdCard = "customTaskShortcutComPleteHandle";

    /**
     * Set only by taskShortcutCompleteMsgHandle and read by every later step. It is null before
     * the first lookup or after a lookup that found nothing, and the sync and upload-result
     * handlers use it without a null check, so the shortcut message must come first.
     */
    protected TaskBase taskBase;

    /**
     * Looked up once in the constructor. addRePlayList and sendCompleteTaskMsg fetch the model
     * again into a local variable of the same name.
     */
    protected MediaInfoManage mediaInfoManage;

    /**
     * Taken from the shortcut message before any validation, so it is replaced even when the task
     * key turns out to be empty. It is sent unchanged as taskCompleteType in the upload
     * parameters.
     */
    protected String taskCompleteType = "";

    public CustomTaskShortcutComPleteHandle(){
        mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
    }

    /**
     * Every handler claims a message by a different type string, so at most one of them returns
     * true. The upload-result handlers also require a matching idCard. A false return means no
     * handler took the message.
     */
    public boolean receiveMsg(String idCard, String type, Object msgBody)
    {
        boolean isHandleSuc;

        isHandleSuc = taskShortcutCompleteMsgHandle(idCard, type,msgBody);

        if(!isHandleSuc){
            isHandleSuc = completeSyncSucMsgHandle(idCard, type,msgBody);
        }

        if(!isHandleSuc){
            isHandleSuc = completeSyncFailMsgHandle(idCard, type,msgBody);
        }

        if(!isHandleSuc){
            isHandleSuc = taskCompleteSyncHandle(idCard, type,msgBody);
        }

        return isHandleSuc;
    }

    /**
     *
     * 任务信息上传成功消息处理
     *
     * @param idCard
     * @param type
     * @param msgBody
     * @return
     */
    protected boolean completeSyncSucMsgHandle(String idCard, String type, Object msgBody)
    {
        boolean isHandleSuc = false;

        // A DataSynchronizerUpload message with any other idCard is left unclaimed and falls
        // through the remaining handlers.
        if(idCard.equals(completeIdCard)){
            if(type.equals("DataSynchronizerUpload")){
                try{
                    HashMap msgBodyMap = (HashMap)msgBody;

                    // errCode is compared with the string 10000 through Objects.equals. A missing
                    // code, or a numeric 10000, therefore counts as failure, and the errMsg text
                    // is sent with state 1 even if it is null.
                    Object isSuc = msgBodyMap.get("errCode");
                    if(Objects.equals(isSuc, "10000")){
                        comleteSync();
                    }else{
                        sendExecuteMsg(false, (String)msgBodyMap.get("errMsg"));
                    }

                }catch(Exception e){
                    showErrTips("CPA步骤列表处理类","CPA步骤列表处理类 - 任务完成数据同步成功消息处理 - 消息参数错误");
                }

                // Set after the try, so the message counts as handled even when processing threw.
                isHandleSuc = true;
            }
        }

        return isHandleSuc;
    }

    /**
     *
     * 任务信息上传失败消息处理
     *
     * @param idCard
     * @param type
     * @param msgBody
     * @return
     */
    protected boolean completeSyncFailMsgHandle(String idCard, String type, Object msgBody)
    {
        boolean isHandleSuc = false;

        if(idCard.equals(completeIdCard)){
            // Any failed upload with this idCard becomes a generic network-error failure, and the
            // body is never read.
            if(type.equals("DataSynchronizerUploadFail")){
                sendExecuteMsg(false, "网络异常");

                isHandleSuc = true;
            }
        }

        return isHandleSuc;
    }

    /**
     *
     * 任务快捷完成消息处理
     *
     * @param idCard
     * @param type
     * @param msgBody
     * @return
     */
    protected boolean taskShortcutCompleteMsgHandle(String idCard, String type, Object msgBody)
    {
        boolean isHandleSuc = false;

        // Claimed on type alone. idCard is not checked, so every TaskShortcutCompleteMsgV2 is
        // handled here.
        if(type.equals("TaskShortcutCompleteMsgV2")){
            isHandleSuc = true;
            try{
                HashMap msgBodyMap = (HashMap)msgBody;
                String taskObjKey = (String)msgBodyMap.get("taskObjKey");
                taskCompleteType = (String)msgBodyMap.get("taskCompleteType");

                // An empty key returns before the lookup, so the previous taskBase stays in place.
                if(SystemTool.isEmpty(taskObjKey)){
                    sendExecuteMsg(false, "任务不存在");
                    return true;
                }

                // taskBase is overwritten before the null check, so an unknown key leaves it null
                // for any later sync message.
                taskBase = ((AllTaskExecuteManage)Factoray.getInstance().getModel("AllTaskExecuteManage")).getTaskObj(taskObjKey);
                if(taskBase == null){
                    sendExecuteMsg(false, "任务不存在");
                    return true;
                }

                // Only the task that is first in its type's progress list may be completed; any
                // other task is answered as not started.
                if(isNowTaskPlaying()){
                    completeTaskMsgHelper();
                }else{
                    sendExecuteMsg(false, "任务未开始");
                }
            }catch(Exception e){
                sendExecuteMsg(false, "完成执行任务出错");
            }
        }

        return isHandleSuc;
    }

    /**
     *
     * 任务完成同步处理
     *
     * @param idCard
     * @param type
     * @param msgBody
     * @return
     */
    protected boolean taskCompleteSyncHandle(String idCard, String type, Object msgBody)
    {
        boolean isHandleSuc = false;

        // Starts the upload without checking the task again. It relies on taskBase and the
        // progress list still holding what the shortcut step saw, and exceptions thrown from here
        // are not caught in this class.
        if(type.equals("TaskShortcutCompleteSyncMsgV2")){
            isHandleSuc = true;

            sendCompleteTaskMsg();
        }

        return isHandleSuc;
    }

    /**
     *
     * 任务完成后处理
     *
     */
    protected void comleteSync()
    {
        // Runs only after an upload reported errCode 10000. The steps are: delete the install
        // record, clear the progress list, build the replay entry. addRePlayList reads only
        // taskBase and media info, not the progress list, so clearing the list first does not
        // change its result.
        TaskUploadInstallRecord taskUploadInstallRecord = (TaskUploadInstallRecord)Factoray.getInstance().getModel("TaskUploadInstallRecord");
        taskUploadInstallRecord.deleteTask(taskBase.getObjKey());

        clearUserPlayingTaskList();

        addRePlayList();
    }

    /**
     *
     * 清空用户进行中的任务列表
     *
     */
    protected void clearUserPlayingTaskList()
    {
        // appprogram and game have their own progress models, and every other objTypeKey uses the
        // audit list under UserProgressTaskManage. The whole list is emptied, not only the
        // completed entry.
        if(taskBase.getObjTypeKey().equals("appprogram")){
            UserProgressAppprogramTaskManage userProgressTaskManage = (UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            userProgressTaskManage.clearList();
        }else if(taskBase.getObjTypeKey().equals("game")){
            UserProgressGameTaskManage userProgressTaskManage = (UserProgressGameTaskManage)Factoray.getInstance().getModel("GameUserProgressTaskManage");
            userProgressTaskManage.clearList();
        }else{
            UserProgressAuditTaskManage userProgressTaskManage = (UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage");
            userProgressTaskManage.clearList();
        }
    }

    /**
     *
     * 将完成的任务放入重玩列表
     *
     */
    protected void addRePlayList()
    {
        MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);

        // Each branch fetches a stage model under the task objKey plus a type suffix, fills it
        // with task and media identifiers, and gives it an order entry. It then adds the model to
        // the replay list unless an entry with that key is already there, so repeated completions
        // are not duplicated. For example, a game task with objKey T1 uses T1_GameTaskStageManage.
        if(taskBase.getObjTypeKey().equals("appprogram")){
            String taskStageManageKey = taskBase.getObjKey() + "_AppprogramTaskStageManage";
            AppprogramTaskStage taskStageManage = (AppprogramTaskStage) Factoray.getInstance().getModel(taskStageManageKey);
            taskStageManage.setVendorKey(taskBase.getVendorKey());
            taskStageManage.setObjectTypeKey(taskBase.getObjTypeKey());
            taskStageManage.setTaskKey(taskBase.getTaskKey());
            taskStageManage.setMediaKey(mediaInfoManage.getMediaKey());
            // The appprogram and game stages take the product id from getMediaAppId, while the
            // audit stage and the upload parameters use getAppKey.
            taskStageManage.setMediaProductId(mediaInfoManage.getMediaAppId());
            taskStageManage.setMediaUserId(mediaInfoManage.getUserID());
            taskStageManage.setDeviceId(mediaInfoManage.getDeviceID());
            // Creating the order also sends the success message, so the client hears of success
            // before the stage is added to the replay list.
            appCreatOrderInfoObj(taskStageManage.getOrderObjectList());

            AppprogramRePlayManage rePlayManage = (AppprogramRePlayManage)Factoray.getInstance().getModel("AppprogramMyReplayData");
            if(!rePlayManage.isInTaskStageList(taskStageManageKey)){
                rePlayManage.addList(taskStageManage);
            }
        }else if(taskBase.getObjTypeKey().equals("game")){
            String taskStageManageKey = taskBase.getObjKey() + "_GameTaskStageManage";
            GameTaskStage taskStageManage = (GameTaskStage) Factoray.getInstance().getModel(taskStageManageKey);
            taskStageManage.setVendorKey(taskBase.getVendorKey());
            taskStageManage.setObjectTypeKey(taskBase.getObjTypeKey());
            taskStageManage.setTaskKey(taskBase.getTaskKey());
            taskStageManage.setMediaKey(mediaInfoManage.getMediaKey());
            taskStageManage.setMediaProductId(mediaInfoManage.getMediaAppId());
            taskStageManage.setMediaUserId(mediaInfoManage.getUserID());
            taskStageManage.setDeviceId(mediaInfoManage.getDeviceID());
            creatOrderInfoObj(taskStageManage.getOrderObjectList());

            GameRePlayManage rePlayManage = (GameRePlayManage)Factoray.getInstance().getModel("GameMyReplayData");
            if(!rePlayManage.isInTaskStageList(taskStageManageKey)){
                rePlayManage.addList(taskStageManage);
            }
        }else {
            String taskStageManageKey = taskBase.getObjKey() + "_TaskStageManage";
            AuditTaskStage taskStageManage = (AuditTaskStage) Factoray.getInstance().getModel(taskStageManageKey);
            taskStageManage.setVendorKey(taskBase.getVendorKey());
            taskStageManage.setObjectTypeKey(taskBase.getObjTypeKey());
            taskStageManage.setTaskKey(taskBase.getTaskKey());
            taskStageManage.setMediaKey(mediaInfoManage.getMediaKey());
            taskStageManage.setMediaProductId(mediaInfoManage.getAppKey());
            taskStageManage.setMediaUserId(mediaInfoManage.getUserID());
            taskStageManage.setDeviceId(mediaInfoManage.getDeviceID());
            // Only the audit stage gets its objKey set here, to the same key used for the lookup
            // and the duplicate check.
            taskStageManage.setObjKey(taskStageManageKey);
            auditCreatOrderInfoObj(taskStageManage.getOrderObjectList());

            AuditRePlayManage rePlayManage = (AuditRePlayManage)Factoray.getInstance().getModel("MyReplayData");
            if(!rePlayManage.isInTaskStageList(taskStageManageKey)){
                rePlayManage.addList(taskStageManage);
            }
        }
    }

    /**
     * 创建订单数据对象
     *
     * @param orderList ArrayList<AuditOrderInfo>
     */
    protected void auditCreatOrderInfoObj(ArrayList<AuditOrderInfo> orderList) {
        // Reuses the order entry whose stageObjectKey equals taskBase.getCpaCanPlayPhaseObjKey().
        // The loop never breaks, so if several match the last one wins, and with no match a new
        // entry is appended. Every field, stageObjectKey included, is then overwritten from the
        // AuditOrderInfo model held by the factory. A later call therefore finds this entry only
        // if that model's stage key equals the phase key.
        AuditOrderInfo orderObj = null;
        for (int i = 0; i < orderList.size(); i++) {
            AuditOrderInfo tmp = orderList.get(i);
            if (tmp.getStageObjectKey().equals(taskBase.getCpaCanPlayPhaseObjKey())) {
                orderObj = tmp;
            }
        }

        if (orderObj == null) {
            orderObj = new AuditOrderInfo();
            orderList.add(orderObj);
        }

        AuditOrderInfo newOrderObj = (AuditOrderInfo) Factoray.getInstance().getModel("AuditOrderInfo");

        orderObj.setVendorKey(newOrderObj.getVendorKey());
        orderObj.setObjectTypeKey(newOrderObj.getObjectTypeKey());
        orderObj.setTaskKey(newOrderObj.getTaskKey());
        orderObj.setStageObjectKey(newOrderObj.getStageObjectKey());
        orderObj.setTaskName(newOrderObj.getTaskName());
        orderObj.setStageName(newOrderObj.getStageName());

        orderObj.setOrderStartTime(newOrderObj.getOrderStartTime());
        orderObj.setOrderEndTime(newOrderObj.getOrderEndTime());
        orderObj.setAuditTime(newOrderObj.getAuditTime());
        orderObj.setOrderStatus(newOrderObj.getOrderStatus());
        orderObj.setMediaKey(newOrderObj.getMediaKey());
        orderObj.setMediaProductID(newOrderObj.getMediaProductID());
        orderObj.setMediaUserID(newOrderObj.getMediaUserID());
        orderObj.setDeviceID(newOrderObj.getDeviceID());
        orderObj.setMediaAdditionalInfo(newOrderObj.getMediaAdditionalInfo());

        // The audit order carries step results and failure fields. The appprogram and game orders
        // carry award, stair type and vendor user fields instead.
        orderObj.setStepResultObjList(newOrderObj.getStepResultObjList());

        orderObj.setFailedDesc(newOrderObj.getFailedDesc());
        orderObj.setFailedRetry(newOrderObj.getFailedRetry());

        orderObj.setObjKey(newOrderObj.getObjKey());

        // Each upload that reaches comleteSync runs exactly one of the three order methods, so it
        // sends one success message with an empty tip.
        sendExecuteMsg(true, "");
    }

    /**
     * 创建订单数据对象
     *
     * @param orderList
     */
    protected void appCreatOrderInfoObj(ArrayList<AppprogramOrderInfo> orderList){
        // Uses the same match, append and overwrite rule as auditCreatOrderInfoObj, copying from
        // the AppprogramOrderInfo model. An appended entry is a blank object until its fields are
        // copied in.
        AppprogramOrderInfo orderObj = null;
        for(int i=0; i < orderList.size(); i++){
            AppprogramOrderInfo tmp = orderList.get(i);
            if(tmp.getStageObjectKey().equals(taskBase.getCpaCanPlayPhaseObjKey())){
                orderObj = tmp;
            }
        }

        if(orderObj == null){
            orderObj = new AppprogramOrderInfo();
            orderList.add(orderObj);
        }

        AppprogramOrderInfo newOrderObj = (AppprogramOrderInfo)Factoray.getInstance().getModel("AppprogramOrderInfo");

        orderObj.setVendorKey(newOrderObj.getVendorKey());
        orderObj.setObjectTypeKey(newOrderObj.getObjectTypeKey());
        orderObj.setTaskKey(newOrderObj.getTaskKey());
        orderObj.setStageObjectKey(newOrderObj.getStageObjectKey());
        orderObj.setTaskName(newOrderObj.getTaskName());
        orderObj.setStageName(newOrderObj.getStageName());

        orderObj.setOrderStartTime(newOrderObj.getOrderStartTime());
        orderObj.setOrderEndTime(newOrderObj.getOrderEndTime());
        orderObj.setAuditTime(newOrderObj.getAuditTime());
        orderObj.setOrderStatus(newOrderObj.getOrderStatus());
        orderObj.setMediaKey(newOrderObj.getMediaKey());
        orderObj.setMediaProductID(newOrderObj.getMediaProductID());
        orderObj.setMediaUserID(newOrderObj.getMediaUserID());
        orderObj.setDeviceID(newOrderObj.getDeviceID());
        orderObj.setMediaAdditionalInfo(newOrderObj.getMediaAdditionalInfo());

        // The award fields are copied only for appprogram and game orders.
        orderObj.setNewAward(newOrderObj.isNewAward());
        orderObj.setStairTypeKey(newOrderObj.getStairTypeKey());
        orderObj.setVendorUserID(newOrderObj.getVendorUserID());
        orderObj.setObjKey(newOrderObj.getObjKey());

        sendExecuteMsg(true, "");
    }


    /**
     * 创建订单数据对象
     *
     * @param orderList
     */
    protected void creatOrderInfoObj(ArrayList<GameOrderInfo> orderList){
        // Game version of the same rule, copying from the GameOrderInfo model. It copies the same
        // fields as the appprogram version.
        GameOrderInfo orderObj = null;
        for(int i=0; i < orderList.size(); i++){
            GameOrderInfo tmp = orderList.get(i);
            if(tmp.getStageObjectKey().equals(taskBase.getCpaCanPlayPhaseObjKey())){
                orderObj = tmp;
            }
        }

        if(orderObj == null){
            orderObj = new GameOrderInfo();
            orderList.add(orderObj);
        }

        GameOrderInfo newOrderObj = (GameOrderInfo)Factoray.getInstance().getModel("GameOrderInfo");

        orderObj.setVendorKey(newOrderObj.getVendorKey());
        orderObj.setObjectTypeKey(newOrderObj.getObjectTypeKey());
        orderObj.setTaskKey(newOrderObj.getTaskKey());
        orderObj.setStageObjectKey(newOrderObj.getStageObjectKey());
        orderObj.setTaskName(newOrderObj.getTaskName());
        orderObj.setStageName(newOrderObj.getStageName());

        orderObj.setOrderStartTime(newOrderObj.getOrderStartTime());
        orderObj.setOrderEndTime(newOrderObj.getOrderEndTime());
        orderObj.setAuditTime(newOrderObj.getAuditTime());
        orderObj.setOrderStatus(newOrderObj.getOrderStatus());
        orderObj.setMediaKey(newOrderObj.getMediaKey());
        orderObj.setMediaProductID(newOrderObj.getMediaProductID());
        orderObj.setMediaUserID(newOrderObj.getMediaUserID());
        orderObj.setDeviceID(newOrderObj.getDeviceID());
        orderObj.setMediaAdditionalInfo(newOrderObj.getMediaAdditionalInfo());

        orderObj.setNewAward(newOrderObj.isNewAward());
        orderObj.setStairTypeKey(newOrderObj.getStairTypeKey());
        orderObj.setVendorUserID(newOrderObj.getVendorUserID());
        orderObj.setObjKey(newOrderObj.getObjKey());

        sendExecuteMsg(true, "");
    }

    /**
     *
     * 完成任务消息处理帮助类
     *
     */
    protected void completeTaskMsgHelper()
    {
        // NoResult, Pass and appInstallSourceNoPass all fall through to sendCustomHandleMsg. A
        // missing app and too little use time send a failure. Any other code returns without
        // sending anything, so the caller gets no reply.
        int result = getLatterInspectResult();
        if(result == LatterResult.ResultCode.NoResult){
        }else if(result == LatterResult.ResultCode.Pass){
        }else if(result == LatterResult.ResultCode.appDetectionNoPass){
            sendExecuteMsg(false, "App未安装");

            return;
        }else if(result == LatterResult.ResultCode.appInstallSourceNoPass){
        }else if(result == LatterResult.ResultCode.timeNoPass){
            long tiYanTime = getAppTiYanTime();
            long needTiYanTime = getAppNeedTiYanTime();

            // The remaining time is needed seconds minus measured seconds. A 60 s phase
            // requirement with a 30000 ms initial time gives 90 s needed, so 75 s measured reports
            // 15 seconds left.
            sendExecuteMsg(false, "体验时长未达到！还剩" + (needTiYanTime - tiYanTime) + "秒！");

            return;
        }else{
            return;
        }

        sendCustomHandleMsg();
    }

    /**
     *
     * 发送任务信息上传消息
     *
     */
    protected void sendCompleteTaskMsg()
    {
        // The install-complete action is uploaded before the completion upload message is sent.
        sendActionUpload(TaskActionUploadTool.Type.INSTALL_COMPLETE);

        MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);

        ControlMsgParam param = new ControlMsgParam();
        HashMap<String, Object> paramMap = new HashMap<>();
        param.setParam(paramMap);
        // completeIdCard goes in as idCard so the upload-result handlers can recognise messages
        // for this flow.
        paramMap.put("idCard", completeIdCard);
        paramMap.put("objectTypeKey", taskBase.getObjTypeKey());  //类型凭证
        paramMap.put("mediaKey", mediaInfoManage.getMediaKey());
        // getAppKey is used here for every task type.
        paramMap.put("mediaProductID", mediaInfoManage.getAppKey());
        paramMap.put("taskKey", taskBase.getTaskKey());
        paramMap.put("vendorKey", taskBase.getVendorKey());
        paramMap.put("mediaAdditionalInfo", mediaInfoManage.getMediaCustomExtensionInfo());
        paramMap.put("taskObjKey", taskBase.getObjKey());
        // The step result list is always empty on this path.
        paramMap.put("stepResultList", new ArrayList<>());
        paramMap.put("taskCompleteType", taskCompleteType);

        if(taskBase.getObjTypeKey().equals("appprogram")){
            // Only appprogram takes this branch. Game tasks read the game progress list, and the
            // else branch reads the audit progress list under "UserProgressTaskManage".
            paramMap.put("taskStageObjectKey", ((UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage")).getProgressTaskList().get(0).getApplyTaskStageObjectKey());

            // The stair type comes from the first award type of the task. An empty award list
            // throws here, and nothing in this class catches it.
            paramMap.put("stairTypeKey", ((AppprogramTaskInfo)taskBase).getAwardTypeObjList().get(0).getStairTypeKey());

            paramMap.put("isNoUpload", "1");  //是否已经上传过了

            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiAppprogramCompleteTaskDataSync", "", param);
        }else if(taskBase.getObjTypeKey().equals("game")){
            paramMap.put("taskStageObjectKey", ((UserProgressGameTaskManage)Factoray.getInstance().getModel("GameUserProgressTaskManage")).getProgressTaskList().get(0).getApplyTaskStageObjectKey());

            paramMap.put("stairTypeKey", ((GameTaskInfo)taskBase).getAwardTypeObjList().get(0).getStairTypeKey());

            paramMap.put("isNoUpload", "1");  //是否已经上传过了

            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiGameCompleteTaskDataSync", "", param);
        }else{
            // The audit request goes to its own API key and carries no stairTypeKey.
            paramMap.put("taskStageObjectKey", ((UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage")).getProgressTaskList().get(0).getApplyTaskStageObjectKey());

            paramMap.put("isNoUpload", "1");  //是否已经上传过了

            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiUploadTaskStepResultDataSync", "", param);
        }
    }

    /**
     *
     * 获取应用体验时间
     *
     * @return
     */
    protected long getAppTiYanTime()
    {
        // Measures how long the app package has run, in seconds, from a start point up to now.
        // applyTime is multiplied by 1000, so it is read as seconds, and the window opens
        // tiYanTime seconds before it: applyTime 1000 and tiYanTime 60 give a start of 940000 ms.
        // The tool's duration is divided by 1000 with truncation.
        long applyTime;  //申请任务的时间
        long tiYanTime;  //体验所需的时间(秒)

        if(taskBase.getObjTypeKey().equals("appprogram")){
            applyTime = Long.parseLong(((UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage")).getProgressTaskList().get(0).getApplyTaskTime());
            tiYanTime = Long.parseLong(((AppprogramTaskInfo)taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }else if(taskBase.getObjTypeKey().equals("game")){
            applyTime = Long.parseLong(((UserProgressGameTaskManage)Factoray.getInstance().getModel("GameUserProgressTaskManage")).getProgressTaskList().get(0).getApplyTaskTime());
            tiYanTime = Long.parseLong(((GameTaskInfo)taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }else{
            applyTime = Long.parseLong(((UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage")).getProgressTaskList().get(0).getApplyTaskTime());
            tiYanTime = Long.parseLong(((AuditTaskInfo)taskBase).getPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }

        //计算从开始时间到当前的应用使用时长(秒)
        long startTime = (applyTime - tiYanTime) * 1000;
        long duration = ((AppRunDetectionTool) Factoray.getInstance().getTool(FrameKeyDefine.AppRunDetectionTool)).getAppDurationLong(EnvironmentTool.getInstance().getApplicationContext(), taskBase.getAppPackageName(), startTime, SystemTool.currentTimeMillis()) / 1000;

        return duration;
    }

    /**
     *
     * 获取应用体验所需的总时间
     *
     * @return
     */
    protected long getAppNeedTiYanTime()
    {
        // The needed time in seconds is the phase requirement plus the progress entry's initial
        // time, which is stored in milliseconds and truncated: 60 and 30500 give 90. That can be
        // up to one second below the millisecond total that getLatterInspectResult checks, 90500
        // in this case.
        long initialTiYanTime; //初始化体验时长
        long tiYanTime;  //体验所需的时间(秒)

        if(taskBase.getObjTypeKey().equals("appprogram")){
            initialTiYanTime = ((UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage")).getProgressTaskList().get(0).getTiYanTime();
            tiYanTime = Long.parseLong(((AppprogramTaskInfo)taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }else if(taskBase.getObjTypeKey().equals("game")){
            initialTiYanTime = ((UserProgressGameTaskManage)Factoray.getInstance().getModel("GameUserProgressTaskManage")).getProgressTaskList().get(0).getTiYanTime();
            tiYanTime = Long.parseLong(((GameTaskInfo)taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }else{
            initialTiYanTime = ((UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage")).getProgressTaskList().get(0).getTiYanTime();
            tiYanTime = Long.parseLong(((AuditTaskInfo)taskBase).getPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }

        return tiYanTime + initialTiYanTime/1000;
    }

    /**
     *
     * 获取滞后验证结果
     *
     * @return 结果代码  1:App未安装    3:体验时长未达到
     */
    protected int getLatterInspectResult()
    {
        // Uses the same start point as getAppTiYanTime and a needed time in milliseconds, then
        // lets LatterInspectTool judge the task. For example, applyTime 1000, phase time 60 and
        // initial time 30000 give a start of 940000 ms and a need of 90000 ms.
        LatterInspectTool latterInspectTool = (LatterInspectTool)Factoray.getInstance().getTool("LatterInspectTool");

        long applyTime;    //申请任务的时间
        long initialTiYanTime; //体验实际所需的时间(毫秒)
        long tiYanTime;

        if(taskBase.getObjTypeKey().equals("appprogram")){
            UserProgressAppprogramTaskManage userProgressTaskManage = (UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            applyTime = Long.parseLong(userProgressTaskManage.getProgressTaskList().get(0).getApplyTaskTime());
            initialTiYanTime = userProgressTaskManage.getProgressTaskList().get(0).getTiYanTime();  //体验实际所需的时间(毫秒)
            tiYanTime = Long.parseLong(((AppprogramTaskInfo)taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }else if(taskBase.getObjTypeKey().equals("game")){
            UserProgressGameTaskManage userProgressTaskManage = (UserProgressGameTaskManage)Factoray.getInstance().getModel("GameUserProgressTaskManage");
            applyTime = Long.parseLong(userProgressTaskManage.getProgressTaskList().get(0).getApplyTaskTime());
            initialTiYanTime = userProgressTaskManage.getProgressTaskList().get(0).getTiYanTime();  //体验实际所需的时间(毫秒)
            tiYanTime = Long.parseLong(((GameTaskInfo)taskBase).getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }else{
            UserProgressAuditTaskManage userProgressTaskManage = (UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage");
            applyTime = Long.parseLong(userProgressTaskManage.getProgressTaskList().get(0).getApplyTaskTime());
            initialTiYanTime = userProgressTaskManage.getProgressTaskList().get(0).getTiYanTime();  //体验实际所需的时间(毫秒)
            tiYanTime = Long.parseLong(((AuditTaskInfo)taskBase).getPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }

        long lastTiYanTime = (applyTime - tiYanTime) * 1000;  //体验任务实际开始的时间
        long needTiYanTime = initialTiYanTime + tiYanTime * 1000;

        return latterInspectTool.getLatterResultObj(taskBase, lastTiYanTime, needTiYanTime).getResultCode();
    }

    /**
     * Reports the outcome to the main side as TaskShortcutExecuteCompleteMsgV2, with state 0 for
     * success or 1 for failure and the tip text under msg.
     */
    protected void sendExecuteMsg(boolean isSuc, String tips)
    {
        HashMap msgBody = new HashMap();

        if(isSuc){
            msgBody.put("state", "0");
        }else{
            msgBody.put("state", "1");
        }

        msgBody.put("msg", tips);

        MsgBridgingTool msgBridgingTool = (MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
        msgBridgingTool.sendMainMsg("TaskShortcutExecuteCompleteMsgV2", "", msgBody);
    }

    /**
     * 判断当前任务是否正在进行中
     *
     * @return
     */
    protected boolean isNowTaskPlaying()
    {
        // Unlike the other per-type methods, this one names audit explicitly and sends every other
        // objTypeKey to the game list. An unknown type is therefore checked against game progress
        // here but treated as audit elsewhere. An empty list means nothing is in progress. Only
        // the first entry is compared, after the matching transition tool converts it to a task
        // objKey.
        boolean isOk = false;

        if(taskBase.getObjTypeKey().equals("audit")){
            UserProgressAuditTaskManage userProgressTaskManage = (UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage");

            if(userProgressTaskManage.getProgressTaskList().isEmpty()){
                return false;
            }

            String playingTaskBaseObjKey = AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressTaskManage.getProgressTaskList().get(0));

            if(playingTaskBaseObjKey.equals(taskBase.getObjKey())){
                isOk = true;
            }
        }else if(taskBase.getObjTypeKey().equals("appprogram")){
            UserProgressAppprogramTaskManage userProgressTaskManage = (UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");

            if(userProgressTaskManage.getProgressTaskList().isEmpty()){
                return false;
            }

            String playingTaskBaseObjKey = AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressTaskManage.getProgressTaskList().get(0));

            if(playingTaskBaseObjKey.equals(taskBase.getObjKey())){
                isOk = true;
            }
        }else{
            UserProgressGameTaskManage userProgressTaskManage = (UserProgressGameTaskManage)Factoray.getInstance().getModel("GameUserProgressTaskManage");

            if(userProgressTaskManage.getProgressTaskList().isEmpty()){
                return false;
            }

            String playingTaskBaseObjKey = GameTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressTaskManage.getProgressTaskList().get(0));

            if(playingTaskBaseObjKey.equals(taskBase.getObjKey())){
                isOk = true;
            }
        }

        return isOk;
    }

    /**
     * 发送动作上传消息
     *
     * @param type
     */
    protected void sendActionUpload(TaskActionUploadTool.Type type)
    {
        // Passes the current taskBase to TaskActionUploadTool, so taskBase must already be set.
        TaskActionUploadTool taskActionUploadTool = (TaskActionUploadTool)Factoray.getInstance().getTool("TaskActionUploadTool");

        taskActionUploadTool.uploadAction(taskBase, type);
    }


    protected void sendCustomHandleMsg()
    {
        // Sent with an empty body once the inspection lets the task through. This class does
        // nothing more for the task until a TaskShortcutCompleteSyncMsgV2 arrives.
        MsgBridgingTool msgBridgingTool = (MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
        msgBridgingTool.sendMainMsg("TaskShortcutCompleteCustomHandleMsgV2", "", "");
    }
}
