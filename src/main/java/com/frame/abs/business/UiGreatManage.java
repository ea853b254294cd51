/*
 * Defines string keys whose values name the app's pages, pop-ups, list templates and controls.
 * Every member is a public static final String, so the class holds no state and needs no instance
 * or call order. Most values read "page or template prefix, hyphen, control name", so a control
 * key usually shares its prefix with the key of the page that holds it. Each value is a
 * compile-time constant, so javac copies it into every class that reads it, and a change here
 * reaches those classes only when they are recompiled. Several keys share one value, so code that
 * compares by value cannot tell them apart.
 */
package com.frame.abs.business;

/**
*  类描述：一些默认管理变量 
*/
public class UiGreatManage {

	/**
	 * Unlike the page keys below, these four values are camel-case ASCII tokens, and none of them
	 * equals any page or control value in this class.
	 */
	public static final String DEFALT_ADVICE_DATA = "defaltAdviceData"; //通知数据标识
	public static final String DEFALT_ADVICE_TYPE = "defaltAdviceType"; //通知类型标识
	public static final String START_MODULE_CLOSE_APP = "startModuleCloseApp"; //关闭APP
	public static final String START_MODULE_RESTART_QUEST = "startModuleRestartQuest"; //重新发起请求
	
	//------------------------具体页面事件---------------------------
	public static final String START_PAGE_ID = "启动页-顶层";
	public static final String ADVICE_TIMEID = "闪屏-倒计时跳过按钮";
	public static final String AD_SKIP_BTN = "闪屏-跳过按钮";
	public static final String AD_CLICK_CONTET = "";
	public static final String NOT_TICK = ""; //权限页面没有勾选
	public static final String TICKED = ""; //权限页面已经勾选
	public static final String USER_INFO_IS_COMPLETE = ""; //用户信息是否完善
	//没有更多记录模板
	public static final String NO_MORE_DATA_MODEL = "没有更多记录模板页-提示文本";
	/**
	 * DATA_GET_FINISH has the same value as MONEY_BAG_LIST_NONE_DATA_TEMPLETE. NO_MORE_DATA_MODEL
	 * has the same value as MONEY_BAG_LIST_NONE_DATA_TEMPLETE_TEXT and NO_MORE_TEXT_ID. A string
	 * switch cannot use two keys with the same value as case labels, because javac rejects
	 * duplicate case labels.
	 */
	public static final String DATA_GET_FINISH = "没有更多记录模板页";
	
	//------------微信sdk登陆返回結果---------------
	public static final String WECHAT_SDK_RETURN_RESULT = "微信登录";
	public static final String WECHAT_SDK_LOGIN_BUTTON = "微信登录-微信登录按钮";

	//-------------The Start 个人中心 --------------------
	public static final String PERSON_CENTER_MAIN_PAGE_FEED_BACK = "个人中心-意见反馈文本";
	/**
	 * SUCCESS_RECORD and RECORD_TOTAL hold the same value, so both resolve to one control.
	 */
	public static final String SUCCESS_RECORD = "个人中心-我的战绩数字";
	public static final String RECORD_TOTAL = "个人中心-我的战绩数字";
	public static final String MY_RANK = "个人中心-我的排名数字";

	/**
	 * The page key ends in a page suffix that its controls' prefix lacks. Control keys therefore
	 * cannot be built by appending "-name" to this value.
	 */
	public static final String PERSON_CENTER_PAGE_ID = "个人中心页";
	public static final String PERSON_CENTER_MAIN_PAGE_USER_IMAGE = "个人中心-用户头像";
	public static final String PERSON_CENTER_MAIN_PAGE_USER_NICKNAME = "个人中心-用户昵称";
	public static final String PERSON_CENTER_MAIN_PAGE_USER_ID = "个人中心-用户ID";
	public static final String PERSON_CENTER_MAIN_PAGE_USER_SEX = "";
	public static final String PERSON_CENTER_MAIN_PAGE_USER_AGE = "";

	/**
	 * The balance, today's-gold and earn-gold keys share the personal-center prefix and differ
	 * only after the hyphen.
	 */
	public static final String PERSON_CENTER_MAIN_PAGE_GOLD_TOTAL = "个人中心-金币余额数字";
	public static final String PERSON_CENTER_MAIN_PAGE_OUT_GOLD_TODAY = "个人中心-今日金币数字";
	public static final String GO_TO_SAVE_COIN = "个人中心-去赚金币按钮";

	public static final String PERSON_CENTER_MAIN_PAGE_WECHAT_CUSTOMER = "个人中心-进入微信客服图标";
	/**
	 * Despite the PERSON_CENTER_MAIN_PAGE names, the values on this line and the five after it
	 * carry the settings prefix. They resolve to settings controls, not personal-center ones.
	 */
	public static final String PERSON_CENTER_MAIN_PAGE_PHONE_BIND_STATE_IMAGE = "设置-进入下一步绑定图标";
	public static final String PERSON_CENTER_MAIN_PAGE_WECHAT_BIND_STATE_IMAGE = "设置-进入下一步绑定微信图标";
	/**
	 * Phone and WeChat each get two text keys: this not-yet-bound text, and the already-bound text
	 * two lines down.
	 */
	public static final String PERSON_CENTER_MAIN_PAGE_PHONE_BIND_STATE = "设置-立即绑定文本";
	public static final String PERSON_CENTER_MAIN_PAGE_WECHAT_BIND_STATE = "设置-微信立即绑定文本";
	public static final String PERSON_CENTER_MAIN_PAGE_PHONE_BIND_STATE_OK = "设置-手机已绑定文本";
	public static final String PERSON_CENTER_MAIN_PAGE_WECHAT_BIND_STATE_OK = "设置-微信已绑定文本";

