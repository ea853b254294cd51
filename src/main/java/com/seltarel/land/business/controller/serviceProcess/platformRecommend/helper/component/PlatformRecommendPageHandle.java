/*
 * Drives a floating page that recommends a task app: it shows the task's reward amounts, the app
 * icon, a registration countdown and a title that tracks how long the user has spent in the task's
 * app. receiveMsg sends the page-open message to popOpenMsgHandle, which fills the page from the
 * task recorded in taskFallPageOpenRecords and starts the countdown timer. When the first phase of
 * the task sets AppTiYanTime, a second timer adds one second to AppTiYanTime on each tick where
 * the task's package is in the foreground, and updates the title until the configured total is
 * reached. packageName and AppTiYanTime persist across page openings, so reopening the same app's
 * page resumes the count.
 */
package com.seltarel.land.business.controller.serviceProcess.platformRecommend.helper.component;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.serviceProcess.floatWindwManage.helper.model.OpenFloatWindowBasisInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.serviceProcess.platformRecommend.PlatformRecommendPageManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.ImageTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.TimerTool;
import com.seltarel.land.ui.iteration.control.UIBaseView;

//平台推荐任务页面显示处理组件基础类
public class PlatformRecommendPageHandle extends ComponentBase{
    protected PlatformRecommendPageManage pageManage;
    protected TaskFallPageOpenRecords taskFallPageOpenRecords;//任务落地页被打开时记录类
    protected OpenFloatWindowBasisInfo openFloatWindowBasisInfo;

