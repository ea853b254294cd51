/*
 * Sends statistics events for a game task's current phase to TaskStatisticsManage, taking the task
 * either from the fall-page open record, from the caller, or from a given phase. The current phase
 * comes from getNowPhase. It looks only at the first award type's phase list and checks it against
 * the orders stored in the task's "_GameTaskStageManage" model. Every overload returns quietly,
 * sending nothing, when the task is not a GameTaskInfo, has no phases, or no current phase is
 * found.
 */
package com.seltarel.land.business.controller.game.cpl.fallPage.bztool;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameOrderInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameTaskStage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.statisticsTool.taskStatistics.TaskStatisticsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class GameCplStatisticsTool  extends ToolsObjectBase {
    public static final String objKey = "GameCplStatisticsTool";

    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    /**
     * 统计事件
     */
    public void sendStatistics(String eventCode){
        // The task comes from the shared TaskFallPageOpenRecords tool, so the event is for
        // whichever task the fall page last recorded.
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
        if(!(taskBase instanceof GameTaskInfo))
            return;

        GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;
        // The || short-circuits, so get(0) is reached only when the award type list is non-empty.
        // Only the first award type's phases are checked, matching what getNowPhase searches.
        if(gameTaskInfo.getAwardTypeObjList().isEmpty() || gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty())
            return;

        TaskPhaseConfig nowTaskPhaseConfig = getNowPhase(gameTaskInfo);

        if(nowTaskPhaseConfig == null)
            return;

        TaskStatisticsManage taskStatisticsManage = (TaskStatisticsManage) Factoray.getInstance().getTool("TaskStatisticsManage");

        // The event carries the task, the phase's objKey and its phaseSort along with the caller's
        // event code.
        taskStatisticsManage.sendMsg(taskBase,nowTaskPhaseConfig.getObjKey(),nowTaskPhaseConfig.getPhaseSort(),eventCode);
    }

    /**
     * 统计事件
     */
    public void sendStatistics(TaskBase taskBase,String eventCode){
        // Same path as the no-task overload, but for a task supplied by the caller instead of the
        // fall-page record.
        if(!(taskBase instanceof GameTaskInfo))
            return;

        GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;
        if(gameTaskInfo.getAwardTypeObjList().isEmpty() || gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty())
            return;

        TaskPhaseConfig nowTaskPhaseConfig = getNowPhase(gameTaskInfo);

        if(nowTaskPhaseConfig == null)
            return;

        TaskStatisticsManage taskStatisticsManage = (TaskStatisticsManage) Factoray.getInstance().getTool("TaskStatisticsManage");

        taskStatisticsManage.sendMsg(taskBase,nowTaskPhaseConfig.getObjKey(),nowTaskPhaseConfig.getPhaseSort(),eventCode);
    }

    /**
     * 统计事件
     */
    public void sendStatistics(TaskPhaseConfig taskPhaseConfig,String eventCode){
        // The phase's own getTaskBase is sent as the task, so no type check or phase lookup is
        // done here.
        if(taskPhaseConfig == null)
            return;

        TaskStatisticsManage taskStatisticsManage = (TaskStatisticsManage) Factoray.getInstance().getTool("TaskStatisticsManage");

        taskStatisticsManage.sendMsg(taskPhaseConfig.getTaskBase(),taskPhaseConfig.getObjKey(),taskPhaseConfig.getPhaseSort(),eventCode);
    }

    /**
     * Picks the current phase from the stage model built from the task's objKey. If the stage has
     * no task key yet, the first phase is current. Otherwise it is the first phase with no order
     * in the stage. For example, with phases A, B and C and orders held for A and B, it returns C.
     * If all phases have orders, it returns null.
     */
    public TaskPhaseConfig getNowPhase(GameTaskInfo gameTaskInfo){
        if (gameTaskInfo.getAwardTypeObjList().isEmpty()) {
            return null;
        }

        if (gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()) {
            return null;
        }

        // The stage model is looked up by objKey plus the "_GameTaskStageManage" suffix.
        // getNewAwardMoney adds orders to this same model, which moves the current phase forward.
        GameTaskStage gameTaskStage = (GameTaskStage) Factoray.getInstance().getModel(gameTaskInfo.getObjKey() + "_GameTaskStageManage");
        if (SystemTool.isEmpty(gameTaskStage.getTaskKey())) {
            return gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0);
        } else {
            // 第一个尚无订单的阶段即为当前阶段
            for (int k = 0; k < gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size(); k++) {
                TaskPhaseConfig taskPhaseConfig = gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(k);
                GameOrderInfo gameOrderInfo = gameTaskStage.getOrderObj(taskPhaseConfig.getObjKey());
                if (gameOrderInfo == null) {
                    return taskPhaseConfig;
                }
            }
        }

        return null;
    }
}
