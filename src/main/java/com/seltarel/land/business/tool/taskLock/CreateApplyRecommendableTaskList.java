/*
 * Hands out app task keys from the queue the TaskLockingConfigMange model supplies, using two
 * cursors over one list. getIndex walks the list in order for getApplyRecommendedTask, and
 * getRefreshTaskIndex cycles from the second entry for getApplyRecommendedRefreshTask.
 * getConfigData must run first, since it loads the list and resets both cursors. Each path resets
 * the other's cursor, and the cut methods remove a key and step one cursor back by one.
 */
package com.seltarel.land.business.tool.taskLock;

import com.seltarel.land.business.model.taskLock.TaskLockingConfig;
import com.seltarel.land.business.model.taskLock.TaskLockingConfigMange;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.ArrayList;
import java.util.Iterator;

public class CreateApplyRecommendableTaskList extends ToolsObjectBase {
    /*
    * 获取手游任务列表
    * */
    public static final String objKey = "CreateApplyRecommendableTaskList";
    TaskLockingConfigMange taskLockingConfigMange;
    //手游任务列表
    protected ArrayList<TaskLockingConfig> applyRecommendableTaskList = new ArrayList<>();
    int getIndex = 0;
    /**
     * Starts at 1, so refresh skips entry 0 whenever the list holds more than one task.
     */
    int getRefreshTaskIndex = 0 + 1;
    /*
    * 洗牌次数
    * */
    int appShuffleMaxCount = 0;

    public CreateApplyRecommendableTaskList() {
        super();
    }
    public void getConfigData() {
        getIndex = 0;
        getRefreshTaskIndex = 0 + 1;
        taskLockingConfigMange = (TaskLockingConfigMange)Factoray.getInstance().getModel("TaskLockingConfigMange");
        applyRecommendableTaskList = taskLockingConfigMange.getAppTaskObjectQueue();
    }
    /*
    * 获取推荐的游戏任务 索引加一 和 刷新任务索引为1
    * @return
    * */
    public String getApplyRecommendedTask(){
        // There is no bound check: once getIndex equals the list size, get throws
        // IndexOutOfBoundsException, so at most size() tasks can be taken before a refresh or
        // reload.
        TaskLockingConfig data = applyRecommendableTaskList.get(getIndex);
        getIndex +=1;
        getRefreshTaskIndex = 0 + 1;
        return data.getTaskObjKey();
    }
    /*
    * 获取手动刷新推荐的任务
    * @return
    * */
    public String getApplyRecommendedRefreshTask(){
        getIndex =0;
        if(applyRecommendableTaskList.size()==1){
            getRefreshTaskIndex = 0;
        }
        // Wraps to 1, not 0. With three tasks the cursor gives 1, then 2, then 3 >= 3 resets it,
        // so refresh yields 1, 2, 1, 2. An empty list also lands here, and get(1) then throws.
        if(getRefreshTaskIndex == appShuffleMaxCount-1 || getRefreshTaskIndex>=applyRecommendableTaskList.size()){
            getRefreshTaskIndex = 0+1;
        }
        TaskLockingConfig data = applyRecommendableTaskList.get(getRefreshTaskIndex);
        getRefreshTaskIndex +=1;
        return data.getTaskObjKey();
    }
    //剔除任务选项
    public void cutTaskListAndSubtractIndex(String taskObjKey){
        cutTaskList(taskObjKey);
        // Stepping back keeps the next sequential read on the task that moved into the removed
        // slot, provided the removed task sat before getIndex.
        getIndex -=1;
    }
    public void cutTaskListAndSubtractIndexRefresh(String taskObjKey){
        cutTaskList(taskObjKey);
        getRefreshTaskIndex -=1;
    }
    /**
     * Removes every entry with an equal key, through the iterator so the list can shrink during
     * the walk. An entry whose key is null throws NullPointerException.
     */
    private void cutTaskList(String taskObjKey) {
        Iterator<TaskLockingConfig> configIterator = applyRecommendableTaskList.iterator();
        while (configIterator.hasNext()) {
            TaskLockingConfig config=configIterator.next();
            if(config.getTaskObjKey().equals(taskObjKey)){
                configIterator.remove();
            }
        }
    }
    public int getGetIndex() {
        return getIndex;
    }

    public void setGetIndex(int getIndex) {
        this.getIndex = getIndex;
    }

    public int getGetRefreshTaskIndex() {
        return getRefreshTaskIndex;
    }

    public void setGetRefreshTaskIndex(int getRefreshTaskIndex) {
        this.getRefreshTaskIndex = getRefreshTaskIndex;
    }

    public ArrayList<TaskLockingConfig> getApplyRecommendableTaskList() {
        return applyRecommendableTaskList;
    }

    public void setApplyRecommendableTaskList(ArrayList<TaskLockingConfig> applyRecommendableTaskList) {
        this.applyRecommendableTaskList = applyRecommendableTaskList;
    }
}
