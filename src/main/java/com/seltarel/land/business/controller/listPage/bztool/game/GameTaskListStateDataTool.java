/*
 * Builds the rows of the game task lists: it chooses which game tasks belong in a labelled list,
 * then turns each task into a TaskListData with display fields and a state.
 * creatNormalTaskInfoList fills the inherited taskBaseArrayList, creatBaseData builds a row from
 * static task configuration, and creatDetailData sets its state from the played-record model and
 * then from the user's in-progress task list. Because the in-progress step runs second, a matching
 * in-progress task overwrites any state taken from past play. The models and tools are fetched
 * once from Factoray when the object is built and are shared by every method here.
 */
package com.seltarel.land.business.controller.listPage.bztool.game;

import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.listPage.bztool.TaskListData;
import com.seltarel.land.business.controller.listPage.bztool.TaskListStateDataTool;
import com.seltarel.land.business.controller.listPage.bztool.audit.TaskCancelRecordTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskManage;
import com.seltarel.land.business.model.game.rePlayManage.GameOrderInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameRePlayManage;
import com.seltarel.land.business.model.game.rePlayManage.GameTaskStage;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTask;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.list.TaskTopInfo;
import com.seltarel.land.business.tool.GameTaskBaseObjKeyTransitionTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.Map;

/**
 * 游戏任务列表-状态显示工具
 */
public class GameTaskListStateDataTool extends TaskListStateDataTool {
    public static final String objKey="GameTaskListStateDataTool";
    /**
     * Played-record model; its map of GameTaskStage is read both to build the "我玩过的" list and,
     * keyed by objKey plus "_GameTaskStageManage", to work out a row's replay state.
     */
    protected GameRePlayManage gameRePlayManage=(GameRePlayManage) Factoray.getInstance()
            .getModel("GameMyReplayData");
    /**
     * Consulted only by isCanShowInList, which drops tasks whose object key may not be executed.
     */
    protected TaskCancelRecordTool taskCancelRecordTool= (TaskCancelRecordTool) Factoray.getInstance()
            .getTool("TaskCancelRecordTool");

    //游戏付费节点相关工具类
    protected GamePhaseGetStateTool phaseGetStateTool= (GamePhaseGetStateTool) Factoray.getInstance()
            .getTool("GamePhaseGetStateTool");

    //用户进行中的游戏任务管理器
    protected UserProgressGameTaskManage userProgressGameTaskManage=
            (UserProgressGameTaskManage) Factoray.getInstance()
                    .getModel("GameUserProgressTaskManage");
    //游戏任务配置管理器
    protected GameTaskManage gameTaskManage=(GameTaskManage) Factoray.getInstance().getModel("GameTaskConfigManage");

    /**
     * Stores the label, then appends to taskBaseArrayList without clearing it first, so each call
     * adds more entries. "我玩过的" lists played tasks; any other label walks all game-type tasks.
     * "推荐" accepts every task label, while other labels need an exact match. The label must not be
     * null, since equals is called on it.
     */
    @Override
    public void creatNormalTaskInfoList(String label){
        this.label=label;
        if(label.equals("我玩过的")){
            Map<String, GameTaskStage> playedRecordsList =gameRePlayManage.getPlayedRecordsList();
            for(Map.Entry<String,GameTaskStage> entry:playedRecordsList.entrySet()){
                // Played records are keyed by stage objects, so each one is converted to the task
                // key the config manager understands.
                String taskBaseObj=GameTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(entry.getValue());
                TaskBase taskObj=gameTaskManage.getTaskObj(taskBaseObj);
                if(taskObj==null){ //已被下架
                    continue;
                }
                // Played tasks skip isCanShowInList, so neither the hidden-tab filter nor cancel
                // records remove them from this list.
                this.taskBaseArrayList.add(taskObj);
            }
        }else {
            ArrayList<TaskBase> taskInfoObjList = PlanetLandSDK.getInstance().getTypeObj("game")
                    .getTaskInfoObjList();
            for (int i = 0; i < taskInfoObjList.size(); i++) {
                TaskBase taskBase = taskInfoObjList.get(i);
                // For example, label "推荐" keeps a task labelled "休闲" if it passes isCanShowInList,
                // while label "休闲" keeps only tasks whose label is exactly "休闲".
                if (label.equals("推荐") || taskBase.getLabel().equals(label)) {
                    if(isCanShowInList(taskBase)) {
                        this.taskBaseArrayList.add(taskBase);
                    }
                }
            }
        }
    }

