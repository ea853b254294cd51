/*
 * Holds the form values and server result for real-name verification, and points the base model's
 * upload at the second request domain with fixed controller and message keys. Handlers fill
 * realName and idCard before the upload. They read isResubmit to choose page text and next steps,
 * and read errorWarn to show failures. jsonToObject parses the server reply and copies
 * returnData's message and code into errorWarn and state.
 */
package com.frame.abs.business.v1.tuiguang.popWindow.realNameAuth.mode;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 实名认证数据
 */
public class RealNameAuthData extends BusinessModelBase {


    // 成功失败
    protected String state = "";

    protected String errorWarn = "";

    protected String realName = "";

    protected String idCard = "";

    protected String cardType = "";

    protected String phone = "";

    /**
     * Set by callers before the page opens. RealNameAuthHandle reads it both for the button label
     * and to decide whether to continue after success.
     */
    protected boolean isResubmit = false;


    public RealNameAuthData() {
        super();
        uploadServerRequestObjKey = "FlexibleEmploymentController";
        uploadServerRequestMsgKey = "flexibleEmploymentUserSign";
        // SoftInfo must already be registered when this model is built, because the request URL is
        // read once here and never refreshed.
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl = softInfo.getRequestDoMain2();
    }


    @Override
    public void jsonToObject(String jsonData) {
        SystemTool.LogWarn("实名认证数据" + jsonData);
        try {
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject mainObj = jsonTool.jsonToObject(jsonData);
            // returnData is a JSON string nested inside the reply, so it is parsed a second time.
            // optString yields an empty string for a missing key, so a reply without "message"
            // leaves errorWarn empty.
            String returnData = jsonTool.getString(mainObj, "returnData");
            JSONObject jsonObject = jsonTool.jsonToObject(returnData);
            errorWarn = jsonObject.optString("message");
            state =  jsonObject.optString("code");
            PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
            // The person record is marked verified whenever parsing reaches this line, whatever
            // the value of code.
            personInfoRecord.setIsRealName("1");
        } catch (Exception e) {
            // Parse errors are only logged. Fields assigned before the failing step keep their new
            // values, and the later fields keep their previous ones.
            SystemTool.LogException(e);
        }
        SystemTool.LogWarn("实名认证数据完成");
    }

    public boolean isResubmit() {
        return isResubmit;
    }

    public void setResubmit(boolean resubmit) {
        isResubmit = resubmit;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getErrorWarn() {
        return errorWarn;
    }

    public void setErrorWarn(String errorWarn) {
        this.errorWarn = errorWarn;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
