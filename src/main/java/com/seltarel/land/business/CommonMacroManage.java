/*
 * Declares the program's shared string identifiers in one class of public static final String
 * fields, with no methods and no state that changes. Each field is a compile-time constant, so the
 * Java compiler copies its text into every class that reads it, and a changed value takes effect
 * there only after those classes are rebuilt too. Short heading comments split the fields into
 * groups: sync and network request ids, parameter keys, control ids, resource and startup
 * messages, popups, statistics, and many state-machine messages. Java string equality is exact and
 * case-sensitive, so the two sides of any exchange must share a value's exact spelling and casing,
 * not just its field name.
 */
package com.seltarel.land.business;

/**
 * Holds only static fields and declares no constructor, so Java supplies a public no-argument one;
 * nothing here needs an instance, and each field is reached through the class name.
 */
public class CommonMacroManage {
    //公共通知栏系统通知引用key ->

    //状态机同步监听通知栏引用key
    public final static String SYNC_TYPE_UPLOAD = "upload";

    /**
     * Holds a short lowercase word, unlike most values below, which are UpperCamel phrases. It
     * pairs with SYNC_TYPE_UPLOAD just above, and the two texts differ, so a plain equals check
     * tells them apart.
     */
    public final static String SYNC_TYPE_DOWNLOAD = "download";

    /** 状态机同步id*/
    public final static String SYNC_APP_TASK_EXECUTE_INFO_MSG = "SyncAppTaskExecuteInfoMsg";

    /**
     * One of three parallel execute-info ids split by task kind: App, Game and Audit. Each value
     * repeats its field's words in UpperCamel and ends in Msg, so the three stay distinct even
     * though they differ by a single word.
     */
    public final static String SYNC_GAME_TASK_EXECUTE_INFO_MSG = "SyncGameTaskExecuteInfoMsg";

    public final static String SYNC_AUDIT_TASK_EXECUTE_INFO_MSG = "SyncAuditTaskExecuteInfoMsg";

    /**
     * Starts the reward-progress trio, which mirrors the execute-info trio above with the same
     * App, Game and Audit split. A fourth task kind fits this pattern only if it gets a new field
     * in each trio.
     */
    public final static String SYNC_APP_TASK_REWARD_PROGRESS_INFO_MSG = "SyncAppTaskRewardProgressInfoMsg";

    public final static String SYNC_GAME_TASK_REWARD_PROGRESS_INFO_MSG = "SyncGameTaskRewardProgressInfoMsg";

    public final static String SYNC_AUDIT_TASK_REWARD_PROGRESS_INFO_MSG = "SyncAuditTaskRewardProgressInfoMsg";

    /** 网络请求同步id*/

    public final static String HTTP_API_GAIN_TASK_DATA_SYNC_MSG = "HttpApiGainTaskDataSyncMsg";

    /**
     * From the request-id heading through the anti-verify id further down, nearly every value
     * starts with HttpApi, so the text itself shows which ids belong to this group.
     */
    public final static String HTTP_API_SDK_TASK_UPLOAD_SYNC_MSG = "HttpApiSdkTaskUploadSyncMsg";

    public final static String HTTP_API_GAIN_TASK_DETAIL_SYNC_MSG = "HttpApiGainTaskDetailSyncMsg";

    public final static String HTTP_API_CANCEL_TASK_DATA_SYNC = "HttpApiCancelTaskDataSync";

    /**
     * Sits among the request ids but its value has no HttpApi prefix, so any selection of request
     * ids by that prefix leaves this one out.
     */
    public final static String DOWNLOAD_IP_MSG = "DownloadIpMsg";

    /**
     * The base start id; the Appprogram and Game start forms further down put the kind word right
     * after HttpApi and are separate keys from this one.
     */
    public final static String HTTP_API_START_TASK_DATA_SYNC = "HttpApiStartTaskDataSync";

    /**
     * Start and retry share every word but one, so a first start and a retry reach a listener as
     * two different keys.
     */
    public final static String HTTP_API_RETRY_TASK_DATA_SYNC = "HttpApiRetryTaskDataSync";

    public final static String HTTP_API_TASK_STATE_VERIFY_DATA_SYNC = "HttpApiTaskStateVerifyDataSync";

    /**
     * The list form adds the word List to the base state-verify value, and the progress form just
     * below adds Progress, so all three verify ids stay distinct.
     */
    public final static String HTTP_API_LIST_TASK_STATE_VERIFY_DATA_SYNC = "HttpApiListTaskStateVerifyDataSync";

    public final static String HTTP_API_TASK_PROGRESS_STATE_VERIFY_DATA_SYNC = "HttpApiTaskProgressStateVerifyDataSync";

    public final static String HTTP_API_TASK_DETAIL_DATA_SYNC = "HttpApiTaskDetailDataSync";

    /**
     * The activity form of state verify is another one-word variant of the base verify id; it
     * compares unequal to the list and progress forms as well.
     */
    public final static String HTTP_API_ACTIVITY_TASK_STATE_VERIFY_DATA_SYNC = "HttpApiActivityTaskStateVerifyDataSync";

    /**
     * The first of three download-get ids for game tasks, Appprogram tasks and game activity
     * detail; the three differ only in the words after HttpApi.
     */
    public final static String HTTP_API_GAME_TASK_DOWNLOAD_GET_DATA_SYNC = "HttpApiGameTaskDownloadGetDataSync";

    public final static String HTTP_API_APPPROGRAM_TASK_DOWNLOAD_GET_DATA_SYNC = "HttpApiAppprogramTaskDownloadGetDataSync";

    public final static String HTTP_API_GAME_ACTIVITY_DETAIL_DOWNLOAD_GET_DATA_SYNC = "HttpApiGameActivityDetailDownloadGetDataSync";

    /**
     * Upload id for a task step result, separate from HTTP_API_SDK_TASK_UPLOAD_SYNC_MSG and
     * HTTP_API_START_UPLOAD, whose texts share only the HttpApi prefix with this one.
     */
    public final static String HTTP_API_UPLOAD_TASK_STEP_RESULT_DATA_SYNC = "HttpApiUploadTaskStepResultDataSync";

    /**
     * A base id plus kind forms for Appprogram and Game, the same three-way pattern used by
     * cancel, task detail, replay and start elsewhere in this group, while complete has only the
     * two kind forms. The base value has no kind word, and the others put it right after HttpApi.
     */
    public final static String HTTP_API_USER_PROGRESS_TASK_DATA_SYNC = "HttpApiUserProgressTaskDataSync";

    public final static String HTTP_API_APPROGRAM_USER_PROGRESS_TASK_DATA_SYNC = "HttpApiApprogramUserProgressTaskDataSync";

    public final static String HTTP_API_GAME_USER_PROGRESS_TASK_DATA_SYNC = "HttpApiGameUserProgressTaskDataSync";

    /**
     * Start-download and start-upload differ only in their last word, so each must be referenced
     * by its own field.
     */
    public final static String HTTP_API_START_DOWNLOAD = "HttpApiStartDownload";

    public final static String HTTP_API_START_UPLOAD = "HttpApiStartUpload";

    /**
     * Image upload id; it ends in DataSync, like many request ids here, but it is the only one
     * that names an image.
     */
    public final static String HTTP_API_IMAGE_UPLOAD_DATA_SYNC = "HttpApiImageUploadDataSync";

    public final static String HTTP_API_USER_BEHAVIOR_REPORT_SYNC = "HttpApiUserBehaviorReportSync";

    /**
     * Monitor cancel, monitor result and apply-listen ids form one related set of three request
     * values; none of them ends in Msg except the apply-listen one.
     */
    public final static String HTTP_API_CANCEL_MONITOR_SYNC = "HttpApiCancelMonitorSync";

    public final static String HTTP_API_REQUEST_MONITOR_RESULT_SYNC = "HttpApiRequestMonitorResultSync";

    public final static String HTTP_API_APPLY_LISTEN_SYNC_MSG = "HttpApiApplyListenSyncMsg";

    /**
     * Task control request id; the TASK_CONTROL_SYNC_MSG and TASK_CONTROL_SYNC_COMPLETE_MSG
     * message pair further down carry different text, so the request and the messages never
     * compare equal.
     */
    public final static String HTTP_API_TASK_CONTROL_SYNC = "HttpApiTaskControlSync";

    /**
     * Media verification request id; MEDIA_INFO_VERIFICATION_START, MEDIA_INFO_VERIFICATION_ID and
     * MEDIA_INFO_VERIFICATION_SUC_MSG further down use the same words without HttpApi, so each is
     * a separate key.
     */
    public final static String HTTP_API_MEDIA_INFO_VERIFICATION_SYNC = "HttpApiMediaInfoVerificationSync";


    /**
     * Complete-task ids come only in Appprogram and Game forms; no base form without a kind word
     * is declared here.
     */
    public final static String HTTP_API_APPPROGRAM_COMPLETE_TASK_DATA_SYNC = "HttpApiAppprogramCompleteTaskDataSync";

    public final static String HTTP_API_GAME_COMPLETE_TASK_DATA_SYNC = "HttpApiGameCompleteTaskDataSync";

