/*
 * Gathers fixed settings for local files and tasks: file names, key and vector strings, a request
 * parameter name, the node names for task types in the config, and a few day counts. Every field
 * is static. Most are compile-time constants, but localUrl and localAbbUrl are computed once, when
 * the class is first initialised, by asking EnvironmentTool for its temp and official directories.
 */
package com.frame.abs.business;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;

public  class LocalFileInfo {
	/** 步骤对应文件描述 */
	public static final String UI_DESC_FILE_NAME = "u";
	public static final String m_aesKey = "REPLACE_AES_KEY1";
	public static final String m_aesVector = "8298174980284712";
	public static final String START_UI_DESC_FILE_NAME = "startui";


	public static final String m_md5Key = "REPLACE_MD5_KEY";

	/** 用户绑定微信信息文件 */
	public static final String APP_MODIFY_FILE = "AppModifyFile.txt";
	/**设备信息Key**/
	public static final String selectKey="REPLACE_AES_KEY2";
	/**设备信息向量**/
	public static final String vector="3126405681332465";

	/**本地缓存-个人信息文件**/
	public static final String PERSON_INFO_FILE_NAME="personInfoFileName";
	/**本地缓存-软件信息文件**/
	public static final String SOFT_INFO="softInfo.txt";

	/**
	 * M_KEY and M_VECTOR hold the same text as selectKey and vector above, but they are separate
	 * fields, so editing one pair leaves the other unchanged.
	 */
	public static final String M_KEY = "REPLACE_AES_KEY2";
	public static final String M_VECTOR = "3126405681332465";
	public static final String REQUEST_PARAM = "data";

	/** 用户必须存在设备信息文件 */
	public static final String MY_DECEIVE_NAME = ".deviceInfo";
	/** 邀请码 */
	public static final int inviteCode = 7;
	public static final String APP_GOAL_FILE = "goal_config";
	/**
	 * Unlike reading a string constant, reading either directory field forces class initialisation
	 * and so calls EnvironmentTool.getInstance(). If that call throws, the class fails to
	 * initialise.
	 */
	public static final String localUrl = EnvironmentTool.getInstance().getTempDir();
	public static final String localAbbUrl = EnvironmentTool.getInstance().getOfficialDir();
	/** 配置文件中最顶层节点名称 */
	public static final String Task_Config_top_Node = "taskManager";
	/** 中间类型管理节点 */
	public static final String TASK_TEMPLATE_BASE = "TaskTemplateBase";
	public static final String COMMON_TASK = "commonTask";
	public static final String CHANLLAGE_GAME_TASK = "challengeGameTask";
	/** 限定次数，按次数判断，按次数计算，按次数申请 */
	public static final String LIMIT_TASK = "limitTask";
	public static final String LARGECASH_WITHDRAWAL_TASK = "largeCashWithdrawalTask";
	public static final String LOTTERY_TASK = "lotteryTask";
	/** 金币控制任务 */
	public static final String CUSTOM_GOLD_TASK = "customGoldTask";
	/** 次数控制任务 */
	public static final String CUSTOM_TIMES_TASK = "customTimesTask";
	public static final String MD5_CHECK_ID = "REPLACE_MD5_CHECK_ID";
	/** 激励视频广告位id */
	public static final String VideoCodeID = "YOUR_VIDEO_CODE_ID";
	/**
	 * Lists the seven task-type keys in a fixed order; TASK_TEMPLATE_BASE and Task_Config_top_Node
	 * are not among them.
	 */
	public static final String[] typeKeyList = new String[] { COMMON_TASK, CHANLLAGE_GAME_TASK, LIMIT_TASK,
			LARGECASH_WITHDRAWAL_TASK, LOTTERY_TASK, CUSTOM_GOLD_TASK, CUSTOM_TIMES_TASK };
	/** 最小给时天数 */
	public static final int EVERY_TIMES_GET_LEAST = 5;
	/** 每多少天给一次 */
	public static final int THIS_GET_DAYS = 1;
	/** 最大显示结果 */
	public static final int THE_MOST_DISPLAY_DAYS = 30;

}
