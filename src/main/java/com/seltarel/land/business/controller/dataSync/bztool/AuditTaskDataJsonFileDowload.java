/*
 * Logs received audit task content and passes it to jsonToObj on the AuditTaskManage model, which
 * is registered under the key VendorPublishManage; the constructor fixes the two base-class keys.
 */
package com.seltarel.land.business.controller.dataSync.bztool;

import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;

public class AuditTaskDataJsonFileDowload extends JsonFileDowloadBase {

	public AuditTaskDataJsonFileDowload() {
		super("vendorpublish", "ConfigTaskDataSyncId");
	}

	/**
	 * Logged under the tag TaskDataJsonFileDowload, before jsonToObj runs, so the content is kept
	 * even if parsing throws.
	 */
	@Override
	protected void modelComplete(String content) {
		((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln(
				"TaskDataJsonFileDowload", "modelComplete", "", "3",
				"厂商任务配置文件同步数据下载成功，内容：" + content);
		((AuditTaskManage) Factoray.getInstance().getModel("VendorPublishManage")).jsonToObj(content);
	}
}
