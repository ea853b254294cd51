/*
 * Submits an answer through QuestionBankController answerTopic and spreads the reply across
 * several shared models. Both parsers unwrap returnData and fill this object's reward, balance,
 * result, voice text, state and topicCode. They then set the ad flag on IsShowAdDataModul, pass
 * withdrawalDes to WithdrawalWarnData, write the balance to PersonInfoRecord and the
 * correct-answer total to AnsweRightCount. jsonToObject also pushes the reward to RewardGoldData,
 * so it is the one to use when a reward popup should show this result.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.IsShowAdDataModul;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.withdrawalWarnDataManage.WithdrawalWarnData;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.popWindow.rewardGold.modul.RewardGoldData;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class AnswerReward extends BusinessModelBase {

    /**
     * Amount won for this answer; 0 when the reply omits it.
     */
    public double reward = 0d;
    /**
     * Filled from the reply's "balance" key, not a key named userGold.
     */
    public double userGold = 0d;
    /**
     * Never set by either parser; it only changes through setAnswer.
     */
    public String answer = "";
    public String result = "";
    public String voiceTxt = "";
    public String state = "";

    protected String topicCode= "";

    public AnswerReward() {
        super();
        uploadServerRequestObjKey = "QuestionBankController";
        uploadServerRequestMsgKey = "answerTopic";

        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    @Override
    public void jsonToObject(String json) {
        try{

            SystemTool.LogWarn("获取奖励结果json1");

            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject1 = jsonTool.jsonToObject(json);
            String content = jsonTool.getString(jsonObject1,"returnData");
            JSONObject jsonObject = jsonTool.jsonToObject(content);

            reward = jsonObject.optDouble("reward",0);
            userGold = jsonObject.optDouble("balance",0);

            // Defaults assume a wrong answer: result "fail", a fixed wrong-answer voice line, and
            // state "notSee", which means no ad.
            result = jsonObject.optString("result","fail");
            voiceTxt = jsonObject.optString("voiceTxt","很遗憾，答错了");
            state = jsonObject.optString("state","notSee");

            topicCode = jsonObject.optString("topicCode","");

            IsShowAdDataModul isShowAdDataModul = (IsShowAdDataModul) Factoray.getInstance().getModel(BzDefine.IsShowAdDataModul);
            // Only the exact string "see" turns the ad flag on; a missing state gives "notSee" and
            // so false.
            isShowAdDataModul.setShow(state.equals("see"));

            // optJSONObject returns null when withdrawalDes is absent or is not an object, and
            // that null is still passed on to WithdrawalWarnData.
            JSONObject withdrawalDesJson = jsonObject.optJSONObject("withdrawalDes");
            WithdrawalWarnData withdrawalWarnData = (WithdrawalWarnData) Factoray.getInstance().getModel(BzDefine.WithdrawalWarnData);
            withdrawalWarnData.jsonToObj(withdrawalDesJson);


            PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
            personInfoRecord.setBalance(userGold);

            AnsweRightCount answeRightCount = (AnsweRightCount) Factoray.getInstance().getModel(BzDefine.AnsweRightCount);
            // The server's running total of correct answers replaces the stored count rather than
            // adding to it, and a missing key gives 0.
            answeRightCount.setCount(jsonObject.optLong("correctQuestionQuantity",0));

            RewardGoldData rewardGoldData = (RewardGoldData)Factoray.getInstance().getModel(BzDefine.RewardGoldData);
            // Stored as the text of the double, so a reward of 1.5 becomes "1.5" and 0 becomes
            // "0.0".
            rewardGoldData.setReward(""+reward);

            SystemTool.LogWarn("获取奖励结果json2"+result);

        }catch (Exception e){
            SystemTool.LogException(e);
        }
    }

    // Same parsing as jsonToObject, but leaves RewardGoldData untouched
    public void jsonToObj(String json){
        try{

            SystemTool.LogWarn("获取奖励结果json1");

            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject1 = jsonTool.jsonToObject(json);
            String content = jsonTool.getString(jsonObject1,"returnData");
            JSONObject jsonObject = jsonTool.jsonToObject(content);

            reward = jsonObject.optDouble("reward",0);
            userGold = jsonObject.optDouble("balance",0);

            result = jsonObject.optString("result","fail");
            voiceTxt = jsonObject.optString("voiceTxt","很遗憾，答错了");
            state = jsonObject.optString("state","notSee");

            topicCode = jsonObject.optString("topicCode","");

            IsShowAdDataModul isShowAdDataModul = (IsShowAdDataModul) Factoray.getInstance().getModel(BzDefine.IsShowAdDataModul);
            isShowAdDataModul.setShow(state.equals("see"));

            JSONObject withdrawalDesJson = jsonObject.optJSONObject("withdrawalDes");
            WithdrawalWarnData withdrawalWarnData = (WithdrawalWarnData) Factoray.getInstance().getModel(BzDefine.WithdrawalWarnData);
            withdrawalWarnData.jsonToObj(withdrawalDesJson);


            PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
            personInfoRecord.setBalance(userGold);

            AnsweRightCount answeRightCount = (AnsweRightCount) Factoray.getInstance().getModel(BzDefine.AnsweRightCount);
            answeRightCount.setCount(jsonObject.optLong("correctQuestionQuantity",0));

            SystemTool.LogWarn("获取奖励结果json2"+result);

        }catch (Exception e){
            SystemTool.LogException(e);
        }
    }

    public String getTopicCode() {
        return topicCode;
    }

    public void setTopicCode(String topicCode) {
        this.topicCode = topicCode;
    }

    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public double getUserGold() {
        return userGold;
    }

    public void setUserGold(double userGold) {
        this.userGold = userGold;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getVoiceTxt() {
        return voiceTxt;
    }

    public void setVoiceTxt(String voiceTxt) {
        this.voiceTxt = voiceTxt;
    }
}
