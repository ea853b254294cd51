package com.frame.appTest.factory;

/**
 * 功能：工厂的各种工具key
 * 基本描述: 工厂的各种工具key
 */


public class FactoryToolObjKeyDefine {
    /**
     * json 解析工具key
     */
    public static final String JSON_UTIL="JSONUtil";
    /**
     * zip 解压缩工具key
     */
    public static final String ZIP_UTIL="ZipUtil";

    /**
     * 资源下载工具key
     */
    public static final String DOWNLOAD_UTIL="DownloadUtil";
    /**
     * 消息管理器
     */
    public static final String Message_Manager ="MessageManager";
}
