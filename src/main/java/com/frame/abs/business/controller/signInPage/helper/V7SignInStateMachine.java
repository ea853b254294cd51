/*
 * Tracks three named sync steps of the V7 sign-in page as state machine records. It reports the
 * outcome as page messages addressed to "V7SignInPageId". The base class decides when
 * sendCompleteMsg or sendFailedMsg runs. This class only fixes which flags exist and what each
 * message carries.
 */
package com.frame.abs.business.controller.signInPage.helper;

import com.frame.abs.business.controller.base.frame.StateMachineBase;
import com.frame.abs.business.controller.base.frame.StateMachineRecords;
import com.frame.abs.frame.base.Factoray;

public class V7SignInStateMachine extends StateMachineBase {

    /**
     * Key under which this state machine can be looked up by other code.
     */
    public static final String objKey = "V7SignInStateMachine";

    /**
     * The first two flag values equal the simple class names of the two sync components added in
     * V7SignInPageBzHandle; SignInGroupBonusMange is the bonus download V7SignInGroupSyncHandle
     * also starts.
     */
    public static class Flags{
        public static String V7SignInGroupSyncHandle = "V7SignInGroupSyncHandle";
        public static  String TodayValidTaskRecordSyncHandle = "TodayValidTaskRecordSyncHandle";
        public static String SignInGroupBonusMange = "SignInGroupBonusMange";
    }

    /**
     * One record per flag, so this machine tracks exactly these three names.
     */
    @Override
    protected void register(){
        StateMachineRecords V7SignInGroupSyncHandle = new StateMachineRecords();
        V7SignInGroupSyncHandle.setFlag(Flags.V7SignInGroupSyncHandle);
        stateMachineRecordsObjList.add(V7SignInGroupSyncHandle);

        StateMachineRecords TodayValidTaskRecordSyncHandle = new StateMachineRecords();
        TodayValidTaskRecordSyncHandle.setFlag(Flags.TodayValidTaskRecordSyncHandle);
        stateMachineRecordsObjList.add(TodayValidTaskRecordSyncHandle);

        StateMachineRecords SignInGroupBonusMange = new StateMachineRecords();
        SignInGroupBonusMange.setFlag(Flags.SignInGroupBonusMange);
        stateMachineRecordsObjList.add(SignInGroupBonusMange);

    }

    @Override
    public void sendCompleteMsg(){
        // The isSendComplete guard makes the completion message go out at most once per instance,
        // however often sendCompleteMsg is called. Later calls do nothing until the flag is reset.
        if(isSendComplete==false){
            Factoray.getInstance().getMsgObject().sendMessage("PlayingV4PageMsgStateMachineComplete", "V7SignInPageId","",  "");
            isSendComplete = true;
        }

    }

    @Override
    public void sendFailedMsg(){
        // Unlike completion, the failure message has no guard and is sent on every call.
        Factoray.getInstance().getMsgObject().sendMessage("PlayingV4PageMsgStateMachineFailed", "V7SignInPageId","",  "");
    }
}
