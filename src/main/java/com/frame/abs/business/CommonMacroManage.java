/*
 * Holds shared string constants for the business layer: three return codes, the key names used in
 * sync notifications, the two sync directions, and a long run of message and id names grouped by
 * feature under the section banners. No method runs here. Each field is a public static final
 * String set from a literal, so it is a compile-time constant that Java copies into every class
 * that reads it, and a changed value reaches those classes only after they are recompiled. Most
 * message values are the constant's name in PascalCase, e.g. BASE_CONFIG_ID holds "BaseConfigId".
 */
package com.frame.abs.business;

/**
 * The class has no instance state and no methods; callers read its fields statically, e.g.
 * CommonMacroManage.BASE_CONFIG_START_MSG.
 */
public class CommonMacroManage {

	/**
	 * Return codes are kept as text, not numbers. A code held as an int or Integer never equals
	 * these strings, so compare it as a String, e.g. "10000".equals(code) for success.
	 */
	public static final String RETURN_ERRCODE_SUC = "10000";
	/**
	 * The two failure codes are distinct strings, so a check for "10001" does not match "10007".
	 * Code that treats every failure alike must test both, or test for anything other than the
	 * success code.
	 */
	public static final String RETURN_ERRCODE_ERROR = "10001";
	public static final String RETURN_ERRCODE_ERROR_GOLD_SHORT = "10007";

	//----------------公用内容----------------------//
	/**通知种类*/
	public static final String syncErrCode="errCode"; // 通知结果
	/**
	 * Like syncErrCode above, this key and syncErrMsg are lower camel case, unlike the PascalCase
	 * message names below. Java string matching is case-sensitive, so "ObjKey" would not match
	 * "objKey".
	 */
	public static final String syncObjKey="objKey"; // 实际的数值
	public static final String syncErrMsg="errMsg"; // 通知的错误信息
	public static final String SYNC_RELATED_DATA_CLASS = "SyncRelatedDataClass";

	/**同步类型*/
	public static final String SYNC_TYPE_UPLOAD = "upload"; // 上传同步类型
	/**
	 * Upload and download are the only two sync direction values defined here, and both are
	 * lower-case words.
	 */
	public static final String SYNC_TYPE_DOWNLOAD = "download"; // 下载同步类型

	//----------------特殊广告积分，红包放大-----------------//
	/**广告基础配置,配置管理id*/
	public static final String AD_CONFIG_DOWNLOAD_ID = "AdConfigDownloadId";

	/**基础配置同步回调*/
	public static final String AD_CONFIG_DOWNLOAD_START_MSG = "AdConfigDownloadStartMsg";
	/**
	 * Each configuration in the next blocks has the same shape: an id constant names it, then
	 * start, complete and fail names report its download. A new configuration added in this style
	 * needs all four, with values built by the same PascalCase rule.
	 */
	public static final String AD_CONFIG_DOWNLOAD_COMPLETE_MSG = "AdConfigDownloadCompleteMsg";
	/**
	 * Complete and fail are separate strings, so code that matches only the complete name never
	 * matches a failure.
	 */
	public static final String AD_CONFIG_DOWNLOAD_FAIL_MSG = "AdConfigDownloadFailMsg";


	//---------------base配置文件管理ID---------------；
	/**基础配置*/
	public static final String BASE_CONFIG_ID = "BaseConfigId";

	/**基础配置同步回调*/
	public static final String BASE_CONFIG_START_MSG = "BaseConfigStartMsg";
	/**
	 * Same id plus start, complete and fail set as the ad configuration above, here for the base
	 * configuration; only the prefix of each value differs.
	 */
	public static final String BASE_CONFIG_COMPLETE_MSG = "BaseConfigCompleteMsg";
	public static final String BASE_CONFIG_FAIL_MSG = "BaseConfigFailMsg";


	//---------------非及时数据配置文件---------------;
	/**非及时数据配置管理*/
	public static final String NO_TIMELY_CONFIG_ID = "NoTimelyConfigId";

	/**非及时数据配置同步回调*/
	public static final String NO_TIMELY_CONFIG_START_MSG = "NoTimelyConfigStartMsg";
	/**
	 * NO_TIMELY_CONFIG_COMPLETE_MSG and START_MODULE_NO_TIMELY_COMPLETE_MSG further down are
	 * different strings, so code matching one does not match the other.
	 */
	public static final String NO_TIMELY_CONFIG_COMPLETE_MSG = "NoTimelyConfigCompleteMsg";
	public static final String NO_TIMELY_CONFIG_FAIL_MSG = "NoTimelyConfigFailMsg";

