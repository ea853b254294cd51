/*
 * Parses the task-locking configuration from a JSON message into status flags, task numbers,
 * unlock counters and four ordered lists. jsonToObj first empties the lists, then takes the first
 * object of the array stored under objKey. It copies that object's string fields and parses the
 * int unlock counters. It then builds a TaskLockingConfig or GlobalRecommendationRule for each
 * element of the four nested arrays and sorts every list by its recommended order. Callers read
 * the result through getters, which return the live lists held by this object.
 */
package com.seltarel.land.business.model.taskLock;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskLockingConfigMange extends BusinessModelBase {
    /**
     * Key of the outer array in the message; the config is read from that array's first element
     * only.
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
     * Kept as a string straight from the message, unlike the int unlock counters below, so callers
     * must parse it themselves.
     */
    protected String bronzeMedalUnlockCount;

    /**
     * Per-category task numbers, stored as the raw strings from the message without parsing.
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
     * Raw string from the message; it is neither parsed nor checked here.
     */
    protected String globalShuffleMaxCount;

    /**游戏内测解锁，游戏内测提审次数*/
    protected int gameUnlockCount = 0;

    /**app内测解锁，app内测提审次数*/
    protected int appUnlockCount = 0;

    /**审核日解锁，教学类商店审核里成功上架次数*/
    protected int auditUnlockCount = 0;

    /**教学类解锁，教学类商店里成功上架次数*/
    protected int guideUnlockCount = 0;

    /**交换集解锁*/
    protected int cardBagUnlockCount = 0;

    /**定时活动的次数*/
    protected int timedActivityUnlockCount = 0;



    /**
     * Rebuilds the model from a JSON message. An early return for an unparsable message, a missing
     * array under objKey or a missing first element leaves the four lists empty. It keeps every
     * string and int field from the previous call.
     */
    @Override
    public void jsonToObj(String message) {

        // Clearing first stops repeated calls from appending to the lists of an earlier message.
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


        // Only index 0 is read; any further elements of the array are ignored.
        JSONObject data = jsonTool.getObj(jsonArray, 0);
        if (data == null) {
            return;
        }

        // These string fields are assigned from getString without checks. Their meaning, such as
        // allComplete 0, 1 or 2, is left to the callers.
        this.allComplete = jsonTool.getString(data, "allComplete");
        this.lockedMediaProductIdQueue = jsonTool.getString(data, "lockedMediaProductIdQueue");
        this.appComplete = jsonTool.getString(data, "appComplete");
        this.gameComplete = jsonTool.getString(data, "gameComplete");
        this.reviewComplete = jsonTool.getString(data, "reviewComplete");
        this.gameTaskNum = jsonTool.getString(data, "gameTaskNum");
        this.appTaskNum = jsonTool.getString(data, "appTaskNum");
        this.reviewTaskNum = jsonTool.getString(data, "reviewTaskNum");
        this.globalShuffleMaxCount = jsonTool.getString(data, "globalShuffleMaxCount");
        this.bronzeMedalUnlockCount = jsonTool.getString(data, "bronzeMedalUnlockCount");

        // Each counter is parsed only when its text is non-empty. A non-numeric value such as "3a"
        // throws inside the try. The exception is dropped and the counter keeps its current value,
        // which is 0 on a new object or the value from an earlier call.
        String temp = jsonTool.getString(data, "gameUnlockCount");
        if (!SystemTool.isEmpty(temp)) {
            try {
                this.gameUnlockCount = Integer.parseInt(temp);
            }catch (Exception e) {}
        }

        temp = jsonTool.getString(data, "appUnlockCount");
        if (!SystemTool.isEmpty(temp)) {
            try {
                this.appUnlockCount = Integer.parseInt(temp);
            }catch (Exception e) {}
        }

        temp = jsonTool.getString(data, "timedActivityUnlockCount");
        if (!SystemTool.isEmpty(temp)) {
            try {
                this.timedActivityUnlockCount = Integer.parseInt(temp);
            }catch (Exception e) {}
        }

        temp = jsonTool.getString(data, "auditUnlockCount");
        if (!SystemTool.isEmpty(temp)) {
            try {
                this.auditUnlockCount = Integer.parseInt(temp);
            }catch (Exception e) {}
        }

        temp = jsonTool.getString(data, "guideUnlockCount");
        if (!SystemTool.isEmpty(temp)) {
            try {
                this.guideUnlockCount = Integer.parseInt(temp);
            }catch (Exception e) {}
        }

        temp = jsonTool.getString(data, "cardBagUnlockCount");
        if (!SystemTool.isEmpty(temp)) {
            try {
                this.cardBagUnlockCount = Integer.parseInt(temp);
            }catch (Exception e) {}
        }


        // The four loops share i and item, and i is reset to 0 before each array. Each loop stops
        // at the first index where getObj returns null, so an array of three objects yields three
        // entries.
        int i = 0;
        JSONObject item;
        JSONArray appArray = jsonTool.getArray(data, "appTaskObjectQueue");
        while (true) {
            item = jsonTool.getObj(appArray, i);
            if (item == null) {
                break;
            }

            // Each element gets its own TaskLockingConfig, filled by that object's jsonToObj
            // before it is added.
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


        // Rules are read from the globalRecommendationRuleQueue key, the same name as the field.
        i = 0;
        JSONArray globalRuleArray = jsonTool.getArray(data, "globalRecommendationRuleQueue");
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

        // Sorting after all lists are built puts each one in ascending numeric recommended order:
        // orders "5", "1", "12" become 1, 5, 12. Entries with an empty order compare as equal to
        // the others. A non-numeric order makes Long.parseLong throw out of this method after
        // every field has already been set.
        Collections.sort(globalRecommendationRuleQueue);
        Collections.sort(appTaskObjectQueue);
        Collections.sort(gameTaskObjectQueue);
        Collections.sort(reviewTaskObjectQueue);

    }




    /**
     * Empties the lists in place rather than replacing them, so a list obtained earlier through a
     * getter, or installed by a setter, is emptied too.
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
     * Returns the live list; changes the caller makes show up here and are wiped by the next
     * jsonToObj.
     */
    public ArrayList<TaskLockingConfig> getAppTaskObjectQueue() {
        return appTaskObjectQueue;
    }

    /**
     * Swaps in the caller's list; a later jsonToObj clears and refills that same list.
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

    public String getBronzeMedalUnlockCount() {
        return bronzeMedalUnlockCount;
    }

    public void setBronzeMedalUnlockCount(String bronzeMedalUnlockCount) {
        this.bronzeMedalUnlockCount = bronzeMedalUnlockCount;
    }

    /**
     * Stays 0 unless an earlier jsonToObj parsed a number for gameUnlockCount or a setter changed
     * it.
     */
    public int getGameUnlockCount() {
        return gameUnlockCount;
    }

    public void setGameUnlockCount(int gameUnlockCount) {
        this.gameUnlockCount = gameUnlockCount;
    }

    public int getAppUnlockCount() {
        return appUnlockCount;
    }

    public void setAppUnlockCount(int appUnlockCount) {
        this.appUnlockCount = appUnlockCount;
    }

    public int getAuditUnlockCount() {
        return auditUnlockCount;
    }

    public void setAuditUnlockCount(int auditUnlockCount) {
        this.auditUnlockCount = auditUnlockCount;
    }

    public int getGuideUnlockCount() {
        return guideUnlockCount;
    }

    public void setGuideUnlockCount(int guideUnlockCount) {
        this.guideUnlockCount = guideUnlockCount;
    }

    /**
     * Parsed from timedActivityUnlockCount in jsonToObj; an empty or non-numeric value there
     * leaves it unchanged.
     */
    public int getTimedActivityUnlockCount() {
        return timedActivityUnlockCount;
    }

    public void setTimedActivityUnlockCount(int timedActivityUnlockCount) {
        this.timedActivityUnlockCount = timedActivityUnlockCount;
    }

    public int getCardBagUnlockCount() {
        return cardBagUnlockCount;
    }

    public void setCardBagUnlockCount(int cardBagUnlockCount) {
        this.cardBagUnlockCount = cardBagUnlockCount;
    }
}
