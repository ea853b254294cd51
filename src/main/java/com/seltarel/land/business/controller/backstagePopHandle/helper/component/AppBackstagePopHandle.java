/*
 * Opens the background floating window while a task detail page is showing and the app goes to the
 * background. receiveMsg passes each event through three handlers in turn. On APP_STOP, once all
 * guards pass, initService moves the floating-window service forward by one step based on
 * SuspendedWindowServerProcessStateInfo. If the service is not started, it sends a start message;
 * if started but not initialised, an init message; if both, it sends the open-popup message
 * directly. The start-success event then triggers the init message, and the init-success event
 * re-checks the page and guards before sending the popup. So the popup can arrive zero, one or two
 * event round trips after APP_STOP.
 */
package com.seltarel.land.business.controller.backstagePopHandle.helper.component;

import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.backstagePopHandle.bztool.PlatformRecommendTool;
import com.seltarel.land.business.controller.serviceProcess.floatWindwManage.helper.model.OpenFloatWindowBasisInfo;
import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTask;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.suspendedWindowFactory.mainProcess.SuspendedWindowServerProcessStateInfo;
import com.seltarel.land.business.tool.AppprogramTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.AuditTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.GameTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.ServiceProcessTool;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;

/**
 * App后台弹窗处理类
 */

public class AppBackstagePopHandle extends ComponentBase {

    /**
     * Shared record of the task whose detail page was opened; every check and the popup payload
     * read the task from here.
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords=(TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");


    /**
     * Decides whether the popup payload carries the platform recommendation flag and its timing
     * fields.
     */
    protected PlatformRecommendTool platformRecommendTool=(PlatformRecommendTool)Factoray.getInstance().getTool(PlatformRecommendTool.objKey);

    /**
     * startOpenSucMsgHandle and serviceInitSucHandle both always return false, so only the
     * APP_STOP path can make this return true. The other two handlers still run their side effects
     * for their own events.
     */
    @Override
    public boolean receiveMsg(String sourceId, String eventId, Object param) {
        boolean handleState=startOpenSucMsgHandle(sourceId,eventId,param);
        if(!handleState){
            handleState=appBackMsgHandle(sourceId,eventId,param);
        }
        if(!handleState){
            handleState=serviceInitSucHandle(sourceId,eventId,param);
        }
        return handleState;
    }

    protected boolean appBackMsgHandle(String sourceId,String eventId,Object param){
        boolean handleState=false;
        if(eventId.equals("APP_STOP")){//App停止事件推送

            UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness( UIKeyDefine.UIManager);
            // APP_STOP uses isPageIn for either detail page, while the init-success path compares
            // getCurrentView exactly against the same two names.
            if(uiManager.isPageIn("51星球CPL详情页") || uiManager.isPageIn("51星球SDK详情页")){

                    // The guards run in order: task in progress, floating-window permission,
                    // activity not finishing, portrait orientation. Any failure returns false and
                    // leaves the event unhandled.
                    if(isTaskProgress()){//正在玩任务

                        if(!isFloatingWindowPermission()){//App未开启这权限
                            return handleState;
                        }

                        if(EnvironmentTool.getInstance().getActivity().isFinishing()){
                            return  handleState;
                        }

                        if(!isVerticalScreen()){

                            return  handleState;//横屏不弹后台弹窗
                        }


                        // Reports the event as handled even when initService only sends a start or
                        // init message; the popup then opens later, from the service events.
                        initService();
                        handleState=true;
                    }

            }

        }
        return handleState;

    }

    //服务初始化成功事件处理
    protected boolean serviceInitSucHandle(String sourceId,String eventId,Object param){
        // Boxed Boolean that is never set to true, so this handler always returns false after
        // unboxing.
        Boolean handleState=false;

        if(eventId.equals("SuspendedWindowInitSucMsg")){

            UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness( UIKeyDefine.UIManager);

            //当前页面
            String currentPage=uiManager.getCurrentView();
            // By the time the service reports init success the user may have left the page, so the
            // page and all guards are checked again here.
            if(currentPage.equals("51星球CPL详情页") || currentPage.equals("51星球SDK详情页")){
                if(isTaskProgress()){//正在玩任务

                    //是否有悬浮窗
                    if(!isFloatingWindowPermission()){//App未开启这权限
                        return handleState;
                    }

                    if(EnvironmentTool.getInstance().getActivity().isFinishing()){
                        return  handleState;
                    }

                    if(!isVerticalScreen()){
                        return  handleState;//横屏不弹后台弹窗
                    }


                    // Calls sendOpenPopMSg directly rather than initService, because this event
                    // already means the service finished initialising.
                    sendOpenPopMSg();
                }
            }
        }

        return handleState;
    }





