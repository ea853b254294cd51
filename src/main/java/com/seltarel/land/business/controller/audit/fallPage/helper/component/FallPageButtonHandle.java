/*
 * Drives the bottom action area of an audit task's detail page by choosing which button layer the
 * ButtonShowManage shows. It reacts to four messages: page open, init start, the progress
 * countdown ending and the cool-down countdown ending. receiveMsg tries each handler in turn and
 * stops at the first one that claims the message. Every handler reads the current task from the
 * shared TaskFallPageOpenRecords tool, so that record must be filled before these messages arrive.
 * Init checks the task detection result first, and only then maps the audit phase's execution
 * state to a view through showStateHelper. Either countdown ending posts a retry message tagged
 * with the page id while the page is still shown.
 */
package com.seltarel.land.business.controller.audit.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.seltarel.land.business.controller.listPage.bztool.audit.TaskExecutionValidationTool;
import com.seltarel.land.business.controller.taskDetection.bztool.TaskDetectionBase;
import com.seltarel.land.business.controller.taskDetection.bztool.TaskDetectionFactory;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.AuditTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.TaskActionUploadTool;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.cpaFallPage.ButtonShowManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;

public class FallPageButtonHandle extends ComponentBase {

    /**
     * Mode key under which initControlCode registers every control code; pageOpenMsgHandle
     * switches the view manager to this mode.
     */
    protected String pageModeKey = "fallPageButtonHandle";

    /**
     * The same object as the inherited bzViewManage, held here with its concrete type so the show
     * and hide calls need no cast.
     */
    protected ButtonShowManage pageManage;
    protected TaskFallPageOpenRecords taskFallPageOpenRecords;
    protected UserProgressAuditTaskManage userProgressTaskManage;
    protected MediaInfoManage mediaInfoManage;
    protected PhaseGetStateTool phaseGetStateTool;
    protected TaskDetectionFactory taskDetectionFactory ;

    /**
     * Looks up the shared tools and models from the Factoray registry by key, then assigns one
     * ButtonShowManage to both bzViewManage and pageManage before init() runs. As a result,
     * registrations made through the base-class field and the typed show calls act on one object.
     */
    public FallPageButtonHandle(){
        taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        userProgressTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
        mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        phaseGetStateTool = (PhaseGetStateTool)Factoray.getInstance().getTool("PhaseGetStateTool");
        taskDetectionFactory = (TaskDetectionFactory) Factoray.getInstance().getTool("TaskDetectionTool");

        bzViewManage = pageManage = new ButtonShowManage();
        init();
    }

    /**
     * The chain stops at the first handler that returns true. A handler that matches the key but
     * declines, as with a non-audit task, returns false and lets the rest run. The final value
     * tells the caller whether the message was consumed.
     */
    @Override
    public boolean receiveMsg(String uiCodeKey,String action,Object data) {
        boolean isSuccess = pageOpenMsgHandle(uiCodeKey,action,data);
        if (!isSuccess){
            isSuccess = initMsgHandle(uiCodeKey,action,data);
        }
        if (!isSuccess){
            isSuccess = countTimeEndMsgHandle(uiCodeKey,action,data);
        }
        if (!isSuccess){
            isSuccess = waitStartCountTimeEndMsgHandle(uiCodeKey,action,data);
        }
        return isSuccess;
    }

    protected boolean pageOpenMsgHandle(String uiCodeKey,String action,Object data){
        boolean isInvoke = false;
        if (uiCodeKey.equals("51星球SDK详情页") && action.equals("PAGE_OPEN")){
            // With no current task the message is still reported as handled, so isAuditType and
            // the later handlers never dereference the null task.
            if (taskFallPageOpenRecords.getTaskBase() == null){
                return true;
            }
            // Non-audit tasks return false and leave the view mode unchanged.
            if (!isAuditType()){
                return isInvoke;
            }
            bzViewManage.setUseModeKey(pageModeKey);
            // All button layers are hidden on open; initMsgHandle chooses the visible one later.
            pageManage.hideAll();
            // INSTALL_COMPLETE is uploaded only when the opened task appears in the user's
            // progress list and its app package is installed on the device.
            if (isTaskProgress() && SystemTool.isInstall(taskFallPageOpenRecords.getTaskBase().getAppPackageName())) {
                sendActionUpload(TaskActionUploadTool.Type.INSTALL_COMPLETE);
            }
            isInvoke = true;
        }
        return isInvoke;
    }

