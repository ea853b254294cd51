/*
 * Drives the activity-phase layer of a game CPL landing page, using message handlers tried in
 * order by receiveMsg. An init message shows a loading tip, collapses and clears the shown phases,
 * saves the given stairTypeKey and sends an HTTP data-sync request. The success reply, addressed
 * by sender idCard, fills the view from the model stored under the task objKey plus
 * "_GameActivityDetailManage". A failure reply opens a retry popup, and the popup's confirm
 * message resends the request with the saved stairTypeKey. Expand and collapse clicks change one
 * phase's showType and write it back to the view.
 */
package com.seltarel.land.business.controller.game.cpl.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.game.activityDetailManage.GameActivityDetailManage;
import com.seltarel.land.business.model.game.activityDetailManage.GameActivityDetailPhase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.business.view.cplFallPage.ActivityShowManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/*CPL落地页活动阶段层列表展示处理类*/
public class GameCPLFallPageActivityPhaseListShowHandle extends ComponentBase {

	/**
	 * sendActivityDetailMsg puts this value in the request under "idCard", and both reply handlers
	 * accept only messages whose sender equals it, so the two uses must stay the same string.
	 */
	protected String idCard="GameCPLFallPageActivityPhaseListShowHandle";
	/**
	 * Shared open-task record; the request parameters and the model lookup in
	 * getActivityPhaseObjList both read getTaskBase from it.
	 */
	protected TaskFallPageOpenRecords taskFallPageOpenRecords=(TaskFallPageOpenRecords)Factoray.getInstance().
			getTool("TaskFallPageOpenRecords");
	
	protected ActivityShowManage pageManage=(ActivityShowManage)Factoray.getInstance()
			.getTool("ActivityShowManage");
	/**
	 * Set on each init message and reused by the retry handler, so a retry asks for the same stair
	 * type as the last init; empty until the first init.
	 */
	protected String stairTypeKey="";
	
	/**
	 * The first handler that returns true ends the chain; if none matches the message, false is
	 * returned.
	 */
	public boolean receiveMsg(String sender, String msgName, Object data) {
		boolean handle=startInitMsgHandle(sender, msgName, data);
		
		if(!handle){
			handle=rankHideShowMsgHandle(sender, msgName, data);
		}
		if(!handle){
			handle=gameActivityDetailSucHandle(sender, msgName, data);
		}
		if(!handle){
			handle=gameActivityDetailFailHandle(sender, msgName, data);
		}
		if(!handle){
			handle=gameActivityDetailRetryHandle(sender, msgName, data);
		}
		return handle;
	}

	
	
/*初始化处理主流程*/
	protected boolean startInitMsgHandle(String sender, String msgName, Object data){
		boolean handle=false;
		if(sender.equals("GameCplPageId") && msgName.equals("GameCplActivityDetailInitMsg")){
			/*消息列表定义 HashMap<String, Object>类型，存放以下数据：
			@1. ("stairTypeKey",String):阶段类型key*/
			ControlMsgParam controlParam=(ControlMsgParam)data;
			// The init data must be a ControlMsgParam whose param is a HashMap, or the casts
			// throw.
			HashMap<String, Object> msgData=(HashMap<String, Object>)controlParam.getParam();
			handle=true;
			// The loading tip stays up until gameActivityDetailSucHandle or
			// gameActivityDetailFailHandle closes it.
			loaddingShow("加载中...");
			initData();
			// Stored before the request is sent so that a later retry can repeat it.
			stairTypeKey=(String)msgData.get("stairTypeKey");
			sendActivityDetailMsg(stairTypeKey);
		}
		return handle;
	}

	
/*榜单展示隐藏消息处理*/	
	protected boolean rankHideShowMsgHandle(String sender, String msgName, Object data){
		boolean handle=false;
		if(msgName.equals("MSG_CLICK")){
			if(sender.equals("CPL类冲榜列表模板-默认状态-展开更多文本")){
				/*展开榜单信息*/
				handle=true;
				UIBaseView uiBaseView=(UIBaseView)data;
				// Each click carries a UIBaseView whose control message param is the phase object;
				// showType 1 expands it, 0 collapses it, and it is written back under the view's
				// mode key.
				GameActivityDetailPhase activityDetailPhaseObj=(GameActivityDetailPhase)uiBaseView.getControlMsgObj().getParam();
				activityDetailPhaseObj.setShowType(1);
				pageManage.setActivityDetail(uiBaseView.getViewModeKey(), activityDetailPhaseObj);
			}
			if(sender.equals("CPL类冲榜列表模板-默认状态-全部收起文本")){
				/*隐藏榜单信息*/
				handle=true;
				UIBaseView uiBaseView=(UIBaseView)data;
				GameActivityDetailPhase activityDetailPhaseObj=(GameActivityDetailPhase)uiBaseView.getControlMsgObj().getParam();
				activityDetailPhaseObj.setShowType(0);
				pageManage.setActivityDetail(uiBaseView.getViewModeKey(), activityDetailPhaseObj);
			}
		}
		return handle;
	}
	
/*cpl 活动详情获取成功消息处理*/
	protected boolean gameActivityDetailSucHandle(String sender, String msgName, Object data){
		boolean handle=false;
		if(sender.equals(idCard) && msgName.equals("DataSynchronizerDowload")){
			handle=true;
			// Closed before the errCode check, so the tip goes away on both success and error
			// codes.
			loaddingClose();
			HashMap<String, Object> paramMap=(HashMap<String, Object>)data;
			String requestCode=(String)paramMap.get("errCode");
			// Objects.equals keeps a missing errCode from throwing and sends it to the error
			// branch; only the string "10000" refills the list.
			if (Objects.equals(requestCode, "10000")) {
				initSucHelper();
				handle=true;
				
			}else{
				ErrCodeTool errCodeTool=(ErrCodeTool)Factoray.getInstance().getTool("ErrCodeTool");
				// Both the code and errMsg are read from the same reply map and passed on for
				// handling.
				errCodeTool.startHandle((String)paramMap.get("errCode"), (String)paramMap.get("errMsg"));
			}
			
		}
		return handle;
	}	
	
/*cpl 活动详情获取失败消息处理*/
	protected boolean gameActivityDetailFailHandle(String sender, String msgName, Object data){
		boolean handle=false;
		if(sender.equals(idCard) && msgName.equals("DataSynchronizerDowloadFail")){
			handle=true;
			loaddingClose();
			TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
			tipsManage.setTipsInfo("网络异常，请点击重试！");
			tipsManage.setSureText("重试");
			// gameActivityDetailRetryHandle matches this string followed by "_确定消息", so the two
			// strings must change together.
			tipsManage.setUserData("GameCplPageId_gameActivityDetailFailHandle_error");
			tipsManage.showSureTipsPage();
			// Cleared only after showSureTipsPage, so the popup is built from the values set
			// above.
			tipsManage.clearPopupInfo();
		}
		
		
		return handle;
	}		
	
/*cpl 活动详情获取错误重试重试处理*/
	protected boolean gameActivityDetailRetryHandle(String sender, String msgName, Object data){
		boolean handle=false;
		if(sender.equals("PopProcess") && msgName.equals("GameCplPageId_gameActivityDetailFailHandle_error_确定消息")){
			handle=true;
			// Unlike the init path, no loading tip is shown and the list is not cleared before
			// resending.
			sendActivityDetailMsg(stairTypeKey);
		}
		return handle;
	}		
	

