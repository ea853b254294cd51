/*
 * Logs received all-type gain task content and passes it to jsonToObj on the model registered as
 * AllTypeGainTaskManage; the constructor only fixes the two keys passed to the base class.
 */
package com.seltarel.land.business.controller.dataSync.bztool;

import com.seltarel.land.business.model.general.allTypeTaskManage.AllTypeGainTaskManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;

public class AllTypeGainTaskDataJsonFileDowload extends JsonFileDowloadBase {

	public AllTypeGainTaskDataJsonFileDowload() {
		super("polymerizevendoralltask", "ConfigAllGainTypeTaskDataSyncId");
	}

	/**
	 * Logging comes first, so the raw content is recorded even if jsonToObj throws; the log tag
	 * used is AllTypeTaskDataJsonFileDowload.
	 */
	@Override
	protected void modelComplete(String content) {
		((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln(
				"AllTypeTaskDataJsonFileDowload", "modelComplete", "", "3",
				"全类型任务配置文件获取类，内容：" + content);
		((AllTypeGainTaskManage) Factoray.getInstance().getModel("AllTypeGainTaskManage")).jsonToObj(content);
	}
}
