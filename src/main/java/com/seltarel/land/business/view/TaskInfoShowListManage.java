/*
 * Builds and maintains a scrolling task list. Each TaskListData becomes one row, and every child
 * control of that row is found by a mode code plus "_" plus the row's object key, then shown,
 * hidden or filled. addData adds either one row at once or a whole list in batches posted to the
 * main thread. clearList bumps a generation counter that stops any pending batches. setItemData
 * runs the per-row setters, and setState picks which status layer and text a row shows. The public
 * methods also toggle page-level parts: load-more, no-more, no-data, and the lock page with its
 * progress list.
 */
package com.seltarel.land.business.view;

import android.os.Handler;
import android.os.Looper;

import com.seltarel.land.business.controller.listPage.bztool.TaskListData;
import com.seltarel.land.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.CountDownProgressView;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UIListView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ItemData;

import java.util.ArrayList;
import com.seltarel.land.business.controller.listPage.bztool.TaskListStateDataTool;

public class TaskInfoShowListManage extends BusinessViewBase{

    /**
     * Number of rows one posted batch in addData(ArrayList) may consume. Skipped rows count toward
     * it too, so a batch can add fewer than four rows.
     */
    public static final int initNum = 4;
    /**
     * Each of these strings is passed to getModeCode (per-row controls, then suffixed with "_" and
     * the row's object key) or to getControlCode (page-level controls) to find a control.
     */
    public String iconUiCodeKey = "iconUiCodeKeyConst";
    public String nameUiCodeKey = "nameUiCodeKeyConst";
    public String moneyUiCodeKey = "moneyUiCodeKeyConst";
    public String unitUiCodeKey = "unitUiCodeKeyConst";
    public String taskDesUiCodeKey = "taskDesUiCodeKeyConst";

    public String labelOneUiCodeKey = "labelOneUiCodeKeyConst";
    public String labelTwoUiCodeKey = "labelTwoUiCodeKeyConst";
    public String labelTreeUiCodeKey = "labelTreeUiCodeKeyConst";
    public String labelOnePageUiCodeKey = "labelOnePageUiCodeKey";
    public String labelTwoPageUiCodeKey = "labelTwoPageUiCodeKey";
    public String labelTreePageUiCodeKey = "labelTreePageUiCodeKey";


    //列表项
    public String modeUiCodeKey = "modeUiCodeKeyConst";
    //列表容器
    public String listUiCodeKey = "listUiCodeKeyConst";

    /**
     * Page-level control toggled by showNoMore and hideNoMore.
     */
    public String noMoreDataUiCodeKey = "noMoreDataUiCodeKeyConst";

    /**
     * Load-more page, looked up separately from the list container that getListObj returns.
     */
    public String listPageUiCodeKey = "listPageUiCodeKeyConst";

    public String timeOutUiCodeKey = "timeOutUiCodeKeyConst";

    public String countTimeUiCodeKey = "countTimeUiCodeKeyConst";
    public String countTimePageUiCodeKey = "countTimePageUiCodeKeyConst";

    public String playingPageTextUiCodeKey = "playingPageTextUiCodeKeyConst";
    public String playingPageDesTextUiCodeKey = "playingPageDesTextUiCodeKey";


    //空数据展示
    public String noDataUiCodeKey = "noDataUiCodeKeyConst";
    /**
     * This is the code that showNoData and hideNoData look up; noDataUiCodeKey is not read in this
     * class.
     */
    public String nullUiCode = "nullUiCode";

    public String iconTipsUiCodeKey = "iconTipsUiCodeKey";

    public String treeInfoPageUiCode = "treeInfoPageUiCode";
    public String fourInfoPageUiCode = "fourInfoPageUiCode";
    public String treeInfoPageMoneyUiCode = "treeInfoPageMoneyUiCode";
    public String treeInfoPageDesUiCode = "treeInfoPageDesUiCode";
    public String fourInfoPageMoneyUiCode = "fourInfoPageMoneyUiCode";
    public String fourInfoPageDesUiCode = "fourInfoPageDesUiCode";
    public String tpUiCode = "tpUiCode";
    public String ypUiCode = "ypUiCode";
    public String jpUiCode = "jpUiCode";