	public static final String INVITATION_CODE = "个人中心-邀请码";
	/**
	 * As with the personal-center page, this page key has a page suffix that the task-center
	 * control keys below do not share.
	 */
	public static final String TASK_CENTER_PAGE_ID = "任务中心页";
	public static final String TASK_CENTER_GET_COINS = ""; //顶部操作-领取提现按钮上文本
	public static final String TASK_CENTER_TASK_TITLE = "任务中心-任务标题";
	/**
	 * The finished-count key and the total-count key are separate controls, so a "done of total"
	 * display needs both values.
	 */
	public static final String TASK_CENTER_TASK_TITLE_FINSH_NOW_TOTAL = "任务中心-任务标题提示已完成数";
	public static final String TASK_CENTER_TASK_TITLE_FINSH_COUNT_TOTAL = "任务中心-任务标题提示总数";
	public static final String TASK_CENTER_TASK_Content = "任务中心-任务描述";
	//任务中心-任务列表控件
	public static final String TASK_TEMPLATE_LIST = "任务中心-任务列表";

	//任务列表
	public static final String TASK_CENTER_TASK_LIST_ITEM = "任务列表模板";
	//任务中心-任务图标
	public static final String TASK_CENTER_TASK_ICON = "任务中心-任务图标";
	//任务中心-倒计时按钮
	public static final String TASK_CENTER_TASK_COUNTDOWN = "任务中心-倒计时按钮";
	//任务中心-任务按钮
	public static final String TASK_CENTER_TASK_BUTTON = "任务中心-操作按钮";

	//微信客服页
	public static final String WECHAT_CUSTOMER_PAGE_ID = "微信客服页";
	//意见反馈页
	public static final String FEEDBACK_PAGE_ID = "意见反馈页";

	/**
	 * The settings page key is a different string from the "设置-" prefix its controls use.
	 */
	public static final String SETTING_PAGE_ID = "设置中心";
	/**
	 * PERSON_CENTER_SETTING_MAIN_PAGE_USER_IMAGE carries the settings prefix.
	 * PERSON_CENTER_SETTING_PAGE_USER_IMAGE further down carries the personal-data prefix, so the
	 * two near-identical names point at different controls.
	 */
	public static final String PERSON_SETTING_CLEAR_CACHE = "设置-缓存数据";
	public static final String PERSON_CENTER_SETTING_MAIN_PAGE_USER_IMAGE = "设置-头像图片";
	//用户协议
	public static final String SETTING_USER_AGREE_PAGE_ID = "用户协议页";


	//绑定手机号-
	public static final String BIND_PHONE_PAGE_ID = "绑定手机号";

	//-------------The End 个人中心 --------------------


	//-------------The Start 个人资料 --------------------
	//个人资料页-系统页面
	public static final String PERSON_DATA_PAGE_ID = "个人资料页";
	/**
	 * Although these names say SETTING, all four values use the personal-data page prefix.
	 */
	public static final String PERSON_CENTER_SETTING_PAGE_USER_IMAGE = "个人资料-头像图片";
	public static final String PERSON_CENTER_SETTING_PAGE_USER_NICKNAME = "个人资料-昵称名称文本";
	public static final String PERSON_CENTER_SETTING_PAGE_USER_AGE = "个人资料-年龄内容文本";
	public static final String PERSON_CENTER_SETTING_PAGE_USER_SEX = "个人资料-性别内容文本";
	//年龄修改弹窗页
	public static final String MODIFY_AGE_PAGE_ID = "年龄修改弹窗页";
	/**
	 * The pop-up page key ends in a pop-up page suffix, but the input key uses only the shorter
	 * edit prefix before the hyphen.
	 */
	public static final String PERSON_CENTER_SETTING_PAGE_MODIFY_AGE = "年龄修改-年龄输入框";
	//昵称修改弹窗页
	public static final String MODIFY_NICK_NAME_PAGE_ID = "昵称修改弹窗页";
	/**
	 * The nickname input follows the same pattern as the age input: a short edit prefix rather
	 * than the full pop-up page name.
	 */
	public static final String PERSON_CENTER_SETTING_PAGE_MODIFY_NICKNAME = "昵称修改-昵称输入框";

	//性别设置页
	public static final String MODIFY_SEX_PAGE_ID = "性别设置页";
	/**
	 * Each sex option is its own control key, one for male and one for female, under the
	 * sex-setting page prefix.
	 */
	public static final String PERSON_CENTER_SETTING_PAGE_MODIFY_SEX_MAN = "性别设置页-设置性别男";
	public static final String PERSON_CENTER_SETTING_PAGE_MODIFY_SEX_WOMAN = "性别设置页-设置性别女";
	//-------------The End 个人资料 --------------------


	//闪屏页面广告
	public static final String OPEN_SCREEN_ADVICE_PAGE_ID = "闪屏页-顶层";

	//隐私协议弹窗
	public static final String USER_AGREE_PAGE_ID = "通用隐私协议页";
	/**
	 * USER_AGREE_PAGE_ID and PRIVACY_AGREE_PAGE_ID hold the same value.
	 */
	public static final String PRIVACY_AGREE_PAGE_ID = "通用隐私协议页";
	public static final String PRIVACY_OK_BTN = "隐私协议弹窗-确定按钮";
	/**
	 * PRIVACY_PAGE_ID is a different value from the two agreement page keys above. The OK button
	 * key just above uses this pop-up's prefix.
	 */
	public static final String PRIVACY_PAGE_ID = "隐私协议弹窗页";

