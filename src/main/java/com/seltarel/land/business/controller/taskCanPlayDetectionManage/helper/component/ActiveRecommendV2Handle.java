/*
 * Picks one task to recommend by walking a candidate list and sending each candidate to the
 * can-play detection module until one passes. A run starts on "StartActiveRecommendHandleMsg".
 * startRecommend builds and orders taskObjList. Each candidate then either has its details
 * downloaded first, with the reply under gainIdCard, or goes straight to detection, with the reply
 * "ActivityTaskCanPlayDetectionEndMsg" under idCard. The end handler applies the money, package
 * and label checks, advances index and moves to the next candidate. index, taskBase and
 * packageNameList are shared across these messages, and a run ends by sending
 * "ActiveRecommendCompleteMsg" with the chosen task or null.
 */
package com.seltarel.land.business.controller.taskCanPlayDetectionManage.helper.component;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.listPage.bztool.TaskVerifyTool;
import com.frame.abs.business.model.activityRewardDetail.FiltPriceInfo;
import com.seltarel.land.business.model.ActivityTaskTopInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.v10.TaskGetTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Objects;

public class ActiveRecommendV2Handle extends ComponentBase {
    /**
     * Key the detail download is sent with, so its success and failure replies are routed to
     * gainDownloadSucMsgHandle and gainDownloadErrorMsgHandle.
     */
    public static final String gainIdCard = "gainIdCardActiveRecommendHandle";
    /**
     * Sent as detectionFlags in the detection start message; the detection module uses it as the
     * key of its end message, which taskCanPlayDetectionEndMsgHandle matches.
     */
    public static final String idCard = "ActiveRecommendHandle";

    /**
     * 当前遍历的任务索引
     */
    protected int index = 0;

    /**
     * 当前正在检测的任务对象
     */
    protected TaskBase taskBase;

    /**
     * 获取的任务 对象
     */
    protected ArrayList<TaskBase> taskObjList = new ArrayList<>();

    /**
     * 已推荐任务的包名
     */
    protected ArrayList<String> packageNameList = new ArrayList<>();

    /**
     * 获取任务工具箱
     */
    protected TaskGetTool taskGetTool =(TaskGetTool) Factoray.getInstance().getTool("TaskGetTool");

    /**
     * 活动任务顶部活动数据
     */
    protected ActivityTaskTopInfo activityTaskTopInfo =(ActivityTaskTopInfo) Factoray.getInstance().getModel("ActivityTaskTopInfo");
    //是否能领取来源标识
    protected ArrayList<String> canRecommendLabelList = new ArrayList<>();
    /**
     * Caller's id taken from the start parameters and passed back as the key of the completion
     * message.
     */
    protected String getTaskIdCard = "";
    //App任务卡推送列表排序 升序、降序、默认
    protected String taskPriceSort = "";
    /**
     * Inclusive price ranges for activation-billed game tasks; null or empty means no price limit
     * (see verifyGameCplMoney).
     */
    protected ArrayList<FiltPriceInfo> gameFiltPriceObjList;
    protected TaskVerifyTool taskVerifyTool = (TaskVerifyTool) Factoray.getInstance().getTool("TaskVerifyTool");


    /**
     * Handlers are tried in order and the first one that returns true consumes the message;
     * startRecommendHandle matches on message name alone, whatever the key.
     */
    @Override
    public boolean receiveMsg(String key, String msgName, Object data){

        boolean isHandle = startRecommendHandle(key, msgName, data);
        if (!isHandle) {
            isHandle = taskCanPlayDetectionEndMsgHandle(key, msgName, data);
        }
        if(!isHandle) {
            isHandle = gainDownloadSucMsgHandle(key, msgName, data);
        }
        if(!isHandle) {
            isHandle = gainDownloadErrorMsgHandle(key, msgName, data);
        }
        return isHandle;
    }

    /**
     * 下载任务详情成功
     * @param key
     * @param msgName
     * @param data
     * @return
     */
    protected boolean gainDownloadSucMsgHandle(String key, String msgName, Object data) {
        /**
         * 下载任务详情成功
         */
        if (key.equals(gainIdCard) && msgName.equals("DataSynchronizerDowload")) {

                // Any failure reading the reply, such as data that is not a HashMap, ends the run
                // the same way as a non-10000 error code.
                try {
                    HashMap _map = (HashMap) data;
                    // On success the task at the current index, the one getIndexTaskBase left
                    // index on, goes to detection.
                    if (Objects.equals(_map.get("errCode"),"10000")) {
                        sendDetectionMsg(taskObjList.get(index));
                    }else {
                        // Clearing taskBase makes the completion message report that no task was
                        // chosen.
                        taskBase = null;
                        sendRecommendCompleteMsg();
                    }
                }catch (Exception e){
                    taskBase = null;
                    sendRecommendCompleteMsg();
                }

            return true;
        }
        return false;
    }

