/*
 * Adds two environment checks for the later inspection, each answering "1" when satisfied or "2"
 * when not, like isAppInstall in the base class. isInstallationSourceSuc compares the installer
 * reported by InstallationSourceTool with the task's specified source and then checks
 * marketPackageNameList through isSourceAccuracy. isTimeDetection asks AppRunDetectionTool how
 * long the task's app ran between startTime and now and compares that with minDuration.
 * LatterInspectTool calls each check only when its table entry enables it.
 */
package com.seltarel.land.business.tool.inspectTool.latter;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.inspectTool.EnvironmentConditionBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.AppRunDetectionTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.InstallationSourceTool;

/**
 * 所有任务模块后频结果检查工具的环境条件对象模块
 * 
 * @Function：通过相关环境条件检出当前环境的情况，从而为各类任务执行条件做评估
 * @Reference 参考其它类继承EnvironmentConditionBase模块实现方式
 */
public class LatterEnvironmentCondition extends EnvironmentConditionBase {
	
	/**
	 * 各手机市场APP包名列表
	 */
	public static final String[] marketPackageNameList = {
		"com.tencent.android.qqdownloader",		// 应用宝
		"com.qihoo.appstore",	// 360手机助手
		"com.baidu.appsearch",	// 百度手机助手     
		"com.xiaomi.market", 	// MIUI
		"com.huawei.appmarket", // 华为应用市场
		"com.android.vending", 	// GooglePlay
		"com.meizu.mstore",		// 魅族
		"com.wandoujia.phoenix2",	// 豌豆荚
		"com.dragon.android.pandaspace",		// 91助手
		"com.pp.assistant",		// PP助手
		"com.oppo.market",		// OPPO
		"com.bbk.appstore",		// VIVO
		"com.sogou.androidtool",	// 搜狗助手
		"com.sec.android.app.samsungapps",	// 三星应用
		"com.lenovo.leos.appstore",		// 联想应用商店
		"zte.com.market",				// 中兴应用商店
		"com.hiapk.marketpho",			// Android应用市场
		"com.yingyonghui.market",		// 应用汇
		"com.mappn.gfan",				// 机锋市场
		"com.hiapk.marketpho",			// Android应用市场
		"cn.goapk.market",				// Android应用商店
		"com.yulong.android.coolmart",	// 酷派应用商店
		"com.coolapk.market",			// 酷安
		"com.gionee.aora.market",		// 金立

	};

	/**
	 * 支持对象：检索对应手机应用商店事件
	 */
	protected InstallationSourceTool installationSourceObj = (InstallationSourceTool) Factoray.getInstance().getTool(FrameKeyDefine.InstallationSourceTool);
	
	/**
	 * 检查指定软件安装源是否正确
	 * @param taskObj
	 * @return 安装源符合或无法判定为"1"，安装源为其它应用商店时为"2"
	 */
	public String isInstallationSourceSuc(TaskBase taskObj) {
		// 任务对应APP包名
		String taskPackageNameStr = taskObj.getAppPackageName();
		// 指定安装源包名
		String specifySourcePackageNameStr = taskObj.getSpecifySourcePackageName();
		// 检查获得指定APP的安装源，并获得对应的手机APP商店ID（安装包名）
		String installationSourceStr = this.installationSourceObj.getInstallationPackageName(EnvironmentTool.getInstance().getApplicationContext(), taskPackageNameStr);
		// 判定APP的安装源是否符合前频指定一致
		if (specifySourcePackageNameStr.equals(installationSourceStr)) {
			// An exact, case-sensitive match with the specified source counts as satisfied.
			return "1";
		} else {
			// 判定安装源是否准确（手机APP商店包名库确认何种来源，若准确，说明来源于其它应用商店，返回2，其它任意说明无异常情况，直接返回1）
			boolean isAccuracy = this.isSourceAccuracy(installationSourceStr);
			// Only an installer found in marketPackageNameList counts as a wrong source; any other
			// value, null included, is treated as satisfied. Example: specified source "a" with a
			// listed market as installer gives "2"; an unlisted installer gives "1".
			return isAccuracy ? "2" : "1";
		}		
	}
	
	/**
	 * 检查任务执行时间满足情况
	 * @param taskObj 任务对象
	 * @param startTime 任务开始时间
	 * @param minDuration 任务最小时间
	 * @return 满足为"1"，不满足为"2"
	 */
	public String isTimeDetection(TaskBase taskObj, long startTime, long minDuration) {
		// 任务对应APP包名
		String taskPackageNameStr = taskObj.getAppPackageName();
		// 使用当前时间
		long endTime = SystemTool.currentTimeMillis();
		// 获取使用APP时间
		long useTime = ((AppRunDetectionTool)Factoray.getInstance().getTool(FrameKeyDefine.AppRunDetectionTool)).getAppDurationLong(EnvironmentTool.getInstance().getApplicationContext(), taskPackageNameStr, startTime, endTime);
		// 进行判定，若最小运行时间大于0且使用时间小于最小运行时间，则为不满足
		if (minDuration > 0 && useTime < minDuration) {
			// A minDuration of zero or less disables the check. Example: minDuration 60000 with
			// useTime 45000 gives "2", while useTime 60000 gives "1" because equality passes.
			// minDuration must use the same unit that getAppDurationLong returns.
			return "2";
		}
		return "1";
		
	}
	
	/**
	 * 判定安装包名获取源来源于APP商店名单
	 * @param packageName APP源包名
	 * @return
	 */
	protected boolean isSourceAccuracy(String packageName) {
		// 执行循环遍历检索各商店进行对比是否存在相同的安装包名
		for (int marketIndex = 0; marketIndex < marketPackageNameList.length; marketIndex ++) {
			// The scan uses String.equals, so a null packageName never matches and the method
			// returns false.
			if (marketPackageNameList[marketIndex].equals(packageName))
				return true;
		}
		// 执行到最终，说明未存在对应记录
		return false;
	}

}