    /**
     * The Appprogram cancel form; the base cancel id HTTP_API_CANCEL_TASK_DATA_SYNC sits near the
     * top of the group and differs by the kind word only.
     */
    public final static String HTTP_API_APPPROGRAM_CANCEL_TASK_DATA_SYNC = "HttpApiAppprogramCancelTaskDataSync";

    public final static String HTTP_API_GAME_CANCEL_TASK_DATA_SYNC = "HttpApiGameCancelTaskDataSync";

    /**
     * Game and Appprogram task-detail forms pair with the base HTTP_API_TASK_DETAIL_DATA_SYNC
     * above.
     */
    public final static String HTTP_API_GAME_TASK_DETAIL_DATA_SYNC = "HttpApiGameTaskDetailDataSync";

    public final static String HTTP_API_APPPROGRAM_TASK_DETAIL_DATA_SYNC = "HttpApiAppprogramTaskDetailDataSync";

    /**
     * Device query id; its value ends in Sync without the Data or Msg ending most neighbours
     * carry.
     */
    public final static String HTTP_API_QUERY_DEVICE_IS_SOFTWARE_SYNC = "HttpApiQueryDeviceIsSoftwareSync";

    /**
     * Replay ids follow the base-plus-kind pattern: this base value, then Appprogram and Game
     * forms on the next two fields.
     */
    public final static String HTTP_API_MY_REPLAY_DATA_SYNC = "HttpApiMyReplayDataSync";

    public final static String HTTP_API_APPPROGRAM_MY_REPLAY_DATA_SYNC = "HttpApiAppprogramMyReplayDataSync";

    public final static String HTTP_API_GAME_MY_REPLAY_DATA_SYNC = "HttpApiGameMyReplayDataSync";

    public final static String HTTP_API_APPPROGRAM_START_TASK_DATA_SYNC = "HttpApiAppprogramStartTaskDataSync";

    public final static String HTTP_API_GAME_START_TASK_DATA_SYNC = "HttpApiGameStartTaskDataSync";


    /**
     * Award-progress ids exist for Game and Appprogram only, declared in that order, with no base
     * form.
     */
    public final static String HTTP_API_GAME_TASK_AWARD_PROGRESS_SYNC = "HttpApiGameTaskAwardProgressSync";

    public final static String HTTP_API_APPPROGRAM_TASK_AWARD_PROGRESS_SYNC = "HttpApiAppprogramTaskAwardProgressSync";

    /**
     * Last of the HttpApi ids; no value after this field starts with HttpApi.
     */
    public final static String HTTP_API_ANTI_BZ_VERIFY_DATA_SYNC = "HttpApiAntiBzVerifyDataSync";

    /** 参数key*/
    public final static String syncErrCode = "errCode";

    /**
     * These parameter keys are the only fields here named in lowerCamel, so code must reference
     * them as syncErrCode, syncErrMsg and syncObjKey. Their values are short lowerCamel words, and
     * those words are what a reader of the parameters looks up.
     */
    public final static String syncErrMsg = "errMsg";

    /**
     * errCode, errMsg and objKey share no words, so one set of parameters can hold all three at
     * once without one key replacing another.
     */
    public final static String syncObjKey = "objKey";

/** 控制*/
    public final static String CONTROLL_FLO_WIN_START="ControllFloWinStart";
    public final static String CONTROLL_FLO_WIN_STRATEGY="ControllFloWinStrategy ";
    /**
     * From here to the server-name pair, none of the values ends in Msg, which sets these control
     * ids apart from the message values in later groups.
     */
    public final static String CONTROLL_FLO_WIN_TIP="ControllFloWinTip";
    public final static String CONTROLL_INIT_START="ControllInitStart";
    /**
     * Audit page and audit load-machine control ids come as a pair; the plain CPA pair further
     * down repeats the same shape without Audit.
     */
    public final static String CONTROLL_AUDIT_CPA_PAGE="ControllAuditCpaPage";
    public final static String CONTROLL_AUDIT_CPA_LOAD_MACHINE="ControllAuditCpaLoadMachine";
    /**
     * Service control id; one word in its value differs from the next field's, so each must be
     * chosen by field, not by a guessed text.
     */
    public final static String CONTROLL_SERVICE_MANAGE="ControllServiceManage";
    public final static String CONTROLL_CPA_PAGE="ControllCPAPage";
    public final static String CONTROLL_CPA_LOAD_MACHINE="ControllCpaLoadMachine";
    /**
     * CPL page and CPL detail control ids; they sit beside the CPA ones but share none of their
     * value text after the Controll prefix.
     */
    public final static String CONTROLL_CPL_PAGE="ControllCPLPage";
    public final static String CONTROLL_CPL_DET="ControllCplDet";
    /**
     * The same words appear with a Controll prefix at CONTROLL_AUDIT_CPA_LOAD_MACHINE and without
     * it here, giving two distinct keys that differ only by that prefix; CPA_LOAD_MACHINE and
     * CONTROLL_CPA_LOAD_MACHINE relate the same way.
     */
    public final static String AUDIT_CPA_LOAD_MACHINE="AuditCpaLoadMachine";
    public final static String CPA_LOAD_MACHINE="CpaLoadMachine";
    /**
     * All-success and fail load-machine values share the CpaLoad prefix with CPA_LOAD_MACHINE, so
     * each of the three must be compared in full.
     */
    public final static String CPA_LOAD_ALL_SUC_MACHINE="CpaLoadAllSucMachine";
    public final static String CPA_LOAD_FAIL_MACHINE="CpaLoadFailMachine";
    public final static String CPA_LOAD_TASK_DTTASK_DTL_DATA_SYNC="CpaLoadTaskDttaskDtlDataSync";
    public final static String CPA_LOAD_USER_PRO_DATA_SYNC="CpaLoadUserProDataSync";
    /**
     * Key half of a key/value pair with PARAM_VAL_SERVER_NAME below: this field gives the
     * parameter name, and that one gives the value to store under it.
     */
    public final static String PARAM_KEY_SERVER_NAME = "serverProcesssName";
    /**
     * Built from two string literals joined with +, which Java still folds into one compile-time
     * constant. The second piece begins with the dot, so the result is a single dotted class name,
     * and splitting it a different way must still leave exactly one dot at the join.
     */
    public final static String PARAM_VAL_SERVER_NAME = "com.seltarel.land.frame.iteration.tools.serverProcessTool" +
            ".FloatingWindowService";



     /** 基础*/
    public final static String RESOURCE_FILE_MANAGE_CONTROL_ID = "ResourceFileDownloadHandle";

    /**
     * Pairs with RESOURCE_FILE_MANAGE_CONTROL_ID as the clear-side id; both values end in Handle
     * even though both fields end in CONTROL_ID.
     */
    public final static String RESOURCE_FILE_CLEAR_CONTROL_ID = "ResourceFileClearHandle";


    /**
     * The apply-success value is the apply value with Suc added to the end, so a prefix match on
     * the apply value would also catch this one.
     */
    public final static String RESOURCE_MSG_DOWNLOAD_APPLY_SUC = "ResourceFileDownloadAppLySuc";

    public final static String RESOURCE_MSG_DOWNLOAD_CLEAR_START = "ResourceFileDwonloadSucClearStart";

    public final static String RESOURCE_MSG_DOWNLOAD_START = "ResourceFileClearStart";

    public final static String RESOURCE_MSG_DOWNLOAD_APPLY = "ResourceFileDownloadAppLy";

    /**
     * Download complete is the third separate download key beside the apply value and its success
     * form; all three begin with ResourceFileDownload.
     */
    public final static String RESOURCE_MSG_DOWNLOAD_COMPLETE = "ResourceFileDownloadComplete";

    public final static String RESOURCE_MSG_CLEAR_START = "ResourceFileClearStart";

    /**
     * Result-return message for the resource handlers; it shares only the ResourceFile prefix with
     * the download and clear messages.
     */
    public final static String RESOURCE_MSG_RESULT_RETURN = "ResourceFileResultReturn";

    /**
     * A bare name with no path separator, so whatever turns it into a location must supply the
     * parent directory itself.
     */
    public final static String RESOURCE_TEMP_SAVE_DIR = "UseTempFile";

    /**
     * Service start, start success and start failure share the MsgStartService prefix, so a check
     * by prefix alone would match all three; each must be compared in full.
     */
    public final static String MSG_START_SERVICE = "MsgStartService";

    public final static String MSG_START_SERVICE_SUC = "MsgStartServiceSuc";

    /**
     * Service-init success pairs with MSG_SERVICE_INIT_FAIL and the plain MSG_SERVICE_INIT below;
     * together they form a start, success and failure trio like the start-service one.
     */
    public final static String MSG_SERVICE_INIT_SUC = "MsgServiceInitSuc";

    /**
     * The retry and fail forms end in the uppercase words RETRY and FAIL while the success form
     * ends in Suc; the casing is part of each value and must be copied exactly.
     */
    public final static String MSG_INIT_UI_START_RETRY = "MsgInitUIStartRETRY";

    public final static String MSG_INIT_UI_START_FAIL = "MsgInitUIStartFAIL";

    public final static String MSG_INIT_UI_START_SUC = "MsgInitUIStartSuc";

    public final static String MSG_INIT_UI_START = "MsgInitUIStart";

    public final static String MSG_START_SERVICE_FAIL = "MsgStartServiceFail";

