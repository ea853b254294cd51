package com.seltarel.land.frame.iteration.tools;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Thin layer over org.json. Lookups catch exceptions, log them through the LogUtil tool and return
 * a default instead.
 */
public class JsonTool extends  ToolsObjectBase{
	public static final String objKey = FrameKeyDefine.JsonUtil;

	public static enum JSON_TYPE{
		JSON_TYPE_OBJECT,
		JSON_TYPE_ARRAY,
		JSON_TYPE_ERROR
	}

	/**
	 * Holds the result of the last jsonToObject call, null after a parse failure.
	 */
	private JSONObject gson = null;

	private String m_json;
	private Object m_object;
	private Type m_objectType;

	/**
	 * Looks only at the first character, so leading whitespace such as " {" gives JSON_TYPE_ERROR.
	 * A null json throws.
	 */
	public JSON_TYPE getJsonType(String json){
		JSON_TYPE reString = JSON_TYPE.JSON_TYPE_ERROR;

		if(json.isEmpty()){
		   return reString;
		}
		char cType[] = json.substring(0,1).toCharArray();
		char pType = cType[0];
		if(pType == '{'){
			 reString = JSON_TYPE.JSON_TYPE_OBJECT;
		} else if(pType == '['){
			reString = JSON_TYPE.JSON_TYPE_ARRAY;
		}
		return reString;
	}

	/**
	 * A parse failure returns null and, unlike the other methods, logs nothing.
	 */
	public  JSONObject jsonToObject(String json)
	{
		m_json = json;
		// Config downloads parse on their own threads at once: each call returns its own result, not the shared field.
		JSONObject reObject = null;
		try {
			gson = reObject = new JSONObject(json);
		}catch (Exception e){
			gson = null;
		}
		return reObject;
	}
	
	public String objectToString(JSONObject pObj)
	{
		String reString = null;
		
		try 
		{
			m_json = pObj.toString();
			reString = m_json;
		}catch (Exception e)
		{
			((LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("JsonTool", "objectToString", getKey(), "1", e.toString());
		}
		
		return reString;
	}
	
/////////////////////////////////////////////////////////// Array

	public JSONArray jsonToArrayObj(String json)
	{
		JSONArray reArrayList = null;
		
		m_json = json;
		try 
		{
			reArrayList = new JSONArray(json);
		} catch (Exception e) 
		{
			((LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("JsonTool", "jsonToArrayObj", getKey(), "1", e.toString());
		}
		
		return reArrayList;
	}
	
	public String JsonArrayObjToString(JSONArray pObj)
	{
		String reString = null;
		
		try {
			reString = pObj.toString();
		} catch (Exception e)
		{
			((LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("JsonTool", "JsonArrayObjToString", getKey(), "1", e.toString());
		}
		
		return reString;
	}
	public String getString(JSONArray pObj, int iIndex)
	{

		String reString = null;
		try
		{
			// optString gives "" for an index out of range. A JSON null arrives as "null", and
			// that is mapped to "".
			reString = pObj.optString(iIndex);
			if( reString == null || reString.equals("") || reString.equals("null"))
				reString = "";
		} catch (Exception e)
		{
			((LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("JsonTool", "getString", getKey(), "1", e.toString());
		}
		
		return reString;
	}
	
/////////////////////////////////////////////////////////// Data

	public String getString(JSONObject pObj, String attrKey)
	{
		String reString = null;
		
		try
		{
			reString = pObj.optString(attrKey);
			// A missing key gives "". A JSON null or the literal string "null" also becomes "". A
			// null pObj lands in the catch, so the result is null rather than "".
			if( reString == null || reString.equals("") || reString.equals("null"))
				reString = "";
			
		} catch (Exception e)
		{
			((LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("JsonTool", "getString", getKey() + "1", "1", e.toString());
		}
		
		return reString;
	}

	public int getInt(JSONObject pObj, String attrKey)
	{
		int reInt = 0;
		try
		{
			// Missing or non-numeric values give 0. Numeric strings are coerced, e.g. "12" gives
			// 12, and 3.9 gives 3.
			reInt = pObj.optInt(attrKey);
		} catch (Exception e)
		{
			((LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("JsonTool", "getInt", getKey(), "1", e.toString());
		}
		
		return reInt;
	}

	public long getLong(JSONObject pObj, String attrKey)
	{
		long reInt = 0;
		try
		{
			reInt = pObj.optLong(attrKey);
		} catch (Exception e)
		{
			((LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("JsonTool", "getLong", getKey(), "1", e.toString());
		}
		
		return reInt;
	}
	
	public boolean getBool(JSONObject pObj, String attrKey)
	{
		boolean reBool = false;
		try
		{
			// Accepts true/false and the strings "true"/"false". Anything else gives false.
			reBool = pObj.optBoolean(attrKey);
		} catch (Exception e)
		{
			((LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("JsonTool", "getBool", getKey(), "1", e.toString());
		}
		
		return reBool;
	}
	
	public double getDouble(JSONObject pObj, String attrKey)
	{
		double reDouble = 0;
		
		try
		{
			// Default 0 replaces the NaN that optDouble returns without one.
			reDouble = pObj.optDouble(attrKey, 0);
		} catch (Exception e)
		{
			((LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("JsonTool", "getDouble", getKey(), "1", e.toString());
		}
		
		return reDouble;
	}
	
	/////////////////////////////////////////////////////////// Obj
	
	public JSONArray getArray(JSONObject pObj, String attrKey)
	{
		JSONArray pReObj = null;
		try
		{
			// Null when the key is missing or its value is not an array.
			pReObj =  pObj.optJSONArray(attrKey);

		} catch (Exception e)
		{
			e.printStackTrace();
			((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("JsonTool", "getArray", getKey(), "1", e.toString());
		}
		
		return pReObj;
	}
	
	public ArrayList<String> getAttrsKey(JSONObject pObj)
	{
		// Null when pObj is null, because the exception is caught. An empty list for an empty
		// object.
		ArrayList<String> pReList = null;

		try {
			Iterator<String> attr = pObj.keys();
			pReList = new ArrayList<String>();
			while (attr.hasNext()) {
				String key = attr.next();
				pReList.add(key);
			}
		} catch (Exception e)
		{
			((LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("JsonTool", "getAttrsKey", getKey(), "1", e.toString());
		}
		
		return pReList;
	}

	public JSONObject getObj(JSONObject pObj, String attrKey)
	{
		JSONObject pReObj = null;

		// Only the getObj methods guard null explicitly. The other getters rely on the catch.
		if(pObj == null){
			return pReObj;
		}

		try
		{
			pReObj = pObj.optJSONObject(attrKey);

		} catch (Exception e)
		{
			((LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("JsonTool", "getObj", getKey(), "1", e.toString());
		}

		return pReObj;
	}

	public JSONObject getObj(JSONArray pJsonArray, int iIndex)
	{
		JSONObject reJsonObject = null;

		if(pJsonArray == null)
		{
			return reJsonObject;
		}

		try
		{
			int iLen = pJsonArray.length();

			// Out-of-range indexes return null without logging. A non-object element is logged and
			// gives null.
			if(iIndex < 0 || iIndex >= iLen )
				return reJsonObject;

			try
			{
				reJsonObject = pJsonArray.getJSONObject(iIndex);

			} catch (Exception e)
			{
				((LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("JsonTool", "getObj", getKey() + "1", "1", e.toString());
			}

		} catch (Exception e)
		{
			((LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("JsonTool", "getObj", getKey() + "2", "1", e.toString());
			reJsonObject = null;
		}

		return reJsonObject;
	}

}
