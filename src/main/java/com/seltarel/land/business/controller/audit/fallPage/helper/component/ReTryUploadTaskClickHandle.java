/*
 * Drives the audit-task resubmit flow, from the detail page's resubmit button through a confirm
 * popup, a network upload and the result popups, by consuming messages from the Factoray message
 * bus. receiveMsg offers each message to the handlers in a fixed order, and a handler returns true
 * once it has consumed the message. A confirmed submit builds StepResult objects and keeps them in
 * stepResultArrayList, so the retry prompt shown after a failed upload can resend the same list.
 * After a successful upload, the replay data is updated and completePhaseObjKey is recorded. The
 * order status then picks a calendar, award, submit-success or failure popup, and clicks on the
 * first two send the completion callback JSON.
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
import com.seltarel.land.business.model.UniversalStorage;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.rePlayManage.AuditOrderInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditRePlayManage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.audit.rePlayManage.ReTryAuditOrderInfo;
import com.seltarel.land.business.model.audit.rePlayManage.StepResult;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.cardInfo.CardInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.taskExecuteResultInfo.TaskExecuteResultInfoManage;
import com.seltarel.land.business.tool.TaskActionUploadTool;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * 审核任务详细页 - 点击提交
 *
 */
public class ReTryUploadTaskClickHandle extends ComponentBase {
    /**
     * Tag written into popups opened here; popClickMsgHandle and popsClickMsgHandle act only on
     * clicks whose reciveObjKey equals it.
     */
    protected String receiveObjKey="ReTryUploadTaskClickHandle";
    /**
     * Used as the objKey of the confirm popup, as the idCard of the upload request, and as the
     * msgId that the success and failure handlers listen for, so these must all agree.
     */
    protected  String uploadTaskIdCard="ReTryUploadTaskClickHandle";
    protected TaskFallPageOpenRecords taskFallPageOpenRecords;//打开，关闭记录，当前记录的任务，阶段
    protected TaskPhaseStateDetectionTool tool;
    protected CardInfo cardInfo;
    protected UserProgressAuditTaskManage userProgressTaskManage;
    /**
     * Step results from the last confirmed submit, resent unchanged when the user picks retry
     * after a network failure.
     */
    protected ArrayList<StepResult> stepResultArrayList=new ArrayList<>();
    protected  MediaInfoManage mediaInfoManage;
    /**
     * Phase key captured right after a successful upload; getCompleteCallBackJson reads it later,
     * when a result popup is clicked.
     */
    protected  String completePhaseObjKey="";