    public final static String MSG_SERVICE_INIT_FAIL = "MsgServiceInitFail";

    public final static String MSG_SERVICE_INIT = "MsgServiceInit";

    /**
     * Close and start float-window messages; the MSG_FLO_WIN_START and MSG_FLO_WIN_CLOSE values
     * below carry different text, so they are separate keys.
     */
    public final static String MSG_CLOSE_FLOAT_WINDOW = "MsgCloseFloatWindow";

    public final static String MSG_START_FLOAT_WINDOW = "MsgStartFloatWindow";

    /**
     * CPA load message; the reward-type, guide-step and audit load messages that follow each add
     * words after MsgCpa or MsgAuditCpa, keeping them apart.
     */
    public final static String MSG_CPA_LOAD = "MsgCpALoad";

    public final static String MSG_CPA_REWARD_TYPE_LOAD = "MsgCpaRewardTypeLoad";

    public final static String MSG_CPA_GUIDE_STEP_LOAD = "MsgCpaGuideStepLoad";

    public final static String MSG_AUDIT_CPA_LOAD = "MsgAuditCpaLoad";

    /**
     * Unlike its neighbours, this value is the field name itself in uppercase with underscores;
     * the same holds for MSG_CPL_USER_INFO_LOAD, MSG_CPL_TASK_STAGE_LOAD and
     * MSG_CPL_TASK_REWARD_TYPE_LOAD.
     */
    public final static String MSG_CPA_REWARD_HINT_LOAD = "MSG_CPA_REWARD_HINT_LOAD";

    public final static String MSG_CPL_LOAD = "MsgCplLoad";

    public final static String MSG_CPL_USER_INFO_LOAD = "MSG_CPL_USER_INFO_LOAD";

    /**
     * The init form of CPL user info is UpperCamel while the load form above is uppercase with
     * underscores, so the two differ in casing as well as in their last word.
     */
    public final static String MSG_CPL_USER_INFO_INIT = "MsgCplUserInfoInit";

    public final static String MSG_CPL_TASK_STAGE_LOAD = "MSG_CPL_TASK_STAGE_LOAD";

    public final static String MSG_CPL_TASK_REWARD_TYPE_LOAD = "MSG_CPL_TASK_REWARD_TYPE_LOAD";

    public final static String MSG_CPL_DET_STRATEGY = "MsgCplDetStrategy";

    /**
     * A second set of floating-window start, success, failure and close values, separate from
     * MSG_START_FLOAT_WINDOW and MSG_CLOSE_FLOAT_WINDOW above; each side of an exchange must use
     * the same field, since the texts differ.
     */
    public final static String MSG_FLO_WIN_START_SUC = "MgsFloWinStartSuc";

    public final static String MSG_FLO_WIN_START_FAIL = "MgsFloWinStartFail";

    public final static String MSG_FLO_WIN_START = "MgsFloWinStart";

    public final static String MSG_FLO_WIN_CLOSE = "MgsFloWinClose";

    public final static String MSG_LOAD_TASK_STRATEGY_STEP = "MsgLoadTaskStrategyStep";

    public final static String MSG_OPEN_TASK_STRATEGY = "MsgOpenTaskStrategy";

    /**
     * Page id for the strategy page, with its open message just below; this is the
     * id-plus-open-message pattern the popup group uses throughout.
     */
    public final static String TASK_STRATEGY_PAGE_ID = "TaskStrategyPageId";

    public final static String TASK_STRATEGY_PAGE_OPEN_MSG = "TaskStrategyPageOpenMsg";

    public final static String MSG_PLATFORM_RECOMMEND_LOAD = "MsgPlatformRecommendLoad";

    public final static String MSG_STATE_LOAD_SUC = "MsgStartLoadSuc";

    public final static String MSG_STATE_LOAD_FAIL = "MsgStartLoadFail";

    /**
     * Start-init success stands alone; no matching start-init failure value is declared in this
     * class.
     */
    public final static String MSG_START_INIT_SUC = "MsgStartInitSuc";

    public final static String MSG_NETWROK_ERROR = "MsgNetworkError";

    /**
     * Show and hide task-detail messages form a pair that differs only in the first verb.
     */
    public final static String MSG_SHOW_TASK_DETAIL_MSG = "MsgShowTaskDetailMsg";

    public final static String MSG_HIDE_TASK_DETAIL_MSG = "MsgHideTaskDetailMsg";

    public final static String POP_START_MSG_HANDLE = "PopStartMsgHandle";

    public final static String TASK_DETECTION_COMPLETE_MSG = "TaskDetectionCompleteMsg";

    /**
     * Card-pack detection start and complete form a pair; TASK_DETECTION_COMPLETE_MSG above shares
     * only the DetectionComplete words with them.
     */
    public final static String CARD_PACK_DETECTION_MSG = "CardPackDetectionMsg";

    public final static String CARD_PACK_DETECTION_COMPLETE_MSG = "CardPackDetectionCompleteMsg";

    public final static String CARD_INFO_SYNC_MSG = "CardInfoSyncMsg";

    public final static String AWARD_PROGRESS_INIT_MSG = "AwardProgressInitMsg";

    /**
     * Click and open messages for the CPA task-complete popup share every word up to the last
     * verb.
     */
    public final static String CPA_TASK_COMPTELE_POP_CLICK_MSG = "CpaTaskComptelePopClickMsg";

    public final static String CPA_TASK_COMPTELE_POP_OPEN_MSG = "CpaTaskComptelePopOpenMsg";

    /**
     * Control ids for the network-exception page, UI init and task detail close the basic group;
     * their values end in Page, Manage and Msg respectively.
     */
    public final static String CONTROLL_NET_EXC_PAGE = "ControllNetExcPage";

    public final static String CONTROLL_UI_INIT_MANAGE = "ControlUIInitManage";

    public final static String CONTROLL_TASK_DETAIL_MSG = "ControllTaskDetailMsg";

    public final static String HOME_PAGE_GUIDE_END_MSG = "HomePageGuideEndMsg";


    /** 弹窗*/
    public final static String POP_ONE_BUTTON_ID = "PopOneButtonId";

    /**
     * Each popup below follows one shape: an _ID value ending in Id, an _OPEN_MSG, and usually one
     * or more click messages. The submit-success popup is the only one with just an open message.
     */
    public final static String POP_ONE_BUTTON_OPEN_MSG = "PopOneButtonOpenMsg";

    public final static String POP_ONE_BUTTON_CLICK_MSG = "PopOneButtonClickMsg";

    public final static String POP_UPLOAD_TASK_POP_ID = "PopUploadTaskPopId";

    public final static String POP_UPLOAD_TASK_POP_OPEN_MSG = "PopUploadTaskPopOpenMsg";

    public final static String POP_UPLOAD_TASK_POP_UPLOAD_CLICK_MSG = "PopUploadTaskPopUploadClickMsg";

    public final static String POP_INSTALL_TIPS_ID = "PopInstallTipsId";

    public final static String POP_INSTALL_TIPS_OPEN_MSG = "PopInstallTipsOpenMsg";

    public final static String POP_INSTALL_TIPS_CLICK_MSG = "PopInstallTipsClickMsg";

    public final static String POP_SUBMIT_SUC_POP_ID = "PopSubmitSucPopId";

    public final static String POP_SUBMIT_SUC_POP_OPEN_MSG = "PopSubmitSucPopOpenMsg";

    public final static String POP_UNINSTALL_POP_ID = "PopUninstallPopId";

    public final static String POP_UNINSTALL_POP_OPEN_MSG = "PopUninstallPopOpenMsg";

    public final static String POP_UNINSTALL_POP_CLICK_MSG = "PopUninstallPopClickMsg";

    public final static String POP_SWITCH_PAGE_ID = "PopSwitchPageId";

    public final static String POP_SWITCH_PAGE_OPEN_MSG = "PopSwitchPageOpenMsg";

    /**
     * The switch page has four messages besides its id: open, right click, left click and an image
     * update, more than any other popup here.
     */
    public final static String POP_SWITCH_PAGE_CLICK_RIGHT_MSG = "PopSwitchPageClickRightMsg";

    public final static String POP_SWITCH_PAGE_CLICK_LEFT_MSG = "PopSwitchPageClickLeftMsg";

    public final static String POP_SWITCH_PAGE_IMAGE_UPDATE_MSG = "PopSwitchPageImageUpdateMsg";

    public final static String POP_PROGRESS_PAGE_ID = "PopProgressPageId";

    public final static String POP_PROGRESS_PAGE_OPEN_MSG = "PopProgressPageOpenMsg";

    public final static String POP_PROGRESS_PAGE_CLICK_MSG = "PopProgressPageClickMsg";

    public final static String POP_CANCEL_TASK_TIPS_POP_ID = "PopCancelTaskTipsPopId";

    public final static String POP_CANCEL_TASK_TIPS_POP_OPEN_MSG = "PopCancelTaskTipsPopOpenMsg";

    /**
     * The click message for the cancel-tips popup carries the word Upload in its value, matching
     * its field name; it is still a separate key from POP_UPLOAD_TASK_POP_UPLOAD_CLICK_MSG.
     */
    public final static String POP_CANCEL_TASK_TIPS_POP_UPLOAD_CLICK_MSG = "PopCancelTaskTipsPopUploadClickMsg";

