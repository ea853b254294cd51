/*
 * Decides whether an installed app counts as verified by its installer. The installer package name
 * reported by Android's PackageManager is compared against a fixed list of app store package
 * names, and a match means verification fails.
 */
package com.frame.abs.business.controller.taskCanPlay.helper.bztool;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

/**
 * 安装来源工具类
 * 
 */
public class InstallSourceVerifyTool {
	// 常用的应用商店
	public static final String[] marketPackageNameList = {
			// ------------腾讯应用宝---------
			"com.tencent.android.qqdownloader",
			// ------------360手机助手-------
			"com.qihoo.appstore",
			// ------------百度手机助手-------
			"com.baidu.appsearch",
			// ------------小米应用商店---------
			"com.xiaomi.market",
			// ------------华为应用商店---------
			"com.huawei.appmarket",
			// ------------谷歌应用商店---------
			"com.android.vending",
			// ------------魅族应用商店---------
			"com.meizu.mstore",
			// ------------豌豆荚---------
			"com.wandoujia.phoenix2",
			// ------------91手机助手---------
			"com.dragon.android.pandaspace",
			// ------------PP助手---------
			"com.pp.assistant",
			// ------------OPPO应用商店---------
			"com.oppo.market",
			// ------------vivo应用商店---------
			"com.bbk.appstore",
			// ------------搜狗应用商店---------
			"com.sogou.androidtool",
			// ------------三星android商店---------
			"com.sec.android.app.samsungapps",
			// ------------联想应用商店---------
			"com.lenovo.leos.appstore",
			// ------------中兴应用商店---------
			"zte.com.market",
			// ------------优亿市场---------
			"com.hiapk.marketpho",
			// ------------应用汇---------
			"com.yingyonghui.market",
			// ------------机锋市场---------
			"com.mappn.gfan",
			// ------------安卓市场---------
			"com.hiapk.marketpho",
			// ------------GO市场---------
			"cn.goapk.market",
			// ------------酷派应用商店---------
			"com.yulong.android.coolmart",
			// ------------coolapk酷安商店---------
			"com.coolapk.market",
			// ------------金立商店---------
			"com.gionee.aora.market" };

	/**
	 * 是否安装来源验证成功 true: 验证成功 false：应用由常用商店安装
	 * 
	 * @param packageNameStr
	 * @return
	 */
	public static boolean isSourceVerifySuccess(String packageNameStr) {
		// The default is success, so an app that is not installed, or that reports no installer,
		// passes.
		boolean isVerifySuccess = true;
		if (SystemTool.isInstall(packageNameStr)) {
			// 获得该应用程序的安装来源信息
			String installSource = EnvironmentTool.getInstance().getActivity().getPackageManager().getInstallerPackageName(packageNameStr);
			if (SystemTool.isEmpty(installSource) == false) {
				if (isAppStoreInstallSource(installSource)) {//想知道的应用源为指定的安装源，则我们可以拦截
					isVerifySuccess = false;
				}
			} else {
				//启动渠道可以
			}
		}
		return isVerifySuccess;
	}

	/**
	 * 判断是否是常用的商店安装源
	 * 
	 * @param appSourcePackage
	 * @return
	 */
	protected static boolean isAppStoreInstallSource(String appSourcePackage) {
		// Plain linear search with exact, case-sensitive matching. A null argument matches nothing
		// and gives false.
		boolean isAppInstallSource = false;
		for (int i = 0; i < marketPackageNameList.length; i++) {
			String marketPackageName = marketPackageNameList[i];
			if (marketPackageName.equals(appSourcePackage)) {
				isAppInstallSource = true;
				break;
			}
		}
		return isAppInstallSource;
	}
}
