/*
 * Holds one user's record of a game task they took on. All fields are strings except tiYanTime.
 * jsonToObj fills every string field from one JSON object, and the getters and setters expose each
 * field. UserProgressGameTaskManage creates these records and filters them by the value of
 * getState.
 */
package com.seltarel.land.business.model.game.userProgressTask;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class UserProgressGameTask {

    /**
     * 对象Key
     */
    protected String objKey = "";

    /**
     * 媒体Key
     */
    protected String mediaKey = "";

    /**
     * 游戏供应商Key
     */
    protected String vendorKey = "";

    /**
     * 任务Key
     */
    protected String taskKey = "";

    /**
     * 媒体产品ID
     */
    protected String mediaProductId = "";

    /**
     * 媒体的用户ID
     */
    protected String mediaUserId = "";

    /**
     * 用户设备ID
     */
    protected String deviceId = "";


    /**
     * 接收任务时间
     */
    protected String applyTaskTime = "";

    /**
     * 任务状态
     */
    protected String state = "";

    /**
     * 接收任务时对应的阶段对象的Key
     */
    protected String applyTaskStageObjectKey = "";

    /**
     * jsonToObj does not read this field. It stays 0 from construction unless setTiYanTime is
     * called.
     */
    protected long tiYanTime = 0;


    /**
     * Overwrites all eleven string fields with what JsonTool.getString returns for the matching
     * key. Fields set earlier through setters are therefore replaced. tiYanTime is left untouched.
     * UserProgressGameTaskManage calls getState().equals right after this method, so it relies on
     * getString returning a non-null value for "state".
     */
    public void jsonToObj(JSONObject jsonObject) {
        // The JsonTool is looked up from the Factoray singleton on each call, so that tool must be
        // registered before any record is parsed.
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        objKey = jsonTool.getString(jsonObject, "objKey");
        vendorKey = jsonTool.getString(jsonObject, "vendorKey");
        // objectTypeKey is declared further down, after this method. Its "" initializer still runs
        // at construction, before this method can be called.
        objectTypeKey = jsonTool.getString(jsonObject, "objectTypeKey");
        taskKey = jsonTool.getString(jsonObject, "taskKey");
        mediaKey = jsonTool.getString(jsonObject, "mediaKey");
        mediaProductId = jsonTool.getString(jsonObject, "mediaProductId");
        mediaUserId = jsonTool.getString(jsonObject, "mediaUserId");
        deviceId = jsonTool.getString(jsonObject, "deviceId");
        applyTaskTime = jsonTool.getString(jsonObject, "applyTaskTime");
        state = jsonTool.getString(jsonObject, "state");
        applyTaskStageObjectKey = jsonTool.getString(jsonObject, "applyTaskStageObjectKey");

    }

    /**
     * 对象类型
     */
    protected String objectTypeKey = "";

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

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

    public String getApplyTaskTime() {
        return applyTaskTime;
    }

    public void setApplyTaskTime(String applyTaskTime) {
        this.applyTaskTime = applyTaskTime;
    }

    /**
     * UserProgressGameTaskManage compares this value with "3" and "4" to decide whether a record
     * is kept, so any other value, including "", counts as still in progress.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getApplyTaskStageObjectKey() {
        return applyTaskStageObjectKey;
    }

    public void setApplyTaskStageObjectKey(String applyTaskStageObjectKey) {
        this.applyTaskStageObjectKey = applyTaskStageObjectKey;
    }

    /**
     * Returns 0 for records built only through jsonToObj, because that method never sets
     * tiYanTime.
     */
    public long getTiYanTime() {
        return tiYanTime;
    }

    public void setTiYanTime(long tiYanTime) {
        this.tiYanTime = tiYanTime;
    }
}
