/*
 * Requests task control data from the server and parses the reply into an update version and a
 * list of ControlDataDetail entries. The constructor sets the request message and object keys and
 * takes the request address from the SoftInfo tool. jsonToObj then walks the reply from returnData
 * to controlDataManage to controlDataList, and the first two of these are themselves JSON strings
 * that are parsed in turn. Every call clears the previous result first, so any early return leaves
 * only what was read before it.
 */
package com.seltarel.land.business.model.general.taskControl;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskControlManage extends BusinessModelBase {
    public static final String objKey = "TaskControlManage";
    protected ArrayList<ControlDataDetail> controlDataDetails = new ArrayList<ControlDataDetail>();
    protected int updateVersion = 0;
    public  TaskControlManage(){
        serverRequestMsgKey = "gainControllerTaskData";
        serverRequestObjKey = "TaskController";
        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfoTool");
        requestUrl = softInfo.getRequestDoMain();
    }

    @Override
    public void jsonToObj(String jsonString) {
        // Reset first so that a failed or partial parse is never mixed with the data of a previous
        // reply.
        controlDataDetails.clear();
        updateVersion = 0;
        if(SystemTool.isEmpty(jsonString)){
            return;
        }
        JsonTool  jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(jsonString);
        if(jsonObject == null){
            return;
        }
        String dataString = jsonTool.getString(jsonObject,"returnData");
        JSONObject dataJson = jsonTool.jsonToObject(dataString);
        if(dataJson == null){
            return;
        }
        String controlDataManageString = jsonTool.getString(dataJson,"controlDataManage");
        JSONObject controlDataManageJson = jsonTool.jsonToObject(controlDataManageString);
        if(controlDataManageJson == null){
            return;
        }
        // A non-numeric updateVersion gives 0 rather than ending the parse, so the list below is
        // still read.
        try {
            updateVersion = Integer.parseInt(jsonTool.getString(controlDataManageJson,"updateVersion"));
        }catch (Exception nullEx){
            updateVersion = 0;
        }
        JSONArray  controlDataListArray = jsonTool.getArray(controlDataManageJson,"controlDataList");
        if(controlDataListArray == null){
            return;
        }
        // Entries are appended in array order; reading stops at the first element for which getObj
        // returns null, and the entries read before it are kept.
        for(int i=0;i<controlDataListArray.length();i++){
            dataJson = jsonTool.getObj(controlDataListArray,i);
            if(dataJson == null){
                return;
            }
            ControlDataDetail controlDataDetail = new ControlDataDetail();
            controlDataDetail.jsonToObj(dataJson);
            controlDataDetails.add(controlDataDetail);
        }
    }

    public int getUpdateVersion(){
        return updateVersion;
    }

    public int getTaskNum(String  taskObjKey){
        return 0;
    }
}
