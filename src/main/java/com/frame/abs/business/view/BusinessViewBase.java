/*
 * Base for view classes. It keeps a map from mode key to a control-key table, one mode-independent
 * table, and the currently active mode key. registerCode fills a mode's table and setUseModeKey
 * picks the active mode. getControlCode and findCodeKey then look only inside that mode, while
 * getModeCode reads the mode-independent table. The constructor takes the UI factory and then
 * calls init, which subclasses override.
 */
package com.frame.abs.business.view;

import com.frame.abs.business.model.ModeCodeManage.ModeKeyManage;
import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.base.FactoryUI;

import java.util.HashMap;
import java.util.Map;

public class BusinessViewBase extends BussinessObjectBase {
    protected Map<String,ModeKeyManage> controlKeyManageMap = new HashMap<String, ModeKeyManage>();

    protected FactoryUI uiFactoryObj;

    protected ModeKeyManage modeKeyMangeMap = new ModeKeyManage();

    protected String useModeKey;

    /**
     * init runs inside the superclass constructor, before subclass field initializers. Any field
     * with an initializer in a subclass is set again after init returns.
     */
    public BusinessViewBase(){
        uiFactoryObj = Factoray.getInstance().getUiObject();
        init();
    }

    public void registerModeCode(String codeKey,String code){
        modeKeyMangeMap.addCode(codeKey, code);
    }

    /*模块编码*/
    /**
     * 注册新的编码
     * @param modeKey  模块编码
     * @param codeKey 控件key值
     * @param code  控件名称
     */
    public void registerCode(String modeKey,String codeKey,String code){
        // A mode's table is created on its first registration, so later registrations under the
        // same mode add to that one table.
        if(controlKeyManageMap.get(modeKey) == null){
            controlKeyManageMap.put(modeKey, new ModeKeyManage());
        }

        ModeKeyManage useObj = controlKeyManageMap.get(modeKey);
        useObj.addCode(codeKey, code);
    }

    /*模块编码*/
    /**
     * 当前激活的模块编码key值
     * @return key值
     */
    public String getUseModeKey() {
        return useModeKey;
    }
    /*模块编码*/
    /**
     * 设置当前激活的编码key值
     * @param szModeKey 编码key
     */
    public void setUseModeKey(String szModeKey) {
        useModeKey = szModeKey;
    }

    /**
     * Checks every mode in HashMap order and returns the first whose table contains the name. If
     * two modes hold the same name, which one is returned is not fixed. Returns "" when no mode
     * matches.
     */
    public String findModeKey(String szCode){

        for(String szKey : controlKeyManageMap.keySet()){
            ModeKeyManage modeKeyManage = controlKeyManageMap.get(szKey);
            boolean bRet = modeKeyManage.findCode(szCode);
            if(bRet){
                return szKey;
            }
        }

        return "";
    }
    /*模块编码*/
    /**
     * 获取激活模式下编码的控件key值
     * @param szKey key值
     * @return  控件名称
     */
    public String getControlCode(String szKey){
        // If no mode is active, or the active mode was never registered, the result is null rather
        // than "".
        ModeKeyManage useObj = controlKeyManageMap.get(useModeKey);
        if(useObj == null){
            return null;
        }
        return useObj.getCode(szKey);
    }

    /*模块编码*/
    /**
     * 获取非激活模式下的编码
     * @param szKey key值
     * @return 控件名称
     */
    public String getModeCode(String szKey){
        return modeKeyMangeMap.getCode(szKey);
    }

    /**
     * Only the entry equal to useModeKey is searched. When the active mode has no table the loop
     * finds nothing and "" is returned.
     */
    public String findCodeKey(String szCode){
        for(String szKey : controlKeyManageMap.keySet()){
            if(!szKey.equals(useModeKey)){
                continue;
            }
            ModeKeyManage useObj = controlKeyManageMap.get(szKey);
            return useObj.findKey(szCode);
        }
        return "";
    }

    public void init(){

    }

    public FactoryUI getUiFactoryObj() {
        return uiFactoryObj;
    }

    @Override
    public void finalize(){
        controlKeyManageMap = null;
        modeKeyMangeMap = null;
    }
}
