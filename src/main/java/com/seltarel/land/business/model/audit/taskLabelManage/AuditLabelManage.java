/*
 * Rebuilds the inherited label list from JSON text and sorts it. The list is cleared first, so if
 * the root object, the "LabelManage" array or its first element is missing, the list stays empty.
 */
package com.seltarel.land.business.model.audit.taskLabelManage;

import com.seltarel.land.business.model.general.taskLabelManage.LabelInfo;
import com.seltarel.land.business.model.general.taskLabelManage.LabelManageBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuditLabelManage extends LabelManageBase
{
	public static String objKey = "AuditLabelInfo";
	public AuditLabelManage() 
	{	
		super();
	}
	
	public void jsonToObj(String jsonObjText)
	{
		this.labelObjList.clear();
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		
		JSONObject rootObj = jsonTool.jsonToObject(jsonObjText);
		if(rootObj == null)
		{
			return;
		}
		// Expected shape: an object with a "LabelManage" array whose first element holds a
		// "labelObjList" array of label objects.
		JSONArray rootArray = jsonTool.getArray(rootObj, "LabelManage");
		if(rootArray == null)
		{
			return;
		}
		JSONObject dataObj = jsonTool.getObj(rootArray, 0);
		if(dataObj == null)
		{
			return;
		}
		JSONArray dataListArray = jsonTool.getArray(dataObj, "labelObjList");
		
		// The loop has no upper bound. Reading stops at the first index where getObj yields null,
		// so items after such a gap are not loaded.
		for(int i = 0; ;i++)
		{
			JSONObject dataObjItem = jsonTool.getObj(dataListArray, i);
			if(dataObjItem == null)
			{
				break;
			}
			LabelInfo labelObj = new LabelInfo();
			labelObj.jsonToObj(dataObjItem);
			labelObjList.add(labelObj);
		}
		// Orders the labels by LabelInfo's compareTo.
		Collections.sort(labelObjList);
	}
}
