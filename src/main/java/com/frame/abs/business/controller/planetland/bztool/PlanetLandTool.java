/*
 * Wraps the PlanetLandSDK singleton for the app. initSDK configures it from AppBaseConfig and the
 * given device ids, then installs the order-verify, no-task-click and message-bridge callbacks.
 * SDK events are re-sent as app messages ("PlanetLandCallBackMsg", "PlanetLandOrderVerifyMsg",
 * OPEN_HOMEPAGE, or the bridged message itself), and sendSDKMsg passes messages the other way
 * through the SDK's MsgBridgingTool. Most other methods route on a type key ("audit", "game",
 * "appprogram") to the matching SDK type object, and the task-info lookups fall back to the
 * "allTypes" object. The general callback is built in the constructor, so it exists before initSDK
 * hands it to the SDK.
 */
package com.frame.abs.business.controller.planetland.bztool;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.google.gson.Gson;
import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.NoTaskClickCallBack;
import com.seltarel.land.PlanetLandCallBack;
import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.TaskOrderVerifyCallBack;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.typeBase.AllTypes;
import com.seltarel.land.business.tool.typeBase.AppprogramType;
import com.seltarel.land.business.tool.typeBase.AuditType;
import com.seltarel.land.business.tool.typeBase.GameType;
import com.seltarel.land.business.tool.typeBase.TypeBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述: 51星球SDK工具类
 */
public class PlanetLandTool extends ToolsObjectBase {

    /**
     * The key this tool is registered under.
     */
    public static final String objKey="PlanetLandTool";
    /**
     * Built by creatCallBack in the constructor. It forwards each SDK error code and description
     * to sendCallBackMsg.
     */
    protected PlanetLandCallBack callBack;
    //消息桥接
    protected MsgBridgingTool.MsgBridging msgBridging;
    //订单审核完成反馈任务回调
    protected TaskOrderVerifyCallBack taskOrderVerifyCallBack;

    /**
     * Fetched when the object is constructed. It supplies the SDK credentials, the media ids and
     * the debug flag read by isDebug.
     */
    protected AppBaseConfig appBaseConfig=(AppBaseConfig)Factoray.getInstance().getModel("AppBaseConfig");

    /**
     * Three adjustable type keys that default to appprogram, audit and game. Here they are only
     * read and written through their getters and setters, and the routing methods use their own
     * objTypeKey argument instead.
     */
    protected String OneObjTypeKey= ObjTypeKey.Appprogram;
    protected String TwoObjTypeKey= ObjTypeKey.Audit;
    protected String ThreeObjTypeKey= ObjTypeKey.Game;

    public PlanetLandTool(){
        creatCallBack();
    }

    /**
     * The Activity passed to the SDK is whichever one EnvironmentTool holds at the moment of the
     * call, so this should run once that Activity is set. Debug mode follows isDebug(), which
     * reads the config's debug-server flag.
     */
    public void initSDK(Application application, String oaid, String imei, String mediaCustomExtensionInfo
            ,boolean isOpenAntiCheating,String useAppId){
        //初始化51星球SDK
        PlanetLandSDK.getInstance()
                .init(application)
                .isDebugMode(isDebug())
                .setImei(imei)
                .setOaid(oaid)
                .setMediaKey(appBaseConfig.getSdkMediaKey())
                .setProductId(appBaseConfig.getSdkProductId())
                .setSecret(appBaseConfig.getSdkAppSecret())
                .setMediaAdditionalInfo(mediaCustomExtensionInfo)  //媒体自定义扩展字段
                .setCallBack(callBack)
                .setActivity(EnvironmentTool.getInstance().getActivity())   //当前页面实例
                .setMediaAppId(appBaseConfig.getMediaAppId())
                .setMediaVersionId(appBaseConfig.getMediaVersionId())
                .setMediaChannelId(appBaseConfig.getMediaChannelId())
                .setUseAppId(useAppId)
                .isOpenAntiCheating(isOpenAntiCheating);    //是否开启防作弊

        // These three setters run after the SDK has been configured, and each one installs its
        // callback on the same SDK singleton.
        setTaskOrderVerifyCallBack();   //设置订单审核完成反馈任务回调
        setNoTaskCallBack();  //设置51星球大厅没有任务时，点击回调
        setMsgBridging();   //设置消息桥接
    }

