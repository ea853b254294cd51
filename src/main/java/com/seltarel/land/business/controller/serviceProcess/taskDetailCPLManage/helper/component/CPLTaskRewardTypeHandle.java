/*
 * Fills and updates the CPL award-type tab list, and asks for the stage list that matches the
 * chosen tab. A "MSG_CPL_TASK_REWARD_TYPE_LOAD" message from "ControllCPLPage" rebuilds the list
 * from the open task's award types and selects index 0. A list-item click selects the clicked
 * index instead. Each selection sends "MSG_CPL_TASK_STAGE_LOAD" with the selected award type's
 * stair key in a ControlMsgParam, which CPLTaskStageListHandle reads. Game and app tasks follow
 * twin paths, and each path returns at once unless the task's object type matches, so exactly one
 * runs for a game or app task and neither runs for other types.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.serviceProcess.cplTaskDetailPageManage.CPLTaskRewardTypeManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;
import com.seltarel.land.ui.iteration.control.util.ItemData;

import java.util.HashMap;

/**
 * cpl类奖励类型列表页面消息处理-组件
 */
public class CPLTaskRewardTypeHandle extends ComponentBase {

    /**
     * List view fetched once at construction under the "CPLTaskRewardTypeManage" tool key.
     */
    protected CPLTaskRewardTypeManage cplTaskRewardTypeManage;

    public CPLTaskRewardTypeHandle() {
        this.cplTaskRewardTypeManage = (CPLTaskRewardTypeManage) Factoray.getInstance().getTool("CPLTaskRewardTypeManage");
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

        // The load handler is tried first; the click handler runs only when the load handler did
        // not match.
        boolean isDeal;
        //加载cpl类奖励类型消息
        isDeal = CPLTaskRewardTypeLoadMsgHandle(sourceKey,msgKey,msgData);

        //cpl类奖励类型列表点击卡片操作
        if(!isDeal){
            isDeal = CPLTaskRewardTypeClickMsgHandle(sourceKey,msgKey,msgData);
        }

        return isDeal;

    }

    /**
     * 加载cpl类奖励类型消息
     * @param sourceKey
     * @param msgKey
     * @param msgData
     * @return
     */
    protected boolean CPLTaskRewardTypeLoadMsgHandle(String sourceKey, String msgKey, Object msgData){
        boolean isBelongDeal = false;
        //消息来源
        if (sourceKey.equals("ControllCPLPage")) {
            //**消息来源是-->消息key
            if (msgKey.equals("MSG_CPL_TASK_REWARD_TYPE_LOAD")) {
                isBelongDeal = true;

                // The list is rebuilt first so that the index 0 selection below applies to the
                // fresh rows.
                CPLTaskRewardTypeLoad();

                // Selects the first tab and requests its stages; for an empty award list only the
                // selection and refresh happen, and no stage message is sent.
                updateTaskRewardTypeIndex(0);
            }
        }

        return isBelongDeal;
    }


    /**
     * 处理cpl列表类奖励类型点击操作
     * @param sourceKey
     * @param msgKey
     * @param msgData
     * @return
     */
    protected boolean CPLTaskRewardTypeClickMsgHandle(String sourceKey, String msgKey, Object msgData){
        boolean isBelongDeal = false;
        //消息来源
        if (sourceKey.equals("CPL类详情浮窗-展开层-标题列表_FloatTipManageSzKey")) {
            //**消息来源是-->消息key
            if (msgKey.equals("LIST_CLICK_ITEM")) {
                isBelongDeal = true;

                updateTaskRewardTypeIndex(getTaskRewardTypeIndex((ItemData) msgData));
            }
        }

        return isBelongDeal;
    }

    /**
     * 获取cpl奖励类型index
     * @param itemData
     * @return
     */
    private int getTaskRewardTypeIndex(ItemData itemData){
        // The item's position in the list, used directly as an index into the task's award type
        // list.
        return itemData.getIndex();
    }

    /**
     * 获取cpl奖励类型对象
     * @param itemData
     * @return
     */
    private AwardType getTaskRewardType(ItemData itemData){
        return (AwardType) itemData.getData();
    }

    /**
     * 加载cpl类奖励类型处理
     */
    protected void CPLTaskRewardTypeLoad() {
        setRewardTypeData();
    }