    /**
     * 下载任务详情失败
     * @param key
     * @param msgName
     * @param data
     * @return
     */
    protected boolean gainDownloadErrorMsgHandle(String key, String msgName, Object data) {
        /**
         * 下载任务详情失败
         */
        if (key.equals(gainIdCard) && msgName.equals("DataSynchronizerDowloadFail")) {
            // A failed detail download stops the whole run rather than skipping to the next
            // candidate.
            taskBase = null;
            sendRecommendCompleteMsg();
            return true;
        }

        return false;
    }

    /**
     * 开启挂机推广处理
     * @param key
     * @param msgName
     * @param data
     * @return
     */
    protected boolean startRecommendHandle(String key, String msgName, Object data){
        // Resets the detection module's state first, so a check left in progress there does not
        // make it ignore the new start message.
        if(msgName.equals("StartActiveRecommendHandleMsg")){
            Factoray.getInstance().getMsgObject().sendMessage("init_activity_task_can_play_detection_msg","","","");

            startRecommend((HashMap) data);

            return true;
        }
        return false;
    }

    /**
     * 获取任务可玩性检测结束
     * @param key
     * @param msgName
     * @param data
     * @return
     */
    protected boolean taskCanPlayDetectionEndMsgHandle(String key, String msgName, Object data){
        if(key.equals(idCard) && msgName.equals("ActivityTaskCanPlayDetectionEndMsg")){
            // index now points past the task just checked, so the next lookup starts after it.
            index++;
            HashMap param =(HashMap)((ControlMsgParam) data).getParam();
            String taskObjKey1 = (String) param.get("taskObjKey");
            // Result 0 means playable and anything else rejects the task; result 2 also ends the
            // run.
            int result =(Integer)param.get("result");

            if(result != 0){
                taskBase = null;
            } else if(!verifyGameCplMoney()){
                taskBase = null;
            }

            // taskBase was already cleared above, so the completion message reports no task.
            if(result == 2){
                // 结果为2时不再检测下一个
                sendRecommendCompleteMsg();
                return true;
            }

           // A task is kept only if its package name is non-empty, not already in packageNameList,
           // and its label passes isCanRecommend; the kept package is then recorded in
           // packageNameList.
           if(result == 0){
               if (taskBase != null) {
                   String packageName = getPackageName(taskBase);
                   if(!SystemTool.isEmpty(packageName)) {
                       if(!packageNameList.contains(packageName)) {

                           boolean isCanRecommend = isCanRecommend(taskBase);

                           if(isCanRecommend) {

                               packageNameList.add(packageName);

                           }else {
                               taskBase = null;
                           }
                       }
                       else {
                           taskBase = null;
                       }
                   }else {
                       taskBase = null;
                   }
               }else {
                   taskBase = null;
               }
           }
           else {
               taskBase = null;
           }

            // True here either because a task was kept (taskBase non-null) or because the list is
            // used up; in both cases the completion message carries taskBase.
            boolean isComplete = getIsComplete();

            if(!isComplete) {

                // Skips null entries and tasks flagged by isUserRePlay; index is left on the
                // returned task, which is why taskObjList.get(index) below is the same object.
                TaskBase taskBase = getIndexTaskBase();
                if (taskBase == null){
                    sendRecommendCompleteMsg();
                    return true;
                }

                boolean isNeedDownloadDetail = isNeedDownloadDetail(taskBase);
                if(isNeedDownloadDetail){
                    // 开始下载任务详情
                    sendGainTaskInfoSyncMsg(taskBase);
                }else {
                    sendDetectionMsg(taskObjList.get(index));
                }

            }else {
                //任务遍历完了
                sendRecommendCompleteMsg();
            }

            return true;
        }

        return false;
    }


