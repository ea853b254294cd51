/*
 * Loads game activity phases and their award records from a server reply. jsonToObj parses the
 * outer JSON and then reparses the string under returnData. It walks the activityList array and
 * hands each element to a new GameActivityDetailPhase, which builds its own GameAwardRank entries
 * the same way.
 */
package com.seltarel.land.business.model.game.activityDetailManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏活动中奖名单管理
 */
public class GameActivityDetailManage extends BusinessModelBase {
	public final static String objKey = "GameActivityDetailManage";
	protected ArrayList<GameActivityDetailPhase> activityList = new ArrayList<GameActivityDetailPhase>();
	
	public GameActivityDetailManage() {
		serverRequestMsgKey = "getActivityDetail";
		serverRequestObjKey = "GameTaskController";
		requestUrl = ((SoftInfo)Factoray.getInstance(). getTool("SoftInfoTool")).getRequestDoMain();
	}
	
	/**
	 * 解析json 字符串，并为特定的数据结构赋值。
	 * @param json
	 */
	public void jsonToObj(String json) {
		// The list is cleared before any check, so an empty or malformed reply leaves an empty
		// list rather than the previous one.
		activityList.clear();
		if(SystemTool.isEmpty(json)) {
			return;
		}
		JsonTool jsonTool = (JsonTool) Factoray.getInstance(). getTool(FrameKeyDefine.JsonUtil);
		JSONObject returnObj = jsonTool.jsonToObject(json);
		if(returnObj == null) {
			return;
		}
		String returnString = jsonTool.getString(returnObj, "returnData");
		JSONObject dataObj = jsonTool.jsonToObject(returnString);
		if(dataObj == null) {
			return;
		}
		
		int i = 0;
		JSONArray activityListArray = jsonTool.getArray(dataObj,"activityList");
			
		// The loop stops at the first index where getObj returns null. With three elements it
		// reads indexes 0, 1 and 2 and stops at 3.
		while(true) {
			JSONObject addObj = jsonTool.getObj(activityListArray, i);
			if( addObj == null) {
				break;
			}
			GameActivityDetailPhase groupAdd = new GameActivityDetailPhase();
			groupAdd.jsonToObj(addObj);
			activityList.add(groupAdd);
			i++;
		}
		
	}
	/**
	 * Returns the live list; the next jsonToObj clears and refills this same object unless
	 * setActivityList has replaced it.
	 */
	public ArrayList<GameActivityDetailPhase> getActivityList() {
		return activityList;
	}
	public void setActivityList(ArrayList<GameActivityDetailPhase> activityList) {
		this.activityList = activityList;
	}

	@Override
	protected void finalize() throws Throwable {
		// The list reference is dropped before the superclass finalizer runs.
		if(activityList != null ) {
			activityList = null;
		}
		super.finalize();
	}
}
