package com.seltarel.land.business.tool.inspectTool;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.SoftwareExistTool;

/**
 * 所有任务模块结果检查工具的环境条件对象模块基类
 * 
 * @Function：通过相关环境条件检出当前环境的情况，从而为各类任务执行条件做评估
 */
public abstract class EnvironmentConditionBase {
	
	/**
	 * 支持对象：检索对应软件是否安装
	 */
	protected SoftwareExistTool softwareExistObj = (SoftwareExistTool) Factoray.getInstance().getTool(FrameKeyDefine.SoftwareExistTool);
	
	/**
	 * 检查指定软件是否安装
	 * @param taskObj
	 * @return 已安装为"1"，否则为"2"
	 */
	public String isAppInstall(TaskBase taskObj) {
		// 检查指定包名APP是否安装
		boolean isAppInstall = SystemTool.isInstall(taskObj.getAppPackageName());
		// 进行返回值的设置
		return isAppInstall ? "1" : "2";
	}
}
