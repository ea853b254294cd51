/*
 * Keeps download progress percentages per download key, clamped to the range 0 to 100, and lets
 * callers clear an entry when it is done.
 */
package com.seltarel.land.business.controller.audit.fallPage.bztool;

import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.HashMap;

public class DownloadAppProgressRecords extends ToolsObjectBase {

	public DownloadAppProgressRecords() {
	}

	public static final String objKey = "DownloadAppProgressRecords";

	protected HashMap<String, Integer> progress = new HashMap<>();

	public void setDownloadProgress(String downloadObjKey, int progr) {

		// Values are clamped: -5 is stored as 0 and 150 as 100.
		if (progr < 0) {
			progress.put(downloadObjKey, 0);
			return;
		}

		if (progr > 100) {
			progress.put(downloadObjKey, 100);
			return;
		}
		progress.put(downloadObjKey, progr);
	}

	public int getDownloadProgress(String downloadObjKey) {
		if (progress.containsKey(downloadObjKey)) {
			return progress.get(downloadObjKey);
		}
		// -1 means nothing has been recorded, which can never be a stored value.
		return -1;
	}

	public void clearDownloadObjKey(String downloadObjKey) {
		if (progress.containsKey(downloadObjKey)) {
			progress.remove(downloadObjKey);
		}

	}
}
