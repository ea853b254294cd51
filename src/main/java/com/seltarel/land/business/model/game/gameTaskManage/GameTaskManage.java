/*
 * Parses the game task config into tasks held by the TaskExecuteManageBase machinery under the
 * "game" type, then registers itself with AllTaskExecuteManage. Only the first element of the
 * "GameTaskManage" array is read. Each taskObjList entry becomes a GameTaskInfo, which is added
 * only if checkTask accepts it.
 */
package com.seltarel.land.business.model.game.gameTaskManage;

import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameTaskManage extends TaskExecuteManageBase {
	public static final String objKey = "GameTaskConfigManage";

	public GameTaskManage() {
		super("game");
	}

	public void jsonToObj(String jsonStr) {
		// This flag is set before any parsing, so the model counts as initialised even when the
		// input is invalid and an early return skips registration.
		isInitSuc = true;		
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
			if(checkTask(obj)) {
				addTask(obj);
			}
			index++;
		}
		((AllTaskExecuteManage) Factoray.getInstance().getModel("AllTaskExecuteManage")).registerManageObj(this);
	}	
	
}
