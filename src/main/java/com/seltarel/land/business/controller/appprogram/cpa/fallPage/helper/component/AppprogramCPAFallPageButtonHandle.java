/*
 * Drives the bottom button area of the mini-program CPA landing page: it reacts to page messages
 * and picks which button layer the ButtonShowManage shows for the task held in
 * TaskFallPageOpenRecords. receiveMsg tries four handlers in a fixed order and stops at the first
 * one that returns true. Page open clears the buttons and, for a task the user already has in
 * progress whose app is installed, uploads an install-complete action. The init message shows a
 * button from either a finished task-detection result or the current phase state. The two
 * countdown-end messages send a retry message to the landing page id while the detail page is
 * open. Every handler reads the same recorded task and phase key.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramCPATaskExecutionValidationTool;
import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramPhaseGetStateTool;
import com.seltarel.land.business.controller.taskDetection.bztool.TaskDetectionBase;
import com.seltarel.land.business.controller.taskDetection.bztool.TaskDetectionFactory;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.AppprogramTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.TaskActionUploadTool;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.cpaFallPage.ButtonShowManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;

/**
 * @Description 小程序cpa落地页按钮处理
 */
public class AppprogramCPAFallPageButtonHandle extends ComponentBase {

    /**
     * Mode key under which initControlCode registers all UI codes and which page open activates
     * through setUseModeKey.
     */
    protected String pageModeKey = "appprogramCPAFallPageButtonHandle";

    //落地页打开记录
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    //任务管理器
    protected UserProgressAppprogramTaskManage userProgressTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");

    //媒体信息管理
    protected MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

    //阶段状态获取
    protected AppprogramPhaseGetStateTool phaseGetStateTool = (AppprogramPhaseGetStateTool)Factoray.getInstance().getTool("AppprogramPhaseGetStateTool");

    //任务检测工厂
    protected TaskDetectionFactory taskDetectionFactory = (TaskDetectionFactory)Factoray.getInstance().getTool("TaskDetectionTool");

    /**
     * After the constructor this is the same object as bzViewManage, kept with its concrete type
     * so the button-specific setters can be called.
     */
    protected ButtonShowManage pageManage;

    public AppprogramCPAFallPageButtonHandle(){
        // Both references point to one manager, so codes registered through bzViewManage and the
        // show/hide calls made through pageManage act on the same object. init() runs after this
        // assignment, so anything it does through bzViewManage sees this manager.
        this.bzViewManage = this.pageManage = new ButtonShowManage();

        init();
    }

    @Override
    public boolean receiveMsg(String pageKey, String msg, Object param){
        // Each handler matches its own pageKey/msg pair. A handler that matches but returns false,
        // such as for a task that is not of the mini-program type, lets the later handlers see the
        // message.
        boolean handle = false;
        handle = pageOpenMsgHandle(pageKey, msg, param);
        if(!handle){
            handle = initMsgHandle(pageKey, msg, param);
        }
        if(!handle){
            handle = countTimeEndMsgHandle(pageKey, msg, param);
        }
        if(!handle){
            handle = waitStartCountTimeEndMsgHandle(pageKey, msg, param);
        }
        return handle;
    }

    /**
     * @Description 页面打开消息处理
     */
    protected boolean pageOpenMsgHandle(String pageKey, String msg, Object param){
        boolean handle = false;
        if(pageKey.equals("51星球SDK详情页") && msg.equals("PAGE_OPEN")){
            TaskBase task = taskFallPageOpenRecords.getTaskBase();
            // Returning true with no recorded task consumes the page-open message, so the init and
            // countdown handlers never run for it.
            if(task == null){
                return true;
            }

            if(!isAppprogramType()){return false;}

            // Activates this component's mode and clears every button layer. A later init message
            // then shows the right one.
            bzViewManage.setUseModeKey(pageModeKey);
            pageManage.hideAll();

            // Install-complete is reported only when the recorded task matches one of the user's
            // in-progress tasks and its package is installed on the device. Opening the page for a
            // task the user has not started sends nothing.
            if(isTaskProgress()){
                if(SystemTool.isInstall(taskFallPageOpenRecords.getTaskBase().getAppPackageName())){
                    sendActionUpload(TaskActionUploadTool.Type.INSTALL_COMPLETE);
                }
            }

            handle = true;
        }

        return handle;
    }

