/*
 * A task reference read from one JSON object: its key, object type and a sort value kept as text,
 * plus a gained flag that only setGainTask changes. compareTo orders tasks by that sort value read
 * as a number, while equals compares only the task key.
 */
package com.seltarel.land.business.model.general.allTypeTaskManage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class AllTypeTask implements Comparable<AllTypeTask>{
    protected String taskObjKey = "";//任务类key
    protected String objTypeKey = "";//对象类型
    protected String sort = "";
    protected boolean isGainTask = false;//是否为领取的任务

    public void jsonToObj(JSONObject obj) {
        // The JSON tool is fetched from the factory again on every call.
        JsonTool json = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        this.taskObjKey = json.getString(obj, "taskObjKey");
        this.objTypeKey = json.getString(obj, "objTypeKey");
        this.sort = json.getString(obj, "sort");
        // Rewrites the key, so "x_AppTaskInfo" becomes "x_AppprogramTaskInfo". Lookups must use
        // the rewritten form.
        if (this.taskObjKey.indexOf("_AppTaskInfo")>=0)
            this.taskObjKey = this.taskObjKey.replace("_AppTaskInfo","_AppprogramTaskInfo");
    }

    public String getTaskObjKey() {
        return taskObjKey;
    }

    public String getObjTypeKey() {
        return objTypeKey;
    }

    public String getSort() {
        return sort;
    }

    @Override
    public int compareTo(AllTypeTask obj) {
        // A task whose sort is empty or not a number sorts after every task with a numeric one.
        Long mSort = null;
        Long oSort = null;
        try{ mSort = Long.parseLong(this.sort);}catch (Exception ex){}
        try{ oSort = Long.parseLong(obj.getSort());}catch (Exception ex){}
        if(mSort == null || oSort == null){
            // For example, a sort of "3" against "" gives mSort 3 and oSort null, so this returns
            // -1 and the numeric task comes first.
            return mSort == null ? (oSort == null ? 0 : 1) : -1;
        }
        // Numbers are compared as numbers, so "9" sorts before "10".
        return Long.compare(mSort, oSort);
    }

    @Override
    public boolean equals(Object obj) {
        try{
            // A null argument fails on the key lookup and another type fails the cast, so both
            // fall to the catch and give false.
            AllTypeTask oTask = (AllTypeTask)obj;
            if(this.getTaskObjKey().equals(oTask.getTaskObjKey()))
                return true;
        }
        catch (Exception ex){return false;}
        return false;
    }

    /**
     * jsonToObj never sets this flag, so it stays false unless setGainTask is called.
     */
    public boolean isGainTask() {
        return isGainTask;
    }

    public void setGainTask(boolean gainTask) {
        isGainTask = gainTask;
    }
}
