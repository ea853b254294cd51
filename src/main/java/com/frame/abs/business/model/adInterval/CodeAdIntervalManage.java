/*
 * Rebuilds the list of CodeAdInterval settings from a JSON string: an object whose
 * "CodeAdIntervalManage" array holds, in its first element, a "codeAdIntervalList" array of
 * entries. Each entry is decoded into the registry model keyed by its adCode plus
 * "_CodeAdInterval", so the same instance is shared with CodeAdIntervalDataManage.
 */
package com.frame.abs.business.model.adInterval;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CodeAdIntervalManage extends BusinessModelBase{
	
	public static final String objKey = "CodeAdIntervalManage";
	
	protected ArrayList<CodeAdInterval> codeAdIntervalList = new ArrayList<CodeAdInterval>();
	
	public CodeAdIntervalManage() {
		
	}
	
	public void jsonToObj(String jsonString)
	{
		
		CodeAdInterval codeAdInterval;		
		// Cleared up front, so any early return below leaves the list empty instead of keeping
		// stale entries.
		codeAdIntervalList.clear();
		
		JSONObject obj;
		JSONArray jsonArray;
		JSONObject jsonObjectUse;
		JSONArray myJsonArrayOne;

		JSONObject jsonObject;
		JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		obj = jsonTool.jsonToObject(jsonString);
		if( obj == null)
			return ;
		
		jsonArray = jsonTool.getArray(obj, CodeAdIntervalManage.objKey);
		if( jsonArray == null)
			return ;
		
		jsonObjectUse = jsonTool.getObj(jsonArray, 0);
		if( jsonObjectUse == null)
			return ;
		
		myJsonArrayOne = jsonTool.getArray(jsonObjectUse, "codeAdIntervalList");
		// The loop has no size bound; it stops at the first index for which getObj returns null.
		for ( int i  = 0 ; true ; i++)
		{
			jsonObject = jsonTool.getObj(myJsonArrayOne, i);
			if( jsonObject == null)
				break;
			
			codeAdInterval =  (CodeAdInterval)Factoray.getInstance().getModel(jsonTool.getString(jsonObject, "adCode") + "_" + CodeAdInterval.typeKey);
			codeAdInterval.jsonToObj(jsonObject);
			this.codeAdIntervalList.add(codeAdInterval);
		}
		
	}

	public ArrayList<CodeAdInterval> getCodeAdIntervalList() {
		return codeAdIntervalList;
	}

	public void setCodeAdIntervalList(ArrayList<CodeAdInterval> codeAdIntervalList) {
		this.codeAdIntervalList = codeAdIntervalList;
	}
	
	
}
