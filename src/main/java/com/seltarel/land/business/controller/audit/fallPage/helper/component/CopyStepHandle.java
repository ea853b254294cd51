/*
 * Copies a copy-type step's text to the clipboard when its copy button is clicked on an audit
 * task's detail page. The click is handled only for audit tasks, and copying happens only if the
 * current audit phase is in a state that allows it; otherwise a start-first toast may be shown.
 * The text comes from the step data carried as the clicked control's message parameter.
 */
package com.seltarel.land.business.controller.audit.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.CopyTextShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.StepDataBase;
import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.UIBaseView;

public class CopyStepHandle extends ComponentBase{
     //region 属性

     protected TaskFallPageOpenRecords taskFallPageOpenRecords = 
     (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
     /**
      * Maps the phase of the open task to an execution state that decides whether copying is
      * allowed.
      */
     protected PhaseGetStateTool phaseGetStateTool = 
     (PhaseGetStateTool)Factoray.getInstance().getTool("PhaseGetStateTool");
     
     //endregion

     //region Override

     @Override
     public boolean receiveMsg(String msgSender, String msgName, Object data) {
         boolean isHandle = false;
         isHandle = copyClickMsgHandle(msgSender, msgName, data);
 
         return isHandle;
     }
 
     protected boolean copyClickMsgHandle(String msgSender, String msgName, Object data) {
         boolean isHandle = false;
         if(!msgSender.equals("51星球SDK详情页-步骤模板-复制类-复制按钮") || !msgName.equals("MSG_CLICK")){
             return isHandle;
         }

         if (!isAuditType()) {
             return false;
         }

         // Any exception, including a failed cast of the task base, of data, of its parameter to
         // StepDataBase or of that to CopyTextShowData, is reported through showErrTips and leaves
         // the message unhandled.
         try {
             if(isCanHandle()){
                 StepDataBase stepDataBase = (StepDataBase)((UIBaseView)data).getControlMsgObj().getParam();
                 String cpoyStr = ((CopyTextShowData)stepDataBase).getCopyText();
                 copyText(cpoyStr);
             }

             // The click counts as handled even when the phase state blocks copying.
             isHandle = true;
         } catch (Exception e) {
            showErrTips("复制文字步骤处理类", "复制文字步骤处理类-复制按钮点击消息处理-控件消息参数错误");
         }

         return isHandle;
     }

    //endregion

    //region 函数

    protected void copyText(String copyStr){
        SystemTool.copyToClip(copyStr);
    }

    protected boolean isCanHandle() {
        // The phase is looked up on the task base, cast to AuditTaskInfo, by the audit phase key
        // recorded for the opened page.
        PhaseBase phaseBase = 
        ((AuditTaskInfo)taskFallPageOpenRecords.getTaskBase()).getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey());
        int state = phaseGetStateTool.getPhaseExeState(phaseBase);

        // states 2 and 7 allow copying; state 1 means the task has not been started yet
        if(state == PhaseGetStateTool.State.playing
            || state == PhaseGetStateTool.State.auditFailCanReTry
        ){
            return true;
        }

        // Only the not-started state gets a toast asking the user to start the task; other blocked
        // states return false silently.
        if(state == PhaseGetStateTool.State.noStart){
            TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("请先开始任务！");
            tipsManage.setCountDown(3);
            tipsManage.showToastTipsPage();
        }

        return false;
    }

    protected boolean isAuditType(){
        if(!taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("audit")){
            return false;
        }

        return true;
    }

    //endregion
}
