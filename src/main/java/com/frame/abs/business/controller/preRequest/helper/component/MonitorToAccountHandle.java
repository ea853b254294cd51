/*
 * Polls for a credited reward. AwardGetInfo is cleared, one download sync for the current user is
 * requested, and a non-zero rewardGold sends a notice carrying the amount and the tip text. The
 * stop check and the success hook apply the same test to the shared model: rewardGold is not empty
 * and parses to a non-zero long. The user ID comes from PersonInfoRecord, which is looked up on
 * first use and kept in a field.
 */
package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.business.model.AwardGetInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * name：金额到账通知监听处理
 * describe：<br>
 */
public class MonitorToAccountHandle extends CustomApplicationMonitorBase {

    /**
     * Filled on the first getUserId call and reused after that.
     */
    private PersonInfoRecord personInfoRecord;

    public MonitorToAccountHandle(String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        super(receiveObjKey, allNum, muchGetNum, delayTime);
    }

    @Override
    protected void initData() {
        super.initData();
        AwardGetInfo awardGetInfo = (AwardGetInfo) Factoray.getInstance().getModel("AwardGetInfo");
        // Empty strings keep isCustomStop false until a sync fills in an amount.
        awardGetInfo.setRewardGold("");
        awardGetInfo.setMonitorTips("");
    }

    @Override
    public boolean isCustomStop() {
        AwardGetInfo awardGetInfo = (AwardGetInfo) Factoray.getInstance().getModel("AwardGetInfo");
        // The empty check runs first, so parseLong never sees an empty string. A value that is not
        // a whole number, such as "1.5", makes parseLong throw NumberFormatException. For example,
        // "0" gives false and "200" gives true.
        return !SystemTool.isEmpty(awardGetInfo.getRewardGold()) && Long.parseLong(awardGetInfo.getRewardGold()) != 0L;
    }


    @Override
    public boolean isTimeToolHandle() {
        return !isNetWork;
    }

    @Override
    public void timeToolHandle() {
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        // The download carries the user ID and isNeedUnlock "0" as sync parameters; isNetWork is
        // set afterwards so isTimeToolHandle stops asking for more.
        dataSyncTool.init().setSyncIdCard(idCard).setModelKey("AwardGetInfo").addParameter("userID", getUserId()).addParameter("isNeedUnlock", "0").setSyncType("download").startSync();
        isNetWork = true;
    }

    @Override
    public void networkSucHandle() {
        AwardGetInfo awardGetInfo = (AwardGetInfo) Factoray.getInstance().getModel("AwardGetInfo");
        if ( !SystemTool.isEmpty(awardGetInfo.getRewardGold()) && Long.parseLong(awardGetInfo.getRewardGold()) != 0L) {
            //发送金额到账温馨提示弹窗
            String rewardGold = awardGetInfo.getRewardGold();
            String des = awardGetInfo.getMonitorTips();
            sendFinishMsg(rewardGold, des);
        }
    }

    protected void sendFinishMsg(String rewardGold, String des) {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> map = new HashMap<>();
        controlMsgParam.setParam(map);
        map.put("rewardGold",rewardGold);
        map.put("des",des);
        // Sent to MonitorApplicationId with the map, whose keys are "rewardGold" and "des".
        Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationFinishTaskAward", "MonitorApplicationId", "", controlMsgParam);
    }


    protected String getUserId() {
        if (personInfoRecord == null) {
            personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        }
        return personInfoRecord.getUserId();
    }


}
