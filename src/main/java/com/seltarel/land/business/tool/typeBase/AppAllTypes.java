/*
 * Builds the combined app-side task list for the "appAllTypes" key. It starts with ordinary tasks
 * resolved from the general all-type records, followed by gain tasks taken from the app-program
 * and audit gain managers. allTypeTaskListToAppprogramTaskList assembles this ordered list once
 * into normalList, and creatData filters it through the verify tool into taskInfoObjList on every
 * call. Finished icon downloads are reported as a JSON list of keys over the message bus.
 */
package com.seltarel.land.business.tool.typeBase;

import com.google.gson.Gson;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramGainTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditGainTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.allTypeTaskManage.AllTypeTask;
import com.seltarel.land.business.model.general.allTypeTaskManage.AllTypeTaskManage;
import com.seltarel.land.business.tool.gainTaskTool.GainTaskVerifyRequestTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AppAllTypes extends TypeBase {
    /**
     * Public constant holding the same key that the constructor passes to TypeBase.
     */
    public static final String objKey="appAllTypes";

    protected AllTypeTaskManage allTypeTaskManageObj= (AllTypeTaskManage) Factoray.getInstance().getModel("allTypeTaskManage");
    /**
     * Cache filled once: non-gain tasks in record order, then the sorted gain tasks.
     */
    protected ArrayList<TaskBase> normalList= new ArrayList<TaskBase>();
    protected GainTaskVerifyRequestTool gainTaskVerifyRequestTool= (GainTaskVerifyRequestTool) Factoray.getInstance().getTool("GainTaskVerifyRequestTool");
    protected AppprogramGainTaskManage appprogramGainTaskManage= (AppprogramGainTaskManage) Factoray.getInstance().getModel("AppprogramGainTaskConfigManage");
    protected AuditGainTaskManage auditGainTaskManage= (AuditGainTaskManage) Factoray.getInstance().getModel("AuditGainTaskManage");

    public AppAllTypes() {
        super("appAllTypes");
    }

    @Override
    protected void creatData() {
        // Cleared so each rebuild replaces the previous contents.
        taskInfoObjList.clear();
        allTypeTaskListToAppprogramTaskList();

        for (int i = 0; i <normalList.size(); i++) {
            TaskBase tempTask=normalList.get(i);
            // Visibility is checked again on every rebuild, even though the cache is not rebuilt.
            if(!gainTaskVerifyRequestTool.isCanShow(tempTask)){
                continue;
            }

            taskInfoObjList.add(tempTask);
        }
    }

    protected void allTypeTaskListToAppprogramTaskList(){
        // Returns early once built, so the two gain managers are read only on the first build that
        // leaves the list non-empty.
        if(!normalList.isEmpty()){
            return;
        }

        Collections.sort(allTypeTaskManageObj.getAllTypeTaskObjList());
        for (int i = 0; i <allTypeTaskManageObj.getAllTypeTaskObjList().size() ; i++) {
            AllTypeTask allTypeTask= allTypeTaskManageObj.getAllTypeTaskObjList().get(i);

            // Gain records are skipped here because gain tasks come from the two gain managers
            // below instead.
            if(allTypeTask.isGainTask()){
                continue;
            }

            TaskBase task=getTask(allTypeTask.getObjTypeKey(),allTypeTask.getTaskObjKey());

            if(task==null){
                continue;
            }

            normalList.add(task);
        }


        // A raw list merges both managers' gain tasks so they sort as one sequence, and every
        // element must be comparable with every other or the sort throws ClassCastException.
        // Example: app gains [g3, g1] and audit gains [g2] become [g1, g2, g3] under their own
        // ordering and go after all ordinary tasks.
        ArrayList tempList= new ArrayList();
        tempList.addAll(appprogramGainTaskManage.getGainTaskList());
        tempList.addAll(auditGainTaskManage.getGainTaskList());
        Collections.sort(tempList);

        normalList.addAll(tempList);
    }

    @Override
    protected void sendDownloadFinishCallBack(ArrayList<TaskBase> list) {
        // Collects each task's object key in list order; Gson turns the keys into a JSON array
        // such as ["a","b"].
        List<String> tempObjKeyList=new ArrayList<String>();

        for (int i = 0; i < list.size(); i++) {
            tempObjKeyList.add(list.get(i).getObjKey());
        }

        ControlMsgParam param= new ControlMsgParam();
        HashMap tempHashMap= new HashMap();
        tempHashMap.put("msg",new Gson().toJson(tempObjKeyList));
        param.setParam(tempHashMap);

        Factoray.getInstance().getMsgObject().sendMessage("CallBackAllTypeTaskIconDownloadFinishMsg","CallBackMsgId","",param);
    }


    protected TaskBase getTask(String objTypeKey, String objKey){
        // Looked up again on each call; the caller skips null results.
        AllTaskExecuteManage tempManage= (AllTaskExecuteManage) Factoray.getInstance().getModel("AllTaskExecuteManage");
        return tempManage.getTaskObj(objTypeKey,objKey);

    }
}
