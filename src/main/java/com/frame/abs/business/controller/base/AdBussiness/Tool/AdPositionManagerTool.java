/*
 * Keeps a table from ad position ID to an AdPositionTool and routes type inserts, lookups and
 * clears to it. insertAdType creates the position entry on first use, getAdPosition hands back
 * that entry's type map, and clearAdPosition empties and drops the entry.
 */
package com.frame.abs.business.controller.base.AdBussiness.Tool;

import java.util.HashMap;
import java.util.Map;

/**
 *  广告位置管理器 
 */
public class AdPositionManagerTool {
	// 广告位置table (map封装)
	protected Map<String, AdPositionTool> adPositionMap = new HashMap<String, AdPositionTool>();

	/**
	 * 通过广告位置ID清理该广告位下的所有广告类型
	 * 
	 * @param positonId
	 */
    public void clearAdPosition(String positonId){
          if (this.adPositionMap.get(positonId)!=null){
        	  adPositionMap.get(positonId).clear();
        	  // The entry is dropped after clear nulls its type map, so a later insertAdType for
        	  // this ID builds a fresh AdPositionTool.
        	  adPositionMap.remove(positonId);
          }
    }
	

	/**
	 * 添加广告位下的广告类型
	 * 
	 * @param positionId
	 * @param type
	 */
	public void insertAdType(String positionId, String type) {
		if (positionId != null && !positionId.isEmpty()) {
			if (type != null && !type.isEmpty()) {
				if (this.adPositionMap.get(positionId) == null) {
					this.adPositionMap.put(positionId, new AdPositionTool());
				}
				this.adPositionMap.get(positionId).insertAdType(type);
			}
		}
	}

	/**
	 * 通过位置ID获取位置下的广告类型列表
	 * 
	 * @param postionId
	 * @return Map<String, AdTypeTool>
	 */
	public Map<String, AdTypeTool> getAdPosition(String postionId) {

		if (postionId != null && !postionId.isEmpty()) {
			AdPositionTool positionTool = this.adPositionMap.get(postionId);
			if (positionTool == null) {
				return null;
			}
			return positionTool.getAdTypeList();
		}
		return null;
	}

}
