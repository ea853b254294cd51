package com.seltarel.land.business.controller.antiCheatingInfoUpload.helper;

import com.seltarel.land.business.controller.StateMachineBase;
import com.seltarel.land.business.controller.StateMachineRecords;
import com.seltarel.land.frame.base.Factoray;

public class AntiCheatingUploadStateMachine extends StateMachineBase {
    public static final  String objKey = "AntiCheatingUploadStateMachine";

    @Override
    protected void register() {
        // One record per upload handler. Each flag must equal the constant that handler passes to
        // setFalgComplete or setFlagFailed.
        StateMachineRecords flagInfoObj = new StateMachineRecords();
        flagInfoObj.setFlag(Flags.UploadBaseInfoSyncHandle);
        stateMachineRecordsObjList.add(flagInfoObj);

        flagInfoObj = new StateMachineRecords();
        flagInfoObj.setFlag(Flags.UploadSystemInfoSyncHandle);
        stateMachineRecordsObjList.add(flagInfoObj);
    }

    /**
     * 通知状态机已经完成
     */
    @Override
    public void sendCompleteMsg() {
        if (!isSendComplete) {
            Factoray.getInstance().getMsgObject().sendMessage("AntiCheatingUploadStateMachineFinishMsg", "AntiCheatingUploadSyncId", "", "");
            isSendComplete = true;
        }
    }

    /**
     * 通知状态机已经执行失败
     */
    @Override
    public void sendFailedMsg() {
        if (isComplete()) {
            Factoray.getInstance().getMsgObject().sendMessage("AntiCheatingUploadStateMachineFailMsg", "AntiCheatingUploadSyncId", "", "");
        }
    }

    /**状态标识*/
    public static class Flags{
        /**设备基础信息上传*/
        public static final String UploadBaseInfoSyncHandle = "UploadBaseInfoSyncHandle";

        /**系统信息上传*/
        public static final String UploadSystemInfoSyncHandle = "UploadSystemInfoSyncHandle";
    }
}
