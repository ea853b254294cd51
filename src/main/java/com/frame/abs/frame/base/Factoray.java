/*
 * Acts as the app-wide singleton that creates and caches tools, business modules, models, and
 * view, frame and monitor objects through a BussinessRegedit4 registry, and routes messages
 * between them. sendMsg lets SystemMessageDeal see each message first. It then delivers the
 * message to the business module the registry names, or to a shared fallback, and finally offers
 * it to the monitor and frame handlers. Each get method fills its map on first request, and the
 * matching del method drops the entry so the next get asks the registry again.
 */
package com.frame.abs.frame.base;

import com.frame.abs.business.controller.base.frame.ServiceBroadcastProcess;
import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.v1.BussinessRegedit.BussinessRegedit;
import com.frame.abs.business.v1.sd.SdServiceBroadcastProcess;
import com.frame.abs.business.v1.sd.regedit.BussinessRegedit4;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.LogManagement;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.MessageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 框架工厂管理类
 */
public class Factoray {

    private static Factoray factoray = null;
    /**
     * initRegister replaces this map and the frame map with maps built by the registry during
     * construction, and sendMsg offers every message to the entries of both.
     */
    protected HashMap<String, BussinessObjectBase> m_monitorBusinessObjList = new HashMap<>();// 监听模块模块列表
    protected HashMap<String, BussinessObjectBase> m_frameBusinessObjList = new HashMap<>();//协调模块模块列表
    protected HashMap<String, BussinessObjectBase> m_viewBusinessObjList = new HashMap<>();//界面模块模块列表
    private String TAG = "Factoray     ";
    private HashMap<String, ToolsObjectBase> m_arrTools = new HashMap<>();//工具列表
    private HashMap<String, BussinessObjectBase> m_arrBussiness = new HashMap<>();//业务模块列表
    private HashMap<String, BusinessModelBase> m_arrModle = new HashMap<>();//模型实体列表
    private FactoryUI m_uiObject;// UI模块
    private BussinessRegedit m_registrationObject = new BussinessRegedit4();//模块注册类
    /**
     * Fallback receiver for messages whose business key yields no module; it is created on first
     * need and then reused.
     */
    private ServiceBroadcastProcess serviceBroadcastProcess;
    private SystemMessageDeal systemMessageDeal;
    /**
     * Stays null if the message manager lookup throws during construction, because that exception
     * is swallowed.
     */
    protected MessageManager m_pMessageManager;

    /**
     * Runs the registry's UI registration without keeping its result, since getUiObject fills
     * m_uiObject separately. It then creates the system message handler, looks up the message
     * manager and finally loads the frame and monitor maps.
     */
    private Factoray() {
        m_registrationObject.registrationUiObject();
        systemMessageDeal = new SystemMessageDeal();
        try {
            m_pMessageManager = (MessageManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.MsgManager);
        } catch (Exception ignored) {

        }
        initRegister();
    }

    //单例
    public static Factoray getInstance() {
        // The first call runs the constructor; later calls return the same object.
        if (factoray == null) {
            factoray = new Factoray();
        }
        return factoray;
    }

    /**
     * 数据分发
     */
    public void sendMsg(String destination, String mesage, Object data) {
        //过滤异常数据
        if (SystemTool.isEmpty(destination)) {
            // Any value SystemTool.isEmpty rejects becomes "", so routing below works with ""
            // rather than the rejected value.
            destination = "";
        }
        if (SystemTool.isEmpty(mesage)) {
            mesage = "";
        }
        //判断用于处理系统广播的模块是否处理
        boolean ret = systemMessageDeal.receiveMsg(destination, mesage, data);
        BussinessObjectBase pBussinessObjectBase = null;
        if (!ret) {
            // The registry maps the destination and message pair to a business key, and
            // getBussiness then creates or reuses that module.
            String bussinessKey = m_registrationObject.bindBussiness(destination, mesage);
            pBussinessObjectBase = getBussiness(bussinessKey);
            // When the key yields no module, the message goes to the shared fallback broadcast
            // processor, created here on first use.
            if (pBussinessObjectBase == null) {
                if (serviceBroadcastProcess == null) {
                    serviceBroadcastProcess = new SdServiceBroadcastProcess();
                }
                pBussinessObjectBase = serviceBroadcastProcess;
            }
            //调用真正要处理数据的模块的方法
            pBussinessObjectBase.receiveMsg(destination, mesage, data);
            //所有的协调模块都需要处理的数据在这里进行分发
            handleMessageDispatch(destination, mesage, data, HandleType.MONITOR);
            handleMessageDispatch(destination, mesage, data, HandleType.FRAME);
        }

    }

