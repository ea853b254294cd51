/*
 * String keys that RegeditUI compares against to choose which control, tool or config manager to
 * construct. The config keys also serve as FactoryUI cache keys.
 */
package com.frame.abs.ui.iteration;

/**
 * @Description:UI定义的key值
 */
public class UIKeyDefine {

    public static String MsgManager = "MessageManager";
    public static String UIConfigManager = "UIConfigManager";

    /**
     * Its text before the first underscore equals UIConfigManager, so regeditUIConfig builds a
     * manager for it, and FactoryUI caches that manager under the full string.
     */
    public static String UIStartConfig = "UIConfigManager_Start";

    /**
     * Shares the UIConfigManager prefix with UIStartConfig but is a different string, so it gets a
     * separate manager instance cached under its own key.
     */
    public static String UIBaseConfig = "UIConfigManager_base";

    public static String UIManager = "UIManager";

    public static String UILogManagement = "UILogManagement";

    //页面体
    public static String Page = "Page";

    //文字控件
    public static String TextView = "TextView";

    //输入框控件
    public static String EditText = "EditText";

    //图片控件
    public static String ImageView = "ImageView";

    //按钮控件
    public static String Button= "Button";

    //列表控件
    public static String ListView= "ListView";

    //进度条控件
    public static String ProgressView= "ProgressView";

    //WebView定义
    public static String WebView= "WebView";


    //广告控件的定义
    public static String AdView= "AdView";

    /**
     * DownTimeView has no description, but like the other control keys, regeditControl maps it to
     * a control class, here UIDownTimeView.
     */
    public static String DownTimeView= "DownTimeView";

    //砸金蛋控件的定义
    public static String SmashEggView= "SmashEggView";

    //帧动画定义
    public static String FrameAnimation= "FrameAnimation";

    public static String CircleProgressView = "CircleProgressView";
    public static String ToastWarnView = "ToastWarnView";
    public static String PopWarnView = "PopWarnView";
    public static String ToastWarnViewTimerKey = "PopWarnView";
    public static String CountDownProgressView = "CountDownProgressView";
    public static String SafeVerificationView = "SafeVerificationView";
    //fragment页面定义
    public static String FragmentView = "FragmentView";

    public static String PictureViewerView = "PictureViewerView";

    public static String UIDatePickerView = "UIDatePickerView";

    public static String WaveLineView = "WaveLineView";

    public static String ExchangePostionAnimation = "ExchangePostionAnimation";

    public static String ParticleAnimationView = "ParticleAnimationView";

}
