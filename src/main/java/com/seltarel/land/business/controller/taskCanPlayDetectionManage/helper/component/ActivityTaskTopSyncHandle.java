/*
 * Starts a download sync of activity task top data and reports to the main side whether it
 * succeeded. receiveMsg offers each message to three handlers in turn, and the first one that
 * claims it wins. A "StartActivityTaskTopSyncMsg" with any target makes startSync collect media
 * and device values and launch a DataSyncTool download into model key "ActivityTaskTopInfo" under
 * the sync id "ActivityTaskTopSyncHandle". The success or failure message addressed to that id is
 * then turned into "ActivityTaskTopSyncCompleteMsg" carrying "0" or "1". No state is kept between
 * calls.
 */
package com.seltarel.land.business.controller.taskCanPlayDetectionManage.helper.component;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.DataSyncTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class ActivityTaskTopSyncHandle extends ComponentBase
{
		public static final String syncIdCard="ActivityTaskTopSyncHandle";
		public ActivityTaskTopSyncHandle()
		{
		
		}
	
		/**
		 * Returns true if one of the three handlers claimed the message, and false if none
		 * matched, so the caller can pass the message on.
		 */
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
				
				// Only the message name is checked here; the target is ignored, so a start message
				// sent to any target begins a sync.
				if(msgName.equals("StartActivityTaskTopSyncMsg"))
				{
						result=true;
						startSync();
				}
				
				return result;
		
		}
		
		protected boolean resultDownloadSucMsgHandle(String target,String msgName,Object param)
		{
			
				boolean result=false;
				// The target has to equal the id set with setSyncIdCard in startSync, so results
				// of other DataSyncTool syncs are not claimed here.
				if(target.equals("ActivityTaskTopSyncHandle")&&msgName.equals("DataSynchronizerDowload"))
				{
						result=true;
						
						MsgBridgingTool msgBridgingTool=(MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
								
							
					    
					    // "0" reports success; the error handler below sends the same message name
					    // with "1".
					    msgBridgingTool.sendMainMsg("ActivityTaskTopSyncCompleteMsg","","0");
				
				}
			
				return result;
		
		}
		
		protected boolean resultDownloadErrorMsgHandle(String target,String msgName,Object param)
		{
				boolean result=false;
				
			
				
				if(target.equals("ActivityTaskTopSyncHandle")&&msgName.equals("DataSynchronizerDowloadFail"))
				{
						result=true;
						
						MsgBridgingTool msgBridgingTool=(MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
				
						// "1" reports failure, which lets the receiver tell the outcome apart from
						// the "0" sent on success.
						msgBridgingTool.sendMainMsg("ActivityTaskTopSyncCompleteMsg","","1");
					
				}
				
				return result;
		
		}
		
		
		protected void startSync()
		{
			
				MediaInfoManage mediaInfo=(MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
				
				
				
				DeviceInfo deviceInfo=(DeviceInfo)Factoray.getInstance().getModel("DeviceInfo");
				
				DataSyncTool tool=(DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
					
					
			
				
				
					// The id given to setSyncIdCard is the target that the result handlers above
					// match against, so the two literals must stay equal.
					tool.init()
					    .setSyncIdCard("ActivityTaskTopSyncHandle")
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
							
							.setModelKey("ActivityTaskTopInfo")
				      .setSyncType("download")
					    .startSync();
					
					
					
		
		}
		
		
		
		

}
