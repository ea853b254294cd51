/*
 * Models the reward and lucky-bag gold returned by the gainRewardLuckBag request to
 * SignInBzManage, which goes to SoftInfo's second request domain. jsonToObject unpacks the reply's
 * returnData into four string fields. getMonitorTips supplies a default tip built from the reward
 * gold when the server sent none.
 */
package com.frame.abs.business.model;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class AwardGetInfo extends BusinessModelBase{
    public static final String objKey = "AwardGetInfo";
    protected String rewardGold = "";//红包金币数量
    protected String luckyBagGold = "";//福袋金币数量
    protected String isPass = "0";//是否是过审
    protected String monitorTips = "";//监测提示

    public  AwardGetInfo(){
        serverRequestMsgKey= "gainRewardLuckBag";
        serverRequestObjKey = "SignInBzManage";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain2();
    }

    @Override
    public void jsonToObject(String json) {
        // Only the two gold amounts are cleared before parsing; isPass and monitorTips keep their
        // earlier values when the reply is empty or has no parsable returnData.
        rewardGold = "";
        luckyBagGold = "";
        if(!SystemTool.isEmpty(json)){
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject = jsonTool.jsonToObject(json);
            if(jsonObject!=null){
                // The fields sit one level down: the reply's returnData string is parsed again as
                // its own JSON object.
                String json1 = jsonTool.getString(jsonObject, "returnData");
                JSONObject jsonObjectUse = jsonTool.jsonToObject(json1);
                if(jsonObjectUse!=null){
                    rewardGold = jsonTool.getString(jsonObjectUse,"rewardGold");
                    luckyBagGold = jsonTool.getString(jsonObjectUse,"luckyBagGold");
                    isPass =  jsonTool.getString(jsonObjectUse,"isPass");
                    monitorTips = jsonTool.getString(jsonObjectUse,"monitorTips");
                }

            }
        }
    }

    public String getRewardGold() {
        return rewardGold;
    }

    public void setRewardGold(String rewardGold) {
        this.rewardGold = rewardGold;
    }

    public String getLuckyBagGold() {
        return luckyBagGold;
    }

    public void setLuckyBagGold(String luckyBagGold) {
        this.luckyBagGold = luckyBagGold;
    }

    public String getIsPass() {
        return isPass;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }

    public String getMonitorTips() {
        // An empty monitorTips yields a default message containing rewardGold converted to a money
        // amount by BzSystemTool.goldCoinsToMoeny; a non-empty one is returned as it is.
        return SystemTool.isEmpty(monitorTips)?"您的"+ BzSystemTool.goldCoinsToMoeny(getRewardGold())+"元任务奖励已入账":monitorTips;
    }

    public void setMonitorTips(String monitorTips) {
        this.monitorTips = monitorTips;
    }
}