    public String lockPageCode = "lockPageCode";
    public String lockListModeCode = "lockListModeCode";
    public String unLockModeCode = "unLockModeCode";
    public String lockModeCode = "lockModeCode";
    public String lockListUiCode = "lockListUiCode";
    public String lockTextUiCode = "lockTextUiCode";
    public String lockStateUiCode = "lockStateUiCode";


    public String secondWithdraw = "secondWithdraw";

    /**
     * Passed to getModeCode like the other keys, with "_" and the object key appended, to find the
     * row's add-money tip that setCardShowState hides.
     */
    public String addMoenyTips = "51星球SDK-右边内容列表模板-信息内容层-右侧标题层-已加价";
    public String addMoenyIconTips = "addMoenyIconTips";

    public String withdrawIconTips = "withdrawIconTips";

    public String taskCountNumPage = "taskCountNumPage";
    public String taskCountNumTitleUiCode = "taskCountNumTitleUiCode";

    //清除列表
    private volatile int clearCount=0;

    /**
     * Counts the clear before emptying the list, so that batches posted by an earlier
     * addData(ArrayList) return on their next check instead of re-adding rows.
     */
    public void clearList(){
        clearCount++;
        getListObj().removeAll();
    }


    /**
     * Adds or refreshes one row right away on the calling thread. Data with an empty name or money
     * is dropped. The page is not refreshed here, so callers call update() afterwards.
     */
    public void addData(TaskListData data){
        if(data==null){
            return;
        }
        if(SystemTool.isEmpty(data.getTaskName())||SystemTool.isEmpty(data.getTaskMoney())){
            return;
        }
        // This is the same key form the list uses for its children, so an objKey that is already
        // present skips addChild and only has its controls rewritten by setItemData.
        String key = getModeCode(modeUiCodeKey) + "_" + data.getObjKey();
        if(!getListObj().getChildrens().containsKey(key)){
            // Passing the current child count as the position appends the row at the end.
            getListObj().addChild(getModeCode(modeUiCodeKey),data.getObjKey(), UIKeyDefine.FragmentView,getListSize());
        }
        setItemData(data);
    }

