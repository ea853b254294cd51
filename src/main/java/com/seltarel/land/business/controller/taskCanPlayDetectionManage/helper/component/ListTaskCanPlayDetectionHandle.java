/*
 * Handles can-play detection requests with key "list" on top of TaskCanPlayDetectionHandleBase,
 * and decides whether a task counts as having a "铜牌" stage. isHaveBronze checks the task's own
 * type flag first. It then checks the phases of the first award type for "appprogram" and "game"
 * tasks, and the phase list of every other task, which it treats as an audit task.
 */
package com.seltarel.land.business.controller.taskCanPlayDetectionManage.helper.component;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;

public class  ListTaskCanPlayDetectionHandle extends TaskCanPlayDetectionHandleBase
{
	 
	 protected  boolean isHandle(String key)
	{
		return key.equals("list");
	}
	public boolean isHaveBronze(TaskBase taskBase)
	{
			   		 // A task flagged "铜牌" at the top level counts at once, without looking at its
			   		 // phases.
			   		 if(taskBase.getTaskTypeFlags().equals("铜牌"))
			   		 {
			   		 		return true;
			   		 }
			   		 
			   		 
						// The branch is chosen by the objTypeKey string, and the cast assumes the
						// object has the matching class.
						if(taskBase.getObjTypeKey().equals("appprogram"))
						{
								AppprogramTaskInfo appprogramTaskInfo=(AppprogramTaskInfo)taskBase;
								
								
								
								if(appprogramTaskInfo.getAwardTypeObjList().isEmpty())
								{
										return false;
								}
								
								
								// Only the first award type is checked; for example, a "铜牌" phase
								// that exists only in the second award type gives false.
								if(appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty())
								{
									return false;
								}
								
								for(int index1=0;index1< appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size();index1++)
								{
										 TaskPhaseConfig taskPhase=appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(index1);
									
											if(taskPhase.getPhaseFlags().equals("铜牌"))
											{
													return true;
											}
						  
							}
								
								
								
						}else if(taskBase.getObjTypeKey().equals("game"))
						{
								GameTaskInfo gameTaskInfo=(GameTaskInfo)taskBase;
								
								
								
								if(gameTaskInfo.getAwardTypeObjList().isEmpty())
								{
										return false;
								}
								
								
								if(gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty())
								{
									return false;
								}
								
								for(int index1=0;index1< gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size();index1++)
								{
										 TaskPhaseConfig taskPhase=gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(index1);
									
											if(taskPhase.getPhaseFlags().equals("铜牌"))
											{
													return true;
											}
						  
							}
								
								
								
						}else
						{
									
			   		 
			  
									 // Every objTypeKey other than "appprogram" and "game" is cast
									 // to AuditTaskInfo, and a task of another class throws a
									 // ClassCastException.
									 AuditTaskInfo auditTaskInfo=(AuditTaskInfo) taskBase;
									
									
										if(auditTaskInfo.getPhaseObjList().isEmpty())
										{
											return false;
										}
					  
					  
					
										// Unlike the two branches above, audit tasks have all of
										// their phases checked.
										for(int index=0;index<auditTaskInfo.getPhaseObjList().size();index++)
										{
											 PhaseBase phaseBase=auditTaskInfo.getPhaseObjList().get(index);
									
											if(phaseBase.getPhaseFlags().equals("铜牌"))
											{
													return true;
											}
										}
					  
					  		
					  
			  

					}
			   
			   
			   

			   
			  
			   
			   // Reached when neither the task flag nor any inspected phase flag equals "铜牌".
			   return false;
	}
 
}