    /**
     * Resolves the shared tools and models once from the Factoray registry by their string keys;
     * later methods use these instances directly.
     */
    public ReTryUploadTaskClickHandle(){
        this.taskFallPageOpenRecords =(TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        this.tool=(TaskPhaseStateDetectionTool) Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");
        this.cardInfo=(CardInfo) Factoray.getInstance().getModel("CardInfo");
        this.userProgressTaskManage=(UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage");
        this.mediaInfoManage=(MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
    }

    @Override
    public boolean receiveMsg(String msgId, String msgType, Object msgObj) {
        // The handlers run in this order, and each one after the first runs only if every earlier
        // one returned false, so at most one consuming handler acts per message.
        // uploadTaskSucHandle returns false even when its ids match, so such a message still goes
        // on to the later handlers.
        boolean result =uploadTaskClickMsgHandle(msgId,msgType,msgObj);

        if(result==false){
            result =uploadTaskSucHandle(msgId,msgType,msgObj);
        }

        if(result==false){
            result =uploadTaskFailHandle(msgId,msgType,msgObj);
        }

        if(result==false){
            result =uploadTaskReTryHandle(msgId,msgType,msgObj);
        }

        if(result==false){
            result =uploadPopClickMsgHandle(msgId,msgType,msgObj);
        }

        if(result==false){
            result =popClickMsgHandle(msgId,msgType,msgObj);
        }

        if(result==false){
            result =popsClickMsgHandle(msgId,msgType,msgObj);
        }

        return result;
    }

    /**
     * 审核通过的确定按钮点击
     * @param msgId
     * @param msgType
     * @param msgObj
     * @return
     */
    protected boolean popClickMsgHandle(String msgId, String msgType, Object msgObj) {
        // Both ids must match, and reciveObjKey must be non-empty and equal to this handler's tag,
        // before the completion callback is sent; otherwise the click is left for other receivers.
        if(msgId.equals("PopAwardQualifiedPopId") && msgType.equals("PopAwardQualifiedPopClickMsg") ){
            ControlMsgParam controlMsgParam=(ControlMsgParam)msgObj;
            String reciveObjKey =controlMsgParam.getReciveObjKey();

            if(SystemTool.isEmpty(reciveObjKey)==false && reciveObjKey.equals(this.receiveObjKey)){
                sendTaskCompleteCallBackMsg();
                return true;
            }
        }

        return false;
    }

    /**
     * Matches on the message type alone, with any msgId. This is the click from the popup opened
     * by openCalendarPop, and it is filtered only by reciveObjKey.
     */
    protected boolean popsClickMsgHandle(String msgId, String msgType, Object msgObj) {
        if(msgType.equals("CpaTaskComptelePopClickMsg")){
            ControlMsgParam controlMsgParam=(ControlMsgParam)msgObj;
            String reciveObjKey =controlMsgParam.getReciveObjKey();

            if(SystemTool.isEmpty(reciveObjKey)==false && reciveObjKey.equals(this.receiveObjKey)){
                sendTaskCompleteCallBackMsg();
                return true;
            }
        }

        return false;
    }

    /**
     * 底部按钮点击 - 提交
     * @param msgId
     * @param msgType
     * @param msgObj
     * @return
     */
    protected boolean uploadTaskClickMsgHandle(String msgId, String msgType, Object msgObj) {
        // Fires for the resubmit button click, and returns false for non-audit tasks so that other
        // components can take the message.
        if(msgId.equals("51星球SDK详情页-重新提交按钮") && msgType.equals("MSG_CLICK") ){

            if(isAuditType()==false) return false;

            // Cleared before the popup opens; the list is filled again only when the user confirms
            // in uploadTaskHelperHandle.
            stepResultArrayList.clear();
            try{
                UIBaseView uiBaseView=(UIBaseView) msgObj;
                ControlMsgParam controlMsgParam=uiBaseView.getControlMsgObj();

                // The control's param is expected to be the page's step list. A failed cast on
                // either the view or the list lands in the catch, shows an error tip, and still
                // reports the message as consumed.
                ArrayList<StepDataBase>  arrayList=(ArrayList<StepDataBase>)controlMsgParam.getParam();
                openUploadPop(arrayList);
            }catch (Exception e){
                showErrTips("底部按钮处理类","底部按钮处理类-提交任务点击消息处理-控件消息参数对象错误");
            }

            return true;
        }

        return false;
    }

    /**
     * 上报处理成功
     * @param msgId
     * @param msgType
     * @param msgObj
     * @return
     */
    protected boolean uploadTaskSucHandle(String msgId, String msgType, Object msgObj) {
        // Network result for the upload sent with idCard equal to uploadTaskIdCard. The loading
        // indicator is closed before the result is inspected.
        if(msgId.equals(uploadTaskIdCard) && msgType.equals("DataSynchronizerUpload")){
            loaddingClose();

            try{
                HashMap msgParam=(HashMap)msgObj;

                // Only errCode "10000" counts as success. Any other code goes to ErrCodeTool, and
                // exceptions in either path, such as a non-map msgObj, are swallowed.
                if(Objects.equals(msgParam.get("errCode"), "10000")){
                    uploadTaskNetWordSucSyncHandle();
                }else{
                    ErrCodeTool errCodeTool=(ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool");
                    errCodeTool.startHandle((String) msgParam.get("errCode"),(String) msgParam.get("errMsg"));
                }

            }catch (Exception e){}
        }

        // Returns false whether or not the message matched.
        return false;
    }

    protected boolean uploadTaskFailHandle(String msgId, String msgType, Object msgObj) {
        // Transport failure of the upload: closes loading and shows a tip with a retry button.
        if(msgId.equals(uploadTaskIdCard) && msgType.equals("DataSynchronizerUploadFail")){
            loaddingClose();

            TipsManage tipsManage=(TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请点击重试！");
            tipsManage.setSureText("重试");
            // This user data identifies the prompt; uploadTaskReTryHandle matches a msgType made
            // of this value followed by "_确定消息".
            tipsManage.setUserData("FallPageId_reTryUploadTaskFailHandle_error");
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            return true;
        }

        return false;
    }

    protected boolean uploadTaskReTryHandle(String msgId, String msgType, Object msgObj) {
        // Resends stepResultArrayList as it was built at the last confirmed submit, without
        // re-reading the step inputs.
        if(msgId.equals("PopProcess") && msgType.equals("FallPageId_reTryUploadTaskFailHandle_error_确定消息") ){
            sendUploadTaskInfo(stepResultArrayList);

            return true;
        }

        return false;
    }

    protected boolean uploadPopClickMsgHandle(String msgId, String msgType, Object msgObj) {
        // Confirm click from the popup opened by openUploadPop. The objKey check below keeps
        // clicks meant for other components from being handled here.
        if(msgId.equals("PopUploadTaskPopId") && msgType.equals("PopUploadTaskPopUploadClickMsg") ){

            if(isAuditType()==false) return false;

            try{
                ControlMsgParam controlMsgParam=(ControlMsgParam)msgObj;
                //检测 ObjKey
                if(controlMsgParam.getObjKey().equals(uploadTaskIdCard)){
                    // The step list travels in the popup's param, just as openUploadPop attached
                    // it.
                    ArrayList<StepDataBase>  arrayList=(ArrayList<StepDataBase>)controlMsgParam.getParam();
                    uploadTaskHelperHandle(arrayList);
                    return true;
                }
            }catch (Exception e){
                showErrTips("底部按钮处理类","底部按钮处理类-弹窗确认提交任务点击消息处理-控件消息参数错误");
            }
        }

        return false;
    }

    /**
     * Submits only when every result step has content. Otherwise it shows a 3-second toast naming
     * the first incomplete step, and nothing is sent.
     */
    protected void uploadTaskHelperHandle(ArrayList<StepDataBase> arrayList) {
        // 1-based index of the first empty result step, or 0 when all are filled.
        int num=isUserComplete(arrayList);
        if(num==0){
            stepResultArrayList=getStepResultList(arrayList);
            sendUploadTaskInfo(stepResultArrayList);
        }else{
            TipsManage tipsManage=(TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("请完善第"+num+"步再提交！");
            tipsManage.setCountDown(3);
            tipsManage.showToastTipsPage();
        }
    }

    /**
     * Keeps only the steps flagged as result steps, in page order. Each one builds its StepResult
     * first, so getStepResult returns current content.
     */
    protected ArrayList<StepResult> getStepResultList(ArrayList<StepDataBase> arrayList) {
        ArrayList<StepResult> stepResultArrayList=new ArrayList<>();
        for (int i=0;i<arrayList.size();i++){
            StepDataBase stepDataBase=arrayList.get(i);

            if(stepDataBase.isResultStep()){
                stepDataBase.creatStepResultObj();
                stepResultArrayList.add(stepDataBase.getStepResult());
            }
        }

        return stepResultArrayList;
    }

    /**
     * Reads the type key of the task recorded as open on the page. Only "audit" passes.
     */
    protected boolean isAuditType() {
        if(taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("audit")){
            return true;
        }

        return false;
    }

    /**
     * Scans the steps in order and returns i+1 for the first result step with empty content. For
     * example, if steps 0 and 2 are result steps and step 2 is empty, it returns 3. Non-result
     * steps are never reported. An empty list returns 0.
     */
    protected int isUserComplete(ArrayList<StepDataBase> arrayList) {
        for (int i=0;i<arrayList.size();i++){
            StepDataBase stepDataBase=arrayList.get(i);

            if(stepDataBase.isResultStep()){
                stepDataBase.creatStepResultObj();
                if(SystemTool.isEmpty(stepDataBase.getStepResult().getStepResultContent())){
                    return i+1;
                }
            }
        }
        return 0;
    }

    /**
     * Hands the step list to the confirm popup by message, tagged with uploadTaskIdCard so the
     * confirm click can be matched back here.
     */
    protected void openUploadPop(ArrayList<StepDataBase> arrayList) {
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        controlMsgParam.setObjKey(uploadTaskIdCard);
        controlMsgParam.setParam(arrayList);
        Factoray.getInstance().getMsgObject().sendMessage("PopUploadTaskPopOpenMsg","PopUploadTaskPopId","",controlMsgParam);
    }

    /**
     * Runs after an errCode "10000" response: it records the resubmission into the replay data,
     * reloads the fall page, and then chooses a popup from the current phase's order status.
     */
    protected void uploadTaskNetWordSucSyncHandle() {
        AuditCpaStatisticsTool auditCpaStatisticsTool=(AuditCpaStatisticsTool)Factoray.getInstance().getTool("AuditCpaStatisticsTool");
        auditCpaStatisticsTool.sendStatistics("8");

        addRePlayList();

        // Captured before the page reload message is sent, and later used by the completion
        // callback for the phase just submitted.
        completePhaseObjKey=taskFallPageOpenRecords.getAuditPhaseObjKey();

        sendFallPageInitMsg();

        // Status "2" leads to the calendar popup or the award popup, and "0" (also returned when
        // no order exists) to the submit-success popup. Any other value shows the failure popup
        // with the order's failure description.
        if(isAuditOrderState().equals("2")){
            PhaseBase phaseBase=getNowTaskPhase();
            float phaseMoney= BzSystemTool.numAdd(Float.parseFloat(phaseBase.getUserPhaseMoney()),getAddMoney(phaseBase));

            // The calendar popup is chosen for a dayTask whose current phase is not the last one.
            // Both branches below open the award popup with the same amount.
            if(isCanShowCalendarPop()){
                openCalendarPop();
            }else{
                if(getNowTaskPhase().getPhaseEntryType().equals("personal")){
                    sendOpenAwardQualifiedPop(String.valueOf(phaseMoney));
                }else{
                    sendOpenAwardQualifiedPop(String.valueOf(phaseMoney));
                }
            }

        }else if(isAuditOrderState().equals("0")){
            openUploadSucPop();
        }else{
            //审核失败
            sendOpenAuditFailPop(getAuditFailDes());
        }
    }

    /**
     * Bonus amount from the tool, based on whether the phase entry type is "personal" and on the
     * phase flags.
     */
    protected float getAddMoney(PhaseBase phaseBase) {
        TaskPhaseStateDetectionTool tool=(TaskPhaseStateDetectionTool)Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");
        return tool.getAddMoney(phaseBase.getPhaseEntryType().equals("personal"),phaseBase.getPhaseFlags());
    }

    /**
     * True only when UniversalStorage allows the calendar, the current phase is not the last, and
     * the task type is "dayTask".
     */
    protected boolean isNeedSetCalendar() {
        AuditTaskInfo auditTaskInfo=(AuditTaskInfo)taskFallPageOpenRecords.getTaskBase();

        UniversalStorage universalStorage = (UniversalStorage) Factoray.getInstance().getModel("UniversalStorage");
        if(universalStorage.isGiveCalendar() && nowPhaseIsLastPhase()==false && auditTaskInfo.getTaskType().equals("dayTask")){
            return true;
        }

        return false;
    }

    /**
     * Opens the popup with an empty param map, tagged with receiveObjKey so that its click is
     * routed to popsClickMsgHandle.
     */
    protected void openCalendarPop() {
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap param=new HashMap();
        controlMsgParam.setParam(param);
        controlMsgParam.setReciveObjKey(this.receiveObjKey);
        Factoray.getInstance().getMsgObject().sendMessage("CpaTaskComptelePopOpenMsg","","",controlMsgParam);
    }

    /**
     * Same test as isNeedSetCalendar, without the UniversalStorage flag.
     */
    protected boolean isCanShowCalendarPop() {
        AuditTaskInfo auditTaskInfo=(AuditTaskInfo)taskFallPageOpenRecords.getTaskBase();

        if(nowPhaseIsLastPhase()==false && auditTaskInfo.getTaskType().equals("dayTask")){
            return true;
        }

        return false;
    }

    /**
     * Returns false only when the current phase key is found before the final position. With three
     * phases, a match at index 1 gives false and a match at index 2 gives true. A key that is not
     * found, or an empty list, also gives true.
     */
    protected boolean nowPhaseIsLastPhase() {
        AuditTaskInfo auditTaskInfo=(AuditTaskInfo)taskFallPageOpenRecords.getTaskBase();

        for (int i=0;i<auditTaskInfo.getPhaseObjList().size();i++){
            PhaseBase phaseBase=auditTaskInfo.getPhaseObjList().get(i);
            if(phaseBase.getObjKey().equals(taskFallPageOpenRecords.getAuditPhaseObjKey())){
                if(i<auditTaskInfo.getPhaseObjList().size()-1){
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Looks up the stage model registered under the task's objKey plus "_TaskStageManage", and
     * returns null when no such model exists.
     */
    public AuditOrderInfo phaseObjToOrderObj(PhaseBase phaseBase) {
        AuditTaskStage auditTaskStage=(AuditTaskStage) Factoray.getInstance().getModel(phaseBase.getAuditTaskInfo().getObjKey()+"_TaskStageManage");
        if(auditTaskStage==null) return null;
        return auditTaskStage.getOrderObj(phaseBase.getObjKey());
    }

    /**
     * Empty string when the current phase has no order; otherwise the order's failure description.
     */
    protected String getAuditFailDes() {
        AuditTaskInfo auditTaskInfo=(AuditTaskInfo)taskFallPageOpenRecords.getTaskBase();
        AuditOrderInfo auditOrderInfo=phaseObjToOrderObj(auditTaskInfo.getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey()));
        if(auditOrderInfo==null) return "";

        return auditOrderInfo.getFailedDesc();
    }

    protected PhaseBase getTaskPhase(String phaseObjKey) {
        AuditTaskInfo auditTaskInfo=(AuditTaskInfo)taskFallPageOpenRecords.getTaskBase();

        return auditTaskInfo.getPhaseObj(phaseObjKey);
    }

    protected PhaseBase getNowTaskPhase() {
        AuditTaskInfo auditTaskInfo=(AuditTaskInfo)taskFallPageOpenRecords.getTaskBase();

        return auditTaskInfo.getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey());
    }

    /**
     * Sends the completion JSON in a map under "msg" to CallBackMsgId, and is triggered by the
     * result popup clicks.
     */
    protected void sendTaskCompleteCallBackMsg() {
        ControlMsgParam controlMsgParam =new ControlMsgParam();
        HashMap msgParam=new HashMap();
        controlMsgParam.setParam(msgParam);
        msgParam.put("msg",getCompleteCallBackJson());
        Factoray.getInstance().getMsgObject().sendMessage("CallBackTaskCompleteMsg","CallBackMsgId","",controlMsgParam);
    }

    /**
     * Builds a one-element list describing the completed phase's order, and serializes it with
     * Gson. The order is read from the replay data that addRePlayList filled after the upload,
     * keyed by completePhaseObjKey.
     */
    protected String getCompleteCallBackJson() {
        AuditRePlayManage auditRePlayManage = (AuditRePlayManage) Factoray.getInstance().getModel("MyReplayData");
        AuditOrderInfo auditOrderInfo = auditRePlayManage.getPhaseOrderObj(completePhaseObjKey);

        PhaseBase currPhase = getTaskPhase(completePhaseObjKey);

        ArrayList<TaskAwardOrderInfo> orderInfoList = new ArrayList<>();
        TaskAwardOrderInfo orderInfo = new TaskAwardOrderInfo();
        // Money is taken from the phase named by the order's stage key, not by
        // completePhaseObjKey, and is rounded to two decimals.
        orderInfo.setMoney(BzSystemTool.keepTwoDecimals(getPhaseMoney(auditOrderInfo.getStageObjectKey())));
        orderInfo.setOrderKey(auditOrderInfo.getObjKey() );
        orderInfo.setTaskObjKey(taskFallPageOpenRecords.getTaskBase().getObjKey());
        orderInfo.setOrderType(getOrderType(currPhase));
        orderInfo.setUseCardType(getCardType(currPhase));
        orderInfoList.add(orderInfo);

        Gson gson = new Gson();
        return gson.toJson(orderInfoList);
    }

    /**
     * PLATFORM_RECOMMEND requires all three conditions: the SDK is an open platform, the task is a
     * competitor task, and the phase code is "1". Otherwise the order type is PERSONAL for a
     * "personal" entry type and Normal for anything else.
     */
    protected int getOrderType(PhaseBase currPhase) {
        if (PlanetLandSDK.getInstance().isOpenPlatform() && currPhase.getAuditTaskInfo().isCompetitor() && currPhase.getPhaseCode().equals("1")) {
            return TaskAwardOrderInfo.OrderMode.PLATFORM_RECOMMEND;
        } else {
            return currPhase.getPhaseEntryType().equals("personal") ? TaskAwardOrderInfo.OrderMode.PERSONAL : TaskAwardOrderInfo.OrderMode.Normal;
        }
    }

    /**
     * Returns the card state computed for the phase.
     */
    protected int getCardType(PhaseBase currPhase) {
        int status = tool.getPhaseCardState(currPhase);

        // For either withdraw state, the shared CardInfo is reset to None with zero add money. The
        // returned value is still the state read before the reset.
        if ((status == CardInfo.CardType.AddMoenyWithdraw || status == CardInfo.CardType.Withdraw) ) {
            cardInfo.setCardType(CardInfo.CardType.None);
            cardInfo.setAddMoney(0.0F);
        }

        return status;
    }

    /**
     * Base user money of the phase, parsed as a float, combined with getAddMoney. A phase key that
     * is not found, or a non-numeric money string, throws.
     */
    protected float getPhaseMoney(String phaseKey) {
        AuditTaskInfo auditTaskInfo=(AuditTaskInfo)taskFallPageOpenRecords.getTaskBase();
        PhaseBase phaseBase=auditTaskInfo.getPhaseObj(phaseKey);

        return BzSystemTool.numAdd(Float.parseFloat(phaseBase.getUserPhaseMoney()),getAddMoney(phaseBase));
    }

    protected void sendOpenAuditFailPop(String failedDesc) {
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap param=new HashMap();
        param.put("des",failedDesc);
        param.put("buttonDes","我知道了");
        controlMsgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage("PopOneButtonOpenMsg","PopOneButtonId","",controlMsgParam);
    }

    /**
     * Order status string for the current phase; "0" when no order is found.
     */
    protected String isAuditOrderState() {
        AuditTaskInfo auditTaskInfo=(AuditTaskInfo)taskFallPageOpenRecords.getTaskBase();
        AuditOrderInfo auditOrderInfo=phaseObjToOrderObj(auditTaskInfo.getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey()));
        if(auditOrderInfo==null) return "0";

        return auditOrderInfo.getOrderStatus();
    }

    /**
     * The amount is passed as a string, and the popup is tagged so that its confirm click reaches
     * popClickMsgHandle.
     */
    protected void sendOpenAwardQualifiedPop(String money) {
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap param=new HashMap();
        param.put("money",money);
        controlMsgParam.setReciveObjKey(this.receiveObjKey);
        controlMsgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage("PopAwardQualifiedPopOpenMsg","PopAwardQualifiedPopId","",controlMsgParam);
    }

    /**
     * Fills the task's stage model with task and media identifiers and sets its objKey to the same
     * lookup key. It then updates the current phase's order and registers the stage in
     * MyReplayData if that key is not yet listed, so repeated submits do not add duplicates.
     */
    protected void addRePlayList() {
        TaskBase taskBase=taskFallPageOpenRecords.getTaskBase();
        String tagKey=taskBase.getObjKey()+"_TaskStageManage";

        AuditTaskStage auditTaskStage=(AuditTaskStage) Factoray.getInstance().getModel(tagKey);

        auditTaskStage.setVendorKey(taskBase.getVendorKey());
        auditTaskStage.setObjectTypeKey(taskBase.getObjTypeKey());
        auditTaskStage.setTaskKey(taskBase.getTaskKey());
        auditTaskStage.setMediaKey(mediaInfoManage.getMediaKey());
        auditTaskStage.setMediaProductId(mediaInfoManage.getAppKey());
        auditTaskStage.setMediaUserId(mediaInfoManage.getUserID());
        auditTaskStage.setDeviceId(mediaInfoManage.getDeviceID());
        auditTaskStage.setObjKey(tagKey);

        // Updates the stage's order list in place.
        creatOrderInfoObj(auditTaskStage.getOrderObjectList());

        AuditRePlayManage auditRePlayManage=(AuditRePlayManage) Factoray.getInstance().getModel("MyReplayData");
        if(auditRePlayManage.isInTaskStageList(tagKey)==false){
            auditRePlayManage.addList(auditTaskStage);
        }
    }

    /**
     * Reuses the order whose stage key equals the current phase key, or appends a new one, and
     * then copies every field from the ReTryAuditOrderInfo model into it.
     */
    protected void creatOrderInfoObj(ArrayList<AuditOrderInfo> auditOrderList) {
        String stageObjectKey=getNowPhaseKey();

        //查找当前阶段的 auditOrderInfo
        AuditOrderInfo currAuditOrderInfo=null;
        // No break, so if several orders share the stage key, the last one wins.
        for (int i=0;i<auditOrderList.size();i++){
            AuditOrderInfo auditOrderInfo=auditOrderList.get(i);
            if(auditOrderInfo.getStageObjectKey().equals(stageObjectKey)){
                currAuditOrderInfo=auditOrderInfo;
            }
        }

        if(currAuditOrderInfo==null){
            currAuditOrderInfo=new  AuditOrderInfo();
            auditOrderList.add(currAuditOrderInfo);
        }


        ReTryAuditOrderInfo reTryAuditOrderInfo=(ReTryAuditOrderInfo)Factoray.getInstance().getModel("ReTryAuditOrderInfo");

        currAuditOrderInfo.setVendorKey(reTryAuditOrderInfo.getVendorKey());
        currAuditOrderInfo.setObjectTypeKey(reTryAuditOrderInfo.getObjectTypeKey());
        currAuditOrderInfo.setTaskKey(reTryAuditOrderInfo.getTaskKey());
        // The stage key is overwritten with the retry model's value, so the lookup above and later
        // lookups rely on the two values being equal.
        currAuditOrderInfo.setStageObjectKey(reTryAuditOrderInfo.getStageObjectKey());
        currAuditOrderInfo.setTaskName(reTryAuditOrderInfo.getTaskName());
        currAuditOrderInfo.setStageName(reTryAuditOrderInfo.getStageName());
        currAuditOrderInfo.setOrderStartTime(reTryAuditOrderInfo.getOrderStartTime());
        currAuditOrderInfo.setOrderEndTime(reTryAuditOrderInfo.getOrderEndTime());
        currAuditOrderInfo.setAuditTime(reTryAuditOrderInfo.getAuditTime());
        currAuditOrderInfo.setOrderStatus(reTryAuditOrderInfo.getOrderStatus());
        currAuditOrderInfo.setMediaKey(reTryAuditOrderInfo.getMediaKey());
        currAuditOrderInfo.setMediaProductID(reTryAuditOrderInfo.getMediaProductID());
        currAuditOrderInfo.setMediaUserID(reTryAuditOrderInfo.getMediaUserID());
        currAuditOrderInfo.setDeviceID(reTryAuditOrderInfo.getDeviceID());
        currAuditOrderInfo.setMediaAdditionalInfo(reTryAuditOrderInfo.getMediaAdditionalInfo());
        currAuditOrderInfo.setStepResultObjList(reTryAuditOrderInfo.getStepResultObjList());
        currAuditOrderInfo.setFailedDesc(reTryAuditOrderInfo.getFailedDesc());
        currAuditOrderInfo.setFailedRetry(reTryAuditOrderInfo.getFailedRetry());
        currAuditOrderInfo.setObjKey(reTryAuditOrderInfo.getObjKey());
    }

    protected String getNowPhaseKey() {
        return taskFallPageOpenRecords.getAuditPhaseObjKey();
    }

    /**
     * Reloads the fall page after a successful submit; the message carries an empty string as its
     * payload.
     */
    protected void sendFallPageInitMsg()
    {
        Factoray.getInstance().getMsgObject().sendMessage("FallPageInitStartMsg","FallPageId","","");
    }

    protected void openUploadSucPop() {
        ControlMsgParam controlMsgParam=new ControlMsgParam();

        HashMap param=new HashMap();
        param.put("des",getDateDes());

        controlMsgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage("PopSubmitSucPopOpenMsg","PopSubmitSucPopId","",controlMsgParam);
    }

    /**
     * Text for the submit-success popup, giving the estimated review deadline.
     */
    protected String getDateDes() {
        long current = SystemTool.currentTimeMillis();
        // Adds 24 × 60 × 60 × 1000 = 86,400,000 ms, exactly one day after now, before formatting
        // with the pattern.
        long nextday = current + (24 * 60 * 60 * 1000);

        return SystemTool.unitTimeToString(nextday, "预计MM月dd日HH点前审核完成");
    }

    /**
     * Shows the loading indicator and logs a task-complete action, then sends the upload request.
     * The loading indicator is closed by the success or failure handler.
     */
    protected void sendUploadTaskInfo(ArrayList<StepResult> stepResultArrayList) {
        loaddingShow("提交中...");

        sendActionUpload(TaskActionUploadTool.Type.TASK_COMPLETE);

        TaskBase taskBase=taskFallPageOpenRecords.getTaskBase();
        String tagKey= taskBase.getObjKey()+ "_TaskExecuteResultInfo";
        // Execution results are read from the model registered under the task objKey plus
        // "_TaskExecuteResultInfo" and sent as a Gson JSON string, while the step results are
        // passed as a list.
        TaskExecuteResultInfoManage taskExecuteResultInfoManage=(TaskExecuteResultInfoManage) Factoray.getInstance().getModel(tagKey);

        ControlMsgParam controlMsg=new ControlMsgParam();

        HashMap param=new HashMap();
        param.put("objectTypeKey",taskBase.getObjTypeKey());
        param.put("mediaKey",mediaInfoManage.getMediaKey());
        param.put("mediaProductID",mediaInfoManage.getAppKey());
        param.put("taskKey",taskBase.getTaskKey());
        param.put("vendorKey", taskBase.getVendorKey());
        param.put("taskStageObjectKey",getNowPhaseKey());
        param.put("mediaAdditionalInfo", mediaInfoManage.getMediaCustomExtensionInfo());
        param.put("stepResultList",stepResultArrayList);
        //答案形式
        param.put("taskExecuteResultInfoList",new Gson().toJson(taskExecuteResultInfoManage.getTaskExecuteResultInfoList()));
        param.put("difficultyLevel",taskExecuteResultInfoManage.getDifficultyLevel());
        // The same key the result handlers compare against msgId.
        param.put("idCard",uploadTaskIdCard);
        controlMsg.setParam(param);

        // The request goes through the HttpApiRetryTaskDataSync channel.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiRetryTaskDataSync","",controlMsg);
    }

    /**
     * Reports an action of the given type for the task currently open on the page.
     */
    protected void sendActionUpload(TaskActionUploadTool.Type actionType) {
        TaskBase taskBase=taskFallPageOpenRecords.getTaskBase();

        TaskActionUploadTool taskActionUploadTool=(TaskActionUploadTool) Factoray.getInstance().getTool("TaskActionUploadTool");
        taskActionUploadTool.uploadAction(taskBase,actionType);
    }
}
