/*
 * Per-code playback state: which adInterval slot is current and when the last show was recorded.
 */
package com.frame.abs.business.model.adInterval;

public class CodeAdIntervalData {
	
	protected String adCode = "";
	protected long lastShowTime = 0;
	/**
	 * -1 means no show has been recorded yet, so the first advance moves to slot 0.
	 */
	protected int index = -1;
	
	public CodeAdIntervalData() {
		
	}

	public String getAdCode() {
		return adCode;
	}

	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}

	public long getLastShowTime() {
		return lastShowTime;
	}

	public void setLastShowTime(long lastShowTime) {
		this.lastShowTime = lastShowTime;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
