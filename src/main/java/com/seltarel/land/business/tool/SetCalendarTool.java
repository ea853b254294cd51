/*
 * Schedules a next-day reminder in the device calendar and carries helpers for the related popup.
 * setCalendarTips removes by title, then adds an event from 09:00 tomorrow to the end of tomorrow.
 */
package com.seltarel.land.business.tool;

import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListData;
import com.seltarel.land.business.model.UniversalStorage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.CalendarEventsTool;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

public class SetCalendarTool extends ToolsObjectBase {
    public final static String objKey = "SetCalendarTool";
    protected String title = "打开" + SystemTool.getAppName() + "领0.5元奖励";
    protected String content = "打开" + SystemTool.getAppName() + "领0.5元奖励";

    protected long getStartTime() {
        // Adding a day of seconds, formatting as yyMMdd and parsing back drops the time of day,
        // giving tomorrow's midnight in seconds; if that is S, the start is (S + 32400) * 1000 ms,
        // i.e. 09:00.
        String msg = SystemTool.timeSecendToString(((SystemTool.currentTimeMillis() / 1000) + 60 * 60 * 24), "yyMMdd");
        return (SystemTool.stringToTimeSecend(msg, "yyMMdd") + 60 * 60 * 9) * 1000l;
    }

    protected long getEndTime() {
        String msg = SystemTool.timeSecendToString(((SystemTool.currentTimeMillis() / 1000) + 60 * 60 * 24), "yyMMdd");
        // Adding 86400 seconds to tomorrow's midnight yields the following midnight, so the event
        // covers the rest of tomorrow.
        return (SystemTool.stringToTimeSecend(msg, "yyMMdd") + 60 * 60 * 24) * 1000l;
    }


    public void setCalendarTips() {
        CalendarEventsTool calendarEventsTool = (CalendarEventsTool) Factoray.getInstance().getTool("CalendarEventsTool");
        // The delete by title runs first so each call clears the earlier reminder under that title
        // before adding a new one.
        calendarEventsTool.deleteCalendarEvent(EnvironmentTool.getInstance().getApplicationContext(), title);
        calendarEventsTool.addCalendarEvent(EnvironmentTool.getInstance().getApplicationContext(), title, content, getStartTime(), getEndTime(), 0);
    }

    protected boolean getUserIsAgree() {
        return ((UniversalStorage) Factoray.getInstance().getModel("UniversalStorage")).isGiveCalendar();
    }

    protected void openCalendarPop(ArrayList<AwardListData> awardListData) {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> param = new HashMap<>();
        controlMsgParam.setParam(param);
        param.put("AwardListData",awardListData);
        Factoray.getInstance().getMsgObject().sendMessage("CpaTaskComptelePopOpenMsg", "", "", controlMsgParam);
    }

    /**
     * Returns true here; being protected, a subclass can override it.
     */
    protected boolean getNeedCalendar(){
        return  true;
    }
}
