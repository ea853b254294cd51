/*
 * Handles the popup clicks and server replies on the CPA fall page when the page's open task is of
 * type appprogram. It cancels a task that is already in progress, retries a cancel that failed,
 * and then either starts the page's own task or opens its install guide. receiveMsg offers each
 * message to a fixed chain of handlers and stops at the first that returns true. A cancel is
 * posted as an upload carrying one of two id cards, and the handlers expect the
 * DataSynchronizerUpload or DataSynchronizerUploadFail reply to arrive with that card as its id.
 * The card then decides what success leads to. The state the handlers share is the open record in
 * TaskFallPageOpenRecords, the first entry of a progress task list and the playing-task lookup in
 * TaskPlayingVerificationTool.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.listPage.bztool.TaskOpenHelperTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskManage;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskManage;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.TaskPlayInfo;
import com.seltarel.land.business.tool.TaskPlayingVerificationTool;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
import com.seltarel.land.business.tool.inspectTool.front.FrontInspectTool;
import com.seltarel.land.business.tool.v10.taskInstallExecute.AppInstallTaskExecuteTool;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class AppprogramCPANoPlayPopClickHandle extends ComponentBase
{
    /**
     * Each tool and model is fetched from the Factoray registry once, when the component is
     * created, and every handler reuses it.
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    protected MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
    protected UserProgressAppprogramTaskManage userProgressTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");

    protected TaskPlayingVerificationTool taskPlayingVerificationTool = (TaskPlayingVerificationTool) Factoray.getInstance().getTool("TaskPlayingVerificationTool");

    /**
     * Id card for a cancel whose success goes on to the uninstall check and the start of the
     * page's task. The time-out right click, the switch-page right click and the cancel retry all
     * use it.
     */
    protected String resultTaskIdCard = "appprogramCPAResultTaskIdCard";
    /**
     * Id card for a cancel whose success only opens the install guide and sends no start request.
     * The time-out left click and its retry use it.
     */
    protected String resultNoTaskIdCard = "appprogramCPAResultNoTaskIdCard";
    /**
     * Sent as the idCard of the start request and set as the object key of the uninstall popup.
     */
    protected String startTaskIdCard = "appprogramCPAStartTaskClickHandle";
    @Override
    public boolean receiveMsg(String id, String msgName, Object obj)
    {
        // Each handler checks its own id and message name. The first one that returns true ends
        // the chain.
        boolean handle = this.timeOutRightClickMsgHandle(id,msgName,obj);
        if(!handle)
        {
            handle = this.cancelTaskSucHandle(id,msgName,obj);
        }
        if(!handle)
        {
            handle = this.cancelTaskFailHandle(id,msgName,obj);
        }
        if(!handle)
        {
            handle = this.cancelTaskReTryHandle(id,msgName,obj);
        }
        if(!handle)
        {
            handle = this.switchPopRightClickMsgHandle(id,msgName,obj);
        }
        if(!handle)
        {
            handle = this.switchPopBackFinishClickMsgHandle(id,msgName,obj);
        }
        if(!handle)
        {
            handle = this.timeOutLeftClickMsgHandle(id,msgName,obj);
        }

        if(!handle)
        {
            handle = this.cancelNoTaskFailHandle(id,msgName,obj);
        }

        if(!handle)
        {
            handle = this.cancelNoTaskReTryHandle(id,msgName,obj);
        }
        return handle;
    }

    protected  boolean timeOutRightClickMsgHandle(String id, String msgName, Object obj)
    {
        if (id.equals("PopTimeOutId") && msgName.equals("PopTimeOutRightClickMsg"))
        {
            // For any other task type the message is not consumed.
            if(!this.isAppprogramType())
            {
                return false;
            }

            // Cancels the in-progress appprogram task. On success, cancelTaskSucHandle goes on to
            // the uninstall check and the task start.
            this.sendCancelTaskMsg(this.resultTaskIdCard);
            return true;
        }

        return false;
    }

    protected boolean timeOutLeftClickMsgHandle(String id, String msgName, Object obj)
    {
        if (id.equals("PopTimeOutId") && msgName.equals("PopTimeOutLeftClickMsg"))
        {
            if(!this.isAppprogramType())
            {
                return false;
            }

            // Same cancel, but tagged so that success only opens the install guide.
            this.sendCancelTaskMsg(this.resultNoTaskIdCard);
            return true;
        }

        return false;
    }


    protected boolean switchPopRightClickMsgHandle(String id, String msgName, Object obj)
    {
        if (!id.equals("PopSwitchPageId") || !msgName.equals("PopSwitchPageClickRightMsg"))
        {
            return false;
        }

        if(!this.isAppprogramType())
        {
            return false;
        }
        // Looks up whatever task is currently playing. With none, the click is consumed and no
        // request is sent.
        TaskPlayInfo otherTaskInfo = this.taskPlayingVerificationTool.isOtherTaskPlaying();
        if(otherTaskInfo == null)
        {
            return true;
        }
        else
        {
            // Only appprogram and audit tasks get a cancel request; any other type, such as game,
            // is consumed with nothing sent. Both requests use resultTaskIdCard, so a successful
            // cancel continues to the start of this page's task.
            if(otherTaskInfo.getObjectTypeKey().equals("appprogram"))
            {
                this.sendCancelTaskMsg(resultTaskIdCard);
            }
            else if(otherTaskInfo.getObjectTypeKey().equals("audit"))
            {
                this.sendCancelAuditTaskMsg(resultTaskIdCard);
            }
            return true;
        }


    }
    protected boolean switchPopBackFinishClickMsgHandle(String id, String msgName, Object obj)
    {
        if (!id.equals("PopSwitchPageId") || !msgName.equals("PopSwitchPageClickLeftMsg"))
        {
            return false;
        }
        if(!this.isAppprogramType())
        {
            return false;
        }
        // The left click opens the detail page of the task in progress instead of cancelling it.
        this.backFinishTaskHelper();
        return true;
    }


    /**
     *  提交取消成功
     * @param id
     * @param msgName
     * @param obj
     * @return
     */
    protected boolean cancelTaskSucHandle(String id, String msgName, Object obj)
    {
        // Matches a successful upload reply for either cancel card. It always returns false, so
        // receiveMsg keeps offering the reply to the later handlers, none of which match this
        // message name.
        if (msgName.equals("DataSynchronizerUpload") && (id.equals(this.resultTaskIdCard)||id.equals(resultNoTaskIdCard)))
        {
            this.loaddingClose();
            try
            {
                // obj is expected to be a string map. A failed cast or any exception in the steps
                // below is caught and ends the handling quietly, after the loading indicator has
                // already been closed.
                HashMap<String, String> msgdata = (HashMap<String, String>) obj;
                String errCode = msgdata.get("errCode");
                // Only errCode 10000 takes the success path. Any other code, including a missing
                // one, goes to ErrCodeTool together with the reply's errMsg.
                if(Objects.equals(errCode, "10000"))
                {
                    // Runs for both cards before the branch below picks the next step.
                    this.cancelNetWordSucSyncHandle();

                    if(id.equals(resultTaskIdCard))
                    {

                        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
                        FrontInspectTool inspectTool = (FrontInspectTool) Factoray.getInstance().getTool("FrontInspectTool");
                        // When the inspect result for the page's task reports isUnload, an
                        // uninstall popup is shown instead of sending the start request.
                        if(inspectTool.getFrontResultObj(taskBase).isUnload())
                        {
                            this.sendOpenUnInstallPopMsg(taskBase);
                        }
                        else
                        {
                            this.sendStartTaskMsg();
                        }
                    }
                    else if(id.equals(resultNoTaskIdCard))
                    {
                        // The no-task card skips the start request and goes straight to the
                        // install guide.
                        this.openStartGuidePop();
                    }
                }
                else
                {
                    ErrCodeTool cueTipsTools = (ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool");
                    cueTipsTools.startHandle(msgdata.get("errCode"),msgdata.get("errMsg"));
                }
            }
            catch (Exception e) {}
        }
        return false;
    }

    protected void sendCancelTaskStatisticsMsg()
    {
        ControlMsgParam cMsgParam = new ControlMsgParam();
        HashMap<String, Object> data = new HashMap<>();
        // Reports the page's open task as taskBase, which can differ from the in-progress task
        // that was cancelled.
        data.put("taskBase",this.taskFallPageOpenRecords.getTaskBase());
        cMsgParam.setParam(data);
        Factoray.getInstance().getMsgObject().sendMessage("CancelTaskStatisticsMsg", "CancelTaskStatisticsId", "", cMsgParam);
    }
    protected void sendOpenUnInstallPopMsg(TaskBase taskBase)
    {
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, Object> param = new HashMap<>();
        // User-facing text asking the user to uninstall the matching app before starting. The
        // package name of the page's task is sent along with it.
        param.put("des","请先卸载您手机上的对应应用/n再开始任务");
        param.put("packageName",taskBase.getAppPackageName());
        msgParam.setObjKey(this.startTaskIdCard);
        msgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage("PopUninstallPopOpenMsg", "PopUninstallPopId", "", msgParam);
    }

    protected boolean isAppprogramType()
    {
        // Reads the page's open task, so that task must be set before any popup message arrives.
        // The comparison is case-sensitive.
        if (this.taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("appprogram"))
        {
            return true;
        }
        return false;
    }
    /**
     *  提交取消失败
     * @param id
     * @param msgName
     * @param obj
     * @return
     */
    protected boolean cancelTaskFailHandle(String id, String msgName, Object obj)
    {
        // Only the resultTaskIdCard failure is handled here. The no-task card has its own pair in
        // cancelNoTaskFailHandle and cancelNoTaskReTryHandle.
        if (id.equals(this.resultTaskIdCard) && msgName.equals("DataSynchronizerUploadFail"))
        {
            this.loaddingClose();

            TipsManage tipsBu = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsBu.setTipsInfo("网络异常，请点击重试！");
            tipsBu.setSureText("重试");
            // Must stay in step with the message name that cancelTaskReTryHandle matches, which is
            // this value followed by _确定消息.
            tipsBu.setUserData("AppprogramCpaFallPageId_recancelTaskFailHandle_error");
            tipsBu.showSureTipsPage();
            tipsBu.clearPopupInfo();

            return true;
        }
        return false;
    }
    /**
     *  提交取消失败提示重试
     * @param id
     * @param msgName
     * @param obj
     * @return
     */
    protected boolean cancelTaskReTryHandle(String id, String msgName, Object obj)
    {
        if (id.equals("PopProcess") && msgName.equals("AppprogramCpaFallPageId_recancelTaskFailHandle_error_确定消息"))
        {
            // The retry checks again which task is playing instead of resending the earlier
            // request. A task that changed meanwhile is cancelled by its current type, and with
            // none playing the confirm is simply consumed.
            TaskPlayInfo otherTaskInfo = this.taskPlayingVerificationTool.isOtherTaskPlaying();
            if(otherTaskInfo == null)
            {
                return true;
            }
            else
            {
                if(otherTaskInfo.getObjectTypeKey().equals("appprogram"))
                {
                    this.sendCancelTaskMsg(resultTaskIdCard);
                }
                else if(otherTaskInfo.getObjectTypeKey().equals("audit"))
                {
                    this.sendCancelAuditTaskMsg(resultTaskIdCard);
                }
                return true;
            }
        }
        return false;
    }

    /**
     *  提交取消失败
     * @param id
     * @param msgName
     * @param obj
     * @return
     */
    protected boolean cancelNoTaskFailHandle(String id, String msgName, Object obj)
    {
        if (id.equals(this.resultNoTaskIdCard) && msgName.equals("DataSynchronizerUploadFail"))
        {
            this.loaddingClose();

            TipsManage tipsBu = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsBu.setTipsInfo("网络异常，请点击重试！");
            tipsBu.setSureText("重试");
            // Must stay in step with the name cancelNoTaskReTryHandle matches, which is this value
            // plus _确定消息.
            tipsBu.setUserData("AppprogramCpaFallPageId_recancelNoTaskFailHandle_error");
            tipsBu.showSureTipsPage();
            tipsBu.clearPopupInfo();
            return true;
        }
        return false;
    }
    /**
     *  提交取消失败提示重试
     * @param id
     * @param msgName
     * @param obj
     * @return
     */
    protected boolean cancelNoTaskReTryHandle(String id, String msgName, Object obj)
    {
        if (id.equals("PopProcess") && msgName.equals("AppprogramCpaFallPageId_recancelNoTaskFailHandle_error_确定消息"))
        {
            // Resends at once without checking the playing task again, unlike
            // cancelTaskReTryHandle. It is always an appprogram cancel.
            this.sendCancelTaskMsg(resultNoTaskIdCard);
            return true;
        }
        return false;
    }



    protected void backFinishTaskHelper()
    {
        TaskPlayInfo taskPlayingInfo = this.taskPlayingVerificationTool.isOtherTaskPlaying();
        // With nothing in progress, a toast is shown with a countdown of 3 and nothing opens.
        if(taskPlayingInfo == null)
        {
            TipsManage tipsBu = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsBu.setTipsInfo("没有正在进行中的任务");
            tipsBu.setCountDown(3);
            tipsBu.showToastTipsPage();
            return;
        }
        TaskBase taskBase = this.getTaskBase(taskPlayingInfo);
        // If no TaskBase is found for the playing task, the click has no visible effect.
        if(taskBase != null)
        {
            TaskOpenHelperTool openhelper = (TaskOpenHelperTool) Factoray.getInstance().getTool("TaskOpenHelperTool");
            openhelper.openDetailPage(taskBase);
        }
    }


    protected TaskBase getTaskBase(TaskPlayInfo taskPlayingInfo)
    {
        // Builds the model key from the type, vendor and task keys plus a per-model suffix. For
        // example, type appprogram, vendor v1 and task t9 give
        // appprogram_v1_t9_AppprogramTaskInfo. Any type other than appprogram or audit is looked
        // up as a game task.
        if(taskPlayingInfo.getObjectTypeKey().equals("appprogram"))
        {
            String taskId = taskPlayingInfo.getObjectTypeKey() + "_" + taskPlayingInfo.getVendorKey() + "_" + taskPlayingInfo.getTaskKey()+"_AppprogramTaskInfo";

            AppprogramTaskManage model = (AppprogramTaskManage) Factoray.getInstance().getModel("AppprogramTaskManage");
            TaskBase taskBase = model.getTaskObj(taskId);
            return taskBase;
        }
        else if(taskPlayingInfo.getObjectTypeKey().equals("audit"))
        {
            String taskId = taskPlayingInfo.getObjectTypeKey() + "_" + taskPlayingInfo.getVendorKey() + "_" + taskPlayingInfo.getTaskKey() + "_TaskBase";
            // Audit tasks come from the model registered as VendorPublishManage, with the suffix
            // _TaskBase.
            AuditTaskManage model = (AuditTaskManage) Factoray.getInstance().getModel("VendorPublishManage");
            TaskBase taskBase = model.getTaskObj(taskId);
            return taskBase;

        }
        else  //game
        {
            String taskId = taskPlayingInfo.getObjectTypeKey() + "_" + taskPlayingInfo.getVendorKey() + "_" + taskPlayingInfo.getTaskKey() + "_GameTaskInfo";
            GameTaskManage model = (GameTaskManage) Factoray.getInstance().getModel("GameTaskConfigManage");
            TaskBase taskBase = model.getTaskObj(taskId);
            return taskBase;
        }
    }


    protected void cancelNetWordSucSyncHandle()
    {
        // Runs after a confirmed cancel. It clears the playing records through cancelAllTask, asks
        // the fall page to reinitialise, then reports cancel statistics for the page's task.
        this.clearPlayingData();
        this.sendFallPageInitMsg();
        this.sendCancelTaskStatisticsMsg();
    }


    protected void sendFallPageInitMsg()
    {
        Factoray.getInstance().getMsgObject().sendMessage("AppprogramCpaFallPageInitStartMsg", "AppprogramCpaFallPageId", "", "");
    }


    protected void clearPlayingData()
    {
        this.taskPlayingVerificationTool.cancelAllTask();
    }

    protected void sendCancelTaskMsg(String idCard)
    {
        // The success and fail handlers close this loading indicator when the reply arrives.
        this.loaddingShow("处理中...");
        // Cancels the first entry of the appprogram progress list. The list must not be empty, or
        // get(0) throws.
        UserProgressAppprogramTask upTask = this.userProgressTaskManage.getProgressTaskList().get(0);

        ControlMsgParam cMsgParam = new ControlMsgParam();
        HashMap<String, String> params = new HashMap<String, String>();
        // idCard is the id that the result handlers match the reply on.
        params.put("idCard", idCard);
        params.put("vendorKey", upTask.getVendorKey());
        params.put("objectTypeKey", upTask.getObjectTypeKey());
        params.put("taskKey", upTask.getTaskKey());
        params.put("mediaKey", this.mediaInfoManage.getMediaKey());
        params.put("mediaProductID", this.mediaInfoManage.getAppKey());
        params.put("taskStageObjectKey", upTask.getApplyTaskStageObjectKey());
        cMsgParam.setParam(params);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiAppprogramCancelTaskDataSync", "", cMsgParam);
    }


    protected void sendCancelAuditTaskMsg(String idCard)
    {
        this.loaddingShow("处理中...");
        // Audit progress lives in a separate model registered as UserProgressTaskManage, and its
        // first entry is cancelled, so that list must not be empty either. The request goes to
        // HttpApiCancelTaskDataSync instead of the appprogram cancel endpoint.
        UserProgressAuditTaskManage taskMaanger = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
        UserProgressAuditTask upTask = taskMaanger.getProgressTaskList().get(0);

        ControlMsgParam cMsgParam = new ControlMsgParam();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("idCard", idCard);
        params.put("vendorKey", upTask.getVendorKey());
        params.put("objectTypeKey", upTask.getObjectTypeKey());
        params.put("taskKey", upTask.getTaskKey());
        params.put("mediaKey", this.mediaInfoManage.getMediaKey());
        params.put("mediaProductID", this.mediaInfoManage.getAppKey());
        params.put("taskStageObjectKey", upTask.getApplyTaskStageObjectKey());
        cMsgParam.setParam(params);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiCancelTaskDataSync", "", cMsgParam);
    }



    protected void sendStartTaskMsg()
    {
        // An empty phase key stops the start with a 3-count toast. No request is sent and the
        // guide is not opened.
        if(SystemTool.isEmpty(this.getNowPhaseKey()))
        {
            TipsManage tipsBu = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsBu.setTipsInfo("开始任务失败！");
            tipsBu.setCountDown(3);
            tipsBu.showToastTipsPage();
            return;
        }

        // The page's task must be an AppprogramTaskInfo, or the cast throws.
        AppprogramTaskInfo taskBase = (AppprogramTaskInfo) this.taskFallPageOpenRecords.getTaskBase();

        ControlMsgParam cMsgParam = new ControlMsgParam();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("idCard", this.startTaskIdCard);
        params.put("objectTypeKey", taskBase.getObjTypeKey());
        params.put("mediaKey", this.mediaInfoManage.getMediaKey());
        params.put("mediaProductID", this.mediaInfoManage.getAppKey());
        params.put("taskKey",  taskBase.getTaskKey());
        params.put("vendorKey",  taskBase.getVendorKey());
        params.put("taskStageObjectKey",  this.getNowPhaseKey());
        // Uses the stair type of the first award type, so the award list must not be empty.
        params.put("stairTypeKey",  taskBase.getAwardTypeObjList().get(0).getStairTypeKey());
        //任务开始来源标识
        params.put("startTag", "taskDetail");
        cMsgParam.setParam(params);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiAppprogramStartTaskDataSync", "", cMsgParam);

        // The guide opens right after the request is posted, without waiting for its reply.
        this.openStartGuidePop();
    }


    protected void openStartGuidePop()
    {
        AppInstallTaskExecuteTool executeTool = (AppInstallTaskExecuteTool) Factoray.getInstance().getTool("AppInstallTaskExecuteTool");
        // Starts AppInstallTaskExecuteTool on the page's open task. Both success paths of the
        // cancel end here.
        executeTool.startExecute(this.taskFallPageOpenRecords.getTaskBase());
    }


    protected String getNowPhaseKey()
    {
        // The phase key comes from the open record. sendStartTaskMsg treats an empty value as a
        // failure to start.
        return this.taskFallPageOpenRecords.getAppprogramPhaseObjKey();
    }
}
