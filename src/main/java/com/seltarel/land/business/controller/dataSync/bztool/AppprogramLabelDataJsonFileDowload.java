/*
 * Logs received app task label content and passes it to jsonToObj on the AppprogramLabelManage
 * model, looked up through that class's own objKey constant rather than a literal string.
 */
package com.seltarel.land.business.controller.dataSync.bztool;

import com.seltarel.land.business.model.appprogram.taskLabelManage.AppprogramLabelManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;

public class AppprogramLabelDataJsonFileDowload extends JsonFileDowloadBase {

	public AppprogramLabelDataJsonFileDowload() {
		// Both keys are constants, so every instance passes the base class the same pair.
		super("applablemanage", "ConfigAppprogramLabelDataSyncId");
	}

	@Override
	protected void modelComplete(String content) {
		((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln(
				"AppprogramLabelDataJsonFileDowload", "modelComplete", "", "3",
				"应用任务标签数据同步数据下载成功，内容：" + content);
		((AppprogramLabelManage) Factoray.getInstance().getModel(AppprogramLabelManage.objKey)).jsonToObj(content);
	}
}
