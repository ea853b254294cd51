/*
 * Builds the rows of the app-program task list page. creatNormalTaskInfoList fills the inherited
 * taskBaseArrayList in one of two ways: from the played records of the app-program and audit
 * replay models, or by filtering the "appAllTypes" task list by label and visibility.
 * creatBaseData turns a task into a TaskListData carrying the fixed display fields: money, labels,
 * medal, award ways, sort value and count. creatDetailData then overlays state from replay records
 * and afterwards from user progress records, so a state taken from progress replaces one taken
 * from replays. The models and tools are fetched from Factoray once, when the instance is built,
 * and all methods share them.
 */
package com.seltarel.land.business.controller.listPage.bztool.appprogram;

import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.listPage.bztool.TaskListData;
import com.seltarel.land.business.controller.listPage.bztool.TaskListStateDataTool;
import com.seltarel.land.business.controller.listPage.bztool.audit.TaskCancelRecordTool;
import com.seltarel.land.business.model.GuideTaskTopInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskManage;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramOrderInfo;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramRePlayManage;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskManage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditRePlayManage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.AppprogramTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.AuditTaskBaseObjKeyTransitionTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

public class AppprogramTaskListStateDataTool extends TaskListStateDataTool{
    public final static String objKey = "AppprogramTaskListStateDataTool";

    /**
     * Each of these fields is looked up by string key when the object is created, so every method
     * reads the same model instances. The audit replay and audit task models let the played list
     * mix audit tasks in with app-program tasks.
     */
    protected AppprogramRePlayManage appprogramRePlayManage = (AppprogramRePlayManage)Factoray.getInstance().getModel("AppprogramMyReplayData");
    protected AuditRePlayManage auditRePlayManage =  (AuditRePlayManage)Factoray.getInstance().getModel("MyReplayData");
    protected TaskCancelRecordTool taskCancelRecordTool = (TaskCancelRecordTool) Factoray.getInstance().getTool("TaskCancelRecordTool");
    protected AppprogramPhaseGetStateTool phaseGetStateTool = (AppprogramPhaseGetStateTool)Factoray.getInstance().getTool("AppprogramPhaseGetStateTool");
    protected UserProgressAppprogramTaskManage userProgressTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
    protected AppprogramTaskManage appprogramTaskManage = (AppprogramTaskManage)Factoray.getInstance().getModel("AppprogramTaskManage");
    protected AuditTaskManage auditTaskManage = (AuditTaskManage)Factoray.getInstance().getModel("VendorPublishManage");

    @Override
    public void creatNormalTaskInfoList(String label) {
        // The label is kept in the inherited field before the list is built. Rows are appended to
        // taskBaseArrayList and never removed here.
        this.label = label;
        // The played label skips isCanShowInList entirely, so games, hidden tabs and cancelled
        // tasks can still appear in that list.
        if (label.equals("我玩过的")){
            replayLabelHandle();
        }else {
            ArrayList<TaskBase> taskInfoObjList = PlanetLandSDK.getInstance().getTypeObj("appAllTypes").getTaskInfoObjList();
            for (int i = 0; i < taskInfoObjList.size(); i++){
                TaskBase taskBase = taskInfoObjList.get(i);
                // The label "推荐" accepts every task. Any other label needs an exact match with the
                // task's label, and each accepted task must still pass the visibility checks.
                if (label.equals("推荐") || taskBase.getLabel().equals(label)){
                    if (isCanShowInList(taskBase)){
                        taskBaseArrayList.add(taskBase);
                    }
                }
            }
        }
    }

