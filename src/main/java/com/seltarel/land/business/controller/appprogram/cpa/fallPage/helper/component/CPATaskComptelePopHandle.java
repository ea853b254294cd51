/*
 * Runs the award popup shown when a CPA task completes. An open message stores the caller's param
 * and opens the popup with the calendar option and the reminder check both on. A click on the
 * checkbox toggles the check. A click on the confirm button either creates a calendar reminder
 * once permission is granted or just closes the popup. Either way it then forwards the stored
 * param as CpaTaskComptelePopClickMsg. receiveMsg tries the handlers in order and stops at the
 * first one that claims the message, so an open must arrive before a click for a param to be
 * forwarded.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.UniversalStorage;
import com.seltarel.land.business.tool.SetCalendarTool;
import com.seltarel.land.business.view.AwardPopV2;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.PermissionTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class CPATaskComptelePopHandle extends ComponentBase {
    /**
     * Set by popOpenMsgHandle and forwarded unchanged by both branches of clickMsg. It stays null
     * until an open message supplies a ControlMsgParam.
     */
    protected ControlMsgParam controlMsgParam;
    protected AwardPopV2 pageManage;
    public CPATaskComptelePopHandle(){
        // One popup instance is fetched at construction and reused for every open, close and
        // check-state call.
        this.pageManage=(AwardPopV2)Factoray.getInstance().getTool("AwardPopV2");
    }
    @Override
    public boolean receiveMsg(String source, String type, Object obj) {
        boolean isOk=false;
        isOk=this.  popOpenMsgHandle(source,type, obj);
        if (isOk==false){
            isOk= this.clickMsg(source,type,obj);
        }
        if (isOk==false){
            isOk=this. checkClickMsgHandle(source,type, obj);
        }
        return isOk;
    }

    protected boolean popOpenMsgHandle(String source, String type, Object obj){
        // Only the type is matched, so an open message from any source opens the popup.
        if (type.equals("CpaTaskComptelePopOpenMsg")){//自定义弹窗打开消息类型;
            try {
                this.pageManage.openPop();
                // openPop runs before this cast. If obj is not a ControlMsgParam, the popup is
                // open, the earlier param stays stored and the two flags below are not reset. The
                // exception is swallowed.
                this.controlMsgParam= (ControlMsgParam) obj;
                this.pageManage.isNeedCalendar(true);
                this.pageManage.setSelectCheck(true);
            }catch (Exception e){

            }
            return true;
        }
        return false;
    }

    protected boolean clickMsg(String source, String type, Object obj) {
        if (source.equals("奖励获取弹窗-我知道了按钮") &&  type.equals("MSG_CLICK")  ){
            // Without the calendar option, the click is left to other components.
            if (this.pageManage.isCalendar()==false){
                return false;//不需要创建;
            }
            if (this.pageManage.isSelectCheck()==true){
                // Only WRITE_CALENDAR is checked, though both calendar permissions are requested.
                // The popup stays open, so the user must click again after granting.
                if(this.isPhoneStatePermission()==false){
                    PermissionTool permissionTool=new PermissionTool();
                    permissionTool.requestPermission(new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"});
                    return true;
                }
                // The granted reminder is recorded and written to file before the calendar entry
                // is created.
                UniversalStorage data=(UniversalStorage)Factoray.getInstance().getModel("UniversalStorage");
                data.setGiveCalendar(true);
                data.writeFile();
                SetCalendarTool setCalendarTool=(SetCalendarTool)Factoray.getInstance().getTool("SetCalendarTool");
                setCalendarTool.setCalendarTips();
                this.pageManage.closePop();

                // This forwards the param stored when the popup was opened.
                this.sendClickMsg(this.controlMsgParam);
                TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                tipsManage.setCountDown(2);
                tipsManage.setTipsInfo("创建成功，明天9点提醒您来领奖！");
                tipsManage.showToastTipsPage();
                tipsManage.clearPopupInfo();

            }else {
                // With the check cleared, no permission is asked and no reminder is created. The
                // popup just closes and the click is forwarded.
                this.pageManage.closePop();
                this.sendClickMsg(this.controlMsgParam);
            }
            return true;
        }
        return false;
    }

    protected void sendClickMsg( ControlMsgParam controlMsgParam){
        // The stored param is sent as is, so it is null if no open message has carried one.
        Factoray.getInstance().getMsgObject().sendMessage("CpaTaskComptelePopClickMsg","" , "", controlMsgParam);
    }
    public boolean isPhoneStatePermission()
    {
        PermissionTool permissionTool=new PermissionTool();
        // Only the write permission decides whether clickMsg requests permissions again.
        return permissionTool.isPermission("android.permission.WRITE_CALENDAR");
    }
    protected boolean checkClickMsgHandle(String source, String type, Object obj) {
        if (type.equals("MSG_CLICK")  &&  source.equals("奖励获取弹窗-正常状态-提醒层-未选中")  ){
            // Each click flips the reminder checkbox state.
            if (this.pageManage.isSelectCheck()){
                this.pageManage.setSelectCheck(false);
            }else {
                this.pageManage.setSelectCheck(true);
            }
            return true;
        }
        return false;
    }
}
