/*
 * Counts clicks on a list view. When a MSG_CLICK arrives from the one fixed component id, the
 * view's mode key is used to look up the task in the AllTaskExecuteManage model. The task is
 * stored in taskBase, and a click event is sent only if a task was found. Unlike the packet-driven
 * classes beside it, this one takes its task from the model, not from the message.
 */
package com.seltarel.land.business.controller.statisticalFactory.component.function;

import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.UIBaseView;

/**
 * 列表点击统计
 *
 */
public class ListClickStatistics extends FunctionalityStatistics {
    
    @Override
    public boolean receiveMsg(String liableFor, String transmit,
            Object msgPacket) {
        return listClickMsgHandle(liableFor, transmit, msgPacket);
    }

    @Override
    protected void initialize() {
        msgKey = "m_action_sdk_mis_click";
    }
    
    /**
     * 列表点击列表统计
     */
    protected boolean listClickMsgHandle(String liableFor, String transmit,
            Object msgPacket) {
        boolean convertComplete = false;
        
        // 通过视图模式key获取任务对象
        if (transmit.equals("MSG_CLICK")
                && liableFor.equals("51\u661f\u7403SDK-\u53f3\u8fb9\u5185\u5bb9\u5217\u8868\u6a21\u677f")) {
            
            // The packet must be a UIBaseView here; any other type raises ClassCastException out
            // of receiveMsg.
            listClickMsgHelper(((UIBaseView)msgPacket).getViewModeKey());
        }
        
        return convertComplete;
    }
    
    /**
     * 1. 列表点击列表统计
     */
    protected void listClickMsgHelper(String key){
        
        // The field is assigned before the null check, so a lookup that yields null also replaces
        // any earlier task.
        setTaskBase(getTaskBase(key));
        
        if (taskBase == null) {
            return;
        }
        
        sendStatisticsMsg();
        
    }
    
    /**
     * 1.1 获取任务对象
     */
    protected TaskBase getTaskBase(String key){
        
        // The model is fetched by name from the Factoray singleton on every click and cast without
        // a check.
        AllTaskExecuteManage allTask = (AllTaskExecuteManage) Factoray
                .getInstance().getModel(
                        "AllTaskExecuteManage");
        
        return allTask.getTaskObj(key);
    }
}
