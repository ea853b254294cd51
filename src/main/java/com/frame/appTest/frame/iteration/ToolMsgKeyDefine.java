package com.frame.appTest.frame.iteration;

/**
 * Message keys are plain strings matched by their text. Renaming a constant is harmless, but
 * changing its text breaks every sender and receiver that compares against it. All values here are
 * distinct, and a new key must keep them so, because two keys with equal text cannot be told
 * apart.
 */
public class ToolMsgKeyDefine {

    public final static String TOUCH_MESSAGE = "TOUCH_MESSAGE"; //收到触屏事件
    /**
     * This byte-stream download key is a separate string from DWON_SUC further down, so a listener
     * for one never receives the other.
     */
    public final static String DWON_SUC_BYTE = "DWON_SUC_BYTE"; //文件下载成功 字节流

    //普通任务
    public final static String TIMER_MSG = "TIMER_MSG";              //计时器发消息
    public static final String  ALBUM_REQUEST_PERMISSION_SUCCESS = "ALBUM_REQUEST_PERMISSION_SUCCESS";//获取相册权限成功
    public static final String  ALBUM_REQUEST_PERMISSION_FAIL = "ALBUM_REQUEST_PERMISSION_FAIL";//获取相册权限失败
    public static final String  ALBUM_OPEN_SUC = "ALBUM_OPEN_SUC";//获相册图片成功
    public static final String  CROP_PICTURE_SUC = "CROP_PICTURE_SUC";//裁剪图片成功
    public static final String  CROP_PICTURE_FAILED = "CROP_PICTURE_FAILED";//裁剪图片失败
    public static final String  CROP_PICTURE_CANCEL = "CROP_PICTURE_CANCEL";//裁剪图片取消
    /**
     * These are int keys rather than strings. They must stay distinct from each other, since a
     * result is told apart only by this number.
     */
    public static final int  ALBUM_OPEN_KEY = 103;//打开相册
    public static final int  ALBUM_PERMISSION_GET = 104;//权限获取
    public static final int ALBUM_OPEN_NEW_KEY = 106;//打开新类型相册

    /**
     * These two hold Android application package names, not message keys. They must match the
     * package name exactly, letter for letter.
     */
    public final static String QQ = "com.tencent.mobileqq";//qq
    public final static String WeChat = "com.tencent.mm";//微信

    //SDK
    public final static String YY_INIT_SUC = "YY_INIT_SUC";      //YY广告初始化成功
    /**
     * The values keep the spelling of their names, FAILD included. Receivers match the exact text,
     * so changing the spelling on one side only breaks the match.
     */
    public final static String YY_INIT_FAILD = "YY_INIT_FAILD";      //YY广告初始化失败
    public final static String YY_LOADAD_SUC = "YY_LOADAD_SUC";    //YY广告资源加载成功
    public final static String YY_LOADAD_FAILD = "YY_LOADAD_FAILD";    //YY广告资源加载失败
    public final static String YY_BEGAN_DOWN_APP = "YY_BEGAN_DOWN_APP";//YY开始下载app
    public final static String YY_DOWN_APP_PROGRESS = "YY_DOWN_APP_PROGRESS";//YY app下载进度
    public final static String YY_DOWN_APP_SUC = "YY_DOWN_APP_SUC";      //YY app下载成功
    public final static String YY_DOWN_APP_FAILD = "YY_DOWN_APP_FAILD";      //YY app下载失败
    public final static String YY_TASK_SUC = "YY_TASK_SUC";        //YY app icon进场结束了
    public final static String YY_TASK_FAILD = "YY_TASK_FAILD";       //YY app icon拼图失败

    //热云 App下载管理
    public final static String DOWN_PROGRESS = "DownProgress";  //下载进度
    public final static String DWON_SUC = "DownSuc";      //下载成功
    public final static String DOWN_FAIL = "DownFail";      //下载失败

