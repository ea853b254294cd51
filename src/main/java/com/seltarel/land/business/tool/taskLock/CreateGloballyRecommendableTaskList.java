/*
 * Merges the app, review and game task queues from the TaskLockingConfigMange model into one
 * recommendation list, following the model's rule queue. Each rule names a source type and how
 * many entries to take from it, and rules are applied in whole passes. Per-source cursors and
 * finish flags track the merge. reBuild and removeKeyAndBuild reset them and empty the merged list
 * before merging again; getConfigData does neither, and clearData resets only cursors and flags.
 * Keys are handed out through getIndex and getRefreshTaskIndex, and removing a key deletes it from
 * its source list and triggers a fresh merge.
 */
package com.seltarel.land.business.tool.taskLock;

import com.seltarel.land.business.model.taskLock.GlobalRecommendationRule;
import com.seltarel.land.business.model.taskLock.TaskLockingConfig;
import com.seltarel.land.business.model.taskLock.TaskLockingConfigMange;
import com.seltarel.land.business.model.taskLock.UserLockRecord;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.ArrayList;
import java.util.Iterator;

public class CreateGloballyRecommendableTaskList extends ToolsObjectBase {
    /*
    * 获取全局任务列表
    * */
    public static final String objKey = "CreateGloballyRecommendableTaskList";


    TaskLockingConfigMange taskLockingConfigMange;
    UserLockRecord userLockRecord;

    //最终插入的数据
    protected ArrayList<TaskLockingConfig> globallyRecommendableTaskList = new ArrayList<>();
    //手游任务列表
    protected ArrayList<TaskLockingConfig> applyRecommendableTaskList = new ArrayList<>();
    //审核任务列表
    protected ArrayList<TaskLockingConfig> reviewTaskObjectQueue = new ArrayList<>();
    //游戏任务列表
    protected ArrayList<TaskLockingConfig> gameRecommendableTaskList = new ArrayList<>();
    //规则
    protected ArrayList<GlobalRecommendationRule> globalRecommendationRule = new ArrayList<>();
    /**
     * Next position to take from each source queue during a merge; clearListIndex sets all three
     * back to 0.
     */
    int appIndex = 0;
    int gameIndex = 0;
    int auditIndex = 0;
    /**
     * A flag is set once its source's cursor is found at the end, or once a rule for it has count
     * 0. The merge loop runs while any flag is false.
     */
    boolean appFinishTag = false;
    boolean gameFinishTag = false;
    boolean auditFinishTag = false;
    int getIndex = 0;
    /**
     * Refresh cursor. Unlike the single-source tools, refresh here wraps to 0, so it can reach the
     * first entry.
     */
    int getRefreshTaskIndex = 0 + 1;
    /*
    * 洗牌次数
    * */
    int globalShuffleMaxCount = 0;

    public CreateGloballyRecommendableTaskList() {
        super();
    }
    /*
     * 生成全局的任务列表
     * */
    public void getConfigData() {
        taskLockingConfigMange = (TaskLockingConfigMange) Factoray.getInstance().getModel("TaskLockingConfigMange");
        globalRecommendationRule = taskLockingConfigMange.getGlobalRecommendationRuleQueue();
        //获取数据值
        getMaxNum();
        // Fetches the same model again; createList then takes its three queues.
        getNowConfigData();
        getUserInfo();
        //创建列表
        createList();
        //生成全局的任务列表
        globalRuleGetList();
    }
    /*
     *所有数据和索引清空
     * */
    public void clearData() {
        getIndex = 0;
        getRefreshTaskIndex = 0 + 1;
        globalShuffleMaxCount = 0;
        clearTag();
        clearListIndex();

    }

    //获取最大洗牌数
    protected void getMaxNum() {
        // The count is stored as a string, so a non-numeric value makes parseInt throw
        // NumberFormatException and stops getConfigData before any list is built.
        globalShuffleMaxCount = Integer.parseInt(taskLockingConfigMange.getGlobalShuffleMaxCount());
    }

    protected void getNowConfigData() {

        taskLockingConfigMange = (TaskLockingConfigMange) Factoray.getInstance().getModel("TaskLockingConfigMange");
    }

    protected void getUserInfo() {
        userLockRecord = (UserLockRecord) Factoray.getInstance().getModel("UserLockRecord");
    }

