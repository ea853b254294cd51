/*
 * Drives a floating recommendation window by handling UI messages. receiveMsg passes each message
 * to three handlers in turn and stops at the first one that claims it. When the window's page
 * opens, the handler resets the shared award-state record, broadcasts an award-listen message,
 * shows the display layer and asks for task detail content. A click on the claim button or the
 * back layer reports completion to the server when the record is complete, resets the record and
 * brings the host app's task to the front. A click on the detail layer toggles the display layer,
 * or shows a toast once the stage is complete.
 */
package com.seltarel.land.business.controller.serviceProcess.floatTipManage.helper.component;

import android.app.ActivityManager;
import android.content.Intent;
import android.widget.Toast;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.serviceProcess.platformRecommend.bztool.PlatformRecommendAwardStateRecord;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.serviceProcess.floatTipManage.FloatTipManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.serverProcessTool.ServiceMessageTool;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlatformRecommendFloatTipHandle extends ComponentBase{
	
	public PlatformRecommendFloatTipHandle() {
	}
	/**
	 * Only setDragListener uses this, to bind the drag listener.
	 */
	protected FloatTipManage floatTipManage=(FloatTipManage)Factoray.getInstance().getTool("FloatTipManage");
	/**
	 * Fetched once from the factory at construction and read by the click handlers, backApp and
	 * sendCompleteMsg, so they all see the same award state.
	 */
	protected PlatformRecommendAwardStateRecord platformRecommendAwardStateRecord=(PlatformRecommendAwardStateRecord)Factoray.getInstance().getModel("PlatformRecommendAwardStateRecord");
	/**
	 * Order matters: the first handler that returns true consumes the message and later handlers
	 * are skipped. Returns false when no key and message pair matches.
	 */
	public boolean receiveMsg(String OBJKey, String Message, Object param) {
		boolean ret=btnBAckClickMsgHandle(OBJKey,Message,param);
		
		if(!ret){
		ret=lockDetailClickMsgHandle(OBJKey,Message,param);
		}
		
		if(!ret){
		ret=floatWindowPageOpenSucMsgHandle(OBJKey,Message,param);
		}
		return ret;

	}
	/**
	 * Steps run in a fixed order: reset the record, broadcast the listen message, show the display
	 * layer, then request the task detail load.
	 */
	protected boolean floatWindowPageOpenSucMsgHandle(String OBJKey, String Message, Object param){
		boolean ret=false;
		if(OBJKey.equals("平台推荐悬浮窗")&&Message.equals("PAGE_OPEN")){
			// This local variable shadows the field and fetches the record from the factory again
			// by the same key.
			PlatformRecommendAwardStateRecord platformRecommendAwardStateRecord=(PlatformRecommendAwardStateRecord)Factoray.getInstance().getModel("PlatformRecommendAwardStateRecord");
			platformRecommendAwardStateRecord.initData();			
			Factoray.getInstance().getMsgObject().sendMessage("AwardStartListenMsg", "", "", "");
			openPop();
			sendOpenTaskDetailMsg();
			ret=true;
		}
		return ret;
	}
	/**
	 * Either of two controls leads to the same backApp path.
	 */
	protected boolean btnBAckClickMsgHandle(String OBJKey, String Message, Object param){
		boolean ret=false;
		if(Message.equals("MSG_CLICK")){
			if(OBJKey.equals("平台推荐悬浮窗模板-立即领取按钮")||
					OBJKey.equals("平台推荐悬浮窗-返回层")){
				backApp();
				ret=true;
			}
		}
		return ret;

	}
	/**
	 * Claims the click whenever the key and message match, even when it only shows the toast and
	 * leaves the layer unchanged.
	 */
	protected boolean lockDetailClickMsgHandle(String OBJKey, String Message, Object param){
		boolean ret=false;
		if(OBJKey.equals("平台推荐悬浮窗-查看任务详情层")&&Message.equals("MSG_CLICK")){
			ret=true;
			if(platformRecommendAwardStateRecord.isComplete()){
				// A duration of 0 is Toast.LENGTH_SHORT.
				Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), "已完成当前阶段，请立即领取奖励吧！", 0).show();
			}else{
			openCloseHelper();	
			}
			
		}
		return ret;

	}
	/**
	 * Toggles on the display layer's current show mode. Closing sets the label to its show-detail
	 * text. Opening first requests the detail load, then shows the layer and switches the label to
	 * its hide text.
	 */
	protected void openCloseHelper(){
		UIBaseView platformRecommendLability=Factoray.getInstance().getUiObject().getControl("平台推荐悬浮窗-展示层");
		if(platformRecommendLability.getShowMode()==UIBaseView.SH_SHOW){
			
			platformRecommendLability.setShowMode(UIBaseView.SH_CLOSE);
			detailText(true);
		}else{
			sendOpenTaskDetailMsg();
			platformRecommendLability.setShowMode(UIBaseView.SH_SHOW);
			detailText(false);
		}
	}
	/**
	 * Closes the display layer and sets the label to the same text that openCloseHelper uses when
	 * closing.
	 */
	protected void closePop(){
		UIBaseView wm=Factoray.getInstance().getUiObject().getControl("平台推荐悬浮窗-展示层");
		wm.setShowMode(UIBaseView.SH_CLOSE);
		detailText(true);
	}
	/**
	 * Mirrors closePop: shows the layer and sets the label to its hide text.
	 */
	protected void openPop(){
		UIBaseView wm=Factoray.getInstance().getUiObject().getControl("平台推荐悬浮窗-展示层");
			wm.setShowMode(UIBaseView.SH_SHOW);
			detailText(false);
	}
	/**
	 * sendCompleteMsg runs before initData so that the report reads the record as it stood before
	 * it is reinitialised.
	 */
	protected void backApp(){		
		sendCompleteMsg();
		platformRecommendAwardStateRecord.initData();	
		Intent intent=new Intent();
		String ApkPkgName=EnvironmentTool.getInstance().getM_application().getPackageName();
		ActivityManager am=(ActivityManager)(EnvironmentTool.getInstance().getM_application().getSystemService(EnvironmentTool.getInstance().getM_application().ACTIVITY_SERVICE));
		// Scans at most 100 running tasks. On newer Android versions this call may return only the
		// caller's own tasks. If no task's top activity belongs to this package, nothing is moved.
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(100);
		// bring the host app's task back to the foreground
		for(ActivityManager.RunningTaskInfo taskItem : taskInfo){
			 if (taskItem.topActivity.getPackageName().equals( ApkPkgName)) {
				 am.moveTaskToFront(taskItem.id, 0);
				 break;
			 }
		 }
	}
	/**
	 * true sets the text shown while the layer is closed, and false sets the text shown while it
	 * is open.
	 */
	protected void detailText(boolean showDetail){
		UITextView UITextView=(UITextView)Factoray.getInstance().getUiObject().getControl("平台推荐悬浮窗-查看详情");
		if(showDetail){
			UITextView.setText("查看详情");
		}else{
			UITextView.setText("隐藏详情");
		}
	}
	/**
	 * Sends a report only when the record is complete and its order key is non-empty. The payload
	 * holds the order key, the stage money and the object key of the task kept by
	 * TaskFallPageOpenRecords.
	 */
	protected void sendCompleteMsg(){
		if(platformRecommendAwardStateRecord.isComplete()){//已完成任务
			if(!SystemTool.isEmpty(platformRecommendAwardStateRecord.getOrderObjKey())){                            
		TaskBase taskBase=((TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
		         ServiceMessageTool serviceMessageTool=(ServiceMessageTool)Factoray.getInstance().getTool(FrameKeyDefine.ServiceMessageTool);
		         ControlMsgParam paramMap=new ControlMsgParam();
		         Map<String,String> param=new HashMap<String, String>();
		         param.put("orderObjKey", platformRecommendAwardStateRecord.getOrderObjKey());
		         param.put("userPhaseMoney", getTaskAwardMoney(taskBase));
		         param.put("taskObjKey", taskBase.getObjKey());
		         paramMap.setParam(param);
		        serviceMessageTool.sendServerMessage("", "PlatformRecommendAwardCompleteMsg", "", "", paramMap);
			}
		}
	}
	/**
	 * Reads the user stage money from the first stage of the first award type. Any task that is
	 * not an AppprogramTaskInfo is cast to GameTaskInfo, and an empty award or stage list throws
	 * IndexOutOfBoundsException.
	 */
	protected String getTaskAwardMoney(TaskBase taskBase){
		if(taskBase instanceof AppprogramTaskInfo){			
			AppprogramTaskInfo appprogramTaskInfo=(AppprogramTaskInfo)taskBase;
			AwardType awardType=appprogramTaskInfo.getAwardTypeObjList().get(0);
			TaskPhaseConfig taskPhaseConfig=awardType.getTaskPhaseObjList().get(0);
			return taskPhaseConfig.getUserPhaseMoney();
		}else{
			GameTaskInfo gameTaskInfo=(GameTaskInfo)taskBase;
			AwardType awardType=gameTaskInfo.getAwardTypeObjList().get(0);
			TaskPhaseConfig taskPhaseConfig=awardType.getTaskPhaseObjList().get(0);
			return taskPhaseConfig.getUserPhaseMoney();
		}
	}
	/**
	 * Asks the detail page to load the recommended task content. openPop's caller and the open
	 * branch of openCloseHelper both send it.
	 */
	protected void sendOpenTaskDetailMsg(){
		Factoray.getInstance().getMsgObject().sendMessage("MsgPlatformRecommendLoad", "ControllCPLPage", "", "");
	}
	
	/**
	 * Delegates the drag binding to the float tip tool fetched at construction.
	 */
	private void setDragListener(){
		this.floatTipManage.bindPlatformRecommendDragLIstener();
	}
}
