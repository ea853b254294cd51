/*
 * Logs received app task content and passes it to jsonToObj on the model registered as
 * AppprogramTaskManage; the constructor fixes the two keys given to the base class.
 */
package com.seltarel.land.business.controller.dataSync.bztool;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;

public class AppprogramTaskDataJsonFileDowload extends JsonFileDowloadBase {

	public AppprogramTaskDataJsonFileDowload() {
		super("appprogrampublish", "ConfigAppprogramTaskDataSyncId");
	}

	/**
	 * The raw content is logged first, so it stays visible in the log even when jsonToObj rejects
	 * it.
	 */
	@Override
	protected void modelComplete(String content) {
		((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln(
				"AppprogramTaskDataJsonFileDowload", "modelComplete", "", "3",
				"应用任务同步数据下载成功，内容：" + content);
		((AppprogramTaskManage) Factoray.getInstance().getModel("AppprogramTaskManage")).jsonToObj(content);
	}
}