    protected String idCard;//当前类ID
    protected TimerTool timerTool;//倒计时定时器
    protected TimerTool timerTool1;//体验时长计时定时器
    /**
     * Seconds counted while the task app was in the foreground; it is reset only when a different
     * package is shown.
     */
    protected long AppTiYanTime = 0;
    /**
     * Package whose foreground time is counted; it starts empty, so the first timed task always
     * resets AppTiYanTime.
     */
    protected String packageName = "";
    /**
     * Collaborators are fetched from Factoray by key; timerTool1 is not created here but on the
     * first openTimer call.
     */
    public PlatformRecommendPageHandle(){
        pageManage = (PlatformRecommendPageManage)Factoray.getInstance().getTool("PlatformRecommendPageManage");;
        taskFallPageOpenRecords = (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        openFloatWindowBasisInfo = (OpenFloatWindowBasisInfo)Factoray.getInstance().getModel("OpenFloatWindowBasisInfo");;
        idCard = "PlatformRecommendPageHandle";
        timerTool = (TimerTool)Factoray.getInstance().getTool(FrameKeyDefine.TimerTool+"_"+idCard);
    }

    @Override
    public boolean receiveMsg(String sender, String msgType, Object msgContent) {
        // The page-open check runs first, and the click check runs only when it returns false; the
        // result tells the caller whether this component handled the message.
        boolean res = false;
        //本任务类型页面被打开处理
        res = platformRecommendPageOpenMsgHandle(sender,msgType,msgContent);
        if(res==false){
            //页面本身点击事件处理
            res = clickMsgHandle(sender,msgType,msgContent);
        }
        return res;
    }

    //平台推荐页面被打开时消息处理
    protected boolean platformRecommendPageOpenMsgHandle(String sender, String msgType, Object msgContent){
        boolean res = false;
        // Only this exact sender and message type pair opens the page; anything else falls through
        // to click handling.
        if (sender.equals("ControllCPLPage") && msgType.equals("MsgPlatformRecommendLoad")) {
            popOpenMsgHandle();
            res = true;
        }
        return res;
    }

    //点击事件处理
    protected boolean clickMsgHandle(String sender,String msgType,Object msgContent){
        boolean res = false;
        if (sender.equals("平台推荐悬浮窗模板-未检测提示刷新") && msgType.equals("MSG_CLICK")) {
            UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl("平台推荐悬浮窗-展示层");
            // Hides the display layer and shows it again 300 ms later to refresh it; the sleep
            // runs on a new thread so the caller is not blocked.
            uiBaseView.setShowMode(UIBaseView.SH_CLOSE);

            new Thread(new Runnable()
            {
                @Override
                public void run() {
                    try{
                        Thread.sleep(300);
                    }
                    catch (Exception e){}

                    // setShowMode is posted back to the main looper because the view is touched
                    // from the background thread.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {
                            uiBaseView.setShowMode(UIBaseView.SH_SHOW);
                        }
                    });

                }
            }).start();
            res = true;

        }
        return res;
    }

    //任务页面被打开消息处理
    protected void popOpenMsgHandle(){
        TaskBase task = taskFallPageOpenRecords.getTaskBase();
        // The completed state is cleared first, so a previous task's completion does not carry
        // over to this opening.
        pageManage.setCompleteState(false);
        String taskAwardMoney = getTaskAwardMoney(task);
        String otherAwardMoney = openFloatWindowBasisInfo.getOtherAwardMoney();
        pageManage.setTaskAwardMoney(taskAwardMoney);
        pageManage.setOtherAwardMoney(otherAwardMoney);

        // Total reward is the sum of both amounts; see allAwardMoney for how unparseable values
        // are treated.
        pageManage.setAllAwardMoney(allAwardMoney(taskAwardMoney,otherAwardMoney));
        pageManage.setIcon(getAppIconPath(task.getAppPackageName()));
        //倒计时
        timerTool.closeTimer();
        timerTool.setDelyTime(0);
        // An interval of 10, against 1000 for the per-second timer, matches the hundredths field
        // the countdown text shows.
        timerTool.setSpaceTime(10);
        timerTool.setRunCount(0);
        timerTool.setCallBack(new TimerTool.TimerCallback() {
            public void onTimer(String timerID, int times){
                String countdown = calculatedCountdown();
                pageManage.setTime(countdown);
                // Once shiftFormatTime reports a zero or negative remainder, the timer stops
                // itself.
                if (countdown.equals("00:00:00:00")){
                    //倒计时结束
                    timerTool.closeTimer();
                }

            }
        });
        timerTool.openTimer();



        boolean isHaveAppTiYanTime = isHaveAppTiYanTime(task);//判断该应用是否有体验时长
        if (isHaveAppTiYanTime){//有体验时长

            appTiYanTimeHandle(task);
        }else{
            //没有体验时长
            appNoTiYanTimeHandle(task);


        }
    }

    /**
     * True only when the task names a package, its billing type is "0", and the first phase of the
     * task has an AppTiYanTime above zero. A non-numeric AppTiYanTime makes Long.parseLong throw
     * NumberFormatException.
     */
    protected boolean isHaveAppTiYanTime(TaskBase task){
        if (SystemTool.isEmpty(task.getAppPackageName())){
            return false;
        }

        if (task.getBillingType().equals("0")){
            if (task instanceof AuditTaskInfo){
                AuditTaskInfo auditTaskInfo = (AuditTaskInfo)task;
                PhaseBase phase = auditTaskInfo.getPhaseObjList().get(0);
                if (!SystemTool.isEmpty(phase.getAppTiYanTime()) && Long.parseLong(phase.getAppTiYanTime())>0){
                    return true;
                }else {
                    return false;
                }
            }
            if (task instanceof AppprogramTaskInfo){
                AppprogramTaskInfo auditTaskInfo = (AppprogramTaskInfo)task;
                AwardType awardTaskType = auditTaskInfo.getAwardTypeObjList().get(0);
                TaskPhaseConfig taskPhase = awardTaskType.getTaskPhaseObjList().get(0);
                if (!SystemTool.isEmpty(taskPhase.getAppTiYanTime()) && Long.parseLong(taskPhase.getAppTiYanTime())>0){
                    return true;
                }else {
                    return false;
                }
            }
            // Any task that is neither an audit task nor an app-program task is cast to
            // GameTaskInfo here.
            GameTaskInfo auditTaskInfo = (GameTaskInfo)task;
            AwardType awardTaskType = auditTaskInfo.getAwardTypeObjList().get(0);
            TaskPhaseConfig taskPhase = awardTaskType.getTaskPhaseObjList().get(0);
            if (!SystemTool.isEmpty(taskPhase.getAppTiYanTime()) && Long.parseLong(taskPhase.getAppTiYanTime())>0){
                return true;
            }else {
                return false;
            }
        }else{
            return false;
        }
    }

    protected void appTiYanTimeHandle(TaskBase task){
        long time = getConfigTiYanTime(task);
        // The first title shows the full configured time; setExperienceDuration later replaces it
        // with the remaining seconds.
        pageManage.setTitle("还需"+time+"秒体验即可拿奖");

        // The counter is kept when the same package is opened again and cleared only for a new
        // one, so 12 seconds already spent on an app still count on the next opening.
        if (!taskFallPageOpenRecords.getTaskBase().getAppPackageName().equals(this.packageName)){
            this.packageName = taskFallPageOpenRecords.getTaskBase().getAppPackageName();
            this.AppTiYanTime = 0;
        }

        this.openTimer(task);
    }

    /**
     * Reads AppTiYanTime from the first phase, using the same type dispatch as isHaveAppTiYanTime.
     * It assumes the value parses, which isHaveAppTiYanTime has checked on the usual path.
     */
    protected long getConfigTiYanTime(TaskBase task){
        if (task instanceof AuditTaskInfo){
            AuditTaskInfo auditTaskInfo = (AuditTaskInfo)task;
            PhaseBase phase = auditTaskInfo.getPhaseObjList().get(0);
            return Long.parseLong(phase.getAppTiYanTime());
        }else if(task instanceof AppprogramTaskInfo){
            AppprogramTaskInfo auditTaskInfo = (AppprogramTaskInfo)task;
            AwardType awardTaskType = auditTaskInfo.getAwardTypeObjList().get(0);
            TaskPhaseConfig taskPhase = awardTaskType.getTaskPhaseObjList().get(0);
            return Long.parseLong(taskPhase.getAppTiYanTime());
        }else{
            GameTaskInfo auditTaskInfo = (GameTaskInfo)task;
            AwardType awardTaskType = auditTaskInfo.getAwardTypeObjList().get(0);
            TaskPhaseConfig taskPhase = awardTaskType.getTaskPhaseObjList().get(0);
            return Long.parseLong(taskPhase.getAppTiYanTime());
        }
    }

    public void openTimer(TaskBase task){
        // If the counted time already covers the requirement, the page is shown as complete and no
        // timer is started.
        if (isFinishTask(task)){
            pageManage.setTitle("已完成"+taskFallPageOpenRecords.getTaskBase().getTaskName()+"注册");

            pageManage.setCompleteState(true);
            return;
        }


        // The per-second timer is built once. Its callback reads the currently recorded task, and
        // later calls only reopen it.
        if (timerTool1 == null){
            timerTool1 = (TimerTool) Factoray.getInstance().getTool(FrameKeyDefine.TimerTool+"_CPA奖励提示信息处理类");
            timerTool1.setDelyTime(0);
            timerTool1.setSpaceTime(1000);
            timerTool1.setRunCount(0);
            timerTool1.setCallBack((timerID, times) -> {
                // This local name hides the field; the comparison below uses this.packageName, the
                // package being counted.
                String packageName = SystemTool.getTopProcessPackageName(EnvironmentTool.getInstance().getApplicationContext());
                //前台应用为任务应用时累计体验时长
                if (packageName.equals(this.packageName)){
                    // One increment per 1000-interval tick, so AppTiYanTime counts seconds in the
                    // foreground.
                    AppTiYanTime++;
                }

                setExperienceDuration(taskFallPageOpenRecords.getTaskBase());
            });
            timerTool1.openTimer();
        }else{

            timerTool1.openTimer();
        }
    }

    /**
     * Remaining seconds equal the configured time minus AppTiYanTime. For example, 30 configured
     * and 12 counted shows 18. A negative counter resets the remainder to the configured time, and
     * an overrun such as 35 counted is held at 0.
     */
    public void setExperienceDuration(TaskBase task){
        long time = getConfigTiYanTime(task);
        long experienceDuration = time-this.AppTiYanTime;

        if(time - experienceDuration<0){
            experienceDuration = time;
        }

        if(experienceDuration < 0){
            experienceDuration = 0;
        }

        // On completion the per-second timer is closed; openTimer reopens it on a later call
        // without rebuilding it.
        if (isFinishTask(task)){
            pageManage.setCompleteState(true);
            pageManage.setTitle("已完成"+taskFallPageOpenRecords.getTaskBase().getTaskName()+"注册");
            timerTool1.closeTimer();
        }else {
            pageManage.setTitle("还需" + experienceDuration + "秒体验即可拿奖");
        }
    }

    /**
     * Finished when the counted seconds reach or exceed the configured seconds; for example, 30
     * configured and 30 counted gives true.
     */
    public boolean isFinishTask(TaskBase task){
        if( getConfigTiYanTime(task)<= this.AppTiYanTime){
            return true;
        }else{
            return false;
        }
    }

    protected void appNoTiYanTimeHandle(TaskBase task){
        // The timer may not exist yet because openTimer creates it lazily; closing it stops
        // counting, while AppTiYanTime keeps its value.
        if (timerTool1 != null){
            timerTool1.closeTimer();
        }
        pageManage.setTitle("未注册成功，离拿奖只差一步");
    }

    //返回当前倒计时文本
    private String calculatedCountdown(){
        // Both stored values are in seconds and are converted to milliseconds. The remainder is
        // the push window minus the time since registration; for example, a 600 s window with 90 s
        // elapsed leaves 510000 ms, shown as "00:08:30:00".
        long time = Long.parseLong(openFloatWindowBasisInfo.getUserRegisterTime())*1000;

        long countDownTime = Long.parseLong(openFloatWindowBasisInfo.getRegisterCanPushTime())*1000-(System.currentTimeMillis()-time);
        return shiftFormatTime(countDownTime);
    }

    /**
     * Formats milliseconds as hours, minutes, seconds and hundredths. For example, 3723450 gives
     * 3723 s, which is 1 h, 2 min, 3 s and 45 hundredths, or "01:02:03:45". Hours are not capped
     * at 24.
     */
    private String shiftFormatTime(long countdown){
        if(countdown<0){
            return "00:00:00:00";
        }

        long tempTime = countdown/1000;
        long hours = tempTime/3600;
        long minutes = tempTime%3600/60;
        long seconds = tempTime%60;
        long tenMilliseconds = countdown%1000/10;
        return String.format("%02d:%02d:%02d:%02d",hours,minutes,seconds,tenMilliseconds);
    }

    protected String getAppIconPath(String packageName){
        String officialDir = EnvironmentTool.getInstance().getOfficialDir();
        String imagePath = "appIcon_"+packageName+".png";
        // A cached icon file is reused, so the package manager is asked only when no saved file
        // exists.
        if (BzSystemTool.checkFileIsExists(imagePath)){
            return imagePath;
        }else {
            try{
                PackageManager packageManager = EnvironmentTool.getInstance().getApplicationContext().getPackageManager();
                Drawable icon = packageManager.getApplicationIcon(packageName);
                Bitmap bitmap;
                if (icon instanceof BitmapDrawable){
                    bitmap = ((BitmapDrawable) icon).getBitmap();
                }else{
                    // Drawables that are not bitmaps are drawn onto a new bitmap; Math.max keeps
                    // the size at least 1×1 when the intrinsic size is -1 or 0.
                    bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    icon.draw(canvas);
                }
                ImageTool imageTool = (ImageTool) Factoray.getInstance().getTool(FrameKeyDefine.ImageTool);
                imageTool.saveBitmap(officialDir, imagePath, bitmap);
                // The caller gets the relative file name, the same name checked above, not the
                // full path under officialDir.
                return imagePath;
            }catch (Exception e){

            }

        }
        // Any failure, such as a package that is not installed, yields an empty path.
        return "";
    }

    /**
     * Takes the user amount from the first phase of the task; any task that is not an app-program
     * or game task is cast to AuditTaskInfo.
     */
    protected String getTaskAwardMoney(TaskBase task){
        if (task instanceof AppprogramTaskInfo){
            AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)task;
            AwardType awardTaskType = appprogramTaskInfo.getAwardTypeObjList().get(0);
            TaskPhaseConfig phase = awardTaskType.getTaskPhaseObjList().get(0);
            return phase.getUserPhaseMoney();
        }else if (task instanceof GameTaskInfo){
            GameTaskInfo gameTaskInfo = (GameTaskInfo)task;
            AwardType awardTaskType = gameTaskInfo.getAwardTypeObjList().get(0);
            TaskPhaseConfig phase = awardTaskType.getTaskPhaseObjList().get(0);
            return phase.getUserPhaseMoney();
        }else{
            AuditTaskInfo auditTaskInfo = (AuditTaskInfo)task;
            PhaseBase phase = auditTaskInfo.getPhaseObjList().get(0);
            return phase.getUserPhaseMoney();
        }
    }

    /**
     * An amount that cannot be parsed, including null or empty, counts as 0, and the float sum is
     * returned as text; for example, "2" and "" give "2.0".
     */
    protected String allAwardMoney(String taskAwardMoney,String otherAwardMoney){
        float taskAwardMoneyFloat = 0;
        float otherAwardMoneyFloat = 0;
        try{
            taskAwardMoneyFloat = Float.parseFloat(taskAwardMoney);
        }catch (Exception e){

        }

        try{
            otherAwardMoneyFloat = Float.parseFloat(otherAwardMoney);
        }catch (Exception e){

        }
        return String.valueOf(taskAwardMoneyFloat+otherAwardMoneyFloat);
    }

}
