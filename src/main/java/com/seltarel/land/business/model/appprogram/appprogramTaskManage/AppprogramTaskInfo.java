/*
 * Parses one app task from JSON on top of the TaskBase fields, adding its award types, text
 * strategies and download address. jsonToObj hands each award type and strategy the task's keys
 * and version before letting it parse; award types also get the task itself. It then sorts both
 * lists and derives the local icon path and local apk path from the finished objKey. Lookups by
 * stage key go through getAwardTypeObj.
 */
package com.seltarel.land.business.model.appprogram.appprogramTaskManage;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.taskTextStrategyInfo.TaskTextStrategyInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppprogramTaskInfo extends TaskBase {


    // 奖励配置
    protected ArrayList<AwardType> awardTypeObjList = new ArrayList<AwardType>();

    // 流程任务文本策略
    protected ArrayList<TaskTextStrategyInfo> taskTextStrategyInfoObjList = new ArrayList<TaskTextStrategyInfo>();

    // 下载地址
    protected String downloadUrl = "";

    protected String downloadLocalUrl = "";

    public AppprogramTaskInfo() {
        super();
    }


    @Override
    public void jsonToObj(JSONObject jsonObj) {
        // The superclass parse runs first because every key, path and child object built below
        // reads the inherited taskKey, objTypeKey, vendorKey and taskVersion.
        super.jsonToObj(jsonObj);

        // With objTypeKey "a", vendorKey "v" and taskKey "t" this gives
        // "a_v_t_AppprogramTaskInfo", which also feeds both local paths below.
        this.objKey = this.objTypeKey + "_" + this.vendorKey + "_" + this.taskKey + "_AppprogramTaskInfo";

        // Clearing first makes a repeated parse replace the lists from the previous call instead
        // of appending to them.
        this.awardTypeObjList.clear();
        this.taskTextStrategyInfoObjList.clear();

        JsonTool jsonUtil = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        this.downloadUrl = jsonUtil.getString(jsonObj, "downloadUrl");

        JSONArray awardTypeObjList = jsonUtil.getArray(jsonObj, "awardTypeObjList");
        // The loop stops at the first index where getObj returns null, so entries are read in
        // order until the first missing one.
        int index = 0;
        while (true) {
            JSONObject awardTypeObj = jsonUtil.getObj(awardTypeObjList, index);
            if (awardTypeObj == null)
                break;

            AwardType awardTypeInfo = new AwardType();
            awardTypeInfo.setTaskKey(this.taskKey);
            awardTypeInfo.setObjTypeKey(this.objTypeKey);
            awardTypeInfo.setVendorKey(this.vendorKey);
            // The back-reference is needed before jsonToObj, since AwardType.jsonToObj calls
            // getTaskBase().isGainTask() when phases are present and passes the task on to each
            // phase config.
            awardTypeInfo.setTaskBase(this);
            awardTypeInfo.setTaskVersion(this.taskVersion);
            awardTypeInfo.jsonToObj(awardTypeObj);
            this.awardTypeObjList.add(awardTypeInfo);
            index++;
        }


        JSONArray taskTextStrategyInfoObjList = jsonUtil.getArray(jsonObj, "taskTextStrategyInfoObjList");
        index = 0;
        while (true) {
            JSONObject taskTextStrategyInfoObj = jsonUtil.getObj(taskTextStrategyInfoObjList, index);
            if (taskTextStrategyInfoObj == null)
                break;

            TaskTextStrategyInfo taskTextStrategyInfo = new TaskTextStrategyInfo();
            taskTextStrategyInfo.setTaskKey(this.taskKey);
            taskTextStrategyInfo.setObjTypeKey(this.objTypeKey);
            taskTextStrategyInfo.setVendorKey(this.vendorKey);
            taskTextStrategyInfo.jsonToObj(taskTextStrategyInfoObj);
            this.taskTextStrategyInfoObjList.add(taskTextStrategyInfo);
            index++;
        }

        // Award types are ordered by AwardType.compareTo, that is, by ascending numeric
        // stairTypeSort.
        if (!this.awardTypeObjList.isEmpty())
            Collections.sort(this.awardTypeObjList);

        if (!this.taskTextStrategyInfoObjList.isEmpty())
            Collections.sort(this.taskTextStrategyInfoObjList);

        // An empty source package name falls back to the package name held by MediaInfoManage.
        if (SystemTool.isEmpty(this.specifySourcePackageName))
            this.specifySourcePackageName = ((MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey)).getPackageName();

        this.taskIconLoacalUrl = this.objTypeKey + "/" + this.objKey + "_" + this.taskVersion + ".png";

        // For objKey "a_v_t_AppprogramTaskInfo", appPackageName "p" and taskVersion "3" this
        // yields "UseTempFile/a_v_t_AppprogramTaskInfo_p_3.apk", so a new version gets a different
        // file name.
        this.downloadLocalUrl = "UseTempFile/" + this.objKey + "_" + this.appPackageName + "_" + this.taskVersion + ".apk";


    }


    /**
     * A linear scan returns the first award type whose stairTypeKey equals the argument. It
     * returns null when none matches or the list is empty.
     */
    public AwardType getAwardTypeObj(String stairTypeKey) {
        for (int i = 0; i < this.awardTypeObjList.size(); i++) {
            AwardType awardTypeObj = this.awardTypeObjList.get(i);
            if (awardTypeObj.getStairTypeKey().equals(stairTypeKey))
                return awardTypeObj;
        }
        return null;
    }


    public ArrayList<AwardType> getAwardTypeObjList() {
        return awardTypeObjList;
    }

    public void setAwardTypeObjList(ArrayList<AwardType> awardTypeObjList) {
        this.awardTypeObjList = awardTypeObjList;
    }

    public ArrayList<TaskTextStrategyInfo> getTaskTextStrategyInfoObjList() {
        return taskTextStrategyInfoObjList;
    }

    public void setTaskTextStrategyInfoObjList(ArrayList<TaskTextStrategyInfo> taskTextStrategyInfoObjList) {
        this.taskTextStrategyInfoObjList = taskTextStrategyInfoObjList;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadLocalUrl() {
        return downloadLocalUrl;
    }

    public void setDownloadLocalUrl(String downloadLocalUrl) {
        this.downloadLocalUrl = downloadLocalUrl;
    }

    @Override
    protected void finalize() throws Throwable {
        if (this.awardTypeObjList != null) {
            this.awardTypeObjList = null;
        }

        if (this.taskTextStrategyInfoObjList != null) {
            this.taskTextStrategyInfoObjList = null;
        }

        super.finalize();
    }
}
