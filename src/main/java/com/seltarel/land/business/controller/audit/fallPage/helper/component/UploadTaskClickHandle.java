/*
 * Runs the submit-task flow for an audit task's fall page as a message-driven component:
 * receiveMsg offers each incoming message to a chain of handlers and stops at the first one that
 * returns true. A submit click opens an upload popup carrying the step data. Confirming that popup
 * runs a post-check on install source and experience time, checks that each result step has
 * content, and then sends the step results for upload with uploadTaskIdCard as the reply key.
 * Upload replies update a shared error record that drives a submit cool-down. A success clears
 * in-progress data, records the stage and order for replay, reloads the page and opens a popup
 * chosen by the order status. Award and calendar popups send their clicks back through
 * receiveObjKey, which triggers a task-complete callback built from the phase captured at success.
 */
package com.seltarel.land.business.controller.audit.fallPage.helper.component;

import com.google.gson.Gson;
import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AuditCpaStatisticsTool;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.StepDataBase;
import com.seltarel.land.business.controller.listPage.bztool.TaskPhaseStateDetectionTool;
import com.seltarel.land.business.model.TaskAwardOrderInfo;
import com.seltarel.land.business.model.TaskUploadInstallRecord;
import com.seltarel.land.business.model.UniversalStorage;
import com.seltarel.land.business.model.UpdateErrRecord;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.rePlayManage.AuditOrderInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditRePlayManage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.audit.rePlayManage.StepResult;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.cardInfo.CardInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.taskExecuteResultInfo.TaskExecuteResultInfoManage;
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
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import com.seltarel.land.business.tool.inspectTool.latter.LatterResult;

/**
 *  底部按钮处理 步骤组件  提交任务
 */
public class UploadTaskClickHandle extends ComponentBase {

    /**
     * Sent as reciveObjKey with the award and calendar popups, so popClickMsgHandle and
     * popsClickMsgHandle can tell their own clicks apart from clicks meant for other components.
     */
    protected String receiveObjKey = "UploadTaskClickHandle";
    /**
     * Used as the objKey on every popup this component opens and as the idCard of the upload
     * request. The handlers compare incoming popId or objKey against it to claim replies.
     */
    protected String uploadTaskIdCard = "FallPageButtonHandleUploadTaskIdCard";
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    protected UserProgressAuditTaskManage userProgressTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
    /**
     * Holds the step results of the last submission so that the retry button can resend exactly
     * the same list. It is cleared on each submit click and filled only once validation passes.
     */
    protected ArrayList<StepResult> stepResultArrayList=new ArrayList<>();  //重试使用
    /**
     * Filled lazily by getUpdateErrRecord; read it through that method rather than directly,
     * because it stays null until the first call.
     */
    protected UpdateErrRecord updateErrRecord1;
    protected MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
    /**
     * Shared with getCardType, which asks it for the card state of a phase.
     */
    protected TaskPhaseStateDetectionTool tool= (TaskPhaseStateDetectionTool) Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");
    /**
     * Shared card model; getCardType resets it when a withdraw-type card is used up by the
     * completed phase.
     */
    protected CardInfo cardInfo= (CardInfo) Factoray.getInstance().getModel("CardInfo");
    /**
     * Key of the phase that was just submitted, captured in uploadTaskNetWordSucSyncHandle. It
     * stays empty until the first successful upload, and the callback JSON and nowPhaseIsLastPhase
     * both read it.
     */
    protected String completePhaseObjKey="";

    @Override
    public boolean receiveMsg(String popId, String msgName, Object obj) {

        // The handlers are tried in a fixed order and the first true ends the chain. A handler
        // that returns false lets the same message reach the ones after it, so a new handler must
        // return true only for messages it fully owns.
        boolean isHandle = false;
        isHandle = uploadTaskClickMsgHandle(popId, msgName, obj);  //提交任务点击
        if (!isHandle) {
            isHandle = uploadTaskSucHandle(popId, msgName, obj); //上传任务联网成功
        }
        if (!isHandle) {
            isHandle = uploadTaskFailHandle(popId, msgName, obj); //上传任务联网失败
        }
        if (!isHandle) {
            isHandle = uploadTaskReTryHandle(popId, msgName, obj); //重试点击
        }
        if (!isHandle) {
            isHandle = InstallPopClickMsgHandle(popId, msgName, obj);//判断是否有重装组件消息
        }
        if (!isHandle) {
            isHandle = uploadPopClickMsgHandle(popId, msgName, obj);//提交任务弹窗点击事件
        }
        if (!isHandle) {
            isHandle = popGoOnClickMsgHandle(popId, msgName, obj);//奖励未达标弹窗继续玩点击事件
        }
        if(!isHandle){
            isHandle=popClickMsgHandle(popId, msgName, obj);
        }
        if(!isHandle){
            isHandle=popsClickMsgHandle(popId, msgName, obj);
        }
        return isHandle;
    }

    //奖励弹窗点击相关消息处理
    protected boolean popClickMsgHandle(String popId, String msgName, Object obj){
        // Only award-qualified popup clicks whose reciveObjKey is this component's key trigger the
        // completion callback; a missing key leaves the message for other handlers.
        if(popId.equals("PopAwardQualifiedPopId")
                &&msgName.equals("PopAwardQualifiedPopClickMsg")){
            String reciveObjKey=((ControlMsgParam)obj).getReciveObjKey();
            if(SystemTool.isEmpty(reciveObjKey)){
                return false;
            }
            if(reciveObjKey.equals(receiveObjKey)){
                sendTaskCompleteCallBackMsg();
                return true;
            }
        }
        return false;
    }

