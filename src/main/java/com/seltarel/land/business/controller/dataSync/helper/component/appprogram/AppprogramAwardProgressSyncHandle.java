/*
 * Turns an award-progress sync request message into a download sync job. Only the message from
 * "HttpApiAppprogramTaskAwardProgressSync" with event "HttpApiStartDownload" is handled. String
 * values are copied from the message map into a new task map, the map is registered with
 * GainInfoManage, and DataSynchronizerReturnOnly is started with it.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.appprogram;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.gainInitBzHandle.bztool.GainInfoManage;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

//任务奖励同步领奖进度信息开始处理类
public class AppprogramAwardProgressSyncHandle extends ComponentBase {

	/**
	 * Looked up once at construction; the task map of each request is added to it before the sync
	 * starts.
	 */
	protected GainInfoManage gainInfoManage;
	
	public AppprogramAwardProgressSyncHandle() { 
		
		super();
		
		gainInfoManage = (GainInfoManage)Factoray.getInstance().getModel("GainInfoManage");
	}
	
	@Override
	public boolean receiveMsg(String sendId, String eventName, Object param) {
		
		// True only when the message was recognised and the sync started; false for any other
		// message or when setup throws.
		boolean isHandle = awardProgressSyncTaskHandle(sendId, eventName, param);
		if(isHandle) return true;
		
		return false;
	}
	//任务奖励同步领奖进度信息开始处理
	protected boolean awardProgressSyncTaskHandle(String sendId, String eventName, Object param) {
		
		// sendId and eventName must not be null, since equals is called on them outside the try.
		if(sendId.equals("HttpApiAppprogramTaskAwardProgressSync") && eventName.equals("HttpApiStartDownload")) {
			
			try {
				
				ControlMsgParam controlMsgParamObj = (ControlMsgParam)param;
				
				@SuppressWarnings("unchecked")
				HashMap<String, Object> paramList = (HashMap<String, Object>)controlMsgParamObj.getParam();
				
				// The idCard entry is passed to startSyn as the user name.
				String username = (String)paramList.get("idCard");
				
				String objectTypeKey = (String)paramList.get("objectTypeKey");
				String mediaKey = (String)paramList.get("mediaKey");
				String mediaProductID = (String)paramList.get("mediaProductID");
				String taskKey = (String)paramList.get("taskKey");
				String vendorKey = (String)paramList.get("vendorKey");
				String taskObjKey = (String)paramList.get("taskObjKey");
				String androidosv = (String)paramList.get("androidosv");
				String mediaAdditionalInfo = (String)paramList.get("mediaAdditionalInfo");
				
				DataSynchronizer dataSynchronizerTool = (DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");
				
				//添加数据同步事件--开始
				HashMap<String, String> taskList = new HashMap<String, String>(); //参数列表
				taskList.put("objectTypeKey", objectTypeKey);
				taskList.put("mediaKey", mediaKey);
				taskList.put("mediaProductID", mediaProductID);
				taskList.put("taskKey", taskKey);
				taskList.put("vendorKey", vendorKey);
				taskList.put("androidosv", androidosv);
				taskList.put("mediaAdditionalInfo", mediaAdditionalInfo);
				
				gainInfoManage.addSyncHash(taskList);
				
				DataSynchronizerReturnOnly dataSyncObjReturnOnly = (DataSynchronizerReturnOnly)dataSynchronizerTool.getDataSyncObj("DataSynchronizerReturnOnly");
				// Example: taskObjKey "K1" gives the key tag "K1_TaskAwardProgressManage".
				String keyTag = taskObjKey + "_" + "TaskAwardProgressManage";
				dataSyncObjReturnOnly.startSyn(keyTag, "download", username, taskList);
				//添加数据同步事件--结束
				
				return true;
				
			}
			catch(Exception e) { }
		}
		
		// Also reached when a cast or lookup throws, in which case nothing is shown and the
		// message counts as unhandled.
		return false;
	}
}
