/*
 * Keeps upload records for one vendor, stored by task key. Records are added and returned only
 * when the caller's vendor key matches the one fixed at construction.
 */
package com.seltarel.land.business.model.gainUploadAction;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;

import java.util.HashMap;

/**
 * model基础类。
 */
public abstract class GainUploadRecordBase extends BusinessModelBase {
	protected String verdorKey = "";
	protected HashMap<String,GainUploadRecordInfo> gainUploadRecordInfoHashMap = new HashMap<String, GainUploadRecordInfo>();
	public GainUploadRecordBase(String verdorKey) {
		this. verdorKey = verdorKey;
	}
	
	public GainUploadRecordInfo getGainUploadRecordInfo(TaskBase task) {
		// A vendor mismatch returns null, the same result as an unknown task key, so callers
		// cannot tell the two cases apart.
		if (!task. getVendorKey() . equals(verdorKey)) {
			return null;
		}
		return gainUploadRecordInfoHashMap. get(task.getTaskKey());
	}
	
	public void addGainUploadRecord(String vendroKey,GainUploadRecordInfo gainUploadRecordInfo) {
		if (!vendroKey. equals(verdorKey)) {
			return;
		}
		// A later record with the same task key replaces the earlier one.
		gainUploadRecordInfoHashMap.put(gainUploadRecordInfo. getTaskKey (),gainUploadRecordInfo);
	}
}
