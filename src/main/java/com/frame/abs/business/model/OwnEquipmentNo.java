/*
 * Models one string field, ownEquipmentNo, which starts empty and changes only through its setter.
 */
package com.frame.abs.business.model;

/**
 * 是否有自有设备
 */
public class OwnEquipmentNo extends BusinessModelBase {
    public static final String objKey = "OwnEquipmentNo";
    // 是否有自有设备
    protected String ownEquipmentNo = "";

    public String getOwnEquipmentNo() {
        return ownEquipmentNo;
    }

    public void setOwnEquipmentNo(String ownEquipmentNo) {
        this.ownEquipmentNo = ownEquipmentNo;
    }
}