    //校验推广的游戏 是基础现金
    protected boolean verifyGameCplMoney() {
        // Only tasks with billing type "1" and object type "game" are price-checked; all others
        // pass. Example: with ranges [1,5] and [10,20], a first-phase reward of 7 returns false
        // and 12 returns true; bounds are inclusive, so 5 passes.
        if (taskBase.getBillingType().equals("1") && taskBase.getObjTypeKey().equals("game")) {
            //游戏并且激活
            float taskMoney = getTaskFirstMoney(taskBase);
            //如果没有配置区间，则不做限制
            if (gameFiltPriceObjList != null && !gameFiltPriceObjList.isEmpty()) {
                boolean isMoney = false;
                for (int i = 0; i < gameFiltPriceObjList.size(); i++) {
                    if (taskMoney >= gameFiltPriceObjList.get(i).getStartMoney() && taskMoney <= gameFiltPriceObjList.get(i).getEndMoney()) {
                        isMoney = true;
                        break;
                    }
                }
                return isMoney;
            }
        }
        return true;
    }

    //获取任务第一阶段的奖励金额
    private float getTaskFirstMoney(TaskBase task) {
        //激活的基础现金
        if (task.getBillingType().equals("1")) {
            //激活任务
            if (task instanceof AppprogramTaskInfo) {
                //app任务
                AppprogramTaskInfo appTask = (AppprogramTaskInfo) task;
                // Reads the phases of the first award type and returns the money of the phase
                // whose sort is "1"; the loop does not assume that phase comes first in the list.
                if (!appTask.getAwardTypeObjList().isEmpty()) {
                    if (!appTask.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()) {
                        for (int j = 0; j < appTask.getAwardTypeObjList().get(0).getTaskPhaseObjList().size(); j++) {
                            TaskPhaseConfig phase = appTask.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(j);
                            if (phase.getPhaseSort().equals("1")) {
                                return Float.parseFloat(phase.getUserPhaseMoney());
                            }
                        }
                    }
                }
            } else {
                //游戏任务
                GameTaskInfo gameTask = (GameTaskInfo) task;
                // Any task that is not an AppprogramTaskInfo is read as a GameTaskInfo here, with
                // the same first-phase lookup.
                if (!gameTask.getAwardTypeObjList().isEmpty()) {
                    if (!gameTask.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()) {
                        for (int j = 0; j < gameTask.getAwardTypeObjList().get(0).getTaskPhaseObjList().size(); j++) {
                            TaskPhaseConfig phase = gameTask.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(j);
                            if (phase.getPhaseSort().equals("1")) {
                                return Float.parseFloat(phase.getUserPhaseMoney());
                            }
                        }
                    }
                }
            }
        }

        // Fallback for non-activation tasks, or when no phase with sort "1" exists: the task's
        // overall reward. A non-numeric string makes Float.parseFloat throw NumberFormatException.
        return Float.parseFloat(task.getUserRewardMoney());
    }

    /**
     * 开始挂机推广
     * @param transmitDataHP 开始挂机所需的参数
     */
    public void startRecommend(HashMap<String ,Object> transmitDataHP){

        // Clears the previous run's state, including labels, so they are not mixed into this run.
        initData();

        // Without this key the label list stays empty and isHaveRecommendLabel lets every task
        // through.
        if(transmitDataHP.containsKey("canRecommendLabel")) {
            canRecommendLabelList.addAll( (ArrayList<String>) transmitDataHP.get("canRecommendLabel"));
        }

        getTaskIdCard = (String)transmitDataHP.get("idCard");
        String taskType = (String) transmitDataHP.get("taskType");
        ArrayList<String> taskObjKeyList = (ArrayList<String>) transmitDataHP.get("taskObjKeyList");
        String taskTypeSort =(String)transmitDataHP.get("taskTypeSort");
        taskPriceSort =(String)transmitDataHP.get("taskPriceSort");
        String gameRecommendVendor =(String)transmitDataHP.get("gameRecommendVendor");
        String gameRecommendSign =(String)transmitDataHP.get("gameRecommendSign");
        String priorityRecommend =(String)transmitDataHP.get("priorityRecommend");
        gameFiltPriceObjList =(ArrayList<FiltPriceInfo>)transmitDataHP.get("gameFiltPriceObjList");

        taskGetTool.setTaskType(taskType);
        taskGetTool.setTaskKeyList(taskObjKeyList);
        taskGetTool.setTypeSort(taskTypeSort);

        if (transmitDataHP.containsKey("filtPriceInfo")) {
            ArrayList<FiltPriceInfo> priceInfoList = (ArrayList<FiltPriceInfo>) transmitDataHP.get("filtPriceInfo");
            taskGetTool.setPriceInfoList(priceInfoList);
        }

        // Price sorting covers only the can-show tasks; the game show list is added unsorted, in
        // front when priorityRecommend is "game" and at the end otherwise.
        if(!SystemTool.isEmpty(priorityRecommend) && priorityRecommend.equals("game")){
            taskObjList = taskGetTool.getCanShowTaskObj();
            sortTask();
            taskObjList.addAll(0,taskGetTool.getGameShowList(gameRecommendVendor,gameRecommendSign));
        }
        else {
            taskObjList = taskGetTool.getCanShowTaskObj();
            sortTask();
            taskObjList.addAll(taskGetTool.getGameShowList(gameRecommendVendor,gameRecommendSign));
        }

        // Activity tasks are moved to the very front last, so they come ahead even of a
        // prioritized game list.
        sortActivityTask();

        // An empty list ends the run at once with a null task.
        if(taskObjList.isEmpty()){
            sendRecommendCompleteMsg();
        }else {

            // This local shadows the field, which stays null until sendDetectionMsg sets it;
            // getIsComplete relies on the field being null here.
            TaskBase taskBase = getIndexTaskBase();
            if (taskBase == null){
                sendRecommendCompleteMsg();
                return;
            }

            boolean isNeedDownloadDetail = isNeedDownloadDetail(taskBase);
            if(isNeedDownloadDetail){
               // 开始下载任务详情
                sendGainTaskInfoSyncMsg(taskBase);
            }else {
                sendDetectionMsg(taskObjList.get(index));
            }

        }
    }

