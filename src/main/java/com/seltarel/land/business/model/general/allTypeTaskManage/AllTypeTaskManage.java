/*
 * Parses a task-list response into AllTypeTask objects and caches them in a list.
 * getAllTypeTaskObjList hands out that live list, so AllTypeGainTaskManage adds its gain tasks
 * straight into the same cache. The response must be an object whose "AllTypeTaskManage" array
 * has, as its first element, an object holding "allTypeTaskObjList".
 */
package com.seltarel.land.business.model.general.allTypeTaskManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllTypeTaskManage extends BusinessModelBase {
    public static final String objKey = "allTypeTaskManage";
    protected ArrayList<AllTypeTask> allTypeTaskObjList = new ArrayList<>();
    protected boolean isInitSuc = false;

    public void jsonToObj(String resultData) {
        // Set before anything is parsed, so the flag reads true even when the response is empty or
        // malformed and parsing returns early.
        this.isInitSuc = true;
        JsonTool json = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject dataArrayJson = json.jsonToObject(resultData);
        if(dataArrayJson==null)
            return;
        JSONArray dataArray = json.getArray(dataArrayJson, "AllTypeTaskManage");
        if(dataArray==null)
            return;
        // Any later elements of the array are ignored.
        JSONObject dataItem = json.getObj(dataArray, 0);
        if(dataItem==null)
            return;
        //解析数据
        JSONArray objList = json.getArray(dataItem, "allTypeTaskObjList");
        int pos = 0;
        // Ends at the first index without an object. Tasks are appended to what is already cached,
        // so a second call with the same data doubles the list.
        while(true)
        {
            JSONObject item = json.getObj(objList, pos);
            if(item==null)
                break;

            //解析任务信息
            AllTypeTask parseObj = new AllTypeTask();
            parseObj.jsonToObj(item);
            //加入缓存
            this.allTypeTaskObjList.add(parseObj);
            pos++;
        }
    }

    /**
     * Returns the cached list itself, not a copy.
     */
    public ArrayList<AllTypeTask> getAllTypeTaskObjList() {
        return allTypeTaskObjList;
    }

    /**
     * Replaces the whole cache, including any gain tasks added through the old list.
     */
    public void setAllTypeTaskObjList(ArrayList<AllTypeTask> allTypeTaskObjList) {
        this.allTypeTaskObjList = allTypeTaskObjList;
    }

    @Override
    protected void finalize() throws Throwable {
        if(this.allTypeTaskObjList!=null){
            this.allTypeTaskObjList = null;
        }
        super.finalize();
    }

    public boolean isInitSuc() {
        return isInitSuc;
    }

    public void setInitSuc(boolean initSuc) {
        isInitSuc = initSuc;
    }
}
