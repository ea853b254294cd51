/*
 * Holds the string identifiers for messages, one public static field per message, and has no
 * methods or state beyond these fields. Many keys come in families that differ only in a suffix
 * such as Complete, Fail or Retry. Only the string values tell one key from another, and String
 * comparison in Java is case-sensitive.
 */
package com.seltarel.land.business;

/**
 * 全局消息标识定义.
 *
 */
public class MessageKey {
    /**
     * These static final fields are set from literals, so they are compile-time constants. Java
     * copies each literal into every class that reads it, so a changed value reaches such a class
     * only after that class is recompiled too.
     */
    public static final String BZ_CONTENT_CONFIG_DOWNLOAD_COMPLETE = "BzContentConfigDownloadComplete";
    public static final String BZ_CONTENT_CONFIG_DOWNLOAD_FAIL = "BzContentConfigDownloadFail";
    public static final String APK_CONFIG_DOWNLOAD_COMPLETE = "ApkConfigDownLoadComplete";
    public static final String APK_CONFIG_DOWNLOAD_FAIL = "ApkConfigDownLoadFail";
    public static final String RANK_CONFIG_DOWNLOAD_COMPLETE = "RankConfigDownLoadComplete";
    public static final String RANK_CONFIG_DOWNLOAD_FAIL = "RankConfigDownLoadFail";
    public static final String TASK_CONFIG_DOWNLOAD_COMPLETE = "TaskConfigDownLoadComplete";
    public static final String TASK_CONFIG_DOWNLOAD_FAIL = "TaskConfigDownLoadFail";
    /**
     * The field name and its value are spelled differently here. Only the value,
     * startPageComplete, takes part in string comparisons.
     */
    public static final String STRAT_PAGE_COMPLETE = "startPageComplete";
    public static final String PHONE_LOGIN_SEND_REQUEST_MESSAGE = "phoneLoginSendRequestMessage";
    public static final String SEND_PHONE_CAPTCHA_RESULT_PROCESS = "SendPhoneCaptchaResultProcess";
    public static final String PHONE_LOGIN_REQUEST_MESSAGE_PROCESS = "phoneLoginRequestMessageProcess";
    public static final String PERSON_CENTER_MAIN_PAGE_DISPLAY_MESSAGE = "personCenterMainPageDisPlayMessage";
    public static final String PRIVACY_AGREE_CLICK_MESSAGE = "privacyAgreeClickMessage";
    public static final String LOGIN_COMPLETE = "LoginComplete";
    public static final String PHONE_CAPTCHA_LOGIN_MESSAGE = "phoneCaptchaLoginMessage";
    public static final String WECHAT_SDK_LOGIN_MESSAGE = "wechatSdkLoginMessage";
    public static final String WECHAT_CHANGE_PHONE_LOGIN_MESSAGE = "wechatChangePhoneLoginMessage";
    public static final String PHONE_CHANGE_WECHAT_LOGIN_MESSAGE = "phoneChangeWechatLoginMessage";
    public static final String SELECT_PRIVACY_AGREE_CONTENT_MESSAGE = "selectPrivacyAgreeContentMessage";
    public static final String WECHAT_SDK_RETURN_PROCESS_MESSAGE = "wechatSdkReturnProcessMessage";
    public static final String WECHAT_LOGIN_MESSAGE = "weChatLoginMessage";
    public static final String WECHAT_LOGIN_PROCESS_RETURN_MESSAGE = "wechatLoginProcessReturnMessage";
    public static final String WECHAT_LOGIN_RETURN_LAST_PAGE = "wechatLoginReturnLastPage";
    public static final String PHONE_LOGIN_SEND_PHONE_CAPTCHA = "phoneLoginSendPhoneCaptcha";
    public static final String CHALLENGE_GAME_START_MESSAGE = "challengeGameStartMessage";
    public static final String CHALLENGE_GAME_INIT = "challengeGameInit";
    public static final String TASK_CENTENT_START_TASK_MESSAGE = "taskCententStartTaskMessage";
    public static final String TASK_CENTENT_INIT_MESSAGE = "taskCententInitMessage";
    public static final String LOGIN_MODLE_COMPLETE = "loginModleComplete";
    public static final String USER_TASK_DATA_SYN_COMPLETE = "userTaskDataSynComplete";
    /**
     * Each direction forms a family: upload has a base key plus Fail, and download has a base key
     * plus Retry and Fail. Within a family the values differ only by that suffix.
     */
    public static final String DATA_SYNCHRONIZER_UPLOAD = "DataSynchronizerUpload";
    public static final String DATA_SYNCHRONIZER_UPLOAD_FAIL = "DataSynchronizerUploadFail";
    public static final String DATA_SYNCHRONIZER_DOWLOAD = "DataSynchronizerDowload";
    public static final String DATA_SYNCHRONIZER_DOWLOAD_RETRY = "DataSynchronizerDowloadRetry";
    public static final String DATA_SYNCHRONIZER_DOWLOAD_FAIL = "DataSynchronizerDowloadFail";
    /**
     * The success value ends in Succ, while the fail and retry values end in upper-case FAIL and
     * RETRY. An equals check must match that casing exactly, so DataUserGrabRedPackDataRequestFail
     * would not match the fail key.
     */
    public static final String DATA_USER_GRAB_RED_PACK_DATA_REQUEST_SUCC = "DataUserGrabRedPackDataRequestSucc";
    public static final String DATA_USER_GRAB_RED_PACK_DATA_REQUEST_FAIL = "DataUserGrabRedPackDataRequestFAIL";
    public static final String DATA_USER_GRAB_RED_PACK_DATA_REQUEST_RETRY = "DataUserGrabRedPackDataRequestRETRY";
    
    public static final String LOAD_BASE_UI_JSON = "loadBaseUIjson";
    public static final String LOAD_BASE_UI_JSON_FAIL = "loadBaseUIjsonFail";

    /**
     * These two fields are not final, so they are not compile-time constants. Readers load the
     * current field value at run time, and any assignment changes the key seen by every later
     * reader in the same process.
     */
    public static String REQUEST_SERVER_VERSION_SUC = "RequestServerVersionSuc";
    public static String REQUEST_SERVER_VERSION_FAIL = "RequestServerVersionFail";
    
    public static final String ADVICE_TIME_END = "adviceTimeEnd";
    /**
     * The names and values differ here: START_PAGE holds startPageStart and START_INIT holds
     * startPageInit, so matching by value must use those strings.
     */
    public static final String START_PAGE = "startPageStart";
    public static final String START_INIT = "startPageInit";

    public static final String START_PAGE_PASS = "startPagePass";
    public static final String START_PAGE_CLICK_ADVICE = "startPageClickAdvice";
    public static final String AGREE_PRIVACY = "agreePrivacy";
    
    public static final String GET_IMEI_FAIL = "getImeiFail";
    
}
