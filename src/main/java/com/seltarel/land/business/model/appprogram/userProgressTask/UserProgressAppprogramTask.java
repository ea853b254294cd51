/*
 * Holds one user's progress record for an app task, filled field by field from a JSON object whose
 * keys match the field names. UserProgressAppprogramTaskManage creates one record per entry of its
 * "progressTaskList" and reads state to decide which records to keep. tiYanTime is the only field
 * that is not read from JSON; it changes only through its setter.
 */
package com.seltarel.land.business.model.appprogram.userProgressTask;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/***
 * 应用汇任务进度
 */
public class UserProgressAppprogramTask {
    protected String objKey="";         //任务编号
    protected String vendorKey="";      //供应商编号
    protected String objectTypeKey="";  //类型编号
    protected String taskKey="";        //应用编号
    protected String mediaKey="";       //媒介编号
    protected String mediaProductId="";     //媒介商品编号
    protected String mediaUserId="";     //媒介用户编号
    protected String deviceId="";          //用户设备编号
    protected String applyTaskTime="";          //领取任务时间
    protected String state="";          //任务状态
    protected String applyTaskStageObjectKey="";          //阶段任务编号
    /**
     * Stays 0 after jsonToObj, since that method reads no key for it; only setTiYanTime changes
     * it.
     */
    protected long tiYanTime=0;          //试玩时间
    public UserProgressAppprogramTask(){
        super();
    }
    /**
     * Overwrites every String field with jt.getString for the key of the same name, with no reset
     * step beforehand. What a missing key yields therefore depends on JsonTool.getString.
     * tiYanTime is left as it was. Each call looks up the JsonTool again through the Factoray
     * singleton.
     */
    public void jsonToObj(JSONObject jsonObject){
        JsonTool jt= (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        objKey=jt.getString(jsonObject,"objKey");
        vendorKey=jt.getString(jsonObject,"vendorKey");
        objectTypeKey=jt.getString(jsonObject,"objectTypeKey");
        taskKey=jt.getString(jsonObject,"taskKey");
        mediaKey=jt.getString(jsonObject,"mediaKey");
        mediaProductId=jt.getString(jsonObject,"mediaProductId");
        mediaUserId=jt.getString(jsonObject,"mediaUserId");
        deviceId=jt.getString(jsonObject,"deviceId");
        applyTaskTime=jt.getString(jsonObject,"applyTaskTime");
        // UserProgressAppprogramTaskManage drops any record whose state equals "3" or "4", so this
        // field drives which records reach its list.
        state=jt.getString(jsonObject,"state");
        applyTaskStageObjectKey=jt.getString(jsonObject,"applyTaskStageObjectKey");
    }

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

    public long getTiYanTime() {
        return tiYanTime;
    }

    public void setTiYanTime(long tiYanTime) {
        this.tiYanTime = tiYanTime;
    }
}
