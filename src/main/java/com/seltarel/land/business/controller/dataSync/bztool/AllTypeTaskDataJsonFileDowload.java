/*
 * Logs received all-type task content and passes it to jsonToObj on the model fetched under the
 * lowercase key allTypeTaskManage; the constructor only fixes the two base-class keys.
 */
package com.seltarel.land.business.controller.dataSync.bztool;

import com.seltarel.land.business.model.general.allTypeTaskManage.AllTypeTaskManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;

public class AllTypeTaskDataJsonFileDowload extends JsonFileDowloadBase {

	public AllTypeTaskDataJsonFileDowload() {
		super("alltypetaskmanage", "ConfigAllTypeTaskDataSyncId");
	}

	/**
	 * The fetched model must be an AllTypeTaskManage, or the cast throws ClassCastException.
	 */
	@Override
	protected void modelComplete(String content) {
		((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln(
				"AllTypeTaskDataJsonFileDowload", "modelComplete", "", "3",
				"全类型任务配置文件获取类，内容：" + content);
		((AllTypeTaskManage) Factoray.getInstance().getModel("allTypeTaskManage")).jsonToObj(content);
	}
}
