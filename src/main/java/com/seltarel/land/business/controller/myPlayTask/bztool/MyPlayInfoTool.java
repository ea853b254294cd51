/*
 * Builds the sorted list of MyPlayTaskInfo entries for tasks the user has played in three task
 * families, keyed by getObjTypeKey as "audit", "appprogram" or anything else, which is handled as
 * game. getMyPlayTaskInfoList walks each family's played-records store and maps every stage record
 * to a task key. It then loads the task config and fills one entry per found task: base info
 * first, then a replay pass that sets completion time, money and a derived state, then a playing
 * pass whose non-empty progress state overwrites that state. All collaborators are fetched once in
 * the constructor and shared by every method.
 */
package com.seltarel.land.business.controller.myPlayTask.bztool;

import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramCPADayTypePhaseValidity;
import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseValidityTool;
import com.seltarel.land.business.controller.listPage.bztool.game.GameCPADayTypePhaseValidity;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskManage;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramOrderInfo;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramRePlayManage;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.rePlayManage.AuditOrderInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditRePlayManage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskManage;
import com.seltarel.land.business.model.game.rePlayManage.GameOrderInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameRePlayManage;
import com.seltarel.land.business.model.game.rePlayManage.GameTaskStage;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTask;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.AppprogramTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.AuditTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.GameTaskBaseObjKeyTransitionTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds no per-call state, so one instance can build lists repeatedly; each result reflects the
 * collaborators' contents at call time.
 */
public class MyPlayInfoTool extends ToolsObjectBase {
    public static final String objKey = "MyPlayInfoTool";

    /**
     * Audit collaborators: played stage records, the phase-state tool used for non-gain audit
     * tasks and retry windows, live progress entries, and task configs looked up by key.
     */
    protected AuditRePlayManage auditRePlayManageObj ;
    protected PhaseGetStateTool phaseAuditGetStateTool ;
    protected UserProgressAuditTaskManage userProgressAuditTaskManage ;
    protected AuditTaskManage auditTaskManageObj ;

    /**
     * Appprogram collaborators, playing the same roles as the audit group; its played records are
     * an indexed list.
     */
    protected AppprogramRePlayManage appprogramRePlayManage ;
    protected UserProgressAppprogramTaskManage userProgressAppprogramTaskManage ;
    protected AppprogramTaskManage appprogramTaskManage ;

    /**
     * Game collaborators; unlike the other two families, the played records here are a map keyed
     * by string, read by key rather than by index.
     */
    protected GameRePlayManage gameRePlayManage ;
    protected UserProgressGameTaskManage userProgressGameTaskManage ;
    protected GameTaskManage gameTaskManage ;

    /**
     * Every collaborator is resolved from the Factoray singleton by registration key and cast to
     * its expected type. A key that is registered with a different type fails here with a
     * ClassCastException, before any list is built.
     */
    public MyPlayInfoTool(){
            auditRePlayManageObj = (AuditRePlayManage) Factoray.getInstance().getModel("MyReplayData");
            phaseAuditGetStateTool = (PhaseGetStateTool) Factoray.getInstance().getTool("PhaseGetStateTool") ;
            userProgressAuditTaskManage = (UserProgressAuditTaskManage) Factoray.getInstance().getModel("UserProgressTaskManage") ;
            auditTaskManageObj = (AuditTaskManage) Factoray.getInstance().getModel("VendorPublishManage");

            appprogramRePlayManage = (AppprogramRePlayManage) Factoray.getInstance().getModel("AppprogramMyReplayData");
            userProgressAppprogramTaskManage = (UserProgressAppprogramTaskManage) Factoray.getInstance().getModel("AppprogramUserProgressTaskManage") ;
            appprogramTaskManage = (AppprogramTaskManage) Factoray.getInstance().getModel("AppprogramTaskManage") ;

            gameRePlayManage = (GameRePlayManage) Factoray.getInstance().getModel("GameMyReplayData") ;
            userProgressGameTaskManage = (UserProgressGameTaskManage) Factoray.getInstance().getModel("GameUserProgressTaskManage") ;
            gameTaskManage = (GameTaskManage) Factoray.getInstance().getModel("GameTaskConfigManage") ;
    }

