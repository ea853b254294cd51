/*
 * Describes one audit task as parsed from the server. On top of the TaskBase fields it holds
 * timing, type and audit mode, plus a sorted list of PhaseBase stages, each linked back to this
 * task. jsonToObj builds objKey from the type, vendor and task keys and fills defaults for missing
 * values. It also derives the local icon path as objTypeKey, "/", objKey, "_", taskVersion and
 * ".png". getPhaseObj then finds stages by key.
 */
package com.seltarel.land.business.model.audit.auditTaskManage;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 审核任务
 */
public class AuditTaskInfo extends TaskBase {
    protected String taskPublishTime="";        //任务发布时间
    protected int intervalNum=0;              //执行间隔时间
    protected String taskType="";               //任务类型 见TaskType     phaseTask-阶段任务  dayTask-日常任务  disposableTask-一次性任务
    protected String auditType="";                //审核方式
    protected ArrayList<PhaseBase> phaseObjList=new ArrayList<>();    //所属阶段任务集合
    protected boolean isPhaseCorrelation=true;       //阶段任务是否相关
    protected String isPullTask="2";                //是否是拉取任务：   1--是   2--不是
    public AuditTaskInfo(){
        super();
    }

    @Override
    public void jsonToObj(JSONObject jsonObject) {
        super.jsonToObj(jsonObject);

        // Needs objTypeKey, vendorKey and taskKey from super.jsonToObj, so it must follow that
        // call. For example, "audit", "v1" and "t9" give "audit_v1_t9_TaskBase".
        objKey=objTypeKey+"_"+vendorKey+"_"+taskKey+"_TaskBase";

        // Cleared so that parsing again replaces the stages instead of adding to them.
        phaseObjList.clear();
        JsonTool jt= (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        taskPublishTime=jt.getString(jsonObject,"taskPublishTime");
        taskType=jt.getString(jsonObject,"taskType");
        auditType=jt.getString(jsonObject,"auditType");

        isPullTask=jt.getString(jsonObject,"isPullTask");
        // A missing value falls back to "2", the same value the field starts with.
        if(SystemTool.isEmpty(isPullTask)){
            isPullTask="2";
        }

        String str=jt.getString(jsonObject,"intervalNum");
        if(SystemTool.isEmpty(str)){
            intervalNum=0;
        }else {
            // Integer.parseInt throws NumberFormatException for non-numeric text such as "5s",
            // which ends jsonToObj before any stage is parsed.
            intervalNum=Integer.parseInt(str);
        }
        String isPhaseCorrelationString=jt.getString(jsonObject,"isPhaseCorrelation");
        // A missing value or "0" gives true; any other text, for example "1", gives false.
        if(SystemTool.isEmpty(isPhaseCorrelationString)){
            isPhaseCorrelation=true;
        }else {
            if(isPhaseCorrelationString.equals("0")){
                isPhaseCorrelation=true;        //后台若传过来0 则默认为阶段任务相关
            }else {
                isPhaseCorrelation=false;
            }
        }
        JSONArray phaseTaskList=jt.getArray(jsonObject,"phaseObjList");
        for(int i=0;true;i++){
            JSONObject itemJsonObject=jt.getObj(phaseTaskList,i);
            if(itemJsonObject==null){
                break;
            }
            PhaseBase item=new PhaseBase();
            // Each stage gets the parent's keys, name, version, correlation flag and a back link
            // before its own JSON is read.
            item.setVendorKey(vendorKey);
            item.setTaskKey(taskKey);
            item.setTaskName(taskName);
            item.setPhaseCorrelation( isPhaseCorrelation);
            item.setObjTypeKey(objTypeKey);
            item.setAuditTaskInfo(this);
            item.setTaskVersion(taskVersion);
            item.jsonToObj(itemJsonObject);
            phaseObjList.add(item);
        }
        if(phaseObjList.size()>0){
             // Sorted in PhaseBase's natural order, so PhaseBase has to be Comparable.
             Collections.sort( phaseObjList);
        }
        //未指定来源包名时，默认使用媒介信息中的包名
        if(SystemTool.isEmpty(specifySourcePackageName)){
            MediaInfoManage mediaInfoManage=(MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
            specifySourcePackageName=mediaInfoManage.getPackageName();
        }
        //设置任务icon
        taskIconLoacalUrl=objTypeKey+"/"+objKey+"_"+taskVersion+".png";
    }

    /***
     * 根据阶段任务编号   取得阶段任务
     * @param paseTaskKey 阶段任务编号
     * @return 找不到时返回null
     */
    public PhaseBase getPhaseObj(String paseTaskKey){
        // A linear scan that returns the first stage whose objKey equals the given key. Because
        // the stages are kept sorted, the earliest match after sorting wins when keys repeat.
        for(int i=0;i<phaseObjList.size();i++){
            PhaseBase item=phaseObjList.get(i);
            if(item.getObjKey().equals(paseTaskKey)){
                return item;
            }
        }
        return null;
    }


    @Override
    public String getVendorKey() {
        return vendorKey;
    }

    @Override
    public void setVendorKey(String vendorKey) {
        this.vendorKey = vendorKey;
    }

    public String getTaskPublishTime() {
        return taskPublishTime;
    }

    public void setTaskPublishTime(String taskPublishTime) {
        this.taskPublishTime = taskPublishTime;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public int getIntervalNum() {
        return intervalNum;
    }

    public void setIntervalNum(int intervalNum) {
        this.intervalNum = intervalNum;
    }

    public ArrayList<PhaseBase> getPhaseObjList() {
        return phaseObjList;
    }

    public void setPhaseObjList(ArrayList<PhaseBase> phaseObjList) {
        this.phaseObjList = phaseObjList;
    }

    public boolean isPhaseCorrelation() {
        return isPhaseCorrelation;
    }

    public void setPhaseCorrelation(boolean phaseCorrelation) {
        isPhaseCorrelation = phaseCorrelation;
    }

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    @Override
    protected void finalize() throws Throwable {
        if(phaseObjList!=null){
            phaseObjList=null;
        }
        super.finalize();
    }

    public String getIsPullTask() {
        return isPullTask;
    }

    public void setIsPullTask(String isPullTask) {
        this.isPullTask = isPullTask;
    }

    /***
     * 任务类型
     */
    public final static class TaskType{
        /**
         * These are the values taskType is compared against by name. jsonToObj stores whatever
         * text arrives without checking it against them.
         */
        public final static String PhaseTask="phaseTask";            //阶段任务
        public final static String DayTask="dayTask";                //日常任务
        public final static String DisposableTask="disposableTask";         //一次性任务
        public TaskType(){

        }
    }


}
