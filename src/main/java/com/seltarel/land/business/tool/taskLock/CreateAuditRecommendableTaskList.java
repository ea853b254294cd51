/*
 * Serves review task keys from the model's review queue with the same two cursors as the app-task
 * tool. getConfigData loads the list and resets both cursors, and getAuditRecommendedTask reads in
 * order from getIndex. getAuditRecommendedRefreshTask resets getIndex and cycles from the second
 * entry, and the cut methods remove a key and move one cursor back by one.
 */
package com.seltarel.land.business.tool.taskLock;

import com.seltarel.land.business.model.taskLock.TaskLockingConfig;
import com.seltarel.land.business.model.taskLock.TaskLockingConfigMange;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.ArrayList;
import java.util.Iterator;

public class CreateAuditRecommendableTaskList  extends ToolsObjectBase {
    /*
    * 获取审核任务列表
    * */
    public static final String objKey = "CreateAuditRecommendableTaskList";



    TaskLockingConfigMange taskLockingConfigMange;
    //审核任务列表
    protected ArrayList<TaskLockingConfig> auditRecommendableTaskList = new ArrayList<>();
    /*
    * 洗牌次数
    * */
    int reviewShuffleMaxCount = 0;
    int getIndex = 0;
    int getRefreshTaskIndex = 0 + 1;

    public CreateAuditRecommendableTaskList() {
        super();
    }
    /*
     * 生成审核的任务列表
     * */
    public void getConfigData() {
        getIndex = 0;
        getRefreshTaskIndex = 0 + 1;
        taskLockingConfigMange = (TaskLockingConfigMange)Factoray.getInstance().getModel("TaskLockingConfigMange");
        auditRecommendableTaskList = taskLockingConfigMange.getReviewTaskObjectQueue();
    }
    /*
    * 获取推荐的游戏任务 索引加一 和 刷新任务索引为1
    * @return
    * */
    public String getAuditRecommendedTask(){
        // Throws IndexOutOfBoundsException on an empty list or once getIndex has reached the list
        // size.
        TaskLockingConfig data = auditRecommendableTaskList.get(getIndex);
        getIndex +=1;
        getRefreshTaskIndex = 0 + 1;
        return data.getTaskObjKey();
    }
    /*
    * 获取手动刷新推荐的任务
    * @return
    * */
    public String getAuditRecommendedRefreshTask(){
        getIndex =0;
        // With one task only index 0 exists: the cursor is forced to 0 on every call, so every
        // refresh returns that single task.
        if(auditRecommendableTaskList.size()==1){
            getRefreshTaskIndex = 0;
        }
        if(getRefreshTaskIndex == reviewShuffleMaxCount-1 || getRefreshTaskIndex>=auditRecommendableTaskList.size()){
            getRefreshTaskIndex = 0+1;
        }
        TaskLockingConfig data = auditRecommendableTaskList.get(getRefreshTaskIndex);
        getRefreshTaskIndex +=1;
        return data.getTaskObjKey();
    }
    //剔除任务选项
    public void cutTaskListAndSubtractIndex(String taskObjKey){
        cutTaskList(taskObjKey);
        // Decrementing keeps the next sequential read on the task that shifted into the removed
        // slot, provided the removed task was before getIndex.
        getIndex -=1;
    }
    public void cutTaskListAndSubtractIndexRefresh(String taskObjKey){
        cutTaskList(taskObjKey);
        getRefreshTaskIndex -=1;
    }
    /**
     * Removes all entries with the key, not just the first. Iterator removal avoids
     * ConcurrentModificationException during the walk.
     */
    private void cutTaskList(String taskObjKey) {
        Iterator<TaskLockingConfig> configIterator = auditRecommendableTaskList.iterator();
        while (configIterator.hasNext()) {
            TaskLockingConfig config=configIterator.next();
            if(config.getTaskObjKey().equals(taskObjKey)){
                configIterator.remove();
            }
        }
    }

    public ArrayList<TaskLockingConfig> getAuditRecommendableTaskList() {
        return auditRecommendableTaskList;
    }

    public void setAuditRecommendableTaskList(ArrayList<TaskLockingConfig> auditRecommendableTaskList) {
        this.auditRecommendableTaskList = auditRecommendableTaskList;
    }
}
