/*
 * Collects the tasks a user can play right now from the application and audit replay records. Each
 * record's base task is looked up in its task manager using the key transition tools. Records with
 * an empty order list, tasks not found and tasks already claimed are skipped; the rest must pass
 * TaskCanExecuteTool's check. Audit tasks must also be pull tasks with a pullable CPA phase. The
 * checker and managers are fetched from the factory once at construction.
 */
package com.seltarel.land.business.tool;

import com.seltarel.land.business.controller.listPage.bztool.TaskCanExecuteTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskManage;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramRePlayManage;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.rePlayManage.AuditRePlayManage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskManage;
import com.seltarel.land.business.model.game.rePlayManage.GameRePlayManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.ArrayList;

/**
 * 获取当前可玩的全部任务对象
 * */
public class GetCanPlayTaskObjTool extends ToolsObjectBase {

    //抽象类别key
    public static final String objKey = "GetCanPlayTaskObjTool";

    protected TaskCanExecuteTool tool;

    //已播放任务队列列表
    protected AppprogramRePlayManage appprogramRePlayManageObj;
    protected GameRePlayManage gameRePlayManageObj;
    protected AuditRePlayManage auditRePlayManageObj;

    //全部任务管理对象
    protected AppprogramTaskManage appprogramTaskManage;
    protected AuditTaskManage auditTaskManage;
    protected GameTaskManage gameTaskManage;

    /**
     * One list is reused across calls: getCanPlayTaskList clears and returns this same instance,
     * so a caller holding an earlier result sees it change on the next call.
     */
    protected ArrayList<TaskBase> canPlayTaskList;

    //初始化构造函数信息
    public GetCanPlayTaskObjTool(){

        tool = (TaskCanExecuteTool) Factoray.getInstance().getTool("TaskCanExecuteTool");

        //获取对象
        appprogramRePlayManageObj = (AppprogramRePlayManage) Factoray.getInstance().getModel("AppprogramMyReplayData");
        gameRePlayManageObj = (GameRePlayManage) Factoray.getInstance().getModel("GameMyReplayData");
        auditRePlayManageObj = (AuditRePlayManage) Factoray.getInstance().getModel("MyReplayData");

        //获取对象
        appprogramTaskManage = (AppprogramTaskManage) Factoray.getInstance().getModel("AppprogramTaskManage");
        auditTaskManage = (AuditTaskManage) Factoray.getInstance().getModel("VendorPublishManage");
        gameTaskManage = (GameTaskManage) Factoray.getInstance().getModel("GameTaskConfigManage");

        canPlayTaskList = new ArrayList<>();

    }

    /**
     * 获取全部可玩的任务
     * */
    public ArrayList<TaskBase> getCanPlayTaskList(){
        //重置列表对象
        canPlayTaskList.clear();


        //先检测应用任务分类
        ArrayList<AppprogramTaskStage> appprogramTaskStageArr = appprogramRePlayManageObj.getPlayedRecordsList();


        TaskBase tempTaskBaseObj;
        AppprogramTaskStage tempAppprogramTaskStageObj;
        for(int i = 0; i<appprogramTaskStageArr.size(); i++){
            tempAppprogramTaskStageObj = appprogramTaskStageArr.get(i);

            if(tempAppprogramTaskStageObj.getOrderObjectList().isEmpty()){
                continue;
            }

            //获取应用任务信息
            tempTaskBaseObj = appprogramTaskManage.getTaskObj(AppprogramTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(tempAppprogramTaskStageObj));

            //判断任务是否存在，并判断是否未领取完成
            if(tempTaskBaseObj == null || tempTaskBaseObj.isGainTask()){
                continue;
            }


            //判断能否执行
            if(isCanPlay(tempTaskBaseObj)){
                canPlayTaskList.add(tempTaskBaseObj);
            }
        }

        //获取审核任务管理
        ArrayList<AuditTaskStage> auditTaskArr = auditRePlayManageObj.getPlayedRecordsList();
        AuditTaskStage tempAuditTaskStageObj;
        AuditTaskInfo tempAuditTaskInfoObj;
        for(int i= 0; i<auditTaskArr.size(); i++ ){
            tempAuditTaskStageObj = auditTaskArr.get(i);


            if(tempAuditTaskStageObj.getOrderObjectList().isEmpty()){
                continue;
            }

            //获取审核任务信息
            tempAuditTaskInfoObj = (AuditTaskInfo) auditTaskManage.getTaskObj(AuditTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(tempAuditTaskStageObj));

            //判断任务是否存在，并判断是否未领取完成
            if(tempAuditTaskInfoObj == null || !tempAuditTaskInfoObj.getIsPullTask().equals("1") || tempAuditTaskInfoObj.isGainTask()){
                continue;
            }

            //判断能否执行
            if(!isCanPlay(tempAuditTaskInfoObj)){
                continue;
            }

            //先获取cpa可用阶段key 无key 或 objKey 不存在，直接跳过
            PhaseBase tempPhaseBaseObj = tempAuditTaskInfoObj.getPhaseObj(tempAuditTaskInfoObj.getCpaCanPlayPhaseObjKey());

            if(tempPhaseBaseObj == null || !tempPhaseBaseObj.getIsPullTask().equals("1")){
                continue;
            }

            //添加进入列表中
            canPlayTaskList.add(tempAuditTaskInfoObj);

        }


        // Application tasks come first, then audit tasks, each in replay record order.
        return canPlayTaskList;
    }

    /**
     * 判断能否可玩
     * */
    public boolean isCanPlay(TaskBase taskObj){
        // Null returns false, so the checker is never called with null.
        if(taskObj == null){
            return false;
        }

        return tool.isTaskNowCanPlay(taskObj);
    }



}
