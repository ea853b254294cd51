/*
 * Keeps per-category lists of tasks whose update must be pushed, under the keys appprogram, audit
 * and game, plus one full-update flag per category. Tasks are added either as objects or by key,
 * with the key resolved through AllTaskExecuteManage. Each list holds a task at most once, matched
 * by object key. Callers read the map through getTaskObjKeyList, empty a category with clear, and
 * set or read the flags by category key or all at once.
 */
package com.seltarel.land.business.tool;

import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 需要推送更新的任务列表
 * */
public class NeedUpdateTaskListTool extends ToolsObjectBase {

    //抽象类别key
    public static final String objKey = "NeedUpdateTaskListTool";

    //任务分类集合
    protected HashMap<String, ArrayList<TaskBase>> taskObjKeyList;

    //是否需要更新应用审核任务
    protected boolean isNeedUpdateAllAudit=false;
    //是否需要更新应用任务
    protected boolean isNeedUpdateAllApp=false;
    //是否需要更新游戏任务
    protected boolean isNeedUpdateAllGame=false;

    //初始化构造函数信息
    public NeedUpdateTaskListTool(){
        //新增和减少的更新内容
        taskObjKeyList = new HashMap<String, ArrayList<TaskBase>>();
        // Only these three category keys exist. addUpdateTask and clear use the fetched list
        // without a null check, so any other key throws NullPointerException.
        taskObjKeyList.put("appprogram", new ArrayList<TaskBase>());
        taskObjKeyList.put("audit", new ArrayList<TaskBase>());
        taskObjKeyList.put("game", new ArrayList<TaskBase>());
    }

    /**
     * 添加任务对象
     * */
    public void addUpdateTask(String taskObj){

        // The factory model is looked up on every call; an unknown task key adds nothing.
        AllTaskExecuteManage allTaskExecuteManageObj = (AllTaskExecuteManage) Factoray.getInstance().getModel("AllTaskExecuteManage");

        TaskBase taskBaseObj = allTaskExecuteManageObj.getTaskObj(taskObj);

        if(taskBaseObj != null){
            addUpdateTask(taskBaseObj);
        }
    }


    /**
     * 添加任务对象
     * */
    public void addUpdateTask(TaskBase taskObj){
        if(taskObj == null){
            return;
        }

        ArrayList<TaskBase> tempList;

        //若任务是审核下载分类中任务，则特殊处理为应用类型
        if(taskObj instanceof AuditTaskInfo && taskObj.getLabel().indexOf("审核下载") >= 0){
            tempList = taskObjKeyList.get("appprogram");
        }else{
            tempList = taskObjKeyList.get(taskObj.getObjTypeKey());
        }

        // A linear scan checks for duplicates by object key, so adding a task twice, or a
        // different object with the same key, leaves the list unchanged.
        for(int i=0; i<tempList.size(); i++){
            if(tempList.get(i).getObjKey().equals(taskObj.getObjKey())){
                return;
            }
        }

        tempList.add(taskObj);
    }

    /**
     * 清理指定的分类对象
     * */
    public void clear(String classKey){
        taskObjKeyList.get(classKey).clear();
    }

    /**
     * 获取是否需要更新
     * */
    public boolean getIsNeedUpdate(String classKey){
        // Unknown category keys fall through and read as false.
        switch (classKey){
            case "appprogram":
                return isNeedUpdateAllApp;
            case "audit":
                return isNeedUpdateAllAudit;
            case "game":
                return isNeedUpdateAllGame;
        }

        return false;
    }

    /**
     * 设置分类是否需要进行更新
     * */
    public boolean setIsNeedUpdate(String classKey,boolean isNeedUpdate){
        // An unknown key changes no flag, and the method returns false in every case.
        switch (classKey){
            case "appprogram":
                isNeedUpdateAllApp = isNeedUpdate;
                break;
            case "audit":
                isNeedUpdateAllAudit = isNeedUpdate;
                break;
            case "game":
                isNeedUpdateAllGame = isNeedUpdate;
                break;
        }

        return false;
    }

    /**
     * 设置全部都进行更新
     * */
    public void setAllIsNeedUpdate(boolean isNeedUpdate){
        isNeedUpdateAllApp = isNeedUpdate;
        isNeedUpdateAllGame = isNeedUpdate;
        isNeedUpdateAllAudit = isNeedUpdate;
    }

    public HashMap<String, ArrayList<TaskBase>> getTaskObjKeyList() {
        return taskObjKeyList;
    }

    /**
     * Replacing the map drops the three pre-created lists, so the new map needs the same keys for
     * addUpdateTask and clear to work.
     */
    public void setTaskObjKeyList(HashMap<String, ArrayList<TaskBase>> taskObjKeyList) {
        this.taskObjKeyList = taskObjKeyList;
    }

    public boolean isNeedUpdateAllAudit() {
        return isNeedUpdateAllAudit;
    }

    public void setNeedUpdateAllAudit(boolean needUpdateAllAudit) {
        isNeedUpdateAllAudit = needUpdateAllAudit;
    }

    public boolean isNeedUpdateAllApp() {
        return isNeedUpdateAllApp;
    }

    public void setNeedUpdateAllApp(boolean needUpdateAllApp) {
        isNeedUpdateAllApp = needUpdateAllApp;
    }

    public boolean isNeedUpdateAllGame() {
        return isNeedUpdateAllGame;
    }

    public void setNeedUpdateAllGame(boolean needUpdateAllGame) {
        isNeedUpdateAllGame = needUpdateAllGame;
    }
}
