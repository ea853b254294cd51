/*
 * Works out how many days of a validity period remain, counting whole calendar days since a given
 * time in seconds.
 */
package com.seltarel.land.business.controller.listPage.bztool;

import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class GetPhaseCanPlayDataTool extends ToolsObjectBase {
    public static final String objKey = "GetPhaseCanPlayDataTool";

    /**
     * 获取天数
     */
    public int getDay(long timeSecend,String expirationDate){
        // Formatting to yyMMdd and parsing back truncates both times to the start of their day, so
        // a start at 23:59 yesterday and a now of 00:01 today differ by exactly one day.
        long dateTimeMs = SystemTool.stringToTimeSecend(SystemTool.timeSecendToString(timeSecend,"yyMMdd"),"yyMMdd");
        long nowDateTimeMs = SystemTool.stringToTimeSecend(SystemTool.timeSecendToString(SystemTool.currentTimeMillis()/1000,"yyMMdd"),"yyMMdd");

        long difMs = nowDateTimeMs - dateTimeMs;
        // The divisions by 60, 60 and 24 treat the difference as seconds.
        long difMinute = difMs/60;
        long difH = difMinute / 60;
        long difDay = difH /24;
        // expirationDate must be a decimal number or parseLong throws. With "7" and one elapsed
        // day this returns 6, and it goes negative once the period is past.
        return (int) (Long.parseLong(expirationDate) - difDay);
    }
}
