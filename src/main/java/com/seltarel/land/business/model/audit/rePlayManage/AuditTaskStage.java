/*
 * Holds one task's stage orders: vendor, object type, task and media keys, plus a list of
 * AuditOrderInfo orders. It is filled in one of three ways. jsonToObj(String) reads a full
 * "getTaskExecuteDetails" reply and also registers the stage with the AuditRePlayManage model.
 * jsonToObj(JSONObject) reads one played-records entry, and creatNarmalData builds the stage
 * locally from a TaskBase and the media model. getOrderObj searches within this stage, while
 * AuditRePlayManage searches across stages.
 */
package com.seltarel.land.business.model.audit.rePlayManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.AuditTaskBaseObjKeyTransitionTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//从服务器上取回来的某个任务的所有阶段信息
    //存储在AuditRePlayManage的playedRecordsList中


public class AuditTaskStage extends BusinessModelBase {

    public AuditTaskStage()
    {
        serverRequestMsgKey = "getTaskExecuteDetails";
        serverRequestObjKey = "TaskController";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");
        requestUrl = softInfo.getRequestDoMain();
    }

    /**
     * Parses a detail reply, rebuilds the orders, derives this stage's key and registers the stage
     * with the replay manager.
     */
    public void jsonToObj(String str) {
        // Clearing comes before the input checks, so a bad reply leaves an empty order list while
        // the key fields keep their old values.
        orderObjectList.clear();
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

        vendorKey = jsonTool.getString(returnJsonObject, "vendorKey");
        objectTypeKey = jsonTool.getString(returnJsonObject, "objectTypeKey");
        taskKey = jsonTool.getString(returnJsonObject, "taskKey");
        mediaKey = jsonTool.getString(returnJsonObject, "mediaKey");
        // These keys spell "Id" where the order model's JSON uses "ID", so the two readers expect
        // different field names.
        mediaProductId = jsonTool.getString(returnJsonObject, "mediaProductId");
        mediaUserId = jsonTool.getString(returnJsonObject, "mediaUserId");
        deviceId = jsonTool.getString(returnJsonObject, "deviceId");

        JSONArray stageObjListArray = jsonTool.getArray(returnJsonObject,"orderObjectList");
        JSONObject stageObjListJson;
        int i = 0;
        // Reads from 0 until getObj returns null, so orders keep the server's array order.
        while ((stageObjListJson = jsonTool.getObj(stageObjListArray,i)) != null)
        {
            AuditOrderInfo info = new AuditOrderInfo();
            info.jsonToObj(stageObjListJson);
            orderObjectList.add(info);
            i++;
        }

        // The key is set before the lookup below, because the duplicate check compares against it.
        // It is the converted task-base key plus "_TaskStageManage".
        setObjKey(AuditTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(this) + "_" + AuditTaskStage.objKey);
        AuditRePlayManage rePlayManage = (AuditRePlayManage)Factoray.getInstance().getModel(AuditRePlayManage.objKey);
        // Registers only when no listed stage shares the key and at least one order was parsed, so
        // an empty "orderObjectList" never adds a record.
        if (!rePlayManage.isInTaskStageList(getObjKey()))
        {
            if (orderObjectList!=null&&orderObjectList.size()>0){
                rePlayManage.getPlayedRecordsList().add(this);
            }
        }
    }

    /**
     * Reads one record object without unwrapping "returnData", setting a key or registering
     * anywhere; AuditRePlayManage.jsonToObj sets the key afterwards.
     */
    public void jsonToObj(JSONObject jsonObject) {
        // A new list replaces the old one instead of clearing it, so a list taken earlier from
        // getOrderObjectList keeps its previous orders.
        orderObjectList = new ArrayList<>();
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        vendorKey = jsonTool.getString(jsonObject, "vendorKey");
        objectTypeKey = jsonTool.getString(jsonObject, "objectTypeKey");
        taskKey = jsonTool.getString(jsonObject, "taskKey");
        mediaKey = jsonTool.getString(jsonObject, "mediaKey");
        mediaProductId = jsonTool.getString(jsonObject, "mediaProductId");
        mediaUserId = jsonTool.getString(jsonObject, "mediaUserId");
        deviceId = jsonTool.getString(jsonObject, "deviceId");

        JSONArray stageObjListArray = jsonTool.getArray(jsonObject, "orderObjectList");
        JSONObject stageObjListJson;
        int i = 0;
        while ((stageObjListJson = jsonTool.getObj(stageObjListArray, i)) != null) {
            AuditOrderInfo info = new AuditOrderInfo();
            info.jsonToObj(stageObjListJson);
            orderObjectList.add(info);
            i++;
        }
    }


