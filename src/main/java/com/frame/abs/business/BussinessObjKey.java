/*
 * Holds string keys under which shared objects are looked up; for example, MainEnter passes
 * APP_MODIFY_FILE and SOFT_INFO to Factoray.getTool. Block comments group the keys into tools,
 * models, modules and data states. The Javadoc asks new entries to use camel case, keep related
 * names together and leave the existing order alone. A key matches only if the registered name has
 * the same spelling and case.
 */
package com.frame.abs.business;

public class BussinessObjKey {
    /**
     * 工具类（）
     * 命名参照：驼峰式命名方式，展示含义
     * 1.统一含义要统一
     * 2.含义靠近一分往前放
     * 3.放在一个文件夹的历史文件为一组;尽量不要动其他的排序
     */

//工具类 start
    public static final String APP_MODIFY_FILE = "AppModifyFile";
    /**
     * Values in this group start with a capital letter, like the literal keys such as
     * "DataSyncTool" that MainEnter passes without a constant.
     */
    public static final String DATA_SYNCHRONIZER = "DataSynchronizer";
    public static final String EVENT_BIND = "EventBind";
    public static final String MESSAGE_TO_EVENT = "MessageToEvent";
    public static final String PAGE_TOOL = "PageTool";
    public static final String PHONE_INFO = "PhoneInfo";
    public static final String REGIONAL_MANAGE = "RegionalManage";//获取地区信息表
    public static final String POP_PROCESS = "PopProcess";//弹窗流程

    public static final String RETURN_AGREEMENT = "ReturnAgreement";
    public static final String RETURN_AGREEMENT_MANAGE = "ReturnAgreementManage";
    public static final String REQUEST_AGREEMENT = "RequestAgreement";
    public static final String SAFE_CHECK_POP_PAGE_MANAGE = "SafeCheckPopPageManage";
    public static final String SOFT_INFO = "SoftInfo";
    public static final String STATISTICAL_SEND_TOOL = "StatisticalSendTool";//数据统计
    public static final String TASK_CONFIG_DOWNLOAD = "TaskConfigDownLoad";//统计任务配置下载
    public static final String TASK_INFO_CONTROLLER = "TaskInfoController";//任务配置下载的方法
    public static final String TYPE_CONVERSION = "TypeConversion";
    public static final String USER_TASK_DATA_MANAGE = "UserTaskDataManage";//用户任务数据保存至本地读取,以及更新是否有新任务的标识
    public static final String USER_INFO_INIT = "UserInfoInit";
    public static final String UI_CONFIG_INIT_TOOL = "UiConfigInitTool";
    public static final String UPDATE_CONFIG_GET_TOOL = "UpdateConfigGetTool";
    public static final String WITHDRAWAL_CONVERSION_MODEL_MANAGE = "WithdrawalConversionModelManage";//提现转换管理

//工具类 end

//模型类 start
    public static final String TIPS_MANAGE = "TipsManage";
    /**
     * Only two model keys are listed here; MainEnter fetches its models, such as AppBaseConfig and
     * DeviceInfo, by literal strings instead.
     */
    public static final String USER_INFO_SYN_MODULE_MANAGE = "UserInfoSynModuleManage";

    //模型类 end

    //模块区域 start
    public static final String SYSTEM_MODULE_MANAGE = "SystemModuleManage";
    public static final String TASK_CENTER_MODULE_MANAGE = "TaskCenterModuleManage";

    public static final String TASK_TEMPLATE_MANAGE = "TaskTemplateManage";//任务模板管理
    public static final String APP_EARN_MODULE_MANAGE = "APPEarnModuleManage";//赚钱APP管理
    public static final String CHALLENGE_GAME_MODULE_MANAGE = "ChallengeGameModuleManage";//闯关游戏管理
    public static final String RESUME_MODULE_MANAGE = "ResumeModuleManage";//续命管理
    /**
     * This value starts with a lower-case letter while the tool key below starts with a capital,
     * so the two name different entries even though the rest of the text is shared.
     */
    public static final String LARGE_WITHDRAWAL_TASK_MODULE_MANAGE = "largeWithdrawalTaskModuleManage";//大额提现管理
    public static final String LARGE_WITHDRAWAL_TASK_MODULE_MANAGETOOL = "LargeWithdrawalTaskModuleManageTool";//大额提现管理工具

    public static final String IP_ADDRESS_MANAGE = "IpAddressManage";//IP地址管理

    public static final String LOGIN_MODULE = "LoginModule";//登录模块

    /**
     * Like the record key below, this value starts with a lower-case letter, unlike most of its
     * neighbours; a lookup must use it exactly as written.
     */
    public static final String WITHDRAWAL_DETAILS_MODEL_MANAGE = "withdrawalDetailsModelManage";//提现详细管理
    public static final String WITHDRAWAL_RECORD_MODEL_MANAGE = "withdrawalRecordModelManage";//提现记录管理


    public static final String START_MODULE = "StartModule";//启动模块

    public static final String USER_INFO_CHECK = "UserInfoCheck";//用户信息检测
    public static final String LOAD_UI_JSON = "LoadUIjson";//加载页面json
    public static final String START_MODULE_STATE_MACHINE = "StartModuleStateMachine";//启动模块状态机


    //模块区域 end

    //数据状态 start
    public static final String GOLD_FLOW_DATA_REWARD = "GoldFlowDataReward";//金流数据(提现奖励)
    /**
     * The three withdrawal record keys share one base name; the A and B suffixes separate the
     * pending-review and pending-payout lists from the full list.
     */
    public static final String WITHDRAWAL_RECORD_DATA_ALL = "WithdrawalRecordCashFlowData";//提现记录数据（全部）
    public static final String WITHDRAWAL_RECORD_DATA_APPLY = "WithdrawalRecordCashFlowDataA";//提现记录数据（待审核）
    public static final String WITHDRAWAL_RECORD_DATA_DEALING = "WithdrawalRecordCashFlowDataB";//提现记录数据（待发放）

    /**
     * Here the value equals the constant's own name, unlike the upper-snake constants above.
     */
    public static final String JarStart = "JarStart";//主包
    public static final String Person_Module_Manage = "PersonModuleManage";//获取个人中心信息
    //数据状态 end

}