    //设置消息桥接
    protected void setMsgBridging(){
        // Receives messages the SDK sends toward the app and re-sends them through the app's
        // message object with the same observer, msg and parameter, passing an empty string in the
        // third argument.
        msgBridging=new MsgBridgingTool.MsgBridging() {
            @Override
            public void receiveMsg(String observer, String msg, Object parameter) {
                Factoray.getInstance().getMsgObject().sendMessage(observer,msg,"",parameter);
            }
        };
        // The SDK's own Factoray is used here, not the app's, because MsgBridgingTool is
        // registered inside the SDK.
        MsgBridgingTool msgBridgingTool=(MsgBridgingTool)com.seltarel.land.frame.base.Factoray.getInstance().getTool("MsgBridgingTool");
        msgBridgingTool.setMsgBridgingMain(msgBridging);
    }

    //发送消息
    public void sendSDKMsg(String observer,String msg,Object parameter){
        // Uses the SDK-side bridge, which this class never sets.
        MsgBridgingTool msgBridgingTool=(MsgBridgingTool)com.seltarel.land.frame.base.Factoray.getInstance().getTool("MsgBridgingTool");
        msgBridgingTool.getMsgBridgingSdk().receiveMsg(observer,msg,parameter);
    }

    //获取可进行的任务列表
    public ArrayList<TaskBase> getCanPLayTaskInfoList(){
        return PlanetLandSDK.getInstance().getCanPlayTaskList();
    }

    //设置ListView到UI页面
    public void setListView(String objTypeKey,String pageUiCode){
        // A list view exists only for the audit, game and appprogram keys, so other keys attach
        // nothing and initListPage does nothing for them either.
        View view=getListView(objTypeKey);
            if (view!=null)
                setListPage(view,pageUiCode);
        initListPage(objTypeKey);
    }

    //获取当前详情页任务的ObjKey
    public String getNowTaskObjKey(){
        // Returns an empty string unless the SDK's Activity is alive and its current page is one
        // of the two detail pages. In that case it returns the objKey of the task recorded by
        // TaskFallPageOpenRecords.
        String str="";
        Activity activity= com.seltarel.land.frame.iteration.tools.EnvironmentTool.getInstance().getActivity();
        if (activity!=null && !activity.isFinishing()){
            UIManager uiManager= ((UIManager) com.seltarel.land.frame.base.Factoray.getInstance()
                    .getUiObject().getBussiness(UIKeyDefine.UIManager));
            String pageName=uiManager.getCurrentView();
            if (pageName.equals("51星球CPL详情页") || pageName.equals("51星球SDK详情页")){
                TaskFallPageOpenRecords taskFallPageOpenRecords=(TaskFallPageOpenRecords)com.seltarel.land.frame.base.Factoray
                        .getInstance().getTool("TaskFallPageOpenRecords");
                str=taskFallPageOpenRecords.getTaskBase().getObjKey();
            }
        }
        return str;
    }

    //获取当前正在进行的任务
    public TaskBase getNowTaskObj(){
        // Uses the same checks as getNowTaskObjKey, but returns the task itself, or null instead
        // of an empty string.
        TaskBase taskBase=null;
        Activity activity= com.seltarel.land.frame.iteration.tools.EnvironmentTool.getInstance().getActivity();
        if (activity!=null && !activity.isFinishing()){
            UIManager uiManager= ((UIManager) com.seltarel.land.frame.base.Factoray.getInstance()
                    .getUiObject().getBussiness(UIKeyDefine.UIManager));
            String pageName=uiManager.getCurrentView();
            if (pageName.equals("51星球CPL详情页") || pageName.equals("51星球SDK详情页")){
                TaskFallPageOpenRecords taskFallPageOpenRecords=(TaskFallPageOpenRecords)com.seltarel.land.frame.base.Factoray
                        .getInstance().getTool("TaskFallPageOpenRecords");
                taskBase=taskFallPageOpenRecords.getTaskBase();
            }
        }
        return taskBase;
    }