    //根据阶段任务的流程ObjectKey来获取对应的AuditOrderInfo对象
    public AuditOrderInfo getOrderObj(String phaseObjectKey)
    {
            // Returns the first order in list order whose stage object key equals the argument, or
            // null when none matches.
            for (int j = 0; j < orderObjectList.size(); j ++) {
                AuditOrderInfo auditOrderInfo = orderObjectList.get(j);
                if (auditOrderInfo.getStageObjectKey().equals(phaseObjectKey)) {
                    return auditOrderInfo;
                }
            }
        return null;
    }

    //根据任务及媒体信息生成一条新的播放历史记录
    public void creatNarmalData(TaskBase taskBase)
    {
        // Copies task identity from taskBase and media identity from the MediaInfoManage model,
        // and starts an empty order list. It does not add the stage to AuditRePlayManage.
        MediaInfoManage mediaManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        setVendorKey(taskBase.getVendorKey());
        setObjectTypeKey(taskBase.getObjTypeKey());
        setTaskKey(taskBase.getTaskKey());
        setMediaKey(mediaManage.getMediaKey());
        setMediaProductId(mediaManage.getMediaAppId());
        setMediaUserId(mediaManage.getUserID());
        setDeviceId(mediaManage.getDeviceID());
        setOrderObjectList(new ArrayList<AuditOrderInfo>());
        // A TaskBase key "A" gives "A_TaskStageManage".
        setObjKey(taskBase.getObjKey() + "_" + AuditTaskStage.objKey);
    }

    /**
     * Suffix of every stage key built in these models.
     */
    public static final String objKey = "TaskStageManage";
    protected String vendorKey = "";
    protected String objectTypeKey = "";
    protected String taskKey = "";
    protected String mediaKey = "";
    protected String mediaProductId = "";
    protected String mediaUserId = "";
    protected String deviceId = "";
    /**
     * jsonToObj(String) clears this list in place; jsonToObj(JSONObject) and creatNarmalData swap
     * in a new one.
     */
    protected ArrayList<AuditOrderInfo> orderObjectList = new ArrayList<>();

    public String getVendorKey() {
        return vendorKey;
    }

    public void setVendorKey(String vendorKey) {
        this.vendorKey = vendorKey;
    }

    public String getObjectTypeKey() {
        return objectTypeKey;
    }

    public void setObjectTypeKey(String objectTypeKey) {
        this.objectTypeKey = objectTypeKey;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public void setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
    }

    public String getMediaProductId() {
        return mediaProductId;
    }

    public void setMediaProductId(String mediaProductId) {
        this.mediaProductId = mediaProductId;
    }

    public String getMediaUserId() {
        return mediaUserId;
    }

    public void setMediaUserId(String mediaUserId) {
        this.mediaUserId = mediaUserId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Returns the live list; AuditRePlayManage.getPhaseOrderObj reads orders through it.
     */
    public ArrayList<AuditOrderInfo> getOrderObjectList() {
        return orderObjectList;
    }

    public void setOrderObjectList(ArrayList<AuditOrderInfo> orderObjectList) {
        this.orderObjectList = orderObjectList;
    }

    /**
     * Releases only this reference; a list held elsewhere keeps its orders.
     */
    @Override
    protected void finalize() throws Throwable {
        if (orderObjectList != null) {
            orderObjectList = null;
        }

        super.finalize();

    }

}
