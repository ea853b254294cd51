/*
 * Counts each opening of the list page: a message with source "ListPageId" and name
 * "ListPageInitStartMsg" sends one statistics message under the key set in initialize. receiveMsg
 * returns true for that message and false for every other.
 */
package com.seltarel.land.business.controller.statisticalFactory.component.widgetBehavior;

/**
 * 打开游戏列表入口动作监控
 *
 */
public class ListPageOpenActionStatistics extends WidgetBehaviorStatistics {
    @Override
    public boolean receiveMsg(String source, String msgName , Object param) {
        return openPageHandle(source,msgName,param);
    }
    @Override
    protected void initialize() {
        msgKey = "m_action_sdk_getin";
    }
    /** 拦截列表页初始化开始消息 直接统计消息 */
    protected boolean openPageHandle(String source, String msgName , Object param) {
        boolean isOk = false;
        // Both source and name must match, and source.equals is called first, so source must not
        // be null.
        if (source.equals("ListPageId") && msgName.equals("ListPageInitStartMsg")) {
            openPageAssistHandle();
            isOk = true;
        }
        return  isOk;
    }

    /** 发送统计消息 */
    protected void openPageAssistHandle(){
        sendStatisticsMsg();
    }
}