    //开启任务详情页
    public void openDetailPage(String objTypeKey,String taskObjKey){
        // All three are called, but the keys differ, so at most one opens a page, and an unknown
        // key opens nothing. The returned flags are ignored.
        openAuditPage(objTypeKey,taskObjKey);
        openGamePage(objTypeKey,taskObjKey);
        openAppprogramPage(objTypeKey,taskObjKey);
    }

    //关闭任务详情页
    public void closeDetailPage(){
        PlanetLandSDK.getInstance().closeActivity();
    }

    //更新列表
    public void updateList(String objTypeKey){
        // Unlike the task-info lookups below, there is no fallback here, so "allTypes" or any
        // other key updates nothing.
        if (isAuditType(objTypeKey))
            getAuditTypeObj().updateListPage();
        else if (isGameType(objTypeKey))
            getGameTypeObj().updateListPage();
        else if (isAppprogramType(objTypeKey))
            getAppprogramTypeObj().updateListPage();
    }

    //获取指定数量的任务基本信息
    public ArrayList<TaskBase> getTaskInfoObjList(String objTypeKey,int num){
        // Any key other than the three named ones, including "allTypes", falls back to the
        // AllTypes object. For example, getTaskInfoObjList("x", 3) asks AllTypes for 3 recommended
        // tasks.
        ArrayList<TaskBase> taskBaseArrayList=null;
        if (isAuditType(objTypeKey))
            taskBaseArrayList=getAuditTypeObj().getRecommendList(num);
        else if (isGameType(objTypeKey))
            taskBaseArrayList=getGameTypeObj().getRecommendList(num);
        else if (isAppprogramType(objTypeKey))
            taskBaseArrayList=getAppprogramTypeObj().getRecommendList(num);
        else
            taskBaseArrayList=getAllTypeObj().getRecommendList(num);

        return taskBaseArrayList;
    }

    //获取任务基本信息列表
    public ArrayList<TaskBase> getTaskInfoObjList(String objTypeKey){
        ArrayList<TaskBase> taskBaseArrayList=null;
        if (isAuditType(objTypeKey))
            taskBaseArrayList=getAuditTypeObj().getTaskInfoObjList();
        else if (isGameType(objTypeKey))
            taskBaseArrayList=getGameTypeObj().getTaskInfoObjList();
        else if (isAppprogramType(objTypeKey))
            taskBaseArrayList=getAppprogramTypeObj().getTaskInfoObjList();
        else
            taskBaseArrayList=getAllTypeObj().getTaskInfoObjList();
        return taskBaseArrayList;
    }

    //获取指定任务基本信息
    public TaskBase getTaskInfoObj(String objTypeKey,String taskObjKey){
        TaskBase taskBase=null;
        if (isAuditType(objTypeKey))
            taskBase=getAuditTypeObj().getTaskInfoObj(taskObjKey);
        else if (isGameType(objTypeKey))
            taskBase=getGameTypeObj().getTaskInfoObj(taskObjKey);
        else if (isAppprogramType(objTypeKey))
            taskBase=getAppprogramTypeObj().getTaskInfoObj(taskObjKey);
        else
            taskBase=getAllTypeObj().getTaskInfoObj(taskObjKey);
        return taskBase;
    }

    //向注册的观察者发送业务层的回调消息
    protected void sendCallBackMsg(int errorCode,String des){
        // Packs the SDK callback into a map inside ControlMsgParam. For example, callBack(0, "ok")
        // sends "PlanetLandCallBackMsg" / "PlanetLandId" with {errorCode=0, des="ok"}.
        ControlMsgParam param=new ControlMsgParam();
        HashMap<String,Object> map=new HashMap<>();
        map.put("errorCode",errorCode);
        map.put("des",des);
        param.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("PlanetLandCallBackMsg"
                ,"PlanetLandId","",param);
    }

    /**
     * Returns null for any key other than audit, game or appprogram.
     */
    public View getListView(String objTypeKey){
        View view=null;
        if (isAuditType(objTypeKey))
            view=getAuditTypeObj().getListView();
        else if (isGameType(objTypeKey))
            view=getGameTypeObj().getListView();
        else if (isAppprogramType(objTypeKey))
            view=getAppprogramTypeObj().getListView();
        return view;
    }