	//手机号登陆页
	public static final String PHONE_LOGIN_PAGE_ID = "手机号登录页";
	public static final String PHONE_RETURN_LAST_PAGE = "手机号登录-返回按钮";
	public static final String PHONE_LOGIN_AGREE = "手机号登录-隐私复选框";
	public static final String PHONE_LOGIN_REQUEST_BUTTON = "手机号登录-手机号登录按钮";
	public static final String PHONE_SEND_CAPTCHA = "手机号登录-发送验证码";
	/**
	 * This key switches the phone-login page to WeChat login. WECHAT_CHANGE_PHONE_LOGIN on the
	 * WeChat page goes the other way.
	 */
	public static final String PHONE_CHANGE_WECHAT_LOGIN = "手机号登录-微信登录按钮";
	public static final String LOGIN_PAGE_PHONE_INPUT = "手机号登录-手机号输入框";
	public static final String LOGIN_PAGE_CHECK_CODE_INPUT = "手机号登录-验证码输入框";
	/**
	 * SEND_CHECKCODE holds the same value as PHONE_SEND_CAPTCHA. BIND_PHONE_COUNDOWN_BUTTON looks
	 * similar but uses the bind-phone prefix, so it is a different value.
	 */
	public static final String SEND_CHECKCODE = "手机号登录-发送验证码";

	//微信登陆页
	public static final String WECHAT_LOGIN_PAGE_ID = "微信登录页";
	public static final String WECHAT_LOGIN_RETURN_LAST_PAGE = "微信登录-返回按钮";
	public static final String WECHAT_LOGIN_AGREE = "微信登录-隐私复选框";
	public static final String WECHAT_CHANGE_PHONE_LOGIN = "微信登录-使用手机登录提示";

	//绑定手机号页
	public static final String PEOPLE_CENTER_BIND_PHONE_PAGE_ID = "绑定手机号";
	/**
	 * PEOPLE_CENTER_BIND_PHONE_PAGE_ID, just above, holds the same value as BIND_PHONE_PAGE_ID.
	 * The two inputs here share that page's prefix.
	 */
	public static final String PHONE_BIND_PHONE_NUMBER = "绑定手机号-手机号输入框";
	public static final String PHONE_BIND_PHONE_CAPTCHA = "绑定手机号-验证码输入框";
	/**
	 * These WeChat and Alipay keys sit under the bind-phone heading, but their values carry the
	 * bind-WeChat and bind-Alipay prefixes.
	 */
	public static final String BIND_WECHAT_STATE_INPUT = "绑定微信-微信授权文本";
	public static final String BIND_WECHAT_BIND_BUTTON = "绑定微信-保存按钮";
	public static final String BIND_ALIPAY_ALIPAY_ACCOUNT_INPUT = "绑定支付宝-支付宝输入框";
	public static final String BIND_ALIPAY_BIND_BUTTON = "绑定支付宝-保存按钮";
	public static final String BIND_ALIPAY_NAME_INPUT = "绑定支付宝-姓名输入框";

	//安全验证
	public static final String SAFE_CHECK_POP_PAGE_ID = "安全验证弹窗";
	/**
	 * The safety-check pop-up key and the safety-check page key are distinct values, one per
	 * screen.
	 */
	public static final String SAFE_CHECK_PAGE_ID = "安全验证页";




	//----------------------1 通用-------------------------
	public static final String FRAME_ANIMATION_ID = "loading帧动画控件";
	//加载页
	public static final String LOAD_PAGE_ID = "loding页";
	/**
	 * The loading-more text key is built from the loading page key plus a hyphen and the control
	 * name.
	 */
	public static final String LOAD_CONTENT_ID = "loding页-加载更多文本";
	//-----------------------2 弹窗广告----------------------

	public static final String BIND_PHONE_COUNDOWN_BUTTON = "绑定手机号-发送验证码";
	/**
	 * BIND_WECHAT_PAGE_ID holds the same value as WECHAT_BIND_WITHDRAWAL_ACCOUNT_PAGEID further
	 * down.
	 */
	public static final String BIND_WECHAT_PAGE_ID = "绑定微信";

	/**
	 * This name input uses the bind-WeChat prefix, matching the page key above.
	 */
	public static final String BIND_WECHAT_NAME_INPUT = "绑定微信-姓名输入框";

	public static final String MY_RECORD_PAGE_ID = "我的战绩页";


	public static final String WITHDRAWAL_MAIN_PAGE_ID = "提现页";
	/**
	 * The coin balance and the cash conversion shown beside it are two separate text controls on
	 * the withdrawal page.
	 */
	public static final String WITHDRAWAL_HOME_COIN_SUM = "提现-金币余额数量";
	public static final String WITHDRAWAL_HOME_COIN_SUM_CHALLENGE = "提现-现金余额换算";

	//绑定支付宝
	public static final String ALIPAY_BIND_WITHDRAWAL_ACCOUNT_PAGEID = "绑定支付宝";
	/**
	 * The go-bind text, the Alipay bind icon, the go-bind button and the Alipay method key all use
	 * the withdrawal page prefix, not the bind-Alipay page prefix.
	 */
	public static final String WITHDRAWAL_GO_BIND_TEXT = "提现-去绑定文本";
	public static final String ALIPAY_BIND_ICON = "提现-支付宝绑定图标";
	public static final String WITHDRAWAL_HOME_GO_BIND = "提现-去绑定进入下一步按钮";
	public static final String WITHDRAWAL_HOME_ALIPAY_BUTTON = "提现-支付宝提现方式";
	//微信绑定
	public static final String WECHAT_BIND_WITHDRAWAL_ACCOUNT_PAGEID = "绑定微信";
	public static final String WITHDRAWAL_HOME_WECHAT_BUTTON = "提现-微信提现方式";