    // 穿山甲广告
    public final static String CSJ_J_AD_REWARD_VERIFY = "CSJ_J_AD_REWARD_VERIFY"; //  'await.  部分供应商需要验证  奖励发放回调，在显示界面i时就触发 间隔一定时长  两次刷金币操作之间大约延时2.5s'
    public final static String CSJ_J_AD_REWARD_VIDEO_CACHED_SUCCEED = "CSJ_J_AD_REWARD_VIDEO_CACHED_SUCCEED"; // ' 多次触发'  缓存成功（准备就绪） 缓存成功表明视频信息回调到媒体层正常 !注意为了播放流畅，缓存后再调用show !注意确保显示/关闭界面，上报一次此接口
    /**
     * Each _PARAM key is its own string, separate from its plain counterpart. A receiver listening
     * for the plain key never sees the _PARAM one, and the reverse holds too.
     */
    public final static String CSJ_J_AD_REWARD_VIDEO_CACHED_SUCCEED_PARAM = "CSJ_J_AD_REWARD_VIDEO_CACHED_SUCCEED_PARAM"; // ' 多次触发'  缓存成功（准备就绪） 缓存成功表明视频信息回调到媒体层正常 !注意为了播放流畅，缓存后再调用show !注意确保显示/关闭界面，上报一次此接口
    public final static String CSJ_J_AD_REWARD_VIDEO_LOAD_SUCCEED = "CSJ_J_AD_REWARD_VIDEO_LOAD_SUCCEED"; // ' 多次触发'  加载成功 可以选择在onRewardVideoCached回调中完成是否需要在展示之前进行SDK广告拉取)
    public final static String CSJ_J_AD_REQUEST_ERROR = "CSJ_J_AD_REQUEST_ERROR";           // ' 广告错误发生  服务错误，错误码= -102 &sdk错误=无效的广告ID ，或者无效的广告类型
    public final static String CSJ_J_AD_SHOW = "CSJ_J_AD_SHOW";                  // ' await.   广告onAdShow时触发(每次刷金币不触发)，  section ad_video  类型200  无200 无200 0.5 无"  # 附加参数说明： trans_id:唯一ID，可用作每次广告唯一标识 ad_id:广告ID section:广告样式"
    public final static String CSJ_J_AD_VIDEO_BAR_CLICK = "CSJ_J_AD_VIDEO_BAR_CLICK";          // ' await.   视频广告的bar条被点击后回调
    public final static String CSJ_J_AD_VIDEO_PLAY_COMPLETE = "CSJ_J_AD_VIDEO_PLAY_COMPLETE";        // ' await.   SDK play complete
    public final static String CSJ_J_AD_SKIPPED_VIDEO = "CSJ_J_AD_SKIPPED_VIDEO";               // ' await.   点击'跳过'或者'返回'键触发
    public final static String CSJ_J_AD_CLOSE = "CSJ_J_AD_CLOSE";                     // ' await.  广告onAdClose时触发(每次刷金币不触发)，  section ad_video  类型200  无200 无200  #附加参数说明： trans_id:唯一ID，可用作每次广告唯一标识 ad_id:广告ID section:广告样式"
    public final static String CSJ_J_AD_VIDEO_PLAY_ERROR = "CSJ_J_AD_VIDEO_PLAY_ERROR";            // ' 广告播放出错   服务错误 无效广告ID
    public final static String CSJ_D_REQUEST_START = "CSJ_D_REQUEST_START";               // ' 发起广告请求        section feeds 类型200 无200 无200   #附加参数说明： ad_id:广告ID"
    public final static String CSJ_D_REQUEST_FAIL = "CSJ_D_REQUEST_FAIL";                 // ' 请求广告失败      服务错误 服务错误
    public final static String CSJ_D_REQUEST_SUCCESS = "CSJ_D_REQUEST_SUCCESS";               // ' 请求广告成功      无 无 各系统版本有差异
    public final static String CSJ_D_PAGE_CHANGE = "CSJ_D_PAGE_CHANGE";                  // ' 页面变化           s
    public final static String CSJ_D_PAGE_CHANGE_PARAM = "CSJ_D_PAGE_CHANGE_PARAM";            // ' 页面变化           any   await  参数only_feeds_page控制只在feed页上报      #附加参数说明： args_position 页面index args_type 点击类型 trans_id:唯一ID，可用作每次广告唯一标识 ad_id:广告ID"
    public final static String CSJ_D_CLICK_COMMENT = "CSJ_D_CLICK_COMMENT";                // ' 点击评论            any  await  参数only_feeds_page控制只在feed页上报     #附加参数说明： args_position 页面index args_type 点击类型 trans_id:唯一ID，可用作每次广告唯一标识 ad_id:广告ID"
    public final static String CSJ_D_CLICK_AUTHOR_NAME = "CSJ_D_CLICK_AUTHOR_NAME";             // ' 点击作者           any   await  参数only_feeds_page控制只在feed页上报      #附加参数说明： args_position 页面index args_type 点击类型 trans_id:唯一ID，可用作每次广告唯一标识 ad_id:广告ID"
    public final static String CSJ_D_CLICK_AUTHOR = "CSJ_D_CLICK_AUTHOR";                  // ' 点击作者
    public final static String CSJ_D_CLICK_LIKE = "CSJ_D_CLICK_LIKE";                  // ' 点击like           any   await  参数only_feeds_page控制只在feed页上报      #附加参数说明： args_position 页面index args_type 点击类型 trans_id:唯一ID，可用作每次广告唯一标识 ad_id:广告ID"
    public final static String CSJ_D_CLICK_SHARE = "CSJ_D_CLICK_SHARE";                 // ' 点击分享             any   await  参数only_feeds_page控制只在feed页上报      #附加参数说明： args_position 页面index args_type 点击类型 trans_id:唯一ID，可用作每次广告唯一标识 ad_id:广告ID"
    public final static String CSJ_D_VIDEO_PLAY = "CSJ_D_VIDEO_PLAY";                  // ' 视频播放           -- 暂无- -- 暂无-    #附加参数说明： video_url 播放地址 external_url 点击地址 trans_id:唯一ID，可用作每次广告唯一标识 ad_id:广告ID"
    public final static String CSJ_D_VIDEO_PAUSE = "CSJ_D_VIDEO_PAUSE";                 // ' 视频暂停           -- 暂无-- -- 暂无-     #附加参数说明： video_url 播放地址 external_url 点击地址 trans_id:唯一ID，可用作每次广告唯一标识 ad_id:广告ID"
    public final static String CSJ_D_VIDEO_OVER = "CSJ_D_VIDEO_OVER";                  // ' 视频播放结束       -  暂无--- -- 暂无 -   #附加参数说明： video_url 播放地址 external_url 点击地址 trans_id:唯一ID，可用作每次广告唯一标识 ad_id:广告ID"
    public final static String CSJ_D_VIDEO_COMPLETION = "CSJ_D_VIDEO_COMPLETION";             // ' 视频播放完成   --暂无--- --暂无--    #附加参数说明： video_url 播放地址 external_url 点击地址 trans_id:唯一ID，可用作每次广告唯一标识 ad_id:广告ID"
    public final static String CSJ_D_VIDEO_CONTINUE = "CSJ_D_VIDEO_CONTINUE";               // ' FEED 广告视频继续播放
    public final static String CSJ_D_PAGE_CLOSE = "CSJ_D_PAGE_CLOSE";                   //FEED广告页面关闭
    public final static String CSJ_D_PAGE_STATE_CHANGED = "CSJ_D_PAGE_STATE_CHANGED";            //FEED广告页面状态改变
    public final static String CSJ_D_REPORT_RESULT = "CSJ_D_REPORT_RESULT";                //内容上报回调
    public final static String CSJ_D_REPORT_RESULT_PARAM = "CSJ_D_REPORT_RESULT_PARAM";                //内容上报回调
    public final static String CSJ_D_FRESH_FINISH = "CSJ_D_FRESH_FINISH";                 //广告刷新完成
    public final static String CSJ_L_AD_REQUEST = "CSJ_L_AD_REQUEST";                    //开屏广告发起广告请求
    public final static String CSJ_L_AD_REQUEST_FAIL = "CSJ_L_AD_REQUEST_FAIL";               //开屏广告请求广告失败
    public final static String CSJ_L_AD_REQUEST_SUCCESS = "CSJ_L_AD_REQUEST_SUCCESS";             //开屏广告请求广告成功
    public final static String CSJ_L_AD_FILL_FAIL = "CSJ_L_AD_FILL_FAIL";                  //开屏广告填充广告失败
    public final static String CSJ_L_AD_SHOW = "CSJ_L_AD_SHOW";                       //开屏广告onAdShow时触发
    public final static String CSJ_L_AD_CLICKED = "CSJ_L_AD_CLICKED";                    //开屏广告点击回调
    public final static String CSJ_L_AD_PLAY_START = "CSJ_L_AD_PLAY_START";                //开屏广告视频开始播放回调
    public final static String CSJ_L_AD_PLAY_PAUSE = "CSJ_L_AD_PLAY_PAUSE";                //开屏广告视频暂停播放回调
    public final static String CSJ_L_AD_PLAY_CONTINUE = "CSJ_L_AD_PLAY_CONTINUE";             //开屏广告视频继续播放回调
    public final static String CSJ_L_AD_PLAY_COMPLETE = "CSJ_L_AD_PLAY_COMPLETE";               //开屏广告视频播放完成回调