    public final static String POP_AWARD_NOT_QUALIFIED_POP_ID = "PopAwardNotQualifiedPopId";

    public final static String POP_AWARD_NOT_QUALIFIED_POP_OPEN_MSG = "PopAwardNotQualifiedPopOpenMsg";

    public final static String POP_AWARD_NOT_QUALIFIED_POP_GO_ON_CLICK_MSG = "PopAwardNotQualifiedPopGoOnClickMsg";

    public final static String POP_AWARD_QUALIFIED_POP_ID = "PopAwardQualifiedPopId";

    public final static String POP_AWARD_QUALIFIED_POP_OPEN_MSG = "PopAwardQualifiedPopOpenMsg";

    public final static String POP_AWARD_QUALIFIED_POP_CLICK_MSG = "PopAwardQualifiedPopClickMsg";

    public final static String POP_TIME_OUT_ID = "PopTimeOutId";

    public final static String POP_TIME_OUT_OPEN_MSG = "PopTimeOutOpenMsg";

    /**
     * Left and right click messages for the timeout popup differ by one word and must be matched
     * separately.
     */
    public final static String POP_TIME_OUT_LEFT_CLICK_MSG = "PopTimeOutLeftClickMsg";

    public final static String POP_TIME_OUT_RIGHT_CLICK_MSG = "PopTimeOutRightClickMsg";

/** 统计*/
    /** 打开应用*/
    public final static String OPEN_APP_STATISTICS_ID = "OpenAppStatisticsId";

    /**
     * Each statistics event pairs an _ID ending in Id with an _MSG ending in Msg, under a heading
     * comment naming the event.
     */
    public final static String OPEN_APP_STATISTICS_MSG = "OpenAppStatisticsMsg";

    /** 停留时长统计*/
    public final static String LIST_SHOW_STATISTICS_ID = "ListShowStatisticsId";

    public final static String LIST_SHOW_STATISTICS_MSG = "ListShowStatisticsMsg";

    /** 开始任务统计*/
    public final static String START_TASK_STATISTICS_ID = "StartTaskStatisticsId";

    public final static String START_TASK_STATISTICS_MSG = "StartTaskStatisticsMsg";

    /** 开始下载统计*/
    public final static String START_DOWNLOAD_STATISTICS_ID = "StartDownloadStatisticsId";

    public final static String START_DOWNLOAD_STATISTICS_MSG = "StartDownloadStatisticsMsg";

    /** 下载成功统计*/
    public final static String DOWNLOAD_SUC_STATISTICS_ID = "DownloadSucStatisticsId";

    /**
     * Download-success statistics follow the start-download pair above; their values share the
     * word Download, so each must be compared in full.
     */
    public final static String DOWNLOAD_SUC_STATISTICS_MSG = "DownloadSucStatisticsMsg";

    /** 任务取消统计*/
    public final static String CANCEL_TASK_STATISTICS_ID = "CancelTaskStatisticsId";

    public final static String CANCEL_TASK_STATISTICS_MSG = "CancelTaskStatisticsMsg";

    /** 设备不支持软件统计*/
    public final static String NO_PASS_SOFT_INFO_ID = "NoPassSoftInfoId";

    /** 缺失回传记录*/
    public final static String NO_UPLOAD_SOFT_INFO_ID = "NoUploadSoftInfoId";

/**状态机*/
    public final static String START_TASK_COMPLETE_MSG = "StartTaskCompleteMsg";

    /**
     * List page id with its message set below: init, task-list init, a Double variant, close, data
     * sync, update, and the state-machine fail and complete ends.
     */
    public final static String LIST_PAGE_ID = "ListPageId";

    public final static String LIST_PAGE_INIT_START_MSG="ListPageInitStartMsg";

    public final static String LIST_PAGE_INIT_TASK_LIST_START_MSG="ListPageInitTaskListStartMsg";

    /**
     * The Double variant adds one word to the task-list init value, so the two init messages are
     * distinct keys.
     */
    public final static String LIST_PAGE_INIT_TASK_LIST_DOUBLE_START_MSG="ListPageInitTaskListDoubleStartMsg";

    public final static String LIST_PAGE_CLOSE_MSG="ListPageCloseMsg";

    public final static String LIST_PAGE_DATA_START_SYNC_MSG="ListPageDataStartSyncMsg";

    public final static String LIST_PAGE_UPDATE_START_MSG="ListPageUpdateStartMsg";

    /**
     * Fail and complete are the two end messages for the list-page state machine, each a separate
     * value.
     */
    public final static String LIST_PAGE_STATE_MACHINE_FAIL_MSG = "ListPageStateMachineFailMsg";

    public final static String LIST_PAGE_STATE_MACHINE_COMPLETE_MSG = "ListPageStateMachineCompleteMsg";

    /** CPA*/
    public final static String FALL_PAGE_ID = "FallPageId";

    /**
     * Fall page init; the phase-detail init, retry and update-step-view messages below all share
     * the FallPage prefix.
     */
    public final static String FALL_PAGE_INIT_START_MSG="FallPageInitStartMsg";

    public final static String START_MODULE_START_MSG="StartModuleStartMsg";

    public final static String START_MODULE_ID = "StartModuleId";

    /**
     * A second module id beside START_MODULE_ID; the two differ by the word Server and so are
     * separate keys.
     */
    public final static String START_SERVER_MODULE_ID = "StartServerModuleId";

    public final static String START_MODULT_ASSETS_COPY_START_MSG="StartModultAssetsCopyStartMsg";

    public final static String START_MODULT_UI_JSON_INIT_START_MSG="StartModultUiJsonInitStartMsg";

    /**
     * User-data id for the start module; it ends in Id like START_MODULE_ID but names a different
     * key.
     */
    public final static String START_MODULE_USER_DATA_ID="StartModuleUserDataId";

    public final static String FALL_PAGE_FHASE_DETAIL_INIT_START_MSG="FallPageFhaseDetailInitStartMsg";

    public final static String FALL_PAGE_RETRY_MSG = "FallPageRetryMsg";

    public final static String FALL_PAGE_UPDATE_STEP_VIEW_MSG = "FallPageUpdateStepViewMsg";

    /**
     * Appprogram and Game forms of the update-step-view message sit next to the base one, matching
     * the base-plus-kind pattern used for request ids.
     */
    public final static String FALL_PAGE_APPPROGRAM_UPDATE_STEP_VIEW_MSG = "FallPageAppprogramUpdateStepViewMsg";

    public final static String FALL_PAGE_GAME_UPDATE_STEP_VIEW_MSG = "FallPageGameUpdateStepViewMsg";


    /**
     * Differs from DOWNLOAD_IP_MSG in the request group only by the word Start, so the two look
     * alike but compare unequal.
     */
    public final static String DOWNLOAD_IP_START_MSG = "DownloadIpStartMsg";

    public final static String START_MODULE_STATE_MACHINE_FAIL_MSG = "StartModuleStateMachineFailMsg";

    /**
     * Same words as START_MODULE_STATE_MACHINE_FAIL_MSG without the trailing Msg; the two are
     * separate keys and cannot stand in for each other.
     */
    public final static String START_MODULE_STATE_MACHINE_FAIL = "StartModuleStateMachineFail";

    public final static String START_MODULE_STATE_MACHINE_FINISH_MSG = "StartModuleStateMachineFinishMsg";


    /** 状态机*/


    public final static String BZ_GET_CAN_USE_CARD_MSG = "bzGetCanUseCardMsg";

    public final static String GET_CARD_POP_CLOSE_MSG = "GetCardPopCloseMsg";

    public final static String USE_CARD_POP_CLOSE_MSG = "UseCardPopCloseMsg";

    public final static String USE_CARD_COMPLETE_MSG = "UseCardCompleteMsg";

    /**
     * This value begins with lowercase sdk, while the card popup values just above are UpperCamel.
     */
    public final static String SDK_USE_CARD_PACK_COMPLETE_MSG = "sdkUseCardPackCompleteMsg";

    /** 状态机*/

    public final static String SEACH_REULT_START_MSG = "SeachReultStartMsg";

    /**
     * Start, complete and fail messages for the no-timely flow form a trio; the NO_TIMELY_ID and
     * NO_TIMELY_USER_DATA_ID ids further down share the same leading words.
     */
    public final static String NO_TIMELY_START_MSG = "NoTimelyStartMsg";

    public final static String NO_TIMELY_COMPLETE_MSG = "NoTimelyCompleteMsg";

    public final static String NO_TIMELY_FAIL_MSG = "NoTimelyFailMsg";

    public final static String OPEN_SEACH_RESULT_PAGE_MSG = "OpenSeachResultPageMsg";

    /**
     * Open and do-not-open forms of the last detail message; the second adds No at the front, so
     * the two never compare equal.
     */
    public final static String OPEN_LAST_SDK_DETAIL_MSG = "OpenLastSdkDetailMsg";

    public final static String NO_OPEN_LAST_SDK_DETAIL_MSG = "NoOpenLastSdkDetailMsg";

    public final static String CALL_BACK_MSG_ID = "CallBackMsgId";


    public final static String START_TASK_AWARD_GET_MSG = "StartTaskAwardGetMsg";

    public final static String START_TASK_MSG = "StartTaskMsg";

