package com.seltarel.land.ui.iteration;

/**
 * The fields are static but not final, so they can be reassigned at runtime and the registry
 * comparisons follow the new values.
 */
public class UIKeyDefine {
    public static String MsgManager="MessageManager";
    public static String UIManager="UIManager";
    /**
     * The part before "_" selects the config class in RegeditUI.regeditUIConfig.
     */
    public static String UIStartConfig="UIConfigManager_Start";
    public static String UIBaseConfig="UIConfigManager_base";
    public static String UIConfigManager="UIConfigManager";
    public static String UILogManagement="UILogManagement";

    public static String Page="Page";
    public static String TextView="TextView";
    public static String EditText="EditText";
    public static String ImageView="ImageView";
    public static String Button="Button";
    public static String ListView="ListView";
    public static String ProgressView="ProgressView";

    public static String CircleProgressView="CircleProgressView";
    public static String WebView="WebView";
    public static String AdView="AdView";
    public static String DownTimeView="DownTimeView";
    public static String SmashEggView="SmashEggView";
    public static String FrameAnimation="FrameAnimation";
    public static String ToastWarnView="ToastWarnView";
    public static String PopWarnView="PopWarnView";
    public static String ToastWarnViewTimerKey="PopWarnView";
    public static String CountDownProgressView="CountDownProgressView";
    public static String SafeVerificationView="SafeVerificationView";
    public static String FragmentView="FragmentView";
    public static String PictureViewerView="PictureViewerView";
}
