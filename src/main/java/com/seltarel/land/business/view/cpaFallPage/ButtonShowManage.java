/*
 * Controls the action area of a task page through control codes resolved by getControlCode from
 * key strings. Each state method calls hideAll first and then shows its own control, so only one
 * state is visible at a time. The playing state is the exception: it also shows the cancel button.
 * setStartButtonShow also sets an image badge, choosing it from the current task's ticket check or
 * from the card flag state.
 */
package com.seltarel.land.business.view.cpaFallPage;

import com.seltarel.land.business.controller.listPage.bztool.TaskPhaseStateDetectionTool;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.seltarel.land.business.view.BusinessViewBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.CountDownProgressView;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class ButtonShowManage extends BusinessViewBase {
    /**
     * These are keys passed to getControlCode, not control names. The inherited mapping turns them
     * into the actual codes.
     */
    public String startTaskButtonUiCodeKey="startTaskButtonUiCodeKeyConst";
    public String addMoneyUiCode="addMoneyUiCode";
    public String seceondWithdrawUiCode="seceondWithdrawUiCode";
    public String auditButtonUiCodeKey="auditButtonUiCodeKeyConst";
    public String taskPlayingButtonUiCodeKey="taskPlayingButtonUiCodeKeyConst";
    public String countDownProgressUiCodeKey="countDownProgressUiCodeKeyConst";
    public String noPlayTextUiCodeKey="noPlayTextUiCodeKeyConst";
    public String cancelButtonUiCodeKey="cancelButtonUiCodeKeyConst";
    public String reUploadButtonUiCodeKey="reUploadButtonUiCodeKeyConst";
    public String coolTimeButtonUiCodeKey="coolTimeButtonUiCodeKeyConst";

    /**
     * The tool is fetched from the factory when the object is built. It must already be registered
     * by then.
     */
    protected TaskPhaseStateDetectionTool tool=(TaskPhaseStateDetectionTool)Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");

    public ButtonShowManage(){
        super();
    }

    public void setCoolTimeShow(int timeC){
        // hideAll also closes the cool-time control, so it is reopened here before the countdown
        // starts from timeC.
        this.hideAll();
        CountDownProgressView control=(CountDownProgressView)Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.coolTimeButtonUiCodeKey));
        control.setShowMode(UIBaseView.SH_SHOW);
        control.setCountTime(timeC);
        control.start();
    }

    public void setStartButtonShow(boolean isSecond,String moneyDesCode){
        // The badge is closed first because hideAll does not touch it. It is reopened below only
        // when a badge applies.
        UIImageView addMoneyView=(UIImageView) Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.addMoneyUiCode));
        addMoneyView.setShowMode(UIBaseView.SH_CLOSE);

        this.hideAll();
        UIBaseView stateView=Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.startTaskButtonUiCodeKey));
        stateView.setShowMode(UIBaseView.SH_SHOW);

        TaskFallPageOpenRecords records=(TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        String typeDes=getTaskTypeDes(records.getTaskBase());
        // The ticket check wins: when it is true, image resource 3 is used and the card flag state
        // is never consulted.
        if(judgeTicketIsShow(typeDes)){
            (addMoneyView).setShowMode(UIBaseView.SH_SHOW);
            (addMoneyView).setImagePath(addMoneyView.getResource(3));
            return;
        }

        // card flag state selects the badge image resource
        int changeType=tool.getCardFlagState(isSecond,moneyDesCode);
        // Mapping: state 1 uses resource 1, state 2 uses resource 0, and state 3 uses resource 2.
        // Any other value leaves the badge closed.
        switch (changeType){
            case 1:
                (addMoneyView).setShowMode(UIBaseView.SH_SHOW);
                (addMoneyView).setImagePath(addMoneyView.getResource(1));
                break;
            case 2:
                (addMoneyView).setShowMode(UIBaseView.SH_SHOW);
                (addMoneyView).setImagePath(addMoneyView.getResource(0));
                break;
            case 3:
                (addMoneyView).setShowMode(UIBaseView.SH_SHOW);
                (addMoneyView).setImagePath(addMoneyView.getResource(2));
                break;

        }


    }

    private String getTaskTypeDes(TaskBase elements){
        // Reads the billing type, cpd flag and object type key of the given task. A null task
        // throws a NullPointerException here.
        TaskToTicketHandleTool ticketHandleTool=(TaskToTicketHandleTool)Factoray.getInstance().getTool("TaskToTicketHandleTool");
        return ticketHandleTool.getTaskTypeDes(elements.getBillingType(),elements.isCpd(),elements.getObjTypeKey());
    }

    private boolean judgeTicketIsShow(String typeDes){
        TaskToTicketHandleTool ticketHandleTool=(TaskToTicketHandleTool)Factoray.getInstance().getTool("TaskToTicketHandleTool");
        // Whether the badge shows as a ticket is decided entirely by the tool's answer for the
        // type description.
        return ticketHandleTool.getTaskChangeTicket(typeDes);
    }

    public void setAuditStateShow(){
        this.hideAll();
        UIBaseView stateView=Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.auditButtonUiCodeKey));
        stateView.setShowMode(UIBaseView.SH_SHOW);
    }

    public void setReAuditStateShow(){
        this.hideAll();
        UIBaseView stateView=Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.reUploadButtonUiCodeKey));
        stateView.setShowMode(UIBaseView.SH_SHOW);
    }

    public void setPlayingShow(int countTime,String param){
        // The caller's param is wrapped in a new message object, which is attached to the progress
        // view.
        ControlMsgParam backPakc=new ControlMsgParam();
        backPakc.setParam(param);

        this.hideAll();
        UIBaseView stateView=Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.taskPlayingButtonUiCodeKey));
        stateView.setShowMode(UIBaseView.SH_SHOW);

        CountDownProgressView progressView=(CountDownProgressView) Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.countDownProgressUiCodeKey));
        // The count time and message are set before start, so the countdown begins with both in
        // place.
        progressView.setCountTime(countTime);
        progressView.setControlMsgObj(backPakc);
        progressView.setIsChangeText(true);
        progressView.start();

        // The cancel button is shown after hideAll, because hideAll closes it too.
        this.setCancelButonShow();
    }

    public void setNoPlayShow(String title){
        this.hideAll();
        // The given title is shown as plain text in place of any button.
        UITextView textView=(UITextView) Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.noPlayTextUiCodeKey));
        textView.setShowMode(UIBaseView.SH_SHOW);
        textView.setText(title);
    }

    protected void setCancelButonShow(){
        UIBaseView cancelBase=Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.cancelButtonUiCodeKey));
        cancelBase.setShowMode(UIBaseView.SH_SHOW);
    }

    public void hideAll(){
        // Closes the seven state controls. The add-money badge, the second-withdraw control and
        // the countdown progress view are not among them.
        Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.startTaskButtonUiCodeKey)).setShowMode(UIBaseView.SH_CLOSE);
        Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.auditButtonUiCodeKey)).setShowMode(UIBaseView.SH_CLOSE);
        Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.taskPlayingButtonUiCodeKey)).setShowMode(UIBaseView.SH_CLOSE);
        Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.noPlayTextUiCodeKey)).setShowMode(UIBaseView.SH_CLOSE);
        Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.cancelButtonUiCodeKey)).setShowMode(UIBaseView.SH_CLOSE);
        Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.coolTimeButtonUiCodeKey)).setShowMode(UIBaseView.SH_CLOSE);
        Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.reUploadButtonUiCodeKey)).setShowMode(UIBaseView.SH_CLOSE);
    }
}