    /**
     * Collects audit records first, then appprogram, then game. A record whose derived task key
     * finds no config is skipped silently, so the result can hold fewer entries than there are
     * played records.
     */
    public ArrayList<MyPlayTaskInfo> getMyPlayTaskInfoList(){
        ArrayList<MyPlayTaskInfo> list = new ArrayList<>() ;
        for(int i = 0 ; i < auditRePlayManageObj.getPlayedRecordsList().size() ; i++){
            // The stage record is turned into the task config key that the task manager indexes
            // by.
            String taskObjKey = AuditTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(auditRePlayManageObj.getPlayedRecordsList().get(i)) ;
            TaskBase taskObj = auditTaskManageObj.getTaskObj(taskObjKey) ;
            if(taskObj != null) {
                list.add(getMyPlayTaskInfo(taskObj));
            }
        }
        for(int i = 0 ; i < appprogramRePlayManage.getPlayedRecordsList().size() ; i++){
            String taskObjKey = AppprogramTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(appprogramRePlayManage.getPlayedRecordsList().get(i)) ;
            TaskBase taskObj = appprogramTaskManage.getTaskObj(taskObjKey) ;
            if(taskObj != null) {
                list.add(getMyPlayTaskInfo(taskObj));
            }
        }
        // Map iteration order depends on the map implementation, but the sort below makes it
        // matter only among entries that compare equal.
        for(String key : gameRePlayManage.getPlayedRecordsList().keySet()){
            String taskObjKey = GameTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(gameRePlayManage.getPlayedRecordsList().get(key)) ;
            TaskBase taskObj = gameTaskManage.getTaskObj(taskObjKey) ;
            if(taskObj != null) {
                list.add(getMyPlayTaskInfo(taskObj));
            }
        }
        // Relies on MyPlayTaskInfo's natural ordering; Collections.sort is stable, so equal
        // entries keep the audit, appprogram, game insertion order.
        Collections.sort(list);
        return list ;
    }

    /**
     * Base info must be filled before state, because every state step dispatches on the objTypeKey
     * that creatBaseInfo copies from the task.
     */
    public MyPlayTaskInfo getMyPlayTaskInfo(TaskBase taskObj){
        MyPlayTaskInfo obj = new MyPlayTaskInfo() ;
        creatBaseInfo(taskObj , obj) ;
        creatTaskState(obj);
        return obj ;
    }

    private void creatBaseInfo(TaskBase taskObj, MyPlayTaskInfo obj) {
        obj.setTaskObj(taskObj);
        obj.setObjTypeKey(taskObj.getObjTypeKey());
        obj.setTaskName(taskObj.getTaskName());
        obj.setTaskIconUrl(taskObj.getTaskIconOnlineUrl());
        // Default money shown when no replay stage with orders is found; getMoney overwrites it
        // only on that path.
        obj.setTaskMoney("0.0");
    }

    /**
     * Each of the three steps returns early unless the key matches exactly, so at most one runs;
     * an unknown type key leaves the task state unset.
     */
    private void creatTaskState(MyPlayTaskInfo obj) {
        creatAuditDetailData(obj) ;
        creatAppDetailData(obj);
        creatGameDetailData(obj);
    }

    /**
     * The replay pass runs first so that a progress entry with a non-empty state, applied second,
     * overrides the replay-derived state.
     */
    protected void creatAuditDetailData(MyPlayTaskInfo obj) {
        if(!obj.getObjTypeKey().equals("audit")){
            return ;
        }
        updateAuditReplayData(obj);
        updateAuditPlayingData(obj);
    }

    /**
     * Same replay-then-playing order as the audit path, so live progress state wins over replay
     * state.
     */
    protected void creatAppDetailData(MyPlayTaskInfo obj) {
        if(!obj.getObjTypeKey().equals("appprogram")){
            return ;
        }
        updateAppReplayData(obj);
        updateAppPlayingData(obj);
    }

