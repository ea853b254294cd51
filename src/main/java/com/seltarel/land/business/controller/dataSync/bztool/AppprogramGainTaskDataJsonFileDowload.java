/*
 * Logs received app gain task content and passes it to jsonToObj on the AppprogramGainTaskManage
 * model, which is registered under the key AppprogramGainTaskConfigManage rather than its class
 * name; the constructor fixes the two base-class keys.
 */
package com.seltarel.land.business.controller.dataSync.bztool;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramGainTaskManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;

public class AppprogramGainTaskDataJsonFileDowload extends JsonFileDowloadBase {

	public AppprogramGainTaskDataJsonFileDowload() {
		super("polymerizevendorapptask", "ConfigAppprogramGainTaskDataSyncId");
	}

	/**
	 * Logging precedes parsing, so the content is recorded even if jsonToObj fails.
	 */
	@Override
	protected void modelComplete(String content) {
		((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln(
				"AppprogramGainTaskDataJsonFileDowload", "modelComplete", "", "3",
				"应用任务同步数据下载成功，内容：" + content);
		((AppprogramGainTaskManage) Factoray.getInstance().getModel("AppprogramGainTaskConfigManage")).jsonToObj(content);
	}
}