    public final static String SDK_BINGDING_CARD_MSG = "SdkBingdingCardMsg";

    public final static String START_TASK_COMPLETE_HANDLE_MSG = "StartTaskCompleteHandleMsg";

    public final static String START_RECOMMEND_HANDLE_MSG = "StartRecommendHandleMsg";

    public final static String START_RECOMMEND_CHANGE_HANDLE_MSG = "StartRecommendChangeHandleMsg";

    public final static String START_ACTIVITY_TASK_TOP_SYNC_MSG = "StartActivityTaskTopSyncMsg";

    public final static String TASK_START_UPLOAD_MSG = "TaskStartUploadMsg";

    public final static String ACTIVITY_TASK_TOP_SYNC_COMPLETE_MSG = "ActivityTaskTopSyncCompleteMsg";

    /**
     * Icon-download finish callbacks come in all-type, Appprogram, Game and Audit forms, the Audit
     * one declared after the gain-task callback.
     */
    public final static String CALL_BACK_ALL_TYPE_TASK_ICON_DOWNLOAD_FINISH_MSG = "CallBackAllTypeTaskIconDownloadFinishMsg";

    public final static String CALL_BACK_APPPROGRAM_TASK_ICON_DOWNLOAD_FINISH_MSG = "CallBackAppprogramTaskIconDownloadFinishMsg";

    public final static String CALL_BACK_GAME_TASK_ICON_DOWNLOAD_FINISH_MSG = "CallBackGameTaskIconDownloadFinishMsg";

    public final static String CALL_BACK_GAIN_TASK_GET_COMPLETE_MSG = "CallBackGainTaskGetCompleteMsg";

    public final static String CALL_BACK_AUDIT_TASK_ICON_DOWNLOAD_FINISH_MSG = "CallBackAuditTaskIconDownloadFinishMsg";

    /**
     * Init failure and success callbacks differ only in Fail versus Suc.
     */
    public final static String CALL_BACK_INIT_FAIL_MSG = "CallBackInitFailMsg";

    public final static String CALL_BACK_INIT_SUC_MSG = "CallBackInitSucMsg";

    public final static String GET_TASK_COMPLETE_CALL_BACK_MSG = "GetTaskCompleteCallBackMsg";

    public final static String START_TASK_TOP_SYNC_MSG = "StartTaskTopSyncMsg";

    /**
     * The gain-phase reward sync message has a complete form further down that adds Complete
     * before Msg.
     */
    public final static String GAIN_PHASE_REWARD_SYNC_MSG = "GainPhaseRewardSyncMsg";

    public final static String START_DOWNLOAD_INSTALL_MSG = "StartDownloadInstallMsg";

    public final static String LOCK_SATA_STORE_START_DOWNLOADING_MSG = "LockSataStoreStartDownloadingMsg";

    public final static String GAIN_PHASE_REWARD_SYNC_COMPLETE_MSG = "GainPhaseRewardSyncCompleteMsg";

    /**
     * Ticket-status messages come as a base, success and failure trio, each ending in Msg.
     */
    public final static String GAIN_TASK_TO_TICKET_STATUS_MSG = "GainTaskToTicketStatusMsg";

    public final static String GAIN_TASK_TO_TICKET_STATUS_SUC_MSG = "GainTaskToTicketStatusSucMsg";

    public final static String GAIN_TASK_TO_TICKET_STATUS_FAIL_MSG = "GainTaskToTicketStatusFailMsg";

    public final static String OPEN_DO_TASK_GET_TICKET_POPUP_MSG = "OpenDoTaskGetTicketPopupMsg";

    public final static String TASK_TOP_SYNC_COMPLETE_MSG = "TaskTopSyncCompleteMsg";

    public final static String BODY_CERTIFICATION_COMPLETE_MSG = "BodyCertificationCompleteMsg";

    /**
     * Progress-sync messages exist for App, Audit and Game tasks, and each has a Complete form a
     * few fields below.
     */
    public final static String APP_TASK_PROGRESS_SYNC_MSG = "AppTaskProgressSyncMsg";

    public final static String AUDIT_TASK_PROGRESS_SYNC_MSG = "AuditTaskProgressSyncMsg";

    public final static String GAME_TASK_PROGRESS_SYNC_MSG = "GameTaskProgressSyncMsg";

    /**
     * Both this value and the next start with V4, while neither field name does.
     */
    public final static String OPEN_MY_PAGE_EARN_DETAl = "V4openMyPageEarnDetail";

    public final static String MY_PAGE_EARN_DETAIL_ID = "V4MyPageEarnDetailId";

    public final static String APP_TASK_PROGRESS_SYNC_COMPLETE_MSG = "AppTaskProgressSyncCompleteMsg";

    public final static String AUDIT_TASK_PROGRESS_SYNC_COMPLETE_MSG = "AuditTaskProgressSyncCompleteMsg";

    public final static String GAME_TASK_PROGRESS_SYNC_COMPLETE_MSG = "GameTaskProgressSyncCompleteMsg";

    public final static String ACCOUNT_START_BODY_CERTIFICATION_MSG = "AccountStartBodyCertificationMsg";

    /**
     * Step-image messages split by App, Audit and Game in the same way as the progress-sync
     * messages.
     */
    public final static String APP_CPA_STEP_IMG_MSG = "AppCpaStepImgMsg";

    public final static String AUDIT_CPA_STEP_IMG_MSG = "AuditCpaStepImgMsg";

    public final static String GAME_CPA_STEP_IMG_MSG = "GameCpaStepImgMsg";

    public final static String WINDOW_REWARD_GET_MSG = "WindowRewardGetMsg";

    public final static String TASK_STATISTICS_SYNC_MSG = "TaskStatisticsSyncMsg";

    public final static String ACTIVE_RECOMMEND_COMPLETE_MSG = "ActiveRecommendCompleteMsg";

    public final static String START_ACTIVE_RECOMMEND_HANDLE_MSG = "StartActiveRecommendHandleMsg";

    /**
     * Start and complete messages for the ten-withdraw recommend flow mirror the active-recommend
     * pair just above.
     */
    public final static String START_TEN_WITHDRAW_RECOMMEND_HANDLE_MSG = "StartTenWithdrawRecommendHandleMsg";

    public final static String TEN_WITHDRAW_RECOMMEND_COMPLETE_MSG = "TenWithdrawRecommendCompleteMsg";

    public final static String PLATFORM_RECOMMEND_AWARD_COMPLETE_MSG = "PlatformRecommendAwardCompleteMsg";

    public final static String RECOMMEND_TASK_NET_WORK_FAIL_MSG = "RecommendTaskNetWorkFailMsg";

    public final static String MORE_TASK_LIST_INIT_MSG = "MoreTaskListInitMsg";

    /**
     * Values in this block are lowerCamel and start with get; each kind has a plain form and a
     * Refresh form, for global, app, game and audit.
     */
    public final static String GET_GLOBAL_RECOMMENDED_TASK = "getGlobalRecommendedTask";

    public final static String GET_GLOBAL_RECOMMENDED_REFRESH_TASK = "getGlobalRecommendedRefreshTask";

    public final static String GET_APP_RECOMMENDED_TASK = "getAppRecommendedTask";

    public final static String GET_APP_RECOMMENDED_REFRESH_TASK = "getAppRecommendedRefreshTask";

    public final static String GET_GAME_RECOMMENDED_TASK = "getGameRecommendedTask";

    public final static String GET_GAME_RECOMMENDED_REFRESH_TASK = "getGameRecommendedRefreshTask";

    public final static String GET_AUDIT_RECOMMENDED_TASK = "getAuditRecommendedTask";

    public final static String GET_AUDIT_RECOMMENDED_REFRESH_TASK = "getAuditRecommendedRefreshTask";

    /**
     * Card-pack id value is lowerCamel, unlike SDK_CARD_ID below, whose value is UpperCamel.
     */
    public final static String CARD_PACK_ID="cardPackId";

    /** 卡片信息同步*/

    public final static String SDK_CARD_ID="SdkCardId";

    /**
     * Info sync and video can-get each have a start value and a Complete value, all four starting
     * with lowercase sdk.
     */
    public final static String SDK_CARD_INFO_SYNC_MSG="sdkCardInfoSyncMsg";

    public final static String SDK_CARD_INFO_SYNC_COMPLETE_MSG="sdkCardInfoSyncCompleteMsg";

    public final static String SDK_VIDEO_CAN_GET_MSG="sdkVideoCanGetMsg";

    public final static String SDK_VIDEO_CAN_GET_COMPLETE_MSG="sdkVideoCanGetCompleteMsg";

    /** sdk卡包*/

    public final static String SDK_CARD_GET_CARD_CLICK_MSG="SdkCardGetCardClickMsg";

    /**
     * Get-card and use-card click messages are UpperCamel, while the can-use and card-package
     * values nearby are lowerCamel.
     */
    public final static String SDK_CARD_USE_CARD_CLICK_MSG="SdkCardUseCardClickMsg";

    public final static String SDK_GET_CAN_USE_CARD_MSG="sdkGetCanUseCardMsg";

    public final static String SDK_CARD_SYNC_COMPLETE_MSG="SdkCardSyncCompleteMsg";

