/*
 * Measures elapsed wall-clock milliseconds: call start, then end, then getTimeConsum, which
 * subtracts the two and stores the result in timeConsum.
 */
package com.frame.abs.frame.iteration.tools;

/**
 * 
 * @ClassName SpeedTool
 * @Description 速度测试工具
 * 
 */
public class SpeedTool {
	private Long timeConsum;
	private Long startTime;
	private Long endTime;
	
	/**
	 * 定时开始
	 */
	public void start() {
		this.setStartTime(System.currentTimeMillis());
	}
	
	/**
	 * 定时结束
	 */
	public void end() {
		this.setEndTime(System.currentTimeMillis());
	}
	
	/**
	 * 获取用时
	 * @return 用时
	 */
	public Long getTimeConsum() {
		// The times are boxed Longs, so this throws on unboxing if start or end was never called;
		// start at 1000 and end at 1250 give 250.
		this.setTimeConsum(this.getEndTime() - this.getStartTime());
		return timeConsum;
	}

	private Long getStartTime() {
		return startTime;
	}

	private void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	private Long getEndTime() {
		return endTime;
	}

	private void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	private void setTimeConsum(Long timeConsum) {
		this.timeConsum = timeConsum;
	}
}
