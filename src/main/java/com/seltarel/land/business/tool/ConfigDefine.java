/*
 * Collects fixed names and paths for the config update flow. These include the jar and UI config
 * file names, the local temp and official directories, server path fragments, the names of
 * downloaded zips and their extracted JSON, and key material for encryption. The two directory
 * values are read from EnvironmentTool when the class is first loaded, so it must be ready before
 * any field here is used.
 */
package com.seltarel.land.business.tool;

import com.seltarel.land.frame.iteration.tools.EnvironmentTool;

/**
 * 配置常量类
 * */
public class ConfigDefine {
    //jar名
    public static final String jarName="b.jar";
    //ui配置文件名
    public static final String uiConfigFileName="u";
    //ui启动配置文件名
    public static final String uiStartConfigFileName = "startui";
    /**下载配置表接口-apkms包名*/
    public static final String ApkPath = "51Game";
    /**下载配置所在文件夹*/
    public static final String localUrl = EnvironmentTool.getInstance().getTempDir();
    /**拷贝到官方文件夹*/
    public static final String localAbbUrl = EnvironmentTool.getInstance().getOfficialDir();
    /**apk包名*/
    public static final String updateConfigApplicationName = "updateconfig";
    /**
     * Each update-config constant has a version-matching counterpart: the path
     * /res/versionmatchingmanage downloads cfg_versionmatchingmanage.zip, which unpacks to
     * cfg_versionmatchingmanage.json.
     */
    public static final String updateConfigApplicationNameMatch = "updatematchconfig";
    //标识文件，用于维护逻辑标识
    public static final String FileSynName = "FileSynIdentifi.txt";
    //服务器地址
    public static final String fixUrl = "/res/updateconfig";
    public static final String fixUrlMatch = "/res/versionmatchingmanage";
    //下载文件后的名
    public static final String fixFileName = "cfg_updateconfig.zip";
    public static final String fixFileNameVersionMatch = "cfg_versionmatchingmanage.zip";
    //下载文件后解压文件名
    public static final String fixFileJsonName = "cfg_updateconfig.json";
    public static final String fixFileJsonNameMatch = "cfg_versionmatchingmanage.json";

    public static final String FactoryDestory = "updateFactoryfinshdestory";

    public static final String selectKey = "YOUR_SECRET_KEY\0";
    public static final String vector = "3126405681332465";
    public static final String versionDowloadKey = "versionDescription";
}