    /**
     * Same replay-then-playing order; the game replay step reads its map directly instead of
     * scanning with isRePlayTask.
     */
    protected void creatGameDetailData(MyPlayTaskInfo obj) {
        if(!obj.getObjTypeKey().equals("game")){
            return ;
        }
        updateGameReplayData(obj);
        updateGamePlayingData(obj);
    }

    /**
     * Scans every progress entry without stopping. Each matching entry with a non-empty state
     * overwrites the task state, so the last match wins. Entries with an empty state are ignored,
     * and a non-numeric state makes Integer.parseInt throw.
     */
    protected void updateGamePlayingData(MyPlayTaskInfo obj) {
        for(int i = 0 ; i < userProgressGameTaskManage.getProgressTaskList().size() ; i++){
            UserProgressGameTask userProgressGameTask = userProgressGameTaskManage.getProgressTaskList().get(i) ;
            if(isPlayingTask(obj , userProgressGameTask)){
                if(SystemTool.isEmpty(userProgressGameTask.getState())){
                    continue;
                }
                obj.setTaskState(Integer.parseInt(userProgressGameTask.getState()));
            }
        }
    }

    protected void updateGameReplayData(MyPlayTaskInfo obj) {
        // The record is found by key instead of by scanning; for example objKey "g1" is looked up
        // as "g1_GameTaskStageManage". No entry means no replay data, so the state stays as it
        // was.
        GameTaskStage taskStage = gameRePlayManage.getPlayedRecordsList().get(obj.getTaskObj().getObjKey()+"_GameTaskStageManage");
        if(taskStage == null){
            return ;
        }

        // Completion time is set before the empty-order check, so a stage without orders still
        // records completeTime 0.
        setCompleteTime(obj , taskStage);
        if(taskStage.getOrderObjectList().isEmpty()){
            obj.setTaskState(MyPlayTaskInfo.State.NoOrderPlaying);
            return ;
        }

        // getMoney also writes the summed amount into taskMoney. The state below is set only when
        // the sum is zero or more; a negative sum, which can come only from negative configured
        // phase money, leaves the state unchanged.
        float money = getMoney(obj , taskStage) ;
        if(money >= 0) {
            // Award eligibility is checked before completion, so a task that passes both checks is
            // shown as CanAward.
            if (isCanAward(obj.getTaskObj())) {
                obj.setTaskState(MyPlayTaskInfo.State.CanAward);
            } else if (isFinish(obj.getTaskObj())) {
                obj.setTaskState(MyPlayTaskInfo.State.AllPlayFinish);
            } else {
                obj.setTaskState(MyPlayTaskInfo.State.CanPlay);
            }
        }
    }

    /**
     * Same rule as the game playing pass: every matching progress entry with a non-empty state
     * overwrites the state, so the last one wins, and a non-numeric state throws.
     */
    protected void updateAppPlayingData(MyPlayTaskInfo obj) {
        for(int i = 0 ; i < userProgressAppprogramTaskManage.getProgressTaskList().size() ; i++){
            UserProgressAppprogramTask userProgressAppprogramTask = userProgressAppprogramTaskManage.getProgressTaskList().get(i) ;
            if(isPlayingTask(obj , userProgressAppprogramTask)){
                if(SystemTool.isEmpty(userProgressAppprogramTask.getState())){
                    continue;
                }
                obj.setTaskState(Integer.parseInt(userProgressAppprogramTask.getState()));
            }
        }
    }

    /**
     * Scans the played list, but the break statements mean only the first record matching this
     * task is used; later duplicates are ignored.
     */
    protected void updateAppReplayData(MyPlayTaskInfo obj) {
        for(int i = 0 ; i < appprogramRePlayManage.getPlayedRecordsList().size() ; i++){
            if(!isRePlayTask(obj , appprogramRePlayManage.getPlayedRecordsList().get(i))){
                continue;
            }

            setCompleteTime(obj , appprogramRePlayManage.getPlayedRecordsList().get(i));
            if(appprogramRePlayManage.getPlayedRecordsList().get(i).getOrderObjectList().isEmpty()){
                obj.setTaskState(MyPlayTaskInfo.State.NoOrderPlaying);
                break;
            }

            float money = getMoney(obj , appprogramRePlayManage.getPlayedRecordsList().get(i)) ;
            if(money >= 0) {
                if (isCanAward(obj.getTaskObj())) {
                    obj.setTaskState(MyPlayTaskInfo.State.CanAward);
                } else if (isFinish(obj.getTaskObj())) {
                    obj.setTaskState(MyPlayTaskInfo.State.AllPlayFinish);
                } else {
                    obj.setTaskState(MyPlayTaskInfo.State.CanPlay);
                }
            }
            break;
        }
    }

