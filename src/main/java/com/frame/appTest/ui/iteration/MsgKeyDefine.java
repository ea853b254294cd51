/*
 * Defines the string keys that name messages, grouped into start-up, app and page lifecycle,
 * clicks and selection, WebView, pop-ups, countdown, refresh, list, touch, verification,
 * animation, permission, ads and activity events. Each key is a static final String literal, so
 * the compiler copies its value into every class that uses it, and changing a value means
 * rebuilding those classes. Apart from END_GEME, each value is spelled the same as its constant's
 * name.
 */
package com.frame.appTest.ui.iteration;

/**
 * @Description ：通用Msg接口
 */

public class MsgKeyDefine {

    /* ********************************************************************************************************
      启动界面
    */
    public final static String INIT_FINISH = "INIT_FINISH"; //初始化结束


    /* ********************************************************************************************************
      App生命周期
    */

    public final static String APP_START = "APP_START"; //App开始

    public final static String APP_RESUME = "APP_RESUME"; //App恢复

    public final static String APP_RESTART = "APP_RESTART"; //App重启

    public final static String APP_DESTROY = "APP_DESTROY"; //App销毁

    public final static String APP_BACK = "APP_BACK"; //App返回

    /**
     * A different string from APP_BACK, so code matching one key does not match the other.
     */
    public final static String APP_BACK_PRESSED = "APP_BACK_PRESSED";


    /* ********************************************************************************************************
      页面生命周期
    */

    public final static String PAGE_OPEN = "PAGE_OPEN";

    /**
     * Page keys are separate strings from the APP_ keys, even where the stage names match, as with
     * PAGE_RESUME and APP_RESUME.
     */
    public final static String PAGE_RESUME = "PAGE_RESUME";

    public final static String PAGE_BACK = "PAGE_BACK";

    public final static String PAGE_CLOSE = "PAGE_CLOSE";


    public final static String MSG_CLICK = "MSG_CLICK"; //点击

    public final static String MSG_SELECT = "MSG_SELECT"; //选中

    public final static String MSG_UN_SELECT = "MSG_UN_SELECT"; //取消选中


    public final static String OPEN_DIALOG_PAGE = "OPEN_DIALOG_PAGE"; //打开对话框页面


    /* ********************************************************************************************************
        WebView
    */

    public final static String WEB_VIEW_MSG = "WEB_VIEW_MSG"; // webView事件

    public final static String WEB_VIEW_PAGE_EXCHANGE_URL = "WEB_VIEW_PAGE_EXCHANGE_URL"; // 页面地址变化

    public final static String WEB_VIEW_PAGE_FINISHED = "WEB_VIEW_PAGE_FINISHED"; // 加载完成事件

    public final static String WEB_VIEW_PAGE_LOAD_FAILD = "WEB_VIEW_PAGE_LOAD_FAILD"; // 加载Html5页面失败

    public final static String WEB_VIEW_SCROLL_CHANGED = "WEB_VIEW_SCROLL_CHANGED"; // 页面滚动变化

    public final static String WEB_VIEW_TITLE_RECEIVED = "WEB_VIEW_TITLE_RECEIVED"; // 收到页面标题
     /* ********************************************************************************************************
      * 弹窗
      */


    public final static String POPWIND_CANCEL = "POPWIND_CANCEL"; //弹窗取消

    public final static String POPWIND_SURE = "POPWIND_SURE"; //弹窗确认


    /**
     * The value is camel case like the constant, unlike the upper-case keys around it; string
     * comparison is case-sensitive, so match it exactly.
     */
    public final static String ToastWindClose = "ToastWindClose"; //Toast提示结束


    /* ********************************************************************************************************
        倒计时
    */
    public final static String ProgressTimeBegan = "ProgressTimeBegan";

    /**
     * Pairs with ProgressTimeBegan to mark the start and end of a countdown.
     */
    public final static String ProgressTimeEnd = "ProgressTimeEnd";

