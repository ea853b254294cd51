/*
 * Builds popup configurations from a JSON document. Each known popup key is turned into an
 * instance of its matching BasePopConfig subclass. That instance is kept both in a list sorted by
 * ascending sort value and in a map keyed by the class. PopIntervalRecord reads the map to decide
 * whether a popup may show.
 */
package com.frame.abs.business.model.popconfig;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PopFactoryConfig extends BusinessModelBase {
    public static final String objKey = "PopFactoryConfig";

    protected ArrayList<BasePopConfig> basePopConfigArrayList;
    protected HashMap<Class,BasePopConfig> popConfigHashMap;

    public PopFactoryConfig() {
        basePopConfigArrayList = new ArrayList<>();
        popConfigHashMap=new HashMap<>();
    }

    /**
     * Expects an object whose PopFactoryConfig array holds, in its first element, one array per
     * popup key, with the config as that array's first element. An absent key is skipped, so that
     * popup gets no new entry.
     */
    public void jsonToObj(String json){
        // Only the list is cleared here; map entries are overwritten per class as addObj runs, and
        // a class not found in this JSON keeps whatever the map already held.
        basePopConfigArrayList.clear();
        JsonTool jsonTool= (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject=jsonTool.jsonToObject(json);
        if(jsonObject!=null){
            JSONArray taskPushTypeList=jsonTool.getArray(jsonObject,"PopFactoryConfig");
            JSONObject jsonObject1=jsonTool.getObj(taskPushTypeList,0);
            addObj(jsonObject1,"pullActive",PullActive.class);
            addObj(jsonObject1,"localAntiCheating",LocalAntiCheating.class);
            addObj(jsonObject1,"signInDetection",SignInDetection.class);
            // Ascending by sort, e.g. sorts 5, 1, 3 give the order 1, 3, 5. Collections.sort is
            // stable, so equal sorts keep the insertion order pullActive, localAntiCheating,
            // signInDetection.
            Collections.sort(basePopConfigArrayList, new Comparator<BasePopConfig>() {
                @Override
                public int compare(BasePopConfig o1, BasePopConfig o2) {
                    return o1.getSort() - o2.getSort();
                }
            });
        }

    }

    public ArrayList<BasePopConfig> getBasePopConfigArrayList() {
        return basePopConfigArrayList;
    }

    public void setBasePopConfigArrayList(ArrayList<BasePopConfig> basePopConfigArrayList) {
        this.basePopConfigArrayList = basePopConfigArrayList;
    }

    /**
     * Builds c through its no-argument constructor, so c must be a BasePopConfig subclass that has
     * one; reflection failures are rethrown as unchecked exceptions.
     */
    protected void addObj(JSONObject jsonObject, String attrKey, Class c){
        JsonTool jsonTool= (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONArray jsonArray=jsonTool.getArray(jsonObject,attrKey);
        if(jsonArray!=null){
            JSONObject jsonObject2=jsonTool.getObj(jsonArray,0);
            try {
                BasePopConfig basePopConfig= (BasePopConfig) c.newInstance();
                basePopConfig.jsonToObj(jsonObject2);
                basePopConfigArrayList.add(basePopConfig);
                popConfigHashMap.put(c,basePopConfig);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public HashMap<Class, BasePopConfig> getPopConfigHashMap() {
        return popConfigHashMap;
    }

    public void setPopConfigHashMap(HashMap<Class, BasePopConfig> popConfigHashMap) {
        this.popConfigHashMap = popConfigHashMap;
    }
}
