/*
 * Holds the string keys that callers pass to RegistrationObjectBase.registrationToolsObject, which
 * compares each key with equals to choose the tool or state machine to build. The string value is
 * what must match, not the field name: Download holds "DownloadUtil" and LogUtil holds
 * "LogManagement". Most fields are plain public static, so their current values are read at each
 * lookup rather than inlined. Only ZipTool and CALENDAR_EVENTS_TOOL are final.
 */
package com.seltarel.land.frame.iteration;

public class FrameKeyDefine {
    /**
     * No value here contains an underscore, which keeps every exact key out of the split branch in
     * registrationToolsObject.
     */
    public static String ImageTool = "ImageTool";
    public static String PhotoTool = "PhotoTool";
    public static String WeiXinApi = "WeiXinApi";
    public static String QQApi = "QQApi";
    public static String InitModuleStateMachine = "InitModuleStateMachine";
    public static String Download = "DownloadUtil";
    public static String Upload = "UploadUtil";
    public static String DownloadQueueUtil = "DownloadQueueUtil";
    public static String UploadQueueUtil = "UploadQueueUtil";
    public static String LogUtil = "LogManagement";
    public static String JsonUtil = "JsonTool";
    public static String Base64 = "Base64Tools";
    public static String ServiceMessageTool = "ServiceMessageTool";
    public static String Md5Util = "Md5Util";
    public static String Md5UtilFile = "Md5UtilFile";
    public static String Md5UtilByte = "Md5UtilByte";
    public static String AesUtil = "AesUtil";
    public static String AesUtilByte = "AesUtilByte";
    public static String AesUtilFile = "AesUtilFile";
    public static String Base64UtilFile = "Base64UtilFile";
    public static String Base64UtilByte = "Base64UtilByte";
    public static String EnvironmentUtil = "EnvironmentUtil";
    public static String FileUtil = "FileTool";
    public static String FileManager = "FileManager";
    public static String FilePathUtil = "FilePathUtil";
    public static String ListDirUtil = "ListDirUtil";
    public static String SystemUtil = "SystemUtil";
    public static String PermissionUtil = "PermissionUtil";
    public static String UrlTool = "UrlTool";
    public static String TouchMessageTool = "TouchMessageTool";
    /**
     * TimerTool and TimeOutVerifyTool never match as whole keys. registrationToolsObject accepts
     * them only as the part before a single underscore, as in "TimerTool_login", so passing
     * "TimerTool" alone returns null.
     */
    public static String TimerTool = "TimerTool";
    public static String TimeOutVerifyTool = "TimeOutVerifyTool";
    public static final String ZipTool = "ZipTool";
    public static String FloatWindowDragTool = "FloatWindowDragTool";
    public static String ViewDragTool = "ViewDragTool";
    public static String SystemVersionTool = "SystemVersionTool";
    public static String AppRunDetectionTool = "AppRunDetectionTool";
    public static String InstallationSourceTool = "InstallationSourceTool";
    public static String SoftwareExistTool = "SoftwareExistTool";
    public static String UninstallSoftTool = "UninstallSoftTool";
    public static final String CALENDAR_EVENTS_TOOL = "CalendarEventsTool";

    public static String StartServerTool = "StartServerTool";

    //任务详情页面
    public static String CPATaskDetailStateMachine = "CPATaskDetailStateMachine";

    public static String AuditCPATaskDetailStateMachine = "AuditCPATaskDetailStateMachine";


}
