/*
 * Runs can-play detection for requests whose key is "guide" or empty, on top of
 * TaskCanPlayDetectionHandleBase. An init message clears the request fields. startMsg validates a
 * request, allows only one detection at a time through isDetetion, stores detectionFlags and
 * taskObjKey, and hands off to startMsgHelper. sendResultMsg updates noPlayTaskRAMRecored, clears
 * the busy flag, and answers with "GuideTaskCanPlayDetectionEndMsg" addressed to detectionFlags,
 * which lets requesters such as GainTenWithdrawRecommendHandle receive their reply.
 */
package com.seltarel.land.business.controller.taskCanPlayDetectionManage.helper.component;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class GuideTaskCanPlayDetectionHandle extends TaskCanPlayDetectionHandleBase
{
		
		/**
		 * The base class gets the message first; the init handler only runs if the base did not
		 * claim it.
		 */
		public boolean receiveMsg(String target,String msgName,Object param)
		{
				boolean result=super.receiveMsg( target, msgName, param);
				
				if(!result)
				{
						result=initDetectionTaskMsgHandle(target,msgName,param);
				}
				
				
				
		 	return result;
		}
		protected  boolean isHandle(String key)
		{
			return key.equals("guide");
		}
		
		
		protected boolean initDetectionTaskMsgHandle(String target,String msgName,Object param)
		{
		 		boolean result=false;
		 		
		 		// Matched by name only; GainTenWithdrawRecommendHandle sends this before each
		 		// recommendation run so a stale busy flag is cleared.
		 		if(msgName.equals("init_guide_task_can_play_detection_msg"))
		 		{ 
		 				result=true;
		
		 			 this.errorMsg="";
		 			 this.detectionFlags="";
		 			 this.taskObjKey="";
		 			 isDetetion=false; 
		 		}
		 		
		 	return result;
		}
		protected boolean startMsg(String target,String msgName,Object param)
		{
			 
			 
			 boolean result=false;
			 
			 if(msgName.equals("GuideTaskCanPlayDetectionStartMsg"))
			 {
			 		result=true;
			 		
			 			ControlMsgParam msgParam=(ControlMsgParam )param;
	 					
	 					HashMap<String,Object> paramMap=(HashMap<String,Object>)msgParam.getParam();
	 					
	 					
	 					 
	 					String key=(String)paramMap.get("key");
	 					
						
						// Requests without a key are treated as "guide", so senders that set no
						// key are handled here.
						if(SystemTool.isEmpty(key))
						{
								key="guide";
						}
						
						
						if(!isHandle(key))
						{
								return true;
						}
	 					
	 					
	 					
	 					// A request that arrives while another detection is running is claimed but
	 					// dropped, so its sender never gets an end message for it.
	 					if(this.isDetetion==true)
	 					{
	 							return true;
	 					}
	 					
	 					this.errorMsg="";
	 					this.detectionFlags="";
	 					
			 			this.detectionFlags=(String)paramMap.get("detectionFlags");
			 			this.taskObjKey=(String)paramMap.get("taskObjKey");
				
						if(SystemTool.isEmpty(taskObjKey ))
						{
								this.errorMsg="任务不存在";
								sendResultMsg(1);
								return true;
						}
			 			
			 			// With no detectionFlags there is no target for the reply, so the request
			 			// is ignored without starting a detection.
			 			if(SystemTool.isEmpty(detectionFlags))
			 			{
			 				  return true;
			 			}
			 			
			 			if(this.isDetetion==true)
			 			{
			 					return true;
			 			}
			 			
			 			this.isDetetion=true;
			 			startMsgHelper();
			 }
			 
			 
			 	return result;
		}
		public boolean isHaveBronze(TaskBase taskBase)
		{
				 if(taskBase.getTaskTypeFlags().equals("铜牌"))
				 {
				 		return true;
				 }
				 return false;
		}
		
		protected void sendResultMsg(int result)
		{
			 
			
					   
					   
			  // A result of 0 removes the task from noPlayTaskRAMRecored and 1 adds it. Any other
			  // value, such as 2, leaves the record unchanged but still gets a default errorMsg if
			  // none was set.
			  if(result==0)
			  {
			  		
			  		this.noPlayTaskRAMRecored.delTask(taskObjKey);
			  
			  		
			  }else
			  {
			  	 
			  	 	if(result==1)
			  	 	{
			  	 			this.noPlayTaskRAMRecored.addTask(taskObjKey);
			  	 	}
			  	 
			  	 	if(SystemTool.isEmpty(errorMsg))
			  	 	{
			  	 			 this.errorMsg="任务今日已领完，请明日早点来.";
			  	 	}
			  	   
			  }
			  
			  
			  // The busy flag is cleared before the reply goes out, so a start message the
			  // receiver sends in response is not refused by the check in startMsg.
			  this.isDetetion=false;
			 
				//把结果发送给外部
				ControlMsgParam msgParam=new ControlMsgParam();
				
					
				HashMap<String,Object> param=new HashMap<String,Object>();
				
				param.put("taskObjKey",taskObjKey);
				 
				param.put("result",result);
                param.put("errorMsg",errorMsg);
				 

				msgParam.setParam(param);
					
					
				// The stored detectionFlags becomes the target, which routes the reply to the
				// component that asked.
				Factoray.getInstance().getMsgObject().sendMessage("GuideTaskCanPlayDetectionEndMsg",detectionFlags,"",msgParam);	
					
			  
			  	 this.detectionFlags="";
				  
				 
			 
			
		}

}