    /**
     * First link in the event chain: a successful start of the floating-window service is followed
     * at once by the init request. Returning false lets the event continue to the other handlers.
     */
    protected boolean startOpenSucMsgHandle(String sourceId,String eventId,Object param){
        if(eventId.equals("FiringSuspendedWindowServiceSucMsg")){
            sendInitServiceMsg();

        }
        return false;
    }



    /**
     * True only when both the start and init flags are set. initService reads the same two flags
     * itself to choose which step to send.
     */
    protected boolean isServiceInitSuc(){
        SuspendedWindowServerProcessStateInfo serverProcessStateInfo=(SuspendedWindowServerProcessStateInfo)Factoray.getInstance().getModel("SuspendedWindowServerProcessStateInfo");
        return serverProcessStateInfo.isStartState() && serverProcessStateInfo.isInitState();

    }

    //屏幕是否为竖屏
    protected boolean isVerticalScreen(){
        TaskBase taskBase=taskFallPageOpenRecords.getTaskBase();
        // An empty orientation counts as portrait. Apart from that, only "1" passes, so a value
        // such as "0" suppresses the popup.
        if(SystemTool.isEmpty(taskBase.getScreenOrientation())){
            return  true;
        }
        if(taskBase.getScreenOrientation().equals("1")){//竖屏

            return  true;
        }
        return false;
    }

    //是否正在玩任务
    protected boolean isTaskProgress(){
        TaskBase taskBase=taskFallPageOpenRecords.getTaskBase();
        // Only billing type "0" needs a matching in-progress record; every other billing type
        // counts as in progress without any lookup.
        if (taskBase.getBillingType().equals("0")){
            if(taskBase.getObjTypeKey().equals("appprogram")){
                UserProgressAppprogramTaskManage appprogramTaskManage=(UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
                if(!appprogramTaskManage.getProgressTaskList().isEmpty()){
                    // Only the first progress entry is compared. After conversion to a TaskBase
                    // key it must equal the current task key, so if that entry belongs to another
                    // task the result is false, even when the current task appears later in the
                    // list.
                    UserProgressAppprogramTask userProgressAppprogramTask=appprogramTaskManage.getProgressTaskList().get(0);
                    String taskKey= AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAppprogramTask);
                    if(taskKey.equals(taskBase.getObjKey())){
                        return true;
                    }
                }
            }else if(taskBase.getObjTypeKey().equals("game")){
                UserProgressGameTaskManage userProgressGameTaskManage=(UserProgressGameTaskManage)Factoray.getInstance().getModel("GameUserProgressTaskManage");
                if(!userProgressGameTaskManage.getProgressTaskList().isEmpty()){
                    UserProgressGameTask userProgressGameTask=userProgressGameTaskManage.getProgressTaskList().get(0);
                    String taskKey= GameTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressGameTask);
                    if(taskKey.equals(taskBase.getObjKey())){
                        return true;
                    }
                }
            }else{
                // Any type other than "appprogram" or "game" is checked against the audit progress
                // model, matching the fallback in PlatformRecommendTool.
                UserProgressAuditTaskManage userProgressAuditTaskManage=(UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
                if(!userProgressAuditTaskManage.getProgressTaskList().isEmpty()){
                    UserProgressAuditTask userProgressAuditTask=userProgressAuditTaskManage.getProgressTaskList().get(0);
                    String taskKey= AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(userProgressAuditTask);
                    if(taskKey.equals(taskBase.getObjKey())){
                        return true;
                    }
                }

            }
            return false;

        }else{
            return true;
        }
    }

