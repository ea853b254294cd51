/*
 * Holds one download job: the remote URL, the path the file is saved under, and a string status
 * code that starts as wait.
 */
package com.seltarel.land.business.controller.dataSync.bztool.resocurce;

public class FileDownload {

	protected String httpUrl;
	protected String localSaveFile;
	protected String status = fileDownloadState.wait;
	
	public String getHttpUrl() {
		return httpUrl;
	}
	public void setHttpUrl(String httpUrl) {
		this.httpUrl = httpUrl;
	}
	public String getLocalSaveFile() {
		return localSaveFile;
	}
	public void setLocalSaveFile(String localSaveFile) {
		this.localSaveFile = localSaveFile;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * Status codes kept as strings: "0" waiting, "1" succeeded, "2" failed.
	 */
	public static class fileDownloadState {
		
		public static String failed = "2";
		public static String suc = "1";
		public static String wait = "0";
	}
}
