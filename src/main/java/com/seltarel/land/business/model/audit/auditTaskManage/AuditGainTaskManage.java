/*
 * Turns a reply of gained audit tasks into AuditTaskInfo objects and keeps those whose appointed
 * show channel fits the current app. Each kept task goes both into gainTaskList and into the
 * AuditTaskManage fetched in the constructor. That manager is looked up under
 * "VendorPublishManage", the same string AuditTaskManage.objKey holds, so tasks gained here are
 * added to the model registered under that key.
 */
package com.seltarel.land.business.model.audit.auditTaskManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 领取审核任务管理
 */
public class AuditGainTaskManage extends BusinessModelBase {
    public final static String objKey="AuditGainTaskManage";
    protected AuditTaskManage auditTaskManage;      //任务管理组
    protected ArrayList<TaskBase> gainTaskList=new ArrayList<>();                  //领取的任务集合
    public AuditGainTaskManage() {
        super();
        auditTaskManage=(AuditTaskManage)Factoray.getInstance().getModel("VendorPublishManage");

    }
    /**
     * gainTaskList is cleared before the tasks are read. Every accepted task is also added to the
     * shared AuditTaskManage.
     */
    public void jsonToObj(String jsonString){

        // The JSON envelope matches the one AuditTaskManage parses: the first element of
        // "VendorPublishManage" carries "taskObjList".
        JsonTool jt= (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject=jt.jsonToObject(jsonString);
        if(jsonObject==null){
            return;
        }
        JSONArray vendorListJsonArray=jt.getArray(jsonObject,"VendorPublishManage");
        if(vendorListJsonArray==null){
            return;
        }
        JSONObject vendorJsonObject=jt.getObj(vendorListJsonArray,0);
        if(vendorJsonObject==null){
            return;
        }
        JSONArray taskListJsonArray=jt.getArray(vendorJsonObject,"taskObjList");
        // Reached only when that envelope is found. Any early return above leaves gainTaskList
        // with its earlier contents.
        gainTaskList.clear();
        for(int i=0;true;i++){
            JSONObject itemJsonObject=jt.getObj(taskListJsonArray,i);
            if(itemJsonObject==null){
                break;
            }
            AuditTaskInfo item=new AuditTaskInfo();
            // Marked as gained before parsing, and its phase list is emptied right after, so
            // gained tasks enter both lists without phases.
            item.setGainTask(true);
            item.jsonToObj(itemJsonObject);
            item.getPhaseObjList().clear();
            // A rejected task is added to neither list.
            if(checkTask(item)) {
                auditTaskManage.addTask(item);
                gainTaskList.add(item);
            }
        }
    }

    /***
     * 检查任务指定的展示频道是否与当前应用匹配
     * @param item 待检查的任务
     * @return 未指定频道或频道匹配时返回true
     */
    protected boolean checkTask(TaskBase item){
        //检查频道
        MediaInfoManage mediaInfoManage=(MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
        // Read on every call rather than cached in a field.
        String appKey =mediaInfoManage.getAppKey();

        String checkTaskAppointShowChannelString=item.getTaskAppointShowChannel();
        // An empty channel string means no restriction. Otherwise the comma-separated names are
        // tried in turn, and any one matching pair accepts the task: "liebian" with "214",
        // "pingtai" with "215", "cpl" with "213". For example, "cpl,pingtai" with appKey "215" is
        // accepted on the second name. Names outside these three never match, and spaces after
        // commas are not trimmed.
        if(!SystemTool.isEmpty(checkTaskAppointShowChannelString)) {
            boolean isSure=false;
            String[] showChannelArray=checkTaskAppointShowChannelString.split(",");
            for(String channelItem:showChannelArray){
                if(channelItem.equals("liebian")){
                    if(appKey.equals("214")){
                        isSure=true;
                        break;
                    }
                }else if(channelItem.equals("pingtai")) {
                    if(appKey.equals("215")){
                        isSure=true;
                        break;
                    }
                }else if(channelItem.equals("cpl")){
                    if(appKey.equals("213")){
                        isSure=true;
                        break;
                    }
                }
            }
            return isSure;
        }
        return true;
    }

    public ArrayList<TaskBase> getGainTaskList() {
        return gainTaskList;
    }

    public void setGainTaskList(ArrayList<TaskBase> gainTaskList) {
        this.gainTaskList = gainTaskList;
    }
}
