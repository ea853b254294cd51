/*
 * Runs the can-play check for activity tasks, one task at a time, answering
 * "ActivityTaskCanPlayDetectionStartMsg" requests of the "guide" kind. startMsg records
 * detectionFlags and taskObjKey and sets isDetetion. startServerDetection may end early for a
 * finished CPA task or query whether the app is installed; otherwise it asks the server. The
 * server reply, keyed by detectionFlags plus "_ActivityRewardTaskStateVerifyInfo", becomes
 * "ActivityTaskCanPlayDetectionEndMsg" keyed by detectionFlags, with result 0 (playable), 1
 * (rejected) or 2 (network failure). "init_activity_task_can_play_detection_msg" resets the shared
 * state.
 */
package com.seltarel.land.business.controller.taskCanPlayDetectionManage.helper.component;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.taskStateVerify.ActivityRewardTaskStateVerifyInfo;
import com.seltarel.land.business.model.installRecordManage.InstallRecordManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class ActivityTaskCanPlayDetectionHandle extends TaskCanPlayDetectionHandleBase{
    protected InstallRecordManage installRecordManage = (InstallRecordManage) Factoray.getInstance().getModel("InstallRecordManage");


    @Override
    public boolean receiveMsg(String key, String msgName, Object data) {
        // The base handlers see the message first; the reset handler is tried only when none of
        // them consumes it.
        boolean isHandle = super.receiveMsg(key, msgName, data);
        if (!isHandle) {
            isHandle = initDetectionTaskMsgHandle(key, msgName, data);
        }
        return isHandle;
    }

    @Override
    protected boolean isHandle(String key) {
        // Only requests of kind "guide" are served here.
        return key.equals("guide");
    }

    /**
     * 初始化任务可玩性检测消息
     */
    protected boolean initDetectionTaskMsgHandle(String key, String msgName, Object data) {
        // Also clears isDetetion, so a check whose answer never came cannot block the next start;
        // ActiveRecommendV2Handle sends this message before each run.
        if (msgName.equals("init_activity_task_can_play_detection_msg")) {
            errorMsg = "";
            detectionFlags = "";
            taskObjKey = "";
            isDetetion = false;
            return true;
        }
        return false;
    }

    @Override
    protected boolean serverV2SucMsgHandle(String key, String msgName, Object data) {
        // The key matches the idCard built in sendServerV2Msg; once sendResultMsg clears
        // detectionFlags, a late reply no longer matches.
        if (key.equals(detectionFlags + "_ActivityRewardTaskStateVerifyInfo") && msgName.equals("DataSynchronizerDowload")) {
            //检测结束
            String _objKey = taskObjKey + "_ActivityRewardTaskStateVerifyInfo";
            // The reply is read from the model stored under taskObjKey with the same suffix.
            ActivityRewardTaskStateVerifyInfo taskStateVerifyInfo = (ActivityRewardTaskStateVerifyInfo) Factoray.getInstance().getModel(_objKey);

            // Code "1" means playable; otherwise a non-empty errorKey goes to noPlayHandle, and
            // any other failure reports result 1 with the server's message.
            if(taskStateVerifyInfo.getCode().equals("1")){
                sendResultMsg(0);
            }else {
                if(!SystemTool.isEmpty(taskStateVerifyInfo.getErrorKey())){
                    noPlayHandle(taskStateVerifyInfo.getErrorKey());
                }else {
                    errorMsg = taskStateVerifyInfo.getMsg();
                    sendResultMsg(1);
                }
            }
            return true;
        } else {
            return false;
        }
    }
    @Override
    protected boolean serverV2FailMsgHandle(String key, String msgName, Object data) {
        if (key.equals(detectionFlags + "_ActivityRewardTaskStateVerifyInfo") && msgName.equals("DataSynchronizerDowloadFail")) {
            //检测结束
            errorMsg = "网络异常";
            // Result 2 makes ActiveRecommendV2Handle stop its whole run instead of trying the next
            // task.
            sendResultMsg(2);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean startMsg(String key, String msgName, Object data) {
        if (msgName.equals("ActivityTaskCanPlayDetectionStartMsg")) {

            ControlMsgParam controlMsgParam = (ControlMsgParam) data;
            HashMap hashMap = (HashMap) controlMsgParam.getParam();

            String _key = (String) hashMap.get("key");
            // A missing key is treated as "guide".
            if (SystemTool.isEmpty(_key)) {
                //如果为空，默认是guide代发
                _key = "guide";
            }

            boolean isHandle = isHandle(_key);
            // A request of another kind still returns true, so the message is consumed without a
            // reply.
            if (!isHandle) {
                //该事件，不是自己的
                return true;
            }


            errorMsg = "";
            detectionFlags = "";

            detectionFlags = (String) hashMap.get("detectionFlags");
            taskObjKey = (String) hashMap.get("taskObjKey");

            // A missing task key is answered at once with result 1.
            if (SystemTool.isEmpty(taskObjKey)) {
                errorMsg = "任务不存在";
                sendResultMsg(1);
                return true;
            }

            // An empty detectionFlags ends here with no end message.
            if (SystemTool.isEmpty(detectionFlags)) {
                return true;
            }

            // While a check is running, a new start is ignored with no reply; sendResultMsg and
            // the reset message clear the flag.
            if (isDetetion) {
                return true;
            }

            isDetetion = true;

            startMsgHelper();

            return true;
        }
        return false;

    }

    @Override
    public boolean isHaveBronze(TaskBase taskBase) {
        String taskTypeFlags = taskBase.getTaskTypeFlags();
        // Only the exact flag "铜牌" counts.
        if(taskTypeFlags.equals("铜牌")){
            return true;
        }else {
            return false;
        }
    }

    @Override
    protected void startServerDetection(TaskBase taskBase) {

        // Tasks with billing type "0" that are not gain tasks are first checked for full
        // completion; if complete, the server is not asked.
        if(taskBase.getBillingType().equals("0") && !taskBase.isGainTask()){
            //CPA
            //判断是否总包完成
            if(tool.isFinish(taskBase.getObjTypeKey(),taskBase.getObjKey())){
                noPlayHandle("CpaTaskAllComplete");
                return;
            }
        }

        // All four conditions must hold for the install query; its idCard joins card and
        // detectionFlags, so the reply is tied to this check. Otherwise the server check runs
        // directly.
        boolean isSpecialCheck = !SystemTool.isEmpty(taskBase.getAppPackageName()) && taskBase.getBillingType().equals("0") && taskBase.getIshistoryInstallCanDo().equals("2") && installRecordManage.isExpire(1,taskBase.getAppPackageName(),taskBase.getObjKey());
        if(isSpecialCheck){
            //查询设备是否已安装该软件
            ControlMsgParam controlMsgParam = new ControlMsgParam();
            HashMap hashMap = new HashMap();
            hashMap.put("idCard",card+"_"+detectionFlags);
            hashMap.put("packageName",taskBase.getAppPackageName());
            controlMsgParam.setParam(hashMap);
            Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload","HttpApiQueryDeviceIsSoftwareSync","",controlMsgParam);
        }else {
            sendServerMsg(taskBase);
        }
    }

    @Override
    protected void sendServerV2Msg(TaskBase taskBase){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap hashMap = new HashMap();
        controlMsgParam.setParam(hashMap);
        hashMap.put("idCard", detectionFlags+"_ActivityRewardTaskStateVerifyInfo");
        hashMap.put("objectTypeKey", taskBase.getObjTypeKey());
        hashMap.put("mediaKey", mediaInfoManage.getMediaKey());
        hashMap.put("mediaProductID", mediaInfoManage.getAppKey());
        hashMap.put("vendorKey", taskBase.getVendorKey());
        hashMap.put("taskKey", taskBase.getTaskKey());
        hashMap.put("taskObjKey", taskObjKey);
        // An empty string is sent when the task has no CPA phase key.
        String phaseObjKey = !SystemTool.isEmpty(taskBase.getCpaCanPlayPhaseObjKey())?taskBase.getCpaCanPlayPhaseObjKey():"";
        hashMap.put("phaseObjKey", phaseObjKey);

        //任务状态验证 请求服务器数据
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiActivityTaskStateVerifyDataSync", "", controlMsgParam);

    }

    @Override
    protected void sendResultMsg(int result) {

        // A failed result with no message gets the default text.
        if(result != 0){
            if(SystemTool.isEmpty(errorMsg)){
                errorMsg = "任务今日已领完，请明日早点来.";
            }
        }

        // Cleared before sending so the next start message is accepted.
        isDetetion = false;
        //发送本次任务检测结果

        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap hashMap = new HashMap();
        hashMap.put("taskObjKey", taskObjKey);
        hashMap.put("result", result);
        hashMap.put("errorMsg", errorMsg);
        controlMsgParam.setParam(hashMap);

        // Keyed by detectionFlags, which ActiveRecommendV2Handle compares with its idCard.
        Factoray.getInstance().getMsgObject().sendMessage("ActivityTaskCanPlayDetectionEndMsg", detectionFlags, "", controlMsgParam);

        // Cleared only after sending, so the end message still carries the key and later server
        // replies no longer match.
        detectionFlags = "";
    }

    @Override
    protected boolean isNeedDetetion(TaskBase taskBase) {
        // Every task goes through detection; none is skipped here.
        return true;
    }
}
