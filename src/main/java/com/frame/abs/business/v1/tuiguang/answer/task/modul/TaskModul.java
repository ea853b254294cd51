/*
 * One task entry built from a single element of the server's taskList array. It carries its
 * display text, icon, reward, step, condition and state as strings, plus its position in
 * TaskManageModul's list and the view bound to it. TaskManageModul creates and indexes these
 * entries, and TaskListTool adds them to the list view and moves them once their reward is
 * received.
 */
package com.frame.abs.business.v1.tuiguang.answer.task.modul;

import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIBaseView;

import org.json.JSONObject;

public class TaskModul {
    protected String objKey;
    protected String taskStep;
    protected String taskIcon;
    protected String taskReward;
    protected String taskDesc;
    protected String taskCondition;
    protected String taskRewardHeight;
    protected String state;

    /**
     * Position in TaskManageModul.taskList; reciveRewardSuc renumbers it after a removal so it
     * keeps matching the list position.
     */
    protected int iIndex = 0;
    /**
     * View bound to this task in the list.
     */
    protected UIBaseView uiBaseView;

    /**
     * Each missing key becomes an empty string rather than null. taskRewardHeight is not among the
     * keys read, so it keeps whatever its setter gave it. If the text is not valid JSON, the
     * exception is logged and no field changes.
     */
    public void jsonToObject(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            this.objKey = jsonObject.optString("objKey","");
            this.taskStep = jsonObject.optString("taskStep","");
            this.taskIcon = jsonObject.optString("taskIcon","");
            this.taskReward = jsonObject.optString("taskReward","");
            this.taskDesc = jsonObject.optString("taskDesc","");
            this.taskCondition = jsonObject.optString("taskCondition","");
            this.state = jsonObject.optString("state","");
        }catch (Exception e){
            SystemTool.LogException(e);
        }
    }

    public UIBaseView getUiBaseView() {
        return uiBaseView;
    }

    public void setUiBaseView(UIBaseView uiBaseView) {
        this.uiBaseView = uiBaseView;
    }

    public int getiIndex() {
        return iIndex;
    }

    public void setiIndex(int iIndex) {
        this.iIndex = iIndex;
    }

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getTaskStep() {
        return taskStep;
    }

    public void setTaskStep(String taskStep) {
        this.taskStep = taskStep;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public String getTaskReward() {
        return taskReward;
    }

    public void setTaskReward(String taskReward) {
        this.taskReward = taskReward;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getTaskCondition() {
        return taskCondition;
    }

    public void setTaskCondition(String taskCondition) {
        this.taskCondition = taskCondition;
    }

    public String getTaskRewardHeight() {
        return taskRewardHeight;
    }

    public void setTaskRewardHeight(String taskRewardHeight) {
        this.taskRewardHeight = taskRewardHeight;
    }

    public String getState() {
        return state;
    }

    /**
     * reciveRewardSuc sets this to "received" once the task's reward has been claimed.
     */
    public void setState(String state) {
        this.state = state;
    }
}
