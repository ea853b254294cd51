/*
 * Forwards an app-program task data sync start message to a new AppprogramTaskDataJsonFileDowload,
 * which carries out the download using the message parameter.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.appprogram;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.dataSync.bztool.AppprogramTaskDataJsonFileDowload;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

/**
 * 
 * 应用程序任务数据同步类
 *
 */
public class AppprogramTaskDataSyncHandle extends ComponentBase {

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
		// A matching pair alone decides the true result. It is returned whatever startDownLoad
		// does.
		if(configId.equals("ConfigAppprogramTaskDataSyncId") && commandId.equals("ConfigTaskDataSyncStartMsg")) {
			try {
				ControlMsgParam CMMParam = (ControlMsgParam)msgParam;
				// A new downloader is built for each matched message, so nothing is kept on this
				// handler between requests.
				AppprogramTaskDataJsonFileDowload atd = new AppprogramTaskDataJsonFileDowload();
				
				atd.startDownLoad(CMMParam);
			}catch(Exception e) {
				
			}
			
			return true;
		}
		
		return false;
	}

}