    public final static String CARD_PACKAGE_DOES_RECEIVE_MESSAGES="cardPackageDoesReceiveMessages";


    /** 弹框*/
    public final static String CARD_BAG_REMINDER_POP_ID="cardBagReminderPopId";

    /**
     * The reminder popup values are lowerCamel and the close one ends in Message rather than Msg,
     * so a suffix check for Msg would miss it.
     */
    public final static String CARD_BAG_REMINDER_POP_OPEN_MSG="cardBagReminderPopOpenMsg";

    public final static String CARD_BAG_REMINDER_POP_USE_NOW_MSG="cardBagReminderPopUseNowMsg";

    public final static String CARD_BAG_REMINDER_POP_PICK_NOW_MSG="cardBagReminderPopPickNowMsg";

    public final static String CARD_BAG_REMINDER_POP_CLOSED_MESSAGE="cardBagReminderPopClosedMessage";


    public final static String ANOMALY_DETECTION_START_MSG = "AnomalyDetectionStartMsg";

    public final static String ANOMALY_DETECTION_SUC_MSG = "AnomalyDetectionSucMsg";

    /**
     * Media verification start and id values share every word but the last.
     */
    public final static String MEDIA_INFO_VERIFICATION_START = "MediaInfoVerificationStart";

    public final static String MEDIA_INFO_VERIFICATION_ID = "MediaInfoVerificationId";

    public final static String BODY_CERTIFICATION_POP_OPEN_MSG = "BodyCertificationPopOpenMsg";

    public final static String MONITOR_APPLICATION_START = "MonitorApplicationStart";

    /**
     * Monitor id, start and award-complete values all begin MonitorApplication.
     */
    public final static String MONITOR_APPLICATION_ID = "MonitorApplicationId";

    public final static String MONITOR_APPLICATION_AWARD_COMPLETE_MSG = "MonitorApplicationAwardCompleteMsg";


    public final static String AWARD_START_LISTEN_MSG = "AwardStartListenMsg";

    public final static String AWARD_CANCEL_LISTEN_MSG = "AwardCancelListenMsg";

    public final static String CLOSE_SUSPENDED_WINDOW_MSG = "CloseSuspendedWindowMsg";

    /**
     * Each open or close message has a twin with Notice in front; each of these pairs is two
     * distinct keys.
     */
    public final static String NOTICE_CLOSE_SUSPENDED_WINDOW_MSG = "NoticeCloseSuspendedWindowMsg";

    public final static String OPEN_SUSPENDED_WINDOW_MSG = "OpenSuspendedWindowMsg";

    public final static String NOTICE_OPEN_SUSPENDED_WINDOW_MSG = "NoticeOpenSuspendedWindowMsg";

    public final static String TASK_SHORTCUT_START_MSG = "TaskShortcutStartMsg";

    public final static String TASK_SHORTCUT_COMPLETE_MSG = "TaskShortcutCompleteMsg";

    /**
     * Versioned forms add V2 or V3 to the end of the value, so the unversioned, V2 and V3 keys
     * never match one another by equals.
     */
    public final static String TASK_SHORTCUT_COMPLETE_MSG_V2 = "TaskShortcutCompleteMsgV2";

    public final static String TASK_SHORTCUT_COMPLETE_MSG_V3 = "TaskShortcutCompleteMsgV3";

    public final static String TASK_SHORTCUT_START_MSG_V2 = "TaskShortcutStartMsgV2";

    public final static String TASK_SHORTCUT_EXECUTE_COMPLETE_MSG_V2 = "TaskShortcutExecuteCompleteMsgV2";

    public final static String TASK_SHORTCUT_COMPLETE_SYNC_MSG_V2 = "TaskShortcutCompleteSyncMsgV2";

    public final static String TASK_SHORTCUT_COMPLETE_RESULT_MSG_V3 = "TaskShortcutCompleteResultMsgV3";

    public final static String TASK_SHORTCUT_START_RESULT_MSG_V2 = "TaskShortcutStartResultMsgV2";

    public final static String TASK_SHORTCUT_COMPLETE_CUSTOM_HANDLE_MSG_V2 = "TaskShortcutCompleteCustomHandleMsgV2";

    /**
     * Task-complete callback; the two shortcut callbacks below put ExecuteStart or ExecuteComplete
     * between TaskShortcut and CallBackMsg.
     */
    public final static String CALL_BACK_TASK_COMPLETE_MSG = "CallBackTaskCompleteMsg";

    public final static String CALL_BACK_TASK_SHORTCUT_EXECUTE_START_CALL_BACK_MSG = "CallBackTaskShortcutExecuteStartCallBackMsg";

    public final static String CALL_BACK_TASK_SHORTCUT_EXECUTE_COMPLETE_CALL_BACK_MSG = "CallBackTaskShortcutExecuteCompleteCallBackMsg";

    public final static String CALL_BACK_ANTICHEATING_COMPLETE_MSG = "CallBackAnticheatingCompleteMsg";

    public final static String TASK_REGISTER_VEIFY_COMPLETE_MSG = "TaskRegisterVeifyCompleteMsg";

    public final static String TASK_REGISTER_STATE_VEIFY_MSG = "TaskRegisterStateVeifyMsg";

    public final static String ACTIVITY_TASK_SHORTCUT_COMPLETE_MSG = "ActivityTaskShortcutCompleteMsg";

    public final static String ACTIVITY_TASK_SHORTCUT_COMPLETE_RESULT_MSG = "ActivityTaskShortcutCompleteResultMsg";

    /**
     * This value and the next are lowercase with underscores, unlike the UpperCamel values around
     * them; the casing must be kept for exact matches.
     */
    public final static String START_GUIDE_TASK_TOP_SYNC_MSG = "start_guide_task_top_sync_msg";

    public final static String GUIDE_TASK_TOP_SYNC_COMPLETE_MSG = "guide_task_top_sync_complete_msg";

    public final static String TASK_ORDER_VERIFY_COMTLETE_MSG = "TaskOrderVerifyComtleteMsg";

    public final static String GAME_CPL_TASK_ORDER_VERIFY_SYNC_MSG = "GameCplTaskOrderVerifySyncMsg";

    /**
     * My-play init has complete and fail forms, and a separate get message follows them.
     */
    public final static String MY_PLAY_INIT_MSG = "MyPlayInitMsg";

    public final static String MY_PLAY_INIT_COMPLETE_MSG = "MyPlayInitCompleteMsg";

    public final static String MY_PLAY_INIT_FAIL_MSG = "MyPlayInitFailMsg";

    public final static String MY_PLAY_GET_MSG = "MyPlayGetMsg";

    public final static String GETS_USER_TASK_LOCK_LOG_MSG = "GetsUserTaskLockLogMsg";

    /**
     * The message value above starts with Gets and this one with gets; equals is case-sensitive,
     * so the two differ even before their endings are compared.
     */
    public final static String GETS_USER_TASK_LOCK_LOG_DATA_SYNC = "getsUserTaskLockLogDataSync";
    public final static String TASK_LOCK_ID = "taskLockId";

    public final static String ANTI_CHEATING_STATE_MACHINE_FINISH_MSG = "AntiCheatingStateMachineFinishMsg";

    public final static String ANTI_CHEATING_STATE_MACHINE_FAIL_MSG = "AntiCheatingStateMachineFailMsg";

    public final static String ANTI_CHEATING_UPLOAD_START_MSG = "AntiCheatingUploadStartMsg";

    /**
     * Success and failure state-machine sync messages come for App, Audit and Game in turn, six
     * values in all.
     */
    public final static String SYNC_SUC_APP_STATE_MACHINE_MSG = "SyncSucAppStateMachineMsg";

    public final static String SYNC_FAIL_APP_STATE_MACHINE_MSG = "SyncFailAppStateMachineMsg";

    public final static String SYNC_SUC_AUDIT_STATE_MACHINE_MSG = "SyncSucAuditStateMachineMsg";

    public final static String SYNC_FAIL_AUDIT_STATE_MACHINE_MSG = "SyncFailAuditStateMachineMsg";

    public final static String SYNC_SUC_GAME_STATE_MACHINE_MSG = "SyncSucGameStateMachineMsg";

    public final static String SYNC_FAIL_GAME_STATE_MACHINE_MSG = "SyncFailGameStateMachineMsg";

    /**
     * The complete-task anti verify start message and the plain start message differ by the
     * CompleteTask words, and the success value follows them.
     */
    public final static String START_COMPLETE_TASK_ANTI_BZ_VERIFY = "StartCompleteTaskAntiBzVerify";

    public final static String START_ANTI_BZ_VERIFY = "StartAntiBzVerify";

    public final static String ANTI_BZ_VERIFY_SUC = "AntiBzVerifySuc";

    public final static String SLIDER_POPUP_MSG = "SliderPopupMsg";

    public final static String SLIDER_POPUP_COMPLETE_MSG = "SliderPopupCompleteMsg";

    public final static String TASK_UNLOCK_SYNC_COMPLETE = "TaskUnlockSyncComplete";

    public final static String UNLOCK_TASK_RECOMMEND_START_MSG = "UnlockTaskRecommendStartMsg";

    public final static String UNLOCK_TASK_RECOMMEND_NEXT_TASK_MSG = "UnlockTaskRecommendNextTaskMsg";

