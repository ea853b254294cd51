/*
 * Records a download-success statistic. The matching id and message pair leads to the TaskBase
 * being read from the packet's parameter map and placed in taskBase. The event is then sent under
 * the download-success key from initialize. The task has to be in the field before the send, since
 * sendStatisticsMsg is called with no arguments.
 */
package com.seltarel.land.business.controller.statisticalFactory.component.function;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 下载成功统计
 *
 */
public class DownloadSucStatistics extends FunctionalityStatistics {

    @Override
    public boolean receiveMsg(String liableFor, String transmit,
                              Object msgPacket) {
        return downloadSucStatisticsMsgHandle(liableFor, transmit, msgPacket);
    }

    @Override
    protected void initialize() {
        msgKey = "m_action_sdk_mis_down_suc";
    }

    /**
     * 下载成功统计
     */
    protected boolean downloadSucStatisticsMsgHandle(String liableFor,
                                                     String transmit, Object msgPacket) {
        boolean convertComplete = false;

        if (liableFor.equals("DownloadSucStatisticsId")
                && transmit
                .equals("DownloadSucStatisticsMsg")) {

            try {
                ControlMsgParam msgParam = (ControlMsgParam) msgPacket;
                // A ControlMsgParam whose parameter is a HashMap is expected, with the task under
                // "taskBase"; a missing entry stores null.
                HashMap<String, Object> param = (HashMap<String, Object>) msgParam
                        .getParam();
                setTaskBase((TaskBase) param.get("taskBase"));

                downloadSucStatisticsMsgHelper();
            } catch (Exception e) {
            }
            // Reached whether or not the try block completed, so a matching pair always returns
            // true.
            convertComplete = true;
        }

        return convertComplete;
    }

    /**
     * 1. 下载成功统计
     */
    protected void downloadSucStatisticsMsgHelper() {
        sendStatisticsMsg();
    }
}
