/*
 * Defines fixed keys named for touch, download, crop-picture, timer, server and floating-window
 * results and for data-sync modes, plus two package names and one int code. Every field is static
 * final with a literal value, so each is a compile-time constant inlined into the code that uses
 * it. Receivers compare against the string value, not the field name.
 */
package com.seltarel.land.frame.iteration;

public class ToolMsgKeyDefine {

    public static final String TOUCH_MESSAGE = "TOUCH_MESSAGE";

    public static final String WeChat = "com.tencent.mm";//包名
    public static final String QQ = "com.tencent.mobileqq";

    public static final String DWON_SUC_BYTE = "DWON_SUC_BYTE";

    /**
     * Code that matches on the literal must use each value exactly as written here, because the
     * values differ in case and spelling from their field names.
     */
    public static final String SERVER_CREATE_SUC_MSG = "serverCerateSucMsg";
    public static final String SERVER_RESTART_SUC_MSG = "serverRestartSucMsg";
    public static final String SERVER_DESTROY_SUC_MSG = "serverDestroySucMsg";
    public static final String FLO_WIN_SER_SHOW_SUC_MSG = "floWinSerShowSucMsg";
    public static final String FLO_WIN_SER_HIDE_SUC_MSG = "floWinSerHideSucMsg";
    public static final String DATA_SYNC_MODEL_USE = "DataSyncModelUse";
    public static final String DATA_SYNC_MODEL_FREE_USE = "DataSyncModelFreeUse";
    public static final String DATA_SYNC_MODEL_ONLY_RETURN_USE = "DataSynchronizerReturnOnly";//创建同步方法，只有返回
    public static final String DATA_SYNC_MODEL_CUSTOM_URL_ONLY_RETURN_USE = "DataSyncModelCustomUrlOnlyReturnUse";//創建同步方法，只有返回，並且可以指定URL

    public static final String DOWN_PROGRESS = "DownProgress";
    public static final String DOWN_FAIL = "DownFail";
    /**
     * DWON_SUC holds "DownSuc", while DWON_SUC_BYTE holds its own name, so the two are distinct
     * keys.
     */
    public static final String DWON_SUC = "DownSuc";

    public static final String CROP_PICTURE_SUC = "CROP_PICTURE_SUC";
    public static final String CROP_PICTURE_FAILED = "CROP_PICTURE_FAILED";
    public static final String CROP_PICTURE_CANCEL = "CROP_PICTURE_CANCEL";

    public static final String TIMER_MSG = "TIMER_MSG";

    /**
     * This is the only int here. Because it is a constant variable, it can serve as a case label
     * in a switch.
     */
    public static final int UPLOAD_STEP_ALBUM_OPEN_KEY = 103;

    public static final String StartServerFailMsg = "StartServerFailMsg";
    public static final String StartServerSucMsg = "StartServerSucMsg";
}
