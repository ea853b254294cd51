package com.frame.appTest.factory;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;

/**
 * 功能：通通用时用到的常量
 * 基本描述: 通通用时用到的常量
 */

public class ConfigDefine {
    /**
     * SDK初始过程中升级的URL配置文件名字(ZIP)  替换资源用工厂等使用
     */
    public static final String fixFileName = "cfg_updateconfig.zip";
    /**
     * SDK初始过程中升级的URL配置文件名字(JSON) 替换资源用工厂等使用
     */
    public static final String fixFileJsonName = "cfg_updateconfig.json";

    /**
     * SDK初始过程中升级的URL配置文件名字(ZIP)  关联启动次数
     */
    public static final String fixFileNameVersionMatch = "cfg_versionmatchingmanage.zip";
    /**
     * SDK初始过程中升级的 URL配置文件名字(JSON)  关联启动次数
     */
    public static final String fixFileJsonNameMatch = "cfg_versionmatchingmanage.json";


    /**
     * 版本描述下载key
     */
    public static final String versionDowloadKey="versionDescription";

    /**
     * SDK资源配置文件名字(JSON) 替换资源用工厂等使用
     */
    public static final String updateConfigApplicationName = "updateconfig";
    /**
     * SDK启动次数配置文件名字(JSON) 关联启动次数
     */
    public static final String updateConfigApplicationNameMatch = "updatematchconfig";

    /**
     * 远程更新资源的默认存放位置
     */
    public static final String fixUrl = "/res/updateconfig";
    /**
     * 关联启动次数的 远程更新资源的默认存放位置
     */
    public static final String fixUrlMatch = "/res/versionmatchingmanage";



    /**
     * 本地 默认存储文件名称  本地私有目录下默认临时目录名称
     */
    public static final String ApkPath ="51Game";
    /**
     * 本地 默认存储文件名称  本地共有目录下默认临时目录名称
     */
    public static final String localUrl = EnvironmentTool.getInstance().getTempDir();
    /**
     * 本地 资源文件名称 保存目录   私有目录 名称
     */
    public static final String localAbbUrl = EnvironmentTool.getInstance().getOfficialDir();

    /**
     * 不同APP修改工厂时的文件比对 不同文件配置表 （固有 名字确定）工厂底层定义
     */
    public static final String APP_MODIFY_FILE="AppModifyFile.txt";

    /**
     * aes 加密算法常量
     */
    public static final String vector = "3126405681332465";
    /**
     * aes 加密算法常量
     */
    public static final String selectKey="uj8plkytgcd923e\u0000";

    /**
     * 原生库软件信息结果缓存文件名
     */
    public static final String softInfoName="softInfo.txt";
    /**
     * 软件信息db key常量
     */
    public static final String SoftInfo = "SoftInfo";
    /**
     * jar 包文件名称定义
     */
    public static final String jarName="b.jar";

    /**
     * 文件同步配置 规则文件（固有 名字确定）工厂底层定义
     */
    public static final String FileSynName="FileSynIdentifi.txt";


    /**
     * 更新完成后工厂销毁标识
     */
    public static final String FactoryDestory="updateFactoryfinshdestory";


    /**
     * UI配置文件名称
     */
    public static final String uiConfigFileName = "u";
    /**
     * UI做启动配置文件名称
     */
    public static final String uiStartConfigFileName = "startui";
}
