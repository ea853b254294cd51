/*
 * Extends TaskVerifyTool so that no-play-by-day records stop hiding tasks while the
 * TaskPageLabeInfo model reports tasks as not doable; otherwise the parent check applies.
 */
package com.seltarel.land.business.controller.listPage.bztool;

import com.seltarel.land.business.model.TaskPageLabeInfo;
import com.seltarel.land.frame.base.Factoray;

/**
 * 任务验证工具V2
 *
 */
public class TaskVerifyToolV2 extends TaskVerifyTool {

	public static final String objKey = "TaskVerifyToolV2";

	protected TaskPageLabeInfo taskPageLabeInfo = (TaskPageLabeInfo) Factoray.getInstance()
			.getModel("TaskPageLabeInfo");

	@Override
	protected boolean isCanPlay(String objKey) {

		if (taskPageLabeInfo.isTaskCanNotDo()) {
			/**
			 * 页面标记任务不能做时，不按不能娱乐记录隐藏
			 */
			return false;
		}

		return super.isCanPlay(objKey);
	}
}
