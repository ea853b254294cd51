/*
 * Sends two statistics events for one started task. After the packet's TaskBase is stored, the
 * helper sends under the start key and then again under the try-play key with the same task. The
 * class overrides sendStatisticsMsg to fetch StatisticalSendToolV4 on each send and pass sourceID,
 * sourceTypeKey, msgKey and accumulationNum with two empty strings, finishing with
 * initStatisticsData. msgKey is shared state, so the helper resets it before each pair.
 */
package com.seltarel.land.business.controller.statisticalFactory.component.function;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.statisticsTool.StatisticalSendToolV4;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 开始任务统计
 *
 */
public class StartTaskStatistics extends FunctionalityStatistics {

    @Override
    public boolean receiveMsg(String liableFor, String transmit,
                              Object msgPacket) {
        return startTaskStatisticsMsgHandle(liableFor, transmit, msgPacket);
    }


    @Override
    protected void initialize() {
        msgKey = "m_action_sdk_mis_start";
    }

    /**
     * 开始任务统计
     */
    protected boolean startTaskStatisticsMsgHandle(String liableFor,
                                                   String transmit, Object msgPacket) {
        boolean convertComplete = false;

        if (liableFor.equals("StartTaskStatisticsId")
                && transmit
                .equals("StartTaskStatisticsMsg")) {

            try {
                ControlMsgParam msgParam = (ControlMsgParam) msgPacket;
                // The parameter must be a HashMap with the task under "taskBase"; a missing entry
                // stores null before both sends.
                HashMap<String, Object> param = (HashMap<String, Object>) msgParam
                        .getParam();
                setTaskBase((TaskBase) param.get("taskBase"));

                startTaskStatisticsMsgHelper();
            } catch (Exception e) {

            }
            // Set after the try block, so a matching pair returns true even when neither event
            // went out.
            convertComplete = true;
        }

        return convertComplete;
    }

    /**
     * 1. 开始任务统计
     */
    protected void startTaskStatisticsMsgHelper() {

        // Resets msgKey to the start key, because the previous call left it on the try-play key;
        // without this, both events of every later start would use the try-play key.
        initialize();
        // Held in a local because the override below calls initStatisticsData after each send.
        TaskBase startTask = taskBase;
        sendStatisticsMsg();
        // 再发送一条试玩统计
        msgKey = "m_action_sdk_tryplay";
        // Sends a second event for the same task, using the try-play key set just above; the send
        // before cleared the task, so it is set again.
        setTaskBase(startTask);
        sendStatisticsMsg();
    }

    @Override
    protected void sendStatisticsMsg() {

        // Order matters here: creatSourceInfo runs before the fields below are read, and
        // initStatisticsData runs only after the send has used them.
        creatSourceInfo();


        // Looked up from the Factoray singleton on every send and kept in the inherited
        // statisticalSendTool field.
        statisticalSendTool = (StatisticalSendToolV4) Factoray.getInstance()
                .getTool("StatisticalSendToolV4");

        // The two empty strings fill the fourth and fifth arguments, which these events leave
        // blank.
        statisticalSendTool.sendStatisticsMessage(sourceID, sourceTypeKey,
                msgKey, "", "", accumulationNum);
        initStatisticsData();
    }


}
