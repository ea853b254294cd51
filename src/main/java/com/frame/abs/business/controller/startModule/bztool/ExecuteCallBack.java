/*
 * Two-method callback for reporting a successful or a failed execution.
 */
package com.frame.abs.business.controller.startModule.bztool;

public interface ExecuteCallBack {
	
	/**
	 * 成功回调
	 */
	public void suc();
	
	/**
	 * 失败回调
	 */
	public void fail();
}
