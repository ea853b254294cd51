/*
 * Tracks two ad-display flags for the answer page. syncIsShow comes from this model's own
 * isNeedSeeAd request on UserDataController: jsonToObject unwraps returnData and sets it from the
 * state field. isShow is never set by the parse; other code writes it through setShow, for example
 * AnswerReward after an answer is submitted. Read the flag that matches the request that filled
 * it.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class IsShowAdDataModul extends BusinessModelBase {

    protected boolean  isShow = false;
    /**
     * True only when the last isNeedSeeAd reply had state exactly "see"; any other value gives
     * false.
     */
    protected boolean syncIsShow = false;

    public IsShowAdDataModul() {
        super();
        uploadServerRequestObjKey = "UserDataController";
        uploadServerRequestMsgKey = "isNeedSeeAd";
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

            if(jsonTool.getString(jsonObject,"state").equals("see")){
                syncIsShow = true;
            }else {
                syncIsShow = false;
            }

       }catch (Exception e){
            SystemTool.LogException(e);
        }
    }

    public boolean isSyncIsShow() {
        return syncIsShow;
    }

    public void setSyncIsShow(boolean syncIsShow) {
        this.syncIsShow = syncIsShow;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