    /**
     * Advances index past null entries and tasks that isUserRePlay flags, and returns the first
     * usable task with index left on it, or null once the list is used up. It must run while the
     * field taskBase is null, since getIsComplete otherwise reports completion at once.
     */
    private TaskBase getIndexTaskBase(){
        while (!getIsComplete()){
            TaskBase taskBase = taskObjList.get(index);
            if(taskVerifyTool.isUserRePlay(taskBase)) {
                index++;
                continue;
            }
            if (taskBase != null){
                return taskBase;
            }else {
                index++;
            }
        }
        return null;
    }


    /**
     * Done when a task has been kept or index has reached the end: with 3 tasks, index 3 returns
     * true and index 2 returns false.
     */
    protected boolean getIsComplete(){
        if(taskBase != null){
            return true;
        }else {
            int taskObjSize = taskObjList.size();
            if(taskObjSize > index){
                return false;
            }else {
                return true;
            }
        }
    }
    /**
     * 传入任务，向可玩性检测模块 发送消息，开始 可玩性检测
     * @param _taskBase
     */
    protected void sendDetectionMsg(TaskBase _taskBase) {

        // Stores the task under test; the end handler reads this field to decide whether to keep
        // it.
        taskBase = _taskBase;
        //开始任务可玩性检测
        ControlMsgParam param = new ControlMsgParam();
        HashMap map = new HashMap();
        param.setParam(map);

        // No "key" entry is sent, so the detection module treats the request as its default
        // "guide" kind.
        map.put("detectionFlags", idCard);
        map.put("taskObjKey", _taskBase.getObjKey());

        Factoray.getInstance().getMsgObject().sendMessage("ActivityTaskCanPlayDetectionStartMsg","","",param);
    }

    /**
     * Requests the task's detail data under key gainIdCard; the reply arrives as
     * DataSynchronizerDowload or DataSynchronizerDowloadFail. taskBase is not set here; the
     * success handler passes taskObjList.get(index) to detection.
     */
    protected void sendGainTaskInfoSyncMsg(TaskBase task) {

        MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);

        ControlMsgParam param = new ControlMsgParam();
        HashMap map = new HashMap();

        map.put("idCard", gainIdCard);
        map.put("mediaKey",mediaInfoManage.getMediaKey());
        map.put("mediaProductID",mediaInfoManage.getAppKey());
        map.put("objTypeKey",task.getObjTypeKey());
        map.put("vendorKey",task.getVendorKey());
        map.put("taskKey",task.getTaskKey());
        map.put("taskObj",task);

