/*
 * Defines the string keys that name events passed around the program, plus a few int codes and two
 * Android package names. The events cover service and socket lifecycle, timer ticks, touches,
 * downloads, picture cropping and album access, and data-sync modes. They also cover callbacks
 * from several ad and voice integrations. The class has no state and no methods, and every field
 * is a public static final constant. A receiver tells events apart only by comparing the value,
 * and Java copies these compile-time constants into each class that reads them, so a changed value
 * takes effect only after those classes are recompiled.
 */
package com.frame.abs.frame.iteration;

/**
 * Each string value below differs from every other, so no two events can be confused. A new key
 * should keep that rule, because a receiver sees only the value, never the field name.
 */
public class ToolMsgKeyDefine {

    /**
     * The float-window keys use lower camel case values, unlike most keys below. String comparison
     * is case-sensitive, so a receiver must match that exact form.
     */
    public static final String FLO_WIN_SER_HIDE_SUC_MSG = "floWinSerHideSucMsg";
    public static final String FLO_WIN_SER_SHOW_SUC_MSG = "floWinSerShowSucMsg";
    //服务
    public static final String SERVER_CREATE_SUC_MSG = "serverCerateSucMsg";//创建suc
    /**
     * Create, destroy and restart each have their own value, so one listener can register for all
     * three and branch on which one arrived.
     */
    public static final String SERVER_DESTROY_SUC_MSG = "serverDestroySucMsg";//销毁suc
    public static final String SERVER_RESTART_SUC_MSG = "serverRestartSucMsg";//重启suc
    //socket
    public static final String StartServerSucMsg = "StartServerSucMsg";//服务开始成功
    /**
     * Socket server start success and failure are two separate keys rather than one key with a
     * result flag, so a caller waiting on the outcome must listen for both.
     */
    public static final String StartServerFailMsg = "StartServerFailMsg";//服务开始失败


    /*******       分界线     *******/

    //定时任务
    public static final String TIMER_MSG = "TIMER_MSG";//定时任务


    /*******       分界线     *******/
    public static final String TOUCH_MESSAGE = "TOUCH_MESSAGE";//touch事件

    /*******       分界线     *******/
    public static final String DWON_SUC = "DownSuc";//下载成功
    public static final String DOWN_FAIL = "DownFail";//下载失败
    public static final String DOWN_PROGRESS = "DownProgress";//下载进度
    /**
     * DWON_SUC ("DownSuc") and this key ("DWON_SUC_BYTE") both mark a successful download but have
     * different values, so a listener registered for one never sees events sent under the other.
     */
    public static final String DWON_SUC_BYTE = "DWON_SUC_BYTE";//下载成功

    /*******       分界线     *******/
    public static final String CROP_PICTURE_CANCEL = "CROP_PICTURE_CANCEL";//裁剪取消
    public static final String CROP_PICTURE_FAILED = "CROP_PICTURE_FAILED";//裁剪失败
    public static final String CROP_PICTURE_SUC = "CROP_PICTURE_SUC";//裁剪成功
    public static final String ALBUM_OPEN_SUC = "ALBUM_OPEN_SUC";//打开相册成功
    /**
     * ALBUM_OPEN_KEY, ALBUM_PERMISSION_GET and ALBUM_OPEN_NEW_KEY are ints (103, 104, 106), not
     * message strings. They differ from one another, so code switching on them can tell all three
     * apart, and a new code here should avoid those numbers.
     */
    public static final int ALBUM_OPEN_KEY = 103;
    public static final int ALBUM_OPEN_NEW_KEY = 106;
    /**
     * Permission success and failure are keys separate from ALBUM_OPEN_SUC, so opening the album
     * and getting access to it arrive as separate events.
     */
    public static final String ALBUM_REQUEST_PERMISSION_SUCCESS = "ALBUM_REQUEST_PERMISSION_SUCCESS";
    public static final String ALBUM_REQUEST_PERMISSION_FAIL = "ALBUM_REQUEST_PERMISSION_FAIL";
    public static final int ALBUM_PERMISSION_GET = 104;


