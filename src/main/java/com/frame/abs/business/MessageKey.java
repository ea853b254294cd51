/*
 * Defines message names for start page steps, UI json loading, data sync results, task config
 * sync, privacy consent, WeChat login and user task sync, all as compile-time string constants.
 * MessageBindkey joins START_PAGE, STRAT_PAGE_COMPLETE, TASK_CONFIG_DOWNLOAD_COMPLETE,
 * LOAD_BASE_UI_JSON and ADVICE_TIME_END into its bind keys, so changing any of these values
 * changes the matching bind key too.
 */
package com.frame.abs.business;

/**
 * Most values start lower case, e.g. "startPageStart", but the sync and config ones start upper
 * case, e.g. "DataSynchronizerDowload". Matching is case-sensitive.
 */
public class MessageKey {
	/** 开始界面开始 */
	public static final String START_PAGE = "startPageStart";
	/** 开始界面初始化 */
	public static final String START_INIT = "startPageInit";
	/** 开始界面通过 */
	public static final String START_PAGE_PASS = "startPagePass";
	/** 点击广告 */
	public static final String START_PAGE_CLICK_ADVICE = "startPageClickAdvice";
	/** 开始界面结束 */
	public static final String STRAT_PAGE_COMPLETE = "startPageComplete";
	/** 广告结束 */
	public static final String ADVICE_TIME_END = "adviceTimeEnd";
	/** 基本ui json文件下载完成 */
	public static final String LOAD_BASE_UI_JSON = "loadBaseUIjson";
	/** 基本基本ui json文件下载失败 */
	public static final String LOAD_BASE_UI_JSON_FAIL = "loadBaseUIjsonFail";
	/** 数据同步下载完成消息名 */
	public static final String DATA_SYNCHRONIZER_DOWLOAD = "DataSynchronizerDowload";
	/** 数据同步下载失败消息名 */
	public static final String DATA_SYNCHRONIZER_DOWLOAD_FAIL = "DataSynchronizerDowloadFail";
	/** 数据同步上传成功消息名 */
	public static final String DATA_SYNCHRONIZER_UPLOAD = "DataSynchronizerUpload";
	/** 数据同步上传失败消息名 */
	public static final String DATA_SYNCHRONIZER_UPLOAD_FAIL = "DataSynchronizerUploadFail";
	/** 任务配置文件同步完成 */
	public static final String TASK_CONFIG_DOWNLOAD_COMPLETE = "TaskConfigDownLoadComplete";
	/** 非minor类型配置文件同步完成 */
	public static final String BZ_CONTENT_CONFIG_DOWNLOAD_COMPLETE = "BzContentConfigDownloadComplete";
	//////////////////////////事件消息通知盟///////////////////////////////////

	/** 点击同意隐私条款 */
	public static final String AGREE_PRIVACY = "agreePrivacy";

	/**微信登录通知 */
	public static final String WECHAT_LOGIN_MESSAGE = "weChatLoginMessage";
	/** 用户任务数据同步完成 */
	public static final String USER_TASK_DATA_SYN_COMPLETE = "userTaskDataSynComplete";
}