    /**
     * Same last-match-wins overwrite as the other playing passes, applied to audit progress
     * entries.
     */
    protected void updateAuditPlayingData(MyPlayTaskInfo obj) {
        for(int i = 0 ; i < userProgressAuditTaskManage.getProgressTaskList().size() ; i++){
            UserProgressAuditTask userProgressAuditTask = userProgressAuditTaskManage.getProgressTaskList().get(i) ;
            if(isPlayingTask(obj , userProgressAuditTask)){
                if(SystemTool.isEmpty(userProgressAuditTask.getState())){
                    continue;
                }
                obj.setTaskState(Integer.parseInt(userProgressAuditTask.getState()));
            }
        }
    }

    protected void updateAuditReplayData(MyPlayTaskInfo obj) {
        // A value of 3 falls through every audit branch to the money-based states, matching
        // getAuditState's default.
        int auditState = 3 ;
        for(int i = 0 ; i < auditRePlayManageObj.getPlayedRecordsList().size() ; i++){
            if(!isRePlayTask(obj , auditRePlayManageObj.getPlayedRecordsList().get(i))){
                continue;
            }

            setCompleteTime(obj , auditRePlayManageObj.getPlayedRecordsList().get(i));
            if(auditRePlayManageObj.getPlayedRecordsList().get(i).getOrderObjectList().isEmpty()){
                obj.setTaskState(MyPlayTaskInfo.State.NoOrderPlaying);
                break;
            }

            // The task is cast to AuditTaskInfo, which holds because this method runs only for the
            // "audit" type key. Money is summed for every matching stage with orders, whatever the
            // audit state, so taskMoney is always refreshed.
            auditState = getAuditState((AuditTaskInfo) obj.getTaskObj() , auditRePlayManageObj.getPlayedRecordsList().get(i)) ;
            float money = getMoney(obj , auditRePlayManageObj.getPlayedRecordsList().get(i)) ;
            // Mapping: 0 gives Auditing, 1 gives ReTryUploadAudit or CanNotReTryAudit depending on
            // the retry window, 2 gives CanNotReTryAudit, and any other value gives the
            // money-based states.
            if(auditState == 0){
                obj.setTaskState(MyPlayTaskInfo.State.Auditing);
            }
            else if(auditState == 1){
                // getReTryTime returns the seconds left in the retry window; any positive value
                // still allows a retry upload.
                if(getReTryTime(obj.getTaskObj().getObjKey()) > 0){
                    obj.setTaskState(MyPlayTaskInfo.State.ReTryUploadAudit);
                }else{
                    obj.setTaskState(MyPlayTaskInfo.State.CanNotReTryAudit);
                }
            }
            else if(auditState == 2) {
                obj.setTaskState(MyPlayTaskInfo.State.CanNotReTryAudit);
            }
            else if(money >= 0){
                if(isCanAward(obj.getTaskObj())){
                    obj.setTaskState(MyPlayTaskInfo.State.CanAward);
                }else if(isFinish(obj.getTaskObj())){
                    obj.setTaskState(MyPlayTaskInfo.State.AllPlayFinish);
                }else{
                    obj.setTaskState(MyPlayTaskInfo.State.CanPlay);
                }
            }
            break;
        }
    }