    /*******       分界线     *******/
    public static final String QQ = "com.tencent.mobileqq";
    /**
     * QQ and WeChat hold Android package names, not event keys, so they compare against an app's
     * package identifier rather than against event values. The trailing comment on this line
     * applies to both.
     */
    public static final String WeChat = "com.tencent.mm";//包名
    /*******       分界线     *******/
    public static final String CSJ_D_PAGE_CHANGE = "CSJ_D_PAGE_CHANGE";
    /**
     * Keys ending in _PARAM or _NAME have values distinct from the event key beside them, so
     * registering a listener on one never catches the other.
     */
    public static final String CSJ_D_PAGE_CHANGE_PARAM = "CSJ_D_PAGE_CHANGE_PARAM";
    public static final String CSJ_D_CLICK_AUTHOR = "CSJ_D_CLICK_AUTHOR";
    public static final String CSJ_D_CLICK_AUTHOR_NAME = "CSJ_D_CLICK_AUTHOR_NAME";
    public static final String CSJ_D_CLICK_LIKE = "CSJ_D_CLICK_LIKE";
    public static final String CSJ_D_CLICK_COMMENT = "CSJ_D_CLICK_COMMENT";
    public static final String CSJ_D_CLICK_SHARE = "CSJ_D_CLICK_SHARE";
    /**
     * VIDEO_OVER and VIDEO_COMPLETION are separate values, so a listener that wants both endings
     * must register for each.
     */
    public static final String CSJ_D_VIDEO_OVER = "CSJ_D_VIDEO_OVER";
    public static final String CSJ_D_VIDEO_COMPLETION = "CSJ_D_VIDEO_COMPLETION";
    public static final String CSJ_D_VIDEO_PLAY = "CSJ_D_VIDEO_PLAY";
    public static final String CSJ_D_VIDEO_CONTINUE = "CSJ_D_VIDEO_CONTINUE";
    public static final String CSJ_D_VIDEO_PAUSE = "CSJ_D_VIDEO_PAUSE";
    public static final String CSJ_D_PAGE_CLOSE = "CSJ_D_PAGE_CLOSE";//页面关闭
    /**
     * Start, success and fail are three separate values, so a listener tracking a feed load has to
     * register for all three to see both outcomes.
     */
    public static final String CSJ_D_REQUEST_START = "CSJ_D_REQUEST_START";//加载信息流传递开始信息
    public static final String CSJ_D_REQUEST_SUCCESS = "CSJ_D_REQUEST_SUCCESS";//加载信息流传递成功信息
    public static final String CSJ_D_REQUEST_FAIL = "CSJ_D_REQUEST_FAIL";//加载信息流传递失败信息
    public static final String CSJ_D_FRESH_FINISH = "CSJ_D_FRESH_FINISH";//刷新完成
    public static final String CSJ_D_REPORT_RESULT = "CSJ_D_REPORT_RESULT";
    public static final String CSJ_D_REPORT_RESULT_PARAM = "CSJ_D_REPORT_RESULT_PARAM";
    public static final String CSJ_D_PAGE_STATE_CHANGED = "CSJ_D_PAGE_STATE_CHANGED";


