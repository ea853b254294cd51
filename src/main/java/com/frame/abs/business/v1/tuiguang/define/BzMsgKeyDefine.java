/*
 * Declares message keys as public static strings, arranged in small groups for ad start-up,
 * sign-in, withdrawals and their records, agreements, real-name checks, login, topics, tasks, ad
 * display and animations. A request key and its result keys share a stem, but the suffix style
 * varies between groups, so each result key has to be taken from its own field rather than built
 * from the request name. Nothing here ties a key to a handler; the class only supplies the text.
 */
package com.frame.abs.business.v1.tuiguang.define;

/**
 * Message keys. Most come in threes: a request key plus its _SUC_MSG and _FAIL_MSG results. Each
 * value normally equals its field name, and only the first two fields and the last are final.
 */
public class BzMsgKeyDefine {

    /**
     * Final with a literal value, so it is a compile-time constant: its text is copied into each
     * class that uses it, and a change here reaches those classes only after they are recompiled.
     */
    public static final String BEGAN_INIT_AD = "BEGAN_INIT_AD";
    public static final String OPEN_SCREEN_AD_MSG = "OPEN_SCREEN_AD_MSG";
    /**
     * From here on fields are not final, so they are read when used and any code may reassign
     * them; a reassignment changes the key for every later sender and listener.
     */
    public static String OPEN_SIGNIN_POP_PAGE_MSG = "OPEN_SIGNIN_POP_PAGE_MSG";
    public static String OPEN_SIGNIN_SDK_PAGE_MSG = "OPEN_SIGNIN_SDK_PAGE_MSG";
    public static String OPEN_BOOST_SDK = "OPEN_BOOST_SDK";
    public static String INIT_SIGNIN_SDK_VIEW = "INIT_SIGNIN_SDK_VIEW";
    public static String INIT_BOOST_SDK_VIEW = "INIT_BOOST_SDK_VIEW";
    /**
     * Distinct from REWARD_ANIMATION_OVER_MSG further down; the two texts differ by GOLD, so they
     * are separate keys and choosing the wrong one yields a different message.
     */
    public static String REWARDGOLD_ANIMATION_OVER_MSG = "REWARDGOLD_ANIMATION_OVER_MSG";//提现动画结束信息广播
    public static String OPEN_REWARDGOLD_PAGE_MSG = "OPEN_REWARDGOLD_PAGE_MSG";
    public static String SYNC_LOGIN_INFO_DATA = "SYNC_LOGIN_INFO_DATA";
    public static String OPEN_TOPIC_HOME_PAGE_DETAIL = "OPEN_TOPIC_HOME_PAGE_DETAIL";
    /**
     * This group ends in _SUC and _FAIL with no _MSG suffix, so result names cannot be produced by
     * appending one fixed suffix to the request key.
     */
    public static String SYNC_RE_APPLY_AUTH = "SYNC_RE_APPLY_AUTH";//重新认证
    public static String SYNC_RE_APPLY_AUTH_SUC = "SYNC_RE_APPLY_AUTH_SUC";//重新认证成功
    public static String SYNC_RE_APPLY_AUTH_FAIL = "SYNC_RE_APPLY_AUTH_FAIL";

    public static String OPEN_RECORD_DETAIL_PAGE = "OPEN_RECORD_DETAIL_PAGE";//提现详情页面

    public static String OPEN_TX_RECORD_MSG = "OPEN_TX_RECORD_MSG";
    public static String SYNC_TX_TOTAL_ORDER_MSG = "SYNC_TX_TOTAL_ORDER_MSG";
    public static String SYNC_TX_TOTAL_ORDER_SUC_MSG = "SYNC_TX_TOTAL_ORDER_SUC_MSG";
    public static String SYNC_TX_TOTAL_ORDER_FAIL_MSG = "SYNC_TX_TOTAL_ORDER_FAIL_MSG";
    public static String SYNC_USER_ALL_ORDER_MSG = "SYNC_USER_ALL_ORDER_MSG";
    public static String SYNC_USER_ALL_ORDER_SUC_MSG = "SYNC_USER_ALL_ORDER_SUC_MSG";
    public static String SYNC_USER_ALL_ORDER_FAIL_MSG = "SYNC_USER_ALL_ORDER_FAIL_MSG";