	//绑定手机号提示弹窗
	public static final String WITHDRAWAL_BIND_PHONE_WARN_PAGE_ID = "提现-绑定提示弹窗";
	/**
	 * Go by the values: the already-bound and go-bind texts carry the bind-WeChat prefix, while
	 * WECHAT_BIND_ICON carries the withdrawal prefix.
	 */
	public static final String WECHAT_BIND_HAVE_BIND_TEXT = "绑定微信-已绑定文本";
	public static final String WECHAT_BIND_ICON = "提现-微信绑定图标";
	public static final String WECHAT_BIND_GO_BIND_TEXT = "绑定微信-去绑定文本";

	//任务提现列表
	public static final String WITHDRAWAL_HOME_TASK_WITHDRAWAL_LIST = "提现-任务提现列表";
	/**
	 * The template key names one list row. The button, description, title and title-tip keys below
	 * extend that template name.
	 */
	public static final String WITHDRAWAL_HOME_TASK_WITHDRAWAL_LIST_TEMPLATE = "提现-任务提现列表模板";
	public static final String WITHDRAWAL_HOME_TASK_WITHDRAWAL_LIST_TEMPLATE_BUTTON = "提现-任务提现列表模板按钮";
	public static final String WITHDRAWAL_HOME_TASK_WITHDRAWAL_LIST_TEMPLATE_DESC = "提现-任务提现列表模板描述";
	public static final String WITHDRAWAL_HOME_TASK_WITHDRAWAL_LIST_TEMPLATE_TITLE = "提现-任务提现列表模板标题";
	public static final String WITHDRAWAL_HOME_TASK_WITHDRAWAL_LIST_TEMPLATE_TITLE_TIPS = "提现-任务提现列表模板标题提示";



	/* 10 --- 提现模块-页面名称--非弹窗广告--------------------------------------------------*/
	/**
	 * 提现主页面
	 */
	//主页面-大额提现按钮
	public static final String WITHDRAWAL_HOME_TWO_BUTTON = "提现-大额提现-2元背景";
	/**
	 * Each large-withdrawal tier has three keys: a background, an amount text and an exchange
	 * hint. Only the amount inside the value differs. The tiers appear in the order 2, 100, then
	 * 50.
	 */
	public static final String WITHDRAWAL_HOME_TWO_BUTTON_TEXT = "提现-大额提现-2元金额文本";
	public static final String WITHDRAWAL_HOME_TWO_BUTTON_TEXT2 = "提现-大额提现-2元兑换提示";

	public static final String WITHDRAWAL_HOME_HUNDRED_BUTTON = "提现-大额提现-100元背景";
	public static final String WITHDRAWAL_HOME_HUNDRED_BUTTON_TEXT = "提现-大额提现-100元金额文本";
	public static final String WITHDRAWAL_HOME_HUNDRED_BUTTON_TEXT2 = "提现-大额提现-100元兑换提示";

	public static final String WITHDRAWAL_HOME_FIFTY_BUTTON = "提现-大额提现-50元背景";
	public static final String WITHDRAWAL_HOME_FIFTY_BUTTON_TEXT = "提现-大额提现-50元金额文本";
	public static final String WITHDRAWAL_HOME_FIFTY_BUTTON_TEXT2 = "提现-大额提现-50元兑换提示";

	//主页面-3个详情页
	public static final String WITHDRAWAL_2_DETAIL = "提现-大额提现-2元提现进度展示层";
	/**
	 * Each tier has seven keys that use the same suffix set. For example,
	 * WITHDRAWAL_50_CHALLENGE_PROGRESS is the 50 tier's detail prefix followed by the
	 * challenge-progress suffix. Adding a tier means adding all seven keys.
	 */
	public static final String WITHDRAWAL_2_DETAIL_SHOW = "提现-2元提现进度详情层";
	public static final String WITHDRAWAL_2_DETAIL_WITHDRAWAL_TITLE = "2元提现-详情-提现标题";
	public static final String WITHDRAWAL_2_DETAIL_CHALLENGE_TITLE = "2元提现-详情-挑战标题";
	public static final String WITHDRAWAL_2_CHALLENGE_PROGRESS = "2元提现-详情-挑战进度";
	public static final String WITHDRAWAL_2_WITHDRAWAL_PROGRESS = "2元提现-详情-提现进度";
	public static final String WITHDRAWAL_2_WITHDRAWAL_DETAIL = "提现-进入2元提现详情";

	public static final String WITHDRAWAL_50_DETAIL = "提现-大额提现-50元提现进度展示层";
	/**
	 * The 50 tier repeats the 2 tier's keys one for one. Only the amount in each value changes.
	 */
	public static final String WITHDRAWAL_50_DETAIL_SHOW = "提现-50元提现进度详情层";
	public static final String WITHDRAWAL_50_DETAIL_WITHDRAWAL_TITLE = "50元提现-详情-提现标题";
	public static final String WITHDRAWAL_50_DETAIL_CHALLENGE_TITLE = "50元提现-详情-挑战标题";
	public static final String WITHDRAWAL_50_CHALLENGE_PROGRESS = "50元提现-详情-挑战进度";
	public static final String WITHDRAWAL_50_WITHDRAWAL_PROGRESS = "50元提现-详情-提现进度";
	public static final String WITHDRAWAL_50_WITHDRAWAL_DETAIL = "提现-进入50元提现详情";

