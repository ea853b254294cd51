/*
 * Records a download-start statistic. When both the id and the message string match, the TaskBase
 * is read from the packet's parameter map and put in taskBase. The event is then sent under the
 * download-start key from initialize. The task must be stored before the send, which reads only
 * shared fields.
 */
package com.seltarel.land.business.controller.statisticalFactory.component.function;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 开始下载统计
 *
 */
public class StartDownloadStatistics extends FunctionalityStatistics {

    @Override
    public boolean receiveMsg(String liableFor, String transmit,
                              Object msgPacket) {
        return startDownloadStatisticsMsgHandle(liableFor, transmit, msgPacket);
    }

    @Override
    protected void initialize() {
        msgKey = "m_action_sdk_mis_downstart";
    }

    /**
     * 开始下载统计
     */
    protected boolean startDownloadStatisticsMsgHandle(String liableFor,
                                                       String transmit, Object msgPacket) {
        boolean convertComplete = false;

        if (liableFor
                .equals("StartDownloadStatisticsId")
                && transmit
                .equals("StartDownloadStatisticsMsg")) {

            try {
                ControlMsgParam msgParam = (ControlMsgParam) msgPacket;
                // The parameter must be a HashMap holding the task under "taskBase"; if the key is
                // missing, a null task is stored.
                HashMap<String, Object> param = (HashMap<String, Object>) msgParam
                        .getParam();
                setTaskBase((TaskBase) param.get("taskBase"));

                startDownloadStatisticsMsgHelper();
            } catch (Exception e) {

            }
            // Placed after the try block, so a matching pair is claimed even if the send never
            // ran.
            convertComplete = true;
        }

        return convertComplete;
    }

    /**
     * 1. 开始下载统计
     */
    protected void startDownloadStatisticsMsgHelper() {
        sendStatisticsMsg();
    }
}
