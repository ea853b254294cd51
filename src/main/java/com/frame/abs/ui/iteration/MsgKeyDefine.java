/*
 * Holds the string message keys for app lifecycle, permission, touch, ad, page, list, animation,
 * dialog, scroll, web view, input, login and verification events as public static final constants.
 * Most values repeat the constant's own name, but a few use a different spelling. Code that
 * matches a message by its literal text must use the value, not the name.
 */
package com.frame.abs.ui.iteration;

/**
 * @Description:消息定义类
 */
public class MsgKeyDefine {
    /**
     * Distinct from APP_START, although both are described as the window starting; the two strings
     * differ, so they are separate messages.
     */
    public static final String ACTIVITY_STARTED = "ACTIVITY_STARTED";//APP窗口开始
    public static final String MSG_SELECT = "MSG_SELECT"; //消息选中
    public static final String MSG_UN_SELECT = "MSG_UN_SELECT"; //消息不选中
    public static final String MSG_CLICK = "MSG_CLICK"; //消息点击
    public static final String INIT_FINISH = "INIT_FINISH";//初始化成功
    /**
     * The value keeps the spelling SYN_FINSH, and any literal match must use it exactly.
     */
    public static final String SYN_FINSH = "SYN_FINSH"; //线程初始化完成消息


    public static final String JAR_START = "JAR_START";//外部中转的程序启动消息
    public static final String ACTIVITY_CREATE = "ACTIVITY_CREATE";//APP窗口创建
    public static final String ACTIVITY_DESTROY = "ACTIVITY_DESTROY";//APP窗口摧毁
    public static final String ACTIVITY_RESUME = "ACTIVITY_RESUME";//APP窗口获得焦点
    public static final String APP_START = "APP_START";//APP窗口开始
    public static final String APP_RESUME = "APP_RESUME";//APP窗口恢复
    public static final String APP_DESTROY = "APP_DESTROY";//APP窗口销毁
    public static final String APP_BACK = "APP_BACK";//APP窗口退到后台
    public static final String APP_BACK_PRESSED = "APP_BACK_PRESSED";
    public static final String APP_RESTART = "APP_RESTART";//APP窗口重新启动
    public static final String APP_RESTORE_MSG = "APP_RESTORE_MSG";//APP恢复时刻会触发的消息
    public static final String APP_BEGAN = "APP_BEGAN";//APP开始时刻会触发的消息




    //APP启动需要知道的权限定义
    // 获取APP所有未获与权限的key
    public static final  String REQUEST_PERMISSION_FAIL = "REQUEST_PERMISSION_FAIL";
    //获取APP所有的权限key
    public static final  String REQUEST_PERMISSION_SUCCESS = "REQUEST_PERMISSION_SUCCESS";


    //控件消息定义
    public static final  String ON_MOUSE_DOWN = "ON_MOUSE_DOWN";             //鼠标按下消息
    public static final  String ON_MOUSE_MOVE = "ON_MOUSE_MOVE";             //鼠标移动消息
    public static final  String ON_MOUSE_UP = "ON_MOUSE_UP";             //鼠标抬起消息


    //广告消息定义
    public static final String AD_SPLASH_INIT = "AdSplashInit";             //开屏广告初始化完成消息
    /**
     * AD_SPLASH_INIT above uses the camel-case value AdSplashInit instead of its name, unlike the
     * AD_ keys that follow.
     */
    public static final String AD_LOAD_COMPLETE = "AD_LOAD_COMPLETE";             //广告加载完成
    /**
     * The value keeps the spelling FAILD, as WEB_VIEW_PAGE_LOAD_FAILD does.
     */
    public static final String AD_LOAD_FAILD = "AD_LOAD_FAILD";             //广告加载失败
    public static final String AD_CLICK = "AD_CLICK";             //广告点击
    public static final String AD_SKIP = "AD_SKIP";             //广告跳过
    public static final String AD_SHOW = "AD_SHOW";             //广告展示消息
    public static final String FRAGMENT_RESUME = "FRAGMENT_RESUME";             //fragment活动
    /**
     * AD_ACTIVE and END_GEME use the camel-case values adActive and endGame rather than their
     * names.
     */
    public static final String AD_ACTIVE = "adActive";             //广告激活
    public static final String END_GEME = "endGame";             //游戏结束
    /**
     * ProgressTimeBegan and ProgressTimeEnd have camel-case names, but their values match those
     * names.
     */
    public static final String ProgressTimeBegan = "ProgressTimeBegan";
    public static final String ProgressTimeEnd = "ProgressTimeEnd";


    public static final String OAID_GET_SUC = "OAID_GET_SUC";//oaid获取成功

    public static final String ToastWindClose = "ToastWindClose";             //关闭消息

