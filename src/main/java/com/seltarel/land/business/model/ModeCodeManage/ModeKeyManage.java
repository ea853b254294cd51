/*
 * Holds, for one mode, a map from code keys to CodeManage entries, so callers can store a code
 * under a key, look up a code by key, and search the entries by code value. addCode creates an
 * entry the first time a key is used and overwrites that entry's code on later calls. Lookups
 * return "" rather than null when nothing matches.
 */
package com.seltarel.land.business.model.ModeCodeManage;

import java.util.HashMap;
import java.util.Map;

//某个模式的所有key管理类
public class ModeKeyManage {

    protected String modeKey = "";
    /**
     * Keyed by codeKey, and each entry also stores that same key, so the map key and the entry's
     * own key always agree.
     */
    protected Map<String, CodeManage> codeManageMap = new HashMap<>();

    public String getModeKey() {
        return modeKey;
    }

    public Map<String, CodeManage> getCodeManageMap() {
        return codeManageMap;
    }

    public void setModeKey(String modeKey) {
        this.modeKey = modeKey;
    }

    public void addCode(String codeKey, String code) {
        if (codeManageMap.get(codeKey) == null) {
            codeManageMap.put(codeKey, new CodeManage());
        }
        // Reading the entry back after the conditional put covers both the new and the existing
        // case with one path.
        CodeManage codeManage = codeManageMap.get(codeKey);
        codeManage.setCode(code);
        codeManage.setCodeKey(codeKey);
    }

    //用key 找码
    public String getCode(String codeKey) {
        CodeManage codeManage = codeManageMap.get(codeKey);
        if (codeManage == null) {
            // Returns "" for an unknown key, so callers cannot tell a missing key from an entry
            // whose code is "".
            return "";
        } else {
            return codeManage.getCode();
        }
    }

    //有这个码
    public boolean findCode(String code){
        for(String key : codeManageMap.keySet()){
            if(codeManageMap.get(key).getCode().equals(code)){
                return true;
            }
        }
        return false;
    }
    //用码 找key
    public String findKey(String code){
        // Linear scan over all entries; if two keys share a code, which key comes back depends on
        // HashMap iteration order.
        for(String key : codeManageMap.keySet()){
            if(codeManageMap.get(key).getCode().equals(code)){
                return key;
            }
        }
        return "";
    }

    @Override
    public void finalize() {
        codeManageMap = null;
    }

}
