/*
 * Counts clicks in a content list: a "MSG_CLICK" message from the named list template sends one
 * statistics message under the key set in initialize.
 */
package com.seltarel.land.business.controller.statisticalFactory.component.widgetBehavior;

/**
 * 点击列表动作监控
 *
 */
public class ListTouchActionStatistics extends WidgetBehaviorStatistics {
    @Override
    public boolean receiveMsg(String source, String msgName , Object param) {
        return touchMsgHandle(source,msgName,param);
    }
    @Override
    protected void initialize() {
        msgKey = "m_action_sdk_click";
    }
    /** 监听列表点击消息 直接统计消息 不拦截 */
    protected boolean touchMsgHandle(String source, String msgName , Object param) {
        if (msgName.equals("MSG_CLICK") && source.equals("51星球SDK-右边内容列表模板")) {
            touchAssistHandle();
        }
        // Returns false even after sending, so the click is reported as unhandled and stays open
        // to other receivers.
        return  false;
    }

    /** 发送统计消息 */
    protected void touchAssistHandle(){
        sendStatisticsMsg();
    }
}
