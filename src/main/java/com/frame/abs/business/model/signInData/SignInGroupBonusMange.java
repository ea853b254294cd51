/*
 * Loads the list of extra sign-in bonus tiers for a user's sign-in month from the server reply.
 * The constructor sets the inherited request keys and takes the URL from SoftInfo. jsonToObject
 * clears the list, unwraps the "returnData" string and copies the identifiers and date range. It
 * then turns each element of the bonus array into a SignInGroupBonus obtained from the factory.
 * The finished list is sorted with SignInGroupBonus.compareTo, so the tier with the most days
 * comes first.
 */
package com.frame.abs.business.model.signInData;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignInGroupBonusMange extends BusinessModelBase
{
    public static final String idCard = "SignInGroupBonusMange";

    protected String objKey;
    protected String userId;
    protected String startDate;
    protected String endDate;

    protected List<SignInGroupBonus>signExtraMoneyObjList = new ArrayList<SignInGroupBonus>();

    public SignInGroupBonusMange()
    {
        super();

        // Message and controller keys that the base class uses to address this request.
        this.serverRequestMsgKey = "gainSignExtraMoenyDetail";
        this.serverRequestObjKey = "SignInFactoryController";

        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl = softInfo.getRequestDoMain2();
    }


    public void jsonToObject(String jsonStr) {
        // Only the list is cleared; the scalar fields are overwritten by whatever the new reply
        // holds.
        this.clearData();

        JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jObj = jsonTool.jsonToObject(jsonStr);

        // returnData arrives as a JSON string, so it is parsed a second time.
        String returnDataStr= jsonTool.getString(jObj, "returnData");
        JSONObject returnDataObj = jsonTool.jsonToObject(returnDataStr);

        this.objKey = jsonTool.getString(returnDataObj, "objKey");
        this.userId = jsonTool.getString(returnDataObj, "userId");
        this.startDate = jsonTool.getString(returnDataObj, "startDate");
        this.endDate = jsonTool.getString(returnDataObj, "endDate");

         JSONArray array = jsonTool.getArray(returnDataObj, "signExtraMonryObjList");
         JSONObject bonusObj = null;
        // The loop has no upper bound: it ends at the first index for which getObj yields null,
        // and no element after that point is read.
        for(int i=0; ;i++) {
            bonusObj = jsonTool.getObj(array, i);
            if(bonusObj == null){
                break;
            }

            String days = jsonTool.getString(bonusObj, "days");
            // The factory key joins the days value and the type key, e.g. days "7" gives
            // "7_SignInGroupBonus"; the returned object is then filled from the same JSON element.
            SignInGroupBonus bonus = (SignInGroupBonus)Factoray.getInstance().getModel(days + "_" + SignInGroupBonus.typeKey);
            bonus.jsonToObj(bonusObj);

            this.signExtraMoneyObjList.add(bonus);
        }

        //排序
        Collections.sort(this.signExtraMoneyObjList);
    }

    /**
     * Empties the list in place, so a list obtained earlier through the getter is emptied too.
     */
    public void clearData(){
        this.signExtraMoneyObjList.clear();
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

    public List<SignInGroupBonus> getSignExtraMoneyObjList() {
        return signExtraMoneyObjList;
    }

    public void setSignExtraMoneyObjList(List<SignInGroupBonus> signExtraMoneyObjList) {
        this.signExtraMoneyObjList = signExtraMoneyObjList;
    }
}
