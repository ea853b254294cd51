/*
 * Names the string keys used to request framework tools: Factoray.getTool passes a key to the
 * registration code, which picks the tool class by comparing strings, and the same string is the
 * cache key. Several values differ from their field names, such as FileUtil holding "FileTool", so
 * the value is what must match. The fields are not final, so changing one at run time changes
 * later lookups, while tools already cached stay under the old string.
 */
package com.frame.appTest.frame.iteration;

/**
 * 功能：框架相关的key 的定义 相关方面
 * 基本描述: 框架相关的key 的定义 相关方面
 */

public class FrameKeyDefine {
    public static  String Base64="Base64Tools";
    public static  String Base64UtilByte="Base64UtilByte";
    public static  String Base64UtilFile="Base64UtilFile";
    public static  String FileUtil="FileTool";
    public static  String LogUtil="LogManagement";
    public static  String Download="DownloadUtil";
    public static  String DownloadQueueUtil="DownloadQueueUtil";
    public static  String Upload="UploadUtil";
    public static  String UploadQueueUtil="UploadQueueUtil";
    public static  String JsonUtil="JsonTool";
    public static  String EnvironmentUtil="EnvironmentUtil";
    public static  String Md5Util="Md5Util";
    public static  String Md5UtilByte="Md5UtilByte";
    public static  String Md5UtilFile="Md5UtilFile";
    public static  String AesUtil="AesUtil";
    public static  String AesUtilByte="AesUtilByte";
    public static  String AesUtilFile="AesUtilFile";
    public static  String FileManager="FileManager";
    public static  String FilePathUtil="FilePathUtil";
    public static  String ImageTool="ImageTool";
    public static  String ListDirUtil="ListDirUtil";
    public static  String PermissionUtil="PermissionUtil";
    public static  String SystemUtil="SystemUtil";
    /**
     * Works only as a prefix: registration builds a TimerTool for keys shaped "TimerTool_name",
     * and this bare value alone produces nothing.
     */
    public static  String TimerTool="TimerTool";
    public static  String WeiXinApi="WeiXinApi";
    public static  String QQApi="QQApi";
    public static  String PhotoTool="PhotoTool";
    public static  String UrlTool="UrlTool";
    public static  String TouchMessageTool="TouchMessageTool";
    public static  String SystemVersionTool="SystemVersionTool";
    public static  String ZipTool="ZipTool";
}
