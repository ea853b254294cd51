/*
 * Holds message content as a map of string keys to string values and converts it to and from JSON.
 * getInfoContentObjData merges the keys of a JSON string into the map, and setValue and getValue
 * write and read single entries. getJsonData and getJsonObj each build a new JSON object from the
 * whole map, returned as text or as an object. Key order in the output follows HashMap iteration,
 * so it is not fixed.
 */
package com.frame.abs.business.model;

import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * info 消息内容
 */
public class InfoContent {
    private HashMap<String,String> m_informationList = new HashMap<>();

    /**
     * Returns null for a key that was never set.
     */
    public String getValue(String key){
        return m_informationList.get(key);
    }

    public String getJsonData(){
        JSONObject jsonObject = new JSONObject();

        for (Map.Entry<String, String> entry : m_informationList.entrySet()) {
            try {
                jsonObject.put(entry.getKey(),entry.getValue());
            } catch (Exception e) {
                SystemTool.LogException(e);
                TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                tipsManage.setTipsInfo("信息内容设置参数异常");
                tipsManage.setSureText("立即反馈");
                tipsManage.showSureTipsPage();
                tipsManage.clearPopupInfo();
            }

        }
        JsonTool jsonTool = new JsonTool();
        return  jsonTool.objectToString(jsonObject);
    }

    public void getInfoContentObjData(String json){
        JSONObject jsonObject = new JSONObject();
        JsonTool jsonTool = new JsonTool();
         jsonObject = jsonTool.jsonToObject(json);
        List<String> list = jsonTool.getAttrsKey(jsonObject);
        // Existing keys are overwritten and keys absent from the JSON stay in the map, so repeated
        // calls merge their contents.
        for (String key:list ) {
            m_informationList.put(key,jsonTool.getString(jsonObject,key));
        }
    }

    public JSONObject getJsonObj(){
        JSONObject jsonObject = new JSONObject();

        for (Map.Entry<String, String> entry : m_informationList.entrySet()) {
            try {
                jsonObject.put(entry.getKey(),entry.getValue());
            } catch (Exception e) {
                SystemTool.LogException(e);
                TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                tipsManage.setTipsInfo("信息内容设置参数异常");
                tipsManage.setSureText("立即反馈");
                tipsManage.showSureTipsPage();
                tipsManage.clearPopupInfo();
            }

        }
       return jsonObject;
    }

    public void setValue(String key,String value){
        m_informationList.put(key,value);
    }
}
