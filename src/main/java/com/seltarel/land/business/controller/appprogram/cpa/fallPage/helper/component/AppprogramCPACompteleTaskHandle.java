/*
 * Finishes an app-trial (appprogram) CPA task from its fall page by reacting to UI and network
 * messages that arrive through receiveMsg. A submit click or an app resume runs an inspection of
 * the user's trial, gathers the written step results, and sends a completion upload, going first
 * through a slider check and a verification reply when UnlockConfig asks for one. A success reply
 * resets the error record, clears in-progress data, records the stage order in the replay store,
 * re-initialises the fall page and opens one popup: ticket, calendar or award. Clicks on the
 * calendar or award popups send the completion callback JSON. State shared across calls:
 * stepResultArrayList, filled before sendCompleteTaskMsg reads it, and completePhaseObjKey, set on
 * success before the popups and the callback JSON read it.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component;

import com.google.gson.Gson;
import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.AppCpaStatisticsTool;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.StepDataBase;
import com.seltarel.land.business.controller.listPage.bztool.TaskPhaseStateDetectionTool;
import com.seltarel.land.business.model.TaskAwardOrderInfo;
import com.seltarel.land.business.model.TaskUploadInstallRecord;
import com.seltarel.land.business.model.UniversalStorage;
import com.seltarel.land.business.model.UpdateErrRecord;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramOrderInfo;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramRePlayManage;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.model.audit.rePlayManage.StepResult;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.cardInfo.CardInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.taskExecuteResultInfo.TaskExecuteResultInfoManage;
import com.seltarel.land.business.model.unlock.UnlockConfig;
import com.seltarel.land.business.tool.AppprogramTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.TaskActionUploadTool;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
import com.seltarel.land.business.tool.inspectTool.latter.LatterInspectTool;
import com.seltarel.land.business.tool.v10.challengeGame.popup.DoTaskGetTicketPopupTool;
import com.seltarel.land.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.AppRunDetectionTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.UninstallSoftTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import com.seltarel.land.business.tool.inspectTool.latter.LatterResult;

/**
 * A message-driven component. Each handler returns true when it consumed the message and false to
 * let the next handler in receiveMsg try. Models and tools come from the Factoray registry by
 * string key or by class simple name.
 */
public class AppprogramCPACompteleTaskHandle extends ComponentBase {
    /**
     * Loaded lazily by getUpdateErrRecord and null until then, so read it only through that
     * getter.
     */
    protected UpdateErrRecord updateErrRecord1;
    /**
     * Set as the receive key on the award and calendar popups. popClickMsgHandle and
     * popsClickMsgHandle accept a click only when the popup echoes this exact key back.
     */
    protected String receiveObjKey ="AppprogramCPACompteleTaskHandle";
    /**
     * Identifies this component's own traffic: the completion upload's idCard, the slider and
     * verification messages, and the objKey of the upload confirmation popup.
     */
    protected String completeIdCard = "ApprogramCPACompteleTaskHandle";
    /**
     * Tags the not-qualified and install popups so that their button clicks can be recognised as
     * belonging here.
     */
    protected String popIdCard = "ApprogramCPACompteleTaskHandlePopIdCard";
    /**
     * Source of the current task and its current phase key. It is fetched once at construction,
     * while several methods below fetch the same tool again locally.
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    /**
     * Used by getCardType to read a phase's card state.
     */
    protected TaskPhaseStateDetectionTool tool = (TaskPhaseStateDetectionTool) Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");
    /**
     * Reset by getCardType when a phase's card state is one of the withdraw types.
     */
    protected CardInfo cardInfo = (CardInfo) Factoray.getInstance().getModel("CardInfo");
    /**
     * Cleared on every submit click and replaced in the Pass branch of pageResumeHelper.
     * sendCompleteTaskMsg sends whatever it holds, including on a retry after a failed sync.
     */
    protected ArrayList<StepResult> stepResultArrayList = new ArrayList<>();
    /**
     * isOpenTaskVerify decides whether a passing submission goes through the slider popup first.
     */
    protected UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");

    /**
     * The phase that was just completed, captured in completeSucHelper. nowPhaseIsLastPhase and
     * getCompleteCallBackJson look phases up by this key, not by the current phase key.
     */
    protected String completePhaseObjKey = "";

    /**
     * Tries the handlers in a fixed order and stops at the first one that returns true. Order
     * matters because some filters are loose: appResume matches only on the control and returns
     * false on every path, and popsClickMsgHandle accepts any owner.
     */
    @Override
    public boolean receiveMsg(String owerId, String control, Object msg) {
        boolean isMatch = uploadTaskClickMsgHandle(owerId,control,msg);
        if(!isMatch){ isMatch = appResume(owerId,control,msg);}
        if(!isMatch){ isMatch = completeSyncSucMsgHandle(owerId,control,msg);}
        if(!isMatch){ isMatch = InstallPopClickMsgHandle(owerId,control,msg);}
        if(!isMatch){ isMatch = completeSyncFailMsgHandle(owerId,control,msg);}
        if(!isMatch){ isMatch = completeSyncFailResultMsgHandle(owerId,control,msg);}
        if(!isMatch){ isMatch = popGoOnClickMsgHandle(owerId,control,msg);}
        if(!isMatch){ isMatch = uploadPopClickMsgHandle(owerId,control,msg);}
        if(!isMatch){ isMatch = popClickMsgHandle(owerId,control,msg);}
        if(!isMatch){ isMatch = popsClickMsgHandle(owerId,control,msg);}
        if(!isMatch){ isMatch = sliderPopCompleteHandle(owerId,control,msg);}
        return isMatch;
    }

