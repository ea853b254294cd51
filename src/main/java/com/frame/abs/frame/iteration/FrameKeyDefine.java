/*
 * Holds the string codes that name framework tools. RegistrationObjectBase.registrationToolsObject
 * compares a requested code against these values with case-sensitive equals and builds the
 * matching tool. The stored value, not the field name, is what must be passed: FileUtil holds
 * "FileTool", so a lookup with "FileUtil" finds nothing. TimerTool and TimeOutVerifyTool are used
 * as prefixes, as in "TimerTool_main", so those two values must not contain an underscore.
 */
package com.frame.abs.frame.iteration;

/**
 * The fields are static but not final, so assigning a new value at run time changes which codes
 * registrationToolsObject accepts from then on. Changing a value here also stops matching any
 * caller that passes the old string literally. As declared, every value is distinct, so at most
 * one branch of the lookup chain can match a given code, and the order of that chain does not
 * change which tool is chosen.
 */
public class FrameKeyDefine
{
    /**
     * base64转换对象key
     */
    public static String Base64 = "Base64Tools";

    /**
     * 工具类文件信息操作
     */
    public static String FileUtil = "FileTool";

    /**
     * 工具类开发阶段编程调试信息处理工具
     */
    public static String LogUtil = "LogManagement";

    /**
     * AES加密
     */
    public static String AesUtil = "AesUtil";

    /**
     * json 键值对转换工具
     */
    public static String JsonUtil = "JsonTool";

    /**
     * md5转换
     */
    public static String Md5Util = "Md5Util";

    /**
     * 文件 上传
     */
    public static String Upload = "UploadUtil";

    /**
     * 队列文件 上传
     */
    public static String UploadQueueUtil = "UploadQueueUtil";

    /**
     * 文件 下载
     */
    public static String Download = "DownloadUtil";

    /**
     * 队列文件 下载
     */
    public static String DownloadQueueUtil = "DownloadQueueUtil";

    /**
     * 环境变量生成工具
     */
    public static String EnvironmentUtil = "EnvironmentUtil";

    /**
     * 设定定时器
     */
    public static String TimerTool = "TimerTool";

    /**
     * 设定超时验证工具
     */
    public static String TimeOutVerifyTool = "TimeOutVerifyTool";

    /**
     * 实时音频播放工具
     */
    public static String RealtimeAudioPlayerTool = "RealtimeAudioPlayerTool";

    /**
     * 播放音频工具
     */
    public static String AudioPlayer = "AudioPlayer";

    /**
     * 启动服务器工具
     */
    public static String StartServerTool = "StartServerTool";

    /**
     * 接收来源于服务器的消息
     */
    public static String ServiceMessageTool = "ServiceMessageTool";

    /**
     * 应用运行检测工具
     */
    public static String AppRunDetectionTool = "AppRunDetectionTool";

    /**
     * 软件是否存在工具
     */
    public static String SoftwareExistTool = "SoftwareExistTool";

    /**
     * 软件安装来源
     */
    public static String InstallationSourceTool = "InstallationSourceTool";

    /**
     * 卸载软件
     */
    public static String UninstallSoftTool = "UninstallSoftTool";

    /**
     * AES加密(字节流)
     */
    public static String AesUtilByte = "AesUtilByte";

    /**
     * AES加密(文件流)
     */
    public static String AesUtilFile = "AesUtilFile";

    /**
     * base64转换对象(字节流)
     */
    public static String Base64UtilByte = "Base64UtilByte";

    /**
     * base64转换对象(文件流)
     */
    public static String Base64UtilFile = "Base64UtilFile";

    /**
     * 工具类，操作文件(文件流/字节流)
     */
    public static String FileManager = "FileManager";

    /**
     * 工具类获取文件路径
     */
    public static String FilePathUtil = "FilePathUtil";

    /**
     * 工具类图片根据bitmap转换
     */
    public static String ImageTool = "ImageTool";

    /**
     * 工具类遍历某目录下指定类型的文件
     */
    public static String ListDirUtil = "ListDirUtil";

    /**
     *  工具类文件(字节流)转md5
     */
    public static String Md5UtilByte = "Md5UtilByte";

    /**
     * 工具类文件(文件流)转md5
     */
    public static String Md5UtilFile = "Md5UtilFile";

    /**
     * 工具类权限获取
     */
    public static String PermissionUtil = "PermissionUtil";

    /**
     * 工具类设备零件信息获取
     */
    public static String SystemUtil = "SystemUtil";

    /**
     * 工具类微信接口模块
     */
    public static String WeiXinApi = "WeiXinApi";

    /**
     * QQ相关工具
     */
    public static String QQApi = "QQApi";

    /**
     * 拍照取出程序
     */
    public static String PhotoTool ="PhotoTool";

    /**
     * url特征获取工具
     */
    public static String UrlTool ="UrlTool";

    /**
     * 触摸消息处理工具
     */
    public static String TouchMessageTool ="TouchMessageTool";

    /**
     * 系统版本信息获取工具
     */
    public static String SystemVersionTool ="SystemVersionTool";
}