    public static final String CONTROL_IN_SCREEN = "CONTROL_IN_SCREEN";             //控件出现在屏幕内消息

    /**
     * The pull-down and load-more refresh keys come as BEGAN/END pairs, with one string for each
     * end of the operation.
     */
    public static final String END_DOWN_REFRESH_DATA = "END_DOWN_REFRESH_DATA";
    public static final String BEGAN_DOWN_REFRESH_DATA = "BEGAN_DOWN_REFRESH_DATA";
    public static final String PAGE_BEGAN_SCROLL = "PAGE_BEGAN_SCROLL";
    public static final String BEGAN_LOAD_MORE_REFRESH_DATA = "BEGAN_LOAD_MORE_REFRESH_DATA";
    public static final String END_LOAD_MORE_REFRESH_DATA = "END_LOAD_MORE_REFRESH_DATA";

    //页面状态消息
    public static final String PAGE_OPEN = "PAGE_OPEN";
    public static final String PAGE_BACK = "PAGE_BACK";
    public static final String PAGE_CLOSE = "PAGE_CLOSE";
    public static final String PAGE_RESUME = "PAGE_RESUME";


    //列表对应的消息
    public static final String LIST_CLICK_ITEM = "LIST_CLICK_ITEM";

    public static final String LIST_LOAD_ITEM = "LIST_LOAD_ITEM";
    /**
     * The constant name ends in _MSG, but the value is LIST_ITEM_CREATE_SUC without that suffix.
     */
    public static final String LIST_ITEM_CREATE_SUC_MSG = "LIST_ITEM_CREATE_SUC";

    public static final String OPEN_DIALOG_PAGE = "OPEN_DIALOG_PAGE";

    //帧动画
    public static final String FRAME_ANIMATION_STOP = "FRAME_ANIMATION_STOP";             //控制帧停止消息
    /**
     * Start counterpart of FRAME_ANIMATION_STOP, with its own distinct value.
     */
    public static final String FRAME_ANIMATION_START = "FRAME_ANIMATION_START";


    //消息窗定义
    public static final String POPWIND_CANCEL = "POPWIND_CANCEL";             //取消操作
    public static final String POPWIND_SURE = "POPWIND_SURE";             //确定操作

    //滚动视图定义
    public static final String SCROLL_VIEW_SCROLL_MSG = "scrollViewScrollMsg";             //滚动视图滚动消息

    //网页视图定义
    public static final String WEB_VIEW_SCROLL_CHANGED = "WEB_VIEW_SCROLL_CHANGED";             //网页视图滚动消息
    /**
     * SCROLL_VIEW_SCROLL_MSG above uses the camel-case value scrollViewScrollMsg, while the web
     * view keys here use upper-case values equal to their names.
     */
    public static final String WEB_VIEW_TITLE_RECEIVED = "WEB_VIEW_TITLE_RECEIVED";             //网页标题获取消息
    public static final String WEB_VIEW_PAGE_FINISHED = "WEB_VIEW_PAGE_FINISHED";             //网页加载完成消息
    public static final String WEB_VIEW_PAGE_EXCHANGE_URL = "WEB_VIEW_PAGE_EXCHANGE_URL";             //网页地址切换消息
    public static final String WEB_VIEW_PAGE_LOAD_FAILD = "WEB_VIEW_PAGE_LOAD_FAILD";             //网页加载失败消息

    /**
     * A general web view key, separate from the specific scroll, title, finish, URL change and
     * failure keys above.
     */
    public static final String WEB_VIEW_MSG = "WEB_VIEW_MSG";             //网页视图消息

    //预加载广告消息
    public static final String PRELOAD_AD_MSG = "PRELOAD_AD_MSG";             //预加载广告消息

    //输入框消息
    public static final String EDIT_TEXT_LOST_FOUCS = "EDIT_TEXT_LOST_FOUCS";             //输入框失去焦点消息


    //图片滚动视图消息
    public static final String PAGE_CHANGE_MSG = "PAGE_CHANGE_MSG";             //页面滚动的消息

    //微信消息
    public static final String WEIXIN_LOGON_AUTHO = "WEIXIN_LOGON_AUTHO";             //验证微信登陆消息
    /**
     * The value keeps the spelling REGESITER.
     */
    public static final String WEIXIN_REGESITER = "WEIXIN_REGESITER";             //注册微信SDK消息


    //安全认证校验
    public static final String VERIFICATION_SUC = "VERIFICATION_SUC";             //校验成功
    /**
     * Paired with VERIFICATION_SUC; the two values differ only in their suffix.
     */
    public static final String VERIFICATION_FAIL = "VERIFICATION_FAIL";             //校验失败

}
