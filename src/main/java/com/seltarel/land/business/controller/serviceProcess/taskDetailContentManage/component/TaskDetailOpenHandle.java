/*
 * Opens and closes the task detail floating window and loads the page that fits the current task.
 * On the show message it first shows the window and then routes by the open task. An objTypeKey of
 * "audit" goes to the audit CPA page; otherwise a billingType of "1" selects the CPL page and any
 * other value selects the CPA page. A click on the collapse control sends the hide message to the
 * window.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailContentManage.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;

public class TaskDetailOpenHandle extends ComponentBase {

    protected TaskFallPageOpenRecords taskFallPageOpenRecords=(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    @Override
    public boolean receiveMsg(String source,String MsgName,Object param){
        // Show is tried before hide, and the first handler that matches ends the dispatch.
        boolean result= this.showTaskDetailMsgHandle(source, MsgName, param);
        if (!result) result= this.hideTaskDetailMsgHandle(source, MsgName, param);
        return result;
    }

    /**
     * 展开任务详情处理
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected boolean showTaskDetailMsgHandle(String source,String msgName,Object param){
        boolean result=false;
        if (source.equals("ControllTaskDetailMsg")&&msgName.equals("MsgShowTaskDetailMsg")){
            //发送打开详情浮窗
            this.sendDetailPageMsg();
            //发送加载对应的CPL/CPA页面
            if (taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("audit")){
                //审核页面
                this.sendLoadAuditCPADetailMsg();
            }else {
                // Example: billingType "2" makes getPageType return "CPA", so MsgCpALoad goes to
                // ControllCPLPage, while "1" sends MsgCplLoad instead.
                if (this.getPageType().equals("CPA")){
                    this.sendLoadCPADetailMsg();
                }else{
                    this.sendLoadCPLDetailMsg();
                }
            }
            result=true;
        }
        return result;
    }

    /**
     * 收起天类任务详情处理
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected boolean hideTaskDetailMsgHandle(String source,String msgName,Object param){
        boolean result=false;
        if (source.equals("天类详情浮窗-展开层-标题层-收起")&&msgName.equals("MSG_CLICK")){
            Factoray.getInstance().getMsgObject().sendMessage("MsgHideTaskDetailMsg","ControllFloWinTip","","");
            result=true;
        }
        return result;
    }

    protected void sendLoadCPLDetailMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("MsgCplLoad","ControllCPLPage","","");
    }


    /**
     * 获取任务类型（计费类型为1时为CPL，否则为CPA）并判断返回
     * @return
     */
    protected String getPageType(){
        TaskFallPageOpenRecords taskFallPageOpenRecords=(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        if (taskFallPageOpenRecords.getTaskBase().getBillingType().equals("1")){
            return "CPL";
        }else{
            return "CPA";
        }
    }

    /**
     * 发送CPA加载页面信息
     */
    protected void sendLoadCPADetailMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("MsgCpALoad","ControllCPLPage","","");
    }

    /**
     * 发送审核页面的CPA页面加载
     */
    protected void sendLoadAuditCPADetailMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("MsgAuditCpaLoad","ControllAuditCpaPage","","");
    }

    protected void sendDetailPageMsg(){
        // Sent with source ControllFloWinTip, so showTaskDetailMsgHandle, which listens for source
        // ControllTaskDetailMsg, does not pick up its own message.
        Factoray.getInstance().getMsgObject().sendMessage("MsgShowTaskDetailMsg","ControllFloWinTip","","");
    }
}
