/*
 * Builds the combined task list for the "allTypes" key from the general all-type task records and
 * reports finished icon downloads over the message bus. allTypeTaskListToAppprogramTaskList turns
 * each record into a TaskBase once and caches the results in normalList. creatData then rebuilds
 * taskInfoObjList from that cache on every call, keeping only tasks the verify tool lets show.
 */
package com.seltarel.land.business.tool.typeBase;

import com.google.gson.Gson;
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

public class AllTypes extends TypeBase {
    /**
     * Resolved from the factory once, when the instance is constructed; later calls keep using
     * this reference.
     */
    protected AllTypeTaskManage allTypeTaskManageObj= (AllTypeTaskManage) Factoray.getInstance().getModel("allTypeTaskManage");
    /**
     * Cache of resolved tasks in sorted record order, filled once and reused by every later
     * creatData call.
     */
    protected ArrayList<TaskBase> normalList= new ArrayList<TaskBase>();
    protected GainTaskVerifyRequestTool gainTaskVerifyRequestTool= (GainTaskVerifyRequestTool) Factoray.getInstance().getTool("GainTaskVerifyRequestTool");

    public AllTypes() {
        super("allTypes");
    }

    @Override
    protected void creatData() {
        // Cleared first so repeated calls replace the list rather than append to it.
        taskInfoObjList.clear();
        allTypeTaskListToAppprogramTaskList();

        for (int i = 0; i <normalList.size(); i++) {
            TaskBase tempTask=normalList.get(i);
            // The show check runs on every rebuild while task lookup is cached, so changes in
            // visibility are picked up without looking tasks up again.
            if(!gainTaskVerifyRequestTool.isCanShow(tempTask)){
                continue;
            }

            taskInfoObjList.add(tempTask);
        }
    }

    protected void allTypeTaskListToAppprogramTaskList(){
        // Builds only while the cache is empty; if no record resolves to a task the cache stays
        // empty and the next call tries again.
        if(!normalList.isEmpty()){
            return;
        }

        // Sorts the returned list in place; AllTypeTask must be Comparable, or Collections.sort
        // throws ClassCastException.
        Collections.sort(allTypeTaskManageObj.getAllTypeTaskObjList());
        for (int i = 0; i <allTypeTaskManageObj.getAllTypeTaskObjList().size() ; i++) {
            AllTypeTask allTypeTask= allTypeTaskManageObj.getAllTypeTaskObjList().get(i);
            TaskBase task=getTask(allTypeTask.getObjTypeKey(),allTypeTask.getTaskObjKey());

            // Records with no matching task in the execute manager are skipped.
            if(task==null){
                continue;
            }

            normalList.add(task);
        }
    }

    @Override
    protected void sendDownloadFinishCallBack(ArrayList<TaskBase> list) {
        // Example: tasks with keys "a" and "b" are sent as the JSON string ["a","b"] under "msg";
        // an empty list sends [].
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
        // The manager is looked up on each call instead of being cached; a null result is skipped
        // by the caller.
        AllTaskExecuteManage tempManage= (AllTaskExecuteManage) Factoray.getInstance().getModel("AllTaskExecuteManage");
        return tempManage.getTaskObj(objTypeKey,objKey);

    }
}
