/*
 * Sends the TaskController receiveTaskReward request and applies its reply to shared models.
 * jsonToObject reads the granted reward and the new balance from the response. It writes the
 * balance into the PersonInfoRecord model and the reward, as text, into the RewardGoldData model,
 * so any screen reading those models sees the new values. taskObjKey names the task being claimed,
 * and adIsReload is a flag exposed through its getter and setter.
 */
package com.frame.abs.business.v1.tuiguang.answer.task.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.withdrawalWarnDataManage.WithdrawalWarnData;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.popWindow.rewardGold.modul.RewardGoldData;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class TaskRewardModul extends BusinessModelBase {
    protected String taskObjKey = "";
    /**
     * These defaults hold until a response is parsed; jsonToObject sets both to 0 when their keys
     * are absent.
     */
    protected double reward = 0.1f;
    protected double balance = 0.1f;
    protected String withdrawalDes = "";

    protected boolean adIsReload= false;

    public TaskRewardModul(){
        super();
        this.uploadServerRequestObjKey = "TaskController";
        this.uploadServerRequestMsgKey = "receiveTaskReward";
        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl = softInfo.getRequestDoMain();
    }

    /**
     * As with the task list, returnData is a JSON string that is parsed a second time. Any
     * exception is logged and skips the remaining steps, so a model updated before the exception
     * keeps its new value.
     */
    public void jsonToObject(String json){
        try{
            JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject json_ = jsonTool.jsonToObject(json);
            String returnData = jsonTool.getString(json_,"returnData");
            JSONObject returnData_ = jsonTool.jsonToObject(returnData);

            this.reward = returnData_.optDouble("reward",0f);
            this.balance = returnData_.optDouble("balance",0f);
            // The withdrawal description text is parsed into a WithdrawalWarnData object just
            // below.
            String withdrawalDes = returnData_.optString("withdrawalDes");

            WithdrawalWarnData noticeData = new WithdrawalWarnData();
            noticeData.jsonToObject(withdrawalDes);

            PersonInfoRecord personInfo = (PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
            personInfo.setBalance(this.balance);

            RewardGoldData rewardGoldData = (RewardGoldData)Factoray.getInstance().getModel(BzDefine.RewardGoldData);
            // String.valueOf on a double, so a reward of 0.5 becomes "0.5" and a whole amount such
            // as 1 becomes "1.0".
            rewardGoldData.setReward(String.valueOf(this.reward));
        }catch (Exception e)
        {
            SystemTool.LogException(e);
        }
    }

    public boolean isAdIsReload() {
        return adIsReload;
    }

    public void setAdIsReload(boolean adIsReload) {
        this.adIsReload = adIsReload;
    }

    public String getTaskObjKey() {
        return taskObjKey;
    }

    public void setTaskObjKey(String taskObjKey) {
        this.taskObjKey = taskObjKey;
    }

    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getWithdrawalDes() {
        return withdrawalDes;
    }

    public void setWithdrawalDes(String withdrawalDes) {
        this.withdrawalDes = withdrawalDes;
    }
}