    /*******       分界线     *******/
    public static final String CSJ_J_AD_SHOW = "CSJ_J_AD_SHOW";//激励视频 广告展示
    public static final String CSJ_J_AD_CLOSE = "CSJ_J_AD_CLOSE";//激励视频 广告关闭
    public static final String CSJ_J_AD_VIDEO_BAR_CLICK = "CSJ_J_AD_VIDEO_BAR_CLICK";//激励视频 视频条点击
    public static final String CSJ_J_AD_SKIPPED_VIDEO = "CSJ_J_AD_SKIPPED_VIDEO";//视频未能播放完整
    public static final String CSJ_J_AD_REWARD_VERIFY = "CSJ_J_AD_REWARD_VERIFY";//激励视频 广告奖励校验结果
    public static final String CSJ_J_AD_VIDEO_PLAY_COMPLETE = "CSJ_J_AD_VIDEO_PLAY_COMPLETE";//激励视频 播放完成
    public static final String CSJ_J_AD_VIDEO_PLAY_ERROR = "CSJ_J_AD_VIDEO_PLAY_ERROR";//激励视频 视频播放出错
    public static final String CSJ_J_AD_REWARD_VIDEO_CACHED_SUCCEED = "CSJ_J_AD_REWARD_VIDEO_CACHED_SUCCEED";//模版激励视频缓存成功
    /**
     * This _PARAM key carries the same trailing comment as the key above but a different value, so
     * it cannot stand in for it when a listener registers.
     */
    public static final String CSJ_J_AD_REWARD_VIDEO_CACHED_SUCCEED_PARAM = "CSJ_J_AD_REWARD_VIDEO_CACHED_SUCCEED_PARAM";//模版激励视频缓存成功
    /**
     * Load success and cache success are different keys, so a listener waiting on only one of them
     * will not react to the other.
     */
    public static final String CSJ_J_AD_REWARD_VIDEO_LOAD_SUCCEED = "CSJ_J_AD_REWARD_VIDEO_LOAD_SUCCEED";//模版激励视频加载成功
    public static final String CSJ_J_AD_REQUEST_ERROR = "CSJ_J_AD_REQUEST_ERROR";//激励视频 广告请求出错
    public static final String CSJ_J_AD_INIT_SUC = "CSJ_J_AD_INIT_SUC";//激励视频 广告初始化成功
    public static final String CSJ_J_AD_INIT_FAIL = "CSJ_J_AD_INIT_FAIL";//激励视频 广告初始化失败


    /*******       分界线     *******/
    //Landing page 落地页
    public static final String CSJ_L_AD_SHOW = "CSJ_L_AD_SHOW";//落地页 展示
    /**
     * REQUEST, REQUEST_SUCCESS and REQUEST_FAIL share a prefix but are whole distinct values.
     * Matching must compare the full string, because a prefix test on "CSJ_L_AD_REQUEST" would
     * also catch the two outcome keys.
     */
    public static final String CSJ_L_AD_REQUEST = "CSJ_L_AD_REQUEST";//落地页 请求
    public static final String CSJ_L_AD_CLICKED = "CSJ_L_AD_CLICKED";//落地页 点击
    public static final String CSJ_L_AD_PLAY_START = "CSJ_L_AD_PLAY_START";//落地页 视频播放开始
    public static final String CSJ_L_AD_PLAY_PAUSE = "CSJ_L_AD_PLAY_PAUSE";//落地页 视频播放暂停
    public static final String CSJ_L_AD_PLAY_CONTINUE = "CSJ_L_AD_PLAY_CONTINUE";//落地页 视频播放继续
    public static final String CSJ_L_AD_PLAY_COMPLETE = "CSJ_L_AD_PLAY_COMPLETE";//落地页 视频播放完成
    public static final String CSJ_L_AD_REQUEST_SUCCESS = "CSJ_L_AD_REQUEST_SUCCESS";//落地页 广告请求成功
    public static final String CSJ_L_AD_REQUEST_FAIL = "CSJ_L_AD_REQUEST_FAIL";//落地页 广告请求失败


    /*******       分界线     *******/
    //Splash page 开屏页
    public static final String CSJ_L_AD_KP_TIMEOUT = "CSJ_L_AD_KP_TIMEOUT";//开屏 广告超时
    /**
     * Splash values carry a KP segment. They share the CSJ_L_AD prefix with the landing-page keys,
     * yet no splash value equals a landing-page value.
     */
    public static final String CSJ_L_AD_KP_SHOW = "CSJ_L_AD_KP_SHOW";//开屏 广告展示
    public static final String CSJ_L_AD_KP_FAIL = "CSJ_L_AD_KP_FAIL";//开屏 广告失败
    public static final String CSJ_L_AD_KP_CLICKED = "CSJ_L_AD_KP_CLICKED";//开屏 点击
    public static final String CSJ_L_AD_KP_SKIP = "CSJ_L_AD_KP_SKIP";//开屏 广告跳过
    /**
     * TIMEOVER (the countdown ended and closed the ad) is a separate value from SKIP and from the
     * TIMEOUT key, so each way a splash ends has its own key.
     */
    public static final String CSJ_L_AD_KP_SHOW_TIMEOVER = "CSJ_L_AD_KP_SHOW_TIMEOVER";//开屏 广告倒计时结束关闭


