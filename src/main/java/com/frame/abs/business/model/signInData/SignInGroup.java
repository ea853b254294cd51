/*
 * Holds one user's sign-in month as the server returns it: identifiers, the start and end day of
 * the month, text for the sign-in center, and a list of SignInData entries. jsonToObject clears
 * the list, unwraps the "returnData" string from the reply and copies the scalar fields. It then
 * builds one SignInData per array element through that class's jsonToObj. After a full parse it
 * stamps syncDate with today's local date, so callers can tell when the data was fetched. The
 * constructor sets the inherited request keys and takes the URL from the SoftInfo tool.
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

public class SignInGroup extends BusinessModelBase
{
    public static final String typeKey = "SignInGroup";

    protected String objKey = "";
    protected String userId = "";
    protected String startDate = "";  //签到月的开始日
    protected String endDate = "";   //签到月的的结束日

    /**
     * Raw string copied from the reply; it is not parsed further here.
     */
    protected String objKeyQueue = "";

    protected ArrayList<SignInData> signInList = new ArrayList<SignInData>();

    protected String signInCenterRule = "";
    protected String signInCenterDayDes = "";
    protected String signInCenterMoneyDes = "";

    /**
     * Date of the last complete parse in yyyyMMdd form; it stays unchanged when parsing returns
     * early.
     */
    protected String syncDate = "";


    public SignInGroup(){
        // Message and controller keys that the base class uses to address this request.
        this.serverRequestMsgKey = "getSignInGroupObj";
        this.serverRequestObjKey = "SignInFactoryController";

        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl = softInfo.getRequestDoMain2();
    }


    public void jsonToObject(String jsonStr) {
        // Only the list is reset, so on an empty or unparseable reply the scalar fields and
        // syncDate keep their previous values.
        this.signInList.clear();

        if(SystemTool.isEmpty(jsonStr) == true) {
            return;
        }

        JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jObj = jsonTool.jsonToObject(jsonStr);
        if(jObj == null) {
            return;
        }

        String returnDataStr = jsonTool.getString(jObj, "returnData");
        // returnData arrives as a JSON string and is parsed a second time before its fields are
        // read.
        JSONObject returnDataObj =  jsonTool.jsonToObject(returnDataStr);

        this.objKey = jsonTool.getString(returnDataObj, "objKey");
        this.userId = jsonTool.getString(returnDataObj, "userId");
        this.startDate = jsonTool.getString(returnDataObj, "startDate");
        this.endDate = jsonTool.getString(returnDataObj, "endDate");

        this.objKeyQueue = jsonTool.getString(returnDataObj, "objKeyQueue");

        this.signInCenterRule = jsonTool.getString(returnDataObj, "signInCenterRule");
        this.signInCenterDayDes = jsonTool.getString(returnDataObj, "signInCenterDayDes");
        this.signInCenterMoneyDes = jsonTool.getString(returnDataObj, "signInCenterMoneyDes");

        JSONArray signInArray = jsonTool.getArray(returnDataObj, "signInList");
        JSONObject signInObj = null;
        // A missing array leaves the list empty but still lets syncDate be refreshed below.
        if(signInArray != null){
            for(int i = 0; i < signInArray.length(); i++) {
                signInObj = jsonTool.getObj(signInArray, i);
                // The first element that is not an object ends the whole parse: entries already
                // added stay in the list, and syncDate is not refreshed.
                if(signInObj == null) {
                    return;
                }

                // Each entry gets a new SignInData filled from its own JSON object, so list order
                // follows array order.
                SignInData signInData = new SignInData();
                signInData.jsonToObj(signInObj);

                this.signInList.add(signInData);
            }
        }

        // Milliseconds are divided by 1000 because the formatter takes seconds, e.g. 1700000000000
        // ms becomes 1700000000 s before being formatted as yyyyMMdd.
        Long currentTime = SystemTool.currentTimeMillis();
        this.syncDate = SystemTool.timeSecendToString(currentTime/1000, "yyyyMMdd");
    }


    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getObjKeyQueue() {
        return objKeyQueue;
    }

    public void setObjKeyQueue(String objKeyQueue) {
        this.objKeyQueue = objKeyQueue;
    }

    /**
     * Returns the live list, so changes made by callers alter this model, and the next
     * jsonToObject clears the same list.
     */
    public ArrayList<SignInData> getSignInList() {
        return signInList;
    }

    public void setSignInList(ArrayList<SignInData> signInList) {
        this.signInList = signInList;
    }

    public String getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(String syncDate) {
        this.syncDate = syncDate;
    }

    public String getSignInCenterRule() {
        return signInCenterRule;
    }

    public void setSignInCenterRule(String signInCenterRule) {
        this.signInCenterRule = signInCenterRule;
    }

    public String getSignInCenterDayDes() {
        return signInCenterDayDes;
    }

    public void setSignInCenterDayDes(String signInCenterDayDes) {
        this.signInCenterDayDes = signInCenterDayDes;
    }

    public String getSignInCenterMoneyDes() {
        return signInCenterMoneyDes;
    }

    public void setSignInCenterMoneyDes(String signInCenterMoneyDes) {
        this.signInCenterMoneyDes = signInCenterMoneyDes;
    }
}
