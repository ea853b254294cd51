/*
 * Plain data holder for one replay record: task identity (objKey, vendor, type, taskKey), the
 * media side (key, product id, user id), the device id and the applied stage key. It has no logic;
 * every value is set and read through its getters and setters.
 */
package com.seltarel.land.business.tool;

/**
 * 用于保存各个系统重复试玩的数据
 */
public class TaskPlayInfo {
    /**
     * Every field starts as "", so a getter returns "" rather than null until a setter stores
     * another value; setters store whatever they receive, including null.
     */
    private String objKey = "";//任务key
    private String vendorKey = "";//厂商key
    private String objectTypeKey = "";//任务类型
    private String taskKey = "";//任务key


    private String mediaKey = "";//媒体key
    private String mediaProductId = "";//媒体产品id
    private String mediaUserId = "";//媒体id
    private String deviceId = "";//设备id
    private String applyTaskStageObjectKey = "";//任务阶段key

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

    public String getApplyTaskStageObjectKey() {
        return applyTaskStageObjectKey;
    }

    public void setApplyTaskStageObjectKey(String applyTaskStageObjectKey) {
        this.applyTaskStageObjectKey = applyTaskStageObjectKey;
    }
}
