/*
 * Provides the "audit" task type. creatData orders the audit task manager's tasks into
 * taskInfoObjList, and the other methods open and close the audit list and detail pages. Tasks
 * stopped for new adds, or that fail the show check, are dropped. Replayable tasks that are not
 * playable now, or are gain tasks, are moved after the rest with their sort string overwritten.
 * The list page is reached through an activity, a detached content view, and init and update
 * messages tagged with the key "audit".
 */
package com.seltarel.land.business.tool.typeBase;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.seltarel.land.business.controller.listPage.bztool.TaskOpenHelperTool;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskManage;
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

public class AuditType extends TypeBase {

    /**
     * Fetched from the factory under its own registration key when the instance is built; the cast
     * fails at construction if that key returns an object of another type.
     */
    protected AuditTaskManage auditTaskManage= (AuditTaskManage) Factoray.getInstance().getModel("VendorPublishManage");

    public AuditType() {
        super("audit");
    }

    @Override
    protected void creatData() {
        // Cleared first so each call rebuilds the list rather than adding to it.
        taskInfoObjList.clear();

        Collections.sort(auditTaskManage.getTaskObjList());

        ArrayList<TaskBase> tempList= auditTaskManage.getTaskObjList();
        // Raw list holding tasks back until every open task has been added.
        ArrayList tempCloseList=new ArrayList();

        for (int i = 0; i <tempList.size() ; i++) {
            TaskBase taskBase=tempList.get(i);

            // Dropped tasks appear in neither group.
            if(taskBase.isStopNewAdd() || !gainTaskVerifyRequestTool.isCanShow(taskBase)){
                continue;
            }

            // Example: sorted [P not replayable, Q replayable but a gain task, R replayable and
            // playable now] yields [P, R, Q].
            if(taskVerifyTool.isUserRePlay(taskBase)){
                if(tool.isTaskNowCanPlay(taskBase) && !taskBase.isGainTask()){
                    taskInfoObjList.add(taskBase);
                }else{
                    // Changes the task object itself, so the new sort string outlives this call.
                    taskBase.setTaskSort("9999999999");
                    tempCloseList.add(taskBase);
                }
            }else{
                taskInfoObjList.add(taskBase);
            }
        }

        taskInfoObjList.addAll(tempCloseList);
    }

    @Override
    protected void sendDownloadFinishCallBack(ArrayList<TaskBase> list) {
        // Example: a single task with key "x" is sent as ["x"] in the "msg" field.
        List<String> tempObjKeyList=new ArrayList<String>();

        for (int i = 0; i < list.size(); i++) {
            tempObjKeyList.add(list.get(i).getObjKey());
        }

        ControlMsgParam param= new ControlMsgParam();
        HashMap tempHashMap= new HashMap();
        tempHashMap.put("msg",new Gson().toJson(tempObjKeyList));
        param.setParam(tempHashMap);

        Factoray.getInstance().getMsgObject().sendMessage("CallBackAuditTaskIconDownloadFinishMsg","CallBackMsgId","",param);
    }

    public void openListPage() {
        openActivity("51星球SDK-列表页");
    }

    public void closeListPage() {
        // Finishes the current activity only if it is not already finishing.
        if(!EnvironmentTool.getInstance().getActivity().isFinishing()){
            EnvironmentTool.getInstance().getActivity().finish();
        }
    }

    public void openDestailPage(String taskObjKey) {
        TaskOpenHelperTool tool= (TaskOpenHelperTool) Factoray.getInstance().getTool("TaskOpenHelperTool");
        // Opening is handed to TaskOpenHelperTool, keyed by the task object key.
        tool.openDetailPage(taskObjKey);
    }

    public void closeDestailPage(){
        if(!EnvironmentTool.getInstance().getActivity().isFinishing()){
            EnvironmentTool.getInstance().getActivity().finish();
        }
    }

    public View getListView() {
        UIPageBaseView tempPage = (UIPageBaseView) FactoryUI.getInstance().getUIControlConfig("51星球SDK-列表页-内容层");

        UIPageBaseView tempView= (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("51星球SDK-列表页-内容层");
        // Built from its config on first use only and reused afterwards.
        if(tempView.getView()==null){
            tempView.init(tempPage);
        }


        View view=tempView.getView();
        ViewGroup parent=(ViewGroup) view.getParent();

        // The view has to leave its old parent before the caller adds it again, because Android
        // throws when adding a view that already has a parent.
        if(parent!=null){
            parent.removeView(view);
        }


        return view;
    }

    public void updateListPage(){
        ControlMsgParam msgParam=new ControlMsgParam();
        HashMap tempHashMap= new HashMap();
        // The same key given to the constructor identifies this type in the update message, and in
        // the init message below.
        tempHashMap.put("objTypeKey","audit");
        msgParam.setParam(tempHashMap);

        Factoray.getInstance().getMsgObject().sendMessage("ListPageUpdateStartMsg","ListPageId","",msgParam);
    }

    public void initListPage(){
        ControlMsgParam msgParam=new ControlMsgParam();
        HashMap tempHashMap= new HashMap();
        tempHashMap.put("objTypeKey","audit");
        msgParam.setParam(tempHashMap);

        Factoray.getInstance().getMsgObject().sendMessage("ListPageInitStartMsg","ListPageId","",msgParam);
    }
}
