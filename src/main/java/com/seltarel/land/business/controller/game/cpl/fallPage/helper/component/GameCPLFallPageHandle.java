/*
 * Handles the detail page's messages when the opened task is a game task: back button, page open,
 * refresh, task-guide click, app resume, contact click, and the results of a task-detail download.
 * receiveMsg offers each message to the handlers in a fixed order and stops at the first one that
 * returns true. On page open, a gain task with no award types yet triggers an HTTP task-detail
 * request. The success reply then sends the award-init and sync messages, and the failure reply
 * shows a popup whose confirm re-sends the request. Every other open sends the award-init and sync
 * messages at once. All handlers read the current task from the shared TaskFallPageOpenRecords
 * tool.
 */
package com.seltarel.land.business.controller.game.cpl.fallPage.helper.component;

import android.widget.Toast;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.GameCplStatisticsTool;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.business.view.cplFallPage.CPLDetailTaskInfoShowManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class GameCPLFallPageHandle extends ComponentBase{
	
	protected TaskFallPageOpenRecords taskFallPageOpenRecords;
	/**
	 * Sent as "idCard" in the task-detail request, and matched against the sentKey of both
	 * download replies. It is also the prefix of the popup user key, so the retry handler can
	 * recognise its own popup's confirm message.
	 */
	protected String gainIdCard = "GameCPLFallPageHandle";
	
	/*CPL详情页任务信息显示管理*/
	protected CPLDetailTaskInfoShowManage cplDetailTaskInfoShowManage;
	
	public GameCPLFallPageHandle(){
		// Fetched once at construction and kept; the handlers read the task from this instance
		// instead of fetching it again on each message.
		this.taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
		
		
		this.cplDetailTaskInfoShowManage = (CPLDetailTaskInfoShowManage) Factoray.getInstance().getTool("CplDetailTaskInfoShowManage");
	}
	
	@Override
	public boolean  receiveMsg(String sentKey, String msgKey, Object userData) {
		// Each handler returns true only when it claims the message, so order decides precedence;
		// a message matching none of them returns false to the caller.
		boolean bool = this.backButtonMsgHandle(sentKey,msgKey,userData);
		
		if(!bool) {
			bool = this.pageOpenMsgHandle(sentKey,msgKey,userData);
		}
		
		if(!bool) {
			bool = this.updatePageClickMsgHandle(sentKey,msgKey,userData);
		}
		
		if(!bool) {
			bool = this.strategyClickMsgHandle(sentKey,msgKey,userData);
		}
		
		if(!bool) {
			bool = this.appResumeMsgHandle(sentKey,msgKey,userData);
		}
		

		if(!bool) {
			bool = this.addQQClickMsgHandle(sentKey,msgKey,userData);
		}
		
		if(!bool) {
			bool = this.gainDownloadSucMsgHandle(sentKey,msgKey,userData);
		}
		
		if(!bool) {
			bool = this.gainDownloadErrorMsgHandle(sentKey,msgKey,userData);
		}
		
		if(!bool) {
			bool = this.gainDownloadErrorRetryMsgHandle(sentKey,msgKey,userData);
		}
		
		return bool;
	}
	
	/** 数据下载成功 */
	protected boolean gainDownloadSucMsgHandle(String sentKey, String msgKey, Object userData) {
		boolean bool = false;
		if (!sentKey.equals(gainIdCard) || !msgKey.equals("DataSynchronizerDowload")) return bool;
		bool = true;
		
		// Closing the loading indicator before parsing means it is closed even when the cast below
		// throws or the error code reports failure.
		loaddingClose();
		try {
			// userData must be a HashMap holding "errCode" and "errMsg"; any other type throws
			// ClassCastException, which is caught below and reported through showErrTips while the
			// message still counts as handled.
			HashMap<String, Object> data = (HashMap<String, Object>) userData;
			Object errCodeObj = data.get("errCode");
			
			// Objects.equals tolerates a null code, so a reply without "errCode" is treated as
			// failure: the page goes back and errMsg is shown as a short toast.
			if(!Objects.equals(errCodeObj, "10000")) {
				((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).backPage();
				Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), (CharSequence) data.get("errMsg"), Toast.LENGTH_SHORT).show();
				return bool;
			}
			
			this.awardTypeInitMsg();
			this.sendStartInitSyncMsg();
		}
		catch (Exception e) {
			this.showErrTips("我玩过的数据同步处理类", "我玩过的数据同步处理类 - 加载数据网络请求成功消息处理 - 消息参数错误");
		}
		
		return bool;
	}
	
	/** 数据下载失败 */
	protected boolean gainDownloadErrorMsgHandle(String sentKey, String msgKey, Object userData) {
		boolean bool = false;
		if (!sentKey.equals(gainIdCard) || !msgKey.equals("DataSynchronizerDowloadFail")) return bool;
		bool = true;
		
		loaddingClose();
		
		// This key travels with the popup; the retry handler expects the confirm message to carry
		// this key plus a confirm suffix.
		String userKey = gainIdCard + "_stateMachine_reuqest_error";
		TipsManage bussiness = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");	
		bussiness.setTipsInfo("网络异常，请重试！");
		bussiness.setSureText("确定");
		bussiness.setUserData(userKey);
		bussiness.showSureTipsPage();
		bussiness.clearPopupInfo();

		return bool;
	}
	
	/** 数据下载失败 - 重试消息 */
	protected boolean gainDownloadErrorRetryMsgHandle(String sentKey, String msgKey, Object userData) {
		boolean bool = false;
		// Matches only the confirm of the popup raised by gainDownloadErrorMsgHandle, because the
		// msgKey is built from the same gainIdCard-based user key.
		if (!sentKey.equals("PopProcess") || !msgKey.equals(gainIdCard + "_stateMachine_reuqest_error_确定消息")) return bool;
		bool = true;
		
		// A retry goes through the same request path, so the loading indicator is shown again and
		// a new success or failure reply follows.
		this.sendGainTaskInfoSyncMsg();
	
		return bool;
	}
	
	/** 添加QQ */
	protected boolean addQQClickMsgHandle(String sentKey, String msgKey, Object userData) {
		boolean bool = false;
		
		// A non-game task leaves the click unclaimed, so later handlers in receiveMsg still see
		// it.
		if(!sentKey.equals("51星球CPL详情页-步骤层-第1排-联系客服") || 
				! msgKey.equals("MSG_CLICK") ||
				!this.isGameType()) return bool;
		bool = true;
		
		String value = this.taskFallPageOpenRecords.getTaskBase().getServiceQicq();
		// An empty contact value still claims the click but does nothing.
		if(!SystemTool.isEmpty(value))
		{
			SystemTool.toQQ(value);
		}
		
		return bool;
	}
	
	/* 页面关闭按钮 */
	protected boolean backButtonMsgHandle(String sentKey,String msgKey,Object userData) {
		boolean bool = false;
		if(!sentKey.equals("51星球CPL详情页-返回按钮") || ! msgKey.equals("MSG_CLICK")) return bool;
		bool = true;
		
		this.closePage();
		
		return bool;
	}
	
	/*普通页面打开消息*/
	protected boolean pageOpenMsgHandle(String sentKey,String msgKey,Object userData) {
		boolean bool = false;
		/*页面为游戏类型才进行处理*/
		if(!sentKey.equals("51星球CPL详情页") || ! msgKey.equals("PAGE_OPEN") || !this.isGameType()) return bool;
		bool = true;
		
		UIPageBaseView componentObj =  (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("51星球CPL详情页-滚动层");
		// The scroll layer is reset to the top on every open, so a reopened page does not keep its
		// previous scroll position.
		componentObj.scrollToTop();
		
        this.sendOpenDetailMsg();
        
        this.cplDetailTaskInfoShowManage.isShowLoadding(true);
        
       // The cast is valid because isGameType passed above. Example: a gain task with an empty
       // award-type list requests details first; a gain task with award types, or any non-gain
       // task, goes straight to the award init and sync messages.
       if(this.taskFallPageOpenRecords.getTaskBase().isGainTask() 
        		&& ((GameTaskInfo)this.taskFallPageOpenRecords.getTaskBase()).getAwardTypeObjList().isEmpty()) {
    	   this.sendGainTaskInfoSyncMsg();
       }else {
    	   this.awardTypeInitMsg();
    	   this.sendStartInitSyncMsg();
       }
		
		return bool;
	}
	
	/*刷新页面点击*/
	protected boolean updatePageClickMsgHandle(String sentKey,String msgKey,Object userData) {
		boolean bool = false;
		if(!sentKey.equals("51星球CPL详情页-步骤层-第1排-刷新") || ! msgKey.equals("MSG_CLICK")) return bool;
		bool = true;
		
		/*页面为游戏类型才进行处理*/
		if(this.isGameType()) {
			this.sendStartInitSyncMsg();
		}
		
		return bool;
	}
	
	/*任务攻略点击*/
	protected boolean strategyClickMsgHandle(String sentKey,String msgKey,Object userData) {
		boolean bool = false;
		if(!sentKey.equals("51星球CPL详情页-步骤层-第1排-任务攻略") || ! msgKey.equals("MSG_CLICK")) return bool;
		bool = true;
		
		/*页面为游戏类型才进行处理*/
		if(this.isGameType()) {
			this.sendOpenStrategyPageMsg();
		}
		
		return bool;
	}
	
	/*App前台*/
	protected boolean appResumeMsgHandle(String sentKey,String msgKey,Object userData) {
		boolean bool = false;
		// Returns false even after sending the sync message, so receiveMsg keeps offering
		// APP_RESUME to the remaining handlers. The sync runs only while the detail page is the
		// current view.
		if(! msgKey.equals("APP_RESUME") || !this.isNowPageCPLDetail() || !this.isGameType()) return bool;

		this.sendStartInitSyncMsg();

		return bool;
	}
	
	public void closePage() {
		((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).backPage();
	}

	/*是游戏类型*/
	protected boolean isGameType() {
		// Requires a current task with a non-null object type key; a null key makes equals throw.
		if(this.taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("game"))
		{
			return true;
		}else {
			return false;
		}
	}
	
	/*发送开始初始化同步数据消息*/
	protected void sendStartInitSyncMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("GameCplDownloadSyncDataMsg", "GameCplPageId", "", "");	
	}
	
	/*奖励类型初始化*/
	protected void awardTypeInitMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("GameCplPageAwardInitMsg","GameCplPageId","","");
	}
	
	/*发送打开详情消息*/
	protected void sendOpenDetailMsg()
	{
		//统计
		GameCplStatisticsTool tool = (GameCplStatisticsTool) Factoray.getInstance().getTool("GameCplStatisticsTool");
		tool.sendStatistics("1");
	}
	
	/*发送打开攻略页消息*/
	protected void sendOpenStrategyPageMsg() {
		ControlMsgParam msgParam = new ControlMsgParam();
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("taskObjKey", this.taskFallPageOpenRecords.getTaskBase().getObjKey());
		msgParam.setParam(map);
		
		Factoray.getInstance().getMsgObject().sendMessage("TaskStrategyPageOpenMsg", "TaskStrategyPageId", "", msgParam);
	}
	
	/*当前页面是CPL详情页*/
	protected boolean isNowPageCPLDetail() {
		UIManager uim = ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager));
		String value = uim.getCurrentView();
		
		if(value.equals("51星球CPL详情页")) {
			return true;
		}else
		{
			return false;
		}
	}
	
	/*发送获取任务信息同步消息*/
	protected void sendGainTaskInfoSyncMsg()
	{
		// Shows the loading indicator that either download reply closes.
		loaddingShow("加载中...");
		
		MediaInfoManage mediaInfoObj = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
		// This local lookup hides the field of the same name, so the request reads the task from a
		// freshly fetched tool.
		TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
		
		ControlMsgParam param = new ControlMsgParam();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("idCard", this.gainIdCard);
		map.put("mediaKey", mediaInfoObj.getMediaKey());
		map.put("mediaProductID", mediaInfoObj.getAppKey());
		map.put("objTypeKey", taskFallPageOpenRecords.getTaskBase().getObjTypeKey());
		map.put("vendorKey", taskFallPageOpenRecords.getTaskBase().getVendorKey());
		map.put("taskKey", taskFallPageOpenRecords.getTaskBase().getTaskKey());
		param.setParam(map);
		
		// The reply reaches this handler because gainDownloadSucMsgHandle and
		// gainDownloadErrorMsgHandle match on the same gainIdCard sent as "idCard" here.
		Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiGainTaskDetailSyncMsg","",param);
	}

}
