/*
 * Builds the reward-list rows of an appprogram task, one AwardListData per phase of the task's
 * first award type. creatData clears the shared row list and loads the task's stage model. It then
 * lists phases still in effect first, keeps the last phase in order even if it has lapsed, and
 * moves the other completed or lapsed phases to the end. Finally it swaps each row's phase-name
 * title for a date label. The rows and the stage model are fields reused across calls, so each
 * creatData call clears the list an earlier call returned.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool;

import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListData;
import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramPhaseGetStateTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramOrderInfo;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

public class AppprogramAwardListHandle extends ToolsObjectBase {

    public static final String objKey = "AppprogramAwardListHandle";

    /**
     * Indexed by phaseSort minus one, so sort "1" gives the first name.
     */
    public static final String[] phaseName = new String[]{"一阶","二阶","三阶","四阶","五阶","六阶","七阶","八阶","九阶","十阶"};

    protected AppprogramPhaseGetStateTool appprogramPhaseGetStateTool;

    /**
     * Loaded per task by creatData and getNowTaskPhaseObj; getFirstFinishTime reads it, so one of
     * those must run first.
     */
    protected AppprogramTaskStage taskStageObj;

    ArrayList<AwardListData> awardListDataObjList = new ArrayList<>();


    public AppprogramAwardListHandle(){
        appprogramPhaseGetStateTool = (AppprogramPhaseGetStateTool)Factoray.getInstance().getTool("AppprogramPhaseGetStateTool");
    }


    /**
     * Only tasks whose type key is "appprogram" get rows; any other task returns the emptied list.
     */
    public ArrayList<AwardListData> creatData(TaskBase taskBase){
        awardListDataObjList.clear();

        String taskStageModelObjKey = taskBase.getObjKey() + "_AppprogramTaskStageManage";
        taskStageObj =  (AppprogramTaskStage)Factoray.getInstance().getModel(taskStageModelObjKey);
        if(taskBase == null || !taskBase.getObjTypeKey().equals("appprogram")){
            return awardListDataObjList;
        }
        AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskBase;
        creatDayTypeInfo(appprogramTaskInfo);
        creatTitleDes(appprogramTaskInfo);
        return awardListDataObjList;
    }




    /**
     * Returns the first phase that is neither completed nor lapsed. If every phase is, it returns
     * the last one, and it returns null only when there are no phases. For example, [completed,
     * lapsed, active] gives the third phase, and [completed, completed] gives the second.
     */
    public TaskPhaseConfig getNowTaskPhaseObj(AppprogramTaskInfo taskBase){
        String taskStageModelObjKey = taskBase.getObjKey() + "_AppprogramTaskStageManage";
        taskStageObj =  (AppprogramTaskStage)Factoray.getInstance().getModel(taskStageModelObjKey);

        ArrayList<AwardType> awardTypeList =  taskBase.getAwardTypeObjList();

        ArrayList<TaskPhaseConfig> taskPhList = awardTypeList.get(0).getTaskPhaseObjList();

        for(int i = 0;i < taskPhList.size();i++){
            TaskPhaseConfig taskPhaseObj = taskPhList.get(i);
            boolean isCanPlay = !isLoseEfficacy(taskPhaseObj);

            if(isCanPlay){
                return taskPhaseObj;
            }

            if(i == taskPhList.size() -1){
                return taskPhaseObj;
            }
        }
        return null;
    }



    /**
     * Replaces each row's phase-name title with a month-day date, then swaps in a label when that
     * date is tomorrow or today. The two dates always differ, so at most one label applies.
     */
    protected void creatTitleDes(AppprogramTaskInfo appprogramTaskInfo){
        for(int i = 0;i < awardListDataObjList.size();i++){
            AwardListData awardListData = awardListDataObjList.get(i);
            AwardType awardType  = appprogramTaskInfo.getAwardTypeObjList().get(0);
            awardListData.setTitle(getDateDes(awardType.getTaskPhaseObj(awardListData.getPhaseObjKey())));

            if(isTomorrow(awardListData.getTitle())){
                awardListData.setTitle("明天再奖");
            }
            if(isToday(awardListData.getTitle())){
                awardListData.setTitle("今天奖励");
            }
        }
    }



    /**
     * Phase "1" is dated at the base time; every other phase is dated at the base time plus one
     * interval. With audit time T and interval "2", any phase other than sort "1" shows T + 172800
     * seconds.
     */
    protected String getDateDes(TaskPhaseConfig taskPhaseConfig){

        long beginTime = getFirstFinishTime(taskPhaseConfig);
        if(!taskPhaseConfig.getPhaseSort().equals("1")){
            beginTime += getTimeIntervalTime(taskPhaseConfig);
        }
        return SystemTool.timeSecendToString(beginTime,"MM月dd日");
    }


    protected long getTimeIntervalTime(TaskPhaseConfig taskPhaseConfig){
        if(!SystemTool.isEmpty(taskPhaseConfig.getTimeInterval())){
            // The interval is a count of days held as a string and converted to seconds; "3" gives
            // 259200, and an empty value means one day.
            return  Long.parseLong(taskPhaseConfig.getTimeInterval()) * 60 * 60 *24;
        }
        return 60 * 60 *24;
    }




    /**
     * Base time in seconds: the audit time of the first phase's order if present, otherwise the
     * current time. So until the first phase is audited, dates count from now.
     */
    protected long getFirstFinishTime(TaskPhaseConfig taskPhaseConfig){

        AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskPhaseConfig.getTaskBase();
        String firstPhaseObjKey = appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0).getObjKey();
        AppprogramOrderInfo AppprogramOrderInfo = taskStageObj.getOrderObj(firstPhaseObjKey);

        if(AppprogramOrderInfo != null){
            if(!SystemTool.isEmpty(AppprogramOrderInfo.getAuditTime())){
                return Long.parseLong(AppprogramOrderInfo.getAuditTime());
            }
        }

        return SystemTool.currentTimeMillis() / 1000;
    }




    /**
     * Ordering example with phases [completed, active, lapsed-last]. The completed phase goes to
     * the trailing list, the active one to the main list, and the last phase stays in the main
     * list although lapsed. The result is [active, lapsed-last, completed].
     */
    protected void creatDayTypeInfo(AppprogramTaskInfo appprogramTaskInfo){

        ArrayList<AwardListData> lostEfficacyAwardListData = new ArrayList<>();



        if(appprogramTaskInfo.getAwardTypeObjList().isEmpty()){
            return;
        }

        for(int i = 0;i < appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size();i++){

            TaskPhaseConfig taskPhaseConfig = appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(i);



            if( !isLoseEfficacy(taskPhaseConfig)){
                //正常生效
                awardListDataObjList.add(creatAwardDataList(taskPhaseConfig));

            }else if( i != appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size() - 1){
                //不正常生效
                lostEfficacyAwardListData.add(creatAwardDataList(taskPhaseConfig));
            }else {
                //最后一阶即使失效也留在前面的列表中
                awardListDataObjList.add(creatAwardDataList(taskPhaseConfig));
            }
        }

        awardListDataObjList.addAll(lostEfficacyAwardListData);
    }


    /**
     * The row state drives the description. Completed and lapsed phases are flagged as complete
     * phases; any other state shows "+" plus the phase money plus the currency suffix. The
     * phase-name title set here is later replaced by creatTitleDes when the row comes from
     * creatData.
     */
    protected AwardListData creatAwardDataList(TaskPhaseConfig taskPhaseConfig){
        int pstate = appprogramPhaseGetStateTool.getPhaseExeState(taskPhaseConfig);

        AwardListData awardListData = new AwardListData();
        awardListData.setPhaseState(pstate);


        if(pstate == AppprogramPhaseGetStateTool.State.completed){
            awardListData.setDes("已完成");
            awardListData.setComptlePhase(true);

        }else if(pstate == AppprogramPhaseGetStateTool.State.lostEffectiveness){
            awardListData.setDes("已失效");
            awardListData.setComptlePhase(true);
        }else {
            awardListData.setDes("+"+taskPhaseConfig.getUserPhaseMoney() + "元");
        }

        awardListData.setPhaseObjKey(taskPhaseConfig.getObjKey());
        awardListData.setMoney(taskPhaseConfig.getUserPhaseMoney());

        awardListData.setPhaseFlags(taskPhaseConfig.getPhaseFlags());

        // Shown only when the phase entry type is exactly "personal".
        awardListData.setShowMiaoTi(taskPhaseConfig.getPhaseEntryType().equals("personal"));

        if(!SystemTool.isEmpty(taskPhaseConfig.getPhaseSort())){
            // For example, phaseSort "3" gives phaseName[2]; an empty sort falls back to the first
            // name.
            String phst = phaseName[Integer.parseInt(taskPhaseConfig.getPhaseSort())-1];
            awardListData.setTitle(phst);
        }else {
            String phst = phaseName[0];
            awardListData.setTitle(phst);
        }

        //这里设置ticket
        setTicket(awardListData);


        return awardListData;
    }


    protected void setTicket(AwardListData awardListData){
        // The phase money must parse as a double; the ticket count and its visibility flag both
        // come from TaskToTicketHandleTool.
        double playMoney = Double.parseDouble(awardListData.getMoney());
        TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool)Factoray.getInstance().getTool("TaskToTicketHandleTool");
        awardListData.setTicketNum(taskToTicketHandleTool.getTicket(playMoney));
        awardListData.setIsShowTicket(taskToTicketHandleTool.getTaskToTicketStatus());
    }



    // 阶段状态 5 为已完成，6 为已失效
    protected boolean isLoseEfficacy(TaskPhaseConfig taskPhaseObj){
        // Completed and lapsed both count as out of effect; any other state counts as still
        // playable.
        int pstate =  appprogramPhaseGetStateTool.getPhaseExeState(taskPhaseObj);

        if(pstate == AppprogramPhaseGetStateTool.State.completed ||pstate == AppprogramPhaseGetStateTool.State.lostEffectiveness){
            return true;
        }
        return false;
    }



    /**
     * Compares month-day strings only, so the year plays no part in the match.
     */
    protected boolean isTomorrow(String taskIbindDate){

        long time = SystemTool.currentTimeMillis() / 1000 + 24 * 60 * 60;
        String date = SystemTool.timeSecendToString(time,"MM月dd日");
        if(taskIbindDate.equals(date)){
            return true;
        }
        return false;
    }


    protected boolean isToday(String taskIbindDate){

        long time = SystemTool.currentTimeMillis() / 1000;
        String date = SystemTool.timeSecendToString(time,"MM月dd日");
        if(taskIbindDate.equals(date)){
            return true;
        }
        return false;
    }



}