	public static final String WITHDRAWAL_100_DETAIL = "提现-大额提现-100元提现进度展示层";
	/**
	 * The 100 tier follows the same seven-key layout as the two tiers above it.
	 */
	public static final String WITHDRAWAL_100_DETAIL_SHOW = "提现-100元提现进度详情层";
	public static final String WITHDRAWAL_100_DETAIL_WITHDRAWAL_TITLE = "100元提现-详情-提现标题";
	public static final String WITHDRAWAL_100_DETAIL_CHALLENGE_TITLE = "100元提现-详情-挑战标题";
	public static final String WITHDRAWAL_100_CHALLENGE_PROGRESS = "100元提现-详情-挑战进度";
	public static final String WITHDRAWAL_100_WITHDRAWAL_PROGRESS = "100元提现-详情-提现进度";
	public static final String WITHDRAWAL_100_WITHDRAWAL_DETAIL = "提现-进入100元提现详情";


	/**
	 * 提现成功页
	 */
	//提现成功页-日期模板页-日期列表控件
	public static final String WITHDRAWAL_SUCCESS_CALENDAR_LIST = "提现成功页-日历页-日历列表控件";
	//提现成功页-日期模板页-年月文本
	public static final String WITHDRAWAL_SUCCESS_DATE_TEXT = "提现成功页-年月文本";
	/**
	 * The success page key is the bare prefix of the success-page control keys around it.
	 */
	public static final String WITHDRAWAL_SUCCESS_PAGE_ID = "提现成功页";
	/**
	 * The streak-hint keys JX and BC carry the success-page prefix. Their counterparts on the
	 * large-withdrawal task page carry that page's prefix instead.
	 */
	public static final String WITHDRAWAL_SUCCESS_JX = "提现成功页-已连续提现提示层已连续提现3天";
	public static final String WITHDRAWAL_SUCCESS_BC = "提现成功页-已连续提现提示层再保持";
	/**
	 * WITHDRAWAL_SUCCESS_CALENDAR_TEMPLATE holds the same value as
	 * LARGE_WITHDRAWAL_CALENDAR_TEMPLATE, so both pages name one date template.
	 */
	public static final String WITHDRAWAL_SUCCESS_CALENDAR_TEMPLATE = "日期模板页";

	//日期任务模板页
	public static final String LARGE_WITHDRAWAL_CALENDAR_TEMPLATE = "日期模板页";
	//日期任务模板页-金额
	public static final String CALENDAR_TEMPLATE_WITHDRAWAL_MONEY = "日期模板-提现金额";
	//日期任务模板页-日期按钮
	public static final String CALENDAR_TEMPLATE_DATE_BUTTON = "日历模板页-日期按钮";
	//日期任务模板页-日期按钮-选中
	public static final String CALENDAR_TEMPLATE_DATE_BUTTON_SELECT = "日历模板页-选中日期按钮";
	//当前月
	public static final String CALENDAR_TEMPLATE_YEAR_MONTH_TEXT = "大额提现任务页-日历模板页-年月文本";
	//当前状态
	public static final String CALENDAR_TEMPLATE_STATE_SHOW = "日期模板-状态展示";

	//红包图片
	public static final String CALENDAR_TEMPLATE_RED_PACKET_IMAGE = "日期模板-红包图片";

	//日期-玩挑战游戏-去完成
	public static final String DATE_TASK_DETAIL_CHALLENGE = "大额提现任务页-日期任务详情层挑战状态图标";
	/**
	 * The challenge status icon key and this challenge-completed text key form a pair for the date
	 * task detail layer.
	 */
	public static final String DATE_TASK_DETAIL_CHALLENGE_TEXT = "大额提现任务页-日期任务详情层挑战完成状态文本";

	//日期-完成提现
	public static final String DATE_TASK_DETAIL_WITHDRAWAL = "大额提现任务页-日期任务详情层挑战未完成图标";
	/**
	 * Go by the values: DATE_TASK_DETAIL_WITHDRAWAL names the detail layer's
	 * challenge-not-completed icon, while this key names the withdrawal-completed status text.
	 */
	public static final String DATE_TASK_DETAIL_WITHDRAWAL_TEXT = "大额提现任务页-日期任务详情层提现完成状态文本";

	//日期-完成提现-日期
	public static final String LARGE_WITHDRAWAL_DATE_TEXT = "大额提现任务页-日期任务详情层提现日期文本";

	//大额任务页
	public static final String LARGE_WITHDRAWAL_TASK_PAGE_ID = "大额提现任务页";
	//温馨提示
	public static final String LARGE_WITHDRAWAL_TASK_NOT_CAN_PAGE_ID = "温馨提示弹窗";
	/**
	 * The description key uses the short tip prefix, not the full pop-up page name held by the
	 * page key above.
	 */
	public static final String LARGE_WITHDRAWAL_TASK_NOT_CAN_PAGE_DESC = "温馨提示-描述";


