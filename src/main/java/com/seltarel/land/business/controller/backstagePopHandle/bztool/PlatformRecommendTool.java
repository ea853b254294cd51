/*
 * Decides whether the floating window should also show a platform recommendation for the task that
 * TaskFallPageOpenRecords currently holds. The answer is false unless the SDK's platform switch is
 * on, the task is a competitor and its billing type is not "0". Past those checks, the task's
 * object type key picks one of three per-type checks. Each check fetches that task's stage model
 * from Factoray and reports whether the first phase already has an order. The recommendation is
 * shown only when no such order exists.
 */
package com.seltarel.land.business.controller.backstagePopHandle.bztool;

import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameTaskStage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

/**
 * 平台推荐工具类
 */

public class PlatformRecommendTool extends ToolsObjectBase {

    /**
     * Key under which AppBackstagePopHandle fetches this tool from Factoray.
     */
    public static final String objKey="PlatformRecommendTool";

    /**
     * Fetched once when the tool is created, but getTaskBase is called on every check, so each
     * answer reflects the task recorded at that moment.
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords=(TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");



    //是否需要弹平台推荐弹窗
    public boolean isOpenPlatformRecommendPop(){
        PlanetLandSDK planetLandSDK=PlanetLandSDK.getInstance();
        if(!planetLandSDK.isOpenPlatform()){
            return false;
        }
        TaskBase taskBase=taskFallPageOpenRecords.getTaskBase();
        if(!taskBase.isCompetitor()){
            return false;
        }
        // Billing type "0" never gets a recommendation, even though AppBackstagePopHandle still
        // opens the floating window for such tasks.
        if( taskBase.getBillingType().equals("0")){
            return false;
        }

        //按任务类型判断第一阶段是否已有订单
        if (taskBase.getObjTypeKey().equals("appprogram")){

            if(!isAppOnePhasePlay(taskBase)){
              return true;
            }else{
                return false;
            }


        }else if (taskBase.getObjTypeKey().equals("game")){

            if(!isGameOnePhasePlay(taskBase)){
                return true;
            }else{
                return false;
            }


        }else{

            if(!isAuditOnePhasePlay(taskBase)){
                return true;
            }else{
                return false;
            }


        }

    }


    //判断应用任务第一阶段是否已有订单
    protected boolean isAppOnePhasePlay(TaskBase taskBase){
        // The cast requires an AppprogramTaskInfo. The stage model key appends a suffix to the
        // task key, e.g. task key "T1" looks up "T1_AppprogramTaskStageManage".
        AppprogramTaskInfo appprogramTaskInfo=(AppprogramTaskInfo)taskBase;

        AppprogramTaskStage appprogramTaskStage=(AppprogramTaskStage) Factoray.getInstance().getModel(taskBase.getObjKey()+"_AppprogramTaskStageManage");
       // "First phase" means phase 0 of award type 0. The && chain short-circuits, so an empty
       // award, phase or order list returns false before any get(0) can throw.
       if(!appprogramTaskInfo.getAwardTypeObjList().isEmpty() &&
               !appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()&&
               !appprogramTaskStage.getOrderObjectList().isEmpty()&&
               appprogramTaskStage.getOrderObj(appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0).getObjKey())!=null ){

              return true;


       }else{
           return false;
       }
    }

    //判断游戏任务第一阶段是否已有订单
    protected boolean isGameOnePhasePlay(TaskBase taskBase){
        GameTaskInfo taskInfo=(GameTaskInfo)taskBase;

        // Same shape as the app check, with the "_GameTaskStageManage" suffix and GameTaskInfo
        // phases.
        GameTaskStage gameTaskStage=(GameTaskStage) Factoray.getInstance().getModel(taskBase.getObjKey()+"_GameTaskStageManage");
        if(!taskInfo.getAwardTypeObjList().isEmpty() &&
                !taskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()&&
                !gameTaskStage.getOrderObjectList().isEmpty()&&
                gameTaskStage.getOrderObj(taskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0).getObjKey())!=null ){

            return true;


        }else{
            return false;
        }
    }

    //判断体验任务第一阶段是否已有订单
    protected boolean isAuditOnePhasePlay(TaskBase taskBase){
        AuditTaskInfo auditTaskInfo=(AuditTaskInfo)taskBase;

        // Audit tasks use the plain "_TaskStageManage" suffix, and their phases come straight from
        // getPhaseObjList with no award-type level.
        AuditTaskStage  auditTaskStage=(AuditTaskStage) Factoray.getInstance().getModel(taskBase.getObjKey()+"_TaskStageManage");
        if(!auditTaskInfo.getPhaseObjList().isEmpty() &&
                !auditTaskStage.getOrderObjectList().isEmpty()&&
                auditTaskStage.getOrderObj(auditTaskInfo.getPhaseObjList().get(0).getObjKey())!=null ){

            return true;


        }else{
            return false;
        }
    }

}
