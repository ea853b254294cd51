/*
 * Holds one task shown with today's sign-in result: its icon, its name and a callback key, all
 * read as strings from a JSON object by jsonToObj. TodaySignInData creates one of these per task
 * element.
 */
package com.frame.abs.business.model.signInData;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class SignInTaskInfo
{
    protected String callBackObjKey = "";
    protected String taskIcon = "";
    protected String taskName = "";

    public SignInTaskInfo() {

    }

    /**
     * All three fields are overwritten on each call, taking whatever JsonTool.getString returns
     * for the key.
     */
    public void jsonToObj(JSONObject taskObj)
    {
        JsonTool tool = (JsonTool)Factoray.getInstance().getTool(JsonTool.objKey);


        this.callBackObjKey = tool.getString(taskObj, "callBackObjKey");
        this.taskIcon = tool.getString(taskObj, "taskIcon");
        this.taskName = tool.getString(taskObj, "taskName");
    }

    public String getCallBackObjKey() {
        return callBackObjKey;
    }

    public void setCallBackObjKey(String callBackObjKey) {
        this.callBackObjKey = callBackObjKey;
    }


    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