    /**
     * These are separate ifs rather than else-ifs, but the constants differ, so at most one list
     * page is initialised.
     */
    protected void initListPage(String objTypeKey){
        if (isAuditType(objTypeKey))
            getAuditTypeObj().initListPage();
        if (isGameType(objTypeKey))
            getGameTypeObj().initListPage();
        if (isAppprogramType(objTypeKey))
            getAppprogramTypeObj().initListPage();
    }

    //设置ListView到UI页面
    protected void setListPage(View view,String uiCode){
        UIPageBaseView uiPageBaseView=getPageUiViewObj(uiCode);
        addViewToPage(view,uiPageBaseView);
    }

    protected boolean openAuditPage(String objTypeKey,String taskObjKey){
        boolean isHandle=false;
        if (isAuditType(objTypeKey)){
            getAuditTypeObj().openDestailPage(taskObjKey);
            isHandle=true;
        }
        return isHandle;
    }

    protected boolean openGamePage(String objTypeKey,String taskObjKey){
        boolean isHandle=false;
        if (isGameType(objTypeKey)){
            getGameTypeObj().openDestailPage(taskObjKey);
            isHandle=true;
        }
        return isHandle;
    }

    protected boolean openAppprogramPage(String objTypeKey,String taskObjKey){
        boolean isHandle=false;
        if (isAppprogramType(objTypeKey)){
            getAppprogramTypeObj().openDestailPage(taskObjKey);
            isHandle=true;
        }
        return isHandle;
    }

    /**
     * The match is exact and case-sensitive, and a null key throws NullPointerException. Every
     * routing method therefore needs a non-null key.
     */
    protected boolean isAuditType(String objTypeKey){
        return objTypeKey.equals(ObjTypeKey.Audit);
    }

    protected boolean isGameType(String objTypeKey){
        return objTypeKey.equals(ObjTypeKey.Game);
    }

    protected boolean isAppprogramType(String objTypeKey){
        return objTypeKey.equals(ObjTypeKey.Appprogram);
    }

    protected UIPageBaseView getPageUiViewObj(String uiCode){
        return (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(uiCode);
    }

    protected void addViewToPage(View view,UIPageBaseView uiPageBaseView){

        // The page's container is emptied so that only the list view remains. The layout params
        // are read after addView, which gives the child default params if it had none. The height
        // is copied from the container's current height, which is 0 if the container has not been
        // laid out yet.
        ViewGroup vg=(ViewGroup) uiPageBaseView.getView();
        if (vg!=null){
            vg.removeAllViews();
            vg.addView(view);
            ViewGroup.LayoutParams pLayoutParams= view.getLayoutParams();
            pLayoutParams.height= uiPageBaseView.getView().getHeight();
        }

    }

    /**
     * Called from the constructor, so callBack is never null when initSDK passes it to the SDK.
     */
    protected void creatCallBack(){
        callBack=new PlanetLandCallBack() {
            @Override
            public void callBack(int errorCode, String des) {
                sendCallBackMsg(errorCode,des);
            }
        };
    }

    //设置任务订单核验回调，返回数据为Json数组
    public void setTaskOrderVerifyCallBack(){
        // The SDK passes a JSON array string, which Gson turns into a list sent as the parameter
        // of "PlanetLandOrderVerifyMsg". For example, '["a","b"]' arrives as the list [a, b].
        taskOrderVerifyCallBack=new TaskOrderVerifyCallBack() {
            @Override
            public void callBack(String str) {
                Gson gson=new Gson();
                //将Json反序列化为列表
                ArrayList<String> taskObjList=gson.fromJson(str, ArrayList.class);
                //发送订单核验消息
                Factoray.getInstance().getMsgObject().sendMessage("PlanetLandOrderVerifyMsg"
                        ,"","",taskObjList);
            }
        };
        PlanetLandSDK.getInstance().setTaskOrderVerifyCallBack(taskOrderVerifyCallBack);
    }

    //设置51星球大厅没有任务时，点击回调
    public void setNoTaskCallBack(){
        // A click on the empty task hall sends OPEN_HOMEPAGE with empty arguments.
        NoTaskClickCallBack noTaskClickCallBack = new NoTaskClickCallBack() {
            @Override
            public void click() {
                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_HOMEPAGE,"","","");
            }
        };
        PlanetLandSDK.getInstance().setNoTaskClickCallBack(noTaskClickCallBack);
    }

