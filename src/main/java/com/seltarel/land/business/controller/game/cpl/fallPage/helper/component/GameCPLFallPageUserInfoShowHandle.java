/*
 * Drives the user-info section of the detail page for game tasks. On page open it shows the
 * step-info view and the device ID. On GameCplUserInfoTypeInitMsg it shows either the step info or
 * the formatted user-info lines, depending on whether the task's award-progress model holds any
 * entries. Two copy clicks put the device ID or the VIP code on the clipboard. That award-progress
 * model is looked up by the current task's object key, so every lookup depends on the shared
 * TaskFallPageOpenRecords tool. receiveMsg tries each handler in order until one claims the
 * message.
 */
package com.seltarel.land.business.controller.game.cpl.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.appprogram.taskAwardProgressManage.UserInfoObj;
import com.seltarel.land.business.model.game.taskAwardProgressManage.TaskAwardProgressGameManage;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.cplFallPage.CPLDetailUserInfoShowManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class GameCPLFallPageUserInfoShowHandle extends ComponentBase{
	
	protected TaskFallPageOpenRecords taskFallPageOpenRecords;
	
	protected CPLDetailUserInfoShowManage pageManage;
	
	
	public GameCPLFallPageUserInfoShowHandle(){
		this.taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
		this.pageManage = (CPLDetailUserInfoShowManage) Factoray.getInstance().getTool("CplDetailUserInfoShowManage");
	}
	
	@Override
	public boolean  receiveMsg(String sentKey, String msgKey, Object userData) {
		boolean bool = this.pageOpenMsgHandle(sentKey,msgKey,userData);
		
		if(!bool) {
			bool = this.copyClickMsgHandle(sentKey,msgKey,userData);
		}
		
		if(!bool) {
			bool = this.userInfoInitMsgHandle(sentKey,msgKey,userData);
		}
		
		if(!bool) {
			bool = this.vipCodeClickMsgHandle(sentKey,msgKey,userData);
		}
		
		return bool;
	}
	
	/*页面打开消息*/
	protected boolean pageOpenMsgHandle(String sentKey,String msgKey,Object userData) {
		boolean bool = false;
		if(!sentKey.equals("51星球CPL详情页") || ! msgKey.equals("PAGE_OPEN")) return bool;
		bool = true;
		
		// Re-fetched on each open so later lookups, including the award-progress key, use the task
		// current at that time.
		this.taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords") ;
		
		if(this.taskFallPageOpenRecords.getTaskBase() == null) return bool;
		
		/*页面为游戏类型才进行处理*/
		if(!this.isGameType()) return false;
		
		this.setNormalInfo();
		
		return bool;
	}
	
	/* 用户信息类型初始化 */
	protected boolean userInfoInitMsgHandle(String sentKey,String msgKey,Object userData){
		boolean bool = false;
		// Unlike the other handlers this one neither re-reads the task nor checks the game type;
		// it relies on the task already stored in the field.
		if(!sentKey.equals("GameCplPageId") || !msgKey.equals("GameCplUserInfoTypeInitMsg")) return bool;
		bool = true;
		
		this.setUserInfo();
		
		return bool;
	}
	
	/* 复制设备ID */
	protected boolean copyClickMsgHandle(String sentKey,String msgKey,Object userData) {
		boolean bool = false;
		if(!sentKey.equals("51星球CPL详情页-步骤层-第4部分-复制") || ! msgKey.equals("MSG_CLICK")) return bool;
		bool = true;
		
		this.taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords") ;
		
		if(this.taskFallPageOpenRecords.getTaskBase() == null) return bool;
		
		/*页面为游戏类型才进行处理*/
		if(!this.isGameType()) return false;
		
		this.copyDeviceID();
		
		return bool;
	}
	
	/* 复制VIP代码 */
	protected boolean vipCodeClickMsgHandle(String sentKey,String msgKey,Object userData) {
		boolean bool = false;
		if(!sentKey.equals("51星球CPL详情页-步骤层-第5部分-复制") || ! msgKey.equals("MSG_CLICK")) return bool;
		bool = true;
		
		this.taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords") ;
		
		if(this.taskFallPageOpenRecords.getTaskBase() == null) return bool;
		
		/*页面为游戏类型才进行处理*/
		if(!this.isGameType()) return false;
		
		this.copyVIPCode();
		
		return bool;
	}
	
	/*设置用户信息 */
	protected void setUserInfo() {
		// The VIP code is set before the branch, so it is present whichever view is shown.
		this.pageManage.setVipCode(this.getTaskAwardProgressManageObj().getVipCode());

		if(!this.isHavaUserInfo()) {
			this.pageManage.setStepInfoPageShow();	
		}else {
			this.pageManage.setUserPageShow();
			// getUserInfoText reads entry 0 without a size check, so it must only be called after
			// isHavaUserInfo has returned true, as here.
			this.pageManage.setUserInfo(this.getUserInfoText());
		}
	}
	
	/*设置常规信息*/
	protected void setNormalInfo() {
		MediaInfoManage mediaInfoManageObj  = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
		
		// Page open always starts on the step-info view; the user view appears only after the init
		// message finds user-info entries.
		this.pageManage.setStepInfoPageShow();
		this.pageManage.setDeviceID(mediaInfoManageObj.getDeviceID());
	}
	
	/*复制设备ID*/
	protected void copyDeviceID() {
		MediaInfoManage mediaInfoManageObj  = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
		SystemTool.copyToClip(mediaInfoManageObj.getDeviceID());
	}
	
	/*复制VIP码*/
	protected void copyVIPCode() {
		SystemTool.copyToClip(this.getTaskAwardProgressManageObj().getVipCode());
	}

	/*是游戏类型*/
	protected boolean isGameType() {
		if(this.taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("game"))
		{
			return true;
		}else {
			return false;
		}
	}
	
	protected TaskAwardProgressGameManage getTaskAwardProgressManageObj() {
		// The model key is the task's object key plus a fixed suffix; for example the object key
		// "abc" gives "abc_TaskAwardProgressGameManage".
		String key = this.taskFallPageOpenRecords.getTaskBase().getObjKey() + "_TaskAwardProgressGameManage";
		
		return (TaskAwardProgressGameManage) Factoray.getInstance().getModel(key);
	}
	
	/*获取用户信息文本*/
	protected String getUserInfoText() {
		TaskAwardProgressGameManage taskAwardProgressGameManage = this.getTaskAwardProgressManageObj();
		
		// Lines are joined with "\n". For example, entries (name "Level", value "10") and (name
		// empty, value "X") give "Level:10\nX".
		String string = this.getUserInfo(taskAwardProgressGameManage.getUserInfoList().get(0));
		
		for(int i=1;i<taskAwardProgressGameManage.getUserInfoList().size();i++) {
			string += "\n" + this.getUserInfo(taskAwardProgressGameManage.getUserInfoList().get(i));
		}
		
		return string;
	}
	
	/**
	 * A null entry yields an empty string, which still takes its own line in the joined text. An
	 * empty name drops the "name:" prefix and keeps only the value.
	 */
	protected String getUserInfo(UserInfoObj userInfoObj) {
		String string = "";
		
		if(userInfoObj != null) {
			if(SystemTool.isEmpty(userInfoObj.getName())) {
				string += userInfoObj.getVal();
			}else {
				string += userInfoObj.getName() + ":" + userInfoObj.getVal();
			}
		}
		
		return string;
	}
	
	protected boolean isHavaUserInfo() {
		TaskAwardProgressGameManage taskAwardProgressGameManage = this.getTaskAwardProgressManageObj();
	
		// Needs the award-progress model for the current task and a non-null list; an empty list
		// selects the step-info view in setUserInfo.
		return !taskAwardProgressGameManage.getUserInfoList().isEmpty();
	}
}
