package com.frame.appTest.factory;

/**
 *工厂管理的对象的 key定义
 */

public class FactoryObjKeyDefine {
    /**
     * 更新管理对象的key
     */
    public static final String SOURCE_UPDATE_MANAGE="SourceUpdateManage";

    /**
     * 版本描述管理对象key
     */
    public static final String VERSION_DESCRIPTION_MANAGE="VersionDescriptionManage";

    /**
     * jar 管理key
     */
    public static final String JAR_UPDATE_MANAGE="JarUpdateManage";
    /**
     * jar 加载key
     */
    public static final String JAR_LOAD="jarLoad";

    /**
     * 软件信息
     */
    public static final String SOFT_INFO = "SoftInfo";
    /**
     * SDK流程管理
     */
    public static final String SHELL_ENTRANCE="ShellEntrance";
    /**
     * 各种配置文件的修改监听
     */
    public static final String APP_MODIFY_FILE="AppModifyFile";
    /**
     * 文件同步处理
     */
    public static final String FILE_SYN_IDENTIFI="FileSynIdentifi";

    /**
     * 更新完成后 把最新跟更新完成前的 进行目录文件差异信息 统计工具
     */
    public static final String VERSION_SYN_COVER="VersionSynCover";
}