	/*初始化成功后处理*/
		protected void initSucHelper(){
			/*根据用户阶段信息展示*/
			pageManage.setData(getActivityPhaseObjList());
		}		

	
/*加载界面数据初始化*/
	protected void initData(){
		// Resets showType on the current model's phases so rows come back collapsed when the list
		// is refilled, then removeAll empties the view.
		allRankHide();/*所有按钮状态更改为隐藏状态*/
		pageManage.removeAll();
	}
	
/*发送获取游戏类型cpl活动详情信息消息*/	
	protected void sendActivityDetailMsg(String stairTypeKey){
		// Request fields come from the open-task record, the media info model and the saved stair
		// type. The reply arrives later as a separate message and is not awaited here.
		MediaInfoManage mediaInfoManage=(MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
		ControlMsgParam controlParam=new ControlMsgParam();
		HashMap<String, Object> paramMap=new HashMap<>();
		paramMap.put("idCard", idCard);		
		paramMap.put("taskObjKey", taskFallPageOpenRecords.getTaskBase().getObjKey());
		paramMap.put("objectTypeKey", taskFallPageOpenRecords.getTaskBase().getObjTypeKey());
		paramMap.put("vendorKey", taskFallPageOpenRecords.getTaskBase().getVendorKey());
		paramMap.put("taskKey", taskFallPageOpenRecords.getTaskBase().getTaskKey());
		paramMap.put("mediaKey", mediaInfoManage.getMediaKey());
		paramMap.put("mediaProductId", mediaInfoManage.getAppKey());
		paramMap.put("stairTypeKey", stairTypeKey);
		// Appending "" turns the OS version into the String the map value expects.
		paramMap.put("androidosv", SystemTool.SystemVersion()+"");
		controlParam.setParam(paramMap);
		Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiGameActivityDetailDownloadGetDataSync", "", controlParam);
	}
	
	
/*所有排行按钮状态更改为隐藏状态*/
	protected void allRankHide(){
		ArrayList<GameActivityDetailPhase> activityPhaseObjList=getActivityPhaseObjList();
		// Null when no model is registered for the task key; there is then nothing to reset.
		if(activityPhaseObjList==null){
			return;
		}
		for(int i=0;i<activityPhaseObjList.size();i++){
			activityPhaseObjList.get(i).setShowType(0);
		}
	}

/*获取当前游戏任务的活动阶段对象列表*/
	protected ArrayList<GameActivityDetailPhase> getActivityPhaseObjList(){
		String taskObjKey=taskFallPageOpenRecords.getTaskBase().getObjKey();
		// The model key is the task objKey plus a fixed suffix, so each task has its own activity
		// model.
		GameActivityDetailManage gameActivityDetailManage=(GameActivityDetailManage)Factoray.getInstance().getModel(taskObjKey+"_GameActivityDetailManage");
		if(gameActivityDetailManage==null){
			return null;
		}else {
			return gameActivityDetailManage.getActivityList();
		}
	}
	
	
}