    public final static String NO_TIMELY_ID = "NoTimelyId";

    public final static String NO_TIMELY_USER_DATA_ID = "NoTimelyUserDataId";

    /**
     * Card-pack data and open-page messages each have an sdk form; the page pair puts Sdk at the
     * end of the value instead of the start.
     */
    public final static String SDK_USE_CARD_PACK_DATA_MSG = "sdkUseCardPackDataMsg";

    public final static String USE_CARD_PACK_DATA_MSG = "useCardPackDataMsg";

    public final static String OPEN_CARD_PACK_PAGE_MSG_SDK = "openCardPackPageMsgSdk";

    public final static String OPEN_CARD_PACK_PAGE_MSG = "openCardPackPageMsg";

    /**
     * Install statistics use an id plus a value ending in Normal, while the active statistics pair
     * below uses an id plus a Msg value.
     */
    public final static String STATISTIC_CONTROL_INSTALL_OBJ_ID = "StatisticControlInstallObjId";

    public final static String STATISTIC_CONTROL_INSTALL_OBJ_NORMAL = "StatisticControlInstallObjNormal";

    public final static String STATISTIC_CONTROL_ACTIVE_ID = "StatisticControlActiveId";

    public final static String STATISTIC_CONTROL_ACTIVE_MSG = "StatisticControlActiveMsg";

    public final static String USER_GET_TASK_OBJ_KEY_DETECTION_COMPLETE_CALL_MSG = "UserGetTaskObjKeyDetectionCompleteCallMsg";

    public final static String UPLOAD_INSTALL_TIME_INFO_ID = "UploadInstallTimeInfoId";

    public final static String OPEN_GET_CARD_COMPLETE_POP_MSG = "OpenGetCardCompletePopMsg";

    /**
     * Floating-window permission popup follows the id, open and click popup shape.
     */
    public final static String OPEN_FLOATING_WINDOW_PERMISSION_POP_ID = "OpenFloatingWindowPermissionPopId";

    public final static String OPEN_FLOATING_WINDOW_PERMISSION_POP_OPEN_MSG = "OpenFloatingWindowPermissionPopOpenMsg";

    public final static String OPEN_FLOATING_WINDOW_PERMISSION_POP_CLICK_MSG = "OpenFloatingWindowPermissionPopClickMsg";

    public final static String OPEN_SIGN_IN_GUIDE_POP_MSG = "OpenSignInGuidePopMsg";

    /**
     * Sign-in guide values run from open through data change, close click, button click and sync
     * success to close; all are separate keys.
     */
    public final static String SIGN_IN_GUIDE_POP_CHANGE_DATA_MSG = "SignInGuidePopChangeDataMsg";

    public final static String SIGNIN_GUIDE_POP_CLOSE_CLICK_MSG = "SigninGuidePopCloseClickMsg";

    public final static String SIGNIN_GUIDE_POP_BUTTON_CLICK_MSG = "SigninGuidePopButtonClickMsg";

    public final static String SIGNIN_GUIDE_POP_SYNC_SUC_MSG = "SigninGuidePopSyncSucMsg";

    public final static String CLOSE_SIGNIN_GUIDE_POP_MSG = "CloseSigninGuidePopMsg";

    public final static String TASK_CONTROL_SYNC_MSG = "TaskControlSyncMsg";

    public final static String TASK_CONTROL_SYNC_COMPLETE_MSG = "TaskControlSyncCompleteMsg";

    public final static String MEDIA_INFO_VERIFICATION_SUC_MSG = "MediaInfoVerificationSucMsg";

    public final static String ANTI_CHEATING_START_MSG = "AntiCheatingStartMsg";

    /**
     * The retry message and the two sync ids share the AntiCheatingSync prefix, so each must be
     * matched in full.
     */
    public final static String ANTI_CHEATING_SYNC_FAIL_RETRY_MSG = "AntiCheatingSyncFailRetryMsg";

    public final static String ANTI_CHEATING_SYNC_ID = "AntiCheatingSyncId";

    public final static String ANTI_CHEATING_UPLOAD_SYNC_ID = "AntiCheatingUploadSyncId";

    public final static String CPA_UPLOAD_MSG = "CpaUploadMsg";

    public final static String BZ_VIDEO_CAN_GET_MSG = "bzVideoCanGetMsg";

    /**
     * Lowercase underscore values again, for guide and activity can-play detection init.
     */
    public final static String INIT_GUIDE_TASK_CAN_PLAY_DETECTION_MSG = "init_guide_task_can_play_detection_msg";

    public final static String INIT_ACTIVITY_TASK_CAN_PLAY_DETECTION_MSG = "init_activity_task_can_play_detection_msg";

    public final static String CONFIG_NO_PLAY_CONFIG_DATA_SYNC_ID = "ConfigNoPlayConfigDataSyncId";

    public final static String CONFIG_SDK_VENDOR_CONFIG_SYNC_ID = "ConfigSdkVendorConfigSyncId";

    /**
     * Can-play detection has start and end messages for the base, guide and activity forms, plus
     * one callback for the end.
     */
    public final static String CALL_BACK_TASK_CAN_PLAY_DETECTION_END_MSG = "CallBackTaskCanPlayDetectionEndMsg";

    public final static String TASK_CAN_PLAY_DETECTION_START_MSG = "TaskCanPlayDetectionStartMsg";

    public final static String TASK_CAN_PLAY_DETECTION_END_MSG = "TaskCanPlayDetectionEndMsg";

    public final static String GUIDE_TASK_CAN_PLAY_DETECTION_START_MSG = "GuideTaskCanPlayDetectionStartMsg";

    public final static String GUIDE_TASK_CAN_PLAY_DETECTION_END_MSG = "GuideTaskCanPlayDetectionEndMsg";

    public final static String ACTIVITY_TASK_CAN_PLAY_DETECTION_START_MSG = "ActivityTaskCanPlayDetectionStartMsg";

    public final static String ACTIVITY_TASK_CAN_PLAY_DETECTION_END_MSG = "ActivityTaskCanPlayDetectionEndMsg";

    /**
     * From here the fields are written public static final instead of final static; Java treats
     * both orders the same.
     */
    public static final String APPPROGRAM_CPA_FALL_PAGE_ID = "AppprogramCpaFallPageId";

    /**
     * The Appprogram fall-page set repeats the FALL_PAGE init, phase-detail and retry values with
     * Appprogram in front, and the Game set below does the same with Game.
     */
    public static final String APPPROGRAM_CPA_FALL_PAGE_INIT_START_MSG = "AppprogramCpaFallPageInitStartMsg";

    public static final String APPPROGRAM_CPA_FALL_PAGE_FHASE_DETAIL_INIT_START_MSG="AppprogramCpaFallPageFhaseDetailInitStartMsg";

    public static final String APPPROGRAM_CPA_FALL_PAGE_RETRY_MSG = "AppprogramCpaFallPageRetryMsg";


    public static final String GAME_CPA_FALL_PAGE_ID = "GameCpaFallPageId";

    public static final String GAME_CPA_FALL_PAGE_INIT_START_MSG = "GameCpaFallPageInitStartMsg";

    public static final String GAME_CPA_FALL_PAGE_FHASE_DETAIL_INIT_START_MSG="GameCpaFallPageFhaseDetailInitStartMsg";

    public static final String GAME_CPA_FALL_PAGE_RETRY_MSG = "GameCpaFallPageRetryMsg";


    /**
     * Config sync ids for task and label data; most come in all-type, Appprogram and Game forms,
     * and the gain-task ids below repeat that split.
     */
    public static final String CONFIG_TASK_DATA_SYNC_START_MSG = "ConfigTaskDataSyncStartMsg";

    public static final String CONFIG_TASK_DATA_SYNC_ID = "ConfigTaskDataSyncId";

    public static final String CONFIG_LABEL_DATA_SYNC_START_MSG = "ConfigLabelDataSyncStartMsg";

    public static final String CONFIG_LABEL_DATA_SYNC_ID = "ConfigLabelDataSyncId";

    public static final String CONFIG_APPPROGRAM_LABEL_DATA_SYNC_ID = "ConfigAppprogramLabelDataSyncId";

    public static final String CONFIG_GAME_LABEL_DATA_SYNC_ID = "ConfigGameLabelDataSyncId";

    public static final String CONFIG_ALL_TYPE_TASK_DATA_SYNC_ID = "ConfigAllTypeTaskDataSyncId";

    public static final String CONFIG_APPPROGRAM_TASK_DATA_SYNC_ID = "ConfigAppprogramTaskDataSyncId";

    public static final String CONFIG_GAME_TASK_DATA_SYNC_ID = "ConfigGameTaskDataSyncId";

    public static final String CONFIG_ALL_GAIN_TYPE_TASK_DATA_SYNC_ID = "ConfigAllGainTypeTaskDataSyncId";

    public static final String CONFIG_GAIN_TASK_DATA_SYNC_ID = "ConfigGainTaskDataSyncId";

    public static final String CONFIG_APPPROGRAM_GAIN_TASK_DATA_SYNC_ID = "ConfigAppprogramGainTaskDataSyncId";

    public static final String CONFIG_GAIN_GAME_TASK_DATA_SYNC_ID = "ConfigGainGameTaskDataSyncId";


