/*
 * Starts a download sync of guide task top data and reports the outcome to the main side under a
 * caller-supplied id. receiveMsg offers each message to the start handler, then the success
 * handler, then the failure handler. "start_guide_task_top_sync_msg" stores its String param in
 * idCard and launches a DataSyncTool download into model key "GuideTaskTopInfo" under syncIdCard.
 * The matching result message is then sent on as "guide_task_top_sync_complete_msg" with idCard as
 * the second argument and "0" or "1".
 */
package com.seltarel.land.business.controller.taskCanPlayDetectionManage.helper.component;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.DataSyncTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class GuideTaskTopSyncHandle  extends ComponentBase
{
		public static final String syncIdCard="GuideTaskTopSyncHandle";
		/**
		 * Holds the id of the latest start request; a second start before the first result arrives
		 * overwrites it, so the first result is reported under the new id.
		 */
		private  String idCard="";
		public GuideTaskTopSyncHandle()
		{
		
		}
	
		public boolean receiveMsg(String target,String msgName,Object param)
		{
					boolean result=startSync(target,msgName,param);
					
					if(!result)
					{
							result=resultDownloadSucMsgHandle(target,msgName,param);
					}
					
					
					if(!result)
					{
							result=resultDownloadErrorMsgHandle(target,msgName,param);
					}
					
					return result;
		}
		protected boolean startSync(String target,String msgName,Object param)
		{
				
				boolean result=false;
				
				if(msgName.equals("start_guide_task_top_sync_msg"))
				{
						result=true;
						// param must be a String; any other type throws a ClassCastException here.
						idCard=(String)param;
						startSync();
				}
				
				return result;
		
		}
		
		protected boolean resultDownloadSucMsgHandle(String target,String msgName,Object param)
		{
			
				boolean result=false;
				
				// The literal equals syncIdCard, the id the sync is started under, so only this
				// sync's result is claimed.
				if(target.equals("GuideTaskTopSyncHandle")&&msgName.equals("DataSynchronizerDowload"))
				{
						result=true;
						
						MsgBridgingTool msgBridgingTool=(MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
								
							
					    
					    // The caller's id is echoed back so the caller can recognise its own
					    // completion message; "0" means success.
					    msgBridgingTool.sendMainMsg("guide_task_top_sync_complete_msg",idCard,"0");
				
				}
				
				return result;
		
		}
		
		protected boolean resultDownloadErrorMsgHandle(String target,String msgName,Object param)
		{
				boolean result=false;
				
				if(target.equals("GuideTaskTopSyncHandle")&&msgName.equals("DataSynchronizerDowloadFail"))
				{
						result=true;
						
						MsgBridgingTool msgBridgingTool=(MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
								
							
					    
					    // Same message and id as on success, with "1" for failure.
					    msgBridgingTool.sendMainMsg("guide_task_top_sync_complete_msg",idCard,"1");
				
				}
				
				return result;
		
		}
		
		
		protected void startSync()
		{
			  
				MediaInfoManage mediaInfo=(MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
				
				
				
				DeviceInfo deviceInfo=(DeviceInfo)Factoray.getInstance().getModel("DeviceInfo");
				
				DataSyncTool tool=(DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
					
					
			  
				
				
					// syncIdCard used here is what comes back as the target of the result
					// messages.
					tool.init()
					    .setSyncIdCard(GuideTaskTopSyncHandle.syncIdCard)
					    .addParameter("mediaKey",mediaInfo.getMediaKey())
					    .addParameter("mediaProductID",mediaInfo.getAppKey())
							.addParameter("androidosv",""+SystemTool.SystemVersion())
							.addParameter("mtUid",mediaInfo.getSdkUserId())
							.addParameter("deviceInfo",deviceInfo.getPhoneModel())
							.addParameter("sysVersion",""+SystemTool.SystemVersion())
							.addParameter("sysInfo","2")
							.addParameter("ip",deviceInfo.getIp())
							.addParameter("userAgent",SystemTool.getUserAgent())
							.addParameter("isroot","0")
							
							.setModelKey("GuideTaskTopInfo")
				      .setSyncType("download")
					    .startSync();
					
					
					
		
		}
		
		
		
		

}
