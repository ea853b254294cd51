/*
 * Loads gain tasks from a JSON config and feeds them into the shared GameTaskManage model instead
 * of keeping its own list. jsonToObj walks the taskObjList of the first "GameTaskManage" entry and
 * builds a GameTaskInfo for each element. Each task is flagged as a gain task, has its award list
 * emptied, and is passed through checkTask before it is added. checkTask filters a task by its
 * appointed show channels against the current app key from MediaInfoManage.
 */
package com.seltarel.land.business.model.game.gameTaskManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameGainTaskManage extends BusinessModelBase{
	public static final String objKey = "GameGainTaskConfigManage";
	protected GameTaskManage gameTaskManage;
	
	public GameGainTaskManage() {
		// The instance fetched here receives every accepted task, since jsonToObj keeps no list of
		// its own.
		gameTaskManage = (GameTaskManage) Factoray.getInstance().getModel(GameTaskManage.objKey);
	}
	
	public void jsonToObj(String jsonStr) {
		JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);		
		JSONObject json = jsonTool.jsonToObject(jsonStr);
		if(json ==null)return;
		JSONArray gameTaskManageList = jsonTool.getArray(json, "GameTaskManage");
		if(gameTaskManageList==null)return;
		JSONObject gameTaskManage =jsonTool.getObj(gameTaskManageList, 0);
		if(gameTaskManage == null)return;
		JSONArray arr = jsonTool.getArray(gameTaskManage, "taskObjList");
		int index = 0;
		while (true) {
			JSONObject jsonObj = jsonTool.getObj(arr, index);
			if(jsonObj==null)break;
			GameTaskInfo obj = new GameTaskInfo();
			obj.jsonToObj(jsonObj);
			obj.setGainTask(true);
			// This runs after obj.jsonToObj has parsed and sorted the awards, so gain tasks reach
			// the shared manager with no award types; getAwardTypeObjList returns the live list.
			obj.getAwardTypeObjList().clear();
			if(checkTask(obj)) {
				this.gameTaskManage.addTask(obj);
			}
			index++;
		}
	}	
	
	
	/**
	 * An empty show-channel value passes every task. Otherwise the comma-split tags are compared
	 * exactly, without trimming, and the first tag whose paired app key matches wins. For example,
	 * "cpl,pingtai" with app key "215" fails on "cpl", which needs "213", then passes on
	 * "pingtai".
	 */
	protected boolean checkTask(TaskBase obj) {
		String nowAppPackageName = ((MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey)).getAppKey();
		String showChannel = obj.getTaskAppointShowChannel();
		boolean ret = false;
		if(!SystemTool.isEmpty(showChannel)) {
			String[] showChannelS = showChannel.split(",");
			for(String o : showChannelS) {
				if(o.equals("liebian")&&nowAppPackageName.equals("214")) {
					ret = true;
					break;
				}else if(o.equals("pingtai")&&nowAppPackageName.equals("215")){
					ret = true;
					break;
				}else if(o.equals("cpl")&&nowAppPackageName.equals("213")) {
					ret = true;
					break;
				}
			}
		}else {
			ret = true;
		}
		return ret;
		
	}
}