    /**
     * @Description 倒计时结束消息处理,更新按钮状态
     */
    protected boolean countTimeEndMsgHandle(String pageKey, String msg, Object param){
        boolean handle = false;
        if(pageKey.equals("51星球SDK详情页-倒计时控件层") && msg.equals("ProgressTimeEnd")){
            // Only the first in-progress task is compared below. An empty list has nothing to
            // compare, so the message is passed on by returning false.
            if(this.userProgressTaskManage.getProgressTaskList().isEmpty()){return false;}
            if(!isAppprogramType()){return false;}

            UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);

            //更新按钮状态
            UserProgressAppprogramTask task = this.userProgressTaskManage.getProgressTaskList().get(0);
            String taskObjKey = AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(task);
            // A retry is sent only when the first in-progress task maps to the task the landing
            // page shows and the detail page is still open. The message counts as handled even
            // when no retry is sent.
            if(taskFallPageOpenRecords.getTaskBase().getObjKey().equals(taskObjKey)){
                if(uiManager.isPageIn("51星球SDK详情页")){
                    Factoray.getInstance().getMsgObject().sendMessage("AppprogramCpaFallPageRetryMsg", "AppprogramCpaFallPageId", "", "");
                }
            }
            handle = true;
        }
        return handle;
    }

    /**
     * @Description 冷却状态倒计时结束消息处理,重新展示任务
     */
    protected boolean waitStartCountTimeEndMsgHandle(String pageKey, String msg, Object param){
        boolean handle = false;
        // Fired when the cooldown countdown layer (registered in initControlCode) ends. Unlike the
        // progress countdown, it does not check which task is in progress.
        if(pageKey.equals("51星球SDK详情页-冷却状态倒计时层") && msg.equals("ProgressTimeEnd")){
            if(!isAppprogramType()){return false;}
            UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
            if(uiManager.isPageIn("51星球SDK详情页")){
                Factoray.getInstance().getMsgObject().sendMessage("AppprogramCpaFallPageRetryMsg", "AppprogramCpaFallPageId", "", "");
            }
            handle = true;
        }
        return handle;
    }

    /**
     * @Description CPA落地页重新初始化消息处理
     */
    protected boolean initMsgHandle(String pageKey, String msg, Object param){
        boolean handle = false;
        if(pageKey.equals("AppprogramCpaFallPageId") && msg.equals("AppprogramCpaFallPageInitStartMsg")){
            // Buttons are hidden first. If detection is missing or still running, the page keeps
            // no visible button, yet the message is still reported as handled.
            pageManage.hideAll();
            TaskDetectionBase detectBase = taskDetectionFactory.getResult(taskFallPageOpenRecords.getTaskBase());
            if(detectBase != null && !detectBase.isRun()){
                int result = detectBase.getResult();
                String error = detectBase.getError();
                // A detection result of 1 shows the not-playable layer with the detector's error
                // text. Any other finished result falls back to the phase state of the recorded
                // phase key.
                if(result == 1){
                    showTaskFinishButton(error);
                }else{
                    AppprogramTaskInfo taskInfo = (AppprogramTaskInfo)taskFallPageOpenRecords.getTaskBase();
                    // Only the first award type is read. The phase config is looked up in it by
                    // the phase key stored with the open record.
                    AwardType awardObj = taskInfo.getAwardTypeObjList().get(0);
                    TaskPhaseConfig phaseConfigObj = awardObj.getTaskPhaseObj(taskFallPageOpenRecords.getAppprogramPhaseObjKey());
                    int state = phaseGetStateTool.getPhaseExeState(phaseConfigObj);
                    showStateHelper(state);
                }
            }
            handle = true;
        }
        return handle;
    }

    /**
     * @Description 是否是小程序类型
     */
    protected boolean isAppprogramType(){
        boolean isRight = false;
        TaskBase task = taskFallPageOpenRecords.getTaskBase();
        if(task.getObjTypeKey().equals("appprogram")){
            isRight = true;
        }
        return isRight;
    }

    /**
     * @Description 根据状态进行展示
     */
    protected void showStateHelper(int state){
        // noStart and timeOut both show the start button. lostEffectiveness, completed and
        // auditFailNoCanReTry all show the not-playable layer with different texts. A state
        // matching none of the branches shows nothing, so the buttons hidden by init stay hidden.
        if(state == AppprogramPhaseGetStateTool.State.audit){
            showAuditingButton();
        }else if(state == AppprogramPhaseGetStateTool.State.noStart){
            showStartTaskButton();
        }else if(state == AppprogramPhaseGetStateTool.State.lostEffectiveness){
            showTaskFinishButton("任务已失效");
        }else if(state == AppprogramPhaseGetStateTool.State.completed){
            showTaskFinishButton("任务已完成");
        }else if(state == AppprogramPhaseGetStateTool.State.waitStart){
            showCoolTime(getCoolTime());
        }else if(state == AppprogramPhaseGetStateTool.State.timeOut){
            showStartTaskButton();
        }else if(state == AppprogramPhaseGetStateTool.State.playing){
            // The playing state is narrowed further by the execution-validation tool, and its
            // result picks the variant of the in-progress layer.
            AppprogramCPATaskExecutionValidationTool tool = (AppprogramCPATaskExecutionValidationTool)Factoray.getInstance().getTool("AppprogramCPATaskExecutionValidationTool");
            int playingState = tool.getTaskExecutionState((AppprogramTaskInfo)taskFallPageOpenRecords.getTaskBase());
            showTaskPlayingButton(playingState);
        }else if(state == AppprogramPhaseGetStateTool.State.auditFailCanReTry){
            showReUpload();
        }else if(state == AppprogramPhaseGetStateTool.State.auditFailNoCanReTry){
            showTaskFinishButton("审核失败，请更换其他任务！");
        }
    }

    /**
     * Uses the same award/phase lookup as initMsgHandle. The tool's cooldown value is narrowed to
     * int before it is passed to the cooldown layer.
     */
    protected int getCoolTime(){
        AppprogramTaskInfo taskInfo = (AppprogramTaskInfo)taskFallPageOpenRecords.getTaskBase();
        AwardType awardObj = taskInfo.getAwardTypeObjList().get(0);
        TaskPhaseConfig phaseConfigObj = awardObj.getTaskPhaseObj(taskFallPageOpenRecords.getAppprogramPhaseObjKey());
        return (int)phaseGetStateTool.getCoolTime(phaseConfigObj);
    }

    protected void showTaskPlayingButton(int pageState){
        pageManage.setPlayingShow(pageState, taskFallPageOpenRecords.getTaskBase().getObjKey());
    }

    protected void showStartTaskButton(){
        AppprogramTaskInfo taskInfo = (AppprogramTaskInfo)taskFallPageOpenRecords.getTaskBase();
        AwardType awardObj = taskInfo.getAwardTypeObjList().get(0);
        TaskPhaseConfig phaseConfigObj = awardObj.getTaskPhaseObj(taskFallPageOpenRecords.getAppprogramPhaseObjKey());

        // A phase entry type of "personal" selects the personal form of the start button, and the
        // phase flags drive the extra markers registered for it.
        boolean isPersonal = phaseConfigObj.getPhaseEntryType().equals("personal");
        pageManage.setStartButtonShow(isPersonal, phaseConfigObj.getPhaseFlags());
    }

    protected void showTaskFinishButton(String text){
        pageManage.setNoPlayShow(text);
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
    protected boolean initControlCode(){
        // Binds each ButtonShowManage code key to a named UI element under pageModeKey. These
        // names match the page keys the countdown handlers listen for.
        this.bzViewManage.registerCode(this.pageModeKey, this.pageManage.startTaskButtonUiCodeKey, "51星球SDK详情页-底部按钮-开始任务按钮层");
        this.bzViewManage.registerCode(this.pageModeKey, this.pageManage.addMoneyUiCode, "51星球SDK详情页-底部按钮-开始任务按钮-加价标记");
        this.bzViewManage.registerCode(this.pageModeKey, this.pageManage.seceondWithdrawUiCode, "51星球SDK详情页-底部按钮-开始任务按钮-秒提标记");
        this.bzViewManage.registerCode(this.pageModeKey, this.pageManage.auditButtonUiCodeKey, "51星球SDK详情页-审核中按钮");
        this.bzViewManage.registerCode(this.pageModeKey, this.pageManage.taskPlayingButtonUiCodeKey, "51星球SDK详情页-任务中状态层");
        this.bzViewManage.registerCode(this.pageModeKey, this.pageManage.countDownProgressUiCodeKey, "51星球SDK详情页-倒计时控件层");
        this.bzViewManage.registerCode(this.pageModeKey, this.pageManage.noPlayTextUiCodeKey, "任务不可用描述");
        this.bzViewManage.registerCode(this.pageModeKey, this.pageManage.cancelButtonUiCodeKey, "51星球SDK详情页-取消任务");
        this.bzViewManage.registerCode(this.pageModeKey, this.pageManage.coolTimeButtonUiCodeKey, "51星球SDK详情页-冷却状态倒计时层");
        this.bzViewManage.registerCode(this.pageModeKey, this.pageManage.reUploadButtonUiCodeKey, "51星球SDK详情页-重新提交按钮");

        return true;
    }

    /**
     * Linear scan over the user's in-progress tasks. Each one is converted to the task-base key
     * form before it is compared with the recorded task's key. An empty list gives false.
     */
    protected boolean isTaskProgress(){
        TaskBase task = taskFallPageOpenRecords.getTaskBase();
        // Looks up the same model key as the userProgressTaskManage field, but fetches it again on
        // each call.
        UserProgressAppprogramTaskManage taskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
        for(int i = 0; i < taskManage.getProgressTaskList().size(); i++){
            UserProgressAppprogramTask userTask = taskManage.getProgressTaskList().get(i);
            String taskObjKey = AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userTask);
            if(taskObjKey.equals(task.getObjKey())){
                return true;
            }
        }
        return false;
    }

    protected void sendActionUpload(TaskActionUploadTool.Type type){
        // The uploaded action always belongs to the task currently held in the open record.
        TaskBase task = taskFallPageOpenRecords.getTaskBase();
        TaskActionUploadTool tool = (TaskActionUploadTool)Factoray.getInstance().getTool("TaskActionUploadTool");
        tool.uploadAction(task, type);
    }
}