    //直接通知所有的Hanlder对象有消息到达
    protected boolean handleMessageDispatch(String destination, String message, Object data, HandleType type) {

        // Picks the map for the requested kind; any other type returns false without dispatching.
        Map<String, BussinessObjectBase> businessObjList;
        switch (type) {
            case MONITOR:
                businessObjList = m_monitorBusinessObjList;
                break;
            case FRAME:
                businessObjList = m_frameBusinessObjList;
                break;
            default:
                return false;
        }
        if (!businessObjList.isEmpty()) {
            // Iteration follows HashMap order, which is unspecified. The first handler returning
            // true ends the pass, and the remaining handlers do not see the message.
            for (Map.Entry<String, BussinessObjectBase> entry : businessObjList.entrySet()) {
                try {
                    if (entry.getValue().receiveMessage(destination, message, data)) {
                        return true;
                    }
                } catch (Exception e) {
                    // A throwing handler's exception is printed and logged through the LogUtil
                    // tool, and iteration then continues with the next handler.
                    e.printStackTrace();
                    LogManagement logManagement = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
                    logManagement.LogPrintln("Factory", "handleMessageDispatch", "FactoryHandleMessageDispatch" + message, "1", e.toString());
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**************业务模块管理方法****************************/
    public BussinessObjectBase getBussiness(String key) {
        BussinessObjectBase businessObjectBase;
        // This uses containsKey rather than a null check, so a null returned by the registry is
        // cached and returned on later calls without asking again.
        if (!m_arrBussiness.containsKey(key)) {
            businessObjectBase = m_registrationObject.registrationBussinessObject(key);
            m_arrBussiness.put(key, businessObjectBase);
        }
        return m_arrBussiness.get(key);
    }

    public void delBussiness(String key) {
        if (m_arrBussiness.containsKey(key)) {
            m_arrBussiness.remove(key);
        }
    }
    /**************业务模块管理方法****************************/

    /**************模型管理方法****************************/
    public <T extends BusinessModelBase> T getModel(String key) {
        BusinessModelBase pDataModeObjectBase;
        if (!m_arrModle.containsKey(key)) {
            pDataModeObjectBase = m_registrationObject.registrationModleObject(key);
            m_arrModle.put(key, pDataModeObjectBase);
        }
        return (T) m_arrModle.get(key);
    }

    public void delModle(String key) {
        if (m_arrModle.containsKey(key)) {
            m_arrModle.remove(key);
        }
    }
    /**************模型管理方法****************************/

    /**************视图模块管理方法****************************/
    public <T extends BussinessObjectBase> T getViewObj(String key) {
        BussinessObjectBase businessObjectBase;
        if (!m_viewBusinessObjList.containsKey(key)) {
            businessObjectBase = m_registrationObject.registerViewObj(key);
            m_viewBusinessObjList.put(key, businessObjectBase);
        }
        return (T) m_viewBusinessObjList.get(key);
    }

    public void delViewObj(String key) {
        if (m_viewBusinessObjList.containsKey(key)) {
            m_viewBusinessObjList.remove(key);
        }
    }
    /**************视图模块管理方法****************************/

    /**************框架模块管理方法****************************/
    public BussinessObjectBase getFrameObj(String key) {
        BussinessObjectBase businessObjectBase;
        if (!m_frameBusinessObjList.containsKey(key)) {
            businessObjectBase = m_registrationObject.registerFrameObj(key);
            m_frameBusinessObjList.put(key, businessObjectBase);
        }
        return m_frameBusinessObjList.get(key);
    }


    public void delFrameObj(String key) {
        if (m_frameBusinessObjList.containsKey(key)) {
            m_frameBusinessObjList.remove(key);
        }
    }
    /**************框架模块管理方法****************************/

    /**************协调模块管理方法****************************/
    public BussinessObjectBase getMoniorObj(String key) {
        BussinessObjectBase businessObjectBase;
        if (!m_monitorBusinessObjList.containsKey(key)) {
            businessObjectBase = m_registrationObject.registerMonitorObj(key);
            m_monitorBusinessObjList.put(key, businessObjectBase);
        }
        return m_monitorBusinessObjList.get(key);
    }


    public void delMoniorObj(String key) {
        if (m_monitorBusinessObjList.containsKey(key)) {
            m_monitorBusinessObjList.remove(key);
        }
    }
    /**************协调模块管理方法****************************/

    /**************工具管理方法****************************/
    public <T extends ToolsObjectBase> T getTool(String key) {
        ToolsObjectBase toolsObjectBase;
        if (!m_arrTools.containsKey(key)) {
            toolsObjectBase = m_registrationObject.registrationToolsObject(key);
            m_arrTools.put(key, toolsObjectBase);
        }
        return (T) m_arrTools.get(key);
    }

    public void delTool(String key) {
        if (m_arrTools.containsKey(key)) {
            m_arrTools.remove(key);
        }
    }
    /**************工具管理方法****************************/

    public FactoryUI getUiObject() {
        // Built by the registry on the first call and again after delUiObject; otherwise the
        // cached FactoryUI is returned.
        if (m_uiObject == null) {
            m_uiObject = m_registrationObject.registrationUiObject();
        }
        return m_uiObject;
    }

    public void delUiObject() {
        m_uiObject = null;
    }

    public MessageManager getMsgObject() {
        return m_pMessageManager;
    }

    /**************模块注册初始化****************************
     * 协调模块和框架模块注册初始化
     * 注册模块列表
     * **********************************************/
    protected void initRegister() {
        // Replaces the field maps with those the registry builds, so registered frame and monitor
        // objects exist before sendMsg can run.
        m_frameBusinessObjList = m_registrationObject.initRegisterFrameObj();
        m_monitorBusinessObjList = m_registrationObject.initRegisterMonitorObj();
    }
    /**************模块注册初始化****************************/

    private enum HandleType {
        MONITOR, FRAME
    }


}
