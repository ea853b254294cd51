package com.seltarel.land.ui.base;

import com.seltarel.land.frame.base.ObjectBase;
import com.seltarel.land.ui.iteration.RegeditUI;
import com.seltarel.land.ui.iteration.bussiness.UIConfigManager;
import com.seltarel.land.ui.iteration.control.UIBaseView;

import java.util.HashMap;

/**
 * Process-wide cache of controls, tools and UI configs. Each one is created once per key through
 * RegeditUI and reused until deleted.
 */
public class FactoryUI {
    private static FactoryUI factorayUI;
    private HashMap<String, UIBaseView> m_pControlList=null;
    private HashMap<String, ObjectBase> m_pToolList=null;
    private RegeditUI m_pRegeditUI=null;
    protected HashMap<String, UIConfigManager> m_arrUIConfigList;

    private FactoryUI(){
        m_pControlList=new HashMap<String, UIBaseView>();
        m_pToolList=new HashMap<String, ObjectBase>();
        m_arrUIConfigList=new HashMap<String, UIConfigManager>();
    }

    /**
     * Lazy and unsynchronized, so it assumes calls from a single thread.
     */
    static public FactoryUI getInstance(){
        if(factorayUI==null){
            factorayUI=new FactoryUI();
        }
        return factorayUI;
    }

    public UIConfigManager getUIConfig(String key){
        // A null config from the registry is cached too, so an unknown key is not looked up again.
        if(!m_arrUIConfigList.containsKey(key)){
            UIConfigManager uIConfigManager=getRegedit().regeditUIConfig(key);
            m_arrUIConfigList.put(key,uIConfigManager);
        }
        return m_arrUIConfigList.get(key);
    }

    public UIBaseView getUIControlConfig(String keyName){
        if(m_arrUIConfigList==null)return null;
        // Searches only configs already loaded through getUIConfig. HashMap order is unspecified,
        // so if two configs share a keyName, which one is returned is not fixed.
        for(String key:m_arrUIConfigList.keySet()){
            UIConfigManager obj=m_arrUIConfigList.get(key);
            if(obj==null)continue;
            UIBaseView view=obj.getObj(keyName);
            if(view==null)continue;
            return view;
        }
        return null;
    }

    public ObjectBase getBussiness(String key){
        ObjectBase obj;
        if(m_pToolList.containsKey(key)){
            obj= m_pToolList.get(key);
        }
        else{
            // Unlike configs, a null tool is not cached, so the next call tries again.
            obj=getRegedit().regeditTool(key);
            if(obj!=null){
                m_pToolList.put(key,obj);
            }
        }
        return obj;
    }

    /**
     * Cached by keyName alone: a later call with the same keyName returns the first instance even
     * if type differs. The cast to T is unchecked.
     */
    public <T extends UIBaseView> T getControl(String keyName,String type){
        UIBaseView uiView;
        if(m_pControlList.containsKey(keyName)){
            uiView=m_pControlList.get(keyName);
        }else{
            uiView=getRegedit().regeditControl(type);
            if(uiView!=null){
                m_pControlList.put(keyName,uiView);
            }
        }
        return (T) uiView;
    }

    public  <T extends UIBaseView> T getControl(String keyName){
        UIBaseView uiView;
        if(m_pControlList.containsKey(keyName)){
            uiView=m_pControlList.get(keyName);
        }else{
            // The control type is read from the config entry with the same keyName.
            UIBaseView config=FactoryUI.getInstance().getUIControlConfig(keyName);
            if(config==null)return null;
            uiView=getRegedit().regeditControl(config.getType());
            if(uiView!=null){
                m_pControlList.put(keyName,uiView);
            }
        }
        return (T) uiView;
    }

    public void deleteControl(String keyName){
        if(m_pControlList.containsKey(keyName)){
            m_pControlList.remove(keyName);
        }
    }

    public void deleteBussiness(String key){
        if(m_pToolList.containsKey(key)){
            m_pToolList.remove(key);
        }
    }


    public RegeditUI getRegedit(){
        if(m_pRegeditUI==null){
            m_pRegeditUI=new RegeditUI();
        }
        return m_pRegeditUI;
    }

    /**
     * Drops only the registry; cached controls, tools and configs stay.
     */
    public void deleteRegedit(){
        if(m_pRegeditUI!=null){
            m_pRegeditUI=null;
        }
    }

}
