package com.frame.abs.business.model.activityRewardDetail;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 金额变动记录：一行奖励明细，按服务器给的字段原样保存
 */
public class UserRecordInfo {
	protected HashMap<String, String> recordMap = new HashMap<String, String>();

	public void jsonToObj(JSONObject obj) {
		if (obj == null) {
			return;
		}
		Iterator<String> keys = obj.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			recordMap.put(key, obj.optString(key));
		}
	}
}
