/*
 * Keeps the task-stage records returned by the "playedRecords" request and answers lookups over
 * them. jsonToObj(String) builds one AuditTaskStage per record through Factoray, gives it a key
 * made from the record's fields, and appends it only when no listed stage has that key. addList
 * and AuditTaskStage.jsonToObj(String) add to the same list under the same key rule. Lookups scan
 * the stages in list order and return the first match.
 */
package com.seltarel.land.business.model.audit.rePlayManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//播放记录管理类

public class AuditRePlayManage extends BusinessModelBase {

    public AuditRePlayManage()
    {
        // Download request keys, so this model fetches records rather than uploading.
        serverRequestMsgKey = "playedRecords";
        serverRequestObjKey = "TaskController";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");
        requestUrl = softInfo.getRequestDoMain();
    }

    public static final String objKey = "MyReplayData";
    /**
     * Entries stay unique by objKey only while additions go through the key checks here or in
     * AuditTaskStage.
     */
    protected ArrayList<AuditTaskStage> playedRecordsList = new ArrayList<>();

    //根据阶段任务的流程ObjectKey来获取对应的AuditOrderInfo对象
    public AuditOrderInfo getPhaseOrderObj(String phaseObjectKey)
    {
        // Walks stages, then each stage's orders, and returns the first order whose stage object
        // key equals the argument, or null. An order that appears in two stages is found in the
        // earlier stage.
        for (int i = 0 ; i < playedRecordsList.size(); i ++)
        {
            AuditTaskStage taskStage = playedRecordsList.get(i);
            for (int j = 0; j < taskStage.getOrderObjectList().size(); j ++)
            {
                AuditOrderInfo auditOrderInfo = taskStage.getOrderObjectList().get(j);
                if (auditOrderInfo.getStageObjectKey().equals(phaseObjectKey))
                {
                    return auditOrderInfo;
                }
            }
        }
        return null;
    }


    public boolean isInTaskStageList(String objKey)
    {
        // Linear scan comparing each stage's objKey with equals, so its cost grows with the list
        // length.
        for (int i = 0 ; i < playedRecordsList.size(); i ++)
        {
            AuditTaskStage taskStage = playedRecordsList.get(i);
            if (taskStage.getObjKey().equals(objKey))
            {
                return true;
            }
        }
        return false;
    }

    public void addList(AuditTaskStage taskStage)
    {
        // A stage whose key is already listed is dropped; the one stored first stays.
        if (!isInTaskStageList(taskStage.getObjKey()))
        {
            playedRecordsList.add(taskStage);
        }
    }


    /**
     * Appends records without clearing the list first, so repeated calls accumulate stages. Empty,
     * unparseable or payload-less input leaves the list unchanged.
     */
    public void jsonToObj(String str) {
        if (SystemTool.isEmpty(str)) {
            return;
        }

        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        JSONObject jsonObject = jsonTool.jsonToObject(str);
        if (jsonObject == null) {
            return;
        }

        JSONObject returnJsonObject = jsonTool.jsonToObject(jsonTool.getString(jsonObject, "returnData"));
        if (returnJsonObject == null) {
            return;
        }


        JSONArray playedRecordsListArry = jsonTool.getArray(returnJsonObject, "playedRecordsList");

        JSONObject playedRecordsListObj;
        int i = 0;
        while ((playedRecordsListObj =  jsonTool.getObj(playedRecordsListArry,i)) != null)
        {
            // For example, objectTypeKey "video", vendorKey "v1" and taskKey "t9" give
            // "video_v1_t9_TaskBase_TaskStageManage".
            String pathName = jsonTool.getString(playedRecordsListObj,"objectTypeKey") + "_" + jsonTool.getString(playedRecordsListObj,"vendorKey") + "_"
                    + jsonTool.getString(playedRecordsListObj,"taskKey") + "_TaskBase_" + AuditTaskStage.objKey;
            AuditTaskStage model = (AuditTaskStage) Factoray.getInstance().getModel(pathName);
            model.jsonToObj(playedRecordsListObj);
            // jsonToObj(JSONObject) sets no key, so it has to be set here before the duplicate
            // check.
            model.setObjKey(pathName);
            if (isInTaskStageList(pathName))
            {
                // The index still advances on a skipped record; without it the loop would read the
                // same entry forever.
                i++;
                continue;
            }
            playedRecordsList.add(model);

            i++;
        }
    }


    public ArrayList<AuditTaskStage> getPlayedRecordsList() {
        return playedRecordsList;
    }

    public void setPlayedRecordsList(ArrayList<AuditTaskStage> playedRecordsList) {
        this.playedRecordsList = playedRecordsList;
    }


    /**
     * Drops only this reference to the list; a list already taken through the getter keeps its
     * stages.
     */
    @Override
    protected void finalize() throws Throwable {
        if (playedRecordsList != null) {
            playedRecordsList = null;
        }

        super.finalize();

    }

}