    /**
     * 判断是否在该任务列表展示
     * @param taskBase
     * @return
     */
    protected boolean isCanShowInList(TaskBase taskBase){
        String label=taskBase.getLabel();
        //根据标签过滤
        for(int i=0;i<unlockConfig.getGameNoShowListTab().size();i++){
            // A substring match: a hidden tab "测试" hides a task labelled "测试游戏" as well as one
            // labelled "测试".
            if(label.indexOf(unlockConfig.getGameNoShowListTab().get(i))>=0){
                return false;
            }
        }

        //是否被禁止执行
        if(!taskCancelRecordTool.isCanExecute(taskBase.getObjKey())){
            return false;
        }
        return true;
    }


    /**
     * taskBase is not read here; both updates locate their data through taskListData's objKey.
     */
    @Override
    protected void creatDetailData(TaskListData taskListData,TaskBase taskBase){
        //游戏任务状态在外部更改
        updateReplayData(taskListData);
        updatePlayingData(taskListData);
    }

    @Override
    protected ArrayList<String> getTopTaskList() {
        //取后端传递的置顶数据
        TaskTopInfo taskTopInfo=(TaskTopInfo)Factoray.getInstance().getModel("TaskTopInfo");
        // The pinned order comes from the game push list held in the TaskTopInfo model, not from
        // local configuration.
        return taskTopInfo.getGamePushDataList();
    }

    /**
     * 刷新进行中数据
     * @param taskListData
     */
    protected void updatePlayingData(TaskListData taskListData){
        //判断进行中
        for(int i=0;i<userProgressGameTaskManage.getProgressTaskList().size();i++){
            // Every in-progress entry is checked, so if several match the same task, the last
            // match sets the final state.
            UserProgressGameTask userProgressGameTask=userProgressGameTaskManage.getProgressTaskList().get(i);
            //用户是否在玩的任务
            if(isPlayingTask(taskListData.getObjKey(),userProgressGameTask)){
                //判断游戏状态是否符合状态要求 1-进行中从申请任务开始到任务超时结束 2-已经提交的
                if(!SystemTool.isEmpty(userProgressGameTask.getState())){
                    // Only state "1" gets a timeout check; other non-empty states such as "2" are
                    // passed straight to the row.
                    if(userProgressGameTask.getState().equals("1")){
                        // A return of -1 (remaining time cannot be judged) leaves the task in
                        // progress without a countdown.
                        long timeRemaining=isTaskTimeOut(userProgressGameTask);
                        // With 600 seconds left the row shows a 600-second countdown. With 0 or
                        // fewer, the row shows 0 and the shared progress record itself is changed
                        // to "2", so later reads of that record also see it as submitted. A
                        // computed value of exactly -1 is treated the same as "cannot judge".
                        if(timeRemaining>0){
                            //显示倒计时
                            taskListData.setTimeRemaining(timeRemaining);
                        }else if(timeRemaining!=-1){
                            //超时
                            taskListData.setTimeRemaining(0);
                            userProgressGameTask.setState("2");
                        }
                    }
                    // The state string is parsed as an int, so a non-numeric state throws
                    // NumberFormatException.
                    taskListData.setTaskState(Integer.parseInt(userProgressGameTask.getState()));
                }
            }
        }
    }
    /**
     * 游戏任务属性基于游戏最终任务结果给出
     * @param taskListData
     */
    protected void updateReplayData(TaskListData taskListData){
        //判断以往
        GameTaskStage gameTaskStage=gameRePlayManage.getPlayedRecordsList()
                .get(taskListData.getObjKey()+"_GameTaskStageManage");
        // With no played record, the row keeps whatever state it already had.
        if(gameTaskStage==null){
            return;
        }
        //无订单记录,已提交,等待审核
        if(gameTaskStage.getOrderObjectList().isEmpty()){
            taskListData.setTaskState(ListState.NoOrderPlaying);
        }else {
            //本轮任务实际获取金额
            float getMoney=getMoney(gameTaskStage);
            // The amount shown is the sum of settled order phases, converted with moneyToGold and
            // followed by the virtual currency name; for example, a sum of 1.5 is passed to
            // moneyToGold as "1.5".
            taskListData.setGetMoney(BzSystemTool.moneyToGold(""+getMoney)+mediaInfoManageObj.getVirtualCurrencyName());
            // When the amount is negative, the row's state is left unchanged.
            if(getMoney>=0f){
                //是否可领取
                if(isCanAward(taskListData.getObjKey())){
                    taskListData.setTaskState(ListState.CanAward);
                }else {
                    //判断是否完成
                    if(isFinish(taskListData.getObjKey())){
                        taskListData.setTaskState(ListState.AllPlayFinish);
                    }else{
                        //继续做
                        taskListData.setTaskState(ListState.CanPlay);
                    }
                }
            }
        }
    }


