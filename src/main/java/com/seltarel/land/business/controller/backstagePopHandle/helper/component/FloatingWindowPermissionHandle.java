/*
 * Handles floating-window permission around the task start and continue buttons. A click on a
 * button listed in uiCodeList, while the permission is missing, can send a message that opens a
 * guide popup tagged with idCard. When that popup later reports a click carrying the same idCard,
 * the system permission settings page is opened. receiveMsg always runs the popup-click handler
 * too, because the button-click handler always returns false.
 */
package com.seltarel.land.business.controller.backstagePopHandle.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;

/**
 * 后台悬浮窗权限管理处理类
 */

public class FloatingWindowPermissionHandle extends ComponentBase {

    /**
     * Button ids whose clicks are watched; the constructor fills it through register.
     */
    protected ArrayList<String> uiCodeList=new ArrayList<>();

    public FloatingWindowPermissionHandle(){
        register();
    }

    @Override
    public boolean receiveMsg(String sourceId, String eventId, Object param) {
        boolean handleState=appBackMsgHandle(sourceId,eventId,param);
        if(!handleState){
            handleState=popClickMsgHandle(sourceId,eventId,param);
        }

        return handleState;
    }

    protected boolean appBackMsgHandle(String sourceId,String eventId,Object param){

        // Returns false in every case, so button clicks are never consumed here and other
        // components still receive them.
        if(eventId.equals("MSG_CLICK")){
            if(uiCodeList.contains(sourceId)){//点击匹配
                if(!isFloatingWindowPermission()){//没有悬浮窗权限
                    // As written, isNeed returns false, so the guide popup is not requested unless
                    // isNeed is overridden.
                    if(isNeed()){
                        sendOpenFloatingWindowPermissionPop();
                    }

                }
            }
        }


        return false;
    }

    protected boolean popClickMsgHandle(String sourceId,String eventId,Object param){
        boolean handleState=false;
        if(sourceId.equals("OpenFloatingWindowPermissionPopId") && eventId.equals("OpenFloatingWindowPermissionPopClickMsg")){

            try{
                // Matching objKey against idCard limits the action to the popup this handler
                // opened. A param that is not a ControlMsgParam throws inside the try, and the
                // catch shows the error tip instead.
                if( ((ControlMsgParam)param).getObjKey().equals(idCard)){

                    openSettingPage();
                    handleState=true;
                }

            }catch (Exception e){
                showErrTips("后台悬浮窗权限管理处理类","后台悬浮窗权限管理处理类-权限引导按钮点击消息处理-控件消息参数对象错误");
            }
        }
        return handleState;
    }

    /**
     * Fills the exact ids that the click handler matches with contains.
     */
    protected void register(){
        uiCodeList.add("51星球SDK详情页-底部按钮-开始任务按钮-有标记");
        uiCodeList.add("51星球CPL详情页-底部按钮-继续任务按钮");
        uiCodeList.add("51星球CPL详情页-底部按钮-开始任务按钮-有标记");

    }



    //判断是否有悬浮窗权限
    protected boolean isFloatingWindowPermission(){
        return SystemTool.isFloatingWindowPermission();
    }

    //发送打开导航框消息
    protected void sendOpenFloatingWindowPermissionPop(){
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        controlMsgParam.setObjKey(idCard);
        // The sender id "OpenFloatingWindowPermissionPopId" is the id popClickMsgHandle expects
        // when the popup's click comes back.
        Factoray.getInstance().getMsgObject().sendMessage("OpenFloatingWindowPermissionPopOpenMsg","OpenFloatingWindowPermissionPopId","",controlMsgParam);

    }

    //打开App设置界面
    protected  void openSettingPage(){
        SystemTool.openFloatingWindowPermission(EnvironmentTool.getInstance().getActivity());
    }

    public boolean isNeed(){
        return false;
    }


    /**
     * Tag written into the outgoing popup message and compared on its click; it is assigned before
     * the constructor body runs.
     */
    protected String idCard="FloatingWindowPermissionHandle";
}
