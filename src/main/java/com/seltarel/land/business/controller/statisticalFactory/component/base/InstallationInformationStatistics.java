/*
 * Turns a control message into an install statistics event. receiveMsg forwards the id and message
 * pair to generalInstallObject. Only when both strings match exactly does it call the inherited
 * sendStatisticsMsg under the install key set in initialize. The packet is ignored.
 */
package com.seltarel.land.business.controller.statisticalFactory.component.base;

/**
 * 安装对象信息统计
 *
 */
public class InstallationInformationStatistics extends BaseStatistics {

    @Override
    public boolean receiveMsg(String liableFor, String transmit,
                              Object msgPacket) {
        return generalInstallObject(liableFor, transmit, msgPacket);
    }

    @Override
    protected void initialize() {
        msgKey = "m_install_sdk_standard";
    }

    /**
     * 通用安装对象
     */
    protected boolean generalInstallObject(String liableFor, String transmit,
                                           Object msgPacket) {
        boolean convertComplete = false;

        if (liableFor.equals("StatisticControlInstallObjId")
                && transmit.equals("StatisticControlInstallObjNormal")) {

            generalInstallObjectHelper();

            convertComplete = true;
        }

        // False means the pair belonged to some other component and no event was sent.
        return convertComplete;
    }

    /**
     * 1. 通用安装对象完成后统计
     */
    protected void generalInstallObjectHelper() {
        sendStatisticsMsg();
    }
}
