/*
 * Builds UI objects on first request and caches them by key: controls, business tools and config
 * managers are created by one shared RegeditUI and reused on later calls with the same key. A
 * single instance holds all three caches, so every caller of getInstance sees the same objects
 * until deleteControl or deleteBussiness removes an entry.
 */
package com.frame.appTest.ui.base;

import com.frame.appTest.frame.base.ObjectBase;
import com.frame.appTest.ui.iteration.RegeditUI;
import com.frame.appTest.ui.iteration.bussiness.UIConfigManager;
import com.frame.appTest.ui.iteration.control.UIBaseView;

import java.util.HashMap;

public class FactoryUI{

    private  static  FactoryUI factorayUI;

    /**
     * Created on the first call; later calls return the same object.
     */
    public static FactoryUI getInstance(){
        if (factorayUI == null) {
            factorayUI = new FactoryUI();
        }
        return factorayUI;
    }

    private HashMap<String, UIBaseView> m_pControlList = null;
    private HashMap<String, ObjectBase> m_pToolList = null;
    private RegeditUI m_pRegeditUI = null;
    protected HashMap<String, UIConfigManager> m_arrUIConfigList;

    private FactoryUI() {
        m_pControlList = new HashMap<>();
        m_pToolList = new HashMap<>();
        m_arrUIConfigList = new HashMap<>();

    }


    public UIConfigManager getUIConfig(String key) {
        // A null from the registry is stored too, so later calls with this key return null without
        // asking the registry again.
        if (!m_arrUIConfigList.containsKey(key)) {
            // 告诉注册表要注册
            UIConfigManager configManager = getRegedit().regeditUIConfig(key);
            m_arrUIConfigList.put(key, configManager);
        }


        return m_arrUIConfigList.get(key);
    }

    public UIBaseView getUIControlConfig(String controlKey) {
        if (m_arrUIConfigList == null) {
            return null;
        }
        // Searches the cached config managers in HashMap order and returns the first non-null
        // view; if two managers both hold controlKey, which one wins is not fixed.
        for (String key : m_arrUIConfigList.keySet()) {
            UIConfigManager configManager = m_arrUIConfigList.get(key);
            if(configManager == null){
                continue;
            }
            UIBaseView uiBaseView = configManager.getObj(controlKey);
            if (uiBaseView == null) {
                continue;
            }
            return uiBaseView;
        }
        return null;
    }

    public ObjectBase getBussiness(String key) {
        ObjectBase bussi = null;
        if (m_pToolList.containsKey(key)) {
            bussi = m_pToolList.get(key);
        } else {
            // 告诉注册表要注册
            bussi = getRegedit().regeditTool(key);
            // Unlike getUIConfig, a null tool is not cached, so an unknown key goes to the
            // registry again on each call.
            if (bussi != null) {
                m_pToolList.put(key, bussi);
            }
        }


        return bussi;
    }

    /**
     * key names the cache slot and controlKey picks the type; once key is cached, controlKey is
     * ignored, so a different type under the same key still returns the first control.
     */
    public UIBaseView getControl(String key, String controlKey) {
        UIBaseView control = null;
        if (m_pControlList.containsKey(key)) {
            control = m_pControlList.get(key);
        } else {
            // 告诉注册表要注册
            control = getRegedit().regeditControl(controlKey);
            if (control != null) {
                m_pControlList.put(key, control);
            }
        }

        return control;
    }

    public void deleteControl(String key) {
        if (m_pControlList.containsKey(key)) {
            m_pControlList.remove(key);
        }
    }

    public void deleteBussiness(String key) {
        if (m_pToolList.containsKey(key)) {
            m_pToolList.remove(key);
        }
    }

    public RegeditUI getRegedit() {
        if(m_pRegeditUI == null){
            m_pRegeditUI = new RegeditUI();
        }
        return m_pRegeditUI;
    }

    /**
     * The next getRegedit builds a new registry; cached objects stay.
     */
    public void deleteRegedit(){
        if(m_pRegeditUI != null){
            m_pRegeditUI = null;
        }
    }
}
