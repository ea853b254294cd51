/*
 * Handles the sign-in list component. When the page's init message arrives, it rebuilds the list
 * from V7SignInListDataTool and hands it to V7SignInListManage. When an item of either list layer
 * is clicked, it decides where an unsigned day goes by reading that day's required task count from
 * the SignInGroup model. A positive count sends the task compliance open message with the day;
 * otherwise the award popup message is sent. receiveMsg tries the init handler first, and tries
 * the click handler only if the first did not claim the message.
 */
package com.frame.abs.business.controller.signInPage.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.signInPage.helper.bztool.V7SignInListData;
import com.frame.abs.business.controller.signInPage.helper.bztool.V7SignInListDataTool;
import com.frame.abs.business.model.signInData.SignInData;
import com.frame.abs.business.model.signInData.SignInGroup;
import com.frame.abs.business.view.signIn.V7SignInListManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * desc：处理新签到列表事件
 */

public class V7SignInListHandle extends ComponentBase {
    protected String idCard ="V7SignInTaskComplianceListHandle";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle=false;
        if (!isHandle){
            isHandle=signInOpenMsgHandle(id,msg,parameter);
        }
        if (!isHandle){
            isHandle=signInClickMsgHandle(id,msg,parameter);
        }
        return isHandle;
    }

    /**
     * 新签到initMsg，初始化签到列表
     */
    protected boolean signInOpenMsgHandle(String id,String msg,Object parameter){
        boolean isHandle=false;
        if (id.equals("V7SignInPageId")&&msg.equals("V7SignInMsgPageInitMsg")){
           signInListInit();
            isHandle=true;
        }
        return isHandle;
    }
    /**
     * 点击签到
     */
    protected boolean signInClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("LIST_CLICK_ITEM")&&(id.equals("7.0签到页-签到层-第一层-签到列表")||id.equals("7.0签到页-签到层-第二层-签到列表"))) {
            ItemData itemData = (ItemData) parameter;
            V7SignInListData v7SignInListData = (V7SignInListData) itemData.getData();
            // Only items with sign-in state 0 lead anywhere; clicks on items in any other state
            // are still returned as handled.
            if (v7SignInListData.getSignInState()==0){
                // Example: a day whose SignInData has taskNum 3 opens the compliance page for that
                // day, while taskNum 0, or a day missing from the model, goes straight to the
                // award popup.
                if (getCompleteTaskNum(v7SignInListData.getDay()) > 0) {
                    sendSignTaskInitMsg(v7SignInListData.getDay());
                } else {
                    sendVideoListMsg(v7SignInListData.getDay());
                }
            }
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * sign in list init
     */
    private void signInListInit(){
        ArrayList<V7SignInListData> list= V7SignInListDataTool.crearList();
        V7SignInListManage.setSignInList(list);
    }
    /**
     * task num > 0: open the task compliance page
     */
    protected void sendSignTaskInitMsg(int day) {
        HashMap<String, Object> map = new HashMap<>();
        // The day is sent as an Integer under the key signInCount, the same key and type
        // V7SignInTaskComplianceListHandle reads back as an int.
        map.put("signInCount",day);
        Factoray.getInstance().getMsgObject().sendMessage("V7SignInTaskCompliancePageOpenMsg", "V7SignInPageId", "", map);
    }

    /**
     * task num <= 0: open the award popup
     * @param day sign-in day
     */
    protected void sendVideoListMsg(int day) {
        HashMap<String,String> map=new HashMap<>();
        // Here the day is sent as a String under the key day, unlike the Integer used for the
        // compliance page.
        map.put("day",day+"");
        Factoray.getInstance().getMsgObject().sendMessage("V7SignInAwardPopMsg", "V7SignInPageId", "", map);
    }
    /**
     * Looks the day up by string comparison against getDays (day 4 matches "4") and returns the
     * task count of the first match, or 0 when no entry matches.
     */
    protected int getCompleteTaskNum(int day){
        int taskNum;
        SignInGroup signInGroup=(SignInGroup) Factoray.getInstance().getModel("SignInGroup");
        for (int i=0;i<signInGroup.getSignInList().size();i++){
            SignInData signInData1=signInGroup.getSignInList().get(i);
            if (signInData1.getDays().equals(day+"")){
                taskNum=signInData1.getTaskNum();
                return taskNum;
            }
        }
        return 0;
    }
}
