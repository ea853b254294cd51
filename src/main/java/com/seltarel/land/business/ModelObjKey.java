/*
 * Collects the string keys used to store model-layer objects, one public static final field each,
 * with no behavior of its own. Each value is a compile-time constant that Java inlines into any
 * class reading it, so changing a value means recompiling those readers as well. Keys fall into
 * families by prefix, such as Appprogram, Audit and Game, next to generic forms without a prefix.
 * Where a name and its value disagree, only the value matters in string comparisons.
 */
package com.seltarel.land.business;

/**
 * 定义存储model层对象的key
 * 
 */
public class ModelObjKey {

    public static final String ALL_TASK_EXECUTE_MANAGE = "AllTaskExecuteManage";
    /**
     * Most values start with an upper-case letter, but this one and a few others, such as
     * userCardInfo, getCanCardInfo and isWaitGetAdanceCard, start in lower case. String keys are
     * case-sensitive, so the exact spelling of the value is what counts.
     */
    public static final String ALL_TYPE_TASK_MANAGE = "allTypeTaskManage";
    public static final String APPPROGRAM_GAIN_TASK_CONFIG_MANAGE = "AppprogramGainTaskConfigManage";
    public static final String APPPROGRAM_MY_REPLAY_DATA = "AppprogramMyReplayData";
    public static final String APPPROGRAM_LABEL_INFO = "AppprogramLabelInfo";
    public static final String APPPROGRAM_ORDER_INFO = "AppprogramOrderInfo";
    /**
     * The name says TASK_CONFIG_MANAGE, but the value is AppprogramTaskManage, with no Config in
     * it. Anything matching on the string must use that value, not a form built from the field
     * name.
     */
    public static final String APPPROGRAM_TASK_CONFIG_MANAGE = "AppprogramTaskManage";
    public static final String APPPROGRAM_TASK_STAGE_MANAGE = "AppprogramTaskStageManage";
    public static final String APPPROGRAM_USER_PROGRESS_TASK_MANAGE = "AppprogramUserProgressTaskManage";
    public static final String AUDIT_GAIN_TASK_MANAGE = "AuditGainTaskManage";
    public static final String AUDIT_LABEL_INFO = "AuditLabelInfo";
    public static final String AUDIT_ORDER_INFO = "AuditOrderInfo";
    
