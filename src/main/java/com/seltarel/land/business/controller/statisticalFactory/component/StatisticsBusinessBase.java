/*
 * Abstract base for statistics senders. Subclasses set msgKey, accumulationNum and taskBase in
 * initialize, which runs in the constructor and again at the start of every sendStatisticsMsg.
 * sendStatisticsMsg derives the source id and type key from taskBase, sends through
 * StatisticalSendToolV4 when neither is empty, and then resets all fields.
 */
package com.seltarel.land.business.controller.statisticalFactory.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.statisticsTool.StatisticalSendToolV4;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public abstract class StatisticsBusinessBase extends ComponentBase {

    protected String msgKey;

    protected String sourceTypeKey;

    protected String sourceID;

    protected int accumulationNum;

    protected StatisticalSendToolV4 statisticalSendTool;

    protected TaskBase taskBase;

    public StatisticsBusinessBase() {
        msgKey = "";
        sourceTypeKey = "";
        sourceID = "";
        accumulationNum = 0;
        taskBase = null;

        // This is called from the constructor, so subclass field initializers have not run yet
        // when it executes.
        initialize();
    }

    protected abstract void initialize();

    protected void sendStatisticsMsg() {
        // initialize runs before creatSourceInfo, so any taskBase it assigns decides the source
        // fields for this send.
        initialize();
        creatSourceInfo();
        if (!SystemTool.isEmpty(sourceID) && !SystemTool.isEmpty(sourceTypeKey)) {
            statisticalSendTool = (StatisticalSendToolV4) Factoray.getInstance().getTool("StatisticalSendToolV4");
            statisticalSendTool.sendStatisticsMessage(
                    sourceID,
                    sourceTypeKey,
                    msgKey,
                    "",
                    "",
                    accumulationNum
            );
        }
        // The reset runs whether or not a message was sent, so one call's values never carry into
        // the next. Note that sourceID resets to "0", whereas the constructor sets it to "".
        initStatisticsData();
    }

    protected void creatSourceInfo() {
        // With no task, both source fields become "0" rather than staying empty.
        if (taskBase == null) {
            sourceID = "0";
            sourceTypeKey = "0";
        } else {
            sourceID = taskBase.getTaskStatisticsID();
            sourceTypeKey = taskBase.getVendorKey();
        }
    }

    protected void initStatisticsData() {
        msgKey = "";
        sourceTypeKey = "";
        sourceID = "0";
        accumulationNum = 0;
        taskBase = null;
    }
}
