/*
 * Logs received audit task label content and passes it to jsonToObj on the AuditLabelManage model,
 * found via its objKey constant; the constructor fixes the two base-class keys.
 */
package com.seltarel.land.business.controller.dataSync.bztool;

import com.seltarel.land.business.model.audit.taskLabelManage.AuditLabelManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;

public class AuditLabelDataJsonFileDowload extends JsonFileDowloadBase {

	public AuditLabelDataJsonFileDowload() {
		super("label", "ConfigLabelDataSyncId");
	}

	/**
	 * Log entries appear under the tag LabelDataJsonFileDowload, not this class name, which
	 * matters when searching the logs.
	 */
	@Override
	protected void modelComplete(String content) {
		((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln(
				"LabelDataJsonFileDowload", "modelComplete", "", "3",
				"任务标签数据同步数据下载成功，内容：" + content);
		((AuditLabelManage) Factoray.getInstance().getModel(AuditLabelManage.objKey)).jsonToObj(content);
	}
}
