/*
 * Turns a JSON text into the inherited labelObjList of LabelInfo objects, sorted. It descends
 * through the first element of the "GameLabelManage" array and builds one LabelInfo from each
 * entry of its "labelObjList" array. When any level is absent, it returns early and leaves the
 * list empty.
 */
package com.seltarel.land.business.model.game.taskLabelManage;

import com.seltarel.land.business.model.general.taskLabelManage.LabelInfo;
import com.seltarel.land.business.model.general.taskLabelManage.LabelManageBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameLabelManage extends LabelManageBase {

	public static String objKey="GameLabelInfo";

	public void jsonToObj(String json) {
		// The list is cleared before any parsing, so a text that fails at any level leaves no
		// stale labels behind.
		labelObjList.clear();
		JsonTool json_tool=(JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject jsonObject = json_tool.jsonToObject(json);
		if(jsonObject==null) {
			return;
		}
		JSONArray mainObjList = json_tool.getArray(jsonObject, "GameLabelManage");
		if(mainObjList==null) {
			return;
		}
		jsonObject=json_tool.getObj(mainObjList, 0);
		if(jsonObject==null) {
			return;
		}

		JSONArray array = json_tool.getArray(jsonObject, "labelObjList");
		int i=0;
		// Entries are read by index until getObj returns null, so any entries after the first null
		// position are never read.
		while(true) {
			jsonObject=json_tool.getObj(array, i);
			if(jsonObject==null) {
				break;
			}
			LabelInfo labelObj=new LabelInfo();
			labelObj.jsonToObj(jsonObject);
			labelObjList.add(labelObj);
			i++;
		}
		// Collections.sort orders by LabelInfo's own compareTo, so the order of the entries in the
		// JSON has no effect on the final order.
		Collections.sort(labelObjList);
	}
}