    //奖励弹窗点击相关消息处理
    protected boolean popsClickMsgHandle(String popId, String msgName, Object obj){
        // Matches on the message name alone, because openCalendarPop sends its open message with
        // an empty popId; ownership is then decided by reciveObjKey.
        if(msgName.equals("CpaTaskComptelePopClickMsg")){
            String reciveObjKey=((ControlMsgParam)obj).getReciveObjKey();
            if(SystemTool.isEmpty(reciveObjKey)){
                return false;
            }
            if(reciveObjKey.equals(receiveObjKey)){
                sendTaskCompleteCallBackMsg();
                return true;
            }
        }
        return false;
    }


    //提交任务按钮点击事件
    protected boolean uploadTaskClickMsgHandle(String popId, String msgName, Object obj) {
        // Claims only the countdown-layer click; the UIBaseView's control message parameter is
        // expected to be the list of step data for the task.
        if (popId.equals("51星球SDK详情页-倒计时控件层")
                && msgName.equals("MSG_CLICK")) {

            // Non-audit tasks are left unclaimed so that other components in the chain can handle
            // the same click.
            if(!isAuditType()){
                return false;
            }
             // Drops results from any earlier submission so a later retry cannot resend stale
             // data.
             stepResultArrayList.clear();
            try {
                // A positive cool-down from the shared error record blocks submission. For
                // example, a value of 30 shows a toast asking the user to wait 30 seconds, and the
                // click still counts as handled.
                long coolTime=getUpdateErrRecord().getCoolTime();
                if(coolTime>0){
                    TipsManage tipsManage= (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                    tipsManage.setTipsInfo("请等待"+coolTime+"秒后再提交！");
                    tipsManage.showToastTipsPage();
                    tipsManage.clearPopupInfo();
                    return true;
                }
                // The cast can throw if the click carries a different parameter type; the catch
                // below turns that into an error tip and still claims the message.
                openUploadPop(( ArrayList<StepDataBase>)((UIBaseView) obj).getControlMsgObj().getParam());
            } catch (Exception e) {
                showErrTips("底部按钮处理类","底部按钮处理类-提交任务点击消息处理-控件消息参数对象错误");
                return true;
            }
        } else {
            return false;
        }
        return true;
    }

    //上传任务联网成功
    protected boolean uploadTaskSucHandle(String popId, String msgName, Object obj) {
        // Reply from the upload started in sendUploadTaskInfo, addressed by the idCard that was
        // placed in its parameters.
        if (popId.equals(uploadTaskIdCard)
                && msgName.equals("DataSynchronizerUpload")) {
            // Closes the loading view opened by sendUploadTaskInfo before the result is examined,
            // so it also closes when the result is an error code.
            loaddingClose(); // 加载中 关闭
            try {
                HashMap<String, String> rsHashMap=( HashMap<String, String>)obj;
                // errCode "10000" is the success path: the error count resets to 0 and the
                // last-upload time is stored in seconds. Any other code goes to ErrCodeTool and
                // increments the count instead. Both paths persist the record with writeFile.
                if(Objects.equals(rsHashMap.get("errCode"), "10000")){
                    //回调
                    getUpdateErrRecord().setErrorCount(0);
                    getUpdateErrRecord().setLastUpdate(SystemTool.currentTimeMillis()/1000);
                    getUpdateErrRecord().writeFile();
                    uploadTaskNetWordSucSyncHandle();
                }else{
                    ((ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool")).startHandle(rsHashMap.get("errCode"),rsHashMap.get("errMsg"));
                    getUpdateErrRecord().setLastUpdate(SystemTool.currentTimeMillis()/1000);
                    getUpdateErrRecord().setErrorCount(getUpdateErrRecord().getErrorCount()+1);
                    getUpdateErrRecord().writeFile();
                }
            } catch (Exception e) {

            }
        }
        return false;
    }


    //上传任务联网失败
    protected boolean uploadTaskFailHandle(String popId, String msgName, Object obj) {
        // Network-level failure of the upload. It closes the loading view and shows a confirm tip
        // whose button reads retry; the user data tag makes the confirm message come back as the
        // name checked in uploadTaskReTryHandle.
        if (popId.equals(uploadTaskIdCard)
                && msgName.equals("DataSynchronizerUploadFail")) {
                    loaddingClose(); // 加载中 关闭
                    TipsManage tipsManage= (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                    tipsManage.setTipsInfo("网络异常，请点击重试！");
                    tipsManage.setSureText("重试");
                    tipsManage.setUserData("FallPageId_uploadTaskFailHandle_error");
                    tipsManage.showSureTipsPage();
                    tipsManage.clearPopupInfo();
                    return true;
        }
        return false;
    }

    //提交任务失败-重试
    protected boolean uploadTaskReTryHandle(String popId, String msgName, Object obj) {
        // The message name is the user data set in uploadTaskFailHandle followed by a fixed
        // suffix, so only that failure tip's confirm button reaches this handler.
        if (popId.equals("PopProcess")
                && msgName.equals("FallPageId_uploadTaskFailHandle_error_确定消息")) {
           // Resends the list saved by uploadTaskHelperHandle without repeating validation or the
           // post-check; sendUploadTaskInfo also logs the install-complete and task-complete
           // actions again.
           sendUploadTaskInfo(this.stepResultArrayList);
            return true;
        }
        return false;
    }

    //奖励未达标 继续玩点击
    protected boolean popGoOnClickMsgHandle(String popId, String msgName, Object obj){

        // Continue-playing button on the not-qualified popup opened by openNotQualifiedPop, which
        // put the package name into the parameter map.
        if(popId.equals("PopAwardNotQualifiedPopId")
                &&msgName.equals("PopAwardNotQualifiedPopGoOnClickMsg")){
            try{
                ControlMsgParam controlMsgParam=(ControlMsgParam)obj;
                if(SystemTool.isEmpty(controlMsgParam.getObjKey())){
                    return false;
                }
                // Claims the click whenever the objKey matches, even if the package is no longer
                // installed; in that case nothing is opened.
                if(controlMsgParam.getObjKey().equals(uploadTaskIdCard)){
                    HashMap<String, String> paramObj=(HashMap<String, String>)controlMsgParam.getParam();
                    String packageName=paramObj.get("packageName");
                    if(SystemTool.isInstall(packageName)){  //打开应用
                        // The open-app action is logged before the app is launched.
                        sendActionUpload(TaskActionUploadTool.Type.OPEN_APP);
                        SystemTool.openApp(packageName);
                    }
                    return true;
                }
            }catch (Exception err){
                showErrTips("CPA步骤列表处理类","CPA步骤列表处理类-奖励未达标弹窗继续试玩点击消息处理-消息参数错误");
            }
        }
        return false;
    }

    //重装组件点击事件
    protected boolean InstallPopClickMsgHandle(String popId, String msgName, Object obj){

        // Reinstall popup opened by sendOpenInstallPop. Its button uninstalls the current task's
        // app package through the framework tool, using the current activity.
        if(popId.equals("PopInstallTipsId")
                &&msgName.equals("PopInstallTipsClickMsg")){
            ControlMsgParam controlMsgParam=(ControlMsgParam) obj;
            // getObjKey is compared without an empty check, unlike popGoOnClickMsgHandle.
            if(controlMsgParam.getObjKey().equals(uploadTaskIdCard)){
                TaskBase taskBase=taskFallPageOpenRecords.getTaskBase();
                UninstallSoftTool uninstallSoftTool=(UninstallSoftTool) Factoray.getInstance().getTool(FrameKeyDefine.UninstallSoftTool);
                uninstallSoftTool.uninstall(EnvironmentTool.getInstance().getActivity(),taskBase.getAppPackageName());
                return true;
            }
        }
        return false;
    }

    // 提交任务图片上传弹窗点击事件
    protected boolean uploadPopClickMsgHandle(String popId, String msgName, Object obj) {

        // Confirm button of the upload popup; the parameter is the same step data list that
        // openUploadPop attached.
        if(popId.equals("PopUploadTaskPopId")
                && msgName.equals("PopUploadTaskPopUploadClickMsg")){
            try {
                ControlMsgParam controlMsgParam= (ControlMsgParam) obj;
                if(controlMsgParam.getObjKey().equals(uploadTaskIdCard)){
                    ArrayList<StepDataBase> stepDataArrayList= (ArrayList<StepDataBase>) controlMsgParam.getParam();
                    uploadTaskHelperHandle(stepDataArrayList);
                }else {
                    return false;
                }
            }catch (Exception err){
                showErrTips("底部按钮处理类","底部按钮处理类-弹窗确认提交任务点击消息处理-控件消息参数错误");
                return false;
            }
            return true;
        }

        return false;
    }

    /**
     * Runs the checks in order before any upload. The post-check may open its own popup and stop
     * the flow. Then the first step without content is reported by its position. Only when every
     * result step has content are the results built, saved for retry and sent.
     */
    protected void uploadTaskHelperHandle(ArrayList<StepDataBase> stepDataArrayList){

        AuditTaskInfo task=(AuditTaskInfo) taskFallPageOpenRecords.getTaskBase();
        PhaseBase nowPase=task.getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey());
        if(latterInspect(task,nowPase)){
            return;
        }
        int stepIndex=isUserComplete(stepDataArrayList);
        // isUserComplete returns 0 when nothing is missing, otherwise a 1-based position. For
        // example, 3 produces a toast asking the user to complete step 3, shown for a 3-unit
        // countdown.
        if(stepIndex==0){
            stepResultArrayList=getStepResultList(stepDataArrayList);
            sendUploadTaskInfo(this.stepResultArrayList );
        }else {
            TipsManage tipsManage= (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("请完善第"+stepIndex+"步再提交！");
            tipsManage.setCountDown(3);
            tipsManage.showToastTipsPage();
        }
    }

    /**
     * Reads the object type key of the task currently open on the fall page; only "audit" counts.
     */
    protected boolean isAuditType(){
        TaskBase taskBase=taskFallPageOpenRecords.getTaskBase();
        if(taskBase.getObjTypeKey().equals("audit")){
            return true;
        }else{
            return false;
        }
    }

    //返回true 不让提交
    protected boolean latterInspect(AuditTaskInfo auditTaskInfo,PhaseBase phaseBase){
        // Returns true to block submission, and also when there is no in-progress task at all.
        // Only the first in-progress entry is used for the timing values.
        LatterInspectTool latterInspectTool= (LatterInspectTool) Factoray.getInstance().getTool("LatterInspectTool");
        UserProgressAuditTaskManage auditTaskManage= (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
        if(SystemTool.isEmpty(auditTaskManage.getProgressTaskList())){
            return true;
        }
        UserProgressAuditTask userProgressAuditTask=auditTaskManage.getProgressTaskList().get(0);
        // The apply time appears to be in seconds and is turned into milliseconds. With no
        // experience time set on the phase, the check window starts at the apply time and the
        // required duration stays 0.
        long openTiYanTime=Long.parseLong(userProgressAuditTask.getApplyTaskTime()) *1000;
        long requireTiYanTime=0;
        if(!SystemTool.isEmpty(phaseBase.getAppTiYanTime())){
            // With an experience time, the window start moves back by that many seconds, and the
            // required duration adds the in-progress task's own value. For example, apply 1000 and
            // experience "60" give a start of 940000 and a requirement of 60000 plus that value.
            openTiYanTime=(Long.parseLong(userProgressAuditTask.getApplyTaskTime())-Long.parseLong(phaseBase.getAppTiYanTime())) *1000;
            requireTiYanTime=(Long.parseLong(phaseBase.getAppTiYanTime())) *1000 +userProgressAuditTask.getTiYanTime();
        }
        int resultCode=latterInspectTool.getLatterResultObj(auditTaskInfo, openTiYanTime, requireTiYanTime).getResultCode();

        // Only Pass lets the upload continue. Each known failure code opens its matching popup,
        // and any other code blocks the upload without showing one.
        if(resultCode==LatterResult.ResultCode.Pass){
            return false;
        }
        if(resultCode==LatterResult.ResultCode.appDetectionNoPass){  //自装
            openNotQualifiedPop("",auditTaskInfo.getAppPackageName());
        }
        if(resultCode==LatterResult.ResultCode.appInstallSourceNoPass){   //重装打开
            sendOpenInstallPop();
        }
        if(resultCode==LatterResult.ResultCode.timeNoPass){//时长不够
            // Measures how long the app ran from the window start until now and converts it to
            // seconds. A requirement of 60000 ms with 45000 ms measured gives 60 - 45, so the tip
            // reports 15 seconds left.
            long nowShiChang=((AppRunDetectionTool)Factoray.getInstance().getTool(FrameKeyDefine.AppRunDetectionTool)).getAppDurationLong(EnvironmentTool.getInstance().getActivity(),auditTaskInfo.getAppPackageName(),openTiYanTime,SystemTool.currentTimeMillis())/1000;
            long requireShiChang=requireTiYanTime/1000;
            openNotQualifiedPop("体验时长未达到！还剩"+(requireShiChang-nowShiChang)+"秒！",auditTaskInfo.getAppPackageName());
        }

        return true;
    }

    //打开重装弹窗
    protected void sendOpenInstallPop(){
        // The objKey set here is what InstallPopClickMsgHandle checks to claim the popup's button
        // click.
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap<String ,String> paramMap=new HashMap<>();
        paramMap.put("des","请不要使用非本平台安装方式进行安装");
        paramMap.put("buttonDes","卸载重装");
        controlMsgParam.setParam(paramMap);
        controlMsgParam.setObjKey(uploadTaskIdCard);
        Factoray.getInstance().getMsgObject().sendMessage("PopInstallTipsOpenMsg","PopInstallTipsId","",controlMsgParam);
    }

    //打开自装弹窗
    protected void openNotQualifiedPop(String des,String packageName){
        // An empty description falls back to the generic follow-the-rules text. The package name
        // rides along so that the continue-playing click can reopen the app.
        String desText="请按规定进行任务!";
        if(!SystemTool.isEmpty(des)){
            desText=des;
        }
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        controlMsgParam.setObjKey(uploadTaskIdCard);
        HashMap<String ,String >paramMap=new HashMap<>();
        paramMap.put("des",desText);
        paramMap.put("packageName",packageName);
        controlMsgParam.setParam(paramMap);
        Factoray.getInstance().getMsgObject().sendMessage("PopAwardNotQualifiedPopOpenMsg","PopAwardNotQualifiedPopId","",controlMsgParam);
    }

    /**
     * Only steps flagged as result steps contribute. Each builds its result object before it is
     * read, so the list reflects the step data as it stands when the confirm button is clicked.
     */
    protected ArrayList<StepResult> getStepResultList(ArrayList<StepDataBase> stepDataArrayList){
        ArrayList<StepResult> stepResultArrayList=new ArrayList<>();
        for(int i=0;i<stepDataArrayList.size();i++){
            StepDataBase stepData=stepDataArrayList.get(i);
            if(stepData.isResultStep()){
                stepData.creatStepResultObj();
                stepResultArrayList.add(stepData.getStepResult());
            }
        }
        return stepResultArrayList;
    }
    /**
     * The position counts every step in the list, not only result steps. For steps [plain, result
     * with empty content] the answer is 2, and 0 means every result step has content.
     */
    protected int isUserComplete(ArrayList<StepDataBase> stepDataArrayList){
        for(int i=0;i<stepDataArrayList.size();i++){
            StepDataBase stepData=stepDataArrayList.get(i);
            if(stepData.isResultStep()){
                stepData.creatStepResultObj();
                StepResult stepResult= stepData.getStepResult();
                if(SystemTool.isEmpty(stepResult.getStepResultContent())){
                    return i+1;
                }
            }
        }
        return 0;
    }

    /**
     * Hands the step data to the upload popup. The popup returns it as the parameter of its
     * confirm click, which uploadPopClickMsgHandle reads back.
     */
    protected void openUploadPop(ArrayList<StepDataBase> stepDataArrayList){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setObjKey(uploadTaskIdCard);
        controlMsgParam.setParam(stepDataArrayList);
        Factoray.getInstance().getMsgObject().sendMessage("PopUploadTaskPopOpenMsg", "PopUploadTaskPopId", "", controlMsgParam);
    }

    //上传任务联网成功处理
    protected void uploadTaskNetWordSucSyncHandle(){

        ((TaskUploadInstallRecord)Factoray.getInstance().getModel("TaskUploadInstallRecord")).deleteTask(taskFallPageOpenRecords.getTaskBase().getObjKey());
        ((AuditCpaStatisticsTool)Factoray.getInstance().getTool("AuditCpaStatisticsTool")).sendStatistics("8");
        // In-progress data is cleared and the replay records are written before the page is told
        // to reinitialise, so that the reloaded page sees the submitted stage.
        clearPlayingData();
        addRePlayList();
        // Captured after addRePlayList and before the page-init message, so that later popup
        // clicks and the last-phase check use the phase that was just submitted rather than
        // reading the current phase key again.
        completePhaseObjKey=taskFallPageOpenRecords.getAuditPhaseObjKey();
        sendFallPageInitMsg();
        // The order status chooses the popup: "2" leads to the award or ticket path, "0" or a
        // missing stage record shows the submitted-success popup, and any other status shows the
        // audit-failure popup with its description.
        if(isAuditOrderState().equals("2")){

            PhaseBase phaseBase=getNowTaskPhase();
            // Award shown equals the phase's user money plus the card add-on from getAddMoney,
            // summed with BzSystemTool.numAdd. For example, "1.5" plus 0.5 displays 2.0.
            float nowPhaseMoney=Float.parseFloat(phaseBase.getUserPhaseMoney());
            float addMoney=getAddMoney(phaseBase);
            float api=BzSystemTool.numAdd(nowPhaseMoney,addMoney);


            // The ticket popup takes priority; otherwise a day task that is not on its last phase
            // gets the calendar popup, and any other case gets the award popup.
            if(judgeIsOpenOpenDoTaskGetTicketPopup(phaseBase.getPhaseFlags())){
                sendOpenDoTaskGetTicketPopupMsg();
            }else{
                if(isCanShowCalendarPop()){
                    openCalendarPop();
                }
                else if(getNowTaskPhase().getPhaseEntryType().equals("personal")){//自运营
                    sendOpenAwardQualifiedPop(String.valueOf(api));
                }else{//第三方
                    sendOpenAwardQualifiedPop(String.valueOf(api));
                }
            }

        }else if(isAuditOrderState().equals("0")){

            openUploadSucPop();

        }else{  //审核失败
            sendOpenAuditFailPop(getAuditFailDes());
        }

    }


    //是否需要弹出做任务获得抽奖券弹窗
    protected boolean judgeIsOpenOpenDoTaskGetTicketPopup(String phaseFlags){
        // Shows the ticket popup only when both checks pass: the task type allows tickets, and
        // then the phase flags allow them.
        TaskBase taskBase=((TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
        boolean isShow=judgeTicketIsShow(getTaskTypeDes(taskBase));
        if(isShow){
            TaskToTicketHandleTool taskToTicketHandleTool=(TaskToTicketHandleTool)Factoray.getInstance().getTool("TaskToTicketHandleTool");
            return taskToTicketHandleTool.getPhaseChangeTicket(phaseFlags);

        }
        return false;
    }

    /**
     * Builds the type description from billing type, the cpd flag and the object type key, which
     * judgeTicketIsShow then checks.
     */
    private String getTaskTypeDes(TaskBase taskBase){
        TaskToTicketHandleTool taskToTicketHandleTool= (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
        return taskToTicketHandleTool.getTaskTypeDes(taskBase.getBillingType(),taskBase.isCpd(),taskBase.getObjTypeKey());
    }


    private boolean judgeTicketIsShow(String taskTypeDes){
        TaskToTicketHandleTool taskToTicketHandleTool=(TaskToTicketHandleTool)Factoray.getInstance().getTool("TaskToTicketHandleTool");
        return taskToTicketHandleTool.getTaskChangeTicket(taskTypeDes);
    }

    //发送打开做任务获得抽奖券弹窗
    protected void sendOpenDoTaskGetTicketPopupMsg(){
        // The callback JSON is built here, so completePhaseObjKey must already be set.
        DoTaskGetTicketPopupTool doTaskGetTicketPopupTool=(DoTaskGetTicketPopupTool) Factoray.getInstance().getTool("DoTaskGetTicketPopupTool");
        doTaskGetTicketPopupTool.sendOpenDoTaskGetTicketPopupMsg(getCompleteCallBackJson());
    }

    /**
     * The "personal" entry type is passed as a flag together with the phase flags; the detection
     * tool computes the amount.
     */
    protected float getAddMoney(PhaseBase phaseBase){
        TaskPhaseStateDetectionTool taskPhaseStateDetectionTool=(TaskPhaseStateDetectionTool) Factoray.getInstance()
                .getTool("TaskPhaseStateDetectionTool");
        boolean zsTemp=phaseBase.getPhaseEntryType().equals("personal");
        return taskPhaseStateDetectionTool. getAddMoney( zsTemp,phaseBase.getPhaseFlags());
    }

    //是否字段判断要去设置
    protected boolean isNeedSetCalendar(){

        // True only when the stored setting gives a calendar, the submitted phase is not the last,
        // and the task is a day task.
        AuditTaskInfo task=(AuditTaskInfo) taskFallPageOpenRecords.getTaskBase();
        UniversalStorage universalStorage=(UniversalStorage) Factoray.getInstance().getModel("UniversalStorage");
        if(universalStorage.isGiveCalendar()&&!nowPhaseIsLastPhase()&&task.getTaskType().equals("dayTask")){
            return true;
        }

        return false;

    }

    /**
     * The parameter map is sent empty. The receive key lets popsClickMsgHandle claim the popup's
     * click and send the completion callback.
     */
    protected void openCalendarPop(){
        ControlMsgParam controlMsgParam=new ControlMsgParam();

        HashMap<String ,String >paramMap=new HashMap<>();

        controlMsgParam.setParam(paramMap);

        controlMsgParam.setReciveObjKey(receiveObjKey);

        Factoray.getInstance().getMsgObject().sendMessage("CpaTaskComptelePopOpenMsg","","",controlMsgParam);

    }

    /**
     * Same as isNeedSetCalendar but without the stored setting; it depends on completePhaseObjKey
     * having been set.
     */
    protected boolean isCanShowCalendarPop(){
        AuditTaskInfo taskInfo=(AuditTaskInfo) taskFallPageOpenRecords.getTaskBase();
        if(!nowPhaseIsLastPhase()&&taskInfo.getTaskType().equals("dayTask")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Returns false only when completePhaseObjKey matches a phase before the final index. An
     * unknown or empty key, or an empty phase list, counts as the last phase.
     */
    protected boolean nowPhaseIsLastPhase(){
        AuditTaskInfo task=(AuditTaskInfo) taskFallPageOpenRecords.getTaskBase();
        for(int i=0;i<task.getPhaseObjList().size();i++){
            if(task.getPhaseObjList().get(i).getObjKey().equals(completePhaseObjKey)){
                if(i<task.getPhaseObjList().size()-1){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Single-button popup with the given description; it carries no objKey, so none of this
     * component's handlers claim its click.
     */
    protected void sendOpenAuditFailPop(String des){

        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap<String ,String >paramMap=new HashMap<>();
        paramMap.put("des",des);
        paramMap.put("buttonDes","我知道了");
        controlMsgParam.setParam(paramMap);
        Factoray.getInstance().getMsgObject().sendMessage("PopOneButtonOpenMsg","PopOneButtonId","",controlMsgParam);
    }

    /**
     * The map is attached before the JSON is put into it, so the message still carries the entry
     * because it holds the same map object.
     */
    protected void sendTaskCompleteCallBackMsg(){
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap<String ,String>paramMap=new HashMap<>();
        controlMsgParam.setParam(paramMap);
        paramMap.put("msg",getCompleteCallBackJson());
        Factoray.getInstance().getMsgObject().sendMessage("CallBackTaskCompleteMsg","CallBackMsgId","",controlMsgParam);
    }

    /**
     * Builds a one-element JSON array for the phase captured at success. The order comes from the
     * replay data recorded by addRePlayList, so that must have run before this is called.
     */
    protected String getCompleteCallBackJson(){

        AuditRePlayManage auditRePlayManage=(AuditRePlayManage) Factoray.getInstance().getModel("MyReplayData");
        AuditOrderInfo nowOrder=auditRePlayManage.getPhaseOrderObj(completePhaseObjKey);
        PhaseBase nowPhase=getTaskPhase(completePhaseObjKey);

        ArrayList<TaskAwardOrderInfo> awardOrderInfoArrayList=new ArrayList<>();
        TaskAwardOrderInfo taskAwardOrderInfo=new TaskAwardOrderInfo();
        // Money is the phase's user money plus the add-on, looked up by the order's stage key and
        // kept to two decimals.
        taskAwardOrderInfo.setMoney(BzSystemTool.keepTwoDecimals(getPhaseMoney(nowOrder.getStageObjectKey())));
        taskAwardOrderInfo.setOrderKey(nowOrder.getObjKey());
        taskAwardOrderInfo.setTaskObjKey(taskFallPageOpenRecords.getTaskBase().getObjKey());

        taskAwardOrderInfo.setOrderType(getOrderType(nowPhase));
        taskAwardOrderInfo.setUseCardType(getCardType(nowPhase));

        awardOrderInfoArrayList.add(taskAwardOrderInfo);

        return new Gson().toJson(awardOrderInfoArrayList);
    }


    protected int getOrderType(PhaseBase nowPhase){
        // Platform-recommend applies only on an open platform for a competitor task's phase code
        // "1"; otherwise a personal entry type gives personal, and everything else gives normal.
        int orderType=TaskAwardOrderInfo.OrderMode.Normal;
        if(PlanetLandSDK.getInstance().isOpenPlatform() && nowPhase.getAuditTaskInfo().isCompetitor() && nowPhase.getPhaseCode().equals("1") ){
            orderType=TaskAwardOrderInfo.OrderMode.PLATFORM_RECOMMEND;
        }else if(nowPhase.getPhaseEntryType().equals("personal")){
            orderType=TaskAwardOrderInfo.OrderMode.PERSONAL;
        }else{
            orderType=TaskAwardOrderInfo.OrderMode.Normal;
        }
        return orderType;
    }

    protected int getCardType(PhaseBase nowPhase){
        // The returned value is the state before any reset. For the two withdraw types the shared
        // CardInfo is set back to None with 0 added money as a side effect, while the caller still
        // receives the withdraw type.
        int cardType=tool.getPhaseCardState(nowPhase);
        if(cardType==CardInfo.CardType.AddMoenyWithdraw||cardType==CardInfo.CardType.Withdraw){
            cardInfo.setCardType(CardInfo.CardType.None);
            cardInfo.setAddMoney(0);
        }
        return cardType;
    }

    protected float getPhaseMoney(String phaseKey){
        // Throws if the stored money string is not a valid float; this runs only after a
        // successful upload.
        PhaseBase nowPlan=( (AuditTaskInfo)taskFallPageOpenRecords.getTaskBase()).getPhaseObj(phaseKey);
        float money=Float.parseFloat(nowPlan.getUserPhaseMoney());
        float addMoney=getAddMoney(nowPlan);
        float api=BzSystemTool.numAdd(money,addMoney);
        return api;
    }

    protected void sendOpenAwardQualifiedPop(String money){
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap<String ,String >paramMap=new HashMap<>();
        paramMap.put("money",money);
        // The receive key lets popClickMsgHandle recognise this popup's click and send the
        // completion callback.
        controlMsgParam.setReciveObjKey(receiveObjKey);
        controlMsgParam.setParam(paramMap);
        Factoray.getInstance().getMsgObject().sendMessage("PopAwardQualifiedPopOpenMsg","PopAwardQualifiedPopId","",controlMsgParam);
    }

    /**
     * Resolves through the page's current audit phase key, unlike getTaskPhase, which takes an
     * explicit key such as completePhaseObjKey.
     */
    protected PhaseBase getNowTaskPhase(){
        AuditTaskInfo auditTaskInfo=((AuditTaskInfo)taskFallPageOpenRecords.getTaskBase());
        return auditTaskInfo.getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey());
    }

    protected PhaseBase getTaskPhase(String key){
        AuditTaskInfo auditTaskInfo=((AuditTaskInfo)taskFallPageOpenRecords.getTaskBase());
        return auditTaskInfo.getPhaseObj(key);
    }


    protected void clearPlayingData(){
        userProgressTaskManage.clearList();
    }

    protected void addRePlayList(){

        TaskBase taskBase=taskFallPageOpenRecords.getTaskBase();
        // The stage model is stored under the task key plus a fixed suffix. phaseObjToOrderObj
        // builds the same key, so the two must stay in step.
        String TaskStageK=taskBase.getObjKey()+"_TaskStageManage";
        AuditTaskStage auditTaskStage=(AuditTaskStage) Factoray.getInstance().getModel(TaskStageK);
        auditTaskStage.setVendorKey(taskBase.getVendorKey());
        auditTaskStage.setObjectTypeKey(taskBase.getObjTypeKey());
        auditTaskStage.setTaskKey(taskBase.getTaskKey());
        auditTaskStage.setMediaKey(mediaInfoManage.getMediaKey());
        auditTaskStage.setMediaProductId(mediaInfoManage.getAppKey());
        auditTaskStage.setMediaUserId(mediaInfoManage.getUserID());
        auditTaskStage.setDeviceId(mediaInfoManage.getDeviceID());
        auditTaskStage.setObjKey(TaskStageK);
        // Creates or updates the order entry for the current phase inside this stage before the
        // stage is registered for replay.
        creatOrderInfoObj(auditTaskStage.getOrderObjectList());

        AuditRePlayManage auditRePlayManage=(AuditRePlayManage) Factoray.getInstance().getModel("MyReplayData");
        // The stage is added only once per task key, so repeated submissions update the existing
        // stage object instead of duplicating it.
        if(!auditRePlayManage.isInTaskStageList(TaskStageK)){
            auditRePlayManage.addList(auditTaskStage);
        }

    }

    protected void creatOrderInfoObj(ArrayList<AuditOrderInfo> auditOrderInfoArrayList){

        AuditOrderInfo auditOrderInfo=null;

        // If several orders share the current phase key, the last one found is the one updated;
        // when none matches, a new order is appended.
        for(int i=0;i<auditOrderInfoArrayList.size();i++){
            AuditOrderInfo temp=auditOrderInfoArrayList.get(i);
            if(temp.getStageObjectKey().equals(getNowPhaseKey())){
                auditOrderInfo=temp;
            }
        }

        if(auditOrderInfo==null){
            auditOrderInfo=new AuditOrderInfo();
            auditOrderInfoArrayList.add(auditOrderInfo);
        }
        // Each field is copied from the shared AuditOrderInfo model, which is expected to hold the
        // order of the submission that just succeeded.
        AuditOrderInfo showData=(AuditOrderInfo) Factoray.getInstance().getModel("AuditOrderInfo");
        auditOrderInfo.setVendorKey(showData.getVendorKey());
        auditOrderInfo.setObjectTypeKey(showData.getObjectTypeKey());
        auditOrderInfo.setTaskKey(showData.getTaskKey());
        auditOrderInfo.setStageObjectKey(showData.getStageObjectKey());
        auditOrderInfo.setTaskName(showData.getTaskName());
        auditOrderInfo.setStageName(showData.getStageName());
        auditOrderInfo.setOrderStartTime(showData.getOrderStartTime());
        auditOrderInfo.setOrderEndTime(showData.getOrderEndTime());
        auditOrderInfo.setAuditTime(showData.getAuditTime());
        auditOrderInfo.setOrderStatus(showData.getOrderStatus());
        auditOrderInfo.setMediaKey(showData.getMediaKey());
        auditOrderInfo.setMediaProductID(showData.getMediaProductID());
        auditOrderInfo.setMediaUserID(showData.getMediaUserID());
        auditOrderInfo.setDeviceID(showData.getDeviceID());
        auditOrderInfo.setMediaAdditionalInfo(showData.getMediaAdditionalInfo());
        auditOrderInfo.setStepResultObjList(showData.getStepResultObjList());
        auditOrderInfo.setFailedDesc(showData.getFailedDesc());
        auditOrderInfo.setFailedRetry(showData.getFailedRetry());
        auditOrderInfo.setObjKey(showData.getObjKey());

    }

    /**
     * Returns "0" when no stage model exists for the task, which the success handler treats like a
     * pending submission.
     */
    protected String isAuditOrderState(){
        AuditTaskInfo auditTaskInfo=((AuditTaskInfo)taskFallPageOpenRecords.getTaskBase());
        AuditOrderInfo auditOrderInfo=phaseObjToOrderObj(auditTaskInfo.getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey()));
        if(auditOrderInfo==null){
            return "0";
        }
        return auditOrderInfo.getOrderStatus();
    }

    /**
     * An empty description is returned when there is no stage record; the failure popup then shows
     * empty text.
     */
    protected String getAuditFailDes(){
        AuditTaskInfo auditTaskInfo=((AuditTaskInfo)taskFallPageOpenRecords.getTaskBase());
        AuditOrderInfo auditOrderInfo=phaseObjToOrderObj(auditTaskInfo.getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey()));
        if(auditOrderInfo==null){
            return "";
        }
        return auditOrderInfo.getFailedDesc();
    }

    /**
     * Returns null when no stage model is stored under the task's key; otherwise the stage looks
     * up the order by the phase key.
     */
    public AuditOrderInfo phaseObjToOrderObj(PhaseBase phaseBase){ //阶段对象转订单对象
        String stG=phaseBase.getAuditTaskInfo().getObjKey()+"_TaskStageManage";

        AuditTaskStage auditTaskStage=(AuditTaskStage) Factoray.getInstance().getModel(stG);
        if(auditTaskStage==null){
            return null;
        }
        return auditTaskStage.getOrderObj(phaseBase.getObjKey());
    }

    protected String getNowPhaseKey(){
        return taskFallPageOpenRecords.getAuditPhaseObjKey();
    }

    protected void sendFallPageInitMsg(){
        // Asks the fall page to start its initialisation again so that it reflects the stage just
        // submitted.
        Factoray.getInstance().getMsgObject().sendMessage("FallPageInitStartMsg","FallPageId","","");
    }

    protected void openUploadSucPop(){

        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap<String ,String >paramMap=new HashMap<>();
        paramMap.put("des",getDateDes());
        controlMsgParam.setParam(paramMap);
        Factoray.getInstance().getMsgObject().sendMessage("PopSubmitSucPopOpenMsg","PopSubmitSucPopId","",controlMsgParam);

    }

    protected String getDateDes(){
        long currentTime=SystemTool.currentTimeMillis();
        // Adds 86400 × 1000 ms, which is exactly 24 hours, and formats the result as the expected
        // audit completion text shown in the success popup.
        String des=SystemTool.unitTimeToString(currentTime+86400*1000,"预计MM月dd日HH点前审核完成");
        return des;
    }


    protected void sendUploadTaskInfo(ArrayList<StepResult> stepResultArrayList) {
        // The loading view opened here is closed by uploadTaskSucHandle or uploadTaskFailHandle
        // when the upload reply arrives.
        loaddingShow("提交中..."); // 加载中控件显示
        // Both actions are logged on every send, including retries.
        sendActionUpload(TaskActionUploadTool.Type.INSTALL_COMPLETE);
        sendActionUpload(TaskActionUploadTool.Type.TASK_COMPLETE);

        TaskBase taskBase=taskFallPageOpenRecords.getTaskBase();
        String taskExecuteK=taskBase.getObjKey()+ "_TaskExecuteResultInfo";
        // Per-task execution results are stored under the task key plus a suffix; the list goes in
        // as a JSON string, and the difficulty level is sent alongside it.
        TaskExecuteResultInfoManage taskExecuteResultInfoManage=(TaskExecuteResultInfoManage) Factoray.getInstance().getModel(taskExecuteK);
        ControlMsgParam controlMsgParam = new ControlMsgParam();

        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("objectTypeKey", taskBase.getObjTypeKey());
        objectHashMap.put("mediaKey", mediaInfoManage.getMediaKey());
        objectHashMap.put("mediaProductID", mediaInfoManage.getAppKey());
        objectHashMap.put("taskKey",  taskBase.getTaskKey());
        objectHashMap.put("vendorKey", taskBase.getVendorKey());
        objectHashMap.put("taskStageObjectKey",getNowPhaseKey());
        objectHashMap.put("mediaAdditionalInfo",  mediaInfoManage.getMediaCustomExtensionInfo());
        objectHashMap.put("stepResultList",  stepResultArrayList);
        objectHashMap.put("taskExecuteResultInfoList",  new Gson().toJson(taskExecuteResultInfoManage.getTaskExecuteResultInfoList()));
        objectHashMap.put("difficultyLevel",taskExecuteResultInfoManage.getDifficultyLevel());
        // The idCard makes the upload reply arrive with popId equal to uploadTaskIdCard, which the
        // success and failure handlers match on.
        objectHashMap.put("idCard",uploadTaskIdCard);
        controlMsgParam.setParam(objectHashMap);

        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "HttpApiUploadTaskStepResultDataSync", "", controlMsgParam);

    }

    /**
     * Logs an action of the given type for the task currently open on the fall page.
     */
    protected void sendActionUpload(TaskActionUploadTool.Type type) {
        TaskBase taskBase=taskFallPageOpenRecords.getTaskBase();
        TaskActionUploadTool taskActionInstallTool=(TaskActionUploadTool) Factoray.getInstance().getTool("TaskActionUploadTool");
        taskActionInstallTool.uploadAction(taskBase, type);
    }


    /**
     * Fetched on first use and then cached for the component's lifetime, so every counter update
     * and cool-down check works on the same record object.
     */
    protected UpdateErrRecord getUpdateErrRecord(){
        if(updateErrRecord1==null){
            this.updateErrRecord1=(UpdateErrRecord) Factoray.getInstance().getModel("UpdateErrRecord");
        }
        return updateErrRecord1;
    }
}