    protected boolean countTimeEndMsgHandle(String uiCodeKey,String action,Object data){
        boolean isInvoke = false;
        if (uiCodeKey.equals("51星球SDK详情页-倒计时控件层") && action.equals("ProgressTimeEnd")){
            // An empty progress list means no task is running, so the countdown end is left
            // unhandled. The get(0) below relies on this check.
            if (userProgressTaskManage.getProgressTaskList().isEmpty()){
                return isInvoke;
            }
            if (!isAuditType()){
                return isInvoke;
            }
            UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
            // Only the first progress entry is compared. The retry is posted only if that entry
            // maps to the opened task's key and the detail page is still showing; otherwise the
            // message is claimed silently.
            UserProgressAuditTask userProgressAuditTask = userProgressTaskManage.getProgressTaskList().get(0);
            String playingTaskKey = AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAuditTask);
            if (taskFallPageOpenRecords.getTaskBase().getObjKey().equals(playingTaskKey) && uiManager.isPageIn("51星球SDK详情页")){
                Factoray.getInstance().getMsgObject().sendMessage("FallPageRetryMsg","FallPageId","","");
            }
            isInvoke = true;
        }
        return isInvoke;
    }

    protected boolean waitStartCountTimeEndMsgHandle(String uiCodeKey,String action,Object data){
        boolean isInvoke = false;
        if (uiCodeKey.equals("51星球SDK详情页-冷却状态倒计时层") && action.equals("ProgressTimeEnd")){
            if (!isAuditType()){
                return isInvoke;
            }
            UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
            // The cool-down end posts the same retry message as the progress countdown, but
            // without consulting the progress list; it only checks that the page is still showing.
            if (uiManager.isPageIn("51星球SDK详情页")){
                Factoray.getInstance().getMsgObject().sendMessage("FallPageRetryMsg","FallPageId","","");
            }
            isInvoke = true;
        }
        return isInvoke;
    }

    protected boolean initMsgHandle(String uiCodeKey,String action,Object data){
        boolean isInvoke = false;
        if (uiCodeKey.equals("FallPageId") && action.equals("FallPageInitStartMsg")){
            // Hides everything and claims the message before detection is consulted. A missing or
            // still-running detection therefore leaves all layers hidden.
            pageManage.hideAll();
            isInvoke = true;
            TaskDetectionBase taskDetectionBase = taskDetectionFactory.getResult(taskFallPageOpenRecords.getTaskBase());
            if (taskDetectionBase == null || taskDetectionBase.isRun()){
                return isInvoke;
            }
            int result = taskDetectionBase.getResult();
            String errMsg  = taskDetectionBase.getError();
            // A NoPASS detection shows the not-available text with the detector's error message;
            // any other result goes on to the audit phase state.
            if (result == TaskDetectionBase.Result.NoPASS){
                showTaskFinishButton(errMsg);
            }else {
                // The cast assumes the opened task is an AuditTaskInfo. The phase is looked up by
                // the phase key stored in the same open-records tool.
                PhaseBase phaseBase = ((AuditTaskInfo)taskFallPageOpenRecords.getTaskBase()).getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey());
                int state = phaseGetStateTool.getPhaseExeState(phaseBase);
                showStateHelper(state);
            }
        }
        return isInvoke;
    }

    protected boolean isAuditType(){
        // Dereferences the current task, so callers must already know it is non-null.
        if (taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("audit")){
            return true;
        }else {
            return false;
        }
    }

    // state is a phase execution state code from PhaseGetStateTool
    protected void showStateHelper(int state){
        // Maps each phase state to one view. waitStart shows the cool-down countdown, while
        // noStart and timeOut both show the start button. completed, lostEffectiveness and
        // auditFailNoCanReTry show the not-available text with a fixed message. playing asks
        // TaskExecutionValidationTool for a finer execution state. A state matching none of these
        // shows nothing, leaving the layers hidden by initMsgHandle.
        if (state == PhaseGetStateTool.State.waitStart){
            int coolTime = getCoolTime();
            showCoolTime(coolTime);
        }else if (state == PhaseGetStateTool.State.noStart){
            showStartTaskButton();
        }else if (state == PhaseGetStateTool.State.audit){
            showAuditingButton();
        }else if (state == PhaseGetStateTool.State.completed){
            showTaskFinishButton("任务已完成");
        }else if (state == PhaseGetStateTool.State.lostEffectiveness){
            showTaskFinishButton("任务已失效");
        }else if (state == PhaseGetStateTool.State.timeOut){
            showStartTaskButton();
        }else if (state == PhaseGetStateTool.State.playing){
            TaskExecutionValidationTool executionValidationTool = (TaskExecutionValidationTool) Factoray.getInstance().getTool("TaskExecutionValidationTool");
            int taskPlayingState = executionValidationTool.getTaskExecutionState((AuditTaskInfo)taskFallPageOpenRecords.getTaskBase());
            showTaskPlayingButton(taskPlayingState);
        }else if (state == PhaseGetStateTool.State.auditFailCanReTry){
            showReUpload();
        }else if (state == PhaseGetStateTool.State.auditFailNoCanReTry){
            showTaskFinishButton("审核失败，请更换其他任务！");
        }
    }

    protected int getCoolTime(){
        PhaseBase phaseBase = ((AuditTaskInfo)taskFallPageOpenRecords.getTaskBase()).getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey());
        // The cast narrows whatever numeric type the tool returns to int before it reaches the
        // countdown view.
        int  coolTime = (int)phaseGetStateTool.getCoolTime(phaseBase);
        return coolTime;
    }

    protected void showTaskPlayingButton(int state){
        pageManage.setPlayingShow(state,taskFallPageOpenRecords.getTaskBase().getObjKey());
    }

    protected void showStartTaskButton(){
        PhaseBase phaseBase = ((AuditTaskInfo)taskFallPageOpenRecords.getTaskBase()).getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey());
        // The first argument is true only when the phase entry type equals personal exactly; the
        // phase flags are passed through unchanged.
        pageManage.setStartButtonShow(phaseBase.getPhaseEntryType().equals("personal"),phaseBase.getPhaseFlags());
    }

    protected void showTaskFinishButton(String info){
        pageManage.setNoPlayShow(info);
    }

    protected void showCoolTime(int coolTime){
        pageManage.setCoolTimeShow(coolTime);
    }

    protected void showReUpload(){
        pageManage.setReAuditStateShow();
    }

    protected void showAuditingButton(){
        pageManage.setAuditStateShow();
    }

    @Override
    protected boolean initControlCode() {
        // Binds each ButtonShowManage code key to its UI layer name under pageModeKey. The
        // countdown and cool-down layer names here are the same ones the two countdown handlers
        // match on.
        bzViewManage.registerCode(pageModeKey,pageManage.startTaskButtonUiCodeKey,"51星球SDK详情页-底部按钮-开始任务按钮层");
        bzViewManage.registerCode(pageModeKey,pageManage.addMoneyUiCode,"51星球SDK详情页-底部按钮-开始任务按钮-加价标记");
        bzViewManage.registerCode(pageModeKey,pageManage.seceondWithdrawUiCode,"51星球SDK详情页-底部按钮-开始任务按钮-秒提标记");
        bzViewManage.registerCode(pageModeKey,pageManage.auditButtonUiCodeKey,"51星球SDK详情页-审核中按钮");
        bzViewManage.registerCode(pageModeKey,pageManage.taskPlayingButtonUiCodeKey,"51星球SDK详情页-任务中状态层");
        bzViewManage.registerCode(pageModeKey,pageManage.countDownProgressUiCodeKey,"51星球SDK详情页-倒计时控件层");
        bzViewManage.registerCode(pageModeKey,pageManage.noPlayTextUiCodeKey,"任务不可用描述");
        bzViewManage.registerCode(pageModeKey,pageManage.cancelButtonUiCodeKey,"51星球SDK详情页-取消任务");
        bzViewManage.registerCode(pageModeKey,pageManage.coolTimeButtonUiCodeKey,"51星球SDK详情页-冷却状态倒计时层");
        bzViewManage.registerCode(pageModeKey,pageManage.reUploadButtonUiCodeKey,"51星球SDK详情页-重新提交按钮");
        return true;
    }

    protected boolean isTaskProgress(){
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
        UserProgressAuditTaskManage userProgressTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
        boolean isProgressTask = false;
        // Linear scan: each progress entry is converted to a task-base key and compared with the
        // opened task's key. The first match ends the loop, and an empty list yields false.
        for (int i=0;i<userProgressTaskManage.getProgressTaskList().size();i++){
            String taskBaseKey = AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressTaskManage.getProgressTaskList().get(i));
            if (taskBaseKey.equals(taskBase.getObjKey())){
                isProgressTask = true;
                break;
            }
        }
        return isProgressTask;
    }

    /**
     * Uploads the given action type for whichever task the open-records tool currently holds.
     */
    protected void sendActionUpload(TaskActionUploadTool.Type uploadType){
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
        TaskActionUploadTool taskActionUploadTool = (TaskActionUploadTool) Factoray.getInstance().getTool("TaskActionUploadTool");
        taskActionUploadTool.uploadAction(taskBase,uploadType);
    }
}