	/**账单包名检测接口*/
	public static final String PLANET_LAND_ID = "PlanetLandId";

	/**账单包名检测接口*/
	public static final String PLANET_LAND_CALL_BACK_MSG = "PlanetLandCallBackMsg";

	/**
	 * Follows the PascalCase rule: SIGN_IN_RED_ENVELOPE_AMPLIFICATION_CONTROL_ID holds
	 * "SignInRedEnvelopeAmplificationControlId".
	 */
	public static final String SIGN_IN_RED_ENVELOPE_AMPLIFICATION_CONTROL_ID = "SignInRedEnvelopeAmplificationControlId";
	public static final String ACCEPT_THE_ENLARGED_RED_ENVELOPE_POP_UP_MESSAGE = "AcceptTheEnlargedRedEnvelopePopUpMessage";

	/**
	 * 用户信息配置
	 */
	//////////////////////////////UserData///////////////////////////////
	public static final String USER_DATA_INIT_MSG = "UserDataInitMsg"; // 用户数据初始化事件
	/**
	 * User data uses an INIT message where the configurations above use START, so a search for a
	 * USER_DATA_START_MSG finds nothing.
	 */
	public static final String USER_DATA_FAIL_MSG = "UserDataFailMsg"; // 用户数据同步失败事件
	public static final String USER_DATA_ID = "UserDataId"; // 用户数据id
	public static final String USER_DATA_COMPLETE_MSG = "UserDataCompleteMsg";// 用户数据同步完成事件


	/**
	 * 配置文件 1，广告配置
	 */
	/**广告通知请求类型*/
	public static final String AD_UPLOAD_DATA_SYNC_MSG = "AdUploadDataSyncMsg";

	/**广告通知请求类型*/
	public static final String CONFIG_AD_CONFIG_DATA = "ConfigAdConfigData";
	/**
	 * The V2 key is a separate constant beside CONFIG_AD_CONFIG_DATA with its own value, so the
	 * two name different entries rather than one replacing the other.
	 */
	public static final String CONFIG_AD_CONFIG_DATA_V2 = "ConfigAdConfigDataV2";
	public static final String CONFIG_UNLOCK_INFO = "ConfigUnlockInfo";

	/**应用监测回调上报*/
	public static final String MONITOR_APPLICATION_ID = "MonitorApplicationId";
	/**
	 * The monitor group pairs the id above with a start name, two separate finish names for task
	 * award and withdraw, and a custom completion name; each is its own string.
	 */
	public static final String MONITOR_APPLICATION_START = "MonitorApplicationStart";
	public static final String MONITOR_APPLICATION_FINISH_TASK_AWARD = "MonitorApplicationFinishTaskAward";
	public static final String MONITOR_APPLICATION_FINISH_WITHDRAW = "MonitorApplicationFinishWithdraw";
	public static final String CUSTOM_APPLICATION_MONITOR_COMPLETE_MSG = "CustomApplicationMonitorCompleteMsg";

	public static final String MONITOR_POP_NO_OPEN_MSG_HANDLE = "MonitorPopNoOpenMsgHandle";

	public static final String CONFIG_CODE_AD_INTERVAL = "ConfigCodeAdInterval";