    /**
     * Adds a list of rows gradually. A worker thread posts one batch to the main looper about
     * every 100 ms, and each batch adds up to initNum rows and then refreshes the page. Ten items,
     * for example, arrive as rows 0-3, 4-7 and 8-9 over three batches.
     */
    public void addData(ArrayList<TaskListData> list){
        if(list==null||list.isEmpty()){
            return;
        }
        // Captures the generation at call time. Any clearList after this makes gen differ from
        // clearCount, which stops both the worker loop and batches already posted.
        final int gen=clearCount;
        //分批在主线程添加，每批initNum条，间隔100毫秒
        new Thread(new Runnable() {
            @Override
            public void run() {
                int size=list.size();
                // A one-element array so the posted runnables can advance the shared position.
                // Batches write it on the main thread, and the worker's loop condition reads it.
                int[] index={0};
                // Posting repeats until the position reaches the list size or a clear happens. A
                // batch that runs after the position already reached size adds nothing and only
                // calls update().
                while (index[0]<size && gen==clearCount){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<initNum;i++){
                                // Checked before each row, so a clear made while a batch is
                                // running ends it before it re-adds rows to the emptied list.
                                if(gen!=clearCount){
                                    return;
                                }
                                if(index[0]>=size){
                                    break;
                                }
                                TaskListData data=list.get(index[0]);
                                index[0]++;
                                // Rows without a name or money are consumed but not added, the
                                // same filter as the single-item addData.
                                if(SystemTool.isEmpty(data.getTaskName())||SystemTool.isEmpty(data.getTaskMoney())){
                                    continue;
                                }
                                if(gen!=clearCount){
                                    return;
                                }
                                String key = getModeCode(modeUiCodeKey) + "_" + data.getObjKey();
                                // Unlike addData(TaskListData), an objKey already in the list is
                                // skipped here without being refreshed.
                                if(getListObj().getChildrens().containsKey(key)){
                                    continue;
                                }
                                getListObj().addChild(getModeCode(modeUiCodeKey),data.getObjKey(), UIKeyDefine.FragmentView,getListSize());
                                setItemData(data);
                            }
                            // The page refreshes once per batch so rows appear progressively. A
                            // batch that returned because of a clear skips this refresh.
                            update();
                        }
                    });
                    try {
                        // This spacing sets the pace between posted batches. An interruption is
                        // swallowed and the loop goes on.
                        Thread.sleep(100);
                    }catch (Exception e){

                    }
                }
            }
        }).start();


    }

    /**
     * Rewrites an existing row's controls from new data without adding a row, so it is meant for
     * objKeys added earlier.
     */
    public void upDateData(TaskListData data){
        if(data==null){
            return;
        }
        setItemData(data);
    }

    /**
     * Uses the same mode-code and objKey pair that addChild received.
     */
    public void remove(String objKey){
        getListObj().remove(getModeCode(modeUiCodeKey),objKey);
    }

    /**
     * Child count of the list container, which also serves as the append position for new rows.
     */
    public  int getListSize(){
        return getListObj().getChildrens().size();
    }

    /**
     * Redraws the list container. addData(ArrayList) calls it after each batch; single-row changes
     * leave it to the caller.
     */
    public void update(){
        getListObj().updataPage();
    }

    /**
     * Looked up fresh through the factory on every call, cast to a page view of the Page type.
     */
    protected UIPageBaseView getListObj(){
        return  ((UIPageBaseView)Factoray.getInstance().getUiObject().getControl(getControlCode(listUiCodeKey),UIKeyDefine.Page));
    }

    public void openLoadMore(){
        UIPageBaseView doPage = ((UIPageBaseView)Factoray.getInstance().getUiObject().getControl(getControlCode(listPageUiCodeKey),UIKeyDefine.Page));
        doPage.openLoadMore();
    }

    /**
     * Ends the current load-more through finishLoadMore, while closeLoadMore turns it off;
     * setLockState uses the latter.
     */
    public void hideLoadMore(){
        UIPageBaseView doPage = ((UIPageBaseView)Factoray.getInstance().getUiObject().getControl(getControlCode(listPageUiCodeKey),UIKeyDefine.Page));
        doPage.finishLoadMore();
    }

    public void closeLoadMore(){
        UIPageBaseView doPage = ((UIPageBaseView)Factoray.getInstance().getUiObject().getControl(getControlCode(listPageUiCodeKey),UIKeyDefine.Page));
        doPage.closeLoadMore();
    }

    public void showNoMore(){
        UIBaseView doPage = Factoray.getInstance().getUiObject().getControl(getControlCode(noMoreDataUiCodeKey));
        doPage.setShowMode(UIBaseView.SH_SHOW);
    }

    public void hideNoMore(){
        UIBaseView doPage = Factoray.getInstance().getUiObject().getControl(getControlCode(noMoreDataUiCodeKey));
        doPage.setShowMode(UIBaseView.SH_CLOSE);
    }

    public void showNoData(){
        UIBaseView doPage = Factoray.getInstance().getUiObject().getControl(getControlCode(nullUiCode));
        doPage.setShowMode(UIBaseView.SH_SHOW);
    }

    public void hideNoData(){
        UIBaseView doPage = Factoray.getInstance().getUiObject().getControl(getControlCode(nullUiCode));
        doPage.setShowMode(UIBaseView.SH_CLOSE);
    }

    /**
     * Fills every part of a row in a fixed order. Each setter is given the row's object key to
     * find its own controls. The last step attaches the data itself to the row's fragment view.
     */
    protected void setItemData(TaskListData data){
        String key = data.getObjKey();
        setIcon(key,data.getDownloadUrl());
        setName(key,data.getTaskName());
        // When the ticket tool accepts this task type, the money slot shows the ticket count with
        // a fixed unit instead of money and reward unit.
        if(judgeTicketIsShow(data)){
            setTicketShow(key,data.getTicketNum());
        }else {
            setMoney(key,data.getTaskMoney(),data.getRewardUnit());
        }
        setLabelData(key,data);
        setState(key,data);
        medalShow(key,data);
        setSeconedTagShow(key,data.isSecondWithdrawal());
        setCardShowState(key,data.getCardState());
        // The icon tip is shown or hidden on every refresh, so a reused row does not keep an old
        // tip.
        if(data.isIconTipsShow()){
            setIconTipsShow(key);
        }else {
            setIconTipsHide(key);
        }

        setTaskCount(key,data.getTaskCount());
        // Same key as the list child created in addData, so the data object lands on that row's
        // fragment view.
        String fragmentViewKey = getModeCode(modeUiCodeKey) + "_" + key;
        UIBaseView view = Factoray.getInstance().getUiObject().getControl(fragmentViewKey);
        view.setUserData(data);
    }

    /**
     * Fetches the ticket tool by name from the factory and asks it whether this task type is shown
     * as tickets.
     */
    private boolean judgeTicketIsShow(TaskListData data){
        TaskToTicketHandleTool tool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
        return tool.getTaskChangeTicket(data.getTaskType());

    }

    /**
     * Hides the row's task-count title control; the count text itself is not written here.
     */
    private void setTaskCount(String key,String num){
        String countKey = getModeCode(taskCountNumTitleUiCode) + "_" + key;
        UITextView countObj = (UITextView) Factoray.getInstance().getUiObject().getControl(countKey);
        countObj.setShowMode(UIBaseView.SH_CLOSE);
    }

    /**
     * Picks the row's status display from the task state. The description is hidden first, so only
     * the NorMal state shows it. Each listed state also sets the timeout label, while an unlisted
     * state leaves the other layers as they were. For example, Playing starts the countdown with
     * the remaining time, and TimeOut hides the countdown and shows the timeout text.
     */
    protected void setState(String key,TaskListData data){
        int state = data.getTaskState();
        setTaskDesHide(key);
        switch (state){
            // States that show a finish page write "累计已赚" plus the earned money as the sub-text
            // and a state word as the main text.
            case TaskListStateDataTool.ListState.CanPlay:{
                setFinishPage(key,"累计已赚"+data.getGetMoney(),"待完成");
                setTimeOutHide(key);
                break;
            }
            case TaskListStateDataTool.ListState.NorMal:{
                setTaskDes(key,data.getTaskDes());
                setCountViewHide(key);
                setTimeOutHide(key);
                break;
            }
            case TaskListStateDataTool.ListState.Playing:{
                setCountTimeShow(key,data.getTimeRemaining());
                setTimeOutHide(key);
                break;
            }
            case TaskListStateDataTool.ListState.TimeOut:{
                setCountViewHide(key);
                setTimeOutShow(key,"已超时");
                break;
            }
            case TaskListStateDataTool.ListState.AllPlayFinish:{
                setFinishPage(key,"累计已赚"+data.getGetMoney(),"已完成");
                setTimeOutHide(key);
                break;
            }
            // Same countdown layer as Playing, but through setReTryCountTimeShow, which writes a
            // different main text.
            case TaskListStateDataTool.ListState.ReTryUploadAudit:{
                setReTryCountTimeShow(key,data.getTimeRemaining());
                setTimeOutHide(key);
                break;
            }
            // The text shown depends on isGainTask: gain tasks get "审核失败", all others "已失效".
            case TaskListStateDataTool.ListState.CanNotReTryAudit:{
                setCountViewHide(key);
                if(data.isGainTask()){
                    setTimeOutShow(key,"审核失败");
                }else {
                    setTimeOutShow(key,"已失效");
                }
                break;
            }
            case TaskListStateDataTool.ListState.Auditing:{
                setFinishPage(key,"累计已赚"+data.getGetMoney(),"审核中");
                setTimeOutHide(key);
                break;
            }
            case TaskListStateDataTool.ListState.CanAward:{
                setFinishPage(key,"累计已赚"+data.getGetMoney(),"已奖励");
                setTimeOutHide(key);
                break;
            }
            case TaskListStateDataTool.ListState.NoOrderPlaying:{
                setFinishPage(key,"累计已赚"+data.getGetMoney(),"进行中");
                setTimeOutHide(key);
                break;
            }
            default:{
                break;
            }
        }
    }


    /**
     * Hides the add-money text, the add-money icon and the withdraw icon for every row, whatever
     * cardState holds.
     */
    protected void setCardShowState(String key,int cardState){
        UIBaseView addMoneyView = Factoray.getInstance().getUiObject().getControl(getModeCode(addMoenyTips) + "_" + key);
        UIBaseView addMoneyIconView = Factoray.getInstance().getUiObject().getControl(getModeCode(addMoenyIconTips) + "_" + key);
        UIBaseView withdrawIconView = Factoray.getInstance().getUiObject().getControl(getModeCode(withdrawIconTips) + "_" + key);

        addMoneyView.setShowMode(UIBaseView.SH_CLOSE);
        addMoneyIconView.setShowMode(UIBaseView.SH_CLOSE);
        withdrawIconView.setShowMode(UIBaseView.SH_CLOSE);
    }

    /**
     * Both icon-tip setters null-check the control, so a row template without the tip is
     * tolerated.
     */
    protected void setIconTipsShow(String key){
        UIBaseView obj = Factoray.getInstance().getUiObject().getControl(getModeCode(iconTipsUiCodeKey) + "_" + key);
        if(obj!=null){
            obj.setShowMode(UIBaseView.SH_SHOW);
        }
    }

    protected void setIconTipsHide(String key){
        UIBaseView obj = Factoray.getInstance().getUiObject().getControl(getModeCode(iconTipsUiCodeKey) + "_" + key);
        if(obj!=null){
            obj.setShowMode(UIBaseView.SH_CLOSE);
        }
    }

    protected void setTimeOutShow(String key,String txt){
        UITextView view = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(timeOutUiCodeKey) + "_" + key,UIKeyDefine.TextView);
        view.setText(txt);
        view.setShowMode(UIBaseView.SH_SHOW);
    }

    protected void setTimeOutHide(String key){
        UITextView view = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(timeOutUiCodeKey) + "_" + key,UIKeyDefine.TextView);
        view.setShowMode(UIBaseView.SH_CLOSE);
    }

    /**
     * Shows the countdown layer, writes "进行中" and "剩余时间" and starts the countdown. Every control
     * is null-checked. The long time is cast to int, so values above Integer.MAX_VALUE wrap.
     */
    protected void setCountTimeShow(String key,long time){
        UIBaseView countTimePage = Factoray.getInstance().getUiObject().getControl(getModeCode(countTimePageUiCodeKey) + "_" + key);
        if(countTimePage!=null){
            countTimePage.setShowMode(UIBaseView.SH_SHOW);
        }
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(playingPageTextUiCodeKey) + "_" + key);
        if(textView!=null){
            textView.setShowMode(UIBaseView.SH_SHOW);
            textView.setText("进行中");
        }
        UITextView textView1 = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(playingPageDesTextUiCodeKey) + "_" + key);
        if(textView1!=null){
            textView1.setShowMode(UIBaseView.SH_SHOW);
            textView1.setText("剩余时间");
        }
        CountDownProgressView view = (CountDownProgressView) Factoray.getInstance().getUiObject().getControl(getModeCode(countTimeUiCodeKey) + "_" + key);
        if(view!=null){
            view.setShowMode(UIBaseView.SH_SHOW);
            view.setTextType(1);
            view.setCountTime((int)time);
            view.setIsChangeText(true);
            view.start();
        }
    }

    /**
     * Like setCountTimeShow but with "重新提交" as the main text. Apart from the layer page, it does
     * not set show modes, so the texts and countdown keep whatever mode they already had.
     */
    protected void setReTryCountTimeShow(String key,long time){
        UIBaseView countTimePage = Factoray.getInstance().getUiObject().getControl(getModeCode(countTimePageUiCodeKey) + "_" + key);
        if(countTimePage!=null){
            countTimePage.setShowMode(UIBaseView.SH_SHOW);
        }
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(playingPageTextUiCodeKey) + "_" + key);
        if(textView!=null){
            textView.setText("重新提交");
        }
        UITextView textView1 = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(playingPageDesTextUiCodeKey) + "_" + key);
        if(textView1!=null){
            textView1.setText("剩余时间");
        }
        CountDownProgressView view = (CountDownProgressView) Factoray.getInstance().getUiObject().getControl(getModeCode(countTimeUiCodeKey) + "_" + key);
        if(view!=null){
            view.setTextType(1);
            view.setCountTime((int)time);
            view.setIsChangeText(true);
            view.start();
        }
    }

    /**
     * Shows or hides the second-withdraw tag on every refresh, so the flag is always reflected.
     */
    protected void setSeconedTagShow(String key,boolean isShow){
        UIBaseView obj = Factoray.getInstance().getUiObject().getControl(getModeCode(secondWithdraw) + "_" + key);
        if(isShow){
            obj.setShowMode(UIBaseView.SH_SHOW);
        }else {
            obj.setShowMode(UIBaseView.SH_CLOSE);
        }
    }

    /**
     * Reuses the countdown layer as a static finish panel: des goes to the main text, money to the
     * sub-text, and the countdown view is hidden. For CanPlay with earned money "1.5", the row
     * shows "待完成" over "累计已赚1.5". None of these lookups are null-checked.
     */
    protected void setFinishPage(String key,String money,String des){
        // The texts sit in the countdown layer, which states 0, 2 and 5 hide on the same row.
        Factoray.getInstance().getUiObject().getControl(getModeCode(countTimePageUiCodeKey) + "_" + key).setShowMode(UIBaseView.SH_SHOW);
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(playingPageTextUiCodeKey) + "_" + key);
        textView.setText(des);
        UITextView textView1 = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(playingPageDesTextUiCodeKey) + "_" + key);
        textView1.setText(money);
        CountDownProgressView view = (CountDownProgressView) Factoray.getInstance().getUiObject().getControl(getModeCode(countTimeUiCodeKey) + "_" + key);
        view.setShowMode(UIBaseView.SH_CLOSE);
    }

    /**
     * Hides both the countdown layer and the countdown view itself.
     */
    protected void setCountViewHide(String key){
        UIBaseView countTimePage = Factoray.getInstance().getUiObject().getControl(getModeCode(countTimePageUiCodeKey) + "_" + key);
        countTimePage.setShowMode(UIBaseView.SH_CLOSE);
        CountDownProgressView view = (CountDownProgressView) Factoray.getInstance().getUiObject().getControl(getModeCode(countTimeUiCodeKey) + "_" + key);
        view.setShowMode(UIBaseView.SH_CLOSE);
    }

    /**
     * Labels one and two are shown only when their text is non-empty; label three is hidden on
     * every refresh.
     */
    protected void setLabelData(String key,TaskListData data){
        if(!SystemTool.isEmpty(data.getTaskLabelOne())){
            setLabelOne(key,data.getTaskLabelOne());
        }else {
            setLabelOneHide(key);
        }
        if(!SystemTool.isEmpty(data.getTaskLabelTwo())){
            setLabelTwo(key,data.getTaskLabelTwo());
        }else {
            setLabelTwoHide(key);
        }
        setLabelTreeHide(key);
    }

    /**
     * All three medal views are hidden first, so exactly one is shown: 0 selects jp, 1 selects yp,
     * and any other value, negatives included, selects tp.
     */
    protected void medalShow(String key,TaskListData data){
        int type = data.getMedal();
        UIBaseView jpPage = Factoray.getInstance().getUiObject().getControl(getModeCode(jpUiCode) + "_" + key);
        jpPage.setShowMode(UIBaseView.SH_CLOSE);
        UIBaseView ypPage = Factoray.getInstance().getUiObject().getControl(getModeCode(ypUiCode) + "_" + key);
        ypPage.setShowMode(UIBaseView.SH_CLOSE);
        UIBaseView tpPage = Factoray.getInstance().getUiObject().getControl(getModeCode(tpUiCode) + "_" + key);
        tpPage.setShowMode(UIBaseView.SH_CLOSE);
        if(type==0){
            jpPage.setShowMode(UIBaseView.SH_SHOW);
        }else if(type==1){
            ypPage.setShowMode(UIBaseView.SH_SHOW);
        }else {
            tpPage.setShowMode(UIBaseView.SH_SHOW);
        }
    }

    /**
     * Loads the icon from the download URL as an online path.
     */
    protected void setIcon(String key,String path){
        UIImageView icon = (UIImageView) Factoray.getInstance().getUiObject().getControl(getModeCode(iconUiCodeKey) + "_" + key,UIKeyDefine.ImageView);
        icon.setShowMode(UIBaseView.SH_SHOW);
        icon.setOnlinePath(path);
    }

    protected void setName(String key,String name){
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(nameUiCodeKey) + "_" + key,UIKeyDefine.TextView);
        textView.setShowMode(UIBaseView.SH_SHOW);
        textView.setText(name);
    }

    protected void setMoney(String key,String money,String unit){
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(moneyUiCodeKey) + "_" + key,UIKeyDefine.TextView);
        textView.setShowMode(UIBaseView.SH_SHOW);
        textView.setText(money);
        UITextView unitView = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(unitUiCodeKey) + "_" + key,UIKeyDefine.TextView);
        unitView.setShowMode(UIBaseView.SH_SHOW);
        unitView.setText(unit);
    }


    /**
     * Here money carries the ticket count from getTicketNum, and the unit is the fixed ticket
     * word.
     */
    protected void setTicketShow(String key,String money){
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(moneyUiCodeKey) + "_" + key,UIKeyDefine.TextView);
        textView.setShowMode(UIBaseView.SH_SHOW);
        textView.setText(money);
        UITextView unitView = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(unitUiCodeKey) + "_" + key,UIKeyDefine.TextView);
        unitView.setShowMode(UIBaseView.SH_SHOW);
        unitView.setText("张劵");
    }

    protected void setTaskDes(String key,String des){
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(taskDesUiCodeKey) + "_" + key,UIKeyDefine.TextView);
        textView.setShowMode(UIBaseView.SH_SHOW);
        textView.setText(des);
    }

    protected void setTaskDesHide(String key){
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(taskDesUiCodeKey) + "_" + key,UIKeyDefine.TextView);
        textView.setShowMode(UIBaseView.SH_CLOSE);
    }

    /**
     * The label's surrounding page and its text are toggled together so an empty container never
     * shows.
     */
    protected void setLabelOne(String key,String name){
        UIBaseView labelPage=Factoray.getInstance().getUiObject().getControl(getModeCode(labelOnePageUiCodeKey) + "_" + key);
        labelPage.setShowMode(UIBaseView.SH_SHOW);
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(labelOneUiCodeKey) + "_" + key,UIKeyDefine.TextView);
        textView.setShowMode(UIBaseView.SH_SHOW);
        textView.setText(name);
    }

    protected void setLabelOneHide(String key){
        UIBaseView labelPage=Factoray.getInstance().getUiObject().getControl(getModeCode(labelOnePageUiCodeKey) + "_" + key);
        labelPage.setShowMode(UIBaseView.SH_CLOSE);
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(labelOneUiCodeKey) + "_" + key,UIKeyDefine.TextView);
        textView.setShowMode(UIBaseView.SH_CLOSE);
    }

    protected void setLabelTwo(String key,String name){
        UIBaseView labelPage=Factoray.getInstance().getUiObject().getControl(getModeCode(labelTwoPageUiCodeKey) + "_" + key);
        labelPage.setShowMode(UIBaseView.SH_SHOW);
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(labelTwoUiCodeKey) + "_" + key,UIKeyDefine.TextView);
        textView.setShowMode(UIBaseView.SH_SHOW);
        textView.setText(name);
    }

    protected void setLabelTwoHide(String key){
        UIBaseView labelPage=Factoray.getInstance().getUiObject().getControl(getModeCode(labelTwoPageUiCodeKey) + "_" + key);
        labelPage.setShowMode(UIBaseView.SH_CLOSE);
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(labelTwoUiCodeKey) + "_" + key,UIKeyDefine.TextView);
        textView.setShowMode(UIBaseView.SH_CLOSE);
    }

    protected void setLabelTree(String key,String name){
        UIBaseView labelPage=Factoray.getInstance().getUiObject().getControl(getModeCode(labelTreePageUiCodeKey) + "_" + key);
        labelPage.setShowMode(UIBaseView.SH_SHOW);
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(labelTreeUiCodeKey) + "_" + key,UIKeyDefine.TextView);
        textView.setShowMode(UIBaseView.SH_SHOW);
        textView.setText(name);
    }

    protected void setLabelTreeHide(String key){
        UIBaseView labelPage=Factoray.getInstance().getUiObject().getControl(getModeCode(labelTreePageUiCodeKey) + "_" + key);
        labelPage.setShowMode(UIBaseView.SH_CLOSE);
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(labelTreeUiCodeKey) + "_" + key,UIKeyDefine.TextView);
        textView.setShowMode(UIBaseView.SH_CLOSE);
    }

    /**
     * Hides both the lock page and the list first, then shows only one of them. When the lock page
     * is chosen, the load-more, no-more and no-data parts are also turned off.
     */
    public void setLockState(boolean isLock){
        UIBaseView lockPage=Factoray.getInstance().getUiObject().getControl(getControlCode(lockPageCode));
        UIBaseView listPage=Factoray.getInstance().getUiObject().getControl(getControlCode(listUiCodeKey));
        lockPage.setShowMode(UIBaseView.SH_CLOSE);
        listPage.setShowMode(UIBaseView.SH_CLOSE);
        if(isLock){
            listPage.setShowMode(UIBaseView.SH_SHOW);
        }else {
            lockPage.setShowMode(UIBaseView.SH_SHOW);
            closeLoadMore();
            hideNoMore();
            hideNoData();
        }
    }

    /**
     * Rebuilds the lock progress list with num rows. Rows below finish show the lock view with
     * "已完成", and the rest show the unlock view with "待完成". With num 5 and finish 2, rows 0-1 are
     * done, rows 2-4 are pending, and the tip says 3 remain.
     */
    public void setUnLockPage(int num,int finish,String type){
        UIListView listView=(UIListView) Factoray.getInstance().getUiObject().getControl(getControlCode(lockListUiCode));
        // Clearing first keeps repeated calls from stacking rows.
        listView.removeAll();
        for(int i=0;i<num;i++){
            // The item's mode object key, not i, is the suffix that locates this row's child
            // controls.
            ItemData itemData=listView.addItem(i+"",getModeCode(lockListModeCode),i);
            String itemCode=itemData.getModeObjKey();
            UIBaseView lockView=Factoray.getInstance().getUiObject().getControl(getModeCode(lockModeCode) + "_" + itemCode);
            UIBaseView unLockView=Factoray.getInstance().getUiObject().getControl(getModeCode(unLockModeCode) + "_" + itemCode);
            lockView.setShowMode(UIBaseView.SH_CLOSE);
            unLockView.setShowMode(UIBaseView.SH_CLOSE);
            UITextView stateView=(UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(lockStateUiCode) + "_" + itemCode);
            if(i<finish){
                lockView.setShowMode(UIBaseView.SH_SHOW);
                stateView.setText("已完成");
            }else {
                unLockView.setShowMode(UIBaseView.SH_SHOW);
                stateView.setText("待完成");
            }
        }
        // Redraws once after all rows are added.
        listView.updateList();
        UITextView lockTip=(UITextView) Factoray.getInstance().getUiObject().getControl(getControlCode(lockTextUiCode));
        // The remaining count num-finish goes into one of three tip texts. Any type other than
        // "appprogram" or "audit" gets the game-task text. A null type throws
        // NullPointerException, as a switch on a null String does.
        switch (type){
            case "appprogram":{
                lockTip.setText("还差"+(num-finish)+"个任务即可解锁更简单、收益更高的应用任务");
                break;
            }
            case "audit":{
                lockTip.setText("还差"+(num-finish)+"个任务即可解锁更简单、收益更高的审核任务");
                break;
            }
            default:{
                lockTip.setText("还差"+(num-finish)+"个任务即可解锁更简单、收益更高的游戏任务");
                break;
            }
        }
    }



}
