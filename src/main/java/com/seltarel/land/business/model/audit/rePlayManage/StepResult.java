/*
 * Holds one step's result as plain strings and fills them from a JSON object through the
 * framework's shared JsonTool; the getters and setters only read or replace those fields.
 */
package com.seltarel.land.business.model.audit.rePlayManage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class StepResult
{
	/**
	 * Every field starts as an empty string, so a value that jsonToObj never sets reads as ""
	 * rather than null.
	 */
	protected String objKey = "";
	protected String stepObjKey = "";
	protected String stepResultContent = "";
	protected String imageBaseName = "";
	protected String stepNum = "";
	
	/**
	 * Overwrites all five fields from the given object. stepNum is read from the key "stepCode",
	 * not "stepNum", so renaming either side breaks the mapping.
	 */
	public void jsonToObj(JSONObject stepResult)
	{
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		
		this.objKey = jsonTool.getString(stepResult, "objKey");
		this.stepObjKey = jsonTool.getString(stepResult, "stepObjKey");
		this.stepNum = jsonTool.getString(stepResult, "stepCode");
		this.stepResultContent = jsonTool.getString(stepResult, "stepResultContent");
		this.imageBaseName = jsonTool.getString(stepResult, "imageBaseName");
	}

	
	public String getObjKey() {
		return objKey;
	}


	public void setObjKey(String objKey) {
		this.objKey = objKey;
	}


	public String getStepObjKey() {
		return stepObjKey;
	}


	public void setStepObjKey(String stepObjKey) {
		this.stepObjKey = stepObjKey;
	}


	public String getStepResultContent() {
		return stepResultContent;
	}


	public void setStepResultContent(String stepResultContent) {
		this.stepResultContent = stepResultContent;
	}

	
	public String getStepNum() {
		return stepNum;
	}

	
	public void setStepNum(String stepNum) {
		this.stepNum = stepNum;
	}

	
	public String getImageBaseName() {
		return imageBaseName;
	}

	
	public void setImageBaseName(String imageBaseName) {
		this.imageBaseName = imageBaseName;
	}

	
}
