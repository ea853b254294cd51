/*
 * Decides whether the app behind a reward task has been used long enough, and reports the result
 * once through OnTaskCompleteVerifyListener. The entry point passes the task to
 * verifyTaskComplete, which stops on a null task, on missing usage access, or when the task does
 * not head the progress list for its type. Otherwise completeTaskMsgHelper asks isAppTiYanComplete
 * and, on failure, builds the remaining seconds from getAppTiYanTime and getAppNeedTiYanTime. Each
 * progress list comes from Factoray by model key: "UserProgressTaskManage" for audit,
 * "AppprogramUserProgressTaskManage" for appprogram, "GameUserProgressTaskManage" for game. The
 * timing methods each rebuild the same usage window and needed time, so the usage tool is queried
 * again with a fresh current time on every call.
 */
package com.seltarel.land.business.controller.taskShortcutExecute.helper.bztool;

import android.app.AppOpsManager;
import android.content.Context;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTask;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.AppprogramTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.AuditTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.GameTaskBaseObjKeyTransitionTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.AppRunDetectionTool;

/**
 * Checks whether the task the user is playing has been tried for long enough, using the usage time
 * that AppRunDetectionTool reports for its package.
 */
public class TaskCompleteVerifyTool {
    /**
     * @detail 任务完成验证监听器
     */
    public interface OnTaskCompleteVerifyListener {
        /**
         * isSuc is true with an empty msgStr when the task is complete. It is false with "任务不存在"
         * for a null task, or false with the remaining seconds as a decimal string.
         */
        void onTaskCompleteVerify(boolean isSuc,String msgStr);
    }

    /**
     * All work happens on the calling thread, so when the listener is called at all, it is called
     * before this method returns. It is called without a null check, so callers must pass one.
     */
    public static void taskCompleteVerify(OnTaskCompleteVerifyListener onTaskCompleteVerifyListener,TaskBase taskBase){
        verifyTaskComplete(onTaskCompleteVerifyListener,taskBase);
    }

    /**
     * A null task reports failure. When usage access is not granted, or the task is not the one in
     * progress, nothing is reported at all.
     */
    protected static void verifyTaskComplete(OnTaskCompleteVerifyListener onTaskCompleteVerifyListener,
                                             TaskBase taskBase) {
        if( taskBase==null ){
            // The listener is dereferenced here and in completeTaskMsgHelper without a check, so a
            // null listener throws NullPointerException on any path that reports.
            onTaskCompleteVerifyListener.onTaskCompleteVerify(false,"任务不存在");
            return;
        }
        // Without usage access the run time of other apps cannot be read, so the check stops here.
        if( !hasUsageAccessPermission(EnvironmentTool.getInstance().getApplicationContext()) ){
            return;
        }
        //验证是不是正在玩的任务
        if( !isNowTaskPlaying(taskBase) ){
            //not playing
            return;
        }else {
            // Reaching here means the progress list for the task's type is non-empty, which the
            // timing methods depend on when they call get(0).
            completeTaskMsgHelper(onTaskCompleteVerifyListener,taskBase);
        }
    }