	/**
	 * start module 相关
	 */
	///////////////StartModuleMsg:
	public static final String START_MODULE_START_MSG = "StartModuleStartMsg"; // 开始
	/**
	 * Start module names, each explained by its trailing comment. COMPLETE, INIT_COMPLETE,
	 * UI_COMPLETE, NO_TIMELY_COMPLETE and ALL_COMPLETE are five distinct strings, so code matching
	 * one completion does not match another.
	 */
	public static final String START_MODULE_COMPLETE_MSG = "StartModuleCompleteMsg"; //完成
	public static final String START_MODULE_FAIL_MSG = "StartModuleFailMsg"; //失败
	public static final String START_MODULE_EXECUTE_MSG = "StartModuleExecuteMsg"; //执行
	/**
	 * The parallel failure and the initialisation failure on the lines below are separate from
	 * START_MODULE_FAIL_MSG; code that handles every start module failure must match all three.
	 */
	public static final String START_MODULE_PARALLELING_FAIL_MSG = "StartModuleParallelingFailMsg"; //并行失败
	public static final String START_MODULE_INIT_COMPLETE_MSG = "StartModuleInitCompleteMsg"; //初始化完成
	public static final String START_MODULE_INIT_FAIL_MSG = "StartModuleInitFailMsg"; //初始化失败
	public static final String START_MODULE_START_INIT_MSG = "StartModuleStartInitMsg"; //启动初始化
	public static final String START_MODULE_UI_START_MSG = "StartModuleUiStartMsg"; //开始界面UI
	public static final String START_MODULE_REQUSET_START_MSG = "StartModuleRequsetStartMsg"; //数据请求开始
	public static final String START_MODULE_ALL_COMPLETE_MSG = "StartModuleAllCompleteMsg"; //全部完成
	public static final String START_MODULE_NO_TIMELY_COMPLETE_MSG = "StartModuleNoTimelyCompleteMsg"; //非及时数据完成
	public static final String START_MODULE_UI_COMPLETE_MSG = "StartModuleUiCompleteMsg"; //UI完成

	public static final String DA_REN_INCOME_COUNT_SYNC_MSG = "DaRenIncomeCountSyncMsg";//获取大人所赚信息通知
	/**
	 * 绑定的消息名
	 */
	public static final String START_BIND_WECHAT_MSG = "StartBindWechatMsg"; // 开始绑定微信
	/**
	 * Together with START_BIND_WECHAT_MSG above, the binding names give WeChat, Alipay and
	 * real-name checks a start name and a complete name each; no fail name for any of them is
	 * defined in this class.
	 */
	public static final String BIND_WECHAT_COMPLETE_MSG = "BindWechatCompleteMsg"; // 微信绑定完成
	public static final String START_BIND_ALIPAY_MSG = "StartBindAlipayMsg"; // 开始绑定支付宝
	public static final String START_BIND_REAL_NAME_MSG = "StartBindRealNameMsg"; // 开始实名认证
	public static final String BIND_REAL_NAME_COMPLETE_MSG = "BindRealNameCompleteMsg"; // 实名认证完成
	public static final String BIND_ALIPAY_COMPLETE_MSG = "BindAlipayCompleteMsg"; // 支付宝绑定完成

	/**
	 * 首页加载，activity登录
	 */
	public static final String HOME_PAGE_REQUSET_START_MSG = "HomePageRequsetStartMsg";//首页开始请求

	/**
	 * 首页开启红包页面相关
	 */
	public static final String START_GENERAL_WATCH_REWARD_VIDEO_MSG = "StartGeneralWatchRewardVideoMsg"; // 开始普通红包提现
	public static final String GENERAL_WATCH_REWARD_VIDEO_COMPLETE_MSG = "GeneralWatchRewardVideoCompleteMsg"; // 普通红包页面完成
	public static final String UPDATE_USER_GOLD_VIEW_MSG = "UpdateUserGoldViewMsg"; //更新气泡上用户金币信息

	/**
	 * 提交提现申请
	 */
	public static final String WITHDRAW_REQUSET_START_MSG = "WithdrawRequsetStartMsg"; // 提现请求开始
	public static final String ACCOUNT_WITHDRAW_TIPS_SYNC_COMPLETE_MSG = "AccountWithdrawTipsSyncCompleteMsg";

	/**
	 * 多并发，多步骤，验证序列，确保执行顺序，提现提交过程，可退出
	 */
	/**本地提交订单完成*/
	public static final String UPLOAD_ORDER_REQUSET_START_MSG = "UploadOrderRequsetStartMsg";
	/**
	 * These constants only name the withdraw submission steps; nothing in this class fixes the
	 * order that the banner above describes.
	 */
	public static final String ACCOUNT_MONEY_REQUEST_MSG = "AccountMoneyRequestMsg";
	public static final String ACCOUNT_VERIFY_SUC_MSG = "AccountVerifySucMsg";
	public static final String OPEN_ACCOUNT_VERIFY_POP_MSG = "OpenAccountVerifyPopMsg";
	public static final String ACCOUNT_REFRESH_MSG = "AccountRefreshMsg";
	/**
	 * Success names in this block end in Suc, e.g. "AccountVerifySucMsg" and
	 * "InstallSourceVerifySucMsg"; the block defines no matching fail names.
	 */
	public static final String INSTALL_SOURCE_VERIFY_MSG = "InstallSourceVerifyMsg";
	public static final String INSTALL_SOURCE_VERIFY_SUC_MSG = "InstallSourceVerifySucMsg";
	public static final String PLANET_LAND_ORDER_VERIFY_MSG = "PlanetLandOrderVerifyMsg";
	public static final String WITHDRAW_ACCOUNT_CHANGE_SUC_MSG = "WithdrawAccountChangeSucMsg";


