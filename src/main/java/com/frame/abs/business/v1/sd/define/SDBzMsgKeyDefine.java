/*
 * Central table of message keys that this package's modules send and match by string equality. It
 * covers page opens (rule, login, agreement, home, calendar, idiom, idiom detail, my page, answer
 * result) and request, success and failure sets for login, user deletion, topic list, entering a
 * topic and idiom data. Sender and receiver must use the same field, because only the value is
 * compared. For example, CalendarPageBzHandle matches OPEN_CALANDAR_PAGE and sends
 * OPEN_SD_HOME_PAGE, OPEN_IDIOM_PAGE and OPEN_MY_PAGE.
 */
package com.frame.abs.business.v1.sd.define;

/**
 * Most values repeat the field name, but two do not: SYNC_USER_WEIXIN_LOGON_MSG carries an _SD
 * suffix and OPEN_START_LOGON_PAGE has two trailing underscores, so typing the field name as a
 * literal would miss those messages. The fields are static but not final, so they are not
 * compile-time constants and cannot be switch case labels, and reassigning one changes the key for
 * every user.
 */
public class SDBzMsgKeyDefine {




    //打开规则页
    public static  String OPEN_RULE_GET_PAGE_MAG = "OPEN_RULE_GET_PAGE_MAG";

    ///打开用户注销页
    public static  String OPEN_USER_CLEAR_PAGE_MSG = "OPEN_USER_CLEAR_PAGE_MSG";

    ///用户信息换取
    public static  String EXCHANGE_USER_INFO = "EXCHANGE_USER_INFO";

    ///同步微信登录成功
    public static  String SYNC_USER_WEIXIN_LOGON_SUC_MSG = "SYNC_USER_WEIXIN_LOGON_SUC_MSG";


    ///同步微信登录失败
    public static  String SYNC_USER_WEIXIN_LOGON_FAIL_MSG = "SYNC_USER_WEIXIN_LOGON_FAIL_MSG";


    ///同步微信登录
    public static  String  SYNC_USER_WEIXIN_LOGON_MSG = "SYNC_USER_WEIXIN_LOGON_MSG_SD";

    ///同步删除用户信息
    public static  String  SYNC_DELETE_USER_INFO_MSG = "SYNC_DELETE_USER_INFO_MSG";

    ///同步删除用户信息成功
    public static  String  SYNC_DELETE_USER_INFO_SUC_MSG = "SYNC_DELETE_USER_INFO_SUC_MSG";

    ///同步删除用户信息失败
    public static  String  SYNC_DELETE_USER_INFO_FAIL_MSG = "SYNC_DELETE_USER_INFO_FAIL_MSG";


    ///打开微信登录页
    public static  String  OPEN_WEIXIN_LOGON_PAGE  =  "OPEN_WEIXIN_LOGON_PAGE";

    ///打开开始登录页
    public static  String  OPEN_START_LOGON_PAGE = "OPEN_START_LOGON_PAGE__";


    ///打开用户协议
    public static  String  OPEN_AGREE_PAGE = "OPEN_AGREE_PAGE";


    ///同步请求题目接消息
    public static  String  SYNC_SD_TOPIC_LIST_MSG = "SYNC_SD_TOPIC_LIST_MSG";

    ///同步请求题目成功消息
    public static  String  SYNC_SD_TOPIC_LIST_SUC_MSG = "SYNC_SD_TOPIC_LIST_SUC_MSG";


    ///同步请求题目失败消息
    public static  String  SYNC_SD_TOPIC_LIST_FAIL_MSG = "SYNC_SD_TOPIC_LIST_FAIL_MSG";

    ///进入答题成功消息
    public static  String  SYNC_ENTER_LIST_SUC_MSG = "SYNC_ENTER_LIST_SUC_MSG" ;

    ///进入答题失败消息
    public static  String  SYNC_ENTER_LIST_FAIL_MSG = "SYNC_ENTER_LIST_FAIL_MSG";

    ///请求成语数据
    public static  String  SYNC_ICDIOM_LIST_DATA_MSG = "SYNC_ICDIOM_LIST_DATA_MSG";

    ///请求成语数据成功
    public static  String  SYNC_ICDIOM_LIST_SUC_MSG = "SYNC_ICDIOM_LIST_SUC_MSG";

    ///请求成语数据失败
    public static  String  SYNC_ICDIOM_LIST_FAIL_MSG = "SYNC_ICDIOM_LIST_FAIL_MSG";

    ///打开答题主页
    public static  String  OPEN_SD_HOME_PAGE = "OPEN_SD_HOME_PAGE";

    ///进入列表接口请求
    public static  String  SYNC_ENTER_LIST_DATA_MSG = "SYNC_ENTER_LIST_DATA_MSG";

    ///打开请求答题结果页
    public static  String  OPEN_SD_ANSWER_RESULT_PAGE = "OPEN_SD_ANSWER_RESULT_PAGE";


    ///打开日历页
    public  static  String OPEN_CALANDAR_PAGE = "OPEN_CALANDAR_PAGE";

    ///打开成语
    public  static  String OPEN_IDIOM_PAGE = "OPEN_IDIOM_PAGE";


    ///打开我的
    public  static  String OPEN_MY_PAGE = "OPEN_MY_PAGE";

    ///打开成语详情
    public  static  String OPEN_IDIOM_DETAIL_PAGE = "OPEN_IDIOM_DETAIL_PAGE";

    ///打开用户协议
    public  static  String OPEN_USER_AGREE_PAGE = "OPEN_USER_AGREE_PAGE";

}
