/*
 * Starts the label data download when the "ConfigAppprogramLabelDataSyncId" sender sends
 * "ConfigLabelDataSyncStartMsg"; other messages are left unhandled.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.appprogram;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.dataSync.bztool.AppprogramLabelDataJsonFileDowload;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

//应用标签数据同步开始处理类
public class AppprogramLabelDataSyncHandle extends ComponentBase {

	@Override
	public boolean receiveMsg(String sendId, String eventName, Object param) {
		
		boolean isHandle = startDownloadHandle(sendId, eventName, param);
		if(isHandle) return true;
		
		return false;
	}
	//开始下载处理
	protected boolean startDownloadHandle(String sendId, String eventName, Object param) {
		
		if(sendId.equals("ConfigAppprogramLabelDataSyncId") && eventName.equals("ConfigLabelDataSyncStartMsg")) {
			
			try {
				
				ControlMsgParam controlMsgParamObj = (ControlMsgParam)param;
				
				// A new downloader object is made for each message.
				AppprogramLabelDataJsonFileDowload appprogramLabelDataJsonFileDowloadObj = new AppprogramLabelDataJsonFileDowload();
				appprogramLabelDataJsonFileDowloadObj.startDownLoad(controlMsgParamObj);
				
			}
			catch(Exception e) { }
			
			// The message counts as handled even if the cast or the download start threw, since
			// the exception is swallowed inside the try.
			return true;
		}
		
		return false;
	}
	
}
