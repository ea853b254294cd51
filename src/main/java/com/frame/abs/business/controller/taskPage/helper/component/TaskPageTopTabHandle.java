/*
 * Manages the task page's top tabs and the lists behind them. Opening the page registers an init
 * listener on TaskPageOpenTool. When the sync completes, the listener builds objTypeList from the
 * visible type entries, picks the starting tab, loads its list through PlanetLandTool, and fires
 * the popup and module-monitor start messages. Tab clicks and pager swipes then change
 * nowObjTypeKey, update the button selection, and refresh or first load the app and game lists,
 * with isInitApp and isInitGame recording which list view is already set up. Resuming the app
 * while this page is current refreshes the active list and the popups.
 */
package com.frame.abs.business.controller.taskPage.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.business.controller.taskPage.bztool.ObjTypeInfo;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageUpdateRecord;
import com.frame.abs.business.controller.taskPage.bztool.TaskTopTabTool;
import com.frame.abs.business.view.taskPage.TaskPageTopTabManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;

import java.util.ArrayList;

public class TaskPageTopTabHandle extends ComponentBase{
	/**
	 * Key of the selected tab; initPage empties it and then fills it with the key of a visible
	 * type.
	 */
	protected String nowObjTypeKey = "";
	
	protected TaskPageUpdateRecord taskPageUpdateRecord;
	
	/**
	 * True once that type's list view has been set up through setListView since the last initPage;
	 * while it is false, the next swipe to that tab sets the list view up instead of only
	 * refreshing it.
	 */
	protected boolean isInitApp = false;
	protected boolean isInitGame = false;
	
	protected TaskTopTabTool taskTopTabTool;
	
	/**
	 * Keys of the visible types in type-list order, so a pager index maps directly to its tab key.
	 */
	protected ArrayList<String> objTypeList = new ArrayList<String>();//可以下标获取
	
	protected TaskPageOpenTool tool;
	
	public TaskPageTopTabHandle(){
		taskPageUpdateRecord = (TaskPageUpdateRecord)Factoray.getInstance().getModel("TaskPageUpdateRecord");
		taskTopTabTool = (TaskTopTabTool)Factoray.getInstance().getTool("TaskTopTabTool");
		tool = (TaskPageOpenTool)Factoray.getInstance().getTool("TaskPageOpenTool");
	}
	
	/**
	 * Handlers run in order until one claims the message; appResumeMsgHandle matches on the
	 * message name alone and is tried last.
	 */
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		
		//判断流程
		boolean isHandle = false;
		if (isHandle == false) {
			isHandle = taskPageOpenMsgHandle(id, msg, parameter);
		}

		if (isHandle == false) {
			isHandle = gameTabClickMsgHandle(id, msg, parameter);
		}
		
		if (isHandle == false) {
			isHandle = xzbTabClickMsgHandle(id, msg, parameter);
		}
		
		if (isHandle == false) {
			isHandle = oldTabClickMsgHandle(id, msg, parameter);
		}

		if (isHandle == false) {
			isHandle = appprogramTabClickMsgHandle(id, msg, parameter);
		}

		if (isHandle == false) {
			isHandle = changePageDeal(id, msg, parameter);
		}

		if (isHandle == false) {
			isHandle = appResumeMsgHandle(id, msg, parameter);
		}

