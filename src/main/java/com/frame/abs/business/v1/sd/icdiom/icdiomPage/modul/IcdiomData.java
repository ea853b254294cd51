/*
 * Holds one idiom's code, name, allusion, definition and object key as strings. The fields are
 * filled from a JSON object by jsonToObject or through the setters. All fields start as empty
 * strings, so the getters return null only after a setter was given null.
 */
package com.frame.abs.business.v1.sd.icdiom.icdiomPage.modul;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class IcdiomData {

	protected  String idiomsCode = "";
	
	protected  String idiomsName = "";
	
	protected  String idiomsAllusion = "";
	
	protected  String idiomsDefinition = "";
	
	protected  String objKey = "";
	
	public IcdiomData()
	{
		super();
	}

	/**
	 * If parsing throws, the exception is logged and not rethrown; since optString itself does not
	 * throw, the fields then keep their earlier values.
	 */
	public void  jsonToObject(String json)
	{
		try
		{
			JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		    JSONObject jsonObject = jsonTool.jsonToObject(json);
		    
		    // Missing keys become empty strings: for example, {"idiomsName":"x"} sets the name and
		    // leaves the other four fields empty.
		    idiomsCode = jsonObject.optString("idiomsCode", "");
            idiomsName = jsonObject.optString("idiomsName", "");
            idiomsAllusion = jsonObject.optString("idiomsAllusion", "");
            idiomsDefinition = jsonObject.optString("idiomsDefinition", "");
            objKey = jsonObject.optString("objKey", "");
		}
		 catch (Exception e)
		 {
			 SystemTool.LogException(e);
		 }
	}

	public String getIdiomsCode() {
		return idiomsCode;
	}

	public void setIdiomsCode(String idiomsCode) {
		this.idiomsCode = idiomsCode;
	}

	public String getIdiomsName() {
		return idiomsName;
	}

	public void setIdiomsName(String idiomsName) {
		this.idiomsName = idiomsName;
	}

	public String getIdiomsAllusion() {
		return idiomsAllusion;
	}

	public void setIdiomsAllusion(String idiomsAllusion) {
		this.idiomsAllusion = idiomsAllusion;
	}

	public String getIdiomsDefinition() {
		return idiomsDefinition;
	}

	public void setIdiomsDefinition(String idiomsDefinition) {
		this.idiomsDefinition = idiomsDefinition;
	}

	public String getObjKey() {
		return objKey;
	}

	public void setObjKey(String objKey) {
		this.objKey = objKey;
	}
}
