/*
 * Gathers device details: the brand from SystemTool, and a virtual-machine flag that the
 * constructor fixes at "0". It also holds an equipment number that falls back to the AppModifyFile
 * tool's stored id when SystemTool yields no IMEI. The equipment number is looked up again on
 * every read.
 */
package com.frame.abs.business.v1.tuiguang.weixinLogin.tool;

import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

//设备信息
public class PhoneInfo extends ToolsObjectBase {

    private String model;           //手机型号
    private String equipmentNumber; //设备号
    private String isVirtualMachine;//是否跑在虚拟机上

    public PhoneInfo() {
        model = SystemTool.getDeviceBrand();
        imeiSet();
        isVirtualMachine = "0";
    }

    /**
     * When SystemTool.isEmpty reports the IMEI as empty, the id from AppModifyFile replaces it.
     */
    protected void imeiSet(){
        equipmentNumber = SystemTool.getImei(); //设备号,手机IMEI
        if(SystemTool.isEmpty(equipmentNumber)) {
            AppModifyFile appModifyFile = (AppModifyFile)Factoray.getInstance().getTool("AppModifyFile");
            equipmentNumber = appModifyFile.getIMEid();
        }
    }


    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getEquipmentNumber() {
        // Because the lookup reruns on every read, a value passed to setEquipmentNumber is
        // overwritten before it is returned.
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
