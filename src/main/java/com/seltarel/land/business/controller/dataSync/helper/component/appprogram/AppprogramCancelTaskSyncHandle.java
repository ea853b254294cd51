/*
 * Starts an upload sync that applies a task cancellation. For sender
 * "HttpApiAppprogramCancelTaskDataSync" with event "HttpApiStartUpload", six string values are
 * copied from the message map. They are passed with the idCard to the free-use model synchronizer
 * under key tag "AppTaskController" and action "applyCancelTask".
 */
package com.seltarel.land.business.controller.dataSync.helper.component.appprogram;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.MFreeDataSynchronizer;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

//取消任务数据同步类
public class AppprogramCancelTaskSyncHandle extends ComponentBase{
	
	@Override
	public boolean receiveMsg(String sendId, String eventName, Object param) {
		
		boolean isHandle = cancelTaskHandle(sendId, eventName, param);
		if(isHandle) return true;
		
		return false;
	}
	
	//取消任务数据处理
	protected boolean cancelTaskHandle(String sendId, String eventName, Object param) {
		
		// sendId and eventName must be non-null because equals is called on them before the try.
		if(sendId.equals("HttpApiAppprogramCancelTaskDataSync") && eventName.equals("HttpApiStartUpload")) {
			
			try {
				
				ControlMsgParam controlMsgParamObj = (ControlMsgParam)param;
				
				@SuppressWarnings("unchecked")
				HashMap<String, Object> paramList = (HashMap<String, Object>)controlMsgParamObj.getParam();
				String idCard = (String)paramList.get("idCard");
				
				String vendorKey = (String)paramList.get("vendorKey");
				String objectTypeKey = (String)paramList.get("objectTypeKey"); 
				String taskKey = (String)paramList.get("taskKey"); 
				String mediaKey = (String)paramList.get("mediaKey"); 
				String mediaProductID = (String)paramList.get("mediaProductID"); 
				String taskStageObjectKey = (String)paramList.get("taskStageObjectKey"); 
				
				DataSynchronizer dataSynchronizerTool = (DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");
				
				@SuppressWarnings({ "rawtypes", "unchecked" })
				HashMap<String, String> taskList = new HashMap(); //参数列表
				taskList.put("vendorKey", vendorKey);
				taskList.put("objectTypeKey", objectTypeKey);
				taskList.put("taskKey", taskKey);
				taskList.put("mediaKey", mediaKey);
				taskList.put("mediaProductID", mediaProductID);
				taskList.put("taskStageObjectKey", taskStageObjectKey);
				
				// When no synchronizer is found under "DataSyncModelFreeUse", an error tip is
				// shown but the message is still reported as handled.
				MFreeDataSynchronizer mFreeDataSync = (MFreeDataSynchronizer)dataSynchronizerTool.getDataSyncObj("DataSyncModelFreeUse");
				if(mFreeDataSync != null) {
					
					String keyTag = "AppTaskController";
					mFreeDataSync.startSyn(keyTag, "applyCancelTask", "upload", idCard, taskList);
				}
				else showErrTips("无M层数据同步器获取异常", "取消任务数据同步处理类 - 无M层数据同步器获取异常");
				
				return true;
				
			}
			catch(Exception e) {
				
				// Any exception, such as param not being a ControlMsgParam or a value not being a
				// String, shows a tip and leaves the message unhandled.
				showErrTips("取消任务数据同步处理类", "取消任务数据同步处理类-取消任务开始处理处理-控件消息参数错误");
			}
		}
		
		return false;
	}
}
