/*
 * Names remote interface operations as lower-camel strings, each described by its Chinese comment.
 * Values do not always follow the constant's name: GET_WITHDRAWAL_APPLY_RECORD holds
 * "getUserAllApplyDetails" and THIRTY_DAY_CHALLENGE_TASKRECORD holds "getThirtyChallengeTask".
 */
package com.frame.abs.business;

public class InterfaceMsgKey {

	public final static String GET_CUR_USER_GOLD_SUM = "getCurUserGoldSum"; // 获取用户金币总和
	public final static String GET_WITHDRAWAL_APPLY_RECORD = "getUserAllApplyDetails";// 获取提现申请
	public final static String THIRTY_DAY_WITHDRAWAL_SUCCESS_QUERY = "thirtyDayWithdrawalSuccessQuery";//30日提现记录成功记录查询接口
	public final static String GET_IMEI_NUMBER = "getIMEINumber";//获取解码
	public final static String SEND_CODE = "sendCode";//验证码发送
	public final static String VERIFY_TOKEN = "verifyToken";//验证码验证
	public final static String LOGIN = "login";//微信登录
	public final static String GET_TASK_INFO = "getTaskInfo"; // 获取任务执行信息
	public final static String START_TASK_EXECUTE = "startTaskExecute"; // 开始任务执行
	public final static String MODIFY_TASK_RUN_INFO = "modifyTaskRunInfo"; // 修改任务运行信息
	public final static String GET_ALL_TASK_RECORD = "getAllTaskRecord";//获取所有已领取列表
	public final static String THIRTY_DAY_CHALLENGE_TASKRECORD = "getThirtyChallengeTask";//获取30日挑战
	public final static String DESIGNATED_WITHDRAWAL_OBJ_APPLICATION = "designatedWithdrawalObjApplication";//指定提现对象申请
	public final static String GET_TASK_RECORD_OBJ = "getTaskRecordObj";//获取任务记录
	public final static String MODIFY_USER_INFO = "modifyUserInfo";//设置按钮内容
	public final static String GET_USER_GOLD_SUM = "getUserGoldSum";//礼金上限获取
	/**
	 * From here down, each line comment sits below the constant it describes, not above it.
	 */
	public final static String GET_THIRD_DAY_VAILD_RECORD = "getThirdDayVaildRecord";
	// 获取30天以内记录接口
	public final static String GET_SERVER_TIME = "getServerTime";
	// 返回服务器时间接口
	public static final String GET_USER_GOLD_FLOW = "getUserGoldFlow";
	// 获取用户金币流水接口
	public static final String GET_USER_GOLD_DETAIL_LIST = "getUserGoldDetailList";
}
