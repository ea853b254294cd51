/*
 * Loads the task-type conditions and the store-install difficulty level from a server reply. The
 * constructor sets the request's message key, object key and domain. jsonToObj resets both values,
 * unwraps the JSON text held in "returnData" and reads "difficultyLevel". It turns each element of
 * "taskExecuteResultInfoList" into a TaskExecuteResultInfo, stored in a map keyed by its typeKey.
 * The getter returns the live map, so a later parse clears and refills a map a caller already
 * holds.
 */
package com.seltarel.land.business.model.taskExecuteResultInfo;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任务type条件类
 */
public class TaskExecuteResultInfoManage extends BusinessModelBase {
    public static final String objKey = "TaskExecuteResultInfo";

    protected String difficultyLevel = "";//应用商店安装任务难度级别(简单:1|普通:2|困难:3)
    protected HashMap<String,TaskExecuteResultInfo> taskExecuteResultInfoList =  new HashMap<String,TaskExecuteResultInfo>();

    public TaskExecuteResultInfoManage(){
        super();

        // Writes the base class's request fields directly. requestUrl comes from the
        // SoftInfoTool's request domain, read once at construction.
        serverRequestMsgKey = "gainTaskStepList";
        serverRequestObjKey = "TaskController";
        requestUrl = ((SoftInfo) Factoray.getInstance().getTool("SoftInfoTool")).getRequestDoMain();
    }

    @Override
    public void jsonToObj(String msgStr) {
        // Both values are reset before the input checks, so empty text, unparsable JSON or a
        // missing returnData leave an empty difficulty level and an empty map.
        difficultyLevel = "";
        TaskExecuteResultInfoManage.this.taskExecuteResultInfoList.clear();

        if(SystemTool.isEmpty(msgStr))
        {
            return;
        }
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject tmpJsonObj;
        JSONObject returnDataJsonObj;
        tmpJsonObj = jsonTool.jsonToObject(msgStr);
        if(tmpJsonObj == null){
            return;
        }
        // As in the other reply models, returnData is read as a string and parsed as JSON again.
        returnDataJsonObj = jsonTool.jsonToObject(jsonTool.getString(tmpJsonObj, "returnData"));
        if(returnDataJsonObj == null){
            return;
        }

        difficultyLevel = jsonTool.getString(returnDataJsonObj, "difficultyLevel");

        //任务的筛选条件
        JSONArray taskTypeArray = jsonTool.getArray(returnDataJsonObj, "taskExecuteResultInfoList");
        // A missing array leaves the map empty, while difficultyLevel has already been set from
        // the same reply.
        if(taskTypeArray != null) {
            for (int i=0;i < taskTypeArray.length();i++) {

                JSONObject obj = jsonTool.getObj(taskTypeArray,i);

                TaskExecuteResultInfo executeResultInfo = new TaskExecuteResultInfo();

                String typeKey = jsonTool.getString(obj, "typeKey");
                boolean isOpen = jsonTool.getBool(obj, "isOpen");
                executeResultInfo.setTypeKey(typeKey);
                executeResultInfo.setOpen(isOpen);

                // Entries are keyed by typeKey, so a duplicate key keeps only the last entry. For
                // example, typeKey "a" with isOpen true and then again with isOpen false leaves a
                // single entry that is closed.
                TaskExecuteResultInfoManage.this.taskExecuteResultInfoList.put(executeResultInfo.getTypeKey(),executeResultInfo);
            }
        }


    }

    /**
     * 获取difficultyLevel
     *
     * @return difficultyLevel : 应用商店安装任务难度级别(简单:1|普通:2|困难:3)
     */
    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    /**
     * 设置difficultyLevel
     *
     * @param difficultyLevel : 应用商店安装任务难度级别(简单:1|普通:2|困难:3)
     */
    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    /**
     * 获取taskExecuteResultInfoList
     *
     * @return taskExecuteResultInfoList : 任务类型条件列表
     */
    public HashMap<String,TaskExecuteResultInfo> getTaskExecuteResultInfoList() {
        return taskExecuteResultInfoList;
    }

    /**
     * 设置taskExecuteResultInfoList
     *
     * @param taskExecuteResultInfoList : 任务类型条件列表
     */
    public void setTaskExecuteResultInfoList(HashMap<String,TaskExecuteResultInfo> taskExecuteResultInfoList) {
        this.taskExecuteResultInfoList = taskExecuteResultInfoList;
    }
}
