/*
 * Central registry for tools, business objects and data models, reached through the getInstance
 * singleton, which is created on first use. Tools and models are built on first request by the
 * registration object and cached by key, while business objects arrive as one map during
 * construction. sendMsg passes a message first to SystemMessageDeal, then to business objects
 * until one claims it. The UI object and the message manager come from FactoryUI, and deleting a
 * tool, model or UI object makes the next get build or fetch it again.
 */
package com.frame.appTest.frame.base;

import com.frame.appTest.business.BussinessRegedit;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.LogManagement;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.MessageManager;

import java.util.HashMap;
import java.util.Set;

/**
 * 功能：全局对象管理器
 * 基本描述: 对整个系统的对象进行管理，方便访问和维护， 所有注册的对象 均在这里生成
 *              注册的新的对象 可以有自己的管理器 并把管理器加这里
 * 注意事项：
 *          收发消息，注意对消息处理，避免死循环
 *
 */
public class Factoray {
    private String TAG = "Factoray     ";
    private static Factoray factoray;
    /**
     * Cache of tools by key; a key whose registration returned null is kept with a null value.
     */
    private HashMap<String, ToolsObjectBase> m_arrTools = new HashMap<String, ToolsObjectBase>();
    /**
     * Replaced in the constructor by the map the registration object returns; no code here adds
     * entries later, it only removes them.
     */
    private HashMap<String, BussinessObjectBase> m_arrBussiness = new HashMap<String, BussinessObjectBase>();
    private HashMap<String, DataModeObjectBase> m_arrModle = new HashMap<String, DataModeObjectBase >();
    private BussinessRegedit m_registrationObject;
    /**
     * Stays null when the FactoryUI lookup in the constructor throws.
     */
    protected MessageManager m_pMessageManager;
    private SystemMessageDeal systemMessageDeal;
    private FactoryUI m_uiObject;


    /**
     * Business objects are registered only here, so every business key must already be in the
     * registration object's map; a FactoryUI failure is logged instead of thrown, so the factory
     * is still built.
     */
    private Factoray()
    {
        m_registrationObject = new BussinessRegedit();
        m_registrationObject.registrationUiObject();
        //默认会把业务 注册进去
        m_arrBussiness=m_registrationObject.registrationBussinessObject();
        systemMessageDeal = new SystemMessageDeal();
        try {
            FactoryUI factoryUI =  FactoryUI.getInstance();
            m_pMessageManager = (MessageManager) factoryUI.getBussiness(UIKeyDefine.MsgManager);
        }catch (Exception e)
        {
            SystemTool.LogException(e);
        }
    }

    /**
     * Builds the factory on the first call, and that call runs all of the constructor's
     * registration.
     */
    public static Factoray getInstance() {
        if (factoray == null ) {
            factoray = new Factoray();
        }
        return factoray;
    }

    /**
     * 发送消息 先交给系统消息处理，再依次交给业务对象处理
     *
     * @param msg  消息值
     * @param msgType 消息类型
     * @param data 数据对象
     */
    public void sendMsg(String msg, String msgType,Object data) {
        // Null or empty values become "" so that SystemMessageDeal can call equals on msgType
        // without checking for null.
        if(SystemTool.isEmpty(msg))
        {
            msg="";
        }
        if(SystemTool.isEmpty(msgType))
        {
            msgType="";
        }
        // A true result would end dispatch here; otherwise the message goes on to the business
        // objects.
        if(systemMessageDeal.receiveMsg( msg, msgType,data)) {
            return ;
        }
        if (m_arrBussiness == null)
            return;
        Set<String> set = m_arrBussiness.keySet();
        // HashMap iteration order is unspecified, so when several objects would accept a message,
        // which one handles it is not fixed.
        for (String key : set) {
            BussinessObjectBase value = m_arrBussiness.get(key);
            if (value != null && value.receiveMsg(msg, msgType,data)) {
                ((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("Factoray", "sendMsg", "1", "3", "id=" + msg + ",msg="+msgType +",消息已经被 " + value.getClass()+"处理拉....");
                // Only the first object that returns true handles the message.
                break;//处理过一次 就跳出
            }
        }
    }

    /**
     * 获取业务单元
     *
     * @param key
     * @return
     */
    public BussinessObjectBase getBussiness(String key) {
        // Returns null for an unknown or deleted key, because nothing registers business objects
        // again.
        return m_arrBussiness.get(key);

    }

    public void delBussiness(String key) {
        if (m_arrBussiness.containsKey(key)) {
            m_arrBussiness.remove(key);
        }
    }

    /**
     * 获取模型单元 如果没有则注册生成 注册方法 各业务各自实现
     *
     * @param key
     * @return
     */
    public DataModeObjectBase getModel(String key ) {
        // The check uses containsKey, not a null test, so a null returned by registration is
        // cached and handed back later without a retry.
        if (!m_arrModle.containsKey(key)) {
            m_arrModle.put(key, m_registrationObject.registrationModleObject(key));
        }
        return m_arrModle.get(key);
    }

    public void delModle(String key) {
        if (m_arrModle.containsKey(key)) {
            m_arrModle.remove(key);
        }
    }
    /**
     * 获取基础数据处理 单元 如果没有则注册生成 注册方法 各业务各自实现
     *
     * @param key
     * @return
     */
    public ToolsObjectBase getTool(String key) {
        // For example, an unknown key "Foo" stores null on the first call, and later
        // getTool("Foo") returns that null without asking the registration object again.
        if (!m_arrTools.containsKey(key)) {
            m_arrTools.put(key, m_registrationObject.registrationToolsObject(key));
        }
        return m_arrTools.get(key);
    }

    public void delTool(String key) {
        if (m_arrTools.containsKey(key)) {
            m_arrTools.remove(key);
        }
    }
    public FactoryUI getUiObject()
    {
        // Fetched lazily; delUiObject clears it so that the next call fetches it again.
        if(m_uiObject==null)
            m_uiObject = m_registrationObject.registrationUiObject();
        return m_uiObject;
    }
    public void delUiObject()
    {
        m_uiObject = null ;
    }

    public MessageManager getMsgObject()
    {
        // May be null if the FactoryUI lookup in the constructor failed.
        return m_pMessageManager;
    }
}
