/*
 * Parses the server reply for today's sign-in into a total reward amount and a list of
 * SignInTaskInfo entries. The constructor sets the inherited request keys and takes the URL from
 * SoftInfo. jsonToObject resets both values through initData and unwraps the "returnData" string.
 * It then builds one SignInTaskInfo per element of the "signInTaskData" array, in array order.
 */
package com.frame.abs.business.model.signInData;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TodaySignInData extends BusinessModelBase
{
    public static final String objKey = "TodaySignInData";

    protected String totalAmount = ""; //签到奖励
    protected ArrayList<SignInTaskInfo> signInTaskList = new ArrayList<SignInTaskInfo>();

    public TodaySignInData()
    {
        super();

        // Message and controller keys that the base class uses to address this request.
        this.serverRequestMsgKey = "getSignInTaskResult";
        this.serverRequestObjKey = "SignInFactoryController";

        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl = softInfo.getRequestDoMain2();
    }

    @Override
    public void jsonToObject(String jsonStr) {
        // Resetting first means an empty or unparseable reply leaves an empty amount and an empty
        // list rather than stale data.
        this.initData();

        if(SystemTool.isEmpty(jsonStr) == true) {
            return;
        }

        JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jObj = jsonTool.jsonToObject(jsonStr);
        if(jObj == null) {
            return;
        }

        // returnData arrives as a JSON string and is parsed a second time.
        String returnDataStr = jsonTool.getString(jObj, "returnData");
        JSONObject returnDataObj = jsonTool.jsonToObject(returnDataStr);

        this.totalAmount = jsonTool.getString(returnDataObj, "totalAmount");

        JSONArray signInTaskDataArray = jsonTool.getArray(returnDataObj, "signInTaskData");
        // Without an array the list stays empty; otherwise each element, whatever getObj returns
        // for it, is passed to a new SignInTaskInfo and appended.
        if(signInTaskDataArray != null){
                for(int i=0; i < signInTaskDataArray.length(); i++) {
                    JSONObject taskObj = jsonTool.getObj(signInTaskDataArray, i);
                    SignInTaskInfo taskInfo = new SignInTaskInfo();
                    taskInfo.jsonToObj(taskObj);

                    this.signInTaskList.add(taskInfo);
                }
        }
    }

    /**
     * Clears the list in place, so a list obtained earlier through getSignInTaskList is emptied as
     * well.
     */
    protected void initData() {
        this.totalAmount = "";
        this.signInTaskList.clear();
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public ArrayList<SignInTaskInfo> getSignInTaskList() {
        return signInTaskList;
    }

    public void setSignInTaskList(ArrayList<SignInTaskInfo> signInTaskList) {
        this.signInTaskList = signInTaskList;
    }
}
