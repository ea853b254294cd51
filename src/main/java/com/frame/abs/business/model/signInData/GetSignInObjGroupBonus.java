/*
 * Parses the server reply for the extra sign-in bonus request into a day count and an extra money
 * amount, both kept as strings. The constructor sets the inherited request keys and takes the
 * request URL from the SoftInfo tool. jsonToObject then reads the "returnData" object, which is
 * nested as a string inside the reply. Any step that fails leaves the defaults "1" and "0" from
 * initData in place.
 */
package com.frame.abs.business.model.signInData;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class GetSignInObjGroupBonus extends BusinessModelBase
{
    public static final String idCard = "GetSignInObjGroupBonus";

    protected String days;
    protected String extraMoney;

    public GetSignInObjGroupBonus()
    {
        super();

        // Message and controller keys that the base class uses to address this request.
        this.serverRequestMsgKey = "signExtraMoenyRequestV2";
        this.serverRequestObjKey = "SignInFactoryController";

        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl = softInfo.getRequestDoMain2();
    }

    @Override
    public void jsonToObject(String jsonStr) {
        // Resetting first means a reply that cannot be parsed never leaves values from an earlier
        // reply.
        this.initData();

        if(SystemTool.isEmpty(jsonStr) == true) {
            return;
        }

        JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jObj = jsonTool.jsonToObject(jsonStr);
        if(jObj == null) {
            return;
        }

        // returnData arrives as a JSON string, so it is parsed a second time.
        String returnDataStr = jsonTool.getString(jObj, "returnData");
        JSONObject returnDataObj = jsonTool.jsonToObject(returnDataStr);
        if(returnDataObj == null) {
            return;
        }

        this.days = jsonTool.getString(returnDataObj, "days");
        // A missing or empty field falls back to the same default as initData, so a reply without
        // "days" yields "1".
        if(SystemTool.isEmpty(this.days) == true) {
            this.days = "1";
        }

        this.extraMoney = jsonTool.getString(returnDataObj, "extraMoney");
        if(SystemTool.isEmpty(this.extraMoney) == true) {
            this.extraMoney = "0";
        }
    }

    /**
     * Defaults shared by the constructor-free reset path and every early return in jsonToObject.
     */
    public void initData() {
        this.days = "1";
        this.extraMoney = "0";
    }


    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getExtraMoney() {
        return extraMoney;
    }

    public void setExtraMoney(String extraMoney) {
        this.extraMoney = extraMoney;
    }
}
