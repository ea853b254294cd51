/*
 * Measures wall-clock milliseconds between start() and end(); getTimeConsum works out end minus
 * start each time it is called.
 */
package com.frame.appTest.frame.iteration.tools;

/**
 * 描述：耗时统计工具
 */

public class SpeedTool
{
	private Long startTime,endTime,timeConsum;

	public void start()  {
		this.setStartTime(System.currentTimeMillis());
	}
	public void end()  {
		this.setEndTime(System.currentTimeMillis());
	}

	/**
	 * start() and end() must both have run first. The null Long fields are unboxed for the
	 * subtraction and would throw NullPointerException.
	 */
	public Long getTimeConsum(){
		this.setTimeConsum(this.getEndTime() - this.getStartTime());
		return this.timeConsum;
	}

	private Long getStartTime() {//开始
		return startTime;
	}

	private void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	private Long getEndTime() {//结束
		return endTime;
	}

	private void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	private void setTimeConsum(Long timeConsum) {
		this.timeConsum = timeConsum;
	}

}
