/*
 * Collects the string keys under which the business data-holding modules are stored and looked up,
 * so code names a module through one shared constant instead of repeating its literal. Each key
 * works only by its exact string value, so two constants with the same value would address the
 * same module.
 */
package com.frame.abs.business;

/*
   保存数据的类的key。
   业务中保存数据的模块，加到此处，方便管理
*/
public class ModelObjKey {
    public final static String PERSON_INFO_RECORD = "PersonInfoRecord";//保存登录用户信息
    public final static String DEVICE_INFO = "DeviceInfo";//设备信息
    public final static String APP_BASE_CONFIG = "AppBaseConfig";//用于存储接口下发数据
    public final static String OWN_EQUIPMENT_NO = "OwnEquipmentNo";//媒体
    public final static String CHALLENGE_GAME_CONFIG_MANAGE = "ChallengeGameConfigManage";//挑战游戏配置
    /**
     * Lookups use the value TaskBusinessFinishRecord, so any code that builds this key from a
     * literal must use that exact string.
     */
    public final static String TASK_BUSINESS_CONFIG_MANAGE = "TaskBusinessFinishRecord";
    public final static String THIRD_DAY_VAILD_RECORD_MANAGE = "ThirdDayVaildRecordManage";
    public static  final String RUNNING_WITHDRAWAL_APPLY_SUMMARY = "RunningWithdrawalApplySummary";//运行中提现的数据统计
    public static  final String ALL_WITHDRAWAL_APPLY_SUMMARY = "AllWithdrawalApplySummary";//所有提现的数据统计
    public final static String THIRTY_DAY_CHALLENGE_GAME_RECORD = "ThirtyDayChallengeGameRecord";//挑战游戏进度
    public static final String WITHDRAWAL_EXAMINE_PAY_RECORD = "WithdrawalExaminePayRecord";//提现审核结果保存
    public final static String THIRTY_DAY_WITHDRAWAL_APPROVAL_RECORD = "ThirtyDayWithdrawalApprovalRecord";//30天提现审核记录
    public static final String SEVEN_DAY_GOLD_SAVE_RECORD = "SevenDayGoldSaveRecord";//7日存金审核记录
    /**
     * This key and TASK_TEMPLATE_EXE_RECORD_MANAGE below are different values, so the record and
     * its manager sit under separate entries.
     */
    public static final String TASK_TEMPLATE_EXE_RECORD = "TaskTemplateExeRecord";//任务执行记录
    public static final String TASK_PROCESS_GOLD_RECORD  = "TaskProcessGoldRecord";//任务过程工资记录    
    public static final String TASK_TEMPLATE_EXE_RECORD_MANAGE  = "TaskTemplateExeRecordManage";//任务执行记录管理
    /**
     * The value begins with a lowercase letter, and any literal used in place of this constant
     * must match it exactly.
     */
    public static final String AD_STATE_MANAGE_MODUL  = "adStateManageModul";//广告状态管理
    public static final String AD_POSITION_MANAGE  = "ADPositionManage";//广告位管理
    public static final String USER_GOLD_SUMMARY  = "UserGoldSummary";
    public static final String V4_AD_POSITION_MANAGE  = "V4AdPositionManage";
    public static final String USER_GOLD_FLOW  = "UserGoldFlow";
    public final static String CODE_FACTORY = "CodeFactory"; //暗码工厂

}
