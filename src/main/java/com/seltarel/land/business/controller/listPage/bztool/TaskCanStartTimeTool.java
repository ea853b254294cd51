/*
 * Computes how many seconds remain before a task phase may start. The start is counted in whole
 * days from midnight of the server day, then pushed back so that at least five hours pass after a
 * given prompt time.
 */
package com.seltarel.land.business.controller.listPage.bztool;

import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

/**
 * 计算出任务剩多少时间能开始
 */

public class TaskCanStartTimeTool extends ToolsObjectBase {
    public static final String objKey = "TaskCanStartTimeTool";
    public static final int intervalHour = 5;//判定为5小时

    /**
     * @param serverCurrentTime
     * @param promptTimeSecend
     * @param dayNumber
     * @return 返回的是秒
     */
    public long getCoolTime(long serverCurrentTime, long promptTimeSecend, String dayNumber) {
        long requiredTime = 60 * 60 * 5;
        long nowSecond = getPhaseCanStartTime(serverCurrentTime, dayNumber) - promptTimeSecend;
        long intervalNum =0;
        // Example: a phase start 86400 s after midnight and a prompt 3600 s before that start give
        // nowSecond 3600, so 14400 s are added to reach five hours.
        if (nowSecond < requiredTime) {
            intervalNum = requiredTime - nowSecond;
        }

        long noSecondReturn = getPhaseCanStartTime(serverCurrentTime, dayNumber) - (SystemTool.currentTimeMillis() / 1000);
        return noSecondReturn + intervalNum;
    }

    //获取阶段能开始时间
    protected long getPhaseCanStartTime(long serverCurrentTime, String dayNumber) {
        long todayDataZero = getDataZeroTime(serverCurrentTime);
        long phaseData = todayDataZero+(86400*Integer.parseInt(dayNumber));
        return phaseData;
    }

    //获取当天零点时间戳 单位s
    protected long getDataZeroTime(long timeSecend) {
        // Formatting to yyMMdd and parsing back drops the time of day.
        String data =SystemTool.timeSecendToString(timeSecend,"yyMMdd");
        long dataZeroTime =SystemTool.stringToTimeSecend(data,"yyMMdd");//当天零点时间戳
        return dataZeroTime;
    }
}
