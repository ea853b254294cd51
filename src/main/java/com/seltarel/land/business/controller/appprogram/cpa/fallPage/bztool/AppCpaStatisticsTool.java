/*
 * Sends a statistics message for the phase of an appprogram task that the user can play now. The
 * one-argument sendStatistics takes the task from the shared fall-page open records and finds the
 * phase with getTaskCanPlayPhase. On first use, that method builds the award list and stores the
 * first row's phase key both in the records and on the task. The two-argument form reads the phase
 * key already stored on the task. Both look only at the first award type and pass the phase key
 * and phase sort to TaskStatisticsManage.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool;

import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListData;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.statisticsTool.taskStatistics.TaskStatisticsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

public class AppCpaStatisticsTool extends ToolsObjectBase {

    public static final String objKey = "AppCpaStatisticsTool";

    /**
     * Shared records of the opened fall page; they supply the current task and cache the playable
     * phase key between calls.
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords;


    public AppCpaStatisticsTool(){
        // Fetched once here, so this tool keeps using whichever records object the factory
        // returned at construction.
        taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    }




    /**
     * Works on the task held by the open records, not on a passed task; tasks that are not
     * AppprogramTaskInfo send nothing.
     */
    public void sendStatistics(String execute){
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
        if(taskBase instanceof AppprogramTaskInfo){
            AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskBase;

            // An empty award type list, an empty phase list or an unknown phase key each end the
            // call quietly, without a message.
            if(appprogramTaskInfo.getAwardTypeObjList().isEmpty()){
                return;
            }

            if(appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()){
                return;
            }
            // getTaskCanPlayPhase may fill the cached phase key as a side effect, so this lookup
            // also primes the key for later two-argument calls.
            TaskPhaseConfig taskPhaseConfig = appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObj(getTaskCanPlayPhase(taskBase));

            if(taskPhaseConfig == null){
                return;
            }

            TaskStatisticsManage taskStatisticsManage = (TaskStatisticsManage) Factoray.getInstance().getTool("TaskStatisticsManage");
            taskStatisticsManage.sendMsg(taskBase,taskPhaseConfig.getObjKey(),taskPhaseConfig.getPhaseSort(),execute);
        }
    }


    /**
     * Relies on cpaCanPlayPhaseObjKey already being set on the task, for example by
     * getTaskCanPlayPhase; it builds no award list itself.
     */
    public void sendStatistics(TaskBase taskBase,String execute){
        if(taskBase instanceof AppprogramTaskInfo){
            AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskBase;

            if(appprogramTaskInfo.getAwardTypeObjList().isEmpty()){
                return;
            }

            if(appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()){
                return;
            }
            TaskPhaseConfig taskPhaseConfig = appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey());

            if(taskPhaseConfig == null){
                return;
            }

            TaskStatisticsManage taskStatisticsManage = (TaskStatisticsManage) Factoray.getInstance().getTool("TaskStatisticsManage");
            taskStatisticsManage.sendMsg(taskBase,taskPhaseConfig.getObjKey(),taskPhaseConfig.getPhaseSort(),execute);
        }
    }



    /**
     * Computes the key only while the cached one is empty; once it is set, later calls return it
     * unchanged even if phase states move on.
     */
    public String getTaskCanPlayPhase(TaskBase taskBase){

        if(SystemTool.isEmpty(taskFallPageOpenRecords.getAppprogramPhaseObjKey())){

            AppprogramAwardListHandle appprogramAwardListHandle = (AppprogramAwardListHandle) Factoray.getInstance().getTool("AppprogramAwardListHandle");

            ArrayList<AwardListData> awardListData = appprogramAwardListHandle.creatData(taskBase);

            // Only index 0 is used, so this takes the first award row. creatDayTypeInfo lists
            // phases still in effect first, so with phases [completed, active] the key is the
            // active one. An empty list leaves the cache empty and returns it as is.
            for(int i = 0;i < awardListData.size();i++){
                if(i == 0){
                    taskFallPageOpenRecords.setAppprogramPhaseObjKey(awardListData.get(i).getPhaseObjKey());
                    taskBase.setCpaCanPlayPhaseObjKey(awardListData.get(i).getPhaseObjKey());
                }
            }
        }



        return taskFallPageOpenRecords.getAppprogramPhaseObjKey();
    }
}
