/*
 * Finds a usable task object key for a requested recommendation type by stepping through a
 * globally recommendable task list one candidate at a time. A request on taskLockId records the
 * type, loads the list on first use, then checks the current candidate. A candidate the user has
 * replayed is cut from the list at once. Any other candidate goes out as a
 * TaskCanPlayDetectionStartMsg tagged with this component's id card, and the matching end message
 * resumes the loop in checkCallBack. The loop ends by reporting an accepted key on taskLockId, or
 * silently once the list yields null.
 */
package com.seltarel.land.business.controller.taskLock.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.listPage.bztool.TaskVerifyTool;
import com.seltarel.land.business.tool.taskLock.CreateGloballyRecommendableTaskList;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class TaskObjectKeyComponent extends ComponentBase {
    /**
     * Type of the request in progress; it picks both the list getter and the cut method, and each
     * new request overwrites it.
     */
    protected String nowTaskType;
    CreateGloballyRecommendableTaskList globallyRecommendableTaskList;
    /**
     * Guards initCreateData, so the list tool is fetched, cleared and loaded only on the first
     * request this instance handles.
     */
    protected boolean isInitData=false;
    @Override
    public boolean receiveMsg(String objectName, String msgName, Object data) {
        // reInitMsgHandle returns false even after it handles a request, so the end-message check
        // below runs for every message as well.
        boolean b = reInitMsgHandle(objectName, msgName, data);
        if( b ){
            return b;
        }
        return userDataSuccessMsg(objectName, msgName, data);
    }

    private boolean reInitMsgHandle(String objectName, String msgName, Object data) {
        if( objectName.equals("taskLockId") &&
                msgName.equals("obtainTaskObjectKeyMessage") ){
            ControlMsgParam controlMsgParam = (ControlMsgParam)data;
            HashMap hashMap = (HashMap)controlMsgParam.getParam();
            String type = (String)hashMap.get("type");
            if( !isInitData ){
                initCreateData();
            }
            recordNowType(type);
            checkTaskKeyIsPlay(judgmentTypeGetTaskKey());
        }
        return false;
    }

    private boolean userDataSuccessMsg(String objectName, String msgName, Object data) {
        // The same id card is sent as detectionFlags in checkTaskKeyIsPlay; only end messages
        // addressed to it are handled here.
        final String idCard = "TaskObjectKeyComponentIdCard";
        if( objectName.equals(idCard) &&
                msgName.equals("TaskCanPlayDetectionEndMsg") ){
            checkCallBack(data);
            return true;
        }
        return false;
    }

    protected void checkCallBack(Object data) {
        ControlMsgParam controlMsgParam = (ControlMsgParam)data;
        HashMap param = (HashMap)controlMsgParam.getParam();
        int result = (Integer)param.get("result");
        String taskObjKey = (String)param.get("taskObjKey");
        // Results 1 and 2 are treated alike: the key is cut from the current list and the next
        // candidate is checked. Any other value, for example 0, accepts the key and reports it.
        if( result == 1 ){
            cutTaskListAndSubtractIndex(taskObjKey);
            checkTaskKeyIsPlay(judgmentTypeGetTaskKey());
        }else if( result == 2 ){
            cutTaskListAndSubtractIndex(taskObjKey);
            checkTaskKeyIsPlay(judgmentTypeGetTaskKey());
        }else {
            sendCallback(nowTaskType,taskObjKey);
        }
    }

    protected String judgmentTypeGetTaskKey() {
        if( nowTaskType.equals("getGlobalRecommendedTask") ){
            return globallyRecommendableTaskList.getGlobalRecommendedTask();
        }else if( nowTaskType.equals("getGlobalRecommendedRefreshTask") ){
            return globallyRecommendableTaskList.getGlobalRecommendedRefreshTask();
        }
        // Any other type gives null, which makes checkTaskKeyIsPlay stop without sending a
        // callback.
        return null;
    }

    protected void recordNowType(String type) {
        nowTaskType = type;
    }

    protected void sendCallback(String taskType, String taskObjKey) {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap hashMap = new HashMap();
        controlMsgParam.setParam(hashMap);
        // The reply carries the type that was requested along with the chosen key, and it is sent
        // on taskLockId, the same object name the request came in on.
        hashMap.put("taskType",taskType);
        hashMap.put("taskObjKey",taskObjKey);
        Factoray.getInstance().getMsgObject().sendMessage("UserGetTaskObjKeyDetectionCompleteCallMsg",
                "taskLockId","", controlMsgParam);
    }

    protected void checkTaskKeyIsPlay(String s) {
        // Null means no candidate is left, so the search ends here and no completion message is
        // sent.
        if( s == null ){
            return;
        }
        TaskVerifyTool taskVerifyTool = (TaskVerifyTool)Factoray.getInstance().getTool("TaskVerifyTool");
        // Keys the user has not replayed need an asynchronous play check; the answer comes back
        // through userDataSuccessMsg.
        if( !taskVerifyTool.isUserRePlay(s) ){
            final String idCard = "TaskObjectKeyComponentIdCard";
            ControlMsgParam controlMsgParam = new ControlMsgParam();
            HashMap hashMap = new HashMap();
            controlMsgParam.setParam(hashMap);
            hashMap.put("detectionFlags",idCard);
            hashMap.put("taskObjKey",s);
            Factoray.getInstance().getMsgObject().sendMessage("TaskCanPlayDetectionStartMsg",
                    "","", controlMsgParam);
        }else {
            // A replayed key is dropped and the next one is checked by recursion. Each key in an
            // unbroken run of replayed keys adds one stack frame.
            cutTaskListAndSubtractIndex(s);
            checkTaskKeyIsPlay(judgmentTypeGetTaskKey());
        }
    }

    private void initCreateData() {
        isInitData = true;
        globallyRecommendableTaskList = (CreateGloballyRecommendableTaskList)Factoray.getInstance().getTool("CreateGloballyRecommendableTaskList");
        globallyRecommendableTaskList.clearData();
        globallyRecommendableTaskList.getConfigData();
    }

    private void cutTaskListAndSubtractIndex(String taskObjKey) {
        if( nowTaskType.equals("getGlobalRecommendedTask") ){
            globallyRecommendableTaskList.cutTaskListAndSubtractIndex(taskObjKey);
        }else if( nowTaskType.equals("getGlobalRecommendedRefreshTask") ){
            globallyRecommendableTaskList.cutTaskListAndSubtractIndexRefresh(taskObjKey);
        }
    }
}