    /*******       分界线     *******/
    //全屏视频展示

    public static final String CSJ_L_AD_FULLVIDEO_CHACE = "CSJ_L_AD_FULLVIDEO_CHACE";//全屏视频 缓存
    /**
     * CSJ_L_AD_FULLVIDEO_CHACE is used as it stands. Its value repeats the field name, so callers
     * should refer to the field rather than retype the literal.
     */
    public static final String CSJ_L_AD_FULLVIDEO_CLOSE = "CSJ_L_AD_FULLVIDEO_CLOSE";//全屏视频 关闭
    /**
     * Bar click and CSJ_L_AD_FULLVIDEO_CLICKED below are different values, so a click on the bar
     * and a general click reach different listeners.
     */
    public static final String CSJ_L_AD_FULLVIDEO_BAR_CLICKED = "CSJ_L_AD_FULLVIDEO_BAR_CLICKED";//全屏视频 下载条点击
    public static final String CSJ_L_AD_FULLVIDEO_COMPLETE = "CSJ_L_AD_FULLVIDEO_COMPLETE";//全屏视频 完成
    /**
     * From here to SHOW_TIMEOVER the full-screen video keys have values of their own, distinct
     * from the splash key values, so a receiver matching on the string can tell a full-screen
     * event from a splash event.
     */
    public static final String CSJ_L_AD_FULLVIDEO_SHOW = "CSJ_L_AD_FULLVIDEO_SHOW";//全屏视频 广告展示
    public static final String CSJ_L_AD_FULLVIDEO_FAIL = "CSJ_L_AD_FULLVIDEO_FAIL";//全屏视频 广告失败
    public static final String CSJ_L_AD_FULLVIDEO_CLICKED = "CSJ_L_AD_FULLVIDEO_CLICKED";//全屏视频 点击
    public static final String CSJ_L_AD_FULLVIDEO_SKIP = "CSJ_L_AD_FULLVIDEO_SKIP";//全屏视频 广告跳过
    public static final String CSJ_L_AD_FULLVIDEO_SHOW_TIMEOVER = "CSJ_L_AD_FULLVIDEO_SHOW_TIMEOVER";//全屏视频 广告倒计时结束关闭
    /**
     * Like the five keys above, this one has a value of its own, so it never collides with a
     * splash key.
     */
    public static final String CSJ_L_AD_FILL_FAIL = "CSJ_L_AD_FILL_FAIL";//全屏视频 广告加载失败
    /*******       分界线     *******/
    public static final String DATA_SYNC_MODEL_USE = "DataSyncModelUse"; //有数据回传
    /**
     * These four keys name sync modes rather than events. As the trailing comments give them, the
     * modes are: data returned; neither upload nor return; return only; and return only from a
     * custom URL.
     */
    public static final String DATA_SYNC_MODEL_FREE_USE = "DataSyncModelFreeUse"; //无数据回传，包括上传
    /**
     * This value starts with "DataSynchronizer" rather than "DataSyncModel", so code that picks
     * out modes by a "DataSyncModel" prefix would miss it.
     */
    public static final String DATA_SYNC_MODEL_ONLY_RETURN_USE = "DataSynchronizerReturnOnly"; //无数据上传，只有回传
    public static final String DATA_SYNC_MODEL_CUSTOM_URL_ONLY_RETURN_USE = "DataSyncModelCustomUrlOnlyReturnUse"; //自定义URL，无上传只有回传
    /*******       分界线     *******/
    /*******       分界线     *******/
    public static final String LX_VOICE_CHECK_SUC = "LX_VOICE_CHECK_SUC";
    /**
     * LX keys pair success and failure for check, load and show, plus reward verify and close. The
     * failure values end in FAILD, so any literal comparison must use that exact spelling.
     */
    public static final String LX_VOICE_CHECK_FAILD = "LX_VOICE_CHECK_FAILD";
    public static final String LX_VOICE_LOAD_SUC = "LX_VOICE_LOAD_SUC";
    public static final String LX_VOICE_LOAD_FAILD = "LX_VOICE_LOAD_FAILD";
    public static final String LX_VOICE_SHOW_FAILD = "LX_VOICE_SHOW_FAILD";
    public static final String LX_VOICE_SHOW_SUC = "LX_VOICE_SHOW_SUC";
    public static final String LX_VOICE_REWARD_VERIFY = "LX_VOICE_REWARD_VERIFY";
    public static final String LX_VOICE_AD_CLOSE = "LX_VOICE_AD_CLOSE";//广告关闭页面

