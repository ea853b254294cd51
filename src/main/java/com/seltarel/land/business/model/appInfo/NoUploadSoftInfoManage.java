/*
 * Parses a JSON array of app records into AppInfo objects, stored in a map keyed by each record's
 * package name. The map is cleared first, and the top level of the data must be an array. When it
 * is not, jsonToArrayObj returns null and the map stays empty.
 */
package com.seltarel.land.business.model.appInfo;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoUploadSoftInfoManage extends BusinessModelBase {
    public static final String objKey = "NoUploadSoftInfoManage";


    /**
     * Keyed by AppInfo.getPackageName(), so at most one entry exists per package.
     */
    protected HashMap<String, AppInfo> noUploadAooInfoObjList = new HashMap<>();

    public void jsonToObj(String data){
        noUploadAooInfoObjList.clear();
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        JSONArray listArray = jsonTool.jsonToArrayObj(data);

        if(listArray == null){
            return;
        }

        JSONObject jsonObject;
        int num = 0;
        // Walks indexes from 0 until getObj returns null, so a null element ends the parse early.
        while(true){
            jsonObject = jsonTool.getObj(listArray,num);
            num++;
            if(jsonObject == null){
                break;
            }
            AppInfo appInfo = new AppInfo();
            appInfo.jsonToObj(jsonObject);
            // A repeated package name replaces the earlier entry, so the map can hold fewer
            // entries than the array has elements.
            noUploadAooInfoObjList.put(appInfo.getPackageName(),appInfo);
        }
    }

    public HashMap<String, AppInfo> getNoUploadAooInfoObjList() {
        return noUploadAooInfoObjList;
    }

    public void setNoUploadAooInfoObjList(HashMap<String, AppInfo> noUploadAooInfoObjList) {
        this.noUploadAooInfoObjList = noUploadAooInfoObjList;
    }

    @Override
    protected void finalize() throws Throwable {
        if(noUploadAooInfoObjList != null){
            noUploadAooInfoObjList = null;
        }
        super.finalize();
    }
}