    /**
     * Each played record is converted to a task key and looked up in its own model; records whose
     * task is not found are dropped. App-program records are added first, then audit records, each
     * group in record order.
     */
    protected void replayLabelHandle(){
        for (int i = 0;i < appprogramRePlayManage.getPlayedRecordsList().size();i++){
            String taskBaseObjKey = AppprogramTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(appprogramRePlayManage.getPlayedRecordsList().get(i));
            TaskBase appprogramTaskInfo = appprogramTaskManage.getTaskObj(taskBaseObjKey);
            if (appprogramTaskInfo != null){
                taskBaseArrayList.add(appprogramTaskInfo);
            }
        }

        for (int t = 0; t < auditRePlayManage.getPlayedRecordsList().size();t++){
            String taskBaseObjKey = AuditTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(auditRePlayManage.getPlayedRecordsList().get(t));
            TaskBase auditTaskInfo = auditTaskManage.getTaskObj(taskBaseObjKey);
            if (auditTaskInfo != null){
                taskBaseArrayList.add(auditTaskInfo);
            }
        }
    }


    /**
     * Three checks are applied in order: the type key "game" is rejected, then tab hiding, then
     * the cancel record. Tab hiding matches by substring, so a no-show entry "xy" hides a task
     * labelled "axyz".
     */
    protected boolean isCanShowInList(TaskBase taskBase){
        if (taskBase.getObjTypeKey().equals("game")){
            return false;
        }
        String label = taskBase.getLabel();
        for (int i = 0; i < unlockConfig.getAppNoShowListTab().size(); i++){
            if (label.indexOf(unlockConfig.getAppNoShowListTab().get(i)) >= 0){
                return false;
            }
        }

        if (!taskCancelRecordTool.isCanExecute(taskBase.getObjKey())){
            return false;
        }
        return true;
    }

    @Override
    protected void creatDetailData(TaskListData taskListData, TaskBase taskBase) {
        // Replay data is applied first and progress data second, so a progress state overwrites a
        // replay state on the same row.
        updateReplayData(taskListData);
        updatePlayingData(taskListData);
    }

    @Override
    protected ArrayList<String> getTopTaskList() {
        // The top list is read fresh from the GuideTaskTopInfo model on every call.
        return ((GuideTaskTopInfo)Factoray.getInstance().getModel("GuideTaskTopInfo")).getTaskGuidePushDataList();
    }

    /**
     * The empty body leaves the rows in the order they were collected.
     */
    @Override
    protected void sortTaskBase() {

    }

    /**
     * Every progress record is scanned without stopping. When several records map to the same
     * task, the last matching record with a non-empty state decides the row's state.
     */
    protected void updatePlayingData(TaskListData taskListData) {
        for (int i = 0; i < userProgressTaskManage.getProgressTaskList().size();i++ ){
            UserProgressAppprogramTask userProgressAppprogramTask = userProgressTaskManage.getProgressTaskList().get(i);
            if (isPlayingTask(taskListData.getObjKey(),userProgressAppprogramTask)){
                // An empty state leaves the row as the replay step left it. A non-empty state must
                // be numeric, because it is parsed to an int below.
                if (!SystemTool.isEmpty(userProgressAppprogramTask.getState())){
                    if (userProgressAppprogramTask.getState().equals("1")){
                        // A non-positive result, other than the -1 returned for a missing phase
                        // config or an empty timeout or apply time, zeroes the countdown. It also
                        // rewrites the progress record's own state to "2", so this method changes
                        // model data as well as list data. The remaining time is computed once,
                        // so the value shown is the one tested.
                        long timeRemaining = isTaskTimeOut(userProgressAppprogramTask);
                        if (timeRemaining > 0){
                            taskListData.setTimeRemaining(timeRemaining);
                        }else if (timeRemaining != -1){
                            taskListData.setTimeRemaining(0);
                            userProgressAppprogramTask.setState("2");
                        }
                    }
                    // The parse happens after the possible rewrite, so a "1" record whose time ran
                    // out is shown as state 2.
                    taskListData.setTaskState(Integer.parseInt(userProgressAppprogramTask.getState()));
                }
            }
        }
    }

