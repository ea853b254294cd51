/*
 * Provides the "game" task type. creatData orders the game task manager's tasks into
 * taskInfoObjList, and the remaining methods manage the game list and detail pages. Stopped or
 * hidden tasks are removed. Replayable tasks that cannot be played now, or are gain tasks, are put
 * in a closed group that follows the open tasks. Page control goes through activities, a detached
 * content view reused across calls, and init and update messages tagged "game".
 */
package com.seltarel.land.business.tool.typeBase;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.seltarel.land.business.controller.listPage.bztool.TaskOpenHelperTool;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GameType extends TypeBase {

    /**
     * Obtained from the factory at construction and shared with GameTypeV2, which sorts and reads
     * the same field.
     */
    protected GameTaskManage gameTaskManage= (GameTaskManage) Factoray.getInstance().getModel("GameTaskConfigManage");

    public GameType() {
        super("game");
    }

    @Override
    protected void creatData() {
        // Cleared so a second call does not duplicate tasks from the first.
        this.taskInfoObjList.clear();

        // Sorting comes before the loop so both the open group and the closed group keep sorted
        // order.
        Collections.sort(this.gameTaskManage.getTaskObjList());

        ArrayList<TaskBase> tempList= this.gameTaskManage.getTaskObjList();
        ArrayList tempCloseList=new ArrayList();

        for (int i = 0; i <tempList.size() ; i++) {
            TaskBase taskBase=tempList.get(i);

            // These tasks go into no group at all.
            if(taskBase.isStopNewAdd() || !gainTaskVerifyRequestTool.isCanShow(taskBase)){
                continue;
            }

            // Example: sorted [G1 replayable and playable now, G2 not replayable, G3 replayable
            // but not playable now] yields [G1, G2, G3], with G3's sort string replaced.
            if(taskVerifyTool.isUserRePlay(taskBase)){
                if(tool.isTaskNowCanPlay(taskBase) && !taskBase.isGainTask()){
                    this.taskInfoObjList.add(taskBase);
                }else{
                    // The new sort string is written to the task object, so it persists beyond
                    // this call.
                    taskBase.setTaskSort("9999999999");
                    tempCloseList.add(taskBase);
                }
            }else{
                this.taskInfoObjList.add(taskBase);
            }
        }

        // The closed group is appended only after the loop, so it always follows every open task.
        this.taskInfoObjList.addAll(tempCloseList);
    }

    @Override
    protected void sendDownloadFinishCallBack(ArrayList<TaskBase> list) {
        List<String> tempObjKeyList=new ArrayList<String>();

        // Keys are collected in the order of the given list; an empty list produces the JSON text
        // [].
        for (int i = 0; i < list.size(); i++) {
            tempObjKeyList.add(list.get(i).getObjKey());
        }

        ControlMsgParam param= new ControlMsgParam();
        HashMap tempHashMap= new HashMap();
        tempHashMap.put("msg",new Gson().toJson(tempObjKeyList));
        param.setParam(tempHashMap);

        Factoray.getInstance().getMsgObject().sendMessage("CallBackGameTaskIconDownloadFinishMsg","CallBackMsgId","",param);
    }

    public void openListPage() {
        this.openActivity("51星球SDK-游戏列表页");
    }

    public void closeListPage() {
        // Skips activities already finishing, so finish is not requested a second time.
        if(!EnvironmentTool.getInstance().getActivity().isFinishing()){
            EnvironmentTool.getInstance().getActivity().finish();
        }
    }

    public void openDestailPage(String taskObjKey) {
        TaskOpenHelperTool tool= (TaskOpenHelperTool) Factoray.getInstance().getTool("TaskOpenHelperTool");
        // The local variable hides the inherited tool field within this method.
        tool.openDetailPage(taskObjKey);
    }

    public void closeDestailPage(){
        if(!EnvironmentTool.getInstance().getActivity().isFinishing()){
            EnvironmentTool.getInstance().getActivity().finish();
        }
    }

    public View getListView() {
        UIPageBaseView tempPage = (UIPageBaseView) FactoryUI.getInstance().getUIControlConfig("51星球SDK-游戏列表页-内容层");

        UIPageBaseView tempView= (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("51星球SDK-游戏列表页-内容层");
        // Setup from config happens only while the control has no view yet.
        if(tempView.getView()==null){
            tempView.init(tempPage);
        }


        View view=tempView.getView();
        ViewGroup parent=(ViewGroup) view.getParent();

        // Removing the view from its previous parent lets the caller attach it again, since
        // Android rejects adding a view that still has a parent.
        if(parent!=null){
            parent.removeView(view);
        }


        return view;
    }

    public void updateListPage(){
        ControlMsgParam msgParam=new ControlMsgParam();
        HashMap tempHashMap= new HashMap();
        // Uses the same "game" key as the constructor; initListPage builds the same payload for
        // the init message.
        tempHashMap.put("objTypeKey","game");
        msgParam.setParam(tempHashMap);

        Factoray.getInstance().getMsgObject().sendMessage("ListPageUpdateStartMsg","ListPageId","",msgParam);
    }

    public void initListPage(){
        ControlMsgParam msgParam=new ControlMsgParam();
        HashMap tempHashMap= new HashMap();
        tempHashMap.put("objTypeKey","game");
        msgParam.setParam(tempHashMap);

        Factoray.getInstance().getMsgObject().sendMessage("ListPageInitStartMsg","ListPageId","",msgParam);
    }
}