    // 易天广告
    public final static String LX_VOICE_LOAD_SUC = "LX_VOICE_LOAD_SUC";                    //易天广告加载成功
    public final static String LX_VOICE_LOAD_FAILD = "LX_VOICE_LOAD_FAILD";                   //易天广告加载失败
    public final static String LX_VOICE_SHOW_SUC = "LX_VOICE_SHOW_SUC";                     //易天广告显示成功
    public final static String LX_VOICE_SHOW_FAILD = "LX_VOICE_SHOW_FAILD";                   //易天广告显示失败
    public final static String LX_VOICE_REWARD_VERIFY = "LX_VOICE_REWARD_VERIFY";                 //易天广告验证成功
    public final static String LX_VOICE_AD_CLOSE = "LX_VOICE_AD_CLOSE";                     //易天广告关闭

    //百川广告SDK
    //小屏
    public final static String B_S_P_AD_LOAD = "B_S_P_AD_LOAD";      //广告加载
    public final static String B_S_P_AD_LOAD_SUCCESS = "B_S_P_AD_LOAD_SUCCESS";    //广告加载成功
    public final static String B_S_P_AD_LOAD_FAIL = "B_S_P_AD_LOAD_FAIL";  //广告加载失败
    public final static String B_S_P_AD_PRESENT = "B_S_P_AD_PRESENT";  //广告展示
    public final static String B_S_P_AD_CLICK = "B_S_P_AD_CLICK";    //广告点击
    /**
     * B_S_P_AD_FAILED and B_S_P_AD_LOAD_FAIL are different events with different text. Merging
     * them would make load failures and show failures indistinguishable.
     */
    public final static String B_S_P_AD_FAILED = "B_S_P_AD_FAILED";    //广告展示失败
    public final static String B_S_P_AD_CLOSE = "B_S_P_AD_CLOSE";    //广告关闭
    public final static String B_S_P_AD_PERMISSION_CLOSE = "B_S_P_AD_PERMISSION_CLOSE";//权限关闭
    public final static String B_S_P_AD_PERMISSION_SHOW = "B_S_P_AD_PERMISSION_SHOW";    //权限显示
    public final static String B_S_P_DOWNLOAD_WINDOW_CLOSE = "B_S_P_DOWNLOAD_WINDOW_CLOSE";    //下载窗口关闭
    public final static String B_S_P_DOWNLOAD_WINDOW_SHOW = "B_S_P_DOWNLOAD_WINDOW_SHOW";    //下载窗口显示
    public final static String B_S_P_AD_L_P_CLOSE = "B_S_P_AD_L_P_CLOSE";    //落地页关闭
    public final static String B_S_P_AD_PRIVACY_CLICK = "B_S_P_AD_PRIVACY_CLICK"; //Privacy点击
    public final static String B_S_P_AD_PRIVACY_CLOSE = "B_S_P_AD_PRIVACY_CLOSE"; //Privacy关闭

