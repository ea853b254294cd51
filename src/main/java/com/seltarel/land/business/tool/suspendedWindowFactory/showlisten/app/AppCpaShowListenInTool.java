/*
 * Counts how many seconds the user keeps a task's app in the foreground and updates the
 * floating-window task page as that count nears the task's required trial time. startShowListen
 * first checks that a task record exists and that its type key is "appprogram". It then restores
 * any seconds saved in the shared SuspendedWindowServerProcessStateInfo model, reads the required
 * seconds and starts a one-second timer. Each tick counts a second only while the task's package
 * is the top process. It then posts timeUpdate to the main looper, which saves the elapsed time
 * back to the shared model and switches the title, step and reward views between in-progress and
 * complete.
 */
package com.seltarel.land.business.tool.suspendedWindowFactory.showlisten.app;

import android.os.Handler;
import android.os.Looper;

import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramPhaseGetStateTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.suspendedWindowFactory.mainProcess.SuspendedWindowServerProcessStateInfo;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.suspendedWindowFactory.capcpd.AppAndGameAlsoCpaAndCpdRewardListView;
import com.seltarel.land.business.view.suspendedWindowFactory.capcpd.AppAndGameAlsoCpaAndCpdStepListView;
import com.seltarel.land.business.view.suspendedWindowFactory.capcpd.AppAndGameAlsoCpaAndCpdTitleView;
import com.seltarel.land.business.view.suspendedWindowFactory.page.SuspendedWindowContentPageView;
import com.seltarel.land.business.view.suspendedWindowFactory.page.SuspendedWindowPageView;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.TimerTool;

public class AppCpaShowListenInTool extends ToolsObjectBase {

    /**
     * Filled from the current task in judgeIsSameTask and initData. Each timer tick compares it
     * with the top process package.
     */
    protected String packageName = "";
    /**
     * Forms part of the key under which the TimerTool is fetched from the factory, so this tool
     * gets its own timer instance.
     */
    public String idCard = "AppCpaShowListenInTool";

    protected TimerTool   timerTool;

    //已试用时间(秒)
    protected long appTiYanTime = 0;
    //需要试用的时间(秒)
    protected long taskTime;


    public void startShowListen(){

        // Both start methods run the same three checks, and any failure returns before data or
        // timers are touched.
        boolean isRightTaskObj = judgeTaskObjIsExist();
        if(isRightTaskObj){
            //如果是正常的任务
            isRightTaskObj = judgeTaskObjKeyType();
        }

        if(isRightTaskObj){
            // Returns true here, so in this class only the existence and type-key checks can stop
            // the start.
            isRightTaskObj =judgeTaskObjType();
        }else{
            return;
        }

        if(!isRightTaskObj){
            return;
        }

        // Order matters: setTaskTime must set the required seconds before openTimer compares them
        // with the elapsed seconds in isFinishTask.
        initData();
        setTaskTime();
        openTimer();
    }

    protected boolean judgeTaskObjIsExist(){
        TaskBase taskBase = getTaskObj();
        boolean isOfferWall =  (taskBase != null);

        return isOfferWall;
    }

    protected boolean judgeTaskObjType(){
        return true;
    }

    protected boolean judgeTaskObjKeyType(){
        TaskBase taskBase = getTaskObj();
        // getTaskObj must be non-null here, which holds because both callers run
        // judgeTaskObjIsExist first.
        boolean isOfferWall =  (taskBase.getObjTypeKey().equals("appprogram"));

        return isOfferWall;
    }



    //---------------基础数据--------------------------------------------APP

    //|获取任务数据
    protected TaskBase getTaskObj(){
        // Looked up again on every call, so each method sees whichever task
        // TaskFallPageOpenRecords currently holds rather than a cached copy.
        TaskBase taskObj = ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
        return taskObj;
    }



    //|初始化数据
    protected void initData(){
        // Must run before the state model's package and phase are overwritten below. Otherwise the
        // comparison in judgeIsSameTask would always match and restore a previous task's time.
        appTiYanTime = judgeIsSameTask();//获取试用时间
        TaskBase taskObj = getTaskObj();
        packageName = taskObj.getAppPackageName();

        SuspendedWindowServerProcessStateInfo stateInfo =(SuspendedWindowServerProcessStateInfo) Factoray.getInstance().getModel("SuspendedWindowServerProcessStateInfo");
        stateInfo.setPackageName(packageName);
        // The cast to AppprogramTaskInfo relies on the "appprogram" type-key check done before
        // initData.
        stateInfo.setPhaseObjKey(((AppprogramPhaseGetStateTool) Factoray.getInstance().getTool("AppprogramPhaseGetStateTool")).getNowExecutePhase((AppprogramTaskInfo) taskObj).getObjKey());
    }

