/*
 * Builds the audit-task list for a list page and sets each row's display state.
 * creatNormalTaskInfoList fills the inherited taskBaseArrayList from one of two sources: the
 * user's played records, or all audit tasks filtered by label. In both cases it drops tasks whose
 * label contains the download-audit text. The label-filtered path also drops hidden or cancelled
 * tasks. creatDetailData then sets each TaskListData in two passes: replay records first (audit
 * result, reward, retry countdown), then in-progress tasks (time remaining, timeout). Because the
 * in-progress pass runs second, its state overwrites the replay state for the same row. Phase
 * states come from PhaseGetStateTool and phase validity from PhaseValidityTool.
 */
package com.seltarel.land.business.controller.listPage.bztool.audit;

import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.listPage.bztool.TaskListData;
import com.seltarel.land.business.controller.listPage.bztool.TaskListStateDataTool;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.rePlayManage.AuditOrderInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditRePlayManage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.list.TaskTopInfo;
import com.seltarel.land.business.tool.AuditTaskBaseObjKeyTransitionTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

public class AuditTaskListStateDataTool extends TaskListStateDataTool {
    public static final String objKey = "AuditTaskListStateDataTool";
    /**
     * The models and tools are looked up by key from the Factoray singleton once, when this object
     * is constructed, and are reused for every list build.
     */
    protected AuditRePlayManage auditRePlayManageObj = (AuditRePlayManage)Factoray.getInstance().getModel("MyReplayData");
    protected AuditTaskManage auditTaskManageObj = (AuditTaskManage) Factoray.getInstance().getModel("VendorPublishManage");
    protected TaskCancelRecordTool taskCancelRecordTool = (TaskCancelRecordTool) Factoray.getInstance().getTool("TaskCancelRecordTool");
    protected PhaseGetStateTool phaseGetStateTool = (PhaseGetStateTool)Factoray.getInstance().getTool("PhaseGetStateTool");
    protected UserProgressAuditTaskManage userProgressTaskManage = (UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage");

    @Override
    public void creatNormalTaskInfoList(String label){
        // The label is stored on the inherited field before branching; calling equals on it means
        // a null label throws NullPointerException.
        this.label = label;
        if(label.equals("我玩过的")){
            // Played-records branch: each replay stage is mapped to its task key, and only stages
            // whose task still exists in the task manager are added, in record order.
            for(int i=0;i<auditRePlayManageObj.getPlayedRecordsList().size();i++){
                AuditTaskStage auditTaskStage = auditRePlayManageObj.getPlayedRecordsList().get(i);
                String taskKey = AuditTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(auditTaskStage);
                TaskBase taskBase = auditTaskManageObj.getTaskObj(taskKey);
                if(taskBase != null){
                    taskBaseArrayList.add(taskBase);
                }
            }
            // Played records skip isCanShowInList, so hidden-tab and cancelled tasks can still
            // appear here; only the download-audit label filter is applied.
            deleteAuditLabelTaskList("审核下载",taskBaseArrayList);
        }else{
            // deleteAuditLabelTaskList removes entries directly from the list object returned by
            // the SDK, before the label filtering below.
            ArrayList<TaskBase> allTaskList = PlanetLandSDK.getInstance().getTypeObj("audit").getTaskInfoObjList();
            deleteAuditLabelTaskList("审核下载",allTaskList);
            for(int i=0;i<allTaskList.size();i++){
                TaskBase taskBase = allTaskList.get(i);
                // The recommend label accepts every task; any other label needs an exact match
                // with the task's label before the visibility check runs.
                if(label.equals("推荐") || taskBase.getLabel().equals(label)){
                    if(isCanShowInList(taskBase)){
                        taskBaseArrayList.add(taskBase);
                    }
                }
            }
        }
    }

    @Override
    protected String getTaskCount(TaskBase taskBase){
        // Assumes every TaskBase passed in is an AuditTaskInfo, otherwise the cast throws
        // ClassCastException.
        AuditTaskInfo auditTaskInfo = (AuditTaskInfo)taskBase;
        // Preference order: a positive live count from taskControlManage, then the first phase's
        // per-day user count, then its total user count, then "100+". Example: num 0, per-day
        // count empty, total "35" gives "35".
        int num = taskControlManage.getTaskNum(taskBase.getObjKey());
        if(num > 0){
            return "" + num;
        }else if(!auditTaskInfo.getPhaseObjList().isEmpty()){
            if(!SystemTool.isEmpty(auditTaskInfo.getPhaseObjList().get(0).getPhaseUserNumByDay())){
                return auditTaskInfo.getPhaseObjList().get(0).getPhaseUserNumByDay();
            }
            else if(!SystemTool.isEmpty(auditTaskInfo.getPhaseObjList().get(0).getPhaseUserNum())){
                return auditTaskInfo.getPhaseObjList().get(0).getPhaseUserNum();
            }
        }
        return "100+";
    }

    protected boolean isCanShowInList(TaskBase taskBase){
        // Hiding uses substring matching: a configured no-show tab "abc" hides a task labelled
        // "xabcx". A cancelled-record check follows.
        String label = taskBase.getLabel();
        for(int i=0;i<unlockConfig.getAuditNoShowListTab().size();i++){
            if(label.indexOf(unlockConfig.getAuditNoShowListTab().get(i)) >= 0){
                return false;
            }
        }
        if(!taskCancelRecordTool.isCanExecute(taskBase.getObjKey())){
            return false;
        }
        return true;
    }

    protected boolean isPlayingTask(String taskBaseObjKey){
        // Considers only the first in-progress task, building its task key by hand as
        // objectType_vendor_task_TaskBase.
        if(userProgressTaskManage.getProgressTaskList().isEmpty()){
            return false;
        }
        UserProgressAuditTask task = userProgressTaskManage.getProgressTaskList().get(0);
        String key = task.getObjectTypeKey() + "_" + task.getVendorKey() + "_" + task.getTaskKey()
                + "_TaskBase";
        if(key.equals(taskBaseObjKey)){
            return true;
        }
        return false;
    }

    @Override
    protected void creatDetailData(TaskListData data, TaskBase task){
        // Order matters: updatePlayingData runs last, so an in-progress state replaces whatever
        // updateReplayData set.
        updateReplayData(data);
        updatePlayingData(data);
    }

    @Override
    protected ArrayList<String> getTopTaskList(){
        TaskTopInfo taskTopInfo = (TaskTopInfo)Factoray.getInstance().getModel("TaskTopInfo");
        return taskTopInfo.getAuditPushDataList();
    }

    protected void updatePlayingData(TaskListData listData){
        // Unlike the one-argument isPlayingTask, this scans every in-progress task, and each match
        // can set the row's state.
        for(int j=0;j<userProgressTaskManage.getProgressTaskList().size();j++){
            UserProgressAuditTask task = userProgressTaskManage.getProgressTaskList().get(j);
            if(isPlayingTask(listData.getObjKey(),task)) {
                // A task with an empty state is skipped, leaving the state set by
                // updateReplayData.
                if (SystemTool.isEmpty(task.getState())){
                    continue;
                }
                // For state "1", isTaskTimeOut gives the seconds left. A positive value is shown
                // as a countdown. -1 (no timeout data) changes nothing. Zero or less shows 0 and
                // moves the progress task to state "2". Example: limit 1800, applied 2000 s ago
                // gives -200, so the state becomes "2".
                if(task.getState().equals("1")){
                    long timeRemaining = isTaskTimeOut(task);
                    if(timeRemaining > 0){
                        listData.setTimeRemaining(timeRemaining);
                    }else if(timeRemaining != -1){
                        listData.setTimeRemaining(0);
                        task.setState("2");
                    }
                }
                // The state string must be numeric; Integer.parseInt throws NumberFormatException
                // otherwise.
                listData.setTaskState(Integer.parseInt(task.getState()));
            }
        }
    }

    protected void updateReplayData(TaskListData data){
        // Only the first replay record matching the row's key is used; every branch below ends the
        // loop.
        for(int i=0;i<auditRePlayManageObj.getPlayedRecordsList().size();i++){
            if(!isRePlayTask(data.getObjKey(),auditRePlayManageObj.getPlayedRecordsList().get(i))){
                continue;
            }
            // A matching record with no orders yet means the task was started but nothing has been
            // submitted.
            if(auditRePlayManageObj.getPlayedRecordsList().get(i).getOrderObjectList().isEmpty()){
                data.setTaskState(ListState.NoOrderPlaying);
                break;
            }
            // getAuditState codes: 0 under audit, 1 failed with retry, 2 failed without retry, 3
            // anything else.
            int state = getAuditState(data.getObjKey(),auditRePlayManageObj.getPlayedRecordsList().get(i));
            float money = getMoney(auditRePlayManageObj.getPlayedRecordsList().get(i));

            // The displayed reward is the sum of phase money for orders with status "2", converted
            // by BzSystemTool.moneyToGold and followed by the currency name.
            data.setGetMoney(BzSystemTool.moneyToGold(""+money)+mediaInfoManageObj.getVirtualCurrencyName());
            if(state == 0){//审核中
                data.setTaskState(ListState.Auditing);
            }else if(state == 1){//审核失败
                // A failed audit shows a retry countdown only while getReTryTime reports seconds
                // left; otherwise it is shown as non-retryable.
                int time = getReTryTime(data.getObjKey());
                if(time > 0){
                    data.setTimeRemaining(time);
                    data.setTaskState(ListState.ReTryUploadAudit);//审核失败
                }else{
                    data.setTaskState(ListState.CanNotReTryAudit);//审核失败
                }
            }else if(state == 2) {
                data.setTaskState(ListState.CanNotReTryAudit);//审核失败
            }else{
                // When the summed money is negative, no state is set for this row.
                if(money >= 0){
                    if(isCanAward(data.getObjKey())){
                        data.setTaskState(ListState.CanAward);
                    }else{
                        if(isFinish(data.getObjKey())){
                            data.setTaskState(ListState.AllPlayFinish);
                        }else{
                            data.setTaskState(ListState.CanPlay);
                        }
                    }
                }
            }
            // Stops after the first matching record, even when the state branch above set nothing.
            break;
        }
    }

    protected int getAuditState(String taskBaseObjKey,AuditTaskStage auditTaskStage){
        // Gain tasks are judged from the stage's last order: "0" gives 0 and "1" gives 2, so a
        // failed gain task never offers a retry. Other tasks use the state of the current phase.
        AuditTaskInfo auditTaskInfo = (AuditTaskInfo)auditTaskManageObj.getTaskObj(taskBaseObjKey);
        if(auditTaskInfo.isGainTask()){
            if(!auditTaskStage.getOrderObjectList().isEmpty()){
                AuditOrderInfo orderInfo = auditTaskStage.getOrderObjectList().get(auditTaskStage.getOrderObjectList().size() - 1);
                if(orderInfo.getOrderStatus().equals("0")){
                    return 0;
                }else{
                    if(orderInfo.getOrderStatus().equals("1")){
                        return 2;
                    }
                }
            }
        }else{
            PhaseBase phaseBase = phaseGetStateTool.getNowExecutePhase(auditTaskInfo);
            int state = phaseGetStateTool.getPhaseExeState(phaseBase);
            if(state == PhaseGetStateTool.State.auditFailNoCanReTry){
                return 2;//审核失败且无重试机会
            }else if(state == PhaseGetStateTool.State.auditFailCanReTry){//审核失败且有重搞机会
                return 1;
            }else if(state == PhaseGetStateTool.State.audit){//审核中
                return 0;
            }
        }
        // Reached for gain tasks with no orders or another order status, and for phase states
        // other than the three audit ones.
        return 3;
    }

    protected int getReTryTime(String taskBaseObjKey){
        // Seconds left to retry = failed-timeout − (now − auditTime). Example: timeout 3600,
        // audited 600 s ago gives 3000; once the window has passed, the result is 0.
        AuditTaskInfo auditTaskInfo = (AuditTaskInfo)auditTaskManageObj.getTaskObj(taskBaseObjKey);
        PhaseBase phase = phaseGetStateTool.getNowExecutePhase(auditTaskInfo);
        AuditOrderInfo orderObj = phaseGetStateTool.phaseObjToOrderObj(phase);
        if(orderObj == null){
            return 0;
        }
        long now = SystemTool.currentTimeMillis() / 1000;
        // Both the audit time and the phase timeout must be numeric seconds, otherwise
        // Long.parseLong throws.
        long auditTime = Long.parseLong(orderObj.getAuditTime());
        long time = now - auditTime;
        long timeout = Long.parseLong(phase.getAuditFailedTimeOut());
        if(time < timeout){
            time = timeout - time;
            return (int)time;
        }
        return 0;
    }

    protected boolean isFinish(String taskBaseObjKey){
        AuditTaskInfo auditTaskInfo = (AuditTaskInfo)auditTaskManageObj.getTaskObj(taskBaseObjKey);
        PhaseValidityTool phaseValidityTool = (PhaseValidityTool)Factoray.getInstance().getTool("PhaseValidityTool");
        if(!auditTaskInfo.getPhaseObjList().isEmpty()){
            // Only the last phase decides: validity 5 or 6 matches
            // PhaseGetStateTool.State.completed or lostEffectiveness, so the whole task counts as
            // finished.
            int type = phaseValidityTool.isValidity(auditTaskInfo.getPhaseObjList().get(auditTaskInfo.getPhaseObjList().size() - 1));
            return type == 5 || type == 6;
        }
        return false;
    }

    protected boolean isCanAward(String taskBaseObjKey){
        // A task can be awarded only if it is a gain task, its aggType is not "1", and it has no
        // phases.
        AuditTaskInfo auditTaskInfo = (AuditTaskInfo)auditTaskManageObj.getTaskObj(taskBaseObjKey);
        if(!auditTaskInfo.isGainTask()){
            return false;
        }
        if(auditTaskInfo.getAggType().equals("1")){
            return false;
        }
        return auditTaskInfo.getPhaseObjList().isEmpty();
    }

    protected boolean isPlayingTask(String taskBaseObjKey, UserProgressAuditTask task) {
        // Matches an in-progress task to a row through the shared key transition tool rather than
        // a hand-built key.
        String key = AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(task);
        if(key.equals(taskBaseObjKey)){
            return true;
        }
        return false;
    }

    protected boolean isRePlayTask(String taskBaseObjKey, AuditTaskStage replayData) {
        String key = AuditTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(replayData);
        if(key.equals(taskBaseObjKey)){
            return true;
        }
        return false;
    }

    /**
     *
     * @return -1:无超时数据，其他的代表剩余的秒数时间
     */
    protected long isTaskTimeOut(UserProgressAuditTask playingData) {
        // The default limit of 1800 s applies only when the task has no phases. With phases, the
        // applied phase's completion timeout is used, and a missing phase, timeout or apply time
        // gives -1. Example: limit 1800, applied 1000 s ago returns 800.
        String key = AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(playingData);
        long time = 1800;//超时限制
        // Assumes the task exists in the manager; a null result would throw on the next line.
        AuditTaskInfo taskInfo = (AuditTaskInfo) auditTaskManageObj.getTaskObj(key);
        if(!taskInfo.getPhaseObjList().isEmpty()){
            PhaseBase phaseBase = taskInfo.getPhaseObj(playingData.getApplyTaskStageObjectKey());
            if(phaseBase == null || SystemTool.isEmpty(phaseBase.getCompletionTimeOut())
                    || SystemTool.isEmpty(playingData.getApplyTaskTime())){
                return -1;
            }
            time = Long.parseLong(phaseBase.getCompletionTimeOut());
        }
        if(SystemTool.isEmpty(playingData.getApplyTaskTime())){
            return -1;
        }
        long timeRemaining = (SystemTool.currentTimeMillis() / 1000) - Long.parseLong(playingData.getApplyTaskTime());
        timeRemaining = time - timeRemaining;
        return timeRemaining;
    }

    protected float getMoney(AuditTaskStage auditTaskStage){
        // Only orders with status "2" add to the total. Example: two such orders on phases worth
        // "1.5" and "2" give 3.5, and orders with any other or empty status add nothing.
        String taskBaseObjKey = AuditTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(auditTaskStage);
        float money = 0;
        for(int i=0;i<auditTaskStage.getOrderObjectList().size();i++){
            AuditOrderInfo orderInfo = auditTaskStage.getOrderObjectList().get(i);
            if(!SystemTool.isEmpty(orderInfo.getOrderStatus())){
                if(orderInfo.getOrderStatus().equals("2")){
                    float m = getPhaseMoney(taskBaseObjKey,auditTaskStage.getOrderObjectList().get(i).getStageObjectKey());
                    money += m;
                }
            }
        }
        return money;
    }

    protected float getPhaseMoney(String auditTaskBaseObjKey,String phaseBaseObjKey){
        // Returns 0 when the task or phase is missing, or when the phase money is empty or not a
        // valid float, so one bad phase never breaks the sum.
        AuditTaskInfo task = (AuditTaskInfo)auditTaskManageObj.getTaskObj(auditTaskBaseObjKey);
        if(task == null){
            return 0;
        }
        PhaseBase phaseBase = task.getPhaseObj(phaseBaseObjKey);
        if(phaseBase == null){
            return 0;
        }
        if(SystemTool.isEmpty(phaseBase.getUserPhaseMoney())){
            return 0;
        }else{
            try{
                return Float.parseFloat(phaseBase.getUserPhaseMoney());
            }catch (Exception e){
                return 0;
            }
        }
    }

    protected void deleteAuditLabelTaskList(String label,ArrayList<TaskBase> list){
        // Matching is by substring. After a removal, i is decremented so the element that shifted
        // into index i is checked next.
        for(int i=0;i<list.size();i++){
            TaskBase taskBase = list.get(i);
            if(taskBase.getLabel().indexOf(label) >= 0){
                list.remove(i);
                i--;
            }
        }
    }
}
