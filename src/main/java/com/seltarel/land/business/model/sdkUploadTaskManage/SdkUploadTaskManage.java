/*
 * Parses a server reply into four lists of received tasks and keeps them for callers. The
 * constructor sets the upload request's object and message keys and takes the request domain from
 * the SoftInfoTool tool. jsonToObj then empties all four lists and refills them from the reply's
 * "returnData", one list per section key. The getters return the live lists, so a later jsonToObj
 * call clears and refills a list a caller already holds. A setter swaps in a list that the next
 * parse will clear in turn.
 */
package com.seltarel.land.business.model.sdkUploadTaskManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTypeTaskManage.AllTypeTask;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdkUploadTaskManage extends BusinessModelBase{
    public static final String objKey = "SdkUploadTaskManage";

    protected ArrayList<AppprogramTaskInfo> appprogramObjList = new ArrayList<AppprogramTaskInfo>();//已领取应用宝任务列表
    protected ArrayList<GameTaskInfo> gameObjList = new ArrayList<GameTaskInfo>();//已领取游戏任务列表
    protected ArrayList<AuditTaskInfo> auditObjList = new ArrayList<AuditTaskInfo>();//已领取审核任务列表
    protected ArrayList<AllTypeTask> allTypeTaskKeyList = new ArrayList<AllTypeTask>();//已领取所有类型的任务Key列表

    /**
     * requestUrl is read once here from the request domain of the tool registered as SoftInfoTool,
     * so this instance keeps that value until something else assigns requestUrl.
     */
    public SdkUploadTaskManage() {
        super();
        setUploadServerRequestObjKey("AggVendorDataManage");
        setUploadServerRequestMsgKey("requestAggTaskData");
        requestUrl = ((SoftInfo) Factoray.getInstance().getTool("SoftInfoTool")).getRequestDoMain();
    }

    @Override
    public void jsonToObj(String msgStr) {
        // Clearing comes before any input check, so empty text, unparsable JSON or a missing
        // returnData leave all four lists empty rather than holding the previous reply.
        appprogramObjList.clear();
        gameObjList.clear();
        auditObjList.clear();
        allTypeTaskKeyList.clear();
        if(SystemTool.isEmpty(msgStr))
        {
            return;
        }
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject tmpJsonObj;
        JSONObject returnDataJsonObj;
        JSONArray contentJsonArray;
        JSONObject contentJsObj;
        tmpJsonObj = jsonTool.jsonToObject(msgStr);
        if(tmpJsonObj == null){
            return;
        }
        // The payload is expected as JSON text inside the returnData field: it is read with
        // getString and parsed as JSON a second time.
        returnDataJsonObj = jsonTool.jsonToObject(jsonTool.getString(tmpJsonObj, "returnData"));
        if(returnDataJsonObj == null){
            return;
        }
        // Each section loop starts at index 0 and stops at the first index for which getObj
        // returns null, so a section holding three objects yields three entries. i is reset to 0
        // before each following section.
        int i=0;
        contentJsonArray = jsonTool.getArray(returnDataJsonObj, "AppprogramTaskManage");
        while (true) {
            contentJsObj = jsonTool.getObj(contentJsonArray,i);
            if(contentJsObj == null){
                break;
            }
            AppprogramTaskInfo appprogramTaskInfo = new AppprogramTaskInfo();
            // The gained flag is set before jsonToObj, so it is already in place while the item
            // reads its JSON; game and audit tasks use the same order.
            appprogramTaskInfo.setGainTask(true);
            appprogramTaskInfo.jsonToObj(contentJsObj);
            this.appprogramObjList.add(appprogramTaskInfo);
            i ++;
        }

        i = 0;
        contentJsonArray = jsonTool.getArray(returnDataJsonObj, "GameTaskManage");
        while (true) {
            contentJsObj = jsonTool.getObj(contentJsonArray,i);
            if(contentJsObj == null){
                break;
            }
            GameTaskInfo gameTaskInfo = new GameTaskInfo();
            gameTaskInfo.setGainTask(true);
            gameTaskInfo.jsonToObj(contentJsObj);
            this.gameObjList.add(gameTaskInfo);
            i ++;
        }

        i = 0;
        contentJsonArray = jsonTool.getArray(returnDataJsonObj, "AuditTaskManage");
        while (true) {
            contentJsObj = jsonTool.getObj(contentJsonArray,i);
            if(contentJsObj == null){
                break;
            }
            AuditTaskInfo auditTaskInfo = new AuditTaskInfo();
            auditTaskInfo.setGainTask(true);
            auditTaskInfo.jsonToObj(contentJsObj);
            this.auditObjList.add(auditTaskInfo);
            i ++;
        }

        i = 0;
        contentJsonArray = jsonTool.getArray(returnDataJsonObj, "AllTypeTaskManage");
        while (true) {
            contentJsObj = jsonTool.getObj(contentJsonArray,i);
            if(contentJsObj == null){
                break;
            }
            // Unlike the other three sections, these entries get no setGainTask call and are
            // filled only from their JSON.
            AllTypeTask allTypeTask = new AllTypeTask();
            allTypeTask.jsonToObj(contentJsObj);
            this.allTypeTaskKeyList.add(allTypeTask);
            i ++;
        }

    }

    public ArrayList<AppprogramTaskInfo> getAppprogramObjList() {
        return appprogramObjList;
    }

    public void setAppprogramObjList(ArrayList<AppprogramTaskInfo> appprogramObjList) {
        this.appprogramObjList = appprogramObjList;
    }

    public ArrayList<GameTaskInfo> getGameObjList() {
        return gameObjList;
    }

    public void setGameObjList(ArrayList<GameTaskInfo> gameObjList) {
        this.gameObjList = gameObjList;
    }

    public ArrayList<AuditTaskInfo> getAuditObjList() {
        return auditObjList;
    }

    public void setAuditObjList(ArrayList<AuditTaskInfo> auditObjList) {
        this.auditObjList = auditObjList;
    }

    public ArrayList<AllTypeTask> getAllTypeTaskKeyList() {
        return allTypeTaskKeyList;
    }

    public void setAllTypeTaskKeyList(ArrayList<AllTypeTask> allTypeTaskKeyList) {
        this.allTypeTaskKeyList = allTypeTaskKeyList;
    }

    @Override
    protected void finalize() throws Throwable {
        if(this.appprogramObjList != null){
            appprogramObjList = null;
        }

        if(this.gameObjList != null){
            gameObjList = null;
        }

        if(this.auditObjList != null){
            auditObjList = null;
        }

        if(this.allTypeTaskKeyList != null){
            allTypeTaskKeyList = null;
        }
        super.finalize();
    }
}
