/*
 * Carries one ad type string, which AdPositionTool sets to the key it is stored under.
 */
package com.frame.abs.business.controller.base.AdBussiness.Tool;

/**
 * 广告类型Tool
 */
public class AdTypeTool {

	protected String adType; // 广告类型

	public String getAdType() {
		return adType;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}
	
	
}