	/**
	 * 启动页
	 */
	public static final String OPEN_ABNORMAL_POPUP_MSG = "OpenAbnormalPopupMsg";
	//异常处理弹窗关闭监听，恢复刷新初始化点击
	public static final String CLOSE_ABNORMAL_POPUP_MSG = "CloseAbnormalPopupMsg";
	public static final String APP_RESTORE_REFRESH_START_WORK_MSG = "AppRestoreRefreshStartWorkMsg";
	/**
	 *流程判断
	 */
	public static final String CARD_PROGRESS_POP_OPEN_MSG = "CardProgressPopOpenMsg"; // 流程弹窗
	public static final String CAN_WITHDRAW_POP_MSG = "CanWithdrawPopMsg"; // 可提现弹窗
	public static final String OPEN_WITHDRAW_RECORD_DETAIL_PAGE_MSG = "OpenWithdrawRecordDetailPageMsg"; // 提现记录详情页
	public static final String START_VIDEO_ACTIVITY_COMPLETE_ANIM_MSG = "StartVideoActivityCompleteAnimMsg"; // 视频活动完成动画
	public static final String TASK_CAN_PLAY_PAGE_MSG = "TaskCanPlayPageMsg"; // 任务激活分页
	/**
	 * 提现失败修改账号弹窗
	 */
	public static final String OPEN_WITHDRAW_FAIL_CHANGE_POP_MSG = "OpenWithdrawFailChangePopMsg"; // 提现失败修改账号弹窗
	/**首页调用注册弹窗接口*/
	public static final String REGISTER_TIPS_POP_OPEN_MSG = "RegisterTipsPopOpenMsg";
	/**注册完成提示弹窗完成消息*/
	public static final String REGISTER_TIPS_POP_COMPLETE_CLICK_MSG = "RegisterTipsPopCompleteClickMsg";
	/**注册完成提示弹窗未完成点击事件消息*/
	public static final String REGISTER_TIPS_POP_UNCOMPLETE_CLICK_MSG = "RegisterTipsPopUncompleteClickMsg";

	////////////////////////////SignInGuidePop////////////////////////////
	/**获取礼金红包签到指导弹窗渠道账号*/
	public static final String OPEN_SIGN_IN_GUIDE_POP_MSG = "OpenSignInGuidePopMsg"; // 签到指导
	/**签到引导窗按钮点击消息*/
	public static final String SIGNIN_GUIDE_POP_BUTTON_CLICK_MSG = "SigninGuidePopButtonClickMsg";
	/**签到引导窗关闭点击消息*/
	public static final String SIGNIN_GUIDE_POP_CLOSE_CLICK_MSG = "SigninGuidePopCloseClickMsg";
	/**签到引导窗同步消息*/
	public static final String SIGNIN_GUIDE_POP_SYNC_MSG = "SigninGuidePopSyncMsg";
	/**签到引导窗按未开启消息*/
	public static final String SIGNIN_GUIDE_POP_NO_OPEN_MSG = "SigninGuidePopNoOpenMsg";
	/**
	 * 关闭签到指导弹窗通知
	 */
	public static final String CLOSE_SIGNIN_GUIDE_POP_MSG = "CloseSigninGuidePopMsg";
	//////////////////////////TouristSigninPop////////////////////////////////
	/**游客签到弹窗消息*/
	public static final String OPEN_TOURIST_SIGNIN_POP_MSG = "OpenTouristSigninPopMsg";
	/**游客签到弹窗完成消息*/
	public static final String TOURIST_SIGNIN_POP_COMPLETE_MSG = "TouristSigninPopCompleteMsg";
	public static final String TOURIST_PAGE_OPEN_MSG = "TouristPageOpenMsg";

