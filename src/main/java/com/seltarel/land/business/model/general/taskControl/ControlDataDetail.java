/*
 * Holds one task control entry, a task key and a remaining amount, filled from a JSON object by
 * jsonToObj; TaskControlManage builds one of these for each element of its control data list.
 */
package com.seltarel.land.business.model.general.taskControl;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class ControlDataDetail {
    protected String taskObjKey = "";
    protected int surplusAmount = 0;

    public ControlDataDetail(){
    }
    /**
     * Reads both fields from the given object; a surplusAmount that cannot be parsed as an
     * integer, such as "12a", sets the amount to 0 instead of throwing.
     */
    public void jsonToObj(JSONObject dataJson){
        JsonTool  jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        taskObjKey = jsonTool.getString(dataJson,"taskObjKey");
        try {
            surplusAmount = Integer.parseInt(jsonTool.getString(dataJson,"surplusAmount"));
        }catch (Exception nullEx){
            surplusAmount = 0;
        }

    }
    public String getTaskObjKey() {
        return taskObjKey;
    }

    public void setTaskObjKey(String taskObjKey) {
        this.taskObjKey = taskObjKey;
    }

    public int getSurplusAmount() {
        return surplusAmount;
    }

    public void setSurplusAmount(int surplusAmount) {
        this.surplusAmount = surplusAmount;
    }
}
