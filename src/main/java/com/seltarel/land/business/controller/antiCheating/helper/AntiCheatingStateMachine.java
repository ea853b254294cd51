/*
 * State machine that tracks the three sync jobs of the anti-cheating start-up. register adds one
 * record per flag, initAllStatus puts each record back to waiting and clears the sent flag, and
 * isComplete is true once no record is still waiting. sendCompleteMsg fires the SDK success
 * callback and a finish message at most once per run, while sendFailedMsg fires the fail callback
 * only when no record is waiting.
 */
package com.seltarel.land.business.controller.antiCheating.helper;

import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.StateMachineBase;
import com.seltarel.land.business.controller.StateMachineRecords;
import com.seltarel.land.frame.base.Factoray;

public class AntiCheatingStateMachine extends StateMachineBase {
    /**
     * Key under which the machine is fetched from Factoray; the sync components use the same
     * string as a literal, so the two must stay equal.
     */
    public static final  String objKey = "AntiCheatingStateMachine";

    /**
     * 初始化所有状态
     */
    @Override
    public void initAllStatus() {
        if (stateMachineRecordsObjList.size() > 0){
            for(int i = 0;i < stateMachineRecordsObjList.size();i++){
                stateMachineRecordsObjList.get(i).setStatus(StateMachineRecords.stateStatus.waitting);
            }
        }
        // Clearing this lets sendCompleteMsg fire again in the next run; without it, a second
        // start would never report success.
        isSendComplete = false;
    }

    @Override
    protected void register() {
        // One record per sync component; each component must mark its own flag, or isComplete
        // never becomes true.
        StateMachineRecords flagInfoObj = new StateMachineRecords();
        flagInfoObj.setFlag(Flags.NoPassSoftInfoSyncHandle);
        stateMachineRecordsObjList.add(flagInfoObj);

        flagInfoObj = new StateMachineRecords();
        flagInfoObj.setFlag(Flags.AntiCheatingNoUploadSyncHandle);
        stateMachineRecordsObjList.add(flagInfoObj);

        flagInfoObj = new StateMachineRecords();
        flagInfoObj.setFlag(Flags.UploadInstallTimeInfoSyncHandle);
        stateMachineRecordsObjList.add(flagInfoObj);
    }

    /**
     * 状态机是否流转结束
     */
    @Override
    public boolean isComplete() {

        for (StateMachineRecords item : stateMachineRecordsObjList) {
            if (item.getStatus().equals(StateMachineRecords.stateStatus.waitting)) {
                return false;
            }

        }

        return true;
    }

    /**
     * 通知状态机已经完成
     */
    @Override
    public void sendCompleteMsg() {
        // Repeat calls do nothing until initAllStatus clears the flag, so each run reports success
        // at most once.
        if (!isSendComplete) {
            if (PlanetLandSDK.getInstance().getAntiCheatingInitCallBack() != null) {
                PlanetLandSDK.getInstance().getAntiCheatingInitCallBack().suc();
            }

            // Finish message tagged with the AntiCheatingSyncId id, which
            // AntiCheatingStateMachineResultHandle matches.
            Factoray.getInstance().getMsgObject().sendMessage("AntiCheatingStateMachineFinishMsg", "AntiCheatingSyncId", "", "");
            isSendComplete = true;
        }
    }

    /**
     * 通知状态机已经执行失败
     */
    @Override
    public void sendFailedMsg() {
        // Failure is reported only once no record is waiting; a failure that arrives while other
        // jobs still wait sends nothing here.
        if (isComplete()) {
            if (PlanetLandSDK.getInstance().getAntiCheatingInitCallBack() != null){
                PlanetLandSDK.getInstance().getAntiCheatingInitCallBack().fail();
            }
        }
    }

    /**状态标识*/
    public static class Flags{
        /**无法通过应用信息同步*/
        public static final String NoPassSoftInfoSyncHandle = "NoPassSoftInfoSyncHandle";

        /**无法上传应用信息同步*/
        public static final String AntiCheatingNoUploadSyncHandle = "AntiCheatingNoUploadSyncHandle";

        /**上传安装时间信息同步*/
        public static final String UploadInstallTimeInfoSyncHandle = "uploadInstallTimeInfoSyncHandle";
    }
}
