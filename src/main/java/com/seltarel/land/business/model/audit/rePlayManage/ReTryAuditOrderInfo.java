/*
 * Holds an order sent again after a failed submission, filled from server JSON the same way as the
 * first-time order. A raw reply passes through jsonToObj(String), which parses the nested
 * "returnData" text and hands it to jsonToObj(JSONObject). That method copies the fields and
 * rebuilds the StepResult list. The constructor targets "TaskController" with the
 * "applyRetryFinishTask" upload message on the domain read from the SoftInfoTool, which Factoray
 * has to supply before construction.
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

//交单重试的交单

public class ReTryAuditOrderInfo extends BusinessModelBase {

    public ReTryAuditOrderInfo()
    {
        // Only the upload keys are assigned; the serverRequest keys remain as BusinessModelBase
        // leaves them.
        setUploadServerRequestObjKey("TaskController");
        setUploadServerRequestMsgKey("applyRetryFinishTask");
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");
        requestUrl = softInfo.getRequestDoMain();
    }


    /**
     * Overwrites the fields from a parsed order object and refills the step list in place.
     */
    public void jsonToObj(JSONObject jsonObject) {
        // Emptying first stops a second parse from appending to the old steps. A list supplied
        // through setStepResultObjList is the one emptied.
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
        // This parse never reads an "objKey" value or calls setObjKey, so the instance key stays
        // as it was before the call.
        failedRetry = jsonTool.getInt(jsonObject, "failedRetry");

        JSONArray stepResultObjListArr = jsonTool.getArray(jsonObject, "stepResultObjList");
        JSONObject stepResultObjListObj;
        int i = 0;
        // Walks indexes from 0 and ends at the first one where getObj yields null; two step
        // objects give steps 0 and 1 and end at index 2.
        while ((stepResultObjListObj = jsonTool.getObj(stepResultObjListArr, i)) != null) {
            StepResult stepResult = new StepResult();
            stepResult.jsonToObj(stepResultObjListObj);
            stepResultObjList.add(stepResult);
            i++;
        }
    }

    /**
     * Parses a raw reply. On empty text, invalid JSON or no payload it returns at once, with
     * fields and steps untouched.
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

        // "returnData" holds JSON as text, so it is fetched as a string and parsed again.
        // {"returnData":"{\"stageName\":\"s2\"}"} leaves stageName "s2".
        JSONObject returnJsonObject = jsonTool.jsonToObject(jsonTool.getString(jsonObject, "returnData"));
        if (returnJsonObject == null) {
            return;
        }
        jsonToObj(returnJsonObject);
    }


    /**
     * Same three task-kind codes as in AuditOrderInfo, as string constants.
     */
    public static final class TaskType {
        public final static String DisposableTask = "disposableTask";
        public final static String DayTask = "dayTask";
        public final static String PhaseTask = "phaseTask";
    }

    /**
     * Class-level key; it is separate from the per-instance key of the base class.
     */
    public static final String objKey = "ReTryAuditOrderInfo";


    /**
     * Empty-string defaults mean getters give "" before any parse; after one they give whatever
     * JsonTool.getString produced.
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
     * Per-step results of this retried order, in the server's order.
     */
    protected ArrayList<StepResult> stepResultObjList = new ArrayList<>();

    /**
     * Hands out the live list, so a later parse empties the caller's reference too.
     */
    public ArrayList<StepResult> getStepResultObjList() {
        return stepResultObjList;
    }

    /**
     * Keeps the caller's reference; both sides then see the same list.
     */
    public void setStepResultObjList(ArrayList<StepResult> stepResultObjList) {
        this.stepResultObjList = stepResultObjList;
    }

    /**
     * Set from "failedDesc" by jsonToObj; empty until then.
     */
    protected String failedDesc = "";

    public String getFailedDesc() {
        return failedDesc;
    }

    public void setFailedDesc(String failedDesc) {
        this.failedDesc = failedDesc;
    }

    /**
     * Set from "failedRetry" by jsonToObj through getInt; 0 until a parse sets it.
     */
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
