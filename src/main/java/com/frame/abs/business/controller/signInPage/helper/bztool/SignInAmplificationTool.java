/*
 * Works out the sign-in "enlarged red envelope" data from the SignInGroup, SignInGroupBonusMange
 * and ServerInfo models. getCanBonusDays turns the server date into a day index. That index then
 * selects the base reward (getOdlMoney) and the extra bonus (getSignInExtraBonusRewards).
 * openSignInPop sends both to the pop-up control, and getExtraBonus starts a download sync for the
 * same day. All methods read the models fresh on each call, so they reflect whatever those models
 * hold at that moment.
 */
package com.frame.abs.business.controller.signInPage.helper.bztool;

import com.frame.abs.business.model.ServerInfo;
import com.frame.abs.business.model.signInData.SignInData;
import com.frame.abs.business.model.signInData.SignInGroup;
import com.frame.abs.business.model.signInData.SignInGroupBonus;
import com.frame.abs.business.model.signInData.SignInGroupBonusMange;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签到红包
 */
public class SignInAmplificationTool extends ToolsObjectBase {

    public static final String objKey = "SignInAmplificationTool";

    /**
     * Resolves the day index once and feeds the same value to both lookups, so the base and extra
     * amounts in the message always refer to one day.
     */
    public void openSignInPop(){
        String canBonusDays = getCanBonusDays();
        String signInExtraBonusRewards  = getSignInExtraBonusRewards(canBonusDays);
        String odlMoney = getOdlMoney(canBonusDays);
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        Map<String,Object> map = new HashMap<>();
        map.put("odlMoney",odlMoney);
        map.put("signInExtraBonusRewards",signInExtraBonusRewards);
        controlMsgParam.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("AcceptTheEnlargedRedEnvelopePopUpMessage",
                "SignInRedEnvelopeAmplificationControlId","",controlMsgParam);
    }

    //获取奖励
    public void  getExtraBonus(String idCard,String amount){
        SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel("SignInGroup");
        String startDate = signInGroup.getStartDate();
        String endDate = signInGroup.getEndDate();
        DataSyncTool.getInstance().init().addParameter("startDate",startDate)
                .addParameter("endDate",endDate)
                .addParameter("days",getCanBonusDays())
                .addParameter("amount",amount)
                .setSyncIdCard(idCard)
                .setModelKey("GetSignInObjGroupBonus")
                .setSyncType("download")
                .startSync();
    }

    //获取可领取多少签到额外红包
    public String getSignInExtraBonusRewards(String day){
        // The running sum is updated before the day check, so it always includes the matching
        // entry too. On a match, only that entry's own extra money is returned, with an empty
        // value giving "0".
        SignInGroupBonusMange mange  = (SignInGroupBonusMange) Factoray.getInstance().getModel("SignInGroupBonusMange");
        List<SignInGroupBonus> list = mange.getSignExtraMoneyObjList();
        String v;
        float nowFullAttendanceReward = 0;
        for(SignInGroupBonus bonus:list){
            nowFullAttendanceReward = nowFullAttendanceReward + (SystemTool.isEmpty(bonus.getExtraMoney())?0:Float.parseFloat(bonus.getExtraMoney()));
            if(bonus.getDays().equals(day)){
                v = SystemTool.isEmpty(bonus.getExtraMoney())?"0":bonus.getExtraMoney();
                return v;
            }
        }
        // Reached only when no entry's days equals day. It returns the sum of every entry's extra
        // money, e.g. extras "1", "2" and empty with day "4" give 3.
        v = BzSystemTool.floatConvertInteger(nowFullAttendanceReward);
        return v;
    }




    /**
     * Returns the reward amount of the first sign-in entry whose days equals the argument, or "0"
     * when none matches.
     */
    public String getOdlMoney(String days){
        SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel("SignInGroup");
        for(int i= 0;i<signInGroup.getSignInList().size();i++){
            SignInData signInData = signInGroup.getSignInList().get(i);
            if(signInData.getDays().equals(days)){
                return signInData.getSignInRewardAmount()+"";
            }
        }
        return "0";
    }

    /**
     * Uses today's entry if one exists. If it is already signed in, the next day is used, e.g.
     * days "3" completed gives "4"; otherwise its own days is kept.
     */
    public  String getCanBonusDays(){
        String days;
        String nowDate  = getNowDate();
        SignInData data = isCheckInList(nowDate);
        if(data!=null){
            if(data.isSignInCompleted()){
                String days2 = data.getDays();
                int day = Integer.parseInt(days2);
                days = String.valueOf(++day);
            }else{
                days = data.getDays();
            }
        }else{
            // With no entry for today, the dates are compared as integers, so both must be
            // digit-only strings. Before the start date this gives "1", otherwise "8".
            String startDate = getStartDate();
            days = Integer.parseInt(nowDate)<Integer.parseInt(startDate)?"1":"8";
        }
        return days;
    }

    private String getStartDate(){
        SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel("SignInGroup");
        return signInGroup.getStartDate();
    }

    /**
     * Returns the first entry whose date string equals nowDate exactly, or null. It is static, so
     * it can be called without fetching the tool instance.
     */
    public  static SignInData isCheckInList(String nowDate){
        SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel("SignInGroup");
        for(int i= 0;i<signInGroup.getSignInList().size();i++){
            SignInData signInData = signInGroup.getSignInList().get(i);
            if(signInData.getDate().equals(nowDate)){
                return signInData;
            }
        }
        return null;
    }

    /**
     * The server's formatted time serves as "today" throughout, so it must use the same format as
     * the entries' dates for the equality check above to match.
     */
    public String getNowDate() {
        ServerInfo serverInfoObj = (ServerInfo) Factoray.getInstance().getModel("ServerInfo");
        return serverInfoObj.getFormatTime();
    }

}
