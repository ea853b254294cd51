/*
 * Builds bind keys for start module nodes by joining a MessageKey name, an underscore and a node
 * name, e.g. START_PAGE gives "startPageStart_StartModule". Click keys instead start with
 * MSG_CLICK_, followed by a page name and a control name joined by a hyphen.
 */
package com.frame.abs.business;

/**
 * 节点绑定消息名管理器
 */
public class MessageBindkey {

	/**
	 * StartModule 信息
	 */
	//---------begin-----------start module start-------------------------------------------------------
	// 开始界面开始
	public static final String START_MODULE_START = MessageKey.START_PAGE + "_" + "StartModule";
	// 开始界面完成
	public static final String START_MODULE_PAGE_COMPLETE = MessageKey.STRAT_PAGE_COMPLETE + "_" + "StartModule";
	// 任务配置初始化完成
	public static final String START_MODULE_TASK_OK = MessageKey.TASK_CONFIG_DOWNLOAD_COMPLETE+"_"+"TaskConfigDownLoad";
	// 首页初始化完成
	public static final String START_MODULE_LOAD_UI_OK = MessageKey.LOAD_BASE_UI_JSON+"_"+"LoadUIjson";
	// 隐私协议弹窗点击完成
	public static final String START_MODULE_AGREE_OK = "MSG_CLICK_"+"隐私协议弹窗"+"-"+"确定按钮";
	// 广告闪屏页面
	public static final String START_MODULE_AD_TIME_END = MessageKey.ADVICE_TIME_END + "_" + "闪屏"+"-"+"倒计时跳过按钮";
	/**
	 * Holds only the shared click prefix. START_MODULE_AD_SKIP builds on it to give
	 * "MSG_CLICK_闪屏-跳过按钮", while START_MODULE_AGREE_OK writes the same prefix out as a literal.
	 */
	public static final String START_MODULE_AD_CLICK = "MSG_CLICK_";
	public static final String START_MODULE_AD_SKIP = START_MODULE_AD_CLICK+"闪屏"+"-"+"跳过按钮";
	//---------end---------------------------------------------------------------------------------------
}
