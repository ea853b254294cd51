/*
 * Carries device details: the device brand captured once at construction, an IMEI-based equipment
 * number read through SystemTool, and a virtual-machine flag held as a string.
 */
package com.seltarel.land.business.tool;

import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class PhoneInfo extends ToolsObjectBase {

    private String model=SystemTool.getDeviceBrand();//型号
    private String equipmentNumber;//设备号
    private String isVirtualMachine;

    public PhoneInfo(){
        imeiSet();
        this.isVirtualMachine="0";
    }

    protected void imeiSet(){
        this.equipmentNumber = SystemTool.getImei();
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getEquipmentNumber() {
        // Re-reads the IMEI on every call, so the returned value is whatever SystemTool.getImei()
        // gives at that moment.
        imeiSet();
        return equipmentNumber;
    }

    public void setEquipmentNumber(String equipmentNumber) {
        this.equipmentNumber = equipmentNumber;
    }

    public String getIsVirtualMachine() {
        return isVirtualMachine;
    }

    public void setIsVirtualMachine(String isVirtualMachine) {
        this.isVirtualMachine = isVirtualMachine;
    }
}
