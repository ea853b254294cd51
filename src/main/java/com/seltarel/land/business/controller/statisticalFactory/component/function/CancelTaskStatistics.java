/*
 * Records a task-cancel statistic. receiveMsg hands the id and message pair to
 * cancelTaskStatisticsMsgHandle. On an exact match, that method pulls the TaskBase out of the
 * packet's parameter map, stores it through setTaskBase, then sends under the cancel key from
 * initialize. The task has to be stored first, because the send step takes no arguments and the
 * task travels in the shared taskBase field.
 */
package com.seltarel.land.business.controller.statisticalFactory.component.function;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 取消任务统计业务
 *
 */
public class CancelTaskStatistics extends FunctionalityStatistics {

    @Override
    public boolean receiveMsg(String liableFor, String transmit,
                              Object msgPacket) {
        return cancelTaskStatisticsMsgHandle(liableFor, transmit, msgPacket);
    }

    @Override
    protected void initialize() {
        msgKey = "m_action_sdk_mis_cancel";
    }

    /**
     * 取消任务统计
     */
    protected boolean cancelTaskStatisticsMsgHandle(String liableFor,
                                                    String transmit, Object msgPacket) {
        boolean convertComplete = false;

        if (liableFor.equals("CancelTaskStatisticsId")
                && transmit
                .equals("CancelTaskStatisticsMsg")) {

            try {
                ControlMsgParam msgParam = (ControlMsgParam) msgPacket;
                // The parameter must be a HashMap holding the task under the key "taskBase"; if
                // that entry is absent, a null task is stored.
                HashMap<String, Object> param = (HashMap<String, Object>) msgParam
                        .getParam();
                setTaskBase((TaskBase) param.get("taskBase"));

                cancelTaskStatisticsMsgHelper();
            } catch (Exception e) {
            }
            // Set after the try block, so a matching pair is reported as handled even when reading
            // the packet failed and nothing was sent.
            convertComplete = true;
        }

        return convertComplete;
    }

    /**
     * 1. 取消任务统计
     */
    protected void cancelTaskStatisticsMsgHelper() {
        sendStatisticsMsg();
    }
}