    //快速启动指定任务
    public void shortcutStartTask(String taskId,String startTag){
        PlanetLandSDK.getInstance().taskShortcutStart(taskId,startTag);
    }

    //快捷完成指定任务
    public void shortcutCompleteTask(String taskObjKey,String taskCompleteType){
        PlanetLandSDK.getInstance().taskShortcutComplete(taskObjKey,taskCompleteType);
    }

    //发送任务核验完成消息
    public void sendOrderVerifyCompleteMsg(ArrayList<String> orderObjKeyList){
        // Does the reverse of the order-verify callback, encoding the list back to a JSON array
        // string. For example, [a, b] becomes '["a","b"]'.
        PlanetLandSDK.getInstance().taskOrderVerifyComtlete(new Gson().toJson(orderObjKeyList));
    }

    //获取默认的授权类型审核业务类实例
    protected AuditType getAuditTypeObj(){
        // The cast relies on the SDK returning an AuditType for the "audit" key, and the three
        // methods below rely on the same for their keys.
        return (AuditType) PlanetLandSDK.getInstance()
                .getTypeObj(ObjTypeKey.Audit);
    }

    //获取默认的授权类型APP业务类实例
    protected AppprogramType getAppprogramTypeObj(){
        return (AppprogramType) PlanetLandSDK.getInstance()
                .getTypeObj(ObjTypeKey.Appprogram);
    }

    //获取默认的授权类型的游戏业务类实例
    protected GameType getGameTypeObj(){
        return (GameType) PlanetLandSDK.getInstance()
                .getTypeObj(ObjTypeKey.Game);
    }

    //获取全部的
    protected AllTypes getAllTypeObj(){
        return (AllTypes) PlanetLandSDK.getInstance()
                .getTypeObj(ObjTypeKey.All);
    }

    //根据类型key获取类型业务类
    public TypeBase getTypeBase(String objTypekey){
        return PlanetLandSDK.getInstance().getTypeObj(objTypekey);
    }

    //检测指定任务是否能玩
    public void startTaskCanPlayDetection(String objKey){
        // Returns nothing, and the SDK call's result, if any, is not used here.
        PlanetLandSDK.getInstance().isTaskPlayState(objKey);
    }

    //获取推荐任务
    public void getRecommendTask(String taskType){
        PlanetLandSDK.getInstance().getRecommendTask();
    }

    //换一批推荐任务
    public void getRecommendTaskChange(String taskType){
        PlanetLandSDK.getInstance().getRecommendTaskChange();
    }

    /**
     * Reads the config on every call, so a change to the debug flag takes effect at the next
     * initSDK.
     */
    public boolean isDebug(){
        return appBaseConfig.isOpenDebugServer();
    }


    public String getOneObjTypeKey() {
        return OneObjTypeKey;
    }

    public void setOneObjTypeKey(String oneObjTypeKey) {
        OneObjTypeKey = oneObjTypeKey;
    }

    public String getTwoObjTypeKey() {
        return TwoObjTypeKey;
    }

    public void setTwoObjTypeKey(String twoObjTypeKey) {
        TwoObjTypeKey = twoObjTypeKey;
    }

    public String getThreeObjTypeKey() {
        return ThreeObjTypeKey;
    }

    public void setThreeObjTypeKey(String threeObjTypeKey) {
        ThreeObjTypeKey = threeObjTypeKey;
    }

    /**
     * The string keys that every routing method compares its objTypeKey against.
     */
    public final static class ObjTypeKey{
        //默认的授权类型审核
        public static final String Audit="audit";
        //默认的授权类型的游戏任务容器
        public static final String Game="game";
        //默认的授权类型APP
        public static final String Appprogram="appprogram";
        //默认的包含所有类型
        public static final String All="allTypes";
    }
}
