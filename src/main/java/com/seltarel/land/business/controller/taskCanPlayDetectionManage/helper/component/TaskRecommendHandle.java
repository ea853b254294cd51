/*
 * Picks a recommended task by gathering task keys from all types, moving guide-pinned keys to the
 * front, and asking the detection component about one key at a time with detectionFlags
 * "lockHandle". Each end message either reports the playable key through
 * GetTaskCompleteCallBackMsg, drops the key and tries the next one, or reports "fail". index and
 * taskList keep the position in that walk across messages.
 */
package com.seltarel.land.business.controller.taskCanPlayDetectionManage.helper.component;

import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.listPage.bztool.TaskVerifyTool;
import com.seltarel.land.business.model.GuideTaskTopInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.unlock.UnlockConfig;
import com.seltarel.land.business.tool.typeBase.TypeBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskRecommendHandle extends ComponentBase {

    /**
     * Position in taskList of the key under detection; it can drop to -1 briefly before
     * lockChangekHandle moves it forward again.
     */
    protected int index = 0;
    protected ArrayList<String> taskList = new ArrayList<String>();
    protected UnlockConfig unlockConfig = (UnlockConfig)Factoray.getInstance().getModel("UnlockConfig");
    protected GuideTaskTopInfo guideTaskTopInfo = (GuideTaskTopInfo) Factoray.getInstance().getModel("GuideTaskTopInfo");

    @Override
    public boolean receiveMsg(String fromObjKey, String msgId, Object param) {
        boolean isHandle = startRecommendHandle(fromObjKey, msgId, param);
        if(!isHandle) {
            isHandle = startRecommendChangeHandle(fromObjKey, msgId, param);
        }
        if(!isHandle) {
            isHandle = taskCanPlayDetectionEndMsgHandle(fromObjKey, msgId, param);
        }
        return isHandle;
    }

    protected boolean startRecommendHandle(String fromObjKey, String msgId, Object param) {
        boolean isHandle = false;
        if (msgId.equals("StartRecommendHandleMsg")) {
            isHandle = true;
            Factoray.getInstance().getMsgObject().sendMessage("init_guide_task_can_play_detection_msg", "", "", "");
            lockHandle();
        }
        return isHandle;
    }

    protected boolean startRecommendChangeHandle(String fromObjKey, String msgId, Object param) {
        boolean isHandle = false;
        if (msgId.equals("StartRecommendChangeHandleMsg")) {
            isHandle = true;
            lockChangekHandle();
        }
        return isHandle;
    }

    protected boolean taskCanPlayDetectionEndMsgHandle(String fromObjKey, String msgId, Object param) {
        boolean isHandle = false;
        // fromObjKey "lockHandle" is the detectionFlags value that sendDetectionMsg puts in its
        // start message.
        if(fromObjKey.equals("lockHandle") && msgId.equals("GuideTaskCanPlayDetectionEndMsg")) {
            isHandle = true;
            ControlMsgParam controlMsgParam = (ControlMsgParam)param;
            HashMap<String, Object> resultData = (HashMap<String, Object>) controlMsgParam.getParam();

            String taskObjKey = (String)resultData.get("taskObjKey");
            int result = (Integer)resultData.get("result");
            if(result == 0) {
                sendCallBackFinishMsg(taskObjKey);
            }else if(result == 1) { // 不能玩，移除后检测下一个
                // Removing at index and stepping back makes the increment in lockChangekHandle
                // land on the key that slid into this slot; for example, removing index 2 leaves
                // index 1, which becomes 2 again.
                taskList.remove(index);
                index--;
                lockChangekHandle();
            }else {
                sendCallBackFinishMsg("fail");
            }
        }
        return isHandle;
    }

    /**
     * Rebuilds the list from scratch and starts at index 0; a duplicate object key is kept only
     * once, in first-seen order.
     */
    protected void lockHandle() {
        TypeBase allTypes = PlanetLandSDK.getInstance().getTypeObj("allTypes");
        taskList.clear();
        index = 0;
        ArrayList<TaskBase> taskInfoObjList = allTypes.getTaskInfoObjList();
        for (int i = 0; i < taskInfoObjList.size(); i++) {
            TaskBase task = taskInfoObjList.get(i);
            if (taskList.contains(task.getObjKey()))
                continue;
            taskList.add(task.getObjKey());
        }
        sortGuideTask();
        if (taskList.isEmpty()) {
            sendCallBackFinishMsg("");
            return;
        }
        sendDetectionMsg(taskList.get(index));
    }

    protected void lockChangekHandle() {
        index++;
        // Wraps to the start once index passes the list end or the recommend count; with 5 keys
        // and a recommend count of 3, index 2 steps to 3 and wraps to 0.
        if(index >= taskList.size() || index < 0 || index >= unlockConfig.getRecommendNum()) {
            index = 0;
        }
        if(taskList.isEmpty()) {
            sendCallBackFinishMsg("");
            return;
        }
        sendDetectionMsg(taskList.get(index));
    }

    protected void sendCallBackFinishMsg(String paramStr) {
        // 通知回调
        Factoray.getInstance().getMsgObject().sendMessage("GetTaskCompleteCallBackMsg", "CallBackMsgId", "", paramStr);
    }

    /**
     * Returns false when the task's label contains any no-show label configured for its task type,
     * or when TaskVerifyTool reports a user replay; task types other than the three listed skip
     * the label check.
     */
    protected boolean isCanShowList(String taskObjKey) {
        AllTaskExecuteManage allTaskExecuteManage = (AllTaskExecuteManage) Factoray.getInstance().getModel("AllTaskExecuteManage");
        TaskBase taskBase = allTaskExecuteManage.getTaskObj(taskObjKey);
        ArrayList<String> noShowList = null;
        if(taskBase instanceof AppprogramTaskInfo){
            noShowList = unlockConfig.getAppNoShowListTab();
        }else if(taskBase instanceof AuditTaskInfo){
            noShowList = unlockConfig.getAuditNoShowListTab();
        }else if(taskBase instanceof GameTaskInfo){
            noShowList = unlockConfig.getGameNoShowListTab();
        }
        if(noShowList != null && !noShowList.isEmpty()) {
            for(String label : noShowList) {
                if(taskBase.getLabel().indexOf(label) >= 0) {
                    return false;
                }
            }
        }
        if (((TaskVerifyTool) Factoray.getInstance().getTool("TaskVerifyTool"))
                .isUserRePlay(taskObjKey)) {
            return false;
        }
        return true;
    }

    // 引导置顶的任务排到列表最前
    protected void sortGuideTask(){
        if(taskList.isEmpty()){
            return;
        }
        ArrayList<String> taskGuidePushDataList = guideTaskTopInfo.getTaskGuidePushDataList();
        if(taskGuidePushDataList.isEmpty()){
            return;
        }
        // The i-- keeps the scan on the element that moved into the removed slot.
        for (int i = 0; i < taskList.size(); i++) {
            String task = taskList.get(i);
            if(taskGuidePushDataList.contains(task)){
                taskList.remove(task);
                i--;
            }
        }
        if(!taskGuidePushDataList.isEmpty()){
            // Prepends the whole guide list in its own order; for example, taskList [a, b, c] with
            // guide list [c] becomes [c, a, b].
            taskList.addAll(0, taskGuidePushDataList);
        }
    }

    protected void sendDetectionMsg(String taskObjKey){
        // A key that may not be shown is dropped as if it were unplayable, and the next key is
        // tried without sending a start message.
        if(!isCanShowList(taskObjKey)) { // 移除任务
            taskList.remove(index);
            index--;
            lockChangekHandle();
            return;
        }
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> paramData = new HashMap<String, Object>();
        controlMsgParam.setParam(paramData);
        paramData.put("detectionFlags", "lockHandle");
        paramData.put("taskObjKey", taskObjKey);
        Factoray.getInstance().getMsgObject().sendMessage("GuideTaskCanPlayDetectionStartMsg", "", "", controlMsgParam);
    }
}
