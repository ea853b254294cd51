package com.seltarel.land.frame.iteration.tools.softInfoTool;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.Calendar;
import java.util.List;

/**
 * Reads usage statistics, which return data only after the user has granted usage access to this
 * app.
 */
public class AppRunDetectionTool extends ToolsObjectBase {

    /**
     * 判断应用是否正在前台运行
     */
    public boolean isRunningForeground(Context context,String pkgName) {
        // A null or empty name is never reported as foreground.
        if(TextUtils.isEmpty(pkgName)){
            return false;
        }
        String packageName = "";
        //获取一个月之内的应用数据
        Calendar calendar = Calendar.getInstance();
        long endTime = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, -1);
        long beginTime = calendar.getTimeInMillis();
        UsageEvents stats = ((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE)).queryEvents(beginTime, endTime);
        //取得最近运行的一个app，即当前运行的app
        UsageEvents.Event event = new UsageEvents.Event();
        // Walks every event of the last month in order and keeps the package of the latest
        // MOVE_TO_FOREGROUND, treated as the app now in front.
        while (stats.hasNextEvent()) {
            stats.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                packageName = event.getPackageName();
            }
        }
        // With no foreground event in the month, the result is false.
        return pkgName.equals(packageName);
    }

    /**
     * 获取应用在指定日期范围内的前台运行总时长
     */
    public long getAppDurationLong(Context mContext,String packageName,long beginTime,long endTime){
        // Widens the range to whole local days. For example, a begin of 14:30 becomes 00:00:00.000
        // that day, and an end of 09:15 becomes 23:59:59.000 of its day.
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(beginTime);
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        long beginTime1 = startDate.getTimeInMillis();
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(endTime);
        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);
        endDate.set(Calendar.SECOND, 59);
        endDate.set(Calendar.MILLISECOND, 0);
        long endTime1 = endDate.getTimeInMillis();
        UsageStatsManager mUsageStatsManager = (UsageStatsManager) mContext.getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> queryUsageStat= mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, beginTime1, endTime1);
        // Above Lollipop only: if the result is empty and usage access is missing, the usage
        // access settings screen opens, or a toast shows if it cannot. The method still returns 0
        // in that case.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (queryUsageStat.isEmpty()) {
                if (!hasUsageAccessPermission(mContext)) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(mContext, "\u65e0\u6cd5\u5f00\u542f\u5141\u8bb8\u67e5\u770b\u4f7f\u7528\u60c5\u51b5\u7684\u5e94\u7528\u754c\u9762", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            }
        }
        // Returns foreground milliseconds summed over all matching entries. With INTERVAL_BEST
        // the list can hold several entries for one package.
        long totalTime = 0L;
        for(UsageStats usageStats : queryUsageStat){
            if(usageStats.getPackageName().equals(packageName)){
                totalTime += usageStats.getTotalTimeInForeground();
            }
        }
        return totalTime;
    }

    /**
     * True only for MODE_ALLOWED, so MODE_DEFAULT counts as not granted.
     */
    private boolean hasUsageAccessPermission(Context context){
        AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(context.APP_OPS_SERVICE);
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
        return mode==AppOpsManager.MODE_ALLOWED;
    }

}
