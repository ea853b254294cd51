package com.seltarel.land.business.controller;

/**
 * <p>
 * 状态机记录：一个标识及其状态
 * </p>
 */
public class StateMachineRecords {
	protected String flag = "";
	protected String status = stateStatus.waitting;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/** 状态 */
	public static class stateStatus {
		public static final String waitting = "waitting";
		public static final String suc = "suc";
		public static final String failed = "failed";
	}
}
