/*
 * Incoming messages pass through three handlers in order, and the first to return true ends the
 * chain. "WindowRewardGetMsg" adds matching orders to the running totals and to
 * taskAwardOrderInfoArrayList. "APP_RESUME" reads the Normal total and picks a popup through
 * TaskToTicketHandleTool. A click on the award popup that carries this component's receiveObjKey
 * sends the order list as the task-complete callback. Both callback paths serialize the shared
 * order list to JSON, so each must send before it clears.
 */
package com.seltarel.land.business.controller.backstagePopHandle.helper.component;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.TaskAwardOrderInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.v10.challengeGame.popup.DoTaskGetTicketPopupTool;
import com.seltarel.land.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Collects award orders pushed from the floating window for the task whose landing page was
 * opened. When the app returns to the foreground, it shows either the ticket popup or the award
 * popup. Totals and the order list persist across messages until a popup click, the ticket popup
 * opening, or a resume with no award money, clears them.
 */
public class WindowRewardGetDetectionHandle extends ComponentBase {
    /**
     * Sent with the award popup open message and checked again in popClickMsgHandle, so only
     * clicks on popups this component opened are handled here.
     */
    protected String receiveObjKey = "WindowRewardGetDetectionHandle";

    /**
     * Sum of Normal orders; this is the total that APP_RESUME checks.
     */
    protected float awardMoney = 0;
    /**
     * Sum of PERSONAL orders; it takes no part in the APP_RESUME check.
     */
    protected float miaoTiMoney = 0;
    protected TaskFallPageOpenRecords taskFallPageOpenRecords =
            (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    protected ArrayList<TaskAwardOrderInfo> taskAwardOrderInfoArrayList =
            new ArrayList<TaskAwardOrderInfo>();

    @Override
    public boolean receiveMsg(String objkey, String msgname, Object data) {
        boolean b = windowRewardGetMsgHandle(objkey,msgname,data);

        if(!b)
            b = appResumeMsgHandle(objkey,msgname,data);

        if(!b)
            b = popClickMsgHandle(objkey,msgname,data);

        return b;
    }

    /**
     * 悬浮窗中金额变动推送处理器
     *  如果有一条应该的金额单，将数据抽取出来
     */
    protected boolean windowRewardGetMsgHandle(String objkey, String msgname, Object data) {
        boolean b = false;


        if(msgname.equals("WindowRewardGetMsg")){
            b = true;

            // Expects data as Gson-parsed maps with the orders under param.taskAwardOrderInfo;
            // other shapes fail these casts before the try block and throw out of receiveMsg.
            LinkedTreeMap<String,Object> mes = (LinkedTreeMap<String,Object>)data;

            LinkedTreeMap<String,Object> param = (LinkedTreeMap<String,Object>)mes.get("param");

            ArrayList<TaskAwardOrderInfo> taskAwardOrderInfos = (ArrayList<TaskAwardOrderInfo>)param.get("taskAwardOrderInfo");

            if(!taskAwardOrderInfos.isEmpty()){

                try {
                    // One try covers the whole loop, so a money string that Float.parseFloat
                    // rejects stops the scan at that order, while sums and list entries added
                    // before it stay.
                    for(int i=0;i<taskAwardOrderInfos.size();i++){
                        TaskAwardOrderInfo info = taskAwardOrderInfos.get(i);
                        // Only orders for the task whose landing page was recorded count. Example:
                        // Normal orders "1.5" and "2" for that task raise awardMoney by 3.5 and
                        // both join the list, while an order for another task is skipped.
                        if(info.getTaskObjKey().equals(taskFallPageOpenRecords.getTaskBase().getObjKey())){
                            if(info.getOrderType() == TaskAwardOrderInfo.OrderMode.PERSONAL)
                                miaoTiMoney += Float.parseFloat(info.getMoney());
                            else if(info.getOrderType() == TaskAwardOrderInfo.OrderMode.Normal)
                                awardMoney += Float.parseFloat(info.getMoney());

                            // Added whatever its order type, so the callback JSON also holds
                            // PERSONAL orders.
                            taskAwardOrderInfoArrayList.add(info);
                        }
                    }
                }catch (Exception e){
                }
            }
        }


        return b;
    }

    /**
     * app从后台切换到前台时的消息处理器
     * 先检测 awardMoney 是否大于0，有就处理，否则清空数据
     */
    protected boolean appResumeMsgHandle(String objkey, String msgname, Object data) {

        if(msgname.equals("APP_RESUME")){
                if(awardMoney > 0){
                    this.taskFallPageOpenRecords =
                            (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");

                    TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
                    // The description built from billing type, CPD flag and object type key
                    // decides, through judgeTicketIsShow, whether the ticket popup replaces the
                    // award popup.
                    String type = getTaskTypeDes(taskBase);

                    if(judgeTicketIsShow(type)){

                        // The ticket popup carries the callback data, so the totals are reset once
                        // it is opened. The award branch waits for the matching popup click.
                        sendOpenDoTaskGetTicketPopupMsg();
                        awardMoney = 0;
                        taskAwardOrderInfoArrayList.clear();

                    }else{
                        // Totals and orders are kept here, and popClickMsgHandle sends and clears
                        // them once this popup is clicked. Example: an awardMoney of 3.5 is passed
                        // as "3.5".
                        sendOpenAwardQualifiedPop(String.valueOf(awardMoney));
                    }

                }else{
                    // With no Normal money there is nothing to show, so leftover orders, PERSONAL
                    // ones included, are dropped.
                    awardMoney = 0;
                    taskAwardOrderInfoArrayList.clear();
                }


        }

        // Always false, so the message still reaches popClickMsgHandle.
        return false;
    }

    private String getTaskTypeDes(TaskBase taskBase) {
        TaskToTicketHandleTool bzTool = (TaskToTicketHandleTool)Factoray.getInstance().getTool("TaskToTicketHandleTool");

        String s = bzTool.getTaskTypeDes(taskBase.getBillingType(),taskBase.isCpd(),taskBase.getObjTypeKey());

        return s;
    }

    private boolean judgeTicketIsShow(String type){
        TaskToTicketHandleTool bzTool = (TaskToTicketHandleTool)Factoray.getInstance().getTool("TaskToTicketHandleTool");

        boolean b = bzTool.getTaskChangeTicket(type);

        return b;
    }

    /**
     * 发送 打开做任务得券弹窗 消息，附带任务完成回调数据
     */
    protected void sendOpenDoTaskGetTicketPopupMsg() {
        DoTaskGetTicketPopupTool doTaskGetTicketPopupTool =
                (DoTaskGetTicketPopupTool)Factoray.getInstance().getTool("DoTaskGetTicketPopupTool");

        doTaskGetTicketPopupTool.sendOpenDoTaskGetTicketPopupMsg(getCompleteCallBackJson());

    }

    /**
     * 弹窗中点击消息的处理器
     *  传值对象是 ControlMsgParam
     * @return  如果是本对象参数，返回true；否则 false
     */
    protected boolean popClickMsgHandle(String objkey, String msgname, Object data) {

        if(objkey.equals("PopAwardQualifiedPopId") && msgname.equals("PopAwardQualifiedPopClickMsg")){
            ControlMsgParam msgParam = (ControlMsgParam)data;
            String s = msgParam.getReciveObjKey();
            // A click with no receiver key, or with another component's key, returns false and
            // leaves the totals in place.
            if(!SystemTool.isEmpty(s)){
                if(s.equals(receiveObjKey)){
                    // Sent before clearing because the callback JSON is built from the current
                    // order list; clearing first would send an empty array.
                    sendTaskCompleteCallBackMsg();
                    awardMoney = 0;
                    taskAwardOrderInfoArrayList.clear();
                    return true;
                }

            }
        }

        return false;
    }

    protected void sendOpenAwardQualifiedPop(String s) {
        String receiveObjPageKey = "PopAwardQualifiedPopId";

        ControlMsgParam controlMsgParam = new ControlMsgParam();

        HashMap<String,Object> param = new HashMap<String,Object>();
        param.put("money",s);

        controlMsgParam.setReciveObjKey(receiveObjKey);
        controlMsgParam.setParam(param);


        // Addressed to the popup by "PopAwardQualifiedPopId", the same objkey that
        // popClickMsgHandle expects on the click.
        Factoray.getInstance().getMsgObject().sendMessage("PopAwardQualifiedPopOpenMsg",receiveObjPageKey,"",controlMsgParam);
    }

    /**
     * 发送 任务完成回调信息
     */
    protected void sendTaskCompleteCallBackMsg(){
        ControlMsgParam controlMsgParam = new ControlMsgParam();

        HashMap<String,Object> param = new HashMap<String,Object>();
        controlMsgParam.setParam(param);

        // The payload is the JSON array of the collected orders, under the key "msg".
        param.put("msg",getCompleteCallBackJson());

        Factoray.getInstance().getMsgObject().sendMessage("CallBackTaskCompleteMsg","CallBackMsgId","",controlMsgParam);
    }

    protected String getCompleteCallBackJson(){
        Gson gson = new Gson();
        // Serializes the list as a JSON array, which is "[]" when the list is empty.
        return gson.toJson(taskAwardOrderInfoArrayList);
    }

    protected boolean judgeIsOpenOpenDoTaskGetTicketPopup() {

        return false;
    }
}