    /**
     * Fills the OpenFloatWindowBasisInfo model fetched from Factoray with task, media, device,
     * progress and recommendation data. It then sends that model as a JSON string in
     * NoticeOpenSuspendedWindowMsg.
     */
    protected void sendOpenPopMSg(){
        TaskBase taskBase=taskFallPageOpenRecords.getTaskBase();
        MediaInfoManage mediaInfoManage=(MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        OpenFloatWindowBasisInfo openFloatWindowBasisInfo=(OpenFloatWindowBasisInfo) Factoray.getInstance().getModel("OpenFloatWindowBasisInfo");


        // TypeKey is fixed to "appprogram" for every task; the task's own type travels separately
        // in TaskObjTypeKey below.
        openFloatWindowBasisInfo.setTypeKey("appprogram");
        openFloatWindowBasisInfo.setTaskKey(taskBase.getObjKey());
        openFloatWindowBasisInfo.setMediaId(mediaInfoManage.getUserID());
        openFloatWindowBasisInfo.setSdkUserId(mediaInfoManage.getSdkUserId());

        DeviceInfo deviceInfo=(DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");
        openFloatWindowBasisInfo.setImei(deviceInfo.getImei());
        openFloatWindowBasisInfo.setOaid(deviceInfo.getOaid());


        openFloatWindowBasisInfo.setTaskObjTypeKey(taskFallPageOpenRecords.getTaskBase().getObjTypeKey());



        // The full task is embedded as JSON alongside the individual key fields.
        openFloatWindowBasisInfo.setTaskBaseJson(taskFallPageOpenRecords.getTaskBase().getJson());




        // TiYanTime is set only for billing type "0" with a non-empty progress list, and it comes
        // from the first progress entry, the same one isTaskProgress compared.
        if(taskBase.getBillingType().equals("0")){
            if(taskBase.getObjTypeKey().equals("appprogram")){
                UserProgressAppprogramTaskManage appprogramTaskManage=(UserProgressAppprogramTaskManage)Factoray.getInstance().getModel("AppprogramUserProgressTaskManage");
                if(!appprogramTaskManage.getProgressTaskList().isEmpty()){
                    UserProgressAppprogramTask userProgressAppprogramTask=appprogramTaskManage.getProgressTaskList().get(0);
                    openFloatWindowBasisInfo.setTiYanTime(userProgressAppprogramTask.getTiYanTime());
                }

            }else if(taskBase.getObjTypeKey().equals("game")){
                UserProgressGameTaskManage userProgressGameTaskManage=(UserProgressGameTaskManage)Factoray.getInstance().getModel("GameUserProgressTaskManage");
                if(!userProgressGameTaskManage.getProgressTaskList().isEmpty()){
                    UserProgressGameTask userProgressGameTask=userProgressGameTaskManage.getProgressTaskList().get(0);
                    openFloatWindowBasisInfo.setTiYanTime(userProgressGameTask.getTiYanTime());
                }

            }else{
                UserProgressAuditTaskManage userProgressAuditTaskManage=(UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage");
                if(!userProgressAuditTaskManage.getProgressTaskList().isEmpty()){
                    UserProgressAuditTask userProgressAuditTask=userProgressAuditTaskManage.getProgressTaskList().get(0);
                    openFloatWindowBasisInfo.setTiYanTime(userProgressAuditTask.getTiYanTime());
                }


            }
        }


        // The register push time and the user register time are added only when the recommendation
        // is on. The award money below is set in both cases.
        if(platformRecommendTool.isOpenPlatformRecommendPop()){
            openFloatWindowBasisInfo.setOpenPlatformRecommend(true);
            openFloatWindowBasisInfo.setRegisterCanPushTime(PlanetLandSDK.getInstance().getRegisterCanPushTime());
            openFloatWindowBasisInfo.setUserRegisterTime(PlanetLandSDK.getInstance().getUserRegisterTime());
        }else{
            openFloatWindowBasisInfo.setOpenPlatformRecommend(false);
        }
        openFloatWindowBasisInfo.setOtherAwardMoney(PlanetLandSDK.getInstance().getPlatformRecommendAwardMoney());

        openFloatWindowBasisInfo.setIp(deviceInfo.getIp());
        // The payload goes out as JSON text from toJson, not as the model object.
        Factoray.getInstance().getMsgObject().sendMessage("NoticeOpenSuspendedWindowMsg","","",openFloatWindowBasisInfo.toJson());

    }

    //判断是否有悬浮窗权限
    protected boolean isFloatingWindowPermission(){
        return SystemTool.isFloatingWindowPermission();
    }


    /**
     * Chooses the next lifecycle step from the service's start and init flags; only the case where
     * both are set opens the popup straight away.
     */
    protected void initService(){
        SuspendedWindowServerProcessStateInfo serverProcessStateInfo=(SuspendedWindowServerProcessStateInfo)Factoray.getInstance().getModel("SuspendedWindowServerProcessStateInfo");
        if(!serverProcessStateInfo.isStartState()){
            // The start message leads to FiringSuspendedWindowServiceSucMsg, then to the init
            // message in startOpenSucMsgHandle, then to SuspendedWindowInitSucMsg, which reaches
            // sendOpenPopMSg.
            sendOpenServiceMsg();// 轮回 调用在开启服务成功事件中
        }else{
            if(!serverProcessStateInfo.isInitState()){
                sendInitServiceMsg();
            }else{
                sendOpenPopMSg();
            }
        }

    }

    //开启服务
    protected void sendOpenServiceMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("FiringSuspendedWindowServiceMsg","","","");
    }

    //初始化服务
    protected void sendInitServiceMsg(){
        ServiceProcessTool serviceProcessTool=(ServiceProcessTool)Factoray.getInstance().getTool("ServiceProcessTool");
        // The init request carries the startup parameters that ServiceProcessTool supplies.
        Factoray.getInstance().getMsgObject().sendMessage("StartSuspendedWindowInitModuleMsg","","",serviceProcessTool.getStartupInfoParam());
    }
}
