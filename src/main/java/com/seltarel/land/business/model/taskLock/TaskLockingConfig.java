/*
 * Holds one task entry, namely a task name, a task object key and a recommended order, all as
 * strings, filled from a JSON object by jsonToObj. The config managers build one per element of
 * their app, game and review task arrays and sort those lists through compareTo.
 */
package com.seltarel.land.business.model.taskLock;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class TaskLockingConfig implements Comparable<TaskLockingConfig>{
    protected String taskName;
    protected String taskObjKey;
    protected String recommendedOrder;

    /**
     * A null object returns at once and leaves the fields as they were; otherwise each field takes
     * whatever the tool's getString yields for its key.
     */
    public void jsonToObj(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(
                FrameKeyDefine.JsonUtil);

        this.taskName = jsonTool.getString(jsonObject, "taskName");
        this.taskObjKey = jsonTool.getString(jsonObject, "taskObjKey");
        this.recommendedOrder = jsonTool.getString(jsonObject, "recommendedOrder");
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskObjKey() {
        return taskObjKey;
    }

    public void setTaskObjKey(String taskObjKey) {
        this.taskObjKey = taskObjKey;
    }

    public String getRecommendedOrder() {
        return recommendedOrder;
    }

    public void setRecommendedOrder(String recommendedOrder) {
        this.recommendedOrder = recommendedOrder;
    }

    @Override
    public int compareTo(TaskLockingConfig o) {
        // Compares the orders as longs, so "2" sorts before "12". If either order is empty the
        // entries compare as equal, and a non-numeric order makes Long.parseLong throw
        // NumberFormatException.
        if (!SystemTool.isEmpty(recommendedOrder) && !SystemTool.isEmpty(o.getRecommendedOrder())) {
            return (int) (Long.parseLong(this.recommendedOrder) - Long.parseLong(o.getRecommendedOrder()));
        }
        return 0;
    }
}