    protected void createList() {
        applyRecommendableTaskList = taskLockingConfigMange.getAppTaskObjectQueue();
        reviewTaskObjectQueue = taskLockingConfigMange.getReviewTaskObjectQueue();
        gameRecommendableTaskList = taskLockingConfigMange.getGameTaskObjectQueue();
    }

    private void clearAll() {
        applyRecommendableTaskList.clear();
        reviewTaskObjectQueue.clear();
        gameRecommendableTaskList.clear();
        globallyRecommendableTaskList.clear();
    }

    //按规则轮流从各任务列表取数据，直到三个列表都取完
    private void globalRuleGetList() {

        // Runs whole passes over the rules until every source sets its finish flag, or until a
        // pass adds no task, as when a source has no rule. With no rules the merged
        // list stays empty. Example: rules game x2, app x1, review x1, with games g1-g3, apps
        // a1-a2 and no reviews, give g1, g2, a1, g3, a2.
        while (appFinishTag == false || gameFinishTag == false || auditFinishTag == false) {
            if (globalRecommendationRule.size() == 0) {
                break;
            }
            int sizeBeforePass = globallyRecommendableTaskList.size();
            for (GlobalRecommendationRule ClearAuditList : globalRecommendationRule) {
                String ruleType = ClearAuditList.getType();
                // A negative count takes nothing and sets no flag, which leaves ending the loop to
                // the no-progress check. A non-numeric count throws.
                Integer dataNum = Integer.parseInt(ClearAuditList.getSeveralTimes());
                // Types are matched exactly against these three strings; a rule with any other
                // type is skipped.
                if (ruleType.equals("游戏")) {
                    getGameListToGlobal(dataNum);
                } else if (ruleType.equals("应用")) {
                    getAppListToGlobal(dataNum);
                } else if (ruleType.equals("审核")) {
                    getAuditListToGlobal(dataNum);
                }
            }
            if (globallyRecommendableTaskList.size() == sizeBeforePass) {
                break;
            }
        }

    }

    /**
     * Copies up to dataNum review entries into the merged list, starting at auditIndex. The flag
     * is set only when a call finds the queue already spent, so taking the last entry sets it on
     * the next visit. With two entries and count 2, the first visit copies both and the second
     * sets the flag. A count of 0 sets the flag at once, so a source reached only by zero-count
     * rules contributes nothing.
     */
    private void getAuditListToGlobal(Integer dataNum) {
        if (auditIndex == reviewTaskObjectQueue.size() || dataNum == 0) {
            auditFinishTag = true;
            return;
        }

        for (int i = 0; i < dataNum; i++) {
            if (auditIndex == reviewTaskObjectQueue.size()) {
                auditFinishTag = true;
                return;
            }
            TaskLockingConfig getData = reviewTaskObjectQueue.get(auditIndex);
            globallyRecommendableTaskList.add(getData);
            auditIndex += 1;
        }
    }

    /**
     * Same take-and-flag steps as the review helper, over the game queue with gameIndex.
     */
    private void getGameListToGlobal(Integer dataNum) {
        if (gameIndex == gameRecommendableTaskList.size() || dataNum == 0) {
            gameFinishTag = true;
            return;
        }

        for (int i = 0; i < dataNum; i++) {
            if (gameIndex == gameRecommendableTaskList.size()) {
                gameFinishTag = true;
                return;
            }
            TaskLockingConfig getData = gameRecommendableTaskList.get(gameIndex);
            globallyRecommendableTaskList.add(getData);
            gameIndex += 1;

        }
    }

    /**
     * Same again for the app queue with appIndex.
     */
    private void getAppListToGlobal(Integer dataNum) {
        if (appIndex == applyRecommendableTaskList.size() || dataNum == 0) {
            appFinishTag = true;
            return;
        }

        for (int i = 0; i < dataNum; i++) {
            if (appIndex == applyRecommendableTaskList.size()) {
                appFinishTag = true;
                return;
            }
            TaskLockingConfig getData = applyRecommendableTaskList.get(appIndex);
            globallyRecommendableTaskList.add(getData);
            appIndex += 1;
        }

    }



    /**
     * 获取全局推荐任务
     *
     * @return
     */
    public String getGlobalRecommendedTask() {
        // Reads the entry at getIndex without advancing it, so repeated calls return the same key
        // until a refresh or clearData sets getIndex to 0. An empty merged list throws.
        getRefreshTaskIndex = 0 + 1;
        TaskLockingConfig getData;
        getData = globallyRecommendableTaskList.get(getIndex);
        return getData.getTaskObjKey();
    }