    public static String OPEN_EM_AGREE_PAGE_MSG = "OPEN_EM_AGREE_PAGE_MSG";//雇佣协议页面
    public static String SYNC_EMPLOYMENT_AGREEMENT_MSG = "SYNC_EMPLOYMENT_AGREEMENT_MSG";//雇佣协议
    public static String SYNC_EMPLOYMENT_AGREEMENT_SUC_MSG = "SYNC_EMPLOYMENT_AGREEMENT_SUC_MSG";
    public static String SYNC_EMPLOYMENT_AGREEMENT_FAIL_MSG = "SYNC_EMPLOYMENT_AGREEMENT_FAIL_MSG";


    public static String SYNC_REAL_NAME_AUTH_MSG = "SYNC_REAL_NAME_AUTH_MSG";//实名认证开启
    public static String SYNC_REAL_NAME_AUTH_SUC_MSG = "SYNC_REAL_NAME_AUTH_SUC_MSG";//实名认证成功
    public static String SYNC_REAL_NAME_AUTH_FAIL_MSG = "SYNC_REAL_NAME_AUTH_FAIL_MSG";//实名认证失败

    /**
     * Here the result keys come before their request; declaration order does not affect the
     * values. The stem is spelled LOGON, distinct from the LOGIN keys further down.
     */
    public static String SYNC_WEIXIN_LOGON_DATA_SUC = "SYNC_WEIXIN_LOGON_DATA_SUC";
    public static String SYNC_WEIXIN_LOGON_DATA_FAIL = "SYNC_WEIXIN_LOGON_DATA_FAIL";
    public static String SYNC_WEIXIN_LOGON_DATA = "SYNC_WEIXIN_LOGON_DATA";

    public static String BIND_WEIXIN_MSG = "BIND_WEIXIN_MSG";
    public static String BIND_WEIXIN_FAIL_MSG = "BIND_WEIXIN_FAIL_MSG";
    public static String BIND_WEIXIN_SUC_MSG = "BIND_WEIXIN_SUC_MSG";

    public static String START_LOGIN_MSG = "START_LOGIN_MSG";
    public static String START_LOGIN_SUC_MSG = "START_LOGIN_SUC_MSG";
    public static String START_LOGIN_FAIL_MSG = "START_LOGIN_FAIL_MSG";

    /**
     * A single key with no success or failure partner, unlike the START_LOGIN group just above.
     */
    public static String WEIXIN_LOGIN = "WEIXIN_LOGIN";//微信授权登录

    public static String OPEN_REALNAME_AUTH_PAGE="OPEN_REALNAME_AUTH_PAGE";//实名认证
    public static String PRELIOAD_AD_KP_MSG = "PRELIOAD_AD_KP_MSG";
    public static String OPEN_HOMEPAGE = "OPEN_HOMEPAGE";//主页
    public static String OPEN_SET_PAGE = "OPEN_SET_PAGE";//设置页
    public static String OPEN_TASK_PAGE = "OPEN_TASK_PAGE"; //任务页
    public static String OPEN_WITHDRAW_PAGE = "OPEN_WITHDRAW_PAGE";// 提现页
    public static String OPEN_REWARD_VEDIO_PAGE_MSG = "OPEN_REWARD_VEDIO_PAGE_MSG";//激励视频页面
    public static String CLOSE_REWARD_VEDIO_PAGE_MSG = "CLOSE_REWARD_VEDIO_PAGE_MSG";//关闭激励视频页面

    public static String SYNC_REWARD_MSG = "SYNC_REWARD_MSG";//领取活跃奖励
    public static String SYNC_REWARD_SUC_MSG = "SYNC_REWARD_SUC_MSG";
    public static String SYNC_REWARD_FAIL_MSG = "SYNC_REWARD_FAIL_MSG";
    public static String OPEN_NEW_PAGE_MSG = "OPEN_NEW_PAGE_MSG";// 新人模块
    public static String OPEN_NEW_RECIVE_REWARD_PAGE_MSG = "OPEN_NEW_RECIVE_REWARD_PAGE_MSG";//领取奖励 界面