    /**
     * The keys from here on are mostly generic or Game-prefixed counterparts of the Appprogram and
     * Audit keys above; for example, GAME_TASK_CONFIG_MANAGE pairs by name with
     * APPPROGRAM_TASK_CONFIG_MANAGE. The values are compared as whole strings, so a pair never
     * shares a value.
     */
    public static final String ALL_TYPE_GAIN_TASK_MANAGE = "AllTypeGainTaskManage";
    public static final String BASIC_INFO_MANAGE = "BasicInfoManage";
    public static final String CAN_NOT_PLAY_MANAGE = "CanNotPlayManage";
    public static final String DAY_CAN_NOT_PLAY_TASK_MANAGE = "DayCanNotPlayTaskManage";
    public static final String GAIN_INFO_MANAGE = "GainInfoManage";
    public static final String GAIN_TASK_DATA_MANAGE = "GainTaskDataManage";
    public static final String GAME_ACTIVITY_DETAIL_MANAGE = "GameActivityDetailManage";
    public static final String GAME_GAIN_TASK_CONFIG_MANAGE = "GameGainTaskConfigManage";
    public static final String GAME_LABEL_INFO = "GameLabelInfo";
    public static final String GAME_MY_REPLAY_DATA = "GameMyReplayData";
    public static final String GAME_ORDER_INFO = "GameOrderInfo";
    public static final String GAME_TASK_CONFIG_MANAGE = "GameTaskConfigManage";
    public static final String GAME_TASK_STAGE_MANAGE = "GameTaskStageManage";
    public static final String GAME_USER_PROGRESS_TASK_MANAGE = "GameUserProgressTaskManage";
    public static final String IMAGE_UPLOAD_DATA_ONLINE = "ImageUploadDataOnline";
    public static final String UPDATE_ERR_RECORD = "UpdateErrRecord";
    public static final String LAST_TASK_OPEN_RECORD = "LastTaskOpenRecord";
    public static final String NO_PASS_SOFT_INFO_MANAGE = "NoPassSoftInfoManage";
    public static final String NO_UPLOAD_SOFT_INFO_MANAGE = "NoUploadSoftInfoManage";
    public static final String SDK_CONFIG_MANAGE = "SdkConfigManage";
    public static final String SERVER_PROCESS_STATE_INFO = "ServerProcessStateInfo";
    public static final String STARTUP_BASIC_INFO = "StartupBasicInfo";
    public static final String TASK_AWARD_PROGRESS_GAME_MANAGE = "TaskAwardProgressGameManage";
    public static final String TASK_AWARD_PROGRESS_MANAGE = "TaskAwardProgressManage";
    public static final String TASK_AWARD_RESULT_MANAGE = "TaskAwardResultManage";
    public static final String TASK_CONTROL_MANAGE = "TaskControlManage";
    public static final String TASK_STAGE_MANAGE = "TaskStageManage";
    public static final String TASK_STATE_VERIFY_INFO = "TaskStateVerifyInfo";
    public static final String TASK_USE_TICKET_INFO = "TaskUseTicketInfo";
    /**
     * The value spells Mange, the same as the field name. A string written as
     * TaskLockingConfigManage would not be equal to this key.
     */
    public static final String TASK_LOCKING_CONFIG_MANGE = "TaskLockingConfigMange";
    public static final String UNIVERSAL_STORAGE = "UniversalStorage";
    public static final String UNLOCK_CONFIG = "UnlockConfig";
    public static final String USER_PROGRESS_TASK_MANAGE = "UserProgressTaskManage";
    public static final String VENDOR_PUBLISH_MANAGE = "VendorPublishManage";
    public static final String OPEN_FLOAT_WINDOWBASIS_INFO = "OpenFloatWindowBasisInfo";
    public static final String SDK_UPLOAD_TASK_MANAGE = "SdkUploadTaskManage";
    public static final String MY_REPLAY_DATA = "MyReplayData";
    public static final String TASK_TYPE_COUNT_RECORD = "TaskTypeCountRecord";
    public static final String PLATFORM_RECOMMEND_AWARD_STATE_RECORD = "PlatformRecommendAwardStateRecord"; 
    /**
     * These two keys are distinct: AppGetDownloadUrl and GetDownloadUrl never compare equal, so a
     * value filed under one cannot be found through the other.
     */
    public static final String APP_GET_DOWNLOAD_URL = "AppGetDownloadUrl";
    public static final String GET_DOWNLOAD_URL = "GetDownloadUrl";
    /**
     * Its ReTry prefix, with an upper-case T, makes this key separate from the AuditOrderInfo
     * value.
     */
    public static final String RE_TRY_AUDIT_ORDER_INFO = "ReTryAuditOrderInfo";
    public static final String USER_CARD_INFO="userCardInfo";
    public static final String OWN_EQUIPMENT_NO="OwnEquipmentNo";
    public static final String INSTALL_RECORD_MANAGE = "InstallRecordManage";
    public static final String CARD_TASK_RECORD = "CardTaskRecord";
    public static final String DEVICE_INFO = "DeviceInfo";
    public static final String SERVER_INFO = "ServerInfo";
    public static final String CARD_INFO = "CardInfo";
    public static final String GET_CAN_CARD_INFO="getCanCardInfo";
    /**
     * Its value differs from ServerProcessStateInfo only by the SuspendedWindow prefix, so these
     * are two independent keys.
     */
    public static final String SUSPENDED_WINDOW_SERVER_PROCESS_STATE_INFO = "SuspendedWindowServerProcessStateInfo";
    public static final String IS_WAIT_GET_ADANCE_CARD="isWaitGetAdanceCard";
    
    /**
     * This last group again uses upper-case leading values, unlike some of the lower-case entries
     * just above.
     */
    public static final String MEDIA_INFO = "MediaInfo";
    public static final String GAIN_TASK_DETAIL_INFO = "GainTaskDetailInfo";
    public static final String USER_LOCK_RECORD = "UserLockRecord";
    public static final String USER_UNLOCK_RECORD = "UserUnlockRecord";
}
