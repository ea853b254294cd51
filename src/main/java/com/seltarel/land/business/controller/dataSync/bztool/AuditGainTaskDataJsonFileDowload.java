/*
 * Logs received audit gain task content and passes it to jsonToObj on the AuditGainTaskManage
 * model; the constructor fixes the two keys passed to the base class.
 */
package com.seltarel.land.business.controller.dataSync.bztool;

import com.seltarel.land.business.model.audit.auditTaskManage.AuditGainTaskManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;

public class AuditGainTaskDataJsonFileDowload extends JsonFileDowloadBase {

	public AuditGainTaskDataJsonFileDowload() {
		super("polymerizevendoraudittask", "ConfigGainTaskDataSyncId");
	}

	/**
	 * The model under the key AuditGainTaskManage must be of that type, or the cast throws
	 * ClassCastException.
	 */
	@Override
	protected void modelComplete(String content) {
		((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln(
				"AuditGainTaskDataJsonFileDowload", "modelComplete", "", "3",
				"厂商任务配置文件同步数据下载成功，内容：" + content);
		((AuditGainTaskManage) Factoray.getInstance().getModel("AuditGainTaskManage")).jsonToObj(content);
	}
}
