/*
 * Turns application task objects into the key of their base task object. It joins the object type
 * key, vendor key and task key with underscores and appends _AppprogramTaskInfo, so type
 * appprogram, vendor v1 and task t9 give appprogram_v1_t9_AppprogramTaskInfo.
 */
package com.seltarel.land.business.tool;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;

/**
 * 应用任务基础对象key转换
 * */
public class AppprogramTaskBaseObjKeyTransitionTool {

    /**
     * 正在执行的应用任务转换
     * */
    public static String userPlayingTaskObjToTaskBaseObjKey(UserProgressAppprogramTask obj){

        // Null input returns an empty string instead of throwing.
        if (obj == null){
            return "";
        }

        return obj.getObjectTypeKey() + "_" + obj.getVendorKey() + "_" + obj.getTaskKey() + "_AppprogramTaskInfo";
    }

    /**
     * 应用任务阶段配置对象转换
     * */
    public static String taskStageObjToTaskBaseObjKey(AppprogramTaskStage obj){
        if (obj == null){
            return "";
        }

        return obj.getObjectTypeKey() + "_" + obj.getVendorKey() + "_" + obj.getTaskKey() + "_AppprogramTaskInfo";
    }

    /**
     * 任务阶段对象转换
     * */
    public static String phaseObjToTaskBaseObjKey(TaskPhaseConfig obj){
        if (obj == null){
            return "";
        }

        // Phase configs expose the type key through getObjTypeKey, but the key format is the same
        // as in the other two methods.
        return obj.getObjTypeKey() + "_" + obj.getVendorKey() + "_" + obj.getTaskKey() + "_AppprogramTaskInfo";
    }
}