    //激励视频
    public final static String B_J_AD_LOAD = "B_J_AD_LOAD"; //广告加载
    public final static String B_J_AD_LOAD_SUCCESS = "B_J_AD_LOAD_SUCCESS"; //广告加载成功
    public final static String B_J_AD_LOAD_FAILED = "B_J_AD_LOAD_FAILED"; //广告加载失败
    public final static String B_J_AD_SHOW = "B_J_AD_SHOW"; //广告展示
    public final static String B_J_AD_CLICK = "B_J_AD_CLICK"; //广告点击
    /**
     * B_J_AD_FAILED and B_J_AD_LOAD_FAILED are likewise distinct strings for different stages.
     */
    public final static String B_J_AD_FAILED = "B_J_AD_FAILED";  //广告展示失败
    public final static String B_J_AD_CLOSE = "B_J_AD_CLOSE"; //广告关闭
    public final static String B_J_AD_REWARD = "B_J_AD_REWARD"; //广告奖励
    public final static String B_J_AD_SKIP = "B_J_AD_SKIP"; //广告跳过
    public final static String B_J_AD_PLAY_COMPLETE = "B_J_AD_PLAY_COMPLETE"; //广告播放完成

    //Feed广告  双击播放触发 暂停触发 播放完成触发 重新播放触发 滑动触发 mSurfaceView.surfaceCreated()
    public final static String B_C_CONTENT_IMPRESSION = "B_C_CONTENT_IMPRESSION"; //广告曝光
    public final static String B_C_CONTENT_CLICK = "B_C_CONTENT_CLICK"; //广告点击
    public final static String B_C_EXIT_LP = "B_C_EXIT_LP"; // 离开落地页

    //广告视图上报
    public final static String B_C_AD_IMPRESSION = "B_C_AD_IMPRESSION"; //广告曝光
    public final static String B_C_AD_CLICK = "B_C_AD_CLICK"; //广告点击
    public final static String B_C_LOAD_DATA_ERROR = "B_C_LOAD_DATA_ERROR"; // SDK 数据访问异常
}
