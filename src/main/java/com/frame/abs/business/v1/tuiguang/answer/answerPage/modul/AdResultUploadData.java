/*
 * Holds what is sent when ad income is reported to the server, under the UserDataController and
 * adIncomeEscalation keys, at the domain read from SoftInfo. Callers fill reward and adType
 * through the setters. When the reply arrives, jsonToObject unwraps returnData, reads
 * adIncomeLevel and copies it into the shared PersonInfoRecord model, so the new level is seen
 * beyond this object. The parse never changes reward or adType.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class AdResultUploadData extends BusinessModelBase {

    public String reward = "0.0";
    /**
     * Starts at "0" and falls back to "0" when the reply has no adIncomeLevel key.
     */
    protected String adIncomeLevel = "0";
    protected String adType = "";

    public AdResultUploadData() {
        super();
        uploadServerRequestObjKey = "UserDataController";
        uploadServerRequestMsgKey = "adIncomeEscalation";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    @Override
    public void jsonToObject(String json) {
        // There is no try/catch here, so any exception thrown while parsing reaches the caller,
        // and PersonInfoRecord is then not updated.
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject1 = jsonTool.jsonToObject(json);

        String content = jsonTool.getString(jsonObject1,"returnData");

        JSONObject jsonObject = jsonTool.jsonToObject(content);

        adIncomeLevel = jsonObject.optString("adIncomeLevel","0");

        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        personInfoRecord.setAdIncomeLevel(adIncomeLevel);
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
