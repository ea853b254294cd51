/*
 * Process-wide singleton that lazily creates and caches tools, business objects, models, view
 * objects and the UI object by string key, asking BussinessRegedit for each instance the first
 * time its key is requested. sendMsg offers a message to SystemMessageDeal, the SDK and the ad
 * helper in that order, stopping at the first that reports it handled. Otherwise, in the main
 * process it goes to a service object and then to the monitor and frame objects, and in a service
 * process to a ServiceUseBroadcastProcess. Which path applies is fixed by the name given when the
 * singleton is first built.
 */
package com.seltarel.land.frame.base;

import android.util.Log;

import com.seltarel.land.AdHelper;
import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.BussinessRegedit;
import com.seltarel.land.business.controller.ServiceBroadcastProcess;
import com.seltarel.land.business.controller.ServiceUseBroadcastProcess;
import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.MessageManager;

import java.util.HashMap;
import java.util.Map;

public class Factoray {
    private String TAG = "Factoray     ";
    private static Factoray factoray=null;
    private FactoryUI m_uiObject;
    protected HashMap<String,BussinessObjectBase> m_monitorBusinessObjList =new HashMap<>();
    protected HashMap<String,BussinessObjectBase> m_frameBusinessObjList =new HashMap<>();
    protected HashMap<String,BussinessObjectBase> m_viewBusinessObjList =new HashMap<>();

    /**
     * All field initializers, including m_registrationObject declared further down, run before
     * this body, so the registry is ready here.
     */
    private Factoray(){
        m_registrationObject.registrationUiObject();//先注册管理对象，以便消息回来放到消息列表中
        systemMessageDeal=new SystemMessageDeal();
        // If the message manager cannot be fetched, the exception is dropped and getMsgObject
        // returns null.
        try {
            m_pMessageManager = (MessageManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.MsgManager);
        }catch (Exception e){

        }
        // Replaces the empty monitor and frame maps with the registry's initial sets.
        initRegister();
    }

    private ServiceBroadcastProcess serviceBroadcastProcess;
    protected  HashMap<String, BussinessObjectBase> m_serverBusinessObjList =new HashMap<>();
    protected  String serviceProcessName = "";
    public static Factoray getInstance(){
        if (factoray==null){
            factoray = new Factoray();
        }
        return factoray;
    }
    /**
     * The name is stored only when this call creates the instance; if getInstance() ran first, the
     * name stays empty and messages take the main-process path.
     */
    public static Factoray getInstance(String serviceProcessName){
        if (factoray==null){
            Log.e("factoray ",serviceProcessName);
            factoray = new Factoray();
            factoray.serviceProcessName = serviceProcessName;
        }
        return factoray;
    }
    public void sendMsg(String msgType, String msgContent, Object msgParam){
        if (systemMessageDeal.receiveMsg(msgType,msgContent,msgParam)){
            return;
        }
        if (PlanetLandSDK.getInstance().receiveMsg(msgType,msgContent,msgParam)){
            return;
        }
        if (AdHelper.getInstance().receiveMsg(msgType,msgContent,msgParam)){
            return;
        }
        // An empty serviceProcessName selects the main-process path, any other name the
        // service-process path.
        if (SystemTool.isEmpty(serviceProcessName)){
            mainProcessMsgDispatch(msgType,msgContent,msgParam);
        }else {
            serverProcessMsgDispatch(msgType,msgContent,msgParam);
        }
    }
    protected void mainProcessMsgDispatch(String msgType, String msgContent, Object msgParam){
        // Whatever the registry returns for this key is cached, null included, so a null result
        // keeps selecting the ServiceBroadcastProcess fallback, which is created once and reused
        // until deleteProcessMsgDispatch drops it.
        BussinessObjectBase service = getBussiness("");
        if (service==null){
            if (serviceBroadcastProcess == null){
                serviceBroadcastProcess = new ServiceBroadcastProcess();
            }
            service = serviceBroadcastProcess;
        }
        // The service object receives every message, and the results of both handleMessageDispatch
        // calls are ignored, so frame objects are still called even when a monitor object handled
        // the message.
        service.receiveMsg(msgType,msgContent,msgParam);
        //遍历监听消息处理
        handleMessageDispatch(msgType,msgContent,msgParam, HandleType.MONITOR);
        //再交给框架对象处理
        handleMessageDispatch(msgType,msgContent,msgParam, HandleType.FRAME);
    }
    protected ServiceUseBroadcastProcess m_serverProcessBroastObj = null;
    protected void serverProcessMsgDispatch(String msgType, String msgContent, Object msgParam){
        // Created on first use and reused for later service-process messages; the cast reaches the
        // protected receiveMsg, which is accessible because Factoray shares BussinessObjectBase's
        // package.
        if (m_serverProcessBroastObj == null){
            m_serverProcessBroastObj =   new ServiceUseBroadcastProcess();
        }
        ((BussinessObjectBase) m_serverProcessBroastObj).receiveMsg(msgType,msgContent,msgParam);
    }
    public void deleteProcessMsgDispatch(){
        serviceBroadcastProcess = null;
    }