	/**
	 * Each progress area on the large-withdrawal task page has a title, a progress bar and a
	 * progress text. The title, bar and text keys differ only in the area name inside the value.
	 */
	public static final String LARGE_WITHDRAWAL_WITHDRAWAL_TITLE = "大额提现任务页-0.3元提现标题文本控件";
	public static final String LARGE_WITHDRAWAL_WITHDRAWAL_RILI_LIST = "大额提现任务页-日历页-日历列表控件";
	/**
	 * These two streak-hint keys mirror the success page's JX and BC keys, but under this page's
	 * prefix.
	 */
	public static final String LARGE_WITHDRAWAL_WITHDRAWAL_SUM_WITHDRAWAL = "大额提现任务页-已连续提现提示层已连续提现3天";
	public static final String LARGE_WITHDRAWAL_WITHDRAWAL_CONTINUE_WITHDRAWAL = "大额提现任务页-已连续提现提示层再保持";
	public static final String LARGE_WITHDRAWAL_WITHDRAWAL_JINDU_VIEW = "大额提现任务页-0.3元提现进度展示层进度条";
	public static final String LARGE_WITHDRAWAL_WITHDRAWAL_JINDU_VIEW_TEXT = "大额提现任务页-0.3元提现进度展示层进度文本";
	public static final String LARGE_WITHDRAWAL_WITHDRAWAL_CHALLENGE_TITLE = "大额提现任务页-挑战游戏标题文本控件";
	public static final String LARGE_WITHDRAWAL_WITHDRAWAL_CHALLENGE_JINDU_VIEW = "大额提现任务页-挑战游戏进度展示层进度条";
	public static final String LARGE_WITHDRAWAL_WITHDRAWAL_CHALLENGE_JINDU_VIEW_TEXT = "大额提现任务页-挑战游戏进度展示层进度文本";
	public static final String LARGE_WITHDRAWAL_WITHDRAWAL_100_TITLE = "大额提现任务页-兑换100元层标题文本控件";
	public static final String LARGE_WITHDRAWAL_WITHDRAWAL_100_JINDU_VIEW = "大额提现任务页-兑换100元层进度展示层进度条";
	public static final String LARGE_WITHDRAWAL_WITHDRAWAL_100_JINDU_VIEW_TEXT = "大额提现任务页-兑换100元层进度展示层进度文本";
	/**
	 * The go-withdraw-100 button and the return button share the task page prefix with the
	 * progress keys above.
	 */
	public static final String LARGE_WITHDRAWAL_WITHDRAWAL_GO_100_BUTTON = "大额提现任务页-去提现100元按钮";
	public static final String LARGE_WITHDRAWAL_RETURN_BUTTON = "大额提现任务页-返回按钮";




	/*温馨提示弹窗---------------------1----------------------------------*/
	//倒计时提示弹窗
	public static final String TOAST_TIPS_PAGE = "倒计时提示弹窗";
	//任务引导弹窗
	public static final String TASK_BOOT_CLOSE_BTN = "任务引导-关闭按钮";
	/**
	 * The close-button key and this confirm-button key use different prefixes, the short guide
	 * prefix and the guide pop-up prefix.
	 */
	public static final String TASK_BOOT_SURE_BTN = "任务引导弹窗-确定按钮";

	//确定取消提示
	public static final String SURE_TIPS_PAGE = "确定提示弹窗模板";
	//确定取消提示--取消
	public static final String CANCEL_TIPS_PAGE = "确定取消提示弹窗模板";

	//金币进度提示框
	public static final String GOLD_PROCESS_TIPS_PAGE = "金币进度提示弹窗";
	/**
	 * The total-gold and current-gold keys are two separate data controls on the gold progress
	 * pop-up.
	 */
	public static final String GOLD_PROCESS_TIPS_PAGE_TOTAL_GOLD = "金币进度提示弹窗-任务金币总数据";
	public static final String GOLD_PROCESS_TIPS_PAGE_CURRENT_GOLD = "金币进度提示弹窗-当前金币数据";

	//金币奖励提示弹窗
	public static final String GOLD_REWARD_TIPS_PAGE = "金币奖励提示弹窗";
	/**
	 * The happy-accept button, the description and the close button all share the gold-reward
	 * pop-up prefix.
	 */
	public static final String GOLD_REWARD_TIPS_PAGE_HAPPY_GET = "金币奖励提示弹窗-开心收下按钮";
	public static final String GOLD_REWARD_TIPS_PAGE_DESC = "金币奖励提示弹窗-描述";
	public static final String GOLD_REWARD_TIPS_PAGE_CLOSE_BUTTON = "金币奖励提示弹窗-关闭按钮";

	//新人福利弹窗
	public static final String NEW_GAY_RED_PACKET_PAGE = "新人福利弹窗";
	/**
	 * The two background keys belong to different pop-ups, the welfare pop-up and its result
	 * pop-up. The key after them names a template rather than a control.
	 */
	public static final String NEW_GAY_RED_PACKET_PAGE_BACK= "新人福利弹窗-背景层";
	public static final String NEW_GAY_RED_PACKET_PAGE_BACK_RESULT= "新人福利结果弹窗-背景层";
	public static final String NEW_GAY_RED_PACKET_PAGE_COPY_HOME= "新人福利弹窗首页版";//模板名称

	//小程序通用跳转页
	public static final String APPLETS_GENERAL_JUMP_PAGE = "小程序通用跳转页";
	/**
	 * The rule text and the extra rule text are two controls under the mini-program jump page
	 * prefix.
	 */
	public static final String APPLETS_GENERAL_JUMP_PAGE_RULE_TEXT = "小程序通用跳转页-规则说明";
	public static final String APPLETS_GENERAL_JUMP_PAGE_RULE_MORE_TEXT = "小程序通用跳转页-规则补充说明";