    //|判断当前任务是否一样,不一样没法证明多长时间
    protected long judgeIsSameTask(){
        TaskBase taskObj = getTaskObj();
        TaskPhaseConfig phaseConfig = ((AppprogramPhaseGetStateTool) Factoray.getInstance().getTool("AppprogramPhaseGetStateTool")).getNowExecutePhase((AppprogramTaskInfo) taskObj);
        SuspendedWindowServerProcessStateInfo stateInfo =(SuspendedWindowServerProcessStateInfo) Factoray.getInstance().getModel("SuspendedWindowServerProcessStateInfo");
        packageName = taskObj.getAppPackageName();
        // Saved time is reused only when both the package and the current phase key match
        // non-empty saved values. Example: saved package and phase equal the current ones with 40
        // seconds stored, so 40 is returned. If the phase differs, 0 is returned.
        if(!stateInfo.getPackageName().equals("")&&stateInfo.getPackageName().equals(packageName)){
            String taskKey = phaseConfig.getObjKey();
            if(!stateInfo.getPhaseObjKey().equals("")&&stateInfo.getPhaseObjKey().equals(taskKey)){
                long time = 0;
                // Both branches return the stored time; a stored 0 simply means no earlier session
                // counted any seconds.
                if(stateInfo.getTime() == 0){
                    time = 0;
                }else{
                    //得到数据已经存在是第二次打开任务
                    time = stateInfo.getTime();
                }
                return time;
            }
        }

        return 0;
    }



    public void setTaskTime() {
        TaskBase taskObj = getTaskObj();
        TaskPhaseConfig phaseConfig = ((AppprogramPhaseGetStateTool) Factoray.getInstance().getTool("AppprogramPhaseGetStateTool")).getNowExecutePhase((AppprogramTaskInfo) taskObj);

            try {
                // If the phase's trial time is null, empty, non-numeric or the phase is null, the
                // catch falls back to a 100-second requirement.
                long tiGanTime = Long.parseLong(phaseConfig.getAppTiYanTime());
                taskTime = tiGanTime;
            } catch (Exception e) {
                taskTime = 100;
            }


    }


    //获取是否完成任务
    protected boolean isFinishTask(){
        // Completion is reached at equality. Example: 60 elapsed against 60 required counts as
        // finished.
        boolean bool = appTiYanTime>=taskTime;
        return bool;
    }


    //-----------------------计时相关操作--------------------------------------

    //倒计时
    public void openTimer(){
        // A task already complete, for example with restored time, only refreshes the UI once and
        // never creates a timer.
        if(isFinishTask()){
            timeUpdate();
        }else{
            // The timer and its callback are created once per instance; later calls just reopen
            // the same timer.
            if(timerTool == null){
                String keyString = FrameKeyDefine.TimerTool+"_"+idCard;
                timerTool = (TimerTool) Factoray.getInstance().getTool(keyString);
                timerTool.setDelyTime(0);
                // A 1000 ms spacing matches the single second added per tick below.
                timerTool.setSpaceTime(1000);
                timerTool.setRunCount(0);
                timerTool.setCallBack((key, time) -> {
                    String topPkgName = SystemTool.getTopProcessPackageName(EnvironmentTool.getInstance().getApplicationContext());

                    // Seconds spent with another app on top are not counted. Example: ten ticks
                    // with the user elsewhere add nothing.
                    if(topPkgName.equals(packageName)){
                        appTiYanTime = appTiYanTime+1;
                    }
                    // timeUpdate changes views, so it is posted to the main looper instead of
                    // running inside the timer callback.
                    Handler handler = new Handler(Looper.getMainLooper());
                    Runnable myRunnable = new Runnable() {
                        @Override public void run() {

                            timeUpdate();
                        }
                    }; // 匿名Runnable
                    handler.post(myRunnable);
                });//计数器

                timerTool.openTimer();
            }else{
                timerTool.openTimer();
            }
        }
    }

    //修改UI
    protected void timeUpdate(){
        // The duration is saved to the state model first, then the remaining time is shown.
        // taskComplete runs last because it may close the timer.
        setDuration();
        setNeed();
        taskComplete();
    }


    //设置当前完成时长
    protected void setDuration(){
        AppAndGameAlsoCpaAndCpdTitleView titleView = (AppAndGameAlsoCpaAndCpdTitleView)Factoray.getInstance().getTool("AppAndGameAlsoCpaAndCpdTitleView");
        String content = SuspendedWindowContentPageView.appGameCpaCpdPage;

        SuspendedWindowServerProcessStateInfo stateInfo =(SuspendedWindowServerProcessStateInfo) Factoray.getInstance().getModel("SuspendedWindowServerProcessStateInfo");
        // The displayed and saved time is capped at the requirement. Example: 60 required and 61
        // counted shows and stores 60, which is what judgeIsSameTask restores on reopening.
        if(appTiYanTime>taskTime){
            titleView.setFeedbackLeftTxt1(taskTime+"",content);
            stateInfo.setTime(taskTime);
        }else {
            titleView.setFeedbackLeftTxt1(appTiYanTime+"",content);
            stateInfo.setTime(appTiYanTime);
        }
    }