    /*******       分界线     *******/
    public static final String YY_INIT_SUC = "YY_INIT_SUC";
    /**
     * YY keys cover init, task, ad loading and an app download. The download has a begin key,
     * success and failure keys, and a separate progress key.
     */
    public static final String YY_INIT_FAILD = "YY_INIT_FAILD";
    public static final String YY_TASK_SUC = "YY_TASK_SUC";
    public static final String YY_TASK_FAILD = "YY_TASK_FAILD";
    public static final String YY_LOADAD_SUC = "YY_LOADAD_SUC";
    public static final String YY_LOADAD_FAILD = "YY_LOADAD_FAILD";
    public static final String YY_BEGAN_DOWN_APP = "YY_BEGAN_DOWN_APP";
    public static final String YY_DOWN_APP_FAILD = "YY_DOWN_APP_FAILD";
    public static final String YY_DOWN_APP_SUC = "YY_DOWN_APP_SUC";
    public static final String YY_DOWN_APP_PROGRESS = "YY_DOWN_APP_PROGRESS";


    /*******       分界线     *******/
    public static final String B_C_LOAD_DATA_ERROR = "B_C_LOAD_DATA_ERROR";//信息流获取数据失败


    /*******       分界线     *******/
    public static final String B_J_AD_LOAD = "B_J_AD_LOAD";//激励视频加载中
    /**
     * B_J_AD_LOAD_FAILED and B_J_AD_FAILED further down are different values, so a listener for
     * load failure does not receive the general error key.
     */
    public static final String B_J_AD_LOAD_SUCCESS = "B_J_AD_LOAD_SUCCESS";//激励视频加载成功
    public static final String B_J_AD_LOAD_FAILED = "B_J_AD_LOAD_FAILED";//激励视频加载失败
    public static final String B_J_AD_SHOW = "B_J_AD_SHOW";//激励视频广告展示
    public static final String B_J_AD_CLOSE = "B_J_AD_CLOSE";//激励视频广告关闭
    public static final String B_J_AD_REWARD = "B_J_AD_REWARD";//激励视频广告奖励
    public static final String B_J_AD_PLAY_COMPLETE = "B_J_AD_PLAY_COMPLETE";//激励视频广告展示完成
    public static final String B_J_AD_CLICK = "B_J_AD_CLICK";//激励视频广告点击
    public static final String B_J_AD_SKIP = "B_J_AD_SKIP";//激励视频跳过
    public static final String B_J_AD_FAILED = "B_J_AD_FAILED";//激励视频错误

    /*******       分界线     *******/
    public static final String B_C_EXIT_LP = "B_C_EXIT_LP";//离开目标落地页

    /*******       分界线     *******/
    public static final String B_C_AD_IMPRESSION = "B_C_AD_IMPRESSION";//广告展示
    /**
     * Ad impression and click are kept apart from content impression and click, so a receiver can
     * count ads and content separately.
     */
    public static final String B_C_AD_CLICK = "B_C_AD_CLICK"; //广告点击
    public static final String B_C_CONTENT_IMPRESSION = "B_C_CONTENT_IMPRESSION";//内容显示
    public static final String B_C_CONTENT_CLICK = "B_C_CONTENT_CLICK";//内容点击



