/*
 * Parses the same task-locking message as TaskLockingConfigMange, with the same objKey, but
 * without the bronze medal value or the int unlock counters. jsonToObj empties the four lists and
 * reads the first element of the array under objKey. It copies that element's string fields and
 * builds one TaskLockingConfig or GlobalRecommendationRule per element of the nested arrays. The
 * rules come from the GlobalRecommendationRule key. Only the three task lists are sorted, so the
 * rule list keeps the order of the message.
 */
package com.seltarel.land.business.model.taskLock;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class newTaskLockingConfigMange extends BusinessModelBase {
    /**
     * Same value as TaskLockingConfigMange.objKey, so both classes read the same top-level array.
     */
    public static final String objKey = "TaskLockingConfigMange";


    /** 0开放  1锁定  2全部完成*/
    protected String allComplete;
    /** 锁定的投放产品id列表*/
    protected String lockedMediaProductIdQueue;

    /** 放开app解锁 */
    protected String appComplete;

    /** 放开游戏解锁 */
    protected String gameComplete;
    /** 放开审核解锁 */
    protected String reviewComplete;

    /**
     * Raw per-category task numbers; nothing here parses them.
     */
    protected String gameTaskNum;
    protected String appTaskNum;
    protected String reviewTaskNum;

    /**
     * 投放产品
     * */
    protected ArrayList<TaskLockingConfig> appTaskObjectQueue = new ArrayList<>();

    /**
     * 投放产品
     * */
    protected ArrayList<TaskLockingConfig> gameTaskObjectQueue = new ArrayList<>();

    /**
     * 投放产品
     * */
    protected ArrayList<TaskLockingConfig> reviewTaskObjectQueue = new ArrayList<>();



    /**
     * 全局推荐规则配置
     * */
    protected ArrayList<GlobalRecommendationRule> globalRecommendationRuleQueue = new ArrayList<>();

    /**
     * Kept as the raw string from the message.
     */
    protected String globalShuffleMaxCount;


    /**
     * An unparsable message, a missing array or a missing first element returns after the lists
     * are cleared. The string fields stay as the previous call set them.
     */
    @Override
    public void jsonToObj(String message) {

        // Without this, a second call would append to the lists from the first.
        clearAll();
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(
                FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(message);
        if (jsonObject == null) {
            return;
        }

        JSONArray jsonArray = jsonTool.getArray(jsonObject, objKey);
        if (jsonArray == null) {
            return;
        }


        // Only the first element is used; any later ones are ignored.
        JSONObject data = jsonTool.getObj(jsonArray, 0);
        if (data == null) {
            return;
        }

        // Copied as strings without checks; callers interpret the codes in the field notes, such
        // as allComplete 0, 1 or 2.
        this.allComplete = jsonTool.getString(data, "allComplete");
        this.lockedMediaProductIdQueue = jsonTool.getString(data, "lockedMediaProductIdQueue");
        this.appComplete = jsonTool.getString(data, "appComplete");
        this.gameComplete = jsonTool.getString(data, "gameComplete");
        this.reviewComplete = jsonTool.getString(data, "reviewComplete");
        this.gameTaskNum = jsonTool.getString(data, "gameTaskNum");
        this.appTaskNum = jsonTool.getString(data, "appTaskNum");
        this.reviewTaskNum = jsonTool.getString(data, "reviewTaskNum");
        this.globalShuffleMaxCount = jsonTool.getString(data, "globalShuffleMaxCount");

        // i and item are shared by all four loops, and i goes back to 0 before each. A loop ends
        // at the first index where getObj returns null, so three objects in an array give three
        // entries.
        int i = 0;
        JSONObject item;
        JSONArray appArray = jsonTool.getArray(data, "appTaskObjectQueue");
        while (true) {
            item = jsonTool.getObj(appArray, i);
            if (item == null) {
                break;
            }

            // Each element becomes a new TaskLockingConfig filled by its own jsonToObj.
            TaskLockingConfig taskLockingConfig = new TaskLockingConfig();
            taskLockingConfig.jsonToObj(item);
            this.appTaskObjectQueue.add(taskLockingConfig);

            i++;
        }

        i = 0;
        JSONArray gameArray = jsonTool.getArray(data, "gameTaskObjectQueue");
        while (true) {
            item = jsonTool.getObj(gameArray, i);
            if (item == null) {
                break;
            }

            TaskLockingConfig taskLockingConfig = new TaskLockingConfig();
            taskLockingConfig.jsonToObj(item);
            this.gameTaskObjectQueue.add(taskLockingConfig);

            i++;
        }

        i = 0;
        JSONArray reviewArray = jsonTool.getArray(data, "reviewTaskObjectQueue");
        while (true) {
            item = jsonTool.getObj(reviewArray, i);
            if (item == null) {
                break;
            }

            TaskLockingConfig taskLockingConfig = new TaskLockingConfig();
            taskLockingConfig.jsonToObj(item);
            this.reviewTaskObjectQueue.add(taskLockingConfig);

            i++;
        }


        i = 0;
        // Rules are read from the key GlobalRecommendationRule. A message that stores them only
        // under globalRecommendationRuleQueue yields an empty rule list here.
        JSONArray globalRuleArray = jsonTool.getArray(data, "GlobalRecommendationRule");
        while (true) {
            item = jsonTool.getObj(globalRuleArray, i);
            if (item == null) {
                break;
            }

            GlobalRecommendationRule globalRecommendationRule = new GlobalRecommendationRule();
            globalRecommendationRule.jsonToObj(item);
            this.globalRecommendationRuleQueue.add(globalRecommendationRule);

            i++;
        }
        // Only the task lists are sorted, by numeric recommended order: orders "10", "2" become 2,
        // 10. The rule list is left in message order. A non-numeric order makes Long.parseLong
        // throw out of this method.
        Collections.sort(appTaskObjectQueue);
        Collections.sort(gameTaskObjectQueue);
        Collections.sort(reviewTaskObjectQueue);

    }


    /**
     * Clears the existing lists in place, so lists handed out by getters or installed by setters
     * are emptied as well.
     */
    private void clearAll() {
        this.appTaskObjectQueue.clear();
        this.gameTaskObjectQueue.clear();
        this.reviewTaskObjectQueue.clear();
        this.globalRecommendationRuleQueue.clear();
    }

    public String getGlobalShuffleMaxCount() {
        return globalShuffleMaxCount;
    }

    public void setGlobalShuffleMaxCount(String globalShuffleMaxCount) {
        this.globalShuffleMaxCount = globalShuffleMaxCount;
    }

    public String getAllComplete() {
        return allComplete;
    }

    public void setAllComplete(String allComplete) {
        this.allComplete = allComplete;
    }

    public String getLockedMediaProductIdQueue() {
        return lockedMediaProductIdQueue;
    }

    public void setLockedMediaProductIdQueue(String lockedMediaProductIdQueue) {
        this.lockedMediaProductIdQueue = lockedMediaProductIdQueue;
    }

    public String getAppComplete() {
        return appComplete;
    }

    public void setAppComplete(String appComplete) {
        this.appComplete = appComplete;
    }

    public String getGameComplete() {
        return gameComplete;
    }

    public void setGameComplete(String gameComplete) {
        this.gameComplete = gameComplete;
    }

    public String getReviewComplete() {
        return reviewComplete;
    }

    public void setReviewComplete(String reviewComplete) {
        this.reviewComplete = reviewComplete;
    }

    /**
     * Returns the live list, which the next jsonToObj clears and refills.
     */
    public ArrayList<TaskLockingConfig> getAppTaskObjectQueue() {
        return appTaskObjectQueue;
    }

    /**
     * Replaces the list; the next jsonToObj clears and refills the one passed in.
     */
    public void setAppTaskObjectQueue(ArrayList<TaskLockingConfig> appTaskObjectQueue) {
        this.appTaskObjectQueue = appTaskObjectQueue;
    }

    public ArrayList<TaskLockingConfig> getGameTaskObjectQueue() {
        return gameTaskObjectQueue;
    }

    public void setGameTaskObjectQueue(ArrayList<TaskLockingConfig> gameTaskObjectQueue) {
        this.gameTaskObjectQueue = gameTaskObjectQueue;
    }

    public ArrayList<TaskLockingConfig> getReviewTaskObjectQueue() {
        return reviewTaskObjectQueue;
    }

    public void setReviewTaskObjectQueue(ArrayList<TaskLockingConfig> reviewTaskObjectQueue) {
        this.reviewTaskObjectQueue = reviewTaskObjectQueue;
    }

    /**
     * Live list of rules in message order, since jsonToObj does not sort it.
     */
    public ArrayList<GlobalRecommendationRule> getGlobalRecommendationRuleQueue() {
        return globalRecommendationRuleQueue;
    }

    public void setGlobalRecommendationRuleQueue(ArrayList<GlobalRecommendationRule> globalRecommendationRuleQueue) {
        this.globalRecommendationRuleQueue = globalRecommendationRuleQueue;
    }

    public String getGameTaskNum() {
        return gameTaskNum;
    }

    public void setGameTaskNum(String gameTaskNum) {
        this.gameTaskNum = gameTaskNum;
    }

    public String getAppTaskNum() {
        return appTaskNum;
    }

    public void setAppTaskNum(String appTaskNum) {
        this.appTaskNum = appTaskNum;
    }

    public String getReviewTaskNum() {
        return reviewTaskNum;
    }

    public void setReviewTaskNum(String reviewTaskNum) {
        this.reviewTaskNum = reviewTaskNum;
    }

}
