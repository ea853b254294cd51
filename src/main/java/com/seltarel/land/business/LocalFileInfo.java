/*
 * Holds static strings for two directory paths, storage file names, key and vector strings and
 * version tags, plus two boolean flags; the two paths are read from EnvironmentTool when the class
 * initializes.
 */
package com.seltarel.land.business;

import com.seltarel.land.frame.iteration.tools.EnvironmentTool;

public class LocalFileInfo {
    /**
     * 本地文件地址
     */
    public static final String localUrl = EnvironmentTool.getInstance().getTempDir();
    /**
     * Unlike the other fields, this and localUrl are not compile-time constants: they are computed
     * in textual order when the class initializes. Reading a plain constant such as LASTPAGE does
     * not trigger that step, but reading either path does; if the call throws, the class fails to
     * initialize.
     */
    public static final String localAbbUrl = EnvironmentTool.getInstance().getOfficialDir();

    public static final String NO_PLAY_BY_DAY_STORAGE = "NoPlayByDayStorage";

    public static final String UNIVERSAL_STORAGE  = "UniversalStorage.txt";

    public static final String LASTPAGE  = "lastpage";

    public static final String USERUNLOCKRECORD  = "userUnlockRecordV2";

    /**
     * The leading dot makes this a hidden file name on Unix-like systems such as Android.
     */
    public static final String  MY_DECEIVE_NAME  = ".deviceInfo";

    public static final String  UPDATE_ERR_RECORD  = "UpdateErrRecord";

    public static final String TASK_UPLOAD_INSTALL_RECORD  = "TaskUploadInstallRecord";

    public static final String INSTALL_RECORD  = "InstallRecordV2.txt";

    public static final String DAY_CAN_NOT_PLAY_INFO  = "DayCanNotPlayInfoV2.txt";

    public static final String CAN_NOT_PLAY_INFO  = "CanNotPlayInfo.txt";

    public static final String BASIC_INFO_MANAGE  = "BasicInfoManage.txt";

    public static final String DEFALT_BASE_IMAGE ="img_task_moren_bg.png";
    public static final String REQUEST_PARAM = "data";

    public static final String MD5_CHECK_ID = "PLACEHOLDER_MD5_CHECK_ID";

    public final static String M_KEY = "PLACEHOLDER_KEY1";
    public final static String M_VECTOR = "PLACEHOLDER_IV_1";
    /**
     * Holds the same string as M_KEY, and vector below matches M_VECTOR.
     */
    public final static String selectKey = "PLACEHOLDER_KEY1";
    public final static String vector = "PLACEHOLDER_IV_1";
    public final static String m_aesKey = "PLACEHOLDER_KEY2";
    public final static String m_aesVector = "PLACEHOLDER_IV_2";
    public final static String m_md5Key = "PLACEHOLDER_MD5_KEY";

    /**
     * Equal to UI_DESC_FILE_NAME below, but a separate field, so changing one leaves the other
     * unchanged.
     */
    public final static String SOFT_VERSION = "v25";

    /**
     * 页面的版本
     */
    public final static String UI_DESC_FILE_NAME = "v25";

    public static final String UI_SERVICE_DESC_FILE_NAME = "sv7";

    public static final boolean IS_WATCH_CONTACT_JSON = false;
    /**
     * 是否验证数据
     */
    public static final boolean IS_CHECK_DATA = false;

}