	/////////////////////////////静默安装任务////////////////////////////////////
	/**打开静默安装引导弹窗通知*/
	public static final String OPEN_INSTALL_GUIDE_POP_MSG = "OpenInstallGuidePopMsg";
	/**关闭t安裝引导弹窗*/
	public static final String INSTALL_GUIDE_CLICK_MSG = "InstallGuideClickMsg";
	//////////////////////////NewPeopleTaskTipsPop/////////////////////////////////////////////
	/**新手任务提醒弹窗*/
	public static final String NEW_PEOPLE_TASK_TIPS_MSG = "NewPeopleTaskTipsMsg";
	//////////////////////////ModifyingTools/////////////////////////////////////////////
	public static final String IMMEDIATELY_MODIFY_MSG = "ImmediatelyModifyMsg";
	public static final String IMMEDIATELY_RETRY_MSG = "ImmediatelyRetryMsg";
	public static final String IMMEDIATELY_UNINSTALL_MSG = "ImmediatelyUninstallMsg";
	//////////////////////////TaskPage/////////////////////////////////////////////
	public static final String TASK_PAGE_SYNC_START_MSG = "TaskPageSyncStartMsg"; // 任务页面同步通知 开始同步
	/**
	 * Task page sync repeats the start, complete and fail set used by the configurations, but has
	 * no id constant of its own.
	 */
	public static final String TASK_PAGE_SYNC_COMPLETE_MSG = "TaskPageSyncCompleteMsg"; // 任务页面同步通知 同步完成
	public static final String TASK_PAGE_SYNC_FAIL_MSG = "TaskPageSyncFailMsg"; // 任务页面同步通知 同步失败
	public static final String TASK_PAGE_POP_REQUSET_START_MSG = "TaskPagePopRequsetStartMsg"; //唤醒阅读文章
	public static final String RECOMMEND_TASK_MSG = "RecommendTaskMsg";
	public static final String GET_ACTIVITY_TASK_MONEY_MSG  = "GetActivityTaskMoneyMsg";//提取活动任务
	public static final String ACTIVITY_TASK_CHECK_TOOL  = "ActivityTaskCheckTool";//查询活动任务是否提取完毕通知
	public static final String START_ACTIVITY_TASK_COMPLETE_ANIM_MSG = "StartActivityTaskCompleteAnimMsg";
	public static final String OPEN_FLEXIBLEEMP_AGREEMENT_PAGE_MSG = "OpenFlexibleempAgreementPageMsg";
	/**
	 * Pairs with GET_ACTIVITY_TASK_MONEY_MSG above, even though other names sit between the two.
	 */
	public static final String GET_ACTIVITY_TASK_MONEY_COMPLETE_MSG = "GetActivityTaskMoneyCompleteMsg";
	//////////////////////////TaskShortcutExecute「标记」，简称：TSE//////////////////////////////////////////


	public static final String TASK_SHORTCUT_EXECUTE_START_MSG = "TaskShortcutExecuteStartMsg"; // 执行开始
	/**
	 * Shortcut execution has start and complete names but no fail name.
	 */
	public static final String TASK_SHORTCUT_EXECUTE_COMPLETE_MSG = "TaskShortcutExecuteCompleteMsg"; // 执行完成

	/////////////////////////////分包跳接接口已启动提示////////////////////////////////
	public static final String ACTIVITY_PAGE_INIT_MSG = "ActivityPageInitMsg";
	public static final String ACTIVITY_PAGE_OPEN_MSG = "ActivityPageOpenMsg";
	public static final String ACTIVITY_PAGE_CLOSE_COUNT_DOWN_MSG = "ActivityPageCloseCountDownMsg";
	public static final String ACTIVITY_PAGE_COMPLETE_UPDATE_MSG = "ActivityPageCompleteUpdateMsg";
	////////////////////////////////闪屏淘宝跳接稍等正在启动弹窗/////////////////////
	public static final String ACTIVITY_PAGE_SYNC_MSG = "ActivityPageSyncMsg";
	public static final String ACTIVITY_POP_NO_OPEN_MSG = "ActivityPopNoOpenMsg";
	/**
	 * Unlike its neighbours, this value is exactly the constant's own name,
	 * "OPEN_MY_PAGE_EARN_DETAl". Text built by the PascalCase rule, "OpenMyPageEarnDetal", would
	 * not match it.
	 */
	public static final String OPEN_MY_PAGE_EARN_DETAl = "OPEN_MY_PAGE_EARN_DETAl";
	/////////////////////////////下级再奖励领取提醒弹窗////////////////////////////////
	public static final String RE_REWARDS_CHECK_IN_FORMATION_AND_RECEIVE_MESSAGES = "ReRewardsCheckInFormationAndReceiveMessages";
	///////////////////////////////观看广告播放任务成功，再接再厉赚大钱///////////////////////////////////////
	public static final String RECEIVE_AND_WATCH_ADVERTISING_MESSAGE = "ReceiveAndWatchAdvertisingMessage";
	/////////////////////////////签到对象额外激励弹窗领取按钮通知////////////////////////////////
	public static final String SIGN_IN_OBJECTS_ADDITIONAL_REWARD_CLAIM_MESSAGE = "SignInObjectsAdditionalRewardClaimMessage";
	/////////////////////////接收并领取额外礼金奖励弹窗领取按钮通知////////////////////////////////
	public static final String RECEIVE_AND_CLAIM_ADDITIONAL_REWARD_MESSAGES = "ReceiveAndClaimAdditionalRewardMessages";

