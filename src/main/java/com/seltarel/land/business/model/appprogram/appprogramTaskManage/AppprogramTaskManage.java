/*
 * Loads the regular app tasks. jsonToObj takes the first element of the array stored under this
 * class's objKey and builds an AppprogramTaskInfo from each taskObjList entry. It adds those that
 * pass the inherited checkTask, then registers itself with AllTaskExecuteManage.
 */
package com.seltarel.land.business.model.appprogram.appprogramTaskManage;

import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * App任务管理
 *
 */

public class AppprogramTaskManage extends TaskExecuteManageBase {

    public static final String objKey = "AppprogramTaskManage";

    public AppprogramTaskManage() {
        super("appprogram");
    }


    public void jsonToObj(String serverJson) {
        // The flag is raised before parsing, so it is true even when the JSON is empty or
        // malformed and the method returns early.
        super.isInitSuc = true;

        JsonTool jsonUtil = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        JSONObject rootObj = jsonUtil.jsonToObject(serverJson);
        // Every early return here also skips the registration with AllTaskExecuteManage at the end
        // of the method.
        if (rootObj == null)
            return;

        JSONArray AppprogramTaskManageObjList = jsonUtil.getArray(rootObj, objKey);
        if (AppprogramTaskManageObjList == null)
            return;

        JSONObject AppprogramTaskManageObj = jsonUtil.getObj(AppprogramTaskManageObjList, 0);
        if (AppprogramTaskManageObj == null)
            return;

        JSONArray taskObjList = jsonUtil.getArray(AppprogramTaskManageObj, "taskObjList");
        int index = 0;
        while (true) {
            JSONObject task = jsonUtil.getObj(taskObjList, index);
            if (task == null)
                break;

            AppprogramTaskInfo AppprogramTaskInfo = new AppprogramTaskInfo();
            // The task is not flagged as a gain task, so its award types are kept and their phases
            // use TaskPhaseConfig's own ordering.
            AppprogramTaskInfo.jsonToObj(task);

            if (this.checkTask(AppprogramTaskInfo))
                this.addTask(AppprogramTaskInfo);
            index++;
        }

        ((AllTaskExecuteManage)Factoray.getInstance().getModel("AllTaskExecuteManage")).registerManageObj(this);
    }


}
