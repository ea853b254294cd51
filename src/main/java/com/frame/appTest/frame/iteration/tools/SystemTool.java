/*
 * Static helpers that act on the app through the EnvironmentTool singleton. They query the package
 * manager about this app or an APK file, launch view, chat and settings intents from the current
 * activity, and write to the clipboard. They also convert between time strings and numbers, report
 * device and network details, and read a version field from a JSON text file. Most methods fetch
 * the activity or application context on each call, so EnvironmentTool must hold them before these
 * helpers run. The only shared mutable state is the static curImei cache and the oaid value that
 * getImei stores as its fallback.
 */
package com.frame.appTest.frame.iteration.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SystemTool extends ToolsObjectBase
{
	/**
	 * Cache filled by the first getImei call that resolves a non-empty value; empty means not yet
	 * resolved.
	 */
	protected static String curImei = "";
	/**
	 * Fallback for getImei, changed only through setOaid.
	 */
	protected static String oaid = ""; //设备的唯一 id
	public static final boolean isOpenRealTimeDownResouce = false;   //是否开启在线下载
	
	public static final boolean isOpenLog = false;  //是否打开日志输出

	/**
	 * 判断是否是破损的apk(强制下载的或者是下载不完整就校验即可 )
	 * @return
	 */
	public static boolean isApkDamage(String sApkPath)
	{
		//直接读取本地APK，如果apk文件参数错误，或者apk损坏，则会返回null
		PackageManager pm = EnvironmentTool.getInstance().getActivity().getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(sApkPath, 0);

		return info==null ? true:false;
	}

	/**
	 * 获取app的名字
	 * @return
	 */
	public static String getAppName()
	{
		String name = "";
		PackageManager packageManager =  EnvironmentTool.getInstance().getApplicationContext().getPackageManager();
		try
		{
			// Reads the label declared for this app's own package; any failure leaves name as the
			// empty string rather than throwing.
			name = packageManager.getApplicationInfo(EnvironmentTool.getInstance().getApplicationContext().getPackageName(), PackageManager.GET_META_DATA).loadLabel(packageManager).toString();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return name;
	}

	/**
	 * 错误输出
	 * @param sLog
	 */
	public static void LogError(String sLog)
	{
	}

	/**
	 * 异常输出
	 * @param e
	 */
	public static void LogException(Exception e)
	{
	}

	/**
	 * 告警输出
	 * @param sLog
	 */
	public static void LogWarn(String sLog)
	{
	}
	
	/**
	 * 打开浏览器
	 * @param sUrl
	 */

	public static void openBrowser(String sUrl)
	{
		// Null or empty URLs are ignored; any other string is parsed and handed to the current
		// activity, and startActivity throws if nothing can handle it.
		if (sUrl==null || sUrl.isEmpty())
		{
			return;
		}
		Uri uri = Uri.parse(sUrl);
		Intent bv = new Intent("android.intent.action.VIEW",uri);
		EnvironmentTool.getInstance().getActivity().startActivity(bv);
	}
	
	/**	添加qq好友	*/
	public static void addQQFriend(String sQQNumber)
	{
		// No check is made that a handler exists, unlike toQQ, so startActivity throws when
		// nothing resolves this URI.
		String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + sQQNumber;
        Activity con = EnvironmentTool.getInstance().getActivity();

        con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	
	public static void toQQ(String sQQNumber)
	{
		Activity con = EnvironmentTool.getInstance().getActivity();

        // Two checks run in order: the client package must be installed, then the card URI must
        // resolve to an activity; each failure shows its own short toast instead of launching.
        if (isQQClientAvailable(con))
		{
            String url = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin="+sQQNumber+"&card_type=person&source=qrcode";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            if (isValidIntent(con, intent))
			{
                con.startActivity(intent);
            }
			else
			{
                Toast toast=Toast.makeText(con, "客服QQ异常", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
		else
		{
            Toast toast=Toast.makeText(con, "请先安装QQ客户端", Toast.LENGTH_SHORT);
            toast.show();
        }
	}
	
	public static boolean isQQClientAvailable(Context con)
	{
        final PackageManager packageManager = con.getPackageManager();
        // Scans every installed package and returns true on the first name matching either of the
        // two package names, ignoring case; a null list counts as not installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if(pinfo != null)
		{
            for(int i = 0; i < pinfo.size(); i++)
			{
                String pn = pinfo.get(i).packageName;
                if(pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq"))
				{
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isValidIntent(Context con, Intent intent)
	{
        final PackageManager packageManager = con.getPackageManager();
        // True when at least one activity resolves the intent, which lets toQQ show a toast
        // instead of getting an exception from startActivity.
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(intent, 0);
        if (!resInfo.isEmpty())
		{
            return true;
        }
        return false;
    }
	
	
	/**
	 * 获取剪贴板权限，并复制string数据到剪贴板
	 * 
	 * 
	 */
	public static void copyToClip(String sToClipString)
	{
		try
		{
			//获取剪贴板管理器： 
			ClipboardManager cm = (ClipboardManager) EnvironmentTool.getInstance().getActivity().getSystemService(Context.CLIPBOARD_SERVICE); 
			// 创建普通字符型ClipData 
			ClipData mClipData = ClipData.newPlainText(sToClipString, sToClipString); 
			// 将ClipData内容放到系统剪贴板里。 
			cm.setPrimaryClip(mClipData); 
			
			// The clipboard write runs on the calling thread, but the confirmation toast is posted
			// through runOnUiThread so it still shows when called off the main thread; any
			// exception is printed and swallowed.
			EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable()
			{

				@Override
				public void run() 
				{
					Toast.makeText(EnvironmentTool.getInstance().getActivity(), "已复制到剪切板", Toast.LENGTH_LONG).show();
				}
			});
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 启动应用设置页面
	 */
	public static void startSettingPage()
	{
		Intent intent = new Intent();
		intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

		// The package URI names this app, so the settings screen opened is this app's own details
		// page.
		intent.setData(Uri.fromParts("package", EnvironmentTool.getInstance().getActivity().getPackageName(), null));
		
		EnvironmentTool.getInstance().getActivity().startActivity(intent);
	}
	
	/**
	 * 退出应用
	 */
	public static void exit()
	{
		EnvironmentTool.getInstance().getActivity().finish();
	}

	/*
    1.官方给的参考为 3gpp 号码资源
    2.大陆手机号码号段为：
        13x、14x、15x、17x、18x，  -- 5段号，全国通用
        134~139、147、178、182-184、187-188 -- 移动
        130-132、145、155、156、175、176、185、186 -- 联通
        133、153、170、173、177、180、181、189 -- 电信
    */

    public static boolean isMobileNum(String str)
	{
		// Empty also covers null and the literal text "null" (see isEmpty).
		if (isEmpty(str))
		{
			return false;
		}
        // Accepts exactly 11 digits with a leading 1 and nothing else: "13812345678" matches,
        // "+8613812345678" and "1381234567" do not; the carrier prefixes listed above are not
        // checked.
        String regex = "[1][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9]";

        return str.matches(regex);
    }
	
	/**
	 *	获取系统时间毫秒数
	 */
	public static long currentTimeMillis()
	{
		return System.currentTimeMillis();
	}
	
	/**
	 * 	时间毫秒数转为字符串, 时分单位示例："2022-06-01 12:12:01"
	 */
	public static String unitTimeToString(long iTimeMs,String sFormat)
	{
		// An empty or "null" format falls back to this pattern; the value is read as epoch
		// milliseconds and printed in the default time zone.
		String sCurFormat = "yyyy-MM-dd HH:mm:ss";
		if (!isEmpty(sFormat))
		{
			sCurFormat = sFormat;
		}
		
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(sCurFormat);
		
		String timeString = format.format(iTimeMs);
		
		return timeString;
	}
	
	/**
	 * 	时间秒数转为字符串（时分单位 示例："2022-06-01 12:12:01""）
	 */
	public static String timeSecendToString(long iTimeSecend,String sFormat)
	{
		// Seconds to milliseconds before formatting, e.g. 60 becomes 60000.
		long timestamp = iTimeSecend * 1000L;
		
		return unitTimeToString(timestamp,sFormat);
	}
	
	/**
	 * 	字符串转时间戳 (精确到天：例如 "2021-01-01")
	 */
	public static long stringToTimeSecend(String sTime)
	{
		// Text that Date(String) cannot parse is read as "yyyy-MM-dd"; if that also fails, the
		// IllegalArgumentException is rethrown. The value returned is in milliseconds.
		java.util.Date date;
		try
		{
			date = new Date(sTime);
		}
		catch (IllegalArgumentException e)
		{
			date = new SimpleDateFormat("yyyy-MM-dd").parse(sTime, new java.text.ParsePosition(0));
			if (date == null)
			{
				throw e;
			}
		}
		// The Calendar round trip returns the same instant as date.getTime().
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		
		return calendar.getTimeInMillis();
	}
	
	/**
	 * 	字符串转时间戳, 时分单位 示例："2022-06-01 12:12:01"（即使是 只有天数，也要这样 后面带数字 例如： "2021-01-01 00:00:00"）
	 */
	public static long stringToTimeSecend(String sTime,String sFormat)
	{
		String sCurFormat = "yyyy-MM-dd HH:mm:ss";
		if (!isEmpty(sFormat))
		{
			sCurFormat = sFormat;
		}
		
		long time = 0;
		
		try
		{
			// Unlike the one-argument overload this returns whole seconds: the text is parsed in
			// the local zone and the milliseconds are divided by 1000. Text that does not match
			// the pattern is logged and 0 is returned.
			SimpleDateFormat sdf = new SimpleDateFormat(sCurFormat);
			Date date = sdf.parse(sTime);
			time = date.getTime() / 1000;
		}
		catch (Exception e)
		{
			LogException(e);
		}
		

		return time;
	}
	
	/**
	 * 	字符串时间，例如 00:00:00 转为秒数
	 */
	public static long timeStringToSecond(String sTimeString)
	{
		long seconds = 0;
		
		try 
		{
			// One, two or three colon-separated parts are read as hours, hours:minutes or
			// hours:minutes:seconds, so "01:30" gives 3600 + 1800 = 5400 and "2" gives 7200. Any
			// other count of parts, or a part that is not an integer, leaves the result at 0.
			String[] arry = sTimeString.split(":");
			if (arry.length == 1)
			{
				seconds = Integer.valueOf(arry[0]) * 60 * 60;
			}
			if (arry.length == 2)
			{
				seconds = Integer.valueOf(arry[0]) * 60 * 60 + Integer.valueOf(arry[1]) * 60;
			}
			if (arry.length == 3)
			{
				seconds = Integer.valueOf(arry[0]) * 60 * 60 + Integer.valueOf(arry[1]) * 60 + Integer.valueOf(arry[2]);
			}
		}
		catch (Exception e) 
		{
			LogException(e);
		}

		return seconds;
	}
	
	/**
	 * 秒数转为时间 hour:min:sec格式
	 */
	public static String hourTimeToString(long iHour)
	{
		// The input is a number of seconds: 3725 gives hour 1, minute 2, second 5 and the string
		// "1:2:5", with no zero padding and no cap on hours.
		long second = iHour % 60;
		long minute = iHour / 60 % 60;
		long hour = iHour / 3600;
		String sTime="";
		sTime = hour + ":" + minute + ":" + second;

		return  sTime;
	}

	public static String getXMLApkVersion()
	{
		// Returned unchanged when this app's package info cannot be found; otherwise the installed
		// versionName replaces it.
		String sVersion = "2022.11.15.4";
		PackageInfo packageInfo = null;
		PackageManager pm = EnvironmentTool.getInstance().getApplicationContext().getPackageManager();

		String sPackageName = EnvironmentTool.getInstance().getApplicationContext().getPackageName();

		try
		{
			 packageInfo = pm.getPackageInfo(sPackageName, 0);

		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		if(packageInfo != null)
		{
			int iVersionCode = packageInfo.versionCode;
			sVersion = packageInfo.versionName;
		}

		return sVersion;
	}
	
	public static long getLastInstallTime()
	{
		PackageInfo packageInfo = null;
		PackageManager pm = EnvironmentTool.getInstance().getApplicationContext().getPackageManager();

        String sPackageName = EnvironmentTool.getInstance().getApplicationContext().getPackageName();

        try
        {
            packageInfo = pm.getPackageInfo(sPackageName, 0);

        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

		if(packageInfo != null)
		{
			// Epoch milliseconds of the most recent install or update of this app, or 0 when
			// package info is unavailable.
			return packageInfo.lastUpdateTime;
		}
        return 0;
	}

	public static long getFistInstallTime()
	{
		PackageInfo packageInfo = null;
		PackageManager pm = EnvironmentTool.getInstance().getApplicationContext().getPackageManager();

		String sPackageName = EnvironmentTool.getInstance().getApplicationContext().getPackageName();

		try
		{
			packageInfo = pm.getPackageInfo(sPackageName, 0);

		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		if(packageInfo != null)
		{
			// Epoch milliseconds of the first install, which stays the same across updates, or 0
			// when package info is unavailable.
			return packageInfo.firstInstallTime;
		}
		return 0;
	}
	
	public static boolean isEmpty(String sJsonText)
	{
		// Treats null, the empty string and the four-letter text "null" as empty; whitespace-only
		// text counts as non-empty.
		if (sJsonText==null ||sJsonText.length() <= 0|| sJsonText.equals("null"))
		{
			return true;
		}
		
		return false;
	}
	
	public static String getTimeText(int second)
	{
		// Minutes are not wrapped into hours: 125 gives "02 : 05" and 3725 gives "62 : 05"; the
		// "00" pattern pads to two digits but never truncates.
		int s = second%60;
		int m = second/60;
		DecimalFormat df = new DecimalFormat("00");
		return df.format(m)+" : "+df.format(s);
	}
	public static void setOaid(String sOaid){oaid = sOaid;}
	public static String getOaid(){return oaid;}

	public static String getImei()
	{

		// The lookup runs only while the cache is empty. Once a value, including the oaid
		// fallback, is stored, it is returned on every later call even if setOaid changes oaid
		// afterwards. If oaid is still empty when the fallback is taken, the cache stays empty and
		// the next call tries again.
		if(curImei.isEmpty())
		{
			try
			{
				// Without an application context the telephony service cannot be reached, so oaid
				// is cached directly.
				if(EnvironmentTool.getInstance().getApplicationContext()==null)
				{
					curImei = oaid;
					return curImei;
				}
				TelephonyManager tm = (TelephonyManager) EnvironmentTool.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
				if (Build.VERSION.SDK_INT < 21) {
					curImei = tm.getDeviceId();
				}
				else {

					// From API 21 the getImei method is looked up by reflection. If that throws,
					// the exception is logged, and a null or empty result is replaced by oaid
					// below.
					Method method = tm.getClass().getMethod("getImei");

					curImei = (String) method.invoke(tm);
				}
			}
			catch (Exception e)
			{
				LogException(e);
			}

			if(curImei==null ||  curImei.isEmpty())
			{
				curImei = oaid;
			}
		}

		return curImei;
	}

	//系统版本
	public static String getSystemVersion()
	{
		return android.os.Build.VERSION.RELEASE;
	}

	//型号
	public static String getSystemModel()
	{
		return Build.MODEL;
	}

	//品牌
	public static String getDeviceBrand()
	{
		return Build.BRAND;
	}

	//制造商
	public static String getDeviceManufacturer()
	{
		return Build.MANUFACTURER;
	}

	public static String getNetworkType(Context context) {
		String name;
		name = "unknown";
		try {
			String networkType = name;
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Returns "WIFI" for a connected Wi-Fi network and one of the listed cellular names
			// otherwise. It returns "unknown" when there is no connected network, no telephony
			// service, a SecurityException, or a cellular type code not in the switch.
			if (connectivityManager != null) {
				NetworkInfo info = connectivityManager.getActiveNetworkInfo();
				if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
					if (info.getTypeName().equals("WIFI")) {
						return "WIFI";
					}
					TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					if (telephonyManager != null) {
						try {
							int typeInt = telephonyManager.getNetworkType();
							switch (typeInt) {
								case TelephonyManager.NETWORK_TYPE_1xRTT:
									networkType = "1xRTT";
									break;
								case TelephonyManager.NETWORK_TYPE_CDMA:
									networkType = "CDMA";
									break;
								case TelephonyManager.NETWORK_TYPE_EDGE:
									networkType = "EDGE";
									break;
								case TelephonyManager.NETWORK_TYPE_EHRPD:
									networkType = "EHRPD";
									break;
								case TelephonyManager.NETWORK_TYPE_EVDO_0:
									networkType = "EVDO_0";
									break;
								case TelephonyManager.NETWORK_TYPE_EVDO_A:
									networkType = "EVDO_A";
									break;
								case TelephonyManager.NETWORK_TYPE_EVDO_B:
									networkType = "EVDO_B";
									break;
								case TelephonyManager.NETWORK_TYPE_GPRS:
									networkType = "GPRS";
									break;
								case TelephonyManager.NETWORK_TYPE_HSDPA:
									networkType = "HSDPA";
									break;
								case TelephonyManager.NETWORK_TYPE_HSPA:
									networkType = "HSPA";
									break;
								case TelephonyManager.NETWORK_TYPE_HSPAP:
									networkType = "HSPAP";
									break;
								case TelephonyManager.NETWORK_TYPE_HSUPA:
									networkType = "HSUPA";
									break;
								case TelephonyManager.NETWORK_TYPE_IDEN:
									networkType = "IDEN";
									break;
								case TelephonyManager.NETWORK_TYPE_LTE:
									networkType = "LTE";
									break;
								case TelephonyManager.NETWORK_TYPE_NR:
									networkType = "NR";
									break;
								case TelephonyManager.NETWORK_TYPE_UMTS:
									networkType = "UMTS";
									break;
							}
							return networkType;
						} catch (SecurityException ex) {
							LogException(ex);
							return name;
						}
					}
				}
			}
		} catch (Exception e) {
			LogException(e);
		}
		return name;
	}

	public static String getApkVersion()
	{
		String sApkVersion = "";
		// The version JSON is first read from the official directory; the bundled asset
		// init/apkversioninfo.txt is consulted only when that text is null or empty.
		String sFilePath = EnvironmentTool.getInstance().getOfficialDir() + "/" + "apkversioninfo.txt";
		FileTool fileTool = new FileTool();
		fileTool.setFilePath(sFilePath);
		fileTool.read();
		String sJsonText = fileTool.getFileContent();

		boolean bIsEmpty =  (sJsonText==null||sJsonText.isEmpty());

		if(bIsEmpty)
		{
			//-- 读取到internal 目录下
			String fileName = "apkversioninfo.txt";
			AssetManager assetManager = EnvironmentTool.getInstance().getActivity().getAssets();
			//路径： 工程目录/assets/init/apkversioninfo.txt
			try
			{
				InputStream is = assetManager.open("init/" + fileName);
				File file = new File(EnvironmentTool.getInstance().getOfficialDir(), fileName);
				// An existing file is not overwritten, so an empty file already on disk is re-read
				// as empty and the fixed fallback below is returned.
				if (!file.exists())
				{
					OutputStream os = new FileOutputStream(file);
					byte[] buffer = new byte[1024];
					int len = 0;
					// 复制内容到 internal 目录下
					while ((len = is.read(buffer)) != -1)
					{
						os.write(buffer, 0, len);
					}
				}

				//再次读取到文件数据
				fileTool.read();
				sJsonText = fileTool.getFileContent();
				if(sJsonText==null||sJsonText.isEmpty())
				{
					return "2022.11.15.4";
				}
			}
			catch (Exception e)
			{
				// If the asset cannot be opened or copied, the exception is logged and execution
				// falls through to parse the still-empty text.
				LogException(e);
			}

		}

		JsonTool jsonTool = new JsonTool();

		// Returns the top-level "version" field of the parsed text.
		sApkVersion = jsonTool.getString(jsonTool.jsonToObject(sJsonText), "version");

		return sApkVersion;
	}

}
