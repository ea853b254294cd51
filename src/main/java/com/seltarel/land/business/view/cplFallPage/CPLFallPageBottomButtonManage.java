/*
 * Drives the bottom button area of a task detail page by switching four stacked controls between
 * shown and closed: the start layer, the continue button, the downloading layer and the
 * unavailable description. Every state method except setDownloadShow first closes all four through
 * setAllHide and then shows its own control, so earlier states do not linger. The start and
 * continue states also choose the badge image on the start layer. They base it on the current
 * task, read from TaskFallPageOpenRecords, and on the card flag state of the detection tool.
 * Download progress is posted to the main looper, while the other methods touch controls on the
 * calling thread.
 */
package com.seltarel.land.business.view.cplFallPage;

import android.os.Handler;
import android.os.Looper;

import com.seltarel.land.business.controller.listPage.bztool.TaskPhaseStateDetectionTool;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIButtonView;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UIProgressView;
import com.seltarel.land.ui.iteration.control.UITextView;

public class CPLFallPageBottomButtonManage extends ToolsObjectBase {

    //对象唯一标识
    public static final String objKey = "CplFallPageBottomButtonManage";

    //开始任务按钮层
    protected String startButtonUiCodeKey = "51星球CPL详情页-底部按钮-开始任务按钮层";

    //继续任务按钮
    protected String goOnButtonUiCodeKey = "51星球CPL详情页-底部按钮-继续任务按钮";

    //下载中状态层
    protected String downloadPageUiCodeKey = "51星球CPL详情页-底部按钮-下载中状态层";

    //不可用描述层
    protected String noPlayDesUiCodeKey = "51星球CPL详情页-底部按钮-不可用描述";

    //下载中按钮
    protected String downloadButtonUiCodeKey = "51星球CPL详情页-底部按钮-下载中按钮";

    //下载中文本
    protected String downloadTextUiCodeKey = "51星球CPL详情页-底部按钮-下载中文本";

    //加价标记
    protected String addMoneyFlagsUiCodeKey = "51星球CPL详情页-底部按钮-开始任务按钮-加价标记";

    //秒提标记
    protected String withdrawUiCodeKey = "51星球CPL详情页-底部按钮-开始任务按钮-秒提标记";

    /**
     * Fetched once in the constructor and reused; only its card flag state is read, to choose the
     * badge image.
     */
    protected TaskPhaseStateDetectionTool tool;

    public CPLFallPageBottomButtonManage(){
        // The cast assumes the factory returns a TaskPhaseStateDetectionTool for this key; any
        // other type throws ClassCastException when the manager is built.
        tool = (TaskPhaseStateDetectionTool) Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");
    }

    /**
     * 设置所有控件为隐藏状态
     */
    public void setAllHide(){
        //开始任务按钮层
        UIBaseView startButton = Factoray.getInstance().getUiObject().getControl(startButtonUiCodeKey);

        //继续任务按钮
        UIBaseView goOnButton = Factoray.getInstance().getUiObject().getControl(goOnButtonUiCodeKey);

        //下载中状态层
        UIBaseView downloadPage = Factoray.getInstance().getUiObject().getControl(downloadPageUiCodeKey);

        //不可用描述层
        UIBaseView noPlayDes = Factoray.getInstance().getUiObject().getControl(noPlayDesUiCodeKey);

        // setAllHide leaves the add-money badge untouched; the two show methods close it
        // themselves before deciding whether to reveal it.
        startButton.setShowMode(UIBaseView.SH_CLOSE);
        goOnButton.setShowMode(UIBaseView.SH_CLOSE);
        downloadPage.setShowMode(UIBaseView.SH_CLOSE);
        noPlayDes.setShowMode(UIBaseView.SH_CLOSE);

    }

    /**
     *设置开始任务按钮显示
     */
    public void setStartButtonShow(){

        //隐藏全部
        this.setAllHide();

        //开始任务按钮层
        UIBaseView startButton = Factoray.getInstance().getUiObject().getControl(startButtonUiCodeKey);

        //显示开始任务按钮
        startButton.setShowMode(UIBaseView.SH_SHOW);

        //获取加价秒提UI
        UIImageView addMoeny = (UIImageView) Factoray.getInstance().getUiObject().getControl(addMoneyFlagsUiCodeKey);

        // Closed first so a badge from an earlier state never survives; it is reopened below only
        // when a rule matches.
        addMoeny.setShowMode(UIBaseView.SH_CLOSE);

        TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");

        //根据当前任务参数判断是否显示加价秒提券
        TaskFallPageOpenRecords openRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        // The task comes from the open records of the detail page, so it must be recorded before
        // this runs; a null task would throw at the first getter in getTaskTypeDes.
        TaskBase taskBase = openRecords.getTaskBase();

        String taskType = getTaskTypeDes(taskBase);

        boolean b = judgeTicketIsShow(taskType);

        // An available ticket for this task type takes precedence: resource 3 is shown and the
        // card flag state is never consulted.
        if (b) {
            addMoeny.setShowMode(UIBaseView.SH_SHOW);
            addMoeny.setImagePath(addMoeny.getResource(3));
            return;
        }

        // Card flag state 1 shows resource 1, state 2 shows resource 0 and state 3 shows resource
        // 2. Any other value, for example 0, leaves the badge closed. So a task with no ticket and
        // card state 2 shows resource 0.
        int cardFlagState = tool.getCardFlagState();
        switch (cardFlagState) {
            case 1:
                addMoeny.setShowMode(UIBaseView.SH_SHOW);
                addMoeny.setImagePath(addMoeny.getResource(1));
                break;
            case 2:
                addMoeny.setShowMode(UIBaseView.SH_SHOW);
                addMoeny.setImagePath(addMoeny.getResource(0));
                break;
            case 3:
                addMoeny.setShowMode(UIBaseView.SH_SHOW);
                addMoeny.setImagePath(addMoeny.getResource(2));
                break;
        }

    }

