/*
 * Fetches how many finished tasks the user has not claimed yet, through TaskController
 * getUnclaimedTaskNum at the domain from SoftInfo. jsonToObject unwraps returnData, reads "count"
 * and stores it through setCount. Callers read the number back with getCount.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class UnclaimedTaskCountModel extends BusinessModelBase {

    /**
     * Stays 0 until the first successful parse.
     */
    public int count = 0;

    public UnclaimedTaskCountModel() {
        super();
        uploadServerRequestObjKey = "TaskController";
        uploadServerRequestMsgKey = "getUnclaimedTaskNum";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    @Override
    public void jsonToObject(String json) {
        try{
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject1 = jsonTool.jsonToObject(json);
            String content = jsonTool.getString(jsonObject1,"returnData");
            JSONObject jsonObject = jsonTool.jsonToObject(content);
            // optInt with no default gives 0 when "count" is missing or not numeric, so a bad
            // value resets the stored count to 0. The local variable hides the field until
            // setCount stores it.
            int count = jsonObject.optInt("count");

            setCount(count);

        }catch (Exception e){
            SystemTool.LogException(e);
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