    /**
     * The loop stops at the first replay record that matches the row. A record with no orders
     * gives NoOrderPlaying. Otherwise the earned money is shown, and the state is chosen in a
     * fixed order: CanAward, then AllPlayFinish, then CanPlay.
     */
    protected void updateReplayData(TaskListData taskListData) {
        for (int i = 0; i < appprogramRePlayManage.getPlayedRecordsList().size();i++){
            if (isRePlayTask(taskListData.getObjKey(),appprogramRePlayManage.getPlayedRecordsList().get(i))){
                if (appprogramRePlayManage.getPlayedRecordsList().get(i).getOrderObjectList().isEmpty()){
                    taskListData.setTaskState(ListState.NoOrderPlaying);
                }else {
                    float getMoney = getMoney(appprogramRePlayManage.getPlayedRecordsList().get(i));
                    // The float is turned into a string before conversion: 1.5f becomes "1.5". The
                    // currency name is then appended to the converted amount.
                    taskListData.setGetMoney(BzSystemTool.moneyToGold(getMoney + "") + mediaInfoManageObj.getVirtualCurrencyName());
                    if (getMoney >= 0){
                        if (isCanAward(taskListData.getObjKey())){
                            taskListData.setTaskState(ListState.CanAward);
                        }else {
                            if (isFinish(taskListData.getObjKey())){
                                taskListData.setTaskState(ListState.AllPlayFinish);
                            }else {
                                taskListData.setTaskState(ListState.CanPlay);
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Award is possible only for a gain task whose agg type is not "1" and that has no award
     * types. For example, a gain task with agg type "0" and an empty award list gives true.
     */
    protected boolean isCanAward(String taskBaseObjKey){
        AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) appprogramTaskManage.getTaskObj(taskBaseObjKey);


        if (!appprogramTaskInfo.isGainTask()){
            return false;
        }

        if (appprogramTaskInfo.getAggType().equals("1")){
            return false;
        }
        if (appprogramTaskInfo.getAwardTypeObjList().isEmpty()){
            return true;
        }
        return false;
    }

    protected boolean isFinish(String taskBaseObjKey){
        AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) appprogramTaskManage.getTaskObj(taskBaseObjKey);
        // The phase state tool is fetched from Factoray on every call, under the key
        // "AppprogramCPADayTypePhaseValidityBase".
        AppprogramCPADayTypePhaseValidity tool = (AppprogramCPADayTypePhaseValidity) Factoray.getInstance().getTool("AppprogramCPADayTypePhaseValidityBase");
        // No award types means not finished. A first award type with no phases counts as finished.
        if (appprogramTaskInfo.getAwardTypeObjList().isEmpty()){
            return false;
        }
        if (appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()){
            return true;
        }

        // Only the first award type is checked, and only its last phase: with phases A, B and C,
        // only C decides.
        TaskPhaseConfig taskPhaseConfig = appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size() - 1);
        // the last phase counts as finished in state 5 or 6
        if ((tool.getPhaseState(taskPhaseConfig) == 5)||(tool.getPhaseState(taskPhaseConfig) == 6)){
            return true;
        }
        return false;
    }

    /**
     * A progress record matches a row when its converted task key equals the row's key.
     */
    protected boolean isPlayingTask(String taskBaseObjKey, UserProgressAppprogramTask userProgressAppprogramTask){
        if (AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAppprogramTask).equals(taskBaseObjKey)){
            return true;
        }
        return false;
    }

    protected boolean isRePlayTask(String taskBaseObjKey, AppprogramTaskStage playedRecords){
        if (AppprogramTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(playedRecords).equals(taskBaseObjKey)){
            return true;
        }
        return false;
    }

    /**
     * Returns the seconds left. That is the timeout minus the seconds elapsed since the apply
     * time, with the current millis divided by 1000. For example, a 1800 second timeout applied
     * 600 seconds ago leaves 1200, and one applied 2000 seconds ago gives -200.
     */
    protected long isTaskTimeOut(UserProgressAppprogramTask userProgressAppprogramTask){
        String taskKey = AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAppprogramTask);
        AppprogramTaskInfo taskBase = (AppprogramTaskInfo) appprogramTaskManage.getTaskObj(taskKey);
        long timeOut ;
        // A task without award types uses a fixed 1800 second timeout. It still needs an apply
        // time.
        if (taskBase.getAwardTypeObjList().isEmpty()){
            if (SystemTool.isEmpty(userProgressAppprogramTask.getApplyTaskTime())){
                return -1;
            }
             timeOut =  1800;
        }else {
            // The phase is found in the first award type by the progress record's apply stage key,
            // and that phase's completion timeout is used.
            TaskPhaseConfig taskPhaseConfig = taskBase.getAwardTypeObjList().get(0).getTaskPhaseObj(userProgressAppprogramTask.getApplyTaskStageObjectKey());

            if (taskPhaseConfig == null || SystemTool.isEmpty(taskPhaseConfig.getCompletionTimeOut()) || SystemTool.isEmpty(userProgressAppprogramTask.getApplyTaskTime())){
                return -1;
            }
            timeOut = Long.parseLong(taskPhaseConfig.getCompletionTimeOut());
        }

        return timeOut - (SystemTool.currentTimeMillis() / 1000 - Long.parseLong(userProgressAppprogramTask.getApplyTaskTime()));
    }

    /**
     * Only orders whose status is "2" add money, each by its award type and stage. For example,
     * status "2" orders worth 1.5 and 2 plus one status "1" order give 3.5.
     */
    protected float getMoney(AppprogramTaskStage appprogramTaskStage){
        String taskBaseObjKey = AppprogramTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(appprogramTaskStage);
        float money = 0;
        for (int i = 0; i < appprogramTaskStage.getOrderObjectList().size();i++){
            AppprogramOrderInfo appprogramOrderInfo = appprogramTaskStage.getOrderObjectList().get(i);
            if (!SystemTool.isEmpty(appprogramOrderInfo.getOrderStatus())){
                if (appprogramOrderInfo.getOrderStatus().equals("2")){
                    money += getPhaseMoney(taskBaseObjKey , appprogramOrderInfo.getStairTypeKey(),appprogramOrderInfo.getStageObjectKey());
                }
            }
        }
        return money;
    }

    /**
     * Each missing link returns 0 instead of throwing: a missing task, award type, phase, money
     * value, or unparsable money.
     */
    protected float getPhaseMoney(String taskBaseObjKey , String awardTypeObjKey,String taskStageObjectKey){
        AppprogramTaskInfo taskBase = (AppprogramTaskInfo) appprogramTaskManage.getTaskObj(taskBaseObjKey);
        if (taskBase == null){
            return 0;
        }
        AwardType awardType = taskBase.getAwardTypeObj(awardTypeObjKey);
        if (awardType == null){
            return 0;
        }
        TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(taskStageObjectKey);
        if (taskPhaseConfig == null){
            return 0;
        }

        if (SystemTool.isEmpty(taskPhaseConfig.getUserPhaseMoney())){
            return 0;
        }
        try {
            return Float.parseFloat(taskPhaseConfig.getUserPhaseMoney());
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * This overload compares only the first progress record with the key, and false is returned
     * when the list is empty.
     */
    protected boolean isPlayingTask(String taskBaseObjKey){
        if (!userProgressTaskManage.getProgressTaskList().isEmpty() && AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressTaskManage.getProgressTaskList().get(0)).equals(taskBaseObjKey)){
            return true;
        }
        return false;
    }

    @Override
    protected TaskListData creatBaseData(TaskBase taskBase) {
        TaskListData taskListData = new TaskListData();
        taskListData.setObjKey(taskBase.getObjKey());
        taskListData.setTaskBase(taskBase);
        taskListData.setTaskMoney(BzSystemTool.moneyToGold(taskBase.getUserRewardMoney()));
        taskListData.setTaskDes(taskBase.getTaskDes());
        taskListData.setObjKey(taskBase.getObjKey());
        taskListData.setTaskName(taskBase.getTaskName());
        taskListData.setDownloadUrl(taskBase.getTaskIconOnlineUrl());
        taskListData.setTaskLocalIcon(taskBase.getTaskIconLoacalUrl());
        taskListData.setIconTipsShow(!SystemTool.isEmpty(taskBase.getChongDingFlgs()));
        taskListData.setGainTask(taskBase.isGainTask());



        // The three medal strings map to 0, 1 and 2. Any other flag leaves the medal unset.
        switch (taskBase.getTaskTypeFlags()){
            case "金牌":{
                taskListData.setMedal(0);
                break;
            }
            case "银牌":{
                taskListData.setMedal(1);
                break;
            }
            case "铜牌":{
                taskListData.setMedal(2);
                break;
            }
        }



        // The first two comma pieces become labels one and two: "a,b,c" gives "a" and "b", and "c"
        // is not used. Label three comes whole from the second feature label field.
        String[] featureLabelsOneList = taskBase.getFeatureLabelsOne().split(",");
        if (featureLabelsOneList.length > 0){
            taskListData.setTaskLabelOne(featureLabelsOneList[0]);
        }

        if(featureLabelsOneList.length > 1){
            taskListData.setTaskLabelTwo(featureLabelsOneList[1]);
        }
        taskListData.setTaskLabelTree(taskBase.getFeatureLabelsTwo());
        taskListData.setRewardUnit(mediaInfoManageObj.getVirtualCurrencyName());

        // Each comma piece of the award type string is expected as "x-y". The first award way
        // joins the first award type's first phase money, kept to two decimals, with the part
        // after the dash. Any failure falls back to the raw piece, such as no dash, a missing
        // award type or phase, or a failed cast.
        String[] awardTypeList = taskBase.getAwardType().split(",");
        if (awardTypeList.length > 0){
            try {
                String[] awardWayOneList = awardTypeList[0].split("-");
                TaskPhaseConfig taskPhaseConfig = ((AppprogramTaskInfo)taskBase).getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0);
                taskListData.setAwardWayOne(BzSystemTool.keepTwoDecimals(taskPhaseConfig.getUserPhaseMoney()) + "-" + awardWayOneList[1]);
            }catch (Exception e){
                taskListData.setAwardWayOne(awardTypeList[0]);
            }
        }

        // The second award way uses the second award type's first phase money as stored, joined
        // with the part after the dash of the second piece. Any failure falls back to the raw
        // piece.
        if (awardTypeList.length > 1){
            try {
                String[] awardWayOneList = awardTypeList[1].split("-");
                TaskPhaseConfig taskPhaseConfig = ((AppprogramTaskInfo)taskBase).getAwardTypeObjList().get(1).getTaskPhaseObjList().get(0);
                taskListData.setAwardWayTwo(taskPhaseConfig.getUserPhaseMoney() + "-" + awardWayOneList[1]);
            }catch (Exception e){
                taskListData.setAwardWayTwo(awardTypeList[1]);
            }
        }

        taskListData.setSecondWithdrawal(taskBase.isSecondWithdrawal());
        // tool and cardInfo are fields that are not declared in this class.
        taskListData.setCardState(tool.getTaskCardState(taskBase));
        taskListData.setAddMoney(cardInfo.getAddMoney());

        // A missing or non-numeric sort value becomes 10000.
        try {
            taskListData.setTaskSort(Long.parseLong(taskBase.getTaskSort()));
        }catch (Exception e){
            taskListData.setTaskSort(10000);
        }

        // Only non-gain tasks get a count, and an empty count leaves the field unset.
        if (!taskBase.isGainTask()){
            String taskCount = getTaskCount(taskBase);
            if (!SystemTool.isEmpty(taskCount)){
                taskListData.setTaskCount(taskCount);
            }
        }

        setTicket(taskListData, taskBase);

        return taskListData;
    }

    @Override
    protected String getTaskCount(TaskBase taskBase){
        AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskBase;
        int taskNum = taskControlManage.getTaskNum(taskBase.getObjKey());
        if (taskNum > 0){
            return taskNum + "";
        }
        if (!appprogramTaskInfo.getAwardTypeObjList().isEmpty()){
            if (!appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()){
                if (!SystemTool.isEmpty(appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0).getPhaseUserNumByDay())){
                    return appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0).getPhaseUserNumByDay();
                }else if (!SystemTool.isEmpty(appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0).getPhaseUserNum())){
                    return appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0).getPhaseUserNum();
                }else {
                    return "100+";
                }
            }else {
                return "100+";
            }
        }else {
            return "100+";
        }
    }
}