    /**
     * 获取任务对象
     * @return
     */
    protected TaskBase getTaskObj(){
       return ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();

    }

    /**
     * 设置奖励类型数据
     */
    protected void setRewardTypeData(){
        // Clears the rows before filling, so a task with no award types ends with an empty list.
        cplTaskRewardTypeManage.removeAll();
        // Both setters are called; each returns unless the task type matches, so at most one fills
        // the list.
        setGameAwardTypeData();
        setAppprogramAwardTypeData();
    }

    /**
     * 设置游戏奖励类型数据
     */
    protected void setGameAwardTypeData(){
        TaskBase taskBase = getTaskObj();
        if(!taskBase.getObjTypeKey().equals("game")){
            return ;
        }

        GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;

        // An empty award list leaves the list cleared and sets no selection.
        if(gameTaskInfo.getAwardTypeObjList().size() > 0){
            cplTaskRewardTypeManage.setRewardListDate(gameTaskInfo.getAwardTypeObjList());
            // Initial selection is the first award type, matching the index 0 selection made after
            // loading.
            cplTaskRewardTypeManage.setSelectIndex(gameTaskInfo.getAwardTypeObjList(),0);
        }
    }

    /**
     * 设置应用奖励类型数据
     */
    protected void setAppprogramAwardTypeData(){
        TaskBase taskBase = getTaskObj();
        if(!taskBase.getObjTypeKey().equals("appprogram")){
            return ;
        }

        AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;

        if(appprogramTaskInfo.getAwardTypeObjList().size() > 0){
            cplTaskRewardTypeManage.setRewardListDate(appprogramTaskInfo.getAwardTypeObjList());
            cplTaskRewardTypeManage.setSelectIndex(appprogramTaskInfo.getAwardTypeObjList(),0);
        }
    }

    /**
     * 发送cpl类任务阶梯数据
     */
    protected void sendCPLTaskStageListMsg(String stairTypeKey) {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap param = new HashMap();
        // Key is the one CPLTaskStageListHandle reads back from the param map; the value is the
        // selected award type's stair key.
        param.put(CPLTaskStageListHandle.CustomConst.STAIR_TYPE_FLAG,stairTypeKey);

        controlMsgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage("MSG_CPL_TASK_STAGE_LOAD", "ControllCPLPage", "", controlMsgParam);
    }


    /**
     * 更新任务阶梯类型数据
     * @param index
     */
    protected void updateTaskRewardTypeIndex(int index){

        // Both variants are called; only the one matching the task's object type acts.
        updateGameTaskRewardTypeIndex(index);
        updateAppprogramTaskRewardTypeIndex(index);
    }

    /**
     * 更新游戏任务阶梯数据
     * @param index
     */
    protected void updateGameTaskRewardTypeIndex(int index){
        TaskBase taskBase = getTaskObj();
        if(!taskBase.getObjTypeKey().equals("game")){
            return ;
        }

        GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;

        // Selection and list refresh happen before the size check, so even an empty award list
        // gets refreshed.
        cplTaskRewardTypeManage.setSelectIndex(gameTaskInfo.getAwardTypeObjList(),index);
        cplTaskRewardTypeManage.updateList();

        if(gameTaskInfo.getAwardTypeObjList().size() > 0){
            // Precondition: index must be within the award list. For example index 2 on a
            // three-item list sends the third type's stair key, while an out-of-range index makes
            // get throw.
            sendCPLTaskStageListMsg(gameTaskInfo.getAwardTypeObjList().get(index).getStairTypeKey());
        }

    }

    /**
     * 更新应用任务阶梯数据
     * @param index
     */
    protected void updateAppprogramTaskRewardTypeIndex(int index){
        TaskBase taskBase = getTaskObj();
        if(!taskBase.getObjTypeKey().equals("appprogram")){
            return ;
        }

        AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;

        cplTaskRewardTypeManage.setSelectIndex(appprogramTaskInfo.getAwardTypeObjList(),index);
        cplTaskRewardTypeManage.updateList();

        if(appprogramTaskInfo.getAwardTypeObjList().size() > 0){
            sendCPLTaskStageListMsg(appprogramTaskInfo.getAwardTypeObjList().get(index).getStairTypeKey());
        }
    }

}
