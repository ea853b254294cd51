/*
 * Drives the CPA audit task detail page from load and button messages. On MsgAuditCpaLoad it shows
 * the page through the AuditCPAPageManage tool and sends three load messages: reward type, reward
 * hint, and the load state machine. The refresh and strategy buttons each send a single open
 * message. Data-synchronizer replies addressed to idCard either reload the reward hint, route to
 * the network-error page, or, for a retry, are only marked as handled. receiveMsg tries the six
 * handlers in a fixed order and stops at the first that returns true.
 */
package com.seltarel.land.business.controller.serviceProcess.auditTaskCPA.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.serviceProcess.auditDetailPage.AuditCPAPageManage;
import com.seltarel.land.frame.base.Factoray;

//CPA 组件 ;;
public class CPAPageHandle extends ComponentBase {



    protected   AuditCPAPageManage cpaPageManage =  (AuditCPAPageManage)Factoray.getInstance().getTool("AuditCpaTaskPageManage");
    /**
     * Fixed identifier compared against the controller name of data-synchronizer replies; only
     * replies carrying this exact string reach the three request handlers.
     */
    private final String idCard;

    public CPAPageHandle () {
        idCard ="CPAPageHandleIdCard";
    }

    @Override
    public boolean receiveMsg(String controllName, String msgName, Object param) {

        Boolean row =false;
        row = CPADetailLoadMsgHandle(controllName, msgName, param);
        if (row ==false)
            row =CPADetailRefrechClickMsgHandle(controllName, msgName, param);
        if (row==false)
            row =CPADetailStrategyClickMsgHandle(controllName, msgName, param);
        if (row==false)
            row=CPARequestTaskDetailSucMsgHandle(controllName, msgName, param);
        if (row ==false)
            row=CPARequestTaskDetailFailMsgHandle(controllName, msgName, param);
        if (row==false)
            row =CPARequestTaskDetailResetMsgHandle(controllName, msgName, param);
        return  row;
    }


    protected boolean CPADetailLoadMsgHandle(String controllName, String msgName, Object param){
        Boolean row =false;
        if (controllName.equals("ControllAuditCpaPage")&&msgName.equals("MsgAuditCpaLoad")){
            showCPAPage();
            row =true;
        }
        return  row;
    }

    protected boolean CPADetailRefrechClickMsgHandle(String controllName, String msgName, Object param){
        Boolean row =false;
        // The button is matched by its exact name string, so any difference in that name makes the
        // comparison fail.
        if (controllName.equals("审核浮窗模板-展开层-攻略及刷新层-刷新按钮")&& msgName.equals("MSG_UN_SELECT")){
             sendPageRefreshMsg();
            row =true;
        }
        return  row;
    }
    protected boolean CPADetailStrategyClickMsgHandle( String controllName, String msgName, Object param){
        Boolean row =false;
        if (controllName.equals("审核浮窗模板-展开层-攻略及刷新层-攻略按钮")&& msgName.equals("MSG_UN_SELECT")){
            sendOpenTaskStrategyMsg();
            row =true;
        }
        return  row;
    }

    protected boolean CPARequestTaskDetailSucMsgHandle(String controllName, String msgName, Object param){
        Boolean row =false;
        if (controllName.equals(idCard)&&msgName.equals("DataSynchronizerDowload")){
            // A successful sync reloads only the reward hint, not the whole page.
            sendCPARewardHintLoadMsg();
            row =true;
        }
        return  row;
    }

    protected boolean CPARequestTaskDetailFailMsgHandle(String controllName, String msgName, Object param){
        Boolean row =false;
        if (controllName.equals(idCard)&&msgName.equals("DataSynchronizerDowloadFail")){
            Factoray.getInstance().getMsgObject().sendMessage("MsgNetworkError","ControllNetExcPage","","");
            row =true;

        }
        return  row;
    }

    protected boolean CPARequestTaskDetailResetMsgHandle(String controllName, String msgName, Object param){
        Boolean row =false;
        // Returning true only marks the retry reply as handled; no request is sent again here.
        if (controllName.equals(idCard)&&msgName.equals("DataSynchronizerDowloadRetry")){

            row =true;

        }
        return  row;
    }

    /*
     *@Description  打开任务攻略页面 ;
     *
     */
    protected void sendOpenTaskStrategyMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("MsgOpenTaskStrategy","ControllFloWinStrategy "
                ,"","");
    }

    /*
     *@Description  打开任务详情刷新页面 ;
     */
    protected void sendPageRefreshMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("MsgShowTaskDetailMsg","ControllTaskDetailMsg"
                ,"","");
    }

    protected void showCPAPage(){
        // The page is shown before the three load messages go out, and each message is addressed
        // to a controller by name with an empty param.
        cpaPageManage.showCPATaskDetailPage();
        sendCPARewardTypeLoadMsg();
        sendCPARewardHintLoadMsg();
        sendTaskDetailCpaStateLoadMsg();
    }
    /* *
    *  @Description   CPA 奖品 提示加载消息 ;
    */
    protected void sendCPARewardHintLoadMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("MSG_CPA_REWARD_HINT_LOAD","ControllAuditCpaPage","","");
    }

    protected void sendCPARewardTypeLoadMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("MsgCpaRewardTypeLoad","ControllAuditCpaPage","","");
    }

    protected void sendTaskDetailCpaStateLoadMsg(){
        // Addressed to ControllAuditCpaLoadMachine, the same controller name to which
        // AuditCPATaskDetailStateMachine reports success and failure.
        Factoray.getInstance().getMsgObject().sendMessage("CpaLoadMachine","ControllAuditCpaLoadMachine","","") ;
    }
}
