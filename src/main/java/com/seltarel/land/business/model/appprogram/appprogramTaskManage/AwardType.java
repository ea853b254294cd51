/*
 * Models one award stage of a task and its phase configs. The owner sets taskKey, objTypeKey,
 * vendorKey, taskVersion and taskBase first. jsonToObj then reads the stage fields, passes those
 * keys and the owner on to each TaskPhaseConfig, sorts the phases and finally builds objKey.
 * compareTo orders stages by numeric stairTypeSort for the owner's sort, and getTaskPhaseObj finds
 * a phase by its objKey.
 */
package com.seltarel.land.business.model.appprogram.appprogramTaskManage;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class AwardType implements Comparable<AwardType> {
    /**
     * Owning task. It must be set before jsonToObj whenever phases are present, because jsonToObj
     * reads isGainTask from it and shares it with every phase.
     */
    protected TaskBase taskBase;
    protected String objKey = "";

    protected String taskKey = "";
    protected String objTypeKey = "";
    protected String vendorKey = "";

    // 阶段类型名称
    protected String stairTypeName = "";

    // 阶段类型KEY
    protected String stairTypeKey = "";

    // 阶段分类
    protected String phaseTypeDes = "";

    // 阶段类型排序
    protected String stairTypeSort = "";

    // 进度配置
    protected ArrayList<TaskPhaseConfig> taskPhaseObjList = new ArrayList<TaskPhaseConfig>();

    // 奖励的状态
    protected String awardTypeState = "";

    protected String taskVersion = "";

    public AwardType() {
    }


    public void jsonToObj(JSONObject jsonObj) {
        // Clearing first lets a repeated parse replace the phases instead of appending to them.
        this.taskPhaseObjList.clear();
        JsonTool jsonUtil = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        this.stairTypeName = jsonUtil.getString(jsonObj, "stairTypeName");
        this.stairTypeKey = jsonUtil.getString(jsonObj, "stairTypeKey");
        this.stairTypeSort = jsonUtil.getString(jsonObj, "stairTypeSort");
        this.phaseTypeDes = jsonUtil.getString(jsonObj, "phaseTypeDes");


        JSONArray taskPhaseObjList = jsonUtil.getArray(jsonObj, "taskPhaseObjList");
        int index = 0;
        while (true) {
            JSONObject awardTypeObj = jsonUtil.getObj(taskPhaseObjList, index);
            if (awardTypeObj == null)
                break;

            TaskPhaseConfig taskPhaseConfig = new TaskPhaseConfig();
            // Each phase gets the stage's keys before its own parse. stairTypeKey has already been
            // read from JSON at this point, which is why the string fields are parsed above the
            // loop.
            taskPhaseConfig.setTaskKey(this.taskKey);
            taskPhaseConfig.setObjTypeKey(this.objTypeKey);
            taskPhaseConfig.setStairTypeKey(this.stairTypeKey);
            taskPhaseConfig.setVendorKey(this.vendorKey);
            taskPhaseConfig.setTaskBase(this.taskBase);
            taskPhaseConfig.setTaskVersion(this.taskVersion);
            taskPhaseConfig.jsonToObj(awardTypeObj);
            this.taskPhaseObjList.add(taskPhaseConfig);
            index++;
        }

        if (!this.taskPhaseObjList.isEmpty()) {
            // Gain tasks order phases by numeric phaseOrderBy through the comparator below; other
            // tasks use TaskPhaseConfig's own ordering.
            if (this.getTaskBase().isGainTask())
                // 兑换任务按阶段顺序号排序
                Collections.sort(this.taskPhaseObjList, new Comparator<TaskPhaseConfig>() {
                    @Override
                    public int compare(TaskPhaseConfig lhs, TaskPhaseConfig rhs) {
                        // Two empty values compare equal, and so does any pair where either value
                        // fails to parse, such as one empty and one "3". Otherwise the result is
                        // the difference: phaseOrderBy "1" against "4" gives -3, putting the first
                        // ahead.
                        if (SystemTool.isEmpty(lhs.getPhaseOrderBy()) && SystemTool.isEmpty(rhs.getPhaseOrderBy()))
                            return 0;

                        long phaseOrder_2, phaseOrder_1;
                        try {
                            phaseOrder_2 = Long.parseLong(lhs.getPhaseOrderBy());
                            phaseOrder_1 = Long.parseLong(rhs.getPhaseOrderBy());
                        } catch (Exception e) {
                            return 0;
                        }
                        return (int) (phaseOrder_2 - phaseOrder_1);
                    }
                });
            else
                Collections.sort(this.taskPhaseObjList);
        }

        // Built last, after the phases are parsed, so the phases are not given it. With keys "a",
        // "v", "t" and stairTypeKey "s" it reads "a_v_t_s_AwardType".
        this.objKey = this.objTypeKey + "_" + this.vendorKey + "_" + this.taskKey + "_" + this.stairTypeKey + "_AwardType";
    }


    /**
     * Returns the first phase whose objKey equals the argument, or null if none does.
     */
    public TaskPhaseConfig getTaskPhaseObj(String phaseOrderor) {
        for (int i = 0; i < this.taskPhaseObjList.size(); i++) {
            TaskPhaseConfig taskPhaseObj = this.taskPhaseObjList.get(i);
            if (taskPhaseObj.getObjKey().equals(phaseOrderor))
                return taskPhaseObj;
        }
        return null;
    }


    public String getStairTypeName() {
        return stairTypeName;
    }

    public void setStairTypeName(String stairTypeName) {
        this.stairTypeName = stairTypeName;
    }

    public String getStairTypeKey() {
        return stairTypeKey;
    }

    public void setStairTypeKey(String stairTypeKey) {
        this.stairTypeKey = stairTypeKey;
    }


    public String getStairTypeSort() {
        return stairTypeSort;
    }

    public void setStairTypeSort(String stairTypeSort) {
        this.stairTypeSort = stairTypeSort;
    }

    public ArrayList<TaskPhaseConfig> getTaskPhaseObjList() {
        return taskPhaseObjList;
    }

    public void setTaskPhaseObjList(ArrayList<TaskPhaseConfig> taskPhaseObjList) {
        this.taskPhaseObjList = taskPhaseObjList;
    }

    public String getPhaseTypeDes() {
        return phaseTypeDes;
    }

    public void setPhaseTypeDes(String phaseTypeDes) {
        this.phaseTypeDes = phaseTypeDes;
    }

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getAwardTypeState() {
        return awardTypeState;
    }

    public void setAwardTypeState(String awardTypeState) {
        this.awardTypeState = awardTypeState;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public String getObjTypeKey() {
        return objTypeKey;
    }

    public void setObjTypeKey(String objTypeKey) {
        this.objTypeKey = objTypeKey;
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public void setVendorKey(String vendorKey) {
        this.vendorKey = vendorKey;
    }

    @Override
    public int compareTo(AwardType o) {
        // Same rule as the gain comparator but on stairTypeSort: "2" against "5" gives -3, so
        // stage 2 sorts first. An empty or non-numeric value on either side makes the pair compare
        // equal.
        if (SystemTool.isEmpty(this.stairTypeSort) && SystemTool.isEmpty(o.getStairTypeSort()))
            return 0;

        long startTypeSort, startTypeSort_2;
        try {
            startTypeSort = Long.parseLong(this.stairTypeSort);
            startTypeSort_2 = Long.parseLong(o.getStairTypeSort());
        } catch (Exception e) {
            return 0;
        }
        return (int) (startTypeSort - startTypeSort_2);
    }

    public TaskBase getTaskBase() {
        return taskBase;
    }

    public void setTaskBase(TaskBase taskBase) {
        this.taskBase = taskBase;
    }

    public String getTaskVersion() {
        return taskVersion;
    }

    public void setTaskVersion(String taskVersion) {
        this.taskVersion = taskVersion;
    }
}
