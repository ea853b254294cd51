/*
 * Holds a sign-in task summary parsed from a server reply: a task count, a total amount, an icon
 * and a name. The constructor fills the inherited request fields with a message key, a controller
 * key and the URL taken from the SoftInfo tool. jsonToObject later unpacks the reply's nested
 * returnData string into the four fields, falling back to zero for any number it cannot read.
 */
package com.frame.abs.business.model.signInData;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 今日签到任务记录
 */
public class TodayValidTaskRecord extends BusinessModelBase {
    public static final String objKey = "TodayValidTaskRecord";

    protected int goldMedalTaskNum = 0;
    protected float totalAmount = 0.0f;
    protected String taskIcon = "";
    protected String taskName = "";

    public TodayValidTaskRecord(){
        super();

        this.serverRequestMsgKey = "getTaskNumPool";
        this.serverRequestObjKey = "SignInFactoryController";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl = softInfo.getRequestDoMain2();
    }

    @Override
    public void jsonToObject(String obj) {
        // An empty reply returns at once and leaves every field at its previous value; nothing is
        // reset to defaults.
        if(SystemTool.isEmpty(obj) == true){
            return;
        }

        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObj = jsonTool.jsonToObject(obj);
        if(jsonObj == null){
            return;
        }

        // The payload under returnData is itself JSON text, so it is parsed a second time before
        // any field is read.
        String returnJson  = jsonTool.getString(jsonObj, "returnData");
        JSONObject returnDataObj = jsonTool.jsonToObject(returnJson);

        try
        {
            // The count arrives as text and is parsed as an int: "3" gives 3, while "3.5", "abc"
            // or any other text that is not a whole number throws, and the catch sets 0.
            String numStr = jsonTool.getString(returnDataObj, "goldMedalTaskNum");
            this.goldMedalTaskNum = Integer.parseInt(numStr);
        }
        catch (Exception e)
        {
            this.goldMedalTaskNum = 0;
        }

        try
        {
            // The amount is read as a decimal. Any exception resets it to 0.
            this.totalAmount = (float) jsonTool.getDouble(returnDataObj, "totalAmount");
        }
        catch (Exception e)
        {
            this.totalAmount = 0.0f;
        }

        // Icon and name take whatever getString returns, with no fallback, unlike the two numeric
        // fields.
        this.taskIcon = jsonTool.getString(returnDataObj, "taskIcon");
        this.taskName = jsonTool.getString(returnDataObj, "taskName");
    }

    public int getGoldMedalTaskNum() {
        return goldMedalTaskNum;
    }

    public void setGoldMedalTaskNum(int goldMedalTaskNum) {
        this.goldMedalTaskNum = goldMedalTaskNum;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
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