    /**
     * Handles the reply to the completion upload, which is sent with idCard completeIdCard.
     * errCode "10000" counts as success: the error count resets to 0, the last update time is
     * stored in seconds, the record is persisted, and completeSucHelper runs. Any other code goes
     * to ErrCodeTool, and the count grows by one. The submit click reads getCoolTime from this
     * same record.
     */
    protected boolean completeSyncSucMsgHandle(String owerId, String control,Object msg){
        if(!owerId.equals(completeIdCard) || !control.equals("DataSynchronizerUpload")){ return false;}
        try{
            // An unchecked cast. A wrong payload type is caught below, and the message still
            // counts as consumed.
            HashMap<String,String> data = (HashMap<String, String>) msg;
            if(Objects.equals(data.get("errCode"), "10000")){
                getUpdateErrRecord().setErrorCount(0);
                getUpdateErrRecord().setLastUpdate(SystemTool.currentTimeMillis()/1000);
                getUpdateErrRecord().writeFile();
                completeSucHelper();
            }else{
                ((ErrCodeTool)Factoray.getInstance().getTool("ErrCodeTool")).startHandle(data.get("errCode"),data.get("errMsg"));
                getUpdateErrRecord().setLastUpdate(SystemTool.currentTimeMillis()/1000);
                getUpdateErrRecord().setErrorCount(getUpdateErrRecord().getErrorCount()+1);
                getUpdateErrRecord().writeFile();
            }
        }catch (Exception e){
            // This also catches exceptions thrown inside completeSucHelper, so a failure there
            // shows this parameter-error tip too.
            showErrTips("CPA步骤列表处理类","CPA步骤列表处理类 - 任务完成数据同步成功消息处理 - 消息参数错误");
        }
        return true;
    }
    /**
     * The install popup's button uninstalls the current task's package, matching that popup's
     * instruction to uninstall and reinstall through the platform.
     */
    protected boolean InstallPopClickMsgHandle(String owerId, String control,Object msg){
        // Short-circuit evaluation keeps the ControlMsgParam cast from running unless the owner
        // and control already match.
        if(!owerId.equals("PopInstallTipsId") || !control.equals("PopInstallTipsClickMsg") || !((ControlMsgParam) msg).getObjKey().equals(popIdCard)){ return false;}
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
        ((UninstallSoftTool)Factoray.getInstance().getTool(FrameKeyDefine.UninstallSoftTool)).uninstall(EnvironmentTool.getInstance().getActivity(),taskBase.getAppPackageName());
        return true;
    }
    /**
     * On upload failure, shows a confirm-only tip. The user data set here is the prefix of the
     * control name that completeSyncFailResultMsgHandle waits for when the user confirms.
     */
    protected boolean completeSyncFailMsgHandle(String owerId, String control,Object msg){
        if(!owerId.equals(completeIdCard) || !control.equals("DataSynchronizerUploadFail")){ return false;}
        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setTipsInfo("网络异常，请重试！");
        tipsManage.setSureText("确定");
        tipsManage.setUserData("AppprogramCpaFallPageId_completeSyncFailMsgHandle_error");
        tipsManage.showSureTipsPage();
        // Clears the shared TipsManage fields after showing, so the next caller starts from empty
        // popup info.
        tipsManage.clearPopupInfo();
        return true;
    }
    /**
     * Confirming the network error tip resends the completion with the same stepResultArrayList,
     * without running the inspection again.
     */
    protected boolean completeSyncFailResultMsgHandle(String owerId, String control,Object msg){
        if(!owerId.equals("PopProcess") || !control.equals("AppprogramCpaFallPageId_completeSyncFailMsgHandle_error_确定消息")){ return false;}
        sendCompleteTaskMsg();
        return true;
    }
    /**
     * Runs only while the detail page is showing, the task is appprogram and its package is
     * installed. Tasks with written steps are left for the submit button, which carries step data.
     * Otherwise it inspects with an empty step list. It returns false on every path, so later
     * handlers still see APP_RESUME.
     */
    protected boolean appResume(String owerId, String control,Object msg){
        if(!control.equals("APP_RESUME")){ return false;}
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        if(!uiManager.isPageIn("51星球SDK详情页")){ return false; }
        TaskBase taskBase = ((TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
        // The task is fetched again from the registry rather than read from the field.
        if(!taskBase.getObjTypeKey().equals("appprogram") || !SystemTool.isInstall(taskBase.getAppPackageName())){  return false; }
        if(isNeedUploadStepResult()){
            return false;
        }else{
            // With an empty list, isUserComplete returns 0 and getStepResultList returns an empty
            // list, so a Pass result goes straight on to completion.
            pageResumeHelper(new ArrayList<>());
        }
        return false;
    }
    /**
     * The confirm button of the upload popup returns the step list that openUploadPop handed to
     * it, and that list is then inspected.
     */
    protected boolean uploadPopClickMsgHandle(String owerId, String control,Object msg){
        if(!owerId.equals("PopUploadTaskPopId") || !control.equals("PopUploadTaskPopUploadClickMsg")){ return false;}
        try{
            ControlMsgParam controlMsgParam = (ControlMsgParam) msg;
            // Returning false here lets the remaining handlers try the message.
            if(!controlMsgParam.getObjKey().equals(completeIdCard)){ return false;}
            ArrayList<StepDataBase> stepDataBaseArrayList = (ArrayList<StepDataBase>) controlMsgParam.getParam() ;
            pageResumeHelper(stepDataBaseArrayList);
        }catch (Exception e){
            showErrTips("底部按钮处理类","底部按钮处理类-弹窗确认提交任务点击消息处理-控件消息参数错误");
            return false;
        }
        return true;
    }
    /**
     * The "continue trial" button on the not-qualified popup logs an OPEN_APP action and reopens
     * the app from the packageName that sendOpenNotQualifiedPopMsg stored. If the app is not
     * installed, nothing happens, but the click still counts as consumed.
     */
    protected boolean popGoOnClickMsgHandle(String owerId, String control,Object msg){
        if(!owerId.equals("PopAwardNotQualifiedPopId") || !control.equals("PopAwardNotQualifiedPopGoOnClickMsg")){ return false;}
        try{
            ControlMsgParam controlMsgParam = (ControlMsgParam) msg;
            // The empty check comes first so that a missing objKey returns false instead of
            // reaching equals.
            if(SystemTool.isEmpty(controlMsgParam.getObjKey())){ return false; }
            if(!controlMsgParam.getObjKey().equals(popIdCard)){ return false;}
            HashMap<String,String> data = (HashMap<String, String>) controlMsgParam.getParam() ;
            String packageName = data.get("packageName");
            if(SystemTool.isInstall(packageName)){
                sendActionUpload(TaskActionUploadTool.Type.OPEN_APP);
                SystemTool.openApp(packageName);
            }
        }catch (Exception e){
            showErrTips("CPA步骤列表处理类","CPA步骤列表处理类-奖励未达标弹窗继续试玩点击消息处理-消息参数错误");
            return false;
        }
        return true;
    }
    /**
     * The award popup's click sends the completion callback, once the receive key matches
     * receiveObjKey.
     */
    protected boolean popClickMsgHandle(String owerId, String control,Object msg){
        if(!owerId.equals("PopAwardQualifiedPopId") || !control.equals("PopAwardQualifiedPopClickMsg")){ return false;}
        String key = ((ControlMsgParam)msg).getReciveObjKey();
        if(SystemTool.isEmpty(key) || !key.equals(receiveObjKey)){ return false; }
        sendTaskCompleteCallBackMsg();
        return true;
    }
    /**
     * Matches the calendar popup's click control from any owner, relying only on the receive key
     * set by openCalendarPop.
     */
    protected boolean popsClickMsgHandle(String owerId, String control,Object msg){
        if(!control.equals("CpaTaskComptelePopClickMsg")){ return false;}
        String key = ((ControlMsgParam)msg).getReciveObjKey();
        if(SystemTool.isEmpty(key) || !key.equals(receiveObjKey)){ return false; }
        sendTaskCompleteCallBackMsg();
        return true;
    }
    /**
     * The submit click from the detail page's countdown layer, for appprogram tasks only. Step
     * results are cleared first so a stale list cannot be sent. Phases with written steps must
     * wait out a positive cool time, shown as a toast in seconds, and then open the upload
     * confirmation popup. Phases without written steps are inspected at once.
     */
    protected boolean uploadTaskClickMsgHandle(String owerId, String control,Object msg){
        if(!owerId.equals("51星球SDK详情页-倒计时控件层") || !control.equals("MSG_CLICK")){ return false;}
        if(!isAppprogramType()){ return false; }
        stepResultArrayList.clear();
        try{
            // The message is the clicked view, and its control message parameter holds the step
            // data list.
            UIBaseView uiBaseView = (UIBaseView) msg ;
            if(isNeedUploadStepResult()){
                long s = getUpdateErrRecord().getCoolTime();
                if(s > 0){
                    TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness(TipsManage.class.getSimpleName());
                    tipsManage.setTipsInfo("请等待"+s+"秒后再提交！");
                    tipsManage.showToastTipsPage();
                    tipsManage.clearPopupInfo();
                    return true;
                }
                ControlMsgParam controlMsgParam = uiBaseView.getControlMsgObj();
                ArrayList<StepDataBase> stepDataBaseArrayList = (ArrayList<StepDataBase>) controlMsgParam.getParam() ;
                openUploadPop(stepDataBaseArrayList);
            }else{
                pageResumeHelper(new ArrayList<>());
            }
        }catch (Exception e){
            showErrTips("底部按钮处理类","底部按钮处理类-提交任务点击消息处理-控件消息参数对象错误");
        }
        return true;
    }
    protected boolean isAppprogramType(){
        if(taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("appprogram")){ return true;}
        return false;
    }
    /**
     * Collects results only from steps flagged isResultStep, in list order. creatStepResultObj
     * runs before getStepResult so that each result reflects the current input.
     */
    protected ArrayList<StepResult> getStepResultList(ArrayList<StepDataBase> stepDataBaseArrayList){
        ArrayList<StepResult> stepResultArrayList = new ArrayList<>();
        StepDataBase stepDataBase;
        for(int i = 0; i < stepDataBaseArrayList.size(); i++){
            stepDataBase = stepDataBaseArrayList.get(i);
            if(stepDataBase.isResultStep()){
                stepDataBase.creatStepResultObj();
                stepResultArrayList.add(stepDataBase.getStepResult());
            }
        }
        return  stepResultArrayList;
    }
    /**
     * Returns 0 when every result step has content. Otherwise it returns the 1-based position in
     * the full list, non-result steps included, of the first empty one. Example: steps [intro,
     * empty text, filled text] give 2, and the tip asks the user to complete step 2. An empty list
     * gives 0.
     */
    protected int  isUserComplete(ArrayList<StepDataBase> stepDataBaseArrayList){
        int rs = 0;
        StepDataBase stepDataBase;
        for(int i = 0; i < stepDataBaseArrayList.size(); i++){
            stepDataBase = stepDataBaseArrayList.get(i);
            if(stepDataBase.isResultStep()){
                stepDataBase.creatStepResultObj();
                if(SystemTool.isEmpty(stepDataBase.getStepResult().getStepResultContent())){
                    rs = i + 1;
                    break;
                }
            }
        }
        return  rs;
    }
    /**
     * Returns NoResult when no task is in progress or when the first in-progress task does not map
     * to the fall page task. Otherwise the window start is (applyTime − configTime)·1000 and the
     * second value is tiyanTime + configTime·1000. Example: applyTime 5000, config "60", tiyanTime
     * 30000 give 4,940,000 and 90,000. An empty config gives 5,000,000 and 0. A non-numeric apply
     * time throws NumberFormatException to the caller.
     */
    protected int getLatterInspectResult(AppprogramTaskInfo taskInfo ,TaskPhaseConfig taskPhaseConfig){
        LatterInspectTool latterInspectTool = (LatterInspectTool) Factoray.getInstance().getTool(LatterInspectTool.class.getSimpleName());
        UserProgressAppprogramTaskManage model = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
        if(model.getProgressTaskList().isEmpty()){ return LatterResult.ResultCode.NoResult; }
        UserProgressAppprogramTask userProgressAppprogramTask = model.getProgressTaskList().get(0);
        TaskBase fallPageTaskBase = taskFallPageOpenRecords.getTaskBase();
        if(!fallPageTaskBase.getObjKey().equals(AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAppprogramTask))){
            return LatterResult.ResultCode.NoResult;
        }
        long startTime = Long.parseLong(userProgressAppprogramTask.getApplyTaskTime());
        long tiyanTime = userProgressAppprogramTask.getTiYanTime();
        return latterInspectTool.getLatterResultObj(taskInfo,(startTime - (SystemTool.isEmpty(taskPhaseConfig.getAppTiYanTime())?0L :Long.parseLong(taskPhaseConfig.getAppTiYanTime()))) * 1000L,SystemTool.isEmpty(taskPhaseConfig.getAppTiYanTime())?0L :tiyanTime + Long.parseLong(taskPhaseConfig.getAppTiYanTime()) * 1000L).getResultCode();
    }
    /**
     * Two stages. The slider popup's completion asks for verification, and only the verification
     * success reply, which carries completeIdCard as owner, sends the completion.
     */
    protected boolean sliderPopCompleteHandle(String owerId, String control,Object msg){
        //完成认证通过（StartCompleteTaskAntiBzVerify 的回复）后提交完成任务
        if(owerId.equals(completeIdCard) && control.equals("AntiBzVerifySuc")){ sendCompleteTaskMsg(); return true;}
        // Reached only when the first check did not match, so either stage alone leads to one
        // return.
        if(!owerId.equals(completeIdCard) || !control.equals("SliderPopupCompleteMsg")){ return false;}
        Factoray.getInstance().getMsgObject().sendMessage("StartCompleteTaskAntiBzVerify", "", "",completeIdCard);
        return true;
    }
    /**
     * Acts on the inspection result. Too short a trial reports the remaining seconds, failed app
     * detection shows the default not-qualified text, and a wrong install source opens the install
     * popup. Pass checks the steps and then completes. NoResult and any other code match no case,
     * so nothing happens.
     */
    protected void pageResumeHelper(ArrayList<StepDataBase> stepDataBaseArrayList){
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        AppprogramTaskInfo taskBase = (AppprogramTaskInfo) taskFallPageOpenRecords.getTaskBase();
        // Only the first award type is used. An empty award type list throws
        // IndexOutOfBoundsException.
        AwardType awardType = taskBase.getAwardTypeObjList().get(0);
        TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(taskFallPageOpenRecords.getAppprogramPhaseObjKey());
        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        int tmpR = getLatterInspectResult(taskBase,taskPhaseConfig);
        switch (tmpR) {
            case LatterResult.ResultCode.timeNoPass:
                long controlTime = getAppTiYanTime(taskBase, taskPhaseConfig);
                long minTime = getAppTiYanTime(taskPhaseConfig);
                // Example: config 60 and tiyanTime 30000 give minTime 90. A measured run of 70
                // seconds reports 20 seconds left.
                sendOpenNotQualifiedPopMsg("体验时长未达到！还剩" + (minTime - controlTime) + "秒！", taskBase.getAppPackageName());
                break;
            case LatterResult.ResultCode.appDetectionNoPass:
                sendOpenNotQualifiedPopMsg("", taskBase.getAppPackageName());
                break;
            case LatterResult.ResultCode.appInstallSourceNoPass:
                sendOpenInstallPop();
                break;
            case LatterResult.ResultCode.Pass:
                int userComplete = isUserComplete(stepDataBaseArrayList);
                if (userComplete == 0) {
                    // Stored in the field because the slider path sends the completion later, from
                    // sliderPopCompleteHandle.
                    stepResultArrayList = getStepResultList(stepDataBaseArrayList);
                    if(unlockConfig.isOpenTaskVerify()){
                        Factoray.getInstance().getMsgObject().sendMessage("SliderPopupMsg", "", "",completeIdCard);
                    }else{
                        sendCompleteTaskMsg();
                    }
                }else{
                    tipsManage.setTipsInfo("请完善第"+userComplete+"步再提交！");
                    // A three-count toast naming the first incomplete step. stepResultArrayList
                    // stays as the submit click cleared it.
                    tipsManage.setCountDown(3);
                    tipsManage.showToastTipsPage();
                }
                break;
        }
    }

    /**
     * Required seconds = config seconds + tiyanTime/1000, using integer division. Example: "60"
     * and 30500 give 90. Unlike getLatterInspectResult, this parses the config without an empty
     * check, and an empty progress list throws.
     */
    protected long getAppTiYanTime(TaskPhaseConfig taskPhaseConfig){
        UserProgressAppprogramTaskManage model = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
        UserProgressAppprogramTask userProgressAppprogramTask = model.getProgressTaskList().get(0);
        long tiyanTime = userProgressAppprogramTask.getTiYanTime();

        return Long.parseLong(taskPhaseConfig.getAppTiYanTime())+(tiyanTime/1000);
    }
    /**
     * Logs the INSTALL_COMPLETE and TASK_COMPLETE actions in that order, then asks the HTTP layer
     * to run the appprogram completion sync. The idCard is completeIdCard, which the success and
     * failure handlers filter on.
     */
    protected void sendCompleteTaskMsg(){
        sendActionUpload(TaskActionUploadTool.Type.INSTALL_COMPLETE);
        sendActionUpload(TaskActionUploadTool.Type.TASK_COMPLETE);
        MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
        AppprogramTaskInfo taskBase = (AppprogramTaskInfo)taskFallPageOpenRecords.getTaskBase();
        // Each task has its own execute-result model, registered under its objKey plus this
        // suffix.
        String taskExecuteResultInfoKey = taskBase.getObjKey() + "_TaskExecuteResultInfo";
        TaskExecuteResultInfoManage model = (TaskExecuteResultInfoManage) Factoray.getInstance().getModel(taskExecuteResultInfoKey);
        ControlMsgParam msg = new ControlMsgParam();
        HashMap<String,Object> data = new HashMap<>();
        msg.setParam(data);
        data.put("idCard",completeIdCard);
        data.put("objectTypeKey",taskBase.getObjTypeKey());
        data.put("mediaKey",mediaInfoManage.getMediaKey());
        data.put("mediaProductID",mediaInfoManage.getAppKey());
        data.put("taskKey",taskBase.getTaskKey());
        data.put("vendorKey",taskBase.getVendorKey());
        data.put("taskStageObjectKey",taskFallPageOpenRecords.getAppprogramPhaseObjKey());
        data.put("mediaAdditionalInfo",mediaInfoManage.getMediaCustomExtensionInfo());
        data.put("taskObjKey",taskBase.getObjKey());
        // Taken from the current phase, which is the phase being submitted.
        data.put("stairTypeKey",getStairTypeKey());
        data.put("stepResultList",stepResultArrayList);
        // The execute results go out as a JSON string, while stepResultList goes as the list
        // object itself.
        data.put("taskExecuteResultInfoList",new Gson().toJson(model.getTaskExecuteResultInfoList()));
        data.put("difficultyLevel",model.getDifficultyLevel());
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload",
                "HttpApiAppprogramCompleteTaskDataSync","",msg);
    }
    /**
     * Records one action type against the current fall page task.
     */
    protected void sendActionUpload(TaskActionUploadTool.Type type){
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
        TaskActionUploadTool taskActionUploadTool = (TaskActionUploadTool) Factoray.getInstance().getTool("TaskActionUploadTool");
        taskActionUploadTool.uploadAction(taskBase,type);
    }
    protected String getStairTypeKey(){
        return getNowTaskPhase().getStairTypeKey();
    }
    /**
     * The step list travels in the popup's param and comes back on confirm to
     * uploadPopClickMsgHandle, matched by completeIdCard.
     */
    protected void openUploadPop(ArrayList<StepDataBase> stepDataBaseArrayList){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setObjKey(completeIdCard);
        controlMsgParam.setParam(stepDataBaseArrayList);
        Factoray.getInstance().getMsgObject().sendMessage("PopUploadTaskPopOpenMsg",
                "PopUploadTaskPopId", "", controlMsgParam);
    }
    /**
     * True when any step of the current phase has type "writeTextValiata". A phase with no steps
     * returns false and completes without the upload popup.
     */
    protected boolean isNeedUploadStepResult(){
        AppprogramTaskInfo taskBase = (AppprogramTaskInfo) taskFallPageOpenRecords.getTaskBase();
        AwardType awardType = taskBase.getAwardTypeObjList().get(0);
        TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(taskFallPageOpenRecords.getAppprogramPhaseObjKey());
        for(int i = 0; i < taskPhaseConfig.getStepObjList().size(); i++){
            StepBase tmpStepBase = taskPhaseConfig.getStepObjList().get(i);
            if(tmpStepBase.getStepType().equals("writeTextValiata")){
                return true;
            }
        }
        return false;
    }
    /**
     * Falls back to a default instruction when no description is given. The package name is echoed
     * back by the continue click.
     */
    protected void sendOpenNotQualifiedPopMsg(String des,String packageName){
        if(SystemTool.isEmpty(des)){
            des = "请按规定进行任务!";
        }
        ControlMsgParam msg = new ControlMsgParam();
        msg.setObjKey(popIdCard);
        HashMap<String,String> data = new HashMap<>();
        data.put("des",des);
        data.put("packageName",packageName);
        msg.setParam(data);
        Factoray.getInstance().getMsgObject().sendMessage("PopAwardNotQualifiedPopOpenMsg",
                "PopAwardNotQualifiedPopId", "", msg);
    }
    /**
     * The popup's button click returns through InstallPopClickMsgHandle, matched by popIdCard.
     */
    protected void sendOpenInstallPop(){
        ControlMsgParam msg = new ControlMsgParam();
        HashMap<String,String> data = new HashMap<>();
        data.put("des","请不要使用非本平台安装方式进行安装");
        data.put("buttonDes","卸载重装");
        msg.setParam(data);
        msg.setObjKey(popIdCard);
        Factoray.getInstance().getMsgObject().sendMessage("PopInstallTipsOpenMsg",
                "PopInstallTipsId", "", msg);
    }
    /**
     * Measured trial seconds: how long AppRunDetectionTool reports the package ran from (applyTime
     * − config)·1000 ms until now, with the millisecond total divided by 1000 and truncated. This
     * window start equals the one getLatterInspectResult uses when the config is non-empty.
     */
    protected long getAppTiYanTime(AppprogramTaskInfo taskInfo, TaskPhaseConfig taskPhaseConfig){
        UserProgressAppprogramTaskManage model = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
        UserProgressAppprogramTask userProgressAppprogramTask = model.getProgressTaskList().get(0);
        long startTime = Long.parseLong(userProgressAppprogramTask.getApplyTaskTime());
        long startTime1 = (startTime - Long.parseLong(taskPhaseConfig.getAppTiYanTime())) * 1000;
        AppRunDetectionTool appRunDetectionTool = (AppRunDetectionTool)Factoray.getInstance().getTool(FrameKeyDefine.AppRunDetectionTool);
        long times = appRunDetectionTool.getAppDurationLong(EnvironmentTool.getInstance().getActivity(),taskInfo.getAppPackageName(),startTime1, SystemTool.currentTimeMillis());
        return times/1000L;
    }
    /**
     * Runs after a successful sync. It removes the install record, sends statistic "8", clears
     * progress and stores the replay stage, captures the completed phase, and re-initialises the
     * fall page. Exactly one popup then opens, in priority: ticket, then calendar if this was not
     * the last phase, otherwise the award popup with the phase money.
     */
    protected void completeSucHelper(){
        TaskUploadInstallRecord taskUploadInstallRecord = (TaskUploadInstallRecord) Factoray.getInstance().getModel("TaskUploadInstallRecord");
        taskUploadInstallRecord.deleteTask(taskFallPageOpenRecords.getTaskBase().getObjKey());
        AppCpaStatisticsTool appCpaStatisticsTool = (AppCpaStatisticsTool) Factoray.getInstance().getTool("AppCpaStatisticsTool");
        appCpaStatisticsTool.sendStatistics("8");
        comleteSync();
        // This must be set before nowPhaseIsLastPhase and any popup callback read
        // completePhaseObjKey.
        completePhaseObjKey = taskFallPageOpenRecords.getAppprogramPhaseObjKey();
        sendFallPageInitMsg();
        TaskPhaseConfig taskPhaseConfig = getNowTaskPhase();
        float money = getAddMoney(taskPhaseConfig);
        // The money is the phase's user money combined with the extra amount through
        // BzSystemTool.numAdd. Only the award popup uses it.
        money = BzSystemTool.numAdd(Float.parseFloat(taskPhaseConfig.getUserPhaseMoney()), money);
        if(judgeIsOpenOpenDoTaskGetTicketPopup(taskPhaseConfig.getPhaseFlags())){
            sendOpenDoTaskGetTicketPopupMsg();
            return;
        }
        if(isCanShowCalendarPop()){
            openCalendarPop();
            return;
        }

        // Both branches send the same award popup, whatever the entry type.
        if(getNowTaskPhase().getPhaseEntryType().equals("personal")){
            sendOpenAwardQualifiedPop(String.valueOf(money));
        }else {
            sendOpenAwardQualifiedPop(String.valueOf(money));
        }
    }
    /**
     * The ticket tool derives a type description from the billing type, the cpd flag and the
     * object type.
     */
    private String getTaskTypeDes(TaskBase taskBase){
        TaskToTicketHandleTool tool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
        return tool.getTaskTypeDes(taskBase.getBillingType(),taskBase.isCpd(),taskBase.getObjTypeKey());
    }
    private boolean judgeTicketIsShow(String taskTypeDes){
        TaskToTicketHandleTool tool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
        return tool.getTaskChangeTicket(taskTypeDes);
    }
    /**
     * A ticket popup is considered only when the task's type supports tickets, and then the phase
     * flags decide.
     */
    protected boolean judgeIsOpenOpenDoTaskGetTicketPopup(String phaseFlags){
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool(TaskFallPageOpenRecords.class.getSimpleName());
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
        String dex = getTaskTypeDes(taskBase);
        if(judgeTicketIsShow(dex)){
            TaskToTicketHandleTool tool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
            return tool.getPhaseChangeTicket(phaseFlags);
        }
        return false;
    }
    /**
     * The ticket popup receives the same callback JSON as the award popup click.
     */
    protected void sendOpenDoTaskGetTicketPopupMsg(){
        DoTaskGetTicketPopupTool tool = (DoTaskGetTicketPopupTool) Factoray.getInstance().getTool("DoTaskGetTicketPopupTool");
        tool.sendOpenDoTaskGetTicketPopupMsg(getCompleteCallBackJson());
    }
    /**
     * The extra amount depends on whether the phase entry type is "personal" and on its phase
     * flags.
     */
    protected float getAddMoney(TaskPhaseConfig taskPhaseConfig){
        TaskPhaseStateDetectionTool phaseStateDetectionTool = (TaskPhaseStateDetectionTool) Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");
        return phaseStateDetectionTool.getAddMoney(taskPhaseConfig.getPhaseEntryType().equals("personal"),taskPhaseConfig.getPhaseFlags());
    }
    /**
     * Opens the calendar popup with an empty data map. Its click returns through
     * popsClickMsgHandle because receiveObjKey is set as the receive key.
     */
    protected void openCalendarPop(){
        ControlMsgParam msg = new ControlMsgParam();
        HashMap<String,String> data = new HashMap<>();
        msg.setReciveObjKey(receiveObjKey);
        msg.setParam(data);
        Factoray.getInstance().getMsgObject().sendMessage("CpaTaskComptelePopOpenMsg", "", "", msg);
    }
    /**
     * Adds the stored calendar flag to the last-phase test, while isCanShowCalendarPop tests only
     * the phase.
     */
    protected boolean isNeedSetCalendar(){
        UniversalStorage universalStorage = (UniversalStorage) Factoray.getInstance().getModel("UniversalStorage");
        return universalStorage.isGiveCalendar() && !nowPhaseIsLastPhase();
    }
    protected boolean isCanShowCalendarPop(){
        return !nowPhaseIsLastPhase();
    }
    /**
     * Returns false only when completePhaseObjKey is found before the last phase of the first
     * award type. Example: with phases [A, B, C], A gives false and C gives true. An unknown key
     * or an empty phase list also gives true.
     */
    protected boolean nowPhaseIsLastPhase(){
        AppprogramTaskInfo taskBase = (AppprogramTaskInfo) taskFallPageOpenRecords.getTaskBase();
        for(int i = 0 ; i < taskBase.getAwardTypeObjList().get(0).getTaskPhaseObjList().size(); i++){
            if(taskBase.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(i).getObjKey().equals(completePhaseObjKey)){
                if(i < taskBase.getAwardTypeObjList().get(0).getTaskPhaseObjList().size()-1){
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Progress data is cleared first, then the completed stage is recorded for replay.
     */
    protected void comleteSync(){
        clearPlayingData();
        addRePlayList();

    }
    protected void sendFallPageInitMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("AppprogramCpaFallPageInitStartMsg", "AppprogramCpaFallPageId", "", "");
    }
    protected void clearPlayingData(){
        UserProgressAppprogramTaskManage model = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
        model.clearList();
    }

    /**
     * Fills the task's stage model with task and media identifiers and updates its order for the
     * current phase. The stage is added to the replay list only when its key is not already there,
     * so repeat completions do not duplicate it.
     */
    protected void addRePlayList(){
        MediaInfoManage model = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
        String stageManageKey = taskBase.getObjKey() + "_AppprogramTaskStageManage";
        AppprogramTaskStage appprogramTaskStage = (AppprogramTaskStage) Factoray.getInstance().getModel(stageManageKey);
        appprogramTaskStage.setVendorKey(taskBase.getVendorKey());
        appprogramTaskStage.setObjectTypeKey(taskBase.getObjTypeKey());
        appprogramTaskStage.setTaskKey(taskBase.getTaskKey());
        appprogramTaskStage.setMediaKey(model.getMediaKey());
        appprogramTaskStage.setMediaProductId(model.getMediaAppId());
        appprogramTaskStage.setMediaUserId(model.getUserID());
        appprogramTaskStage.setDeviceId(model.getDeviceID());
        creatOrderInfoObj(appprogramTaskStage.getOrderObjectList());

        AppprogramRePlayManage appprogramRePlayManage = (AppprogramRePlayManage) Factoray.getInstance().getModel("AppprogramMyReplayData");
        if(!appprogramRePlayManage.isInTaskStageList(stageManageKey)){
            appprogramRePlayManage.addList(appprogramTaskStage);
        }
    }
    /**
     * Picks the order whose stage key equals the current phase key, with the last match winning,
     * or appends a new order if none matches. Every field is then copied from the
     * AppprogramOrderInfo model in the registry, so the stage key ends up as that model's value.
     */
    protected void creatOrderInfoObj(ArrayList<AppprogramOrderInfo> orderInfos){
        AppprogramOrderInfo appprogramOrderInfo = null;
        for(int i = 0; i < orderInfos.size(); i++){
            if(orderInfos.get(i).getStageObjectKey().equals(taskFallPageOpenRecords.getAppprogramPhaseObjKey())){
                appprogramOrderInfo = orderInfos.get(i);
            }
        }
        if(appprogramOrderInfo == null){
            appprogramOrderInfo = new AppprogramOrderInfo();
            orderInfos.add(appprogramOrderInfo);
        }

        AppprogramOrderInfo model = (AppprogramOrderInfo) Factoray.getInstance().getModel(AppprogramOrderInfo.class.getSimpleName());

        appprogramOrderInfo.setVendorKey(model.getVendorKey());
        appprogramOrderInfo.setObjectTypeKey(model.getObjectTypeKey());
        appprogramOrderInfo.setTaskKey(model.getTaskKey());
        appprogramOrderInfo.setStageObjectKey(model.getStageObjectKey());
        appprogramOrderInfo.setTaskName(model.getTaskName());
        appprogramOrderInfo.setStageName(model.getStageName());
        appprogramOrderInfo.setOrderStartTime(model.getOrderStartTime());
        appprogramOrderInfo.setOrderEndTime(model.getOrderEndTime());
        appprogramOrderInfo.setAuditTime(model.getAuditTime());
        appprogramOrderInfo.setOrderStatus(model.getOrderStatus());
        appprogramOrderInfo.setMediaKey(model.getMediaKey());
        appprogramOrderInfo.setMediaProductID(model.getMediaProductID());
        appprogramOrderInfo.setMediaUserID(model.getMediaUserID());
        appprogramOrderInfo.setDeviceID(model.getDeviceID());
        appprogramOrderInfo.setMediaAdditionalInfo(model.getMediaAdditionalInfo());
        appprogramOrderInfo.setNewAward(model.isNewAward());
        appprogramOrderInfo.setStairTypeKey(model.getStairTypeKey());
        appprogramOrderInfo.setVendorUserID(model.getVendorUserID());
        appprogramOrderInfo.setObjKey(model.getObjKey());
    }
    /**
     * The money is passed as a string. The click returns through popClickMsgHandle, matched by
     * receiveObjKey.
     */
    protected void sendOpenAwardQualifiedPop(String money){
        ControlMsgParam msg = new ControlMsgParam();
        HashMap<String,String> data = new HashMap<>();
        data.put("money",money);
        msg.setReciveObjKey(receiveObjKey);
        msg.setParam(data);
        Factoray.getInstance().getMsgObject().sendMessage("PopAwardQualifiedPopOpenMsg",
                "PopAwardQualifiedPopId", "", msg);
    }
    protected void sendTaskCompleteCallBackMsg(){
        ControlMsgParam msg = new ControlMsgParam();
        HashMap<String,Object> data = new HashMap<>();
        msg.setParam(data);
        data.put("msg",getCompleteCallBackJson());
        Factoray.getInstance().getMsgObject().sendMessage("CallBackTaskCompleteMsg", "CallBackMsgId", "", msg);
    }
    /**
     * Builds a one-element JSON list for the phase in completePhaseObjKey: money kept to two
     * decimals, order key, task key, order type and card type. If the replay store has no order
     * for that phase, the order lookup returns nothing to read from.
     */
    protected String getCompleteCallBackJson(){
        AppprogramRePlayManage appprogramRePlayManage = (AppprogramRePlayManage) Factoray.getInstance().getModel("AppprogramMyReplayData");
        AppprogramOrderInfo appprogramOrderInfo = appprogramRePlayManage.getPhaseOrderObj(completePhaseObjKey);
        TaskPhaseConfig taskPhaseConfig = getTaskPhase(completePhaseObjKey);
        ArrayList<TaskAwardOrderInfo>  taskAwardOrderInfoArrayList = new ArrayList<>();
        TaskAwardOrderInfo taskAwardOrderInfo = new TaskAwardOrderInfo();
        taskAwardOrderInfo.setMoney(BzSystemTool.keepTwoDecimals(getPhaseMoney(appprogramOrderInfo.getStageObjectKey())));
        taskAwardOrderInfo.setOrderKey(appprogramOrderInfo.getObjKey());
        taskAwardOrderInfo.setTaskObjKey(taskFallPageOpenRecords.getTaskBase().getObjKey());
        taskAwardOrderInfo.setOrderType(getOrderType(taskPhaseConfig));
        taskAwardOrderInfo.setUseCardType(getCardType(taskPhaseConfig));
        taskAwardOrderInfoArrayList.add(taskAwardOrderInfo);
        Gson gson = new Gson();
        return gson.toJson(taskAwardOrderInfoArrayList);
    }

    /**
     * Platform recommend applies only when the SDK is an open platform, the task is a competitor
     * and the phase sort is "1". Otherwise a "personal" entry type gives PERSONAL, and anything
     * else gives Normal.
     */
    protected int getOrderType(TaskPhaseConfig taskPhaseConfig) {
        if(PlanetLandSDK.getInstance().isOpenPlatform() && taskPhaseConfig.getTaskBase().isCompetitor()&& taskPhaseConfig.getPhaseSort().equals("1")){
            return TaskAwardOrderInfo.OrderMode.PLATFORM_RECOMMEND;
        }
        return  taskPhaseConfig.getPhaseEntryType().equals("personal") ? TaskAwardOrderInfo.OrderMode.PERSONAL : TaskAwardOrderInfo.OrderMode.Normal;
    }

    /**
     * When the card state is a withdraw type, the shared CardInfo is reset to no card with zero
     * add money. The original state is still returned for the order.
     */
    protected int  getCardType(TaskPhaseConfig phaseConfig){
        int cardState = tool.getPhaseCardState(phaseConfig);
        if(cardState == CardInfo.CardType.AddMoenyWithdraw || cardState == CardInfo.CardType.Withdraw){
            cardInfo.setCardType(CardInfo.CardType.None);
            cardInfo.setAddMoney(0);
        }
        return cardState;
    }
    /**
     * Phase user money plus the extra amount, or 0 when the task has no award types.
     */
    protected float getPhaseMoney(String phaseObjKey){
        AppprogramTaskInfo taskBase = (AppprogramTaskInfo) taskFallPageOpenRecords.getTaskBase();
        if(taskBase.getAwardTypeObjList().size() > 0){
            TaskPhaseConfig phase = taskBase.getAwardTypeObjList().get(0).getTaskPhaseObj(phaseObjKey);
            return BzSystemTool.numAdd(Float.parseFloat(phase.getUserPhaseMoney()),getAddMoney(phase));
        }
        return 0;
    }
    /**
     * Looks up the current phase key in the first award type.
     */
    protected TaskPhaseConfig getNowTaskPhase(){
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool(TaskFallPageOpenRecords.class.getSimpleName());
        AppprogramTaskInfo taskBase = (AppprogramTaskInfo) taskFallPageOpenRecords.getTaskBase();
        TaskPhaseConfig phase = taskBase.getAwardTypeObjList().get(0).getTaskPhaseObj(taskFallPageOpenRecords.getAppprogramPhaseObjKey());
        return phase;
    }
    /**
     * Looks up the given phase key in the first award type.
     */
    protected TaskPhaseConfig getTaskPhase(String taskPhaseObjKey){
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool(TaskFallPageOpenRecords.class.getSimpleName());
        AppprogramTaskInfo taskBase = (AppprogramTaskInfo) taskFallPageOpenRecords.getTaskBase();
        TaskPhaseConfig phase = taskBase.getAwardTypeObjList().get(0).getTaskPhaseObj(taskPhaseObjKey);
        return phase;
    }
    /**
     * Loads the record from the registry on first use and then reuses it for every later call.
     */
    protected UpdateErrRecord getUpdateErrRecord(){
        if(updateErrRecord1 == null){
            updateErrRecord1 = (UpdateErrRecord) Factoray.getInstance().getModel(UpdateErrRecord.class.getSimpleName());
        }
        return updateErrRecord1;
    }
}
