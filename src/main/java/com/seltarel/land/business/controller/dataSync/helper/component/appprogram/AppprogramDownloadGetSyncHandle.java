/*
 * Starts a download sync that fetches a task's software download address. For sender
 * "HttpApiAppprogramTaskDownloadGetDataSync" with event "HttpApiStartDownload" it copies six
 * string values into a task map and registers the map with GainInfoManage. It then starts
 * DataSynchronizerReturnOnly with the idCard and a key tag built from taskObjKey.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.appprogram;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.gainInitBzHandle.bztool.GainInfoManage;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

//获取游戏软件下载地址数据同步类
public class AppprogramDownloadGetSyncHandle extends ComponentBase {

	/**
	 * Looked up once at construction and given each request's task map before the sync starts.
	 */
	protected GainInfoManage gainInfoManage;
	
	public AppprogramDownloadGetSyncHandle() { 
		
		super();
		
		gainInfoManage = (GainInfoManage)Factoray.getInstance().getModel("GainInfoManage");
	}
	
	@Override
	public boolean receiveMsg(String sendId, String eventName, Object param) {
		
		boolean isHandle = startSyncHandle(sendId, eventName, param);
		if(isHandle) return true;
		
		return false;
	}
	
	//开始同步下载数据处理
	protected boolean startSyncHandle(String sendId, String eventName, Object param) {
		
		if(sendId.equals("HttpApiAppprogramTaskDownloadGetDataSync") && eventName.equals("HttpApiStartDownload")) {
			
			try {
				
				ControlMsgParam controlMsgParamObj = (ControlMsgParam)param;
				
				@SuppressWarnings("unchecked")
				HashMap<String, Object> paramList = (HashMap<String, Object>)controlMsgParamObj.getParam();
				
				String idCard = (String)paramList.get("idCard");
				
				String taskObjKey = (String)paramList.get("taskObjKey");
				
				String objectTypeKey = (String)paramList.get("objectTypeKey");
				String vendorKey = (String)paramList.get("vendorKey");
				String taskKey = (String)paramList.get("taskKey");
				String mediaKey = (String)paramList.get("mediaKey");
				// This handler reads and sends the key "mediaProductId" with a lowercase d, unlike
				// the "mediaProductID" used by the other task handlers; callers must use this
				// spelling.
				String mediaProductId = (String)paramList.get("mediaProductId");
				String androidosv = (String)paramList.get("androidosv");
				
				DataSynchronizer dataSynchronizerTool = (DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");
				
				//添加数据同步事件--开始
				HashMap<String, String> taskList = new HashMap<String, String>();
				taskList.put("objectTypeKey", objectTypeKey);
				taskList.put("vendorKey", vendorKey);
				taskList.put("taskKey", taskKey);
				taskList.put("mediaKey", mediaKey);
				taskList.put("mediaProductId", mediaProductId);
				taskList.put("androidosv", androidosv);
				
				gainInfoManage.addSyncHash(taskList);
				
				DataSynchronizerReturnOnly dataSyncObjReturnOnly = (DataSynchronizerReturnOnly)dataSynchronizerTool.getDataSyncObj("DataSynchronizerReturnOnly");
				// Example: taskObjKey "K1" gives "K1_AppGetDownloadUrl".
				String keyTag = taskObjKey + "_" + "AppGetDownloadUrl";
				dataSyncObjReturnOnly.startSyn(keyTag, "download", idCard, taskList);
				//添加数据同步事件--结束
				
				return true;
				
			}
			catch(Exception e) {
				
				// Failures show a tip and fall through to return false, so the message counts as
				// unhandled.
				showErrTips("游戏软件下载地址获取数据同步类", "游戏软件下载地址获取数据同步类-开始同步下载数据处理-控件消息参数对象对象");
			}
		}
		
		return false;
	}
}
