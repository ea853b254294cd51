/*
 * Records a list-display statistic. On the matching id and message pair, the TaskBase is taken
 * from the packet's parameter map and stored in taskBase. The event is then sent under the display
 * key set in initialize. Storing comes first because the send reads nothing but shared fields.
 */
package com.seltarel.land.business.controller.statisticalFactory.component.function;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 列表展示统计
 *
 */
public class ListShowStatistics extends FunctionalityStatistics {

    @Override
    public boolean receiveMsg(String liableFor, String transmit,
                              Object msgPacket) {
        return listStatisticsMsgHandle(liableFor, transmit, msgPacket);
    }

    @Override
    protected void initialize() {
        msgKey = "m_action_sdk_mis_getin";
    }

    /**
     * 列表展示统计
     */
    protected boolean listStatisticsMsgHandle(String liableFor, String transmit,
                                              Object msgPacket) {
        boolean convertComplete = false;

        if (liableFor.equals("ListShowStatisticsId")
                && transmit
                .equals("ListShowStatisticsMsg")) {

            try {

                ControlMsgParam msgParam = (ControlMsgParam) msgPacket;
                // The packet's parameter is expected to be a HashMap with the task under
                // "taskBase"; without that entry the stored task is null.
                HashMap<String, Object> param = (HashMap<String, Object>) msgParam
                        .getParam();
                setTaskBase((TaskBase) param.get("taskBase"));

                listStatisticsMsgHelper();
            } catch (Exception e) {

            }
            // Outside the try block, so the pair is claimed even if extracting the task threw.
            convertComplete = true;
        }

        return convertComplete;
    }

    /**
     * 1. 列表展示统计
     */
    protected void listStatisticsMsgHelper() {
        sendStatisticsMsg();
    }
}