    /**
     * 能否领取：获利任务、聚合类型不为1且没有付费类型
     * @param taskId
     * @return
     */
    protected boolean isCanAward(String taskId){
        // Returns true only for a gain task whose aggType is not "1" and which has no award types
        // at all; any configured award type makes it false.
        GameTaskInfo gameTaskInfo=(GameTaskInfo)gameTaskManage.getTaskObj(taskId);
        if(!gameTaskInfo.isGainTask()){
            return false;
        }
        //判断标签
        if(gameTaskInfo.getAggType().equals("1")){
            return false;
        }
        if(gameTaskInfo.getAwardTypeObjList().isEmpty()){
            //无有效任务
            return true;
        }
        return false;
    }

    /**
     * 全程是否完成：终点节点状态为5或6
     * @param taskId
     * @return
     */
    protected boolean isFinish(String taskId){
        //判断游戏节点状态在终点是不是完成
        GameTaskInfo gameTaskInfo=(GameTaskInfo)gameTaskManage.getTaskObj(taskId);
        //付费节点状态显示基类处理器
        GameCPADayTypePhaseValidity phaseValidity= (GameCPADayTypePhaseValidity) Factoray.getInstance().getTool("GameCPADayTypePhaseValidityBase");

        // Three outcomes: no award types gives false; award types whose first entry has no phases
        // gives true; otherwise only the state of the last phase of the first award type decides.
        if(gameTaskInfo.getAwardTypeObjList().isEmpty()){
            //无有效任务
            return false;
        }
        if(gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()){
            //无有效阶段-后端没配置节点
            return true;
        }
        //取终点
        TaskPhaseConfig taskPhaseConfig=gameTaskInfo.getAwardTypeObjList().get(0)
                .getTaskPhaseObjList().get(gameTaskInfo.getAwardTypeObjList().get(0)
                        .getTaskPhaseObjList().size()-1);
        // getPhaseState is evaluated up to twice on the same phase; states 5 and 6 both count as
        // finished.
        return phaseValidity.getPhaseState(taskPhaseConfig)==5||phaseValidity.getPhaseState(taskPhaseConfig)==6;
    }