        param.setParam(map);

        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiGainTaskDetailSyncMsg","",param);
    }

    /**是否需要下载任务详情
     *
     * @param task
     * @return
     */
    private boolean isNeedDownloadDetail(TaskBase task) {
        //只有需要拉取详情的任务，且详情为空时才下载
        if(task.isGainTask()){
            // App and game tasks are judged by their award types and audit tasks by their phases;
            // any other type is read as a GameTaskInfo. Tasks that are not gain tasks never
            // download.
            if(task instanceof AppprogramTaskInfo){
                AppprogramTaskInfo info = (AppprogramTaskInfo) task;
                return info.getAwardTypeObjList().isEmpty();
            } else if (task instanceof AuditTaskInfo) {
                AuditTaskInfo info = (AuditTaskInfo) task;
                return info.getPhaseObjList().isEmpty();
            }else {
                GameTaskInfo info = (GameTaskInfo) task;
                return info.getAwardTypeObjList().isEmpty();
            }
        }else {
            return false;
        }
    }

    /**
     * 是否可领取，返回结果
     * @return
     */
    public boolean isCanRecommend(TaskBase taskBase){
        if(!isHaveRecommendLabel(taskBase)){
            return false;
        }

        return true;
    }

    /**
     * 判断传入的任务，是否具备可推广条件
     * @return
     */
    protected boolean isHaveRecommendLabel(TaskBase taskBase){

        // An empty label list accepts every task; otherwise the task's label must contain at least
        // one entry as a substring, so the label "a,b" matches the entry "b".
        if(canRecommendLabelList.isEmpty()) {
            return true;
        }else {
            boolean isHave = false ;
            for (String s: canRecommendLabelList) {
                if( taskBase.getLabel().indexOf(s) >= 0) {
                    isHave = true;
                    break;
                }
            }
            return isHave;
        }
    }



    /**
     * 初始化数据，重开一跑时需要使用
     */
    protected void initData(){
        packageNameList.clear();
        index = 0;
        // The list is replaced in startRecommend right after this call.
        taskObjList = null;
        taskBase = null;
        //初始化任务获取工具
        taskGetTool.initData();
        canRecommendLabelList.clear();
    }

    protected void sendRecommendCompleteMsg(){
        MsgBridgingTool msgTool = (MsgBridgingTool) Factoray.getInstance().getTool("MsgBridgingTool");
        // taskBase is the chosen task, or null when nothing was kept or the run failed.
        msgTool.sendMainMsg("ActiveRecommendCompleteMsg", getTaskIdCard, taskBase);

    }

    /**
     * 根据任务信息类，获取包名
     * @param taskBase
     * @return
     */
    private String getPackageName(TaskBase taskBase){
        return taskBase.getAppPackageName();
    }


    /**
     * 排序任务
     */
    protected void sortTask() {

        // With no sort order or no tasks, the list stays as fetched.
        if(SystemTool.isEmpty(taskPriceSort))
            return;

        if(SystemTool.isEmpty(taskObjList))
            return;

        // Any value other than "Min" sorts by reward descending, and "Min" sorts ascending.
        // Example: rewards 2, 5, 3 become 5, 3, 2 descending and 2, 3, 5 ascending; equal rewards
        // keep their order because Collections.sort is stable.
        boolean isPriceHigh = !taskPriceSort.equals("Min");

        Collections.sort(taskObjList, new Comparator<TaskBase>() {
            @Override
            public int compare(TaskBase o1, TaskBase o2) {

                if (isPriceHigh) {
                    float result = Float.parseFloat(o2.getUserRewardMoney()) - Float.parseFloat(o1.getUserRewardMoney());
                    if (result > 0) {
                        return 1;
                    }
                    if (result == 0) {
                        return 0;
                    }
                    return -1;
                } else {
                    float result = Float.parseFloat(o1.getUserRewardMoney()) - Float.parseFloat(o2.getUserRewardMoney());
                    if (result > 0) {
                        return 1;
                    }
                    if (result == 0) {
                        return 0;
                    }
                    return -1;
                }

            }
        });
    }

    /**
     * 置顶活动任务
     * @return
     */
    protected void sortActivityTask(){
        ArrayList<TaskBase> activityTaskList = activityTaskTopInfo.getBaoZangPushDataList();

        if(activityTaskList.isEmpty()){
            return;
        }else{
            if(taskObjList.isEmpty()){
                taskObjList.addAll(activityTaskList);
                return;
            }
            // Removes each activity task already in the list and decrements i after a removal so
            // the element shifted into slot i is not skipped; all activity tasks are then inserted
            // at the front in their own order. contains and remove match by equals.
            for (int i = 0;i<taskObjList.size(); i++) {
                TaskBase task = taskObjList.get(i);
                if(activityTaskList.contains(task)){
                    taskObjList.remove(task);
                    i--;
                }
            }

            if(!activityTaskList.isEmpty()){
                taskObjList.addAll(0,activityTaskList);
            }
        }
    }
}