	///////////////////////////////////V7任务引导流程相关///////////////////////////////////
	/**
	 * V7canplay任务引导流程相关
	 */
	public static final String SIGN_IN_GUIDE_POP_CHANGE_DATA_MSG = "SignInGuidePopChangeDataMsg";
	/**
	 * V7签到相关
	 */
	public static final String V7_SIGN_IN_PAGE_ID = "V7SignInPageId";
	/**
	 * V7 sign-in pairs the id above with sync, sync-complete and sync-complete-init names. The
	 * last two differ only by the Init suffix and are separate strings.
	 */
	public static final String V7_SIGN_IN_PAGE_SYNC_MSG = "V7SignInPageSyncMsg";
	public static final String V7_SIGN_IN_PAGE_SYNC_COMPLETE_MSG = "V7SignInPageSyncCompleteMsg";
	public static final String V7_SIGN_IN_PAGE_SYNC_COMPLETE_INIT_MSG = "V7SignInPageSyncCompleteInitMsg";
	public static final String V7_SIGN_IN_MSG_PAGE_OPEN = "V7SignInMsgPageOpen";
	public static final String V7_SIGN_IN_MSG_PAGE_INIT_MSG = "V7SignInMsgPageInitMsg";
	public static final String V7_SIGN_IN_AWARD_POP_MSG = "V7SignInAwardPopMsg";
	public static final String V7_SIGN_IN_TASK_COMPLIANCE_PAGE_OPEN_MSG = "V7SignInTaskCompliancePageOpenMsg";
	/**
	 * The close name drops the V7 prefix that its opening counterpart
	 * V7_SIGN_IN_TASK_COMPLIANCE_PAGE_OPEN_MSG carries, so a search on V7 alone misses it.
	 */
	public static final String CLOSE_SIGN_IN_TASK_COMPLIANCE_PAGE_MSG = "CloseSignInTaskCompliancePageMsg";
	/**
	 * 弹窗管理器开启弹窗相关
	 */
	public static final String POP_CONFIGMANAGE_DATA_ID = "PopConfigmanageDataId";
	/**
	 * None of the popup manager values from here on ends in the Msg suffix, e.g.
	 * "ViewSliderPopupView", so a search on that suffix misses them.
	 */
	public static final String VIEW_SLIDER_POPUP_VIEW = "ViewSliderPopupView";
	public static final String GUIDE_V4_CONTROL_TASK_GUIDE = "GuideV4ControlTaskGuide";
	public static final String POPWIN_OPEN_ENTRY_WARN = "PopwinOpenEntryWarn";
	public static final String POPWIN_ENTRY_WARN_DETAIL = "PopwinEntryWarnDetail";
	public static final String GUIDE_V4_MSG_PAGE_OPEN = "GuideV4MsgPageOpen";
	/**
	 * The V4 page state machine reports two outcomes, Complete and Failed. Groups above spell
	 * failure as Fail, so a search for one spelling misses the other.
	 */
	public static final String PLAYING_V4_PAGE_MSG_STATE_MACHINE_COMPLETE = "PlayingV4PageMsgStateMachineComplete";
	public static final String PLAYING_V4_PAGE_MSG_STATE_MACHINE_FAILED = "PlayingV4PageMsgStateMachineFailed";
	/**
	 * 同步工具相关
	 */
	public static final String HTTP_API_START_UPLOAD = "HttpApiStartUpload";
}