    /**
     * Has no result keys of its own; the KP part makes it a separate key from SYNC_TOPIC_LIST_MSG,
     * whose success and failure keys follow it.
     */
    public static String SYNC_TOPIC_LIST_KP_MSG = "SYNC_TOPIC_LIST_KP_MSG";
    public static String SYNC_TOPIC_LIST_MSG = "SYNC_TOPIC_LIST_MSG";
    public static String SYNC_TOPIC_LIST_SUC_MSG = "SYNC_TOPIC_LIST_SUC_MSG";
    public static String SYNC_TOPIC_LIST_FAIL_MSG = "SYNC_TOPIC_LIST_FAIL_MSG";

    /**
     * These three OPEN_BACK keys have no success or failure partners.
     */
    public static String OPEN_BACK_SYNC_TOPIC_LIST_MSG = "OPEN_BACK_SYNC_TOPIC_LIST_MSG";
    public static String OPEN_BACK_SYNC_TX_BOARD_LIST_MSG = "OPEN_BACK_SYNC_TX_BOARD_LIST_MSG";
    public static String OPEN_BACK_TX_BOARD_SHOW_MSG = "OPEN_BACK_TX_BOARD_SHOW_MSG";
    public static String SYNC_TX_LIST_MSG = "SYNC_TX_LIST_MSG";
    public static String SYNC_TX_LIST_SUC_MSG = "SYNC_TX_LIST_SUC_MSG";
    public static String SYNC_TX_LIST_FAIL_MSG = "SYNC_TX_LIST_FAIL_MSG";
    public static String SYNC_TX_APPLY_MSG = "SYNC_TX_APPLY_MSG";
    public static String SYNC_TX_APPLY_SUC_MSG = "SYNC_TX_APPLY_SUC_MSG";
    public static String SYNC_TX_APPLY_FAIL_MSG = "SYNC_TX_APPLY_FAIL_MSG";
    public static String OPEN_REWARD_PAGE_MSG = "OPEN_REWARD_PAGE_MSG";//领取页面


    /**
     * The result suffix here comes after _MSG, giving _MSG_SUC and _MSG_FAIL, the reverse of the
     * usual _SUC_MSG order.
     */
    public static String SYNC_TODAY_RIGT_ANSWER_MSG = "SYNC_TODAY_RIGT_ANSWER_MSG";//获取今日答对题目
    public static String SYNC_TODAY_RIGT_ANSWER_MSG_SUC = "SYNC_TODAY_RIGT_ANSWER_MSG_SUC";
    public static String SYNC_TODAY_RIGT_ANSWER_MSG_FAIL = "SYNC_TODAY_RIGT_ANSWER_MSG_FAIL";

    public static String SYNC_TOPIC_MSG = "SYNC_TOPIC_MSG";//播放获取题目广播
    public static String SYNC_TOPIC_SUC_MSG = "SYNC_TOPIC_SUC_MSG";
    public static String SYNC_TOPIC_FAIL_MSG = "SYNC_TOPIC_FAIL_MSG";

    public static String SYNC_RECIVE_TASK_REWARD_MSG = "SYNC_RECIVE_TASK_REWARD_MSG";//广播领取任务金币
    public static String SYNC_RECIVE_TASK_REWARD_SUC_MSG = "SYNC_RECIVE_TASK_REWARD_SUC_MSG";
    public static String SYNC_RECIVE_TASK_REWARD_FAIL_MSG = "SYNC_RECIVE_TASK_REWARD_FAIL_MSG";

    public static String SYNC_IS_AD_SHOW_MSG = "SYNC_IS_AD_SHOW_MSG";//广播接口获取广告是否显示
    public static String SYNC_IS_AD_SHOW_SUC_MSG = "SYNC_IS_AD_SHOW_SUC_MSG";
    public static String SYNC_IS_AD_SHOW_FAIL_MSG = "SYNC_IS_AD_SHOW_FAIL_MSG";

