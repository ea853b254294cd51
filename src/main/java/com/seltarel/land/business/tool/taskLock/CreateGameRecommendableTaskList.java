/*
 * Uses the same two-cursor scheme as the app and review tools, over the model's game task queue.
 * getConfigData reloads the queue and resets the cursors, and getGameRecommendedTask advances
 * getIndex. getGameRecommendedRefreshTask resets getIndex and cycles getRefreshTaskIndex from 1.
 */
package com.seltarel.land.business.tool.taskLock;

import com.seltarel.land.business.model.taskLock.TaskLockingConfig;
import com.seltarel.land.business.model.taskLock.TaskLockingConfigMange;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.ArrayList;
import java.util.Iterator;

public class CreateGameRecommendableTaskList extends ToolsObjectBase {
    /*
    * 获取游戏任务列表
    * */
    public static final String objKey = "CreateGameRecommendableTaskList";
    protected TaskLockingConfigMange taskLockingConfigMange;
    protected ArrayList<TaskLockingConfig> gameRecommendableTaskList = new ArrayList<>();
    /*
    * 洗牌次数
    * */
    int gameShuffleMaxCount = 0;
    /**
     * Sequential cursor. It is reset to 0 by getConfigData and by every refresh, and pulled back
     * by cutTaskListAndSubtractIndex.
     */
    int getIndex = 0;
    int getRefreshTaskIndex = 0 + 1;
    public CreateGameRecommendableTaskList() {
        super();
    }
    /*
     * 生成玩游戏领奖的任务列表
     * */
    public void getConfigData() {
        getIndex = 0;
        getRefreshTaskIndex = 0 + 1;
        taskLockingConfigMange = (TaskLockingConfigMange)Factoray.getInstance().getModel("TaskLockingConfigMange");
        gameRecommendableTaskList = taskLockingConfigMange.getGameTaskObjectQueue();
    }
    /*
    * 获取推荐的游戏任务 索引加一 和 刷新任务索引为1
    * @return
    * */
    public String getGameRecommendedTask(){
        // Throws IndexOutOfBoundsException on an empty list or once getIndex has reached the end.
        TaskLockingConfig data = gameRecommendableTaskList.get(getIndex);
        getIndex +=1;
        // Putting the refresh cursor back at 1 means the next refresh starts again at the second
        // task.
        getRefreshTaskIndex = 0 + 1;
        return data.getTaskObjKey();
    }
    /*
    * 获取手动刷新推荐的任务
    * @return
    * */
    public String getGameRecommendedRefreshTask(){
        getIndex =0;
        if(gameRecommendableTaskList.size()==1){
            getRefreshTaskIndex = 0;
        }
        // Example with four tasks and a shuffle count of 10: the cursor gives 1, 2, 3, then 4 >= 4
        // sends it back to 1. Refresh therefore yields 1, 2, 3, 1, 2, 3 and never task 0.
        if(getRefreshTaskIndex == gameShuffleMaxCount-1 || getRefreshTaskIndex>=gameRecommendableTaskList.size()){
            getRefreshTaskIndex = 0+1;
        }
        TaskLockingConfig data = gameRecommendableTaskList.get(getRefreshTaskIndex);
        getRefreshTaskIndex +=1;
        return data.getTaskObjKey();
    }
    //剔除任务选项
    public void cutTaskListAndSubtractIndex(String taskObjKey){
        cutTaskList(taskObjKey);
        getIndex -=1;
    }
    public void cutTaskListAndSubtractIndexRefresh(String taskObjKey){
        cutTaskList(taskObjKey);
        // Pulling the cursor back means the next refresh reads the slot the removed task vacated,
        // when that task was the one last refreshed.
        getRefreshTaskIndex -=1;
    }
    /**
     * Every matching entry is removed. An entry whose key is null throws NullPointerException.
     */
    private void cutTaskList(String taskObjKey) {
        Iterator<TaskLockingConfig> configIterator = gameRecommendableTaskList.iterator();
        while (configIterator.hasNext()) {
            TaskLockingConfig config=configIterator.next();
            if(config.getTaskObjKey().equals(taskObjKey)){
                configIterator.remove();
            }
        }
    }

    public ArrayList<TaskLockingConfig> getGameRecommendableTaskList() {
        return gameRecommendableTaskList;
    }

    public void setGameRecommendableTaskList(ArrayList<TaskLockingConfig> gameRecommendableTaskList) {
        this.gameRecommendableTaskList = gameRecommendableTaskList;
    }
}
