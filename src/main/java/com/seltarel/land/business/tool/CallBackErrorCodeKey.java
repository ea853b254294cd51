/*
 * Holds the integer codes passed with callbacks to report initialisation results, icon download
 * completion per task type, the end of playability checks, task completion, shortcut execution
 * progress, claimed-task retrieval and the anticheating result.
 */
package com.seltarel.land.business.tool;

/**
 * 回调错误码 key
 * */
public class CallBackErrorCodeKey {

    /**
     * The initialisation pair 10001 and 10002 signals success and failure; the icon download codes
     * 10003 to 10006 cover audit, application, game and all task types, in that order.
     */
    public static final int ERROR_CODE_INIT_SUC = 10001;
    public static final int ERROR_CODE_INIT_FAIL  = 10002;
    public static final int ERROR_CODE_AUDIT_TASK_ICON_DOWNLOAD_FINISH = 10003;
    public static final int ERROR_CODE_APPPROGRAM_TASK_ICON_DOWNLOAD_FINISH = 10004;
    public static final int ERROR_CODE_GAME_TASK_ICON_DOWNLOAD_FINISH = 10005;
    public static final int ERROR_CODE_ALL_TYPE_TASK_ICON_DOWNLOAD_FINISH = 10006;

    public static final int ERROR_CODE_TASK_CAN_PLAY_DETECTION_END = 10007;//全部任务可玩检测结束,可能没有可玩任务
    public static final int ERROR_CODE_TASK_COMPLETE = 10008;//任务结束

    public static final int ERROR_CODE_TASK_SHORTCUT_EXECUTE_START = 10009;//任务快捷执行开始
    public static final int ERROR_CODE_TASK_SHORTCUT_EXECUTE_COMPLETE = 10010;//任务快捷执行完成
    public static final int ERROR_CODE_GAIN_TASK_GET_COMPLETE = 10011;//领取任务获取完成

    public static final int ERROR_CODE_ANTICHEATING_COMPLETE = 10012;//反作弊回调成功


    public static final int RETRIEVE_TASK_OBJECT_KEY_CALLBACK_PROCESSING_CLASS = 10012;
}
