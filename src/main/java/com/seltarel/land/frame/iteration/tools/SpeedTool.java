/*
 * Measures elapsed wall-clock milliseconds between a start() call and an end() call.
 */
package com.seltarel.land.frame.iteration.tools;

public class SpeedTool {
    private Long startTime;
    private Long endTime;
    private Long timeConsum;

    /*-----------------------------------------------------------------------
    函  数：start()
    功  能：开始计时
    参  数：void
    ------------------------------------------------------------------------*/
    public void start()
    {
        setStartTime(System.currentTimeMillis());
    }

    public void end()
    {
        setEndTime(System.currentTimeMillis());
    }

    /**
     * Computes end minus start on every call. Before both start and end have run, unboxing the
     * null Long throws NullPointerException. Example: start at 1000 and end at 1250 gives 250.
     */
    public Long getTimeConsum()
    {
        setTimeConsum(getEndTime()-getStartTime());
        return this.timeConsum;
    }

    /*开始时间*/
    private Long getStartTime()
    {
        return this.startTime;
    }

    private void setStartTime(Long pLong)
    {
        this.startTime=pLong;
    }

    /*结束时间*/
    private Long getEndTime()
    {
        return this.endTime;
    }

    private void setEndTime(Long pLong)
    {
        this.endTime=pLong;
    }


    /*耗时*/
    private void setTimeConsum(Long pLong)
    {
        this.timeConsum=pLong;
    }
}
