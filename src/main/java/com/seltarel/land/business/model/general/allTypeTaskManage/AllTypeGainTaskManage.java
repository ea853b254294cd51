/*
 * Parses a task-list response and adds each task to the list owned by the AllTypeTaskManage model
 * instead of keeping its own. Every task is marked with setGainTask(true) first. Only the first
 * element of the "AllTypeTaskManage" array is read, and isInitSuc on that model is not touched.
 */
package com.seltarel.land.business.model.general.allTypeTaskManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllTypeGainTaskManage extends BusinessModelBase {
    public static final String objKey = "AllTypeGainTaskManage";
    /**
     * Looked up from the factory once, when this object is created; later parses append to this
     * instance's list.
     */
    protected AllTypeTaskManage allTypeTaskManageObj = (AllTypeTaskManage) Factoray.getInstance().getModel(AllTypeTaskManage.objKey);

    public void jsonToObj(String resultData) {
        JsonTool json = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject dataArrayJson = json.jsonToObject(resultData);
        if(dataArrayJson==null)
            return;
        JSONArray dataArray = json.getArray(dataArrayJson, "AllTypeTaskManage");
        if(dataArray==null)
            return;
        JSONObject dataItem = json.getObj(dataArray, 0);
        if(dataItem==null)
            return;
        //解析数据
        JSONArray objList = json.getArray(dataItem, "allTypeTaskObjList");
        int pos = 0;
        // Stops at the first index where no object is found. Nothing is cleared first, so parsing
        // the same response twice adds each task twice.
        while(true)
        {
            JSONObject item = json.getObj(objList, pos);
            if(item==null)
                break;

            //解析任务信息
            AllTypeTask parseObj = new AllTypeTask();
            parseObj.jsonToObj(item);
            parseObj.setGainTask(true);
            //加入缓存
            allTypeTaskManageObj.getAllTypeTaskObjList().add(parseObj);
            pos++;
        }
    }
}
