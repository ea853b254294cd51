/*
 * Holds the ad types of one position in a map keyed by type string, each value an AdTypeTool
 * carrying that same string.
 */
package com.frame.abs.business.controller.base.AdBussiness.Tool;

import java.util.HashMap;
import java.util.Map;

public class AdPositionTool {

	/**
	 * 假设所有广告位ID都不会重复，如果重复就合成同一个对象
	 */
	
	protected String adPositonId;
	protected Map<String, AdTypeTool> adTypeList = new HashMap<String, AdTypeTool>();
	
	public Map<String, AdTypeTool> getAdTypeList() {
		return adTypeList;
	}

	public String getAdPositonId() {
		return adPositonId;
	}

	public void setAdTypeList(Map<String, AdTypeTool> adTypeList) {
		this.adTypeList = adTypeList;
	}

	public void setAdPositonId(String adPositonId) {
		this.adPositonId = adPositonId;
	}
 
	/**
	 * 清理该广告位中的所有广告类型
	 * 
	 * @return
	 */
	public boolean clear(){ 
		 // Drops the map instead of emptying it, so getAdTypeList returns null afterwards.
		 adTypeList=null;
		return true;
	}

	/**
	 * 将广告类型插入到该广告位中
	 * 
	 * @param type
	 * @return 类型为空时返回false
	 */
	public boolean insertAdType(String type) {
		boolean ret = false;
		if (type != null && !type.isEmpty()) {
			
			// A type already present keeps its existing AdTypeTool; inserting "video" twice leaves
			// one entry and both calls return true.
			if ( this.adTypeList.get(type) == null){  
				AdTypeTool atTool = new AdTypeTool();
				atTool.setAdType(type);
				this.adTypeList.put(type,atTool);
			}
			ret = true;
		}
		return ret;
	}

}