    /*******       分界线     *******/
    public static final String B_S_P_AD_LOAD = "B_S_P_AD_LOAD";//开屏广告被加载
    public static final String B_S_P_AD_LOAD_SUCCESS = "B_S_P_AD_LOAD_SUCCESS";//开屏广告成功
    public static final String B_S_P_AD_LOAD_FAIL = "B_S_P_AD_LOAD_FAIL";//开屏广告失败
    public static final String B_S_P_AD_PRESENT = "B_S_P_AD_PRESENT";//开屏广告显示
    public static final String B_S_P_AD_CLICK = "B_S_P_AD_CLICK";//开屏广告点击
    public static final String B_S_P_AD_CLOSE = "B_S_P_AD_CLOSE";//开屏广告关闭
    /**
     * Permission, privacy and download pop-ups each get a show-type key and a close key, all
     * distinct from the splash load, present and close keys above.
     */
    public static final String B_S_P_AD_PERMISSION_SHOW = "B_S_P_AD_PERMISSION_SHOW";//权限弹窗展示
    public static final String B_S_P_AD_PERMISSION_CLOSE = "B_S_P_AD_PERMISSION_CLOSE";//权限弹窗关闭
    public static final String B_S_P_AD_L_P_CLOSE = "B_S_P_AD_L_P_CLOSE";//LP页关闭
    public static final String B_S_P_AD_FAILED = "B_S_P_AD_FAILED";//开屏错误
    public static final String B_S_P_AD_PRIVACY_CLOSE = "B_S_P_AD_PRIVACY_CLOSE";//隐私弹窗关闭
    public static final String B_S_P_AD_PRIVACY_CLICK = "B_S_P_AD_PRIVACY_CLICK";//隐私弹窗点击
    public static final String B_S_P_DOWNLOAD_WINDOW_SHOW = "B_S_P_DOWNLOAD_WINDOW_SHOW";//下载弹窗展示
    public static final String B_S_P_DOWNLOAD_WINDOW_CLOSE = "B_S_P_DOWNLOAD_WINDOW_CLOSE";//下载弹窗关闭

    /*******       分界线     *******/
    //通用广告
    public static final String AD_INIT = "AD_INIT";//广告初始化
    /**
     * AD_INIT_COMPLETE and AD_INIT_COMPLETE_FAIL are separate from AD_INIT_SUC and AD_INIT_FAIL,
     * which gives two distinct pairs of init-outcome keys.
     */
    public static final String AD_INIT_SUC = "AD_INIT_SUC";//广告初始化成功
    public static final String AD_INIT_FAIL = "AD_INIT_FAIL";//广告初始化失败
    public static final String AD_INIT_COMPLETE = "AD_INIT_COMPLETE";//广告初始化完成
    public static final String AD_INIT_COMPLETE_FAIL = "AD_INIT_COMPLETE_FAIL";//广告初始化完成失败
    public static final String AD_LOAD_SUC = "AD_LOAD_SUC";//广告加载成功
    public static final String AD_LOAD_FAIL = "AD_LOAD_FAIL";//广告加载失败
    public static final String AD_SHOW_SUC = "AD_SHOW_SUC";//广告展示成功
    public static final String AD_SHOW_FAIL = "AD_SHOW_FAIL";//广告展示失败
    public static final String AD_FAIL_SHOW_MANY = "AD_FAIL_SHOW_MANY";
    /**
     * The value here is mixed case, "AD_Click", unlike the field name. String equality is
     * case-sensitive, so comparing against the literal "AD_CLICK" would never match.
     */
    public static final String AD_CLICK = "AD_Click";//广告点击
    public static final String AD_CLOSE = "AD_CLOSE";//广告关闭
    public static final String AD_SKIP = "AD_SKIP";//广告跳过
    public static final String AD_REWARD = "AD_REWARD";//广告奖励
    /**
     * The VEDIO keys are used as they stand, and their values repeat the field names exactly.
     */
    public static final String AD_VEDIO_PLAY_COMPLETE = "AD_VEDIO_PLAY_COMPLETE";//视频播放完成
    public static final String AD_VEDIO_PLAY_FAIL = "AD_VEDIO_PLAY_FAIL";//视频播放失败

}
