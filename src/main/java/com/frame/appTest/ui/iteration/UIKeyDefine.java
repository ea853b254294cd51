/*
 * Names the control, tool and config keys that RegeditUI matches with equals. The fields are
 * static but not final, so their values are read at run time, and assigning one changes which key
 * RegeditUI accepts. ToastWarnViewTimerKey holds the same string as PopWarnView, so comparing
 * strings alone cannot tell those two keys apart.
 */
package com.frame.appTest.ui.iteration;

/**
 * @Description ：UI默认KeyConfig
 */
public class UIKeyDefine {

    public static String ListView = "ListView";

    public static String Page = "Page";

    public static String FrameAnimation = "FrameAnimation";

    public static String TextView = "TextView";

    public static String EditText = "EditText";

    public static String ImageView = "ImageView";

    public static String ProgressView = "ProgressView";

    public static String Button = "Button";

    public static String WebView = "WebView";

    public static String AdView = "AdView";

    public static String SmashEggView = "SmashEggView";

    public static String DownTimeView = "DownTimeView";

    public static String ToastWarnView = "ToastWarnView";

    public static String PopWarnView = "PopWarnView";


    public static String CountDownProgressView = "CountDownProgressView";

    public static String SafeVerificationView = "SafeVerificationView";


    public static String MsgManager = "MessageManager";

    public static String UILogManagement = "UILogManagement";

    public static String UIManager = "UIManager";
    //Toast
    public static String ToastWarnViewTimerKey = "PopWarnView";



    /**
     * regeditUIConfig compares this with the text before the first underscore of keys such as
     * UIBaseConfig and UIStartConfig.
     */
    public static String UIConfigManager = "UIConfigManager";

    // 基础ui的配置
    public static String UIBaseConfig = "UIConfigManager_base";

    // 开启ui的配置
    public static String UIStartConfig = "UIConfigManager_Start";

    public static String CircleProgressView = "CircleProgressView";

}
