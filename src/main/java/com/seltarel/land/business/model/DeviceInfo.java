/*
 * Holds device identifiers and location for data models. The imei, oaid and ip setters ignore
 * empty input, so an empty value never clears a known one. The location getters read the network
 * provider's last known location lazily. They read again when their cached value is empty or when
 * more than five minutes have passed since lastGetLocalTime. getLatitude is where that timestamp
 * is set, on a successful read.
 */
package com.seltarel.land.business.model;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

/**
 * 设备信息管理类
 */
public class DeviceInfo extends BusinessModelBase {
	public static final String objKey = "DeviceInfo";
	protected String imei = "";//IMEI
	protected String oaid = "";//OAID
	protected String ip = "";//IP
	protected String androidCode = "";//安卓版本号，如：9
	protected String longitude = "";//经度
	protected String latitude = "";//纬度
	/**
	 * A value of 0 makes the first isCanUpdate check true, because the current time minus 0
	 * exceeds five minutes.
	 */
	protected long lastGetLocalTime = 0;//最后一次获取经纬度的系统时间
	
	/**
	 * 构造函数
	 */
	public DeviceInfo() {
		// Converts the numeric system version to a string, for example 9 becomes "9".
		this.androidCode = SystemTool.SystemVersion() + "";
	}

	/**
	 * 获取IMEI
	 * @return IMEI
	 */
	public String getImei() {
		return imei;
	}

	/**
	 * 设置imei
	 * @param imei imei
	 */
	public void setImei(String imei) {
		// Empty input is ignored, so a known value is kept.
		if(SystemTool.isEmpty(imei)) return;
		this.imei = imei;
	}

	/**
	 * 获取OAID
	 * @return OAID
	 */
	public String getOaid() {
		return oaid;
	}

	/**
	 * 设置OAID
	 * @param oaid OAID
	 */
	public void setOaid(String oaid) {
		if(SystemTool.isEmpty(oaid)) return;
		this.oaid = oaid;
	}

	/**
	 * 获取安卓版本号，如：9
	 * @return 安卓版本号，如：9
	 */
	public String getAndroidCode() {
		return androidCode;
	}

	/**
	 * 设置安卓版本号，如：9
	 * @param androidCode 安卓版本号，如：9
	 */
	public void setAndroidCode(String androidCode) {
		this.androidCode = androidCode;
	}

	/**
	 * 获取IP
	 * @return IP
	 */
	public String getIp() {
		return ip;
	}

	/**
	 * 设置IP
	 * @param ip IP
	 */
	public void setIp(String ip) {
		if(SystemTool.isEmpty(ip)) return;
		this.ip = ip;
	}
	
	/**
	 * 获取手机品牌和型号
	 * @return 品牌和型号
	 */
	public String getPhoneModel() {
		return SystemTool.getSystemModel();
	}

	/**
	 * 获取用户经度
	 * @return 用户经度
	 */
	public String getLongitude() {
		// Reads again when there is no cached value or when isCanUpdate reports it stale.
		if(SystemTool.isEmpty(longitude) || isCanUpdate() ) {
			try {
				LocationManager locationManager = (LocationManager) EnvironmentTool.
						getInstance().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
				// Returns "" when neither fine nor coarse location is granted, even if a value was
				// cached earlier; the cache is left unchanged.
				if (ActivityCompat.checkSelfPermission(EnvironmentTool.getInstance().
								getApplicationContext(),
						Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
						ActivityCompat.checkSelfPermission(EnvironmentTool.getInstance().
										getApplicationContext(),
								Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					return "";
				}
				// getLastKnownLocation may return null; the cached value is then kept, and any
				// exception also leaves it unchanged.
				Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if(location != null) {
					longitude = location.getLongitude()+"";
				}
			} catch (Exception e) {}
		}
		return longitude;
	}

	/**
	 * 获取用户纬度
	 * @return 用户纬度
	 */
	public String getLatitude() {
		if(SystemTool.isEmpty(latitude) || isCanUpdate()) {
			try {
				LocationManager locationManager = (LocationManager) EnvironmentTool.
						getInstance().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
				if (ActivityCompat.checkSelfPermission(EnvironmentTool.getInstance().
								getApplicationContext(),
						Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
						ActivityCompat.checkSelfPermission(EnvironmentTool.getInstance().
										getApplicationContext(),
								Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					return "";
				}
				Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if(location != null) {
					latitude = location.getLatitude()+"";
					// A successful latitude read restarts the five-minute window that both getters
					// check.
					lastGetLocalTime = SystemTool.currentTimeMillis();
				}
			} catch (Exception e) {
				
			}
		}
		return latitude;
	}
	
	private boolean isCanUpdate() {
		long nowsj = SystemTool.currentTimeMillis();
		// The window is 300000 ms; for example, after a read at 1000000 a call at 1250000 reuses
		// the cache and a call at 1400000 reads again.
		if( (nowsj - lastGetLocalTime) > 1000 * 60 * 5) return true;
		
		return false;
	}
}