    /**
     * Audit tasks count as finished when the last phase's validity code is 5 or 6; an empty phase
     * list counts as not finished. Appprogram and game tasks use only the first award type and its
     * last phase config, with the same codes 5 and 6. There, a null or empty award list counts as
     * not finished, and an empty phase list counts as finished.
     */
    protected boolean isFinish(TaskBase task) {
        if(task.getObjTypeKey().equals("audit")) {
            AuditTaskInfo auditTaskInfo = (AuditTaskInfo) task;
            // The tool is fetched before the empty check, so it is looked up even when the phase
            // list is empty.
            PhaseValidityTool phaseValidityTool = (PhaseValidityTool) Factoray.getInstance().getTool("PhaseValidityTool");
            if(auditTaskInfo.getPhaseObjList().isEmpty()){
                return false;
            }
            // The nested checks return false unless the code is 5 or 6; only those two codes reach
            // the final return true.
            if (phaseValidityTool.isValidity(auditTaskInfo.getPhaseObjList().get(auditTaskInfo.getPhaseObjList().size() - 1)) != 5) {
                if (phaseValidityTool.isValidity(auditTaskInfo.getPhaseObjList().get(auditTaskInfo.getPhaseObjList().size() - 1)) != 6)
                    return false;
            }
        }else if(task.getObjTypeKey().equals("appprogram")){
            AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) task ;
            AppprogramCPADayTypePhaseValidity appprogramCPADayTypePhaseValidity = (AppprogramCPADayTypePhaseValidity) Factoray.getInstance().getTool("AppprogramCPADayTypePhaseValidityBase");
            if((appprogramTaskInfo.getAwardTypeObjList() == null) || appprogramTaskInfo.getAwardTypeObjList().isEmpty()){
                return false ;
            }
            else{
                // A first award type with no phases at all is treated as fully finished.
                if(appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()){
                    return true ;
                }
                TaskPhaseConfig taskPhaseConfig = appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size()-1) ;
                if((appprogramCPADayTypePhaseValidity.getPhaseState(taskPhaseConfig) == 5) || (appprogramCPADayTypePhaseValidity.getPhaseState(taskPhaseConfig) == 6)){
                    return true ;
                }else{
                    return false ;
                }
            }
        }else{
            GameTaskInfo gameTaskInfo = (GameTaskInfo) task ;
            GameCPADayTypePhaseValidity gameCPADayTypePhaseValidity = (GameCPADayTypePhaseValidity) Factoray.getInstance().getTool("GameCPADayTypePhaseValidityBase");
            if((gameTaskInfo.getAwardTypeObjList() == null) || gameTaskInfo.getAwardTypeObjList().isEmpty()){
                return false ;
            }
            else{
                if(gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()){
                    return true ;
                }
                TaskPhaseConfig taskPhaseConfig = gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size()-1) ;
                if((gameCPADayTypePhaseValidity.getPhaseState(taskPhaseConfig) == 5) || (gameCPADayTypePhaseValidity.getPhaseState(taskPhaseConfig) == 6)){
                    return true ;
                }else{
                    return false ;
                }
            }
        }
        // Reached only by audit tasks whose last phase code is 5 or 6; the other two branches
        // return on their own.
        return true ;
    }

    /**
     * Applies the same rule to all three families. The task must be a gain task and its aggType
     * must not be "1". It must also have no phase or award structure, with null or empty both
     * counting. Any task that has phases or award types therefore never reports CanAward here.
     */
    protected boolean isCanAward(TaskBase task) {
        if(task.getObjTypeKey().equals("audit")){
            AuditTaskInfo auditTaskInfo = (AuditTaskInfo) task ;
            if(!task.isGainTask()){
                return false ;
            }
            if(task.getAggType().equals("1")){
                return false ;
            }
            if((auditTaskInfo.getPhaseObjList() == null) || auditTaskInfo.getPhaseObjList().isEmpty()){
                return true ;
            }
            else{
                return false ;
            }
        }else if(task.getObjTypeKey().equals("appprogram")){
            AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) task ;
            if(!task.isGainTask()){
                return false ;
            }
            if(task.getAggType().equals("1")){
                return false ;
            }
            if((appprogramTaskInfo.getAwardTypeObjList() == null) || appprogramTaskInfo.getAwardTypeObjList().isEmpty()){
                return true ;
            }else{
                return false ;
            }
        }else {
            GameTaskInfo gameTaskInfo = (GameTaskInfo) task;
            if (!task.isGainTask()) {
                return false;
            }
            if (task.getAggType().equals("1")) {
                return false;
            }
            if((gameTaskInfo.getAwardTypeObjList() == null) || gameTaskInfo.getAwardTypeObjList().isEmpty()){
                return true ;
            }
            else{
                return false ;
            }
        }
    }

    /**
     * Gain tasks read only the last order: status "0" gives 0, "1" gives 2, and anything else,
     * including no orders, gives 3. Non-gain tasks ask the phase tool for the current phase's
     * execution state instead. They map fail-without-retry to 2, fail-with-retry to 1 and in-audit
     * to 0, and every other state to 3. Only non-gain tasks can yield 1, the retry case.
     */
    protected int getAuditState(AuditTaskInfo task, AuditTaskStage taskStage) {
        if(task.isGainTask()) {
            // the last order decides the state
            if(!taskStage.getOrderObjectList().isEmpty()) {
                AuditOrderInfo auditOrderInfo = taskStage.getOrderObjectList().get(taskStage.getOrderObjectList().size() - 1);
                if (auditOrderInfo.getOrderStatus().equals("0")) {
                    return 0;
                } else if (auditOrderInfo.getOrderStatus().equals("1")) {
                    return 2;
                }
            }
        }
        else{
            int state = phaseAuditGetStateTool.getPhaseExeState(phaseAuditGetStateTool.getNowExecutePhase(task));
            if(state == PhaseGetStateTool.State.auditFailNoCanReTry){
                return 2 ;
            }
            else if(state == PhaseGetStateTool.State.auditFailCanReTry){
                return 1 ;
            }
            else if(state == PhaseGetStateTool.State.audit){
                return 0 ;
            }
        }
        return 3 ;
    }

    /**
     * Maps a live progress entry to its task key and compares it with the task's objKey. The cast
     * follows the task's type, so the caller must pass a progress entry of the same family or a
     * ClassCastException is thrown.
     */
    protected boolean isPlayingTask(MyPlayTaskInfo obj, Object userPlayingTask) {
        if(obj.getObjTypeKey().equals("audit")){
            if(AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey((UserProgressAuditTask) userPlayingTask).equals(obj.getTaskObj().getObjKey())){
                return true ;
            }
        }else if(obj.getObjTypeKey().equals("appprogram")){
            if(AppprogramTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey((UserProgressAppprogramTask) userPlayingTask).equals(obj.getTaskObj().getObjKey())){
                return true ;
            }
        }else{
            if(GameTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey((UserProgressGameTask) userPlayingTask).equals(obj.getTaskObj().getObjKey())){
                return true ;
            }
        }
        return false;
    }

    /**
     * Has branches only for audit and appprogram; any other type, including game, returns false,
     * which is why the game replay pass looks up its record by map key instead.
     */
    protected boolean isRePlayTask(MyPlayTaskInfo obj , Object taskStage) {
        if(obj.getObjTypeKey().equals("audit")){
            if(AuditTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey((AuditTaskStage) taskStage).equals(obj.getTaskObj().getObjKey())){
                return true ;
            }
        }else if(obj.getObjTypeKey().equals("appprogram")){
            if(AppprogramTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey((AppprogramTaskStage) taskStage).equals(obj.getTaskObj().getObjKey())){
                return true ;
            }
        }
        return false;
    }

    // sums the phase money of all orders with status "2"
    protected float getMoney(MyPlayTaskInfo obj, Object taskStage) {
        // The total starts at 0, and orders with an empty status are skipped. For example, two
        // status "2" orders whose phases pay "1.5" and "2" sum to 3.5, stored as taskMoney "3.5".
        float money = 0.0f ;
        if(obj.getObjTypeKey().equals("audit")){
            AuditTaskStage auditTaskStage = (AuditTaskStage) taskStage ;
            String taskKey = AuditTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(auditTaskStage) ;
            for(int i = 0 ; i < auditTaskStage.getOrderObjectList().size() ; i++){
                AuditOrderInfo auditOrderInfo = auditTaskStage.getOrderObjectList().get(i) ;
                if(SystemTool.isEmpty(auditOrderInfo.getOrderStatus())){
                    continue;
                }
                if(auditOrderInfo.getOrderStatus().equals("2")){
                    // Audit phases hang directly on the task rather than under an award type, so
                    // an empty award type key is passed and getPhaseMoney ignores it for audit.
                    money = money + getPhaseMoney(obj , taskKey , "" , auditTaskStage.getOrderObjectList().get(i).getStageObjectKey());
                }
            }
        }else if(obj.getObjTypeKey().equals("appprogram")){
            AppprogramTaskStage appprogramTaskStage = (AppprogramTaskStage) taskStage ;
            String taskKey = AppprogramTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(appprogramTaskStage) ;
            for(int i = 0 ; i < appprogramTaskStage.getOrderObjectList().size() ; i++){
                AppprogramOrderInfo appprogramOrderInfo = appprogramTaskStage.getOrderObjectList().get(i) ;
                if(SystemTool.isEmpty(appprogramOrderInfo.getOrderStatus())){
                    continue;
                }
                if(appprogramOrderInfo.getOrderStatus().equals("2")){
                    // Appprogram and game orders carry their own award type key, which
                    // getPhaseMoney needs to find the phase config before reading its money.
                    money = money + getPhaseMoney(obj , taskKey , appprogramOrderInfo.getStairTypeKey() , appprogramOrderInfo.getStageObjectKey());
                }
            }
        }else{
            GameTaskStage gameTaskStage = (GameTaskStage) taskStage ;
            String taskKey = GameTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(gameTaskStage) ;
            for(int i = 0 ; i < gameTaskStage.getOrderObjectList().size() ; i++){
                GameOrderInfo gameOrderInfo = gameTaskStage.getOrderObjectList().get(i) ;
                if(SystemTool.isEmpty(gameOrderInfo.getOrderStatus())){
                    continue;
                }
                if(gameOrderInfo.getOrderStatus().equals("2")){
                    money = money + getPhaseMoney(obj , taskKey , gameOrderInfo.getStairTypeKey() , gameOrderInfo.getStageObjectKey());
                }
            }
        }
        obj.setTaskMoney(String.valueOf(money));
        return money ;
    }

    /**
     * Loads the task config again by key and walks down to the phase. A missing task, award type
     * or phase, an empty money string, or an unparseable one each yields 0, so a bad config entry
     * adds nothing to the sum instead of throwing.
     */
    protected float getPhaseMoney(MyPlayTaskInfo obj, String taskKey, String awardTypeKey, String phaseKey) {
        if(obj.getObjTypeKey().equals("audit")){
            AuditTaskInfo auditTaskInfo = (AuditTaskInfo) auditTaskManageObj.getTaskObj(taskKey) ;
            if(auditTaskInfo == null){
                return 0.0f ;
            }
            PhaseBase phaseBase = auditTaskInfo.getPhaseObj(phaseKey) ;
            if(phaseBase == null){
                return 0.0f ;
            }else {
                if(SystemTool.isEmpty(phaseBase.getUserPhaseMoney())){
                    return 0.0f ;
                }
                // Float.parseFloat accepts forms such as "2.50", giving 2.5; any parse exception
                // is caught and counted as 0.
                try {
                    return Float.parseFloat(phaseBase.getUserPhaseMoney());
                }catch (Exception e){
                    return 0.0f ;
                }
            }
        }else if(obj.getObjTypeKey().equals("appprogram")){
            AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) appprogramTaskManage.getTaskObj(taskKey) ;
            if(appprogramTaskInfo == null){
                return 0.0f ;
            }
            AwardType awardType = appprogramTaskInfo.getAwardTypeObj(awardTypeKey) ;
            if(awardType == null){
                return 0.0f ;
            }
            TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(phaseKey) ;
            if(taskPhaseConfig == null){
                return 0.0f ;
            }
            else {
                if(SystemTool.isEmpty(taskPhaseConfig.getUserPhaseMoney())){
                    return 0.0f ;
                }
                try {
                    // Same parse-or-zero handling as the audit branch, applied to the phase
                    // config's user money.
                    return Float.parseFloat(taskPhaseConfig.getUserPhaseMoney());
                }catch (Exception e){
                    return 0.0f ;
                }
            }
        }else{
            GameTaskInfo gameTaskStage = (GameTaskInfo) gameTaskManage.getTaskObj(taskKey) ;
            if(gameTaskStage == null){
                return 0.0f ;
            }
            AwardType awardType = gameTaskStage.getAwardTypeObj(awardTypeKey) ;
            if(awardType == null){
                return 0.0f ;
            }
            TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(phaseKey) ;
            if(taskPhaseConfig == null){
                return 0.0f ;
            }
            else {
                if(SystemTool.isEmpty(taskPhaseConfig.getUserPhaseMoney())){
                    return 0.0f ;
                }
                try {
                    // Same parse-or-zero handling as the appprogram branch.
                    return Float.parseFloat(taskPhaseConfig.getUserPhaseMoney());
                }catch (Exception e){
                    return 0.0f ;
                }
            }
        }
    }

    /**
     * Returns the seconds left in the current phase's retry window, or 0 once it has passed or
     * when no order is linked to the phase. The audit time and timeout strings are parsed without
     * a catch, so non-numeric values throw NumberFormatException.
     */
    protected int getReTryTime(String objKey) {
        AuditTaskInfo auditTaskInfo = (AuditTaskInfo) auditTaskManageObj.getTaskObj(objKey) ;
        PhaseBase phaseBase = phaseAuditGetStateTool.getNowExecutePhase(auditTaskInfo) ;
        AuditOrderInfo auditOrderInfo = phaseAuditGetStateTool.phaseObjToOrderObj(phaseBase) ;
        if(auditOrderInfo == null){
            return 0 ;
        }
        // Milliseconds are converted to seconds because the order's audit time and the phase
        // timeout are compared as seconds.
        long now = SystemTool.currentTimeMillis()/1000 ;
        long time = now - Long.parseLong(auditOrderInfo.getAuditTime()) ;
        // For example, a timeout of 600 with an audit time 200 seconds ago gives 600 - 200 = 400;
        // at 600 or more seconds elapsed the result is 0.
        if(time < Long.parseLong(phaseBase.getAuditFailedTimeOut())){
           return  (int) (Long.parseLong(phaseBase.getAuditFailedTimeOut())-time) ;
        }else{
            return 0 ;
        }
    }

    /**
     * Uses the end time of the first order in the stage, parsed as a long. An empty order list or
     * an unparseable value stores 0. As in the other dispatchers, any type other than audit or
     * appprogram is cast to the game stage type.
     */
    protected void setCompleteTime(MyPlayTaskInfo obj, Object taskStage) {
        if(obj.getObjTypeKey().equals("audit")){
            AuditTaskStage auditTaskStage = (AuditTaskStage) taskStage ;
            if(auditTaskStage.getOrderObjectList().isEmpty()){
                obj.setCompleteTime(0);
                return ;
            }
            // Index 0 is read here, whereas getAuditState reads the last order, so the completion
            // time and the audit state can come from different orders.
            String time = auditTaskStage.getOrderObjectList().get(0).getOrderEndTime() ;
            try{
                obj.setCompleteTime(Long.parseLong(time));
            }catch (Exception e){
                obj.setCompleteTime(0);
            }
        }else if(obj.getObjTypeKey().equals("appprogram")){
            AppprogramTaskStage appprogramTaskStage = (AppprogramTaskStage) taskStage ;
            if(appprogramTaskStage.getOrderObjectList().isEmpty()){
                obj.setCompleteTime(0);
                return ;
            }
            String time = appprogramTaskStage.getOrderObjectList().get(0).getOrderEndTime() ;
            try{
                obj.setCompleteTime(Long.parseLong(time));
            }catch (Exception e){
                obj.setCompleteTime(0);
            }
        }else{
            GameTaskStage gameTaskStage = (GameTaskStage) taskStage ;
            if(gameTaskStage.getOrderObjectList().isEmpty()){
                obj.setCompleteTime(0);
                return ;
            }
            String time = gameTaskStage.getOrderObjectList().get(0).getOrderEndTime() ;
            try{
                obj.setCompleteTime(Long.parseLong(time));
            }catch (Exception e){
                obj.setCompleteTime(0);
            }
        }
    }
}