    /**
     * Request key whose results are SYNC_USER_INFO_SUC and SYNC_USER_INFO_FAIL further down,
     * separated by other groups and lacking a _MSG suffix.
     */
    public static String SYNC_USER_INFO_MSG = "SYNC_USER_INFO_MSG";//获取用户信息广播
    public static String SYNC_NO_USER_LOGIN_TJ_MSG = "SYNC_NO_USER_LOGIN_TJ_MSG";//获取非用户登录信息广播
    public static String SYNC_NO_USER_LOGIN_TJ_SUC_MSG = "SYNC_NO_USER_LOGIN_TJ_SUC_MSG";
    public static String SYNC_NO_USER_LOGIN_TJ_FAIL_MSG = "SYNC_NO_USER_LOGIN_TJ_FAIL_MSG";

    public static String SYNC_VERSION_TYPE_MSG = "SYNC_VERSION_TYPE_MSG";//获取是否请求版本信息广播
    /**
     * The value ends with two extra underscores, so it does not equal the field name; the failure
     * key below does the same, and text built from the field name will not match either.
     */
    public static String SYNC_VERSION_TYPE_SUC_MSG = "SYNC_VERSION_TYPE_SUC_MSG__";
    public static String SYNC_VERSION_TYPE_FAIL_MSG = "SYNC_VERSION_TYPE_FAIL_MSG__";

    public static String SYNC_USER_SEE_AD_INFO_MSG = "SYNC_USER_SEE_AD_INFO_MSG";
    public static String SYNC_USER_SEE_AD_INFO_SUC_MSG = "SYNC_USER_SEE_AD_INFO_SUC_MSG";
    public static String SYNC_USER_SEE_AD_INFO_FAIL_MSG = "SYNC_USER_SEE_AD_INFO_FAIL_MSG";

    public static String SYNC_USER_INFO_SUC = "SYNC_USER_INFO_SUC";//同步用户数据成功
    public static String SYNC_USER_INFO_FAIL = "SYNC_USER_INFO_FAIL";//同步用户数据失败

    public static String SYNC_TASK_LIST_MSG = "SYNC_TASK_LIST_MSG";//任务列表
    public static String SYNC_TASK_LIST_SUC_MSG = "SYNC_TASK_LIST_SUC_MSG";
    public static String SYNC_TASK_LIST_FAIL_MSG = "SYNC_TASK_LIST_FAIL_MSG";
    public static String SYNC_AD_RESULT_MSG = "SYNC_AD_RESULT_MSG";
    public static String SYNC_AD_RESULT_SUC_MSG = "SYNC_AD_RESULT_SUC_MSG";
    public static String SYNC_AD_RESULT_FAIL_MSG = "SYNC_AD_RESULT_FAIL_MSG";
    public static String SHOW_REWARD_ANIMATION_MSG = "SHOW_REWARD_ANIMATION_MSG";//提现动画
    public static String REWARD_ANIMATION_OVER_MSG = "REWARD_ANIMATION_OVER_MSG";//红包动画播放结束广播


    /**
     * The right and error keys differ only in their first word, so each outcome has its own key.
     */
    public static String RIGHT_ANIMATION_BOARD_OVER_MSG = "RIGHT_ANIMATION_BOARD_OVER_MSG";//动画播放结束
    public static String ERROR_ANIMATION_BOARD_OVER_MSG = "ERROR_ANIMATION_BOARD_OVER_MSG";//动画播放结束


    public static String SYNC_TX_BOARD_MSG = "SYNC_TX_BOARD_MSG";//系统提现广播
    public static String SYNC_TX_BOARD_SUC_MSG = "SYNC_TX_BOARD_SUC_MSG";
    public static String SYNC_TX_BOARD_FAIL_MSG = "SYNC_TX_BOARD_FAIL_MSG";


    public static String SYNC_UNCLAIMED_TASK_MSG = "SYNC_UNCLAIMED_TASK_MSG";
    public static String SYNC_UNCLAIMED_TASK_SUC_MSG = "SYNC_UNCLAIMED_TASK_SUC_MSG";
    public static String SYNC_UNCLAIMED_TASK_FAIL_MSG = "SYNC_UNCLAIMED_TASK_FAIL_MSG";

    /**
     * Final like the first two fields, but its value is in mixed case and does not equal the field
     * name, so code must use this field or the exact text OpenMyPage.
     */
    public static final String OPEN_MY_PAGE = "OpenMyPage";

}
