/*
 * Asks UserAnswerStatisticsController through getUserDayKeyBehaviorNum for the user's count of key
 * behaviours today, and keeps it as a string. jsonToObject logs the raw reply, unwraps returnData
 * and stores keyBehaviorNum. The static key names this model when other code looks it up.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class TodayRightAnserData extends BusinessModelBase {

    public static String TodayRightAnserData_Key = "TodayRightAnserData";

    /**
     * Held as a string exactly as the server sends it, and "0" until the first reply has been
     * parsed.
     */
    protected String keyBehaviorNum = "0";

    public TodayRightAnserData() {
        super();
        uploadServerRequestObjKey = "UserAnswerStatisticsController";
        uploadServerRequestMsgKey = "getUserDayKeyBehaviorNum";

        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    @Override
    public void jsonToObject(String json) {
        try{

            SystemTool.LogWarn("是否看官案广告"+json);

            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject1 = jsonTool.jsonToObject(json);

            String content = jsonTool.getString(jsonObject1,"returnData");

            JSONObject jsonObject = jsonTool.jsonToObject(content);

            keyBehaviorNum = jsonTool.getString(jsonObject,"keyBehaviorNum");

        }catch (Exception e){
            SystemTool.LogException(e);
        }
    }

    public String getKeyBehaviorNum() {
        return keyBehaviorNum;
    }

    public void setKeyBehaviorNum(String keyBehaviorNum) {
        this.keyBehaviorNum = keyBehaviorNum;
    }
}