    /* ********************************************************************************************************
        OAID获取成功
    */
    public final static String OAID_GET_SUC = "OAID_GET_SUC";


    //同步完成
    public final static String SYN_FINSH = "SYN_FINSH";


   //刷新数据
   public final static String BEGAN_LOAD_MORE_REFRESH_DATA = "BEGAN_LOAD_MORE_REFRESH_DATA";
   /**
    * Refresh keys come in BEGAN/END pairs, one pair for LOAD_MORE and one for DOWN.
    */
   public final static String END_LOAD_MORE_REFRESH_DATA = "END_LOAD_MORE_REFRESH_DATA";
   public final static String BEGAN_DOWN_REFRESH_DATA = "BEGAN_DOWN_REFRESH_DATA";
   public final static String END_DOWN_REFRESH_DATA = "END_DOWN_REFRESH_DATA";


   //列表单元项点击
   public final static String LIST_CLICK_ITEM = "LIST_CLICK_ITEM";

   //列表单元项加载
   public final static String LIST_LOAD_ITEM = "LIST_LOAD_ITEM";

    // 触摸
    public final static String ON_MOUSE_DOWN = "ON_MOUSE_DOWN";
    /**
     * These keys use ON_MOUSE_ names, but the section comment above them labels them as touch
     * events: down, move and up.
     */
    public final static String ON_MOUSE_MOVE = "ON_MOUSE_MOVE";
    public final static String ON_MOUSE_UP = "ON_MOUSE_UP";


    //验证结果
    public final static String VERIFICATION_SUC = "VERIFICATION_SUC";
    /**
     * The failure counterpart of VERIFICATION_SUC.
     */
    public final static String VERIFICATION_FAIL = "VERIFICATION_FAIL";


    //帧动画控制
    public final static String FRAME_ANIMATION_START = "FRAME_ANIMATION_START";
    public final static String FRAME_ANIMATION_STOP = "FRAME_ANIMATION_STOP";

    //微信
    public final static String WEIXIN_REGESITER = "WEIXIN_REGESITER";
    public final static String WEIXIN_LOGON_AUTHO = "WEIXIN_LOGON_AUTHO";
    //权限
    public final static String REQUEST_PERMISSION_SUCCESS = "REQUEST_PERMISSION_SUCCESS";


    /**
     * The failure counterpart of REQUEST_PERMISSION_SUCCESS; this pair spells the success key in
     * full, where other pairs use SUC.
     */
    public final static String REQUEST_PERMISSION_FAIL = "REQUEST_PERMISSION_FAIL";



    public final static String JAR_START = "JAR_START";

    public final static String APP_BEGAN = "APP_BEGAN";

     //广告 UI通知
     public final static String AD_LOAD_COMPLETE = "AD_LOAD_COMPLETE";
     /**
      * Ad notifications for the UI, covering the load result, skip, click and show.
      */
     public final static String AD_LOAD_FAILD = "AD_LOAD_FAILD";
     public final static String AD_SKIP = "AD_SKIP";
     public final static String AD_CLICK = "AD_CLICK";
     public final static String AD_SHOW = "AD_SHOW";


     /**
      * Activity keys are separate strings from the APP_ and PAGE_ keys, so ACTIVITY_RESUME,
      * APP_RESUME and PAGE_RESUME never match one another.
      */
     public final static String ACTIVITY_CREATE = "ACTIVITY_CREATE";
     public final static String ACTIVITY_STARTED = "ACTIVITY_STARTED";
     public final static String ACTIVITY_RESUME = "ACTIVITY_RESUME";
     public final static String ACTIVITY_DESTROY = "ACTIVITY_DESTROY";

    /**
     * The only key whose value differs from its constant's name: the string is "endGame", so code
     * that matches on the literal must use that spelling.
     */
    public final static String END_GEME = "endGame";

}
