/*
 * Fills the sign-in page's info area when V7SignInMsgPageInitMsg arrives under V7SignInPageId, a
 * message SignRewardSyncHandle sends after a bonus claim. It reads the SignInGroup and
 * TodaySignInData models and writes today's task count, total amount, rule text and two
 * descriptions through static V7SignInInfoManage setters.
 */
package com.frame.abs.business.controller.signInPage.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.signInData.SignInGroup;
import com.frame.abs.business.model.signInData.TodaySignInData;
import com.frame.abs.business.view.signIn.V7SignInInfoManage;
import com.frame.abs.frame.base.Factoray;

public class V7SignInInfoHandle extends ComponentBase {
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {

        boolean isHandle = false;

        if(!isHandle){
            isHandle = signInOpenMsgHandle(id,msg,parameter);//签到页面打开消息
        }

        return isHandle;
    }

    /**
     * 签到页面打开消息
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean signInOpenMsgHandle(String id,String msg,Object parameter){
        boolean isHandle = false;
        if(id.equals("V7SignInPageId") && msg.equals("V7SignInMsgPageInitMsg")){
            signInInfoInit();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 签到信息初始化
     */
    protected void signInInfoInit(){
        // Both models are read without null checks, so they must already be loaded; the page sync
        // handlers download them.
        SignInGroup signInGroup = (SignInGroup)Factoray.getInstance().getModel("SignInGroup");
        TodaySignInData todaySignInData = (TodaySignInData)Factoray.getInstance().getModel("TodaySignInData");

        V7SignInInfoManage.setTaskCountNum(getTodayNum());//今日签到笔数
        // The total amount is shown as String.valueOf of getTotalAmount, with no formatting.
        V7SignInInfoManage.setTaskMoney(String.valueOf(todaySignInData.getTotalAmount()));//今日签到金额

        V7SignInInfoManage.setRule(signInGroup.getSignInCenterRule());//文案说明

        V7SignInInfoManage.setDes1(signInGroup.getSignInCenterDayDes());//说明1
        V7SignInInfoManage.setDes2(signInGroup.getSignInCenterMoneyDes());//说明2

    }

    /**
     * 获取今天总笔数
     * @return
     */
    protected int getTodayNum(){

        TodaySignInData todaySignInData = (TodaySignInData)Factoray.getInstance().getModel("TodaySignInData");
        // The count is the size of today's task list, e.g. three records give 3.
        return todaySignInData.getSignInTaskList().size();
    }

}
