/*
 * Defines the message keys passed between components, mostly as strings whose value equals the
 * constant's name, plus four int constants. MainApplication sends ACTIVITY_CREATE,
 * ACTIVITY_STARTED, ACTIVITY_RESUME, ACTIVITY_DESTROY, APP_BEGAN and APP_BACK through
 * LoadJar.sendMsg; receivers match on these values.
 */
package com.frame.appTest;

/**
 * Holds only static constants, so any code can use the keys without creating an object.
 */
public class MsgKeyDefine {
	/**
	 * Each string value matches its name, so a key printed as text can be traced straight back to
	 * its constant; changing a value changes what every receiver sees.
	 */
	public static final String MSG_UN_SELECT = "MSG_UN_SELECT";
	public static final String MSG_SELECT = "MSG_SELECT";
	public static final String FRAME_ANIMATION_STOP = "FRAME_ANIMATION_STOP";
	public static final String FRAME_ANIMATION_START = "FRAME_ANIMATION_START";
	public static final String AD_CLICK = "AD_CLICK";
	public static final String AD_LOAD_COMPLETE = "AD_LOAD_COMPLETE";
	public static final String AD_LOAD_FAILD = "AD_LOAD_FAILD";
	public static final String AD_SKIP = "AD_SKIP";
	public static final String AD_SHOW = "AD_SHOW";
	public static final String END_LOAD_MORE_REFRESH_DATA = "END_LOAD_MORE_REFRESH_DATA";
	public static final String END_DOWN_REFRESH_DATA = "END_DOWN_REFRESH_DATA";
	public static final String BEGAN_LOAD_MORE_REFRESH_DATA = "BEGAN_LOAD_MORE_REFRESH_DATA";
	public static final String BEGAN_DOWN_REFRESH_DATA = "BEGAN_DOWN_REFRESH_DATA";
	public static final String WEIXIN_REGESITER = "WEIXIN_REGESITER";
	public static final String WEIXIN_PROGRAM_BACK = "WEIXIN_PROGRAM_BACK";
	public static final String OPEN_DIALOG_PAGE = "OPEN_DIALOG_PAGE";
	public static final String LIST_CLICK_ITEM = "LIST_CLICK_ITEM";
	public static final String LIST_LOAD_ITEM = "LIST_LOAD_ITEM";
	public static final String MSG_CLICK = "MSG_CLICK";
	public static final String WEIXIN_LOGON_AUTHO = "WEIXIN_LOGON_AUTHO";
	public static final String PAGE_RESUME = "PAGE_RESUME";
	public static final String PAGE_OPEN = "PAGE_OPEN";
	public static final String PAGE_BACK = "PAGE_BACK";
	public static final String PAGE_CLOSE = "PAGE_CLOSE";
	public static final String APP_DESTROY = "APP_DESTROY";
	public static final String OAID_GET_SUC = "OAID_GET_SUC";
	/**
	 * These int keys are separate from the string keys and must stay distinct from each other,
	 * 104, 103, 106 and 1010 as they stand, so that one cannot be mistaken for another.
	 */
	public static final int ALBUM_PERMISSION_GET = 104;
	public static final int ALBUM_OPEN_KEY = 103;
	public static final String ALBUM_OPEN_SUC =  "ALBUM_OPEN_SUC";
	public static final String ALBUM_REQUEST_PERMISSION_SUCCESS = "ALBUM_REQUEST_PERMISSION_SUCCESS";
	public static final String ALBUM_REQUEST_PERMISSION_FAIL = "ALBUM_REQUEST_PERMISSION_FAIL";
	public static final String APP_RESUME = "APP_RESUME";
	/**
	 * Sent from onTrimMemory when the UI is hidden, with an empty string in place of an activity.
	 */
	public static final String APP_BACK = "APP_BACK";
	public static final String APP_START = "APP_START";
	
	public static final String REQUEST_PERMISSION_SUCCESS = "REQUEST_PERMISSION_SUCCESS";
	public static final String REQUEST_PERMISSION_FAIL = "REQUEST_PERMISSION_FAIL";
	public static final String APP_RESUME_FOREGROUND = "APP_RESUME_FOREGROUND";
	/**
	 * Sent on every activity resume, after APP_BEGAN when the app returns from the background.
	 */
	public static final String ACTIVITY_RESUME = "ACTIVITY_RESUME";
	public static final String APP_BACK_PRESSED = "APP_BACK_PRESSED";
	/**
	 * Sent from onActivityStarted with the started activity.
	 */
	public static final String ACTIVITY_STARTED = "ACTIVITY_STARTED";
	/**
	 * Sent after the activity has been removed from ActivityTool.
	 */
	public static final String ACTIVITY_DESTROY = "ACTIVITY_DESTROY";
	/**
	 * Sent after the new activity has been added to ActivityTool.
	 */
	public static final String ACTIVITY_CREATE = "ACTIVITY_CREATE";
	public static final String CROP_PICTURE_FAILED = "CROP_PICTURE_FAILED";
	public static final String CROP_PICTURE_CANCEL = "CROP_PICTURE_CANCEL";
	public static final String CROP_PICTURE_SUC = "CROP_PICTURE_SUC";
	public static final String APP_RESTART = "APP_RESTART";
	public static final String WEB_VIEW_SCROLL_CHANGED = "WEB_VIEW_SCROLL_CHANGED";
	public static final String WEB_VIEW_PAGE_FINISHED = "WEB_VIEW_PAGE_FINISHED";
	public static final String INIT_FINISH = "INIT_FINISH";
	public static final String WEB_VIEW_TITLE_RECEIVED = "WEB_VIEW_TITLE_RECEIVED";
	/**
	 * Sent once per return from the background, before that resume's ACTIVITY_RESUME.
	 */
	public static final String APP_BEGAN = "APP_BEGAN";
	public static final int ALBUM_OPEN_NEW_KEY = 106;
	public static final String INSTALL_PROMIS_SUC = "INSTALL_PROMIS_SUC";
	public static final int INSTALL_PROMIS = 1010;
}
