/*
 * Keeps a flat string-to-string map of information fields and converts it to and from JSON.
 * getInfoContentObjData parses a JSON string and copies each top-level key into the map as a
 * string, merging with what is already there. getJsonData and getJsonObj each rebuild a JSONObject
 * from the map; getJsonData returns it as text through JsonTool. If adding an entry throws, both
 * print the error, show a confirm tip page through the TipsManage business object, and go on with
 * the remaining entries.
 */
package com.seltarel.land.business.model;

import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InfoContent
{
	/**
	 * A HashMap, so iteration order, and with it the key order of the built JSON, is not insertion
	 * order, and a repeated key keeps only its latest value.
	 */
	private HashMap<String, String> m_informationList = new HashMap<String, String>();
	
	
	public String getValue(String strKey)
	{
		// Returns null for a key that was never set.
		return m_informationList.get(strKey);
	}
	
	public String getJsonData()
	{
		JSONObject json = new JSONObject();
		String key = "";
		String Value = "";
		for(Map.Entry<String, String> info : m_informationList.entrySet())
		{
			key = info.getKey();
			Value = info.getValue();
			try {
                json.put(key, Value);
            } catch (Exception e) {
                e.printStackTrace();

                TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                tipsManage.setTipsInfo("信息内容设置参数异常");
                tipsManage.setSureText("立即反馈");
                tipsManage.showSureTipsPage();
                tipsManage.clearPopupInfo();
            }
		}		
		
		JsonTool jsonTool = new JsonTool();		
		return jsonTool.objectToString(json);
	}
	
	/**
	 * Adds or overwrites entries only; keys missing from strData keep the values set by earlier
	 * calls.
	 */
	public void getInfoContentObjData(String strData)
	{	
		JSONObject jsonObj = new JSONObject();
		JsonTool jsonTool = new JsonTool();
		jsonObj = jsonTool.jsonToObject(strData);
		
		ArrayList<String> keys = jsonTool.getAttrsKey(jsonObj);
		String key = "";
		String value = "";
		for(int i =0; i < keys.size(); i++)
		{
			key = keys.get(i);
			// Every value goes through JsonTool.getString, so numbers or nested objects are stored
			// as that tool's string form.
			value = jsonTool.getString(jsonObj, key);
			
			m_informationList.put(key, value);
		}
	}
	
	/**
	 * Builds a new JSONObject on each call, so changes made to the returned object do not reach
	 * the map.
	 */
	public JSONObject getJsonObj()
	{
		JSONObject json = new JSONObject();
		String key = "";
		String Value = "";
		
		for(Map.Entry<String, String> info : m_informationList.entrySet())
		{
			key = info.getKey();
			Value = info.getValue();
			try {
                json.put(key, Value);
            } catch (Exception e) {
                e.printStackTrace();

                TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                tipsManage.setTipsInfo("信息内容设置参数异常");
                tipsManage.setSureText("立即反馈");
                tipsManage.showSureTipsPage();
                tipsManage.clearPopupInfo();
            }
		}		
		
		return json;
	}
	
	public void setValue(String strKey, String strValue)
	{
		m_informationList.put(strKey, strValue);
	}
}