    /**
     * Game CPL page id with its init, detection, state-machine end, data sync and popup messages;
     * the Appprogram CPL block further down mirrors most of them.
     */
    public static final String GAME_CPL_PAGE_ID = "GameCplPageId";

    public static final String GAME_CPL_BUTTOM_INIT_MSG = "GameCplButtomInitMsg";

    public static final String GAME_CPL_PAGE_AWARD_INIT_MSG = "GameCplPageAwardInitMsg";

    public static final String GAME_CPL_AWARD_PHASE_TYPE_INIT_MSG = "GameCplAwardPhaseTypeInitMsg";

    public static final String GAME_CPL_AWARD_PHASE_LIST_INIT_MSG = "GameCplAwardPhaseListInitMsg";

    public static final String GAME_CPL_TASK_DETECTION_MSG = "GameCplTaskDetectionMsg";

    /**
     * Fail and complete end messages for the game CPL state machine, each separate from the
     * Appprogram CPL pair.
     */
    public static final String GAME_CPL_STATE_MACHINE_FAIL_MSG = "GameCplStateMachineFailMsg";

    public static final String GAME_CPL_STATE_MACHINE_COMPLETE_MSG = "GameCplStateMachineCompleteMsg";

    public static final String GAME_CPL_DOWNLOAD_SYNC_DATA_MSG = "GameCplDownloadSyncDataMsg";

    public static final String GAME_CPL_TASK_DETAIL_DATA_SYNC_MSG = "GameCplTaskDetailDataSyncMsg";

    public static final String GAME_CPL_AWARD_PROGRESS_DATA_SYNC_MSG = "GameCplAwardProgressDataSyncMsg";

    public static final String GAME_CPL_USER_INFO_TYPE_INIT_MSG = "GameCplUserInfoTypeInitMsg";

    public static final String GAME_CPL_ACTIVITY_DETAIL_INIT_MSG = "GameCplActivityDetailInitMsg";

    public static final String GAME_AWARD_VERFY_POP_MSG = "GameAwardVerfyPopMsg";

    /**
     * Phase sync id sits in the game CPL block but its value names no kind.
     */
    public static final String TASK_PHASE_SYNC_ID = "TaskPhaseSyncId";



    /**
     * Appprogram CPL page id and messages; the value texts here are chosen per field and need not
     * match the game versions word for word, so each must be copied exactly.
     */
    public static final String APPPROGRAM_CPL_PAGE_ID = "AppprogramCplPageId";

    public static final String APPPROGRAM_CPL_BUTTOM_INIT_MSG = "AppprogramCplButtonInitMsg";

    public static final String APPPROGRAM_CPL_PAGE_AWARD_TYPE_INIT_MSG = "AppprogramCplPageAwardTypeInitMsg";

    public static final String APPPROGRAM_CPL_AWARD_PHASE_TYPE_INIT_MSG = "AppprogramCplAwardPhaseTypeInitMsg";

    public static final String APPPROGRAM_CPL_AWARD_PHASE_LIST_INIT_MSG = "AppprogramCplAwardPhaseListInitMsg";

    public static final String APPPROGRAM_CPL_TASK_DETECTION_MSG = "AppprogramCplTaskDetectionMsg";

    public static final String APPPROGRAM_CPL_STATE_MACHINE_FAIL_MSG = "AppprogramCplStateMachineFailMsg";

    public static final String APPPROGRAM_CPL_STATE_MACHINE_COMPLETE_MSG = "AppprogramCplStateMachineCompleteMsg";

    public static final String APPPROGRAM_CPL_DOWNLOAD_SYNC_DATA_MSG = "AppprogramCplDownloadSyncDataMsg";

    public static final String APPPROGRAM_CPL_TASK_DETAIL_DATA_SYNC_MSG = "AppprogramCplTaskDetailDataSyncMsg";

    public static final String APPPROGRAM_CPL_AWARD_PROGRESS_DATA_SYNC_MSG = "AppprogramCplAwardProgressDataSyncMsg";

    public static final String APPPROGRAM_CPL_USER_INFO_TYPE_INIT_MSG = "AppprogramCplUserInfoInitMsg";

    /**
     * Result-handle value for the CPL state machine, written with CPL in capitals and ending in
     * Handle.
     */
    public static final String SERVICE_C_P_L_STATE_MACHINE_RESULT_HANDLE_MSG = "ServiceCPLStateMachineResultHandle";


    /**
     * The agreement open message has a plain and an Sdk form, and the Sdk form has a Complete
     * partner.
     */
    public static final String FLEXIBLE_EMP_AGREEMENTS_OPEN_MSG = "FlexibleEmpAgreementsOpenMsg";
    public static final String SDK_FLEXIBLE_EMP_AGREEMENTS_OPEN_MSG = "SdkFlexibleEmpAgreementsOpenMsg";
    public static final String SDK_FLEXIBLE_EMP_AGREEMENTS_COMPLETE_MSG = "SdkFlexibleEmpAgreementsCompleteMsg";
    public static final String SDK_BINGDING_CARD_COMPLETE_MSG = "SdkBingdingCardCompleteMsg";

    /**
     * Real-name and sign-in detection each have a start message and a Complete message, all four
     * beginning with Sdk.
     */
    public static final String SDK_REAL_NAME_DETECTION_MSG = "SdkRealNameDetectionMsg";
    public static final String SDK_REAL_NAME_DETECTION_COMPLETE_MSG = "SdkRealNameDetectionCompleteMsg";

    public static final String SDK_SIGNIN_DETECTION_MSG = "SdkSigninDetectionMsg";
    public static final String SDK_SIGNIN_DETECTION_COMPLETE_MSG = "SdkSigninDetectionCompleteMsg";

    public static final String CARD_BAG_REMIND_POP_PAGE_MANAGE = "cardBagRemindPopPageManage";

    /**
     * Card-bag values from here are long lowerCamel phrases; their exact wording is the key.
     */
    public static final String SEND_MESSAGE_NO_CARDS_TO_USE = "sendMessageNoCardsToUse";

    public static final String RECEIVE_MESSAGE_DETECTS_WHETHER_CARD_AVAILABLE = "receiveMessageDetectsWhetherCardAvailable";

    public static final String SENDS_CURRENTLY_USE_CARD_ATTRIBUTE_MESSAGE = "sendsCurrentlyUseCardAttributeMessage";

    public static final String RECEIVE_START_TASK_DETECTION_MESSAGE = "receiveStartTaskDetectionMessage";

    public static final String RECEIVING_STARTS_GET_CURRENT_CARD_PROPERTIES_MESSAGE = "receivingStartsGetCurrentCardPropertiesMessage";

    public static final String SEND_PENDING_WITHDRAWAL_MARKUP_NOT_OPEN_MESSAGE = "sendPendingWithdrawalMarkupNotOpenMessage";

    public static final String RE_START_DETECTION_OPEN_PAYOUT_MARKUP_MESSAGE = "reStartDetectionOpenPayoutMarkupMessage";

    public static final String OBTAIN_TASK_OBJECT_KEY_MESSAGE = "obtainTaskObjectKeyMessage";
    /**
     * Declared across two lines, but the value is a single literal, so the constant is unchanged
     * by the line break.
     */
    public static final String START_TASK_DETECTION_DOES_NOT_OPEN_POP_UP_MESSAGE
            = "startTaskDetectionDoesNotOpenPopUpMessage";

    /**
     * Sign-in page id and open message share the V7SignIn prefix.
     */
    public static final String V7_SIGN_IN_PAGE_ID = "V7SignInV4PageId";

    public static final String V7_SIGN_IN_MSG_PAGE_OPEN = "V7SignInMsgPageOpen";

    public static final String OPEN_CHALLENGE_GAME_HOME_PAGE_MSG = "openChallengeGameHomePageMsg";

    /**
     * Firing the suspended-window service has a start, success and failure trio, in that order.
     */
    public static final String FIRING_SUSPENDED_WINDOW_SERVICE_MSG = "FiringSuspendedWindowServiceMsg";
    public static final String FIRING_SUSPENDED_WINDOW_SERVICE_SUC_MSG = "FiringSuspendedWindowServiceSucMsg";
    public static final String FIRING_SUSPENDED_WINDOW_SERVICE_FAIL_MSG = "FiringSuspendedWindowServiceFailMsg";

    /**
     * Suspended-window init uses start and module-start messages, then success and failure values,
     * and separate success and failure values for its state machine.
     */
    public static final String START_SUSPENDED_WINDOW_INIT_MSG = "StartSuspendedWindowInitMsg";
    public static final String START_SUSPENDED_WINDOW_INIT_MODULE_MSG = "StartSuspendedWindowInitModuleMsg";
    public static final String SUSPENDED_WINDOW_INIT_FAIL_MSG = "SuspendedWindowInitFailMsg";
    public static final String SUSPENDED_WINDOW_INIT_SUC_MSG = "SuspendedWindowInitSucMsg";
    public static final String SUSPENDED_WINDOW_INIT_STATE_MACHINE_SUC_MSG = "SuspendedWindowInitStateMachineSucMsg";
    public static final String SUSPENDED_WINDOW_INIT_STATE_MACHINE_FAIL_MSG = "SuspendedWindowInitStateMachineFailMsg";
}
