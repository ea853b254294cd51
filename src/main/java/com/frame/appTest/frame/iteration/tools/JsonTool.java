/*
 * Wraps org.json parsing, serialising and typed lookups so callers get a fallback value instead of
 * an exception. Parse methods turn text into a JSONObject or JSONArray, the getters read fields
 * from those containers, and the toString methods turn them back into text. Each failure is passed
 * to SystemTool.LogException and replaced by null, an empty string, zero or false, depending on
 * the method.
 */
package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonTool extends ToolsObjectBase {
    private String m_json;
    private Object m_object;
    private Type m_objectType;
    private JSONObject gson = null;

    /**
     * Classifies text by its first character only, without parsing it. '{' gives OBJECT and '['
     * gives ARRAY. Anything else, including an empty string or leading whitespace such as " {}",
     * gives ERROR. str must not be null, because isEmpty is called on it.
     */
    public JSON_TYPE getJsonType(String str)
    {
        if (str.isEmpty()){
            return JSON_TYPE.JSON_TYPE_ERROR;
        }
        char jsonFirstLetter;
        jsonFirstLetter = str.substring(0, 1).toCharArray()[0];
        if (jsonFirstLetter == '{') {
            return JSON_TYPE.JSON_TYPE_OBJECT;
        } else if (jsonFirstLetter == '[') {
            return JSON_TYPE.JSON_TYPE_ARRAY;
        } else {
            return JSON_TYPE.JSON_TYPE_ERROR;
        }
    }
    /**
     * json转换失败 返回的是null
     * @param json
     * @return JSONObject
     */
    public JSONObject jsonToObject(String json)
    {
        // Cleared first so that a failed parse returns null instead of the object from a previous
        // call.
        gson = null;
        m_json = json;
        try {
            gson = new JSONObject(m_json);
        } catch (Exception e) {
            SystemTool.LogException(e);
        }

        return gson;
    }

    public String objectToString(JSONObject jsonObj)
    {
        // A null jsonObj throws inside the try, is logged, and yields null.
        try {
            m_json = jsonObj.toString();
        } catch (Exception e) {
            SystemTool.LogException(e);
            return null;
        }

        return m_json;
    }
    /**
     * json转换失败 返回的是null
     * @param json
     * @return JSONArray
     */
    public JSONArray jsonToArrayObj(String json)
    {
        JSONArray arrayList = null;
        m_json = json;
        try {
            arrayList = new JSONArray(m_json);
        } catch (Exception e) {
            SystemTool.LogException(e);
            arrayList = null;
        }

        return arrayList;
    }

    public String JsonArrayObjToString(JSONArray jsonArr)
    {
        String strJsonArr = "";
        try {
            strJsonArr = jsonArr.toString();
        } catch (Exception e) {
            SystemTool.LogException(e);
            strJsonArr = null;
        }

        return strJsonArr;
    }

    /**
     * Returns the element as text. An out-of-range index or a JSON null, which optString renders
     * as the word null, gives "". Only a null jsonArr gives null, after logging.
     */
    public String getString(JSONArray jsonArr, int index)
    {
        String val = "";
        try {
            val = jsonArr.optString(index);
            if(val == null || val.equals("") || val.equals("null"))
            {
                val = "";
            }
        }catch (Exception e){
            SystemTool.LogException(e);
            val = null;
        }

        return val;
    }


    /**
     * Same rules as the array overload: a missing key or JSON null gives "", and a null jsonObj
     * gives null.
     */
    public String getString(JSONObject jsonObj, String key)
    {
        String val = "";
        try {
            val = jsonObj.optString(key);
            if(val == null || val.equals("") || val.equals("null"))
            {
                val = "";
            }
        }catch (Exception e){
            SystemTool.LogException(e);
            val = null;
        }

        return val;
    }

    /**
     * optInt yields 0 for a missing or non-numeric value, so 0 cannot tell absence from a stored
     * zero.
     */
    public int getInt(JSONObject jsonObj, String key)
    {
        int val = 0;
        try {
            val = jsonObj.optInt(key);
        }catch (Exception e){
            SystemTool.LogException(e);
            val = 0;
        }

        return val;
    }

    public long getLong(JSONObject jsonObj, String key)
    {
        long val = 0L;
        try {
            val = jsonObj.optLong(key);
        }catch (Exception e){
            SystemTool.LogException(e);
            val = 0L;
        }

        return val;
    }

    public boolean getBool(JSONObject jsonObj, String key)
    {
        boolean val = false;
        try {
            val = jsonObj.optBoolean(key);
        }catch (Exception e){
            SystemTool.LogException(e);
            val = false;
        }

        return val;
    }

    public double getDouble(JSONObject jsonObj, String key)
    {
        double val = 0;
        try {
            // The explicit 0d replaces optDouble's usual NaN default, so a missing key reads as
            // 0.0 like the int and long getters.
            val = jsonObj.optDouble(key, 0d);
        }catch (Exception e){
            SystemTool.LogException(e);
            val = 0d;
        }

        return val;
    }

    public JSONArray getArray(JSONObject jsonObj, String key)
    {
        JSONArray val = null;
        try {
            // optJSONArray returns null both when the key is absent and when its value is not an
            // array.
            val = jsonObj.optJSONArray(key);
        }catch (Exception e){
            SystemTool.LogException(e);
            val = null;
        }

        return val;
    }

    /**
     * Empty object gives an empty list; a null jsonObj gives null after logging.
     */
    public List<String> getAttrsKey(JSONObject jsonObj)
    {
        List<String> arryKey = null;
        try {
            Iterator<String> stringIterator=jsonObj.keys();
            arryKey = new ArrayList<String>();
            while(stringIterator.hasNext()){
                String key=stringIterator.next();
                arryKey.add(key);
            }
        }catch (Exception e){
            SystemTool.LogException(e);
            arryKey = null;
        }

        return arryKey;
    }

    public JSONObject getObj(JSONObject jsonObj, String key)
    {
        // Checked up front so that a null container returns null without logging an exception.
        if(jsonObj == null)
        {
            return null;
        }

        try {
            JSONObject val = jsonObj.optJSONObject(key);

            return val;

        }catch (Exception e){
            SystemTool.LogException(e);
            return null;
        }
    }

    public JSONObject getObj(JSONArray jsonArray, int index)
    {
        if(jsonArray == null)
        {
            return null;
        }
        try {
            int length = jsonArray.length();
            // Bounds are checked before access: for length 3, index 3 or -1 returns null silently.
            // Only an in-range element that is not an object reaches the inner catch.
            if(index < 0 || index >= length)
            {
                return null;
            }

            try {
                return jsonArray.getJSONObject(index);
            }catch (Exception e){
                SystemTool.LogException(e);
                return null;
            }

        }catch (Exception e){
            SystemTool.LogException(e);
            return null;
        }
    }
    /**
     * ERROR means the first character is neither a brace nor a bracket, not that parsing failed.
     */
    public enum JSON_TYPE {
        JSON_TYPE_OBJECT,
        JSON_TYPE_ARRAY,
        JSON_TYPE_ERROR
    }


}
