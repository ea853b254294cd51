/*
 * Handles clicks on the landing page's strategy (task guide) button. When the recorded task is a
 * mini-program task, it sends a message to the strategy page id carrying that task's key, so the
 * strategy page opens for it. A click with no recorded task is consumed without action. Tasks of
 * other types return false, so the click stays unhandled here.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * @Description 小程序CPA落地页控制
 */
public class AppprogramCPAFallPageHandle extends ComponentBase {
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    @Override
    public boolean receiveMsg(String pageKey, String msg, Object param){
        return clickMsgHandle(pageKey, msg, param);
    }

    /**
     * @Description 按钮点击消息
     */
    protected boolean clickMsgHandle(String pageKey, String msg, Object param){
        boolean handle = false;
        if(pageKey.equals("51星球SDK详情页-任务攻略按钮") && msg.equals("MSG_CLICK")){
            // The open-record tool is fetched again on each click, so the click uses whatever
            // instance the factory returns now, not the one captured at construction.
            taskFallPageOpenRecords = (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
            if(taskFallPageOpenRecords.getTaskBase() == null){return true;}
            if(!isAppprogramType()){return false;}
            sendOpenStrategyPageMsg();
            handle = true;
        }
        return handle;
    }

    /**
     * @Description 是否是小程序类型
     */
    protected boolean isAppprogramType(){
        boolean isRight = false;
        TaskBase task = taskFallPageOpenRecords.getTaskBase();
        if(task.getObjTypeKey().equals("appprogram")){
            isRight = true;
        }
        return isRight;
    }

    protected void sendOpenStrategyPageMsg(){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> param = new HashMap<String, Object>();
        // The receiving page reads the task identity from this single "taskObjKey" entry in the
        // map wrapped by ControlMsgParam.
        param.put("taskObjKey", taskFallPageOpenRecords.getTaskBase().getObjKey());
        controlMsgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage("TaskStrategyPageOpenMsg", "TaskStrategyPageId", "", controlMsgParam);
    }
}
