/*
 * Provides the "appprogram" task type. It orders the app-program task manager's tasks into
 * taskInfoObjList and drives the list and detail pages for that type. creatData drops hidden or
 * stopped tasks, and it moves replayable tasks that cannot be played now, or are gain tasks, to
 * the end. The page methods open and close activities, return a detached list content view, and
 * post init and update messages that carry the type key "appprogram".
 */
package com.seltarel.land.business.tool.typeBase;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.seltarel.land.business.controller.listPage.bztool.TaskOpenHelperTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskManage;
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

public class AppprogramType extends TypeBase {


    /**
     * Resolved from the factory when the instance is constructed; AppprogramTypeV2 reads the same
     * field.
     */
    protected AppprogramTaskManage appprogramTaskManage= (AppprogramTaskManage) Factoray.getInstance().getModel("AppprogramTaskManage");

    public AppprogramType() {
        super("appprogram");
    }

    @Override
    protected void creatData() {
        // Cleared so repeated calls replace the contents instead of appending.
        taskInfoObjList.clear();

        // Both groups below keep the order in which tempList is read, so sorting first orders the
        // open group and the closed group alike.
        Collections.sort(appprogramTaskManage.getTaskObjList());

        ArrayList<TaskBase> tempList=appprogramTaskManage.getTaskObjList();
        ArrayList tempCloseList=new ArrayList();

        for (int i = 0; i <tempList.size() ; i++) {
            TaskBase taskBase=tempList.get(i);

            // Stopped or hidden tasks are dropped completely, not moved to the closed group.
            if(taskBase.isStopNewAdd() || !gainTaskVerifyRequestTool.isCanShow(taskBase)){
                continue;
            }

            // Example: sorted [A replayable and playable now, B replayable but not playable now, C
            // not replayable] yields [A, C, B].
            if(taskVerifyTool.isUserRePlay(taskBase)){
                if(tool.isTaskNowCanPlay(taskBase) && !taskBase.isGainTask()){
                    taskInfoObjList.add(taskBase);
                }else{
                    // Overwrites the sort string on the task object itself, so the new value stays
                    // with the task after this call.
                    taskBase.setTaskSort("9999999999");
                    tempCloseList.add(taskBase);
                }
            }else{
                taskInfoObjList.add(taskBase);
            }
        }

        // Closed tasks go after every open task, whatever their sorted position was.
        taskInfoObjList.addAll(tempCloseList);
    }

    @Override
    protected void sendDownloadFinishCallBack(ArrayList<TaskBase> list) {
        List<String> tempObjKeyList=new ArrayList<String>();

        for (int i = 0; i < list.size(); i++) {
            tempObjKeyList.add(list.get(i).getObjKey());
        }

        ControlMsgParam param= new ControlMsgParam();
        HashMap tempHashMap= new HashMap();
        tempHashMap.put("msg",new Gson().toJson(tempObjKeyList));
        param.setParam(tempHashMap);

        // Same JSON array of keys as the other types, sent under this type's own callback message
        // name.
        Factoray.getInstance().getMsgObject().sendMessage("CallBackAppprogramTaskIconDownloadFinishMsg","CallBackMsgId","",param);
    }

    public void openListPage() {
        this.openActivity("51星球SDK-应用列表页");
    }

    public void closeListPage() {
        // Finishes whichever activity EnvironmentTool holds now, and skips one that is already
        // finishing.
        if(!EnvironmentTool.getInstance().getActivity().isFinishing()){
            EnvironmentTool.getInstance().getActivity().finish();
        }
    }

    public void openDestailPage(String taskObjKey) {
        // This local name hides the inherited tool field inside this method; opening is handed to
        // TaskOpenHelperTool by task object key.
        TaskOpenHelperTool tool= (TaskOpenHelperTool) Factoray.getInstance().getTool("TaskOpenHelperTool");
        tool.openDetailPage(taskObjKey);
    }

    public void closeDestailPage(){
        if(!EnvironmentTool.getInstance().getActivity().isFinishing()){
            EnvironmentTool.getInstance().getActivity().finish();
        }
    }

    public View getListView() {
        UIPageBaseView tempPage = (UIPageBaseView) FactoryUI.getInstance().getUIControlConfig("51星球SDK-应用列表页-内容层");

        UIPageBaseView tempView= (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("51星球SDK-应用列表页-内容层");
        // The control is set up from its config only on first use; later calls reuse the view
        // already built.
        if(tempView.getView()==null){
            tempView.init(tempPage);
        }


        View view=tempView.getView();
        ViewGroup parent=(ViewGroup) view.getParent();

        // Detaches the view from its current parent so the caller can add it to a new container,
        // because Android refuses to add a view that already has a parent.
        if(parent!=null){
            parent.removeView(view);
        }


        return view;
    }

    public void updateListPage(){
        ControlMsgParam msgParam=new ControlMsgParam();
        HashMap tempHashMap= new HashMap();
        // Carries the same type key given to the constructor; initListPage sends it the same way
        // under the init message.
        tempHashMap.put("objTypeKey","appprogram");
        msgParam.setParam(tempHashMap);

        Factoray.getInstance().getMsgObject().sendMessage("ListPageUpdateStartMsg","ListPageId","",msgParam);
    }

    public void initListPage(){
        ControlMsgParam msgParam=new ControlMsgParam();
        HashMap tempHashMap= new HashMap();
        tempHashMap.put("objTypeKey","appprogram");
        msgParam.setParam(tempHashMap);

        Factoray.getInstance().getMsgObject().sendMessage("ListPageInitStartMsg","ListPageId","",msgParam);
    }
}
