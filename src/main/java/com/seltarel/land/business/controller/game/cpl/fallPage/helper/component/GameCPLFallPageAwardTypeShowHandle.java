/*
 * Shows a game task's award types as a selectable list and routes the chosen type to the matching
 * detail component. On GameCplPageAwardInitMsg it fills the list, selects index 0, shows that
 * type's description and stores its stairTypeKey. A list click selects the clicked item and stores
 * its key. The click, and each GameCplAwardPhaseTypeInitMsg, send a message carrying that key. The
 * message is the activity-detail init when the key contains "activitytask", and the
 * reward-phase-list init otherwise.
 */
package com.seltarel.land.business.controller.game.cpl.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.cplFallPage.CPLDetailAwardTypeListManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;
import com.seltarel.land.ui.iteration.control.util.ItemData;

import java.util.ArrayList;
import java.util.HashMap;

/*CPL落地页奖励类型展示处理类*/
public class GameCPLFallPageAwardTypeShowHandle extends ComponentBase {
	
	protected TaskFallPageOpenRecords taskFallPageOpenRecords=(TaskFallPageOpenRecords)Factoray.getInstance().
			getTool("TaskFallPageOpenRecords");/*落地页打开记录*/
	protected CPLDetailAwardTypeListManage pageManage=(CPLDetailAwardTypeListManage)Factoray.getInstance()
			.getTool("CplDetailAwardTypeListManage");
	/**
	 * Holds the selected type's key. While it is still empty, indexOf returns -1, so a type-init
	 * message sends the phase-list message with "", and the phase list then falls back to the
	 * first award type.
	 */
	protected String stairTypeKey="";
	
	public boolean receiveMsg(String sender, String msgName, Object data) {
		boolean handle=pageOpenMsgHandle(sender, msgName, data);
		if(!handle){
			handle=itemClickMsgHandle(sender, msgName, data);
		}
		if(!handle){
			handle=awardTypeInitMsgHandle(sender, msgName, data);
		}
		return handle;
	}
	
	
/*落地页奖励类型初始化处理*/
	protected boolean pageOpenMsgHandle(String sender, String msgName, Object data){
		boolean handle=false;
		if(sender.equals("GameCplPageId") && msgName.equals("GameCplPageAwardInitMsg")){
			handle=true;
			taskFallPageOpenRecords=(TaskFallPageOpenRecords)Factoray.getInstance()
					.getTool("TaskFallPageOpenRecords");/*初始化落地页任务基础信息*/
			// A missing task base ends handling as handled; a non-game task returns false, so
			// receiveMsg tries the next handler.
			if(taskFallPageOpenRecords.getTaskBase()==null){
				return true;
			}			
			if(!isGameType()){
				return false;
			}
			setAwardTypeList();

		}
		return handle;
	}
	
	
	
	
/*奖励阶段类型初始化消息处理*/		
	protected boolean awardTypeInitMsgHandle(String sender, String msgName, Object data){	
		boolean handle=false;	
		if(sender.equals("GameCplPageId") && msgName.equals("GameCplAwardPhaseTypeInitMsg")){
			handle=true;
			// A substring test: any key containing "activitytask" goes to the activity list.
			if(this.stairTypeKey.indexOf("activitytask")>=0){
				sendInitActivityListMsg();
			}else{
				sendInitPhaseListMsg(stairTypeKey);
			}			
			
		}
		return handle;
	}
	
	
	
/*列表条目点击事件消息处理*/
	protected boolean itemClickMsgHandle(String sender, String msgName, Object data){
		boolean handle=false;	
		if(sender.equals("51星球CPL详情页-阶段层-标题") && msgName.equals("LIST_CLICK_ITEM")){
			if(!isGameType()){
				return false;
			}	
			ItemData itemData=(ItemData)data;
			// The index must be valid for getAwardTypeList, since setSelect reads that entry
			// before updating the list.
			this.setSelect(itemData.getIndex());
			AwardType awardType=(AwardType)itemData.getData();
			stairTypeKey=awardType.getStairTypeKey();
			if(this.stairTypeKey.indexOf("activitytask")>=0){
				sendInitActivityListMsg();
			}else{
				// Passes the clicked item's key, which equals the value just stored in the field.
				sendInitPhaseListMsg(awardType.getStairTypeKey());
			}
			handle=true;
		}
		
		return handle;
	}	
	

/*奖励阶段列表创建*/	
	protected void setAwardTypeList(){
		/*初始化列表*/
		this.pageManage.removeAll();
		// Each getAwardTypeList call reads the award list again from the current task base.
		if(getAwardTypeList().isEmpty()){
			
		}else{
			this.pageManage.setListData(getAwardTypeList());//设置列表数据
			this.pageManage.setSelect(0);//设置列表默认选中项
			this.pageManage.updateList();//更新列表
			this.pageManage.setTips(getAwardTypeList().get(0).getPhaseTypeDes());//设置阶段介绍语
			// Storing the first key lets a following GameCplAwardPhaseTypeInitMsg route by the
			// default selection.
			stairTypeKey=getAwardTypeList().get(0).getStairTypeKey();
		}
	}
	
/*检查是否为游戏类型任务*/
	protected boolean isGameType(){
		if(taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("game"))
			return true;
		else {
			return false;
		}
	}	
	
/*获取奖励阶段类型列表*/
	protected ArrayList<AwardType> getAwardTypeList(){
		return ((GameTaskInfo)taskFallPageOpenRecords.getTaskBase()).getAwardTypeObjList();
	}
	
	
/*选中条目更新*/
	protected void setSelect(int index){
		/*设置阶段介绍语*/
		this.pageManage.setTips(getAwardTypeList().get(index).getPhaseTypeDes());
		// The description is set before the selection changes, and updateList then redraws with
		// both.
		this.pageManage.setSelect(index);
		this.pageManage.updateList();
	}
	

/*发送消息至奖励阶段列表初始化对象*/	
	protected void sendInitPhaseListMsg(String stairTypeKey){
		ControlMsgParam controlParam=new ControlMsgParam();
		HashMap<String, Object> newParam=new HashMap<String, Object>();
		newParam.put("stairTypeKey", stairTypeKey);
		controlParam.setParam(newParam);
		// Uses the names that GameCPLFallPageAwardPhaseListShowHandle checks in
		// initAwardPhaseListMsgHandle, and passes the key in a HashMap under "stairTypeKey".
		Factoray.getInstance().getMsgObject().sendMessage("GameCplAwardPhaseListInitMsg", "GameCplPageId", "", controlParam);
	}
	
	
/*发送消息至活动列表初始化对象*/
	protected void sendInitActivityListMsg(){
		ControlMsgParam controlParam=new ControlMsgParam();
		HashMap<String, Object> newParam=new HashMap<String, Object>();
		// Reads the field, not a parameter, so the key must be stored before this is called.
		newParam.put("stairTypeKey", stairTypeKey);
		controlParam.setParam(newParam);
		Factoray.getInstance().getMsgObject().sendMessage("GameCplActivityDetailInitMsg", "GameCplPageId", "", controlParam);
	}
	
}
