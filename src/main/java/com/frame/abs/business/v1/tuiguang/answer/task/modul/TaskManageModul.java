/*
 * Holds the task list fetched by the server's TaskController getTaskList request, along with
 * paging state for the task list screen. jsonToObject rebuilds taskList from a response and stamps
 * each TaskModul with its position. TaskListTool reads curTaskModulIndex to know how many tasks it
 * has already pushed to the view. It uses curReciveTaskMoudl, removeTaskModul and addTaskMoudul to
 * move a claimed task to the end of the list.
 */
package com.frame.abs.business.v1.tuiguang.answer.task.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskManageModul extends BusinessModelBase{
    public List<TaskModul> taskList;
    /**
     * Count of tasks already added to the view, which is also the index of the next task to show;
     * TaskListTool resets it to 0 and advances it.
     */
    private int curTaskModulIndex = 0;
    /**
     * The task whose reward is being claimed; reciveRewardSuc reads it and expects it to be
     * non-null.
     */
    protected TaskModul curReciveTaskMoudl = null;

    public TaskManageModul(){
        super();
        this.uploadServerRequestObjKey = "TaskController";
        this.uploadServerRequestMsgKey = "getTaskList";
        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl = softInfo.getRequestDoMain();
    }

    /**
     * The response is nested twice: returnData is a JSON string that is parsed again to reach the
     * taskList array. The list is replaced before parsing, so if a later element throws, the tasks
     * parsed before it stay in the list and the error is only logged.
     */
    public void jsonToObject(String json){
        taskList = null;
        taskList = new ArrayList();
        try{
            JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject json_ = jsonTool.jsonToObject(json);
            String returnData = jsonTool.getString(json_,"returnData");
            JSONObject returnData_ = jsonTool.jsonToObject(returnData);
            JSONArray jsonArray = jsonTool.getArray(returnData_,"taskList");
            int iLen = jsonArray.length();
            for (int i = 0; i < iLen; i++){
                String oneTaskStr = jsonArray.optString(i);
                TaskModul taskModul = new TaskModul();
                taskModul.jsonToObject(oneTaskStr);
                // Position in taskList, which reciveRewardSuc relies on to remove the task by
                // index.
                taskModul.setiIndex(i);
                taskList.add(taskModul);
            }
        }catch (Exception e)
        {
            SystemTool.LogException(e);
        }
    }

    /**
     * Removes by position through List.remove(int), so the index must lie within the list.
     */
    public void removeTaskModul(int iIndex){
        if (taskList != null)
            taskList.remove(iIndex);
    }

    public void addTaskMoudul(TaskModul taskModul){
        if (taskList == null)
            taskList = new ArrayList();

        taskList.add(taskModul);
    }

    public int getCurTaskModulIndex() {
        return curTaskModulIndex;
    }

    public void setCurTaskModulIndex(int curTaskModulIndex) {
        this.curTaskModulIndex = curTaskModulIndex;
    }

    public TaskModul getCurReciveTaskMoudl() {
        return curReciveTaskMoudl;
    }

    public void setCurReciveTaskMoudl(TaskModul curReciveTaskMoudl) {
        this.curReciveTaskMoudl = curReciveTaskMoudl;
    }

    public List<TaskModul> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskModul> taskList) {
        this.taskList = taskList;
    }
}
