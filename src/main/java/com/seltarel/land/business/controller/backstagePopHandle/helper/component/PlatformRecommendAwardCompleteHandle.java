/*
 * Turns the floating window's platform-recommend award-complete report into a front-end callback.
 * The incoming Gson map supplies the order key, money and task key. These fill a single
 * TaskAwardOrderInfo marked PLATFORM_RECOMMEND, which is wrapped in a one-element list. Gson
 * serializes the list to JSON, which is sent as CallBackTaskCompleteMsg inside a ControlMsgParam
 * map under "msg".
 */
package com.seltarel.land.business.controller.backstagePopHandle.helper.component;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.TaskAwardOrderInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 平台推荐获得奖励处理类
 */

public class PlatformRecommendAwardCompleteHandle extends ComponentBase{

    @Override
    public boolean receiveMsg(String sourceId, String eventId, Object param) {

        return awardCompleteMsgHandle(sourceId,eventId,param);
    }

    //悬浮窗上报数据-任务完成回调的事件处理
    protected boolean awardCompleteMsgHandle(String sourceId,String eventId,Object param){
        boolean handleState=false;
        if(eventId.equals("PlatformRecommendAwardCompleteMsg")){
            // Expects a Gson LinkedTreeMap holding a nested map under "param". A missing "param"
            // entry gives null, and the next get then throws NullPointerException.
            LinkedTreeMap linkedTreeMap=(LinkedTreeMap)param;
            LinkedTreeMap parandObj=(LinkedTreeMap) linkedTreeMap.get("param");

            String orderObjKey=(String)parandObj.get("orderObjKey");
            // Every value is cast to String, so a JSON number here, which Gson parses into a
            // Double, would fail the cast.
            String userPhaseMoney=(String)parandObj.get("userPhaseMoney");
            String taskObjKey=(String)parandObj.get("taskObjKey");

            // The event counts as handled before the order object is built.
            handleState=true;
            TaskAwardOrderInfo taskAwardOrderInfo=new TaskAwardOrderInfo();
            taskAwardOrderInfo.setTaskObjKey(taskObjKey);
            taskAwardOrderInfo.setMoney(userPhaseMoney);
            taskAwardOrderInfo.setOrderKey(orderObjKey);
            taskAwardOrderInfo.setOrderType(TaskAwardOrderInfo.OrderMode.PLATFORM_RECOMMEND);


            // Always a list of one, so the callback JSON is an array with a single object, e.g.
            // [{...}].
            ArrayList<TaskAwardOrderInfo> taskAwardOrderInfoArrayList=new ArrayList<>();
            taskAwardOrderInfoArrayList.add(taskAwardOrderInfo);
            sendTaskCompleteCallBackMsg(taskAwardOrderInfoArrayList);

        }
        return handleState;
    }

    //发送回调消息到前端执行
    protected  void sendTaskCompleteCallBackMsg(ArrayList<TaskAwardOrderInfo> arrayList){
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap hashMap=new HashMap();
        // The map is attached before the "msg" entry is added; this works because the param holds
        // the same map reference.
        controlMsgParam.setParam(hashMap);
        hashMap.put("msg",getCompleteCallBackJson(arrayList));
        Factoray.getInstance().getMsgObject().sendMessage("CallBackTaskCompleteMsg","CallBackMsgId","",controlMsgParam);
    }

    protected String getCompleteCallBackJson(ArrayList<TaskAwardOrderInfo> arrayList){
        // A new Gson per call with default settings, so fields that are null are left out of the
        // JSON.
        Gson gson=new Gson();
        return gson.toJson(arrayList);
    }
}