    /**
     * 用户的进行中任务是不是当前任务
     * @param currentTaskId
     * @param userProgressGameTask
     * @return
     */
    protected boolean isPlayingTask(String currentTaskId, UserProgressGameTask userProgressGameTask){
        // Maps the progress record to a task key and compares it with the row's key.
        String userPlayingObjId=GameTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressGameTask);
        if(userPlayingObjId.equals(currentTaskId)){
            return true;
        }
        return false;
    }

    /**
     * 用户以前玩过的任务是不是当前任务
     * @param currentTaskId
     * @param gameTaskReplay
     * @return
     */
    protected boolean isRePlayTask(String currentTaskId,GameTaskStage gameTaskReplay){
        // Same comparison as isPlayingTask, but for a played-record stage object.
        String userPlayingObjId=GameTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(gameTaskReplay);
        if(userPlayingObjId.equals(currentTaskId)){
            return true;
        }
        return false;
    }

    /**
     *进行中游戏剩余时间(秒)，无法判断时返回-1
     * @return
     */
    protected long isTaskTimeOut(UserProgressGameTask userProgressGameTask){
        //游戏遍历判断
        String userPlayingObjId=GameTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressGameTask);
        //当前游戏任务
        GameTaskInfo taskInfo=(GameTaskInfo) gameTaskManage.getTaskObj(userPlayingObjId);
        // Timeout length in seconds. Without award types it defaults to 1800 (30 minutes);
        // otherwise it comes from the applied phase's completion timeout.
        long timeoutLenth=0l;
        if(taskInfo.getAwardTypeObjList().isEmpty()){
            if(SystemTool.isEmpty(userProgressGameTask.getApplyTaskTime())){
                return -1;
            }
            //默认超时时长30分钟
            timeoutLenth=30*60;
        }else{
            //付费节点
            TaskPhaseConfig taskPhaseConfig=taskInfo.getAwardTypeObjList().get(0)
                    .getTaskPhaseObj(userProgressGameTask.getApplyTaskStageObjectKey());
            // The phase is looked up only in the first award type, using the stage key stored when
            // the task was applied for.
            if(taskPhaseConfig==null||SystemTool.isEmpty(taskPhaseConfig.getCompletionTimeOut())||
                    SystemTool.isEmpty(userProgressGameTask.getApplyTaskTime())){
                return -1;
            }
            timeoutLenth=Long.parseLong(taskPhaseConfig.getCompletionTimeOut());
        }
        // Milliseconds are turned into seconds to match the units of the apply time and the
        // timeout. Example: timeout 3600, apply time 1000, now 2000 gives 3600 - (2000 - 1000) =
        // 2600 seconds left.
        long newDate= SystemTool.currentTimeMillis()/1000;
        //上次申请时间
        long timeout=Long.parseLong(userProgressGameTask.getApplyTaskTime());
        return timeoutLenth-(newDate-timeout);
    }

    /**
     * 判断本次任务获得的金额-真实金额
     * @param gameTaskStage
     * @return
     */
    protected float getMoney(GameTaskStage gameTaskStage){
        // Orders hold stage keys, so the task key is derived once and reused for every phase
        // lookup.
        String processTaskInfoId=GameTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(gameTaskStage);
        float money=0f;
        for(int i=0;i< gameTaskStage.getOrderObjectList().size();i++){
            //每个节点
            GameOrderInfo gameOrderInfo=gameTaskStage.getOrderObjectList().get(i);
            //节点是否结算了
            if(SystemTool.isEmpty(gameOrderInfo.getOrderStatus())){
                continue;
            }
            // Only orders with status "2" add money; orders with an empty or other status add
            // nothing.
            if(!gameOrderInfo.getOrderStatus().equals("2")){
                continue;
            }
            //节点
            money+=getPhaseMoney(processTaskInfoId,gameOrderInfo.getStairTypeKey(),gameOrderInfo.getStageObjectKey());
        }
        return money;
    }

    /**
     * 节点获取的金额
     * @param taskId
     * @param awardType
     * @param currentPhaseId
     * @return
     */
    protected float getPhaseMoney(String taskId,String awardType,String currentPhaseId){
        //当前游戏任务
        GameTaskInfo gameTaskInfo=(GameTaskInfo)gameTaskManage.getTaskObj(taskId);
        // Each missing link (task, award type, phase, money text) yields 0 rather than an error,
        // so one bad order cannot break the sum.
        if(gameTaskInfo==null){
            //游戏任务无效
            return 0f;
        }
        //付费阶段
        AwardType awardType1=gameTaskInfo.getAwardTypeObj(awardType);
        if(awardType1==null){
            //付费阶段无效
            return 0f;
        }
        TaskPhaseConfig taskPhaseConfig=awardType1.getTaskPhaseObj(currentPhaseId);
        if(taskPhaseConfig==null){
            return 0f;
        }
        if(SystemTool.isEmpty(taskPhaseConfig.getUserPhaseMoney())){
            return 0f;
        }
        // Unparsable money text also counts as 0.
        try{
            float money=Float.parseFloat(taskPhaseConfig.getUserPhaseMoney());
            return money;
        }catch (Exception e){
            return 0f;
        }
    }


    /**
     * 返回是否有进行中小游戏
     * @param taskId
     * @return
     */
    protected boolean isPlayingTask(String taskId){
        //判断游戏遍历
        if(userProgressGameTaskManage.getProgressTaskList().isEmpty()){
            // Only the first in-progress entry is compared; later entries in the list are never
            // checked by this overload.
            return false;
        }
        //查询游戏
        String playgetTaskObjKey=GameTaskBaseObjKeyTransitionTool
                .userPlayingTaskObjToTaskBaseObjKey(userProgressGameTaskManage
                        .getProgressTaskList().get(0));
        if(playgetTaskObjKey.equals(taskId)){
            return true;
        }
        return false;
    }

    @Override
    protected TaskListData creatBaseData(TaskBase taskBase) {
        // Fills display fields from static configuration; the state fields are left for
        // creatDetailData.
        TaskListData taskListData=new TaskListData();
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
        //任务等级
        switch (taskBase.getTaskTypeFlags()){
            case "金牌":
                taskListData.setMedal(0);
                break;
            case "银牌":
                taskListData.setMedal(1);
                break;
            case "铜牌":
                taskListData.setMedal(2);
                break;
        }
        //任务标签
        String[] strs=taskBase.getFeatureLabelsOne().split(",");
        // split always returns at least one element for a non-null string, so the first label is
        // always set, possibly to an empty string.
        if(strs.length>0){
            taskListData.setTaskLabelOne(strs[0]);
        }
        if(strs.length>1){
            taskListData.setTaskLabelTwo(strs[1]);
        }
        taskListData.setTaskLabelTree(taskBase.getFeatureLabelsTwo());

        //金额单位
        taskListData.setRewardUnit(mediaInfoManageObj.getVirtualCurrencyName());

        //首次奖励 可解析格式：500-无门槛,300-小于0.3
        String[] strs1=taskBase.getAwardType().split(",");

        if(strs1.length>0){
            try{
                String[] str1=strs1[0].split("-");
                // For "500-无门槛,300-小于0.3", the first part becomes the first award type's
                // first-phase money, formatted by keepTwoDecimals, plus "-无门槛". Any failure, such
                // as no award types or no dash, falls back to the raw text "500-无门槛".
                taskListData.setAwardWayOne(BzSystemTool.keepTwoDecimals(((GameTaskInfo)taskBase).getAwardTypeObjList().get(0)
                        .getTaskPhaseObjList().get(0).getUserPhaseMoney())+"-"+str1[1]);
            }catch (Exception e){
                taskListData.setAwardWayOne(strs1[0]);
            }
        }
        if(strs1.length>1){
            try{
                String[] str2=strs1[1].split("-");
                // The second way uses the second award type's first-phase money, without
                // keepTwoDecimals formatting; it falls back to the raw "300-小于0.3" on failure.
                taskListData.setAwardWayTwo(((GameTaskInfo)taskBase).getAwardTypeObjList().get(1)
                        .getTaskPhaseObjList().get(0).getUserPhaseMoney()+"-"+str2[1]);
            }catch (Exception e){
                taskListData.setAwardWayTwo(strs1[1]);
            }
        }
        //二次开放
        taskListData.setSecondWithdrawal(taskBase.isSecondWithdrawal());

        //任务卡片-是否可用
        taskListData.setCardState(tool.getTaskCardState(taskBase));
        //卡片加金
        taskListData.setAddMoney(cardInfo.getAddMoney());

        //任务排序
        try{
            // A missing or non-numeric sort value becomes 10000.
            taskListData.setTaskSort(Long.parseLong(taskBase.getTaskSort()));
        }catch (Exception e){
            taskListData.setTaskSort(10000);
        }

        //若配置了目前能做的数量
        if(!taskBase.isGainTask()){
            String taskCount=getTaskCount(taskBase);
            if(!SystemTool.isEmpty(taskCount)){
                taskListData.setTaskCount(taskCount);
            }
        }
        setTicket(taskListData,taskBase);
        return taskListData;
    }

    @Override
    protected String getTaskCount(TaskBase taskBase){
        GameTaskInfo gameTaskInfo=(GameTaskInfo)taskBase;
        //后台返回的实时数据
        int taskNum=taskControlManage.getTaskNum(taskBase.getObjKey());
        // A positive live count from the backend always wins over configured values.
        if(taskNum>0){
            return ""+taskNum;
        }
        //配置返回
        if(!gameTaskInfo.getAwardTypeObjList().isEmpty()){
            if(!gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()){
                //游戏一个阶段
                if(!SystemTool.isEmpty(gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0).getPhaseUserNumByDay())){
                    return gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0).getPhaseUserNumByDay();
                }else if(!SystemTool.isEmpty(gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0).getPhaseUserNum())){
                    return gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0).getPhaseUserNum();
                }
            }
        }
        //默认返回
        return "100+";
    }

}