	//挑战游戏
	public static final String CHALLENGE_GAME_PAGE_ID = "首页";
	/**
	 * The game page key holds the home page's name, and the list key uses the home prefix. The
	 * item keys that follow have no page prefix because they name parts of the list template.
	 */
	public static final String CHALLENGE_GAME_LIST = "首页-小游戏列表";
	public static final String CHALLENGE_GAME_START_BUTTON = "挑战游戏列表去挑战按钮";
	public static final String CHALLENGE_GAME_LIST_ITEM = "挑战小游戏模板";
	public static final String CHALLENGE_GAME_GAME_NAME = "挑战游戏名称";
	public static final String CHALLENGE_GAME_BANNER_IMAGE = "挑战游戏列表图片";
	public static final String CHALLENGE_GAME_SMALL_ICON = "挑战游戏logo图";
	public static final String CHALLENGE_GAME_PAGE_TITLE_TEXT = "首页-Title文本";
	public static final String CHALLENGE_GAME_ONLINE_PEOPLE = "挑战游戏在线人数";

	//挑战游戏结束
	public static final String CHALLENGE_GAME_RESULT_PAGE_ID_FAIL = "挑战游戏失败页";
	/**
	 * The success result and failure result pages have matching gold, target, score and
	 * finish-text keys that differ only in prefix. Only the success page has a result-image key.
	 */
	public static final String CHALLENGE_GAME_RESULT_PAGE_ID = "游戏结束弹窗页";
	public static final String CHALLENGE_GAME_RESULT_GOLD = "游戏结束-金币数量显示";
	public static final String CHALLENGE_GAME_RESULT_IMAGE = "游戏结束-结果图片显示";
	public static final String CHALLENGE_GAME_RESULT_TARGET_DATA = "游戏结束-挑战目标数据";
	public static final String CHALLENGE_GAME_RESULT_SCORE_DATA = "游戏结束-我的得分数据";
	public static final String CHALLENGE_GAME_RESULT_FINISH_COUNT = "游戏结束-结束说明文本";

	/**
	 * These failure-page keys mirror the success keys above, using the failure page prefix.
	 */
	public static final String CHALLENGE_GAME_RESULT_GOLD_FAIL = "挑战游戏失败页-金币数量显示";
	public static final String CHALLENGE_GAME_RESULT_TARGET_DATA_FAIL = "挑战游戏失败页-挑战目标数据";
	public static final String CHALLENGE_GAME_RESULT_SCORE_DATA_FAIL = "挑战游戏失败页-我的得分数据";
	public static final String CHALLENGE_GAME_RESULT_FINISH_COUNT_FAIL = "挑战游戏失败页-结束说明文本";
	//游戏结束关闭按钮
	public static final String CHALLENGE_GAME_CLOSE_BUTTON = "游戏结束-关闭按钮";
	//游戏结束领取按钮层
	public static final String CHALLENGE_GAME_CLOSE_BUTTON1 = "游戏结束-领取按钮层";
	//挑战游戏失败页关闭按钮
	public static final String CHALLENGE_GAME_CLOSE_BUTTON2 = "挑战游戏失败页-关闭按钮";
	/**
	 * The numbered CLOSE_BUTTON keys are not all close buttons. BUTTON1 is the claim-button layer,
	 * BUTTON2 closes the failure page, and BUTTON3 is its retry button.
	 */
	public static final String CHALLENGE_GAME_CLOSE_BUTTON3 = "挑战游戏失败页-再来一次按钮";

	//挑战小游戏详情
	public static final String CHALLENGE_GAME_DETAIL_PAGE_ID = "游戏中";
	/**
	 * Despite the URL in its name, the value names the in-game third-party game view control.
	 */
	public static final String CHALLENGE_GAME_DETAIL_URL = "游戏中-三方游戏界面";
	//顶部游戏提示文案
	public static final String TOP_TIPS_TEXT = "游戏中-顶部提示文本";

	//任务结束提现提示弹窗
	public static final String HORIZONTAL_GUIDE_CAN_WITHDRAWAL_PAGE = "任务结束提现提示弹窗";
	//任务结束常规提示弹窗
	public static final String HORIZONTAL_GUIDE_COMMON_PAGE = "任务结束常规提示弹窗";
	/**
	 * The description key extends the common end-of-task pop-up's page key with a hyphen and the
	 * control name.
	 */
	public static final String HORIZONTAL_GUIDE_COMMON_TIPS = "任务结束常规提示弹窗-描述";

	/* 个人中心页-------------------------------------2------------------------------------*/
	//钱包页
	public static final String MONEY_BAG_PAGE_ID = "钱包页";
	//查看阅读收益列表
	public static final String MONEY_BAG_LIST_TEMPLATE_COIN = "阅读收益模板页-阅读收益文本";
	/**
	 * The coin, description, title and date keys all extend the earnings template name held by
	 * MONEY_BAG_LIST_TEMPLATE.
	 */
	public static final String MONEY_BAG_LIST_TEMPLATE_DESC = "阅读收益模板页-任务名称";
	public static final String MONEY_BAG_LIST_TEMPLATE_TITLE = "阅读收益模板页-阅读收益标题文本";
	public static final String MONEY_BAG_LIST_TEMPLATE_DATE = "阅读收益模板页-收益时间";
	public static final String MONEY_BAG_LIST_TEMPLATE = "阅读收益模板页";

