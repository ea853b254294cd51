/*
 * Tracks how long the user keeps the task's app in the foreground. It feeds the CPA reward hint
 * view with the seconds still needed, the seconds already done, the phase reward and a finished
 * flag. A MSG_CPA_REWARD_HINT_LOAD message from ControllCPLPage rebases the counter when the
 * task's package name changes, starts a one-second timer and sets the strategy button. Each tick
 * adds one to AppTiYanTime when the top process is packageName, then setExperienceDuration derives
 * both durations and posts the view update to the main thread. The target seconds come from the
 * current phase config found through taskFallPageOpenRecords, and an empty config counts as 100.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPAManage.helper.component;

import android.os.Handler;
import android.os.Looper;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramPhaseGetStateTool;
import com.seltarel.land.business.controller.listPage.bztool.game.GamePhaseGetStateTool;
import com.seltarel.land.business.controller.serviceProcess.floatWindwManage.helper.model.OpenFloatWindowBasisInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTask;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.serviceProcess.cpaTaskDetailPageManage.CPARewardHintManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.TimerTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.AppRunDetectionTool;

/**
 * CPA奖励提示信息处理类
 */
public class CPARewardHintHandle extends ComponentBase {

    /**
     * View-side manager that receives the durations, reward money, finished status and strategy
     * button. Every call to it goes through Runnables posted to mMainHandler, except the strategy
     * button, which cpaRewardHintLoadMsgHandle sets directly.
     */
    protected CPARewardHintManage cpaRewardHintManage =
            (CPARewardHintManage) Factoray.getInstance().getTool("CPARewardHintManage");

    // 任务详情页任务打开记录
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    // App体验时长
    protected long AppTiYanTime = 0;

    /**
     * Package whose foreground time AppTiYanTime is counting. Each load compares it with the
     * task's package, so the counter is rebased only when the task's app changes. Every timer tick
     * matches it against the top process.
     */
    protected String packageName = "";

    /**
     * 计时器
     */
    protected TimerTool timerTool;

    /**
     * Used only by getDurationExperienced, which passes it a start time and the current time, both
     * in milliseconds.
     */
    protected AppRunDetectionTool appRunDetectionTool = (AppRunDetectionTool) Factoray.getInstance().getTool(FrameKeyDefine.AppRunDetectionTool);

    /**
     * Static, so every instance posts to the same main-looper Handler. Both page-status setters
     * route their view calls through it because the timer callback reaches them.
     */
    public static Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only the reward-hint load message is handled; any other sender and message pair returns
     * false.
     */
    @Override
    public boolean receiveMsg(String fromControllName, String msgName, Object params) {

        boolean msgRst = false;

        msgRst = this.cpaRewardHintLoadMsgHandle(fromControllName, msgName, params);

        return msgRst;
    }

    /**
     * CPA奖励提示加载消息
     *
     * @param fromControllName
     * @param msgName
     * @param params
     * @return
     */
    protected boolean cpaRewardHintLoadMsgHandle(String fromControllName, String msgName, Object params) {

        boolean msgRst = false;

        // Matches the message CPATaskDetailResultHandle sends once all CPA data has loaded; both
        // the sender name and the message name must match.
        if ((fromControllName.equals("ControllCPLPage") && msgName.equals("MSG_CPA_REWARD_HINT_LOAD"))) {

            // 判断体验时长是否是新的包名产生的
            if (!taskFallPageOpenRecords.getTaskBase().getAppPackageName().equals(packageName)) {

                // 设置新的包名
                packageName = taskFallPageOpenRecords.getTaskBase().getAppPackageName();

                String appTiYanTime = this.getTaskPhaseConfig().getAppTiYanTime();

                if (SystemTool.isEmpty(appTiYanTime)) {

                    // Empty config means a 100-second target, as in setExperienceDuration,
                    // getAppTiYanTime and isFinishTask.
                    appTiYanTime = "100";

                }

                // 获取当前app已经体验了的时间，重新赋值AppTiYanTime，计算出AppTiYanTime已经测试了的时间
                long lastDuration = this.getAppTiYanTime() - AppTiYanTime;
                // Rebases the counter for the new package. lastDuration is getAppTiYanTime() minus
                // the old counter, and the counter becomes the configured seconds minus that
                // difference. Long.parseLong throws NumberFormatException on a non-numeric config.
                AppTiYanTime = Long.parseLong(appTiYanTime) - lastDuration;
            }

            // 开启计时器
            this.openTimer();

            // 设置是否有攻略按钮
            cpaRewardHintManage.setStrategyButton("FloatTipManageSzKey", this.isHaveStrategy());

            msgRst = true;

        }

        return msgRst;
    }

