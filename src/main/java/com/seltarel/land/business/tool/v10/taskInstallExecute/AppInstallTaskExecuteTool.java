/*
 * Decides whether starting a task should first show an install guide popup, and shows it if so.
 * startExecute runs three gates in order: the task must be playable now according to
 * TaskCanExecuteTool, it must involve installing an app, and that app must not already be
 * installed. Only then does startWork open the three-line tips popup, whose text depends on
 * whether the task is an audit task, a game task or another kind. Install detection depends on
 * billingType: "1" treats every task as an install task, while "0" looks for a downloadApp step in
 * the current CPA phase of audit or appprogram tasks.
 */
package com.seltarel.land.business.tool.v10.taskInstallExecute;

import com.seltarel.land.business.controller.listPage.bztool.TaskCanExecuteTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.view.v10.taskInstallExecute.TaskTipsPopManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.List;

public class AppInstallTaskExecuteTool extends ToolsObjectBase {
	public static final String objKey = "AppInstallTaskExecuteTool";
    /**
     * Resolved once at construction and reused for every startExecute call.
     */
    protected TaskCanExecuteTool taskCanExecuteTool = Factoray.getInstance().getTool("TaskCanExecuteTool");

    public void startExecute(TaskBase dataObj){
    	if(!taskCanExecuteTool.isTaskNowCanPlay(dataObj))
    		return;

    	if(!isInstallTask(dataObj))
    		return;

    	// isInstallApp returns false when no package name is found, so such tasks still reach the
    	// popup.
    	if(isInstallApp(dataObj))
    		return ;// install yet

    	startWork(dataObj);
    }

	/**
	 * Overridable step between the gates and the popup; by default it only opens the popup.
	 */
	protected void startWork(TaskBase dataObj) {
    	openPop(dataObj);
	}

	protected void openPop(TaskBase dataObj) {
    	TaskTipsPopManage tool = Factoray.getInstance().getTool("TaskTipsPopManage");
    	tool.openPop();
    	
    	// Audit is checked before game, so any task that is neither, including an appprogram task,
    	// gets the third set of lines.
    	if(dataObj instanceof AuditTaskInfo){
			tool.setDes1("下载注册应用/游戏");
			tool.setDes2("按照步骤要求完成任务");
			tool.setDes3("返回任务页面提交审核");
    	}else if(dataObj instanceof GameTaskInfo){
			tool.setDes1("下载注册游戏");
			tool.setDes2("返回任务页面确认账号信息");
			tool.setDes3("按照任务阶梯完成任务领取奖励");
    	}else{
			tool.setDes1("下载注册软件");
			tool.setDes2("按照要求体验软件");
			tool.setDes3("返回任务页面领取奖励");
    	}
    	tool.setContorl(dataObj);
	}

	protected boolean isInstallTask(TaskBase dataObj) {
   		// Billing "0" needs a downloadApp step in the phase named by getCpaCanPlayPhaseObjKey.
   		// Billing "1" always counts as an install task. Any other billing value, or billing "0" on
   		// a task that is neither audit nor appprogram, returns false.
   		if(dataObj.getBillingType().equals("0")){
   			if(dataObj instanceof AuditTaskInfo){
   				String key = ((AuditTaskInfo)dataObj).getCpaCanPlayPhaseObjKey();
   				PhaseBase phaseBase = ((AuditTaskInfo)dataObj).getPhaseObj(key);
   				// Returns at the first downloadApp step; a phase without one falls through to
   				// false.
   				for(int i = 0;i<phaseBase.getStepObjList().size();i++){
   					StepBase stepBase = phaseBase.getStepObjList().get(i);
   					if(stepBase.getStepType().equals("downloadApp"))
   						return true;
   				}
   			}
			else if(dataObj instanceof AppprogramTaskInfo){
   				String key = ((AppprogramTaskInfo)dataObj).getCpaCanPlayPhaseObjKey();
                // Only the first award type is inspected; an empty list falls through to false.
                List<AwardType> awardTypeList = ((AppprogramTaskInfo) dataObj).getAwardTypeObjList();
                if (awardTypeList.size() > 0) {
                    AwardType awardType = awardTypeList.get(0);
                    TaskPhaseConfig taskPhaseBase = awardType.getTaskPhaseObj(key);
       				for(int i = 0;i<taskPhaseBase.getStepObjList().size();i++){
       					StepBase stepBase = taskPhaseBase.getStepObjList().get(i);
       					if(stepBase.getStepType().equals("downloadApp"))
       						return true;
       				}
                }
			}
		}else if(dataObj.getBillingType().equals("1")){
   			return true;
		}
		return false;
	}
	
	protected boolean isInstallApp(TaskBase dataObj) {
		String packageName = "";
   		// Uses the same step search as isInstallTask, but keeps the package name of the first
   		// downloadApp step.
   		if(dataObj.getBillingType().equals("0")){
   			if(dataObj instanceof AuditTaskInfo){
   				String key = ((AuditTaskInfo)dataObj).getCpaCanPlayPhaseObjKey();
   				PhaseBase phaseBase = ((AuditTaskInfo)dataObj).getPhaseObj(key);
   				for(int i = 0;i<phaseBase.getStepObjList().size();i++){
   					StepBase stepBase = phaseBase.getStepObjList().get(i);
   					if(stepBase.getStepType().equals("downloadApp")){
   						packageName = stepBase.getPackageName();
   						break;
   					}
   				}
   			}
			else if(dataObj instanceof AppprogramTaskInfo){
   				String key = ((AppprogramTaskInfo)dataObj).getCpaCanPlayPhaseObjKey();
                List<AwardType> awardTypeList = ((AppprogramTaskInfo) dataObj).getAwardTypeObjList();
                if (awardTypeList.size() > 0) {
                    AwardType awardType = awardTypeList.get(0);
                    TaskPhaseConfig taskPhaseBase = awardType.getTaskPhaseObj(key);
       				for(int i = 0;i<taskPhaseBase.getStepObjList().size();i++){
       					StepBase stepBase = taskPhaseBase.getStepObjList().get(i);
       					if(stepBase.getStepType().equals("downloadApp")){
       						packageName = stepBase.getPackageName();
       						break;
       					}
       				}
                }
			}
		}else if(dataObj.getBillingType().equals("1")){
   			// Only game and appprogram tasks take the task's own package name here; an audit task
   			// with billing "1" keeps an empty name.
   			if(dataObj instanceof GameTaskInfo){
   				packageName = dataObj.getAppPackageName();
   			}else if(dataObj instanceof AppprogramTaskInfo){
   				packageName = dataObj.getAppPackageName();
   			}
		}
		// With no package to check, the app counts as not installed, so startExecute goes on to
		// the popup.
		if(SystemTool.isEmpty(packageName))
			return false;
		return SystemTool.isInstall(packageName);
	}
}
