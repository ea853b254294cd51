/*
 * Keeps two lookup tables for business views. One maps mode keys to codes; the other holds, for
 * each mode key, a table from control keys to codes. useModeKey picks which mode's table
 * getControlCode and findCodeKey use, and findModeKey searches all modes for a code.
 */
package com.seltarel.land.business.view;

import com.seltarel.land.business.model.ModeCodeManage.ModeKeyManage;
import com.seltarel.land.frame.base.BussinessObjectBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.base.FactoryUI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BusinessViewBase extends BussinessObjectBase {

    protected Map<String, ModeKeyManage> controlKeyManageMap = new HashMap<>();

    protected FactoryUI uiFactoryObj;

    protected String useModeKey;

    protected ModeKeyManage modeKeyMangeMap;

    public BusinessViewBase(){
        uiFactoryObj = Factoray.getInstance().getUiObject();
        modeKeyMangeMap = new ModeKeyManage();
        // init runs from the constructor after this class's field initializers, so an override can
        // call registerCode; fields declared in a subclass are not yet initialized at that point.
        init();
    }

    public void init(){

    }

    public void registerModeCode(String modeKey, String code){
        modeKeyMangeMap.addCode(modeKey,code);
    }

    /**
     * Creates the mode's table on first use, so codes for a new mode need no separate setup.
     */
    public void registerCode(String modeKey, String key, String code){
        if(controlKeyManageMap.get(modeKey) == null){
            controlKeyManageMap.put(modeKey,new ModeKeyManage());
        }
        controlKeyManageMap.get(modeKey).addCode(key,code);
    }

    public String getUseModeKey() {
        return useModeKey;
    }

    public void setUseModeKey(String useModeKey) {
        this.useModeKey = useModeKey;
    }

    /**
     * HashMap order is unspecified, so if a code is registered under several modes any one of them
     * may be returned; "" means no mode has it.
     */
    public String findModeKey(String code){
        Set<String> keySet = controlKeyManageMap.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()){
            String modeKey = iterator.next();
            boolean isFind = controlKeyManageMap.get(modeKey).findCode(code);
            if(isFind){
                return modeKey;
            }
        }
        return "";
    }

    /**
     * Returns null when useModeKey is unset or has no registered table.
     */
    public String getControlCode(String key){
        ModeKeyManage modeKeyManage = controlKeyManageMap.get(useModeKey);
        if(modeKeyManage == null){
            return null;
        }
        return modeKeyManage.getCode(key);
    }

    public String getModeCode(String key){
        return modeKeyMangeMap.getCode(key);
    }

    /**
     * Looks only at the table of useModeKey and returns "" when that mode has no table.
     */
    public String findCodeKey(String code){
        Set<String> keySet = controlKeyManageMap.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()){
            String modeKey = iterator.next();
            if(modeKey.equals(useModeKey)){
                return controlKeyManageMap.get(modeKey).findKey(code);
            }
        }
        return "";
    }

    public FactoryUI getUiFactoryObj() {
        return uiFactoryObj;
    }

    @Override
    public void finalize() {
        this.controlKeyManageMap = null;
        this.modeKeyMangeMap = null;
    }
}
