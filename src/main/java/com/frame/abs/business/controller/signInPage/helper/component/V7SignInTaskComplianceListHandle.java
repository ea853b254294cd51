/*
 * Runs the sign-in task compliance page for one sign-in day. The open message carries that day
 * under signInCount; the day is stored in signInDay and used to fill the page from two models.
 * TodaySignInData supplies the tasks done today, and SignInGroup supplies the day's required task
 * count, video count, reward and rule texts. The claim button reuses the stored day to request the
 * award popup, and the do-task button opens the task page through TaskPageOpenTool.
 */
package com.frame.abs.business.controller.signInPage.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.signInPage.helper.bztool.SignInAmplificationTool;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.model.signInData.SignInData;
import com.frame.abs.business.model.signInData.SignInGroup;
import com.frame.abs.business.model.signInData.TodaySignInData;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.business.view.signIn.V7SignInTaskComplianceListManage;
import com.frame.abs.frame.base.Factoray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * desc：签到任务达标页逻辑
 */

public class V7SignInTaskComplianceListHandle extends ComponentBase {
    /**
     * Defaults to 1 and is overwritten only by pageOpenMsgHandle, so a claim click refers to the
     * last opened day, or to day 1 before any open.
     */
    protected int signInDay=1;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle=false;
        if (!isHandle){
            isHandle=pageOpenMsgHandle(id,msg,parameter);
        }
        if (!isHandle){
            isHandle=clickMsgHandle(id,msg,parameter);
        }
        if (!isHandle){
            isHandle=toTaskClickMsgHandle(id,msg,parameter);
        }
        return isHandle;
    }

    /**
     * 页面打开逻辑
     */
    protected boolean pageOpenMsgHandle(String id,String msg,Object parameter){
        boolean isHandle=false;
        if (id.equals("V7SignInPageId")&&msg.equals("V7SignInPageSyncCompleteInitMsg")){
            HashMap<String,Object> map=(HashMap)parameter;
            // The value must be an Integer, because another numeric type under signInCount would
            // fail this cast with ClassCastException.
            signInDay=(int)map.get("signInCount");
            pageOpenHelper(signInDay);
            isHandle=true;
        }
        return isHandle;
    }

    /**
     * 点击立即领取逻辑
     */
    protected boolean clickMsgHandle(String id,String msg,Object parameter){
        boolean isHandle=false;
        if (id.equals("任务标准层-第三层-立即领取按钮")&&msg.equals("MSG_CLICK")){
            HashMap<String,String> map=new HashMap<>();
            map.put("day",String.valueOf(signInDay));
            // Sends the same award popup message, with the day as a String under the key day, that
            // V7SignInListHandle sends for days without required tasks.
            Factoray.getInstance().getMsgObject().sendMessage("V7SignInAwardPopMsg", "V7SignInPageId", "", map);
            isHandle=true;
        }
        return isHandle;
    }
    protected boolean toTaskClickMsgHandle(String id,String msg,Object parameter){
        boolean isHandle=false;
        if (id.equals("任务标准层-第三层-去做任务按钮")&&msg.equals("MSG_CLICK")){
            HashMap<String,Object> map=new HashMap<>();
            map.put("pageTypeCode","");
            TaskPageOpenTool tool=(TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool");
            tool.openTaskPage(map);
            isHandle=true;
        }
        return isHandle;
    }
    protected void pageOpenHelper(int day){
        TodaySignInData todaySignInData=(TodaySignInData) Factoray.getInstance().getModel("TodaySignInData");
        // The completed count is the number of entries in today's task list, shown against the
        // day's required count, for example 2 of 5.
        int nowNum=getCompleteNum();
        int taskNum=getNeedNum(day);
        V7SignInTaskComplianceListManage.setList(todaySignInData.getSignInTaskList(),taskNum);
        V7SignInTaskComplianceListManage.setCompletePage(nowNum,taskNum,getVideoNum(day),getNowMoney(day));
        V7SignInTaskComplianceListManage.setRule(getSignInDate(signInDay).getDailyRuleDes());
        V7SignInTaskComplianceListManage.setTaskRule(getSignInDate(signInDay).getThisRuleDes());
    }

    protected int getVideoNum(int day){
        SignInData signInData=getSignInDate(day);
        return signInData.getUseVideoNum();
    }

    protected float getNowMoney(int day){
        SignInData signInData=getSignInDate(day);
        SignInGroup signInGroup=(SignInGroup) Factoray.getInstance().getModel("SignInGroup");
        float money=signInData.getSignInRewardAmount();
        // When checkStartAndEnd holds, the day's extra bonus is added and the sum is passed
        // through BzSystemTool.floatConvertInteger and parsed back into a float. For example, a
        // reward of 0.3 plus an extra "0.2" gives about 0.5 before that step.
        if (V7SignInTaskCompliancePageHandle.checkStartAndEnd(signInGroup)){
            money=money+getExtraMoney(signInData.getDays());
            money=Float.parseFloat(BzSystemTool.floatConvertInteger(money));
        }
        return money;
    }
    private static Float getExtraMoney(String days) {
        SignInAmplificationTool signInAmplificationTool = (SignInAmplificationTool) Factoray.getInstance().getTool("SignInAmplificationTool");
        // The extra bonus arrives as a string, and Float.parseFloat throws NumberFormatException
        // when it is not numeric.
        return Float.parseFloat(signInAmplificationTool.getSignInExtraBonusRewards(days));
    }
    protected int getNeedNum(int day){
        SignInData signInData=getSignInDate(day);
        return signInData.getTaskNum();
    }
    protected int getCompleteNum(){
        TodaySignInData todaySignInData=(TodaySignInData) Factoray.getInstance().getModel("TodaySignInData");
        return todaySignInData.getSignInTaskList().size();
    }
    /**
     * Days are stored as strings and parsed entry by entry; the first entry whose number equals
     * day is returned, and null comes back when none does. Because of this, getVideoNum,
     * getNowMoney, getNeedNum and pageOpenHelper all require the day to be present in SignInGroup.
     */
    protected SignInData getSignInDate(int day){
        SignInData data;
        SignInGroup signInGroup=(SignInGroup) Factoray.getInstance().getModel("SignInGroup");
        ArrayList<SignInData> list=signInGroup.getSignInList();
        for (int i=0;i<list.size();i++){
            data=list.get(i);
            if (day==Integer.parseInt(data.getDays())){
                return data;
            }
        }
        return null;
    }
}