    public String getGlobalRecommendedRefreshTask() {
        getIndex = 0;
        if (globallyRecommendableTaskList.size() == 1) {
            getRefreshTaskIndex = 0;
        }
        // The cursor resets to 0 on reaching the shuffle count minus one. With a shuffle count of
        // 3 it resets on reaching 2, so even a longer list yields 1, 0, 1, 0. With a count of 10
        // and three entries it yields 1, 2, 0, 1, 2, 0.
        if (getRefreshTaskIndex == globalShuffleMaxCount - 1 || getRefreshTaskIndex >= globallyRecommendableTaskList.size()) {
            getRefreshTaskIndex = 0;
        }
        TaskLockingConfig getData = globallyRecommendableTaskList.get(getRefreshTaskIndex);
        getRefreshTaskIndex += 1;
        return getData.getTaskObjKey();
    }




    /*
    * 剔除某个任务和任务列表，重新生成列表
    */
    public void cutTaskListAndSubtractIndex(String taskObjKey){
        // Leaves getIndex as it was, so the next getGlobalRecommendedTask reads whatever now sits
        // at that position in the rebuilt list.
        reBuild(taskObjKey);
    }
    public void cutTaskListAndSubtractIndexRefresh(String taskObjKey){
        reBuild(taskObjKey);
        getRefreshTaskIndex -=1;
    }
    /**
     * 重新生成列表
     * @param taskObjKey
     */
    public void reBuild(String taskObjKey){
        // Flags and source cursors must be reset first. If left set, they would stop
        // globalRuleGetList at once, and the merged list, cleared below, would stay empty. The
        // rules and source lists from the last load are reused.
        clearTag();
        clearListIndex();
        cutTaskList(taskObjKey);
        globallyRecommendableTaskList.clear();
        globalRuleGetList();
    }
    /**
     * Works like reBuild but reloads the rule queue from the model first. The three source lists
     * are kept as they are, so earlier removals stay in effect.
     */
    public void removeKeyAndBuild(String taskObjKey){

        taskLockingConfigMange = (TaskLockingConfigMange) Factoray.getInstance().getModel("TaskLockingConfigMange");
        globalRecommendationRule = taskLockingConfigMange.getGlobalRecommendationRuleQueue();
        clearTag();
        clearListIndex();
        cutTaskList(taskObjKey);
        globallyRecommendableTaskList.clear();
        globalRuleGetList();
    }
    private void clearTag(){
        appFinishTag = false;
        gameFinishTag  = false;
        auditFinishTag = false;
    }
    private void clearListIndex(){
        appIndex = 0;
        gameIndex = 0;
        auditIndex = 0;
    }

    /**
     * Removes only the first entry with this key, searching review, then game, then app, and stops
     * there. A key held in two sources, or twice in one, is removed once per call. A null key on a
     * searched entry throws NullPointerException.
     */
    public void cutTaskList(String taskObjKey ) {
        Iterator<TaskLockingConfig> configIteratorReview = reviewTaskObjectQueue.iterator();
        while (configIteratorReview.hasNext()) {
            TaskLockingConfig config=configIteratorReview.next();
            if(config.getTaskObjKey().equals(taskObjKey)){
                configIteratorReview.remove();
                return;
            }
        }
        Iterator<TaskLockingConfig> configIteratorGame = gameRecommendableTaskList.iterator();
        while (configIteratorGame.hasNext()) {
            TaskLockingConfig config=configIteratorGame.next();
            if(config.getTaskObjKey().equals(taskObjKey)){
                configIteratorGame.remove();
                return;
            }
        }

        Iterator<TaskLockingConfig> configIteratorApp = applyRecommendableTaskList.iterator();
        while (configIteratorApp.hasNext()) {
            TaskLockingConfig config=configIteratorApp.next();
            if(config.getTaskObjKey().equals(taskObjKey)){
                configIteratorApp.remove();
                break;
            }
        }
    }

    public ArrayList<TaskLockingConfig> getGloballyRecommendableTaskList() {
        return globallyRecommendableTaskList;
    }

    public void setGloballyRecommendableTaskList(ArrayList<TaskLockingConfig> globallyRecommendableTaskList) {
        this.globallyRecommendableTaskList = globallyRecommendableTaskList;
    }
}
