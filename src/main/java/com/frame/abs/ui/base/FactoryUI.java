/*
 * Process-wide registry that hands out UI controls, business tool objects and UI config managers
 * by string key. Each object is built on first request through a lazily created RegeditUI and kept
 * in one of three maps, so later requests with the same key get the same instance.
 * getControl(szKey) without a type relies on getUIConfig having loaded config managers first,
 * because it finds the control's type by asking those managers. deleteControl and deleteBussiness
 * drop a cached entry so that the next request builds a new one.
 */
package com.frame.abs.ui.base;

import com.frame.abs.frame.base.ObjectBase;
import com.frame.abs.ui.iteration.RegeditUI;
import com.frame.abs.ui.iteration.bussiness.UIConfigManager;
import com.frame.abs.ui.iteration.control.UIBaseView;

import java.util.HashMap;

public class FactoryUI {
    private static FactoryUI factorayUI;
    private HashMap<String, UIBaseView> m_pControlList = null;
    private HashMap<String, ObjectBase> m_pToolList = null;
    private RegeditUI m_pRegeditUI = null;
    protected HashMap<String,UIConfigManager> m_arrUIConfigList;
    private FactoryUI() {
        this.m_pControlList = new HashMap<String, UIBaseView>();
        this.m_pToolList = new HashMap<String, ObjectBase>();
        this.m_arrUIConfigList = new HashMap<String, UIConfigManager>();
    }

    /**
     * Lazily creates the single instance on the first call; every later call returns that same
     * object together with its caches.
     */
    public static FactoryUI getInstance() {
        if (factorayUI == null) {
            factorayUI = new FactoryUI();
        }
        return factorayUI;
    }

    public UIConfigManager getUIConfig(String key)
    {
        // A key seen before is served from the map even when the stored manager is null, because
        // containsKey is true for a null value. RegeditUI returns null for keys whose text before
        // the first underscore is not UIConfigManager, so such a key stays null from then on.
        if(!this.m_arrUIConfigList.containsKey(key))
        {
            UIConfigManager pUIConfigManager = null;
            pUIConfigManager = getRegedit().regeditUIConfig(key);

            this.m_arrUIConfigList.put(key,pUIConfigManager);
        }

        return this.m_arrUIConfigList.get(key);
    }

    public UIBaseView getUIControlConfig(String key)
    {
        UIBaseView pUIBaseView = null;
        if(this.m_arrUIConfigList != null)
        {
            // Only managers already loaded by getUIConfig are searched. When several hold the key,
            // the first one found in HashMap iteration order wins, and that order is unspecified.
            for(String i : this.m_arrUIConfigList.keySet())
            {
                UIConfigManager pUIConfigManager = this.m_arrUIConfigList.get(i);
                if(pUIConfigManager == null)
                    continue;
                UIBaseView pUIBaseView1 = pUIConfigManager.getObj(key);
                if(pUIBaseView1 != null) {
                    pUIBaseView = pUIBaseView1;
                    break;
                }
            }
        }

        return pUIBaseView;
    }

    public ObjectBase getBussiness(String szKey) {
        ObjectBase pTool;
        // Unlike getUIConfig, a null result from RegeditUI is not stored, so an unknown key is
        // looked up again on every call.
        if (this.m_pToolList.containsKey(szKey)) {
            pTool = this.m_pToolList.get(szKey);
            return pTool;
        }

        pTool = getRegedit().regeditTool(szKey);
        if (pTool != null) {
            this.m_pToolList.put(szKey, pTool);
        }

        return pTool;
    }

    public <T extends UIBaseView> T getControl(String szKey, String controlType) {
        UIBaseView pView;
        // A cached control is returned as it is, even if controlType names a different type. The
        // unchecked cast to T fails with ClassCastException at the caller's assignment if the
        // types do not match.
        if (this.m_pControlList.containsKey(szKey)) {
            pView = this.m_pControlList.get(szKey);
            return (T) pView;
        }
        pView = getRegedit().regeditControl(controlType);
        if (pView != null) {
            this.m_pControlList.put(szKey, pView);
        }

        return (T) pView;
    }

    public <T extends UIBaseView> T getControl(String szKey) {
        UIBaseView pView;
        if (this.m_pControlList.containsKey(szKey)) {
            pView = this.m_pControlList.get(szKey);
        } else {
            // The config entry for szKey supplies the control type. For example, a config view
            // whose getType is "TextView" makes RegeditUI build a new UITextView, which is then
            // cached under szKey.
            UIBaseView pModeConfig = FactoryUI.getInstance().getUIControlConfig(szKey);
            if(pModeConfig == null) {
                pView = null;
            }
            else {
                pView = getRegedit().regeditControl(pModeConfig.getType());
                if (pView != null)
                    this.m_pControlList.put(szKey, pView);
            }
        }


        return (T) pView;
    }

    public void deleteControl(String szKey) {
        if (this.m_pControlList.containsKey(szKey))
            this.m_pControlList.remove(szKey);
    }

    public void deleteBussiness(String szKey) {
        if (this.m_pToolList.containsKey(szKey))
            this.m_pToolList.remove(szKey);
    }

    public RegeditUI getRegedit() {
        if (this.m_pRegeditUI == null)
            this.m_pRegeditUI = new RegeditUI();
        return this.m_pRegeditUI;
    }

    public void deleteRegedit() {
        if ((this.m_pRegeditUI != null))
            this.m_pRegeditUI = null;
    }
}