		return isHandle;
	}

	protected boolean taskPageOpenMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("5.2\u4efb\u52a1\u9875") && msg.equals("PAGE_OPEN")) {
			
			//同步完成后初始化页面
			tool.setOnTaskPageInitListener(new TaskPageOpenTool.OnTaskPageInitListener() {
				@Override
				public void onInitComplete() {
					initPage();
					sendTaskPagePopMsg();
					sendTaskMonitorMsg();
				}
			});
			
			isHandle = true;
		}
		
		return isHandle;
	}

	protected boolean changePageDeal(String id,String msg,Object parameter) {
		boolean isHandle = false;
		if (msg.equals("PAGE_CHANGE_MSG") && id.equals("5.2\u4efb\u52a1\u9875-\u5185\u5bb9\u5c42")) {
			UIPageBaseView page = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl("5.2\u4efb\u52a1\u9875-\u5185\u5bb9\u5c42",UIKeyDefine.Page);
			// The pager's current index selects the tab key; for example, index 1 with objTypeList
			// [game, appprogram] yields appprogram.
			int i = page.getCurrentItem();
			nowObjTypeKey = objTypeList.get(i);
			TaskPageTopTabManage.setButtonSelect(nowObjTypeKey);
			// Only the app and game tabs own lists. The first visit sets up the list view and
			// marks it loaded, and later visits only refresh it.
			if(nowObjTypeKey.equals("appprogram")||nowObjTypeKey.equals("game")){
				if (isInitSuc(nowObjTypeKey) == false) {
					sendPlantLandListMsg(getPageCode(nowObjTypeKey), nowObjTypeKey);
					setLoaddingComplete(nowObjTypeKey, true);
				} else {
					sendUpdateListMsg(nowObjTypeKey);
				}
			}else if(nowObjTypeKey.equals("xzb")){
				
			}
			isHandle = true;
		}
		return isHandle;
	}

	protected boolean gameTabClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("5.2\u4efb\u52a1\u9875-\u6807\u9898-\u6e38\u620f") && msg.equals("MSG_CLICK")) {
			// Clicking the already selected tab does nothing; otherwise the game list is refreshed
			// through updateList, without the isInitSuc check that a swipe makes.
			if(nowObjTypeKey.equals("game")){
				
			}else{
				nowObjTypeKey = "game";
				TaskPageTopTabManage.setButtonSelect(nowObjTypeKey);
				sendUpdateListMsg(nowObjTypeKey);
			}
			isHandle = true;
		}
		return isHandle;
	}
	
	protected boolean xzbTabClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		// Clicks on the xzb and old tabs only move the button selection; they load no list.
		if (id.equals("5.2\u4efb\u52a1\u9875-\u6807\u9898-\u5c0f\u8f6c\u5e2e") && msg.equals("MSG_CLICK")) {
			if(nowObjTypeKey.equals("xzb")){
				
			}else{
				nowObjTypeKey = "xzb";
				TaskPageTopTabManage.setButtonSelect(nowObjTypeKey);
			}
			isHandle = true;
		}
		return isHandle;
	}
	
	protected boolean oldTabClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("5.2\u4efb\u52a1\u9875-\u6807\u9898-\u8001\u7248\u672c") && msg.equals("MSG_CLICK")) {
			if(nowObjTypeKey.equals("old")){
				
			}else{
				nowObjTypeKey = "old";
				TaskPageTopTabManage.setButtonSelect(nowObjTypeKey);
			}
			isHandle = true;
		}
		return isHandle;
	}

	protected boolean appprogramTabClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("5.2\u4efb\u52a1\u9875-\u6807\u9898-\u5e94\u7528") && msg.equals("MSG_CLICK")) {
			if(nowObjTypeKey.equals("appprogram")){
				
			}else{
				nowObjTypeKey = "appprogram";
				TaskPageTopTabManage.setButtonSelect(nowObjTypeKey);
				sendUpdateListMsg(nowObjTypeKey);
			}
			isHandle = true;
		}
		return isHandle;
	}

	protected boolean appResumeMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		// isNowTaskPage stops a resume on another screen from refreshing this page's list and
		// popups.
		if (msg.equals("APP_RESUME") && isNowTaskPage() == true) {
			sendUpdateListMsg(nowObjTypeKey);
			sendTaskPagePopMsg();
			isHandle = true;
		}
		return isHandle;
	}

	protected void sendPlantLandListMsg(String uiCode, String objTypeKey) {
		PlanetLandTool planetLandToolObj = (PlanetLandTool) Factoray.getInstance().getTool("PlanetLandTool");
		planetLandToolObj.setListView(objTypeKey, uiCode);
	}

	protected void sendUpdateListMsg(String objTypeKey) {
		PlanetLandTool planetLandToolObj = (PlanetLandTool) Factoray.getInstance().getTool("PlanetLandTool");
		planetLandToolObj.updateList(objTypeKey);
	}

	protected boolean isNowTaskPage() {
		UIManager uiManager = (UIManager) (Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager));
		return (uiManager.getCurrentView().equals("5.2\u4efb\u52a1\u9875"));
	}

	/**
	 * Any key other than "game" maps to the app list page, including "appprogram" and the empty
	 * key.
	 */
	private String getPageCode(String taskTypeObjKey) {
		String pageCode = "";
		if (taskTypeObjKey.equals("game")) {
			pageCode = "5.2\u4efb\u52a1\u9875-\u5185\u5bb9\u5c42-\u6e38\u620f\u5217\u8868\u5185\u5bb9\u9875";
		} else {
			pageCode = "5.2\u4efb\u52a1\u9875-\u5185\u5bb9\u5c42-\u5e94\u7528\u5217\u8868\u5185\u5bb9\u9875";
		}
		return pageCode;
	}
	
	/**
	 * Only appprogram and game have flags; any other key leaves both flags unchanged.
	 */
	protected void setLoaddingComplete(String objTypeKey,boolean isLoadComplete){
		switch (objTypeKey) {
		case "appprogram":
			isInitApp = isLoadComplete;
			break;
		case "game":
			isInitGame = isLoadComplete;
			break;
		}
	}
	
	/**
	 * Refreshes both lists, then clears both update flags in the shared record model.
	 */
	protected void updateList(){
		sendUpdateListMsg("appprogram");
		sendUpdateListMsg("game");
		taskPageUpdateRecord.setAppListUpdate(false);
		taskPageUpdateRecord.setGameListUpdate(false);
	}

	/**
	 * Keys other than appprogram and game report false, so they are never treated as set up.
	 */
	protected boolean isInitSuc(String objTypeKey) {
		boolean isInit = false;
		switch (objTypeKey) {
		case "appprogram":
			isInit = isInitApp;
			break;
		case "game":
			isInit = isInitGame;
			break;
		}
		return isInit;
	}

	//初始化任务页
	protected void initPage(){

		// Resets the selection and the tab list so that each reopening rebuilds them from the
		// current type list.
		nowObjTypeKey = "";
		objTypeList.clear();
		ArrayList<ObjTypeInfo> list = taskTopTabTool.getObjTypeKeyList();
		
		pageNoDataHandle(list);
		
		// The first visible entry becomes the default tab; for types [a hidden, b shown, c shown]
		// the list becomes [b, c] and nowObjTypeKey becomes b.
		for(int i=0;i<list.size();i++){
			ObjTypeInfo objTypeInfo = list.get(i);
			if(objTypeInfo.isShow()){
				objTypeList.add(objTypeInfo.getObjTypeKey());
				
				if(SystemTool.isEmpty(nowObjTypeKey)){
					nowObjTypeKey = objTypeInfo.getObjTypeKey();
				}
			}
		}
		
		// A pageTypeCode passed when the page is opened overrides the default only if it names a
		// visible type; an unknown or hidden code keeps the first visible tab.
		String objTypeKey = (String)tool.getParameterMap().get("pageTypeCode");
		if(SystemTool.isEmpty(objTypeKey)){
			objTypeKey = "";
		}
		
		if(SystemTool.isEmpty(objTypeKey) == false){
			
			for(int i=0;i<list.size();i++){
				ObjTypeInfo objTypeInfo = list.get(i);
				if(objTypeInfo.getObjTypeKey().equals(objTypeKey) && objTypeInfo.isShow()){
					nowObjTypeKey = objTypeKey;
					break;
				}
			}
		}
		
		// Both flags are cleared before loading so that only the starting tab counts as set up;
		// the other list gets its list view on its first swipe.
		isInitGame = false;
		isInitApp  = false;
		// When no type is visible, nowObjTypeKey stays empty, getPageCode maps it to the app list
		// page, and setLoaddingComplete changes neither flag.
		sendPlantLandListMsg(getPageCode(nowObjTypeKey),nowObjTypeKey);
		setLoaddingComplete(nowObjTypeKey, true);
	}

	/**
	 * Shows the content layer if any type is visible and the empty-state layer otherwise; the
	 * early return stops at the first visible entry.
	 */
	private void pageNoDataHandle(ArrayList<ObjTypeInfo> list) {
		UIBaseView contentView = Factoray.getInstance().getUiObject().getControl("5.2\u4efb\u52a1\u9875-\u5185\u5bb9\u5c42");
		UIBaseView emptyStateView = Factoray.getInstance().getUiObject().getControl("5.2\u4efb\u52a1\u9875-\u5217\u8868\u9875-\u7a7a\u72b6\u6001\u5c42");
		
		for(int i=0;i<list.size();i++){
			ObjTypeInfo objTypeInfo = list.get(i);
			if(objTypeInfo.isShow()){
				contentView.setShowMode(UIBaseView.SH_SHOW);
				emptyStateView.setShowMode(UIBaseView.SH_CLOSE);
				return;
			}
		}
		
		contentView.setShowMode(UIBaseView.SH_CLOSE);
		emptyStateView.setShowMode(UIBaseView.SH_SHOW);
	}

	protected void sendTaskPagePopMsg(){
		Factoray.getInstance().getMsgObject().sendMessage("TaskPagePopRequsetStartMsg", "", "", "");
	}
	
	protected void sendTaskMonitorMsg(){
		Factoray.getInstance().getMsgObject().sendMessage("StartModuleRequsetStartMsg", "", "", "");
	}
}
