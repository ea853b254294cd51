/*
 * Holds one submitted order for a single task stage and fills it from server JSON. A raw reply
 * goes through jsonToObj(String), which unwraps the "returnData" payload and passes it to
 * jsonToObj(JSONObject). That second method, which AuditTaskStage also calls for each entry of its
 * order array, copies every field and rebuilds the StepResult list. The constructor points uploads
 * at "TaskController" with the "applyFinishTask" message, on the request domain from the
 * SoftInfoTool, so that tool has to be obtainable from Factoray before an instance is built.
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

//每步交单的操作单

public class AuditOrderInfo extends BusinessModelBase {

    public AuditOrderInfo()
    {
        // Only the upload request keys are set here; the serverRequest keys keep whatever
        // BusinessModelBase gives them.
        setUploadServerRequestObjKey("TaskController");
        setUploadServerRequestMsgKey("applyFinishTask");
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");
        requestUrl = softInfo.getRequestDoMain();
    }


    /**
     * Overwrites every field from an already parsed order object and rebuilds the step list in
     * place.
     */
    public void jsonToObj(JSONObject jsonObject) {
        // Clearing first makes a repeat parse replace the steps instead of appending. A list
        // handed in through setStepResultObjList is emptied too, since the same object is cleared.
        stepResultObjList.clear();

        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        vendorKey = jsonTool.getString(jsonObject, "vendorKey");
        objectTypeKey = jsonTool.getString(jsonObject, "objectTypeKey");
        taskKey = jsonTool.getString(jsonObject, "taskKey");
        stageObjectKey = jsonTool.getString(jsonObject, "stageObjectKey");


        taskName = jsonTool.getString(jsonObject, "taskName");
        stageName = jsonTool.getString(jsonObject, "stageName");
        orderStartTime = jsonTool.getString(jsonObject, "orderStartTime");
        orderEndTime = jsonTool.getString(jsonObject, "orderEndTime");
        auditTime = jsonTool.getString(jsonObject, "auditTime");
        orderStatus = jsonTool.getString(jsonObject, "orderStatus");
        mediaKey = jsonTool.getString(jsonObject, "mediaKey");
        mediaProductID = jsonTool.getString(jsonObject, "mediaProductID");
        mediaUserID = jsonTool.getString(jsonObject, "mediaUserID");
        deviceID = jsonTool.getString(jsonObject, "deviceID");

        mediaAdditionalInfo = jsonTool.getString(jsonObject, "mediaAdditionalInfo");
        failedDesc = jsonTool.getString(jsonObject, "failedDesc");
        failedRetry = jsonTool.getInt(jsonObject, "failedRetry");
        // The instance key comes from the JSON "objKey" value, not from the static objKey
        // constant, so orders of this class can carry different keys.
        setObjKey(jsonTool.getString(jsonObject, "objKey"));

        JSONArray stepResultObjListArr = jsonTool.getArray(jsonObject, "stepResultObjList");
        JSONObject stepResultObjListObj;
        int i = 0;
        // Reads from index 0 upward and stops at the first index where getObj returns null,
        // keeping the server's order; an array of three objects yields steps 0, 1 and 2 and stops
        // at 3.
        while ((stepResultObjListObj = jsonTool.getObj(stepResultObjListArr, i)) != null) {
            StepResult stepResult = new StepResult();
            stepResult.jsonToObj(stepResultObjListObj);
            stepResultObjList.add(stepResult);
            i++;
        }
    }

    /**
     * Parses a raw server reply. Empty text, unparseable text or a missing payload returns early
     * and leaves every field and the step list as they were.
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

        // The payload is read as a string and parsed a second time, so the reply carries its data
        // as JSON text one level down; {"returnData":"{\"taskKey\":\"t1\"}"} ends with taskKey
        // "t1".
        JSONObject returnJsonObject = jsonTool.jsonToObject(jsonTool.getString(jsonObject, "returnData"));
        if (returnJsonObject == null) {
            return;
        }
        jsonToObj(returnJsonObject);
    }


    /**
     * String codes for three task kinds, kept as constants so callers compare against one
     * spelling.
     */
    public static final class TaskType {
        public final static String DisposableTask = "disposableTask";
        public final static String DayTask = "dayTask";
        public final static String PhaseTask = "phaseTask";
    }

    /**
     * Class-level key; the per-instance key is set separately through setObjKey.
     */
    public static final String objKey = "AuditOrderInfo";


    /**
     * Text fields start as empty strings, so an unparsed instance returns "" from its getters;
     * after a parse they hold what JsonTool.getString returned.
     */
    protected String vendorKey = "";
    protected String objectTypeKey = "";
    protected String taskKey = "";
    protected String stageObjectKey = "";
    protected String taskName = "";
    protected String stageName = "";
    protected String orderStartTime = "";
    protected String orderEndTime = "";
    protected String auditTime = "";
    protected String orderStatus = "";
    protected String mediaKey = "";
    protected String mediaProductID = "";
    protected String mediaUserID = "";
    protected String deviceID = "";
    protected String mediaAdditionalInfo = "";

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

    public String getStageObjectKey() {
        return stageObjectKey;
    }

    public void setStageObjectKey(String stageObjectKey) {
        this.stageObjectKey = stageObjectKey;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getOrderStartTime() {
        return orderStartTime;
    }

    public void setOrderStartTime(String orderStartTime) {
        this.orderStartTime = orderStartTime;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getMediaKey() {
        return mediaKey;
    }


    public void setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
    }

    public String getMediaProductID() {
        return mediaProductID;
    }

    public void setMediaProductID(String mediaProductID) {
        this.mediaProductID = mediaProductID;
    }

    public String getMediaUserID() {
        return mediaUserID;
    }

    public void setMediaUserID(String mediaUserID) {
        this.mediaUserID = mediaUserID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getMediaAdditionalInfo() {
        return mediaAdditionalInfo;
    }

    public void setMediaAdditionalInfo(String mediaAdditionalInfo) {
        this.mediaAdditionalInfo = mediaAdditionalInfo;
    }


    /**
     * Results of the individual steps of this order, in the order the server listed them.
     */
    protected ArrayList<StepResult> stepResultObjList = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so the next parse clears what the caller holds.
     */
    public ArrayList<StepResult> getStepResultObjList() {
        return stepResultObjList;
    }

    /**
     * Stores the reference as given; this object and the caller then share one list.
     */
    public void setStepResultObjList(ArrayList<StepResult> stepResultObjList) {
        this.stepResultObjList = stepResultObjList;
    }

    /**
     * Failure text and retry count are set by jsonToObj from "failedDesc" and "failedRetry"; the
     * count is 0 until a parse sets it.
     */
    protected String failedDesc = "";

    public String getFailedDesc() {
        return failedDesc;
    }

    public void setFailedDesc(String failedDesc) {
        this.failedDesc = failedDesc;
    }

    protected int failedRetry = 0;
    public int getFailedRetry() {
        return failedRetry;
    }

    public void setFailedRetry(int failedRetry) {
        this.failedRetry = failedRetry;
    }

    /**
     * Drops the reference to the step list without emptying it, so any other holder of the same
     * list keeps its entries; after this the getter returns null.
     */
    @Override
    protected void finalize() throws Throwable {
        if (stepResultObjList != null) {
            stepResultObjList = null;
        }
        super.finalize();
    }
}
