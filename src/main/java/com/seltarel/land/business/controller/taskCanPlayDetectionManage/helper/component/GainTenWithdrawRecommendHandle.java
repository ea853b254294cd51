/*
 * Picks up to needNum recommendable tasks from a filtered candidate list by checking one task at a
 * time for playability, then sends the accepted keys to the main side. A start message resets
 * every field, loads the filter into taskGetTool and takes the candidate keys. It then either
 * fetches task detail first or sends a detection request straight away. Each detection reply,
 * addressed to idCard, advances index. A playable task is kept if its package is new and its label
 * matches, and then the next candidate is tried. The fields index, taskObjKeyList,
 * taskShowObjKeyList, packageNameList, needNum and canRecommendLabelList are shared by all steps,
 * so only one run can be in progress at a time. Every run ends with a single
 * "TenWithdrawRecommendCompleteMsg".
 */
package com.seltarel.land.business.controller.taskCanPlayDetectionManage.helper.component;

import com.frame.abs.business.model.activityRewardDetail.FiltPriceInfo;
import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.listPage.bztool.TaskVerifyTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.v10.TaskGetTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class GainTenWithdrawRecommendHandle extends ComponentBase
{
		public static final String gainIdCard="gainIdCardGainTenWithdrawRecommendHandle";
	 
	 
  	public static final String idCard="GainTenWithdrawRecommendHandle";
 	 
  	/**
  	 * Position in taskObjKeyList of the candidate being fetched or detected. getIndexTaskBase
  	 * moves it forward past unusable keys, and the detection reply moves it one step further.
  	 */
  	protected  int index=0;
  	protected  ArrayList<String> taskObjKeyList=new ArrayList<String>();
		/**
		 * Keys accepted so far; this list is the payload of the completion message and is cleared
		 * whenever a run is aborted.
		 */
		protected  ArrayList<String> taskShowObjKeyList=new ArrayList<String>();
 	/**
 	 * Packages of the accepted tasks, so two tasks for the same app are never both recommended.
 	 */
 	protected ArrayList<String> packageNameList=new ArrayList<String>();
  
  	
  	protected TaskGetTool  taskGetTool=(TaskGetTool)Factoray.getInstance().getTool("TaskGetTool");


   /**
    * Number of tasks wanted; getIsComplete stops the run once the accepted count equals it.
    */
   protected int  needNum=0;
  
   /**
    * Label fragments a task must contain; an empty list accepts every label.
    */
   protected ArrayList<String> canRecommendLabelList=new ArrayList<String>();
  
   protected TaskVerifyTool  taskVerifyTool=(TaskVerifyTool)Factoray.getInstance().getTool("TaskVerifyTool");

	/**
	 * Tries start, detection-end, detail-download success and detail-download failure in that
	 * order, and returns whether any of them claimed the message.
	 */
	public boolean receiveMsg(String target,String msgName,Object param)
	 {
	 		boolean result=startRecommendHandle(target,msgName,param);
	 		
	 		 
	 		
	 		if(!result)
	 		{
	 				result=taskCanPlayDetectionEndMsgHandle(target,msgName,param);
	 		}
	 		
			
	 		if(!result)
	 		{
	 				result=gainDownloadSucMsgHandle(target,msgName,param);
	 		}
	 		
			
	 		if(!result)
	 		{
	 				 result=gainDownloadErrorMsgHandle(target,msgName,param);
	 		}
	 		
	 		return result;
	 }
	 
	 
	 
	 
	  protected boolean gainDownloadSucMsgHandle(String target,String msgName,Object param)
	{
		
			boolean result=false;
			
			// gainIdCard is the idCard that sendGainTaskInfoSyncMsg puts on the detail request, so
			// this claims only the result of that request.
			if(target.equals(gainIdCard)&&msgName.equals("DataSynchronizerDowload"))
			{
					result=true;
					
					try
					{
							HashMap<String,Object> map=(HashMap<String,Object>)param;
							
							// The match uses Objects.equals against the String "10000", so only an
							// errCode stored as that exact string counts as success.
							if(Objects.equals(map.get("errCode"), "10000"))
							{
									// index has not moved since getIndexTaskBase returned this
									// task, so the detection is for the same task whose detail was
									// just loaded.
									String taskObjKey=taskObjKeyList.get(index);
									sendDetectionMsg(taskObjKey);
									
									
							}
								else
							{
									// Any other errCode, or an exception such as a param that is
									// not a map, ends the whole run with an empty result instead
									// of skipping just this task.
									taskShowObjKeyList.clear();
									sendRecommendCompleteMsg();
									
							}
						 
					}
					 
					catch(Exception ex)
					{
									 
									taskShowObjKeyList.clear();
									sendRecommendCompleteMsg();
							
					}
					 

		}
		
			return result;
	
	}
	 
	 protected boolean gainDownloadErrorMsgHandle(String target,String msgName,Object param)
	{
			boolean result=false;
			
			if(target.equals(gainIdCard)&&msgName.equals("DataSynchronizerDowloadFail"))
			{
					result=true;
				 
					// A failed detail download also aborts the whole run with an empty list.
					taskShowObjKeyList.clear();
					sendRecommendCompleteMsg();
				 
			}
			
			return result;
	
	}

	
	 protected boolean startRecommendHandle(String target,String msgName,Object param)
	 {
	 			boolean result=false;
	 			
	 			if(msgName.equals("StartTenWithdrawRecommendHandleMsg"))
	 			{
	 					result=true;
	 					
	 					// Resets the guide detection handler's fields, including its busy flag, so
	 					// a detection left over from earlier does not block this run's first
	 					// request.
	 					Factoray.getInstance().getMsgObject().sendMessage("init_guide_task_can_play_detection_msg","","","");
	 					
	 					
	 					startRecommend((HashMap<String,Object>)param);
	 			}
	 			
	 			return result;
	 }
	 
	 
	  protected boolean taskCanPlayDetectionEndMsgHandle(String target,String msgName,Object param)
	 {
	 			boolean result=false;
	 			
	 			// sendDetectionMsg sets detectionFlags to idCard, and the guide detection handler
	 			// uses that value as the target of its end message, which is how replies reach
	 			// here.
	 			if(target.equals(idCard)&&msgName.equals("GuideTaskCanPlayDetectionEndMsg"))
	 			{
	 					result=true;
	 					
	 					// Moving forward before the result is evaluated means the next lookup
	 					// starts at the task after the one just detected.
	 					index++;
	 			 
	 					
	 					ControlMsgParam msgParam=(ControlMsgParam )param;
	 					
	 					HashMap<String,Object> paramMap=(HashMap<String,Object>)msgParam.getParam();
	 					
	 					String taskObjKey=(String)paramMap.get("taskObjKey");
				
	 					
	 					//0可玩，1没资格玩了
	 					int result1=(int)paramMap.get("result");
	 					
	 					// A result of 2 aborts the run and reports an empty list, whatever had
	 					// been accepted before.
	 					if(result1==2)
	 					{
	 						    
 									taskShowObjKeyList.clear();
	 							  sendRecommendCompleteMsg();
	 							  return true;
	 					}else if(result1==0)
	 					{
	 							 TaskBase taskBase=getTaskBase(taskObjKey);
		 				
						 	
						 					String packageName=getPackageName(taskBase);
	
									
									// For example, if two playable tasks share package "p", the
									// first one is accepted and the second is skipped. A task with
									// an empty package name is never accepted.
									if(!SystemTool.isEmpty(packageName)&&!packageNameList.contains(packageName))
									{
											if(isCanRecommend(taskBase)) 
											{
													//添加新任务
													taskShowObjKeyList.add(taskObjKey);
								
													packageNameList.add(packageName);
											}
										
									}
	 					}
	 		
	 					
	 			
	 					// The run goes on while fewer than needNum tasks are accepted and
	 					// candidates remain.
	 					if(!getIsComplete())
						{
								//发现一个可以推荐的任务
							  TaskBase taskBase=getIndexTaskBase();
							
	
								 
								// A null means every remaining key was skipped; the keys accepted
								// so far are reported as they are, without clearing.
								if(taskBase==null)
								{
									 
										sendRecommendCompleteMsg();
									 
										return true;
										 
								}
							 
							
								
							
								 // The same branch as in startRecommend: fetch the detail first
								 // when it is missing, otherwise detect at once.
								 if( isNeedDownloadDetail(taskBase))
								 {
								 		 sendGainTaskInfoSyncMsg(taskBase);
								 }else
								 {
								 		String taskObjKey1=taskObjKeyList.get(index);
										sendDetectionMsg(taskObjKey1);
								 }
						}else
						{
							  	sendRecommendCompleteMsg();
						}
	 					
	 			 
	 			 
	 			}	
	 			
	 			return result;
	 
	 }

	 public void startRecommend(HashMap<String,Object> filtObj)
	 {
	 		//初始化数据
	 		initData();
	 		
	 		// needNum must be present; a missing key unboxes null and throws a
	 		// NullPointerException.
	 		needNum=(int)filtObj.get("needNum");
	 		
	 		
	 		if(filtObj.containsKey("canRecommendLabel"))
	 		{
	 				// The list from the filter map is stored as given, replacing the empty list
	 				// that initData set.
	 				canRecommendLabelList=(ArrayList<String>)filtObj.get("canRecommendLabel");
	 		}
	 		
	 		
	 		
	 		
	 		
	 		String taskType=(String)filtObj.get("taskType");
	 		
	 		
				ArrayList<String> taskObjKeyList1=(ArrayList<String>)filtObj.get("taskObjKeyList");
				
				String taskTypeSort=(String)filtObj.get("taskTypeSort");
	 			
	 			taskGetTool.setTaskType(taskType);
	 			taskGetTool.setTaskKeyList(taskObjKeyList1);
	 			taskGetTool.setTypeSort(taskTypeSort);
	 			
	 			
	 			if(filtObj.containsKey("filtPriceInfo"))
	 			{
	 					ArrayList<FiltPriceInfo> filtPriceInfoList=(ArrayList<FiltPriceInfo>)filtObj.get("filtPriceInfo");
	 					
	
	 					taskGetTool.setPriceInfoList(filtPriceInfoList);
	 			}
	 			
	 			
	 			
	 			
	
	 			
	 			
	 			
	 			//获取可以推荐的任务
		
	 			taskObjKeyList=taskGetTool.getCanShowTaskObjKey();
	 			
	 			// With needNum 0, or no candidates, completion is sent at once with the empty
	 			// list.
	 			if(taskObjKeyList.isEmpty()||needNum==0)
	 			{
	 					
	 					sendRecommendCompleteMsg();
	 					return;
	 			}
	 			
	 			
	 
	 			TaskBase taskBase=getIndexTaskBase();
	 			
	 			if(taskBase==null)
	 			{ 
	 				 
	 					sendRecommendCompleteMsg();
	 					return;
	 			}
	 			
				
				
				
		
				
	 			
	 			if( isNeedDownloadDetail(taskBase))
	 			{
	 					sendGainTaskInfoSyncMsg(taskBase);
	 			}else
	 			{
	 					 
	 					String taskObjKey=taskObjKeyList.get(index);
						sendDetectionMsg(taskObjKey);
	 			}
	 			
	 			
	 			
	 						
	 }
	 
	  /**
	   * Skips keys that taskVerifyTool.isUserRePlay flags and keys that have no task object in
	   * AllTaskExecuteManage, moving index past each one. It returns the first usable task without
	   * moving past it, or null once getIsComplete holds.
	   */
	  private TaskBase getIndexTaskBase()
	 {
	 		 TaskBase taskBase=null;
	 		 
	
	 		 while(getIsComplete()!=true)
	 		 { 
			    
							String taskObjKey=taskObjKeyList.get(index);
							
						 	if(taskVerifyTool.isUserRePlay(taskObjKey))
						 	{
						 			index++;
						 			continue;
						 	}
						 	
						 
						
												 	
								TaskBase taskBase1=getTaskBase(taskObjKey);
								
								
								if(taskBase1!=null)
								{
										//数据可用
										taskBase=taskBase1;
										break;
								}else
								{
										index++;
										continue;
								}
							 
								
			}
			
			return taskBase;
	 }
	 
	 
	  /**
	   * For example, with needNum 3 and 5 candidates, this is true as soon as 3 tasks are
	   * accepted, even at index 4, or when index reaches 5.
	   */
	  protected boolean getIsComplete()
	 {
	 		if(this.taskShowObjKeyList.size()==needNum)
	 		{
	 				return true;
	 		}
	 		
	 		if(taskObjKeyList.size()<=index)
	 		{
	 			 
	 			 return true;
	 		}
	 		
	 		return false;
	 }

	 
 
	 /**
	  * No "key" is set, so the guide detection handler falls back to "guide" and handles the
	  * request. detectionFlags carries idCard so the end message comes back to this component.
	  */
	 protected void sendDetectionMsg(String taskObjKey)
 	 {
 	 
 	 		ControlMsgParam msgParam=new ControlMsgParam();
 	 		
 	 		HashMap<String,Object> param=new HashMap<String,Object>();
 	 		
 	 		msgParam.setParam(param);
 	 		
 	 		param.put("detectionFlags",idCard);
 	 		
 	 		param.put("taskObjKey",taskObjKey);
 	 		
 	 		
    	Factoray.getInstance().getMsgObject().sendMessage("GuideTaskCanPlayDetectionStartMsg","","",msgParam);
 	 
	 	 
 	 		
 	 }
 	 
	  private TaskBase getTaskBase(String taskObjKey)
	 {
	 		AllTaskExecuteManage executeManage=(AllTaskExecuteManage)Factoray.getInstance().getModel("AllTaskExecuteManage");
	 		
	 			
	 		TaskBase taskBase=executeManage. getTaskObj(taskObjKey);
	 		return taskBase;
	 	}
	 
 
	 /**
	  * The detail request goes out as "HttpApiStartDownload"; the handlers for
	  * "DataSynchronizerDowload" and "DataSynchronizerDowloadFail" expect its result addressed to
	  * gainIdCard.
	  */
	 protected void sendGainTaskInfoSyncMsg(TaskBase  taskBase)
   {
   
   	   MediaInfoManage mediaInfo=(MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
	 
	 
	 	 
	 	   ControlMsgParam msgParam=new ControlMsgParam();
		 
		 	 	HashMap<String,Object> param=new HashMap<String,Object>();
		 	 	msgParam.setParam(param);
		 
		 		param.put("idCard",gainIdCard);
		 		param.put("mediaKey",mediaInfo.getMediaKey());
		 		param.put("mediaProductID",mediaInfo.getAppKey());
		 		
		 		param.put("objTypeKey",taskBase.getObjTypeKey());
		 
		 		param.put("vendorKey",taskBase.getVendorKey());
		 
		 		param.put("taskKey",taskBase.getTaskKey());
		 		 
		 		param.put("taskObj",taskBase);
		 
		 
		 
    
    		Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiGainTaskDetailSyncMsg","",msgParam);
	 		 
   	 
   
   }
   
    
   /**
    * Detail is needed only for gain tasks whose award type list (app program tasks) or phase list
    * (audit tasks) is still empty; every other task type returns false.
    */
   private boolean isNeedDownloadDetail(TaskBase taskBase)
   {
  	  
  	  
  	  
  	  if(taskBase.isGainTask()==false){return false;}
  	  
  	  
  	  
  	  if(taskBase instanceof AppprogramTaskInfo )
  	  {
  	  	 	AppprogramTaskInfo appProgram=(AppprogramTaskInfo)taskBase;
  	  	 	
  	  	 	return appProgram.getAwardTypeObjList().isEmpty();
  	  	 
  	  	 	
  	  }else if(taskBase instanceof AuditTaskInfo )
  	  {
  	  	 	AuditTaskInfo auditTask=(AuditTaskInfo)taskBase;
  	  	 	
  	  	 	
  	  	 	 
  	  	 		return  auditTask.getPhaseObjList().isEmpty();
  	  	 
  	  	 	
  	  }else
  	  {
  	  	 	return false;
  	  	 
  	  	 
  	  }
  	  
   }
   
   
    
    
    public boolean isCanRecommend(TaskBase taskBase)
	  {
	    
 
	    
	    
	  	if(this.isHaveRecommendLabel(taskBase)==false)
	  	{
	  			return false;
	  	}else
	  	{
	  			return true;
	  	}
	  	
	  
	  }
	  
	  /**
	   * The match is a substring test, so a label "a,b" matches the fragment "b". An empty
	   * fragment list lets every task pass.
	   */
	  protected boolean isHaveRecommendLabel(TaskBase taskBase)
    {
		    boolean result=false;
    
		    if(!canRecommendLabelList.isEmpty())
		    {
		    	for(String str:canRecommendLabelList)
					{
					    if(taskBase.getLabel().indexOf(str)>=0)
					    {
					    	  result=true;
					    	  break;
					    }
				  }
			  }else
			  {
			  	result=true;
			  }
		    
		    
		     
		    
		    return result;
    }	  
    
    
    /**
     * taskObjKeyList is set to null here and is reassigned in startRecommend before any use. The
     * label list is replaced, not cleared, because startRecommend may have stored the caller's
     * list itself.
     */
    protected void initData()
    {
    	
    	
    	
    	this.packageNameList.clear();
    	index=0;
    	taskObjKeyList=null;
    	this.taskShowObjKeyList.clear();
    	this.taskGetTool.initData();
    	
    	this.canRecommendLabelList=new ArrayList<String>();
    }
    
    /**
     * Sends whatever taskShowObjKeyList holds at that moment; the abort paths clear it first, so
     * they report an empty list.
     */
    protected void sendRecommendCompleteMsg()
    {
    
    		MsgBridgingTool msgBridgingTool=(MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
								
							
					    
					    msgBridgingTool.sendMainMsg("TenWithdrawRecommendCompleteMsg","",taskShowObjKeyList);
    
    }
    
    
    
    private String  getPackageName(TaskBase taskBase)
    {
    	
			 
			return taskBase.getAppPackageName();
    
    }
 
 
}
