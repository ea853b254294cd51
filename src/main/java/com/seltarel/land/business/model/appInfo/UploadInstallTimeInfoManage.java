/*
 * Parses a JSON document into a list of UploadInstallTimeInfo entries. The expected shape is an
 * object with an "UploadInstallTimeInfoManage" array whose first element holds an
 * "uploadInstallTimeInfoObjList" array. Each element yields one entry with only its package name
 * filled in. The list is cleared first, so any failed shape check leaves it empty.
 */
package com.seltarel.land.business.model.appInfo;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadInstallTimeInfoManage extends BusinessModelBase {
    public static final String objKey = "UploadInstallTimeInfoManage";

    protected ArrayList<UploadInstallTimeInfo> uploadInstallTimeInfoObjList = new ArrayList<>();
    /**
     * Fetched from Factoray when the object is constructed, so the tool must already be registered
     * under JsonTool.objKey by then.
     */
    protected JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(JsonTool.objKey);

    public void jsonToObj(String data){
        // Clearing up front means a later failed parse discards earlier entries.
        uploadInstallTimeInfoObjList.clear();
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        JSONObject jsonObject = jsonTool.jsonToObject(data);
        if(jsonObject == null){
            return;
        }

        JSONArray managerArray = jsonTool.getArray(jsonObject,"UploadInstallTimeInfoManage");
        if(managerArray == null){
            return;
        }

        // Only the first element of the outer array is read.
        jsonObject = jsonTool.getObj(managerArray,0);
        if(jsonObject == null){
            return;
        }

        JSONArray listArray = jsonTool.getArray(jsonObject,"uploadInstallTimeInfoObjList");
        int num = 0;
        // Reads indexes 0, 1, 2, ... and stops when getObj returns null, so entries after a null
        // element are dropped.
        while(true){
            jsonObject = jsonTool.getObj(listArray,num);
            num++;
            if(jsonObject == null){
                break;
            }
            UploadInstallTimeInfo uploadInstallTimeInfo = new UploadInstallTimeInfo();
            // Only "packageName" is copied from each element; any other keys in it are ignored.
            uploadInstallTimeInfo.setPackageName(jsonTool.getString(jsonObject,"packageName"));

            uploadInstallTimeInfoObjList.add(uploadInstallTimeInfo);
        }
    }

    public ArrayList<UploadInstallTimeInfo> getUploadInstallTimeInfoObjList() {
        return uploadInstallTimeInfoObjList;
    }

    public void setUploadInstallTimeInfoObjList(ArrayList<UploadInstallTimeInfo> uploadInstallTimeInfoObjList) {
        this.uploadInstallTimeInfoObjList = uploadInstallTimeInfoObjList;
    }
}
