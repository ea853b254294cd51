/*
 * Answers two lock questions for a user. getUnlockStatus reads the UserLockRecord model and
 * reports whether its unlock status is "1". validateShowDetails rebuilds the app, review, game and
 * merged recommendation lists through their tools, and allows a task's details only if the task's
 * key appears in any of them. The four tool fields are assigned only in initCreateData, so they
 * stay null until validateShowDetails has run.
 */
package com.seltarel.land.business.tool.taskLock;

import com.seltarel.land.business.model.taskLock.TaskLockingConfig;
import com.seltarel.land.business.model.taskLock.TaskLockingConfigMange;
import com.seltarel.land.business.model.taskLock.UserLockRecord;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

public class TaskLockTool extends ToolsObjectBase {
    /*
     * 锁机逻辑
     * */
    public static final String objKey = "TaskLockTool";
  CreateApplyRecommendableTaskList applyRecommendableTaskList ;
  CreateAuditRecommendableTaskList auditRecommendableTaskList ;
  CreateGameRecommendableTaskList gameRecommendableTaskList ;
  CreateGloballyRecommendableTaskList globallyRecommendableTaskList;

    protected TaskLockingConfigMange taskLockingConfigMange;
    protected UserLockRecord userLockRecord;

    public TaskLockTool() {
        super();
    }
    public boolean getUnlockStatus(){
        /*
        * 获取这个锁的状态
        * */
        getUseLockObj();
        return checkUserLock();
    }
    protected void getUseLockObj() {
        userLockRecord = (UserLockRecord)Factoray.getInstance().getModel("UserLockRecord");
    }
    protected boolean checkUserLock(){
        //检查这个用户是否锁机，没有记录时视为"1"
        boolean result = true;

        if(userLockRecord!=null){

            // A record whose status is null makes equals throw NullPointerException.
            String userLockStatus = userLockRecord.getUnlockStatus();
            // Only the exact string "1" counts as unlocked; any other status yields false.
            if(userLockStatus.equals("1")){
                result = true;
            } else {
                result = false;
            }


        }
        return result;
    }
    protected  void lockDataStorage() {

    }

    /**
     * 用户查看详情 验证锁机有效期内能否见到详情
     * @param taskObjKey 任务id
     * @return false 拒绝查看 true 允许查看
     */
    public boolean validateShowDetails(String taskObjKey){
        // Reloads all four lists on every call, so each check reflects the model's queues at call
        // time.
        initCreateData();

        for (TaskLockingConfig config : applyRecommendableTaskList.getApplyRecommendableTaskList()) {
            // Here the argument is the receiver, so a null taskObjKey throws NullPointerException
            // when the app list has entries. The later loops compare the other way round and just
            // find no match.
            if (taskObjKey.equals(config.getTaskObjKey())) {
               return true;
            }
        }

        for (TaskLockingConfig config : auditRecommendableTaskList.getAuditRecommendableTaskList()) {
            if (config.getTaskObjKey().equals(taskObjKey)) {
                return true;
            }
        }

        for (TaskLockingConfig config : gameRecommendableTaskList.getGameRecommendableTaskList()) {
            if (config.getTaskObjKey().equals(taskObjKey)) {
                return true;
            }
        }
        for (TaskLockingConfig config : globallyRecommendableTaskList.getGloballyRecommendableTaskList()) {
            if (config.getTaskObjKey().equals(taskObjKey)) {
               return true;
            }
        }
        return false;
    }

    /**
     * Each tool is fetched by its objKey and loaded before use. The global tool's getConfigData
     * merges without calling clearData or emptying its list first.
     */
    private void initCreateData() {
        applyRecommendableTaskList = (CreateApplyRecommendableTaskList)Factoray.getInstance().getTool(CreateApplyRecommendableTaskList.objKey);
        applyRecommendableTaskList.getConfigData();
        auditRecommendableTaskList = (CreateAuditRecommendableTaskList)Factoray.getInstance().getTool(CreateAuditRecommendableTaskList.objKey);
        auditRecommendableTaskList.getConfigData();
        gameRecommendableTaskList = (CreateGameRecommendableTaskList)Factoray.getInstance().getTool(CreateGameRecommendableTaskList.objKey);
        gameRecommendableTaskList.getConfigData();
        globallyRecommendableTaskList = (CreateGloballyRecommendableTaskList)Factoray.getInstance().getTool(CreateGloballyRecommendableTaskList.objKey);
        globallyRecommendableTaskList.getConfigData();
    }
}
