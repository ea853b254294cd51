/*
 * Builds audit task base object keys by joining the type key, vendor key and task key with
 * underscores and adding the suffix _TaskBase. A running task, a stage record or a phase can each
 * be mapped this way to its audit task's base object key.
 */
package com.seltarel.land.business.tool;

import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;

/**
 * 审核任务基础对象key转换
 * */
public class AuditTaskBaseObjKeyTransitionTool {

    /**
     * 正在执行的审核任务转换
     * */
    public static String userPlayingTaskObjToTaskBaseObjKey(UserProgressAuditTask obj){

        // A null object yields an empty string, so the methods never return a null key.
        if (obj == null){
            return "";
        }

        return obj.getObjectTypeKey() + "_" + obj.getVendorKey() + "_" + obj.getTaskKey() + "_TaskBase";
    }

    /**
     * 审核任务阶段配置对象转换
     * */
    public static String taskStageObjToTaskBaseObjKey(AuditTaskStage obj){
        if (obj == null){
            return "";
        }

        return obj.getObjectTypeKey() + "_" + obj.getVendorKey() + "_" + obj.getTaskKey() + "_TaskBase";
    }

    /**
     * 任务阶段对象转换
     * */
    public static String phaseObjToTaskBaseObjKey(PhaseBase obj){
        if (obj == null){
            return "";
        }

        return obj.getObjTypeKey() + "_" + obj.getVendorKey() + "_" + obj.getTaskKey() + "_TaskBase";
    }
}
