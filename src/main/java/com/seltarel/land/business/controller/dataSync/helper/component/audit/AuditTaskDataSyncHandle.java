/*
 * Forwards an audit task data sync start message to a new AuditTaskDataJsonFileDowload, which
 * carries out the download using the message parameter.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.audit;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.dataSync.bztool.AuditTaskDataJsonFileDowload;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

/**
 * 
 * 审计任务数据同步类
 *
 */
public class AuditTaskDataSyncHandle extends ComponentBase {

	@Override
	public boolean receiveMsg(String configId, String commandId, Object msgParam) {
		return startDownloadHandle(configId,commandId,msgParam);
	}
	
	/**
	 * 开始同步处理
	 * @param configId
	 * @param commandId
	 * @param msgParam
	 * @return
	 */
	protected boolean startDownloadHandle(String configId,String commandId,Object msgParam) {
		// Returns true whenever these ids match, whatever startDownLoad does. Only other ids give
		// false.
		if(configId.equals("ConfigTaskDataSyncId") && commandId.equals("ConfigTaskDataSyncStartMsg")) {
			try {
				ControlMsgParam CMMParam = (ControlMsgParam)msgParam;
				// A new downloader is created for each matched message, so the handler keeps no
				// state between requests.
				AuditTaskDataJsonFileDowload atd = new AuditTaskDataJsonFileDowload();
				
				atd.startDownLoad(CMMParam);
			}catch(Exception e) {
				
			}
			
			return true;
		}
		
		return false;
	}

}