    /**
     * Builds the task type description that the ticket check is keyed by. It passes the billing
     * type, the CPD flag and the object type key of the task to TaskToTicketHandleTool, and both
     * show methods feed the result straight into judgeTicketIsShow.
     */
    private String getTaskTypeDes(TaskBase taskBase) {
        //计费类型
        String marketType = taskBase.getBillingType();
        //是否CPD
        boolean cpd = taskBase.isCpd();
        String taskTypeKey = taskBase.getObjTypeKey();
        TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
        return taskToTicketHandleTool.getTaskTypeDes(marketType,cpd,taskTypeKey);
    }

    /**
     * Returns what TaskToTicketHandleTool reports for this type description; true makes the
     * callers show badge resource 3 and skip the card flag switch.
     */
    private boolean judgeTicketIsShow(String taskType) {
        TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
        return taskToTicketHandleTool.getTaskChangeTicket(taskType);
    }

    /**
     * 设置继续任务按钮显示
     */
    public void setGoOnButtonShow(String showText){

        //隐藏全部
        this.setAllHide();

        //开始任务按钮层
        UIBaseView startButton = Factoray.getInstance().getUiObject().getControl(startButtonUiCodeKey);
        //显示开始任务按钮层
        startButton.setShowMode(UIBaseView.SH_SHOW);

        //继续任务按钮
        UIButtonView buttonView = (UIButtonView) Factoray.getInstance().getUiObject().getControl(goOnButtonUiCodeKey);
        // The continue button sits inside the start layer, so that layer is shown as well. The
        // label is set on every call because setAllHide only changes show modes and never resets
        // text.
        buttonView.setText(showText);
        buttonView.setShowMode(UIBaseView.SH_SHOW);

        //获取加价秒提UI
        UIImageView addMoeny = (UIImageView) Factoray.getInstance().getUiObject().getControl(addMoneyFlagsUiCodeKey);
        addMoeny.setShowMode(UIBaseView.SH_CLOSE);

        TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");

        //根据当前任务参数判断是否显示加价秒提券
        TaskFallPageOpenRecords openRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        TaskBase taskBase = openRecords.getTaskBase();

        //任务类型描述
        String taskType = getTaskTypeDes(taskBase);

        boolean b = judgeTicketIsShow(taskType);

       // Same badge rules as setStartButtonShow: a ticket shows resource 3 and returns, otherwise
       // the card flag state picks the image.
       if (b) {
           addMoeny.setShowMode(UIBaseView.SH_SHOW);
           addMoeny.setImagePath(addMoeny.getResource(3));
           return;
       }

        int cardFlagState = tool.getCardFlagState();
        switch (cardFlagState) {
            case 1:
                addMoeny.setShowMode(UIBaseView.SH_SHOW);
                addMoeny.setImagePath(addMoeny.getResource(1));
                break;
            case 2:
                addMoeny.setShowMode(UIBaseView.SH_SHOW);
                addMoeny.setImagePath(addMoeny.getResource(0));
                break;
            case 3:
                addMoeny.setShowMode(UIBaseView.SH_SHOW);
                addMoeny.setImagePath(addMoeny.getResource(2));
                break;
        }
    }

    /**
     * 设置进度
     * @param progress 进度
     */
    public void setProgress(final int progress) {
        // Posting to the main looper lets download callbacks on any thread report progress. The
        // final value is captured and applied later, and posts on one looper run in order, so the
        // last call wins.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                //设置文字进度
                UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(downloadTextUiCodeKey);
                // The raw integer is shown, so 42 becomes "42%"; no clamping is done, so values
                // outside 0 to 100 appear as given.
                textView.setText(progress+"%");

                //设置按钮进度
                UIProgressView view = (UIProgressView) Factoray.getInstance().getUiObject().getControl(downloadButtonUiCodeKey);
                view.setProgess(progress);
            }
        });
    }

    /**
     * 设置下载显示
     */
    public void setDownloadShow(){
        //下载中状态层
        UIBaseView downloadPage = Factoray.getInstance().getUiObject().getControl(downloadPageUiCodeKey);
        // Unlike the other state methods this does not call setAllHide, so the downloading layer
        // is shown on top of whatever state is already visible.
        downloadPage.setShowMode(UIBaseView.SH_SHOW);
    }

    /**
     * 设置不可用描述内容
     * @param showText 显示的文字
     */
    public void setNoPlayDes(String showText){
        //隐藏所有
        this.setAllHide();

        //显示不可用描述层
        UITextView view = (UITextView) Factoray.getInstance().getUiObject().getControl(noPlayDesUiCodeKey);
        // The control under the description key must be a text view for this cast to succeed.
        view.setShowMode(UIBaseView.SH_SHOW);
        view.setText(showText);
    }
}