    /**
     * 是否有攻略
     *
     * @return
     */
    protected boolean isHaveStrategy() {

        // Returns true only when the task's text strategy list is non-empty. The object type key
        // picks the cast, and any type other than appprogram or game yields false.
        TaskBase objTaskBase = this.taskFallPageOpenRecords.getTaskBase();

        if (objTaskBase.getObjTypeKey().equals("appprogram")) {

            AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) objTaskBase;

            //应用任务攻略
            if (appprogramTaskInfo.getTaskTextStrategyInfoObjList().isEmpty()) {

                return false;

            } else {

                return true;

            }

        } else if (objTaskBase.getObjTypeKey().equals("game")) {

            GameTaskInfo gameTaskInfo = (GameTaskInfo) objTaskBase;

            //游戏任务攻略
            if (gameTaskInfo.getTaskTextStrategyInfoObjList().isEmpty()) {

                return false;

            } else {

                return true;

            }
        }

        return false;
    }

    /**
     * 是否需要上传表单结果
     *
     * @return boolean
     */
    @SuppressWarnings("all")
    protected boolean isNeedUploadStepResult() {

        // 判断下是否存在应用任务
        // 如果即没有选中应用任务和游戏任务，那么就抛弃上传害审步骤了
        if ((SystemTool.isEmpty(this.taskFallPageOpenRecords.getAppprogramPhaseObjKey())) && (SystemTool.isEmpty(this.taskFallPageOpenRecords.getGamePhaseObjKey()))) {
            // CPARewardTypeHandle.getTaskPhaseConfig clears both keys before each build and sets
            // only the appprogram key, from its first award entry.
            return false;
        }

        TaskBase objTaskBase = this.taskFallPageOpenRecords.getTaskBase();

        if (objTaskBase.getObjTypeKey().equals("appprogram")) {

            AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) objTaskBase;

            // The phase is looked up in the first award type only, so an empty award type list
            // throws IndexOutOfBoundsException.
            TaskPhaseConfig taskPhase = appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObj(this.taskFallPageOpenRecords.getAppprogramPhaseObjKey());

            //判断这个阶段有没有写内容步骤，如果有写内容步骤，那么可以直接跳转过去，如果没有就要判断是通过页面还是审核
            for (int i = 0; i < taskPhase.getStepObjList().size(); i++) {
                // Returns true at the first step of type writeTextValiata; a phase with no such
                // step falls through to false.
                if (taskPhase.getStepObjList().get(i).getStepType().equals("writeTextValiata")) {

                    return true;

                }
            }

        } else {

            // Any type other than appprogram reaches this branch and is cast to GameTaskInfo.
            GameTaskInfo gameTaskInfo = (GameTaskInfo) objTaskBase;

            TaskPhaseConfig taskPhase = gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObj(this.taskFallPageOpenRecords.getGamePhaseObjKey());

            //游戏任务的操作阶段

            for (int i = 0; i < taskPhase.getStepObjList().size(); i++) {
                if (taskPhase.getStepObjList().get(i).getStepType().equals("writeTextValiata")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 参加体验时长
     */
    public void setExperienceDuration() {

        // Runs on every timer tick, so the view is refreshed once per second while the timer is
        // open.
        String appTiYanTime = this.getTaskPhaseConfig().getAppTiYanTime();

        if (SystemTool.isEmpty(appTiYanTime)) {

            appTiYanTime = "100";

        }

        //目前已经试验了多久
        long hasExperienced_long = this.getAppTiYanTime() - AppTiYanTime;

        // Needed is the target minus the seconds done. For example, a target of 100 with 30
        // seconds done gives 70 needed.
        long needExperienced_long = Long.parseLong(appTiYanTime) - hasExperienced_long;

        // Clamps overshoot: 120 seconds done against a 100 target shows 0 needed and 100 done.
        if (needExperienced_long < 0) {

            needExperienced_long = 0;

            hasExperienced_long = Long.parseLong(appTiYanTime);
        }

        String needExperienced = "";
        String hasExperienced = "";

        // 可能会出现负数，那么给个默认值为0
        if (hasExperienced_long < 0) {

            // A negative done value shows the full target as needed and 0 done. For example,
            // target 100 with -5 done gives the strings 100 and 0.
            needExperienced = Long.parseLong(appTiYanTime) + "";
            hasExperienced = "0";

        } else {

            needExperienced = needExperienced_long + "";
            hasExperienced = hasExperienced_long + "";

        }

        //查看是否已经完成任务了
        if (this.isFinishTask()) {

            // 完成了任务，设置活动项目
            setPageFinishStatusData();

        } else {

            // 设置页面要显示的数据信息
            setPageUnfinishedStatusData(needExperienced, hasExperienced);
        }

    }

    /**
     * 获取app体验时长（秒）
     *
     * @return
     */
    protected long getAppTiYanTime() {

        // Seconds: the configured value plus float-window ms truncated to seconds, so 60 and 2500
        // ms give 62. Empty config counts as 100; non-numeric config throws NumberFormatException.
        String appTiYanTime = this.getTaskPhaseConfig().getAppTiYanTime();
        long getAppTiYanTime_num = Long.parseLong(SystemTool.isEmpty(appTiYanTime) ? "100" : appTiYanTime);

        long rst = getAppTiYanTime_num + (this.getTiYanTime() / 1000);

        return rst;
    }

    /**
     * 获取体验时长（毫秒）
     *
     * @return
     */
    protected long getTiYanTime() {

        // Reads the shared OpenFloatWindowBasisInfo model on each call, so getAppTiYanTime follows
        // any change to that model's value.
        OpenFloatWindowBasisInfo openFloatWindowBasisInfo = (OpenFloatWindowBasisInfo) Factoray.getInstance().getModel("OpenFloatWindowBasisInfo");

        return openFloatWindowBasisInfo.getTiYanTime();
    }

    /**
     * 获得实际体验时长(根据订单时间判断)
     *
     * @return
     */
    public long getDurationExperienced() {

        long rst;

        // Uses only the first progress task of the matching list and returns 0 when the list is
        // empty. Any non-appprogram type uses the game list.
        if (this.taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("appprogram")) {

            UserProgressAppprogramTaskManage appprogramUserProgressTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");

            if (appprogramUserProgressTaskManage.getProgressTaskList().isEmpty()) {

                return 0;
            }

            //订单开始时间（毫秒）
            long startTime = (Long.parseLong(appprogramUserProgressTaskManage.getProgressTaskList().get(0).getApplyTaskTime()) - Long.parseLong(this.getTaskPhaseConfig().getAppTiYanTime())) * 1000;

            // Start is the task's apply time minus the configured seconds, times 1000; apply time
            // 1000 with 60 configured gives 940000 ms. Both strings are parsed without the
            // empty-to-100 default used elsewhere, so an empty config throws NumberFormatException
            // here. The tool's result is divided by 1000 before return.
            rst = appRunDetectionTool.getAppDurationLong(EnvironmentTool.getInstance().getApplicationContext(), this.taskFallPageOpenRecords.getTaskBase().getAppPackageName(), startTime, SystemTool.currentTimeMillis()) / 1000;

        } else {

            UserProgressGameTaskManage gameUserProgressTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage");

            if (gameUserProgressTaskManage.getProgressTaskList().isEmpty()) {

                return 0;
            }

            //订单开始时间（毫秒）
            long startTime = (Long.parseLong(gameUserProgressTaskManage.getProgressTaskList().get(0).getApplyTaskTime()) - Long.parseLong(this.getTaskPhaseConfig().getAppTiYanTime())) * 1000;

            // Same start-time and duration calculation as the appprogram branch, applied to the
            // game progress list.
            rst = appRunDetectionTool.getAppDurationLong(EnvironmentTool.getInstance().getApplicationContext(), this.taskFallPageOpenRecords.getTaskBase().getAppPackageName(), startTime, SystemTool.currentTimeMillis()) / 1000;

        }

        return rst;
    }

    /**
     * 判断是否完成任务
     *
     * @return boolean
     */
    public boolean isFinishTask() {

        boolean rst = false;

        //查看是否已经完成任务了
        String appTiYanTime = this.getTaskPhaseConfig().getAppTiYanTime();
        // Finished once the counter reaches the target. With the default of 100, a counter of 100
        // is finished and 99 is not.
        if (Long.parseLong(SystemTool.isEmpty(appTiYanTime) ? "100" : appTiYanTime) <= AppTiYanTime) {

            rst = true;

        }

        return rst;
    }

    /**
     * 获取当前任务阶段对象
     *
     * @return TaskPhaseConfig
     */
    public TaskPhaseConfig getTaskPhaseConfig() {
        // Non-appprogram tasks are cast to GameTaskInfo, so any other task class here throws
        // ClassCastException. The state tool recomputes the phase on every call, and each timer
        // tick calls this several times.
        if (this.taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("appprogram")) {

            AppprogramPhaseGetStateTool gameGetStateTool = (AppprogramPhaseGetStateTool) Factoray.getInstance().getTool("AppprogramPhaseGetStateTool");

            return gameGetStateTool.getNowExecutePhase((AppprogramTaskInfo) taskFallPageOpenRecords.getTaskBase());

        } else {

            GamePhaseGetStateTool gameGetStateTool = (GamePhaseGetStateTool) Factoray.getInstance().getTool("GamePhaseGetStateTool");

            return gameGetStateTool.getNowExecutePhase((GameTaskInfo) taskFallPageOpenRecords.getTaskBase());

        }

    }

    /**
     * 开启计时器
     *
     */
    public void openTimer() {

        // No timer starts when the target is already met. Ticks do not repeat this check, so a
        // running timer keeps ticking after completion.
        if (isFinishTask()) {
            return;
        }

        if (this.timerTool == null) {

            // Fetched from the factory under the TimerTool key plus a class-specific suffix. It is
            // then set to 0 delay, 1000 ms spacing and run count 0 before the callback is attached
            // and the timer opened.
            this.timerTool = (TimerTool) Factoray.getInstance().getTool(FrameKeyDefine.TimerTool + "_CPA奖励提示信息处理类");

            this.timerTool.setDelyTime(0);

            this.timerTool.setSpaceTime(1000);

            this.timerTool.setRunCount(0);

            // Each tick counts one second only while packageName is the top process. The tick then
            // refreshes the view through setExperienceDuration whether or not it counted.
            this.timerTool.setCallBack((s, f) -> {

                //判断当前运行是是否是这个应用
                if (SystemTool.getTopProcessPackageName(EnvironmentTool.getInstance().getApplicationContext()).equals(packageName)) {

                    // 计时
                    AppTiYanTime++;
                }

                setExperienceDuration();
            });

            this.timerTool.openTimer();

        } else {

            // An existing timer is reopened with the callback it already holds.
            this.timerTool.openTimer();
        }

    }

    /**
     * 关闭计时器
     *
     */
    public void closeTimer() {

        // Dropping the reference below makes the next openTimer fetch and configure a timer again.
        if (this.timerTool != null) {
            this.timerTool.closeTimer();
        }

        this.timerTool = null;

    }


    /**
     * 完成了任务，设置活动项目
     *
     * @return void
     */
    public void setPageFinishStatusData() {

        // Re-checked because the method is public; when setExperienceDuration is the caller, this
        // repeats the decision the caller already made.
        if (!isFinishTask()) {

            return;

        }

        // On the main thread, notifies ControllFloWinTip, shows the phase's user reward and marks
        // the hint finished. Each timer tick after completion posts this again.
        mMainHandler.post(new Runnable() {

            @Override
            public void run() {

                sendDetailPageMsg();

                //获取当前任务阶段对象
                TaskPhaseConfig nowExecutePhaseObj = getTaskPhaseConfig();

                cpaRewardHintManage.seTawardMoney(nowExecutePhaseObj.getUserPhaseMoney());

                cpaRewardHintManage.setStatus(true);

            }

        });

    }

    /**
     * 发送通知详情页面的消息
     */
    protected void sendDetailPageMsg() {

        // Sends MsgShowTaskDetailMsg with ControllFloWinTip as the sender name and empty params.
        Factoray.getInstance().getMsgObject().sendMessage("MsgShowTaskDetailMsg", "ControllFloWinTip", "", "");

    }

    /**
     * 未完成任务状态
     *
     * @param experienceDurationLength 需要体验时长
     * @param experienceDuration       已体验时长
     */
    public void setPageUnfinishedStatusData(final String experienceDurationLength, final String experienceDuration) {

        // Returns without posting once the target is met, so a finished page is not switched back
        // to unfinished.
        if (isFinishTask()) {

            return;

        }

        // The needed value goes to the view's setExperienceDuration and the done value to its
        // setExperienceDurationLength.
        mMainHandler.post(new Runnable() {

            @Override
            public void run() {

                //设置需要体验时长
                cpaRewardHintManage.setExperienceDuration(experienceDurationLength);

                //设置已体验时长
                cpaRewardHintManage.setExperienceDurationLength(experienceDuration);

                //获取当前任务阶段对象
                TaskPhaseConfig nowExecutePhaseObj = getTaskPhaseConfig();

                cpaRewardHintManage.seTawardMoney(nowExecutePhaseObj.getUserPhaseMoney());

                cpaRewardHintManage.setStatus(false);
            }
        });

    }

}
