/*
 * Builds game task base object keys by joining the type key, vendor key and task key with
 * underscores and ending in _GameTaskInfo. The input can be a running game task, a game stage
 * record or a phase config.
 */
package com.seltarel.land.business.tool;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.game.rePlayManage.GameTaskStage;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTask;

/**
 * 游戏任务基础对象key转换
 * */
public class GameTaskBaseObjKeyTransitionTool {

    /**
     * 正在执行的游戏任务转换
     * */
    public static String userPlayingTaskObjToTaskBaseObjKey(UserProgressGameTask obj){

        // Null gives an empty string rather than an exception.
        if (obj == null){
            return "";
        }

        return obj.getObjectTypeKey() + "_" + obj.getVendorKey() + "_" + obj.getTaskKey() + "_GameTaskInfo";
    }

    /**
     * 游戏任务阶段配置对象转换
     * */
    public static String taskStageObjToTaskBaseObjKey(GameTaskStage obj){
        if (obj == null){
            return "";
        }

        return obj.getObjectTypeKey() + "_" + obj.getVendorKey() + "_" + obj.getTaskKey() + "_GameTaskInfo";
    }

    /**
     * 任务阶段对象转换
     * */
    public static String phaseObjToTaskBaseObjKey(TaskPhaseConfig obj){
        if (obj == null){
            return "";
        }

        // This method takes the application-side TaskPhaseConfig type but still yields a key with
        // the _GameTaskInfo suffix.
        return obj.getObjTypeKey() + "_" + obj.getVendorKey() + "_" + obj.getTaskKey() + "_GameTaskInfo";
    }
}
