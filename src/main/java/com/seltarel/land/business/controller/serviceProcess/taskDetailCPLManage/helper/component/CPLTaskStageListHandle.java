/*
 * Rebuilds the CPL stage (ladder) list for the award type selected on the open task. On
 * "MSG_CPL_TASK_STAGE_LOAD" from "ControllCPLPage" it reads a stair type key from the message.
 * When the data is not a ControlMsgParam holding a map, for example the empty string that
 * CPLPageHandle sends, it uses the task's first award type instead. The key goes to the app or
 * game phase-data tool, chosen by task type, and the returned rows replace the list's contents.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.CPLTaskPhaseShowData;
import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.CPLTaskPhaseShowDataHandle;
import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.GameCPLTaskPhaseShowDataHandle;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.serviceProcess.cplTaskDetailPageManage.CPLTaskStageListManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * cpl任务阶梯列表消息处理-组件
 *
 */
public class CPLTaskStageListHandle extends ComponentBase {

    /**
     * Stage list view fetched once at construction under the "CPLTaskStageListManage" tool key.
     */
    CPLTaskStageListManage cplTaskStageListManage;

    public CPLTaskStageListHandle(){
        this.cplTaskStageListManage = (CPLTaskStageListManage) Factoray.getInstance().getTool("CPLTaskStageListManage");
    }

    /**
     * 接收消息
     *
     * @param sourceKey 消息来源类，全局可能id 一个章节只需一个id
     * @param msgKey    字段key
     * @param msgData   消息传递的数据(消息载体，对象必须继承)
     */
    @Override
    public boolean receiveMsg(String sourceKey, String msgKey, Object msgData) {

        boolean isDeal;
        //加载cpl阶梯列表消息
        isDeal = CPLTaskStageListLoadMsgHandle(sourceKey,msgKey,msgData);

        return isDeal;

    }


    /**
     * 加载cpl阶梯数据处理
     * @param sourceKey
     * @param msgKey
     * @param msgData
     * @return
     */
    protected boolean CPLTaskStageListLoadMsgHandle(String sourceKey, String msgKey, Object msgData){
        boolean isBelongDeal = false;
        //消息来源
        if (sourceKey.equals("ControllCPLPage")) {
            //**消息来源是-->消息key
            if (msgKey.equals("MSG_CPL_TASK_STAGE_LOAD")) {
                isBelongDeal = true;

                // The stair key is resolved once per call, and the app and game loaders both
                // receive it; each returns unless the task type matches.
                AppprogramCPLTaskStageListLoad(getTaskStairTypeKey(msgData));

                GameCPLTaskStageListLoad(getTaskStairTypeKey(msgData));
            }
        }

        return isBelongDeal;
    }

    /**
     * 获取阶梯类型，消息未携带时取任务的第一个奖励类型
     * @param msgData
     * @return
     */
    private String getTaskStairTypeKey(Object msgData){
            // Only a failed cast lands in the fallback. A ControlMsgParam whose map lacks the key
            // returns null rather than falling back.
            try{

                return (String)((HashMap)((ControlMsgParam)msgData).getParam()).get(CustomConst.STAIR_TYPE_FLAG);
            }catch (Exception e){
                TaskBase taskBase = getTaskBase();
                if(taskBase.getObjTypeKey().equals("game")){

                    // The fallback takes index 0, so it needs a non-empty award type list; an
                    // empty list makes get throw from inside the catch.
                    return ((GameTaskInfo)taskBase).getAwardTypeObjList().get(0).getStairTypeKey();
                }else {
                    // Every non-game type is cast to AppprogramTaskInfo here.
                    return ((AppprogramTaskInfo)taskBase).getAwardTypeObjList().get(0).getStairTypeKey();
                }
            }
    }

    /**
     * 获取任务对象
     * @return
     */
    private TaskBase getTaskBase(){

        // Read from the tool on every call, so it always reflects the currently open task.
        return ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();

    }

    /**
     * 设置应用任务阶梯列表数据
     * @param taskStairTypeKey
     */
    protected void AppprogramCPLTaskStageListLoad(String taskStairTypeKey){
        TaskBase taskBase = getTaskBase();
        if (!taskBase.getObjTypeKey().equals("appprogram")) {
            return ;
        }

        // The phase rows are built before the list is cleared, so an exception from the tool
        // leaves the old rows in place.
        ArrayList<CPLTaskPhaseShowData> cplTaskPhaseShowDataList = ((CPLTaskPhaseShowDataHandle)Factoray.getInstance().getTool("CplTaskPhaseShowDataHandle")).creatPhaseShowDataList(taskStairTypeKey);
        cplTaskStageListManage.removeAll();
        cplTaskStageListManage.setTaskStageListDate(cplTaskPhaseShowDataList);
    }

    /**
     * 设置游戏任务阶梯列表数据
     * @param taskStairTypeKey
     */
    protected void GameCPLTaskStageListLoad(String taskStairTypeKey){
        TaskBase taskBase = getTaskBase();
        if (!taskBase.getObjTypeKey().equals("game")) {
            return ;
        }

        // Game tasks use a separate phase-data tool, keyed "GameCplTaskPhaseShowDataHandle", with
        // the same stair key.
        ArrayList<CPLTaskPhaseShowData> cplTaskPhaseShowDataList = ((GameCPLTaskPhaseShowDataHandle)Factoray.getInstance().getTool("GameCplTaskPhaseShowDataHandle")).creatPhaseShowDataList(taskStairTypeKey);
        cplTaskStageListManage.removeAll();
        cplTaskStageListManage.setTaskStageListDate(cplTaskPhaseShowDataList);
    }

    public static class CustomConst{
        /**
         * Param map key shared with CPLTaskRewardTypeHandle, which writes the selected stair key
         * under it.
         */
        public static String STAIR_TYPE_FLAG = "stairTypeFlag";
    }


}
