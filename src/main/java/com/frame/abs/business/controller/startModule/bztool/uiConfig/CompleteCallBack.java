/*
 * Single-method callback invoked once some work has finished.
 */
package com.frame.abs.business.controller.startModule.bztool.uiConfig;

public interface CompleteCallBack {
	
	/**
	 * 完成回调
	 */
	public void complete();
}
