/*
 * Turns a control message into an activity statistics event. receiveMsg passes the id and message
 * pair to sendActiveStatistics. On an exact match of both strings, that method calls the inherited
 * sendStatisticsMsg, with msgKey as set by initialize. The packet itself is never read.
 */
package com.seltarel.land.business.controller.statisticalFactory.component.base;

/**
 * 活动信息统计
 *
 */
public class ActiveInformationStatistics extends BaseStatistics {
    @Override
    public boolean receiveMsg(String liableFor, String transmit,
                              Object msgPacket) {
        return sendActiveStatistics(liableFor, transmit, msgPacket);
    }

    @Override
    protected void initialize() {
        msgKey = "m_active_sdk_standard";
    }

    /**
     * 发送活动统计信息
     */
    protected boolean sendActiveStatistics(String liableFor, String transmit,
                                           Object msgPacket) {
        boolean convertComplete = false;

        if (liableFor.equals("StatisticControlActiveId")
                && transmit
                .equals("StatisticControlActiveMsg")) {

            handleActiveStatisticsMessage();
            convertComplete = true;
        }

        // True tells the caller this component claimed the message; any other id or message
        // returns false and sends nothing.
        return convertComplete;
    }

    /**
     * 1. 发送活动统计信息
     */
    protected void handleActiveStatisticsMessage() {
        sendStatisticsMsg();
    }
}
