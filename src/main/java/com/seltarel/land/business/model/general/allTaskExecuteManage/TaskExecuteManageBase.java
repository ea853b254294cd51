/*
 * Keeps one object type's tasks in two containers: a list that holds them in the order they were
 * added, and a map keyed by each task's getObjKey. addTask and deleteTask change both containers
 * together. getTaskObj reads the map, while updateTaskInfo walks the list. checkTask lets a
 * subclass filter a task by its comma-separated channel list against the current app key from
 * MediaInfoManage. isInitSuc is only a flag that outside callers set and read.
 */
package com.seltarel.land.business.model.general.allTaskExecuteManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class TaskExecuteManageBase extends BusinessModelBase {
    protected String objTypeKey = "";
    /**
     * Can hold more than one task with the same key, because addTask does not check for one
     * already there.
     */
    protected volatile ArrayList<TaskBase> taskObjList = new ArrayList<>();
    /**
     * Must stay in step with taskObjList; on a duplicate key it points only at the task added
     * last.
     */
    protected volatile HashMap<String,TaskBase> taskBaseHashMap = new HashMap<>();
    protected boolean isInitSuc = false;

    public TaskExecuteManageBase(String objTypeKey) {
        this.objTypeKey = objTypeKey;
    }

    /**
     * Returns null when no task has this key.
     */
    public TaskBase getTaskObj(String taskObjKey) {
        return this.taskBaseHashMap.get(taskObjKey);
    }

    /**
     * Walks the list rather than the map, so every task with this key is refilled from the JSON,
     * including an older duplicate the map no longer points at.
     */
    public void updateTaskInfo(String taskObjKey, JSONObject taskObjKeyJson) {
        for (int i= 0;i < this.taskObjList.size(); i++){
            TaskBase infoBase = this.taskObjList.get(i);
            if(infoBase.getObjKey().equals(taskObjKey)){
                infoBase.jsonToObj(taskObjKeyJson);}
        }
    }

    public String getObjTypeKey() {
        return objTypeKey;
    }

    /**
     * Adding a second task with key "k" leaves both tasks in the list but makes the map return
     * only the new one.
     */
    public void addTask(TaskBase taskBase) {
        this.taskObjList.add(taskBase);
        this.taskBaseHashMap.put(taskBase.getObjKey(),taskBase);
    }

    public void deleteTask(TaskBase taskBase) {
        deleteTask(taskBase.getObjKey());
    }

    /**
     * Does nothing for an unknown key; otherwise the list's first entry equal to the mapped task
     * is removed, and then the map entry.
     */
    public void deleteTask(String taskObjKey) {
        TaskBase infoBase = this.taskBaseHashMap.get(taskObjKey);
        if(infoBase !=null){
            this.taskObjList.remove(infoBase);
            this.taskBaseHashMap.remove(taskObjKey);
        }
    }

    public ArrayList<TaskBase> getTaskObjList() {
        return this.taskObjList;
    }

    @Override
    protected void finalize() throws Throwable {
        if (this.taskObjList!=null){
            this.taskObjList=null;
        }
        super.finalize();
    }

    //指定了展示渠道时，只有当前应用对应的渠道在列表中才可展示
    protected boolean checkTask(TaskBase oldTaskInfoObj) {
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        String appKey = mediaInfoManage.getAppKey();
        String appointShowStr = oldTaskInfoObj.getTaskAppointShowChannel();
        if(SystemTool.isEmpty(appointShowStr)){
            return true;
        }else{
            String[] str = appointShowStr.split(",");
            boolean isAppPush = false;
            for (String s : str) {
                if (s.equals("liebian") && appKey.equals("214")) {
                    isAppPush = true;
                    break;
                }
                if (s.equals("pingtai") && appKey.equals("215")) {
                    isAppPush = true;
                    break;
                }
                if (s.equals("cpl") && appKey.equals("213")) {
                    isAppPush = true;
                    break;
                }
            }
            if (!isAppPush)
                return false;
        }
        return true;
    }

    public boolean isInitSuc() {
        return isInitSuc;
    }

    public void setInitSuc(boolean initSuc) {
        isInitSuc = initSuc;
    }
}
