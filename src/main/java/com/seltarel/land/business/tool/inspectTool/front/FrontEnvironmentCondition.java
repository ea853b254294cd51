package com.seltarel.land.business.tool.inspectTool.front;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.inspectTool.EnvironmentConditionBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

/**
 * 前频任务模块结果检查工具的环境对象
 * 
 * @Function：通过相关环境条件检出当前环境的情况，从而为各类任务执行条件做评估
 * @Reference 参考其它类继承EnvironmentConditionBase模块实现方式
 */
public class FrontEnvironmentCondition extends EnvironmentConditionBase {

	/**
	 * 检查指定安装源APP是否安装
	 * @param taskObj
	 * @return 已安装为"1"，否则为"2"
	 */
	public String isAppStoreInstall(TaskBase taskObj) {
		// 检查指定安装源包名APP是否安装
		boolean isAppInstall = SystemTool.isInstall(taskObj.getSpecifySourcePackageName());
		// 进行返回值的设置
		return isAppInstall ? "1" : "2";
	}
}
