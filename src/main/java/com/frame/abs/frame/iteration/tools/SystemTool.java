/*
 * Static helpers that sit behind one class: logging switched by a shared flag, formatting and
 * parsing of times and durations, device and app identity, clipboard access, network checks, and
 * starting other apps, settings pages, browsers and package installers. Many helpers reach Android
 * through the activity or application context held by EnvironmentTool.getInstance(), so that
 * context must be set before they run. Three static values are shared by every caller: the log
 * switch, the oaid, and the cached identifier in curImei. setOaid should run before the first
 * getImei call, because getImei falls back to the oaid and then keeps the result.
 */
package com.frame.abs.frame.iteration.tools;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SystemTool extends ToolsObjectBase {

    /**
     * Set only through setOaid. getImei copies it into curImei when no hardware identifier can be
     * read.
     */
    protected static String oaid = "";

    //imei 如果已被用户授权，则使用真实的imei，如果未授权，则使用oaid
    protected static String curImei = "";
    
    /**
     * These values equal the platform's ActivityInfo orientation constants. They can therefore go
     * straight to setRequestedOrientation through the two orientation setters.
     */
    public static int SCREEN_ORIENTATION_UNSPECIFIED = -1;
    public static int SCREEN_ORIENTATION_LANDSCAPE = 0;//横屏
    public static int SCREEN_ORIENTATION_PORTRAIT = 1;//竖屏

    /**
     * Only LogWarn, LogError, LogException and LogTrace read this switch; other methods here print
     * or log whatever its value.
     */
    protected static boolean isOpenLog = true;//默认是开启日志

    public static boolean isUseSignInTest = false;

    public static boolean isIsOpenLog() {
        return isOpenLog;
    }

    public static void setIsOpenLog(boolean isOpenLog) {
        SystemTool.isOpenLog = isOpenLog;
    }

    /**
     * 打开开发者页面
     * @param context
     */
    public static void openDevelopment(Context context) {
        // Only ActivityNotFoundException is swallowed, as when no activity handles the
        // developer-settings action. Any other exception from startActivity reaches the caller.
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Writes at debug priority with a "warn: " prefix, and does nothing while isOpenLog is false.
     */
    public static void LogWarn(String warn) {
        if(isOpenLog == false) {

        } else {
            android.util.Log.d("TagTag", "warn: " + warn);
        }
    }
    /**
     * Same gate as LogWarn, but writes at error priority.
     */
    public static void LogError(String warn) {
        if(isOpenLog == false) {

        } else {
            android.util.Log.e("TagTag", "error: " + warn);
        }
    }

    /**
     * A null exception is ignored, and a non-null one prints its stack trace only while logging is
     * on.
     */
    public static void LogException(Exception e) {
        if(isOpenLog == false) {

        } else if(e!=null) {
            e.printStackTrace();
        }
    }

    public static void LogTrace() {
        if(isOpenLog == false) {

        } else {
            // The Throwable is created but never thrown, so its stack trace shows how the caller
            // reached this point.
            android.util.Log.d("TagTag", android.util.Log.getStackTraceString(new Throwable()));
        }
    }


    /**
     * Splits the time left until endTimeMillis into nested units and prints the two largest
     * non-zero units. For example, 90061 seconds gives minutes 1501, hours 25 and days 1, and
     * after the remainders "1天1小时". A past end time makes the duration negative, so no unit is
     * positive and the seconds branch prints a value of zero or less.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String calculateRemainingTime(long endTimeMillis) {
        Instant endTime = Instant.ofEpochMilli(endTimeMillis);
        Instant now = Instant.now();
        Duration duration = Duration.between(now, endTime);
        long seconds = duration.getSeconds();
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;
        // Months are whole 30-day blocks, so 45 days becomes 1 month and 15 days.
        long months = days / 30; // 简化月份的计算，假设每月有30天

        // The remainders must be taken only after every larger unit has been derived from the
        // unreduced totals. Reducing seconds first would leave minutes, hours and days wrong.
        seconds %= 60;
        minutes %= 60;
        hours %= 24;
        days %= 30;

        // 根据不同的时间长度输出不同格式的字符串
        if (months > 0) {
            return String.format("%d月%d天", months, days);
        } else if (days > 0) {
            return String.format("%d天%d小时", days, hours);
        } else if (hours > 0) {
            return String.format("%d小时%d分", hours, minutes);
        } else if (minutes > 0) {
            return String.format("%d分%d秒", minutes, seconds);
        } else {
            return String.format("%d秒", seconds);
        }
    }

    
    public static int SystemVersion() {
        return Build.VERSION.SDK_INT;
    }
    
    
    /**
     * Returns "" unless READ_PHONE_STATE is granted on a release below Android 10. Otherwise it
     * asks TelephonyManager for the device id through the application context.
     */
    public static String getDeviceId() {
        String deviceId = "";
        if (!isPhoneStatePermission()){ //是否有READ_PHONE_STATE权限
            return deviceId;
        }
        TelephonyManager tm = (TelephonyManager) EnvironmentTool.getInstance().getApplicationContext().getSystemService(Activity.TELEPHONY_SERVICE);
        deviceId = tm.getDeviceId();
        return deviceId;
    }



    // 通过包名获取应用程序的名称。
    public static String getAppName() {
        //包的管理器
        PackageManager packageManager = EnvironmentTool.getInstance().getApplicationContext().getPackageManager();
        // Stays "" if the label cannot be loaded. Any exception from the lookup is printed, not
        // thrown.
        String strAppName = "";
        try {
            // Looks up the app's own package, so the result is this application's label and not
            // another app's.
            ApplicationInfo info = packageManager.getApplicationInfo(EnvironmentTool.getInstance().getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            strAppName = info.loadLabel(packageManager).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAppName;
    }

    
    /**
     * 获取所在包的版本名
     * 
     * @return
     */
    public static String getVersionName() {
        String pkName;

        try {
            Context context = EnvironmentTool.getInstance().getApplicationContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            pkName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // This default is used only when the package manager cannot find this app's own
            // package.
            pkName = "1.0.0";
        }

        return pkName;
    }

    /**
     * Reads the ANDROID_ID setting through the application's content resolver, and returns "" if
     * the read throws.
     */
    public static String getAndoridID() {
        String androidID = "";
        try {
            androidID = Settings.System.getString(EnvironmentTool.getInstance().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }catch (Exception e) {
            androidID = "";
        }
        return androidID;
    }


    /**
     * Gives false on every release from Android 10 on, whatever has been granted. Below that it
     * defers to PermissionTool.isPermission.
     */
    protected static boolean isPhoneStatePermission() {
        // android 10以上，READ_PHONE_STATE获取不到的
        if(Build.VERSION.SDK_INT < 29) { //29 android 10
            // 是否有READ_PHONE_STATE权限
            PermissionTool pPermissionUtil = new PermissionTool();
            if (pPermissionUtil.isPermission(Manifest.permission.READ_PHONE_STATE)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 获得剪切板的内容
     * @return String
     */
    public static String getCopy() {
        String content = "";
        // The clipboard service comes from the current activity, so that activity must be set.
        // Getting it is outside the try block.
        ClipboardManager clipboard = (ClipboardManager) EnvironmentTool.getInstance().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            // An empty clipboard or a non-text first item throws inside the try, and the method
            // then returns "". Only item 0 is read.
            ClipData clipData = clipboard.getPrimaryClip();
            int count = clipData.getItemCount();
            if(count > 0){
                ClipData.Item item = clipData.getItemAt(0);
                content = item.getText().toString();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return content;
    }
    /**
     * 复制内容到剪切板
     * @param content
     */
    public static void copyToClip(String content) {

        try {

            ClipboardManager myClipboard = (ClipboardManager) EnvironmentTool.getInstance().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData myClip;

            // The content serves as both the clip label and its text.
            myClip = ClipData.newPlainText(content, content);
            myClipboard.setPrimaryClip(myClip);

            // The toast is posted to the main looper so that callers on a background thread can
            // still show it. The clipboard write itself runs on the calling thread.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    //这里是UI线程
                    Toast.makeText(EnvironmentTool.getInstance().getActivity(), "已复制到剪切板", Toast.LENGTH_LONG).show();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 打开本应用的系统设置详情页
     *
     */
    public static void startSettingPage() {
        // Builds a package: URI for this app's own name, so the system opens this app's details
        // page, where permissions can be changed.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", EnvironmentTool.getInstance().getActivity().getPackageName(), null);
        intent.setData(uri);
        EnvironmentTool.getInstance().getActivity().startActivity(intent);
    }

    /**
     * 退出应用
     */
    public static void exit() {
        // Finishes only the activity held by EnvironmentTool; other activities and the process
        // stay alive.
        EnvironmentTool.getInstance().getActivity().finish();
    }
    
    /**
     * 检验是否为手机号
     * @param mobileNums
     * @return
     */
    public static boolean isMobileNum(String mobileNums) {
    	 
        // 判断字符串是否符合手机号码格式：以1开头的11位数字
        String telRegex = "[1][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9]";
        
        // matches needs the whole string to fit. So only exactly 11 digits starting with 1 pass,
        // and a leading +86, spaces or a 12th digit fail. Null, "" and "null" give false.
        if (isEmpty(mobileNums)) {
            return false;
        } else {
        	return mobileNums.matches(telRegex);
        }
    }


    /**
     * 当前时间戳，单位 毫秒
     * 13位
     * @return
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Formats epoch milliseconds with SimpleDateFormat in the device's default time zone.
     */
    public static String unitTimeToString(long time, String nameTimeDisplayFormat) {

        // An empty, null or "null" pattern falls back to date plus 24-hour time.
        if(isEmpty(nameTimeDisplayFormat)) {
            nameTimeDisplayFormat = "yyyy-MM-dd HH:mm:ss";
        }

        SimpleDateFormat formatter = new SimpleDateFormat(nameTimeDisplayFormat);
        return formatter.format(time);
    }
    /**
     * @param time
     * @param nameTimeDisplayFormat yyyy-MM-dd HH:mm:ss SSS
     * @return
     */
    public static String timeSecendToString(long time, String nameTimeDisplayFormat) {
        // Turns seconds into the milliseconds that unitTimeToString expects. For example, 1
        // becomes 1000.
        time = time * 1000;
        return unitTimeToString(time, nameTimeDisplayFormat);
    }

    /**
     * 显示时间
     * @param time
     * @return
     */
    public static String timeSecendDisplayToString(long time) {
        // Takes a duration in seconds. The thresholds are strict, so exactly 3600 is handled by
        // the minutes branch as "60分00秒".
        String text;

        // The thresholds are 365 days, 30 days, one day, one hour and one minute in seconds. Each
        // field is the duration split into those units, at least two digits wide.
        DecimalFormat format = new DecimalFormat("00");
        // For example, 3725 seconds passes the hour test: 3725/3600 = 1 and 3725%3600/60 = 2,
        // giving "01小时02分".
        if (time > 31536000) {
            text = format.format(time / 31536000) + "年" + format.format(time % 31536000 / 2592000) + "月";
        } else if (time > 2592000) {
            text = format.format(time / 2592000) + "月" + format.format(time % 2592000 / 86400) + "天";
        } else if (time > 86400) {
            text = format.format(time / 86400) + "天" + format.format(time % 86400 / 3600) + "小时";
        } else if (time > 3600){
            text = format.format(time / 3600) + "小时" + format.format(time % 3600 / 60) + "分";
        } else if (time >  60){
            text = format.format(time / 60) + "分" + format.format(time % 60) + "秒";
        } else {
            text = format.format(time) + "秒";
        }
        return text;
    }

    /**
     * 日期字符串转时间戳
     * @param time
     * @return 毫秒
     */
    public static long stringToTimeSecend(String time) {
        // Text that Date(String) cannot parse is read as "yyyy-MM-dd".
        Date date;
        // Date(String) is the deprecated lenient parser, which accepts forms such as "Sat, 12 Aug
        // 1995 13:30:00 GMT".
        try {
            date = new Date(time);
        } catch (IllegalArgumentException e) {
            // ParsePosition makes parse return null instead of throwing, so the null check below
            // can tell a failed fallback apart.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(time, new java.text.ParsePosition(0));
            if (date == null) {
                // If both parsers fail, the original IllegalArgumentException from Date(String)
                // reaches the caller.
                throw e;
            }
        }
        // The Calendar round trip returns the same instant as date.getTime(), in milliseconds,
        // despite the method name.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return (calendar.getTimeInMillis());
    }

    /**
     * @param timeDisplayFormat  yyyy-MM-dd HH:mm:ss
     * @param time
     * @return
     */
    public static long stringToTimeSecend(String time, String timeDisplayFormat) {

        // Unlike the one-argument overload, this one returns seconds, and it returns 0 instead of
        // throwing when parsing fails.
        if(isEmpty(timeDisplayFormat)) {
            timeDisplayFormat = "yyyy-MM-dd HH:mm:ss";
        }

        long timeTemp = 0;
        try {
            // 格式化时间
            SimpleDateFormat sdf = new SimpleDateFormat(timeDisplayFormat);
            // date为解析的结果Date
            Date date = sdf.parse(time);
            // 获得这个日期对象的毫秒数
            long timeSecend = date.getTime();
            // Whole seconds, with milliseconds dropped.
            timeTemp = timeSecend / 1000;
        } catch (Exception e) {
            // A null or unparseable time ends up here, and the caller gets 0 after the error is
            // logged.
            LogManagement pLogManagement = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            pLogManagement.LogPrintln("SystemTool","stringToTimeSecend","2","1",e.toString());
        }
        return timeTemp;
    }

    /**
     * 时分形式转秒
     * @param time 1:2:3
     * @return
     */
    public static long timeStringToSecond(String time) {
        long timeTemp = 0;
        try {
            // The first field is always hours. So "1:2:3" gives 3600+120+3 = 3723, "1:30" gives
            // 5400, "5" gives 18000, and four or more fields give 0.
            String[] times = time.split(":");
            if(times.length == 1) {
                timeTemp = Integer.valueOf(times[0]) * 60 * 60;
            }
            if(times.length == 2) {
                timeTemp = Integer.valueOf(times[0]) * 60 * 60 + Integer.valueOf(times[1]) * 60;
            }
            if(times.length == 3) {
                timeTemp = Integer.valueOf(times[0]) * 60 * 60 + Integer.valueOf(times[1]) * 60 + Integer.valueOf(times[2]);
            }

        } catch (Exception e) {
            // A non-numeric field fails before timeTemp is assigned, so the result is 0.
            LogManagement pLogManagement = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            pLogManagement.LogPrintln("SystemTool","timeStringToSecond","2","1",e.toString());
        }
        return timeTemp;
    }
    
    /**
     * 秒数转 时:分:秒
     *
     * @param time 精确到秒
     * @return
     */
    public static String hourTimeToString(long time) {
        // Fields are not zero-padded, and hours are not limited to 24. For example, 3723 gives
        // "1:2:3", which timeStringToSecond turns back into 3723.
        long second = time % 60;
        long minute = time / 60 % 60;
        long hour = time / 60 / 60;

        String timeText = "";

        timeText = hour + ":" + minute + ":" + second;


        return timeText;
    }

    /**
     * Treats the literal text "null" as empty as well, so values that have passed through string
     * concatenation of a null still count as missing.
     */
    public static boolean isEmpty(String text) {
        return  text == null || text.length() <=0 || text.equals("null") ? true : false;
    }

    /**
     * 如果秒或分在一位数,就十位数位补0
     * @param time 精确到秒
     * @return
     */
    public static String getTimeText(int time) {
        // Minutes are not wrapped into hours. For example, 3725 gives "62 : 05", and 65 gives "01
        // : 05".
        int second = time % 60;
        int minute = time / 60;
        String timeText = "";

        DecimalFormat df = new DecimalFormat("00");
        timeText += df.format(minute) + " : " + df.format(second);
        return timeText;
    }

    /**
     * Later calls do not change an identifier that getImei has already cached in curImei. Only
     * setCurImei replaces that.
     */
    public static void setOaid(String oaidTemp) {
        oaid = oaidTemp;
    }

    public static String getOaid() {
        return oaid;
    }

    /**
     * Queries the telephony service on every call without touching the curImei cache. It returns
     * "" on any failure, including a missing permission.
     */
    public static String getRealImei() {
        String szImei = "";
        try {
            TelephonyManager pTelephonyManager = (TelephonyManager) EnvironmentTool.getInstance().getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            // Below API level 21 it uses getDeviceId. From that level on, getImei is looked up by
            // reflection, and it throws if the method is absent.
            if(Build.VERSION.SDK_INT<21) {
                szImei = pTelephonyManager.getDeviceId();
            } else {
                Method method = pTelephonyManager.getClass().getMethod("getImei");
                szImei = (String) method.invoke(pTelephonyManager);
            }
        } catch (Exception e) {
            szImei = "";
            LogManagement pLogManagement = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
        }
        return szImei;
    }

    /**
     * Reads the identifier for one SIM slot through the reflected getImei(int). Any failure,
     * including a missing method or permission, is silently turned into "".
     */
    public static String getIMEI(Context pContext, int slotId) {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);
            Method m = tm.getClass().getMethod("getImei", int.class);
            imei = (String) m.invoke(tm, slotId);
        }catch (Exception e){
        }
        return imei;
    }

    /**
     * Resolves the identifier once and caches it in curImei. It first tries the telephony service
     * and falls back to the oaid when there is no application context, when the lookup throws, or
     * when it yields null or "". If the oaid is also empty, the cache stays empty and the next
     * call queries again.
     */
    public static String getImei() {
        String szImei = "";
        try {
            if(curImei == null || curImei.isEmpty())
            {
                try{
                    // Without an application context the activity lookup below cannot work, so the
                    // oaid is cached and returned at once.
                    if(EnvironmentTool.getInstance().getApplicationContext() == null) {
                        curImei = oaid;
                        return curImei;
                    }
                    TelephonyManager pTelephonyManager = (TelephonyManager) EnvironmentTool.getInstance().getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                    if(Build.VERSION.SDK_INT<21) {
                        curImei = pTelephonyManager.getDeviceId();
                    } else {
                        Method method = pTelephonyManager.getClass().getMethod("getImei");
                        curImei = (String) method.invoke(pTelephonyManager);
                    }
                } catch (Exception e) {
                    LogManagement pLogManagement = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
                }

                // The oaid fills in for a denied permission or a device that reports no
                // identifier.
                if(curImei == null || curImei.isEmpty()) {
                    curImei = oaid;
                }
            }
            szImei = curImei;
        }catch (Exception e){

        }

        return szImei;
    }

    /**
     * Overrides the cached identifier. Passing null or "" makes the next getImei query the device
     * again.
     */
    public static void setCurImei(String curImeiTemp) {
        curImei = curImeiTemp;
    }

    /**
     * Gets EnvironmentTool through the Factoray tool registry, not getInstance. It does nothing
     * when no activity is held.
     */
    public static void setCurActivityOrientation(int orientation) {

        EnvironmentTool pEnvironmentUtil = (EnvironmentTool) Factoray.getInstance().getTool(FrameKeyDefine.EnvironmentUtil);
        Activity pActivity = pEnvironmentUtil.getActivity();
        if(pActivity != null) {
            pActivity.setRequestedOrientation(orientation);
        }
    }


    public static void setActivityOrientation(int orientation, Activity acti) {

        if(acti != null) {
            acti.setRequestedOrientation(orientation);
        }
    }


    /**
     * 获取Android系统版本号
     * @return String
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     * @return String
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取设备品牌
     * @return String
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取手机厂商
     * @return String
     */
    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }


    /**
     * @Description: 获取当前网络状态
     * @Description: EDGE代表2G，UMTS代表3G，LTE代表4G，WIFI代表无线网
     * @return String
     */
    public static String getNetworkType(Context pContext) {
        // Returns "WIFI", a short name for the mobile radio technology, or "unknown". The result
        // is "unknown" when there is no connected network, for unlisted radio types, or when
        // reading the radio type throws.
        try {
            // 获取连接管理器
            ConnectivityManager connectivityManager = (ConnectivityManager) pContext.getSystemService(pContext.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // 获取活跃的网络信息
                NetworkInfo aNetActiveInfo = connectivityManager.getActiveNetworkInfo();
                // Both isConnected and an explicit CONNECTED state are required, so a network that
                // is still connecting reports "unknown".
                if (aNetActiveInfo != null && aNetActiveInfo.isConnected()&&aNetActiveInfo.getState() == NetworkInfo.State.CONNECTED) {
                    // 如果网络连接且处于连接状态
                    String typeName = aNetActiveInfo.getTypeName();
                    // Any connected network whose type name is not "WIFI", including ethernet or
                    // VPN, is treated as mobile and checked against the telephony radio type.
                    if (typeName.equals("WIFI")) {
                        return "WIFI";
                    } else {
                        // 获取 TelephonyManager 服务
                        TelephonyManager telephonyManager = (TelephonyManager) pContext.getSystemService(pContext.TELEPHONY_SERVICE);
                        if (telephonyManager != null) {
                            try {
                                // 获取当前的网络类型
                                int networkType = telephonyManager.getNetworkType();
                                switch (networkType) {
                                    case TelephonyManager.NETWORK_TYPE_LTE:
                                        return "LTE";
                                    case TelephonyManager.NETWORK_TYPE_UMTS:
                                        return "UMTS";
                                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                                        return "HSPAP";
                                    case TelephonyManager.NETWORK_TYPE_HSPA:
                                        return "HSPA";
                                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                                        return "EHRPD";
                                    case TelephonyManager.NETWORK_TYPE_CDMA:
                                        return "CDMA";
                                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                        return "EVDO_0";
                                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                        return "EVDO_A";
                                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                        return "EVDO_B";
                                    case TelephonyManager.NETWORK_TYPE_GPRS:
                                        return "GPRS";
                                    case TelephonyManager.NETWORK_TYPE_IDEN:
                                        return "IDEN";
                                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                                        return "1xRTT";
                                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                                        return "HSDPA";
                                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                                        return "HSUPA";
                                    case TelephonyManager.NETWORK_TYPE_EDGE:
                                        return "EDGE";
                                    case TelephonyManager.NETWORK_TYPE_NR :
                                        return "NR";
                                    default:
                                        return "unknown";
                                }
                            } catch (SecurityException e) {
                                // Reading the network type can need phone-state permission. A
                                // SecurityException is logged and control falls through to
                                // "unknown".
                                LogManagement pLogManagement = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
                                pLogManagement.LogPrintln("SystemTool","getNetworkType","2","1",e.toString());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "unknown";
    }

    /**
     * Null or empty URLs are ignored. Any other string is parsed as-is, so an unhandled scheme
     * surfaces as an exception from startActivity.
     */
    public static void openBrowser(String externalUrl) {
        if(externalUrl != null && !externalUrl.isEmpty()) {
            Uri uri = Uri.parse(externalUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            EnvironmentTool.getInstance().getActivity().startActivity(intent);
        }
    }


    /**
     * 数字转中文数字，先写个完整的然后将如零十替换成零
     * @param src
     * @return
     */
    public static String numToCN(int src) {
        // Builds the reading digit by digit from the lowest place, attaching each digit's place
        // unit, then folds redundant zeros with regexes. For example, 1005 becomes "一千零百零十五",
        // which is cleaned to "一千零五". Zero and negative input give "" because the loop never runs,
        // and 10 gives "一十".
        String[] num = new String[] {"零","一","二","三","四","五","六","七","八","九"};
        // There are twelve place units, enough for the ten decimal digits of any positive int.
        String[] unit = new String[] {"","十","百","千","万","十","百","千","亿","十","百","千"};
        String dst  = "", tmp = "";
        int count = 0;
        while(src > 0){
            tmp = num[(src%10)]+unit[count];
            if(!tmp.equals("零"))
                dst = tmp +dst;
            else
                dst = num[(src%10)]+dst;
            src = src/10;
            count++;
        }
        // The order matters: zero-plus-unit pairs first become a bare zero, zeros just before 万 or
        // 亿 are dropped, runs of zeros shrink to one, and a trailing zero is removed last.
        return dst.replaceAll("零[千百十]", "零").replaceAll("零+万", "万").replaceAll("零+亿", "亿").replaceAll("亿万", "亿零").replaceAll("零+", "零").replaceAll("零$", "");
    }


    /**
     *字符串分割
     * @param text
     * @return
     */
    public static ArrayList<String> commaSymbolSplit(String text) {
        // Concatenating "" turns a null argument into the text "null", so null yields the
        // one-element list ["null"] and not an empty list.
        String nameText = text + "";

        ArrayList<String> list = new ArrayList<>();
        if (nameText.length() == 0) {

        } else {
            // Empty fields between commas are kept, but a trailing comma adds no empty last item.
            // For example, ",a,,b," gives ["", "a", "", "b"].
            while (nameText.length() != 0) {
                int index = nameText.indexOf(",");
                if (index == -1) {
                    list.add(nameText);
                    nameText = "";
                } else {
                    list.add(nameText.substring(0, index));
                    nameText = nameText.substring(index + 1);
                }
            }
        }
        return list;
    }

    // 获取指定包名的 APP 是否已安装
    public static boolean isInstall(String appName) {
        // Scans every installed package for an exact name match, so the cost grows with the number
        // of installed apps. Null, "" and "null" give false.
        boolean aIsInstalled = false;
        if (isEmpty(appName)) {

        } else {
            PackageManager pPackageManager = EnvironmentTool.getInstance().getActivity().getPackageManager();
            List<PackageInfo> aPackageInfoList = pPackageManager.getInstalledPackages(0);
            if (aPackageInfoList != null) {
                for (PackageInfo pi : aPackageInfoList) {
                    if (pi.packageName.equals(appName)) {
                        aIsInstalled = true;
                        break;
                    }
                }
            }
        }

        return aIsInstalled;
    }

    public static void openApp(String appName) {
        // Both the not-installed case and a failed launch show the same toast tip. The calls go
        // set text, show, then clear, so the tip text does not linger for the next user of
        // TipsManage.
        boolean aIsInstalled = isInstall(appName);
        if (aIsInstalled) {
            try{
                Intent intent = EnvironmentTool.getInstance().getActivity().getPackageManager().getLaunchIntentForPackage(appName);
                EnvironmentTool.getInstance().getActivity().startActivity(intent);
            } catch (Exception e) {
                // Reached when launching throws, for example when the package has no launchable
                // activity and the launch intent is null.
                TipsManage pTipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                pTipsManage.setTipsInfo("应用未安装");
                pTipsManage.showToastTipsPage();
                pTipsManage.clearPopupInfo();
            }
        } else {
            TipsManage pTipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            pTipsManage.setTipsInfo("应用未安装");
            pTipsManage.showToastTipsPage();
            pTipsManage.clearPopupInfo();
        }
    }

    /**
     * Returns true when the package manager cannot read the archive at this path inside the
     * official directory. That includes a file that does not exist.
     */
    public static boolean isApkDamage(String nameApkName) {
        PackageManager pManager = EnvironmentTool.getInstance().getActivity().getPackageManager();
        PackageInfo pInfo = pManager.getPackageArchiveInfo(EnvironmentTool.getInstance().getOfficialDir() + "/" + nameApkName, 0);
        return pInfo == null ? true : false;
    }

    public static void startInstall(String apkName) {

        // The APK is expected in EnvironmentTool's official directory, under the given file name.
        File apk = new File(EnvironmentTool.getInstance().getOfficialDir() + "/" + apkName);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 当前程序非Activity上下文,因此需要addFlags
        Context pContext = EnvironmentTool.getInstance().getApplicationContext();
        // From Android 7.0 on, file URIs cannot be passed to other apps, so a content URI is
        // issued with temporary read permission instead. The authority must match a FileProvider
        // declared as package name plus ".fileprovider".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String aPageName = pContext.getPackageName();
            Uri uri = FileProvider.getUriForFile(pContext, aPageName+".fileprovider", apk);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }

        // Only starting the installer is guarded. Problems building the URI are raised before this
        // point.
        try {
            pContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 获取网络连接是否可用
    public static boolean isOnline() {
        // Reports whether the active network is connected, without checking which type it is. It
        // reports false when no connectivity service or no active network exists.
        ConnectivityManager cm = (ConnectivityManager) EnvironmentTool.getInstance().getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isConnected();
            }
        }
        return false;
    }


    public static void addQQFriend(String qqNum) {

        // The number is appended without encoding. If no installed app handles this scheme,
        // startActivity throws to the caller.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin="+qqNum; //uin是发送过去的qq号码
        EnvironmentTool.getInstance().getActivity().startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
    }


    /**
     * 跳转QQ客户端资料
     *
     * @param QQCode
     */
    public static void toQQ(String QQCode){
        // The app checks, the intent check and the toasts all use EnvironmentTool's current
        // activity. The profile is opened only when a client package is installed and some
        // activity resolves the URI.
        Activity activity = EnvironmentTool.getInstance().getActivity();

        if(isQQClientAvailable(activity)){
            final String mUrl = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin="+QQCode+"&card_type=person&source=qrcode";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
            if(isValidIntent(activity,intent)){
                activity.startActivity(intent);
            }else {
                Toast.makeText(activity, "客服QQ异常", Toast.LENGTH_SHORT ).show();
            }

        }else {
            // 手机未安装QQ
            Toast.makeText(activity, "请先安装QQ客户端", Toast.LENGTH_SHORT ).show();
        }
    }

    /**
     * 判断手机是否安装了QQ或QQ轻聊版
     * @param context
     * @return
     */
    public static boolean isQQClientAvailable(Context context) {
        // Does a linear scan, comparing each installed package name case-insensitively with the
        // two client package names.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when at least one activity can handle the intent. Checking first lets callers avoid the
     * exception that startActivity throws for unresolvable intents.
     */
    public static boolean isValidIntent(Context context,Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        return !activities.isEmpty();
    }
}
