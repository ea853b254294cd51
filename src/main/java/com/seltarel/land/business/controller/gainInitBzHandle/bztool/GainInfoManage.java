/*
 * Collects device and system details into a map supplied by the caller. addSyncHash reads the
 * DeviceInfo and MediaInfoManage models from the Factoray registry and values from SystemTool. It
 * also caches four of the values in fields, which the getters and setters then expose.
 */
package com.seltarel.land.business.controller.gainInitBzHandle.bztool;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.HashMap;

public class GainInfoManage extends BusinessModelBase{
	public static final String objKey = "GainInfoManage";
	protected String deviceInfo = "";
	protected String sysVersion = "";
	protected String sysInfo = "";
	protected String ip = "";
	
	/**
	 * Fills addInfo in place, replacing any existing entries with the same keys. It also
	 * overwrites the four fields, so the getters report the last call and return empty strings
	 * before the first one. The Android code is written twice, under sysVersion and androidosv.
	 */
	public void addSyncHash(HashMap<String,String> addInfo) {
		DeviceInfo deviceInfo = (DeviceInfo)Factoray.getInstance().getModel("DeviceInfo");
		MediaInfoManage mediaInfoModel = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
		ip = deviceInfo.getIp();
		this.deviceInfo = deviceInfo.getPhoneModel();
		// sysInfo and isroot are fixed literals, not read from the device.
		sysInfo = "2";
		this.sysVersion = deviceInfo.getAndroidCode();
		addInfo.put("deviceInfo", this.deviceInfo);
		addInfo.put("sysVersion", sysVersion);
		addInfo.put("sysInfo", sysInfo);
		addInfo.put("ip", ip);
		addInfo.put("mtUid", mediaInfoModel.getSdkUserId());

		addInfo.put("androidId", SystemTool.getAndoridID());
		addInfo.put("userAgent",SystemTool.getUserAgent());
		addInfo.put("isroot","0");
		addInfo.put("osVersion",SystemTool.getSystemVersion());
		addInfo.put("vendor",SystemTool.getDeviceBrand());
		addInfo.put("model",SystemTool.getSystemModel());
		// Appending an empty string turns the numeric result into a String for the map.
		addInfo.put("apiLevel",SystemTool.SystemVersion()+"");
		addInfo.put("androidosv",deviceInfo.getAndroidCode());
	}

	public String getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public String getSysVersion() {
		return sysVersion;
	}

	public void setSysVersion(String sysVersion) {
		this.sysVersion = sysVersion;
	}

	public String getSysInfo() {
		return sysInfo;
	}

	public void setSysInfo(String sysInfo) {
		this.sysInfo = sysInfo;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
	
}
