/*
 * Builds event keys in the form messageId_controlID; for example, control "btn1" with message
 * "click" gives "click_btn1".
 */
package com.frame.abs.business.tool;

import com.frame.abs.frame.base.ToolsObjectBase;

/**
 * 消息转事件key：消息编号_控件编号
 */
public class MessageToEvent extends ToolsObjectBase {
    private String controlID;   //控件ID
    private String messageId;   //消息ID
    private String eventKey;    //消息key

    public MessageToEvent() {
    }

    /**
     * 供外部调用的函数
     * @param msgControlId
     * @param msgCode
     * @return 消息key
     */
    public String getEventKey(String msgControlId,String msgCode){
        // The inputs and the result are stored in instance fields before the key is returned.
        controlID = msgControlId;
        messageId = msgCode;
        createEventKey();
        return eventKey;
    }

    /**
     * 构建消息唯一标志key
     */
    private void createEventKey(){
        eventKey = messageId + "_" + controlID;
    }

}