    //任务还需要多长时间
    protected void setNeed(){
        AppAndGameAlsoCpaAndCpdTitleView titleView = (AppAndGameAlsoCpaAndCpdTitleView)Factoray.getInstance().getTool("AppAndGameAlsoCpaAndCpdTitleView");
        // Negative remainders are shown as 0. Example: 60 required and 75 counted gives 0.
        long need = taskTime - appTiYanTime;
        if(need<=0){
            need=0;
        }
        String content = SuspendedWindowContentPageView.appGameCpaCpdPage;
        titleView.setFeedbackLeftTxt2(need+"",content);
    }

    /**
     * Unlike startShowListen, this skips initData and setTaskTime, so it relies on earlier values.
     * Without them taskTime is still 0, isFinishTask is true and only the complete state is shown.
     */
    public void startOpenTimer(){
        boolean isRightTaskObj = judgeTaskObjIsExist();
        if(isRightTaskObj){
            //如果是正常的任务
            isRightTaskObj = judgeTaskObjKeyType();
        }

        if(isRightTaskObj){
            isRightTaskObj =judgeTaskObjType();
        }else{
            return;
        }

        if(!isRightTaskObj){
            return;
        }
        openTimer();

    }

    //关闭计时
    public void closeTimer(){
        // No timer exists when the task was already complete at start, so there is nothing to
        // close.
        if(timerTool == null){
            return;
        }
        timerTool.closeTimer();
    }



    //|根据剩余时间切换任务完成状态的界面
    protected void taskComplete(){
        AppAndGameAlsoCpaAndCpdStepListView appAndGameAlsoCpaAndCpdStepListView = (AppAndGameAlsoCpaAndCpdStepListView) Factoray.getInstance().getTool("AppAndGameAlsoCpaAndCpdStepListView");
        String content = SuspendedWindowContentPageView.appGameCpaCpdPage;

        AppAndGameAlsoCpaAndCpdTitleView appAndGameAlsoCpaAndCpdTitleView = (AppAndGameAlsoCpaAndCpdTitleView) Factoray.getInstance().getTool("AppAndGameAlsoCpaAndCpdTitleView");
        AppAndGameAlsoCpaAndCpdRewardListView appAndGameAlsoCpaAndCpdRewardListView = (AppAndGameAlsoCpaAndCpdRewardListView) Factoray.getInstance().getTool("AppAndGameAlsoCpaAndCpdRewardListView");
        // Uses the same test as isFinishTask. The complete branch sets show-type codes that are
        // the reverse of those set by the in-progress branch.
        if(taskTime - appTiYanTime<=0) {
            appAndGameAlsoCpaAndCpdStepListView.setStepShowType(3,content);
            appAndGameAlsoCpaAndCpdStepListView.setResultShowType(1,content);

            appAndGameAlsoCpaAndCpdTitleView.setResultFeedbackShowType(3,content);
            appAndGameAlsoCpaAndCpdRewardListView.setListPageUiCodeIsShow(3,content);

            appAndGameAlsoCpaAndCpdTitleView.setForceReturn(1,content);
            // Empty in this class, so completion here only changes the views and the helper page.
            setIsCanUseBtn();
            openCloseHelper();
            //任务完成,停止计时
            if(timerTool != null){
                // Stops further ticks once the requirement is met; the timer stays assigned, so a
                // later openTimer call on a finished task only refreshes the UI.
                timerTool.closeTimer();
            }


        }else{
            appAndGameAlsoCpaAndCpdStepListView.setStepShowType(1,content);
            appAndGameAlsoCpaAndCpdRewardListView.setListPageUiCodeIsShow(1,content);
            appAndGameAlsoCpaAndCpdStepListView.setResultShowType(3,content);
            //|顶部说明内容状态切换
            appAndGameAlsoCpaAndCpdTitleView.setResultFeedbackShowType(1,content);
            appAndGameAlsoCpaAndCpdTitleView.setForceReturn(3,content);
        }

    }



    protected void setIsCanUseBtn(){
    }



    //打开主助手页面
    protected void openCloseHelper(){
        SuspendedWindowPageView page = (SuspendedWindowPageView)Factoray.getInstance().getTool("SuspendedWindowPageView");
        // Calls infoPageShow only when the content page is not already showing.
        if(!page.getContentPageIsShow()){
            page.infoPageShow();
        }
    }
}