    //是不是正在玩的任务
    protected static boolean isNowTaskPlaying(TaskBase taskBase) {
        // Only the first entry of each progress list is compared, so a task counts as playing only
        // when it is at index 0. The type key is compared with equals on getObjTypeKey, so a null
        // type key throws NullPointerException.
        if( taskBase.getObjTypeKey().equals("audit") ){
            UserProgressAuditTaskManage userProgressAuditTaskManage =
                    (UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage");
            // An empty list means no task of this type is in progress, so nothing can match.
            if( userProgressAuditTaskManage.getProgressTaskList().isEmpty() ){
                return false;
            }
            // The per-type transition tool turns the progress entry into the same key form as
            // TaskBase.getObjKey. equals is called on that result, so the tool must not return
            // null.
            String taskBaseKey = AuditTaskBaseObjKeyTransitionTool.
                    userPlayingTaskObjToTaskBaseObjKey((userProgressAuditTaskManage.
                            getProgressTaskList().get(0)));
            if( taskBaseKey.equals(taskBase.getObjKey()) ){
                return true;
            }else {
                return false;
            }
        }else if( taskBase.getObjTypeKey().equals("appprogram") ){
            // Same matching as the audit branch, against the appprogram progress list and its own
            // key transition tool.
            UserProgressAppprogramTaskManage userProgressAppprogramTaskManage =
                    (UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
            if( userProgressAppprogramTaskManage.getProgressTaskList().isEmpty() ){
                return false;
            }
            String taskBaseKey = AppprogramTaskBaseObjKeyTransitionTool.
                    userPlayingTaskObjToTaskBaseObjKey((userProgressAppprogramTaskManage.
                            getProgressTaskList().get(0)));
            if( taskBaseKey.equals(taskBase.getObjKey()) ){
                return true;
            }else {
                return false;
            }
        }else {
            // Any type other than audit and appprogram is looked up in the game progress list.
            UserProgressGameTaskManage userProgressGameTaskManage =
                    (UserProgressGameTaskManage)Factoray.getInstance().getModel("GameUserProgressTaskManage");
            // In this method any type other than audit and appprogram reaches the game list, while
            // the timing methods send any type other than appprogram and game to the audit branch.
            if( userProgressGameTaskManage.getProgressTaskList().isEmpty() ){
                return false;
            }
            String taskBaseKey = GameTaskBaseObjKeyTransitionTool.
                    userPlayingTaskObjToTaskBaseObjKey((userProgressGameTaskManage.
                            getProgressTaskList().get(0)));
            if( taskBaseKey.equals(taskBase.getObjKey()) ){
                return true;
            }else {
                return false;
            }
        }
    }

    /**
     * When the task is not complete, the message holds the seconds still needed as a decimal
     * string. Example: 360 s needed, 125 s used, gives "235".
     */
    protected static void completeTaskMsgHelper(OnTaskCompleteVerifyListener onTaskCompleteVerifyListener,TaskBase taskBase) {
        // The completion check runs first. The remaining time is computed only on failure, through
        // two further calls that each query usage again.
        if( isAppTiYanComplete(taskBase) ){
            onTaskCompleteVerifyListener.onTaskCompleteVerify(true,"");
            return;
        }
        long nowUserTiYanAppTime = getAppTiYanTime(taskBase);
        long needAppTiYanTime = getAppNeedTiYanTime(taskBase);
        // Both values are truncated to seconds, so the text can be "0" even though the ms check
        // failed. Example: a need of 300 s plus 60500 ms is 360500 ms, and 360200 ms used gives
        // 360 - 360 = 0.
        onTaskCompleteVerifyListener.onTaskCompleteVerify(false,""+(needAppTiYanTime-nowUserTiYanAppTime));
    }

    /**
     * The callers expect the progress list to be non-empty, because get(0) is not guarded.
     * isNowTaskPlaying checks this first.
     */
    protected static boolean isAppTiYanComplete(TaskBase taskBase) {
        // mTime holds the apply time and mNeedTime the required seconds. Both start at zero and
        // are set by whichever type branch runs.
        long mTime = 0;
        long userProgressTaskInitTiYanTime = 0;//ms
        long mNeedTime = 0;
        // appprogram and game read the needed time from the phase of the first award type. Any
        // other type takes the audit branch and reads the phase straight from the task.
        if( taskBase.getObjTypeKey().equals("appprogram") ){
            UserProgressAppprogramTaskManage userProgressAppprogramTaskManage =
                    (UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");

            UserProgressAppprogramTask userProgressAppprogramTask =
                    userProgressAppprogramTaskManage.getProgressTaskList().get(0);
            // The apply time and the needed time are in seconds, and are scaled to milliseconds
            // below. A non-numeric value throws NumberFormatException.
            mTime = Long.parseLong(userProgressAppprogramTask.getApplyTaskTime());
            // getTiYanTime is used as milliseconds and added to the required time below, not
            // subtracted from the measured time.
            userProgressTaskInitTiYanTime = userProgressAppprogramTask.getTiYanTime();

            // The cast expects an appprogram-typed TaskBase to be an AppprogramTaskInfo. The phase
            // is chosen by getCpaCanPlayPhaseObjKey, and only the first award type is consulted.
            AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskBase;
            mNeedTime = Long.parseLong(appprogramTaskInfo.getAwardTypeObjList().get(0).
                    getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }else if( taskBase.getObjTypeKey().equals("game") ){
            UserProgressGameTaskManage userProgressGameTaskManage =
                    (UserProgressGameTaskManage)Factoray.getInstance().getModel("GameUserProgressTaskManage");

            UserProgressGameTask userProgressGameTask =
                    userProgressGameTaskManage.getProgressTaskList().get(0);
            mTime = Long.parseLong(userProgressGameTask.getApplyTaskTime());
            userProgressTaskInitTiYanTime = userProgressGameTask.getTiYanTime();

            GameTaskInfo gameTaskInfo = (GameTaskInfo)taskBase;
            // Same lookup as the appprogram branch, on GameTaskInfo.
            mNeedTime = Long.parseLong(gameTaskInfo.getAwardTypeObjList().get(0).
                    getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }else {
            UserProgressAuditTaskManage userProgressAuditTaskManage =
                    (UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage");

            UserProgressAuditTask userProgressAuditTask =
                    userProgressAuditTaskManage.getProgressTaskList().get(0);
            mTime = Long.parseLong(userProgressAuditTask.getApplyTaskTime());
            userProgressTaskInitTiYanTime = userProgressAuditTask.getTiYanTime();

            AuditTaskInfo auditTaskInfo = (AuditTaskInfo)taskBase;
            // Audit tasks keep their phases on the task itself, so getPhaseObj is used instead of
            // an award type list.
            mNeedTime = Long.parseLong(auditTaskInfo.getPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }

        // The usage window starts the needed time before the apply time. Example: apply 1000 s,
        // need 300 s, gives a start of 700000 ms, and the window runs until now.
        long startTime = (mTime-mNeedTime)*1000L;
        // The window ends at SystemTool's current time, so repeated calls measure growing windows.
        long newEndTime = SystemTool.currentTimeMillis();

        String packageName = taskBase.getAppPackageName();
        AppRunDetectionTool appRunDetectionTool = (AppRunDetectionTool)Factoray.getInstance().
                getTool(FrameKeyDefine.AppRunDetectionTool);
        // The returned duration is compared below as milliseconds of use of packageName inside
        // [startTime, newEndTime].
        long msTime = appRunDetectionTool.getAppDurationLong(EnvironmentTool.getInstance().
                getApplicationContext(),packageName,startTime,newEndTime);

        // The required run time in ms is the needed seconds times 1000 plus the stored initial
        // tiYan time, which is already in ms. Example: 300 s plus 60000 ms gives 360000 ms.
        long tiyanB = mNeedTime*1000L;
        // Adding the stored time raises the bar instead of crediting earlier use. A stored 60000
        // ms makes a 300 s task need 360000 ms of use in the window.
        tiyanB +=  (userProgressTaskInitTiYanTime);//ms
        // A required time of zero or less counts as complete at once.
        if( ((tiyanB <= 0) || (msTime >= tiyanB)) ){
            return true;
        }
        return false;
    }

    /**
     * Returns the measured run time in whole seconds, truncated. It uses the same window as
     * isAppTiYanComplete.
     */
    protected static long getAppTiYanTime(TaskBase taskBase) {
        // Only the window bounds are needed here. The stored tiYan time plays no part in the
        // measured value.
        long mTime = 0;
        long mNeedTime = 0;
        if( taskBase.getObjTypeKey().equals("appprogram") ){
            UserProgressAppprogramTaskManage userProgressAppprogramTaskManage =
                    (UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");

            UserProgressAppprogramTask userProgressAppprogramTask =
                    userProgressAppprogramTaskManage.getProgressTaskList().get(0);
            mTime = Long.parseLong(userProgressAppprogramTask.getApplyTaskTime());

            AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskBase;
            mNeedTime = Long.parseLong(appprogramTaskInfo.getAwardTypeObjList().get(0).
                    getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }else if( taskBase.getObjTypeKey().equals("game") ){
            UserProgressGameTaskManage userProgressGameTaskManage =
                    (UserProgressGameTaskManage)Factoray.getInstance().getModel("GameUserProgressTaskManage");

            UserProgressGameTask userProgressGameTask =
                    userProgressGameTaskManage.getProgressTaskList().get(0);
            mTime = Long.parseLong(userProgressGameTask.getApplyTaskTime());

            GameTaskInfo gameTaskInfo = (GameTaskInfo)taskBase;
            mNeedTime = Long.parseLong(gameTaskInfo.getAwardTypeObjList().get(0).
                    getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }else {
            UserProgressAuditTaskManage userProgressAuditTaskManage =
                    (UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage");

            UserProgressAuditTask userProgressAuditTask =
                    userProgressAuditTaskManage.getProgressTaskList().get(0);
            mTime = Long.parseLong(userProgressAuditTask.getApplyTaskTime());

            AuditTaskInfo auditTaskInfo = (AuditTaskInfo)taskBase;
            mNeedTime = Long.parseLong(auditTaskInfo.getPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }

        // Same window as isAppTiYanComplete: (apply seconds minus needed seconds) times 1000,
        // ending now.
        long startTime = (mTime-mNeedTime)*1000L;
        long newEndTime = SystemTool.currentTimeMillis();

        String packageName = taskBase.getAppPackageName();
        AppRunDetectionTool appRunDetectionTool = (AppRunDetectionTool)Factoray.getInstance().
                getTool(FrameKeyDefine.AppRunDetectionTool);
        long msTime = appRunDetectionTool.getAppDurationLong(EnvironmentTool.getInstance().
                getApplicationContext(),packageName,startTime,newEndTime);
        // Integer division truncates. Example: 125900 ms gives 125, so up to 999 ms of use is
        // dropped from the reported figure.
        return msTime/1000L;
    }

    /**
     * Returns the needed time in seconds. The initial tiYan time is converted from ms and
     * truncated. Example: 300 s plus 60500 ms gives 360.
     */
    protected static long getAppNeedTiYanTime(TaskBase taskBase) {
        // Only the needed time and the stored tiYan time are read. The apply time is not used
        // because no window is built here.
        long userProgressTaskInitTiYanTime = 0;//ms
        long mNeedTime = 0;
        if( taskBase.getObjTypeKey().equals("appprogram") ){
            UserProgressAppprogramTaskManage userProgressAppprogramTaskManage =
                    (UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");

            UserProgressAppprogramTask userProgressAppprogramTask =
                    userProgressAppprogramTaskManage.getProgressTaskList().get(0);

            userProgressTaskInitTiYanTime = userProgressAppprogramTask.getTiYanTime();

            AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskBase;
            mNeedTime = Long.parseLong(appprogramTaskInfo.getAwardTypeObjList().get(0).
                    getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }else if( taskBase.getObjTypeKey().equals("game") ){
            UserProgressGameTaskManage userProgressGameTaskManage =
                    (UserProgressGameTaskManage)Factoray.getInstance().getModel("GameUserProgressTaskManage");

            UserProgressGameTask userProgressGameTask =
                    userProgressGameTaskManage.getProgressTaskList().get(0);

            userProgressTaskInitTiYanTime = userProgressGameTask.getTiYanTime();

            GameTaskInfo gameTaskInfo = (GameTaskInfo)taskBase;
            mNeedTime = Long.parseLong(gameTaskInfo.getAwardTypeObjList().get(0).
                    getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }else {
            UserProgressAuditTaskManage userProgressAuditTaskManage =
                    (UserProgressAuditTaskManage)Factoray.getInstance().getModel("UserProgressTaskManage");

            UserProgressAuditTask userProgressAuditTask =
                    userProgressAuditTaskManage.getProgressTaskList().get(0);

            userProgressTaskInitTiYanTime = userProgressAuditTask.getTiYanTime();

            AuditTaskInfo auditTaskInfo = (AuditTaskInfo)taskBase;
            mNeedTime = Long.parseLong(auditTaskInfo.getPhaseObj(taskBase.getCpaCanPlayPhaseObjKey()).getAppTiYanTime());
        }
        // The stored ms value is added after the branch, so it applies to every type alike, in
        // whole seconds.
        mNeedTime += (userProgressTaskInitTiYanTime/1000L);
        return mNeedTime;
    }

    //权限检测
    private static boolean hasUsageAccessPermission(Context context) {
        // Reads the app-op mode for usage stats for this app's own uid and package. checkOpNoThrow
        // returns a mode instead of throwing on a mismatch.
        AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOpsManager.checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), context.getPackageName());
        // Only MODE_ALLOWED counts as granted. Any other mode, including MODE_DEFAULT, makes
        // verifyTaskComplete return without calling the listener.
        return  mode ==  AppOpsManager.MODE_ALLOWED;
    }
}
