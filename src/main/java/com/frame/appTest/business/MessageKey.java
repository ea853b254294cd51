/*
 * Message names for success or failure of the server version request, the APK download and the
 * version match request.
 */
package com.frame.appTest.business;

public class MessageKey {
	public static String REQUEST_SERVER_VERSION_SUC="RequestServerVersionSuc";
	public static String REQUEST_SERVER_VERSION_FAIL="RequestServerVersionFail";
	public static String APK_DOWN_SUC="ApkDownSuc";
	public static String APK_DOWN_FAIL="ApkDownFail";
	public static String REQUEST_SERVER_VERSION_MATCH_SUC="RequestServerVersionMatchSuc";
	public static String REQUEST_SERVER_VERSION_MATCH_FAIL="RequestServerVersionMatchFail";
}