	public static final String MONEY_BAG_LIST = "钱包页-阅读收益列表控件";
	public static final String MONEY_BAG_HISTORY_GET_COIN = "钱包页-累计获取金币详细金额文本";
	public static final String MONEY_BAG_NOW_COIN = "钱包页-当前总金币详细金额文本";
	/**
	 * MONEY_BAG_NOW_COIN_CHANGE is MONEY_BAG_NOW_COIN's value with "2" appended, so it names a
	 * second, distinct control.
	 */
	public static final String MONEY_BAG_NOW_COIN_CHANGE = "钱包页-当前总金币详细金额文本2";
	public static final String MONEY_BAG_TODAY_COIN = "钱包页-今日金币详细金额文本";
	public static final String MONEY_BAG_LIST_NONE = "钱包页-没有收益提示文本";
	/**
	 * These two wallet keys hold the same values as DATA_GET_FINISH and NO_MORE_DATA_MODEL.
	 */
	public static final String MONEY_BAG_LIST_NONE_DATA_TEMPLETE = "没有更多记录模板页";
	public static final String MONEY_BAG_LIST_NONE_DATA_TEMPLETE_TEXT = "没有更多记录模板页-提示文本";
	//list下钱包收益不同界面
	public static final String MONEY_BAG_LIST_PAGE = "钱包页-收益列表层";

	//提现规则
	public static final String WITHDRAWAL_RULE_PAGE_ID = "提现规则页";
	//提现失败
	public static final String WITHDRAWAL_FAIL_PAGE_ID = "提现失败页";
	/**
	 * The first three failure keys share one order-result prefix. The failure-tip key uses a
	 * different prefix, so it cannot be derived from theirs.
	 */
	public static final String WITHDRAWAL_FAIL_WITHDRAWAL_ACCOUNT = "订单提交结果-失败-提现账号数据";
	public static final String WITHDRAWAL_FAIL_WITHDRAWAL_MONEY = "订单提交结果-失败-提现金额数据";
	public static final String WITHDRAWAL_FAIL_WITHDRAWAL_WAY = "订单提交结果-失败-提现方式数据";
	public static final String WITHDRAWAL_FAIL_TIPS_TEXT = "提交订单结果-失败提示文本";
	public static final String WITHDRAWAL_ORDER_DETAIL_PAGE_ID = "";
	/**
	 * WITHDRAWAL_RECORD_PAGE, ALL_WITHDRAWAL_RECORD_PAGE_ID and
	 * PROCESSING_WITHDRAWAL_RECORD_PAGEID all hold the same value.
	 */
	public static final String WITHDRAWAL_RECORD_PAGE = "提现记录页";
	public static final String WITHDRAWAL_RECORD_LIST_MODEL = "提现记录-列表模板";
	/**
	 * The apply-time key carries the success-page prefix even though it sits among the record
	 * keys.
	 */
	public static final String WITHDRAWAL_NEED_TIME = "提现成功页-提现申请时间";


	/**
	 * Each record tab (all orders, processing, waiting to apply) has three keys: a tab underline,
	 * a refreshable list layer and a list. NO_DATA_FLOOR is the single empty-list layer for the
	 * record page.
	 */
	public static final String TAB_ALL_ORDER = "提现记录-导航-全部订单下划线";
	public static final String NO_DATA_FLOOR = "提现记录-列表层-空";
	public static final String REFRESH_ALL_ORDER = "提现记录-全部订单列表层";
	public static final String LIST_ALL_ORDER = "提现记录-全部订单列表";

	/**
	 * The processing tab follows the same three-key layout as the all-orders tab.
	 */
	public static final String TAB_DEALING = "提现记录-导航-正在处理下划线";
	public static final String REFRESH_DEALING = "提现记录-正在处理列表层";
	public static final String LIST_DEALING = "提现记录-正在处理列表";

	/**
	 * The waiting-to-apply tab completes the set of three tabs, each with the same three-key
	 * layout.
	 */
	public static final String TAB_WAIT_APPLY = "提现记录-导航-待申请下划线";
	public static final String REFRESH_WAIT_APPLY = "提现记录-待申请列表层";
	public static final String LIST_WAIT_APPLY = "提现记录-待申请列表";

	public static final String ALL_WITHDRAWAL_RECORD_PAGE_ID = "提现记录页";
	public static final String PROCESSING_WITHDRAWAL_RECORD_PAGEID = "提现记录页";
	/**
	 * These keys name the controls inside one record row: source, title, image, creation time,
	 * coins, total and the total layer.
	 */
	public static final String TASK_NAME_ID = "提现记录-任务来源";
	public static final String TITLE_CONTROL_ID = "提现记录-订单标题";
	public static final String ICON_CONTROL_ID = "提现记录-订单图片";
	public static final String ORDER_TIME_ID = "提现记录-订单创建时间";
	public static final String CONSUME_GOLD_ID = "提现记录-订单金币";
	public static final String CONSUME_TOTAL_ID = "提现记录-总价金币数量";
	public static final String CONSUME_GOLD_PAGE = "提现记录-金币总价层";

	/**
	 * The go-withdraw button and the two status texts share the record prefix. The two status keys
	 * differ only in the state named after the second hyphen.
	 */
	public static final String CASH_BUTTON_ID = "提现记录-去提现";
	public static final String NO_STATE_DESCRIP = "提现记录-状态文本-人工审核中";
	public static final String PASS_STATE_DESCRIP = "提现记录-状态文本-提现成功";


	/**
	 * The needed-coins key carries the withdrawal page's bottom-action prefix.
	 */
	public static final String WITHDRAWAL_NEED_COINS = "提现-底部操作-金币数量文本";

	//所有未处理列表更新后没有数据提示
	public static final String NO_MORE_TEXT_ID = "没有更多记录模板页-提示文本";

}
