/*
 * Static helpers that read device and app details from Android system services, open system
 * settings, installers and other apps through intents, and turn numbers, durations and date
 * strings into text and back. Most helpers take their Context or Activity from the EnvironmentTool
 * singleton, so it must already hold an application context and, for intent launches, a current
 * activity. The IMEI lookup shares the static curImei and oaid caches: setOaid supplies the value
 * getImei falls back on when no IMEI can be read. Installing is a chain: install checks the
 * unknown-sources permission, then either opens that settings page or calls startInstall, which
 * builds the package-archive intent.
 */
package com.seltarel.land.frame.iteration.tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.ui.iteration.MsgKeyDefine;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SystemTool extends ToolsObjectBase { 
    /**
     * Values meant for setCurActivityOrientation and setActivityOrientation; they equal the
     * portrait (1), unspecified (-1) and landscape (0) values that
     * Activity.setRequestedOrientation accepts.
     */
    public static int SCREEN_ORIENTATION_PORTRAIT = 0x00000001, SCREEN_ORIENTATION_UNSPECIFIED = 0xffffffff, SCREEN_ORIENTATION_LANDSCAPE = 0x00000000;
	/**
	 * Filled by getImei once a lookup yields a non-empty value; while it is null or empty, each
	 * getImei call tries the lookup again.
	 */
	protected static String curImei = "";//imei缓存
	/**
	 * Written only through setOaid; getImei stores this value in its cache when no IMEI is read,
	 * so a later setOaid does not change an already cached fallback.
	 */
	protected static String oaid = "";//oaid缓存

	
	/**
	 * 应用名称
	 * */
	public static String getAppName(){
		Context context = EnvironmentTool.getInstance().getApplicationContext();
        PackageManager pm = context.getPackageManager();
        try {
            // Looks up this app's own ApplicationInfo and returns its display label; any failure
            // is printed and yields an empty string.
            ApplicationInfo info = pm.getApplicationInfo( EnvironmentTool.getInstance().getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            return info.loadLabel(pm).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

	/**
	 * 打开开发者模式
	 * */
	public static void openDevelopment(Context context){
		try {
			// Opens the developer options screen; if no activity handles the action, the exception
			// is swallowed and nothing happens.
			Intent localIntent = new Intent();
			localIntent.setAction("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
			context.startActivity(localIntent);
		} catch (ActivityNotFoundException localActivityNotFoundException) {}
	}
	
	public static int SystemVersion(){
		return android.os.Build.VERSION.SDK_INT;
	}
	
	public static String getTopProcessPackageName(Context ctx) {
		String packageName = null;
        // From API 22 the answer comes from usage events, below that from the running-process
        // list; either path returns null when nothing matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            packageName = getForegroundPackageName(ctx);
        } else {
            ActivityManager.RunningAppProcessInfo processInfo = getTopProcessInfo(ctx);
            if (processInfo != null) {
                packageName = processInfo.processName;
            }
        }
        return packageName;
    }

    public static ActivityManager.RunningAppProcessInfo getTopProcessInfo(Context ctx) {
    	// Returns the first process in the list whose importance is IMPORTANCE_FOREGROUND, or null
    	// when the list is null, empty or holds no such process.
    	ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null && processes.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return process;
                }
            }
        }
        return null;
    }

    public static String getForegroundPackageName(Context ctx) {
    	String topPackage = null;
        // Queries usage events from one calendar month ago up to now and keeps the package of the
        // last MOVE_TO_FOREGROUND event in iteration order; null if there is none.
        Calendar calendar = Calendar.getInstance();
        long endTime = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, -1);
        long startTime = calendar.getTimeInMillis();

        UsageStatsManager mUsageStatsManager = (UsageStatsManager) ctx.getSystemService(Context.USAGE_STATS_SERVICE);
        UsageEvents usageEvents = mUsageStatsManager.queryEvents(startTime, endTime);
        // A single Event is reused, and getNextEvent overwrites its fields on each step, so only
        // the package name string is kept from each match.
        UsageEvents.Event event = new UsageEvents.Event();
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                topPackage = event.getPackageName();
            }
        }
        return topPackage;
    }

    public static String getDeviceId(){
    	// Returns an empty string unless isPhoneStatePermission passes, which it never does on API
    	// 29 and above.
    	if(!isPhoneStatePermission(EnvironmentTool.getInstance().getApplicationContext())){
    		return "";
    	}
    	
		TelephonyManager TelephonyMgr = (TelephonyManager) EnvironmentTool.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		String szImei = TelephonyMgr.getDeviceId();
		return szImei;
    }
    
    public static String getSystemVersion(){
    	return android.os.Build.VERSION.RELEASE;
    }
    
	/**打开微信扫一扫
	 * @param context 上下文
	 * @return -1  表示出现异常
	 * 		    0 表示没有安装 无法启动
	 * 			1 表示成功启动
	 * */
	public static int openWechatScan(Context context){
	     // Returns 0 when the package is not installed, 1 once the launch intent starts, and -1 if
	     // building or starting it throws, including when getLaunchIntentForPackage gives null and
	     // putExtra then fails.
	     if(isInstall("com.tencent.mm")) {
	         try {
	        	 Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
	        	 intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
	        	 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        	 context.startActivity(intent);
	        	 return 1;
	         }catch (Exception e){
	             e.printStackTrace();
	             return -1;
	         }
	     }
	     return 0;
	}
    
    
	/**
	 * 获取IMEI  sim slot: sim slot (0 to SIM count - 1)
	 */
	public static String getIMEI(Context context,int sim_slot) {
		TelephonyManager telephonyManager;
		try {
			telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			Method getImeiMethod;
			// getImei(int) is found by reflection; any failure, such as a missing method, a
			// permission error or a bad slot index, returns an empty string.
			getImeiMethod = telephonyManager.getClass().getMethod("getImei", int.class);
			return  (String) getImeiMethod.invoke(telephonyManager, sim_slot);
		} catch (Exception e) { }
		return "";
	}
    
	/**
	 * 整型变成中文
	 * @param i 整型
	 * @return 中文
	 * */
	public static String intToChinese(int i){
		String param = String.valueOf(i);
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		int len = param.length();
		if (len > 1){
			// jud is ten to the power of the digit count minus one, so i / jud is the leading
			// digit and i % jud the rest; for 1234 that is 1 and 234, giving the start 一千.
			final int jud = (int) Math.pow(10, param.length() - 1);
			final String start = getChinese(i / jud, len) + getUnitChinese(len);
			final int end = i % jud;
			ssb.append(start);
			// A round number such as 20 or 300 ends after its leading digit and unit.
			if (end == 0){
				return ssb.toString();
			}
		}
		if (len == 1){
			ssb.append(getChinese(i, 1));
		}
		
		// Two digits: 25 gives 二十 then 五; for 15 getChinese drops the leading one, giving 十五.
		if (len == 2){
			ssb.append(getChinese(i % 10, 0));
		}
		
		// Three digits: a tens digit of zero puts 零 before the ones digit, so 305 reads 三百零五,
		// while 345 reads 三百四十五.
		if (len == 3){
			int x = i % 100;
			if (x < 10){
				ssb.append("零").append(getChinese(x, 3));
			} else {
				ssb.append(getChinese(x / 10, 3)).append("十").append(getChinese(i % 10, 0));
			}
		}
		
		// Four digits: tails under 10 or under 100 add a single 零, so 1034 reads 一千零三十四; a tail of
		// 100 or more recurses, so 1234 appends intToChinese(234).
		if (len == 4){
			int x = i % 1000;
			if (x < 10){
				ssb.append("零").append(getChinese(x, 3));
			} else if (x < 100){
				ssb.append("零").append(getChinese(x / 10, 3)).append("十").append(getChinese(i % 10, 0));
			} else {
				ssb.append(intToChinese(x));
			}
		}
		return ssb.toString();
	}
	
	/**
	 * 获取手机型号
	 */
	public static String getSystemModel() {
		return android.os.Build.MODEL;
	}
	
	/**
	 * 弹出权限设置窗口
	 * */
    public static final void getPhoneState(Context mContext) {
		 // Opens this app's details page in system settings, where permissions can be granted;
		 // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
		 Intent intent=new Intent();  
         intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");  
         Uri uri=Uri.fromParts("package",mContext.getPackageName(),null);  
         intent.setData(uri);  
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
         mContext.startActivity(intent);
	}
    
    /**
	 * 获取android id
	 */
	public static String getAndoridID() {
		String m_szDevIDShort = "";
		try{
			// Reads the ANDROID_ID key through the application context's content resolver; any
			// exception leaves the empty default.
			m_szDevIDShort = android.provider.Settings.System.getString(EnvironmentTool.getInstance().getApplicationContext().getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
		}catch(Exception e){}
		return m_szDevIDShort;
	}

	/**
	 * 获取用户代理  统计 http头部需要
	 */
    public static String getUserAgent() {
        // Returns the JVM http.agent system property, which may be null.
        String userAgent = System.getProperty("http.agent");
        return userAgent;
    }  
	
    protected static boolean isPhoneStatePermission(Context mContext){
    	// Always false on API 29 and above, so getDeviceId returns empty there; below that it
    	// defers to PermissionTool's READ_PHONE_STATE check.
    	if(android.os.Build.VERSION.SDK_INT  >= 29){
			return false;
		}else{
	        if(new PermissionTool().isPermission(Manifest.permission.READ_PHONE_STATE)){
	        	return true;
	        }
	        
	        return false;
		}
    }
    
    /**
	 * 复制到剪贴板
	 * */
    public static void copyToClip(String strText){
    	try{
	        ClipboardManager systemService = (ClipboardManager) EnvironmentTool.getInstance().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
	        // The text serves as both the clip label and its content.
	        systemService.setPrimaryClip(ClipData.newPlainText(strText, strText));

	        // The toast is posted to the main looper so the copy can be requested from a
	        // background thread.
	        new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(EnvironmentTool.getInstance().getActivity(), "已复制到剪切板", Toast.LENGTH_LONG).show();
				}
			});
		}catch (Exception e){
    		e.printStackTrace();
		}
    }
    
    /**
     * 设置oaid
     * **/
    public static void setOaid(String p_oaid){
    	oaid = p_oaid;
    }
    
    /**
     * 获取oaid
     * **/
    public static String getOaid(){
    	return oaid;
    }
    
    /**
     * 启动设置页面
     * **/
    public static void startSettingPage(){
    	// Unlike getPhoneState, this starts from the current activity, so no new-task flag is
    	// added.
    	Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    	Uri uri = Uri.fromParts("package", EnvironmentTool.getInstance().getActivity().getPackageName(), null);
    	intent.setData(uri);
    	EnvironmentTool.getInstance().getActivity().startActivity(intent);
    }
    
    /**
	 * 获取imei
	 * */
	public static String getImei(){
		
		try {
			
			// The lookup runs only while the cache is null or empty; once a non-empty value is
			// stored, later calls return it directly.
			if(SystemTool.curImei == null || SystemTool.curImei.isEmpty()) {
				try {
					// Without an application context the oaid is cached instead of querying
					// telephony.
					if(EnvironmentTool.getInstance().getApplicationContext() == null){
						SystemTool.curImei = oaid;
					}else {
						TelephonyManager TelephonyMgr = (TelephonyManager) EnvironmentTool.getInstance().getActivity().getSystemService(Context.TELEPHONY_SERVICE);
						// Below API 21 getDeviceId is called directly; from 21 up, getImei() is
						// found by reflection, and any failure jumps to the catch below.
						if(21 > android.os.Build.VERSION.SDK_INT){
							SystemTool.curImei = TelephonyMgr.getDeviceId();
						}else {
							Method method=TelephonyMgr.getClass().getMethod("getImei");
							String retString = (String) method.invoke(TelephonyMgr);
							SystemTool.curImei = retString;
						}
					}
				} catch (Exception e) {
					LogManagement log = ((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil));
				}

				// If telephony gave nothing, oaid becomes the cached value; when oaid is empty
				// too, the cache stays empty and the next call tries again.
				if(SystemTool.curImei == null || SystemTool.curImei.isEmpty()){
					SystemTool.curImei = oaid;
				}
				
			}
		}catch (Exception e){
			// An exception escaping the inner block returns an empty string and leaves the cache
			// as it was.
			return "";
		}

		 
 
		return SystemTool.curImei;
	}
	
	/**
     * 设备品牌
     */
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }
	public static void exit(){
		// Finishes only the current activity held by EnvironmentTool.
		EnvironmentTool.getInstance().getActivity().finish();
	}

	/**
	 * 是否手机号码
	 * @return true 是手机号码 反之 
	 * */
	public static boolean isMobileNum(String param){
		if(isEmpty(param)){
			return false;
		}
		// Matches exactly eleven digits beginning with 1; isEmpty above also rejects null, the
		// empty string and the text null.
		return param.matches("[1][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9]");
		
	}
	
	/**
	 * 当前毫秒
	 * */
	public static long currentTimeMillis(){
		return System.currentTimeMillis();
	}
	
	/**
	 * 格式化时间通过毫秒
	 * */
	public static String unitTimeToString(long milliSecond, String model) {
		// An empty model, including the text null, falls back to yyyy-MM-dd HH:mm:ss; format
		// receives the long as epoch milliseconds and uses the default time zone.
		if (isEmpty(model)) {
			model = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat format = new SimpleDateFormat(model);
		return format.format(milliSecond);

	}

	/**
	 * 格式化时间通过秒
	 * */
	public static String timeSecendToString(long milliSecond, String model) {
		// Takes seconds despite the parameter name and multiplies by 1000, so 1 becomes 1000
		// milliseconds.
		return unitTimeToString(milliSecond * 1000, model);
	}

	/**
	 * 个性化格式化时间
	 * */
	@SuppressLint("SimpleDateFormat")
	public static String timeSecendDisplayToString(long param) {
		// param is in seconds. The cut-offs are 365, 30 and 1 days, one hour and one minute; 90
		// seconds, for example, takes the "mm分ss秒" pattern. Each field is the duration split into
		// those units, at least two digits wide.
		DecimalFormat format = new DecimalFormat("00");
		// The tests are strict, so exactly 3600 seconds gives 60分00秒 rather than an hour reading;
		// 400 days gives 01年01月, because the 35 days left over make one 30-day month.
		if(param > 60*60*24*365){
			return format.format(param / (60*60*24*365)) + "年" + format.format(param % (60*60*24*365) / (60*60*24*30)) + "月";
		}else if(param > 60*60*24*30){
			return format.format(param / (60*60*24*30)) + "月" + format.format(param % (60*60*24*30) / (60*60*24)) + "天";
		}else if(param > 60*60*24){
			return format.format(param / (60*60*24)) + "天" + format.format(param % (60*60*24) / (60*60)) + "小时";
		}else if(param > 60*60){
			return format.format(param / (60*60)) + "小时" + format.format(param % (60*60) / 60) + "分";
		}else if(param > 60){
			return format.format(param / 60) + "分" + format.format(param % 60) + "秒";
		}else{
			return format.format(param) + "秒";
		}
	}

	/**
	 * 字符串变时间 这里以毫秒为单位
	 * */
	@SuppressLint("SimpleDateFormat")
	public static long stringToTimeSecend(String param){
		// Unlike the two-argument overload, this one returns milliseconds. Text that Date(String)
		// cannot parse is read as "yyyy-MM-dd".
		Date date;
		try {
			// Date(String) parses the text through the deprecated Date.parse rules; when it
			// throws, the yyyy-MM-dd parser is tried, and if that also fails the first
			// IllegalArgumentException is rethrown.
			date = new Date(param);
		} catch (IllegalArgumentException e) {
			date = new SimpleDateFormat("yyyy-MM-dd").parse(param, new java.text.ParsePosition(0));
			if (date == null) {
				throw e;
			}
		}
		// Routing through Calendar returns the same epoch milliseconds as date.getTime().
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.getTimeInMillis();
	}

	/**
	 * 把字符串转换为秒 默认格式"yyyy-MM-dd HH:mm:ss"
	 * */
	public static long stringToTimeSecend(String param, String model){
		// An empty model falls back to yyyy-MM-dd HH:mm:ss; the result is whole seconds with
		// milliseconds truncated.
		if(isEmpty(model)){
			model = "yyyy-MM-dd HH:mm:ss";
		}

		long lReturn = 0;
		try{
			SimpleDateFormat format = new SimpleDateFormat(model);
			lReturn = format.parse(param).getTime()/1000;
		}catch (Exception e){
			LogManagement logUtil = ((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil));
			logUtil.LogPrintln("SystemTool", "stringToTimeSecend", "2", "1", e.toString());
		}
		return lReturn;
	}

	/**
	 * 时间字符串(支持多种格式)变秒 1:1:1, 1:1,1
	 * */
	public static long timeStringToSecond(String param){
		long lReturn = 0;
		try{
			// Colon-separated parts are read as hours, then minutes, then seconds: 1 gives 3600,
			// 1:1 gives 3660 and 1:1:1 gives 3661; four or more parts leave 0, and a non-numeric
			// part is logged and leaves 0.
			String[] arrayTimes = param.split(":");
			if(arrayTimes.length == 1){
				lReturn = Integer.valueOf(arrayTimes[0] ) * 60 * 60;
			}
			if(arrayTimes.length == 2){
				lReturn = Integer.valueOf(arrayTimes[0] ) * 60 * 60 + Integer.valueOf(arrayTimes[1] ) * 60;
			}
			if(arrayTimes.length == 3){
				lReturn = Integer.valueOf(arrayTimes[0] ) * 60 * 60 + Integer.valueOf(arrayTimes[1] ) * 60 + Integer.valueOf(arrayTimes[2] );
			}

		}catch (Exception e){
			LogManagement logUtil = ((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil));
			logUtil.LogPrintln("SystemTool", "timeStringToSecond", "2", "1", e.toString());
		}



		return lReturn;
	}

	/**
	 * 格式化 几秒 到 0:0:0;
	 * */
	public static String hourTimeToString(long time){
		// Fields are not padded and hours do not wrap at 24: 3661 gives 1:1:1 and 59 gives 0:0:59.
		long ss = time % 60;//秒
		long mm = time/60 % 60;//分钟
		return (time/3600) + ":" + (mm) + ":" + ss;
	}

	/**
	 * 判断字符串是否为空
	 */
	public static boolean isEmpty(String str) {
		// Treats null, the empty string and the four-character text null as empty; whitespace
		// alone is not empty.
		if (str == null || str.length() <= 0 || str.equals("null")) {
			return true;
		}
		return false;
	}
	
	/**
	 * 判断ArrayList是否为空
	 */
	@SuppressWarnings("rawtypes")
	public static boolean isEmpty(ArrayList<?> str){
		// Calls with an ArrayList argument bind to this overload rather than the List one; both
		// give the same answer.
		if (str == null || str.size() == 0) {
			return true;
		}
		return false;
	}
	
	/**列表是否空的*/
	public static boolean isEmpty(List<?> list){
		boolean isEmptyLabel = false;
		if(list == null || list.size() == 0){
			isEmptyLabel = true;
		}
		return isEmptyLabel;
	}
	
	/**
	 * 获取时间文本
	 * @param seconds 分秒
	 * */
	@SuppressLint("DefaultLocale")
	public static String getTimeText(int seconds){
		// Minutes are not capped at 59: 3725 seconds gives 62 : 05, with a space on each side of
		// the colon.
		int second = seconds % 60;
		int zong = seconds / 60;
		DecimalFormat format = new DecimalFormat("00");
		return format.format(zong) + " : " + format.format(second);
	}
	
	/**
	 * 设置当前活动屏幕方向
	 * */
	public static void setCurActivityOrientation(int orientation){
		// Gets EnvironmentTool through Factoray instead of getInstance; nothing happens when no
		// current activity is set.
		EnvironmentTool environment =((EnvironmentTool) Factoray.getInstance().getTool(FrameKeyDefine.EnvironmentUtil) ); 
		Activity activity = environment.getActivity();
		if(activity != null){
			activity.setRequestedOrientation(orientation);//设置屏幕方向
		}
	}
	
	/**
	 * 设置屏幕方向
	 * */
	public static void setActivityOrientation(int orientation, Activity activity){
		if(activity != null){
			activity.setRequestedOrientation(orientation);//设置屏幕方向
		}
	}
	
	/**
	 * 打开浏览器
	 * */
	public static void openBrowser(String url){
		 // Null or empty URLs are ignored; anything else is parsed as-is and started from the
		 // current activity, which throws ActivityNotFoundException if no app handles it.
		 if(url == null || url.isEmpty()){
			 return;
		 }
		 
		 // 实例化Uri
		 Uri uri = Uri.parse(url);
	     // 根据Action和data实例化Intent对象
	     Intent intent = new Intent(Intent.ACTION_VIEW,uri);
	     EnvironmentTool.getInstance().getActivity().startActivity(intent);
	}

	/**
	 * 数值转中文
	 * */
	public static String numToCN(int num) {
		final String sList = "零一二三四五六七八九";
		final String vList = "零十百千万十百千亿十百千";
		String result = "";
		int lNum = 0;
		while (num > 0) {
			// Each pass prepends the lowest digit and its place unit, and the ones place takes 零
			// as its unit so the cleanup below removes it; 105 builds 一百零十五零.
			result = sList.charAt(num % 10) + vList.substring(lNum, ++lNum) + result;
			num /= 10;
		}
		// The replacements drop a unit that follows a zero, let 万 and 亿 absorb zeros before them,
		// collapse runs of zeros and trim a trailing zero, so 一百零十五零 ends as 一百零五 and 10 as 一十;
		// zero or negative input gives an empty string.
		return result.replaceAll("零[千百十]", "零").replaceAll("零+万", "万").replaceAll("零+亿", "亿").replaceAll("亿万", "亿零")
				.replaceAll("零+", "零").replaceAll("零$", "");
	}

	/**
	 * 逗号分割字符串为List
	 * */
	public static ArrayList<String> commaSymbolSplit(String oldStr){
		ArrayList<String> array = new ArrayList<String>();
		// Appending an empty string turns null into the text null, which becomes a one-item list.
		String reStr = oldStr + "";
		
		if(reStr.length() == 0){
			return array;
		}
		
		// Each pass takes the text before the next comma and carries on after it; with no comma
		// left, the rest is added and the loop ends. A trailing comma adds no empty item, so a,b,
		// gives [a, b], while a,,b gives [a, , b].
		while(reStr.length() != 0){
			int tag = reStr.indexOf(",");
			if(tag == -1){
				array.add(reStr);
				reStr = "";
			}else{
				array.add(reStr.substring(0, tag));
			}
			reStr = reStr.substring(tag + 1);
			
		}
		return array;
	}
	
	/**
	 * 是否安装应用
	 * @param packageName app安装包
	 * */
	@SuppressLint("QueryPermissionsNeeded")
	public static boolean isInstall(String packageName) {
		if(isEmpty(packageName)){
			return false;
		}else{
			Context ctx = EnvironmentTool.getInstance().getApplicationContext();
			try {
				// True whenever the package manager knows the name; the flag also matches packages
				// uninstalled with their data kept, and only NameNotFoundException is caught.
				ctx.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
				return  true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}
	}
	
	/**
	 * 应用名称
	 * */
	public static String getAppName(String packageName){
		if(isEmpty(packageName)){
			return "";
		}else{
			Context ctx = EnvironmentTool.getInstance().getApplicationContext();
			try {
				// Returns the label of the named package, or an empty string for empty input or an
				// unknown package.
				ApplicationInfo packageInfo = ctx.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
	            return packageInfo.loadLabel(ctx.getPackageManager()).toString();
			} catch (PackageManager.NameNotFoundException e) {
				return "";
			}
		}
	}
	
	/**
	 * 启动第三方应用
	 * */
    public static void openApp(String packageName) {
        // Both failure paths show the same not-installed tip through the TipsManage business
        // object: either the package is unknown, or starting its launch intent throws.
        if (isInstall(packageName)) {
            try {
            	Intent localIntent = EnvironmentTool.getInstance().getActivity().getPackageManager()
		                .getLaunchIntentForPackage(packageName);
            	EnvironmentTool.getInstance().getActivity().startActivity(localIntent);
            } catch (Exception localException) {
            	TipsManage tips = ((TipsManage) Factoray.getInstance().getBussiness("TipsManage"));
                tips.setTipsInfo("应用未安装");
                tips.showToastTipsPage();
                tips.clearPopupInfo();
            }
        } else {
        	TipsManage tips =  ((TipsManage) Factoray.getInstance().getBussiness("TipsManage"));
            tips.setTipsInfo("应用未安装");
            tips.showToastTipsPage();
            tips.clearPopupInfo();
        }

    }

	/**
	 * 安装包是否坏的
	 * */
    public static boolean isApkDamage(String filePathInApp){
        PackageInfo info = null;
        try {
            // The path is relative to EnvironmentTool's official directory; null archive info,
            // meaning the file could not be read as a package, or any exception counts as damaged.
            info = EnvironmentTool.getInstance().getApplicationContext().getPackageManager().
                    getPackageArchiveInfo(EnvironmentTool.getInstance().getOfficialDir() + "/" + filePathInApp, 0);
            return info == null;
        } catch (Exception e) {
            return true;
        }
    }

	/**
	 * 打开安装未知应用权限设置
	 * */
	private static void openInstallPermission (){
		Intent intent = null;
		// From API 26 this opens the per-app unknown-sources screen, below that the general
		// security settings; the result returns to the current activity under
		// MsgKeyDefine.INSTALL_PROMIS.
		if(Build.VERSION.SDK_INT>=26){ //8.0新特性
			intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:"+ EnvironmentTool.getInstance().getApplicationContext().getPackageName()));
		} else {
			intent = new Intent(Settings.ACTION_SECURITY_SETTINGS, Uri.parse("package:"+ EnvironmentTool.getInstance().getApplicationContext().getPackageName()));
		}

		EnvironmentTool.getInstance().getActivity().startActivityForResult(intent, MsgKeyDefine.INSTALL_PROMIS);
	}

	/**
	 * 启动安装程序
	 * */
	public static void startInstall(String param){
		// The APK is resolved against EnvironmentTool's official directory, as in isApkDamage.
		File file = new File( EnvironmentTool.getInstance().getOfficialDir() + "/" + param);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		Activity context = EnvironmentTool.getInstance().getActivity();

		// From API 24, handing a file URI to another app throws FileUriExposedException, so a
		// content URI is used there; older versions keep the plain file URI.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			//对目标应用临时授权该Uri所代表的文件
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			//参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3  共享的文件
			Uri apkUri = FileProvider.getUriForFile(context , context.getPackageName() + ".fileprovider",file);
			intent.setDataAndType(apkUri,"application/vnd.android.package-archive");
		} else {
			intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
		}

		// A failed start is only printed.
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		isHasInstallPermission(EnvironmentTool.getInstance().getApplicationContext());

	}

	/**
	 * 有安装权限则安装，否则打开权限设置并关闭当前页面
	 * */
	public static void install(String param) {

		try {
			PackageManager pm = EnvironmentTool.getInstance().getApplicationContext().getPackageManager();

			// Below API 26 no runtime check is made and installation starts at once.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !pm.canRequestPackageInstalls()){ //没有安装未知程序权限

				openInstallPermission();
				if(EnvironmentTool.getInstance().getActivity() != null && !EnvironmentTool.getInstance().getActivity().isFinishing()){
					EnvironmentTool.getInstance().getActivity().finish();
				}
			}else{
				startInstall(param);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 获取权限
	 * */
	public static void requestInstallPermission(Context context) {
		//没开启权限获取的方式
		if (!isHasInstallPermission(context)) {
			// Both branches start from the given context with FLAG_ACTIVITY_NEW_TASK, so an
			// application context works; below API 26 the app details page opens instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//如果 API level 是大于等于 26 8.0
				Uri packageURI = Uri.parse("package:" + context.getPackageName());
				Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else {
				Uri packageURI = Uri.parse("package:" + context.getPackageName());
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * 检查是否有安装权限
	 * */
	public static boolean isHasInstallPermission(Context context) {
		//8.0及以上 Build.VERSION_CODES.O
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			//先获取是否有安装未知来源应用的权限
			return context.getPackageManager().canRequestPackageInstalls();
		}
		// Below API 26 the answer is whether the package manager reports REQUEST_INSTALL_PACKAGES
		// as granted to this package.
		return context.getPackageManager().checkPermission(Manifest.permission.REQUEST_INSTALL_PACKAGES,
				context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * 启动到应用宝或者其他渠道评论
	 * */
	public static void launchAppDetail(String packageName, String marketPackage) {
		if (isEmpty(packageName)){
			return;
		}

		// Builds a market details URI for the package; a non-empty marketPackage pins the intent
		// to that store app, otherwise the system chooses a handler.
		Uri uri = Uri.parse("market://details?id=" + packageName);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		if (!isEmpty(marketPackage)){
			intent.setPackage(marketPackage);
		}

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		EnvironmentTool.getInstance().getActivity().startActivity(intent);
	}

	/**
	 * 返回是否开启支付宝扫码成功
	 */
	public static boolean openAlipayScan() {
		// Returns false without launching when the package is not installed; otherwise starts the
		// scheme URI from the current activity and returns true without checking that a handler
		// exists.
		if (isInstall("com.eg.android.AlipayGphone")) {//"com.eg.android.AlipayGphone"为支付宝包名
			String alipayqrcode = "alipayqr://platformapi/startapp?saId=10000007";
			Uri alipayUri = Uri.parse(alipayqrcode);
			Intent intent = new Intent(Intent.ACTION_VIEW, alipayUri);
			EnvironmentTool.getInstance().getActivity().startActivity(intent);
			return true;
		}else{
			return false;
		}
	}

	@SuppressLint("QueryPermissionsNeeded")
	public static boolean openWechatScan() {
		// Unlike the Context overload, this names the package's launcher activity directly and
		// returns a boolean; a start failure is not caught here.
		if (isInstall("com.tencent.mm")) {
			Intent it = new Intent();
			it.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
			it.putExtra("LauncherUI.From.Scaner.Shortcut", true);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
			it.setAction("android.intent.action.VIEW");
			EnvironmentTool.getInstance().getActivity().startActivity(it);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 打开浏览器
	 * */
	public static void openBrowser(){
		Intent intent;
		intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		// Sends a view intent with a bare https URI from the current activity, so the system picks
		// a browser to handle it.
		intent.setData(Uri.parse("https://"));
		EnvironmentTool.getInstance().getActivity().startActivity(intent);
	}

	/**
	 * 悬浮窗权限
	 * */
	public static boolean isFloatingWindowPermission(){
		// Returns true without checking anything.
		return true;
	}

	/**
	 *  开启悬浮窗权限
	 * */
	public static void openFloatingWindowPermission(Activity context) {	
	    // Opens the overlay permission screen for this package; the result returns to the given
	    // activity with request code 100.
	    Intent intent = new  Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
	    intent.setData(Uri.parse ("package:" + context.getPackageName()));
	    context.startActivityForResult(intent, 100);
	    return;
	}

	/**
	 * 判断APP前后台线程
	 * */
	public static boolean isAppOnForeground() {
		Context context = EnvironmentTool.getInstance().getApplicationContext();
		// Returns a list of application processes that are running on the
		// device
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		// A null process list counts as background; otherwise it is true only when a process named
		// exactly as this package reports IMPORTANCE_FOREGROUND, so processes named package:suffix
		// do not count.
		if (appProcesses == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 打开qq窗口
	 * */
	public static void toQQ(String qq_number) {
        final Activity mContext = EnvironmentTool.getInstance().getActivity();
        // Two checks come before the launch: one of the client packages must be installed, then
        // some activity must resolve the profile URI built from qq_number; each failure shows a
        // short toast instead.
        if (isQQClientAvailable(mContext)) {
            final String qqUrl = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + qq_number + "&card_type=person&source=qrcode";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
            if (isValidIntent(mContext, intent)) {
                mContext.startActivity(intent);
            } else {
                Toast.makeText(mContext, "客服QQ异常", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "请先安装QQ客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
	 * 是否安装了QQ客户端
	 * */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Scans every installed package for either of two names, compared ignoring case; from API
        // 30 the list holds only packages visible to this app.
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
     * 获取App安装时间
     *
     * @param context     上下文
     * @param packageName 包名
     * @return App安装时间(毫秒)
     */
    public long getInstallTime(Context context, String packageName) {
        // An instance method, unlike its neighbours; an unknown package is printed and gives 0.
        long firstInstallTime = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return firstInstallTime;
    }
    
    /**
     * check if the intent is valid, which means whether an app can handle it.
     */
    public static boolean isValidIntent(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        // True when at least one activity resolves the intent with no flags.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        return !list.isEmpty();
    }

    /**
	 * 字符串数字转中文数字
	 * 
	 * @param number
	 *            数字
	 * @param num
	 *            当前position的位数
	 * 
	 * @return 中文数字
	 */
	public static String getChinese(int number, int num) {
		String cs = "";
		// Position rules: zero gives 零 only at position 1 and nothing elsewhere; one is dropped at
		// position 2 so 15 reads 十五; numbers outside 0 to 9 give an empty string.
		switch (number) {
		case 0:
			if (num == 1) {
				cs = "零";
			} else {
				cs = "";
			}
			break;
		case 1:
			if (num == 2) {
				cs = "";
			} else {
				cs = "一";
			}
			break;
		case 2:
			cs = "二";
			break;
		case 3:
			cs = "三";
			break;
		case 4:
			cs = "四";
			break;
		case 5:
			cs = "五";
			break;
		case 6:
			cs = "六";
			break;
		case 7:
			cs = "七";
			break;
		case 8:
			cs = "八";
			break;
		case 9:
			cs = "九";
			break;
		default:
			break;
		}
		return cs;
	}

	/**
	 * 获取对应中文单位
	 * 
	 * @param num
	 *            所在位数
	 * @return 中文单位
	 */
	public static String getUnitChinese(int num) {
		// Maps a digit count of 2, 3 or 4 to the unit of the leading digit, so 4 gives the
		// thousands unit; any other count gives an empty string.
		switch (num) {
		case 2:
			return "十";
		case 3:
			return "百";
		case 4:
			return "千";

		default:
			return "";
		}
	}

}