    private enum HandleType{
        MONITOR,FRAME
    }
    /**
     * Walks the chosen map in HashMap order, which is unspecified, and returns true at the first
     * object whose receiveMessage returns true; an exception from one object is printed and
     * logged, and the loop moves on to the next.
     */
    protected boolean handleMessageDispatch(String msgType, String msgContent, Object msgParam, HandleType handleType){
        Map<String,BussinessObjectBase> busModelList;
        switch (handleType){
            case MONITOR:
                busModelList =m_monitorBusinessObjList;
                break;
            case FRAME:
                busModelList =m_frameBusinessObjList ;
                break;
            default:
                return false;
        }
        if (busModelList.isEmpty()){
            return false;
        }
        for (Map.Entry<String, BussinessObjectBase> entry:busModelList.entrySet()) {
            try {
                BussinessObjectBase m_monitorBusiness=entry.getValue();
                boolean isHandle = m_monitorBusiness.receiveMessage(msgType, msgContent, msgParam);
                if (isHandle){
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
                LogManagement LogUtil=(LogManagement)getInstance().getTool(FrameKeyDefine.LogUtil);
                LogUtil.LogPrintln("Factory", "handleMessageDispatch", "FactoryHandleMessageDispatch"+msgContent, "1",e.toString());
            }
        }
        return false;
    }
    private HashMap<String, ToolsObjectBase> m_arrTools=new HashMap<>();
    private HashMap<String, BussinessObjectBase> m_arrBussiness=new HashMap<>();
    private BussinessRegedit m_registrationObject=new BussinessRegedit();

    /**
     * Registers on first request; because the registry's result is stored even when null, such a
     * key is not retried until delBussiness removes it. getModel, getViewObj, getFrameObj,
     * getMoniorObj and getTool cache the same way.
     */
    public BussinessObjectBase getBussiness(String key){
        if (!m_arrBussiness.containsKey(key)){
            m_arrBussiness.put(key, m_registrationObject.registrationBussinessObject(key));
        }
        return m_arrBussiness.get(key);
    }
    public void delBussiness(String key){
        if (   m_arrBussiness.containsKey(key)){
            m_arrBussiness.remove(key);
        }
    }
    private HashMap<String, BusinessModelBase> m_arrModle=new HashMap<>();
    /**
     * The unchecked cast means a wrong T surfaces as a ClassCastException at the caller's
     * assignment, not inside this method.
     */
    @SuppressWarnings({ "unchecked" })
    public <T extends BusinessModelBase> T getModel(String key){
        if (!m_arrModle.containsKey(key)){
            m_arrModle.put(key, m_registrationObject.registrationModleObject(key));
        }
        return (T) m_arrModle.get(key);
    }
    public void delModle(String key){
        if (m_arrModle.containsKey(key)){
            m_arrModle.remove(key);
        }
    }
    public void delAllModle(){
         m_arrModle.clear();
         m_arrModle=new HashMap<>();
    }
    /**
     * View objects are cached here but take no part in message dispatch.
     */
    public BussinessObjectBase getViewObj(String key){
        if (!m_viewBusinessObjList.containsKey(key)){
            m_viewBusinessObjList.put(key, m_registrationObject.registerViewObj(key));
        }
        return m_viewBusinessObjList.get(key);
    }
    public void delViewObj(String key){
        if (m_viewBusinessObjList.containsKey(key)){
            m_viewBusinessObjList.remove(key);
        }
    }
    /**
     * Objects added here or through getMoniorObj join the maps that handleMessageDispatch walks.
     */
    public BussinessObjectBase getFrameObj(String key){
        if (!m_frameBusinessObjList.containsKey(key)){
            m_frameBusinessObjList.put(key, m_registrationObject.registerFrameObj(key));
        }
        return m_frameBusinessObjList.get(key);
    }
    public void delFrameObj(String key){
        if (m_frameBusinessObjList.containsKey(key)){
            m_frameBusinessObjList.remove(key);
        }
    }
    public BussinessObjectBase getMoniorObj(String key){
        if (!m_monitorBusinessObjList.containsKey(key)){
            m_monitorBusinessObjList.put(key, m_registrationObject.registerMonitorObj(key));
        }
        return m_monitorBusinessObjList.get(key);
    }
    public void delMoniorObj(String key){
        if (m_monitorBusinessObjList.containsKey(key)){
            m_monitorBusinessObjList.remove(key);
        }
    }
    @SuppressWarnings({ "unchecked" })
    public <T extends ToolsObjectBase> T getTool(String key){
        if (!m_arrTools.containsKey(key)){
            m_arrTools.put(key, m_registrationObject.registrationToolsObject(key));
        }
        return (T) m_arrTools.get(key);
    }
    public void delTool(String key){
        if (m_arrTools.containsKey(key)){
            m_arrTools.remove(key);
        }
    }
    public void delAllTool(){
        m_arrTools.clear();
    }
    protected MessageManager m_pMessageManager;

    private SystemMessageDeal systemMessageDeal;

    public FactoryUI getUiObject(){
        if (m_uiObject == null){
            // The constructor already called registrationUiObject without keeping the result, so
            // this first call asks the registry again.
            m_uiObject = m_registrationObject.registrationUiObject();
        }
        return m_uiObject;
    }

    public void delUiObject() {
        m_uiObject = null;
    }

    public MessageManager getMsgObject(){return m_pMessageManager;}

    protected void initRegister(){
        m_frameBusinessObjList=m_registrationObject.initRegisterFrameObj();
        m_monitorBusinessObjList=m_registrationObject.initRegisterMonitorObj();
    }
    @Override
    protected void finalize() throws Throwable {
        // Clears models, tools and the cached ServiceBroadcastProcess when the instance is
        // finalized.
        delAllModle();
        delAllTool();
        deleteProcessMsgDispatch();
        super.finalize();
    }
}
